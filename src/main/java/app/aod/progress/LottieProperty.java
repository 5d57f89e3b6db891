package app.aod.progress;

import android.graphics.PointF;

import value.ScaleXY;

/** Transform properties a value callback can be set on; each is matched by identity. */
public final class LottieProperty {
    public static final PointF ANCHOR_POINT = new PointF();
    public static final PointF POSITION = new PointF();
    public static final Float POSITION_X = 1f;
    public static final Float POSITION_Y = 2f;
    public static final ScaleXY SCALE = new ScaleXY();
    public static final Float ROTATION = 3f;
    public static final Integer OPACITY = 4;
    public static final Float TRANSFORM_START_OPACITY = 5f;
    public static final Float TRANSFORM_END_OPACITY = 6f;
    public static final Float SKEW = 7f;
    public static final Float SKEW_ANGLE = 8f;
}
