/*
 * View binding for the appdd layout, which binds no child views and only keeps its
 * ConstraintLayout root.
 */
package com.oplus.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.portrait.R;

import androidx.viewbinding.ViewBinding;

public final class AppddBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private AppddBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AppddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppddBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached so the returned view is the layout root; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.appdd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppddBinding bind(View rootView) {
        // A null root is rejected with a NullPointerException naming the parameter, and a root of
        // another type fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AppddBinding((ConstraintLayout) rootView);
    }
}
