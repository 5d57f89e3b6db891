/*
 * Loads the image behind a Uri, scales it to fit inside the window and posts it through
 * bitmapLive. It can also run face detection to report whether a portrait is present. The Uri is
 * kept in SavedStateHandle under "originUri", so launch without a string can reload the same image
 * after the process is recreated.
 */
package app.portrait.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.portrait.aod.AodBlurHelper
import app.portrait.aod.BitmapLoader
import aod.edit.LogUtil
import aod.edit.WindowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 主界面 ViewModel。
 * 负责处理传进来的 Uri 对应的 Bitmap。
 * 处理完毕后通过 [bitmapLive] 通知视图层。
 */
class MainViewModel(private val savedState: SavedStateHandle) : ViewModel() {

    /**
     * Only assigned and logged here; nothing else in this class reads it.
     */
    private var launchedFromAod = false

    val bitmapLive = MutableLiveData<Bitmap?>()

    val hasPortraitLive = MutableLiveData<Boolean>()


    override fun onCleared() {
        super.onCleared()
        resetBitmap()
    }

    /**
     * A null Uri posts null and leaves the saved Uri as it was.
     */
    fun parseOriginBitmap(context: Context, originUri: Uri?) {
        if (originUri == null) {
            bitmapLive.postValue(null)
            return
        } else {
            savedState["originUri"] = originUri
        }
        viewModelScope.launch(Dispatchers.IO) {
            val screenSize = WindowUtils.getWindowSize(context)
            val screenWidth = screenSize[0]
            val screenHeight = screenSize[1]
            val sourceBitmap = BitmapLoader.loadScaled(context, screenWidth, screenHeight, originUri)
            if (sourceBitmap != null) {
                // Fit-inside scaling: with a 1080x2400 window and a 1000x1000 image, 0.45 < 1, so
                // the scale is 1080/1000 = 1.08, giving 1080x1080. A 500x2000 image gives 0.45 >
                // 0.25, so the scale is 2400/2000 = 1.2, giving 600x2400.
                val screenRate = screenWidth * 1f / screenHeight
                val imageRate = sourceBitmap.width * 1f / sourceBitmap.height
                val scale = if (screenRate > imageRate) {
                    screenHeight.toFloat() / sourceBitmap.height
                } else {
                    screenWidth.toFloat() / sourceBitmap.width
                }
                // At exactly 1 the loaded bitmap is posted unchanged, so no extra copy is made.
                if (scale != 1f) {
                    val matrix = Matrix().apply {
                        setScale(scale, scale)
                    }
                    val newBitmap = Bitmap.createBitmap(
                        sourceBitmap, 0, 0,
                        sourceBitmap.width, sourceBitmap.height, matrix, true
                    )
                    // The scaled bitmap comes from a non-identity matrix, so the source is a
                    // separate object and can be recycled once drawn into it.
                    sourceBitmap.recycle()
                    bitmapLive.postValue(newBitmap)
                } else {
                    bitmapLive.postValue(sourceBitmap)
                }
            } else {
                // Posts null when loading failed, so observers see the failure.
                bitmapLive.postValue(sourceBitmap)
            }
        }
    }

    /**
     * A null strUri falls back to the Uri saved by an earlier parseOriginBitmap, and posts null if
     * there is none.
     */
    fun launch(context: Context, strUri: String? = null, fromAod: Boolean = false) {
        val originUri: Uri?
        if (strUri == null) {
            originUri = savedState.get<Uri>("originUri")
            if (originUri == null) {
                bitmapLive.postValue(null)
                return
            }
        } else {
            originUri = Uri.parse(strUri)
        }
        launchedFromAod = fromAod
        LogUtil.logDebug("PortraitApk--", TAG, "launch from Aod_Recently: $launchedFromAod")
        parseOriginBitmap(context, originUri)
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun resetBitmap() {
        bitmapLive.value = null
    }

    /**
     * The adjust screen has shown its images; nothing else in the app waits on it, so it is logged.
     */
    fun notifyImageReady() {
        LogUtil.logDebug("PortraitApk--", TAG, "adjust images ready")
    }

    fun tryCheckBitmapCanUse(context: Context, originBitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            // Changes the density of the caller's bitmap itself, not only the bitmap passed on to
            // detection.
            originBitmap.density = context.resources.displayMetrics.densityDpi
            val copied = Bitmap.createBitmap(originBitmap)

            AodBlurHelper.INSTANCE.init(context)
            val faces = AodBlurHelper.INSTANCE.detectFaces(copied)
            // A null or empty face result both count as no portrait.
            val hasPortrait = faces != null && faces.isNotEmpty()
            hasPortraitLive.postValue(hasPortrait)
        }
    }


    companion object {
        private const val TAG = "MainViewModel"
    }
}
