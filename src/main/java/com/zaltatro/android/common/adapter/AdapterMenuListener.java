package com.zaltatro.android.common.adapter;

import android.view.MenuItem;
import android.view.View;

/** Told which item of a list row's menu was chosen, for the row at {@code position}. */
public interface AdapterMenuListener {
    void onAdapterMenuSelected(MenuItem item, int position, View view);
}
