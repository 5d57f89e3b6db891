package com.veltatix.imageeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.meicam.effect.sdk.NvsColor;

import java.io.File;

import aod.edit.AodFileUtils;

class Util {

    /**
     * The bitmap's pixels as width*height*4 bytes in R, G, B, A order.
     */
    static byte[] bitmap2RGBA(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            rgba[i * 4] = (byte) Color.red(pixels[i]);
            rgba[i * 4 + 1] = (byte) Color.green(pixels[i]);
            rgba[i * 4 + 2] = (byte) Color.blue(pixels[i]);
            rgba[i * 4 + 3] = (byte) Color.alpha(pixels[i]);
        }
        return rgba;
    }

    /**
     * Copies the asset into the cache directory and returns the copy's path, or "" when the asset
     * can't be copied.
     */
    static String getAssetsCacheFile(Context context, String assetName) {
        File file = new File(context.getCacheDir(), assetName);
        if (!AodFileUtils.copyAssetsFile(context, assetName, context.getCacheDir().getPath(), assetName)) {
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * The same for a path written as "assets:/name".
     */
    static String getAssetsCacheFile2(Context context, String assetPath) {
        return getAssetsCacheFile(context, assetPath.replace("assets:/", ""));
    }

    static NvsColor intColor2NvsColor(int color) {
        return new NvsColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f);
    }

    /**
     * The colour as "#aarrggbb".
     */
    static String getTransformColor(int color) {
        return String.format("#%08x", color);
    }
}
