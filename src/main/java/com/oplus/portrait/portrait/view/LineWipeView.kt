/*
 * Shows a bitmap fitted to the view, pans and pinch-zooms it with two fingers, and records
 * one-finger drags as wipe strokes held in an EraseOpState controller. The strokes are drawn in
 * transparent SRC mode over the image. loadBitmap computes the fitted rectangle viewRect, and
 * panBy and scaleRectAround then move and scale it. Every pan and zoom is passed to the controller
 * through translate and scale, so stored stroke paths stay aligned with the image. Reloading over
 * an existing bitmap cross-fades old and new. A bitmap set before onSizeChanged reports a non-zero
 * size is kept and laid out once the size is known.
 */
package com.oplus.portrait.portrait.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import kotlin.math.pow
import kotlin.math.sqrt
import model.WipeStroke
import app.erase.EraseOpState
import aod.edit.LogUtil

class LineWipeView : View {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // These override the field defaults, so a constructed view starts with minZoom 0.5 rather
        // than 0.4, and with multiFinger on.
        this.maxZoom = 4.0f
        this.minZoom = 0.5f
        this.scaleReboundEnable = true
        this.reboundRangeMax = 0.4f
        this.reboundRangeMin = 0.4f
        this.multiFinger = true
        this.refreshPixels = false

        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = wipeWidth
        strokePaint.isAntiAlias = true
        strokePaint.textSize = 20f
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeCap = Paint.Cap.ROUND
        // previousPaint copies the stroke settings as they are at this point, for drawing the
        // outgoing bitmap during a fade.
        previousPaint.set(strokePaint)
        wipeController = EraseOpState.getInstance()
        // A hardware layer gives the view its own offscreen buffer, so the transparent SRC strokes
        // replace the bitmap pixels in that buffer.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    var wipeTouchListener: WipeTouchListener? = null

    var autoAdjustFlag = false

    private var sourceBitmap: Bitmap? = null

    /**
     * Every assignment reloads through loadBitmap with clearStrokes true, so existing strokes are
     * dropped.
     */
    var bitmap: Bitmap?
        get() = sourceBitmap
        set(value) {
            loadBitmap(value, true)
        }

    private var viewWidth = 0

    private var viewHeight = 0

    /**
     * Points of the one-finger stroke in progress. A value of null means no stroke has started,
     * and the two-finger branches of onTouchEvent require that.
     */
    private var strokePoints: ArrayList<PointF>? = null
    
    private var previousBitmap: Bitmap? = null
    private var currentBitmapAlpha = 0
    private var previousBitmapAlpha = 0
    private var fadeActive = false

    var maxZoom = 4.0f
        set(value) {
            field = value
        }
    var minZoom = 0.4f
        set(value) {
            field = value
        }

    /**
     * The check rejects values of 0 or below and values above 0.6 and keeps the old value, so 0.6
     * itself is accepted.
     */
    var reboundRangeMax = 0.4f
        get() = field
        set(value) {
            if (value <= 0 || value > 0.6f) {
                LogUtil.logDebug(
                    TAG,
                    PORTRAIT_APK,
                    "setReboundRangeMax the reboundRange can be in [0-0.6)"
                )
                return
            }
            field = value
        }
    var reboundRangeMin = 0.4f
        get() = field
        set(value) {
            if (value <= 0 || value > 0.6f) {
                LogUtil.logDebug(
                    TAG,
                    PORTRAIT_APK,
                    "setReboundRangeMin the reboundRange can be in [0-0.6)"
                )
                return
            }
            field = value
        }

    var moveAndScale = true
    var multiFinger = false

    var vibratorEnable = true

    var scaleReboundEnable = true

    private val srcRect = Rect()

    private val contentRect = RectF()

    private val viewRect = RectF()
    private val zoomCenter = PointF()

    private val strokePaint = Paint()

    /**
     * Zoom is relative to the fitted size set in loadBitmap, where 1 means fitted. zoomBase holds
     * the zoom at the start of a pinch, and -1 marks it unset.
     */
    private var zoom = 1.0f
    private var zoomBase = 1f
    private var aspectRatio = 1f

