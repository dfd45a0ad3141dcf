package com.zaltatro.android.mymusic;

/** The state of the backup and recovery of the local lists (0 when none runs). */
public class BackupRecoveryState {

    private static final BackupRecoveryState INSTANCE = new BackupRecoveryState();
    private volatile int state;

    public static BackupRecoveryState getInstance() {
        return INSTANCE;
    }

    public void setState(int state) {
        this.state = state;
    }
}
