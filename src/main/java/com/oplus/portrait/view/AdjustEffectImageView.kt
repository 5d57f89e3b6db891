/*
 * Shows a bitmap through an image matrix that the user can pan with one finger and pinch-zoom,
 * then eases the image back inside slack margins when the gesture ends. Touch events go to a
 * ScaleGestureDetector and a GestureDetector; both edit the shared mMatrix, push it to the view as
 * imageMatrix and report it through TransformListener.onTransformChanged. On finger up or cancel,
 * animateToBounds measures how far the mapped image lies outside the allowed area and runs a 400
 * ms animator that applies that offset step by step, then reports onTransformSettled. applyMatrix
 * does nothing without a drawable, so setBitmapWithMatrix sets the bitmap before applying the
 * matrix.
 */
package com.oplus.portrait.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.WindowManager
import android.view.animation.PathInterpolator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

class AdjustEffectImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs), ScaleGestureDetector.OnScaleGestureListener {
    private var mBitmapWidth = 0

    private var mBitmapHeight = 0

    @Suppress("UNUSED")
    private var mDrawable: Drawable? = null

    @Suppress("UNUSED")
    private var mDrawableWidth = 0

    @Suppress("UNUSED")
    private var mDrawableHeight = 0

    private var mTouchListener: TransformListener? = null

    private var mFocusX = 0f

    private var mFocusY = 0f

    /**
     * Limits on the matrix x-scale, where 1.0 draws the drawable at its intrinsic pixel size;
     * setMaxScaleRatio can change the upper limit.
     */
    private var mMaxScale = IMAGE_MAX_SCALE

    private var mMinScale = IMAGE_MIN_SCALE

    /**
     * How far, in view pixels, an image edge may sit past the view edge; recomputed only in
     * applyMatrix from the current view size.
     */
    private var mSlackX = 0f

    private var mSlackY = 0f

    private var mAnimator: ValueAnimator? = null

    private var mRectF: RectF? = null

