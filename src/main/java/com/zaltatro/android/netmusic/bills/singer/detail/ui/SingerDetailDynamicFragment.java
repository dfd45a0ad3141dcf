package com.zaltatro.android.netmusic.bills.singer.detail.ui;

import android.os.Bundle;
import android.view.View;

/** The singer page's 动态 tab: the names of the posts of the singer's own account, as the server lists them. */
public class SingerDetailDynamicFragment extends SingerDetailSubFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /** Asks the list again. */
    public void refresh() {
        loadNames("dynamic", hostFragment == null ? 0 : hostFragment.getSingerUserId());
    }
}
