/*
 * Runs a ContourPointHelper over a bitmap, with sizes scaled to the current window.
 * exportCanvasJson writes the helper's JSON to canvas_aod.json in the given folder. analyzeBitmap
 * does the analysis and can be called on its own. The Intrinsics checks fail fast on null
 * arguments.
 */
package aod.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import app.portrait.aod.ContourPointHelper;

import com.oplus.portrait.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * 画布 + JSON
 * 将 bitmap 描边周围点，生成 JSON 文件
 */
public final class CanvasJsonExporter {
    /**
     * Returns false when the JSON is empty or when opening or writing the file throws. An
     * IOException from a close call in the finally block is rethrown unchecked through
     * sneakyThrow.
     */
    public final static boolean exportCanvasJson(Bitmap bitmap, Context context, String portraitTempPath) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(portraitTempPath, "portraitTempPath");
        // The point list is handed to extractContour and not read again in this method.
        ArrayList<Point> linePoints = new ArrayList<>();
        ContourPointHelper contourPointHelper = analyzeBitmap(bitmap, context, linePoints);

        String json = contourPointHelper.toJson();

        if (json.length() <= 0) {
            return false;
        }

        // Any earlier canvas_aod.json in the folder is deleted and recreated empty before writing.
        String jsonPath = portraitTempPath + "/canvas_aod.json";
        File file = new File(jsonPath);
        if (file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();

            OutputStreamWriter writer = null;
            FileOutputStream output = null;
            try {
                output = new FileOutputStream(jsonPath);
                writer = new OutputStreamWriter(output);
                writer.write(json);
            } catch (IOException e) {
                return false;
            } finally {
                if (writer != null) {
                    writer.close();
                }
                if (output != null) {
                    output.close();
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }

        return true;
    }


    public static final ContourPointHelper analyzeBitmap(Bitmap bitmap, Context context, ArrayList<Point> linePointArray) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(linePointArray, "linePointArray");

        ContourPointHelper contourPointHelper = new ContourPointHelper();
        // computeContourPoints runs on an immutable copy with the same config, while
        // extractContour receives the original bitmap.
        Bitmap preProcessBitmap = bitmap.copy(bitmap.getConfig(), false);
        int[] windowSize = WindowUtils.getWindowSize(context);
        // Both resource values are scaled from a 1080-pixel-wide baseline to the window width with
        // integer division. For example, a radius value of 10 on a 1440-wide window gives
        // 10*2*1440/1080 = 26, and an edge value of 20 gives 28800/1080 = 26, stored as 26.0f.
        int circleRadius = (context.getResources().getInteger(R.integer.aod_pic_analysis_circle_radius) * 2 * windowSize[0]) / 1080;
        float contourEdge = (context.getResources().getInteger(R.integer.aod_contour_edge) * windowSize[0] / 1080) * 1.0f;
        Intrinsics.checkNotNullExpressionValue(preProcessBitmap, "preProcessBitmap");
        contourPointHelper.computeContourPoints(preProcessBitmap);
        // The edge is turned into a fraction of window width and of window height, plus 0.05; an
        // edge of 26.0 on a 1440x3168 window gives about 0.068 and 0.058.
        contourPointHelper.extractContour(bitmap, linePointArray, contourEdge / windowSize[0] + 0.05f, contourEdge / windowSize[1] + 0.05f, circleRadius);
        return contourPointHelper;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
