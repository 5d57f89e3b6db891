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
     * Copies an asset into dstPath/fileName, overwriting any existing file. Returns false for an
     * empty dstPath or any IOException; once the data is flushed, a failure while closing still
     * counts as success.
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
            File dstFile = new File(dstPath, fileName);
            assets = context.getAssets();
            inputStream = assets.open(filePath);
            fileOutputStream = new FileOutputStream(dstFile);
            // Copies in 1 KB chunks until read reports end of stream with -1.
            byte[] bArr = new byte[1024];
            while (true) {
                int length = inputStream.read(bArr);
                if (length == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, length);
            }
            fileOutputStream.flush();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                fileOutputStream.close();
                return true;
            } catch (IOException e2) {
                e2.printStackTrace();
                return true;
            }
        } catch (IOException e3) {
            LogUtil.logDebug("PortraitApk--", "AodFileUtils", "copyAssetsSingleFile() exception-->" + e3.toString());
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            return false;
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Returns files/aod, creating it if needed, or null when the directory cannot be created.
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
     * Returns files/aod/portrait, or null when mkdirs fails.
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
     * Returns files/aod/portrait/layout. Unlike its siblings, a failed mkdirs falls back to the
     * app's files directory instead of null.
     */
    public static String getPortraitTempPath(Context context) {
        String portraitFolderPath2 = getPortraitFolderPath(context) + File.separator + "layout";
        File file = new File(portraitFolderPath2);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.logDebug("PortraitApk--", "AodFileUtils", "getPortraitTempPath() mkdirs failed."
                    + "file path-->" + file.getAbsolutePath());
            portraitFolderPath2 = context.getFilesDir().getAbsolutePath();
        }
        return portraitFolderPath2;
    }

    /**
     * Returns files/aod/portrait/thumbnailPics, or null when the directory cannot be created.
     */
    public static String getThumbnailFolderPath(Context context) {
        String portraitFolderPath = getPortraitFolderPath(context) + File.separator + "thumbnailPics";
        File file = new File(portraitFolderPath);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.logDebug("PortraitApk--", "AodFileUtils", "getPortraitThumbnailPath portrait mkdirs failed."
                    + "file path-->" + file.getAbsolutePath());
            portraitFolderPath = null;
        }
        return portraitFolderPath;
    }

    /**
     * Returns files/aod/portrait.zip as a fresh empty file, deleting any earlier archive first. If
     * creation fails, the app's files directory path is returned instead.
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
     * Saves as PNG and leaves the bitmap usable for the caller.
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
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e2) {
            LogUtil.logDebug("PortraitApk--", "AodFileUtils", "saveBitmap(), e=" + e2.toString());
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
