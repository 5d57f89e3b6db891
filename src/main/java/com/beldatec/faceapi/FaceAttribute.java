/*
 * Frees its native attribute handle by passing it to FaceLibrary's attribute destroy call.
 */
package com.beldatec.faceapi;

public class FaceAttribute extends FaceHandleBase {

    @Override
    protected void releaseHandle() {
        FaceLibrary.cvFaceDestroyAttribute(handle);
    }
}
