package com.zaltatro.android.audiobook.common;

import android.support.v7.widget.RecyclerView;

/** Lets go of a program list's cached rows when its page clears its cache. */
public class AudiobookCacheHelper {

    public static void release(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.getRecycledViewPool().clear();
        }
    }
}
