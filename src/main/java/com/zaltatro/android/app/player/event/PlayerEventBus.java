package com.zaltatro.android.app.player.event;

import de.greenrobot.event.EventBus;

/**
 * The player page's event channel: its panels post PlayerEvents and the pages that registered
 * on the app's EventBus receive them in their onEvent methods.
 */
public class PlayerEventBus {
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
