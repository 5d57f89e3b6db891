/*
 * Provides a property value that comes from a ValueCallback rather than from keyframes. It fills
 * slots that had no animation of their own, with the stored value passed to the callback as both
 * start and end value.
 */
package app.lottie;

import value.Keyframe;
import value.ValueCallback;

import java.util.Collections;

public class StaticValueAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    /**
     * Null when the one-argument constructor is used.
     */
    private final A value;

    public StaticValueAnimation(ValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticValueAnimation(ValueCallback<A> valueCallback, A value) {
        // The keyframe list is empty, so there is nothing to interpolate; every value comes from
        // the callback.
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(valueCallback);
        this.value = value;
    }

    @Override
    public void setProgress(float progress) {
        // Only stores the progress; with no keyframes there is nothing else to update.
        this.progress = progress;
    }

    @Override
    float getStartProgress() {
        return 1;
    }


    @Override public A getValue() {
        // The fixed value is passed as both start and end, and the linear keyframe progress is
        // passed for all three progress arguments.
        return valueCallback.getValue(
                0,
                0f,
                value,
                value,
                getLinearCurrentKeyframeProgress(),
                getLinearCurrentKeyframeProgress(),
                getLinearCurrentKeyframeProgress()
        );
    }

    @Override A getValueInternal(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    /**
     * Cancels only when a callback is set.
     */
    @Override public void cancelAnimation() {
        if (this.valueCallback != null) {
            super.cancelAnimation();
        }
    }
}
