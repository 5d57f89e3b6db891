/*
 * Shows a bottom-sheet panel that holds an AodColorPickView and passes the chosen color to the
 * caller's listener. showColorPicker inflates the layout, seeds the wheel with the starting color,
 * wires the confirm and cancel buttons, shows the dialog and keeps it in the static panel field.
 * destroyView dismisses whatever dialog that field holds and then clears it. The listener is
 * called only from the confirm button, with the wheel's current color, so cancelling delivers
 * nothing.
 */
package com.oplus.portrait.portrait.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.portrait.R;

import aod.edit.LogUtil;

/**
 * 自定义取色板面板
 */
@SuppressLint("StaticFieldLeak")
public final class AodColorPickController {
    /**
     * Single shared instance; the private constructor means no other instance can be created.
     */
    public static final AodColorPickController INSTANCE = new AodColorPickController();

    /**
     * Most recently shown dialog, kept so destroyView can close it; it is null before the first
     * show and after destroyView.
     */
    private static COUIBottomSheetDialog panel;

    private AodColorPickController() {
    }

    public final void destroyView() {
        COUIBottomSheetDialog dialog = panel;
        if (dialog != null) {
            // Uses the boolean overload of dismiss, unlike the button handlers, which call the
            // plain one.
            dialog.dismiss(false);
        }

        panel = null;

        LogUtil.logDebug("PortraitApk--","AodColorPickController", "destroyView");
    }

    private static final void onConfirm(AodColorPickView.OnColorSelectedListener listener, AodColorPickView pickView, COUIBottomSheetDialog dialog, View view) {
        // The wheel is read at click time, so any drags made after the panel opened are included.
        listener.onColorSelected(pickView.getColor());
        dialog.dismiss();
    }

    private static final void onCancel(COUIBottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public final void showColorPicker(Context context, int originColor, AodColorPickView.OnColorSelectedListener listener) {
        View container = View.inflate(context, R.layout.aod_color_pick_container, null);
        AodColorPickView pickView = container != null ? container.findViewById(R.id.aod_color_pick_view) : null;
        COUIToolbar toolbar = container != null ? container.findViewById(R.id.normal_bottom_sheet_toolbar) : null;
        if (toolbar != null) {
            Resources resources = toolbar.getResources();
            toolbar.setTitle(resources != null ? resources.getString(R.string.custom_color_panel_title) : null);
        }
        if (toolbar != null) {
            toolbar.setIsTitleCenterStyle(true);
        }

        if (pickView != null) {
            pickView.setColor(originColor);
        }

        COUIBottomSheetDialog dialog = new COUIBottomSheetDialog(context, R.style.DefaultBottomSheetDialog);
        dialog.setContentView(container);
        // With dragging and outside taps turned off, the sheet is not closed by a swipe or a tap
        // beside it; the two buttons dismiss it.
        dialog.getBehavior().setDraggable(false);
        dialog.setCanceledOnTouchOutside(false);

        COUIButton confirmBtn = dialog.findViewById(R.id.panel_confirm_btn);
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(view -> onConfirm(listener, pickView, dialog, view));
        }
        TextView cancelBtn = dialog.findViewById(R.id.panel_cancel_btn);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(view -> onCancel(dialog, view));
        }

        // Hides the drag handle, which matches the disabled dragging above.
        dialog.getDraggableLinearLayout().getDragView().setVisibility(View.INVISIBLE);
        dialog.setPanelBackgroundColor(context.getColor(R.color.line_style_panel_background));
        dialog.show();
        // The dialog is stored only after show(), so a destroyView call before this point acts on
        // the previously stored dialog.
        panel = dialog;
    }
}
