package com.zaltatro.android.child.ktv;

/**
 * The grade of a sung work's score (SSS down to D, the letters of RankTextUtils) and the share of
 * children it beats, in the same ten-point bands as the reading texts (ReciteTexts).
 */
public class KtvScoreHelper {

    public static String getScoreLevel(int score) {
        if (score >= 95) {
            return "SSS";
        } else if (score >= 90) {
            return "SS";
        } else if (score >= 80) {
            return "S";
        } else if (score >= 70) {
            return "A";
        } else if (score >= 60) {
            return "B";
        } else if (score >= 50) {
            return "C";
        }
        return "D";
    }

    public static String getBeatRate(int score) {
        if (score < 60) {
            return "50%";
        } else if (score < 70) {
            return "60%";
        } else if (score < 80) {
            return "70%";
        } else if (score < 90) {
            return "80%";
        }
        return "90%";
    }
}
