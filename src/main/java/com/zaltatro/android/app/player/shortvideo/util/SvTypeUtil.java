package com.zaltatro.android.app.player.shortvideo.util;

import com.zaltatro.android.app.player.shortvideo.utils.VideoTypeUtil;

/**
 * The short-video kinds as the player page's short-video mode asks for them, on {@link VideoTypeUtil}'s types:
 * an MV and an ad are played whole, not cut at a slice's end.
 */
public class SvTypeUtil {

    public static boolean isMv(int type) {
        return VideoTypeUtil.isMvType(type);
    }

    public static boolean isAd(int type) {
        return VideoTypeUtil.isAd(type);
    }

    public static boolean needPlayAll(int type) {
        return isMv(type) || isAd(type);
    }
}
