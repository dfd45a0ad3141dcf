package com.zaltatro.android.app.lyrics_video.util;

import android.content.res.Resources;

import com.zaltatro.common.app.KGCommonApplication;

/** The app's resources, for code that has no context at hand. */
public class ResourceUtil {

    public static Resources getResources() {
        return KGCommonApplication.getContext().getResources();
    }
}
