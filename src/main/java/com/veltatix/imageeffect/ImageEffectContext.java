/*
 * Exposes one shared object that turns bitmaps into line-art renderings through an effect SDK and
 * runs native analysis for faces, race, dominant colour, hue, line points and vector JSON. The
 * constructor's licence chain sets mIsAuthorised and, only when all its checks pass, the model
 * paths that the native calls read; while the flag is false, each query and render method returns
 * null, 0.0f or false. Renders work at twice the input size, run effects on RGBA buffers or on GL
 * textures joined by the compositor, download and scale to the target size, then release the
 * effects and render core that the lazy check helpers rebuild next time.
 */
package com.veltatix.imageeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;

import com.meicam.effect.sdk.NvsAssetPackageManager;
import com.meicam.effect.sdk.NvsColor;
import com.meicam.effect.sdk.NvsEffect;
import com.meicam.effect.sdk.NvsEffectRenderCore;
import com.meicam.effect.sdk.NvsEffectSdkContext;
import com.meicam.effect.sdk.NvsRational;
import com.meicam.effect.sdk.NvsVideoFrameInfo;
import com.meicam.effect.sdk.NvsVideoResolution;
import com.veltatix.imageeffect.opengl.EGLHelper;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 提供一些线稿特效的上下文环境 <br/>
 */
public class ImageEffectContext {
    /**
     * Names handed to createVideoEffect to build the SDK's built-in effects. Every creation site
     * checks for a null result, and the check helpers log that case and report it as a failure to
     * their callers.
     */
    private static final String TAG = "ImageEffectContext";
    private static final String LINE_REFINER_EFFECT_NAME = "Line Refiner";
    private static final String LINE_STROKING_EFFECT_NAME = "Line Stroking";
    private static final String LINE_COMPOSITOR_EFFECT_NAME = "Compositor";
    private static final String LINE_LINE_COLOR_EFFECT_NAME = "Line Color";
    private static final String LINE_SHADOW_EFFECT_NAME = "Portrait Shadow Fill";

    /**
     * Capability names checked in order by initLicense: the first through
     * NvsEffectSdkContext.functionalityAuthorised, the three AI names through
     * nativeCheckAIAuthorize once the native licence file has loaded. Any false result ends the
     * chain.
     */
    private static final String STICK_FIGURE_FUNCTION_NAME = "stickFigure";
    private static final String AI_HUMAN_FACE_DETECT = "AIHumanFaceDetectAccurate";
    private static final String AI_HUMAN_RACE = "AIHumanRace";
    private static final String AI_STICK_FIGURE_OPT_BLACK = "AIStickFigureOptBlack";
    /**
     * Context from the first getInstance call. The dot and shadow renders use it later to copy
     * pattern images out of the app's assets.
     */
    private Context mContext;
    private static ImageEffectContext mImageEffectContext;
    /**
     * The single shared instance. Declaring it volatile lets the double-checked locking in
     * getInstance publish a fully constructed object to other threads.
     */
    private static volatile ImageEffectContext mInstance;
    /**
     * Effect instances are created lazily, by a check helper, by an inline null test or by
     * initEffectEnv. Most render methods end by releasing the effects they used and setting these
     * fields to null, so a following call builds fresh ones.
     */
    private NvsEffect mLineRefinerEffect;
    private NvsEffect mLineStrokingEffect;
    /**
     * Two extra stroking instances used only by renderMultiColorWithNeon. With them each of its
     * three groups keeps its own description string instead of overwriting one shared effect.
     */
    private NvsEffect mLineStrokingEffect1;
    private NvsEffect mLineStrokingEffect2;
    private NvsEffect mLineCompositorEffect;
    private NvsEffect mLineColorEffect;
    private NvsEffect mLineShadowEffect;
    private NvsEffect mLineNeonEffect;
    private NvsEffect mLineChalkEffect;
    /**
     * Fetched only by initEffectEnv or renderLineWidthChalkAndShadow and never cleared afterwards.
     * checkChalkEffect and checkNeonEffect call installAssetPackage on it without fetching it, so
     * one of those two methods has to run before a chalk or neon render.
     */
    private NvsAssetPackageManager mAssetPackageManager;
    /**
     * Set once in initLicense. Every render passes System.currentTimeMillis() minus this value as
     * the effect timestamp; for example, a render 2500 ms after initialisation passes 2500.
     */
    private long mCurrentTimeMillis;
    /**
     * One framebuffer id shared by all textures of a render. createGLTexture creates it when null,
     * and the first destroyFrameBuffers call afterwards deletes it and sets this back to null.
     */
    private int[] mFrameBuffers;
    private int mTextureID = -1;
    /**
     * 人体像素模型的地址
     */
    private String mHumanModelPath;
    /**
     * 人体属性识别数据模型，用于人物种族以及人物基本属性检测接口
     */
    private String mFaceAttriModelPath;
    /**
     * 小头像算法模型
     */
    private String mSmallFaceModelPath;
    /**
     * 大头像算法模型
     */
    private String mBigHeadFaceModelPath;
    /**
     * 大头像黑色人物的线稿算法模型
     */
    private String mBigHeadBlackFaceModelPath;
    /**
     * Set to an empty string once licensing succeeds. It is passed as the last model path to both
     * getLineImage and getLineFromImage.
     */
    private String mNanoHeadPath;
    /**
     * 人脸检测模型
     */
    private String mFaceDetectModelPath;
    /**
     * Created by NvsEffectSdkContext.init in initLicense. It stays null when init returns null or
     * throws, and initEffectEnv then only logs and returns.
     */
    private NvsEffectSdkContext mEffectSdkContext;
    /**
     * Render core shared by every render method. checkRenderCore or an inline null test creates
     * and initialises it, and a completed render calls cleanUp and sets it back to null, so each
     * successful render starts on a fresh core.
     */
    private NvsEffectRenderCore mEffectRenderCore;
    /**
     * Starts false and becomes true only when every step of initLicense passes. Each query and
     * render method tests it first.
     */
    private boolean mIsAuthorised = false;

    static {
        // Runs once when the class is initialised and loads the native library that all the native
        // methods here bind to. If the library is missing, class initialisation fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("imageProcessing");
    }

    /**
     * Private, so instances come only from getInstance. All setup, including licensing and model
     * paths, happens in initLicense.
     */
    private ImageEffectContext(Context context, String key) {
        initLicense(context, key);
    }

