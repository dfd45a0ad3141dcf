package com.zaltatro.android.app.lyrics_video.util;

import android.content.res.Resources;

import com.zaltatro.common.app.KGCommonApplication;

/** The app's resources, for the lyric video's drawing threads. */
public class ResourceHelper {

    public static Resources getResources() {
        return KGCommonApplication.getContext().getResources();
    }
}
