package com.zaltatro.android.netmusic.bills.singer.detail.ui;

import android.os.Bundle;
import android.view.View;

/** The singer page's MV tab: the names of the singer's MVs, as the server lists them. */
public class SingerDetailMVFragment extends SingerDetailSubFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /** Asks the list again. */
    public void refresh() {
        loadNames("mv", hostFragment == null ? 0 : hostFragment.getSingerId());
    }
}
