/*
 * Holds the nine animatable parts of a layer transform, which are set once in the constructor and
 * handed back unchanged by the getters. Nothing here checks for null, so each reader must handle a
 * missing part. Each part makes a fresh animation through createAnimation, so the definition
 * carries no running state and can be shared.
 */
package model;

import android.graphics.PointF;

import value.ScaleXY;

/** A layer's transform values; any of them may be null. */
public class AnimatableTransformDef {
    private final AnimatableValue<PointF, PointF> anchorPoint;
    /**
     * Only the animated output of position is fixed as a point; its keyframe type is left open,
     * unlike the anchor point, which is a point on both sides.
     */
    private final AnimatableValue<?, PointF> position;
    private final AnimatableValue<ScaleXY, ScaleXY> scale;
    private final AnimatableValue<Float, Float> rotation;
    /**
     * Opacity animates as an Integer, while the start and end opacities below animate as Float and
     * leave their keyframe type open.
     */
    private final AnimatableValue<Integer, Integer> opacity;
    private final AnimatableValue<?, Float> startOpacity;
    private final AnimatableValue<?, Float> endOpacity;
    private final AnimatableValue<Float, Float> skew;
    private final AnimatableValue<Float, Float> skewAxis;

    public AnimatableTransformDef(AnimatableValue<PointF, PointF> anchorPoint, AnimatableValue<?, PointF> position,
            AnimatableValue<ScaleXY, ScaleXY> scale, AnimatableValue<Float, Float> rotation,
            AnimatableValue<Integer, Integer> opacity, AnimatableValue<?, Float> startOpacity,
            AnimatableValue<?, Float> endOpacity, AnimatableValue<Float, Float> skew,
            AnimatableValue<Float, Float> skewAxis) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAxis = skewAxis;
    }

    public AnimatableValue<PointF, PointF> getAnchorPoint() {
        return anchorPoint;
    }

    public AnimatableValue<?, PointF> getPosition() {
        return position;
    }

    public AnimatableValue<ScaleXY, ScaleXY> getScale() {
        return scale;
    }

    public AnimatableValue<Float, Float> getRotation() {
        return rotation;
    }

    public AnimatableValue<Integer, Integer> getOpacity() {
        return opacity;
    }

    public AnimatableValue<?, Float> getStartOpacity() {
        return startOpacity;
    }

    public AnimatableValue<?, Float> getEndOpacity() {
        return endOpacity;
    }

    public AnimatableValue<Float, Float> getSkew() {
        return skew;
    }

    public AnimatableValue<Float, Float> getSkewAxis() {
        return skewAxis;
    }
}
