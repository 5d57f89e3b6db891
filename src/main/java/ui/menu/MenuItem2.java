/*
 * Holds one menu row's display data for MenuAdapter: title, icon, badge count, enabled, checkable
 * and checked flags, optional child items and an expandable flag. The constructors chain to the
 * seven-argument one, so the shorter forms default to no icon, not checkable, unchecked, badge -1
 * and no children. After construction, only checkable, checked and expandable can be changed.
 */
package ui.menu;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class MenuItem2 {
    private Drawable icon;
    private int iconResId;
    private String title;
    /**
     * -1 means no colour resource; MenuAdapter uses this value only when it is 0 or more.
     */
    private int titleColorRes = -1;
    private ColorStateList titleColor;
    /**
     * -1 means no badge (dot mode 0), 0 shows a plain dot, and higher values show the number.
     */
    private int badgeCount;
    private boolean enabled;
    private boolean checkable;
    private boolean checked;
    private ArrayList<MenuItem2> children;
    private boolean expandable;

    public MenuItem2(Drawable icon, String title, boolean enabled) {
        this(icon, title, enabled,  -1);
    }

    public MenuItem2(Drawable icon, String title, boolean enabled, int badgeCount) {
        this(icon, title, false, false, badgeCount, enabled);

    }

    public MenuItem2(Drawable icon, String title, boolean checkable, boolean checked, int badgeCount, boolean enabled) {
        this(icon, title, checkable, checked, badgeCount, enabled, null);
    }

    public MenuItem2(Drawable icon, String title, boolean checkable, boolean checked, int badgeCount, boolean enabled, ArrayList<MenuItem2> children) {
        this.icon = icon;
        this.title = title;
        this.checkable = checkable;
        this.checked = checked;
        this.enabled = enabled;
        this.badgeCount = badgeCount;
        this.children = children;
    }

    public MenuItem2(String title, boolean enabled) {
        this(null, title, enabled);
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public ArrayList<MenuItem2> getChildren() {
        return children;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColorRes() {
        return titleColorRes;
    }

    public ColorStateList getTitleColor() {
        return titleColor;
    }

    /**
     * True when the child list is non-empty or expandable is set, so an item can show the expand
     * arrow without any children; a null or empty list counts as no children.
     */
    public boolean hasChildren() {
        return (children != null && children.size() > 0) || expandable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

}
