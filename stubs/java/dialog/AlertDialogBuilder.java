// Stand-in for the COUI alert dialog builder (the device maker's UI library, not served):
// AppCompat's AlertDialog.Builder; a tap on an item dismisses the dialog.
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
