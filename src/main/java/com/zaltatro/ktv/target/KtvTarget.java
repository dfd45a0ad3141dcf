package com.zaltatro.ktv.target;

import android.os.Bundle;

/**
 * Entry points of the karaoke plug-in that the app calls once the plug-in is loaded.
 */
public interface KtvTarget {
    void onKtvCreate();

    void handleEnterUrl(String url);

    void startFragment(String name, Bundle arguments);
}
