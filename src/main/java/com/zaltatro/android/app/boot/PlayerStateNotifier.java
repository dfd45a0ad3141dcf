package com.zaltatro.android.app.boot;

/**
 * The main screen's side of a play queue load: when the queue that the start restores is loaded
 * again (reload), the screen's bars are brought up to date (onQueueReloaded).
 */
public abstract class PlayerStateNotifier implements BootLoader {

    public abstract void onQueueReloaded();

    @Override
    public void reload() {
        onQueueReloaded();
    }
}
