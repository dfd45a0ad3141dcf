package com.zaltatro.framework.musicfees.feecheck;

/** Whether a song's pay block type puts it behind a pay block (it can't be downloaded). */
public class PayBlockChecker {
    public static boolean isBlocked(int payBlockType) {
        return com.zaltatro.framework.musicfees.payblock.PayBlockChecker.isPayBlockType(payBlockType);
    }
}
