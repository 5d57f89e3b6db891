/*
 * Reads and writes three on/off settings through Utils, and saves a bitmap as a favourite
 * wallpaper for a separate app. setPictorialFavoriteWallpaper writes the bitmap to a timestamped
 * .ppic file in a shared favourites folder and records the path in the caller's map. It then sends
 * a "path:color:lastModified" record, built by generateFormatString, to that app's content
 * provider. addFavoriteWallpaperToFile keeps a line-per-record shared file instead. It drops stale
 * records and deletes the oldest photo once the app's limit is reached. A single process-wide
 * instance holds the Context used throughout.
 */
package com.oplus.wallpaper.sdk;

import android.content.ContentProviderClient;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import aod.edit.Base64Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PictorialHelper {
    private static final boolean DEBUG = LogUtils.DEBUG;
    /**
     * These constants serve both as the accepted keys and as the settings names;
     * getPictorialIntConfig and putPictorialIntConfig pass them to Utils unchanged, not decoded.
     */
    private static final String PICTORIAL_CONFIG_KEY_APPLY_SWITCH_BASE64_CODE = "b3Bwb19waWN0b3JpYWxfYXBwbHk=";
    private static final int PICTORIAL_CONFIG_KEY_APPLY_SWITCH_DEFAULT_STATE = 1;
    private static final String PICTORIAL_CONFIG_KEY_AUTH_SWITCH_BASE64_CODE = "b3Bwb19jdGFfdXBkYXRlX3BpY3RvcmlhbA==";
    private static final int PICTORIAL_CONFIG_KEY_AUTH_SWITCH_DEFAULT_STATE = 1;
    private static final String PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_BASE64_CODE = "b3Bwb19waWN0b3JpYWxfYXV0b19wbGF5";
    private static final int PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_DEFAULT_STATE = 1;
    private static final String PICTORIAL_FAVORITE_ATTR_COLOR = "color";
    private static final String PICTORIAL_FAVORITE_ATTR_PATH = "path";
    /**
     * Built once at class load from the external storage root plus a decoded segment and fixed
     * segments; every favourite .ppic file goes into this folder.
     */
    private static final String PICTORIAL_FAVORITE_DIR = (Environment.getExternalStorageDirectory() + File.separator + Base64Utils.decodeBase64String("Q29sb3JPUw==") + File.separator + "Pictorial" + File.separator + ".Favorite");
    /**
     * Separates the path, colour and timestamp fields in a favourite record, both when building
     * one and when splitting a line read back.
     */
    private static final String PICTORIAL_FAVORITE_SHARED_INFO_CONNECTOR = ":";
    private static final String PICTORIAL_FAVORITE_SHARED_PATH_BASE64_CODE = "L2RhdGEvZGF0YS9jb20uY29sb3Jvcy5waWN0b3JpYWwvZmlsZXMvZmF2b3JpdGUuc2hhcmVk";
    private static final String PICTORIAL_FAVORITE_WALLPAPER_MAX_RES_NAME = "favorite_photos_max_limit";
    private static final String PICTORIAL_FAVOURITE_KEY = "favoriteInfo";
    private static final String PICTORIAL_FAVOURITE_STRING_BASE64_CODE = "Y29udGVudDovL2NvbS5jb2xvcm9zLnBpY3RvcmlhbC5kYXRhLnByb3ZpZGVyLlBpY3RvcmlhbEZhdm9yaXRlUHJvdmlkZXIvZmF2b3JpdGU=";
    private static final String PICTORIAL_FILE_PATH_BASE_CEODE = "Q29sb3JPUw==";
    private static final String PICTORIAL_PKG_NAME_BASE64_CODE = "Y29tLmNvbG9yb3MucGljdG9yaWFs";
    private static final String PICTORIAL_PPIC_FILE_EXTENSION = ".ppic";
    private static final String PICTORIAL_SWITCH_SHARED_PATH_BASE64_CODE = "L2RhdGEvZGF0YS9jb20uY29sb3Jvcy5waWN0b3JpYWwvZmlsZXMvc3dpdGNoLnNoYXJlZA==";
    /**
     * Matches a record whose path lies under the favourites folder and ends in .ppic, followed by
     * an optionally signed colour and a digit-only timestamp.
     */
    private static final String REGEX_FORMAT_FAVORITE_SHARED_INFO_RULE = (PICTORIAL_FAVORITE_DIR + File.separator + ".+\\.ppic" + PICTORIAL_FAVORITE_SHARED_INFO_CONNECTOR + "[+-]?[0-9]*:[0-9]*");
    private static final int SWITCH_STATE_CLOSED = 0;
    private static final int SWITCH_STATE_OPEN = 1;
    private static final String TAG = "WS.PictorialHelper";
    private static PictorialHelper sHelper = null;
    private Context mContext;

    private PictorialHelper(Context context) {
        mContext = context;
    }

    /**
     * The first caller's Context is kept for the life of the process; contexts passed on later
     * calls are ignored.
     */
    public static PictorialHelper getPictorialHelper(Context context) {
        if (sHelper == null) {
            sHelper = new PictorialHelper(context);
        }
        return sHelper;
    }

    /**
     * Gives a Context of the other app so that its resources can be read; only
     * addFavoriteWallpaperToFile uses it.
     */
    private Context getPictorialContext() {
        return Utils.getRemoteContext(mContext, Base64Utils.decodeBase64String(PICTORIAL_PKG_NAME_BASE64_CODE));
    }

    /**
     * Each recognised key defaults to 1, which is the open state, when the setting is absent.
     */
    public int getPictorialIntConfig(String key) {
        String settingKey;
        int value;
        if (key.equals(PICTORIAL_CONFIG_KEY_AUTH_SWITCH_BASE64_CODE)) {
            settingKey = PICTORIAL_CONFIG_KEY_AUTH_SWITCH_BASE64_CODE;
            value = PICTORIAL_CONFIG_KEY_AUTH_SWITCH_DEFAULT_STATE;
        } else if (key.equals(PICTORIAL_CONFIG_KEY_APPLY_SWITCH_BASE64_CODE)) {
            settingKey = PICTORIAL_CONFIG_KEY_APPLY_SWITCH_BASE64_CODE;
            value = PICTORIAL_CONFIG_KEY_APPLY_SWITCH_DEFAULT_STATE;
        } else if (key.equals(PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_BASE64_CODE)) {
            settingKey = PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_BASE64_CODE;
            value = PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_DEFAULT_STATE;
        } else {
            // An unrecognised key returns 0 without reading settings, which is the same value as
            // SWITCH_STATE_CLOSED.
            return 0;
        }
        return Utils.getSystemIntSettings(mContext, settingKey, value);
    }

    /**
     * Values are written as given, with no check that they are 0 or 1; unrecognised keys are
     * ignored silently.
     */
    public void putPictorialIntConfig(String key, int value) {
        if (key.equals(PICTORIAL_CONFIG_KEY_AUTH_SWITCH_BASE64_CODE)) {
            Utils.putSystemIntSettings(mContext, PICTORIAL_CONFIG_KEY_AUTH_SWITCH_BASE64_CODE, value);
            return;
        }
        String settingKey;
        if (key.equals(PICTORIAL_CONFIG_KEY_APPLY_SWITCH_BASE64_CODE)) {
            settingKey = PICTORIAL_CONFIG_KEY_APPLY_SWITCH_BASE64_CODE;
        } else if (key.equals(PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_BASE64_CODE)) {
            settingKey = PICTORIAL_CONFIG_KEY_AUTO_PLAY_SWITCH_BASE64_CODE;
        } else {
            return;
        }
        Utils.putSystemIntSettings(mContext, settingKey, value);
    }

    /**
     * Needs a non-null bitmap and a non-empty map, which should already hold a "color" entry, or
     * generateFormatString will refuse to build the record; otherwise it only logs a warning. The
     * displayInfoString argument is not read.
     */
    public void setPictorialFavoriteWallpaper(String displayInfoString, Bitmap bmp, Map<String, String> favoriteInfo) {
        String message;
        if (bmp == null) {
            message = "setPictorialFavoriteWallpaper, bmp is null, just return";
        } else if (!(favoriteInfo == null || favoriteInfo.isEmpty())) {
            ContentProviderClient client = null;
            // Naming the file by the current millisecond time gives each save its own name unless
            // two saves happen in the same millisecond.
            String filePathName = PICTORIAL_FAVORITE_DIR + File.separator + System.currentTimeMillis() + PICTORIAL_PPIC_FILE_EXTENSION;
            // Changes the caller's map so that the record built later points at the file written
            // here.
            favoriteInfo.put(PICTORIAL_FAVORITE_ATTR_PATH, filePathName);
            File favouriteFolder = new File(PICTORIAL_FAVORITE_DIR);
            if (!favouriteFolder.exists()) {
                favouriteFolder.mkdirs();
            }
            try {
                // The provider is contacted only if the native save reports success, so a failed
                // write produces no record.
                if (ImageProcess.saveBitmap(bmp, filePathName)) {
                    client = this.mContext.getContentResolver().acquireContentProviderClient(Uri.parse(Base64Utils.decodeBase64String(PICTORIAL_FAVOURITE_STRING_BASE64_CODE)));
                    if (client != null) {
                        if (DEBUG) {
                            Log.d(TAG, "setPictorialFavoriteWallpaper, use addFavoriteWallpaperToCP");
                        }
                        addFavoriteWallpaperToCP(client, favoriteInfo);
                    }
                }
                // Each exit path closes the client if it was acquired.
                if (client != null) {
                    client.close();
                    return;
                }
                return;
            } catch (Exception ex) {
                Log.e(TAG, "setPictorialFavoriteWallpaper Exception = " + ex);
                if (DEBUG) {
                    ex.printStackTrace();
                }
                if (client != null) {
                    client.close();
                    return;
                }
                return;
            } catch (Throwable th) {
                if (client != null) {
                    client.close();
                }
                throw th;
            }
        } else {
            message = "setPictorialFavoriteWallpaper, favoriteInfo is null or has noting, so just return.";
        }
        Log.w(TAG, message);
    }

    /**
     * Sends the formatted record to the provider in a Bundle under "favoriteInfo". A
     * RemoteException is logged and swallowed, while other exceptions reach
     * setPictorialFavoriteWallpaper's handler.
     */
    private void addFavoriteWallpaperToCP(ContentProviderClient client, Map<String, String> favoriteInfo) {
        String message;
        if (favoriteInfo == null || favoriteInfo.isEmpty()) {
            message = "addFavoriteWallpaperToCP, favoriteInfo is null or has noting, so just return.";
        } else if (client == null) {
            message = "addFavoriteWallpaperToCP, client is null, so just return.";
        } else {
            String favouriteInfoString = generateFormatString(favoriteInfo);
            if (TextUtils.isEmpty(favouriteInfoString)) {
                message = "addFavoriteWallpaperToCP, can't generate favoriteInfoStrings, so just return.";
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(PICTORIAL_FAVOURITE_KEY, favouriteInfoString);
                try {
                    // Invokes the provider's "writeFavoriteWallpaper" method; no arg string is
                    // passed and the returned Bundle is ignored.
                    client.call("writeFavoriteWallpaper", null, bundle);
                    return;
                } catch (RemoteException ex) {
                    Log.e(TAG, "addFavoriteWallpaperToCP, exception ex = " + ex);
                    return;
                }
            }
        }
        Log.w(TAG, message);
    }

    /**
     * Returns null if either path or color is missing or empty. Otherwise it joins path, colour
     * and the file's last-modified time with ":".
     */
    private String generateFormatString(Map<String, String> favourite) {
        String path = favourite.containsKey(PICTORIAL_FAVORITE_ATTR_PATH) ? favourite.get(PICTORIAL_FAVORITE_ATTR_PATH) : null;
        String color = favourite.containsKey(PICTORIAL_FAVORITE_ATTR_COLOR) ? favourite.get(PICTORIAL_FAVORITE_ATTR_COLOR) : null;
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(color)) {
            Log.w(TAG, "generateFormatString, color or path can't be null");
            return null;
        }
        // For path ".../1700.ppic", colour "-1" and a file modified at 5000 ms, the result is
        // ".../1700.ppic:-1:5000". A missing file gives a time of 0.
        return path + PICTORIAL_FAVORITE_SHARED_INFO_CONNECTOR + color + PICTORIAL_FAVORITE_SHARED_INFO_CONNECTOR + new File(path).lastModified();
    }

    /**
     * Rewrites the shared record file. It keeps only records whose photo still exists, is
     * non-empty and still has its recorded modification time, caps the list at the app's limit,
     * and then appends the new record.
     */
    private void addFavoriteWallpaperToFile(Map<String, String> favoriteInfo) {
        // The limit is a resource read from the other app's Context, not a value held here.
        int maxFavoritePhotos = Utils.getRemoteIntegerRes(getPictorialContext(), PICTORIAL_FAVORITE_WALLPAPER_MAX_RES_NAME);
        FileOutputStream writer = null;
        BufferedReader reader = null;
        try {
            File sharedFile = new File(Base64Utils.decodeBase64String(PICTORIAL_FAVORITE_SHARED_PATH_BASE64_CODE));
            List<String> recordLines = new ArrayList();
            // A missing shared file throws FileNotFoundException, which the IOException handler
            // catches, so no new record is written.
            reader = new BufferedReader(new FileReader(sharedFile));
            while (true) {
                String inDataString = reader.readLine();
                if (inDataString == null) {
                    break;
                } else if (inDataString.matches(REGEX_FORMAT_FAVORITE_SHARED_INFO_RULE)) {
                    // After splitting, index 0 is the photo path, index 1 the colour and index 2
                    // the saved last-modified time.
                    String[] readDataArray = inDataString.split(PICTORIAL_FAVORITE_SHARED_INFO_CONNECTOR);
                    File favoritePhoto = new File(readDataArray[0]);
                    long lastModifiedTime = Long.valueOf(readDataArray[2]);
                    // A record is kept only if the photo file was not replaced or modified since
                    // the record was written.
                    if (favoritePhoto.exists() && favoritePhoto.length() != 0 && favoritePhoto.lastModified() == lastModifiedTime) {
                        recordLines.add(inDataString + "\n");
                        // Drop the oldest record and its photo once the limit is reached
                        if (recordLines.size() > maxFavoritePhotos - 1) {
                            // With a limit of 3, the list never holds more than 2 kept lines after
                            // each step, so adding the new record leaves at most 3.
                            File delectPhoto = new File(recordLines.get(0).split(PICTORIAL_FAVORITE_SHARED_INFO_CONNECTOR)[0]);
                            delectPhoto.delete();
                            recordLines.remove(0);
                        }
                    }
                }
            }
            // If the new record cannot be built, the file is never opened for writing and keeps
            // its old contents, stale lines included.
            String newDataString = generateFormatString(favoriteInfo);
            if (!TextUtils.isEmpty(newDataString)) {
                recordLines.add(newDataString + "\n");
                // Opening without append truncates the file, so the kept lines and the new one
                // replace the previous contents.
                writer = new FileOutputStream(sharedFile);
                for (String data : recordLines) {
                    writer.write(data.getBytes());
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "addFavoriteWallpaperToFile Exception = " + e);
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            // The writer and the reader are closed separately, so a failure closing one still lets
            // the other close.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.e(TAG, "addFavoriteWallpaperToFile close writer Exception = " + e);
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e(TAG, "addFavoriteWallpaperToFile close reader Exception = " + e);
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
