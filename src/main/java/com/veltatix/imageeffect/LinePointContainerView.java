/*
 * Places LinePointView markers inside a RelativeLayout at pixel positions from a list of points,
 * each marker pinned by its left and top margins. Every call clears earlier children first, so
 * each list replaces the previous set. The two-list overload also animates each marker over 1500
 * ms toward a target point, pairing the two lists by index.
 */
package com.veltatix.imageeffect;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.List;

public class LinePointContainerView extends RelativeLayout {
    /**
     * Kept so markers are created with the context the layout was built with.
     */
    private Context mContext;

    public LinePointContainerView(Context context) {
        this(context, null);
    }

    public LinePointContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePointContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

    }

    /**
     * Markers are 10 by 10 px and a point sets their top-left corner, not their center: point
     * (100, 50) gives a box spanning 100 to 110 across and 50 to 60 down.
     */
    public void addViews(List<Point> points) {
        removeAllViews();
        // Clearing happens before this check, so null or empty input leaves the layout empty.
        if (points == null || points.size() == 0) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            LinePointView marker = new LinePointView(mContext);
            LayoutParams params = new LayoutParams(10, 10);
            params.leftMargin = point.x;
            params.topMargin = point.y;

            addView(marker, params);
        }
    }

    /**
     * animPoints needs at least as many entries as points; entry i is the target of marker i.
     */
    public void addViews(List<Point> points, List<Point> animPoints) {
        removeAllViews();
        if (points == null || points.size() == 0) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            Point animPoint = animPoints.get(i);

            LinePointView marker = new LinePointView(mContext);
            // Markers are 40 px here, so the drawn circle's center lands 20 px right of and below
            // the point.
            LayoutParams params = new LayoutParams(40, 40);
            params.leftMargin = point.x;
            params.topMargin = point.y;
            addView(marker, params);

            // X and Y each get their own 1500 ms animator, started together so the marker moves
            // diagonally from its point (the margins) to its target.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(marker, "translationX", 0, animPoint.x - point.x);
            // Translation moves the drawing, not the margins, so layout keeps the start point:
            // point (10, 10) with target (110, 60) ends 100 px right and 50 px down.
            translationX.setDuration(1500);
            translationX.start();
            ObjectAnimator translationY = ObjectAnimator.ofFloat(marker, "translationY", 0, animPoint.y - point.y);
            translationY.setDuration(1500);
            translationY.start();
        }
    }

}
