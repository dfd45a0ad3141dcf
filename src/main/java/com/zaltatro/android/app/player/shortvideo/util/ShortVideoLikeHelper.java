/*
 * Reads and writes a short video's like and dislike flags and counts through the one shared
 * VideoInteractionCache instance, so every caller sees the same state for a video. The readers
 * answer for null data themselves without reaching the cache. The setters pass the data to the
 * cache as given.
 */
package com.zaltatro.android.app.player.shortvideo.util;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.android.app.player.shortvideo.playback.VideoInteractionCache;

/**
 * A short video's like and dislike (tread) state and counts (flag 1: set), as VideoInteractionCache
 * keeps them for the video.
 */
public class ShortVideoLikeHelper {

    private static VideoInteractionCache cache() {
        return VideoInteractionCache.getInstance();
    }

    /**
     * Only flag 1 counts as liked. A flag of 0, or any other value, reads as not liked.
     */
    public static boolean isLiked(SvVideoInfoEntity.DataBean data) {
        return data != null && cache().getIsLikes(data) == 1;
    }

    public static boolean isDisliked(SvVideoInfoEntity.DataBean data) {
        return data != null && cache().getIsTread(data) == 1;
    }

    public static int getLikeFlag(SvVideoInfoEntity.DataBean data) {
        return data == null ? 0 : cache().getIsLikes(data);
    }

    /**
     * There is no null check here: the data and status go to the cache unchanged.
     */
    public static void setLikeStatus(SvVideoInfoEntity.DataBean data, int status) {
        cache().setIsLikes(data, status);
    }

    public static void setDislikeStatus(SvVideoInfoEntity.DataBean data, int status) {
        cache().setIsTread(data, status);
    }

    public static String getLikeCount(SvVideoInfoEntity.DataBean data) {
        return data == null ? null : cache().getLikes(data);
    }

    public static String getDislikeCount(SvVideoInfoEntity.DataBean data) {
        return data == null ? null : cache().getTreads(data);
    }

    public static void setLikeCount(SvVideoInfoEntity.DataBean data, String count) {
        cache().setLikes(data, count);
    }

    public static void setDislikeCount(SvVideoInfoEntity.DataBean data, String count) {
        cache().setTreads(data, count);
    }
}
