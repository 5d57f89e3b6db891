/*
 * A text view that takes its line-spacing multiplier from a text appearance style when none is set
 * directly. At construction it checks the view's own attributes and default style. If they leave
 * the multiplier at 1.0, it looks up the android:textAppearance resource and applies that style's
 * multiplier. setTextAppearance applies a new appearance's multiplier the same way.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.oplus.portrait.R;

public class ThemedLineSpacingTextView extends AppCompatTextView {

    private final Context context;

    public ThemedLineSpacingTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.textViewStyle);
    }

    public ThemedLineSpacingTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;

        // 检查当前style是否定义了自定义的行距.
        if (!hasCustomLineSpacing(context, context.getTheme(), attributeSet, defStyle, -1)) {
            int styleId = readLineSpacingStyle(context.getTheme(), attributeSet, defStyle, -1);
            if (styleId != -1) {
                applyLineSpacing(context.getTheme(), styleId);
            }
        }
    }

    @Override
    public void setTextAppearance(int resid) {
        super.setTextAppearance(resid);
        applyLineSpacing(context.getTheme(), resid);
    }

    /**
     * Reads lineSpacingMultiplier from the style, defaulting to 1.0, and applies it with no added
     * spacing only when it is at least 1.0. For example, 1.2 gives setLineSpacing(0, 1.2), while
     * 0.8 is ignored and the current spacing stays.
     */
    private void applyLineSpacing(Resources.Theme theme, int styleId) {
        final TypedArray typedArray = theme.obtainStyledAttributes(styleId, R.styleable.LineSpacingAppearance);
        float multiplier = typedArray.getFloat(R.styleable.LineSpacingAppearance_android_lineSpacingMultiplier, 1.0f);
        if (multiplier >= 1.0f) {
            setLineSpacing(0, multiplier);
        }
        typedArray.recycle();
    }

    private static int readLineSpacingStyle(
            Resources.Theme theme, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        final TypedArray typedArray =
                theme.obtainStyledAttributes(attributeSet, R.styleable.LineSpacingTextView, defStyle, defStyleRes);
        // Returns -1 when no textAppearance is set, and the constructor then applies nothing.
        int styleId = typedArray.getResourceId(R.styleable.LineSpacingTextView_android_textAppearance, -1);
        typedArray.recycle();
        return styleId;
    }

    private static boolean hasCustomLineSpacing(
            Context context, Resources.Theme theme, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        TypedArray typedArray = theme.obtainStyledAttributes(
                attributeSet, R.styleable.LineSpacingTextView, defStyle, defStyleRes);
        float multiplier = typedArray.getFloat(R.styleable.LineSpacingTextView_android_lineSpacingMultiplier, 1.0f);
        typedArray.recycle();
        // An explicit value of exactly 1.0 cannot be told apart from the default. It therefore
        // counts as not custom, and the appearance's multiplier is still applied.
        return multiplier != 1.0F;
    }

}
