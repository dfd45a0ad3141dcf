package com.zaltatro.android.common.adapter;

import android.view.MenuItem;
import android.view.View;

/** Told which item of a song row's menu was chosen, for the row at position. */
public interface MenuItemClickListener {
    void onMenuItemClick(MenuItem item, int position, View view);
}
