// Stand-in for the COUI alert builder with a check box (the device maker's UI library, not
// served): the alert builder e1.b_2 with a check box below the title.
package e1;

import android.content.Context;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

public class d_2 extends b_2 {
    private boolean checked;
    private boolean showCheckBox;
    private int checkBoxTextId;
    private OnSelectedListener listener;

    public d_2(Context context) {
        super(context);
    }

    /** The alert's text (a message, so a long one shows whole). */
    @Override
    public d_2 U(int messageId) {
        setMessage(messageId);
        return this;
    }

    /** The check box's first state. */
    public d_2 n0(boolean checked) {
        this.checked = checked;
        return this;
    }

    /** Shows the check box. */
    public d_2 o0(boolean show) {
        this.showCheckBox = show;
        return this;
    }

    /** The check box's text. */
    public d_2 m0(int textId) {
        this.checkBoxTextId = textId;
        return this;
    }

    /** Told of each change of the check box, the only item (which 0). */
    public d_2 q0(OnSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public AlertDialog p() {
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
        return super.p();
    }

    public interface OnSelectedListener {
        void onSelected(int which, boolean isChecked);
    }
}
