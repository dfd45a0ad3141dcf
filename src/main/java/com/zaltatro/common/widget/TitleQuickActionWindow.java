/*
 * Groups two callback interfaces: one heard on show, and one handed the tapped MenuItem.
 */
package com.zaltatro.common.widget;

import android.view.MenuItem;

public class TitleQuickActionWindow {
    public interface OnShowListener {
        void onShow();
    }

    public interface TitleMenuItemClickListener {
        void onMenuItemClick(MenuItem menuItem);
    }
}
