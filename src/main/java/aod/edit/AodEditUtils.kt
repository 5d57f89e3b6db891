/*
 * Builds an always-on-display resource package from a photo and a canvas bitmap. It blurs the
 * photo for the lock screen, exports canvas JSON and saves the bitmaps into a portrait temp
 * folder. It then copies a layout asset and hands the portrait folder to AodZipUtils.migrateData.
 * Any failed step returns null, and each step must finish before migrateData runs.
 */
package aod.edit

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.portrait.aod.AodBlurHelper
import com.oplus.portrait.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object AodEditUtils {

    /**
     * Returns the Uri produced by migrateData, or null if blurring, JSON export, any bitmap save
     * or the layout copy fails.
     */
    suspend fun applyAodResource(
        context: Context,
        photoContent: Bitmap,
        canvasWallpaperBitmap: Bitmap
    ): Uri? {
        // Every file written below lands under this path, the same folder that is later passed to
        // migrateData.
        val portraitPath = AodFileUtils.getPortraitTempPath(context)
        val blurCanvasBitmap = AodBlurHelper.INSTANCE.getBlurBitmap(
            context,
            photoContent,
            "temp_canvas_wallpaper_lockscreen_mask.png"
        )
        // Without a blurred image there is no lock-screen picture, so the method stops before
        // anything is written.
        if (blurCanvasBitmap == null) {
            return null
        }
        val canvasExported = CanvasJsonExporter.exportCanvasJson(
            canvasWallpaperBitmap,
            context,
            portraitPath
        )
        if (!canvasExported) {
            return null
        }

        // Save the images in parallel; the result is false as soon as one save fails
        val allSuccess = withContext(Dispatchers.IO) {
            val saveCanvasWallpaperHome = async {
                AodFileUtils.saveBitmap(photoContent, portraitPath + "/canvas_wallpaper_homescreen.png")
            }
            val saveCanvasWallpaperLock = async {
                AodFileUtils.saveBitmap(blurCanvasBitmap, portraitPath + "/canvas_wallpaper_lockscreen.png")
            }
            val saveCanvasAodLine = async {
                AodFileUtils.saveBitmap(canvasWallpaperBitmap, portraitPath + "/canvas_aod.png")
            }
            val saveCanvasAod = async {
                AodFileUtils.saveBitmap(canvasWallpaperBitmap, portraitPath + "/canvas_aod.png")
            }
            // The awaits run in order, so a false result skips the later awaits; withContext still
            // waits for every started save to finish before returning.
            saveCanvasWallpaperHome.await() && saveCanvasWallpaperLock.await() && saveCanvasAodLine.await() && saveCanvasAod.await()
        }
        if (!allSuccess) {
            return null
        }

        // The string resource names the asset that is copied into the folder as layout.xml.
        val aodStyle = context.getString(R.string.aod_clock_canvas_aod_style)
        val layoutCopied = AodFileUtils.copyAssetsFile(
            context, aodStyle, portraitPath, "layout.xml"
        )
        if (!layoutCopied) {
            return null
        }
        AodFileUtils.getThumbnailFolderPath(context)
        val migrateResult = AodZipUtils.migrateData(
            context,
            AodFileUtils.getPortraitFolderPath(context),
            AodFileUtils.getZipFilePath(context)
        )

        // Recycling happens only after all the saves have returned, so no save can read a recycled
        // bitmap.
        withContext(Dispatchers.Main) {
            blurCanvasBitmap.recycle()
        }

        return migrateResult
    }
}
