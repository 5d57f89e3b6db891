/*
 * Binds the views of the line editor fragment layout, R.layout.fragment_line_editor, to typed
 * fields so callers reach them without repeated id lookups. A caller either uses inflate, which
 * builds the layout and hands the new root to bind, or calls bind directly on a root inflated
 * elsewhere. bind looks up seven required child views by id in a fixed order. It constructs the
 * binding only when every one is found, and otherwise throws a NullPointerException naming the
 * first missing id. The fields are final, so a binding reflects the view tree as it was at bind
 * time.
 */
package com.oplus.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coui.appcompat.panel.COUIDraggableVerticalLinearLayout;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.portrait.R;
import com.oplus.portrait.portrait.view.LineWipeView;

public final class FragmentLineEditorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to ConstraintLayout, so a layout
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EffectiveAnimationView eavLoading;

  @NonNull
  public final COUIDraggableVerticalLinearLayout editorPanel;

  @NonNull
  public final FragmentContainerView fcvEditor;

  @NonNull
  public final RecyclerView lineStyleTab;

  @NonNull
  public final COUIToolbar lineStyleToolbar;

  @NonNull
  public final LineWipeView lineWipeView;

  @NonNull
  public final View navPlaceHolder;

  private FragmentLineEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectiveAnimationView eavLoading,
      @NonNull COUIDraggableVerticalLinearLayout editorPanel,
      @NonNull FragmentContainerView fcvEditor, @NonNull RecyclerView lineStyleTab,
      @NonNull COUIToolbar lineStyleToolbar, @NonNull LineWipeView lineWipeView,
      @NonNull View navPlaceHolder) {
    this.rootView = rootView;
    this.eavLoading = eavLoading;
    this.editorPanel = editorPanel;
    this.fcvEditor = fcvEditor;
    this.lineStyleTab = lineStyleTab;
    this.lineStyleToolbar = lineStyleToolbar;
    this.lineWipeView = lineWipeView;
    this.navPlaceHolder = navPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from its attributes.
    // Attach stays false here so inflate returns the new root rather than the parent, and addView
    // below does the attaching. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_line_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id still
    // holds the id of the first view that was not found. Views are searched among the root's
    // children and their descendants, not the root itself.
    missingId: {
      id = R.id.eav_loading;
      EffectiveAnimationView eavLoading = ViewBindings.findChildViewById(rootView, id);
      if (eavLoading == null) {
        break missingId;
      }

      id = R.id.editor_panel;
      COUIDraggableVerticalLinearLayout editorPanel = ViewBindings.findChildViewById(rootView, id);
      if (editorPanel == null) {
        break missingId;
      }

      id = R.id.fcv_editor;
      FragmentContainerView fcvEditor = ViewBindings.findChildViewById(rootView, id);
      if (fcvEditor == null) {
        break missingId;
      }

      id = R.id.line_style_tab;
      RecyclerView lineStyleTab = ViewBindings.findChildViewById(rootView, id);
      if (lineStyleTab == null) {
        break missingId;
      }

      id = R.id.line_style_toolbar;
      COUIToolbar lineStyleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lineStyleToolbar == null) {
        break missingId;
      }

      id = R.id.line_wipe_view;
      LineWipeView lineWipeView = ViewBindings.findChildViewById(rootView, id);
      if (lineWipeView == null) {
        break missingId;
      }

      id = R.id.nav_place_holder;
      View navPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (navPlaceHolder == null) {
        break missingId;
      }

      return new FragmentLineEditorBinding((ConstraintLayout) rootView, eavLoading, editorPanel,
          fcvEditor, lineStyleTab, lineStyleToolbar, lineWipeView, navPlaceHolder);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
