package com.zaltatro.android.audiobook.util;

import android.support.v7.widget.RecyclerView;

/** Puts an audiobook list back at its start when its tab is tapped again. */
public class AudiobookCacheHelper {

    public static void reset(RecyclerView list) {
        if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(0);
        }
    }
}
