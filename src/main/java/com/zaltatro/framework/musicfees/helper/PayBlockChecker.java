package com.zaltatro.framework.musicfees.helper;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.fees.FeeFlags;

/**
 * What a song's fee flags say about buying it: whether it is a long audio (a book or programme, sold with a
 * trial part), by the trial bits of its fee flags.
 */
public class PayBlockChecker {

    public static boolean isLongAudio(KGSong song) {
        return song != null && FeeFlags.hasTrialFlag(song.getFeeFlags());
    }
}
