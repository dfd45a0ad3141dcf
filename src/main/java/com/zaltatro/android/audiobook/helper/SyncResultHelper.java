package com.zaltatro.android.audiobook.helper;

import com.zaltatro.common.task.SyncTask;

/** Ends a page's sync task with the sync's result. */
public class SyncResultHelper {

    public static void onSyncSuccess(SyncTask task) {
        if (task != null) {
            task.succeed();
        }
    }

    public static void onSyncFailed(SyncTask task, String message) {
        if (task != null) {
            task.fail(message);
        }
    }
}
