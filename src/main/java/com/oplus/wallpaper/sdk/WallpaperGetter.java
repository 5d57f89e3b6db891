/*
 * Finds the default wallpaper image by trying sources in a fixed order and returning the first one
 * present. It checks a COTA directory image, then a custom directory image, then an
 * operator-specific image under the product directory, then the thumbnail of a default live
 * wallpaper component, and finally the framework's built-in default wallpaper drawable. The root
 * directories come from Environment getters looked up by reflection, once, when the class is
 * initialized. Below the isAboveOS113 threshold, the live wallpaper component is read from an XML
 * map keyed by the phone colour property, and the result is stored in a static cache for later
 * calls. The shared instance also reports the wallpaper file list and version from
 * WallpaperFileUtils.
 */
package com.oplus.wallpaper.sdk;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemProperties;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WallpaperGetter {
    private static final String TAG = "WS.WallpaperGetter";

    private static final String TAG_PHONE_COLOR = "PhoneColor";
    /**
     * These two constants are used twice: as element names in the phone colour XML map and as keys
     * in sDefaultFileNameCache.
     */
    private static final String TAG_DYNAMIC_WALLPAPER_PACKAGE_NAME_BELOW_OS_11_2 =
            "b3Bwb19kZWZhdWx0X2R5bmFtaWNfd2FsbHBhcGVyX3BhY2thZ2VfbmFtZQ==";
    private static final String TAG_DYNAMIC_WALLPAPER_CLASS_NAME_BELOW_OS_11_2 =
            "b3Bwb19kZWZhdWx0X2R5bmFtaWNfd2FsbHBhcGVyX2NsYXNzX25hbWU=";
    private static final String TAG_DEFAULT_WALLPAPER_COMPONENT = "DefaultWallpaperComponent";

    private static final String METHOD_GET_PRODUCT_DIR_R = "getOplusProductDirectory";
    private static final String METHOD_GET_CUSTOM_DIR_R = "getOplusCustomDirectory";
    private static final String METHOD_GET_COTA_DIR_R = "getOplusCotaDirectory";
    private static final String METHOD_GET_VERSION_DIR_R = "getOplusVersionDirectory";

    private static final String OPERATOR = "operator";
    /**
     * These run during class initialization. The METHOD_ names and TAG are compile-time constants,
     * so they already hold their values here even though the roots are computed at this point.
     */
    private static final String PRODUCT_DIR = getAbsolutePath(getProductDirectory());
    private static final String CUSTOM_DIR = getAbsolutePath(getCustomDirectory());
    private static final String COTA_DIR = getAbsolutePath(getCotaDirectory());
    /**
     * This subfolder holds both the phone colour map file and the operator-specific images.
     */
    private static final String BASE_PRODUCT_DEFAULT_DIR = "/decouping_wallpaper/default/";

    /**
     * These file base names are used only when Utils.isAboveOS113() is false. Otherwise
     * DEFAULT_WALLPAPER_NAME and DEFAULT_LOCK_WALLPAPER_NAME are used.
     */
    private static final String DEFAULT_WALLPAPER_NAME_BELOW_OS_11_2 = "b3Bwb19kZWZhdWx0X3dhbGxwYXBlcg==";
    private static final String DEFAULT_LOCK_WALLPAPER_NAME_BELOW_OS_11_2 = "b3Bwb19kZWZhdWx0X3dhbGxwYXBlcl9sb2Nr";
    private static final String DEFAULT_WALLPAPER_NAME = "default_wallpaper";
    private static final String PROP_HW_PHONE_COLOR = "ro.hw.phone.color";
    private static final String PHONE_COLOR_MAPS_DYNAMIC_FILE_NAME = "phone_color_dynamic_default_theme_maps";
    private static final String CUSTOM_WALLPAPER_NAME = "default_wallpaper";
    private static final String CUSTOM_LOCK_WALLPAPER_NAME = "default_wallpaper_lock";
    private static final String WALLPAPER_SUFFIX = ".png";

    /**
     * The existence of this subfolder under the version directory decides whether the version
     * directory or the product directory is used as the root for the colour map.
     */
    private static final String BASE_WALLPAPER_DEFAULT_DIR = "/decouping_wallpaper/";
    private static final String DEFAULT_LOCK_WALLPAPER_NAME = DEFAULT_WALLPAPER_NAME + "_lock";
    private static final String PHONE_COLOR_MAPS_FILE_SUFFIX = ".xml";
    private static final String XML_ENCODING = "UTF-8";

    /**
     * This path is appended to both the COTA root and the custom root to form the folder that
     * holds default_wallpaper.png and default_wallpaper_lock.png.
     */
    private static final String WALLPAPER_CUSTOM_FILE_DIR = "/media/wallpaper/default";

    private static WallpaperGetter sWallpaperGetter = null;
    /**
     * The cache is filled only after a phone colour lookup finds both the package and the class.
     * It is read before that lookup, so a successful lookup is done once per process.
     */
    private static Map<String, String> sDefaultFileNameCache = new ArrayMap<>();
    private Context mContext = null;

    private WallpaperGetter(Context context) {
        // The application context is stored so that the shared instance does not keep a reference
        // to the caller's own context.
        mContext = context.getApplicationContext();
    }

    private String[] findPhoneColorDefaultDynamicWallpaper(String phoneColorName) {
        // An empty colour returns null before any file is opened. A colour that simply has no
        // match returns an array of nulls instead.
        if (TextUtils.isEmpty(phoneColorName)) {
            Log.d(TAG, "findPhoneColorDefaultDynamicWallpaper: The phoneColorName is empty!");
            return null;
        }

        InputStream inputStream = null;
        // Index 0 holds the package name and index 1 holds the service class name. Callers check
        // both entries for emptiness.
        String[] componentName = new String[2];
        String phoneColor = null;
        try {
            // Any exception raised while resolving the root is caught below, and the method then
            // returns the still-empty array.
            File defaultWallpaper = getDefaultWallpaperPath();
            File phoneColorMapFile = new File(defaultWallpaper.getAbsolutePath() + BASE_PRODUCT_DEFAULT_DIR
                    + PHONE_COLOR_MAPS_DYNAMIC_FILE_NAME + PHONE_COLOR_MAPS_FILE_SUFFIX);
            if (!phoneColorMapFile.exists()) {
                Log.e(TAG, "findPhoneColorDefaultDynamicWallpaper: The phone color map file is not exists!");
                return null;
            }
            LogUtils.debugI(TAG,
                    "findPhoneColorDefaultDynamicWallpaper: phoneColorMapFile = " + phoneColorMapFile);
            inputStream = new FileInputStream(phoneColorMapFile);

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, XML_ENCODING);
            // A PhoneColor tag selects a block. Package and class tags are read only while the
            // last PhoneColor seen matched. Example for "black": a "white" block is skipped, then
            // the "black" block's package and class tags fill both slots and the loop ends.
            for (int eventType = parser.getEventType();
                    eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {

                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();

                    if (TAG_PHONE_COLOR.equals(tagName)) {
                        // The colour is taken from the first attribute, whatever its name is. A
                        // mismatch clears any partial result, so values are never mixed between
                        // blocks.
                        phoneColor = new String(parser.getAttributeValue(0));
                        if (!phoneColorName.equals(phoneColor)) {
                            componentName[0] = null;
                            componentName[1] = null;
                            phoneColor = null;
                        }
                    }

                    // nextText moves the parser to the matching end tag, and the loop's next()
                    // call then continues after it.
                    if (phoneColor != null) {
                        if (TAG_DYNAMIC_WALLPAPER_PACKAGE_NAME_BELOW_OS_11_2.equals(tagName)) {
                            String pkgName = parser.nextText();
                            componentName[0] = pkgName;
                        } else if (TAG_DYNAMIC_WALLPAPER_CLASS_NAME_BELOW_OS_11_2.equals(tagName)) {
                            String clsName = parser.nextText();
                            componentName[1] = clsName;
                        }
                    }
                }
                // The loop stops at the first complete pair, so later blocks with the same colour
                // are ignored.
                if (!TextUtils.isEmpty(componentName[0]) && !TextUtils.isEmpty(componentName[1])) {
                    break;
                }
            }
        } catch (Exception e) {
            // Parse and I/O errors are only logged. Whatever was filled before the error is still
            // returned.
            Log.e(TAG, "findPhoneColorDefaultDynamicWallpaper: e = " + e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "findPhoneColorDefaultDynamicWallpaper: Closing inputStream. e = " + e);
            }
        }
        Log.i(TAG, "findPhoneColorDefaultDynamicWallpaper: defaultTheme = " + componentName[1]);
        // The result is non-null even when no block matched. In that case both entries are null.
        return componentName;
    }

    private Drawable getBuiltInDrawable(Context context) {
        Drawable drawable = null;
        String cotaWallpaperName = null;
        try {
            // FLAG_SYSTEM selects the home-screen file names. Each source is returned as soon as
            // its file exists, and later sources are not tried.
            cotaWallpaperName = getCotaFileName(context, WallpaperManager.FLAG_SYSTEM);
            if (cotaWallpaperName != null) {
                Log.d(TAG, "getDefaultDyWallpaperComponentName: cota wallpaper " + cotaWallpaperName
                        + " exists, ignore DyWallpaper");
                // Whatever createFromPath returns, including null if decoding fails, is returned
                // directly without falling through to the next source.
                return Drawable.createFromPath(cotaWallpaperName);
            }

            String customWallpaperName = getCustomFileName(context, WallpaperManager.FLAG_SYSTEM);
            if (customWallpaperName != null) {
                Log.d(TAG, "getDefaultDyWallpaperComponentName: custom wallpaper " + customWallpaperName
                        + " exists, ignore DyWallpaper");
                return Drawable.createFromPath(customWallpaperName);
            }

            String operatorWallpaperName = getOperatorFileName(context, WallpaperManager.FLAG_SYSTEM);
            if (operatorWallpaperName != null) {
                Log.d(TAG, "getDefaultDyWallpaperComponentName: operator wallpaper " + operatorWallpaperName
                        + " exists, ignore DyWallpaper");
                return Drawable.createFromPath(operatorWallpaperName);
            }

            // The framework default is used only when the live wallpaper lookup yields no
            // drawable.
            drawable = getDefaultDyWallpaperByComponentName(context);
            if (drawable == null) {
                return context.getDrawable(com.android.internal.R.drawable.default_wallpaper);
            }

        } catch (Exception e) {
            // On an exception the method returns the drawable as it was when the error happened,
            // which is null unless the component lookup had already succeeded.
            Log.e(TAG, "getDefaultDyWallpaperByComponentName: error " + e);
        }
        return drawable;
    }

    private Drawable getComponentDrawable(Context context, String wallpaperPackageName,
                                          String wallpaperClasssName) {
        PackageManager pm = context.getPackageManager();
        // Restricting the query to the package keeps the scan small. GET_META_DATA is required so
        // that WallpaperInfo can read each service's wallpaper metadata.
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE);
        intent.setPackage(wallpaperPackageName);
        List<ResolveInfo> components = pm.queryIntentServices(intent,
                PackageManager.GET_META_DATA);
        final int N = components == null ? 0 : components.size();
        WallpaperInfo wi;
        for (int i = 0; i < N; i++) {
            ResolveInfo ri = components.get(i);
            ServiceInfo si = ri.serviceInfo;
            try {
                // Services whose wallpaper metadata cannot be parsed are logged and skipped rather
                // than ending the search.
                wi = new WallpaperInfo(context, ri);
            } catch (XmlPullParserException | IOException e) {
                Log.w(TAG, "findLiveWallpapers Skipping wallpaper " + si, e);
                continue;
            }
            String tempPkgName = wi.getPackageName();
            String tempClsName = wi.getServiceName();
            LogUtils.debugI(TAG, "getComponentDrawable: infoPackageName = " + tempPkgName
                    + " , infoClassName = " + tempClsName);
            // Both the package and the service name must match. The first match's thumbnail is
            // returned, and null is returned if no service matches.
            if (wallpaperPackageName.equals(tempPkgName) && wallpaperClasssName.equals(tempClsName)) {
                return wi.loadThumbnail(pm);
            }
        }
        return null;
    }

    private static File getCotaDirectory() {
        return invokeEnvironmentGetMethod(METHOD_GET_COTA_DIR_R);
    }

    private static String getCotaFileName(Context context, int which) {
        File cotaWallpaperSystem;
        File cotaWallpaperLock;
        File cotaWallpaperDir = new File(COTA_DIR + WALLPAPER_CUSTOM_FILE_DIR);
        String logInfo = "";
        // FLAG_LOCK picks default_wallpaper_lock.png. Any other value, including FLAG_SYSTEM,
        // picks default_wallpaper.png.
        if (which == WallpaperManager.FLAG_LOCK) {
            cotaWallpaperLock = new File(cotaWallpaperDir, CUSTOM_LOCK_WALLPAPER_NAME + WALLPAPER_SUFFIX);
            if (cotaWallpaperLock.exists()) {
                Log.d(TAG, "getCotaFileName cotaWallpaperLock exist");
                return cotaWallpaperLock.getAbsolutePath();
            } else {
                logInfo = "getCotaFileName cotaWallpaperLock not exist";
            }
        } else {
            cotaWallpaperSystem = new File(cotaWallpaperDir, CUSTOM_WALLPAPER_NAME + WALLPAPER_SUFFIX);
            if (cotaWallpaperSystem.exists()) {
                Log.d(TAG, "getCotaFileName cotaWallpaperSystem exist");
                return cotaWallpaperSystem.getAbsolutePath();
            } else {
                logInfo = "getCotaFileName cotaWallpaperSystem not exist ";
            }
        }
        Log.d(TAG, logInfo);
        return null;
    }

    private static File getCustomDirectory() {
        return invokeEnvironmentGetMethod(METHOD_GET_CUSTOM_DIR_R);
    }

    private static String getCustomFileName(Context context, int which) {
        File customWallpaperSystem;
        File customWallpaperLock;
        // The lookup is the same as in getCotaFileName, but rooted at the custom directory instead
        // of the COTA directory.
        File customWallpaperDir = new File(CUSTOM_DIR + WALLPAPER_CUSTOM_FILE_DIR);
        String logInfo = "";
        if (which == WallpaperManager.FLAG_LOCK) {
            customWallpaperLock = new File(customWallpaperDir, CUSTOM_LOCK_WALLPAPER_NAME + WALLPAPER_SUFFIX);
            if (customWallpaperLock.exists()) {
                Log.d(TAG, "getCustomFileName customWallpaperLock exist");
                return customWallpaperLock.getAbsolutePath();
            } else {
                logInfo = "getCustomFileName customWallpaperLock not exist";
            }
        } else {
            customWallpaperSystem = new File(customWallpaperDir, CUSTOM_WALLPAPER_NAME + WALLPAPER_SUFFIX);
            if (customWallpaperSystem.exists()) {
                Log.d(TAG, "getCustomFileName customWallpaperSystem exist");
                return customWallpaperSystem.getAbsolutePath();
            } else {
                logInfo = "getCustomFileName customWallpaperSystem not exist ";
            }
        }
        Log.d(TAG, logInfo);
        return null;
    }

    private Drawable getDefaultDyWallpaperByComponentName(Context context) {
        Drawable drawable = null;

        if (context == null) {
            LogUtils.debugE(TAG, "getDefaultDyWallpaperByComponentName: context is null ");
            return null;
        }

        String[] components = new String[2];
        // Above the threshold, the component comes from Utils.getDefaultWallpaperComponent.
        // Otherwise the cache is read first, and the XML lookup runs only if either cached entry
        // is empty.
        if (Utils.isAboveOS113()) {
            ComponentName defDyWallpaperComponent = Utils.getDefaultWallpaperComponent(context);
            if (defDyWallpaperComponent != null) {
                components[0] = defDyWallpaperComponent.getPackageName();
                components[1] = defDyWallpaperComponent.getClassName();
            }
        } else {
            components[0] = sDefaultFileNameCache.get(TAG_DYNAMIC_WALLPAPER_PACKAGE_NAME_BELOW_OS_11_2);
            components[1] = sDefaultFileNameCache.get(TAG_DYNAMIC_WALLPAPER_CLASS_NAME_BELOW_OS_11_2);
            if (TextUtils.isEmpty(components[0]) || TextUtils.isEmpty(components[1])) {
                // This call may return null, which the check below guards against.
                components = getDynamicColorComponentName(context);
            }
        }

        // A thumbnail is loaded only when both the package and the class are non-empty. Exceptions
        // from the package query leave the result null.
        if (components != null && !TextUtils.isEmpty(components[0]) && !TextUtils.isEmpty(components[1])) {
            try {
                drawable = getComponentDrawable(context, components[0], components[1]);
            } catch (Exception e) {
                LogUtils.debugE(TAG, "getDefaultDyWallpaperByComponentName: Exception e =  " + e);
            }
        }
        return drawable;
    }

    private File getDefaultWallpaperPath() {
        File defaultWallpaper;
        boolean isDynamicWallpaperInRomVersionPath = false;
        // Unlike PRODUCT_DIR, the roots here are fetched again on every call rather than taken
        // from the cached strings.
        File romVersion = getVersionDirectory();
        defaultWallpaper = romVersion;
        File dynamicDir = new File(defaultWallpaper.getAbsolutePath() + BASE_WALLPAPER_DEFAULT_DIR);
        // If the version root has a decouping_wallpaper folder, that root is used. Otherwise the
        // product root is used.
        isDynamicWallpaperInRomVersionPath = dynamicDir.exists();
        if (!isDynamicWallpaperInRomVersionPath) {
            defaultWallpaper = getProductDirectory();
        }

        return defaultWallpaper;
    }

    private String[] getDynamicColorComponentName(Context context) {
        // The phone colour system property keys the XML lookup. An empty property returns null
        // without reading any file.
        String hwPhoneColor = Utils.getSystemPropties(PROP_HW_PHONE_COLOR);
        String logInfo = "";
        String[] componentName = null;
        if (!TextUtils.isEmpty(hwPhoneColor)) {
            componentName = findPhoneColorDefaultDynamicWallpaper(hwPhoneColor);
            if (componentName != null
                    && !TextUtils.isEmpty(componentName[0]) && !TextUtils.isEmpty(componentName[1])) {
                String wallpaperPackageName = componentName[0];
                String wallpaperClassName = componentName[1];
                // Only a complete pair is cached, so an incomplete result leads to a fresh lookup
                // on the next call.
                setDefaultFileNameCache(TAG_DYNAMIC_WALLPAPER_PACKAGE_NAME_BELOW_OS_11_2,
                        wallpaperPackageName);
                setDefaultFileNameCache(TAG_DYNAMIC_WALLPAPER_CLASS_NAME_BELOW_OS_11_2,
                        wallpaperClassName);
                return componentName;
            } else {
                logInfo = "DynamicWallpaper not exist";
                LogUtils.debugI(TAG, logInfo);
                return null;
            }
        } else {
            logInfo = "getColorFileName hwPhoneColor is empty";
            LogUtils.debugI(TAG, logInfo);
            return componentName;
        }
    }

    public static WallpaperGetter getInstance(Context context) {
        // The first caller's context creates the instance. Later calls return that same instance
        // and ignore their own context argument.
        if (sWallpaperGetter == null) {
            sWallpaperGetter = new WallpaperGetter(context);
        }
        return sWallpaperGetter;
    }

    private static String getOperatorFileName(Context context, int which) {
        // The operator value is trimmed and lowercased before it becomes part of the file name.
        String operator = SystemProperties.get("ro.vendor.oplus.operator");
        String logInfo = "";
        if (!TextUtils.isEmpty(operator)) {
            operator = operator.trim();
            operator = operator.toLowerCase();
            String operatorWallpaper;
            if (which == WallpaperManager.FLAG_LOCK) {
                // Example above the threshold with operator " Abc ": FLAG_SYSTEM gives PRODUCT_DIR
                // + "/decouping_wallpaper/default/default_wallpaper_operator_abc.png".
                operatorWallpaper = PRODUCT_DIR + BASE_PRODUCT_DEFAULT_DIR +
                        (Utils.isAboveOS113() ? DEFAULT_LOCK_WALLPAPER_NAME :
                                DEFAULT_LOCK_WALLPAPER_NAME_BELOW_OS_11_2) + "_" + OPERATOR + "_" + operator + WALLPAPER_SUFFIX;

            } else {
                operatorWallpaper = PRODUCT_DIR + BASE_PRODUCT_DEFAULT_DIR +
                        (Utils.isAboveOS113() ? DEFAULT_WALLPAPER_NAME :
                                DEFAULT_WALLPAPER_NAME_BELOW_OS_11_2) + "_" + OPERATOR + "_" + operator + WALLPAPER_SUFFIX;
            }
            File operatorFileName = new File(operatorWallpaper);
            Log.d(TAG, "getOperatorFileName operator fileName = " + operatorWallpaper);
            // The full path is returned only if that file exists. Otherwise null is returned so
            // that the caller moves on to the next source.
            if (operatorFileName.exists()) {
                return operatorWallpaper;
            } else {
                logInfo = "getOperatorFileName operator not exist ";
            }
        } else {
            logInfo = "getOperatorFileName valid operator  " + operator;
        }
        Log.d(TAG, logInfo);
        return null;
    }

    private static File getProductDirectory() {
        return invokeEnvironmentGetMethod(METHOD_GET_PRODUCT_DIR_R);
    }

    private static File getVersionDirectory() {
        return invokeEnvironmentGetMethod(METHOD_GET_VERSION_DIR_R);
    }

    /**
     * The roots stay null where the hidden getters are missing, so no file is found under them.
     */
    private static String getAbsolutePath(File dir) {
        return dir == null ? null : dir.getAbsolutePath();
    }

    private static File invokeEnvironmentGetMethod(String methodName) {
        File ret = null;
        try {
            // getMethod finds public methods only. The call passes a null receiver, so only a
            // static getter succeeds.
            Method method = Environment.class.getMethod(methodName);
            method.setAccessible(true);
            Object object = method.invoke(null);
            // A missing method, a failed call, or a result that is not a File all give null.
            if (object instanceof File) {
                ret = (File) object;
            }
        } catch (Exception e) {
            Log.e(TAG, "invokeEnvironmentGetMethod: e = " + e);
        }
        return ret;
    }


    private synchronized void setDefaultFileNameCache(String key, String filename) {
        // Storing a value under an existing key replaces the earlier value.
        sDefaultFileNameCache.put(key, filename);
    }

    /**
     * @param aContext application context.
     * @return Drawable data for default wallpaper based on different operators.
     */
    public Drawable getDefaultWallpaper(Context aContext) {
        // A null context is rejected here before any lookup begins.
        if (aContext == null) {
            Log.e(TAG, "getDefaultWallpaper: context is null ");
            return null;
        } else {
            return getBuiltInDrawable(aContext);
        }
    }

    /**
     * @return Wallpaper file paths list
     */
    public List<String> getWallpaperFiles() {
        List<String> wallpaperFileList = null;
        try {
            // The list stored under KEY_WALLPAPER_FILE_PATH is returned as is. Null is returned if
            // the map is null, the key is absent, or any exception occurs.
            HashMap<String, List<String>> wallpaperMap =
                    WallpaperFileUtils.getWallpaperResource(mContext, 0, 0);

            if (wallpaperMap == null) {
                LogUtils.debugW(TAG, "getWallpaperFiles. wallpaperResource null");
                return null;
            }

            wallpaperFileList = wallpaperMap.get(WallpaperFileUtils.KEY_WALLPAPER_FILE_PATH);
            LogUtils.debugI(TAG, "getWallpaperFiles. wallpaperFiles = " + wallpaperFileList);
            return wallpaperFileList;
        } catch (Exception e) {
            LogUtils.debugE(TAG, "getWallpaperFiles: e = " + e);
        }

        return null;
    }

    /**
     * @return Wallpaper version.
     */
    public int getWallpaperVersion() {
        // -1 means no version: the map is null, the list is missing or empty, or parsing fails.
        int wallpaperVersion = -1;
        try {
            HashMap<String, List<String>> wallpaperMap =
                    WallpaperFileUtils.getWallpaperResource(mContext, 0, 0);

            if (wallpaperMap == null) {
                LogUtils.debugW(TAG, "getWallpaperVersion. wallpaperResource null");
                return wallpaperVersion;
            }

            List<String> wallpaperVersions = wallpaperMap.get(WallpaperFileUtils.KEY_VERSION_CODE);
            if (wallpaperVersions != null && !wallpaperVersions.isEmpty()) {
                // Only the first entry is parsed. For example, "12" gives 12, while "v12" throws
                // NumberFormatException, which is caught, so -1 is returned.
                wallpaperVersion = Integer.parseInt(wallpaperVersions.get(0));
            }
            LogUtils.debugI(TAG, "getWallpaperVersion. wallpaperVersion = " + wallpaperVersion);
            return wallpaperVersion;
        } catch (Exception e) {
            LogUtils.debugE(TAG, "getWallpaperVersion: e = " + e);
        }
        return -1;
    }
}
