/*
 * A keyframe animation over Float values; getFloatValue returns the inherited getValue unboxed.
 */
package app.lottie;

import java.util.List;

import value.Keyframe;

public class KeyframeAnimation extends BaseKeyframeAnimation<Float, Float> {
    public KeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    public float getFloatValue() {
        return getValue();
    }
}
