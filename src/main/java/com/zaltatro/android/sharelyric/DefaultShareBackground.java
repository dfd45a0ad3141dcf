package com.zaltatro.android.sharelyric;

import android.graphics.Bitmap;
import android.graphics.Color;

/** A plain dark background for a lyric card that has no picture. */
public class DefaultShareBackground {

    public static Bitmap create() {
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#1E1D24"));
        return bitmap;
    }
}
