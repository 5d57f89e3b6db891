/*
 * Computes screen coordinates for a popup from static state describing one anchor view, shared by
 * every caller. updateAnchor or updateAnchorWithOffset must run first. It clears earlier insets,
 * window rect, margin and padding, records the anchor's visible rect, clips the visible display
 * frame to the root view, and stores the root view's screen-minus-window offset. calculatePosition
 * then places the popup below the anchor when it fits, otherwise above. It clamps the result
 * inside the screen bounds, less margins and padding.
 */
package popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class PopupPositioner {
    private static Point anchorPoint;
    private static Rect anchorRect;
    private static int offsetX;
    private static int offsetY;
    private static Rect popupPadding;
    private static Rect screenMargin;
    private static Rect screenRect;
    private static Rect windowRect;
    /**
     * Ordered left, top, right, bottom; all zero means the anchor is the whole view rather than an
     * offset point.
     */
    private static int[] insets = new int[4];
    /**
     * The root view's on-screen position minus its in-window position, set by
     * updateAnchorWithOffset.
     */
    private static int[] windowOffset = new int[2];

    static {
        anchorPoint = new Point();
        windowRect = null;
        screenMargin = new Rect();
        popupPadding = new Rect();
    }

    public static Rect getAnchorRect() {
        return anchorRect;
    }

    // The window rect, when set, takes precedence over the visible display frame
    public static int getScreenBottom() {
        return (windowRect == null ? screenRect : windowRect).bottom - screenMargin.bottom;
    }

    public static int getScreenLeft() {
        return (windowRect == null ? screenRect : windowRect).left + screenMargin.left;
    }

    public static int getScreenRight() {
        return (windowRect == null ? screenRect : windowRect).right - screenMargin.right;
    }

    public static int getScreenTop() {
        return (windowRect == null ? screenRect : windowRect).top + screenMargin.top;
    }

    public static int getAnchorX() {
        if (hasInsets()) {
            // With insets the anchor rect is already a point. A negative left position of the view
            // in its parent shifts it further left, while zero or positive leaves it unchanged.
            // Without insets the rect's center is used.
            return offsetX < 0 ? anchorRect.left + offsetX : anchorRect.left;
        }
        return anchorRect.centerX();
    }

    public static int getAnchorY() {
        if (hasInsets()) {
            return offsetY < 0 ? anchorRect.top + offsetY : anchorRect.top;
        }
        return anchorRect.centerY();
    }

    public static Rect getScreenRect() {
        return screenRect;
    }

    public static Rect getPopupPadding() {
        return popupPadding;
    }

    public static int[] getWindowOffset() {
        return windowOffset;
    }

    public static boolean hasInsets() {
        // True as soon as any inset is non-zero, which happens only after an anchor update with a
        // non-zero offset.
        return !(insets[0] == 0 && insets[1] == 0 && insets[2] == 0 && insets[3] == 0);
    }

    public static boolean isDensityAligned(Context context) {
        int configurationScreenWidth = context.getResources().getConfiguration().screenWidthDp;
        float density = context.getResources().getDisplayMetrics().density;
        int screenWidth = DisplayUtils.getScreenWidth(context);
        // The width value divided by density; the method is aligned when screenWidthDp equals this
        // rounded down or up. For example, 1080 at density 2.75 gives 392.7, so 392 or 393 match.
        double factor = screenWidth / density;
        return configurationScreenWidth == Math.floor(factor) || configurationScreenWidth == Math.ceil(factor);
    }

    private static void reset() {
        // setPopupPadding stores the caller's Rect itself, so the padding reset here zeroes that
        // caller's object.
        setInsets(0, 0, 0, 0);
        setWindowRect(null);
        screenMargin.set(0, 0, 0, 0);
        popupPadding.set(0, 0, 0, 0);
    }

    public static void setPopupPadding(Rect rect) {
        popupPadding = rect;
    }

    public static void setWindowRect(Rect rect) {
        windowRect = rect;
    }

    public static void setInsets(int left, int top, int right, int bottom) {
        insets[0] = left;
        insets[1] = top;
        insets[2] = right;
        insets[3] = bottom;
    }

    public static void updateAnchor(View view) {
        updateAnchorWithOffset(view, 0, 0);
    }

    public static Point calculatePosition(Context context, int width, int height, boolean addWindowOffset) {
        int windowOffsetX;
        Point point = new Point();
        // Centers a popup of the given width on the anchor point.
        int centeredX = anchorPoint.x - (width / 2);
        // In point mode top and bottom coincide, so anchorPoint.y serves for both.
        int y = hasInsets() ? anchorPoint.y : anchorRect.bottom;
        int anchorTop = hasInsets() ? anchorPoint.y : anchorRect.top;
        int spaceBelow = getScreenBottom() - y;
        int paddingTop = popupPadding.top;
        int paddingBottom = popupPadding.bottom;
        // Example: screen bottom 2000, anchor bottom 1500, height 300, padding 20 top and 20
        // bottom. Space below is 500, which exceeds 340. Since 1500 + 20 + 300 = 1820 is under
        // 2000, y becomes 1520. Otherwise the popup sits above at anchorTop - height -
        // paddingBottom.
        if (spaceBelow > height + paddingTop + paddingBottom) {
            if (y + paddingTop + height < getScreenBottom()) {
                y += popupPadding.top;
            }
        } else {
            y = (anchorTop - height) - paddingBottom;
        }
        // Clamps x between the padded left and right bounds. max is applied last, so a popup wider
        // than the space is pinned to the left bound.
        int x = Math.max(getScreenLeft() + popupPadding.left, Math.min(centeredX, (getScreenRight() - popupPadding.right) - width));
        // The window offset is added only when positive and only when the density check passes.
        if (addWindowOffset && isDensityAligned(context)) {
            windowOffsetX = windowOffset[0];
            if (windowOffsetX > 0) {
                x += windowOffsetX;
            }
        }
        // Only the top bound is enforced here; an above-placement that runs off the top is pushed
        // down to the padded top.
        point.set(x, Math.max(getScreenTop() + popupPadding.top, y));
        return point;
    }

    public static void updateAnchorWithOffset(View view, int dx, int dy) {
        reset();
        if (!(dx == 0 && dy == 0)) {
            // These insets collapse the anchor rect to a point offset by (dx, dy) from its
            // top-left. E.g. a view at 100,200 of size 50x40 with offset 10,5 gives
            // 110,205,110,205.
            setInsets(-dx, -dy, dx - view.getWidth(), dy - view.getHeight());
        }
        int[] location = new int[2];
        // Fresh Rects are created on each update, so Rects returned earlier by getAnchorRect or
        // getScreenRect keep their old values.
        screenRect = new Rect();
        anchorRect = new Rect();
        view.getWindowVisibleDisplayFrame(screenRect);
        view.getGlobalVisibleRect(anchorRect);
        // Insets apply on top of the view's global visible rect; see the worked example above.
        anchorRect.left -= insets[0];
        anchorRect.top -= insets[1];
        anchorRect.right += insets[2];
        anchorRect.bottom += insets[3];
        Rect rootRect = new Rect();
        view.getRootView().getGlobalVisibleRect(rootRect);
        view.getRootView().getLocationOnScreen(location);
        // Shifts the root rect by the root view's screen location before it is intersected with
        // the display frame.
        rootRect.offset(location[0], location[1]);
        screenRect.left = Math.max(screenRect.left, rootRect.left);
        screenRect.top = Math.max(screenRect.top, rootRect.top);
        screenRect.right = Math.min(screenRect.right, rootRect.right);
        screenRect.bottom = Math.min(screenRect.bottom, rootRect.bottom);
        view.getRootView().getLocationOnScreen(location);
        int rootScreenX = location[0];
        int rootScreenY = location[1];
        view.getRootView().getLocationInWindow(location);
        int rootWindowX = location[0];
        int rootWindowY = location[1];
        windowOffset[0] = rootScreenX - rootWindowX;
        windowOffset[1] = rootScreenY - rootWindowY;
        // Moves the clipped screen rect by minus the window offset so it shares the anchor rect's
        // coordinates.
        screenRect.offset(-windowOffset[0], -windowOffset[1]);
        offsetY = view.getTop();
        offsetX = view.getLeft();
        // Must follow the offsetX and offsetY assignments, because getAnchorX and getAnchorY read
        // them.
        anchorPoint.x = getAnchorX();
        anchorPoint.y = getAnchorY();
    }
}
