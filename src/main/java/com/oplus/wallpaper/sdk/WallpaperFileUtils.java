/*
 * Collects wallpaper image paths, an ordered list of wallpaper names and a summed version code
 * from several directories returned by OplusBaseEnvironment. Each directory keeps images in a
 * common folder next to a wallpaper_info.xml, inside decouping_wallpaper or, for the custom
 * directory, media/wallpaper/customize. getAllDirectoryWallpaperResource reads the company
 * directory first, then the custom and product directories. It gathers paths with
 * traversWallpaperFile and names and version codes with parseWallpaperXml, and getAllDirMap orders
 * the paths by those names through sortList. getAllDirectoryWallpaperVersionCode only sums version
 * codes, and the static flag sIsReadProductCustomizeWallpaper, once cleared, makes
 * parseWallpaperXml skip region and operator name arrays in every later parse.
 */
package com.oplus.wallpaper.sdk;

import android.content.Context;
import android.os.OplusBaseEnvironment;
import android.os.OplusPropertyList;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class WallpaperFileUtils {
    private static final String TAG = "FileUtils";
    /**
     * Keys of the maps built here. Every value is a list of strings, so single-value entries such
     * as the version code or the only-load flag are stored as one-element lists.
     */
    private static final String KEY_ONLY_LOAD_CURR_DIR_WALLPAPER = "key_only_load_curr_dir_wallpaper";
    protected static final String KEY_VERSION_CODE = "version_code";
    protected static final String KEY_WALLPAPER_FILE_NAME_ARRAY = "key_wallpaper_file_name_array";
    protected static final String KEY_WALLPAPER_FILE_PATH = "key_wallpaper_file_path";
    private static final String KEY_WALLPAPER_FILE_NAME_ARRAY_REGION = "key_wallpaper_file_name_array_region";
    private static final String KEY_WALLPAPER_FILE_NAME_ARRAY_OPERATOR = "key_wallpaper_file_name_array_operator";
    private static final String WALLPAPER_XML_FILE = "wallpaper_info.xml";
    private static final String TAG_VERSION_CODE = "versionCode";
    private static final String TAG_DEFAULT_LOCK_WALLPAPER_NAME = "default_lock_wallpaper_name";
    private static final String TAG_ONLY_LOAD_CURR_DIR_WALLPAPER = "only_load_curr_dir_wallpaper";
    private static final String TAG_WALLPAPER_FILE_NAME_ARRAY = "wallpaper_file_name_array";
    private static final String TAG_ITEM = "item";
    /**
     * Both folder names start with a slash because they are appended directly to a directory's
     * absolute path rather than passed as a File child.
     */
    private static final String CUSTOM_WALLPAPER_FILE_DIR = "/media/wallpaper/customize";
    private static final String WALLPAPER_FILE_DIR = "/decouping_wallpaper";
    private static final String WALLPAPER_IMG_FILE = "common";
    /**
     * Shared by every call. getAllDirectoryWallpaperResource sets it to false once the company
     * directory supplies both paths and names, and nothing in this class sets it back to true, so
     * later parses also skip region and operator arrays.
     */
    private static boolean sIsReadProductCustomizeWallpaper = true;

    /**
     * The Context is not used. Width and height only matter for the company directory, where they
     * select a resolution-specific image folder.
     */
    protected static HashMap<String, List<String>> getWallpaperResource(Context mContext, int width, int height) {
        return getAllDirectoryWallpaperResource(width, height);
    }

    /**
     * Returns null when the directory or its decouping_wallpaper subfolder is missing. Returns an
     * empty map when neither image folder exists, and otherwise a map holding the image paths plus
     * whatever keys the XML defined.
     */
    private static HashMap<String, List<String>> getWallpaperResource(File mCustomPathFile, int width, int height) {
        if (mCustomPathFile == null || !mCustomPathFile.exists()) {
            LogUtils.debugE("FileUtils", "getWallpaperResource. wallpaperDecoupingDirFile = " + mCustomPathFile);
            return null;
        }
        File wallpaperDecoupingDir = new File(mCustomPathFile.getAbsolutePath() + WALLPAPER_FILE_DIR);
        if (!wallpaperDecoupingDir.exists()) {
            LogUtils.debugE("FileUtils", "getWallpaperResource wallpaperDecoupingDir is not exist ");
            return null;
        }
        HashMap<String, List<String>> wallpaperResourceMap = new HashMap<>();
        List<String> wallpaperFilePathList = new ArrayList<>();
        // Height comes before width, so a 1080 wide, 2400 high screen looks for
        // /common/res_2400x1080.
        String wallpaperImgFieDirStr = "/common" + "/res_" + height + "x" + width;
        LogUtils.debugD("FileUtils", "getWallpaperResource. screenHeight = " + height + " screenWidth =" + width + " wallpaperImgFieDirStr =" + wallpaperImgFieDirStr);
        File wallpaperImgFieDir = new File(wallpaperDecoupingDir.getAbsolutePath() + wallpaperImgFieDirStr);
        if (!wallpaperImgFieDir.exists()) {
            // When no folder matches the screen size, images are taken straight from the common
            // folder instead.
            wallpaperImgFieDir = new File(wallpaperDecoupingDir.getAbsolutePath() + "/common");
        }
        LogUtils.debugD("FileUtils", "getWallpaperResource. wallpaperImgFieDir path = " + wallpaperImgFieDir.getAbsolutePath() + " wallpaperImgFieDirStr exist" + wallpaperImgFieDir.exists());
        // If the common folder is also missing, the XML is not read either and the map stays
        // empty.
        if (wallpaperImgFieDir.exists()) {
            traversWallpaperFile(wallpaperImgFieDir, wallpaperFilePathList);
            LogUtils.debugD("FileUtils", "getWallpaperResource. wallpaperImgFieDir = " + wallpaperFilePathList.size());
            wallpaperResourceMap.put(KEY_WALLPAPER_FILE_PATH, wallpaperFilePathList);
            File wallpaperXmlFile = new File(wallpaperDecoupingDir.getAbsolutePath(), WALLPAPER_XML_FILE);
            // Only the company directory may keep its XML inside the common folder. For other
            // directories a missing XML simply leaves the map without name or version entries.
            if (!wallpaperXmlFile.exists() && mCustomPathFile.equals(OplusBaseEnvironment.getMyCompanyDirectory())) {
                wallpaperXmlFile = new File(wallpaperDecoupingDir.getAbsolutePath(), "common/wallpaper_info.xml");
            }
            parseWallpaperXml(wallpaperXmlFile, wallpaperResourceMap);
        }
        return wallpaperResourceMap;
    }

    private static void parseWallpaperXml(File wallpaperXmlFile, HashMap<String, List<String>> wallpaperXmlResourceMap) {
        if (wallpaperXmlFile == null || !wallpaperXmlFile.exists()) {
            LogUtils.debugE("FileUtils", "parseWallpaperXml wallpaper xml file not exist!!");
            return;
        }
        // The stream is closed by try-with-resources even when parsing fails.
        try (FileInputStream wallpaperXmlStream = new FileInputStream(wallpaperXmlFile)) {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(wallpaperXmlStream, "utf-8");
            // The parser starts at START_DOCUMENT, and each loop pass handles one event before
            // next() advances.
            int eventType = xmlParser.getEventType();
            String regionMark = getRegionMark();
            String operator = getOperatorName();
            LogUtils.debugD("FileUtils", "parseWallpaperXml. regionMark = " + regionMark + " , operator = " + operator);
            // Builds the tag names of the region-specific and operator-specific name arrays. An
            // empty property gives an empty string, which can never equal a start tag name, so
            // that branch is skipped.
            String wallpaperArrayRegion = getTagWithSuffix(regionMark);
            String wallpaperArrayOperator = getTagWithSuffix(operator);
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = xmlParser.getName();
                    if (TAG_DEFAULT_LOCK_WALLPAPER_NAME.equals(name)) {
                        // nextText consumes the element's text so it is not seen as a separate
                        // event. The default lock wallpaper name is only logged, never stored.
                        Log.i("FileUtils", "name: " + name + ",text: " + xmlParser.nextText());
                    } else if (TAG_ONLY_LOAD_CURR_DIR_WALLPAPER.equals(name)) {
                        List<String> onlyLoadCurrDirWallpaperList = new ArrayList<>();
                        onlyLoadCurrDirWallpaperList.add(xmlParser.nextText());
                        wallpaperXmlResourceMap.put(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER, onlyLoadCurrDirWallpaperList);
                    } else if (!TAG_VERSION_CODE.equals(name)) {
                        if (TAG_WALLPAPER_FILE_NAME_ARRAY.equals(name)) {
                            parseWallpaperXmlArray(wallpaperXmlResourceMap, xmlParser, TAG_WALLPAPER_FILE_NAME_ARRAY, KEY_WALLPAPER_FILE_NAME_ARRAY);
                        } else if (!wallpaperArrayRegion.equals(name)) {
                            // Region and operator arrays are read only while the shared flag is
                            // still true, which stops holding once the company directory has
                            // supplied paths and names.
                            if (wallpaperArrayOperator.equals(name) && sIsReadProductCustomizeWallpaper) {
                                Log.i("FileUtils", "name: " + name + ",wallpaperArrayOperator: " + wallpaperArrayOperator);
                                parseWallpaperXmlArray(wallpaperXmlResourceMap, xmlParser, wallpaperArrayOperator, KEY_WALLPAPER_FILE_NAME_ARRAY_OPERATOR);
                            }
                        } else if (sIsReadProductCustomizeWallpaper) {
                            Log.i("FileUtils", "name: " + name + ",wallpaperArrayRegion: " + wallpaperArrayRegion);
                            parseWallpaperXmlArray(wallpaperXmlResourceMap, xmlParser, wallpaperArrayRegion, KEY_WALLPAPER_FILE_NAME_ARRAY_REGION);
                        }
                    } else {
                        // A later versionCode element replaces an earlier one, because put
                        // overwrites the one-element list.
                        List<String> versionCodeList = new ArrayList<>();
                        versionCodeList.add(xmlParser.nextText());
                        wallpaperXmlResourceMap.put(KEY_VERSION_CODE, versionCodeList);
                    }
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            LogUtils.debugE("FileUtils", "getWallpaperFileArray e = " + e);
        }
    }

    /**
     * Called with the parser positioned on the array's start tag. Collects the text of each item
     * child in document order.
     */
    private static void parseWallpaperXmlArray(HashMap<String, List<String>> wallpaperXmlResourceMap, XmlPullParser xmlParser, String wallpaperArrayName, String wallpaperMapKey) throws IOException, XmlPullParserException {
        List<String> wallpaperList = new ArrayList<>();
        while (true) {
            // After nextText the parser sits on the item's end tag, but eventFilter still holds
            // START_TAG, so reading an item does not end the loop.
            int eventFilter = xmlParser.next();
            String name = xmlParser.getName();
            if (eventFilter == XmlPullParser.START_TAG && TAG_ITEM.equals(name)) {
                wallpaperList.add(xmlParser.nextText());
            }
            // The loop ends at the first END_TAG returned by next(), normally the array's own
            // closing tag, or at any event whose name equals the array name. Parse errors
            // propagate to parseWallpaperXml.
            if (eventFilter == XmlPullParser.END_TAG || wallpaperArrayName.equals(name)) {
                break;
            }
        }
        // An empty array puts no entry, so callers see null for that key rather than an empty
        // list.
        if (wallpaperList.size() > 0) {
            wallpaperXmlResourceMap.put(wallpaperMapKey, wallpaperList);
        } else {
            LogUtils.debugW("FileUtils", "parseWallpaperXmlArray list.size = 0.");
        }
    }

    private static String getRegionMark() {
        // Objects.toString turns a null property value into an empty string, so getTagWithSuffix
        // always receives a non-null value.
        return Objects.toString(OplusPropertyList.OPLUS_REGIONMARK, "");
    }

    private static String getOperatorName() {
        return Objects.toString(OplusPropertyList.OPLUS_OPERATOR, "");
    }

    private static String getTagWithSuffix(String value) {
        if (!TextUtils.isEmpty(value)) {
            // Trims and lowercases the value, so " Abc " becomes wallpaper_file_name_array_abc.
            String wallpaperArrayName = "wallpaper_file_name_array_" + value.trim().toLowerCase();
            LogUtils.debugD("FileUtils", "getTagWithSuffix wallpaperArrayName= " + wallpaperArrayName);
            return wallpaperArrayName;
        }
        return "";
    }

    /**
     * Sums the versionCode values of the directories in a fixed order: company, operator, country,
     * custom, then product. Missing directories or XML files add nothing. A versionCode text that
     * is not an integer makes Integer.parseInt throw NumberFormatException to the caller.
     */
    protected static int getAllDirectoryWallpaperVersionCode() {
        int allVersionCode = 0;
        // The company code starts the sum rather than being added to it, since nothing precedes
        // it.
        HashMap<String, String> companyMap = getWallpaperVersionCode(OplusBaseEnvironment.getMyCompanyDirectory());
        if (companyMap != null) {
            String code = companyMap.get(KEY_VERSION_CODE);
            if (!TextUtils.isEmpty(code)) {
                allVersionCode = Integer.parseInt(code);
            }
            // A company XML with only_load_curr_dir_wallpaper set to true ends the walk with the
            // company code alone.
            if (companyMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER) != null && TextUtils.equals("true", companyMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER))) {
                return allVersionCode;
            }
        }
        HashMap<String, String> carrierMap = getWallpaperVersionCode(OplusBaseEnvironment.getMyOperatorDirectory());
        if (carrierMap != null) {
            String code = carrierMap.get(KEY_VERSION_CODE);
            if (!TextUtils.isEmpty(code)) {
                allVersionCode += Integer.parseInt(code);
            }
            // The operator and country directories can also stop the walk. For example, company 3
            // plus operator 2 with the flag set returns 5, and the country, custom and product
            // directories are never read.
            if (carrierMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER) != null && TextUtils.equals("true", carrierMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER))) {
                return allVersionCode;
            }
        }
        HashMap<String, String> regionMap = getWallpaperVersionCode(OplusBaseEnvironment.getMyCountryDirectory());
        if (regionMap != null) {
            String code = regionMap.get(KEY_VERSION_CODE);
            if (!TextUtils.isEmpty(code)) {
                allVersionCode += Integer.parseInt(code);
            }
            if (regionMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER) != null && TextUtils.equals("true", regionMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER))) {
                return allVersionCode;
            }
        }
        // The custom and product directories have no early stop, and their only-load flag is
        // ignored.
        HashMap<String, String> productSelfMap = getWallpaperVersionCode(OplusBaseEnvironment.getOplusCustomDirectory());
        if (productSelfMap != null) {
            String code = productSelfMap.get(KEY_VERSION_CODE);
            if (!TextUtils.isEmpty(code)) {
                allVersionCode += Integer.parseInt(code);
            }
        }
        HashMap<String, String> productMap = getWallpaperVersionCode(OplusBaseEnvironment.getMyProductDirectory());
        if (productMap != null) {
            String code = productMap.get(KEY_VERSION_CODE);
            if (!TextUtils.isEmpty(code)) {
                // A product code ends the sum. Without one, the running total below is returned
                // unchanged.
                return allVersionCode + Integer.parseInt(code);
            }
        }
        return allVersionCode;
    }

    /**
     * Only the company directory is read through getWallpaperResource, so only it gets the
     * resolution-specific image folder. The custom and product directories are scanned inline from
     * their common folders.
     */
    private static HashMap<String, List<String>> getAllDirectoryWallpaperResource(int width, int height) {
        HashMap<String, List<String>> companyMap = getWallpaperResource(OplusBaseEnvironment.getMyCompanyDirectory(), width, height);
        LogUtils.debugD("FileUtils", "getAllDirectoryWallpaperResource companyMap = " + companyMap + " carrierMap = " + null + " regionMap = " + null);
        List<String> allFileNameList = new ArrayList<>();
        List<String> allFilePathList = new ArrayList<>();
        List<String> allDirectoryVersionCodeList = new ArrayList<>();
        boolean onlyLoadcompanyWallpaper = false;
        int allDirectoryVersionCode = 0;
        if (companyMap != null) {
            List<String> companyOnlyLoadList = companyMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER);
            if (companyOnlyLoadList != null && companyOnlyLoadList.size() > 0) {
                // Only the exact text true turns the flag on. Any other value, or no element at
                // all, leaves it false.
                onlyLoadcompanyWallpaper = TextUtils.equals(companyOnlyLoadList.get(0), "true");
            }
            List<String> fileList = companyMap.get(KEY_WALLPAPER_FILE_PATH);
            List<String> fileNameList = companyMap.get(KEY_WALLPAPER_FILE_NAME_ARRAY);
            // Company paths and names are kept only when both lists exist, and only then is the
            // shared flag cleared. Because of this, the custom and product XML parsed below skip
            // their region and operator arrays on this call and on every later call.
            if (fileList != null && fileNameList != null) {
                allFilePathList.addAll(fileList);
                allFileNameList.addAll(fileNameList);
                sIsReadProductCustomizeWallpaper = false;
            }
            List<String> companyVersionCodeList = companyMap.get(KEY_VERSION_CODE);
            if (companyVersionCodeList != null && companyVersionCodeList.size() > 0) {
                // The company version code starts the running total. Custom and product codes are
                // added to it further down.
                allDirectoryVersionCode = Integer.parseInt(companyVersionCodeList.get(0));
            }
        }
        LogUtils.debugD("FileUtils", "getAllDirectoryWallpaperResource onlyLoadCompanyWallpaper = " + onlyLoadcompanyWallpaper);
        if (onlyLoadcompanyWallpaper) {
            // The early return skips the custom and product directories completely, so the result
            // holds only company entries.
            return getAllDirMap(allFileNameList, allFilePathList, allDirectoryVersionCodeList, allDirectoryVersionCode);
        }
        LogUtils.debugD("FileUtils", "getAllDirectoryWallpaperResource onlyLoadCompanyWallpaper = false, allDirectoryVersionCode = " + allDirectoryVersionCode);
        LogUtils.debugD("FileUtils", "getAllDirectoryWallpaperResource sIsReadProductCustomizeWallpaper = " + sIsReadProductCustomizeWallpaper);
        LogUtils.debugD("FileUtils", "getAllDirectoryWallpaperResource onlyLoadCompanyWallpaper = false, allDirectoryVersionCode = " + allDirectoryVersionCode);
        HashMap<String, List<String>> customMap = new HashMap<>();
        ArrayList<String> customWallpapersList = new ArrayList<>();
        File productCustomDir = OplusBaseEnvironment.getOplusCustomDirectory();
        // The custom images come from media/wallpaper/customize/common, and the XML from
        // media/wallpaper/customize directly.
        if (productCustomDir != null && productCustomDir.exists()) {
            File customWallpapersDir = new File(productCustomDir.getAbsolutePath() + CUSTOM_WALLPAPER_FILE_DIR);
            if (customWallpapersDir.exists()) {
                traversWallpaperFile(new File(customWallpapersDir.getAbsolutePath(), WALLPAPER_IMG_FILE), customWallpapersList);
                customMap.put(KEY_WALLPAPER_FILE_PATH, customWallpapersList);
                parseWallpaperXml(new File(customWallpapersDir.getAbsolutePath(), WALLPAPER_XML_FILE), customMap);
            }
            List<String> files = customMap.get(KEY_WALLPAPER_FILE_PATH);
            List<String> fileNames = customMap.get(KEY_WALLPAPER_FILE_NAME_ARRAY);
            // As with the company, custom paths and names are merged only when both lists exist.
            if (files != null && fileNames != null) {
                allFilePathList.addAll(files);
                allFileNameList.addAll(fileNames);
            }
            List<String> versions = customMap.get(KEY_VERSION_CODE);
            if (versions != null && versions.size() > 0) {
                allDirectoryVersionCode += Integer.parseInt(versions.get(0));
            }
        }
        HashMap<String, List<String>> productResourceMap = new HashMap<>();
        List<String> productResourceList = new ArrayList<>();
        File productResourceDir = OplusBaseEnvironment.getMyProductDirectory();
        if (productResourceDir != null && productResourceDir.exists()) {
            File wallpaperResourceDir = new File(productResourceDir.getAbsolutePath() + WALLPAPER_FILE_DIR);
            if (wallpaperResourceDir.exists()) {
                traversWallpaperFile(new File(wallpaperResourceDir.getAbsolutePath(), WALLPAPER_IMG_FILE), productResourceList);
                productResourceMap.put(KEY_WALLPAPER_FILE_PATH, productResourceList);
                parseWallpaperXml(new File(wallpaperResourceDir.getAbsolutePath(), WALLPAPER_XML_FILE), productResourceMap);
            }
        }
        // Product paths are added whenever any were found, even without a name list. sortList
        // later drops paths whose base name appears in no name list.
        if (productResourceList.size() > 0) {
            allFilePathList.addAll(productResourceList);
            List<String> namesList = productResourceMap.get(KEY_WALLPAPER_FILE_NAME_ARRAY);
            List<String> regionNameList = productResourceMap.get(KEY_WALLPAPER_FILE_NAME_ARRAY_REGION);
            List<String> operatorNameList = productResourceMap.get(KEY_WALLPAPER_FILE_NAME_ARRAY_OPERATOR);
            // Only one product name list is used, chosen by priority: operator first, then region,
            // then the default array. Once the shared flag is false, the first two are never
            // parsed, so the default array is used.
            if (operatorNameList != null) {
                allFileNameList.addAll(operatorNameList);
            } else if (regionNameList != null) {
                allFileNameList.addAll(regionNameList);
            } else if (namesList != null) {
                allFileNameList.addAll(namesList);
            }
            List<String> productVersions = productResourceMap.get(KEY_VERSION_CODE);
            if (productVersions != null && productVersions.size() > 0) {
                allDirectoryVersionCode += Integer.parseInt(productVersions.get(0));
            }
        }
        LogUtils.debugD("FileUtils", "getAllDirectoryWallpaperResource allFileNameList size:" + allFileNameList.size() + ", allFilePathList size:" + allFilePathList.size() + ", allDirectoryVersionCode = " + allDirectoryVersionCode);
        return getAllDirMap(allFileNameList, allFilePathList, allDirectoryVersionCodeList, allDirectoryVersionCode);
    }

    /**
     * Lists only the direct children of the folder, not its subfolders' contents. listFiles
     * returns null when the path is not a readable directory, which is the empty case logged
     * below.
     */
    private static void traversWallpaperFile(File wallpaperDirFile, List<String> wallpaperFileList) {
        File[] files;
        if (wallpaperDirFile == null || !wallpaperDirFile.exists()) {
            LogUtils.debugE("FileUtils", "traversWallpaperFile target not exist");
        } else if ((files = wallpaperDirFile.listFiles()) != null) {
            for (File fileItem : files) {
                // Skips any entry whose name contains preview or thumb anywhere, for example
                // a1_thumb.jpg.
                if (!fileItem.getName().contains("preview") && !fileItem.getName().contains("thumb")) {
                    wallpaperFileList.add(fileItem.getAbsolutePath());
                }
            }
        } else {
            LogUtils.debugE("FileUtils", "traversWallpaperFile target is empty");
        }
    }

    /**
     * Returns null when either list is empty or no path matches a name. Otherwise the map holds
     * the name-ordered paths, the name list unchanged and the summed version code as a one-element
     * list.
     */
    private static HashMap<String, List<String>> getAllDirMap(List<String> allFileNameList, List<String> allFilePathList, List<String> allDirectoryVersionCodeList, int allDirectoryVersionCode) {
        if (allFileNameList.size() == 0 || allFilePathList.size() == 0) {
            LogUtils.debugE("FileUtils", "getAllDirectoryWallpaperResource wallpaper allFileNameList or allFilePathList null");
            return null;
        }
        // sortList drops names that have no file, so the path list can end up shorter than the
        // name list returned next to it.
        List<String> sortPathList = sortList(allFilePathList, allFileNameList);
        if (sortPathList.size() == 0) {
            LogUtils.debugE("FileUtils", "getAllDirectoryWallpaperResource sort sortPathList null");
            return null;
        }
        HashMap<String, List<String>> retMap = new HashMap<>();
        retMap.put(KEY_WALLPAPER_FILE_PATH, sortPathList);
        retMap.put(KEY_WALLPAPER_FILE_NAME_ARRAY, allFileNameList);
        // The version code is stored as text, so a total of 7 becomes the one-element list ["7"].
        allDirectoryVersionCodeList.add(String.valueOf(allDirectoryVersionCode));
        LogUtils.debugE("FileUtils", "getAllDirectoryWallpaperResource allDirectoryVersionCode = " + allDirectoryVersionCode);
        retMap.put(KEY_VERSION_CODE, allDirectoryVersionCodeList);
        return retMap;
    }

    /**
     * Returns paths ordered like templateList. Each path is keyed by its base name, the text
     * between the last slash and the last dot, so /x/common/a1.jpg is found by the name a1.
     */
    private static List<String> sortList(List<String> sortList, List<String> templateList) {
        int templateListSize = templateList.size();
        List<String> result = new ArrayList<>();
        // 50 is only the initial capacity, not a limit on the number of paths.
        HashMap<String, String> srcHashMap = new HashMap<>(50);
        for (int i = 0; i < sortList.size(); i++) {
            String path = sortList.get(i);
            // Paths without a slash or a dot are left out. When two paths share a base name, the
            // later one overwrites the earlier, so a product file wins over a company file of the
            // same name.
            if (!TextUtils.isEmpty(path) && path.lastIndexOf("/") != -1 && path.lastIndexOf(".") != -1) {
                srcHashMap.put(path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")), path);
            }
        }
        for (int i = 0; i < templateListSize; i++) {
            // Every occurrence of a name is looked up, so a name listed twice adds the same path
            // twice, while a name with no matching file adds nothing.
            String value = srcHashMap.get(templateList.get(i));
            if (!TextUtils.isEmpty(value)) {
                result.add(value);
            } else {
                LogUtils.debugD("FileUtils", "sortList filePath is null");
            }
        }
        return result;
    }

    /**
     * Returns null when the directory, its decouping_wallpaper subfolder (except for the custom
     * directory) or the XML is missing. Otherwise it returns a map that holds only the keys the
     * XML actually defined.
     */
    private static HashMap<String, String> getWallpaperVersionCode(File wallpaperDecoupingDirFile) {
        if (wallpaperDecoupingDirFile == null || !wallpaperDecoupingDirFile.exists()) {
            return null;
        }
        File wallpaperDecoupingDir = new File(wallpaperDecoupingDirFile.getAbsolutePath() + WALLPAPER_FILE_DIR);
        // The custom directory passes even without a decouping_wallpaper folder, because its XML
        // can also sit under media/wallpaper/customize.
        if (!wallpaperDecoupingDir.exists() && !wallpaperDecoupingDirFile.equals(OplusBaseEnvironment.getOplusCustomDirectory())) {
            return null;
        }
        File wallpaperXmlFile = new File(wallpaperDecoupingDir.getAbsolutePath(), WALLPAPER_XML_FILE);
        // As in getWallpaperResource, the company directory may keep its XML in the common folder
        // of its decouping_wallpaper subfolder.
        if (!wallpaperXmlFile.exists() && wallpaperDecoupingDirFile.equals(OplusBaseEnvironment.getMyCompanyDirectory())) {
            wallpaperXmlFile = new File(wallpaperDecoupingDir.getAbsolutePath(), "common/wallpaper_info.xml");
        }
        // The custom directory's XML sits under /media/wallpaper/customize, with or without a
        // decouping_wallpaper folder there.
        if (!wallpaperXmlFile.exists() && wallpaperDecoupingDirFile.equals(OplusBaseEnvironment.getOplusCustomDirectory())) {
            wallpaperXmlFile = new File(wallpaperDecoupingDirFile.getAbsolutePath(), "/media/wallpaper/customize/wallpaper_info.xml");
        }
        if (!wallpaperXmlFile.exists()) {
            return null;
        }
        HashMap<String, String> resultMap = new HashMap<>();
        HashMap<String, List<String>> wallpaperXmlResourceMap = new HashMap<>();
        // Parse failures are swallowed inside parseWallpaperXml, so a malformed file can still
        // produce a map with only some keys, or an empty one.
        parseWallpaperXml(wallpaperXmlFile, wallpaperXmlResourceMap);
        List<String> onlyLoadCurrDirWallpaperList = wallpaperXmlResourceMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER);
        if (onlyLoadCurrDirWallpaperList != null && onlyLoadCurrDirWallpaperList.size() > 0) {
            String onlyLoadCurrDirWallpaper = onlyLoadCurrDirWallpaperList.get(0);
            // Only the first list element is copied. The flag is returned as raw text, and
            // getAllDirectoryWallpaperVersionCode treats it as set only when it equals true.
            resultMap.put(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER, onlyLoadCurrDirWallpaper);
            LogUtils.debugD("FileUtils", "getWallpaperVersionCode wallpaperRootDirectory = " + wallpaperDecoupingDirFile + "wallpaperVersionCode " + onlyLoadCurrDirWallpaper);
        }
        List<String> wallpaperVersionCodeList = wallpaperXmlResourceMap.get(KEY_VERSION_CODE);
        if (wallpaperVersionCodeList != null && wallpaperVersionCodeList.size() > 0) {
            String versionCode = wallpaperVersionCodeList.get(0);
            // The version code stays a string here and is converted with Integer.parseInt by the
            // caller.
            resultMap.put(KEY_VERSION_CODE, versionCode);
        }
        return resultMap;
    }
}
