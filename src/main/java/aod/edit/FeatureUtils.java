/*
 * Feature switch whose two methods both return true.
 */
package aod.edit;

public class FeatureUtils {
    public static boolean alwaysEnabled() {
        return true;
    }

    public static boolean isAlwaysEnabled() {
        return alwaysEnabled();
    }


}
