/*
 * Turns a transform definition into one keyframe animation per property and combines their current
 * values into a single Android Matrix. The constructor creates an animation for each property the
 * definition has and leaves the others null. setValueCallback can later fill a null property with
 * a callback-driven animation. A layer registers the animations through addAnimationsToLayer and
 * setListener, and setProgress moves them all to one progress. getMatrix or getMatrixForRepeater
 * then reads their values. Both matrix methods reset and return the same Matrix instance, so a
 * caller that keeps the result sees it change on the next call.
 */
package app.lottie;

import android.graphics.Matrix;
import android.graphics.PointF;

import app.aod.progress.LottieProperty;

import model.AnimatableTransformDef;

import java.util.Collections;

import layer.BaseLayer;

import value.Keyframe;
import value.ScaleXY;
import value.ValueCallback;

public class AnimatableTransform {
    private BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    /**
     * The key type is a wildcard because position may be a PathKeyframeAnimation (see the
     * POSITION_X branch) or a StaticValueAnimation over PointF.
     */
    private BaseKeyframeAnimation<?, PointF> position;
    private BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    private BaseKeyframeAnimation<Float, Float> rotation;
    /**
     * Typed as KeyframeAnimation so getMatrix can read getFloatValue. skewAxis is only read inside
     * the skew step, so a skew axis without a skew has no effect on the matrix.
     */
    private KeyframeAnimation skew;
    private KeyframeAnimation skewAxis;

    /**
     * Integer opacity, where StaticValueAnimation defaults it to 100. The start and end opacities
     * are floats that also default to 100.
     */
    private BaseKeyframeAnimation<Integer, Integer> opacity;
    private BaseKeyframeAnimation<?, Float> startOpacity;
    private BaseKeyframeAnimation<?, Float> endOpacity;

    /**
     * Shared by getMatrix and getMatrixForRepeater. Each call resets it before building, so a
     * result returned earlier is overwritten.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix skewMatrix;
    private final Matrix skewMatrixTemp;
    private final Matrix skewMatrixResult;
    /**
     * Row-major 3x3 scratch buffer that is filled, then copied into a matrix through
     * Matrix.setValues.
     */
    private final float[] matrixValues;

    /**
     * A property missing from the definition leaves its field null. getMatrix, setListener and
     * setProgress test for null before using a field.
     */
    public AnimatableTransform(final AnimatableTransformDef transform) {
        anchorPoint = transform.getAnchorPoint() == null ? null : transform.getAnchorPoint().createAnimation();

        position = transform.getPosition() == null ? null : transform.getPosition().createAnimation();

        scale = transform.getScale() == null ? null : transform.getScale().createAnimation();

        rotation = transform.getRotation() == null ? null : transform.getRotation().createAnimation();

        // The animation is cast to KeyframeAnimation because getMatrix reads skew through
        // getFloatValue.
        skew = transform.getSkew() == null ? null : (KeyframeAnimation) transform.getSkew().createAnimation();
        // The skew matrices and the nine-value buffer exist even without a skew here, since
        // setValueCallback can add one later, and the skew step in getMatrix writes to them.
        skewMatrix = new Matrix();
        skewMatrixTemp = new Matrix();
        skewMatrixResult = new Matrix();
        matrixValues = new float[9];

        skewAxis = transform.getSkewAxis() == null ? null : (KeyframeAnimation) transform.getSkewAxis().createAnimation();

        if (transform.getOpacity() != null) {
            opacity = transform.getOpacity().createAnimation();
        }

        if (transform.getStartOpacity() != null) {
            startOpacity = transform.getStartOpacity().createAnimation();
        } else {
            startOpacity = null;
        }

        if (transform.getEndOpacity() != null) {
            endOpacity = transform.getEndOpacity().createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Zeroes all nine entries, so each of the three matrices built in getMatrix has only the
     * entries it sets and none left over from the previous one.
     */
    private void resetMatrixValues() {
        for (int i = 0; i < 9; i++) {
            matrixValues[i] = 0f;
        }
    }

    /**
     * Passes all nine fields to the layer, null ones included.
     */
    public void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(skew);
        layer.addAnimation(skewAxis);
    }

    /**
     * Adds the one listener to every non-null animation, so a change in any property notifies it.
     * An animation created later by setValueCallback is not covered by an earlier call.
     */
    public void setListener(BaseKeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(listener);
        }
        if (position != null) {
            position.addUpdateListener(listener);
        }
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        if (skewAxis != null) {
            skewAxis.addUpdateListener(listener);
        }
    }

