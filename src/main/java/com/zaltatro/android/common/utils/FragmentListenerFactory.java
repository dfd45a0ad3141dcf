package com.zaltatro.android.common.utils;

import android.support.v4.app.Fragment;
import android.view.View;

/** Listeners that hand a view's events to the page that holds the view. */
public class FragmentListenerFactory {

    /** A click that goes to the page's own click handler, while the page is a View.OnClickListener and still added. */
    public static View.OnClickListener create(final Fragment fragment) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment instanceof View.OnClickListener && fragment.isAdded()) {
                    ((View.OnClickListener) fragment).onClick(v);
                }
            }
        };
    }
}
