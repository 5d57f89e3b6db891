/*
 * Tests the blur helper's face detection and background blur on a synthetic photo of 2 px stripes:
 * black and white outside a face rectangle, two skin tones inside it. One helper draws the photo.
 * Another measures the largest green-channel step along a row, which serves as edge strength
 * before and after blurring. The helper is initialised with the application before each test.
 */
package app.portrait.aod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.beldatec.faceapi.model.FaceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AodBlurHelperTest {
    /**
     * Bounds are half-open as Rect.contains reads them: x 72 to 131, y 60 to 123.
     */
    private static final Rect FACE = new Rect(72, 60, 132, 124);

    @Before
    public void setUp() {
        AodBlurHelper.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    /** Black and white 2 px stripes, with a face of two skin tones in 2 px stripes inside FACE. */
    private static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // x / 2 % 2 flips every 2 px: x 0 and 1 are even, 2 and 3 odd, so neighbours
                // across a stripe edge differ fully.
                boolean odd = x / 2 % 2 == 1;
                int background = odd ? Color.WHITE : Color.BLACK;
                int skin = odd ? Color.rgb(180, 120, 80) : Color.rgb(224, 172, 105);
                bitmap.setPixel(x, y, FACE.contains(x, y) ? skin : background);
            }
        }
        return bitmap;
    }

    /** The largest luma step between neighbours along row y from x0 to x1. */
    private static int maxStep(Bitmap bitmap, int y, int x0, int x1) {
        int max = 0;
        for (int x = x0; x < x1; x++) {
            int a = bitmap.getPixel(x, y);
            int b = bitmap.getPixel(x + 1, y);
            // Only green is compared: black to white steps 255, and the two skin tones step 52
            // (172 less 120).
            max = Math.max(max, Math.abs(Color.green(a) - Color.green(b)));
        }
        return max;
    }

    @Test
    public void detectsOneFaceAtTheSkinPatchAndNoneOnAPlainPhoto() {
        FaceInfo[] faces = AodBlurHelper.INSTANCE.detectFaces(photo());
        assertEquals(1, faces.length);
        // The detected rectangle must equal FACE exactly.
        assertEquals(FACE, faces[0].faceRect);

        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.GRAY);
        assertEquals(0, AodBlurHelper.INSTANCE.detectFaces(plain).length);
    }

    @Test
    public void blurBitmapBlursTheBackgroundAndKeepsTheFace() {
        Bitmap photo = photo();
        // Row 20 lies above FACE, so the unblurred stripes step the full 255 there.
        assertEquals(255, maxStep(photo, 20, 10, 60));

        Bitmap blurred = AodBlurHelper.INSTANCE.getBlurBitmap(RuntimeEnvironment.getApplication(), photo, "mask.png");

        assertNotNull(blurred);
        assertEquals(200, blurred.getWidth());
        // The background row must drop below 30, while row 90 inside the face keeps steps above
        // 30, near its 52.
        assertTrue(maxStep(blurred, 20, 10, 60) < 30);
        assertTrue(maxStep(blurred, 90, 80, 120) > 30);
        int skin = blurred.getPixel(81, 90);
        // At (81, 90), 81 / 2 % 2 is 0, so this is the lighter tone (224, 172, 105), expected
        // within 20 per channel.
        assertTrue(Math.abs(Color.red(skin) - 224) < 20 && Math.abs(Color.green(skin) - 172) < 20);
    }
}
