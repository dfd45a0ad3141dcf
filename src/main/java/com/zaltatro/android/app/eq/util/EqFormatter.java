/*
 * Joins an int array of gains into comma-separated text; both public methods give the same join.
 */
package com.zaltatro.android.app.eq.util;

/**
 * Writes equaliser gains as the comma-joined text that a shared song carries, e.g. "0,300,-200".
 */
public class EqFormatter {
    public static String formatEq(int[] gains) {
        return join(gains);
    }

    public static String formatCarEq(int[] gains) {
        return join(gains);
    }

    private static String join(int[] gains) {
        // A null array gives empty text, and so does an empty array, because the loop never runs.
        if (gains == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < gains.length; index++) {
            if (index > 0) {
                builder.append(",");
            }
            builder.append(gains[index]);
        }
        return builder.toString();
    }
}
