package com.zaltatro.framework.mymusic.cloudtool;

/** What the cloud synchronisation of the user's lists tells the pages. */
public class CloudSyncEvents {

    /** A step of the synchronisation: started, or finished with or without success. */
    public static class SyncEvent {
        public static final int STARTED = 0;
        public static final int FINISHED = 1;

        public final int state;
        public final boolean success;

        public SyncEvent(int state, boolean success) {
            this.state = state;
            this.success = success;
        }
    }
}
