// Stand-in for the face SDK's handle base class (its Java layer is not served): the native handle,
// its result code and the members the handles call.
package com.beldatec.faceapi;

public abstract class FaceHandleBase {

    protected long handle;

    /** The native calls write their status into resultCode[0]; 0 is success. */
    protected int[] resultCode = new int[1];

    protected abstract void releaseHandle();

    /** Destroys the native handle. */
    public void release() {
        releaseHandle();
        handle = 0;
    }

    /** A buffer for width*height BGR pixels. */
    protected byte[] getImageBuffer(int width, int height) {
        return new byte[width * height * 3];
    }

    protected void checkResultCode() {
        if (resultCode[0] != 0) {
            throw new IllegalStateException("face sdk error " + resultCode[0]);
        }
    }
}
