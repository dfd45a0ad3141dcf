package com.zaltatro.android.common.adapter;

import android.view.MenuItem;
import android.view.View;

/** Told when an entry of a list row's menu is chosen: the entry, the row and the row's view. */
public interface OnItemMenuSelectedListener {

    void onItemMenuSelected(MenuItem item, int position, View view);
}
