package com.zaltatro.android.netmusic.bills.extension;

import android.widget.BaseAdapter;

/** Follows a song list page through its life: its adapter, its data, its showing and the playing song. */
public interface LifecycleDelegate {
    void attachAdapter(BaseAdapter adapter);

    void init();

    void onDataLoaded();

    void onMetaChanged();

    void onResume();

    void onPause();

    void onFragmentResume();

    void onFragmentPause();

    void onDestroyView();
}
