/*
 * Wraps a native face detector. The constructors fill in default resize and key-point options,
 * merge them into one config int and create the native handle, which releaseHandle later destroys.
 * Bitmap detection converts the image to ARGB_8888 if needed and unpacks it into a BGR byte
 * buffer. It then hands that buffer to detectBytes, which runs the native detector and calls
 * checkResultCode before returning the faces.
 */
package com.beldatec.faceapi;

import android.graphics.Bitmap;
import android.util.Log;

import com.beldatec.faceapi.model.CvPixelFormat;
import com.beldatec.faceapi.model.FaceConfig;
import com.beldatec.faceapi.model.FaceInfo;
import com.beldatec.faceapi.model.FaceOrientation;

public class FaceDetect extends FaceHandleBase {

    public FaceDetect() {
        this(null, null, null);
    }

    public FaceDetect(FaceConfig.FaceImageResize faceImageResize, FaceConfig.FaceKeyPointCount faceKeyPointCount) {
        this(null, faceImageResize, faceKeyPointCount);
    }

    public FaceDetect(String modelDirPath, FaceConfig.FaceImageResize faceImageResize, FaceConfig.FaceKeyPointCount faceKeyPointCount) {

        if (faceImageResize == null) {
            faceImageResize = FaceConfig.FaceImageResize.DEFAULT_CONFIG;
        }
        if (faceKeyPointCount == null) {
            faceKeyPointCount = FaceConfig.FaceKeyPointCount.POINT_COUNT_21;
        }
        // The two option values are merged with bitwise OR into the single config int that the
        // native create call takes.
        int config = faceImageResize.getValue() | faceKeyPointCount.getValue();
        createDetector(modelDirPath, config);
    }

    private void createDetector(String modelDirPath, int config) {
        handle = FaceLibrary.cvFaceCreateDetector(modelDirPath, config);
        Log.v("FaceDetect", "FaceDetect Create Handle:" + handle);
    }

    @Override
    protected void releaseHandle() {
        FaceLibrary.cvFaceDestroyDetector(handle);
    }

    public FaceInfo[] detect(Bitmap image) {
        return detectWithOrientation(image, FaceOrientation.UP);
    }

    public FaceInfo[] detectWithOrientation(Bitmap image, FaceOrientation faceOrientation) {
        return detectWithBuffer(image, faceOrientation, null);
    }

    public FaceInfo[] detectWithBuffer(Bitmap image, FaceOrientation faceOrientation, byte[] buffer) {
        // A null or recycled bitmap is rejected with a warning and a null result, before any
        // native work.
        if (image == null || image.isRecycled()) {
            Log.w("FaceDetect", "detect image is null or Recycled");
            return null;
        }
        // getBGRFromBitmap needs ARGB_8888 input, so any other config is first converted into an
        // immutable copy.
        if (image.getConfig() != Bitmap.Config.ARGB_8888) {
            image = image.copy(Bitmap.Config.ARGB_8888, false);
        }
        // A caller-supplied buffer can be reused across frames; otherwise getImageBuffer is asked
        // for one from the image width and height.
        if(buffer == null) {
            buffer = getImageBuffer(image.getWidth(), image.getHeight());
        }
        FaceLibrary.getBGRFromBitmap(image, buffer);
        // BGR888 uses three bytes per pixel with no row padding, so the stride is width * 3; a
        // 640-pixel-wide image gives 1920.
        return detectBytes(buffer, CvPixelFormat.BGR888, image.getWidth(), image.getHeight(), image.getWidth() * 3, faceOrientation);
    }

    public FaceInfo[] detectBytes(byte[] data, CvPixelFormat cvFacePixelFormat, int imageWidth, int imageHeight, int imageStride, FaceOrientation orientation) {
        // resultCode is filled by the native call and checked straight afterwards, before the
        // faces are handed back.
        FaceInfo[] faceInfos = FaceLibrary.cvFaceDetectBytes(handle, data, cvFacePixelFormat.getValue(), imageWidth, imageHeight, imageStride, orientation.getValue(), resultCode);
        checkResultCode();
        return faceInfos;
    }
}
