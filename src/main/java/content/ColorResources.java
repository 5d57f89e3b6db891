/*
 * Looks up a colour state list resource for a context by passing the id to AppCompatResources.
 */
package content;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

public class ColorResources {
    public static ColorStateList getColorStateList(Context context, int id) {
        return AppCompatResources.getColorStateList(context, id);
    }
}
