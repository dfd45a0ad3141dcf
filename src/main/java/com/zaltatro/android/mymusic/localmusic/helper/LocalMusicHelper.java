package com.zaltatro.android.mymusic.localmusic.helper;

import android.content.Context;

/** The local music part's link to the main screen; released when it ends. */
public class LocalMusicHelper {

    private Context context;

    public LocalMusicHelper(Context context) {
        this.context = context;
    }

    public void release() {
        context = null;
    }
}
