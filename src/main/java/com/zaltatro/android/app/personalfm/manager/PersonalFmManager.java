package com.zaltatro.android.app.personalfm.manager;

import android.content.Context;

import com.zaltatro.android.app.personalfm.middlepage.MiddlePageDataManager;

/** Follows the personal radio's song changes: each one moves the middle page on by a song. */
public class PersonalFmManager {

    private static final PersonalFmManager INSTANCE = new PersonalFmManager();

    private int songsHeard;

    public static PersonalFmManager getInstance() {
        return INSTANCE;
    }

    public void onSongChanged(Context context) {
        songsHeard++;
        MiddlePageDataManager.getInstance().refreshState();
    }
}
