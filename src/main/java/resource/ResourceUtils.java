package resource;

import android.content.Context;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * The status bar's height in pixels from the framework's dimension, or 0 where it has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
