/*
 * Checks that a transform built from held values turns anchor, scale, position and keyframed
 * rotation into one matrix, and that value callbacks override properties present in the definition
 * as well as absent ones. One helper wraps a value in a single-keyframe animation, another maps a
 * point through the current matrix. The single test then moves progress and adds callbacks in
 * turn, and each assertion depends on those before it.
 */
package app.lottie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import app.aod.progress.LottieProperty;

import model.AnimatableTransformDef;
import model.AnimatableValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import value.Keyframe;
import value.ScaleXY;

@RunWith(RobolectricTestRunner.class)
public class AnimatableTransformTest {
    /**
     * Holds value as the only keyframe, so the checks at progress 0.75 expect the same anchor,
     * position and scale as at progress 0.
     */
    private static <T> AnimatableValue<T, T> held(T value) {
        return () -> new BaseKeyframeAnimation<>(Collections.singletonList(new Keyframe<>(value)));
    }

    /**
     * Maps a copy of (x, y) through the current matrix, so each call reflects the progress and
     * callbacks set so far.
     */
    private static float[] map(AnimatableTransform transform, float x, float y) {
        float[] point = {x, y};
        transform.getMatrix().mapPoints(point);
        return point;
    }

    @Test
    public void matrixAndOpacityFollowTheValuesAndCallbacksOverrideThem() {
        AnimatableTransform transform = new AnimatableTransform(new AnimatableTransformDef(
                held(new PointF(5, 5)), held(new PointF(10, 20)), held(new ScaleXY(2, 2)),
                () -> new KeyframeAnimation(Arrays.asList(new Keyframe<>(0f), new Keyframe<>(90f))),
                held(60), null, null, null, null));

        // (6, 5) less the anchor is (1, 0), scaled (2, 0), then moved by the position.
        assertArrayEquals(new float[]{12, 20}, map(transform, 6, 5), 1e-4f);
        assertEquals(60, (int) transform.getOpacity().getValue());

        // The second rotation keyframe turns (2, 0) to (0, 2).
        transform.setProgress(0.75f);
        // The turned point (0, 2) plus the position (10, 20) gives (10, 22).
        assertArrayEquals(new float[]{10, 22}, map(transform, 6, 5), 1e-4f);

        assertTrue(transform.setValueCallback(LottieProperty.ROTATION, (s, e, a, b, l, i, o) -> 180f));
        // The callback replaces the keyframed 90: a half turn sends (2, 0) to (-2, 0), and the
        // position moves it to (8, 20).
        assertArrayEquals(new float[]{8, 20}, map(transform, 6, 5), 1e-4f);
        // A property the definition lacks gets its value from the callback alone.
        transform.setValueCallback(LottieProperty.TRANSFORM_START_OPACITY, (s, e, a, b, l, i, o) -> a / 2);
        assertEquals(50f, transform.getStartOpacity().getValue(), 0f);
        // So does a skew: 45 degrees shears (0, 2) to (-2, 2) before the half turn.
        assertArrayEquals(new float[]{10, 18}, map(transform, 5, 6), 1e-4f);
        assertTrue(transform.setValueCallback(LottieProperty.SKEW, (s, e, a, b, l, i, o) -> 45f));
        // The sheared (-2, 2) turned half is (2, -2), moved by (10, 20) to (12, 18).
        assertArrayEquals(new float[]{12, 18}, map(transform, 5, 6), 1e-4f);
    }
}
