package com.zaltatro.framework.musicfees.block;

/** Whether a song's pay_block_tpl puts it behind a pay block. */
public class PayBlockChecker {

    public static boolean isPayBlockTpl(int payBlockTpl) {
        return com.zaltatro.framework.musicfees.payblock.PayBlockChecker.isPayBlocked(payBlockTpl);
    }

    /** Whether the song's fee info (its pay JSON, or the template number alone) names a pay block. */
    public static boolean isPayBlocked(String feeInfo) {
        return com.zaltatro.framework.musicfees.feecheck.PayBlockChecker.isBlocked(feeInfo);
    }
}
