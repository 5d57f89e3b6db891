/*
 * A GridLayoutManager whose scroll checks return false unless scrollEnabled is set; nothing in the
 * class sets it, so the grid never scrolls and lays out as a fixed block.
 */
package com.oplus.portrait.portrait.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 不可滑动的gridLayoutManager
 */
public final class GridLayoutManagerNoScroll extends GridLayoutManager {
    /**
     * Defaults to false; when it is true, both checks defer to GridLayoutManager.
     */
    private boolean scrollEnabled;

    public GridLayoutManagerNoScroll(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollHorizontally() {
        if (scrollEnabled) {
            return super.canScrollHorizontally();
        } else {
            return false;
        }
    }

    @Override
    public boolean canScrollVertically() {
        if (scrollEnabled) {
            return super.canScrollVertically();
        } else {
            return false;
        }
    }
}
