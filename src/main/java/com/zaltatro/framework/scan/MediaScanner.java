package com.zaltatro.framework.scan;

/** The local song scan's run state; stop ends a scan under way (the main screen stops it when it ends). */
public class MediaScanner {

    private static final MediaScanner INSTANCE = new MediaScanner();

    private volatile boolean scanning;

    public static MediaScanner getInstance() {
        return INSTANCE;
    }

    public void start() {
        scanning = true;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void stop() {
        scanning = false;
    }
}
