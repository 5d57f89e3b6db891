package app.portrait.activity

import android.graphics.Bitmap
import android.graphics.Point

/** A line bitmap and the contour points found on it. */
data class LineBitmapResult(val bitmap: Bitmap, val contourPoints: List<Point>)
