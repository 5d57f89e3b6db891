/*
 * Binds one tab entry of the line editor, R.layout.line_editor_tab_item, exposing a gradient color
 * view, a tab image, a selected-state background and a title text. inflate creates the entry and
 * passes the root to bind, which requires all four children. The first child not found stops the
 * lookup and is reported by resource name in a NullPointerException. The root is cast to
 * FrameLayout.
 */
package com.oplus.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.portrait.R;
import com.oplus.portrait.portrait.view.GradientColorView;
import com.oplus.portrait.portrait.view.ItemStateView;

public final class LineEditorTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GradientColorView gradientColorView;

  @NonNull
  public final ImageView tabImage;

  @NonNull
  public final ItemStateView tabSelectedBg;

  @NonNull
  public final TextView tvTabTitle;

  private LineEditorTabItemBinding(@NonNull FrameLayout rootView,
      @NonNull GradientColorView gradientColorView, @NonNull ImageView tabImage,
      @NonNull ItemStateView tabSelectedBg, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.gradientColorView = gradientColorView;
    this.tabImage = tabImage;
    this.tabSelectedBg = tabSelectedBg;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineEditorTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-based layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineEditorTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the tab root for bind. It is added to parent only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.line_editor_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineEditorTabItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so the exception message always names the first
    // failing id. For instance, a layout missing only tv_tab_title reports tv_tab_title after the
    // other three lookups succeed.
    missingId: {
      id = R.id.gradient_color_view;
      GradientColorView gradientColorView = ViewBindings.findChildViewById(rootView, id);
      if (gradientColorView == null) {
        break missingId;
      }

      id = R.id.tab_image;
      ImageView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.tab_selected_bg;
      ItemStateView tabSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectedBg == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new LineEditorTabItemBinding((FrameLayout) rootView, gradientColorView, tabImage,
          tabSelectedBg, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
