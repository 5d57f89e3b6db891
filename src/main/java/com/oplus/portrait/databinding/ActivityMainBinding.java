/*
 * View binding for activity_main, whose root is itself the fragment container, so getRoot and
 * fcvContainer return the same view.
 */
package com.oplus.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.oplus.portrait.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    private final FragmentContainerView rootView;

    public final FragmentContainerView fcvContainer;

    private ActivityMainBinding(FragmentContainerView rootView,
            FragmentContainerView fcvContainer) {
        this.rootView = rootView;
        this.fcvContainer = fcvContainer;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root rather than the parent. The
        // root is attached afterwards by hand, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FragmentContainerView fails here with a ClassCastException.
        FragmentContainerView fcvContainer = (FragmentContainerView) rootView;

        return new ActivityMainBinding((FragmentContainerView) rootView, fcvContainer);
    }
}
