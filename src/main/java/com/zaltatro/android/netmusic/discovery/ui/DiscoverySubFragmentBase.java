package com.zaltatro.android.netmusic.discovery.ui;

import android.os.Bundle;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** A tab of the discovery page; its cards open pages through the tab's host. */
public abstract class DiscoverySubFragmentBase extends DelegateFragment {

    /** The page a card sits on: it opens the pages the card leads to. */
    public interface FragmentHost {
        DelegateFragment getFragment();

        void startFragment(Class<? extends android.support.v4.app.Fragment> page, Bundle args);
    }
}
