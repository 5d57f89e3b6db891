// Stand-in for the effect renderer SDK's package manager (not served): installs nothing.
package com.meicam.effect.sdk;

public class NvsAssetPackageManager {

    /** Returns a non-zero error: no package is installed and the id stays empty. */
    public int installAssetPackage(String packagePath, String licensePath, int type, boolean sync, StringBuilder packageId) {
        return 1;
    }
}
