package com.zaltatro.android.app.lyrics_video;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

/** Whether the music album (lyric video) can be made: on this device (its encoder needs Android 5.0), and for a song (one with a hash). */
public class LyricsVideoSupport {

    public static boolean isAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isSongSupported(String hash, long audioId) {
        return !TextUtils.isEmpty(hash);
    }
}