    /**
     * Installs the chalk package and builds its effect only when none is cached. Returns true on
     * success and false for an empty path, an empty id or a null effect, the reverse sense of
     * checkCompositorEffect, checkLineColor, checkShadowEffect and checkStrokingEffect.
     */
    private boolean checkChalkEffect(String path, String fxId) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (TextUtils.isEmpty(fxId)) {
            return false;
        }
        if (mLineChalkEffect == null) {
            StringBuilder errorInfo = new StringBuilder();
            // The text that installAssetPackage writes into the builder becomes the name passed to
            // createVideoEffect. The effect is therefore built from what the install step reports,
            // not from one of the name constants.
            mAssetPackageManager.installAssetPackage(path, fxId, 0, true, errorInfo);
            mLineChalkEffect = mEffectSdkContext.createVideoEffect(errorInfo.toString(), new NvsRational(9, 16));
        }
        if (mLineChalkEffect == null) {
            Log.e(TAG, "mLineChalkEffect effect is null");
            return false;
        }
        return true;
    }

    /**
     * Returns true when the compositor effect could not be created, so callers write if
     * (checkCompositorEffect()) return ...; an effect already in the field is reused as it is.
     */
    private boolean checkCompositorEffect() {
        if (mLineCompositorEffect == null) {
            mLineCompositorEffect = mEffectSdkContext.createVideoEffect(LINE_COMPOSITOR_EFFECT_NAME, new NvsRational(9, 16));
        }
        if (mLineCompositorEffect == null) {
            Log.e(TAG, "mLineCompositorEffect effect is null");
            return true;
        }
        return false;
    }

    /**
     * Same contract as checkCompositorEffect for the line colour effect: true means the effect is
     * missing and the caller should stop.
     */
    private boolean checkLineColor() {
        if (mLineColorEffect == null) {
            mLineColorEffect = mEffectSdkContext.createVideoEffect(LINE_LINE_COLOR_EFFECT_NAME, new NvsRational(9, 16));
        }
        if (mLineColorEffect == null) {
            Log.e(TAG, "mLineBgEffect effect is null");
            return true;
        }
        return false;
    }

    /**
     * Same steps as checkChalkEffect, applied to the neon package: an empty path or id gives
     * false, and an existing neon effect is reused without reinstalling.
     */
    private boolean checkNeonEffect(String path, String fxId) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (TextUtils.isEmpty(fxId)) {
            return false;
        }
        if (mLineNeonEffect == null) {
            StringBuilder errorInfo = new StringBuilder();
            // The builder starts empty on every install, so only text written by this call is
            // taken as the effect name.
            mAssetPackageManager.installAssetPackage(path, fxId, 0, true, errorInfo);
            mLineNeonEffect = mEffectSdkContext.createVideoEffect(errorInfo.toString(), new NvsRational(9, 16));
        }
        if (mLineNeonEffect == null) {
            Log.e(TAG, "mLineNeonEffect effect is null");
            return false;
        }
        return true;
    }

    /**
     * Creates and initialises a core only when the previous render has released it, so every
     * render method can call it first without checking the field itself.
     */
    private void checkRenderCore() {
        if (mEffectRenderCore == null) {
            mEffectRenderCore = mEffectSdkContext.createEffectRenderCore();
            mEffectRenderCore.initialize(18);
        }
    }

    /**
     * True means the shadow effect could not be created; callers return at once.
     */
    private boolean checkShadowEffect() {
        if (mLineShadowEffect == null) {
            mLineShadowEffect = mEffectSdkContext.createVideoEffect(LINE_SHADOW_EFFECT_NAME, new NvsRational(9, 16));
        }
        if (mLineShadowEffect == null) {
            Log.e(TAG, "mLineShadowEffect effect is null");
            return true;
        }
        return false;
    }

    /**
     * True means the stroking effect could not be created; callers return at once.
     */
    private boolean checkStrokingEffect() {
        if (mLineStrokingEffect == null) {
            mLineStrokingEffect = mEffectSdkContext.createVideoEffect(LINE_STROKING_EFFECT_NAME, new NvsRational(9, 16));
        }
        if (mLineStrokingEffect == null) {
            Log.e(TAG, "mLineStrokingEffect effect is null");
            return true;
        }
        return false;
    }

    /**
     * Runs one effect on the CPU. The bitmap's RGBA bytes are rendered as a scaleWidth by
     * scaleHigh frame, the output fills a new ARGB_8888 bitmap, and that bitmap is scaled to dstW
     * by dstH. The input is recycled here, so callers pass a scaled copy they no longer need.
     */
    private Bitmap createBitmapWithRenderOneEffect(NvsEffect renderEffect, int dstW, int dstH, int scaleWidth, int scaleHigh, Bitmap strockBitmap) {
        NvsVideoFrameInfo nvsVideoFrameInfo = new NvsVideoFrameInfo();
        nvsVideoFrameInfo.frameWidth = scaleWidth;
        nvsVideoFrameInfo.frameHeight = scaleHigh;
        nvsVideoFrameInfo.pixelFormat = 2;
        byte[] strockBytes = Util.bitmap2RGBA(strockBitmap);
        strockBitmap.recycle();
        // The timestamp is the time elapsed since initLicense. The remaining numeric and boolean
        // arguments are the same in every CPU render in this class.
        ByteBuffer strokeBuffer = mEffectRenderCore.renderEffect(renderEffect, strockBytes, nvsVideoFrameInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        Bitmap createStrockBitmap = Bitmap.createBitmap(scaleWidth, scaleHigh, Bitmap.Config.ARGB_8888);
        // copyPixelsFromBuffer reads scaleWidth*scaleHigh*4 bytes. For a 540x960 input doubled to
        // 1080x1920, the buffer must therefore hold at least 8,294,400 bytes.
        createStrockBitmap.copyPixelsFromBuffer(strokeBuffer);
        // The filter flag turns on bilinear filtering. For example, reducing the 1080x1920 render
        // to a 720x1280 target shrinks it by a third on each side.
        return Bitmap.createScaledBitmap(createStrockBitmap, dstW, dstH, true);
    }


    /**
     * Same CPU path as createBitmapWithRenderOneEffect, but it returns the SDK's output buffer
     * directly and leaves conversion and scaling to the caller. The input bitmap is recycled here
     * too.
     */
    private ByteBuffer createByteBufferWithRenderOneEffect(NvsEffect renderEffect, int dstW, int dstH, int scaleWidth, int scaleHigh, Bitmap strockBitmap) {
        NvsVideoFrameInfo nvsVideoFrameInfo = new NvsVideoFrameInfo();
        nvsVideoFrameInfo.frameWidth = scaleWidth;
        nvsVideoFrameInfo.frameHeight = scaleHigh;
        nvsVideoFrameInfo.pixelFormat = 2;
        byte[] strockBytes = Util.bitmap2RGBA(strockBitmap);
        strockBitmap.recycle();
        return mEffectRenderCore.renderEffect(renderEffect, strockBytes, nvsVideoFrameInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
    }

    /**
     * Creates an RGBA texture of the given size on unit 0 and hands it, together with the shared
     * framebuffer, to EGLHelper.bindFrameBuffer. A GL context must be current on the calling
     * thread. The returned id is what uploadVideoFrameToTexture and the texture form of
     * renderEffect take.
     */
    private int createGLTexture(int width, int height) {
        int[] updateOutputTexture = new int[1];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glGenTextures(1, updateOutputTexture, 0);
        EGLHelper.checkGlError("Texture generate");
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, updateOutputTexture[0]);

        // All textures in one render share this framebuffer id, so a new id is generated only
        // after destroyFrameBuffers has cleared it.
        if (mFrameBuffers == null) {
            mFrameBuffers = new int[1];
            GLES20.glGenFramebuffers(1, mFrameBuffers, 0);
        }
        //预先为纹理分配存储空间
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        // Each new texture is passed to bindFrameBuffer with the shared framebuffer and its size,
        // so the order of createGLTexture calls decides which texture was passed last; in every
        // compositor render that is the output texture.
        EGLHelper.bindFrameBuffer(updateOutputTexture[0], mFrameBuffers[0], width, height);
        return updateOutputTexture[0];
    }

    /**
     * Deletes the shared framebuffer only while it exists, then deletes the given texture. Renders
     * call this once per texture, so the first call removes both the framebuffer and a texture,
     * and later calls remove only textures.
     */
    private void destroyFrameBuffers(int colorRenderTextureID) {
        //销毁FBO纹理ID和帧缓冲ID
        if (mFrameBuffers != null) {
            GLES20.glDeleteFramebuffers(1, mFrameBuffers, 0);
            mFrameBuffers = null;
        }
        // Skips -1, the value used in this class for "no texture".
        if (-1 != colorRenderTextureID) {
            GLES20.glDeleteTextures(1, new int[]{colorRenderTextureID}, 0);
        }
    }

    /**
     * 获得主要颜色（颜色最多的）值 <br/>
     *
     * @param rgbaData
     * @param w
     * @param h
     * @return
     */
    private static native NvsColor getColorFromImage(byte[] rgbaData, int w, int h);

    /**
     * 调用算法获得此时的线稿顶点框的矩形对象 <br/>
     *
     * @param rgbaBytes
     * @param w
     * @param h
     * @return
     */
    private static native LineBoxInfo getLineBox(byte[] rgbaBytes, int w, int h);

    /**
     * 从图片获取线稿信息 <br/>
     *
     * @param rgbaBytes
     * @param w
     * @param h
     * @param faceModelPath
     * @param smallFaceModelPath
     * @param headFaceModelPath
     * @param blackFaceModelPath
     * @param smallFaceDetectionModel
     * @param nanoFaceModelPath
     * @param type
     * @return
     */
    private static native LineImageInfo getLineFromImage(byte[] rgbaBytes, int w, int h, String faceModelPath, String smallFaceModelPath, String headFaceModelPath, String blackFaceModelPath, String smallFaceDetectionModel, String nanoFaceModelPath, int type);

    /**
     * @param rgbaBytes
     * @param w
     * @param h
     * @param smallFaceModelPath
     * @param headFaceModelPath
     * @param smallFaceFileDetectionModel
     * @param nanoFaceModelPath
     * @param type
     * @return
     */
    private static native ImageInfo getLineImage(byte[] rgbaBytes, int w, int h, String smallFaceModelPath, String headFaceModelPath, String smallFaceFileDetectionModel, String nanoFaceModelPath, int type);

    /**
     * 通过点密度获得点的集合 <br/>
     *
     * @param rgbaBytes
     * @param wid
     * @param hig
     * @param pointDensity
     * @return
     */
    private static native List<LinePointInfo> getLinePoint(byte[] rgbaBytes, int wid, int hig, int pointDensity);

    /**
     * 获取矢量图片json数据
     *
     * @param rgbaBytes
     * @param w
     * @param h
     * @param ta
     * @return
     */
    private static native String getVectorData(byte[] rgbaBytes, int w, int h, float ta);

    /**
     * 获取矢量图片json数据
     *
     * @param rgbaBytes
     * @param uiven
     * @param btven
     * @param dvven
     * @param w
     * @param h
     * @param ta
     * @return
     */
    private static native String getVectorWidthColorData(byte[] rgbaBytes, NvsColor uiven, NvsColor btven, NvsColor dvven, int w, int h, float ta);

    /**
     * 获取矢量图片json数据
     *
     * @param rgbaBytes
     * @param w
     * @param h
     * @param ta
     * @return
     */
    private static native List<String> getVectorWidthMultiJson(byte[] rgbaBytes, int w, int h, float ta);

    /**
     * 根据颜色获取色相 <br/>
     *
     * @param red
     * @param green
     * @param blue
     * @return
     */
    private static native float getHueFromColor(float red, float green, float blue);

    /**
     * Only the first call builds the instance, so the context and key passed in later calls are
     * ignored. mInstance is never cleared here, so the first licence result stays in effect for
     * every later caller.
     */
    public static ImageEffectContext getInstance(Context context, String key) {
        if (null == mInstance) {
            synchronized (ImageEffectContext.class) {
                if (null == mInstance) {
                    mInstance = new ImageEffectContext(context, key);
                }
            }
        }
        return mInstance;
    }

    /**
     * Sets up the SDK, then runs a chain of licence checks in which each step runs only if the one
     * before passed, storing the running result in mIsAuthorised.
     */
    private void initLicense(Context context, String key) {
        mContext = context;
        mCurrentTimeMillis = System.currentTimeMillis();
        String cacheFile = "";
        try {
            // If init returns null, the method stops before any check. If init or the cache-file
            // lookup throws, the stack trace is printed and the flag stays false, so the chain
            // below is skipped.
            mEffectSdkContext = NvsEffectSdkContext.init(context, key, 16);
            cacheFile = Util.getAssetsCacheFile2(context, key);
            if (mEffectSdkContext == null) {
                Log.e(TAG, "mEffectSdkContext is null");
                return;
            }
            mIsAuthorised = mEffectSdkContext.isSdkAuthorised();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Check order: SDK authorisation, the stickFigure functionality, the native licence file
        // with the app's package name, face detection, race and the last AI name. The first false
        // result stops the chain with the flag false.
        if (mIsAuthorised) {
            mIsAuthorised = NvsEffectSdkContext.functionalityAuthorised(STICK_FIGURE_FUNCTION_NAME);
            if (mIsAuthorised) {
                mIsAuthorised = nativeInitLicenseFile(cacheFile, context.getApplicationInfo().packageName);
                if (mIsAuthorised) {
                    mIsAuthorised = nativeCheckAIAuthorize(AI_HUMAN_FACE_DETECT);
                    if (mIsAuthorised) {
                        mIsAuthorised = nativeCheckAIAuthorize(AI_HUMAN_RACE);
                        if (!mIsAuthorised) {
                            Log.d(TAG, "The current app is not authorised:" + AI_HUMAN_RACE);
                        } else {
                            mIsAuthorised = nativeCheckAIAuthorize(AI_STICK_FIGURE_OPT_BLACK);
                            if (mIsAuthorised) {
                                // Model files are copied out of assets only when every check has
                                // passed. Otherwise the path fields stay null, but the gated
                                // methods never reach a native call in that state.
                                mHumanModelPath = Util.getAssetsCacheFile(context, "ms_humanseg_v1.0.2.model");
                                // A failed human-detection init only skips the success log. It
                                // does not change mIsAuthorised.
                                boolean initHumanDetection = NvsEffectSdkContext.initHumanDetection(context, mHumanModelPath, key, 304);
                                if (initHumanDetection) {
                                    Log.d(TAG, "init Success");
                                }
                                mFaceAttriModelPath = Util.getAssetsCacheFile(context, "FaceAttri.model");
                                mBigHeadFaceModelPath = Util.getAssetsCacheFile(context, "big_head_v1.1.0.model");
                                mBigHeadBlackFaceModelPath = Util.getAssetsCacheFile(context, "big_head_v1.1.0.model");
                                mSmallFaceModelPath = Util.getAssetsCacheFile(context, "small_head_v1.1.0.model");
                                mFaceDetectModelPath = Util.getAssetsCacheFile(context, "FaceDetect_11_23.model");
                                mNanoHeadPath = "";
                            } else {
                                Log.d(TAG, "The current app is not authorised:" + AI_STICK_FIGURE_OPT_BLACK);
                            }
                        }
                    } else {
                        Log.d(TAG, "The current app is not authorised:" + AI_HUMAN_FACE_DETECT);
                    }
                }
            }
        }
    }

    /**
     * Receives the AI_* name constants from initLicense. Each false result it returns stops the
     * licence chain at that step.
     */
    private native boolean nativeCheckAIAuthorize(String modelPath);


    /**
     * Receives the cache path derived from the key and the app's package name. A false result
     * stops initLicense before any AI check runs.
     */
    private native boolean nativeInitLicenseFile(String cacheFile, String packageName);

    /**
     * Clears the render core's resources for the five main effects, then runs cleanUp. The core
     * and the five effect fields are set to null, so the next render re-creates them through the
     * check helpers.
     */
    public void close() {
        // Does nothing when no core exists, which is the usual state after a completed render,
        // since each render cleans up and sets the core to null.
        if (mEffectRenderCore != null) {
            mEffectRenderCore.clearEffectResources(mLineRefinerEffect);
            mEffectRenderCore.clearEffectResources(mLineStrokingEffect);
            mEffectRenderCore.clearEffectResources(mLineCompositorEffect);
            mEffectRenderCore.clearEffectResources(mLineColorEffect);
            mEffectRenderCore.clearEffectResources(mLineShadowEffect);
            mEffectRenderCore.clearCacheResources();
            mEffectRenderCore.cleanUp();
            mLineRefinerEffect = null;
            mLineStrokingEffect = null;
            mLineCompositorEffect = null;
            mLineColorEffect = null;
            mLineShadowEffect = null;
            mEffectRenderCore = null;
        }

    }

    /**
     * 获得主要颜色（颜色最多的）值 <br/>
     *
     * @param wcBitmap
     * @return
     */
    public NvsColor getColorFromImage(Bitmap wcBitmap) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }
        // The native call gets the bitmap's own width and height, so it reads the RGBA array as
        // width*height pixels of four bytes each.
        byte[] rgbaBytes = Util.bitmap2RGBA(wcBitmap);
        return getColorFromImage(rgbaBytes, wcBitmap.getWidth(), wcBitmap.getHeight());
    }

    /**
     * Expects face locations, normally from getFaceLocationInfoList on the same bitmap. The
     * attribute model path it passes on was set during initLicense.
     */
    public List<FaceBaseInfo> getFaceBaseInfo(Bitmap wcBitmap, List<FaceLocationInfo> faceLocationInfoList) {
        if (!mIsAuthorised) {
            Log.e(TAG, "sdk is not authorised!");
            return null;
        }
        // An empty location list returns null, the same as a missing bitmap, rather than an empty
        // result.
        if (null == wcBitmap || null == faceLocationInfoList || faceLocationInfoList.size() == 0) {
            Log.e(TAG, "bitmap or face location info is null");
            return null;
        }
        byte[] rgbaBytes = Util.bitmap2RGBA(wcBitmap);
        return getFaceBaseInfoList(rgbaBytes, wcBitmap.getWidth(), wcBitmap.getHeight(), mFaceAttriModelPath, faceLocationInfoList);
    }

    /**
     * Public native entry that takes the model path directly. Unlike getFaceBaseInfo, it does no
     * authorisation or null checks of its own.
     */
    public native List<FaceBaseInfo> getFaceBaseInfoList(byte[] ARGBData, int width, int height, String faceModelPath, List<FaceLocationInfo> imageFaceInfoList);

    /**
     * 检测人脸信息 <br/>
     *
     * @param wcBitmap
     * @return
     */
    public List<FaceLocationInfo> getFaceLocationInfoList(Bitmap wcBitmap) {
        if (!mIsAuthorised) {
            Log.e(TAG, "sdk is not authorised!");
            return null;
        }
        if (null == wcBitmap) {
            Log.e(TAG, "bitmap is null");
            return null;
        }
        byte[] rgbaBytes = Util.bitmap2RGBA(wcBitmap);
        // Uses the face-detect model path set in initLicense. hasBlackPerson passes this result
        // straight into getFaceBaseInfo.
        return getFaceLocationInfoList(rgbaBytes, wcBitmap.getWidth(), wcBitmap.getHeight(), mFaceDetectModelPath);
    }

    /**
     * Private native overload selected by its byte-array signature; the public Bitmap overload
     * above is the gated entry point.
     */
    private native List<FaceLocationInfo> getFaceLocationInfoList(byte[] ARGBData, int w, int h, String faceDetectModelPath);

    /**
     * 获取颜色的色相 <br/>
     *
     * @return
     */
    public float getHue(float r, float g, float b) {
        // An unauthorised call returns 0.0f without calling the native hue function.
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return 0.0f;
        }
        return getHueFromColor(r, g, b);
    }

    /**
     * 调用算法获得此时的线稿顶点框的矩形对象 <br/>
     *
     * @param wid 宽
     * @param hig 高
     */
    public LineBoxInfo getPointBoxInfo(Bitmap wcBitmap, int wid, int hig) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }
        // wid and hig go to the native call instead of the bitmap's size, so they must describe
        // the RGBA array. For a 300x400 bitmap, passing 300 and 400 matches the 480,000 bytes
        // produced from it.
        byte[] rgbaBytes = Util.bitmap2RGBA(wcBitmap);
        LineBoxInfo lineBoxInfo = getLineBox(rgbaBytes, wid, hig);
        return lineBoxInfo;
    }

    /**
     * 获得线稿矢量集合 <br/>
     *
     * @param pointDensity 点密度 <br/>
     */
    public List<LinePointInfo> getPointInfos(Bitmap wcBitmap, int wid, int hig, int pointDensity) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }
        byte[] rgbaBytes = Util.bitmap2RGBA(wcBitmap);
        // Like getPointBoxInfo, this uses the caller's wid and hig for the RGBA array.
        // pointDensity is passed to the native side unchanged.
        List<LinePointInfo> linePointInfos = getLinePoint(rgbaBytes, wid, hig, pointDensity);
        return linePointInfos;
    }

    /**
     * 获得矢量图片 <br/>
     *
     * @param wcBitmap <br/>
     * @param ta       矢量颜色阈值 <br/>
     * @return
     */
    public String getVectorDataFromImage(Bitmap wcBitmap, float ta) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }
        byte[] rgbaBytes = Util.bitmap2RGBA(wcBitmap);
        // ta is passed to the native vectoriser unchanged, together with the bitmap's own size.
        // The result is its JSON text.
        String vectorJson = getVectorData(rgbaBytes, wcBitmap.getWidth(), wcBitmap.getHeight(), ta);
        return vectorJson;
    }

    /**
     * 获得矢量图片 <br/>
     *
     * @param wcBitmap <br/>
     * @param ta       矢量颜色阈值 <br/>
     * @return
     */
    public String getVectorWithColorDataFromImage(Bitmap wcBitmap, int uiven, int btven, int dvven, float ta) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }
        byte[] rgbaBytes = Util.bitmap2RGBA(wcBitmap);
        // Each packed int colour becomes an NvsColor through Util.intColor2NvsColor. The three
        // colours keep the uiven, btven, dvven order of the native signature.
        NvsColor uiColor = Util.intColor2NvsColor(uiven);
        NvsColor btColor = Util.intColor2NvsColor(btven);
        NvsColor dvColor = Util.intColor2NvsColor(dvven);

        String vectorJson = getVectorWidthColorData(rgbaBytes, uiColor, btColor, dvColor, wcBitmap.getWidth(), wcBitmap.getHeight(), ta);
        return vectorJson;
    }

    /**
     * 获得矢量图片 使用多个颜色叠加的颜色数据 <br/>
     *
     * @param wcBitmap <br/>
     * @param ta       矢量颜色阈值 <br/>
     * @return
     */
    public List<String> getVectorWithMultiJsonFromImage(Bitmap wcBitmap, float ta) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }
        byte[] rgbaBytes = Util.bitmap2RGBA(wcBitmap);
        // Same inputs as getVectorDataFromImage, but the native side returns a list of JSON
        // strings instead of one.
        List<String> vectorJson = getVectorWidthMultiJson(rgbaBytes, wcBitmap.getWidth(), wcBitmap.getHeight(), ta);
        return vectorJson;
    }

    /**
     * 检测当前图片是否有黑色人物 <br/>
     *
     * @param wcBitmap
     * @return
     */
    public boolean hasBlackPerson(Bitmap wcBitmap) {
        // Detects faces first. When there are none, or when unauthorised (which makes the lookup
        // return null), the answer is false.
        List<FaceLocationInfo> faceLocationInfos = getFaceLocationInfoList(wcBitmap);
        int faceCount = 0;
        if (null != faceLocationInfos) {
            faceCount = faceLocationInfos.size();
        }
        if (faceCount > 0) {
            List<FaceBaseInfo> infoList = getFaceBaseInfo(wcBitmap, faceLocationInfos);
            // Attribute results are used only when there is exactly one per detected face; a count
            // mismatch answers false.
            if (null != infoList && faceCount == infoList.size()) {
                for (int i = 0; i < infoList.size(); i++) {
                    int raceType = infoList.get(i).getRaceType();
                    // The first face whose race type is 1 or 2 ends the scan with true.
                    if (2 == raceType || 1 == raceType) {
                        // 说明是黑色人物
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 初始化使用的特效 <br/>
     */
    public void initEffectEnv() {
        // Eagerly creates a new render core and the line colour, refiner, stroking and shadow
        // effects, and fetches the asset package manager needed by the chalk and neon helpers. It
        // does not check authorisation, and it overwrites any core or effects already held in the
        // fields.
        if (mEffectSdkContext == null) {
            Log.e(TAG, "mEffectSdkContext is null");
            return;
        }
        mEffectRenderCore = mEffectSdkContext.createEffectRenderCore();
        mEffectRenderCore.initialize(18);
        // The manager is fetched once and kept, because no render cleanup clears this field.
        if (mAssetPackageManager == null) {
            mAssetPackageManager = mEffectSdkContext.getAssetPackageManager();
        }
        // Each of these effects is released and set to null by the first render that uses it, so
        // their settings last for one render only.
        mLineColorEffect = mEffectSdkContext.createVideoEffect(LINE_LINE_COLOR_EFFECT_NAME, new NvsRational(9, 16));
        mLineRefinerEffect = mEffectSdkContext.createVideoEffect(LINE_REFINER_EFFECT_NAME, new NvsRational(9, 16));
        mLineStrokingEffect = mEffectSdkContext.createVideoEffect(LINE_STROKING_EFFECT_NAME, new NvsRational(9, 16));
        mLineShadowEffect = mEffectSdkContext.createVideoEffect(LINE_SHADOW_EFFECT_NAME, new NvsRational(9, 16));
    }

    /**
     * 根据传入的wcBitmap 获得其所需要的线稿图片
     *
     * @param wcBitmap  传入的图片
     * @param faceType  传给算法的类型
     * @param drawStyle 未使用
     * @return
     */
    @Deprecated
    public ImageInfo processImage(Bitmap wcBitmap, int faceType, int drawStyle) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }
        // faceType is passed as the native type argument. The three model paths come from
        // initLicense, with the face-detect model in the third path slot.
        byte[] rgbaBytes = Util.bitmap2RGBA(wcBitmap);
        return getLineImage(rgbaBytes, wcBitmap.getWidth(), wcBitmap.getHeight(), mSmallFaceModelPath, mBigHeadFaceModelPath, mFaceDetectModelPath, mNanoHeadPath, faceType);
    }

    /**
     * 根据传入的wcBitmap 获得其所需要的线稿图片 <br/>
     *
     * @param wcBitmap  传入的图片
     * @param drawStyle <br/>
     * @return
     */
    public LineImageInfo processLineImage(Bitmap wcBitmap, int drawStyle) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }
        // drawStyle becomes the native type argument, after the seven model paths in the order of
        // the native signature.
        byte[] rgbaBytes = Util.bitmap2RGBA(wcBitmap);
        return getLineFromImage(rgbaBytes, wcBitmap.getWidth(), wcBitmap.getHeight(),
                mFaceAttriModelPath, mSmallFaceModelPath, mBigHeadFaceModelPath, mBigHeadBlackFaceModelPath, mFaceDetectModelPath, mNanoHeadPath, drawStyle);
    }

    /**
     * 给线稿图片添加粉笔效果 <br/>
     *
     * @param oriWcBitmap      <br/>
     * @param chalkPackagePath <br/>
     * @param chalkPackageId
     * @param dstWidth
     * @param dstHeight
     * @return
     */
    public Bitmap renderChalkEffect(Bitmap oriWcBitmap, String chalkPackagePath, String chalkPackageId, int dstWidth, int dstHeight) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == oriWcBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }

        // The core is made before the package check. If the check fails, the method returns the
        // caller's own bitmap rather than a copy, and the new core stays in the field for the next
        // render.
        checkRenderCore();
        if (!checkChalkEffect(chalkPackagePath, chalkPackageId)) {
            return oriWcBitmap;
        }
        // Renders at twice the input size: a 400x600 bitmap becomes an 800x1200 frame of 3,840,000
        // RGBA bytes, and the result is then scaled to dstWidth by dstHeight.
        int scaleWidth = oriWcBitmap.getWidth() * 2;
        int scaleHigh = oriWcBitmap.getHeight() * 2;
        Bitmap strockBitmap = Bitmap.createScaledBitmap(oriWcBitmap, scaleWidth, scaleHigh, true);
        //对图片大小进行缩放处理
        NvsVideoFrameInfo nvsVideoFrameInfo = new NvsVideoFrameInfo();
        nvsVideoFrameInfo.frameWidth = scaleWidth;
        nvsVideoFrameInfo.frameHeight = scaleHigh;
        nvsVideoFrameInfo.pixelFormat = 2;
        byte[] strockBytes = Util.bitmap2RGBA(strockBitmap);
        // The doubled copy is recycled as soon as its bytes are read, since only the byte array
        // goes to the SDK.
        strockBitmap.recycle();
        ByteBuffer strokeBuffer = mEffectRenderCore.renderEffect(mLineChalkEffect, strockBytes, nvsVideoFrameInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        Bitmap createStrockBitmap = Bitmap.createBitmap(scaleWidth, scaleHigh, Bitmap.Config.ARGB_8888);
        createStrockBitmap.copyPixelsFromBuffer(strokeBuffer);
        Bitmap resizeBitmap = Bitmap.createScaledBitmap(createStrockBitmap, dstWidth, dstHeight, true);
        //销毁资源 释放内存
        mEffectRenderCore.clearEffectResources(mLineChalkEffect);
        // Resources and cache are cleared while the core still exists, then the effect is released
        // and cleanUp runs. Setting both fields to null makes the next chalk render install and
        // build again.
        mEffectRenderCore.clearCacheResources();
        mLineChalkEffect.release();
        mEffectRenderCore.cleanUp();
        mLineChalkEffect = null;
        mEffectRenderCore = null;
        return resizeBitmap;
    }

    /**
     * 描边快速上色，即给线条添加单一颜色或者是渐变颜色效果 <br/>
     *
     * @param oriWcBitmap     描边快速上色的图片 <br/>
     * @param fillBgV         单一颜色的填充色值 <br/>
     * @param gradTopV        渐变开始颜色 <br/>
     * @param gradBtmV        渐变结束颜色 <br/>
     * @param dstWidth        目标宽 <br/>
     * @param dstHeight       目标高 <br/>
     * @param topPt           渐变开始点 <br/>
     * @param btmPt           渐变结束点 <br/>
     * @param isGradientColor 是否使用渐变颜色，否则为单一颜色 <br/>
     * @param showBloomEffect 是否开启辉光效果 <br/>
     */
    public Bitmap renderColorEffect(Bitmap oriWcBitmap, int fillBgV, int gradTopV, int gradBtmV, int dstWidth, int dstHeight, int topPt, int btmPt, boolean isGradientColor, boolean showBloomEffect) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == oriWcBitmap) {
            Log.e(TAG, "originalBitmap in null");
            return null;
        }
        // The render frame is the doubled input size; the helper later scales the result to the
        // requested target size.
        int scaleWidth = oriWcBitmap.getWidth() * 2;
        int scaleHigh = oriWcBitmap.getHeight() * 2;
        Bitmap strockBitmap = Bitmap.createScaledBitmap(oriWcBitmap, scaleWidth, scaleHigh, true);
        checkRenderCore();
        // checkLineColor returns true on failure, so a missing effect makes this method return
        // null.
        if (checkLineColor()) return null;
        //Line Color
        mLineColorEffect.setBooleanVal("Transparent Background", true);
        // isGradientColor selects the Gradient or Color fill mode, and showBloomEffect selects
        // Glow or None post-processing.
        mLineColorEffect.setMenuVal("Fill Mode", isGradientColor ? "Gradient" : "Color");
        mLineColorEffect.setMenuVal("Postprocess Type", showBloomEffect ? "Glow" : "None");
        // The gradient description is built as (0,top);(0,bottom);(start|0|end|1), with the
        // colours converted by Util.getTransformColor. For topPt 500 and btmPt -500, it begins
        // (0,500);(0,-500);(.
        if (isGradientColor) {
            //gradTopV 为渐变开始颜色
            //gradBtmV 为渐变结束颜色
            mLineColorEffect.setStringVal("Gradient Desc", "(0," + topPt + ");(0," + btmPt + ");(" + Util.getTransformColor(gradTopV) + "|0|" + Util.getTransformColor(gradBtmV) + "|1)");
        } else {
            //fillBgV 为填充色值
            mLineColorEffect.setColorVal("Color", Util.intColor2NvsColor(fillBgV));
        }
        // The helper recycles strockBitmap, so that copy cannot be used after this line.
        Bitmap resizeBitmap = createBitmapWithRenderOneEffect(mLineColorEffect, dstWidth, dstHeight, scaleWidth, scaleHigh, strockBitmap);
        //用完资源后要及时销毁
        mEffectRenderCore.clearEffectResources(mLineColorEffect);
        // Clearing runs before release and cleanUp, matching the teardown order used in the other
        // renders.
        mEffectRenderCore.clearCacheResources();
        mLineColorEffect.release();
        mEffectRenderCore.cleanUp();
        mLineColorEffect = null;
        mEffectRenderCore = null;
        return resizeBitmap;
    }

    /**
     * 描边快速上色，渐变范围取目标高度的一半上下
     *
     * @param oriWcBitmap   需要处理的描边线稿图
     * @param fillColor     填充色
     * @param colorStartVal 渐变开始颜色
     * @param colorEndVal   渐变结束颜色
     * @param dstWidth      目标图像宽
     * @param dstHeight     目标图像高
     * @param fillType      是否使用渐变填充
     * @param strokeType    是否开启辉光效果
     * @return
     */
    public Bitmap renderColorEffect(Bitmap oriWcBitmap, int fillColor, int colorStartVal, int colorEndVal, int dstWidth, int dstHeight, boolean fillType, boolean strokeType) {
        // The gradient runs from dstHeight/2 to -dstHeight/2. For dstHeight 1000 that is 500 and
        // -500; for 999, Java integer division gives 499 and -499.
        return renderColorEffect(oriWcBitmap, fillColor, colorStartVal, colorEndVal, dstWidth, dstHeight, dstHeight / 2, -dstHeight / 2, fillType, strokeType);
    }

    /**
     * 描边快速上色
     *
     * @param oriWcBuffer   需要处理的描边线稿buffer
     * @param fillColor     填充色
     * @param colorStartVal 渐变开始颜色
     * @param colorEndVal   渐变结束颜色
     * @param dstWidth      目标图像宽
     * @param dstHeight     目标图像高
     * @param colorStartPt  渐变开始位置的值
     * @param colorEndPt    渐变结束位置的值
     * @param fillType      是否使用渐变填充
     * @param strokeType    是否开启辉光效果
     * @return
     */
    public Bitmap renderColorEffect(ByteBuffer oriWcBuffer, int fillColor, int colorStartVal, int colorEndVal, int dstWidth, int dstHeight, int colorStartPt, int colorEndPt, boolean fillType, boolean strokeType) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        // The buffer is read as an RGBA frame twice the target size: for dstWidth 500 and
        // dstHeight 800, it must hold 1000*1600*4 = 6,400,000 bytes.
        int scaleWidth = dstWidth * 2;
        int scaleHigh = dstHeight * 2;
        checkRenderCore();
        if (checkLineColor()) return null;
        //Line Color
        mLineColorEffect.setBooleanVal("Transparent Background", true);
        mLineColorEffect.setMenuVal("Fill Mode", fillType ? "Gradient" : "Color");
        mLineColorEffect.setMenuVal("Postprocess Type", strokeType ? "Glow" : "None");
        if (fillType) {
            //colorStartVal 为渐变开始颜色
            //colorEndVal 为渐变结束颜色
            mLineColorEffect.setStringVal("Gradient Desc", "(0," + colorStartPt + ");(0," + colorEndPt + ");(" + Util.getTransformColor(colorStartVal) + "|0|" + Util.getTransformColor(colorEndVal) + "|1)");
        } else {
            //fillColor 为填充色值
            mLineColorEffect.setColorVal("Color", Util.intColor2NvsColor(fillColor));
        }
        NvsVideoFrameInfo nvsVideoFrameInfo = new NvsVideoFrameInfo();
        nvsVideoFrameInfo.frameWidth = scaleWidth;
        nvsVideoFrameInfo.frameHeight = scaleHigh;
        nvsVideoFrameInfo.pixelFormat = 2;
        // array() needs a heap buffer with an accessible backing array; a direct or read-only
        // buffer throws. array() also ignores position and offset, so the frame must start at
        // index 0.
        ByteBuffer resizeBuffer = mEffectRenderCore.renderEffect(mLineColorEffect, oriWcBuffer.array(), nvsVideoFrameInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        Bitmap renderBitmap = Bitmap.createBitmap(scaleWidth, scaleHigh, Bitmap.Config.ARGB_8888);
        renderBitmap.copyPixelsFromBuffer(resizeBuffer);
        renderBitmap = Bitmap.createScaledBitmap(renderBitmap, dstWidth, dstHeight, true);
        //用完资源后要及时销毁
        mEffectRenderCore.clearEffectResources(mLineColorEffect);
        mEffectRenderCore.clearCacheResources();
        mLineColorEffect.release();
        mEffectRenderCore.cleanUp();
        mLineColorEffect = null;
        mEffectRenderCore = null;
        return renderBitmap;
    }

    /**
     * 将描边效果与上色效果进行合并<br/>
     *
     * @param originalBitmap 原图<br/>
     * @param lineBitmap     线稿图<br/>
     * @param dstWidth       合成时的目标图像宽高<br/>
     * @param dstHeight
     * @return
     */
    public Bitmap renderCompositorEffect(Bitmap originalBitmap, Bitmap lineBitmap, int dstWidth, int dstHeight) {
        Bitmap resizeBitmap = null;
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return resizeBitmap;
        }
        if (null == originalBitmap) {
            Log.e(TAG, "originalBitmap in null");
            return resizeBitmap;
        }
        if (null == lineBitmap) {
            Log.e(TAG, "lineBitmap in null");
            return resizeBitmap;
        }

        // Both inputs are doubled separately, but the frame info, every texture and the output use
        // the doubled size of originalBitmap. lineBitmap is therefore expected to be the same
        // size.
        int scaleWidth1 = originalBitmap.getWidth() * 2;
        int scaleHigh1 = originalBitmap.getHeight() * 2;
        Bitmap fillBMp = Bitmap.createScaledBitmap(originalBitmap, scaleWidth1, scaleHigh1, true);
        //Compositor
        int scaleWidth2 = lineBitmap.getWidth() * 2;
        int scaleHigh2 = lineBitmap.getHeight() * 2;
        Bitmap strockBitmap = Bitmap.createScaledBitmap(lineBitmap, scaleWidth2, scaleHigh2, true);
        checkRenderCore();
        if (checkCompositorEffect()) return null;
        NvsVideoFrameInfo minVideoFrameInfo = new NvsVideoFrameInfo();
        minVideoFrameInfo.frameWidth = scaleWidth1;
        minVideoFrameInfo.frameHeight = scaleHigh1;
        minVideoFrameInfo.pixelFormat = 2;
        byte[] uploadShadowData = Util.bitmap2RGBA(fillBMp);
        fillBMp.recycle();
        byte[] uploadStrokeData = Util.bitmap2RGBA(strockBitmap);
        strockBitmap.recycle();
        // Each texture is created and then filled from its RGBA array. The compositor takes the
        // textures in array order: originalBitmap first, lineBitmap second.
        int uploadShadow = createGLTexture(scaleWidth1, scaleHigh1);
        //图片宽高单位是像素 纹理宽高单位也是像素
        int uploadTextureResult1 = mEffectRenderCore.uploadVideoFrameToTexture(uploadShadowData, minVideoFrameInfo, uploadShadow);
        // Any non-zero status from an upload or from the compositor render makes the method return
        // null at that point.
        if (uploadTextureResult1 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture uploadShadow error:" + uploadTextureResult1);
            return resizeBitmap;
        }
        int uploadStroke = createGLTexture(scaleWidth1, scaleHigh1);
        int uploadTextureResult2 = mEffectRenderCore.uploadVideoFrameToTexture(uploadStrokeData, minVideoFrameInfo, uploadStroke);
        if (uploadTextureResult2 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture uploadStroke error:" + uploadTextureResult2);
            return resizeBitmap;
        }
        int[] avTextures = new int[]{
                uploadShadow,
                uploadStroke,
        };
        // The compositor output has a 1:1 pixel aspect and the doubled size of the first input.
        NvsRational imageRational = new NvsRational(1, 1);
        NvsVideoResolution compositorOutputVideoRes = new NvsVideoResolution();
        compositorOutputVideoRes.imagePAR = imageRational;
        compositorOutputVideoRes.imageWidth = scaleWidth1;
        compositorOutputVideoRes.imageHeight = scaleHigh1;
        int outputTexture = createGLTexture(scaleWidth1, scaleHigh1);
        // This texture form of renderEffect takes the texture array, its count and the output
        // texture, and returns a status; the code treats 0 as success.
        int renderTextureResult = mEffectRenderCore.renderEffect(mLineCompositorEffect, avTextures, 2, compositorOutputVideoRes, outputTexture, System.currentTimeMillis() - mCurrentTimeMillis, 1);
        if (renderTextureResult != 0) {
            Log.e(TAG, "mLineCompositorEffect renderEffect error:" + renderTextureResult);
            return resizeBitmap;
        }
        // Reads the output texture back into CPU bytes in the same layout used for the bitmap copy
        // below.
        ByteBuffer byteBuffer = mEffectRenderCore.downloadFromTexture(outputTexture, compositorOutputVideoRes, 2, 0);
        Bitmap compositorBitmap = Bitmap.createBitmap(scaleWidth1, scaleHigh1, Bitmap.Config.ARGB_8888);
        compositorBitmap.copyPixelsFromBuffer(byteBuffer);
        resizeBitmap = Bitmap.createScaledBitmap(compositorBitmap, dstWidth, dstHeight, true);
        //销毁资源 释放内存
        destroyFrameBuffers(uploadShadow);
        // Textures are deleted while the GL context is still current, and then the compositor and
        // core are torn down in the same order as the CPU renders.
        destroyFrameBuffers(uploadStroke);
        destroyFrameBuffers(outputTexture);
        mEffectRenderCore.clearEffectResources(mLineCompositorEffect);
        mEffectRenderCore.clearCacheResources();
        mLineCompositorEffect.release();
        mEffectRenderCore.cleanUp();
        mLineCompositorEffect = null;
        mEffectRenderCore = null;
        return resizeBitmap;
    }

    /**
     * 三张图片合成 <br/>
     *
     * @param baseBitmap
     * @param overBitmap
     * @param illumBitmap
     * @param dstWidth
     * @param dstHeight
     * @return
     */
    public Bitmap renderCompositorEffect(Bitmap baseBitmap, Bitmap overBitmap, Bitmap illumBitmap, int dstWidth, int dstHeight) {
        Bitmap resizeBitmap = null;
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return resizeBitmap;
        }
        if (null == baseBitmap) {
            Log.e(TAG, "originalBitmap in null");
            return resizeBitmap;
        }
        if (null == overBitmap) {
            Log.e(TAG, "lineBitmap in null");
            return resizeBitmap;
        }
        if (null == illumBitmap) {
            Log.e(TAG, "lineBitmap in null");
            return resizeBitmap;
        }
        // All three inputs are doubled, but only baseBitmap's doubled size is used for the frame
        // and the textures, so overBitmap and illumBitmap are expected to match it.
        int scaleWidth1 = baseBitmap.getWidth() * 2;
        int scaleHigh1 = baseBitmap.getHeight() * 2;
        Bitmap baseBMp = Bitmap.createScaledBitmap(baseBitmap, scaleWidth1, scaleHigh1, true);
        //Compositor
        int scaleWidth2 = overBitmap.getWidth() * 2;
        int scaleHigh2 = overBitmap.getHeight() * 2;
        Bitmap overBMp = Bitmap.createScaledBitmap(overBitmap, scaleWidth2, scaleHigh2, true);
        int scaleWidth3 = illumBitmap.getWidth() * 2;
        int scaleHigh3 = illumBitmap.getHeight() * 2;
        Bitmap illumBMp = Bitmap.createScaledBitmap(illumBitmap, scaleWidth3, scaleHigh3, true);

        checkRenderCore();
        if (checkCompositorEffect()) return null;
        NvsVideoFrameInfo nvsVideoFrameInfo = new NvsVideoFrameInfo();
        nvsVideoFrameInfo.frameWidth = scaleWidth1;
        nvsVideoFrameInfo.frameHeight = scaleHigh1;
        nvsVideoFrameInfo.pixelFormat = 2;
        byte[] baseBytes = Util.bitmap2RGBA(baseBMp);
        baseBMp.recycle();
        byte[] overBytes = Util.bitmap2RGBA(overBMp);
        overBMp.recycle();
        byte[] illumBytes = Util.bitmap2RGBA(illumBMp);
        illumBMp.recycle();
        // Same texture route as the two-input compositor, with one texture per input uploaded in
        // base, over, illum order.
        int tempGLTexture = createGLTexture(scaleWidth1, scaleHigh1);
        int uploadTextureResult1 = mEffectRenderCore.uploadVideoFrameToTexture(baseBytes, nvsVideoFrameInfo, tempGLTexture);
        if (uploadTextureResult1 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture  uploadTextureResult1 error:" + uploadTextureResult1);
            return resizeBitmap;
        }
        int uploadTexture2 = createGLTexture(scaleWidth1, scaleHigh1);
        int uploadTextureResult2 = mEffectRenderCore.uploadVideoFrameToTexture(overBytes, nvsVideoFrameInfo, uploadTexture2);
        if (uploadTextureResult2 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture uploadTextureResult2 error:" + uploadTextureResult2);
            return resizeBitmap;
        }
        int uploadTexture3 = createGLTexture(scaleWidth1, scaleHigh1);
        int uploadTextureResult3 = mEffectRenderCore.uploadVideoFrameToTexture(illumBytes, nvsVideoFrameInfo, uploadTexture3);
        if (uploadTextureResult3 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture uploadTextureResult3 error:" + uploadTextureResult3);
            return resizeBitmap;
        }
        // The compositor receives three inputs in this order, and the count passed to renderEffect
        // is 3.
        int[] avTextures = new int[]{
                tempGLTexture,
                uploadTexture2,
                uploadTexture3
        };
        NvsRational imageRational = new NvsRational(1, 1);
        NvsVideoResolution compositorOutputVideoRes = new NvsVideoResolution();
        compositorOutputVideoRes.imagePAR = imageRational;
        compositorOutputVideoRes.imageWidth = scaleWidth1;
        compositorOutputVideoRes.imageHeight = scaleHigh1;
        int outputTexture = createGLTexture(scaleWidth1, scaleHigh1);
        int renderTextureResult = mEffectRenderCore.renderEffect(mLineCompositorEffect, avTextures, 3, compositorOutputVideoRes, outputTexture, System.currentTimeMillis() - mCurrentTimeMillis, 1);
        if (renderTextureResult != 0) {
            Log.e(TAG, "mLineCompositorEffect renderEffect error:" + renderTextureResult);
            return resizeBitmap;
        }
        ByteBuffer byteBuffer = mEffectRenderCore.downloadFromTexture(outputTexture, compositorOutputVideoRes, 2, 0);
        Bitmap compositorBitmap = Bitmap.createBitmap(scaleWidth1, scaleHigh1, Bitmap.Config.ARGB_8888);
        compositorBitmap.copyPixelsFromBuffer(byteBuffer);
        resizeBitmap = Bitmap.createScaledBitmap(compositorBitmap, dstWidth, dstHeight, true);
        //销毁资源 释放内存
        destroyFrameBuffers(tempGLTexture);
        destroyFrameBuffers(uploadTexture2);
        destroyFrameBuffers(uploadTexture3);
        destroyFrameBuffers(outputTexture);
        mEffectRenderCore.clearEffectResources(mLineCompositorEffect);
        mEffectRenderCore.clearCacheResources();
        mLineCompositorEffect.release();
        mEffectRenderCore.cleanUp();
        mLineCompositorEffect = null;
        mEffectRenderCore = null;
        return resizeBitmap;
    }

    /**
     * 将给定的线稿图片进行点状处理 <br/>
     *
     * @param wcBitmap 给定的线稿图片
     * @param dotColor 点状图填充的颜色，传0则从图片中获取
     * @return 处理以后的图片
     */
    public Bitmap renderDotEffect(Bitmap wcBitmap, int dotColor, int dstWidth, int dstHeight) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcBitmap) {
            Log.e(TAG, "originalBitmap in null");
            return null;
        }
        //dotColor 点状图填充的颜色，直接为color类型，如果传0，则自动获取
        NvsColor nvsColor;
        // A dotColor of 0 means using the dominant colour from getColorFromImage, so a packed 0
        // (fully transparent black) cannot be asked for directly.
        if (dotColor == 0) {
            nvsColor = getColorFromImage(wcBitmap);
        } else {
            nvsColor = Util.intColor2NvsColor(dotColor);
        }

        int scaleWidth = wcBitmap.getWidth() * 2;
        int scaleHigh = wcBitmap.getHeight() * 2;
        Bitmap strockBitmap = Bitmap.createScaledBitmap(wcBitmap, scaleWidth, scaleHigh, true);

        checkRenderCore();

        // checkShadowEffect returns true on failure. The dot look then uses a grey range of 0 to
        // 0.01, tolerance 0.2, the dot pattern from assets, opacity 0.6 and no translation, while
        // renderShadowEffect uses a different range and pattern.
        if (checkShadowEffect()) return null;
        //Portrait Shadow Fill
        mLineShadowEffect.setFloatVal("Gray Min", 0.0d);
        mLineShadowEffect.setFloatVal("Gray Max", 0.01d);
        mLineShadowEffect.setFloatVal("Color Tolerance", 0.2d);
        //nvsColor 为颜色填充值
        mLineShadowEffect.setColorVal("Color", nvsColor);

        // Util.getAssetsCacheFile provides a file path for the pattern, and the effect is given
        // that path, not the image data.
        String patternPath = Util.getAssetsCacheFile(mContext, "pattern_dot.png");
        mLineShadowEffect.setFloatVal("Opacity", 0.6f);
        mLineShadowEffect.setStringVal("Pattern File Path", patternPath);
        mLineShadowEffect.setFloatVal("Translation X", 0.0);
        mLineShadowEffect.setFloatVal("Translation Y", 0.0);

        // The helper renders, recycles strockBitmap and returns the result scaled to the target
        // size.
        Bitmap resizeBitmap = createBitmapWithRenderOneEffect(mLineShadowEffect, dstWidth, dstHeight, scaleWidth, scaleHigh, strockBitmap);
        //销毁资源 释放内存
        mEffectRenderCore.clearEffectResources(mLineShadowEffect);
        mEffectRenderCore.clearCacheResources();
        mLineShadowEffect.release();
        mEffectRenderCore.cleanUp();
        mLineShadowEffect = null;
        mEffectRenderCore = null;
        return resizeBitmap;
    }

    /**
     * 给描边线稿图片进行线宽处理 <br/>
     *
     * @param wcLineBitmap 线稿描边 <br/>
     * @param gain         线宽 <br/>
     * @param color        线填充色值 <br/>
     * @param dstWidth     合成后的线稿宽度 <br/>
     * @param dstHeight    合成后的线稿高度 <br/>
     * @return 完成线宽渲染后的线稿 <br/>
     */
    public Bitmap renderLineWidthAndColor(Bitmap wcLineBitmap, float gain, int color, int dstWidth, int dstHeight) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcLineBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }
        int scaleWidth = wcLineBitmap.getWidth() * 2;
        int scaleHigh = wcLineBitmap.getHeight() * 2;
        Bitmap strockBitmap = Bitmap.createScaledBitmap(wcLineBitmap, scaleWidth, scaleHigh, true);
        // The refiner is created only together with a new core. When a core already exists, as
        // after initEffectEnv, the refiner made there is used, and a null refiner returns null.
        if (mEffectRenderCore == null) {
            mEffectRenderCore = mEffectSdkContext.createEffectRenderCore();
            mEffectRenderCore.initialize(18);
            mLineRefinerEffect = mEffectSdkContext.createVideoEffect(LINE_REFINER_EFFECT_NAME, new NvsRational(9, 16));
        }
        if (mLineRefinerEffect == null) {
            Log.e(TAG, "Line Refiner effect is null");
            return null;
        }
        // Width gain, colour and transparent background are set on every call, because the refiner
        // is released and rebuilt after each render.
        mLineRefinerEffect.setFloatVal("Width Gain", gain);
        //color 为颜色填充值
        mLineRefinerEffect.setColorVal("Color", Util.intColor2NvsColor(color));
        mLineRefinerEffect.setBooleanVal("Transparent Background", true);
        NvsVideoFrameInfo closeFrameInfo = new NvsVideoFrameInfo();
        closeFrameInfo.frameWidth = scaleWidth;
        closeFrameInfo.frameHeight = scaleHigh;
        closeFrameInfo.pixelFormat = 2;
        byte[] closeData = Util.bitmap2RGBA(strockBitmap);
        strockBitmap.recycle();
        ByteBuffer closeBuffer = mEffectRenderCore.renderEffect(mLineRefinerEffect, closeData, closeFrameInfo,
                0, 2,
                false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        Bitmap resultBitmap = Bitmap.createBitmap(scaleWidth, scaleHigh, Bitmap.Config.ARGB_8888);
        resultBitmap.copyPixelsFromBuffer(closeBuffer);
        resultBitmap = Bitmap.createScaledBitmap(resultBitmap, dstWidth, dstHeight, true);
        //销毁资源 释放内存
        mEffectRenderCore.clearEffectResources(mLineRefinerEffect);
        mEffectRenderCore.clearCacheResources();
        mLineRefinerEffect.release();
        mEffectRenderCore.cleanUp();
        mLineRefinerEffect = null;
        mEffectRenderCore = null;
        return resultBitmap;


    }

    /**
     * Strokes strockBitmap with the stroking effect, optionally chalks the result, renders a
     * shadow pattern from fillBitmap, and composites the two on GL textures. fillBitmap is scaled
     * to strockBitmap's doubled size, so the two inputs may differ in size.
     */
    public Bitmap renderLineWidthChalkAndShadow(Bitmap strockBitmap,//进行描边与粉笔渲染的图片
                                                Bitmap fillBitmap,//进行阴影渲染的图片
                                                String packagePath,//粉笔包路径
                                                String packName,
                                                String sbDescStr,
                                                float dubGain,//线宽
                                                int gradTopV,
                                                int gradBtmV,
                                                int fillBgV,
                                                int dstWidth,
                                                int dstHeight,
                                                int topPoint,
                                                int btmPoint,
                                                boolean isGradientColor,
                                                boolean showBloomEffect) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == strockBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }
        //渲染图片大小值
        int scaleWidth = strockBitmap.getWidth() * 2;
        // Both inputs are scaled to the stroke image's doubled size; for a 500x700 stroke image,
        // both become 1000x1400.
        int scaleHigh = strockBitmap.getHeight() * 2;
        //对准备进行渲染的图片处理
        Bitmap strockBMp = Bitmap.createScaledBitmap(strockBitmap, scaleWidth, scaleHigh, true);
        Bitmap fillBMp = Bitmap.createScaledBitmap(fillBitmap, scaleWidth, scaleHigh, true);
        //对准备进行渲染的图片获取byte
        byte[] strockBytes = Util.bitmap2RGBA(strockBMp);
        strockBMp.recycle();
        byte[] fillBytes = Util.bitmap2RGBA(fillBMp);
        fillBMp.recycle();
        // 初始一些特效
        if (mEffectRenderCore == null) {
            // Missing pieces are created inline. The chalk package is installed only when a
            // package path is given, and packName is the id passed to installAssetPackage.
            mEffectRenderCore = mEffectSdkContext.createEffectRenderCore();
            mEffectRenderCore.initialize(18);
        }
        //线稿描边色上色值
        if (mLineColorEffect == null) {
            mLineColorEffect = mEffectSdkContext.createVideoEffect(LINE_LINE_COLOR_EFFECT_NAME, new NvsRational(9, 16));
        }

        //线稿描边值
        if (mLineStrokingEffect == null) {
            mLineStrokingEffect = mEffectSdkContext.createVideoEffect(LINE_STROKING_EFFECT_NAME, new NvsRational(9, 16));
        }
        //粉笔效果值处理
        if (mAssetPackageManager == null) {
            mAssetPackageManager = mEffectSdkContext.getAssetPackageManager();
        }
        // With no package path, the chalk effect is neither built nor required, and the stroke
        // output is used directly further down.
        if (!TextUtils.isEmpty(packagePath)) {
            if (mLineChalkEffect == null) {
                StringBuilder errorInfo = new StringBuilder();
                mAssetPackageManager.installAssetPackage(packagePath, packName, 0, true, errorInfo);
                mLineChalkEffect = mEffectSdkContext.createVideoEffect(errorInfo.toString(), new NvsRational(9, 16));
            }
        }
        // Shadow and compositor go through the check helpers, which return true on failure.
        // Stroking and colour are checked by hand below, and chalk only when a package path was
        // given.
        if (checkShadowEffect()) return null;
        if (checkCompositorEffect()) return null;

        if (mLineStrokingEffect == null) {
            Log.e(TAG, "mLineStrokingEffect effect is null");
            return null;
        }
        if (mLineColorEffect == null) {
            Log.e(TAG, "mLineBgEffect effect is null");
            return null;
        }
        if (!TextUtils.isEmpty(packagePath)) {
            if (mLineChalkEffect == null) {
                Log.e(TAG, "mLineChalkEffect effect is null");
                return null;
            }
        }
        //Line Stroking
        mLineStrokingEffect.setStringVal("Desc String", sbDescStr);
        //输出矩形的背景色
        mLineStrokingEffect.setColorVal("Background Color", new NvsColor(1.0f, 1.0f, 1.0f, 1.0f));
        //描边色值
        mLineStrokingEffect.setColorVal("Line Color", new NvsColor(0.0f, 0.0f, 0.0f, 1.0f));
        // dubGain sets the stroke width. With the white background and black lines set just above,
        // the chalk and compositor steps receive a black-on-white stroke image.
        mLineStrokingEffect.setFloatVal("Line Width Gain", dubGain);
        NvsVideoFrameInfo preresizeFrmInfo = new NvsVideoFrameInfo();
        preresizeFrmInfo.frameWidth = scaleWidth;
        preresizeFrmInfo.frameHeight = scaleHigh;
        preresizeFrmInfo.pixelFormat = 2;
        //strockRenderByte
        ByteBuffer strockBuffer = mEffectRenderCore.renderEffect(mLineStrokingEffect, strockBytes,
                preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        //对描边色添加底纹; without a chalk package the strokes go on unchalked
        ByteBuffer chalkBuffer = TextUtils.isEmpty(packagePath) ? strockBuffer : mEffectRenderCore.renderEffect(mLineChalkEffect, strockBuffer.array(), preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        //Shadow
        mLineShadowEffect.setFloatVal("Gray Min", 0.196d);
        mLineShadowEffect.setFloatVal("Gray Max", 0.274d);
        mLineShadowEffect.setFloatVal("Color Tolerance", 0.1d);
        mLineShadowEffect.setColorVal("Color", Util.intColor2NvsColor(0xFF000000));
        // The shadow pass uses a grey range of 0.196 to 0.274, tolerance 0.1, a fixed black colour
        // and the shadow pattern: the same values as renderShadowEffect, except that the colour
        // cannot be chosen here.
        String patternPath = Util.getAssetsCacheFile(mContext, "pattern_shadow.png");
        mLineShadowEffect.setStringVal("Pattern File Path", patternPath);
        mLineShadowEffect.setFloatVal("Translation X", 0.0);
        mLineShadowEffect.setFloatVal("Translation Y", 0.0);
        //阴影色值
        ByteBuffer shadowRenderBuffer = mEffectRenderCore.renderEffect(mLineShadowEffect, fillBytes,
                preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        // The chalked or plain strokes fill the first texture and the shadow fills the second, and
        // the compositor receives them in that order.
        int chalkTexture = createGLTexture(scaleWidth, scaleHigh);
        //图片宽高单位是像素 纹理宽高单位也是像素
        int uploadTextureResult1 = mEffectRenderCore.uploadVideoFrameToTexture(chalkBuffer.array(), preresizeFrmInfo, chalkTexture);
        if (uploadTextureResult1 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture uploadShadow error:" + uploadTextureResult1);
            return null;
        }
        int shadowTexture = createGLTexture(scaleWidth, scaleHigh);
        int uploadTextureResult2 = mEffectRenderCore.uploadVideoFrameToTexture(shadowRenderBuffer.array(), preresizeFrmInfo, shadowTexture);
        if (uploadTextureResult2 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture uploadStroke error:" + uploadTextureResult2);
            return null;
        }
        // Two inputs: chalk first, shadow second, both at the stroke image's doubled size.
        int[] avTextures = new int[]{chalkTexture, shadowTexture};
        NvsRational imageRational = new NvsRational(1, 1);
        NvsVideoResolution compositorOutputVideoRes = new NvsVideoResolution();
        compositorOutputVideoRes.imagePAR = imageRational;
        compositorOutputVideoRes.imageWidth = scaleWidth;
        compositorOutputVideoRes.imageHeight = scaleHigh;
        int outputTexture = createGLTexture(scaleWidth, scaleHigh);
        int renderTextureResult = mEffectRenderCore.renderEffect(mLineCompositorEffect, avTextures, 2, compositorOutputVideoRes, outputTexture, System.currentTimeMillis() - mCurrentTimeMillis, 1);
        if (renderTextureResult != 0) {
            Log.e(TAG, "mLineCompositorEffect renderEffect error:" + renderTextureResult);
            return null;
        }
        ByteBuffer byteBuffer = mEffectRenderCore.downloadFromTexture(outputTexture, compositorOutputVideoRes, 2, 0);
        Bitmap compositorBitmap = Bitmap.createBitmap(scaleWidth, scaleHigh, Bitmap.Config.ARGB_8888);
        compositorBitmap.copyPixelsFromBuffer(byteBuffer);
        compositorBitmap = Bitmap.createScaledBitmap(compositorBitmap, dstWidth, dstHeight, true);
        //释放资源
        destroyFrameBuffers(chalkTexture);
        destroyFrameBuffers(shadowTexture);
        destroyFrameBuffers(outputTexture);
        // Resources are cleared before any release, and cleanUp runs last.
        mEffectRenderCore.clearEffectResources(mLineStrokingEffect);
        mEffectRenderCore.clearEffectResources(mLineColorEffect);
        mEffectRenderCore.clearEffectResources(mLineChalkEffect);
        mEffectRenderCore.clearEffectResources(mLineCompositorEffect);
        mEffectRenderCore.clearCacheResources();

        mLineStrokingEffect.release();
        // The chalk effect stays null when no package path was given, so its release is guarded.
        if (mLineChalkEffect != null) {
            mLineChalkEffect.release();
        }
        mLineColorEffect.release();
        mLineCompositorEffect.release();
        mEffectRenderCore.cleanUp();
        mLineStrokingEffect = null;
        mLineColorEffect = null;
        mLineChalkEffect = null;
        mLineCompositorEffect = null;
        mEffectRenderCore = null;
        return compositorBitmap;
    }

    /**
     * 给出线稿点状阴影与线稿描边，两者合成线稿图像，点状颜色取自填充图
     *
     * @param fillBitmap   线稿填充图 <br/>
     * @param strockBitmap 线稿描边图 <br/>
     * @param sbDescStr    描边描述 <br/>
     * @param dstWidth     合成后的线稿宽度 <br/>
     * @param dstHeight    合成后的线稿高度 <br/>
     * @return 合成后的线稿图像 <br/>
     */
    public Bitmap renderLineWidthVectorAndDot(Bitmap fillBitmap,
                                              Bitmap strockBitmap,
                                              String sbDescStr,
                                              int dstWidth,
                                              int dstHeight
    ) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == fillBitmap) {
            Log.e(TAG, "originalBitmap in null");
            return null;
        }
        if (null == strockBitmap) {
            Log.e(TAG, "lineBitmap in null");
            return null;
        }
        // The dot colour is the dominant colour of fillBitmap, read before any scaling.
        NvsColor colorVal = getColorFromImage(fillBitmap);
        int scaleWidth1 = fillBitmap.getWidth() * 2;
        int scaleHigh1 = fillBitmap.getHeight() * 2;
        Bitmap fillBMp = Bitmap.createScaledBitmap(fillBitmap, scaleWidth1, scaleHigh1, true);
        //Compositor
        int scaleWidth2 = strockBitmap.getWidth() * 2;
        int scaleHigh2 = strockBitmap.getHeight() * 2;
        Bitmap strockBMp = Bitmap.createScaledBitmap(strockBitmap, scaleWidth2, scaleHigh2, true);
        checkRenderCore();
        // Effects are created inline instead of through the check helpers, then each one is
        // null-checked, so any missing effect makes the method return null.
        if (mLineShadowEffect == null) {
            mLineShadowEffect = mEffectSdkContext.createVideoEffect(LINE_SHADOW_EFFECT_NAME, new NvsRational(9, 16));
        }
        if (mLineStrokingEffect == null) {
            mLineStrokingEffect = mEffectSdkContext.createVideoEffect(LINE_STROKING_EFFECT_NAME, new NvsRational(9, 16));
        }
        if (mLineCompositorEffect == null) {
            mLineCompositorEffect = mEffectSdkContext.createVideoEffect(LINE_COMPOSITOR_EFFECT_NAME, new NvsRational(9, 16));
        }
        if (mLineShadowEffect == null) {
            Log.e(TAG, "mLineShadowEffect effect is null");
            return null;
        }
        if (mLineStrokingEffect == null) {
            Log.e(TAG, "mLineStrokingEffect effect is null");
            return null;
        }
        if (mLineCompositorEffect == null) {
            Log.e(TAG, "mLineCompositorEffect effect is null");
            return null;
        }
        //Line Stroking
        mLineStrokingEffect.setStringVal("Desc String", sbDescStr);

        //输出矩形的背景透明色
        mLineStrokingEffect.setColorVal("Background Color", new NvsColor(0.0f, 0.0f, 0.0f, 0.0f));
        //描边色值
        mLineStrokingEffect.setColorVal("Line Color", Util.intColor2NvsColor(0xFFFFFFFF));

        //Portrait Shadow Fill
        mLineShadowEffect.setFloatVal("Gray Min", 0.0d);
        mLineShadowEffect.setFloatVal("Gray Max", 0.01d);
        mLineShadowEffect.setFloatVal("Color Tolerance", 0.2d);
        //colorVal 为颜色填充值
        mLineShadowEffect.setColorVal("Color", colorVal);

        String patternPath = Util.getAssetsCacheFile(mContext, "pattern_dot.png");
        mLineShadowEffect.setStringVal("Pattern File Path", patternPath);
        mLineShadowEffect.setFloatVal("Translation X", 0.0);
        mLineShadowEffect.setFloatVal("Translation Y", 0.0);
        //RGBA 帧信息
        NvsVideoFrameInfo preresizeFrmInfo = new NvsVideoFrameInfo();
        // Both passes use fillBitmap's doubled size as the frame, so strockBitmap is expected to
        // be the same size. The stroking effect draws white lines on a transparent background.
        preresizeFrmInfo.frameWidth = scaleWidth1;
        preresizeFrmInfo.frameHeight = scaleHigh1;
        preresizeFrmInfo.pixelFormat = 2;
        byte[] uploadShadowData = Util.bitmap2RGBA(fillBMp);
        fillBMp.recycle();
        byte[] uploadStrokeData = Util.bitmap2RGBA(strockBMp);
        strockBMp.recycle();

        //填充色
        ByteBuffer shadowRenderBuffer = mEffectRenderCore.renderEffect(mLineShadowEffect, uploadShadowData,
                preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        // The shadow pass runs on the CPU, and its output bytes are uploaded into a texture; the
        // stroke pass below follows the same route.
        int uploadShadow = createGLTexture(scaleWidth1, scaleHigh1);
        //图片宽高单位是像素 纹理宽高单位也是像素
        int uploadTextureResult1 = mEffectRenderCore.uploadVideoFrameToTexture(shadowRenderBuffer.array(), preresizeFrmInfo, uploadShadow);
        if (uploadTextureResult1 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture uploadShadow error:" + uploadTextureResult1);
            return null;
        }

        //描边色
        ByteBuffer strockRenderBuffer = mEffectRenderCore.renderEffect(mLineStrokingEffect, uploadStrokeData,
                preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        int uploadStroke = createGLTexture(scaleWidth1, scaleHigh1);
        int uploadTextureResult2 = mEffectRenderCore.uploadVideoFrameToTexture(strockRenderBuffer.array(), preresizeFrmInfo, uploadStroke);
        if (uploadTextureResult2 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture uploadStroke error:" + uploadTextureResult2);
            return null;
        }
        // The compositor takes the stroke texture first and the shadow second, the reverse of the
        // order in which they were uploaded.
        int[] avTextures = new int[]{
                uploadStroke,
                uploadShadow
        };
        NvsRational imageRational = new NvsRational(1, 1);
        NvsVideoResolution compositorOutputVideoRes = new NvsVideoResolution();
        compositorOutputVideoRes.imagePAR = imageRational;
        compositorOutputVideoRes.imageWidth = scaleWidth1;
        compositorOutputVideoRes.imageHeight = scaleHigh1;
        int outputTexture = createGLTexture(scaleWidth1, scaleHigh1);
        int renderTextureResult = mEffectRenderCore.renderEffect(mLineCompositorEffect, avTextures, 2, compositorOutputVideoRes, outputTexture, System.currentTimeMillis() - mCurrentTimeMillis, 1);
        if (renderTextureResult != 0) {
            Log.e(TAG, "mLineCompositorEffect renderEffect error:" + renderTextureResult);
            return null;
        }
        ByteBuffer byteBuffer = mEffectRenderCore.downloadFromTexture(outputTexture, compositorOutputVideoRes, 2, 0);
        Bitmap compositorBitmap = Bitmap.createBitmap(scaleWidth1, scaleHigh1, Bitmap.Config.ARGB_8888);
        compositorBitmap.copyPixelsFromBuffer(byteBuffer);
        compositorBitmap = Bitmap.createScaledBitmap(compositorBitmap, dstWidth, dstHeight, true);
        //销毁资源 释放内存
        destroyFrameBuffers(uploadShadow);
        destroyFrameBuffers(uploadStroke);
        destroyFrameBuffers(outputTexture);
        mEffectRenderCore.clearEffectResources(mLineStrokingEffect);
        mEffectRenderCore.clearCacheResources();
        mLineStrokingEffect.release();
        mLineShadowEffect.release();
        mLineCompositorEffect.release();
        mEffectRenderCore.cleanUp();
        mLineStrokingEffect = null;
        mLineShadowEffect = null;
        mLineCompositorEffect = null;
        mEffectRenderCore = null;
        return compositorBitmap;
    }

    /**
     * 给出线稿点状阴影与线稿描边，两者合成线稿图像，点状颜色由参数指定
     *
     * @param fillBitmap   线稿填充图 <br/>
     * @param strockBitmap 线稿描边图 <br/>
     * @param sbDescStr    描边描述 <br/>
     * @param shadowColr   点状填充色值 <br/>
     * @param dstWidth     合成后的线稿宽度 <br/>
     * @param dstHeight    合成后的线稿高度 <br/>
     * @return 合成后的线稿图像 <br/>
     */
    public Bitmap renderLineWidthVectorAndDot(Bitmap fillBitmap,
                                              Bitmap strockBitmap,
                                              String sbDescStr,
                                              int shadowColr,
                                              int dstWidth,
                                              int dstHeight
    ) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == fillBitmap) {
            Log.e(TAG, "originalBitmap in null");
            return null;
        }
        if (null == strockBitmap) {
            Log.e(TAG, "lineBitmap in null");
            return null;
        }
        getColorFromImage(fillBitmap);
        int scaleWidth1 = fillBitmap.getWidth() * 2;
        int scaleHigh1 = fillBitmap.getHeight() * 2;
        Bitmap fillBMp = Bitmap.createScaledBitmap(fillBitmap, scaleWidth1, scaleHigh1, true);
        //Compositor
        int scaleWidth2 = strockBitmap.getWidth() * 2;
        int scaleHigh2 = strockBitmap.getHeight() * 2;
        Bitmap strockBMp = Bitmap.createScaledBitmap(strockBitmap, scaleWidth2, scaleHigh2, true);
        checkRenderCore();
        if (mLineShadowEffect == null) {
            mLineShadowEffect = mEffectSdkContext.createVideoEffect(LINE_SHADOW_EFFECT_NAME, new NvsRational(9, 16));
        }
        if (mLineStrokingEffect == null) {
            mLineStrokingEffect = mEffectSdkContext.createVideoEffect(LINE_STROKING_EFFECT_NAME, new NvsRational(9, 16));
        }
        if (mLineCompositorEffect == null) {
            mLineCompositorEffect = mEffectSdkContext.createVideoEffect(LINE_COMPOSITOR_EFFECT_NAME, new NvsRational(9, 16));
        }
        if (mLineShadowEffect == null) {
            Log.e(TAG, "mLineShadowEffect effect is null");
            return null;
        }
        if (mLineStrokingEffect == null) {
            Log.e(TAG, "mLineStrokingEffect effect is null");
            return null;
        }
        if (mLineCompositorEffect == null) {
            Log.e(TAG, "mLineCompositorEffect effect is null");
            return null;
        }
        //Line Stroking
        mLineStrokingEffect.setStringVal("Desc String", sbDescStr);

        //输出矩形的背景透明色
        mLineStrokingEffect.setColorVal("Background Color", new NvsColor(0.0f, 0.0f, 0.0f, 0.0f));
        //描边色值
        mLineStrokingEffect.setColorVal("Line Color", Util.intColor2NvsColor(0xFFFFFFFF));


        //Portrait Shadow Fill
        mLineShadowEffect.setFloatVal("Gray Min", 0.0d);
        mLineShadowEffect.setFloatVal("Gray Max", 0.01d);
        mLineShadowEffect.setFloatVal("Color Tolerance", 0.2d);
        //shadowColr 为颜色填充值
        mLineShadowEffect.setColorVal("Color", Util.intColor2NvsColor(shadowColr));

        // Differs from the other overload in two settings: the dot colour comes from shadowColr,
        // and opacity is set to 0.6.
        String patternPath = Util.getAssetsCacheFile(mContext, "pattern_dot.png");
        mLineShadowEffect.setStringVal("Pattern File Path", patternPath);
        //半透明度
        mLineShadowEffect.setFloatVal("Opacity", 0.6f);
        mLineShadowEffect.setFloatVal("Translation X", 0.0);
        mLineShadowEffect.setFloatVal("Translation Y", 0.0);
        //RGBA 帧信息
        NvsVideoFrameInfo preresizeFrmInfo = new NvsVideoFrameInfo();
        preresizeFrmInfo.frameWidth = scaleWidth1;
        preresizeFrmInfo.frameHeight = scaleHigh1;
        preresizeFrmInfo.pixelFormat = 2;
        byte[] uploadShadowData = Util.bitmap2RGBA(fillBMp);
        fillBMp.recycle();
        byte[] uploadStrokeData = Util.bitmap2RGBA(strockBMp);
        strockBMp.recycle();

        System.currentTimeMillis();
        //填充色
        ByteBuffer shadowRenderBuffer = mEffectRenderCore.renderEffect(mLineShadowEffect, uploadShadowData,
                preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        System.currentTimeMillis();
        int uploadShadow = createGLTexture(scaleWidth1, scaleHigh1);
        //图片宽高单位是像素 纹理宽高单位也是像素
        int uploadTextureResult1 = mEffectRenderCore.uploadVideoFrameToTexture(shadowRenderBuffer.array(), preresizeFrmInfo, uploadShadow);
        if (uploadTextureResult1 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture uploadShadow error:" + uploadTextureResult1);
            return null;
        }

        //描边色
        System.currentTimeMillis();
        ByteBuffer strockRenderBuffer = mEffectRenderCore.renderEffect(mLineStrokingEffect, uploadStrokeData,
                preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        System.currentTimeMillis();
        int uploadStroke = createGLTexture(scaleWidth1, scaleHigh1);
        int uploadTextureResult2 = mEffectRenderCore.uploadVideoFrameToTexture(strockRenderBuffer.array(), preresizeFrmInfo, uploadStroke);
        if (uploadTextureResult2 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture uploadStroke error:" + uploadTextureResult2);
            return null;
        }
        System.currentTimeMillis();
        // Same compositor order as the other overload: stroke first, shadow second.
        int[] avTextures = new int[]{
                uploadStroke,
                uploadShadow
        };
        NvsRational imageRational = new NvsRational(1, 1);
        NvsVideoResolution compositorOutputVideoRes = new NvsVideoResolution();
        compositorOutputVideoRes.imagePAR = imageRational;
        compositorOutputVideoRes.imageWidth = scaleWidth1;
        compositorOutputVideoRes.imageHeight = scaleHigh1;
        int outputTexture = createGLTexture(scaleWidth1, scaleHigh1);
        int renderTextureResult = mEffectRenderCore.renderEffect(mLineCompositorEffect, avTextures, 2, compositorOutputVideoRes, outputTexture, System.currentTimeMillis() - mCurrentTimeMillis, 1);
        if (renderTextureResult != 0) {
            Log.e(TAG, "mLineCompositorEffect renderEffect error:" + renderTextureResult);
            return null;
        }
        System.currentTimeMillis();
        ByteBuffer byteBuffer = mEffectRenderCore.downloadFromTexture(outputTexture, compositorOutputVideoRes, 2, 0);
        Bitmap compositorBitmap = Bitmap.createBitmap(scaleWidth1, scaleHigh1, Bitmap.Config.ARGB_8888);
        compositorBitmap.copyPixelsFromBuffer(byteBuffer);
        compositorBitmap = Bitmap.createScaledBitmap(compositorBitmap, dstWidth, dstHeight, true);
        //销毁资源 释放内存
        destroyFrameBuffers(uploadShadow);
        destroyFrameBuffers(uploadStroke);
        destroyFrameBuffers(outputTexture);
        mEffectRenderCore.clearEffectResources(mLineStrokingEffect);
        mEffectRenderCore.clearCacheResources();
        mLineStrokingEffect.release();
        mLineShadowEffect.release();
        mLineCompositorEffect.release();
        mEffectRenderCore.cleanUp();
        mLineStrokingEffect = null;
        mLineShadowEffect = null;
        mLineCompositorEffect = null;
        mEffectRenderCore = null;
        return compositorBitmap;
    }

    /**
     * 用三组描边描述与颜色分别渲染霓虹效果后合成 <br/>
     *
     * @param strockBitmap    线稿描边图片 <br/>
     * @param descStrArr      描边描述 <br/>
     * @param fillClrArr      填充的颜色（color类型） <br/>
     * @param patternPackpath 霓虹底纹包路径 <br/>
     * @param patternPackFxid 霓虹底纹包id <br/>
     * @param dstWidth        合成后的线稿宽度 <br/>
     * @param dstHeight       合成后的线稿高度 <br/>
     * @return sdk所需的图片对象
     */
    public Bitmap renderMultiColorWithNeon(Bitmap strockBitmap, List<String> descStrArr, List<Integer> fillClrArr, String patternPackpath, String patternPackFxid, int dstWidth, int dstHeight) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == strockBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }
        int scaleWidth1 = strockBitmap.getWidth() * 2;
        int scaleHigh1 = strockBitmap.getHeight() * 2;
        Bitmap closeBitmap = Bitmap.createScaledBitmap(strockBitmap, scaleWidth1, scaleHigh1, true);
        checkRenderCore();
        // Failures in the shared helpers return the input bitmap itself, while failures of the two
        // extra stroking effects return null, so callers have to handle both outcomes.
        if (checkStrokingEffect()) return strockBitmap;
        if (checkCompositorEffect()) return strockBitmap;
        if (!checkNeonEffect(patternPackpath, patternPackFxid)) {
            return strockBitmap;
        }
        if (checkLineColor()) return strockBitmap;
        // Three stroking instances hold the three description strings, while the neon and line
        // colour effects are shared and reconfigured for each group.
        if (mLineStrokingEffect1 == null) {
            mLineStrokingEffect1 = mEffectSdkContext.createVideoEffect(LINE_STROKING_EFFECT_NAME, new NvsRational(9, 16));
        }
        if (mLineStrokingEffect1 == null) {
            Log.e(TAG, "mLineStrokingEffect1 effect is null");
            return null;
        }
        if (mLineStrokingEffect2 == null) {
            mLineStrokingEffect2 = mEffectSdkContext.createVideoEffect(LINE_STROKING_EFFECT_NAME, new NvsRational(9, 16));
        }
        if (mLineStrokingEffect2 == null) {
            Log.e(TAG, "mLineStrokingEffect2 effect is null");
            return null;
        }
        //RGBA 帧信息
        NvsVideoFrameInfo preresizeFrmInfo = new NvsVideoFrameInfo();
        preresizeFrmInfo.frameWidth = scaleWidth1;
        preresizeFrmInfo.frameHeight = scaleHigh1;
        preresizeFrmInfo.pixelFormat = 2;
        // One RGBA array from the doubled bitmap feeds all three stroking passes.
        byte[] uploadStrokeData = Util.bitmap2RGBA(closeBitmap);
        closeBitmap.recycle();
        //第一组描边
        mLineStrokingEffect.setStringVal("Desc String", descStrArr.get(0));
        //输出矩形的背景色
        mLineStrokingEffect.setColorVal("Background Color", new NvsColor(1.0f, 1.0f, 1.0f, 1.0f));
        //描边色值
        mLineStrokingEffect.setColorVal("Line Color", new NvsColor(0.0f, 0.0f, 0.0f, 1.0f));

        // The shared colour effect is configured right before each group's render. Each group runs
        // stroke, then neon pattern, then colour with glow.
        mLineColorEffect.setBooleanVal("Transparent Background", true);
        mLineColorEffect.setMenuVal("Fill Mode", "Color");
        //开启辉光
        mLineColorEffect.setMenuVal("Postprocess Type", "Glow");
        // descStrArr and fillClrArr must be non-null with at least three entries each. Indices 0,
        // 1 and 2 give each group its description and colour, and fewer entries throw
        // IndexOutOfBoundsException.
        mLineColorEffect.setColorVal("Color", Util.intColor2NvsColor(fillClrArr.get(0)));
        //strockRenderByte
        ByteBuffer strockRenderBuffer = mEffectRenderCore.renderEffect(mLineStrokingEffect, uploadStrokeData,
                preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        //对描边色添加底纹
        ByteBuffer neonRenderBuffer = mEffectRenderCore.renderEffect(mLineNeonEffect, strockRenderBuffer.array(), preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        // Each stage reads the backing array of the previous stage's output, so the three calls
        // must stay in this order.
        ByteBuffer solidColRenderByte = mEffectRenderCore.renderEffect(mLineColorEffect, neonRenderBuffer.array(), preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);

        //第二组描边
        mLineStrokingEffect1.setStringVal("Desc String", descStrArr.get(1));
        //输出矩形的背景色
        mLineStrokingEffect1.setColorVal("Background Color", new NvsColor(1.0f, 1.0f, 1.0f, 1.0f));
        //描边色值
        mLineStrokingEffect1.setColorVal("Line Color", new NvsColor(0.0f, 0.0f, 0.0f, 1.0f));

        // Group two repeats group one's setup with index 1, using the second stroking instance;
        // group three does the same with index 2.
        mLineColorEffect.setBooleanVal("Transparent Background", true);
        mLineColorEffect.setMenuVal("Fill Mode", "Color");
        //开启辉光
        mLineColorEffect.setMenuVal("Postprocess Type", "Glow");
        mLineColorEffect.setColorVal("Color", Util.intColor2NvsColor(fillClrArr.get(1)));
        //strockRenderByte
        ByteBuffer strockRenderBuffer2 = mEffectRenderCore.renderEffect(mLineStrokingEffect1, uploadStrokeData,
                preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        //对描边色添加底纹
        ByteBuffer neonRenderBuffer2 = mEffectRenderCore.renderEffect(mLineNeonEffect, strockRenderBuffer2.array(), preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        ByteBuffer solidColRenderByte2 = mEffectRenderCore.renderEffect(mLineColorEffect, neonRenderBuffer2.array(), preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);

        //第三组描边
        mLineStrokingEffect2.setStringVal("Desc String", descStrArr.get(2));
        //输出矩形的背景色
        mLineStrokingEffect2.setColorVal("Background Color", new NvsColor(1.0f, 1.0f, 1.0f, 1.0f));
        //描边色值
        mLineStrokingEffect2.setColorVal("Line Color", new NvsColor(0.0f, 0.0f, 0.0f, 1.0f));

        mLineColorEffect.setBooleanVal("Transparent Background", true);
        mLineColorEffect.setMenuVal("Fill Mode", "Color");
        //开启辉光
        mLineColorEffect.setMenuVal("Postprocess Type", "Glow");
        mLineColorEffect.setColorVal("Color", Util.intColor2NvsColor(fillClrArr.get(2)));
        //strockRenderByte
        ByteBuffer strockRenderBuffer3 = mEffectRenderCore.renderEffect(mLineStrokingEffect2, uploadStrokeData,
                preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        //对描边色添加底纹
        ByteBuffer neonRenderBuffer3 = mEffectRenderCore.renderEffect(mLineNeonEffect, strockRenderBuffer3.array(), preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        ByteBuffer solidColRenderByte3 = mEffectRenderCore.renderEffect(mLineColorEffect, neonRenderBuffer3.array(), preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);

        //图片宽高单位是像素 纹理宽高单位也是像素
        int uploadTextureWithshadow1 = createGLTexture(scaleWidth1, scaleHigh1);
        // The three coloured results are uploaded in group order and then composited as three
        // inputs at the doubled size.
        int uploadTextureResult1 = mEffectRenderCore.uploadVideoFrameToTexture(solidColRenderByte.array(), preresizeFrmInfo, uploadTextureWithshadow1);
        if (uploadTextureResult1 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture  uploadTextureResult1 error:" + uploadTextureResult1);
            return null;
        }
        int uploadTextureWithshadow2 = createGLTexture(scaleWidth1, scaleHigh1);
        int uploadTextureResult2 = mEffectRenderCore.uploadVideoFrameToTexture(solidColRenderByte2.array(), preresizeFrmInfo, uploadTextureWithshadow2);
        if (uploadTextureResult2 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture uploadTextureResult2 error:" + uploadTextureResult2);
            return null;
        }
        int uploadTextureWithshadow3 = createGLTexture(scaleWidth1, scaleHigh1);
        int uploadTextureResult3 = mEffectRenderCore.uploadVideoFrameToTexture(solidColRenderByte3.array(), preresizeFrmInfo, uploadTextureWithshadow3);
        if (uploadTextureResult3 != 0) {
            Log.e(TAG, "uploadVideoFrameToTexture uploadTextureResult3 error:" + uploadTextureResult3);
            return null;
        }
        int[] avTextures = new int[]{
                uploadTextureWithshadow1,
                uploadTextureWithshadow2,
                uploadTextureWithshadow3
        };
        NvsRational imageRational = new NvsRational(1, 1);
        NvsVideoResolution compositorOutputVideoRes = new NvsVideoResolution();
        compositorOutputVideoRes.imagePAR = imageRational;
        compositorOutputVideoRes.imageWidth = scaleWidth1;
        compositorOutputVideoRes.imageHeight = scaleHigh1;

        int outputTexture = createGLTexture(scaleWidth1, scaleHigh1);
        int renderTextureResult = mEffectRenderCore.renderEffect(mLineCompositorEffect, avTextures, 3, compositorOutputVideoRes, outputTexture, System.currentTimeMillis() - mCurrentTimeMillis, 1);
        if (renderTextureResult != 0) {
            Log.e(TAG, "mLineCompositorEffect renderEffect error:" + renderTextureResult);
            return null;
        }
        ByteBuffer byteBuffer = mEffectRenderCore.downloadFromTexture(outputTexture, compositorOutputVideoRes, 2, 0);
        Bitmap dstBitmap = Bitmap.createBitmap(scaleWidth1, scaleHigh1, Bitmap.Config.ARGB_8888);
        dstBitmap.copyPixelsFromBuffer(byteBuffer);
        dstBitmap = Bitmap.createScaledBitmap(dstBitmap, dstWidth, dstHeight, true);
        destroyFrameBuffers(uploadTextureWithshadow1);
        destroyFrameBuffers(uploadTextureWithshadow2);
        destroyFrameBuffers(uploadTextureWithshadow3);
        destroyFrameBuffers(outputTexture);

        // Every effect this method used, including the two extra stroking instances and the neon
        // effect, is cleared and released before the core's cleanUp.
        mEffectRenderCore.clearEffectResources(mLineStrokingEffect);
        mEffectRenderCore.clearEffectResources(mLineStrokingEffect1);
        mEffectRenderCore.clearEffectResources(mLineStrokingEffect2);
        mEffectRenderCore.clearEffectResources(mLineCompositorEffect);
        mEffectRenderCore.clearEffectResources(mLineNeonEffect);
        mEffectRenderCore.clearEffectResources(mLineColorEffect);
        mEffectRenderCore.clearCacheResources();

        mLineStrokingEffect.release();
        mLineStrokingEffect1.release();
        mLineStrokingEffect2.release();
        mLineCompositorEffect.release();
        mLineColorEffect.release();
        mLineNeonEffect.release();

        mEffectRenderCore.cleanUp();
        mLineStrokingEffect = null;
        mLineStrokingEffect1 = null;
        mLineStrokingEffect2 = null;
        mLineCompositorEffect = null;
        mLineColorEffect = null;
        mLineNeonEffect = null;
        mEffectRenderCore = null;
        return dstBitmap;
    }

    /**
     * 针对线稿再加上霓虹底纹效果 <br/>
     *
     * @param wcLineBitmap 原始线稿 <br/>
     * @param packagePath  霓虹底纹包路径 <br/>
     * @param packageId    霓虹底纹包id <br/>
     * @param dstWidth     合成后的线稿宽度 <br/>
     * @param dstHeight    合成后的线稿高度 <br/>
     * @return sdk所需的图片对象
     */
    public Bitmap renderNeonEffect(Bitmap wcLineBitmap, String packagePath, String packageId, int dstWidth, int dstHeight) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcLineBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }
        // As with chalk, a missing package path or id returns the input bitmap itself, and the
        // core created just above is kept for later.
        checkRenderCore();
        if (!checkNeonEffect(packagePath, packageId)) {
            return wcLineBitmap;
        }
        int scaleWidth1 = wcLineBitmap.getWidth() * 2;
        int scaleHigh1 = wcLineBitmap.getHeight() * 2;
        Bitmap neonBitmap = Bitmap.createScaledBitmap(wcLineBitmap, scaleWidth1, scaleHigh1, true);
        // The helper recycles neonBitmap and scales the neon output to the target size.
        Bitmap resizeBitmap = createBitmapWithRenderOneEffect(mLineNeonEffect, dstWidth, dstHeight, scaleWidth1, scaleHigh1, neonBitmap);

        //销毁内存
        mEffectRenderCore.clearEffectResources(mLineNeonEffect);
        mEffectRenderCore.clearCacheResources();
        mLineNeonEffect.release();
        mEffectRenderCore.cleanUp();
        mLineNeonEffect = null;
        mEffectRenderCore = null;
        return resizeBitmap;
    }

    /**
     * 将给定的线稿描边图片进行阴影处理 <br/>
     *
     * @param wcBitmap 给定的线稿图片
     * @return 处理以后的图片
     */
    public Bitmap renderShadowEffect(Bitmap wcBitmap, int nvsColor, int dstWidth, int dstHeight) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcBitmap) {
            Log.e(TAG, "originalBitmap in null");
            return null;
        }
        int scaleWidth = wcBitmap.getWidth() * 2;
        int scaleHigh = wcBitmap.getHeight() * 2;
        Bitmap strockBMp = Bitmap.createScaledBitmap(wcBitmap, scaleWidth, scaleHigh, true);
        checkRenderCore();
        // checkShadowEffect returns true on failure. The settings below use a grey range of 0.196
        // to 0.274, tolerance 0.1, the shadow pattern and the caller's colour.
        if (checkShadowEffect()) return null;
        //Portrait Shadow Fill
        mLineShadowEffect.setFloatVal("Gray Min", 0.196d);
        mLineShadowEffect.setFloatVal("Gray Max", 0.274d);
        mLineShadowEffect.setFloatVal("Color Tolerance", 0.1d);
        //nvsColor 为颜色填充值
        mLineShadowEffect.setColorVal("Color", Util.intColor2NvsColor(nvsColor));
        String patternPath = Util.getAssetsCacheFile(mContext, "pattern_shadow.png");
        mLineShadowEffect.setStringVal("Pattern File Path", patternPath);
        mLineShadowEffect.setFloatVal("Translation X", 0.0);
        mLineShadowEffect.setFloatVal("Translation Y", 0.0);
        Bitmap resizeBitmap = createBitmapWithRenderOneEffect(mLineShadowEffect, dstWidth, dstHeight, scaleWidth, scaleHigh, strockBMp);
        //销毁资源 释放内存
        mEffectRenderCore.clearEffectResources(mLineShadowEffect);
        mEffectRenderCore.clearCacheResources();
        mLineShadowEffect.release();
        mEffectRenderCore.cleanUp();
        mLineShadowEffect = null;
        mEffectRenderCore = null;
        return resizeBitmap;
    }

    /**
     * 将给定的线稿描边图进行转矢量处理
     *
     * @param wcBitmap 给定的线稿图
     * @return 处理以后的图片
     */
    public Bitmap renderVectorEffect(Bitmap wcBitmap, String descStr, int dstWidth, int dstHeight) {
        // A gain of 0.0f fails the gain > 0 test in the five-argument overload, so the line width
        // gain is left unset.
        return renderVectorEffect(wcBitmap, descStr, dstWidth, dstHeight, 0.0f);
    }

    public Bitmap renderVectorEffect(Bitmap wcBitmap, String descStr, int dstWidth, int dstHeight, float gain) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcBitmap) {
            Log.e(TAG, "lineBitmap in null");
            return null;
        }
        int scaleWidth = wcBitmap.getWidth() * 2;
        int scaleHigh = wcBitmap.getHeight() * 2;
        Bitmap strockBitmap = Bitmap.createScaledBitmap(wcBitmap, scaleWidth, scaleHigh, true);
        checkRenderCore();
        if (checkStrokingEffect()) return null;
        //Line Stroking
        mLineStrokingEffect.setStringVal("Desc String", descStr);

        mLineStrokingEffect.setColorVal("Background Color", new NvsColor(1.0f, 1.0f, 1.0f, 1.0f));

        mLineStrokingEffect.setColorVal("Line Color", new NvsColor(0.0f, 0.0f, 0.0f, 1.0f));

        // Only a positive gain is applied; zero or a negative gain leaves the effect's own width
        // setting.
        if (gain > 0) {
            mLineStrokingEffect.setFloatVal("Line Width Gain", gain);
        }

        NvsVideoFrameInfo preresizeFrmInfo = new NvsVideoFrameInfo();
        preresizeFrmInfo.frameWidth = scaleWidth;
        preresizeFrmInfo.frameHeight = scaleHigh;
        preresizeFrmInfo.pixelFormat = 2;
        byte[] strockRenderByte = Util.bitmap2RGBA(strockBitmap);
        strockBitmap.recycle();

        ByteBuffer strockRenderBuffer = mEffectRenderCore.renderEffect(mLineStrokingEffect, strockRenderByte,
                preresizeFrmInfo, 0, 2, false, System.currentTimeMillis() - mCurrentTimeMillis, 0);
        // Inline version of the one-effect CPU path: the doubled render is copied into a bitmap
        // and then scaled to the target size.
        Bitmap strockBitmap2 = Bitmap.createBitmap(scaleWidth, scaleHigh, Bitmap.Config.ARGB_8888);
        strockBitmap2.copyPixelsFromBuffer(strockRenderBuffer);
        strockBitmap2 = Bitmap.createScaledBitmap(strockBitmap2, dstWidth, dstHeight, true);
        //销毁资源 释放内存
        mEffectRenderCore.clearEffectResources(mLineStrokingEffect);
        mEffectRenderCore.clearCacheResources();
        mLineStrokingEffect.release();
        mEffectRenderCore.cleanUp();
        mLineStrokingEffect = null;
        mEffectRenderCore = null;
        return strockBitmap2;
    }

    public Bitmap renderVectorEffectUsedMultiColor(Bitmap wcBitmap, String descStr, int dstWidth, int dstHeight) {
        if (!mIsAuthorised) {
            Log.e(TAG, "this sdk is not authorised!");
            return null;
        }
        if (null == wcBitmap) {
            Log.e(TAG, "bitmap in null");
            return null;
        }
        int scaleWidth = wcBitmap.getWidth() * 2;
        int scaleHigh = wcBitmap.getHeight() * 2;
        Bitmap closeBitmap = Bitmap.createScaledBitmap(wcBitmap, scaleWidth, scaleHigh, true);
        checkRenderCore();
        if (checkStrokingEffect()) return null;

        //Line Stroking
        mLineStrokingEffect.setStringVal("Desc String", descStr);

        // Sets a transparent background and no line colour, so the stroking effect draws with its
        // own line colour. The helper then renders, recycles closeBitmap and scales the result.
        mLineStrokingEffect.setColorVal("Background Color", new NvsColor(0, 0, 0, 0));

        Bitmap resultBitmap = createBitmapWithRenderOneEffect(mLineStrokingEffect, dstWidth, dstHeight, scaleWidth, scaleHigh, closeBitmap);
        //销毁资源 释放内存
        mEffectRenderCore.clearEffectResources(mLineStrokingEffect);
        mEffectRenderCore.clearCacheResources();
        mLineStrokingEffect.release();
        mEffectRenderCore.cleanUp();
        mLineStrokingEffect = null;
        mEffectRenderCore = null;
        return resultBitmap;
    }
}