    private val mInterpolator by lazy {
        PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f)
    }

    private val mMatrix = Matrix()

    /**
     * Reused buffer for Matrix.getValues, so getScale allocates nothing per scale event.
     */
    private val mMatrixValues = FloatArray(SIZE_OF_MATRIX)

    private val mScaleDetector: ScaleGestureDetector =
        ScaleGestureDetector(context, this)

    private val mGestureDetector =
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true only while enabled lets the detector go on to deliver scroll
                // events for this gesture.
                override fun onDown(e: MotionEvent): Boolean {
                    if (!isEnabled) {
                        return false
                    }
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    if (!isEnabled) {
                        return true
                    }
                    // During a pinch only onScale moves the matrix, so finger drift is not added
                    // as an extra pan.
                    if (!mScaleDetector.isInProgress) {
                        mFocusX -= distanceX
                        mFocusY -= distanceY
                        mMatrix.postTranslate(-distanceX, -distanceY)
                        imageMatrix = mMatrix
                        mTouchListener?.onTransformChanged(imageMatrix)
                    }
                    return true
                }
            }
        )

    interface TransformListener {
        fun onTransformChanged(matrix: Matrix)

        fun onTransformSettled()
    }

    private class BoundsAnimatorListener(
        private val translateX: Int,
        private val translateY: Int,
        private val view: AdjustEffectImageView
    ) : ValueAnimator.AnimatorUpdateListener {
        private var lastTranslateX = 0f
        private var lastTranslateY = 0f

        /**
         * Each update posts only the change since the last frame, so the total shift equals
         * translateX, translateY even though other code also edits mMatrix.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val previousTx = lastTranslateX
            val previousTy = lastTranslateY
            lastTranslateX = animation.animatedFraction * translateX
            lastTranslateY = animation.animatedFraction * translateY
            view.mMatrix.postTranslate(lastTranslateX - previousTx, lastTranslateY - previousTy)
            view.setImageMatrix(view.mMatrix)
            // The last frame reports settled instead of changed, so a listener gets exactly one
            // settle per animation.
            if (animation.animatedFraction >= 1.0f) {
                this.view.mTouchListener?.onTransformSettled()
            } else this.view.mTouchListener?.onTransformChanged(this.view.imageMatrix)
        }
    }

    private var mMinScreenSize: Int
    private var mMaxScreenSize: Int

    init {
        // The view applies imageMatrix only with the MATRIX scale type.
        super.setScaleType(ImageView.ScaleType.MATRIX)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mMaxScreenSize = wm.currentWindowMetrics.bounds.height()
        mMinScreenSize = wm.currentWindowMetrics.bounds.width()
        // Orders the window bounds so the min field holds the shorter side whatever the
        // orientation.
        if (mMinScreenSize > mMaxScreenSize) {
            val temp = mMaxScreenSize
            mMaxScreenSize = mMinScreenSize
            mMinScreenSize = temp
        }
    }

    fun getTransformListener() = mTouchListener

    fun setTransformListener(listener: TransformListener?) {
        this.mTouchListener = listener
    }

    fun setBitmapWithMatrix(bitmap: Bitmap?, matrix: Matrix?) {
        super.setImageBitmap(bitmap)
        if (bitmap == null) return
        mBitmapWidth = bitmap.width
        mBitmapHeight = bitmap.height
        applyMatrix(matrix)
    }

    /**
     * 获取图片经当前矩阵变换后的显示区域
     */
    private fun getRectF(): RectF {
        // One RectF is reused; with no drawable the previous bounds are returned unchanged.
        if (mRectF == null) {
            mRectF = RectF()
        }
        mDrawable = drawable
        if (mDrawable != null) {
            mRectF!!.set(0f, 0f, mDrawable!!.intrinsicWidth.toFloat(), mDrawable!!.intrinsicHeight.toFloat())
            mMatrix.mapRect(mRectF)
        }
        return mRectF!!
    }

    private fun getScale(): Float {
        // Reads only the x-scale entry; the postScale calls here always use equal x and y factors.
        mMatrix.getValues(mMatrixValues)
        return mMatrixValues[Matrix.MSCALE_X]
    }

    private fun animateToBounds() {
        var tx = 0
        var ty = 0
        val rect = this.getRectF()
        // Example: view width 1000 gives slack 50; if the left edge is at 120, tx is -(120+50) =
        // -170, which moves it to -50.
        if (rect.left > -this.mSlackX) {
            tx = -(rect.left + this.mSlackX).toInt()
        } else if (rect.right < this.width.toFloat() + this.mSlackX) {
            tx = -(rect.right - (this.width.toFloat() + this.mSlackX)).toInt()
        }

        // An image taller than 1.1 times the view must cover it up to the slack on both edges; a
        // shorter one must only stay inside the view plus slack.
        if (rect.height() > this.height.toFloat() * 1.1f) {
            if (rect.top > -this.mSlackY) {
                ty = -(rect.top + this.mSlackY).toInt()
            } else if (rect.bottom < this.height.toFloat() + this.mSlackY) {
                ty = (this.height.toFloat() + this.mSlackY - rect.bottom).toInt()
            }
        } else if (rect.top < -this.mSlackY) {
            ty = (-this.mSlackY - rect.top).toInt()
        } else if (rect.bottom > this.height.toFloat() + this.mSlackY) {
            ty = -(rect.bottom - (this.height.toFloat() + this.mSlackY)).toInt()
        }

        // With nothing to correct, a still-running animator means the image is still moving, so
        // only a change is reported.
        if (tx == 0 && ty == 0) {
            if (this.mAnimator != null && this.mAnimator!!.isRunning()) {
                this.mTouchListener?.onTransformChanged(this.getImageMatrix())

            } else {
                this.mTouchListener?.onTransformSettled()
            }
        } else {
            // Cancels any earlier animation so two listeners never shift the matrix at once.
            this.mAnimator?.cancel()
            val animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 400L
                interpolator = this@AdjustEffectImageView.mInterpolator
                addUpdateListener(BoundsAnimatorListener(tx, ty, this@AdjustEffectImageView))
            }
            mAnimator = animator
            animator.start()
        }
    }

    private fun applyMatrix(matrix: Matrix?) {
        drawable?.let {
            val dWidth = it.intrinsicWidth
            val dHeight = it.intrinsicHeight
            mDrawableWidth = dWidth
            mDrawableHeight = dHeight
            val slackRatioY = 0.100000024f
            val slackRatioX = 0.100000024f
            // Example: a view 2000 high gives mSlackY = 2000 × 0.100000024 × 0.5, about 100
            // pixels.
            mSlackY = height * slackRatioY * 0.5f
            mSlackX = width * slackRatioX * 0.5f
            // A null matrix centres the drawable at scale 1, e.g. view 1000 wide and drawable 600
            // wide gives a left edge at 200.
            if (matrix == null) {
                mMatrix.reset()
                mMatrix.setTranslate(
                    (width - dWidth) * 0.5f,
                    (height - dHeight) * 0.5f
                )
            } else {
                mMatrix.set(matrix)
            }
            imageMatrix = mMatrix
        } ?: return
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A size change drops any pan or zoom and recentres, which also refreshes the slack for
        // the new size.
        applyMatrix(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event; the scale detector goes first so its isInProgress is
        // current when onScroll checks it.
        mScaleDetector.onTouchEvent(event)
        mGestureDetector.onTouchEvent(event)
        val action = event.actionMasked
        if (
            action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_CANCEL
        ) {
            // Returning true even when disabled keeps the view consuming the gesture without
            // snapping back.
            if (!isEnabled) return true
            animateToBounds()
        }
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (!isEnabled) return true

        var scale = detector.scaleFactor
        val currentScale = getScale()
        val futureScale = currentScale * scale
        // Example: scale 2.5 and factor 1.4 would give 3.5, so the factor becomes 3.0 / 2.5 = 1.2
        // and lands exactly on the limit.
        if (futureScale > this.mMaxScale) {
            scale = this.mMaxScale / currentScale
        } else if (futureScale < this.mMinScale) {
            scale = this.mMinScale / currentScale
        }
        // A factor of exactly 1 leaves the matrix untouched and sends no callback.
        if (scale != 1.0f) {
            mMatrix.postScale(scale, scale, detector.focusX, detector.focusY)
            mFocusX = detector.focusX
            mFocusY = detector.focusY
            imageMatrix = mMatrix
            mTouchListener?.onTransformChanged(imageMatrix)
        }
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }

    fun setMaxScaleRatio(ratio: Float) {
        // Example: ratio 1.5 gives a max scale of 2.0; any ratio above 3 fixes the max at 1.0.
        this.mMaxScale = if (ratio > 3.0f) 1.0f else 3.0f / ratio
    }

    companion object {
        private const val IMAGE_MIN_SCALE = 1.0f
        private const val IMAGE_MAX_SCALE = 3.0f

        private const val SIZE_OF_MATRIX = 9
    }
}
