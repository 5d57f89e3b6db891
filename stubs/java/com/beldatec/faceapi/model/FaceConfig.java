// Stand-in for the face SDK's handle options (its Java layer is not served): bits ORed into one
// native config word.
package com.beldatec.faceapi.model;

public class FaceConfig {

    public enum FaceImageResize {
        DEFAULT_CONFIG(0), RESIZE_640W(0x1);

        private final int value;

        FaceImageResize(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum FaceKeyPointCount {
        POINT_COUNT_21(0), POINT_COUNT_106(0x10);

        private final int value;

        FaceKeyPointCount(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum TrackThreadCount {
        DEFAULT_CONFIG(0);

        private final int value;

        TrackThreadCount(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
