package popup;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /**
     * The display's width in pixels, as the resources measure it.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
