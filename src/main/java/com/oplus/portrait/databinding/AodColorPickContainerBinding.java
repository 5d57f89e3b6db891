/*
 * View binding for aod_color_pick_container, a LinearLayout holding the color pick view, a bottom
 * sheet toolbar, and cancel and confirm buttons. bind looks up the four views in a fixed order and
 * builds the binding only when all of them are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.oplus.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.portrait.R;
import com.oplus.portrait.portrait.view.AodColorPickView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AodColorPickContainerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AodColorPickView aodColorPickView;

    public final COUIToolbar normalBottomSheetToolbar;

    public final TextView panelCancelBtn;

    public final COUIButton panelConfirmBtn;

    private AodColorPickContainerBinding(LinearLayout rootView,
            AodColorPickView aodColorPickView, COUIToolbar normalBottomSheetToolbar,
            TextView panelCancelBtn, COUIButton panelConfirmBtn) {
        this.rootView = rootView;
        this.aodColorPickView = aodColorPickView;
        this.normalBottomSheetToolbar = normalBottomSheetToolbar;
        this.panelCancelBtn = panelCancelBtn;
        this.panelConfirmBtn = panelConfirmBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AodColorPickContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AodColorPickContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching happens below, so bind
        // receives the inflated root itself.
        View root = inflater.inflate(R.layout.aod_color_pick_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AodColorPickContainerBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookups stop at the first miss. For example, if both panel buttons are absent,
            // only panel_cancel_btn is reported.
            id = R.id.aod_color_pick_view;
            AodColorPickView aodColorPickView = ViewBindings.findChildViewById(rootView, id);
            if (aodColorPickView == null) {
                break missingId;
            }

            id = R.id.normal_bottom_sheet_toolbar;
            COUIToolbar normalBottomSheetToolbar = ViewBindings.findChildViewById(rootView, id);
            if (normalBottomSheetToolbar == null) {
                break missingId;
            }

            id = R.id.panel_cancel_btn;
            TextView panelCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (panelCancelBtn == null) {
                break missingId;
            }

            // The confirm button is checked last, so reaching the constructor call means none of
            // the four lookups came back null.
            id = R.id.panel_confirm_btn;
            COUIButton panelConfirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (panelConfirmBtn == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type makes this cast throw.
            return new AodColorPickContainerBinding((LinearLayout) rootView, aodColorPickView,
                    normalBottomSheetToolbar, panelCancelBtn, panelConfirmBtn);
        }
        // The id left in place by the break is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
