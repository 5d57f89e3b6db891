// Stand-in for the device framework's directory getters (not on this machine): each directory is
// a folder under the one the system property oplus.environment.dir names, or null when it is unset.
package android.os;

import java.io.File;

public class OplusBaseEnvironment {
    private static final String DIR_PROPERTY = "oplus.environment.dir";

    private static File getDirectory(String name) {
        String root = System.getProperty(DIR_PROPERTY);
        return root == null ? null : new File(root, name);
    }

    public static File getMyCompanyDirectory() {
        return getDirectory("company");
    }

    public static File getMyOperatorDirectory() {
        return getDirectory("operator");
    }

    public static File getMyCountryDirectory() {
        return getDirectory("country");
    }

    public static File getOplusCustomDirectory() {
        return getDirectory("custom");
    }

    public static File getMyProductDirectory() {
        return getDirectory("product");
    }
}
