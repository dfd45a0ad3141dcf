package com.zaltatro.framework.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Times the plays of the lists (not the user's own) for the "meet by accident" recommendation:
 * the list last played, and per list and day how many of its songs played long enough to count.
 */
public class PlayTimeRecorder {

    /** The list whose song played last; -1 when the last play was not from such a list. */
    public static volatile long lastListId = -1;

    public static void recordPlay(long listId, long time, long dayStart, boolean counted) {
        lastListId = listId;
        SharedPreferences prefs = KGCommonApplication.getContext().getSharedPreferences("list_play_time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit().putLong("last_" + listId, time);
        if (counted) {
            String key = "count_" + listId + "_" + dayStart;
            editor.putInt(key, prefs.getInt(key, 0) + 1);
        }
        editor.apply();
    }
}
