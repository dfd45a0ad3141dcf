package com.zaltatro.framework.mymusic.cloudtool;

/**
 * Syncs the user's favourites after a login: the favourites are the user's cloud lists, so this
 * runs CloudSyncHelper's merge and tells the callback whether it went through.
 */
public class CloudFavSync {

    public interface Callback {
        void onSyncDone(boolean success);
    }

    public static void sync(final Callback callback) {
        CloudSyncHelper.requestMerge(new CloudSyncHelper.CloudSyncCallback() {
            @Override
            public void onMerged(int added) {
                if (callback != null) {
                    callback.onSyncDone(added >= 0);
                }
            }
        });
    }
}
