package com.zaltatro.android.common.adapter;

import com.zaltatro.android.common.helper.ListCacheHelper;

/** A page's list (its adapter or list delegate) that its rows' menus report their choices to. */
public interface KGListAdapter extends ListCacheHelper {
}
