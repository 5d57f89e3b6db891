/*
 * Wraps the platform Log calls. Each method prefixes the message with the class name and writes
 * only while enabled is true. The static block sets enabled from a system property read through
 * reflection.
 */
package aod.edit;

import android.util.Log;

public class LogUtil {
    private static boolean enabled = true;

    static {
        // Field initializers and static blocks run in textual order, so enabled is still true
        // during this call, and a lookup failure logged through logError is printed.
        enabled = getBooleanSystemProperty("persist.sys.assert.panic", false);
    }

    public static void logError(String TAG, String classname, String msg) {
        if (enabled) {
            Log.e(TAG, classname + "-->" + msg);
        }
    }

    private static boolean getBooleanSystemProperty(String name, boolean defValue) {
        Object value = null;
        try {
            value = ReflectUtils.invokeMethod(Class.forName("android.os.SystemProperties"),
                    "getBoolean", name, defValue);
        } catch (ClassNotFoundException e) {
            logError("PortraitApk--", "LogUtil", "getBooleanSystemProperty, e = " + e.toString());
        }
        // Any result other than a Boolean, including a failed lookup, turns logging off.
        return value instanceof Boolean ? (Boolean) value : false;
    }

    public static void logInfo(String TAG, String classname, String msg) {
        if (enabled) {
            Log.i(TAG, classname + "-->" + msg);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logDebug(String TAG, String classname, String msg) {
        if (enabled) {
            Log.d(TAG, classname + "-->" + msg);
        }
    }

    public static void logWarning(String TAG, String classname, String msg) {
        if (enabled) {
            Log.w(TAG, classname + "-->" + msg);
        }
    }

}
