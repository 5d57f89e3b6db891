/*
 * Helpers for an app-private folder tree under getFilesDir(): aod, aod/portrait,
 * aod/portrait/layout, aod/portrait/thumbnailPics and the archive aod/portrait.zip. Each path
 * getter builds its path on top of a parent getter and creates the directory on demand. When
 * creation fails, a getter returns null or a fallback. The same class also copies one asset into a
 * folder and saves bitmaps as PNG files. Failures are logged through LogUtil and reported as a
 * false result instead of being thrown.
 */
package aod.edit;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AodFileUtils {
    /**
     * Copies the asset at filePath (a path relative to the assets root) to dstPath/fileName and
     * returns whether the copy succeeded. It returns false when dstPath is null or empty, or when
     * any IOException occurs, such as a missing asset or an unwritable destination. Both streams
     * are closed on every path.
     */
    public static boolean copyAssetsFile(Context context, String filePath, String dstPath, String fileName) {
        AssetManager assets;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            if (TextUtils.isEmpty(dstPath)) {
                LogUtil.logDebug("PortraitApk--", "AodFileUtils", "copyAssetsSingleFile()-->dstPath is emnpt.");
                return false;
            }
            // FileOutputStream truncates an existing file with this name, so the copy overwrites
            // it.
            File dstFile = new File(dstPath, fileName);
            assets = context.getAssets();
            // open throws FileNotFoundException, an IOException, when filePath names no asset, and
            // that lands in the false branch below.
            inputStream = assets.open(filePath);
            fileOutputStream = new FileOutputStream(dstFile);
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of stream; e.g. a 2500-byte
            // asset takes reads of 1024, 1024 and 452 bytes.
            while (true) {
                int length = inputStream.read(buffer);
                if (length == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, length);
            }
            fileOutputStream.flush();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The data is already flushed at this point, so a failure while closing the output is
            // only printed and the result stays true.
            try {
                fileOutputStream.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return true;
            }
        } catch (IOException e) {
            LogUtil.logDebug("PortraitApk--", "AodFileUtils", "copyAssetsSingleFile() exception-->" + e.toString());
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            return false;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Returns <filesDir>/aod, creating it and any missing parents on first use. It returns null
     * only when the path is absent and mkdirs fails. The exists check skips creation on later
     * calls.
     */
    public static String getAodFolderPath(Context context) {
        String aodFolderPath = context.getFilesDir().getAbsolutePath() + File.separator + "aod";
        File file = new File(aodFolderPath);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.logDebug("PortraitApk--", "AodFileUtils", "getCacheFolderPath mkdirs failed."
                    + "file path-->" + file.getAbsolutePath());
            aodFolderPath = null;
        }
        return aodFolderPath;
    }

    /**
     * Builds <filesDir>/aod/portrait on top of getAodFolderPath and creates it on demand,
     * returning null when creation fails.
     */
    public static String getPortraitFolderPath(Context context) {
        String portraitPath = getAodFolderPath(context) + File.separator + "portrait";
        File file = new File(portraitPath);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.logDebug("PortraitApk--", "AodFileUtils", "getPortraitFolderPath portrait mkdirs failed."
                    + "file path-->" + file.getAbsolutePath());
            portraitPath = null;
        }
        return portraitPath;
    }

    /**
     * Returns <filesDir>/aod/portrait/layout, created on demand. Unlike its siblings, it falls
     * back to the files directory itself when mkdirs fails, so it never returns null.
     */
    public static String getPortraitTempPath(Context context) {
        String layoutFolderPath = getPortraitFolderPath(context) + File.separator + "layout";
        File file = new File(layoutFolderPath);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.logDebug("PortraitApk--", "AodFileUtils", "getPortraitTempPath() mkdirs failed."
                    + "file path-->" + file.getAbsolutePath());
            layoutFolderPath = context.getFilesDir().getAbsolutePath();
        }
        return layoutFolderPath;
    }

    /**
     * Returns <filesDir>/aod/portrait/thumbnailPics, created on demand, or null when it cannot be
     * created.
     */
    public static String getThumbnailFolderPath(Context context) {
        String thumbnailFolderPath = getPortraitFolderPath(context) + File.separator + "thumbnailPics";
        File file = new File(thumbnailFolderPath);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.logDebug("PortraitApk--", "AodFileUtils", "getPortraitThumbnailPath portrait mkdirs failed."
                    + "file path-->" + file.getAbsolutePath());
            thumbnailFolderPath = null;
        }
        return thumbnailFolderPath;
    }

    /**
     * Each call deletes any existing <filesDir>/aod/portrait.zip and creates an empty file in its
     * place, so a previous archive is lost. If createNewFile throws, the path of the files
     * directory is returned instead.
     */
    public static String getZipFilePath(Context context) {
        String zipFilePath = getAodFolderPath(context) + File.separator + "portrait.zip";
        File file = new File(zipFilePath);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            LogUtil.logDebug("PortraitApk--", "AodFileUtils", "getZipFilePath() create file failed");
            zipFilePath = context.getFilesDir().getAbsolutePath();
        }
        return zipFilePath;
    }

    /**
     * Saves without recycling, so the caller keeps ownership of the bitmap.
     */
    public static boolean saveBitmap(Bitmap bitmap, String savePath) {
        return saveBitmap(bitmap, savePath, false);
    }

    /**
     * Writes the bitmap to savePath as PNG, overwriting it. When recycle is true the bitmap is recycled
     * on every exit path, so the caller must not draw it afterwards.
     */
    public static boolean saveBitmap(Bitmap bitmap, String savePath, boolean recycle) {
        if (bitmap == null || TextUtils.isEmpty(savePath)) {
            LogUtil.logDebug("PortraitApk--", "AodFileUtils", "saveBitmap(), bitmap null.");
            return false;
        }
        boolean result = false;
        File file = new File(savePath);
        FileOutputStream fileOutputStream = null;
        try {
            // FileOutputStream truncates an existing file, or throws FileNotFoundException when
            // the parent folder is missing, which the Exception branch logs.
            fileOutputStream = new FileOutputStream(file);
            // The quality value 100 has no effect for PNG, which is lossless.
            // A failed compress or an exception leaves result false.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                fileOutputStream.flush();
                result = true;
            }
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Recycling happens only after the stream is closed, and the isRecycled check skips a
            // bitmap that is already recycled.
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            LogUtil.logDebug("PortraitApk--", "AodFileUtils", "saveBitmap(), e=" + e.toString());
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            throw th;
        }
        return result;
    }
}
