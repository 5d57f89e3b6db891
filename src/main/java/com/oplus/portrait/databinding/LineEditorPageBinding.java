/*
 * Binds the line editor page layout, R.layout.line_editor_page, giving typed access to its
 * recycler list, the frame around it and a tip text. inflate builds the page and passes the root
 * to bind. bind looks up the three required views in order and builds the binding only if all
 * exist; a missing one raises a NullPointerException naming its id.
 */
package com.oplus.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.portrait.R;

public final class LineEditorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUIRecyclerView lineEditorRv;

  @NonNull
  public final FrameLayout rvFrameParent;

  @NonNull
  public final TextView tvEditorTip;

  private LineEditorPageBinding(@NonNull LinearLayout rootView,
      @NonNull COUIRecyclerView lineEditorRv, @NonNull FrameLayout rvFrameParent,
      @NonNull TextView tvEditorTip) {
    this.rootView = rootView;
    this.lineEditorRv = lineEditorRv;
    this.rvFrameParent = rvFrameParent;
    this.tvEditorTip = tvEditorTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineEditorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineEditorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The new root is returned and added to
    // parent afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.line_editor_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineEditorPageBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id is the id of the first missing view in the order line_editor_rv,
    // rv_frame_parent, tv_editor_tip. The search covers the root's descendants but not the root.
    missingId: {
      id = R.id.line_editor_rv;
      COUIRecyclerView lineEditorRv = ViewBindings.findChildViewById(rootView, id);
      if (lineEditorRv == null) {
        break missingId;
      }

      id = R.id.rv_frame_parent;
      FrameLayout rvFrameParent = ViewBindings.findChildViewById(rootView, id);
      if (rvFrameParent == null) {
        break missingId;
      }

      id = R.id.tv_editor_tip;
      TextView tvEditorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorTip == null) {
        break missingId;
      }

      return new LineEditorPageBinding((LinearLayout) rootView, lineEditorRv, rvFrameParent,
          tvEditorTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
