package com.zaltatro.android.app;

/**
 * Whether the main screen's UI is ready, as the kids' task centre reads it.
 */
public class AppStatus {
    public static volatile boolean mainUiReady;
}
