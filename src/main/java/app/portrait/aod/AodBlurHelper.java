/*
 * A singleton that loads a segmentation model and a face-detection license, then blurs bitmaps
 * around detected faces. init reads the raw model resource into a byte array for the segmentation
 * manager, reads the license asset as UTF-8 text, and creates the face detector. getBlurBitmap and
 * detectFaces use that detector and skip detection while it is null. release frees the detector
 * and the segmentation manager and clears the flag, so init can run again. All state is static and
 * shared by every caller.
 */
package app.portrait.aod;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.oplus.portrait.R;
import com.beldatec.faceapi.FaceDetect;
import com.beldatec.faceapi.LicenseHelper;
import com.beldatec.faceapi.model.FaceConfig;
import com.beldatec.faceapi.model.FaceInfo;

import app.aod.sketch.SplitAndBlurManager;

import aod.edit.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import kotlin.text.Charsets;

public final class AodBlurHelper {

    public static final AodBlurHelper INSTANCE = new AodBlurHelper();

    private static boolean licenseValid = false;
    /**
     * Null until init reaches its last line. getBlurBitmap and detectFaces then treat detection as
     * finding no faces.
     */
    private static FaceDetect faceDetect;

    private AodBlurHelper() {
    }

    public final synchronized void init(Context context) {
        // The flag is set before any loading, so a failed model or license load still counts as
        // done. init does not retry until release() clears it. A second caller waits for the
        // first init to finish.
        if (licenseValid) {
            return;
        }
        licenseValid = true;

        // Load the segmentation model and the face detection license.
        int code;
        InputStream modelPathStream = null;
        InputStream licPathStream = null;
        try {
            modelPathStream = context.getResources().openRawResource(R.raw.model);
            byte[] modelPathBuffer = new byte[modelPathStream.available()];
            modelPathStream.read(modelPathBuffer);
            SplitAndBlurManager.Companion.getInstance().loadAncSegmentModel(context, modelPathBuffer);

            licPathStream = context.getAssets().open("lic/cv_face_license_release.lic");
            byte[] licPathBuffer = new byte[licPathStream.available()];
            licPathStream.read(licPathBuffer);
            // A non-zero result is only logged; init goes on and still creates the face detector.
            code = LicenseHelper.initLicense(new String(licPathBuffer, Charsets.UTF_8));
            if (code != 0) {
                LogUtil.logError("PortraitApk--", "AodBlurUtil", "initImageLicense() - Init license failed, result : " + code);
            } else {
                LogUtil.logDebug("PortraitApk--", "AodBlurUtil", "initImageLicense() - Init license success.");
            }
        } catch (IOException ex) {
            LogUtil.logError("PortraitApk--", "AodBlurUtil", "init segment or depth segment fail, ex = " + ex);
        } finally {
            // The streams are closed whether or not loading succeeded.
            try {
                if (modelPathStream != null) {
                    modelPathStream.close();
                }
                if (licPathStream != null) {
                    licPathStream.close();
                }
            } catch (IOException ex) {
                LogUtil.logError("PortraitApk--", "AodBlurUtil", "close stream error, ex = " + ex);
            }
        }

        faceDetect = new FaceDetect(FaceConfig.FaceImageResize.RESIZE_640W, FaceConfig.FaceKeyPointCount.POINT_COUNT_106);
    }

    /**
     * Detects faces, copies each face rectangle into an array, and passes the array with the mask
     * name to applyBokeh. When no faces are found, an empty array is passed rather than null. Any
     * exception is logged and null is returned.
     */
    public final Bitmap getBlurBitmap(Context context, Bitmap bitmap, String canvasWallpaperLockScreenMaskFileName) {
        String maskName = canvasWallpaperLockScreenMaskFileName;
        try {
            FaceInfo[] faceInfo = faceDetect != null ? faceDetect.detect(bitmap) : null;
            LogUtil.logDebug("PortraitApk--", "AodBlurUtil", "faceDetect faceInfo : " + faceInfo + ", mValid : " + licenseValid);
            Rect[] faceDetectRects;
            if (faceInfo != null && !(faceInfo.length == 0)) {
                faceDetectRects = new Rect[faceInfo.length];

                // These placeholder Rects are all replaced by the detected face rects in the next
                // loop.
                for (int i = 0; i < faceDetectRects.length; i++) {
                    faceDetectRects[i] = new Rect();
                }

                LogUtil.logDebug("PortraitApk--", "AodBlurUtil", "faceDetect count = " + faceInfo.length);
                for (int i = 0; i < faceInfo.length; i++) {
                    faceDetectRects[i] = faceInfo[i].faceRect;
                    LogUtil.logDebug("PortraitApk--", "AodBlurUtil", "faceDetectRect = " + faceDetectRects[i]);
                }
            } else {
                faceDetectRects = new Rect[0];
            }

            SplitAndBlurManager instance;
            // With logging enabled, the mask name becomes an absolute path under the app files
            // directory. Otherwise the bare name is passed on.
            if (LogUtil.isEnabled()) {
                File file = new File(context.getFilesDir().getPath(), maskName);
                LogUtil.logDebug("PortraitApk--", "AodBlurUtil", "enable debug and file.getAbsolutePath: " + file.getAbsolutePath());
                instance = SplitAndBlurManager.Companion.getInstance();
                maskName = file.getAbsolutePath();
            } else {
                instance = SplitAndBlurManager.Companion.getInstance();
            }

            Bitmap retBitmap = instance.applyBokeh(bitmap, maskName, faceDetectRects);
            LogUtil.logDebug("PortraitApk--", "AodBlurUtil", "finish blur");
            return retBitmap;
        } catch (Exception ex) {
            LogUtil.logError("PortraitApk--", "AodBlurUtil", "getBlurBitmap error, message: " + ex);
            return null;
        }
    }
    
    /**
     * Returns null when init has not created the detector yet.
     */
    public final FaceInfo[] detectFaces(Bitmap bitmap) {
        FaceInfo[] faceInfo = null;
        if (faceDetect != null) {
            faceInfo = faceDetect.detect(bitmap);
        }

        LogUtil.logDebug("PortraitApk--", "AodBlurUtil", "cvFaceDetect null? : " + (faceDetect == null) + ", getFaceInfo faceInfo " + faceInfo + ", faceInf.length: " + (faceInfo != null ? Integer.valueOf(faceInfo.length) : null));
        return faceInfo;
    }

    /**
     * Does nothing unless init has set the flag. After this call, init loads the model and license
     * again.
     */
    public final void release() {
        if (licenseValid) {
            licenseValid = false;
            if (faceDetect != null) {
                faceDetect.release();
            }

            SplitAndBlurManager.Companion.getInstance().release();
        }
    }
}
