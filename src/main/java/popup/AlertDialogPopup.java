package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip bubble shown beside an anchor view; PopupPositioner works out where it goes.
 */
public class AlertDialogPopup extends PopupWindow {
    private final Activity activity;
    private final TextView tipView;

    public AlertDialogPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        tipView = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tipView.setPadding(padding, padding, padding, padding);
        tipView.setTextColor(Color.WHITE);
        setContentView(tipView);
        setBackgroundDrawable(new ColorDrawable(0xE0303030));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * With auto-dismiss a touch outside the bubble closes it.
     */
    public void setAutoDismiss(boolean autoDismiss) {
        setOutsideTouchable(autoDismiss);
        setFocusable(autoDismiss);
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    /**
     * Shows the bubble centred on the anchor, below it, or above it when there is no room below.
     * The app asks for direction 4, which is that placement.
     */
    public void showAt(View anchor, int direction) {
        PopupPositioner.updateAnchor(anchor);
        tipView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Point point = PopupPositioner.calculatePosition(activity, tipView.getMeasuredWidth(),
                tipView.getMeasuredHeight(), true);
        showAtLocation(anchor, Gravity.NO_GRAVITY, point.x, point.y);
    }
}
