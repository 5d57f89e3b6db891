/*
 * Draws a white marker as a solid inner disc of radius 5 and a half-transparent outer disc of
 * radius 10, both centered in the view. onSizeChanged records the center from the current size,
 * and onDraw paints the two circles around it.
 */
package com.veltatix.imageeffect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LinePointView extends View {
    /**
     * Radii are in pixels; the outer circle needs a view at least 20 px square to show whole, so a
     * 10 px view shows only part of it.
     */
    private int mInnerRadius = 5;
    private int mOutRadius = 10;

    private Paint mOutCirclePaint = new Paint();

    private int mCenterX;
    private int mCenterY;


    private Paint mInnerCirclePaint;

    public LinePointView(Context context) {
        this(context, null);
    }

    public LinePointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOutCirclePaint.setAntiAlias(true);
        mOutCirclePaint.setColor(Color.WHITE);
        // Alpha 125 of 255 makes the outer disc about half transparent.
        mOutCirclePaint.setAlpha(125);

        mInnerCirclePaint = new Paint();
        mInnerCirclePaint.setAntiAlias(true);
        mInnerCirclePaint.setColor(Color.WHITE);
        mInnerCirclePaint.setAlpha(255);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(mCenterX, mCenterY, mInnerRadius, mInnerCirclePaint);
        // Drawn second, over the inner disc; both are white, so the center stays fully opaque
        // white.
        canvas.drawCircle(mCenterX, mCenterY, mOutRadius, mOutCirclePaint);


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer halves: a 40 px view gives center (20, 20), and until the first size change both
        // stay 0.
        mCenterX = w / 2;
        mCenterY = h / 2;
    }
}
