/*
 * Fetches the first page (page 1) of collecting users on a new background thread, using the
 * header's protocol. It then reports the result or a failure to the view on the main thread.
 */
package com.zaltatro.android.netmusic.bills.special.collect.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.netmusic.bills.special.collect.protocol.SpecialCollectUserProtocol;
import com.zaltatro.android.netmusic.bills.special.collect.view.SpecialCollectView;

/** Loads the first users who collected a playlist for the header of its song list. */
public class SpecialCollectPresenter {
    private final SpecialCollectView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SpecialCollectPresenter(SpecialCollectView view) {
        this.view = view;
    }

    public void load(final Playlist playlist, final int pageSize) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cast holds because SpecialCollectUserProtocol overrides newResult, so a
                // successful parse fills its own Result subclass. The playlist is read here, on
                // the worker thread.
                final SpecialCollectUserProtocol.Result result = (SpecialCollectUserProtocol.Result)
                        new SpecialCollectUserProtocol().request(playlist.getGlobalId(), playlist.getListId(), 1, pageSize);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Null stands for any network, HTTP, status or parse failure.
                        if (result == null) {
                            view.onCollectUsersFailed();
                        } else {
                            view.onCollectUsersLoaded(result, 1);
                        }
                    }
                });
            }
        }, "special-collect-users").start();
    }
}
