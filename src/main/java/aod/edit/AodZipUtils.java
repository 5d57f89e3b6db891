/*
 * Packs a file or folder into a zip archive and exposes the archive to other apps as a
 * FileProvider content URI. migrateData runs the two steps in order under a class-wide lock and
 * returns the URI, or null when zipping fails or the archive is missing. zipFiles opens the
 * archive, walks the source, and hands each item to the recursive zipFileOrDirectory, which adds
 * one entry per regular file. Per-file errors are logged and skipped, so a true result does not
 * mean every file was added.
 */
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
     * srcPath is the file or folder to pack and dstFileName the full path of the archive to write.
     * The URI is only built after zipFiles reports success.
     */
    public static Uri migrateData(Context context, String srcPath, String dstFileName) {
        // The class lock makes concurrent migrations run one after another, so their archive
        // writes never interleave.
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

    /**
     * getUriForFile needs the authority to match a FileProvider declared for the app, and the file
     * must sit under one of that provider's configured paths; otherwise it throws
     * IllegalArgumentException. A missing archive yields null.
     */
    private static Uri publishZipUri(Context context, String dstFileName) {
        File zipFile = new File(dstFileName);
        if (zipFile.exists()) {
            return FileProvider.getUriForFile(context, "com.oplus.portrait.fileprovider", zipFile);
        }
        LogUtil.logWarning("PortraitApk--", "AodZipUtils", "publish file failed");
        return null;
    }

    /**
     * Writes the archive at dst and returns false on a null argument or an IOException while
     * opening it. A single source file becomes one entry named after the file. For a source
     * folder, the children become entries without the folder's own name: folder d holding x.png
     * and sub/y.png gives entries x.png and sub/y.png.
     */
    public static boolean zipFiles(String src, String dst) {
        if (src == null || dst == null) {
            LogUtil.logWarning("PortraitApk--", "AodZipUtils", "zip file not exit");
            return false;
        }
        ZipOutputStream zipOutputStream = null;
        try {
            try {
                // Opening the output creates or truncates dst; a missing parent folder throws
                // FileNotFoundException into the false branch.
                zipOutputStream = new ZipOutputStream(new FileOutputStream(new File(dst)));
                File srcFile = new File(src);
                if (srcFile.isFile()) {
                    zipFile(zipOutputStream, srcFile);
                } else {
                    // listFiles returns null when src is not a directory or cannot be read. The
                    // archive is then closed with no entries and the method still returns true.
                    File[] files = srcFile.listFiles();
                    if (files == null) {
                        LogUtil.logWarning("PortraitApk--", "AodZipUtils", "zip entries is null.");
                    } else {
                        // Each top-level child starts with an empty prefix, which is why the
                        // source folder's own name is left out of entry names.
                        for (File file : files) {
                            zipFile(zipOutputStream, file);
                        }
                    }
                }
                try {
                    zipOutputStream.close();
                    return true;
                } catch (IOException e) {
                    LogUtil.logWarning("PortraitApk--", "AodZipUtils", "output stream close failed ex: " + e);
                    return true;
                }
            } catch (IOException e) {
                LogUtil.logWarning("PortraitApk--", "AodZipUtils", "zip file wrong ex: " + e);
                if (zipOutputStream != null) {
                    try {
                        zipOutputStream.close();
                    } catch (IOException closeException) {
                        LogUtil.logWarning("PortraitApk--", "AodZipUtils", "output stream close failed ex: " + closeException);
                    }
                }
                return false;
            }
        } catch (Throwable th) {
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException closeException) {
                    LogUtil.logWarning("PortraitApk--", "AodZipUtils", "output stream close failed ex: " + closeException);
                }
            }
            throw th;
        }
    }

    /**
     * Starts the recursion at the archive root with an empty entry prefix.
     */
    private static void zipFile(ZipOutputStream out, File file) {
        zipFileOrDirectory(out, file, "");
    }

    /**
     * entryPrefix is the entry-name prefix built so far and ends in a separator. Example: directory a
     * holding b/c.png yields entry a/b/c.png. Empty directories produce no entry. IOExceptions are
     * logged and swallowed, so one bad file does not stop the rest.
     */
    private static void zipFileOrDirectory(ZipOutputStream zipOutputStream,
                                           File file, String entryPrefix) {
        FileInputStream fileInputStream = null;
        try {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles == null) {
                    LogUtil.logWarning("PortraitApk--", "AodZipUtils",
                            "zipFileOrDirectory entries is null.");
                } else {
                    for (File zipFile : listFiles) {
                        zipFileOrDirectory(zipOutputStream, zipFile,
                                entryPrefix + file.getName() + File.separator);
                    }
                }
            } else {
                // putNextEntry must come before the writes and closeEntry after them, so the
                // copied bytes belong to this entry; data is copied in 4096-byte chunks.
                byte[] buffer = new byte[4096];
                fileInputStream = new FileInputStream(file);
                ZipEntry zipEntry = new ZipEntry(entryPrefix + file.getName());
                zipOutputStream.putNextEntry(zipEntry);
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    } else {
                        zipOutputStream.write(buffer, 0, read);
                    }
                }
                zipOutputStream.closeEntry();
            }
        } catch (IOException e) {
            LogUtil.logWarning("PortraitApk--", "AodZipUtils", "zip file or directory failed ex: " + e);
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                    return;
                } catch (IOException closeException) {
                    LogUtil.logWarning("PortraitApk--", "AodZipUtils",
                            "input stream close failed ex: " + closeException);
                    return;
                }
            } else {
                return;
            }
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeException) {
                    LogUtil.logWarning("PortraitApk--", "AodZipUtils",
                            "input stream close failed ex: " + closeException);
                }
            }
            throw th;
        }
        // Reached after a finished file copy or a directory walk; only the file branch opened an
        // input stream that needs closing here.
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException closeException) {
                LogUtil.logWarning("PortraitApk--", "AodZipUtils", "input stream close failed ex: " + closeException);
            }
        }
    }
}
