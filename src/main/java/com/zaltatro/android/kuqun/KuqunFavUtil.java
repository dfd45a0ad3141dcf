package com.zaltatro.android.kuqun;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;

import java.util.List;

/** Favourites a group room's song: it goes into the list, its capacity already checked by the caller. */
public class KuqunFavUtil {

    /** How many songs went in. */
    public static int addToFav(Initiator initiator, Playlist playlist, List<KGMusic> songs, String fromPage,
                               MusicFeesDelegate feesDelegate) {
        return CloudMusicUtil.getInstance().addToPlaylist(initiator, true, songs, playlist, false, false, null,
                fromPage, false, feesDelegate, fromPage);
    }
}
