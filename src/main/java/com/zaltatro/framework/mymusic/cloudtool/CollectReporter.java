package com.zaltatro.framework.mymusic.cloudtool;

import com.zaltatro.common.player.manager.Initiator;

/**
 * Tells the cloud side that a user collected another user's list: the collected list reaches the
 * user's own lists through the same forced cloud sync as {@link CloudFavUploader}.
 */
public class CollectReporter {

    /** The list's owner and the list's id. */
    public static class CollectTask extends CloudFavUploader.UploadTask {
        public CollectTask(Initiator initiator, long userId, int playlistId) {
            super(initiator, userId, playlistId);
        }
    }

    public static void report(CollectTask task) {
        CloudFavUploader.upload(task);
    }
}
