/*
 * Fills the view with a shape painted by a linear gradient between two colors, which start at
 * fixed defaults and can be replaced with setColors. The shader is rebuilt from the measured size
 * on every draw, so new sizes and colors take effect at the next draw.
 */
package com.oplus.portrait.portrait.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 渐变色View
 */
public final class GradientColorView extends View {
    private final Paint paint;

    private int startColor;

    private int endColor;

    public GradientColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startColor = Color.parseColor("#F3B37B");
        endColor = Color.parseColor("#FFEDDB");

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0f);
    }

    public final void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Redraws so the next onDraw builds a gradient from the new pair.
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The gradient runs from the bottom-right corner in the start color to the top-left corner
        // in the end color.
        Shader shader = new LinearGradient(width, height, 0.0f, 0.0f, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // Corner radii of half the width and half the height round the rectangle all the way, so
        // this draws the ellipse inscribed in the view.
        canvas.drawRoundRect(new RectF(width, height, 0.0f, 0.0f), width / 2.0f, height / 2.0f, paint);
    }
}
