// Stand-in for the COUI theme overlay helper (the device maker's UI library, not served). The
// device's theme overlays don't exist here, so applying them leaves the activity's own theme.
package com.coui.appcompat.theme;

import android.app.Activity;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 h() {
        return INSTANCE;
    }

    public void a(Activity activity) {
    }
}
