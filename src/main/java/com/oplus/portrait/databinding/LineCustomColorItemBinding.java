/*
 * Binds the custom color entry, R.layout.line_custom_color_item, exposing its selection-state view
 * and color pick thumb view as fields. inflate builds the item and forwards the root to bind. bind
 * requires both children and throws a NullPointerException with the resource name of the first one
 * it cannot find.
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
import com.oplus.portrait.portrait.view.AodColorPickThumbView;
import com.oplus.portrait.portrait.view.ItemStateView;

public final class LineCustomColorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemStateView colorItemSelected;

  @NonNull
  public final AodColorPickThumbView customColor;

  private LineCustomColorItemBinding(@NonNull FrameLayout rootView,
      @NonNull ItemStateView colorItemSelected, @NonNull AodColorPickThumbView customColor) {
    this.rootView = rootView;
    this.colorItemSelected = colorItemSelected;
    this.customColor = customColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineCustomColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineCustomColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives parent-based layout params but returns the item root.
    // addView attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.line_custom_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineCustomColorItemBinding bind(@NonNull View rootView) {
    int id;
    // colorItemSelected is checked first, so a layout lacking both views reports
    // color_item_selected.
    missingId: {
      id = R.id.color_item_selected;
      ItemStateView colorItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (colorItemSelected == null) {
        break missingId;
      }

      id = R.id.custom_color;
      AodColorPickThumbView customColor = ViewBindings.findChildViewById(rootView, id);
      if (customColor == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed. bind checks that the children are
      // present, not the type of the root.
      return new LineCustomColorItemBinding((FrameLayout) rootView, colorItemSelected,
          customColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
