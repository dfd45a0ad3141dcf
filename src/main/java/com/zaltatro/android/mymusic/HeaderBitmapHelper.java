package com.zaltatro.android.mymusic;

import android.content.Context;
import android.graphics.Bitmap;

import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadView;
import com.zaltatro.android.netmusic.bills.special.superior.util.SpecialBitmapUtil;

/** Cuts a list page's header from its cover: the cover, the blurred bar below the title and the title strip. */
public class HeaderBitmapHelper {

    /**
     * The blur (kept from an earlier build, else made from the cover; with rebuild made again) stands for the
     * header, headerOffset pixels high: its top titleBarHeight pixels are the title strip, the rest the bar.
     */
    public static SpecialHeadView.BlurResult createHeaderBitmaps(Context context, int screenWidth, int screenHeight,
            int headerOffset, int titleBarHeight, int displayWidth, Bitmap coverBitmap, Bitmap blurBitmap,
            boolean rebuild) {
        SpecialHeadView.BlurResult result = new SpecialHeadView.BlurResult();
        result.coverBitmap = coverBitmap;
        Bitmap blur = rebuild || !usable(blurBitmap) ? SpecialBitmapUtil.createBlurCover(coverBitmap) : blurBitmap;
        if (!usable(blur) || headerOffset <= 0) {
            return result;
        }
        result.titleBitmap = strip(blur, 0, titleBarHeight, headerOffset);
        result.barBitmap = strip(blur, titleBarHeight, headerOffset - titleBarHeight, headerOffset);
        return result;
    }

    static boolean usable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    /** The rows top..top+height of a picture that stands for span rows on screen; null when that is empty. */
    static Bitmap strip(Bitmap source, int top, int height, int span) {
        int y = Math.max(0, Math.min(source.getHeight() - 1, top * source.getHeight() / span));
        int h = Math.min(source.getHeight() - y, height * source.getHeight() / span);
        return h <= 0 ? null : Bitmap.createBitmap(source, 0, y, source.getWidth(), h);
    }
}
