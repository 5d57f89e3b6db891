/*
 * Tests the line-art exporter under Robolectric. It checks the contour points found in a drawn
 * head-and-shoulders bitmap, the canvas_aod.json file written from that bitmap, and which of two
 * strokes the contour helper keeps in the first row.
 */
package aod.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import app.aod.sketch.SketchBitmapHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CanvasJsonExporterTest {

    /** White line art of a head and shoulders on a transparent ground. */
    private static Bitmap lineArt() {
        // Pixels of a fresh ARGB_8888 bitmap are fully transparent, so only the painted strokes
        // are opaque white.
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawOval(120, 80, 280, 300, paint);
        // A 180-degree sweep starting at 180 draws the top half of the oval, which spans y 330 to
        // 515 and so stays inside the 600-pixel height.
        canvas.drawArc(60, 330, 340, 700, 180, 180, false, paint);
        return bitmap;
    }

    @Test
    public void givesContourPointsAndWritesCanvasAodJson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<Point> points = new ArrayList<>();
        CanvasJsonExporter.analyzeBitmap(lineArt(), context, points);
        assertFalse(points.isEmpty());
        // Every contour point must lie on the bitmap's pixel grid, 0 to 399 across and 0 to 599
        // down; the message names any point that falls outside.
        for (Point point : points) {
            assertTrue(point.toString(), point.x >= 0 && point.x < 400 && point.y >= 0 && point.y < 600);
        }

        File dir = context.getFilesDir();
        // exportCanvasJson reports success and writes canvas_aod.json into the given directory.
        // Its points array must hold more than one entry, and the first entry must carry x, y and
        // direction.
        assertTrue(CanvasJsonExporter.exportCanvasJson(lineArt(), context, dir.getPath()));
        String json = new String(Files.readAllBytes(new File(dir, "canvas_aod.json").toPath()), StandardCharsets.UTF_8);
        JSONArray circle = new JSONObject(json).getJSONArray("points");
        assertTrue(circle.length() > 1);
        JSONObject first = circle.getJSONObject(0);
        assertTrue(first.has("x") && first.has("y") && first.has("direction"));
    }

    @Test
    public void firstRowKeepsThePointNearerTheContourMiddle() {
        // Two strokes in a contour that starts at x 100: its middle is 149, so 170 is kept.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++) {
            bitmap.setPixel(110, y, Color.WHITE);
            bitmap.setPixel(170, y, Color.WHITE);
        }
        ArrayList<Point> points = new ArrayList<>();
        // Column 110 lies 39 pixels from the middle (149) and column 170 lies 21, so the first
        // point kept has x 170.
        new SketchBitmapHelper(15).extractContourPoints(bitmap, points, new Rect(100, 0, 199, 99), 0, 0, 5);
        assertEquals(170, points.get(0).x);
    }
}
