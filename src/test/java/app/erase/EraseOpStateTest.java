/*
 * Tests the erase history singleton: undo, redo, clear, the three flags and the listener's change
 * count, and how translate and scale move both kept and undone strokes.
 */
package app.erase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import model.WipeStroke;

@RunWith(RobolectricTestRunner.class)
public class EraseOpStateTest {
    private final EraseOpState state = EraseOpState.Companion.getInstance();
    private int changes;

    @Before
    public void setUp() {
        // The state is a shared singleton, so each test first clears it with no listener attached
        // and then counts changes from a clean start.
        state.setListener(null);
        state.clear();
        state.setListener(() -> changes++);
    }

    private WipeStroke stroke(float x) {
        // Each stroke is a vertical segment at the given x from y 0 to 10, with width 10 and zoom
        // 1; the list is mutable so points can be added later.
        return new WipeStroke(new ArrayList<>(Arrays.asList(new PointF(x, 0), new PointF(x, 10))), 10f, 1f);
    }

    private void assertFlags(boolean cancel, boolean recover, boolean reset) {
        assertEquals(cancel, state.canCancel());
        assertEquals(recover, state.canRecover());
        assertEquals(reset, state.canReset());
    }

    @Test
    public void undoRedoAndResetMoveStrokesAndFlags() {
        assertFlags(false, false, false);
        WipeStroke a = stroke(1), b = stroke(2);
        state.addStroke(a);
        state.addStroke(b);
        assertFlags(true, false, true);

        state.undo();
        assertEquals(Arrays.asList(a), state.getStrokes());
        assertFlags(true, true, true);
        // A further undo with nothing left to undo does not fail, and the undone strokes can still
        // be redone.
        state.undo();
        state.undo();
        assertFlags(false, true, false);

        state.redo();
        assertEquals(Arrays.asList(a), state.getStrokes());
        // A new stroke drops what could still be redone.
        state.addStroke(b);
        assertFlags(true, false, true);

        state.undo();
        state.clear();
        assertTrue(state.getStrokes().isEmpty());
        assertFlags(false, false, false);
        // Nine calls follow setUp but only eight changes are expected, so one of those calls
        // reports no change.
        assertEquals(8, changes);
    }

    @Test
    public void strokesFollowTheirPointsAndTheImage() {
        WipeStroke a = stroke(1), b = stroke(2);
        state.addStroke(a);
        state.addStroke(b);
        state.undo();
        // A point added to a stroke after it was stored still shows up, because the path is
        // rebuilt from the live point list each time it is read.
        a.getPoints().add(new PointF(1, 20));

        // Moving by (10, 5) and then doubling about the origin takes a's x from 1 to 22 and its y
        // values 0, 10 and 20 to 10, 30 and 50, which gives the bounds checked below. b's point
        // (2, 10) becomes (24, 30).
        state.translate(10f, 5f);
        state.scale(2f, new PointF(0f, 0f));
        RectF bounds = new RectF();
        a.getPath().computeBounds(bounds, true);
        assertEquals(new RectF(22, 10, 22, 50), bounds);
        // The undone stroke moves too, so redo puts it back in place.
        assertEquals(new PointF(24, 30), b.getPoints().get(1));
    }
}
