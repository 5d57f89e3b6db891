/*
 * Binds the views of the picture display fragment layout, R.layout.fragment_show_picture, to typed
 * fields, including a nested binding for the bottom settings section. inflate builds the layout
 * and passes its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * checks seven required children in a fixed order and returns a binding only when all are present.
 * The first absent one ends the search with a NullPointerException carrying its resource name.
 */
package com.oplus.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.portrait.R;
import com.oplus.portrait.portrait.view.AodLineBlurView;
import com.oplus.portrait.portrait.view.PicAnalysisView;

public final class FragmentShowPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PicAnalysisView aodPicAnalysing;

  @NonNull
  public final ImageView backIcon;

  /**
   * Holds a binding object built from the view found under bottom_setting_layout, rather than that
   * view itself.
   */
  @NonNull
  public final AodBottomCreateBinding bottomSettingLayout;

  @NonNull
  public final EffectiveAnimationView eavLoading;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final AodLineBlurView lineBlurView;

  @NonNull
  public final ImageView maskBgView;

  private FragmentShowPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull PicAnalysisView aodPicAnalysing, @NonNull ImageView backIcon,
      @NonNull AodBottomCreateBinding bottomSettingLayout,
      @NonNull EffectiveAnimationView eavLoading, @NonNull AppCompatImageView ivPicture,
      @NonNull AodLineBlurView lineBlurView, @NonNull ImageView maskBgView) {
    this.rootView = rootView;
    this.aodPicAnalysing = aodPicAnalysing;
    this.backIcon = backIcon;
    this.bottomSettingLayout = bottomSettingLayout;
    this.eavLoading = eavLoading;
    this.ivPicture = ivPicture;
    this.lineBlurView = lineBlurView;
    this.maskBgView = maskBgView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attach is false so the call returns the new root,
    // which addView then attaches when asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_show_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowPictureBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the first missing view. Lookups
    // cover the root's descendants, not the root.
    missingId: {
      id = R.id.aod_pic_analysing;
      PicAnalysisView aodPicAnalysing = ViewBindings.findChildViewById(rootView, id);
      if (aodPicAnalysing == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottom_setting_layout;
      // Found as a plain View and then wrapped, since the bottom section is represented by its own
      // binding type. The wrapping happens before eav_loading and the later views are looked up.
      View bottomSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSettingLayout == null) {
        break missingId;
      }
      AodBottomCreateBinding binding_bottomSettingLayout = AodBottomCreateBinding.bind(bottomSettingLayout);

      id = R.id.eav_loading;
      EffectiveAnimationView eavLoading = ViewBindings.findChildViewById(rootView, id);
      if (eavLoading == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.lineBlurView;
      AodLineBlurView lineBlurView = ViewBindings.findChildViewById(rootView, id);
      if (lineBlurView == null) {
        break missingId;
      }

      id = R.id.maskBgView;
      ImageView maskBgView = ViewBindings.findChildViewById(rootView, id);
      if (maskBgView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // even when all children were found.
      return new FragmentShowPictureBinding((RelativeLayout) rootView, aodPicAnalysing, backIcon,
          binding_bottomSettingLayout, eavLoading, ivPicture, lineBlurView, maskBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
