package com.zaltatro.framework.musicfees.block;

/** Whether a song's pay_block_tpl puts it behind a pay block. */
public class PayBlockChecker {

    public static boolean isPayBlockTpl(int payBlockTpl) {
        return com.zaltatro.framework.musicfees.payblock.PayBlockChecker.isPayBlocked(payBlockTpl);
    }
}
