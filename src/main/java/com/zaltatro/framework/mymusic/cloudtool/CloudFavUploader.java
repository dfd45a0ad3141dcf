package com.zaltatro.framework.mymusic.cloudtool;

import com.zaltatro.common.player.manager.Initiator;

/** Brings a list that the user collected into their cloud lists, through a forced cloud sync. */
public class CloudFavUploader {

    /** The user and the local id of their copy of the list. */
    public static class UploadTask {
        public final Initiator initiator;
        public final long userId;
        public final int localListId;

        public UploadTask(Initiator initiator, long userId, int localListId) {
            this.initiator = initiator;
            this.userId = userId;
            this.localListId = localListId;
        }
    }

    public static void upload(UploadTask task) {
        if (task != null && task.userId > 0 && task.localListId > 0) {
            CloudSyncTrigger.requestSync(null, true);
        }
    }
}
