package com.zaltatro.framework.mymusic.cloudtool;

import android.content.Context;
import android.content.Intent;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves a whole list of songs (an imported or collected list): a list not stored yet gets its row,
 * then its songs go in. Success goes out as the add_net_fav_success broadcast (a collect's page tells its result).
 */
public class CloudMusicManager {
    public static final String ACTION_ADD_NET_FAV_SUCCESS = "com.zaltatro.android.add_net_fav_success";
    private static final CloudMusicManager INSTANCE = new CloudMusicManager();

    public static CloudMusicManager getInstance() {
        return INSTANCE;
    }

    /** How many songs went in, or -1 when the list could not be stored. */
    public int addPlaylist(Initiator initiator, Playlist playlist, Context context, CloudMusicModel model,
                           List<?> songs, MusicFeesDelegate feesDelegate) {
        boolean created = playlist.getId() <= 0;
        if (created) {
            // a new list is one of the signed-in account's lists (type 2), else the device's (type 1), as a made one is
            playlist.setType(com.zaltatro.common.environment.EnvironmentHelper.isLogin() ? 2 : 1);
        }
        if (playlist.getId() <= 0 && KGPlayListDao.addPlaylist(playlist, true) <= 0) {
            return -1;
        }
        List<KGMusic> musics = new ArrayList<>();
        for (Object song : songs) {
            if (song instanceof KGMusic) {
                musics.add((KGMusic) song);
            }
        }
        int added = CloudMusicUtil.getInstance().addToPlaylist(initiator, false, musics, playlist, model, feesDelegate);
        Intent done = new Intent(ACTION_ADD_NET_FAV_SUCCESS);
        done.putExtra("playlistId", playlist.getId());
        done.putExtra("createnewplaylist", created);
        done.putExtra("iscollectPlaylist", model != null && model.isShowResult());
        BroadcastUtil.sendBroadcast(done);
        return added;
    }
}
