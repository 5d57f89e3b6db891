/*
 * Frees its native matrix attribute handle through FaceLibrary's matching destroy call.
 */
package com.beldatec.faceapi;

public class FaceMatrixAttribute extends FaceHandleBase {

    @Override
    protected void releaseHandle() {
        FaceLibrary.cvFaceDestroyMatrixAttribute(handle);
    }

}
