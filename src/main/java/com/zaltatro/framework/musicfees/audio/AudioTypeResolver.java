package com.zaltatro.framework.musicfees.audio;

import com.zaltatro.android.common.entity.KGMusic;

/** The fee audio type of a song, as MusicFeeUtils reads it (FEE_FREE, FEE_VIP, ...). */
public class AudioTypeResolver {

    public static int getAudioType(KGMusic song) {
        return song == null ? 0 : song.getFeeType();
    }
}
