package com.zaltatro.android.child.ktv;

/**
 * The grade of a sung work's score, a rank code as RankTextUtils reads it (1 SSS down to 6 C, any
 * other D), and the share of children it beats (90% for SSS and SS, down to 50% for C and D).
 */
public class KtvScoreHelper {

    public static String getScoreLevel(int score) {
        String[] levels = {"SSS", "SS", "S", "A", "B", "C"};
        return score >= 1 && score <= 6 ? levels[score - 1] : "D";
    }

    public static String getBeatRate(int score) {
        String[] rates = {"90%", "90%", "80%", "70%", "60%", "50%"};
        return score >= 1 && score <= 6 ? rates[score - 1] : "50%";
    }
}
