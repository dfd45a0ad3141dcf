package com.zaltatro.android.app.miniapp.main.page.game.compete;

import java.util.ArrayList;
import java.util.List;

/** The compete (matched game) calls that a mini-game has running; released when its host closes. */
public class MiniAppCompeteApiManager {

    private static final MiniAppCompeteApiManager INSTANCE = new MiniAppCompeteApiManager();

    private final List<rx.Subscription> running = new ArrayList<>();

    public static MiniAppCompeteApiManager getInstance() {
        return INSTANCE;
    }

    public synchronized void release() {
        for (rx.Subscription subscription : running) {
            subscription.unsubscribe();
        }
        running.clear();
    }
}
