// Stand-in for the COUI toolbar (the device maker's UI library, not served): AppCompat's Toolbar,
// whose title can be centred.
package com.coui.appcompat.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class COUIToolbar extends Toolbar {
    private boolean titleCenter;

    public COUIToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsTitleCenterStyle(boolean center) {
        titleCenter = center;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!titleCenter) {
            return;
        }
        // The title view is the child showing the title; it is moved to the middle of the bar.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && TextUtils.equals(((TextView) child).getText(), getTitle())) {
                child.offsetLeftAndRight((getWidth() - child.getWidth()) / 2 - child.getLeft());
            }
        }
    }
}
