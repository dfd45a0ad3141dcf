package com.zaltatro.framework.mymusic.cloud.protocol;

import com.zaltatro.android.common.entity.KGMusic;

/** A song of a cloud playlist, as the playlist's song list answers it. */
public class PlaylistSongInfo extends KGMusic {
}
