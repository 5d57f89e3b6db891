/*
 * Same shape as ImageInfo: a bitmap plus face-found and small-face-model flags, kept as a separate
 * type with identical accessors.
 */
package com.veltatix.imageeffect;

import android.graphics.Bitmap;

public class LineImageInfo {
    /**
     * Held by reference; nothing here copies or recycles the bitmap, so its owner controls its
     * lifetime.
     */
    private Bitmap bitmap;
    private boolean hasFace;
    private boolean isSmallFaceModel;

    public LineImageInfo(Bitmap bitmap, boolean hasFace, boolean isSmallFaceModel) {
        this.bitmap = bitmap;
        this.hasFace = hasFace;
        this.isSmallFaceModel = isSmallFaceModel;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isHasFace() {
        return hasFace;
    }

    public boolean isSmallFaceModel() {
        return isSmallFaceModel;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setHasFace(boolean hasFace) {
        this.hasFace = hasFace;
    }

    public void setSmallFaceModel(boolean smallFaceModel) {
        isSmallFaceModel = smallFaceModel;
    }
}
