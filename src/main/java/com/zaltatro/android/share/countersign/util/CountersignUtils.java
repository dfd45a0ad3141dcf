package com.zaltatro.android.share.countersign.util;

import android.content.Context;
import android.text.TextUtils;

/** A countersign code's row texts and picture. */
public class CountersignUtils {

    /** The picture's address in the size a row shows (150). */
    public static String getImageUrl(String url) {
        return url == null ? null : url.replace("{size}", "150");
    }

    /** A shared list's title: its name, else its creator's shared songs (type 5: the played queue). */
    public static String buildListTitle(Context context, String name, String creatorName, int type) {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        String creator = TextUtils.isEmpty(creatorName) ? "" : creatorName + "的";
        return creator + (type == 5 ? "播放队列" : "歌曲");
    }
}
