// Stand-in for the COUI red hint dot (the device maker's UI library, not served): a red dot,
// with a number in point mode 2.
package com.coui.appcompat.reddot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class COUIHintRedDot extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pointMode;
    private int pointNumber;

    public COUIHintRedDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** 0 none, 1 a plain dot, 2 a dot with the number. */
    public void setPointMode(int mode) {
        pointMode = mode;
        invalidate();
    }

    public void setPointNumber(int number) {
        pointNumber = number;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pointMode == 0) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.RED);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        if (pointMode == 2) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(radius);
            canvas.drawText(String.valueOf(pointNumber), getWidth() / 2f, getHeight() / 2f + radius / 3, paint);
        }
    }
}
