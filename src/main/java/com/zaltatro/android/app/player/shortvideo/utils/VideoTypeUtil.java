package com.zaltatro.android.app.player.shortvideo.utils;

/** The kinds of video a song's short-video rows hold: a short video (1), an MV (2) or an ad (3, as the slice ads give). */
public class VideoTypeUtil {

    public static final int TYPE_SHORT_VIDEO = 1;
    public static final int TYPE_MV = 2;
    public static final int TYPE_AD = 3;

    public static boolean isMvType(int type) {
        return type == TYPE_MV;
    }
}
