/*
 * Saves and looks up JPEG images in a line_temp folder under the app files directory, one file per
 * color and style pair. buildFilePath names the file for an AodStyleConfig, and both exists and
 * saveBitmap rely on that name. clearTempDir deletes the whole folder.
 */
package app.portrait.aod;

import android.content.Context;
import android.graphics.Bitmap;

import aod.edit.LogUtil;

import files.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.portrait.model.AodStyleConfig;

public final class LineFileUtil {

    public static final LineFileUtil INSTANCE = new LineFileUtil();

    private LineFileUtil() {
    }

    public final boolean exists(Context context, AodStyleConfig bean) {
        return (new File(buildFilePath(context, bean))).exists();
    }

    public final void clearTempDir(Context context) {
        FileUtils.deleteDirectory(new File(context.getFilesDir(), "line_temp"));
    }

    /**
     * Returns false for a null bitmap, or for any exception while creating the folder, opening the
     * file or compressing. Otherwise it returns the result of compress.
     */
    public final boolean saveBitmap(Bitmap bitmap, Context context, AodStyleConfig bean) {
        if (bitmap == null) {
            return false;
        } else {
            boolean compressed;
            FileOutputStream fos = null;

            try {
                File tempFolder = new File(context.getFilesDir(), "line_temp");
                if (!tempFolder.exists()) {
                    tempFolder.mkdirs();
                }

                File tempFile = new File(buildFilePath(context, bean));

                fos = new FileOutputStream(tempFile);
                // A quality of 100 is the highest JPEG quality setting.
                compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                LogUtil.logError("PortraitApk--", "LineFileUtil", "compressBitmap error, " + e);
                return false;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        // A failed close propagates to the caller unchanged.
                        LineFileUtil.<RuntimeException>throwUnchecked(e);
                    }
                }
            }

            return compressed;
        }
    }

    /**
     * Color indexes below 9 are named by index, and higher ones by the color value in hex.
     * Example: index 2 with style 3 gives Color2Style3.jpg, while index 9 with value 0xFF00FF00
     * and style 3 gives ff00ff00Style3.jpg.
     */
    public final String buildFilePath(Context context, AodStyleConfig bean) {
        StringBuilder builder = new StringBuilder();
        builder.append(context.getFilesDir().getAbsolutePath());
        builder.append("/line_temp/");
        if (bean.getColorIndex() < 9) {
            builder.append("Color");
            builder.append(bean.getColorIndex());
        } else {
            String hexColor = Integer.toHexString(bean.getColorValue());
            builder.append(hexColor);
        }

        builder.append("Style");
        builder.append(bean.getStyleIndex());
        builder.append(".jpg");
        return builder.toString();
    }

    /**
     * Rethrows any Throwable without declaring it as checked. The type parameter is erased, so the
     * cast is not checked at run time.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
