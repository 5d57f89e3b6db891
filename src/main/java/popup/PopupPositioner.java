package popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * All state is static, so each updateAnchor call replaces the anchor that every later
 * calculatePosition call uses.
 */
public class PopupPositioner {
    private static Point anchorPoint;
    private static Rect anchorRect;
    private static int offsetX;
    private static int offsetY;
    private static Rect popupPadding;
    private static Rect screenMargin;
    private static Rect screenRect;
    private static Rect windowRect;
    private static int[] insets = new int[4];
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
            Rect rect = anchorRect;
            int i = rect.left;
            int i2 = offsetX;
            return i2 < 0 ? i + i2 : i;
        }
        return anchorRect.centerX();
    }

    public static int getAnchorY() {
        if (hasInsets()) {
            Rect rect = anchorRect;
            int i = rect.top;
            int i2 = offsetY;
            return i2 < 0 ? i + i2 : i;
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
        int[] iArr = insets;
        // All-zero insets mean no offset was passed to updateAnchorWithOffset.
        return (iArr[0] == 0 && iArr[1] == 0 && iArr[2] == 0 && iArr[3] == 0) ? false : true;
    }

    public static boolean isDensityAligned(Context context) {
        int configurationScreenWidth = context.getResources().getConfiguration().screenWidthDp;
        float f = context.getResources().getDisplayMetrics().density;
        int screenWidth = DisplayUtils.getScreenWidth(context);
        double d = configurationScreenWidth;
        // Pixel width over density must round either way to screenWidthDp; e.g. 1080 px at 2.75
        // gives 392.7, so 392 or 393 pass.
        double factor = screenWidth / f;
        return d == Math.floor(factor) || d == Math.ceil(factor);
    }

    private static void reset() {
        setInsets(0, 0, 0, 0);
        setWindowRect(null);
        screenMargin.set(0, 0, 0, 0);
        popupPadding.set(0, 0, 0, 0);
    }

    public static void setPopupPadding(Rect rect) {
        // Stores the caller's Rect itself, so the next reset zeroes that object's fields in place.
        popupPadding = rect;
    }

    public static void setWindowRect(Rect rect) {
        windowRect = rect;
    }

    public static void setInsets(int i, int i2, int i3, int i4) {
        int[] iArr = insets;
        iArr[0] = i;
        iArr[1] = i2;
        iArr[2] = i3;
        iArr[3] = i4;
    }

    public static void updateAnchor(View view) {
        updateAnchorWithOffset(view, 0, 0);
    }

    public static Point calculatePosition(Context context, int i, int i2, boolean z) {
        int anchorX;
        Point point = new Point();
        // Centers a popup of width i on the anchor point.
        int anchorX2 = anchorPoint.x - (i / 2);
        int anchorY = hasInsets() ? anchorPoint.y : anchorRect.bottom;
        int anchorTop = hasInsets() ? anchorPoint.y : anchorRect.top;
        int screenBottom = getScreenBottom() - anchorY;
        int anchorTop2 = popupPadding.top;
        int anchorBottom = popupPadding.bottom;
        // Fits below when the space under the anchor exceeds the height plus both paddings;
        // otherwise it flips above. E.g. anchor top 500, height 200, bottom padding 10 gives y
        // 290.
        if (screenBottom > i2 + anchorTop2 + anchorBottom) {
            if (anchorY + anchorTop2 + i2 < getScreenBottom()) {
                anchorY += popupPadding.top;
            }
        } else {
            anchorY = (anchorTop - i2) - anchorBottom;
        }
        // Keeps x inside the screen edges minus padding; when the popup is wider than that space,
        // the left bound wins.
        int anchorX3 = Math.max(getScreenLeft() + popupPadding.left, Math.min(anchorX2, (getScreenRight() - popupPadding.right) - i));
        // The window offset is added only when asked for, when it is positive, and when density is
        // aligned.
        if (z && isDensityAligned(context)) {
            anchorX = windowOffset[0];
            if (anchorX > 0) {
                anchorX3 += anchorX;
            }
        }
        // The top is held at or below the screen top plus padding, even if the popup then overlaps
        // the anchor.
        point.set(anchorX3, Math.max(getScreenTop() + popupPadding.top, anchorY));
        return point;
    }

    public static void updateAnchorWithOffset(View view, int i, int i2) {
        // Clears stale insets and the window rect first; a window rect must therefore be set again
        // after this call.
        reset();
        if (!(i == 0 && i2 == 0)) {
            // These insets collapse the anchor rect to a point offset by (i, i2) from its
            // top-left. E.g. a view at 100,200 of size 50x40 with offset 10,5 gives
            // 110,205,110,205.
            setInsets(-i, -i2, i - view.getWidth(), i2 - view.getHeight());
        }
        int[] iArr = new int[2];
        screenRect = new Rect();
        anchorRect = new Rect();
        view.getWindowVisibleDisplayFrame(screenRect);
        view.getGlobalVisibleRect(anchorRect);
        Rect rect = anchorRect;
        rect.left -= insets[0];
        rect.top -= insets[1];
        rect.right += insets[2];
        rect.bottom += insets[3];
        Rect rect2 = new Rect();
        view.getRootView().getGlobalVisibleRect(rect2);
        view.getRootView().getLocationOnScreen(iArr);
        rect2.offset(iArr[0], iArr[1]);
        Rect rect3 = screenRect;
        // Clips the visible frame to the root view's on-screen bounds.
        rect3.left = Math.max(rect3.left, rect2.left);
        rect3.top = Math.max(rect3.top, rect2.top);
        rect3.right = Math.min(rect3.right, rect2.right);
        rect3.bottom = Math.min(rect3.bottom, rect2.bottom);
        view.getRootView().getLocationOnScreen(iArr);
        int i3 = iArr[0];
        int i4 = iArr[1];
        view.getRootView().getLocationInWindow(iArr);
        int i5 = iArr[0];
        int i6 = iArr[1];
        int[] iArr2 = windowOffset;
        // The window offset is the root's screen position minus its window position; screenRect is
        // shifted by it into window coordinates.
        iArr2[0] = i3 - i5;
        iArr2[1] = i4 - i6;
        screenRect.offset(-iArr2[0], -iArr2[1]);
        offsetY = view.getTop();
        offsetX = view.getLeft();
        // Must come last, because it reads anchorRect, the insets and offsetX/offsetY set above.
        anchorPoint.x = getAnchorX();
        anchorPoint.y = getAnchorY();
    }
}
