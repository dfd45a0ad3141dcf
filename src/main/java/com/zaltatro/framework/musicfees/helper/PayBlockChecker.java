package com.zaltatro.framework.musicfees.helper;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.fees.longaudio.LongAudioFeeCheck;

/** What a song's fee flags say about buying it: whether it is a long audio (a book or programme), not a song. */
public class PayBlockChecker {

    public static boolean isLongAudio(KGSong song) {
        return song != null && LongAudioFeeCheck.hasLongAudioBits(song.getFeeFlags());
    }
}
