package value;

/** A value held over one keyframe's share of an animation. */
public class Keyframe<T> {
    public final T value;

    public Keyframe(T value) {
        this.value = value;
    }
}
