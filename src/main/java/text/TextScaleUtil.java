package text;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextScaleUtil {
    /**
     * textSize is in px at the default font scale. It follows fontScale up to the scale of the given
     * level, each level 0.1 above 1.0 (level 5 follows the user's font scale up to 1.5).
     */
    public static float getScaledTextSize(float textSize, float fontScale, int level) {
        return textSize * Math.min(fontScale, 1f + level / 10f);
    }

    /** weight counts hundreds above light (300): 1 regular, 2 medium, 4 bold. */
    public static void setFontWeight(TextView textView, int weight) {
        textView.setTypeface(Typeface.create(textView.getTypeface(), 300 + weight * 100, false));
    }
}
