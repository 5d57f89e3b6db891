// Stand-in for the effect renderer SDK's context (not served): no licence is ever accepted, so
// init refuses (null) and no context, render core or effect is ever made.
package com.meicam.effect.sdk;

import android.content.Context;

public class NvsEffectSdkContext {

    private NvsEffectSdkContext() {
    }

    /** Refuses every licence: returns null. */
    public static NvsEffectSdkContext init(Context context, String licensePath, int flags) {
        return null;
    }

    public static boolean functionalityAuthorised(String functionality) {
        return false;
    }

    public static boolean initHumanDetection(Context context, String modelPath, String licensePath, int features) {
        return false;
    }

    public boolean isSdkAuthorised() {
        return false;
    }

    public NvsEffectRenderCore createEffectRenderCore() {
        return new NvsEffectRenderCore();
    }

    /** The stand-in has no built-in effects. */
    public NvsEffect createVideoEffect(String name, NvsRational aspectRatio) {
        return null;
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return new NvsAssetPackageManager();
    }
}
