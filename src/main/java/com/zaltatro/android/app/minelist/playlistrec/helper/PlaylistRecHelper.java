package com.zaltatro.android.app.minelist.playlistrec.helper;

import rx.subscriptions.CompositeSubscription;

/** The requests that load the my-playlists page's recommended lists; release() drops them when the page goes. */
public class PlaylistRecHelper {
    private final CompositeSubscription requests = new CompositeSubscription();

    public void release() {
        requests.clear();
    }
}
