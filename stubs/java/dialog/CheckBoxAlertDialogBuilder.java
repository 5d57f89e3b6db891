// Stand-in for the COUI alert builder with a check box (the device maker's UI library, not
// served): the alert builder AlertDialogBuilder with a check box below the title.
package dialog;

import android.content.Context;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

public class CheckBoxAlertDialogBuilder extends AlertDialogBuilder {
    private boolean checked;
    private boolean showCheckBox;
    private int checkBoxTextId;
    private OnSelectedListener listener;

    public CheckBoxAlertDialogBuilder(Context context) {
        super(context);
    }

    /** The alert's text (a message, so a long one shows whole). */
    @Override
    public CheckBoxAlertDialogBuilder setTitle(int messageId) {
        setMessage(messageId);
        return this;
    }

    /** The check box's first state. */
    public CheckBoxAlertDialogBuilder setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    /** Shows the check box. */
    public CheckBoxAlertDialogBuilder setShowCheckBox(boolean show) {
        this.showCheckBox = show;
        return this;
    }

    /** The check box's text. */
    public CheckBoxAlertDialogBuilder setCheckBoxText(int textId) {
        this.checkBoxTextId = textId;
        return this;
    }

    /** Told of each change of the check box, the only item (which 0). */
    public CheckBoxAlertDialogBuilder setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public AlertDialog show() {
        if (showCheckBox) {
            CheckBox checkBox = new CheckBox(getContext());
            if (checkBoxTextId != 0) {
                checkBox.setText(checkBoxTextId);
            }
            checkBox.setChecked(checked);
            checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                if (listener != null) {
                    listener.onSelected(0, isChecked);
                }
            });
            setView(checkBox);
        }
        return super.show();
    }

    public interface OnSelectedListener {
        void onSelected(int which, boolean isChecked);
    }
}
