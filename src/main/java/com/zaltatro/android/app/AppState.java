package com.zaltatro.android.app;

/**
 * The app's state as the kids' pages read it: whether the main screen is ready (its first frame
 * shown) and whether it is resumed; {@link #TRANSFER} is the state while a transfer runs.
 */
public class AppState {
    public static final int TRANSFER = 1;

    public static volatile boolean isMainReady;
    public static volatile boolean mainPageResumed;
}
