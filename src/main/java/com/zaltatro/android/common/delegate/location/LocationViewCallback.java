package com.zaltatro.android.common.delegate.location;

import android.view.View;

/** A page that answers a tap on its "locate the playing song" button by refreshing the button over its current songs. */
public interface LocationViewCallback {

    default void refreshLocationView(View view) {
        onLocationClick(view);
    }

    /** The daily list's page names the same answer this. */
    default void onLocationClick(View view) {
    }
}
