/*
 * Turns a picked bitmap into a styled line drawing on one worker thread and publishes it through
 * LiveData. Intermediate bitmaps are kept as PNG files in the app's files directory so the screen
 * can be rebuilt after the process is killed. createLineBitmap writes the scaled styled bitmap,
 * the raw line bitmap and the extracted points. The saved-state provider registered in init stores
 * those file paths under "temp_file", and the next instance's init decodes them back into
 * resultLive, currentBitmap and bitmapLive.
 */
package app.portrait.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.effect.ImageEffectProcessor
import app.portrait.aod.LineFileUtil
import app.portrait.model.AodStyleConfig
import aod.edit.CanvasJsonExporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.Executors

class CreateLineBitmapViewModel(private val savedState: SavedStateHandle) : ViewModel() {

    private var originFile: File? = null
    private var tempSrcLineFile: File? = null
    /**
     * Holds the unstyled line bitmap: the processLine output in createLineBitmap, or the decoded
     * "temp_src_line.png" on restore; reset clears it.
     */
    var currentBitmap: Bitmap? = null
    /**
     * A null value means line creation or styling failed, or the state was reset.
     */
    val resultLive = MutableLiveData<LineBitmapResult?>()
    val selectedTabLive = MutableLiveData(0)
    val bitmapLive = MutableLiveData<Bitmap?>()
    val effectLive by lazy {
        MutableLiveData(AodStyleConfig())
    }

    val eraseActionLive by lazy { MutableLiveData<Int>() }

    /**
     * A single thread means createLineBitmap and runOnWorker tasks run one at a time, in the order
     * they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private var sourceLineFile: File? = null

    /**
     * Each path key is written only while its file field is set, so a missing key leaves the
     * matching field null in the next instance's init.
     */
    private fun buildSavedState(): Bundle {
        return if (originFile != null) {
            bundleOf("path" to originFile!!.absolutePath)
        } else {
            Bundle()
        }.apply {
            if (sourceLineFile != null) {
                putString("path_src_line", sourceLineFile!!.absolutePath)
            }
            if (tempSrcLineFile != null) {
                putString("path_new_src_line", tempSrcLineFile!!.absolutePath)
            }
        }
    }

    /**
     * Reuses the same file for the same name on every call, so each save replaces the previous
     * PNG.
     */
    private suspend fun saveBitmapToFile(context: Context, bitmap: Bitmap, fileName: String): File {
        val file = File(context.filesDir, fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        return file
    }

    private suspend fun decodeBitmap(file: File): Bitmap {
        val inputStream = FileInputStream(file)
        val bitmap = BitmapFactory.decodeStream(inputStream)
        inputStream.close()
        return bitmap
    }

    init {
        // This is the bundle that buildSavedState produced for the previous instance.
        val bundle = savedState.get<Bundle>("temp_file")
        if (bundle != null) {
            bundle.getString("path")?.let {
                originFile = File(it)
            }
            bundle.getString("path_src_line")?.let {
                sourceLineFile = File(it)
            }
            bundle.getString("path_new_src_line")?.let {
                tempSrcLineFile = File(it)
            }
        }

        savedState.setSavedStateProvider("temp_file") {
            buildSavedState()
        }
        // Restoration needs both the styled file and the raw line file; a path stored only for
        // tempSrcLineFile is not decoded without them.
        if (originFile != null && sourceLineFile != null) {
            viewModelScope.launch(Dispatchers.Default) {
                val originBitmap = decodeBitmap(originFile!!)
                val sourceLineBitmap = decodeBitmap(sourceLineFile!!)
                currentBitmap = sourceLineBitmap
                val list =
                    savedState.get<ArrayList<Point>>("line_point") ?: arrayListOf()
                resultLive.postValue(LineBitmapResult(originBitmap, list))

                // recovery select line
                tempSrcLineFile?.let {
                    val newSourceLineBitmap = decodeBitmap(it)
                    bitmapLive.postValue(newSourceLineBitmap)
                }
            }
        }
    }

    /**
     * The bitmap is posted at once, but its file path is set only after the background write ends,
     * so a state save in between keeps the previous path.
     */
    fun setNewEffectLineBitmap(context: Context, lineBitmap: Bitmap) {
        bitmapLive.postValue(lineBitmap)
        viewModelScope.launch(Dispatchers.Default) {
            tempSrcLineFile = saveBitmapToFile(context, lineBitmap, "temp_new_effect_line.png")
        }
    }

    override fun onCleared() {
        super.onCleared()
        executor.shutdownNow()
        reset()
    }

    /**
     * Chain on the worker thread: extract lines, add the vector path to the current effect style,
     * render, scale back to the source size, save through LineFileUtil, then analyze points; a
     * null from either processor step posts null and stops.
     */
    fun createLineBitmap(context: Context, originBitmap: Bitmap) {
        executor.execute {
            val processor = ImageEffectProcessor.Companion.getInstance()
            val bitmapLine = processor.processLine(originBitmap, 80, 0)
            if (bitmapLine == null) {
                resultLive.postValue(null)
                return@execute
            }
            currentBitmap = bitmapLine
            processor.initEnv()
            // The style object inside effectLive is changed in place, so observers keep the same
            // instance carrying the new vector path.
            val style = effectLive.value!!
            val vector = processor.extractVector(currentBitmap!!, -0.6f)
            if (vector != null) {
                style.setVectorPath(vector)
            }
            val stylisedBitmap = processor.renderStyled(currentBitmap!!, style)
            if (stylisedBitmap == null) {
                resultLive.postValue(null)
                return@execute
            }
            val newBitmap = Bitmap.createScaledBitmap(
                stylisedBitmap, originBitmap.width, originBitmap.height, true
            )
            // The temp directory is cleared before the new styled bitmap is saved, so only this
            // run's output remains there.
            LineFileUtil.INSTANCE.clearTempDir(context)
            LineFileUtil.INSTANCE.saveBitmap(newBitmap, context, style)
            val list = ArrayList<Point>()
            CanvasJsonExporter.analyzeBitmap(newBitmap, context, list)
            // The files and points are saved concurrently with the result post, so the saved paths
            // may lag behind what observers already see.
            viewModelScope.launch(Dispatchers.Default) {
                originFile = saveBitmapToFile(context, newBitmap, "temp.png")
                sourceLineFile = saveBitmapToFile(context, bitmapLine, "temp_src_line.png")
                savedState["line_point"] = list
            }
            resultLive.postValue(LineBitmapResult(newBitmap, list))
        }
    }

    fun runOnWorker(runnable: Runnable) {
        executor.execute(runnable)
    }

    /**
     * Uses setValue, so this must be called on the main thread, as onCleared is.
     */
    fun reset() {
        this.bitmapLive.value = null
        currentBitmap = null
        resultLive.value = null
    }
}
