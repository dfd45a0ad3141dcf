package com.zaltatro.android.common.adapter;

import android.view.MenuItem;
import android.view.View;

/** Handles a tap on an item of a song row's menu (play next, favourite, share, download ...). */
public interface ListMenuHandler {
    void onMenuItemClick(MenuItem item, int position, View view);
}
