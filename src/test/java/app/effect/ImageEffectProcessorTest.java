/*
 * Tests the effect processor singleton and the style config under Robolectric. Line processing and
 * vector extraction give null because the licence is refused here, and the test checks how a
 * style's fields turn into a file name and into the getters the engine reads.
 */
package app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.portrait.aod.LineFileUtil;
import app.portrait.model.AodStyleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageEffectProcessorTest {

    @Test
    public void lineArtGivesNullBecauseTheLicenceIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        ImageEffectProcessor processor = ImageEffectProcessor.Companion.getInstance();
        // Companion.getInstance and the lazy holder must give the very same object.
        assertSame(processor, ImageEffectProcessor.getInstanceLazy().getValue());
        // The licence is given as an assets:/ path, and initEnv runs after init.
        processor.init(context, "assets:/line_engine.lic");
        processor.initEnv();

        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        assertNull(processor.processLine(photo, 80, 0));
        assertNull(processor.extractVector(photo, -0.6f));
    }

    @Test
    public void aStyleWrittenAsTheAdaptersWriteItIsReadBackByTheFileNameAndTheEngine() {
        Context context = RuntimeEnvironment.getApplication();
        String dir = context.getFilesDir().getAbsolutePath() + "/line_temp/";
        AodStyleConfig style = new AodStyleConfig();
        // The palette: a preset gradient at index 2, then the line style page and the vectors.
        style.setStartColor(Color.RED);
        style.setEndColor(Color.BLUE);
        style.setColorType(0);
        style.setColorIndex(2);
        style.setLineStyle(3);
        style.setVectorPath("{\"lines\":[]}");

        // With a preset colour, the file name is Color, then the colour index, then Style and the
        // line style, under files/line_temp: index 2 and style 3 give Color2Style3.jpg.
        assertEquals(dir + "Color2Style3.jpg", LineFileUtil.INSTANCE.buildFilePath(context, style));
        // Colour type 0 reads as lite mode. The start colour reads back as the glyph colour, the
        // end colour as the background colour, and the vector path as the vector description.
        assertTrue(style.isLiteMode());
        assertEquals(Color.RED, style.getGlyphColor());
        assertEquals(Color.BLUE, style.getBackgroundColor());
        assertEquals("{\"lines\":[]}", style.getVectorDesc());
        // The vectors reach the engine's first step (a missing one would throw), which the
        // refused licence ends in null.
        assertNull(ImageEffectProcessor.Companion.getInstance().renderStyled(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), style));

        // The custom colour item, after the nine presets.
        style.setCustomColor(0xFF00FF00);
        style.setColorIndex(9);
        style.setColorType(1);
        // With colour type 1 the name starts with the custom colour as eight hex digits
        // (0xFF00FF00 becomes ff00ff00). Lite mode is then off, and the custom colour becomes the
        // curve colour.
        assertEquals(dir + "ff00ff00Style3.jpg", LineFileUtil.INSTANCE.buildFilePath(context, style));
        assertEquals(false, style.isLiteMode());
        assertEquals(0xFF00FF00, style.getCurveColor());
    }
}
