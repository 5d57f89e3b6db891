// Stand-in for the COUI alert dialog builder (the device maker's UI library, not served): the
// members the app calls, handed on to AppCompat's AlertDialog.Builder.
package e1;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class b_2 extends AlertDialog.Builder {

    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** setItems: a tap on an item dismisses the dialog. */
    public b_2 P(CharSequence[] items, DialogInterface.OnClickListener listener) {
        setItems(items, listener);
        return this;
    }

    /** setMessage. */
    public b_2 Q(int messageId) {
        setMessage(messageId);
        return this;
    }

    /** setNegativeButton. */
    public b_2 R(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    /** setPositiveButton. */
    public b_2 S(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    /** setTitle. */
    public b_2 U(int titleId) {
        setTitle(titleId);
        return this;
    }

    /** setOnCancelListener. */
    public b_2 i(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
        return this;
    }

    /** show. */
    public AlertDialog p() {
        return show();
    }
}
