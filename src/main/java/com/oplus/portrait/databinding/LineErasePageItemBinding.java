/*
 * Binds the erase operation item, R.layout.line_erase_page_item, whose only required child is the
 * erase icon. inflate builds the item and passes its root to bind. bind returns a binding holding
 * the LinearLayout root and that icon, or throws a NullPointerException naming ic_erase_op if the
 * icon is absent.
 */
package com.oplus.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.portrait.R;

public final class LineErasePageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icEraseOp;

  private LineErasePageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icEraseOp) {
    this.rootView = rootView;
    this.icEraseOp = icEraseOp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineErasePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineErasePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. The item root is returned and attached by addView when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.line_erase_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineErasePageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_erase_op;
      ImageView icEraseOp = ViewBindings.findChildViewById(rootView, id);
      if (icEraseOp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LineErasePageItemBinding((LinearLayout) rootView, icEraseOp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
