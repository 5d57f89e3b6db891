/*
 * Checks that ProgressTracker records progress only after it is enabled and keeps a running mean
 * per key, read through reflection from its private progressByKey map.
 */
package app.aod.progress;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

import value.AnimatedValue;

public class ProgressTrackerTest {
    @Test
    public void keepsTheMeanOfEachLayerOnlyWhileEnabled() throws Exception {
        ProgressTracker tracker = new ProgressTracker();
        // This value is given before setEnabled(true), so it is not counted. Only 2 and 4 are,
        // giving a mean of 3 for this key.
        tracker.setProgress("layer", 9f);
        tracker.setEnabled(true);
        tracker.setProgress("layer", 2f);
        tracker.setProgress("layer", 4f);
        tracker.setProgress("other", 1f);

        Field field = ProgressTracker.class.getDeclaredField("progressByKey");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, AnimatedValue> means = (Map<String, AnimatedValue>) field.get(tracker);
        assertEquals(3f, means.get("layer").getMean(), 0f);
        assertEquals(1f, means.get("other").getMean(), 0f);
    }
}
