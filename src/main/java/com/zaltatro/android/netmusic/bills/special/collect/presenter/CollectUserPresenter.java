/*
 * For each load call, runs the protocol request on a new background thread and posts the outcome
 * to the main looper. There the view gets either the page or a failure call. When asked, the same
 * users and total are also broadcast as an event on the default EventBus.
 */
package com.zaltatro.android.netmusic.bills.special.collect.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.netmusic.bills.special.collect.protocol.CollectUserProtocol;
import com.zaltatro.android.netmusic.bills.special.collect.view.CollectUserCallback;
import com.zaltatro.android.netmusic.bills.special.superior.event.CollectUsersEvent;

import de.greenrobot.event.EventBus;

/**
 * Loads a page of the users who collected a playlist off the main thread and hands it to the view
 * on the main thread; with post set, the other views of the playlist hear of it too.
 */
public class CollectUserPresenter {
    private final CollectUserCallback view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CollectUserProtocol protocol;

    public CollectUserPresenter(CollectUserCallback view) {
        this(view, new CollectUserProtocol());
    }

    /**
     * Package-visible so a prepared protocol can be passed in instead of a new one.
     */
    CollectUserPresenter(CollectUserCallback view, CollectUserProtocol protocol) {
        this.view = view;
        this.protocol = protocol;
    }

    public void load(Playlist playlist, final int page, final int pageSize, final boolean post) {
        // A null playlist fails at once on the calling thread, and no thread is started.
        if (playlist == null) {
            view.onCollectUsersFailed();
            return;
        }
        // Read on the calling thread, so the worker uses these two values rather than the playlist
        // object.
        final String globalId = playlist.getGlobalId();
        final int listId = playlist.getListId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CollectUserProtocol.Result result = protocol.request(globalId, listId, page, pageSize);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The protocol returns null for network, HTTP, status and parse failures,
                        // and all of these reach the view as the same failure call.
                        if (result == null) {
                            view.onCollectUsersFailed();
                            return;
                        }
                        view.onCollectUsersLoaded(result, page);
                        // The event goes out only on success, and only after the view already has
                        // the page.
                        if (post) {
                            EventBus.getDefault().post(new CollectUsersEvent(result.users, result.total));
                        }
                    }
                });
            }
        }, "collect-users").start();
    }
}
