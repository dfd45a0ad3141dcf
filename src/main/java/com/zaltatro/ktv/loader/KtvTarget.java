package com.zaltatro.ktv.loader;

import android.os.Bundle;

/**
 * Entry points of the karaoke plug-in that the app calls once the plug-in is loaded.
 */
public interface KtvTarget {
    void startFragmentFromRecent(String name, Bundle arguments);
}
