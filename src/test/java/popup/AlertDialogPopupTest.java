/*
 * Places a 100 by 40 view at a chosen height in a fresh activity, shows an AlertDialogPopup beside
 * it, and reads the popup window's layout params to see where the tip lands. showBeside checks the
 * horizontal centring itself. It returns the params with y made relative to the anchor's top and
 * height set to the tip's measured height, so the test can compare positions without screen
 * coordinates.
 */
package popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogPopupTest {

    private WindowManager.LayoutParams showBeside(int anchorTop) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 40);
        params.leftMargin = 60;
        params.topMargin = anchorTop;
        root.addView(anchor, params);
        activity.setContentView(root);
        // Running the pending main-thread work lays out the activity, so the anchor has a real
        // position before the popup reads it.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialogPopup popup = new AlertDialogPopup(activity);
        popup.setTipText("tip");
        popup.showAt(anchor, 4);
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        int[] anchorOnScreen = new int[2];
        anchor.getLocationInWindow(anchorOnScreen);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) content.getRootView().getLayoutParams();
        // Centred on the anchor.
        assertEquals(anchorOnScreen[0] + 50 - content.getMeasuredWidth() / 2, lp.x);
        lp.height = content.getMeasuredHeight();
        lp.y -= anchorOnScreen[1];
        return lp;
    }

    @Test
    public void tipGoesBelowTheAnchorOrAboveWhenNoRoomIsLeft() {
        // With the anchor's top at 50, a y of 40 puts the tip at the anchor's bottom edge. With
        // the top at 400, a y of minus the tip's height puts the tip's bottom on the anchor's top.
        assertEquals(40, showBeside(50).y);
        WindowManager.LayoutParams above = showBeside(400);
        assertEquals(-above.height, above.y);
    }
}
