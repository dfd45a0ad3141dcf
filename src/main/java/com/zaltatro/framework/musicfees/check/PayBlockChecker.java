package com.zaltatro.framework.musicfees.check;

/** The pay block check on an audio type, as the fee flow of program audio reads it. */
public class PayBlockChecker {

    public static boolean isTargetAudioType(int audioType) {
        return com.zaltatro.framework.musicfees.payblock.PayBlockChecker.isProgram(audioType);
    }
}
