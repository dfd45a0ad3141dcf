package com.zaltatro.android.netmusic.bills.singer.detail.ui;

import android.os.Bundle;
import android.view.View;

/** The singer page's 节目 tab: the names of the singer's programs, as the server lists them. */
public class SingerDetailProgramFragment extends SingerDetailSubFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /** Asks the list again. */
    public void refresh() {
        loadNames("program", hostFragment == null ? 0 : hostFragment.getSingerId());
    }
}
