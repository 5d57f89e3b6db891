/*
 * Reads colors and a boolean flag from the current theme of a Context. Each theme read obtains a
 * TypedArray, reads one value with a fallback and recycles the array. getThemeColor falls back to
 * 0, and getColor reads a color resource directly rather than through a theme attribute.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;

import com.oplus.portrait.R;

public class ThemeColors {
    public static int getThemeColor(Context context, int attr) {
        return getThemeColorOrDefault(context, attr, 0);
    }

    public static int getThemeColorOrDefault(Context context, int attr, int defaultColor) {
        // The array holds one attribute, so its color is at index 0; defaultColor is returned when
        // the theme does not define it.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        int color = typedArray.getColor(0, defaultColor);
        typedArray.recycle();
        return color;
    }

    public static int getColor(Context context, int colorId) {
        return context.getColor(colorId);
    }

    public static boolean hasThemeFlag(Context context) {
        // A null context returns false instead of throwing.
        if (context == null) {
            return false;
        }
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(R.styleable.ThemeFlag);
        // Returns false when the theme does not set the flag.
        boolean themeFlag = typedArray.getBoolean(R.styleable.ThemeFlag_themeFlag, false);
        typedArray.recycle();
        return themeFlag;
    }
}
