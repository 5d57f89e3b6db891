package value;

/** Gives an animation's value in place of its keyframes. */
public interface ValueCallback<T> {
    T getValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
               float interpolatedKeyframeProgress, float overallProgress);
}
