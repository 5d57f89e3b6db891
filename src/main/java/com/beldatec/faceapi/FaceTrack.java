/*
 * Wraps a native face tracker created from optional detector and tracker model paths. Missing
 * resize, key-point and thread-count options fall back to defaults, and the three are merged into
 * one config int. The resulting handle is logged when it is created and again when it is
 * destroyed.
 */
package com.beldatec.faceapi;

import android.util.Log;

import com.beldatec.faceapi.model.FaceConfig;

public class FaceTrack extends FaceHandleBase {

    public FaceTrack() {
        this(null, null, null, null, null);
    }

    public FaceTrack(String detectModelDirPath, String trackModelPath, FaceConfig.FaceImageResize faceImageResize, FaceConfig.FaceKeyPointCount faceKeyPointCount, FaceConfig.TrackThreadCount trackThreadCount) {
        if (faceImageResize == null) {
            faceImageResize = FaceConfig.FaceImageResize.DEFAULT_CONFIG;
        }
        if (faceKeyPointCount == null) {
            faceKeyPointCount = FaceConfig.FaceKeyPointCount.POINT_COUNT_21;
        }

        if (trackThreadCount == null) {
            trackThreadCount = FaceConfig.TrackThreadCount.DEFAULT_CONFIG;
        }

        // The three option values merge by bitwise OR into the one flag word that
        // cvFaceCreateTracker takes; null arguments have already been replaced by defaults.
        int config = faceImageResize.getValue() | faceKeyPointCount.getValue() | trackThreadCount.getValue();
        createTracker(detectModelDirPath, trackModelPath, config);
    }

    private void createTracker(String detectModelDirPath, String trackModelPath, int config) {
        handle = FaceLibrary.cvFaceCreateTracker(detectModelDirPath, trackModelPath, config);
        Log.d("stress test", "cvFaceCreateTracker handle:" + handle);
    }

    @Override
    protected void releaseHandle() {
        Log.d("stress test", "cvFaceDestroyTracker handle:" + handle);
        FaceLibrary.cvFaceDestroyTracker(handle);
    }
}
