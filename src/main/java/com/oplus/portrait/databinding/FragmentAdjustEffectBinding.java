/*
 * View binding for fragment_adjust_effect, exposing six views: two animation views, an
 * AdjustEffectImageView, a FrameLayout, an image view and a toolbar. inflate builds the layout
 * detached and optionally adds it to the parent. bind then looks up each view by id inside the
 * ConstraintLayout root and throws a NullPointerException naming the first missing one.
 */
package com.oplus.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.portrait.R;
import com.oplus.portrait.view.AdjustEffectImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAdjustEffectBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Both animation fields share the EffectiveAnimationView type, so they are told apart only by
     * their ids, aod_preview_edit_guide and eav_loading.
     */
    public final EffectiveAnimationView aodPreviewEditGuide;

    public final AdjustEffectImageView asvLineImage;

    public final EffectiveAnimationView eavLoading;

    public final FrameLayout flPreview;

    public final AppCompatImageView ivOriginImage;

    public final COUIToolbar tlTitle;

    private FragmentAdjustEffectBinding(ConstraintLayout rootView,
            EffectiveAnimationView aodPreviewEditGuide, AdjustEffectImageView asvLineImage,
            EffectiveAnimationView eavLoading, FrameLayout flPreview,
            AppCompatImageView ivOriginImage, COUIToolbar tlTitle) {
        this.rootView = rootView;
        this.aodPreviewEditGuide = aodPreviewEditGuide;
        this.asvLineImage = asvLineImage;
        this.eavLoading = eavLoading;
        this.flPreview = flPreview;
        this.ivOriginImage = ivOriginImage;
        this.tlTitle = tlTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentAdjustEffectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAdjustEffectBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, which bind needs; attaching
        // to a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.fragment_adjust_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAdjustEffectBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The six lookups run in a fixed order, and id always holds the one just tried. If
            // fl_preview is missing, the message names fl_preview even when iv_origin_image and
            // tl_title are missing too.
            id = R.id.aod_preview_edit_guide;
            EffectiveAnimationView aodPreviewEditGuide = ViewBindings.findChildViewById(rootView, id);
            if (aodPreviewEditGuide == null) {
                break missingId;
            }

            id = R.id.asv_line_image;
            AdjustEffectImageView asvLineImage = ViewBindings.findChildViewById(rootView, id);
            if (asvLineImage == null) {
                break missingId;
            }

            id = R.id.eav_loading;
            EffectiveAnimationView eavLoading = ViewBindings.findChildViewById(rootView, id);
            if (eavLoading == null) {
                break missingId;
            }

            id = R.id.fl_preview;
            FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
            if (flPreview == null) {
                break missingId;
            }

            id = R.id.iv_origin_image;
            AppCompatImageView ivOriginImage = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginImage == null) {
                break missingId;
            }

            id = R.id.tl_title;
            COUIToolbar tlTitle = ViewBindings.findChildViewById(rootView, id);
            if (tlTitle == null) {
                break missingId;
            }

            // This is reached only after every lookup has succeeded; the cast requires the
            // layout's top view to be a ConstraintLayout.
            return new FragmentAdjustEffectBinding((ConstraintLayout) rootView, aodPreviewEditGuide,
                    asvLineImage, eavLoading, flPreview, ivOriginImage, tlTitle);
        }
        // The failed id is converted to its package-qualified resource name, so a missing toolbar
        // is reported as tl_title rather than as a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
