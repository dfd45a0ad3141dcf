package com.zaltatro.android.common.stat;

import android.text.TextUtils;

/** The "sk" field of a play trace: the song's device hash and emotion hash, joined by "_"; empty for none. */
public class SkUtil {

    public static String build(String didHash, String emoHash) {
        if (TextUtils.isEmpty(didHash) && TextUtils.isEmpty(emoHash)) {
            return "";
        }
        return (didHash == null ? "" : didHash) + "_" + (emoHash == null ? "" : emoHash);
    }
}
