/*
 * Reveals a bitmap from the top down over one 2650 ms animation, with a soft fading band at the
 * moving edge. The value animator updates progress and invalidates the view. onDraw turns progress
 * into a clip height and masks the last band with a gradient inside a separate layer. Nothing is
 * drawn until setBitmap supplies a bitmap, and startAnim restarts the sweep from zero. hide
 * cancels without telling the listener, while a natural finish reports to it.
 */
package com.oplus.portrait.portrait.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator

import app.aod.sketch.AnimationListener

class AodLineBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    private val gradient: LinearGradient
    /**
     * The band height scales with the shorter screen side: 1080 px gives 150 and 1440 gives 200.
     * The multiplication happens before the integer division.
     */
    private val gradientHeight = 150 * minOf(
        resources.displayMetrics.widthPixels,
        resources.displayMetrics.heightPixels
    ) / 1080

    private var bitmap: Bitmap? = null
    private var offsetX = 0f
    private var offsetY = 0f
    private val interpolator = PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f)
    private var animListener: AnimationListener? = null
    /**
     * hide sets this flag so that the end callback fired by cancel is swallowed and reset instead
     * of being reported as a finished animation.
     */
    private var hidden = false
    private var progress = 0f
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
    }
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 2650
        interpolator = this@AodLineBlurView.interpolator
        addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            invalidate()
        }
        addListener(object : AnimatorListenerAdapter() {
            // This runs both after a normal finish and after cancel.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (hidden) {
                    hidden = false
                } else {
                    animListener?.onAnimationEnd("AodLineBlurView")
                }
            }
        })
    }

    init {
        gradient = LinearGradient(
            0f,
            0f,
            0f,
            gradientHeight.toFloat(),
            Color.parseColor("#FFFFFFFF"),
            Color.parseColor("#00FFFFFF"),
            Shader.TileMode.MIRROR
        )
    }

    fun hide() {
        visibility = INVISIBLE
        hidden = true
        // Cancelling also fires onAnimationEnd, which sees hidden and clears it without notifying
        // anyone. If nothing is running, hidden stays set until startAnim resets it.
        if (animator.isStarted || animator.isRunning) {
            animator.cancel()
        }
    }

    fun clearBitmap() {
        bitmap = null
    }

    fun clearAnimListener() {
        animListener = null
    }

    fun setBitmap(bitmap: Bitmap?, scale: Float) {
        if (bitmap == null) {
            return
        }
        this.bitmap = bitmap
        // This uses the current size, so offsets computed before layout are zero. A width of 1000
        // and a scale of 1.2 give offsetX 100, which shifts the centered bitmap left by that much.
        offsetX = width * (scale - 1) / 2
        offsetY = height * (scale - 1) / 2
    }

    fun startAnim() {
        progress = 0f
        hidden = false
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = bitmap ?: return

        if (bitmap.isRecycled) {
            return
        }
        // Reveal the bitmap from the top and fade its leading edge with the gradient mask
        val clipH = (height + gradientHeight) * progress

        // The offscreen layer makes DST_IN scale only the bitmap's alpha, not whatever lies behind
        // the view.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        paint.shader = null
        paint.xfermode = null
        canvas.clipRect(0f, 0f, width.toFloat(), clipH)
        canvas.translate(-offsetX, -offsetY)
        canvas.drawBitmap(
            bitmap,
            (width - bitmap.width) * 1.0f / 2,
            (height - bitmap.height) * 1.0f / 2,
            paint
        )
        // This undoes the bitmap offset and moves the origin to the top of the band, at clipH
        // minus gradientHeight. The opaque-to-clear gradient then ends exactly at the clip edge,
        // so the bitmap fades out toward its leading edge.
        canvas.translate(offsetX, clipH - gradientHeight + offsetY)
        paint.shader = gradient
        paint.xfermode = xfermode
        canvas.drawRect(0f, 0f, width.toFloat(), gradientHeight.toFloat(), paint)
        canvas.translate(0f, gradientHeight - clipH)
        canvas.restoreToCount(layer)
    }

    fun setAnimListener(listener: AnimationListener) {
        animListener = listener
    }
}
