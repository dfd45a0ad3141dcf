package com.zaltatro.framework.setting.store;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/** The playback settings: the local id of the list now playing, as AppSettings stores it. */
public class PlaySettings {
    private static final String STORE = "setting";
    /** AppSettings' key for the current play list. */
    private static final String CURRENT_PLAY_LIST = "current_play_list";

    private static volatile PlaySettings instance;

    public static PlaySettings getInstance() {
        if (instance == null) {
            synchronized (PlaySettings.class) {
                if (instance == null) {
                    instance = new PlaySettings();
                }
            }
        }
        return instance;
    }

    public long getPlayingListId() {
        return KGCommonApplication.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE)
                .getLong(CURRENT_PLAY_LIST, 0L);
    }
}
