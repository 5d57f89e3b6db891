/*
 * Static JNI bindings into the native face library. They cover image helpers for BGR extraction,
 * color conversion and NV21 cropping, license initialization, and create, detect and destroy calls
 * keyed by a long native handle. The wrapper classes keep those handles and pass them back to the
 * matching destroy function.
 */
package com.beldatec.faceapi;

import android.graphics.Bitmap;

import com.beldatec.faceapi.model.FaceInfo;

public class FaceLibrary {

    static {
        // Both native libraries load once, when this class is first initialized, so the first
        // wrapper that touches FaceLibrary triggers the load.
        System.loadLibrary("cvface_api");
        System.loadLibrary("jni_cvface_api");
    }

    public static native void getBGRFromBitmap(Bitmap bitmap, byte[] bgr);//bitmap must be ARGB_8888

    public static native void convertColorSpace(byte[] src, int srcFmt, int width, int height, byte[] dst, int dstFmt);

    public static native void cropNv21Data(byte[] nv21Data, int width, int height, int top, int left, int cropWidth, int cropHeight, byte[] croppedNv21Data);

    public static native int initLiscenceStr(String licence);

    /**
     * The trailing int array carries the native result code back; FaceDetect passes its resultCode
     * here.
     */
    public static native FaceInfo[] cvFaceDetectBytes(long handle, byte[] data, int fmt, int width, int height, int stride, int orientation, int[] buffer);

    public static native long cvFaceCreateTracker(String model1, String model2, int config);

    public static native void cvFaceDestroyTracker(long handle);

    public static native void cvFaceDestroyDetector(long handle);

    public static native long cvFaceCreateDetector(String model, int config);

    public static native void cvFaceDestroyAttribute(long handle);

    public static native void cvFaceDestroyFigureSeg(long handle);

    public static native void cvFaceDestroyVerify(long handle);

    public static native void cvFaceDestroyCluster(long handle);

    public static native void cvFaceDestroyMatrixAttribute(long handle);
}
