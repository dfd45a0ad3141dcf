package com.zaltatro.android.app.flexowebview;

import de.greenrobot.event.EventBus;

/**
 * Keeps a web page hearing the app's events while it lives (its title menu refresh, account,
 * messages and the rest of its onEventMainThread handlers).
 */
public class FlexoMenuHelper {

    private final Object page;

    public FlexoMenuHelper(Object page) {
        this.page = page;
    }

    private boolean registered;

    /** Registers once the page's start has run: a page may register itself as its view is made. */
    public void register() {
        registered = true;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (registered && !EventBus.getDefault().isRegistered(page)) {
                    EventBus.getDefault().register(page);
                }
            }
        });
    }

    public void unregister() {
        registered = false;
        EventBus.getDefault().unregister(page);
    }
}
