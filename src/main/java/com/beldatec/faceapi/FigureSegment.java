/*
 * Frees its native figure-segmentation handle through FaceLibrary, logging the handle value at
 * error level first.
 */
package com.beldatec.faceapi;

import android.util.Log;

public class FigureSegment extends FaceHandleBase {

    @Override
    protected void releaseHandle() {
        Log.e("FigureSegment", "releaseHandle handle : " + handle);
        FaceLibrary.cvFaceDestroyFigureSeg(handle);
    }
}
