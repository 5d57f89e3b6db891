/*
 * Picks a text colour to draw over a region of a wallpaper bitmap, and exposes native brightness
 * and bitmap-saving routines from a bundled native library. calculateTextColor first validates the
 * bitmap and rectangle with checkArguments. It then asks native code for the region's average
 * colour as R, G and B values, and checkWhite maps that to WHITE for dark regions or BLACK for
 * bright ones. Invalid input skips the native call and yields WHITE.
 */
package com.oplus.wallpaper.sdk;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

public final class ImageProcess {
    private static final boolean DEBUG = LogUtils.DEBUG;
    public static final int POSITION_G = 1;
    public static final int POSITION_R = 0;
    private static final String TAG = "WS.ImageProcess";
    public static final int WHITE = -1;
    private static final int VALIDITY_B = 180;
    private static final int VALIDITY_G = 180;
    private static final int VALIDITY_R = 180;
    public static final int BRIGHT_WALLPAPER_BRIGHTNESS = 600;
    public static final int BLACK = -13619152;
    public static final int POSITION_B = 2;

    static {
        // Runs once when the class is first used, so every native method below can be called after
        // that; if the library cannot be loaded, class initialisation fails.
        System.loadLibrary("oplus_image_process");
    }

    private static native int[] calculateTextColorNative(Bitmap bitmap, int left, int top, int right, int bottom, int flag);

    /**
     * Returns false for a null or recycled bitmap, a null rect, or a rect that does not lie
     * entirely inside the bitmap's bounds. Warnings are logged only when DEBUG is set.
     */
    private static boolean checkArguments(Bitmap bitmap, Rect rect) {
        boolean mValid = true;
        if (bitmap == null || bitmap.isRecycled() || rect == null) {
            mValid = false;
            if (DEBUG) {
                Log.w(TAG, "Arguments illegal, bitmap or rect useless.");
            }
        } else if (!new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(rect)) {
            mValid = false;
            if (DEBUG) {
                Log.w(TAG, "Arguments illegal, rect isn't in bitmap's region.");
            }
        }
        if (!mValid && DEBUG) {
            Log.w(TAG, "Arguments illegal, do nothing about calculate, we will return Default Color.");
        }
        return mValid;
    }

    /**
     * The flag is passed to native code unchanged. The native result must have at least three
     * entries, read at POSITION_R, POSITION_G and POSITION_B.
     */
    public static int calculateTextColor(Bitmap mBitmap, Rect mRect, int flag) {
        int color = WHITE;
        if (!checkArguments(mBitmap, mRect)) {
            return WHITE;
        }
        if (!checkWhite(calculateTextColorNative(mBitmap, mRect.left, mRect.top, mRect.right, mRect.bottom, flag))) {
            color = BLACK;
        }
        return color;
    }

    /**
     * True means a dark region that needs white text: either red and green are both under 180, or
     * R+G+B is under 600. For example, {200,100,50} has a sum of 350, which gives WHITE, while
     * {200,210,220} fails both tests (sum 630), which gives BLACK.
     */
    private static boolean checkWhite(int[] rgb) {
        return (rgb[POSITION_R] < VALIDITY_R && rgb[POSITION_G] < VALIDITY_G) || (rgb[POSITION_R] + rgb[POSITION_G]) + rgb[POSITION_B] < BRIGHT_WALLPAPER_BRIGHTNESS;
    }

    protected static native boolean saveBitmap(Bitmap bitmap, String fsave);

    public static native int getBitmapBrightnessValue(Bitmap bitmap);

    public static native int getBitmapBrightnessValue(Bitmap bitmap, int cropX, int cropY, int cropWidth, int cropHidth);

    public static native int getBitmapBrightnessValue(int[] bitmap, int length, int offset, int stride, int cropX, int cropY, int cropWidth);
}
