/*
 * Drives the photo edit activity through its adjust screen under Robolectric. The tests cover the
 * zip of AOD files sent back on Next, the line colours per colour type, the first-use guide and
 * its stored flag, the exit dialogs, and panning followed by a restore after process death. Each
 * test writes a JPEG, starts the activity with it and calls adjust, which waits for the photo,
 * hands over line art and navigates to the adjust screen; next then presses Next and returns the
 * finished activity's result. The main looper is pumped by hand through idle and waitFor, and
 * every controller is recorded so tearDown can destroy screens left open.
 */
package com.oplus.portrait.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ActionMenuView
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.portrait.activity.CreateLineBitmapViewModel
import app.portrait.activity.MainViewModel
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.portrait.FileProviderCache
import com.oplus.portrait.R
import com.oplus.portrait.view.AdjustEffectImageView
import datastore.GuidePreferences
import datastore.settingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import popup.AlertDialogPopup
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class AdjustEffectFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers passed to adjust, destroyed after each test if still alive.
     */
    private val opened = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        // FileProvider's cached roots would otherwise point at an earlier test's files directory.
        FileProviderCache.clear()
        // Empties the settings store, so the first-use guide flag starts unset in every test.
        runBlocking { app.settingsDataStore.edit { it.clear() } }
    }

    /** Closes this test's screens, so a later test's flag change shows them no guide tip. */
    @After
    fun tearDown() {
        // Skips screens already destroyed and takes the rest through pause, stop and destroy in
        // lifecycle order.
        opened.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    /** A 400x200 JPEG: red over the top half, blue below. */
    private fun photo(): Uri {
        // Written at JPEG quality 100 under filesDir, and its file URI becomes the activity's
        // intent data.
        val bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.BLUE)
            // Red covers y 0 to 100, the top half of the 200 px height.
            drawRect(0f, 0f, 400f, 100f, Paint().apply { color = Color.RED })
        }
        val file = File(app.filesDir, "photo.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Runs only tasks already due on the main looper, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 400 rounds, each advancing the looper clock 16 ms and then sleeping 25 ms so
     * work on other threads can finish; that is about 10 s of real sleep before failing.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
    }

    private fun toolbar(activity: Activity) = activity.findViewById<COUIToolbar>(R.id.tl_title)
    private fun lineImage(activity: Activity) = activity.findViewById<AdjustEffectImageView>(R.id.asv_line_image)

    /**
     * The edit activity with the photo, its line art handed over as the line editor leaves it, on
     * the adjust screen once its images show.
     */
    private fun adjust(controller: ActivityController<MainActivity>, colours: (CreateLineBitmapViewModel) -> Unit = {}): MainActivity {
        opened.add(controller)
        val activity = controller.get()
        // MainViewModel's bitmapLive holds the decoded photo, and the line art below is sized from
        // it.
        val origin = ViewModelProvider(activity)[MainViewModel::class.java].bitmapLive
        waitFor("the photo") { origin.value != null }
        val lines = ViewModelProvider(activity)[CreateLineBitmapViewModel::class.java]
        // colours runs before any line art is set, so a test can fix the effect colours first.
        colours(lines)
        // Line art is handed over only when none exists yet; a restored activity may already have
        // it.
        if (lines.bitmapLive.value == null) {
            val line = Bitmap.createBitmap(origin.value!!.width, origin.value!!.height, Bitmap.Config.ARGB_8888)
            // A 20 px white square centred on the photo, which the export test later finds at the
            // view's middle.
            Canvas(line).drawRect(line.width / 2f - 10, line.height / 2f - 10, line.width / 2f + 10, line.height / 2f + 10,
                Paint().apply { color = Color.WHITE })
            lines.setNewEffectLineBitmap(activity, line)
        }
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fcv_container) as NavHostFragment).navController
        // Navigates only when not already on the adjust screen, as after a restore.
        if (nav.currentDestination!!.id != R.id.adjustEffectFragment) nav.navigate(R.id.adjustEffectFragment)
        // The Next item turning visible is taken as the sign that the images show.
        waitFor("the adjust images") { toolbar(activity).menu.findItem(R.id.next).isVisible }
        return activity
    }

    /**
     * setup brings the activity through create and resume, so it is visible when returned.
     */
    private fun start(uri: Uri): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).setData(uri)).setup()

    /** Next, then the edit activity's result once it finishes. */
    private fun next(activity: MainActivity): Intent {
        // Presses Next through the menu, as a tap on the item would.
        toolbar(activity).menu.performIdentifierAction(R.id.next, 0)
        // The export runs until the activity finishes, and its result must be RESULT_OK.
        waitFor("the export") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent
    }

    private fun touch(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        // x stays at the view's horizontal middle and only y changes, so a pan moves the matrix in
        // y alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.width / 2f, y, 0))
    }

    /**
     * Reads the nine values of the view's image matrix, so MTRANS_Y can be compared.
     */
    private fun matrixValues(view: View) = FloatArray(9).also { (view as AdjustEffectImageView).imageMatrix.getValues(it) }

    @Test
    fun nextZipsTheAodFilesAndTheHomeActivityReturnsThemToItsCaller() {
        // The home activity opens its chooser at once; item 0 is the gallery, as the home activity
        // tests show.
        val home = Robolectric.buildActivity(AodPortraitHomeActivity::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        idle()
        // Answering the gallery pick with the photo makes home start the editor.
        val pick = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo()))
        // 100 ms of looper time lets home's result handling post the editor launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val edit = shadowOf(home).nextStartedActivityForResult.intent

        val activity = adjust(Robolectric.buildActivity(MainActivity::class.java, edit).setup())
        val view = lineImage(activity)
        val result = next(activity)
        // The editor's result is fed back to home, which then finishes with a result of its own.
        shadowOf(home).receiveResult(edit, Activity.RESULT_OK, result)
        assertTrue(home.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(home).resultCode)
        val back = shadowOf(home).resultIntent
        assertEquals("aod_portrait", back.getStringExtra("aod_home_item_title"))
        // The zip is shared through the app's file provider, with read permission granted to the
        // receiver.
        assertEquals("com.oplus.portrait.fileprovider", back.data!!.authority)
        assertEquals("application/zip", back.type)
        assertTrue(back.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The same URI also travels as a string extra.
        assertEquals(back.data.toString(), back.getStringExtra("aod_home_extra_uri"))
        assertNotNull(back.getStringArrayExtra("aod_home_line_color_str"))

        val files = HashMap<String, ByteArray>()
        // Read through the provider (its stream isn't closed: Robolectric can't close its descriptor on JDK 17).
        val zip = ZipInputStream(app.contentResolver.openInputStream(back.data!!)!!.readBytes().inputStream())
        // Reads every entry into memory by name until nextEntry gives null.
        generateSequence { zip.nextEntry }.forEach { files[it.name] = zip.readBytes() }
        assertEquals(setOf("canvas_aod.json", "canvas_aod.png", "canvas_wallpaper_homescreen.png",
            "canvas_wallpaper_lockscreen.png", "layout.xml").map { "layout/$it" }.toSet(), files.keys)
        // layout.xml must be the asset named by aod_clock_canvas_aod_style, byte for byte.
        assertArrayEquals(app.assets.open(app.getString(R.string.aod_clock_canvas_aod_style)).readBytes(), files["layout/layout.xml"])
        // The line art is aligned to the view (sizes a multiple of 4), its middle where the view's is.
        val lines = files["layout/canvas_aod.png"]!!.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Rounded down to a multiple of 4; a width of 1082, for example, gives 1080.
        assertEquals(view.width - view.width % 4, lines.width)
        assertEquals(view.height - view.height % 4, lines.height)
        // White at the view's middle is the square adjust drew at the photo's middle.
        assertEquals(Color.WHITE, lines.getPixel(view.width / 2, view.height / 2))
        // The wide photo doesn't fill the screen: its own stretched top fills the margin (isNeedBlur).
        val wallpaper = files["layout/canvas_wallpaper_homescreen.png"]!!.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val corner = wallpaper.getPixel(0, 0)
        assertEquals(255, Color.alpha(corner))
        // The corner must be opaque and red, from the photo's red top; the hex colour is the
        // failure message.
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 200 && Color.blue(corner) < 60)
    }

    @Test
    fun lineColoursSentBackFollowTheColourType() {
        // Starts one editor per type, sets its colours before any line art exists, exports and
        // returns the colour strings.
        fun coloursFor(type: Int): List<String> {
            val activity = adjust(start(photo())) { lines ->
                lines.effectLive.value!!.apply {
                    setColorType(type)
                    setStartColor(0xff112233.toInt())
                    setEndColor(0xff445566.toInt())
                    setCustomColor(0xff778899.toInt())
                }
            }
            return next(activity).getStringArrayExtra("aod_home_line_color_str")!!.toList()
        }
        // Type 0 sends the start and end colours as lowercase #aarrggbb.
        assertEquals(listOf("#ff112233", "#ff445566"), coloursFor(0))
        // Type 1 sends the custom colour twice.
        assertEquals(listOf("#ff778899", "#ff778899"), coloursFor(1))
        // Type 2 is expected as one entry holding both whites in a single string.
        assertEquals(listOf("#ffffffff, #ffffffff"), coloursFor(2))
    }

    @Test
    fun firstUseGuideShowsOnceAndItsFlagIsKept() {
        // Frames only as the clock moves, so the guide's animation is still playing when the screen shows.
        ShadowChoreographer.setPaused(true)
        // setUp cleared the settings store, so this is first use.
        val activity = adjust(start(photo()))
        val guide = activity.findViewById<View>(R.id.aod_preview_edit_guide)
        assertEquals(View.VISIBLE, guide.visibility)
        // The tip is the app's latest popup window, an AlertDialogPopup showing the edit tip text.
        val tip = shadowOf(app).latestPopupWindow as AlertDialogPopup
        assertTrue(tip.isShowing)
        assertEquals(app.getString(R.string.aod_portrait_edit_tip), (tip.contentView as TextView).text)
        // The guide plays twice, then the tip closes and the flag is kept.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        // After 6 s of looper time (20 steps of 300 ms) the tip is closed and the guide gone.
        assertFalse(tip.isShowing)
        assertEquals(View.GONE, guide.visibility)
        // The stored flag is polled until it reads false, rather than read once.
        waitFor("the flag") { runBlocking { app.settingsDataStore.data.first()[GuidePreferences.firstGuideKey()] } == false }

        // A second editor, started after the flag is false, shows no guide.
        val again = adjust(start(photo()))
        assertEquals(View.GONE, again.findViewById<View>(R.id.aod_preview_edit_guide).visibility)
        // No new popup opened; the latest one is still the first tip.
        assertEquals(tip, shadowOf(app).latestPopupWindow)

        // Away from the screen a changed flag reaches no view; back on it, the guide follows it.
        val nav = (again.supportFragmentManager.findFragmentById(R.id.fcv_container) as NavHostFragment).navController
        // Leaves the adjust screen for the picture screen.
        nav.navigate(R.id.showPictureFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        var crash: Throwable? = null
        // Records any throwable left uncaught on this thread while the flag changes, instead of
        // letting it end the test.
        thread.setUncaughtExceptionHandler { _, e -> crash = e }
        // Sets the flag back to true while the adjust screen is not shown.
        runBlocking { app.settingsDataStore.edit { it[GuidePreferences.firstGuideKey()] = true } }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); Thread.sleep(25) }
        // Restores the original handler before asserting.
        thread.uncaughtExceptionHandler = handler
        // Nothing was thrown while the changed flag was handled.
        assertEquals(null, crash)
        // Back on the adjust screen, the guide must show again because the flag is true.
        nav.popBackStack()
        waitFor("the guide again") { again.findViewById<View>(R.id.aod_preview_edit_guide).visibility == View.VISIBLE }
    }

    @Test
    fun cancelAndBackAskFirstContinueStaysBackToAodFinishes() {
        // With frames paused the guide's tip stays up, which the end of this test relies on.
        ShadowChoreographer.setPaused(true)
        val controller = start(photo())
        val activity = adjust(controller)
        // The exit dialog is whichever dialog opened last.
        fun exitDialog() = ShadowDialog.getLatestDialog() as AlertDialog

        // Cancel and Next read light on the black screen, and the arrow at the start asks too.
        val bar = (0 until toolbar(activity).childCount).map { toolbar(activity).getChildAt(it) }
        // The menu items sit in a single ActionMenuView: Cancel and Next.
        val items = bar.filterIsInstance<ActionMenuView>().single()
        assertEquals(2, items.childCount)
        // Each item's text colour must have a luminance above 0.7.
        for (i in 0 until items.childCount) assertTrue(Color.luminance((items.getChildAt(i) as TextView).currentTextColor) > 0.7f)
        // The navigation arrow is the toolbar's only ImageButton.
        bar.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(exitDialog().isShowing)
        // The negative button closes the dialog and keeps editing.
        exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        toolbar(activity).menu.performIdentifierAction(R.id.menu_cancel, 0)
        // Cancel opens a list dialog whose first item is back_to_aod.
        assertEquals(app.getString(R.string.back_to_aod), exitDialog().listView.adapter.getItem(0))
        exitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // After the negative button the activity is still open.
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        // Back opens the same list; item 0 finishes the activity.
        exitDialog().listView.performItemClick(null, 0, 0)
        idle()
        assertTrue(activity.isFinishing)
        // Gone while the guide's tip still shows.
        assertTrue(shadowOf(app).latestPopupWindow.isShowing)
        // Destroying closes the tip, while finishing alone left it showing.
        controller.pause().stop().destroy()
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)
    }

    @Test
    fun aPanShowsTheOriginalFaintlyAndTheMatrixLineArtAndPhotoComeBackAfterTheProcessDies() {
        val first = start(photo())
        val activity = adjust(first)
        val view = lineImage(activity)
        val origin = activity.findViewById<View>(R.id.iv_origin_image)
        // The matrix before the pan, kept to compare its y translation.
        val before = matrixValues(view)
        touch(view, MotionEvent.ACTION_DOWN, view.height / 2f)
        // A 40 px drag down from the view's vertical middle.
        touch(view, MotionEvent.ACTION_MOVE, view.height / 2f + 40)
        // During the drag the original photo shows and Next is disabled.
        assertEquals(View.VISIBLE, origin.visibility)
        assertFalse(toolbar(activity).menu.findItem(R.id.next).isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // After 500 ms the original has faded to alpha 0.2.
        assertEquals(0.2f, origin.alpha, 0.01f)
        touch(view, MotionEvent.ACTION_UP, view.height / 2f + 40)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Once released, the original is hidden and Next is enabled again.
        assertEquals(View.GONE, origin.visibility)
        assertTrue(toolbar(activity).menu.findItem(R.id.next).isEnabled)
        val moved = matrixValues(view)
        // The image moved down by the drag's 40 px, within 1.
        assertEquals(before[Matrix.MTRANS_Y] + 40, moved[Matrix.MTRANS_Y], 1f)

        val saved = Bundle()
        // Saves state as the system would before killing the process.
        first.saveInstanceState(saved)
        // A new process: new view models from the saved state, and no Uri in the intent.
        val restored = adjust(Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup(saved))
        // The restored screen's matrix equals the panned one, so the pan came back from the saved
        // state.
        assertArrayEquals(moved, matrixValues(lineImage(restored)), 0.01f)

        // The line files and points as the line engine's step leaves them in the saved state (under
        // names of their own: the adjust screen above may still be writing the app's files).
        fun png(name: String, colour: Int) = File(app.filesDir, name).apply {
            // A 4x4 PNG of one colour, so each file can be told apart by its pixel.
            val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.absolutePath
        // The view model is built straight from a SavedStateHandle that carries file paths and
        // contour points under the keys the line step uses.
        val model = CreateLineBitmapViewModel(SavedStateHandle(mapOf(
            "temp_file" to bundleOf("path" to png("saved.png", Color.RED), "path_src_line" to png("saved_src_line.png", Color.GREEN),
                "path_new_src_line" to png("saved_new_effect_line.png", Color.BLUE)),
            "line_point" to arrayListOf(Point(1, 2)))))
        // Loading from the paths happens in the background, so both live values are awaited.
        waitFor("the restored line art") { model.resultLive.value != null && model.bitmapLive.value != null }
        // path feeds the result bitmap, path_src_line feeds currentBitmap, path_new_src_line feeds
        // bitmapLive, and line_point feeds the contour points.
        assertEquals(Color.RED, model.resultLive.value!!.bitmap.getPixel(0, 0))
        assertEquals(listOf(Point(1, 2)), model.resultLive.value!!.contourPoints)
        assertEquals(Color.GREEN, model.currentBitmap!!.getPixel(0, 0))
        assertEquals(Color.BLUE, model.bitmapLive.value!!.getPixel(0, 0))
    }
}
