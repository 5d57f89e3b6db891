// Stand-in for the face SDK's pixel formats (its Java layer is not served); the code is the one the
// native stand-in reads.
package com.beldatec.faceapi.model;

public enum CvPixelFormat {
    BGR888(5);

    private final int value;

    CvPixelFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
