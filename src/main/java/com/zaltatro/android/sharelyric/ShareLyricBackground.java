package com.zaltatro.android.sharelyric;

import android.graphics.Bitmap;

/** The lyric share page's background when the song has no singer picture. */
public class ShareLyricBackground {

    public static Bitmap getDefault() {
        return DefaultShareBackground.create();
    }
}
