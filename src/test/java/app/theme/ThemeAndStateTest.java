/*
 * Checks four small pieces of view support under Robolectric. A saved state must carry named
 * bundles through a Parcel. A value pair must read its defaults until it is swapped to pending
 * values. A context must be wrapped by a theme overlay attribute, with theme colours read through
 * it. A text view's own line spacing must give way to a later text appearance. All run on a
 * context themed with the app theme, which the colour checks compare against.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.customview.view.AbsSavedState;

import app.dual.SwappableValues;
import app.state.ExtendableSavedState;
import app.widget.ThemedLineSpacingTextView;

import com.oplus.portrait.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import theme.ThemeColors;

@RunWith(RobolectricTestRunner.class)
public class ThemeAndStateTest {
    /**
     * Wrapped in the app theme so theme attributes resolve; the test expects its background colour
     * to be the light one.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void savedStateKeepsItsBundlesThroughAParcel() {
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle bundle = new Bundle();
        bundle.putInt("count", 7);
        state.states.put("first", bundle);
        state.states.put("second", new Bundle());
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel so the creator reads from the start what writeToParcel wrote.
        parcel.setDataPosition(0);

        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        // Both entries come back, the empty bundle included.
        assertEquals(2, read.states.size());
        assertEquals(7, read.states.get("first").getInt("count"));
        parcel.recycle();
    }

    @Test
    public void swappableValuesGiveEachHalfUnderItsOwnNameSwappedOrNot() {
        SwappableValues values = new SwappableValues();
        values.setDefaults(10, 20);
        assertEquals(10, values.getFirst());
        assertEquals(20, values.getSecond());
        values.setPending(5, 6);
        // Once swapped, the getters read the pending pair in order: first 5, second 6.
        values.setSwapped(true);
        assertEquals(5, values.getFirst());
        assertEquals(6, values.getSecond());
    }

    @Test
    public void contextIsWrappedInTheOverlayOnceAndThemeColorsReadIt() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.themeOverlay, "@style/ThemeOverlay.AppCompat.Dark").build();
        Context wrapped = ThemeContextHelper.wrapContext(context, attrs, 0, 0);
        assertEquals(R.style.ThemeOverlay_AppCompat_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        // Wrapping a context that already carries the overlay returns that same object, so a
        // second wrap adds no layer.
        assertSame(wrapped, ThemeContextHelper.wrapContext(wrapped, attrs, 0, 0));
        // With no attributes the given context comes back unchanged.
        assertSame(context, ThemeContextHelper.wrapContext(context, null, 0, 0));

        // The overlay's dark background is read through the wrapped context, and the app theme's
        // light one through the plain context.
        assertEquals(ThemeColors.getColor(context, R.color.background_material_dark),
                ThemeColors.getThemeColor(wrapped, android.R.attr.colorBackground));
        assertEquals(ThemeColors.getColor(context, R.color.background_material_light),
                ThemeColors.getThemeColor(context, android.R.attr.colorBackground));
        assertFalse(ThemeColors.hasThemeFlag(context));
    }

    @Test
    public void ownLineSpacingWinsUntilATextAppearanceIsSet() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.lineSpacingMultiplier, "1.5")
                .addAttribute(android.R.attr.textAppearance, "@android:style/TextAppearance.Material").build();
        ThemedLineSpacingTextView view = new ThemedLineSpacingTextView(context, attrs);
        // The view's own 1.5 multiplier holds even though a text appearance is also among the
        // attributes.
        assertEquals(1.5f, view.getLineSpacingMultiplier(), 0f);
        view.setTextAppearance(android.R.style.TextAppearance_Material);
        // Setting the appearance afterwards resets the multiplier to 1.
        assertEquals(1f, view.getLineSpacingMultiplier(), 0f);
    }
}
