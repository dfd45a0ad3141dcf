package com.zaltatro.android.app.player.shortvideo.util;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.svplayer.VideoCacheEntry;
import com.zaltatro.svplayer.api.MediaDownload;

/** The short videos' download cache is set up before a video is looked up in it: the app's context and the user. */
public class ShortVideoInitializer {

    public static void init() {
        if (VideoCacheEntry.sAppContext == null) {
            VideoCacheEntry.sAppContext = KGCommonApplication.getContext();
        }
        long userId = EnvironmentHelper.getUserId();
        if (userId > 0) {
            MediaDownload.setUserId(String.valueOf(userId));
        }
    }
}
