package com.zaltatro.android.mymusic;

import android.content.Context;
import android.graphics.Bitmap;

import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadView;
import com.zaltatro.common.base.Utils;

/**
 * Cuts a list page's head backgrounds from its cover: the blurred cover stretched to the screen's width,
 * the head part as tall as the cover area and the bar strip as tall as the collapsed header.
 */
public class HeadBitmapFactory {
    static final int BLUR_RADIUS = 20;

    /** Null without a cover. The blurred cover is reused when given, else made from the cover. */
    public static SpecialHeadView.HeadBitmaps create(Context context, int screenW, int screenH, int coverHeight,
            int minHeaderHeight, int statusBarHeight, Bitmap cover, Bitmap blurred, boolean keepSource) {
        if (cover == null && blurred == null) {
            return null;
        }
        SpecialHeadView.HeadBitmaps result = new SpecialHeadView.HeadBitmaps();
        result.blurBitmap = blurred != null ? blurred : Utils.blur(context, cover, BLUR_RADIUS);
        int width = Math.max(1, screenW);
        int headHeight = Math.max(1, Math.min(coverHeight, screenH));
        Bitmap stretched = Bitmap.createScaledBitmap(result.blurBitmap, width, headHeight, true);
        result.headBitmap = stretched;
        result.barBitmap = Bitmap.createBitmap(stretched, 0, 0, width, Math.max(1, Math.min(minHeaderHeight, headHeight)));
        result.statusBarBitmap = Bitmap.createBitmap(stretched, 0, 0, width, Math.max(1, Math.min(statusBarHeight, headHeight)));
        if (keepSource) {
            result.blurSource = cover;
        }
        return result;
    }
}
