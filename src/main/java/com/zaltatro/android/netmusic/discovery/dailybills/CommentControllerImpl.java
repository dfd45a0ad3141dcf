package com.zaltatro.android.netmusic.discovery.dailybills;

import com.zaltatro.android.child.R;

/**
 * The daily list page's header actions: the VIP button claims the extra songs, the history entry
 * and the played count open the past recommendations.
 */
public class CommentControllerImpl {
    private DailyBillFragment fragment;

    public CommentControllerImpl(DailyBillFragment fragment) {
        this.fragment = fragment;
    }

    public void onHeaderClick(int id) {
        if (fragment == null) {
            return;
        }
        if (id == R.id.k1e) {
            fragment.claimPrivilegeSongs();
        } else {
            fragment.startFragment(HisDetailFragment.class, null);
        }
    }

    public void onPlayedCountClick() {
        if (fragment != null) {
            fragment.startFragment(HisDetailFragment.class, null);
        }
    }

    public void release() {
        fragment = null;
    }
}