    /**
     * Zoom values are truncated to three decimals: (z * 1000).toInt() / 1000.
     */
    private var precision = 1000f
    private var downX = 0f
    private var downY = 0f
    private var tapPending = false

    private var prevX0 = 0f
    private var prevY0 = 0f
    private var prevX1 = 0f
    private var prevY1 = 0f

    private var zoomDetected = false
    private var moveDetected = false

    /**
     * Offset queued for applyPendingOffset, which shifts viewRect by it and then zeroes it.
     */
    private var pendingDx = 0f
    private var pendingDy = 0f
    private var panX = 0f
    private var panY = 0f

    /**
     * Finger distance at the second ACTION_POINTER_DOWN. The pinch factor is the current distance
     * divided by this value.
     */
    private var pinchBaseDistance = 1.0

    /**
     * Offset that centres the fitted content in the view. resetView pans back to it.
     */
    private var initialOffsetX = 0f
    private var initialOffsetY = 0f

    private var previousSrcRect = Rect()
    private var previousViewRect = RectF()
    private val previousPaint = Paint()
    private val fadeInterpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)

    var zoomFlag = true

    private var wipeController: EraseOpState? = null

    var wipeEnable = false

    var wipeWidth: Float = 100f
        set(value) {
            field = value
            strokePaint.strokeWidth = value
        }

    var refreshPixels = false

    private fun undoStroke() {
        wipeController?.let {
            it.undo()
            postInvalidate()
        }
    }

    /**
     * Does nothing when there is no current bitmap, so a first load never fades. The old
     * rectangles are snapshotted so the outgoing image stays where it was while the new layout is
     * applied.
     */
    private fun beginFade() {
        val curBitmap = bitmap
        if (curBitmap == null) return
        previousBitmap = curBitmap
        previousSrcRect.set(srcRect)
        previousViewRect.set(viewRect)
        fadeActive = true
    }

    /**
     * Alpha runs from 0 to 255 over 283 ms, and the outgoing image gets 255 minus that. The end
     * callback clears fadeActive so onDraw returns to the single-image path.
     */
    private fun startFadeAnimation(): ValueAnimator {
        val animator = ValueAnimator.ofInt(0, 255)
        animator.duration = 283
        animator.interpolator = fadeInterpolator
        animator.addUpdateListener { anim ->
            currentBitmapAlpha = anim.animatedValue as Int
            previousBitmapAlpha = 255 - currentBitmapAlpha
            invalidate()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                fadeActive = false
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
        return animator
    }

    /**
     * Pans by the movement of the two-finger midpoint. For example, fingers at (100,100) and
     * (200,100) moving to (110,100) and (210,100) give dx 10. With moveAndScale on, zoomCenter
     * follows the midpoint so a later zoom centres under the fingers.
     */
    private fun handleTwoFingerMove(ev: MotionEvent): Boolean {
        val dx = (ev.getX(0) + ev.getX(1)) / 2f - (prevX0 + prevX1) / 2f
        val dy = (ev.getY(0) + ev.getY(1)) / 2f - (prevY0 + prevY1) / 2f
        prevX0 = ev.getX(0)
        prevY0 = ev.getY(0)
        prevX1 = ev.getX(1)
        prevY1 = ev.getY(1)
        if (moveAndScale) {
            zoomCenter.x += dx
            zoomCenter.y += dy
        }
        if (dx == 0f && dy == 0f) return false
        panBy(dx, dy)
        return true
    }

    /**
     * For example, a base distance of 200 and a current distance of 300 give 1.5. scaleBy
     * multiplies this by zoomBase, not by the current zoom, so the pinch scales from its starting
     * zoom.
     */
    private fun handlePinchZoom(ev: MotionEvent): Boolean {
        val zoomDelta = sqrt(
            ((ev.getX(0) - ev.getX(1)).pow(2.0f) +
             (ev.getY(0) - ev.getY(1)).pow(2.0f)).toDouble()
        ).toFloat() / pinchBaseDistance
        if (moveAndScale) {
            prevX0 = ev.getX(0)
            prevY0 = ev.getY(0)
            prevX1 = ev.getX(1)
            prevY1 = ev.getY(1)
        }
        return scaleBy(zoomDelta.toDouble())
    }

    /** Snap zoom to the [minZoom, maxZoom] range. Returns true if a repaint is needed. */
    private fun commitZoom(): Boolean {
        if (!zoomFlag) return false
        val cur = zoom
        var clamped = if (cur > maxZoom) maxZoom else cur
        if (clamped < minZoom) clamped = minZoom
        if (clamped == cur) return false
        // The factor is the clamped zoom over the current zoom. For example, a zoom of 4.6 with a
        // maximum of 4 scales the rectangle by about 0.87 toward zoomCenter.
        scaleRectAround(this.zoomCenter, clamped / cur)
        notifyZoom(clamped / this.zoom, this.zoomCenter)
        this.zoom = clamped
        return true
    }

    private fun drawCurrentBitmap(canvas: Canvas) {
        val currentBitmap = bitmap ?: return
                    strokePaint.color = Color.RED
        canvas.drawBitmap(currentBitmap, srcRect, viewRect, strokePaint)
        LogUtil.logDebug(PORTRAIT_APK, TAG, "drawBitmap")
    }

    private fun drawFading(canvas: Canvas) {
        previousBitmap?.let { prev ->
            previousPaint.color = Color.RED
            // Each image is drawn inside its own alpha layer bounded by its rectangle. Strokes
            // drawn afterwards erase both images at full strength.
            canvas.saveLayerAlpha(previousViewRect, previousBitmapAlpha)
            canvas.drawBitmap(prev, previousSrcRect, previousViewRect, previousPaint)
            canvas.restore()
        }
        bitmap?.let { curr ->
            strokePaint.color = Color.RED
            canvas.saveLayerAlpha(viewRect, currentBitmapAlpha)
            canvas.drawBitmap(curr, srcRect, viewRect, strokePaint)
            canvas.restore()
        }
        drawStrokes(canvas)
    }

    private fun drawStrokes(canvas: Canvas) {
        val controller = wipeController ?: return
        // SRC with a transparent colour replaces the pixels under each stroke with transparency
        // instead of blending over them.
        strokePaint.color = Color.TRANSPARENT
        strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

        val strokes: List<WipeStroke>? = controller.strokes
        if (!strokes.isNullOrEmpty()) {
            for (stroke in strokes) {
                // Rescales the width recorded with the stroke to the current zoom, as its path is.
                // Width 100 recorded at zoom 2 draws at 100 * 4 / 2 = 200 when zoom is 4.
                strokePaint.strokeWidth = stroke.width * zoom / stroke.zoom
                canvas.drawPath(stroke.path, strokePaint)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // While the cross-fade runs, both images and the strokes are drawn in drawFading instead.
        if (fadeActive) {
            drawFading(canvas)
            return
        }

        drawCurrentBitmap(canvas)
        drawStrokes(canvas)
    }

    private fun redoStroke() {
        wipeController?.let {
            it.redo()
            postInvalidate()
        }
    }

    private fun applyPendingOffset() {
        viewRect.left += pendingDx
        viewRect.top += pendingDy
        viewRect.right += pendingDx
        viewRect.bottom += pendingDy
        pendingDx = 0f
        pendingDy = 0f
    }

    /**
     * panX and panY accumulate in unzoomed units, while viewRect and the controller's paths move
     * by the raw screen delta.
     */
    private fun panBy(dx: Float, dy: Float) {
        panX += dx / zoom
        panY += dy / zoom
        pendingDx = dx
        pendingDy = dy
        wipeController?.translate(dx, dy)
        applyPendingOffset()
    }

    /**
     * Rebound example with maxZoom 4, reboundRangeMax 0.4 and raw 5: 0.8^0.5 ≈ 0.894, giving 4 *
     * (1 + 0.4 * 0.106) ≈ 4.168, and the overshoot never passes 4 * 1.4 = 5.6. At the low end,
     * minZoom 0.5 and raw 0.4 give 0.5 * (1 - 0.4 * 0.2) = 0.46, and the floor is 0.3. With
     * zoomFlag off, no limit applies.
     */
    private fun scaleBy(value: Double): Boolean {
        if (zoomBase < 0) {
            zoomBase = zoom
        }
        val raw = zoomBase * value
        var next = (raw * precision).toInt().toFloat() / precision
        if (zoomFlag) {
            if (!scaleReboundEnable) {
                if (next > maxZoom) next = maxZoom
                if (next < minZoom) next = minZoom
            } else {
                // Outside the limits the zoom only overshoots by a damped share of the rebound range
                if (raw > maxZoom) {
                    val target = maxZoom * (1 + reboundRangeMax * (1 - 0.8f.pow((raw - maxZoom).toFloat() / 2f)))
                    next = (target * precision).toInt().toFloat() / precision
                }
                if (raw < minZoom) {
                    val target = minZoom * (1 - reboundRangeMin * (1 - 0.8f.pow(((minZoom - raw) * 10).toFloat())))
                    next = (target * precision).toInt().toFloat() / precision
                }
            }
        }
        // The ratio is passed to the rectangle and the controller before zoom is updated, so both
        // use next / old zoom.
        if (next != zoom) {
            scaleRectAround(zoomCenter, next / zoom)
            notifyZoom(next / zoom, zoomCenter)
            zoom = next
            return true
        }
        return false
    }

    private fun clearAllStrokes() {
        wipeController?.let {
            it.clear()
        }
    }

    /**
     * Once either flag is set it stays set until the next UP. While neither is set, the prev*
     * values are not updated, so the deltas measure from the pointer-down positions.
     */
    private fun detectGesture(ev: MotionEvent) {
        if (moveAndScale) {
            zoomDetected = true
            moveDetected = true
            return
        }
        if (moveDetected || zoomDetected) return
        val d0 = PointF(ev.getX(0) - prevX0, ev.getY(0) - prevY0)
        val d1 = PointF(ev.getX(1) - prevX1, ev.getY(1) - prevY1)
        var zeroCount = 0
        if (d0.x == 0f) zeroCount++
        if (d0.y == 0f) zeroCount++
        if (d1.x == 0f) zeroCount++
        if (d1.y == 0f) zeroCount++
        if (zeroCount > 1) return
        val dot = d0.x * d1.x + d0.y * d1.y
        val len0 = sqrt(d0.x * d0.x + d0.y * d0.y)
        val len1 = sqrt(d1.x * d1.x + d1.y * d1.y)
        // Parallel movement means a pan, and opposite movement means a pinch. Deltas (10,10) and
        // (10,10) give 200 / 28.28 ≈ 7.07, which is a move. Deltas (10,10) and (-10,-10) give a
        // negative value, which is a zoom.
        if (dot / (len0 + len1) >= 0.7f) moveDetected = true else zoomDetected = true
    }

    private fun notifyZoom(value: Float, center: PointF) {
        wipeController?.scale(value, center)
    }

    /**
     * Each edge moves away from or toward the centre by the scale. A span of 0 to 100 around
     * centre 50 at scale 2 becomes -50 to 150. Bottom is then recomputed from the width and
     * aspectRatio to keep the image's proportions.
     */
    private fun scaleRectAround(center: PointF, scale: Float) {
        viewRect.right = (viewRect.right - center.x) * scale + center.x
        viewRect.left = (viewRect.left - center.x) * scale + center.x
        viewRect.bottom = (viewRect.bottom - center.y) * scale + center.y
        viewRect.top = (viewRect.top - center.y) * scale + center.y
        viewRect.bottom = viewRect.top + (viewRect.right - viewRect.left) / aspectRatio
        panX = (panX + (viewRect.right + viewRect.left - contentRect.right - contentRect.left) / 2f) / zoom
        panY = (panY + (viewRect.top + viewRect.bottom - contentRect.bottom - contentRect.bottom) / 2f) / zoom
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Events are consumed but ignored until wiping is enabled and the view has a size.
        if (!wipeEnable || viewWidth == 0 || viewHeight == 0) return true
        wipeTouchListener?.onTouchStart()
        // Masking strips the pointer index, so POINTER_DOWN and POINTER_UP match for any finger.
        // Unmasked, pointer actions for a second or later finger match no branch.
        val action = if (multiFinger) ev.action and MotionEvent.ACTION_MASK else ev.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                tapPending = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // A finger lifting while more than two are down leaves the gesture state
                // untouched.
                if (ev.pointerCount > 2) return true
                zoomBase = -1f
                strokePoints = null
                tapPending = false
                zoomDetected = false
                moveDetected = false
                // The rebound snap back into range runs only when one of exactly two fingers lifts
                // and commitZoom changed the zoom.
                if (!scaleReboundEnable || ev.pointerCount != 2 || !commitZoom()) return true
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                // Two-finger pan and zoom apply only if no stroke has started, and they cancel any
                // pending stroke through tapPending.
                if (ev.pointerCount >= 2 && multiFinger && strokePoints == null) {
                    detectGesture(ev)
                    var repainted = false
                    if (moveDetected && handleTwoFingerMove(ev)) repainted = true
                    if (zoomDetected && handlePinchZoom(ev)) repainted = true
                    tapPending = false
                    if (repainted) invalidate()
                }
                // Once tapPending is cleared, by a gesture or an UP, further moves draw nothing.
                if (!tapPending) return true
                val pts = strokePoints
                // The first move that differs from the down point starts the stroke at the down
                // point. The stroke is registered with the current width and zoom, which
                // drawStrokes later uses to rescale the width.
                if (pts == null) {
                    val dx = ev.x - downX
                    val dy = ev.y - downY
                    if (dx == 0f && dy == 0f) return true
                    val fresh = ArrayList<PointF>()
                    strokePoints = fresh
                    fresh.add(PointF(downX, downY))
                    wipeController?.let {
                        it.addStroke(WipeStroke(fresh, this.wipeWidth, this.zoom))
                    }
                    return true
                }
                pts.add(PointF(ev.x, ev.y))
                invalidate()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger before any stroke sets up the pinch baseline: the start
                // positions, the midpoint as zoomCenter, and the base distance.
                if (multiFinger && strokePoints == null) {
                    tapPending = false
                    strokePoints = null
                    if (ev.pointerCount == 2) {
                        prevX0 = ev.getX(0)
                        prevY0 = ev.getY(0)
                        prevX1 = ev.getX(1)
                        prevY1 = ev.getY(1)
                        zoomCenter.x = (ev.getX(0) + ev.getX(1)) / 2f
                        zoomCenter.y = (ev.getY(0) + ev.getY(1)) / 2f
                        pinchBaseDistance = sqrt(
                            (prevX0 - prevX1).toDouble().pow(2.0) +
                            (prevY0 - prevY1).toDouble().pow(2.0)
                        )
                    }
                }
            }
        }
        return true
    }

    companion object {
        private const val TAG = "LineWipeView"
        private const val PORTRAIT_APK = "PortraitApk--"
    }

    /**
     * Only call this once the fade has ended. drawFading still draws this bitmap while fadeActive
     * is set. A reload of the same bitmap leaves it shown, so it is not recycled then.
     */
    fun releasePreviousBitmap() {
        previousBitmap?.takeIf { it !== sourceBitmap }?.recycle()
        previousBitmap = null
    }

    /**
     * scaleBy is passed 1 / zoom, and with zoomBase at -1 scaleBy takes the current zoom as its
     * base, so the raw result is 1. The pan then moves viewRect's top-left back to the centring
     * offset.
     */
    fun resetView(invalidate: Boolean = true) {
        scaleBy(1.0 / zoom)
        panBy(-viewRect.left + initialOffsetX, -viewRect.top + initialOffsetY)
        zoomBase = -1f
        if (invalidate) invalidate()
    }

    fun loadBitmap(bitmap: Bitmap?, clearStrokes: Boolean): ValueAnimator? {
        // Returns null until onSizeChanged supplies a non-zero size. The setter path then reloads
        // the bitmap kept here and clears strokes.
        if (bitmap != null && (viewWidth == 0 || viewHeight == 0)) sourceBitmap = bitmap
        if (bitmap == null || viewWidth == 0 || viewHeight == 0) return null
        beginFade()
        sourceBitmap = bitmap
        val imageWidth = bitmap.width
        val imageHeight = bitmap.height
        // Example: a 1000x2000 view and a 2000x1000 image give isWidthFit false. Without
        // autoAdjustFlag, zoomAdj is 2 and the content is 1000x500, centred with initialOffsetY
        // 750. With autoAdjustFlag, zoomAdj is 0.5 and the content is 4000x2000, filling the
        // height with initialOffsetX -1500.
        aspectRatio = 1.0f * imageWidth / imageHeight
        val isWidthFit = 1.0f * viewWidth / viewHeight > aspectRatio
        val zoomAdj = if (isWidthFit) {
            if (autoAdjustFlag) 1.0f * imageWidth / viewWidth else 1.0f * imageHeight / viewHeight
        } else {
            if (autoAdjustFlag) 1.0f * imageHeight / viewHeight else 1.0f * imageWidth / viewWidth
        }
        srcRect.set(0, 0, imageWidth, imageHeight)
        zoom = 1.0f
        contentRect.set(0f, 0f, imageWidth / zoomAdj, imageHeight / zoomAdj)
        viewRect.set(0f, 0f, imageWidth / zoomAdj, imageHeight / zoomAdj)
        zoomBase = -1f
        initialOffsetX = -(contentRect.right - viewWidth) / 2
        initialOffsetY = -(contentRect.bottom - viewHeight) / 2
        pendingDx = initialOffsetX
        pendingDy = initialOffsetY
        // Reads the whole bitmap into an int array and writes each pixel back, rebuilt from its
        // alpha, red, green and blue channels.
        if (refreshPixels) {
            val totalPixels = imageWidth * imageHeight
            val pixelArray = IntArray(totalPixels)
            this.bitmap?.getPixels(pixelArray, 0, imageWidth, 0, 0, imageWidth, imageHeight)
            for (i in 0 until totalPixels) {
                val px = pixelArray[i]
                val r = Color.red(px)
                val g = Color.green(px)
                val b = Color.blue(px)
                val a = Color.alpha(px)
                pixelArray[i] = Color.argb(a, r, g, b)
            }
            this.bitmap?.setPixels(pixelArray, 0, imageWidth, 0, 0, imageWidth, imageHeight)
        }
        // Applies the centring offset set just above to the freshly fitted viewRect.
        applyPendingOffset()
        wipeController?.let {
            if (clearStrokes) {
                it.clear()
            }
        }
        strokePoints = null
        panX = -(contentRect.right - viewWidth) / 2f
        panY = -(contentRect.bottom - viewHeight) / 2f
        // The caller receives the fade animator only when an earlier bitmap was on screen.
        // Otherwise it gets null and a redraw is posted.
        return if (fadeActive) {
            startFadeAnimation()
        } else {
            postInvalidate()
            null
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            viewWidth = w
            viewHeight = h
            // Re-running the setter lays the kept bitmap out for the new size and clears the
            // strokes.
            bitmap?.let { bitmap = it }
        }
    }

    /**
     * onTouchStart is called for every touch event once wiping is enabled and the view has a size.
     */
    interface WipeTouchListener {
        fun onTouchStart()
    }

    /**
     * Action codes: 0 undoes, 1 redoes, and 2 clears all strokes and resets pan and zoom with a
     * redraw. Any other value is ignored.
     */
    fun onControllerAction(action: Int) {
        when (action) {
            0 -> undoStroke()
            1 -> redoStroke()
            2 -> {
                clearAllStrokes()
                resetView()
            }
        }
    }
}
