/*
 * Builds a pop-up menu as a vertical column of text rows, one per action item, and shows it under
 * an anchor view with the right edges lined up. Each row's tap hands that item's menu item to the
 * listener given at construction. Items and rows are added and cleared together, so the list and
 * the column stay in the same order.
 */
package com.zaltatro.android.common.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.ActionItem;
import com.zaltatro.common.widget.TitleQuickActionWindow;

import java.util.ArrayList;
import java.util.List;

/** A small menu of action items that opens beside a view, right-aligned; a tap on an item goes to the listener. */
public class QuickActionPopup extends PopupWindow {
    private final Activity activity;
    private final TitleQuickActionWindow.TitleMenuItemClickListener listener;
    private final LinearLayout itemsLayout;
    private final List<ActionItem> items = new ArrayList<>();

    public QuickActionPopup(Activity activity, TitleQuickActionWindow.TitleMenuItemClickListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        itemsLayout = new LinearLayout(activity);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(itemsLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xF0FFFFFF));
        setFocusable(true);
        // Focusable and with a background set, the pop-up takes key events and closes on a touch
        // outside it.
        setOutsideTouchable(true);
    }

    public void clearAllActionItems() {
        items.clear();
        itemsLayout.removeAllViews();
    }

    public void addActionItem(final ActionItem item) {
        items.add(item);
        TextView row = new TextView(activity);
        int padding = DisplayUtils.dip2px(12f);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(0xFF333333);
        row.setText(item.getMenuItem().getTitle());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuItemClick(item.getMenuItem());
                }
            }
        });
        itemsLayout.addView(row);
    }

    /** Opens under the anchor, its right edge at the anchor's right edge. */
    public void showAlignRight(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The column is measured with no limit, so its natural width is known before the pop-up is
        // shown.
        itemsLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Anchor at x 900 and 100 wide, with a menu 300 wide: x = 900 + 100 - 300 = 700. A menu
        // wider than the distance to the anchor's right edge is held at the screen's left edge by
        // the max with 0.
        int x = location[0] + anchor.getWidth() - itemsLayout.getMeasuredWidth();
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), location[1] + anchor.getHeight());
    }
}
