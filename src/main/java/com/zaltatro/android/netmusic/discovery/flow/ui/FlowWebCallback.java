package com.zaltatro.android.netmusic.discovery.flow.ui;

import android.util.LongSparseArray;

/** A web page inside the discovery flow that shows follow state: the users' states and the follow type. */
public interface FlowWebCallback {

    /** Each user id's follow state. */
    void onFocusStatusChanged(LongSparseArray<Integer> states);

    /** 1 follow, 2 unfollow. */
    void onFocusTypeChanged(int type);
}
