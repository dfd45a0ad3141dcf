package com.zaltatro.android.common.callback;

import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

/**
 * What a song list page does with its rows: a tap on a row, a tick in edit mode, a tap on an item
 * of a row's menu, and whether a row can't be played.
 */
public interface ListItemCallback {
    void onItemClick(ListView listView, View view, int position, long id);

    void onItemChecked(int position);

    void onMenuItemClick(MenuItem menuItem, int position, View view);

    boolean isItemUnavailable(int position);
}
