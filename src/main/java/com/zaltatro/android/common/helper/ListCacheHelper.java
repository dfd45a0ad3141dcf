package com.zaltatro.android.common.helper;

import com.zaltatro.android.common.adapter.AdapterMenuListener;

/** The list a comment adapter fills: it is told the row menu's choices. */
public interface ListCacheHelper extends AdapterMenuListener {
}
