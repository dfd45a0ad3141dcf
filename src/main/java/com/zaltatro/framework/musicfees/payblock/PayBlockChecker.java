package com.zaltatro.framework.musicfees.payblock;

/**
 * Pay blocks: a song whose pay_block_tpl names a template (above 0) is sold behind a pay block,
 * and such songs carry pay block type 2; audio type 1 is program (long) audio.
 */
public class PayBlockChecker {
    public static final int PAY_BLOCK_TYPE = 2;
    public static final int AUDIO_TYPE_PROGRAM = 1;

    public static boolean isPayBlocked(int payBlockTpl) {
        return payBlockTpl > 0;
    }

    /** A fee answer whose song is sold behind a pay block. */
    public static boolean isPayBlocked(com.zaltatro.common.media.entity.fees.AlbumFeesEntity aie) {
        return aie != null && isPayBlockType(aie.getPayBlockType());
    }

    public static boolean isPayBlockType(int type) {
        return type == PAY_BLOCK_TYPE;
    }

    public static boolean isProgram(int audioType) {
        return audioType == AUDIO_TYPE_PROGRAM;
    }

    /** Long audio (a book or programme) is program audio. */
    public static boolean isLongAudio(int audioType) {
        return isProgram(audioType);
    }

    /** A fee answer of long audio: sold with a trial part (the trial bits of its fee flags). */
    public static boolean isLongAudio(com.zaltatro.common.media.entity.fees.AlbumFeesEntity aie) {
        return aie != null && com.zaltatro.common.fees.FeeFlags.hasTrialFlag(aie.getFeeFlags());
    }
}
