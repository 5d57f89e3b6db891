package aod.edit;

import android.content.Context;
import android.view.View;

public class RtlUtils {
    /**
     * True when the context's layout direction is right to left.
     */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
