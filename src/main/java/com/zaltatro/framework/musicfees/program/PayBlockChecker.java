package com.zaltatro.framework.musicfees.program;

/** Whether a download's audio type is program audio. */
public class PayBlockChecker {

    public static boolean isProgram(int audioType) {
        return com.zaltatro.framework.musicfees.payblock.PayBlockChecker.isProgram(audioType);
    }
}
