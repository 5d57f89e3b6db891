/*
 * View binding for aod_bottom_create. inflate creates the layout, and bind looks up the button
 * container and the create button inside a RelativeLayout root, throwing at the first one that is
 * absent.
 */
package com.oplus.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.coui.appcompat.button.COUIButton;
import com.oplus.portrait.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AodBottomCreateBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout aodBottomButton;

    public final COUIButton aodCreateButton;

    private AodBottomCreateBinding(RelativeLayout rootView,
            RelativeLayout aodBottomButton, COUIButton aodCreateButton) {
        this.rootView = rootView;
        this.aodBottomButton = aodBottomButton;
        this.aodCreateButton = aodCreateButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AodBottomCreateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AodBottomCreateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached so that bind receives it rather than the parent; a true
        // flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.aod_bottom_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AodBottomCreateBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is overwritten before each lookup, so at a break it still names the view that
            // failed. If aod_bottom_button is missing, the create button is never looked up.
            id = R.id.aod_bottom_button;
            RelativeLayout aodBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (aodBottomButton == null) {
                break missingId;
            }

            id = R.id.aod_create_button;
            COUIButton aodCreateButton = ViewBindings.findChildViewById(rootView, id);
            if (aodCreateButton == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a RelativeLayout.
            return new AodBottomCreateBinding((RelativeLayout) rootView, aodBottomButton,
                    aodCreateButton);
        }
        // getResourceName turns the numeric id into its full "package:type/name" form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
