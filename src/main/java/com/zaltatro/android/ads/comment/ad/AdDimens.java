package com.zaltatro.android.ads.comment.ad;

/**
 * The fixed size, in pixels, of an ad image in the comment list (16:9).
 */
public class AdDimens {

    public static final int width = 320;
    public static final int height = 180;
}
