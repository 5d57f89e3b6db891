/*
 * Finds contour points in a bitmap with a SketchBitmapHelper and serializes them as JSON.
 * computeContourPoints fills contourPoints and clipRect from an RGB_565 copy of the bitmap.
 * extractContour reuses the same clipRect, and toJson writes out the stored points.
 */
package app.portrait.aod;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import app.aod.sketch.DirectedPoint;
import app.aod.sketch.SketchBitmapHelper;

import aod.edit.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContourPointHelper {
    private int width;
    private int height;
    private final ArrayList<DirectedPoint> contourPoints = new ArrayList<DirectedPoint>();
    /**
     * Starts empty. The same instance is passed to genCirclePoints and later to
     * extractContourPoints, so the two share it.
     */
    private final Rect clipRect = new Rect(0, 0, 0, 0);
    private final SketchBitmapHelper contourDetector = new SketchBitmapHelper(15);

    public final void extractContour(Bitmap bitmap, ArrayList<Point> pointArray, float contourThreshold, float disturbedRatio, int padding) {
        contourDetector.extractContourPoints(bitmap, pointArray, clipRect, contourThreshold, disturbedRatio, padding);
    }

    /**
     * A point that fails to convert is logged and left out. The scale written with the points is
     * fixed at 1.1.
     */
    public final String toJson() {
        JSONArray jsonArray = new JSONArray();

        for (DirectedPoint contourPoint : contourPoints) {
            try {
                jsonArray.put(contourPoint.toJson());
            } catch (JSONException ex) {
                LogUtil.logError("PortraitApk--", "ContourPointHelper", "put sketch point to json array error: " + ex);
            }
        }

        JSONObject jsonObjectOut = new JSONObject();
        try {
            jsonObjectOut.put("scale", 1.1);
            jsonObjectOut.put("points", jsonArray);
        } catch (JSONException ex) {
            LogUtil.logError("PortraitApk--", "ContourPointHelper", "put value to jsonObject error: " + ex);
        }

        return jsonObjectOut.toString();
    }

    public final void computeContourPoints(Bitmap bitmap) {
        // Works on a mutable RGB_565 copy so the caller's bitmap is not touched; the copy is
        // recycled once the points are generated.
        Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, true);

        width = copy.getWidth();
        height = copy.getHeight();
        contourDetector.genCirclePoints(copy, this.contourPoints, this.clipRect);
        copy.recycle();

        LogUtil.logDebug("PortraitApk--", "ContourPointHelper", "[Canvas] contourPoints.size = " + this.contourPoints.size());
    }
}
