package com.zaltatro.android.mymusic.meetbyaccident;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/** The state that the "meet by accident" recommendation keeps per song hash (1: the user chose it). */
public class MeetByAccidentStore {

    private static final MeetByAccidentStore INSTANCE = new MeetByAccidentStore();

    public static MeetByAccidentStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("meet_by_accident", Context.MODE_PRIVATE);
    }

    /** The song's state, 0 when none; with remove the state is read once and forgotten. */
    public int getState(String hash, boolean remove) {
        if (hash == null) {
            return 0;
        }
        int state = prefs().getInt(hash, 0);
        if (remove) {
            prefs().edit().remove(hash).apply();
        }
        return state;
    }
}
