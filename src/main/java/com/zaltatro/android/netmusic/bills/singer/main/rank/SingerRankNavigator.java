package com.zaltatro.android.netmusic.bills.singer.main.rank;

import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;

/** A singer's energy rank: the singer's page, whose rank row shows the singer's places. */
public class SingerRankNavigator {

    public static void startRank(DelegateFragment from, int singerId) {
        Bundle bundle = new Bundle();
        bundle.putInt("singer_id_search", singerId);
        bundle.putInt("title_type_key", 2);
        from.startFragment(SingerDetailFragment.class, bundle);
    }
}
