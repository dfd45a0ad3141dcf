package com.zaltatro.android.netmusic.bills.special.superior.callback;

import android.graphics.Bitmap;

/** Told when a playlist header has its cover and its blurred cover. */
public interface HeadBitmapListener {
    void onCoverReady(Bitmap cover);

    void onBlurCoverReady(Bitmap blurCover);
}
