package app.portrait.aod;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

public final class BlurUtil {
    private BlurUtil() {
    }

    /**
     * Whether the bitmap is light inside area (in the bitmap's pixels): the mean luminance of its
     * pixels is above half.
     */
    public static boolean isLightArea(Bitmap bitmap, RectF area) {
        Rect rect = new Rect();
        area.roundOut(rect);
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return false;
        }
        int[] pixels = new int[rect.width() * rect.height()];
        bitmap.getPixels(pixels, 0, rect.width(), rect.left, rect.top, rect.width(), rect.height());
        double sum = 0;
        for (int pixel : pixels) {
            sum += 0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel);
        }
        return sum / pixels.length > 127.5;
    }
}
