package com.zaltatro.android.app.player.domain.queue;

/** The play queue list; FAV_RAISE_TAG marks songs raised to the top by a favourite. */
public class QueueAdapter {

    public static final String FAV_RAISE_TAG = "fav_raise";
    public static final String TAG_PREFIX = "queue_";
}
