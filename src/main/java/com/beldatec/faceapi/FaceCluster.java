/*
 * Frees its native cluster handle by passing it to FaceLibrary's cluster destroy call.
 */
package com.beldatec.faceapi;

public class FaceCluster extends FaceHandleBase {

    @Override
    protected void releaseHandle() {
        FaceLibrary.cvFaceDestroyCluster(handle);
    }
}
