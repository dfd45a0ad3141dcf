package com.zaltatro.android.child.ktv;

/**
 * The score of a sung work as the ranking rows show it: the plain number, as the opus rows do.
 */
public class ScoreFormatter {

    public static String formatScore(int score) {
        return String.valueOf(score);
    }
}
