package com.zaltatro.android.common.delegate.list;

import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

/** What a song list page does with its rows: a tap, a row menu's toggle and item, and which rows take a long press. */
public interface ListItemActionListener extends com.zaltatro.android.common.delegate.PullListDelegate.RowListener {

    void onItemClick(ListView listView, View itemView, int position, long id);

    void onItemToggle(int position);

    void onMenuItemClick(MenuItem menuItem, int position, View view);

    boolean isItemLongClickable(int position);
}
