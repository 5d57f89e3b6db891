/*
 * Places point markers in a LinePointContainerView, moves them to new points, then draws one
 * marker to check how it looks.
 */
package com.veltatix.imageeffect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinePointContainerViewTest {
    @Test
    public void placesDrawsAndMovesMarkers() {
        LinePointContainerView container = new LinePointContainerView(RuntimeEnvironment.getApplication());
        List<Point> points = Arrays.asList(new Point(3, 4), new Point(50, 60));
        // One child per point, placed by layout margins equal to the point's coordinates.
        container.addViews(points);
        assertEquals(2, container.getChildCount());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getChildAt(1).getLayoutParams();
        assertEquals(50, params.leftMargin);
        assertEquals(60, params.topMargin);

        // Given the old and the new points, the same two children are kept and moved, not added.
        container.addViews(points, Arrays.asList(new Point(30, 40), new Point(70, 80)));
        assertEquals(2, container.getChildCount());
        // 1.5 s of looper time lets the move run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        container.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 540, 960);
        View marker = container.getChildAt(1);
        // The final place is the layout position plus translation, which gives 70 and 80 after the
        // move.
        assertEquals(70f, marker.getLeft() + marker.getTranslationX(), 0f);
        assertEquals(80f, marker.getTop() + marker.getTranslationY(), 0f);

        // A white dot at the centre of a marker, its ring half transparent.
        marker.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        marker.layout(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        marker.draw(new Canvas(bitmap));
        assertEquals(Color.WHITE, bitmap.getPixel(20, 20));
        // Eight pixels below the centre, alpha is 125 of 255.
        assertEquals(125, Color.alpha(bitmap.getPixel(20, 28)));
    }
}
