/*
 * Builds a themed context for a view from its attributes and default style. wrapContext first
 * resolves the view's themeOverlay style. When that style is non-zero and differs from the
 * context's own theme resource, it wraps the context in the style and then applies any
 * android:theme or app theme attribute on top, overriding clashing values. Otherwise the context
 * is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.oplus.portrait.R;

public class ThemeContextHelper {

    /**
     * The order matters: resolveOverlayStyle reads android:theme at index 0 and R.attr.theme at index 1.
     */
    private static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme,
    };
    /**
     * A single attribute, read at index 0 by resolveStyleId.
     */
    private static final int[] styleAttrs = {
            R.attr.themeOverlay,
    };

    private static int resolveOverlayStyle(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
        int themeId = a.getResourceId(0, 0);
        int otherStyle = a.getResourceId(1, 0);
        a.recycle();
        // android:theme wins when set. R.attr.theme is used only as a fallback. 0 means neither attribute
        // is set.
        return themeId == 0 ? otherStyle : themeId;
    }

    private static int resolveStyleId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The overlay may come from the tag's attributes, from the theme attribute named by
        // defStyleAttr, or from defStyleRes, in obtainStyledAttributes' usual precedence.
        TypedArray ta = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int id = ta.getResourceId(0, 0);
        ta.recycle();
        return id;
    }

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final int id = resolveStyleId(context, attrs, defStyleAttr, defStyleRes);
        // Wrap only when the context does not already carry this style
        if (!(context instanceof ContextThemeWrapper) || ((ContextThemeWrapper) context).getThemeResId() != id) {
            // A zero id means no overlay was found, so the original context is returned whether or
            // not it is a ContextThemeWrapper.
            if (id != 0) {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(context, id);
                int themeId = resolveOverlayStyle(context, attrs);
                if (themeId != 0) {
                    Resources.Theme theme = themedContext.getTheme();
                    // force = true lets the view's theme attribute override values the overlay
                    // already set.
                    theme.applyStyle(themeId, true);
                }
                return themedContext;
            }
        }
        return context;
    }
}
