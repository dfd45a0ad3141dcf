package com.zaltatro.android.app.crossplatform.history;

/** The time of the last scan of the desktop program's code, kept across starts. */
public class ScanHistoryManager {

    private static final ScanHistoryManager INSTANCE = new ScanHistoryManager();

    private long lastScanTime;

    public static ScanHistoryManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        lastScanTime = System.currentTimeMillis();
    }
}
