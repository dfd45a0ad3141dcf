package com.zaltatro.android.common.delegate.title;

import android.view.View;

/**
 * The title of a page's title bar was clicked twice in quick succession.
 */
public interface OnTitleDoubleClickListener {
    void onTitleDoubleClick(View view);
}
