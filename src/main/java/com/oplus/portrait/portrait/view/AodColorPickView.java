/*
 * A circular color wheel: a ring stroked with a sweep gradient and a draggable pointer whose inner
 * dot shows the color under it. A touch on the pointer or on the ring sets the pointer's angle,
 * and angleToColor turns that angle into a color by blending the same stops the gradient uses, so
 * the reported color matches what is drawn. Angles are measured from the positive x axis with y
 * pointing down, which is also where SweepGradient starts and how atan2 measures. onMeasure fixes
 * the square size, center and radius that onDraw and onTouchEvent rely on. setColor places the
 * pointer from a color's hue, and lifting or cancelling a touch reports the color to the listener.
 */
package com.oplus.portrait.portrait.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.oplus.portrait.R;

import aod.edit.LogUtil;

import kotlin.collections.ArraysKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class AodColorPickView extends View {
    /**
     * Gradient stops, spread evenly around the ring from angle 0; the first and last are equal so
     * the wheel closes without a seam, and angleToColor depends on this same order and spacing.
     */
    private final int[] colors = new int[]{
            -1229250,
            -243,
            -13842644,
            -13052202,
            -14211083,
            -252164,
            -1229250
    };

    private final Paint pointerPaint;

    private final Paint selectedPaint;

    private int radius;

    /**
     * Radius of the white disc behind the pointer; it is also the half-width of the touch target
     * around the pointer and around the ring, and when nonzero it sets the ring radius in
     * updateRect.
     */
    private int pointerHaloRadius;

    private int pointerRadius;

    private final RectF rect;

    private final Paint ringPaint;

    private int strokeWidth;

    /**
     * Pointer position in radians; after a touch it lies in atan2's range of -π to π.
     */
    private float angle;

    private int size;

    private float center;

    private boolean trackEnabled = true;

    private OnColorSelectedListener listener;

    /**
     * Set by a DOWN that hits the pointer or the ring; MOVE events change the angle only while it
     * is set.
     */
    private boolean dragging;

    /**
     * Offset from the pointer center to the spot where the finger first touched it; it is
     * subtracted on every move so the pointer does not jump under the finger.
     */
    private float touchOffsetX;

    private float touchOffsetY;

    private int color;

    public AodColorPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AodColorPickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rect = new RectF();

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AodColorPickView, defStyle, 0);

        try {
            strokeWidth = ta.getDimensionPixelSize(
                    R.styleable.AodColorPickView_aodPickWheelThickness,
                    getResources().getDimensionPixelSize(R.dimen.aod_color_wheel_thickness)
            );

            radius = ta.getDimensionPixelSize(
                    R.styleable.AodColorPickView_aodPickWheelRadius,
                    getResources().getDimensionPixelSize(R.dimen.aod_color_wheel_radius)
            );

            pointerRadius = ta.getDimensionPixelSize(
                    R.styleable.AodColorPickView_aodPickPointerRadius,
                    getResources().getDimensionPixelSize(R.dimen.aod_color_pointer_radius)
            );

            pointerHaloRadius = ta.getDimensionPixelSize(
                    R.styleable.AodColorPickView_aodPickHaloRadius,
                    getResources().getDimensionPixelSize(R.dimen.aod_color_pointer_halo_radius)
            );
        } catch (Exception e) {
            LogUtil.logError("PortraitApk--","AodColorPickView", "init error: " + e);
        } finally {
            ta.recycle();
        }

        // Starts the pointer at -π/2, which is straight up on screen because y grows downward.
        this.angle = (float) (-0.5F * Math.PI);

        SweepGradient shader = new SweepGradient(0f, 0f, colors, null);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setShader(shader);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setColor(Color.WHITE);

        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(angleToColor(this.angle));

        // Same derivation as the dot's color, so getColor agrees with the dot before any touch.
        color = angleToColor(this.angle);
    }

    /**
     * Moves from start toward end by the rounded share of the gap; for example, 200 to 100 at 0.5
     * gives 200 + round(-50) = 150.
     */
    private final int interpolateChannel(int start, int end, float fraction) {
        return start + MathKt.roundToInt(fraction * (end - start));
    }

    /**
     * 根据角度在色环颜色之间线性插值
     */
    private final int angleToColor(float angle) {
        // Maps the angle to a position from 0 to 1 around the ring; negative atan2 angles wrap by
        // adding 1, so -π/2 becomes 0.75.
        float f = (float) (angle / (Math.PI * 2.0));

        if (f < 0.f) {
            f += 1.f;
        }

        // Exactly 0 gives the first stop, and values at or past 1 give the last stop, which equals
        // the first.
        if (f <= 0.f) {
            return this.colors[0];
        } else if (f >= 1.f) {
            return this.colors[ArraysKt.getLastIndex(this.colors)];
        } else {
            // Scales into the six segments between seven stops; because f is below 1, the index is
            // at most 5 and index + 1 stays in bounds. For example, 0.75 × 6 = 4.5 blends stops 4
            // and 5 half and half.
            f *= colors.length - 1;
            int iStartIndex = (int) f;
            float fractionBetweenIndices = f - iStartIndex;

            int startColor = this.colors[iStartIndex];
            int endColor = this.colors[iStartIndex + 1];

            int startA = Color.alpha(startColor);
            int startR = Color.red(startColor);
            int startG = Color.green(startColor);
            int startB = Color.blue(startColor);

            int endA = Color.alpha(endColor);
            int endR = Color.red(endColor);
            int endG = Color.green(endColor);
            int endB = Color.blue(endColor);

            // Each ARGB channel is blended and rounded separately.
            int resA = this.interpolateChannel(startA, endA, fractionBetweenIndices);
            int resR = this.interpolateChannel(startR, endR, fractionBetweenIndices);
            int resG = this.interpolateChannel(startG, endG, fractionBetweenIndices);
            int resB = this.interpolateChannel(startB, endB, fractionBetweenIndices);
            return Color.argb(resA, resR, resG, resB);
        }
    }

    /**
     * With a halo, the ring radius is recomputed from the measured size so the halo fits inside;
     * for example, size 200 and halo 20 give radius 80. The rect is centered on the origin because
     * onDraw translates to the center first.
     */
    private final void updateRect() {
        if (pointerHaloRadius != 0) {
            radius = size / 2 - pointerHaloRadius;
        }

        rect.set(-radius, -radius, radius, radius);
    }

    private final float[] polarToPoint(float angle) {
        float x = radius * (float) Math.cos(angle);
        float y = radius * (float) Math.sin(angle);
        return new float[]{x, y};
    }

    public final int getColor() {
        return color;
    }

    /**
     * Only the hue is used, converted from degrees to radians, so the input's saturation and value
     * are dropped; for example, hue 120 gives 2π/3.
     */
    private final float colorToAngle(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return (float) Math.toRadians(hsv[0]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ringPaint.setStrokeWidth(strokeWidth);

        // Moves the origin to the view center, which is the frame that rect and polarToPoint
        // assume.
        canvas.translate(center, center);

        canvas.drawOval(rect, ringPaint);

        float[] point = polarToPoint(angle);
        // The white halo is drawn first and the colored dot on top of it.
        canvas.drawCircle(point[0], point[1], pointerHaloRadius, pointerPaint);
        canvas.drawCircle(point[0], point[1], pointerRadius, selectedPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size covers the ring plus the halo on each side, or half the stroke when
        // there is no halo; for example, radius 100 and halo 20 ask for 240.
        int desiredWidth = (radius + pointerHaloRadius) * 2;

        if (pointerHaloRadius == 0) {
            desiredWidth = (radius + (strokeWidth / 2)) * 2;
        }

        int desiredHeight = desiredWidth;
        int measureWidth;
        int measureHeight;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                measureWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                // Under a limit, the desired size is used but never more than the limit.
                measureWidth = RangesKt.coerceAtMost(desiredWidth, widthSize);
                break;
            default:
                measureWidth = desiredWidth;
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                measureHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                measureHeight = RangesKt.coerceAtMost(desiredHeight, heightSize);
                break;
            default:
                measureHeight = desiredHeight;
                break;
        }
        // The smaller side is used for both dimensions, keeping the view square so one center
        // value serves both x and y.
        size = Math.min(measureWidth, measureHeight);
        setMeasuredDimension(size, size);

        center = size * 0.5F;
        // Runs after size is known; later measure passes start from the radius set here.
        updateRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return super.onTouchEvent(motionEvent);
        } else {
            // Asks the parent not to intercept while this view decides; the branches that decline
            // the gesture undo this request.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Touch position relative to the wheel center, in the same frame as polarToPoint.
            float dx = motionEvent.getX() - center;
            float dy = motionEvent.getY() - center;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                    LogUtil.logDebug("PortraitApk--","AodColorPickView", "onColorSelected: " + color);
                    invalidate();
                    return true;
                // A cancel also reports the current color, so an interrupted drag still delivers
                // its last color.
                case MotionEvent.ACTION_CANCEL:
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // A move without a prior grab is handed back to the parent.
                    if (!dragging) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    float[] point = polarToPoint(angle);
                    // The hit test is a square with sides twice the halo radius around the pointer
                    // center, not a circle.
                    boolean onPointer = dx >= point[0] - pointerHaloRadius
                            && dx <= point[0] + pointerHaloRadius
                            && dy >= point[1] - pointerHaloRadius
                            && dy <= point[1] + pointerHaloRadius;
                    if (onPointer) {
                        touchOffsetX = dx - point[0];
                        touchOffsetY = dy - point[1];
                        dragging = true;
                        invalidate();
                        // Grabbing the pointer returns here without moving it; the angle changes
                        // only on later moves.
                        return true;
                    }
                    float pointLen = (float) Math.sqrt((dx * dx + dy * dy));
                    // Otherwise the touch counts when its distance from the center is within the
                    // halo radius of the ring radius; for example, radius 80 and halo 20 accept
                    // distances from 60 to 100.
                    boolean onRing = pointLen <= (radius + pointerHaloRadius)
                            && pointLen >= (radius - pointerHaloRadius)
                            && trackEnabled;
                    if (onRing) {
                        // No grab offset: the pointer goes to the touched angle.
                        touchOffsetX = 0;
                        touchOffsetY = 0;
                        dragging = true;
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                    break;
                default:
                    return true;
            }

            // Angle of the finger minus the grab offset; after a ring tap the offset is zero, so
            // this is the touched angle itself.
            angle = (float) Math.atan2(dy - touchOffsetY, dx - touchOffsetX);
            color = angleToColor(angle);
            selectedPaint.setColor(color);
            invalidate();
            return true;
        }
    }

    /**
     * Places the pointer at the input's hue and then stores the ring color at that angle, so
     * getColor can differ from the value passed in; for example, hue 120 gives f = 1/3, which
     * lands exactly on stop 2. The listener is not called.
     */
    public final void setColor(int color) {
        float angle = colorToAngle(color);
        this.angle = angle;
        selectedPaint.setColor(angleToColor(angle));
        this.color = angleToColor(this.angle);
        invalidate();
    }

    public final void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
