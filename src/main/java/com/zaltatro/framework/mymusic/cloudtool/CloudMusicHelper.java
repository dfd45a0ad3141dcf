package com.zaltatro.framework.mymusic.cloudtool;

import android.content.Context;

import com.zaltatro.android.app.dialog.callback.TaskCallback;
import com.zaltatro.android.app.dialog.cloud.CloudCallback;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.player.manager.Initiator;

import java.util.List;

/**
 * Songs into the account's playlists as the web pages and the PC list ask (CloudFavHelper's work
 * under the name they use): list id -1 or -2 is the account's default list.
 */
public class CloudMusicHelper extends CloudFavHelper {

    private static final CloudMusicHelper INSTANCE = new CloudMusicHelper();

    public static CloudMusicHelper getInstance() {
        return INSTANCE;
    }

    public void addToPlaylist(Context context, Initiator initiator, List<KGMusic> songs, long playlistId,
                              CloudCallback callback, String fromPage) {
        addToPlaylist(context, initiator, songs, playlistId < 0 ? -1 : (int) playlistId, (TaskCallback) null, fromPage);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** The same, from a page that keeps its download trace in {@code model}. */
    public void addToCloud(Context context, Initiator initiator, List<KGMusic> songs, int playlistId,
                           CloudCallback callback, CloudMusicModel model) {
        addToPlaylist(context, initiator, songs, playlistId, callback, "");
    }
}
