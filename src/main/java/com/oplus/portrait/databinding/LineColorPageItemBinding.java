/*
 * Binds the two views of one color entry in the line color page, R.layout.line_color_page_item: a
 * selection-state view and a gradient preview. inflate builds the item and forwards its root to
 * bind. bind requires both children and otherwise throws a NullPointerException naming the absent
 * id.
 */
package com.oplus.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.portrait.R;
import com.oplus.portrait.portrait.view.GradientColorView;
import com.oplus.portrait.portrait.view.ItemStateView;

public final class LineColorPageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemStateView colorItemSelected;

  @NonNull
  public final GradientColorView gradientColorPreview;

  private LineColorPageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ItemStateView colorItemSelected, @NonNull GradientColorView gradientColorPreview) {
    this.rootView = rootView;
    this.colorItemSelected = colorItemSelected;
    this.gradientColorPreview = gradientColorPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineColorPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineColorPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent yields its layout params while keeping the returned view the
    // item root. addView attaches only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.line_color_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineColorPageItemBinding bind(@NonNull View rootView) {
    int id;
    // The check order is color_item_selected, then gradient_color_preview. If both are missing,
    // the message names color_item_selected, because id still holds it at the break.
    missingId: {
      id = R.id.color_item_selected;
      ItemStateView colorItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (colorItemSelected == null) {
        break missingId;
      }

      id = R.id.gradient_color_preview;
      GradientColorView gradientColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (gradientColorPreview == null) {
        break missingId;
      }

      return new LineColorPageItemBinding((FrameLayout) rootView, colorItemSelected,
          gradientColorPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
