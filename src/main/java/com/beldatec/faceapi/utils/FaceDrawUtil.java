package com.beldatec.faceapi.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

import com.beldatec.faceapi.model.FaceInfo;

public class FaceDrawUtil {
    public static final String TAG = "FaceDrawUtil";
    public static final boolean DEBUG = true;

    /**
     * 绘制人脸信息
     * @param canvas 画布
     * @param faceInfo 人脸信息
     * @param paint 画笔
     */
    public static void drawFace(Canvas canvas, FaceInfo faceInfo, Paint paint) {
        if (canvas == null || faceInfo == null) {
            if (DEBUG) {
                Log.w(TAG, "drawFace canvas or faces is null !");
            }
            return;
        }
        // The rectangle uses paint's current colour, and the loop below leaves paint at the last
        // point's colour.
        drawFaceRect(canvas, faceInfo.faceRect, paint);
        for (int j = 0; j < faceInfo.facePoints.length; j++) {
            // occlusion is read by the same index as facePoints, so it must be at least as long. A
            // nonzero entry picks the first colour.
            paint.setColor(faceInfo.occlusion[j] != 0 ? 0xFFF73D3D : 0xFF3DF73D);
            canvas.drawPoint(faceInfo.facePoints[j].x, faceInfo.facePoints[j].y, paint);
        }
    }

    /**
     * 绘制点集
     * @param canvas 画布
     * @param points 点集
     * @param paint 画笔
     */
    public static void drawPoints(Canvas canvas, PointF[] points, Paint paint) {
        if (canvas == null) {
            return;
        }
        // Only canvas is checked, so a null points array or null entry throws.
        for (int j = 0; j < points.length; j++) {
            canvas.drawPoint(points[j].x, points[j].y, paint);
        }
    }

    /**
     * 绘制人脸框
     * @param canvas 画布
     * @param rect 人脸框
     * @param paint 画笔
     */
    public static void drawFaceRect(Canvas canvas, Rect rect, Paint paint) {
        if (canvas == null) {
            return;
        }
        canvas.drawRect(rect, paint);
    }

    /**
     * 绘制人脸信息
     * @param canvas 画布
     * @param faces 人脸信息
     * @param paint 画笔
     */
    public static void drawFaces(Canvas canvas, FaceInfo[] faces, Paint paint) {
        if (canvas == null || faces == null) {
            if (DEBUG) {
                Log.w(TAG, "drawFaces canvas or faces is null !");
            }
            return;
        }
        // Null entries are passed on, and drawFace skips each one with a warning.
        for (FaceInfo face : faces) {
            drawFace(canvas, face, paint);
        }
    }
}
