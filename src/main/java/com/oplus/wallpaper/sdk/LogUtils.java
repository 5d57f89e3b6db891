/*
 * Wraps android.util.Log with a shared tag prefix and a debug switch. The switch is read once, at
 * class load, from a boolean system property that defaults to false.
 */
package com.oplus.wallpaper.sdk;

import android.os.SystemProperties;
import android.util.Log;

public final class LogUtils {
    private static final String TAG = "WallpaperSetter.";
    protected static final boolean DEBUG = SystemProperties.getBoolean("persist.sys.assert.panic", false);

    protected static void debugE(String tag, String msg) {
        Log.e("WallpaperSetter." + tag, msg);
    }

    /**
     * Unlike the other helpers, this one logs under the caller's tag without the prefix.
     */
    protected static void debugW(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * Debug and verbose output is dropped unless DEBUG is true, while error and info messages are
     * always logged.
     */
    protected static void debugD(String tag, String msg) {
        if (DEBUG) {
            Log.d("WallpaperSetter." + tag, msg);
        }
    }

    protected static void debugV(String tag, String msg) {
        if (DEBUG) {
            Log.v("WallpaperSetter." + tag, msg);
        }
    }

    protected static void debugI(String tag, String msg) {
        Log.i("WallpaperSetter." + tag, msg);
    }

    protected static void debugD(String tag, String msg, Throwable error) {
        if (DEBUG) {
            Log.d("WallpaperSetter." + tag, msg, error);
        }
    }
}
