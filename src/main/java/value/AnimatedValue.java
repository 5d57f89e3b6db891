package value;

/** The running mean of the values it is given. */
public class AnimatedValue {
    private float sum;
    private int count;

    public void update(float value) {
        sum += value;
        count++;
    }

    public float getMean() {
        return sum / count;
    }
}
