package com.zaltatro.android.common.delegate.location;

import android.view.View;

/** A page that answers a tap on its "locate the playing song" button by refreshing the button over its current songs. */
public interface LocationViewCallback {

    void refreshLocationView(View view);
}
