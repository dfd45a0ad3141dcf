package com.zaltatro.android.app.boot.state;

/**
 * What happened during the start: whether a volume key was pressed before the main screen showed
 * (the splash's sound then stays silent).
 */
public class BootState {

    private static final BootState INSTANCE = new BootState();

    public boolean volumeKeyPressed;

    public static BootState getInstance() {
        return INSTANCE;
    }
}
