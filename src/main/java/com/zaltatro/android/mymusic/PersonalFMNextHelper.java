package com.zaltatro.android.mymusic;

import com.zaltatro.android.mymusic.personalfm.PersonalFmCache;

/**
 * What the personal FM does before the user skips to its next song: the songs fetched ahead for the skipped one
 * are dropped, so that the next comes from a fresh request.
 */
public class PersonalFMNextHelper {

    public static void beforeNext() {
        PersonalFmCache.getInstance().clear();
    }
}
