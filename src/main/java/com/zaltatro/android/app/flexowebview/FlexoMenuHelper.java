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

    public void register() {
        if (!EventBus.getDefault().isRegistered(page)) {
            EventBus.getDefault().register(page);
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(page);
    }
}
