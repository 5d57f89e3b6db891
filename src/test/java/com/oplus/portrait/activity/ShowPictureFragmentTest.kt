/*
 * Starts MainActivity on generated JPEG files and checks the picture screen. It covers fitting and
 * the back arrow's colour, the load-fail dialog and its picker, and the no-portrait dialog with
 * its stored don't-show flag. It also covers the error shown after create and the scan-then-blur
 * hand-off to the line editor. Decoding and checks finish later than the calls that start them, so
 * waitFor alternates main-looper idles with short sleeps until a condition holds. Dialogs are
 * found by walking their view tree for a text view showing a given string. The data store is
 * cleared before each test, so a flag written in one test does not carry into the next.
 */
package com.oplus.portrait.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.portrait.activity.CreateLineBitmapViewModel
import app.portrait.activity.LineBitmapResult
import app.portrait.activity.MainViewModel
import com.oplus.portrait.R
import datastore.DataStoreKeys
import datastore.DataStoreProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShowPictureFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun resetStore() {
        // Clearing every preference resets the no-portrait flag, among others.
        runBlocking { DataStoreProvider.getDataStore(app).edit { it.clear() } }
    }

    /** A 400x400 JPEG: [top] over the first 40 rows, [rest] below, a skin-toned patch if [face]. */
    private fun photo(name: String, top: Int, rest: Int, face: Boolean = false): Uri {
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(rest)
        canvas.drawRect(0f, 0f, 400f, 40f, Paint().apply { color = top })
        // The patch is 160x200 px in the middle of the 400x400 image, well below the 40-row top
        // band.
        if (face) canvas.drawRect(120f, 100f, 280f, 300f, Paint().apply { color = 0xffe0ac8a.toInt() })
        val file = File(app.filesDir, name)
        // Quality 100 keeps the bands' colours as close as JPEG allows.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun start(uri: Uri): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).setData(uri))
            .setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Up to 200 rounds with 25 ms sleeps, about five seconds plus idle time, before failing with
     * the given name.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Returns the most recent showing dialog that holds a text view equal to the string, or null.
     * The cast fails if a matching dialog is not an AlertDialog.
     */
    private fun dialogWith(textId: Int): AlertDialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && find(it.window!!.decorView) { v -> v is android.widget.TextView && v.text == app.getString(textId) } != null
    } as AlertDialog?

    private fun find(view: View, match: (View) -> Boolean): View? {
        // Depth-first with the parent checked first; the first match ends the search.
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Null until a drawable is set; the cast fails if the drawable is not a BitmapDrawable.
     */
    private fun picture(activity: Activity) = activity.findViewById<ImageView>(R.id.iv_picture).drawable as BitmapDrawable?

    private fun shown(activity: MainActivity): MainActivity {
        waitFor("the picture") { picture(activity) != null }
        return activity
    }

    private fun arrowColour(activity: Activity) =
        (activity.findViewById<ImageView>(R.id.back_icon).drawable as BitmapDrawable).bitmap.getPixel(0, 0)

    @Test
    fun pictureShowsFittedWithTheArrowByTheClockAreaAndBackFinishes() {
        // The clock area lies over the picture's top rows: light there gives the black arrow.
        val light = shown(start(photo("light.jpg", Color.WHITE, Color.BLACK)))
        // Fitted to the screen width: the shown bitmap is as wide as the display.
        assertEquals(app.resources.displayMetrics.widthPixels, picture(light)!!.bitmap.width)
        assertEquals(Color.BLACK, arrowColour(light))
        val dark = shown(start(photo("dark.jpg", Color.BLACK, Color.WHITE)))
        // The reverse case, with dark top rows, gives the white arrow.
        assertEquals(Color.WHITE, arrowColour(dark))

        dark.onBackPressedDispatcher.onBackPressed()
        assertTrue(dark.isFinishing)
    }

    @Test
    fun undecodablePhotoShowsLoadFailWhoseRechooseOpensThePickerAndCancelFinishes() {
        // A text file with a .jpg name, so decoding fails.
        val text = File(app.filesDir, "note.jpg").apply { writeText("not an image") }
        val activity = start(Uri.fromFile(text))
        waitFor("load fail") { dialogWith(R.string.aod_pic_load_fail_message) != null }
        // The positive button rechooses, opening a list dialog of sources.
        dialogWith(R.string.aod_pic_load_fail_message)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The second item is the camera choice; the first item is then chosen.
        assertEquals(app.getString(R.string.take_camera), picker.listView.adapter.getItem(1))
        picker.listView.performItemClick(null, 0, 0)
        idle()
        // Choosing it starts a pick for result, answered here with a new photo that ends up shown.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(photo("picked.jpg", Color.GRAY, Color.GRAY)))
        shown(activity)

        val other = start(Uri.fromFile(text))
        waitFor("load fail") { dialogWith(R.string.aod_pic_load_fail_message) != null }
        // The negative button on the same failure finishes the activity instead.
        dialogWith(R.string.aod_pic_load_fail_message)!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(other.isFinishing)
    }

    @Test
    fun photoWithoutFaceAsksAndDontShowAgainIsKeptForTheNextPhoto() {
        // A photo with the skin-toned patch is found to hold a portrait, and no dialog asks.
        val face = shown(start(photo("face.jpg", Color.GRAY, Color.GRAY, face = true)))
        val faceModel = ViewModelProvider(face)[MainViewModel::class.java]
        waitFor("the check") { faceModel.hasPortraitLive.value != null }
        assertEquals(true, faceModel.hasPortraitLive.value)
        assertEquals(null, dialogWith(R.string.aod_pic_no_portrait_message))

        shown(start(photo("plain.jpg", Color.GRAY, Color.GRAY)))
        waitFor("no portrait") { dialogWith(R.string.aod_pic_no_portrait_message) != null }
        val dialog = dialogWith(R.string.aod_pic_no_portrait_message)!!
        (find(dialog.window!!.decorView) { it is CheckBox } as CheckBox).performClick()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        val store = DataStoreProvider.getDataStore(app)
        // The flag is written asynchronously, so it is polled until it reads true.
        waitFor("the flag") { runBlocking { store.data.first()[DataStoreKeys.noPortraitDialogHiddenKey] } == true }

        // With the flag kept, the next photo without a face is still checked as having no
        // portrait, but the dialog count stays the same.
        val shownBefore = ShadowDialog.getShownDialogs().size
        val next = shown(start(photo("plain2.jpg", Color.GRAY, Color.GRAY)))
        val model = ViewModelProvider(next)[MainViewModel::class.java]
        waitFor("the check") { model.hasPortraitLive.value != null }
        assertEquals(false, model.hasPortraitLive.value)
        assertEquals(shownBefore, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun createWithTheLicenceRefusedShowsLineErrorWhoseCancelFinishes() {
        val activity = shown(start(photo("create.jpg", Color.GRAY, Color.GRAY, face = true)))
        // After create, the error dialog shows, the create button is visible again and the loading
        // view is hidden.
        activity.findViewById<View>(R.id.aod_create_button).performClick()
        waitFor("line error") { dialogWith(R.string.aod_portrait_to_line_error_title) != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.aod_create_button).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.eav_loading).visibility)
        dialogWith(R.string.aod_portrait_to_line_error_title)!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // Its negative button finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lineResultPlaysTheScanOverItsPointsThenTheBlurThenOpensTheLineEditor() {
        val activity = shown(start(photo("line.jpg", Color.GRAY, Color.GRAY, face = true)))
        // The line editor is another screen's: a plain fragment stands for it here.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".LineEditorHostFragment")) Fragment()
                else super.instantiate(classLoader, className)
        }
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fcv_container) as NavHostFragment).navController
        // The shown picture serves as the line bitmap.
        val line = picture(activity)!!.bitmap
        val scan = activity.findViewById<View>(R.id.aod_pic_analysing)
        val blur = activity.findViewById<View>(R.id.lineBlurView)
        // One point a quarter across and halfway down the line bitmap.
        val point = Point(line.width / 4, line.height / 2)
        // Each frame: is the scan drawn over the point, and what shows when the editor opens.
        val frame = Bitmap.createBitmap(scan.width, scan.height, Bitmap.Config.ARGB_8888)
        var scanOverPoint = false
        var blurAtEditor = -1
        scan.viewTreeObserver.addOnPreDrawListener {
            // Only frames with the scan visible and the blur hidden count, so this checks the scan
            // phase alone.
            if (scan.visibility == View.VISIBLE && blur.visibility != View.VISIBLE) {
                frame.eraseColor(0)
                scan.draw(Canvas(frame))
                // The line is taken as centred in the scan view: the offset is half the size
                // difference each way. For example, a 1080x2000 view over a 1080x1080 line puts
                // the point (270,540) at (270,1000). Any non-transparent pixel there counts.
                scanOverPoint = scanOverPoint || Color.alpha(frame.getPixel(point.x + (scan.width - line.width) / 2,
                    point.y + (scan.height - line.height) / 2)) != 0
            }
            true
        }
        nav.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.lineEditorFragment) blurAtEditor = blur.visibility
        }

        // Setting the result starts the sequence at once: the scan shows, the blur stays hidden
        // and the create button hides.
        ViewModelProvider(activity)[CreateLineBitmapViewModel::class.java].resultLive.value =
            LineBitmapResult(line, listOf(point))
        assertEquals(View.VISIBLE, scan.visibility)
        assertEquals(View.INVISIBLE, blur.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.aod_create_button).visibility)
        // Idling then runs the scan, the blur and the navigation to the editor.
        idle()
        assertTrue(scanOverPoint)
        assertEquals(View.VISIBLE, blurAtEditor)
        assertEquals(R.id.lineEditorFragment, nav.currentDestination!!.id)
        assertFalse(activity.isFinishing)

        // Back from the editor, the picture screen stays with its controls.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.showPictureFragment, nav.currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.aod_create_button).visibility)
    }
}
