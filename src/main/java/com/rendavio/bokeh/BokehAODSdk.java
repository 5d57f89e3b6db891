/*
 * Loads a native library once, at class initialization, so its three static native methods can be
 * called. The class keeps no Java state and passes each buffer and dimension straight to native
 * code.
 */
package com.rendavio.bokeh;

public class BokehAODSdk {

    static {
        // 加载动态库
        System.loadLibrary("op-aod-bokeh-jni.qti");
    }

    public static native int nativePerformBokeh(
            byte[] y, int yWidth, int yHeight, int yStride,
            int yOffset, byte[] uv, byte[] yuv, byte[] predict,byte[] out,
            byte[] rgb2
    );
    public static native int resizeImage(
            byte[] input,int iW,int iH,int iStrideW ,
            byte[] output, int oW,int oH,int oStrideW
    );

    public static native byte[] rgbaToNV21(byte[] rgb,int iW,int iH);
}
