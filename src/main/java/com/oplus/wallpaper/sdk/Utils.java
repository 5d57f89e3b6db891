package com.oplus.wallpaper.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

class Utils {
    private static final String TAG = "WS.Utils";

    /**
     * OS 11.x runs on Android 11; the versions above 11.3 run on Android 12 (API 31) and later.
     */
    protected static boolean isAboveOS113() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * The framework's configured default live wallpaper, or null when it names none.
     */
    protected static ComponentName getDefaultWallpaperComponent(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("default_wallpaper_component", "string", "android");
        return id == 0 ? null : ComponentName.unflattenFromString(String.valueOf(res.getText(id, "")));
    }

    protected static String getSystemPropties(String key) {
        return SystemProperties.get(key);
    }

    /**
     * Returns null when the package is not installed.
     */
    protected static Context getRemoteContext(Context context, String packageName) {
        try {
            return context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getRemoteContext: e = " + e);
            return null;
        }
    }

    protected static int getSystemIntSettings(Context context, String key, int defValue) {
        return Settings.System.getInt(context.getContentResolver(), key, defValue);
    }

    protected static void putSystemIntSettings(Context context, String key, int value) {
        Settings.System.putInt(context.getContentResolver(), key, value);
    }

    /**
     * Reads an integer resource of the given context's package by name. Returns 0 when the context
     * is null or the resource is missing.
     */
    protected static int getRemoteIntegerRes(Context context, String name) {
        if (context == null) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "integer", context.getPackageName());
        return id == 0 ? 0 : res.getInteger(id);
    }
}
