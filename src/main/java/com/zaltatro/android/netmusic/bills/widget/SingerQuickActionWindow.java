package com.zaltatro.android.netmusic.bills.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltatro.common.widget.ActionItem;
import com.zaltatro.common.widget.TitleQuickActionWindow;

/**
 * The singer page's category drop-down (all, sing, compose, lyric): one row per action item under the
 * song tab; the selected category's row is marked selected, and a tap closes the window and hands the
 * item to the listener.
 */
public class SingerQuickActionWindow extends TitleQuickActionWindow {
    private final Activity activity;
    private final PopupWindow window;
    private final LinearLayout list;
    private final TitleMenuItemClickListener listener;
    private OnShowListener showListener;
    private Menu menu;

    public SingerQuickActionWindow(Activity activity, TitleMenuItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        View content = LayoutInflater.from(activity).inflate(com.zaltatro.common.R.layout.kg_navigation_more_layout, null);
        list = (LinearLayout) content.findViewById(com.zaltatro.common.R.id.kg_navigation_more_list);
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public Menu getMenu() {
        return menu;
    }

    public void addActionItem(ActionItem actionItem) {
        final MenuItem item = actionItem.getMenuItem();
        TextView row = (TextView) LayoutInflater.from(activity)
                .inflate(com.zaltatro.common.R.layout.kg_navigation_more_item, list, false);
        row.setId(item.getItemId());
        row.setText(item.getTitle());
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

    /** Marks the row of this menu item id selected and the others not. */
    public void setSelectedItem(int itemId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            row.setSelected(row.getId() == itemId);
        }
    }

    public void setOnShowListener(OnShowListener listener) {
        this.showListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, Gravity.TOP | Gravity.START);
    }

    /** Opens under the anchor, the window's edge on the anchor's edge that gravity names. */
    public void showAsDropDown(View anchor, int gravity) {
        window.showAsDropDown(anchor, 0, 0, gravity);
        if (showListener != null) {
            showListener.onShow();
        }
    }
}
