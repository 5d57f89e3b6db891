// Stand-in for the COUI theme overlay helper (the device maker's UI library, not served). The
// device's theme overlays don't exist here, so applying them leaves the activity's own theme.
package com.coui.appcompat.theme;

import android.app.Activity;

public class COUIThemeOverlay {
    private static final COUIThemeOverlay INSTANCE = new COUIThemeOverlay();

    public static COUIThemeOverlay getInstance() {
        return INSTANCE;
    }

    public void applyThemeOverlays(Activity activity) {
    }
}
