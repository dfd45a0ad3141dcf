package com.zaltatro.android.netmusic.discovery.flow.zone.util;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DisplayUtils;

/** The flow's cover sizes: a cover is coverHeight high; calcWidth keeps a picture's proportions at a height. */
public class ZoneImageSizes {

    public static final int coverHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), 180);
    public static final int coverWidth = DisplayUtils.dip2px(KGCommonApplication.getContext(), 320);

    public static int calcWidth(int width, int height, int targetHeight) {
        if (width <= 0 || height <= 0) {
            return coverWidth;
        }
        return (int) ((long) width * targetHeight / height);
    }
}
