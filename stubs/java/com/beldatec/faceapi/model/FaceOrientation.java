// Stand-in for the face SDK's image orientations (its Java layer is not served).
package com.beldatec.faceapi.model;

public enum FaceOrientation {
    UP(0);

    private final int value;

    FaceOrientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
