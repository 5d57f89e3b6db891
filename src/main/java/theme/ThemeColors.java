package theme;

import android.content.Context;
import android.content.res.TypedArray;

import com.oplus.portrait.R;

public class ThemeColors {
    public static int getThemeColor(Context context, int i) {
        // Unresolved attributes come back as 0.
        return getThemeColorOrDefault(context, i, 0);
    }

    public static int getThemeColorOrDefault(Context context, int i, int i2) {
        // The array holds one attribute, so its color is at index 0; i2 is returned when the theme
        // does not define it.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{i});
        int color = obtainStyledAttributes.getColor(0, i2);
        // The color int has already been read, so the array can be recycled here.
        obtainStyledAttributes.recycle();
        return color;
    }

    public static int getColor(Context context, int i) {
        return context.getColor(i);
    }

    public static boolean hasThemeFlag(Context context) {
        // A null context counts as the flag being off.
        if (context == null) {
            return false;
        }
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(R.styleable.ThemeFlag);
        boolean z = obtainStyledAttributes.getBoolean(R.styleable.ThemeFlag_themeFlag, false);
        obtainStyledAttributes.recycle();
        return z;
    }
}
