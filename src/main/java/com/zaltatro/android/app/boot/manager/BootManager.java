package com.zaltatro.android.app.boot.manager;

import android.os.Bundle;

import com.zaltatro.common.app.IdleTaskRunner;

/** Holds the main screen's boot state: the idle runner it hands work to and whether this is the first start. */
public class BootManager {

    private static final BootManager INSTANCE = new BootManager();

    private IdleTaskRunner idleRunner;
    private boolean firstStart;
    private boolean restored;

    public static BootManager getInstance() {
        return INSTANCE;
    }

    public void attachIdleRunner(IdleTaskRunner runner) {
        idleRunner = runner;
    }

    /** A saved state means the activity was rebuilt, not started afresh. */
    public void startBoot(Bundle savedInstanceState, boolean isFirst) {
        firstStart = isFirst;
        restored = savedInstanceState != null;
        BootTaskScheduler.getInstance().setFirstStart(isFirst && !restored);
    }
}
