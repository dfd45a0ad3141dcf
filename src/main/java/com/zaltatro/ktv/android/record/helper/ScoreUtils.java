package com.zaltatro.ktv.android.record.helper;

import com.zaltatro.android.child.R;

/**
 * A sung opus's score: the score as the servers send it (a number, "87.5") read into its value and
 * grade (SSS 95 and up, SS 90, S 80, A 70, B 60, C below), and the icon of that grade.
 */
public class ScoreUtils {
    private static final String[] GRADES = {"SSS", "SS", "S", "A", "B", "C"};
    private static final int[] BOUNDS = {95, 90, 80, 70, 60, 0};

    /** Returns {score}; gradeOut[0] gets the grade, or null when the score is no number. */
    public static float[] parseScore(String score, String[] gradeOut) {
        float value;
        try {
            value = Float.parseFloat(score.trim());
        } catch (RuntimeException e) {
            gradeOut[0] = null;
            return new float[]{0f};
        }
        gradeOut[0] = GRADES[GRADES.length - 1];
        for (int i = 0; i < BOUNDS.length; i++) {
            if (value >= BOUNDS[i]) {
                gradeOut[0] = GRADES[i];
                break;
            }
        }
        return new float[]{value};
    }

    public static int getScoreIcon(float score, String grade) {
        if ("SSS".equals(grade) || "SS".equals(grade)) {
            return R.drawable.ktv_score_ss;
        } else if ("S".equals(grade) || "A".equals(grade)) {
            return R.drawable.ktv_score_a;
        }
        return R.drawable.ktv_score_b;
    }
}
