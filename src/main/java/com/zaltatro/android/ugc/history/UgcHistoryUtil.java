package com.zaltatro.android.ugc.history;

import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusic;

/** The songs users uploaded (UGC): they carry their upload's source. */
public class UgcHistoryUtil {

    public static boolean isUgcSong(KGMusic music) {
        return music != null && !TextUtils.isEmpty(music.getUgcSource());
    }
}
