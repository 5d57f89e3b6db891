/*
 * Applies a colour state list as a drawable's tint through the platform setTintList call.
 */
package tint;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class CompoundButtonTint {
    public static void setTintList(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }
}
