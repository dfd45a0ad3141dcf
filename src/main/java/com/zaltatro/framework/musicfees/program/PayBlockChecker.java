package com.zaltatro.framework.musicfees.program;

/** Whether a download's audio type is program audio. */
public class PayBlockChecker {

    public static boolean isProgram(int audioType) {
        return com.zaltatro.framework.musicfees.payblock.PayBlockChecker.isProgram(audioType);
    }

    /** The tip's text: for a programme the word "song" reads "programme". */
    public static String formatText(String text, boolean isProgram) {
        if (text == null || !isProgram) {
            return text;
        }
        return text.replace("歌曲", "节目");
    }
}
