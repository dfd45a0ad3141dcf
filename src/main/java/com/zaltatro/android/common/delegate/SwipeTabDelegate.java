package com.zaltatro.android.common.delegate;

import android.view.View;

/** The tabs of a page that also hears which tab the user chose and a click on the tabs' header. */
public class SwipeTabDelegate {

    public interface DelegateCallback extends ScrollDelegate.DelegateCallback {
        void onTabSelected(int position);

        void onHeaderClick(View header);
    }
}
