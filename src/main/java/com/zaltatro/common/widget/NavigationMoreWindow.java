package com.zaltatro.common.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The main screen's "more" menu: a drop-down under the title bar's button with one row per menu
 * item (its icon and title); a tap closes the window and hands the item to the listener.
 */
public class NavigationMoreWindow {
    private final Activity activity;
    private final PopupWindow window;
    private final LinearLayout list;
    private final TitleQuickActionWindow.TitleMenuItemClickListener listener;

    public NavigationMoreWindow(Activity a0, int layoutId, TitleQuickActionWindow.TitleMenuItemClickListener a2) {
        activity = a0;
        listener = a2;
        View content = LayoutInflater.from(a0).inflate(layoutId, null);
        list = (LinearLayout) content.findViewById(com.zaltatro.common.R.id.kg_navigation_more_list);
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
    }

    public void addActionItem(ActionItem actionItem) {
        final android.view.MenuItem item = actionItem.getMenuItem();
        TextView row = (TextView) LayoutInflater.from(activity)
                .inflate(com.zaltatro.common.R.layout.kg_navigation_more_item, list, false);
        row.setText(item.getTitle());
        row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onMenuItemClick(item);
                }
            }
        });
        list.addView(row);
    }

    public void clearAllActionItems() {
        list.removeAllViews();
    }

    public void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /** Opens under the anchor, its right edge on the anchor's right edge. */
    public void showAlignRight(View anchor) {
        window.showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
