/*
 * Draws a small preview: a ring stroked with a sweep gradient over a fixed list of colors, plus a
 * filled center dot in the selected color that appears only while the selected flag is set. Sizes
 * come from styled attributes, with dimension resources as defaults. setSelectedColor and
 * clearSelection change the dot's state and trigger a redraw.
 */
package com.oplus.portrait.portrait.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.oplus.portrait.R;

import aod.edit.LogUtil;

public final class AodColorPickThumbView extends View {
    private final Paint centerPaint = new Paint();

    private final Paint ringPaint = new Paint();

    /**
     * Gradient stops, spaced evenly around the ring; the first and last entries are equal, so the
     * gradient meets itself without a seam.
     */
    private final int[] colors = new int[]{-1229250, -243, -13842644, -13052202, -14211083, -252164, -1229250};

    private int innerRadius;

    private int ringRadius;

    private int strokeWidth;

    private boolean selected;

    /**
     * Starts at 0, so the center paint is transparent until setSelectedColor supplies a color.
     */
    private int color;

    public AodColorPickThumbView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AodColorPickThumbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AodColorPickThumbView, defStyle, 0);

        try {
            innerRadius = ta.getDimensionPixelSize(
                    R.styleable.AodColorPickThumbView_aodThumbInnerRadius,
                    getResources().getDimensionPixelSize(R.dimen.aod_clock_dp_8)
            );
            ringRadius = ta.getDimensionPixelSize(
                    R.styleable.AodColorPickThumbView_aodThumbRingRadius,
                    getResources().getDimensionPixelSize(R.dimen.aod_clock_dp_18)
            );
            strokeWidth = ta.getDimensionPixelSize(
                    R.styleable.AodColorPickThumbView_aodThumbLineWidth,
                    getResources().getDimensionPixelSize(R.dimen.aod_clock_dp_8)
            );
        } catch (Exception e) {
            // On failure the remaining sizes stay 0, and the code below still runs with them.
            LogUtil.logError("PortraitApk--","AodColorPickThumbView", "init error: " + e);
        } finally {
            ta.recycle();
        }

        // Shrinks the radius by half the stroke so the stroke's outer edge lands on the configured
        // radius; for example, a ring radius of 18 px and a stroke of 8 px give 14, and the stroke
        // then spans 10 to 18 px.
        ringRadius -= strokeWidth / 2;

        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(color);

        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        // The gradient is centered at the origin because onDraw translates the canvas to the view
        // center before drawing.
        ringPaint.setShader(new SweepGradient(0f, 0f, colors, null));
    }

    /**
     * Hides the center dot but keeps the stored color.
     */
    public final void clearSelection() {
        selected = false;
        invalidate();
    }

    /**
     * A null color is ignored entirely, including the selected flag passed with it.
     */
    public final void setSelectedColor(Integer color, boolean selected) {
        if (color != null) {
            this.color = color;
            centerPaint.setColor(color);
            this.selected = selected;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2.f;
        float cy = getHeight() / 2.f;

        canvas.save();
        canvas.translate(cx, cy);
        canvas.drawCircle(0f, 0f, ringRadius, ringPaint);

        if (selected) {
            canvas.drawCircle(0f, 0f, innerRadius, centerPaint);
        }

        // Balances the save above so the translation does not carry over to later drawing on this
        // canvas.
        canvas.restore();
    }
}
