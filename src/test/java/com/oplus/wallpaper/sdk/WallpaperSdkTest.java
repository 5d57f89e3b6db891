/*
 * Checks wallpaper helpers under Robolectric. It covers default wallpaper files and summed version
 * codes read from a temporary folder tree, pictorial int switches, and saving a favourite bitmap.
 * It also covers the text colour and brightness values computed over bitmap regions. A system
 * property points the environment directory at the temporary folder, and it is cleared after each
 * test.
 */
package com.oplus.wallpaper.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSdkTest {
    private static final String APPLY = "b3Bwb19waWN0b3JpYWxfYXBwbHk=";
    private static final String AUTH = "b3Bwb19jdGFfdXBkYXRlX3BpY3RvcmlhbA==";
    private static final String AUTO_PLAY = "b3Bwb19waWN0b3JpYWxfYXV0b19wbGF5";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        System.clearProperty("oplus.environment.dir");
    }

    /**
     * Makes parent folders first, then writes the text in the platform's default charset.
     */
    private File write(String path, String text) throws IOException {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    /**
     * For example, info(3, "w02", "w01") gives versionCode 3 and two items in that order.
     */
    private static String info(int version, String... names) {
        StringBuilder items = new StringBuilder();
        for (String name : names) {
            items.append("<item>").append(name).append("</item>");
        }
        return "<wallpaper><versionCode>" + version + "</versionCode><wallpaper_file_name_array>"
                + items + "</wallpaper_file_name_array></wallpaper>";
    }

    @Test
    public void madeWallpaperFolderGivesDefaultWallpaperFilesAndVersion() throws IOException {
        System.setProperty("oplus.environment.dir", folder.getRoot().getPath());
        // The company folder keeps its xml inside common; the product folder next to it.
        write("company/decouping_wallpaper/common/wallpaper_info.xml", info(2, "c01"));
        // Empty files are enough, since only their paths are compared.
        File c01 = write("company/decouping_wallpaper/common/c01.png", "");
        write("product/decouping_wallpaper/wallpaper_info.xml", info(3, "w02", "w01"));
        File w01 = write("product/decouping_wallpaper/common/w01.png", "");
        File w02 = write("product/decouping_wallpaper/common/w02.jpg", "");
        // A thumbnail beside w02 is not among the listed files.
        write("product/decouping_wallpaper/common/w02_thumb.jpg", "");

        WallpaperGetter getter = WallpaperGetter.getInstance(context);
        // Company files come first, then product files in their xml order (w02 before w01), each
        // resolved to its file with extension.
        assertEquals(Arrays.asList(c01.getAbsolutePath(), w02.getAbsolutePath(), w01.getAbsolutePath()),
                getter.getWallpaperFiles());
        // The two version codes are summed: 2 + 3 = 5.
        assertEquals(5, getter.getWallpaperVersion());
        // The same sum from the xml files alone; the custom folder keeps its xml under customize.
        write("custom/media/wallpaper/customize/wallpaper_info.xml", info(4));
        // With the custom xml added: 2 + 3 + 4 = 9.
        assertEquals(9, WallpaperFileUtils.getAllDirectoryWallpaperVersionCode());
        // No cota, custom or operator file and no live wallpaper here: the system's built-in one.
        assertNotNull(getter.getDefaultWallpaper(context));
    }

    @Test
    public void pictorialSwitchesReadBackWhatWasWritten() {
        PictorialHelper helper = PictorialHelper.getPictorialHelper(context);
        for (String key : new String[] {APPLY, AUTH, AUTO_PLAY}) {
            // Each switch reads 1 before any write and 0 after writing 0; the key is used as the
            // failure message.
            assertEquals(1, helper.getPictorialIntConfig(key));
            helper.putPictorialIntConfig(key, 0);
            assertEquals(key, 0, helper.getPictorialIntConfig(key));
        }
        // A key other than the three reads 0.
        assertEquals(0, helper.getPictorialIntConfig("other"));
    }

    @Test
    public void favoriteWallpaperIsSavedWhenThePictorialAppIsMissing() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Map<String, String> info = new HashMap<>();
        // The map also carries output: after the call, its path entry names the saved file.
        info.put("color", "-1");
        PictorialHelper.getPictorialHelper(context).setPictorialFavoriteWallpaper("", bitmap, info);

        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(info.get("path")));
        assertEquals(4, saved.getWidth());
        // The saved file keeps the size and the blue of the bottom-right pixel.
        assertEquals(Color.BLUE, saved.getPixel(3, 2));
    }

    @Test
    public void textColourAndBrightnessFollowTheRegion() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // With 100 pixels per row: rows 0 to 49 are grey 32, rows 50 to 79 grey 240, and rows 80
        // to 99 yellow (250,250,40).
        int[] pixels = new int[100 * 100];
        Arrays.fill(pixels, 0, 5000, Color.rgb(32, 32, 32));
        Arrays.fill(pixels, 5000, 8000, Color.rgb(240, 240, 240));
        Arrays.fill(pixels, 8000, 10000, Color.rgb(250, 250, 40));
        bitmap.setPixels(pixels, 0, 100, 0, 0, 100, 100);

        Rect dark = new Rect(0, 0, 100, 50);
        Rect light = new Rect(0, 50, 100, 80);
        assertEquals(ImageProcess.WHITE, ImageProcess.calculateTextColor(bitmap, dark, 0));
        assertEquals(ImageProcess.BLACK, ImageProcess.calculateTextColor(bitmap, light, 0));
        // Red and green above 180, but the sum under 600: still white.
        assertEquals(ImageProcess.WHITE, ImageProcess.calculateTextColor(bitmap, new Rect(0, 80, 100, 100), 0));
        // This rect runs past the 100-wide bitmap to x=150 and spans the light and yellow bands;
        // the result is still white.
        assertEquals(ImageProcess.WHITE, ImageProcess.calculateTextColor(bitmap, new Rect(50, 50, 150, 100), 0));

        // A uniform area's brightness equals its grey level. The second call reads as x 10, y 50,
        // 20 wide and 30 high, inside the 240 band.
        assertArrayEquals(new int[] {32, 240},
                new int[] {ImageProcess.getBitmapBrightnessValue(bitmap, 0, 0, 100, 50),
                        ImageProcess.getBitmapBrightnessValue(bitmap, 10, 50, 20, 30)});
        int whole = ImageProcess.getBitmapBrightnessValue(bitmap);
        // The whole bitmap mixes bands, so its value lies strictly between the two greys.
        assertTrue(String.valueOf(whole), whole > 32 && whole < 240);
        // The same pixels as an int[] after an offset, from row 50 down to the last row.
        int[] array = new int[3 + pixels.length];
        System.arraycopy(pixels, 0, array, 3, pixels.length);
        // The array call skips three leading entries and uses a stride of 100. The bitmap call's
        // height of 50 reaches row 99, the last row, the same span.
        assertEquals(ImageProcess.getBitmapBrightnessValue(bitmap, 10, 50, 20, 50),
                ImageProcess.getBitmapBrightnessValue(array, pixels.length, 3, 100, 10, 50, 20));
    }
}
