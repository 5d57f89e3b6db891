// Stand-in for the COUI bottom sheet panel dialog (the device maker's UI library, not served): an
// AppCompat dialog at the bottom of the window, its content under a drag handle.
package com.coui.appcompat.panel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

public class COUIBottomSheetDialog extends AppCompatDialog {
    private final COUIDraggableVerticalLinearLayout panel;
    private final Behavior behavior = new Behavior();

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        panel = new COUIDraggableVerticalLinearLayout(getContext());
    }

    /** The sheet's behaviour. */
    public static class Behavior {

        /** The panel here is never dragged, so there is nothing to turn off. */
        public void setDraggable(boolean draggable) {
        }
    }

    public Behavior getBehavior() {
        return behavior;
    }

    /** The panel around the content, with its drag handle. */
    public COUIDraggableVerticalLinearLayout getDraggableLinearLayout() {
        return panel;
    }

    /** The panel's background colour. */
    public void setPanelBackgroundColor(int color) {
        panel.setBackgroundColor(color);
    }

    /** Dismisses, here always without animation. */
    public void dismiss(boolean animate) {
        dismiss();
    }

    @Override
    public void setContentView(View view) {
        panel.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        super.setContentView(panel);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }
}
