package com.zaltatro.android.common.delegate.location;

import android.view.View;

/** A list page whose locate button (scroll to the playing song) it handles. */
public interface OnLocationClickListener {
    void onLocationClick(View view);
}
