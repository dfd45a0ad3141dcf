package com.zaltatro.framework.database;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/** The songs' share records: a record's state (2: shared from the lyric panel), kept by its id. */
public class ShareRecordDao {
    private static final String PREFS = "share_record";

    public static void update(int state, long recordId) {
        KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(String.valueOf(recordId), state).apply();
    }

    public static int getState(long recordId) {
        return KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(String.valueOf(recordId), 0);
    }
}
