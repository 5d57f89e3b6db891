/*
 * Returns the current window bounds as {width, height} in pixels, read from WindowMetrics, which
 * needs API level 30 or later.
 */
package aod.edit;

import android.content.Context;
import android.view.WindowManager;
import android.view.WindowMetrics;

public class WindowUtils {
    public static int[] getWindowSize(Context context) {
        WindowMetrics currentWindowMetrics = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getCurrentWindowMetrics();
        return new int[]{currentWindowMetrics.getBounds().width(), currentWindowMetrics.getBounds().height()};
    }
}
