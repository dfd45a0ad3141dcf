package com.zaltatro.android.netmusic.discovery.ui;

import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The discovery page, opened on a tab ("tab_index"). */
public class DiscoveryMainFragment extends DelegateFragment {

    public static void start(DelegateFragment from) {
        startWithTab(from, 0);
    }

    public static void startWithTab(DelegateFragment from, int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_index", tab);
        from.startFragment(DiscoveryMainFragment.class, bundle);
    }
}
