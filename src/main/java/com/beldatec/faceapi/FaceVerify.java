/*
 * Frees its native verify handle by passing it to FaceLibrary's verify destroy call.
 */
package com.beldatec.faceapi;

public class FaceVerify extends FaceHandleBase {

    @Override
    protected void releaseHandle() {
        FaceLibrary.cvFaceDestroyVerify(handle);
    }

}
