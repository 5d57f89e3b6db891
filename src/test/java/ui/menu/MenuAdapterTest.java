/*
 * Builds a MenuAdapter over four items titled Plain, Badged, Checked and More, makes a fresh row
 * for each, and checks which parts of each row are shown: the title, the red dot, the check box
 * and the arrow. It also checks the checked row's title colour and the extra padding on the outer
 * rows. Last, it checks that a row recycled from an item with an icon is reset for an item without
 * one. Only the adapter's getView is exercised, each call given the FrameLayout as its parent.
 */
package ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.oplus.portrait.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MenuAdapterTest {
    @Test
    public void rowsShowTitlesBadgesChecksAndArrows() {
        // The application context wrapped in AppTheme, so the rows are inflated under the app's
        // theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ArrayList<MenuItem2> children = new ArrayList<>(Arrays.asList(new MenuItem2("Child", true)));
        MenuAdapter adapter = new MenuAdapter(context, Arrays.asList(
                new MenuItem2(null, "Plain", true),
                new MenuItem2(null, "Badged", true, 3),
                new MenuItem2(null, "Checked", true, true, -1, true),
                new MenuItem2(null, "More", false, false, -1, true, children)));
        FrameLayout parent = new FrameLayout(context);
        View[] rows = new View[4];
        for (int i = 0; i < rows.length; i++) {
            // Passing no view to reuse makes the adapter build every row from scratch.
            rows[i] = adapter.getView(i, null, parent);
        }

        assertEquals("Plain", ((TextView) rows[0].findViewById(R.id.menuTitle)).getText().toString());
        assertEquals(View.GONE, rows[0].findViewById(R.id.menuRedDot).getVisibility());
        assertEquals(View.GONE, rows[0].findViewById(R.id.menuCheckBox).getVisibility());
        assertEquals(View.GONE, rows[0].findViewById(R.id.menuArrow).getVisibility());
        assertEquals(View.VISIBLE, rows[1].findViewById(R.id.menuRedDot).getVisibility());

        CheckBox checkBox = rows[2].findViewById(R.id.menuCheckBox);
        assertEquals(View.VISIBLE, checkBox.getVisibility());
        assertTrue(checkBox.isChecked());
        // The checked row's title must be drawn in the menuItemChecked colour.
        int accent = context.getColor(R.color.menuItemChecked);
        assertEquals(accent, ((TextView) rows[2].findViewById(R.id.menuTitle)).getCurrentTextColor());
        assertEquals(View.VISIBLE, rows[3].findViewById(R.id.menuArrow).getVisibility());

        // The outer spacing pads the top of the first row and the bottom of the last.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.menuItemPadding)
                + context.getResources().getDimensionPixelSize(R.dimen.menuItemSpacing);
        // Only the first row's top and the last row's bottom are checked for this sum; the rows in
        // between are not checked here.
        assertEquals(padding, rows[0].getPaddingTop());
        assertEquals(padding, rows[3].getPaddingBottom());

        // A row that showed an icon, reused for an item without one, puts its title back at the start.
        MenuAdapter icons = new MenuAdapter(context, Arrays.asList(
                new MenuItem2(context.getDrawable(R.drawable.menu_arrow), "Icon", true), new MenuItem2("Plain", true)));
        // The row built for the icon item at position 0 is handed back as the view to reuse for
        // the plain item at position 1.
        View recycled = icons.getView(1, icons.getView(0, null, parent), parent);
        assertEquals(0, ((LinearLayout.LayoutParams) recycled.findViewById(R.id.menuTitle).getLayoutParams()).getMarginStart());
    }
}
