package com.oplus.portrait.portrait.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator

import app.aod.sketch.AnimationListener
import app.aod.sketch.CirclePosition

/**
 * The scan over a line bitmap: a circle flies in to each contour point, pulses, then fades out;
 * then "PicAnalysisView" is reported to the listener. The points are in the pixels of a
 * mDrawBitmapWidth x mDrawBitmapHeight bitmap drawn centred in the view.
 */
class PicAnalysisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var mDrawBitmapWidth = 0
    var mDrawBitmapHeight = 0

    /** How far out each circle starts: 100 px on a 1080 px short side. */
    private val moveDistance = 100 * minOf(
        resources.displayMetrics.widthPixels,
        resources.displayMetrics.heightPixels
    ) / 1080
    private var points: List<Point> = emptyList()
    private val circles = ArrayList<CirclePosition>()
    private val interpolator = PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f)
    private var animListener: AnimationListener? = null
    private var hidden = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /** Runs 0..3: step 1 flies the circles in, step 2 pulses them, step 3 fades them out. */
    private val animator = ValueAnimator.ofFloat(0f, 3f).apply {
        duration = 3000
        interpolator = LinearInterpolator()
        addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val step = minOf(value.toInt() + 1, 3)
            for (circle in circles) {
                circle.applyStep(value - (step - 1), step, this@PicAnalysisView.interpolator)
            }
            invalidate()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // cancel() from hide() ends here too; that ending is not reported.
                if (hidden) {
                    hidden = false
                } else {
                    animListener?.onAnimationEnd("PicAnalysisView")
                }
            }
        })
    }

    fun setContourPoints(points: List<Point>) {
        this.points = points
    }

    fun startScan() {
        val offsetX = (width - mDrawBitmapWidth) / 2f
        val offsetY = (height - mDrawBitmapHeight) / 2f
        val centerX = (offsetX + mDrawBitmapWidth / 2f).toInt()
        val centerY = (offsetY + mDrawBitmapHeight / 2f).toInt()
        circles.clear()
        for (point in points) {
            val x = point.x + offsetX
            circles.add(CirclePosition().apply {
                setX(x)
                setY(point.y + offsetY)
                // The line through the point and the centre must not be vertical.
                setTargetX(if (x == centerX.toFloat()) centerX + 1 else centerX)
                setTargetY(centerY)
                setAreaTag(if (x >= centerX) 0 else 1)
                setMoveDistance(moveDistance)
                computePosition()
            })
        }
        circles.sort()
        hidden = false
        animator.start()
    }

    fun hide() {
        visibility = INVISIBLE
        hidden = true
        if (animator.isStarted || animator.isRunning) {
            animator.cancel()
        }
    }

    fun clearAnimListener() {
        animListener = null
    }

    fun setAnimListener(listener: AnimationListener) {
        animListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        for (circle in circles) {
            // The outer rings first; each ring's alpha is its entry in colors.
            for (i in 2 downTo 0) {
                paint.alpha = circle.colors[i].coerceIn(0, 255)
                canvas.drawCircle(circle.outX, circle.outY, circle.scales[i], paint)
            }
        }
    }
}
