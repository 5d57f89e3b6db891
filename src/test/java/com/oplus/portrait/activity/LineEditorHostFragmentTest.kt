/*
 * Drives the line editor screen inside a Robolectric MainActivity. Setup clears the erase state,
 * puts a white 90x160 line bitmap into the activity's view model and navigates from the picture
 * screen to the editor. Tests reach the host fragment as the nav host's primary navigation
 * fragment, and each tab's page by its index used as a tag. They click list rows and swipe the
 * wipe view, then check the shared style object, the erase strokes and the erase button icons.
 * Every click and swipe ends with a half-second idle, so posted and delayed work has settled
 * before any assertion.
 */
package com.oplus.portrait.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.erase.EraseOpState
import app.lineeditor.LineEditorFragment
import app.portrait.activity.CreateLineBitmapViewModel
import app.portrait.activity.LineBitmapResult
import com.oplus.portrait.R
import com.oplus.portrait.portrait.view.AodColorPickView
import com.oplus.portrait.portrait.view.LineWipeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LineEditorHostFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var viewModel: CreateLineBitmapViewModel
    private lateinit var navHost: NavHostFragment
    /**
     * Cleared in setup, so the stroke counts asserted later start from none.
     */
    private val erase = EraseOpState.Companion.getInstance()
    /**
     * Kept in a field so the wipe view's bitmap can be checked against it by identity.
     */
    private val line = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

    /**
     * Moves the paused main looper's clock forward by 500 ms, which runs delayed posts and timed
     * work as well as queued tasks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Before
    fun openTheEditor() {
        erase.clear()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The adjust screen is another helper's: a plain fragment stands for it here.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Matching on the name's suffix catches the class in any package; every other class
            // goes to the default factory.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".AdjustEffectFragment")) Fragment()
                else super.instantiate(classLoader, className)
        }
        // Scoped to the activity, so this is the same instance any later lookup with this activity
        // as owner returns.
        viewModel = ViewModelProvider(activity)[CreateLineBitmapViewModel::class.java]
        navHost = activity.supportFragmentManager.findFragmentById(R.id.fcv_container) as NavHostFragment
        // Behind the licence: the line result as creating line art leaves it, then its navigation.
        viewModel.resultLive.value = LineBitmapResult(line, listOf())
        // The editor's fragments are only created once the looper runs, which is why idle follows.
        navHost.navController.navigate(R.id.action_showPictureFragment_to_lineEditorFragment)
        idle()
    }

    /**
     * A getter, not a stored value, so each use finds the host fragment that is current at that
     * moment.
     */
    private val host get() = navHost.childFragmentManager.primaryNavigationFragment as LineEditorHostFragment

    /**
     * For example, tab 2's page is found under the tag "2"; the cast fails if no fragment has that
     * tag.
     */
    private fun page(tab: Int) = host.childFragmentManager.findFragmentByTag("$tab") as LineEditorFragment

    private fun click(list: RecyclerView, position: Int) {
        // Throws if that row has no view holder, so the position must already be laid out in the
        // list.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun tab(tab: Int) = click(activity.findViewById<RecyclerView>(R.id.line_style_tab)!!, tab)

    /**
     * One time base for all events: down at (20,20), moves to (40,40) and (60,60), up at (60,60),
     * a 40 px diagonal stroke.
     */
    private fun swipe(view: View) {
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 40f,
                MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, x, 0))
        }
        idle()
    }

    /**
     * Drawables from the same resource share a constant state, so this compares icons by resource.
     * Icons are given in row order: cancel, recover, reset.
     */
    private fun assertEraseButtons(vararg icons: Int) {
        val list = page(2).binding.lineEditorRv
        icons.forEachIndexed { i, icon ->
            val shown = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<ImageView>(R.id.ic_erase_op)!!
            assertSame(activity.getDrawable(icon)!!.constantState, shown.drawable.constantState)
        }
    }

    @Test
    fun tabsColourStyleEraseAndNext() {
        val wipe = activity.findViewById<LineWipeView>(R.id.line_wipe_view)!!
        // At first the wipe view shows the result's own bitmap.
        assertSame(line, wipe.bitmap)
        assertFalse(page(0).isHidden)
        assertTrue(page(1).isHidden && page(2).isHidden)

        // Row 3 of the colour list picks preset 3: colorType 0 marks a preset, and its end colour
        // is entry 3 of the palette's end array.
        click(page(0).binding.lineEditorRv, 3)
        // Held as one object; later assertions read this same instance after other tabs have
        // changed it.
        val style = viewModel.effectLive.value!!
        assertEquals(3, style.colorIndex)
        assertEquals(0, style.colorType)
        assertEquals(Color.parseColor(activity.resources.getStringArray(R.array.aod_color_palette_end)[3]), style.endColor)

        tab(1)
        assertTrue(page(0).isHidden)
        assertFalse(page(1).isHidden)
        click(page(1).binding.lineEditorRv, 4)
        // The style tab writes into the same object the colour tab filled.
        assertEquals(4, style.lineStyle)

        tab(2)
        assertFalse(page(2).isHidden)
        swipe(wipe)
        // One swipe records exactly one stroke.
        assertEquals(1, erase.strokes!!.size)
        // With one stroke, cancel and reset are enabled and recover is not.
        assertEraseButtons(R.drawable.ic_erase_cancel_enable, R.drawable.ic_erase_recover_disable, R.drawable.ic_erase_reset_enable)
        // Row 0 cancels the stroke, which leaves recover as the only enabled button.
        click(page(2).binding.lineEditorRv, 0)
        assertTrue(erase.strokes!!.isEmpty())
        assertEraseButtons(R.drawable.ic_erase_cancel_disable, R.drawable.ic_erase_recover_enable, R.drawable.ic_erase_reset_disable)
        // Row 1 brings the stroke back; row 2 then resets, emptying the strokes and disabling all
        // three buttons.
        click(page(2).binding.lineEditorRv, 1)
        assertEquals(1, erase.strokes!!.size)
        click(page(2).binding.lineEditorRv, 2)
        assertTrue(erase.strokes!!.isEmpty())
        assertEraseButtons(R.drawable.ic_erase_cancel_disable, R.drawable.ic_erase_recover_disable, R.drawable.ic_erase_reset_disable)

        // A newly rendered line bitmap replaces the result's.
        val styled = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888)
        viewModel.bitmapLive.value = styled
        assertSame(styled, wipe.bitmap)
        // Reloaded, the shown bitmap is not released with the faded one.
        wipe.bitmap = styled
        idle()
        wipe.releasePreviousBitmap()
        assertFalse(styled.isRecycled)

        // Next in the toolbar menu moves on to the adjust destination.
        activity.findViewById<Toolbar>(R.id.line_style_toolbar).menu.performIdentifierAction(R.id.next, 0)
        idle()
        assertEquals(R.id.adjustEffectFragment, navHost.navController.currentDestination!!.id)
    }

    @Test
    fun customColourFollowsTheNinePresetsAndIsKeptOnlyOnOk() {
        val list = page(0).binding.lineEditorRv
        val adapter = list.adapter!!
        // Nine presets and one custom entry. Positions 0 to 8 have view type 0, and position 9 has
        // type 1.
        assertEquals(10, adapter.itemCount)
        assertEquals(0, adapter.getItemViewType(8))
        assertEquals(1, adapter.getItemViewType(9))
        val style = viewModel.effectLive.value!!

        // Cancelling the first picker leaves the default: preset type at index 0.
        click(list, 9)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.panel_cancel_btn).performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, style.colorType)
        assertEquals(0, style.colorIndex)

        click(list, 9)
        val panel = ShadowDialog.getLatestDialog()
        val pickView = panel.findViewById<AodColorPickView>(R.id.aod_color_pick_view)
        pickView.setColor(Color.BLUE)
        // Read back from the view, so the colour compared after OK is the one the picker itself
        // holds.
        val picked = pickView.color
        panel.findViewById<View>(R.id.panel_confirm_btn).performClick()
        idle()
        assertFalse(panel.isShowing)
        // OK stores type 1, index 9 (the custom row) and the picked colour as the solid colour.
        assertEquals(1, style.colorType)
        assertEquals(9, style.colorIndex)
        assertEquals(picked, style.solidColor)

        // Back from the adjust screen, the palette is new and its picker starts from the saved colour.
        activity.findViewById<Toolbar>(R.id.line_style_toolbar).menu.performIdentifierAction(R.id.next, 0)
        idle()
        navHost.navController.popBackStack()
        idle()
        // The page is looked up again rather than reusing the list, since the palette is new after
        // the return.
        click(page(0).binding.lineEditorRv, 9)
        assertEquals(picked, ShadowDialog.getLatestDialog().findViewById<AodColorPickView>(R.id.aod_color_pick_view).color)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.panel_cancel_btn).performClick()
        idle()

        // Picking a preset again switches the type back to 0 with that preset's index.
        click(page(0).binding.lineEditorRv, 2)
        assertEquals(0, style.colorType)
        assertEquals(2, style.colorIndex)
    }
}
