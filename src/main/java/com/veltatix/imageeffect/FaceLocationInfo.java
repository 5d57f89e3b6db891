/*
 * Bundles a detected face's bounding rectangle, a float score and a flat array of landmark
 * coordinates, all stored as passed in.
 */
package com.veltatix.imageeffect;

import android.graphics.RectF;

public class FaceLocationInfo {
    private RectF faceRectF;
    private float score;
    /**
     * The constructor and setter keep the caller's array itself, so later edits to it show through
     * getFacePoints.
     */
    private float[] facePoints;

    public FaceLocationInfo(RectF faceRectF, float score, float[] facePoints) {
        this.faceRectF = faceRectF;
        this.score = score;
        this.facePoints = facePoints;
    }

    public float[] getFacePoints() {
        return facePoints;
    }

    public RectF getFaceRectF() {
        return faceRectF;
    }

    public float getScore() {
        return score;
    }

    public void setFacePoints(float[] facePoints) {
        this.facePoints = facePoints;
    }

    public void setFaceRectF(RectF faceRectF) {
        this.faceRectF = faceRectF;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
