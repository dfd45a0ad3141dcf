package com.zaltatro.android.app.player.shortvideo.util;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;

/** The id a short video is known by across the player's caches. */
public class SvVideoIdUtil {

    /** The video's id, or null for no video. */
    public static String getVideoId(SvVideoInfoEntity.DataBean bean) {
        return bean == null ? null : bean.video_id;
    }
}
