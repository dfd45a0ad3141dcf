package com.zaltatro.framework.musicfees.helper;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.core.MusicFeeConverter;
import com.zaltatro.framework.musicfees.entity.FeeInfo;
import com.zaltatro.framework.musicfees.entity.MusicFeeInfo;

/** A song's fee fields for its menu and its fee notice (see MusicFeeConverter). */
public class MusicFeeHelper {

    public static FeeInfo getDownloadFeeType(KGSong song) {
        return MusicFeeConverter.toMusicFeeInfo(song);
    }

    public static MusicFeeInfo getFeeInfo(KGSong song) {
        return MusicFeeConverter.toMusicFeeInfo(song);
    }
}
