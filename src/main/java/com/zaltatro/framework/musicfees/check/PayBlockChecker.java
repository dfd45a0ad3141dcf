package com.zaltatro.framework.musicfees.check;

/** The pay block check on an audio type, as the fee flow of program audio reads it. */
public class PayBlockChecker {

    public static boolean isTargetAudioType(int audioType) {
        return com.zaltatro.framework.musicfees.payblock.PayBlockChecker.isProgram(audioType);
    }

    /** The fee state the play trace records: 1 a song of a paid fee type, else 0. */
    public static int check(com.zaltatro.framework.service.entity.KGMusicWrapper wrapper) {
        return wrapper != null && wrapper.isPaidSong() ? 1 : 0;
    }

    /** A long audio (book or programme, sold with a trial part) by the trial bits of the song's fee flags. */
    public static boolean isLongAudio(com.zaltatro.framework.service.entity.KGMusicWrapper wrapper) {
        return wrapper != null && wrapper.getKGMusic() != null
                && com.zaltatro.common.fees.FeeFlags.hasTrialFlag(wrapper.getKGMusic().getFeeFlags());
    }

    /** A song free for a limited time (limit free type 1) whose free time has not yet ended (seconds). */
    public static boolean isLimitFree(com.zaltatro.framework.service.entity.KGMusicWrapper wrapper) {
        com.zaltatro.android.common.entity.KGSong song = wrapper == null ? null : wrapper.getKGSong();
        return song != null && song.getLimitFreeType() == 1
                && song.getLimitFreeEndTime() > System.currentTimeMillis() / 1000;
    }

    /** A song sold behind a pay block (its pay block type is the block's). */
    public static boolean isBlocked(com.zaltatro.android.common.entity.KGSong song) {
        return song != null && com.zaltatro.framework.musicfees.payblock.PayBlockChecker.isPayBlockType(song.getPayBlockType());
    }
}
