/*
 * Passes a license string to the native library and returns its integer status unchanged.
 */
package com.beldatec.faceapi;

public class LicenseHelper {
    public static int initLicense(String eleString) {
        return FaceLibrary.initLiscenceStr(eleString);

    }
}
