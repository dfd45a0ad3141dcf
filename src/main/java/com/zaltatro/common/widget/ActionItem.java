package com.zaltatro.common.widget;

import android.view.MenuItem;

/** One row of a menu window: the menu item it shows (title, icon) and hands back when tapped. */
public class ActionItem {
    private final MenuItem menuItem;

    public ActionItem(MenuItem a0) {
        menuItem = a0;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }
}
