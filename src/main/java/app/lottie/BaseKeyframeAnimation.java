package app.lottie;

import java.util.ArrayList;
import java.util.List;

import value.Keyframe;
import value.ValueCallback;

/**
 * A value animated over keyframes that share the progress range 0 to 1 evenly, each holding its
 * value over its share. A value callback, once set, gives the value instead.
 */
public class BaseKeyframeAnimation<K, A> {
    public interface AnimationListener {
        void onValueChanged();
    }

    private final List<? extends Keyframe<K>> keyframes;
    private final List<AnimationListener> listeners = new ArrayList<>();
    protected float progress = 0f;
    protected ValueCallback<A> valueCallback;

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setValueCallback(ValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
    }

    /** Keeps progress between getStartProgress() and 1; listeners hear of each change. */
    public void setProgress(float progress) {
        progress = Math.max(getStartProgress(), Math.min(1f, progress));
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        for (AnimationListener listener : listeners) {
            listener.onValueChanged();
        }
    }

    float getStartProgress() {
        return 0f;
    }

    /** Goes back to the start. */
    public void cancelAnimation() {
        setProgress(getStartProgress());
    }

    /** How far progress is into the current keyframe's share, from 0 to 1. */
    float getLinearCurrentKeyframeProgress() {
        int count = Math.max(keyframes.size(), 1);
        return progress * count - Math.min((int) (progress * count), count - 1);
    }

    public A getValue() {
        float keyframeProgress = getLinearCurrentKeyframeProgress();
        int index = Math.min((int) (progress * keyframes.size()), keyframes.size() - 1);
        A value = getValueInternal(keyframes.get(index), keyframeProgress);
        if (valueCallback == null) {
            return value;
        }
        return valueCallback.getValue(0, 0f, value, value, keyframeProgress, keyframeProgress, progress);
    }

    @SuppressWarnings("unchecked")
    A getValueInternal(Keyframe<K> keyframe, float keyframeProgress) {
        return (A) keyframe.value;
    }
}
