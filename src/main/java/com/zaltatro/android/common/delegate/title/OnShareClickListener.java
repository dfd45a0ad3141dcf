package com.zaltatro.android.common.delegate.title;

import android.view.View;

/** A page whose title bar's share button it handles. */
public interface OnShareClickListener {
    void onShareClick(View view);
}
