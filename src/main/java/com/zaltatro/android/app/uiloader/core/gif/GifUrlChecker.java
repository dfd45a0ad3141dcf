package com.zaltatro.android.app.uiloader.core.gif;

import com.zaltatro.android.userCenter.utils.ImageUrlUtils;

/** Whether a picture's address names a GIF, which loads as an animation (ImageUrlUtils.isAnimatedImage). */
public class GifUrlChecker {

    public static boolean isGifUrl(String url) {
        return ImageUrlUtils.isAnimatedImage(url);
    }
}
