// Stand-in for the face SDK's face result (its Java layer is not served), filled by the native side.
package com.beldatec.faceapi.model;

import android.graphics.PointF;
import android.graphics.Rect;

public class FaceInfo {
    public Rect faceRect;
    public PointF[] facePoints;
    /** Per point: nonzero when the point is hidden. */
    public int[] occlusion;
}
