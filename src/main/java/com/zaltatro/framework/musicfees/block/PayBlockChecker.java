package com.zaltatro.framework.musicfees.block;

/** Whether a song's pay_block_tpl puts it behind a pay block. */
public class PayBlockChecker {

    /** The pay block type of a song by the pay info of its fee query: 2 behind a pay block, else 0. */
    public static int getPayBlock(com.zaltatro.common.fees.query.entity.FeeResourceInfo info) {
        return info != null && com.zaltatro.framework.musicfees.feecheck.PayBlockChecker.isBlocked(info.getTransParam())
                ? com.zaltatro.framework.musicfees.payblock.PayBlockChecker.PAY_BLOCK_TYPE : 0;
    }

    public static boolean isBlocked(int payBlockType) {
        return com.zaltatro.framework.musicfees.payblock.PayBlockChecker.isPayBlockType(payBlockType);
    }

    public static boolean isPayBlockTpl(int payBlockTpl) {
        return com.zaltatro.framework.musicfees.payblock.PayBlockChecker.isPayBlocked(payBlockTpl);
    }

    /** Whether the song's fee info (its pay JSON, or the template number alone) names a pay block. */
    public static boolean isPayBlocked(String feeInfo) {
        return com.zaltatro.framework.musicfees.feecheck.PayBlockChecker.isBlocked(feeInfo);
    }

    /** A song sold behind a pay block (its pay block type is the block's). */
    public static boolean isPayBlock(com.zaltatro.android.common.entity.KGSong song) {
        return song != null && com.zaltatro.framework.musicfees.payblock.PayBlockChecker.isPayBlockType(song.getPayBlockType());
    }
}
