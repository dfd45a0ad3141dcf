package com.zaltatro.android.app.player.shortvideo.utils;

/**
 * The kinds of video a song's short-video rows hold: a short video (1), an MV (2), an ad (3, as the slice ads give),
 * a video the user has played before (4) and one that has gone offline (5).
 */
public class VideoTypeUtil {

    public static final int TYPE_SHORT_VIDEO = 1;
    public static final int TYPE_MV = 2;
    public static final int TYPE_AD = 3;
    public static final int TYPE_PLAYED = 4;
    public static final int TYPE_OFFLINE = 5;

    public static boolean isMvType(int type) {
        return type == TYPE_MV;
    }

    public static boolean isAd(int type) {
        return type == TYPE_AD;
    }

    public static boolean isPlayedType(int type) {
        return type == TYPE_PLAYED;
    }

    public static boolean isOfflineType(int type) {
        return type == TYPE_OFFLINE;
    }
}
