package com.zaltatro.common.utils;

import android.widget.ImageView;

public class ImageLoader {
    public static void loadImage(ImageView p0, String p1, int p2) {
    }
}
