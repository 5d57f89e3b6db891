/*
 * Binds a list of MenuItem2 entries to rows inflated from menu_list_item. getView reuses rows
 * through a ViewHolder stored as the row's tag and sizes each row by its position, giving the
 * first and last rows extra spacing. It then applies the badge dot, the icon, the title text and
 * finally the check or expand state. That order matters, because the checked accent colour must
 * override the title colour set just before it. Dimensions, font scale and the accent colour are
 * read once in the constructor, while setFixedTextSize switches the title size for rows bound
 * afterwards.
 */
package ui.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.coui.appcompat.reddot.COUIHintRedDot;
import com.oplus.portrait.R;

import java.util.List;

import content.ColorResources;
import text.TextScaleUtil;
import tint.CompoundButtonTint;

public class MenuAdapter extends BaseAdapter {
    /**
     * Held as given, not copied, and read by position on every bind, so later changes to it show
     * in rows bound afterwards.
     */
    private List<MenuItem2> items;
    private Context context;
    /**
     * Extra vertical space added above the first row and below the last row, on top of
     * itemPadding.
     */
    private int spacing;
    private int itemPadding;
    /**
     * Minimum row height before spacing is added; a lone row gets itemHeight + 2 * spacing.
     */
    private int itemHeight;
    private int iconMarginStart;
    private View.AccessibilityDelegate accessibilityDelegate;
    private float textSize;
    /**
     * System font scale captured once at construction; this adapter does not pick up a later
     * change.
     */
    private float fontScale;
    private ColorStateList defaultTextColor;
    /** 选中后的字体颜色 */
    private int accentColor;
    /**
     * Minimum container width for checkable rows; updateCheckState also uses it as a marker and
     * resets the width to 0 only while it still equals this value.
     */
    private int checkBoxWidth;
    private boolean boldText = false;
    /**
     * Title line limit applied only when a row is first inflated; 0 or less leaves the layout's
     * own limit.
     */
    private int maxLines = 0;
    /**
     * When non-null it takes priority over both the item's own title colour and the default
     * colour.
     */
    private ColorStateList customTextColor;
    /**
     * When true, titles use a fixed 16dp size instead of the font-scaled textSize.
     */
    private boolean fixedTextSize = false;

