/*
 * Shows a selection background that fades in or out when the selected state changes. The drawable
 * comes from the style attribute or from a default resource, and it starts fully transparent.
 * onSizeChanged stretches it to fill the view. animateSelected changes only its alpha and then
 * redraws, running a 283 ms fade-in or a 150 ms fade-out.
 */
package com.oplus.portrait.portrait.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.oplus.portrait.R

import app.lineeditor.Interpolators

class ItemStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var selected = false
    private var animator: ValueAnimator? = null

    private var drawable: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.ic_item_selected_bg, null)?.apply { alpha = 0 }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ItemStateView, defStyleAttr, 0).let { array ->
            // First attribute of the ItemStateView styleable; without it the default stays
            drawable = array.getDrawable(R.styleable.ItemStateView_itemStateDrawable) ?: drawable
            drawable?.alpha = 0
            array.recycle()
        }
    }

    fun animateSelected(select: Boolean) {
        val drawable = this.drawable ?: return
        // When the state is unchanged, a running fade is left alone. Otherwise alpha snaps to 0 or
        // 255, but only if it differs, so a redundant call with a settled alpha does nothing.
        if (selected == select) {
            if (animator?.isRunning == true) return
            when {
                drawable.alpha != 0 && !selected -> drawable.alpha = 0
                drawable.alpha != 255 && selected -> drawable.alpha = 255
                else -> return
            }
            postInvalidate()
        } else {
            // Switching in the middle of a fade starts from the current alpha: deselecting at 128
            // animates from 128 to 0 over 150 ms.
            animator?.let { if (it.isRunning) it.cancel() }
            val startAlpha = drawable.alpha
            val duration = if (select) 283L else 150L
            val endAlpha = if (select) 255 else 0
            animator = ValueAnimator.ofInt(startAlpha, endAlpha).apply {
                this.duration = duration
                interpolator = Interpolators.getInterpolator()
                addUpdateListener { animation ->
                    this@ItemStateView.drawable?.alpha = animation.animatedValue as Int
                    postInvalidate()
                }
            }
            // The state is set before start, so a repeat call with the same value takes the
            // same-state branch and finds the animator running.
            selected = select
            animator?.start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawable?.draw(canvas) ?: return
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Without bounds the drawable has an empty rectangle and draws nothing, so this is what
        // makes onDraw visible.
        drawable?.setBounds(0, 0, w, h)
    }
}
