package aod.edit;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AodZipUtils {
    /**
     * Zips srcPath into dstFileName and returns a content URI for the archive, or null when
     * zipping fails or the archive is missing. The class lock serializes calls to this method.
     */
    public static Uri migrateData(Context context, String srcPath, String dstFileName) {
        synchronized (AodZipUtils.class) {
            Uri uri = null;
            LogUtil.logInfo("PortraitApk--", "AodZipUtils", "migration start...");
            if (zipFiles(srcPath, dstFileName)) {
                uri = publishZipUri(context, dstFileName);
            } else {
                LogUtil.logWarning("PortraitApk--", "AodZipUtils", "data migration failed");
            }
            return uri;
        }
    }

    private static Uri publishZipUri(Context context, String dstFileName) {
        File zipFile = new File(dstFileName);
        if (zipFile.exists()) {
            // The authority has to match a provider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, "com.oplus.portrait.fileprovider", zipFile);
        }
        LogUtil.logWarning("PortraitApk--", "AodZipUtils", "publish file failed");
        return null;
    }

    /**
     * A single file is stored at the archive root. For a directory, its children are stored
     * without the directory's own name as a prefix. Returns true even when some entries fail, or
     * when the directory cannot be listed and the archive stays empty.
     */
    public static boolean zipFiles(String src, String dst) {
        if (src == null || dst == null) {
            LogUtil.logWarning("PortraitApk--", "AodZipUtils", "zip file not exit");
            return false;
        }
        ZipOutputStream zipOutputStream = null;
        try {
            try {
                // Opening the output truncates any existing file at dst.
                ZipOutputStream zipOutputStream2 = new ZipOutputStream(new FileOutputStream(new File(dst)));
                zipOutputStream = zipOutputStream2;
                File srcFile = new File(src);
                if (srcFile.isFile()) {
                    zipFile(zipOutputStream2, srcFile);
                } else {
                    File[] files = srcFile.listFiles();
                    if (files == null) {
                        LogUtil.logWarning("PortraitApk--", "AodZipUtils", "zip entries is null.");
                    } else {
                        for (File file : files) {
                            zipFile(zipOutputStream2, file);
                        }
                    }
                }
                try {
                    zipOutputStream2.close();
                    return true;
                } catch (IOException e) {
                    LogUtil.logWarning("PortraitApk--", "AodZipUtils", "output stream close failed ex: " + e);
                    // A failed close still reports success.
                    return true;
                }
            } catch (IOException e2) {
                LogUtil.logWarning("PortraitApk--", "AodZipUtils", "zip file wrong ex: " + e2);
                if (zipOutputStream != null) {
                    try {
                        zipOutputStream.close();
                    } catch (IOException e3) {
                        LogUtil.logWarning("PortraitApk--", "AodZipUtils", "output stream close failed ex: " + e3);
                    }
                }
                return false;
            }
        } catch (Throwable th) {
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException e4) {
                    LogUtil.logWarning("PortraitApk--", "AodZipUtils", "output stream close failed ex: " + e4);
                }
            }
            throw th;
        }
    }

    /**
     * Entry names start with the file's own name, relative to its parent.
     */
    private static void zipFile(ZipOutputStream out, File file) {
        zipFileOrDirectory(out, file, "");
    }

    /**
     * str is the entry-name prefix built so far and ends in a separator. Example: directory a
     * holding b/c.png yields entry a/b/c.png. Empty directories produce no entry. IOExceptions are
     * logged and swallowed, so one bad file does not stop the rest.
     */
    private static void zipFileOrDirectory(ZipOutputStream zipOutputStream,
                                           File file, String str) {
        FileInputStream fileInputStream2 = null;
        try {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles == null) {
                    LogUtil.logWarning("PortraitApk--", "AodZipUtils",
                            "zipFileOrDirectory entries is null.");
                } else {
                    for (File zipFile : listFiles) {
                        zipFileOrDirectory(zipOutputStream, zipFile,
                                str + file.getName() + File.separator);
                    }
                }
            } else {
                // Uses a 4 KB buffer and writes only the bytes actually read.
                byte[] bArr = new byte[4096];
                fileInputStream2 = new FileInputStream(file);
                ZipEntry zipEntry = new ZipEntry(str + file.getName());
                zipOutputStream.putNextEntry(zipEntry);
                while (true) {
                    int read = fileInputStream2.read(bArr);
                    if (read == -1) {
                        break;
                    } else {
                        zipOutputStream.write(bArr, 0, read);
                    }
                }
                zipOutputStream.closeEntry();
            }
        } catch (IOException e) {
            LogUtil.logWarning("PortraitApk--", "AodZipUtils", "zip file or directory failed ex: " + e);
            if (fileInputStream2 != null) {
                try {
                    fileInputStream2.close();
                    return;
                } catch (IOException e2) {
                    LogUtil.logWarning("PortraitApk--", "AodZipUtils",
                            "input stream close failed ex: " + e2);
                    return;
                }
            } else {
                return;
            }
        } catch (Throwable th) {
            if (fileInputStream2 != null) {
                try {
                    fileInputStream2.close();
                } catch (IOException e3) {
                    LogUtil.logWarning("PortraitApk--", "AodZipUtils",
                            "input stream close failed ex: " + e3);
                }
            }
            throw th;
        }
        // The normal path closes the input here; the error paths have already closed it.
        if (fileInputStream2 != null) {
            try {
                fileInputStream2.close();
            } catch (IOException e4) {
                LogUtil.logWarning("PortraitApk--", "AodZipUtils", "input stream close failed ex: " + e4);
            }
        }
    }
}
