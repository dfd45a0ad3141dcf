package com.zaltatro.android.common.adapter;

import android.widget.BaseAdapter;

import com.zaltatro.android.common.helper.ListCacheHelper;

/** A page's list adapter that its rows' menus report their choices to. */
public abstract class KGListAdapter extends BaseAdapter implements ListCacheHelper {
}
