package com.zaltatro.framework.mymusic.cloudtool;

import android.content.Context;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;

import java.util.List;

/** The user's song lists as wholes: whether another may be made, saving one with its songs, deleting one. */
public class CloudPlaylistManager {
    private static final CloudPlaylistManager INSTANCE = new CloudPlaylistManager();

    public static CloudPlaylistManager getInstance() {
        return INSTANCE;
    }

    /** Whether the account may have one more list; when not, the user is told (unless quiet). */
    public boolean checkCanAdd(Context context, boolean quiet, int iconRes) {
        boolean room = !CloudMusicUtil.isFullAfter(context, KGPlayListDao.getPlaylistsByType(2).size());
        if (!room && !quiet) {
            ToastUtils.show(context, context.getString(R.string.cloud_playlist_full, CloudMusicUtil.MAX_LISTS));
        }
        return room;
    }

    public int addPlaylistToCloud(Initiator initiator, Playlist playlist, Context context, CloudMusicModel model,
                                  List<?> songs, MusicFeesDelegate feesDelegate) {
        return CloudMusicManager.getInstance().addPlaylist(initiator, playlist, context, model, songs, feesDelegate);
    }

    /** Deletes the list (local id) and tells the user how it went. */
    public boolean deletePlaylist(Context context, Initiator initiator, int playlistId, String successText,
                                  String failText, CloudFavTraceModel traceModel) {
        boolean deleted = KGPlayListDao.deletePlaylist(playlistId);
        ToastUtils.show(context, deleted ? successText : failText);
        return deleted;
    }
}
