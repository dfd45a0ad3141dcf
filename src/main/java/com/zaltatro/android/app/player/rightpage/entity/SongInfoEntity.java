package com.zaltatro.android.app.player.rightpage.entity;

import com.zaltatro.android.app.player.domain.rec.RecEntities.RecAlbum;
import com.zaltatro.android.app.player.domain.rec.RecEntities.RecSong;
import com.zaltatro.android.app.player.domain.rec.RecEntities.RecVersion;
import com.zaltatro.android.app.player.model.PlayingInfo;

/** The song info card's content: the song, its album and version, and what is playing. */
public class SongInfoEntity {
    public RecSong song;
    public RecAlbum album;
    public RecVersion version;
    public PlayingInfo playingInfo;
}
