package com.zaltatro.ktv.loader;

import android.os.Bundle;

import com.zaltatro.ktv.android.dynamic.KtvSwipeBaseFragment;

/**
 * Entry points of the karaoke plug-in that the app calls once the plug-in is loaded.
 */
public interface KtvTarget {
    void startFragmentFromRecent(String name, Bundle arguments);

    /** The plug-in's page class of that name. */
    Class<? extends KtvSwipeBaseFragment> getKtvBaseFragmentClass(String name);
}
