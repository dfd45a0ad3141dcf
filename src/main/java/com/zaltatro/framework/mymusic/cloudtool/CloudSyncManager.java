package com.zaltatro.framework.mymusic.cloudtool;

/**
 * Syncs the user's cloud lists (through CloudSyncHelper) for a page that hears the start, the
 * result and the end.
 */
public class CloudSyncManager {

    public interface CloudSyncListener {
        void onSyncStart();

        /** The sync's result; a listener of the other version hears it as onSyncFinish. */
        default void onSyncResult(boolean success, String msg) {
            onSyncFinish(success, msg);
        }

        default void onSyncEnd() {
        }

        default void onSyncFinish(boolean success, String msg) {
        }

        default void onSyncCancel() {
        }
    }

    /** A sync of the changes only (not a full one), told to the listener. */
    public static void startSync(CloudSyncListener listener) {
        sync(listener, false);
    }

    public static void startSync(CloudSyncListener listener, boolean full) {
        sync(listener, full);
    }

    /** A null listener syncs without telling anyone. */
    public static void sync(final CloudSyncListener listener, boolean full) {
        CloudSyncHelper.sync(listener == null ? null : new CloudSyncHelper.SyncListener() {
            @Override
            public void onStartSync() {
                listener.onSyncStart();
            }

            @Override
            public void onSyncDone(boolean success, String msg) {
                listener.onSyncResult(success, msg);
                listener.onSyncEnd();
            }

            @Override
            public void onNewListGot() {
            }
        }, full);
    }
}
