package com.zaltatro.framework.mymusic.cloudtool;

import android.content.Context;

import com.zaltatro.android.app.dialog.callback.DialogCallback;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.database.KGPlayListDao;

import java.util.List;

/**
 * Saves songs to one of the user's lists: the list of that id, or (id not above 0) the default
 * favourites list. The add left waiting for a VIP change is finished through it.
 */
public class CloudMusicTool {
    private static final CloudMusicTool INSTANCE = new CloudMusicTool();

    public static CloudMusicTool getInstance() {
        return INSTANCE;
    }

    /** Adds the songs the list does not hold yet, tells the user, then the callback; how many went in. */
    public int saveToCloud(Context context, Initiator initiator, List<KGMusic> songs, long playlistId,
                           DialogCallback callback, String source) {
        Playlist playlist = playlistId > 0 ? KGPlayListDao.getPlaylistById(playlistId)
                : KGPlayListDao.getPlaylistByName(KGPlayListDao.DEFAULT_FAV_NAME, 2);
        int added = songs == null ? 0 : CloudMusicUtil.getInstance().addToPlaylist(initiator, true, songs, playlist,
                false, true, null, source, false, null, source);
        if (callback != null) {
            callback.onCallback();
        }
        return added;
    }
}