    /**
     * Matches property by identity against the LottieProperty constants and returns true when it
     * applies the callback. For most properties, a null field is replaced by a
     * StaticValueAnimation seeded with a default: a new PointF, a new ScaleXY, 0 rotation or 100
     * opacity. Otherwise the callback is set on the existing animation.
     */
    public <T> boolean setValueCallback(T property, ValueCallback<T> valueCallback) {
        if (property == LottieProperty.ANCHOR_POINT) {
            if (anchorPoint == null) {
                anchorPoint = new StaticValueAnimation<>((ValueCallback<PointF>) valueCallback, new PointF());
                return true;
            }
            anchorPoint.setValueCallback((ValueCallback<PointF>) valueCallback);
            return true;
        }
        if (property == LottieProperty.POSITION) {
            if (position == null) {
                position = new StaticValueAnimation<>((ValueCallback<PointF>) valueCallback, new PointF());
                return true;
            }
            position.setValueCallback((ValueCallback<PointF>) valueCallback);
            return true;
        }
        // POSITION_X and POSITION_Y apply only when position is a PathKeyframeAnimation. With any
        // other position they fall through, and the method returns false.
        if (property == LottieProperty.POSITION_X && position instanceof PathKeyframeAnimation) {
            ((PathKeyframeAnimation) position).setXValueCallback((ValueCallback<Float>) valueCallback);
            return true;
        }
        if (property == LottieProperty.POSITION_Y && position instanceof PathKeyframeAnimation) {
            ((PathKeyframeAnimation) position).setYValueCallback((ValueCallback<Float>) valueCallback);
            return true;
        }
        if (property == LottieProperty.SCALE) {
            if (scale == null) {
                scale = new StaticValueAnimation<>((ValueCallback<ScaleXY>) valueCallback, new ScaleXY());
                return true;
            }
            scale.setValueCallback((ValueCallback<ScaleXY>) valueCallback);
            return true;
        }
        if (property == LottieProperty.ROTATION) {
            if (rotation == null) {
                rotation = new StaticValueAnimation<>((ValueCallback<Float>) valueCallback, 0f);
                return true;
            }
            rotation.setValueCallback((ValueCallback<Float>) valueCallback);
            return true;
        }
        if (property == LottieProperty.OPACITY) {
            if (opacity == null) {
                opacity = new StaticValueAnimation<>((ValueCallback<Integer>) valueCallback, 100);
                return true;
            }
            opacity.setValueCallback((ValueCallback<Integer>) valueCallback);
            return true;
        }
        if (property == LottieProperty.TRANSFORM_START_OPACITY) {
            if (startOpacity == null) {
                startOpacity = new StaticValueAnimation<>((ValueCallback<Float>) valueCallback, 100f);
                return true;
            }
            startOpacity.setValueCallback((ValueCallback<Float>) valueCallback);
            return true;
        }
        if (property == LottieProperty.TRANSFORM_END_OPACITY) {
            if (endOpacity == null) {
                endOpacity = new StaticValueAnimation<>((ValueCallback<Float>) valueCallback, 100f);
                return true;
            }
            endOpacity.setValueCallback((ValueCallback<Float>) valueCallback);
            return true;
        }
        // Skew and skew angle get a one-keyframe KeyframeAnimation at 0 rather than a
        // StaticValueAnimation, because getMatrix reads them through getFloatValue.
        if (property == LottieProperty.SKEW) {
            if (skew == null) {
                skew = new KeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
            }
            skew.setValueCallback((ValueCallback<Float>) valueCallback);
            return true;
        }
        if (property == LottieProperty.SKEW_ANGLE) {
            if (skewAxis == null) {
                skewAxis = new KeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
            }
            skewAxis.setValueCallback((ValueCallback<Float>) valueCallback);
            return true;
        }
        return false;
    }

    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return endOpacity;
    }

    /**
     * Pre-multiplies in the order translate(position), rotate, skew, scale, translate(-anchor). A
     * point is therefore moved so the anchor sits at the origin, then scaled, skewed, rotated, and
     * finally placed at position. Example: with anchor (10,0), scale 2 and position (100,0), the
     * point (10,0) goes to (0,0), stays (0,0) after scaling, and ends at (100,0). Identity steps
     * such as a zero offset or a scale of 1 are skipped.
     */
    public Matrix getMatrix() {
        matrix.reset();

        if (position != null) {
            final PointF position = this.position.getValue();
            if (position != null && (position.x != 0 || position.y != 0)) {
                matrix.preTranslate(position.x, position.y);
            }
        }
        if (rotation != null) {
            float rotationDegrees;
            // A static rotation is read through getValue, which asks its callback. Any other
            // rotation is cast to KeyframeAnimation and read with getFloatValue.
            if (rotation instanceof StaticValueAnimation) {
                rotationDegrees = rotation.getValue();
            } else {
                rotationDegrees = ((KeyframeAnimation) rotation).getFloatValue();
            }

            if (rotationDegrees != 0f) {
                matrix.preRotate(rotationDegrees);
            }
        }

        if (skew != null) {
            // With no skew axis, cos is 0 and sin is 1, the same as an axis angle of 0, since -0 +
            // 90 = 90 degrees gives cos 0 and sin 1.
            final float cos = skewAxis == null ? 0f : (float) Math.cos(Math.toRadians(-skewAxis.getFloatValue() + 90));
            final float sin = skewAxis == null ? 1f : (float) Math.sin(Math.toRadians(-skewAxis.getFloatValue() + 90));
            // Shear factor: a skew of 45 degrees gives a factor of 1.
            final float tanSkewAngleFloat = (float) Math.tan(Math.toRadians(skew.getFloatValue()));

            // Rotate onto the skew axis, shear, then rotate back.
            resetMatrixValues();
            matrixValues[0] = cos;
            matrixValues[1] = sin;
            matrixValues[3] = -sin;
            matrixValues[4] = cos;
            matrixValues[8] = 1;
            skewMatrix.setValues(matrixValues);

            resetMatrixValues();
            matrixValues[0] = 1;
            matrixValues[3] = tanSkewAngleFloat;
            matrixValues[4] = 1;
            matrixValues[8] = 1;
            skewMatrixTemp.setValues(matrixValues);

            resetMatrixValues();
            matrixValues[0] = cos;
            matrixValues[1] = -sin;
            matrixValues[3] = sin;
            matrixValues[4] = cos;
            matrixValues[8] = 1;
            skewMatrixResult.setValues(matrixValues);

            // After the two preConcat calls, a point passes through the rotation in skewMatrix,
            // then the shear, then skewMatrixResult. skewMatrixResult has the sine signs swapped,
            // so it reverses the rotation and the shear runs along the skew axis.
            skewMatrixTemp.preConcat(skewMatrix);
            skewMatrixResult.preConcat(skewMatrixTemp);
            matrix.preConcat(skewMatrixResult);
        }
        if (scale != null) {
            ScaleXY scale = this.scale.getValue();
            if (scale.getScaleX() != 1.0f || scale.getScaleY() != 1.0f) {
                matrix.preScale(scale.getScaleX(), scale.getScaleY());
            }
        }
        if (anchorPoint != null) {
            PointF anchorPoint = this.anchorPoint.getValue();
            // The anchor is subtracted, so the anchor point ends up at the layer origin before the
            // other steps apply.
            if (anchorPoint != null && (anchorPoint.x != 0 || anchorPoint.y != 0)) {
                matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
            }
        }
        return matrix;
    }

    /**
     * Builds the transform for a repeated copy by scaling each part by amount. The translation is
     * multiplied by amount, each scale factor is raised to the power amount, and the rotation is
     * multiplied by amount around the anchor. Example: position (10,0), scale 2 and rotation 30
     * with amount 3 give translate (30,0), scale 8 and rotate 90. Skew and opacity are not used
     * here.
     */
    public Matrix getMatrixForRepeater(float amount) {
        PointF position = this.position == null ? null : this.position.getValue();
        ScaleXY scale = this.scale == null ? null : this.scale.getValue();
        // The values are read before the reset, and every step here pre-multiplies onto the empty
        // matrix.
        matrix.reset();
        if (position != null) {
            matrix.preTranslate(position.x * amount, position.y * amount);
        }
        if (scale != null) {
            double scaleX = scale.getScaleX();
            double scaleY = scale.getScaleY();
            matrix.preScale((float) Math.pow(scaleX, amount), (float) Math.pow(scaleY, amount));
        }
        if (this.rotation != null) {
            float rotation = this.rotation.getValue();
            PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
            matrix.preRotate(rotation * amount, anchorPoint == null ? 0 : anchorPoint.x, anchorPoint == null ? 0 : anchorPoint.y);
        }
        return matrix;
    }

    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return opacity;
    }

    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return startOpacity;
    }

    /**
     * Moves every non-null animation to the same progress, so getMatrix and the opacity getters
     * then read values for that progress.
     */
    public void setProgress(float progress) {
        if (opacity != null) {
            opacity.setProgress(progress);
        }
        if (startOpacity != null) {
            startOpacity.setProgress(progress);
        }
        if (endOpacity != null) {
            endOpacity.setProgress(progress);
        }
        if (anchorPoint != null) {
            anchorPoint.setProgress(progress);
        }
        if (position != null) {
            position.setProgress(progress);
        }
        if (scale != null) {
            scale.setProgress(progress);
        }
        if (rotation != null) {
            rotation.setProgress(progress);
        }
        if (skew != null) {
            skew.setProgress(progress);
        }
        if (skewAxis != null) {
            skewAxis.setProgress(progress);
        }
    }
}
