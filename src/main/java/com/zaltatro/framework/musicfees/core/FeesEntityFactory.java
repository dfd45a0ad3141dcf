package com.zaltatro.framework.musicfees.core;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.media.entity.fees.AlbumFeesEntity;

/** A song's fee answer made from the fee type the catalogue gave the song. */
public class FeesEntityFactory {

    public static AlbumFeesEntity create(KGSong song) {
        AlbumFeesEntity entity = new AlbumFeesEntity();
        if (song != null) {
            entity.setFeeType(song.getFeeType());
            entity.setDisplayName(song.getDisplayName());
            entity.setSongInfo(song.getHash(), song.getAudioId());
        }
        return entity;
    }
}
