package aod.edit;

import java.lang.reflect.Method;

public class ReflectUtils {
    /**
     * Calls the static method of that name that takes the arguments. Gives null when there is none
     * or the call fails.
     */
    public static Object invokeMethod(Class<?> clazz, String methodName, Object... args) {
        for (Method method : clazz.getMethods()) {
            if (!method.getName().equals(methodName) || method.getParameterCount() != args.length) {
                continue;
            }
            try {
                return method.invoke(null, args);
            } catch (IllegalArgumentException e) {
                // Another overload with as many parameters may take these arguments.
            } catch (Exception e) {
                LogUtil.logError("PortraitApk--", "ReflectUtils", "invokeMethod, e = " + e);
                return null;
            }
        }
        return null;
    }
}
