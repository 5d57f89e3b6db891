/*
 * Binds the line style item, R.layout.line_style_page_item, exposing the style icon and the
 * selected-state background view. inflate creates the item and passes its root to bind. bind
 * requires both children, in the order ic_line_style then iv_selected_bg, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.oplus.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.portrait.R;
import com.oplus.portrait.portrait.view.ItemStateView;

public final class LineStylePageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icLineStyle;

  @NonNull
  public final ItemStateView ivSelectedBg;

  private LineStylePageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icLineStyle,
      @NonNull ItemStateView ivSelectedBg) {
    this.rootView = rootView;
    this.icLineStyle = icLineStyle;
    this.ivSelectedBg = ivSelectedBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineStylePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineStylePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the item root, not the parent, reaches bind. addView attaches it only on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.line_style_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineStylePageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_line_style;
      ImageView icLineStyle = ViewBindings.findChildViewById(rootView, id);
      if (icLineStyle == null) {
        break missingId;
      }

      id = R.id.iv_selected_bg;
      ItemStateView ivSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedBg == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
      return new LineStylePageItemBinding((FrameLayout) rootView, icLineStyle, ivSelectedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