    public MenuAdapter(Context context, List<MenuItem2> items) {
        this.context = context;
        this.items = items;
        Resources resources = context.getResources();
        spacing = resources.getDimensionPixelSize(R.dimen.menuItemSpacing);
        itemPadding = resources.getDimensionPixelSize(R.dimen.menuItemPadding);
        itemHeight = resources.getDimensionPixelSize(R.dimen.menuItemMinHeight);
        checkBoxWidth = resources.getDimensionPixelOffset(R.dimen.menuCheckBoxMinWidth);
        iconMarginStart = this.context.getResources().getDimensionPixelSize(R.dimen.menuIconMarginStart);
        textSize = this.context.getResources().getDimensionPixelSize(R.dimen.menuItemTextSize);
        fontScale = this.context.getResources().getConfiguration().fontScale;
        // Clears the class name reported for the checkbox, so accessibility services get no widget
        // type for it; one delegate is shared by every inflated checkbox.
        accessibilityDelegate = new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName("");
            }
        };
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.itemTextColor, R.attr.itemCheckedColor});
        defaultTextColor = ColorResources.getColorStateList(this.context, R.color.menuItemText);
        // Index 1 is R.attr.itemCheckedColor, the second entry of the array above.
        // R.color.menuItemChecked is used when the theme leaves that attribute unset.
        accentColor = a.getColor(1, this.context.getResources().getColor(R.color.menuItemChecked));
        a.recycle();
    }

    /**
     * Shows either the checkbox or the expand arrow. For a checkable item, children take priority,
     * so a checkable item with children shows the arrow and no checkbox. A checked leaf recolours
     * both title and checkbox tint with accentColor, which works only because this runs after
     * bindText.
     */
    private void updateCheckState(LinearLayout container, CheckBox checkBox, ImageView expandIcon, TextView textView,
                                  MenuItem2 menuItem, boolean enabled) {
        boolean hasChildren = menuItem.hasChildren();
        if (menuItem.isCheckable()) {
            if (container.getMinimumWidth() != checkBoxWidth) {
                container.setMinimumWidth(checkBoxWidth);
            }
            if (hasChildren) {
                expandIcon.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            } else {
                expandIcon.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(menuItem.isChecked());
                checkBox.setEnabled(enabled);
                if (menuItem.isChecked()) {
                    textView.setTextColor(accentColor);
                    CompoundButtonTint.setTintList(CompoundButtonCompat.getButtonDrawable(checkBox), ColorStateList.valueOf(accentColor));
                }
            }
        } else {
            // The width is reset only while it still equals checkBoxWidth, so any other minimum
            // width on a recycled row is left as it is.
            if (container.getMinimumWidth() == checkBoxWidth) {
                container.setMinimumWidth(0);
            }
            checkBox.setVisibility(View.GONE);
            expandIcon.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows an icon when the item has a Drawable or a non-zero resource id, preferring the
     * Drawable. The title's start margin becomes iconMarginStart or 0. Both branches set the
     * margin because a recycled row may carry the previous item's value.
     */
    private void bindIcon(ImageView imageView, TextView textView, MenuItem2 menuItem, boolean enabled) {
        LinearLayout.LayoutParams layoutParams  = (LinearLayout.LayoutParams) textView.getLayoutParams();
        if (menuItem.getIconResId() != 0 || menuItem.getIcon() != null) {
            imageView.setVisibility(View.VISIBLE);
            layoutParams.setMarginStart(iconMarginStart);
            imageView.setImageDrawable(menuItem.getIcon() == null ? context.getResources().getDrawable(menuItem.getIconResId()) : menuItem.getIcon());
        } else {
            imageView.setVisibility(View.GONE);
            layoutParams.setMarginStart(0);
        }
        // Reassigning the params makes the view apply the changed margin.
        textView.setLayoutParams(layoutParams);
    }

    /**
     * A count of -1 means no badge and only sets mode 0, leaving visibility unchanged. 0 shows a
     * plain dot, and a positive count shows the number, e.g. 3 gives mode 2 with "3".
     */
    private void bindHintDot(MenuItem2 menuItem, COUIHintRedDot hintRedDot) {
        hintRedDot.setPointNumber(menuItem.getBadgeCount());
        int redEventCount = menuItem.getBadgeCount();
        if (redEventCount != -1) {
            // 1: plain dot, 2: dot with number
            hintRedDot.setPointMode(redEventCount == 0 ? 1 : 2);
            hintRedDot.setVisibility(View.VISIBLE);
        } else {
            hintRedDot.setPointMode(0);
        }
    }

    /**
     * Resets enabled state, appearance and colour on each bind so a recycled row keeps nothing
     * from its previous item. Colour priority is customTextColor, then the item's ColorStateList,
     * then its colour resource id when that is 0 or more; otherwise the default list stays.
     */
    private void bindText(TextView textView, MenuItem2 menuItem, boolean enabled) {
        textView.setEnabled(enabled);
        textView.setTextAppearance(R.style.menuItemTextAppearance);
        textView.setText(menuItem.getTitle());
        textView.setTextColor(defaultTextColor);
        if (customTextColor != null) {
            textView.setTextColor(customTextColor);
        } else if (menuItem.getTitleColor() != null) {
            textView.setTextColor(menuItem.getTitleColor());
        } else if (menuItem.getTitleColorRes() >= 0) {
            textView.setTextColor(context.getColor(menuItem.getTitleColorRes()));
        }
        // Size is set after setTextAppearance, which would otherwise replace it with the style's
        // size.
        if (fixedTextSize) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            // The scaled size is derived from the pixel textSize and the captured fontScale and is
            // itself in pixels, hence COMPLEX_UNIT_PX.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextScaleUtil.getScaledTextSize(textSize, fontScale, 5));
        }
    }

    /**
     * Affects only rows bound after the call; rows already on screen change when the list rebinds
     * them.
     */
    public void setFixedTextSize(boolean isFixed) {
        fixedTextSize = isFixed;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so ids shift whenever items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // With no row to recycle, one is inflated and its children are looked up once into a
        // ViewHolder. maxLines, the checkbox setup and bold text are applied only here, at
        // creation.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.menu_list_item, parent, false);
            holder.icon = view.findViewById(R.id.menuIcon);
            holder.title = view.findViewById(R.id.menuTitle);
            if (maxLines > 0) {
                holder.title.setMaxLines(maxLines);
            }
            holder.container = view.findViewById(R.id.menuContainer);
            holder.hintDot = view.findViewById(R.id.menuRedDot);
            holder.checkBox = view.findViewById(R.id.menuCheckBox);
            holder.expandIcon = view.findViewById(R.id.menuArrow);
            // Guarded because findViewById returns null when the layout has no such view.
            if (holder.checkBox != null) {
                holder.checkBox.setAccessibilityDelegate(accessibilityDelegate);
                holder.checkBox.setBackground(null);
            }
            if (boldText) {
                TextScaleUtil.setFontWeight(holder.title, 4);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Padding depends on position: a single row gets spacing on both sides, the first only
        // above, the last only below, and middle rows none. With spacing 8 and itemPadding 12, the
        // first row has top padding 20 and bottom padding 12.
        if (getCount() == 1) {
            view.setMinimumHeight(itemHeight + spacing * 2);
            view.setPadding(view.getPaddingStart(), itemPadding + spacing, view.getPaddingEnd(), itemPadding + spacing);
        } else if (position == 0) {
            view.setMinimumHeight(itemHeight + spacing);
            view.setPadding(view.getPaddingStart(), spacing + itemPadding, view.getPaddingEnd(), itemPadding);
        } else if (position == getCount() - 1) {
            view.setMinimumHeight(itemHeight + spacing);
            view.setPadding(view.getPaddingStart(), itemPadding, view.getPaddingEnd(), spacing + itemPadding);
        } else {
            view.setMinimumHeight(itemHeight);
            view.setPadding(view.getPaddingStart(), itemPadding, view.getPaddingEnd(), itemPadding);
        }
        boolean itemEnabled = items.get(position).isEnabled();
        view.setEnabled(itemEnabled);
        bindHintDot(items.get(position), holder.hintDot);
        bindIcon(holder.icon, holder.title, items.get(position), itemEnabled);
        bindText(holder.title, items.get(position), itemEnabled);
        // The row root itself serves as the container whose minimum width changes, so the layout's
        // root must be a LinearLayout.
        updateCheckState((LinearLayout) view, holder.checkBox, holder.expandIcon, holder.title, items.get(position), itemEnabled);
        return view;
    }

    /**
     * Child views found once at inflation and kept in the row's tag, so recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        ImageView icon;
        TextView title;
        LinearLayout container;
        COUIHintRedDot hintDot;
        CheckBox checkBox;
        ImageView expandIcon;
    }

}
