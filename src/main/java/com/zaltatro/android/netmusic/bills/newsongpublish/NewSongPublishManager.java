/*
 * Keeps the subscriptions of requests still running in one shared instance, so release can stop
 * them all at once.
 */
package com.zaltatro.android.netmusic.bills.newsongpublish;

import rx.Subscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The new-song-publish requests in flight; released (unsubscribed) when the app quits. */
public class NewSongPublishManager {

    private static final NewSongPublishManager INSTANCE = new NewSongPublishManager();

    private final List<Subscription> requests = new CopyOnWriteArrayList<Subscription>();

    public static NewSongPublishManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        // The copy-on-write list iterates over a snapshot, so adds made during release don't
        // disturb the loop.
        for (Subscription request : requests) {
            request.unsubscribe();
        }
        requests.clear();
    }
}
