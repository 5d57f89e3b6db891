// Stand-in for the COUI panel layout (the device maker's UI library, not served): a vertical
// LinearLayout whose first child is the drag handle; the panel is not dragged here.
package com.coui.appcompat.panel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class COUIDraggableVerticalLinearLayout extends LinearLayout {
    private final View dragView;

    public COUIDraggableVerticalLinearLayout(Context context) {
        this(context, null);
    }

    public COUIDraggableVerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float dp = context.getResources().getDisplayMetrics().density;
        dragView = new View(context);
        dragView.setBackgroundColor(Color.GRAY);
        LayoutParams params = new LayoutParams((int) (32 * dp), (int) (4 * dp));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = (int) (8 * dp);
        params.bottomMargin = (int) (8 * dp);
        addView(dragView, params);
    }

    public View getDragView() {
        return dragView;
    }
}
