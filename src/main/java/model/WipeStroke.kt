package model

import android.graphics.Path
import android.graphics.PointF

/**
 * One erase stroke: its points, and the width and zoom it was drawn at. The line view goes on
 * adding points to the same list while the finger moves, so the path is built from it when read.
 */
class WipeStroke(val points: ArrayList<PointF>, val width: Float, val zoom: Float) {
    val path: Path
        get() = Path().apply {
            points.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
        }
}
