/*
 * A static loadImage taking a view, a URL and a default resource, with an empty body.
 */
package com.zaltatro.common.utils;

import android.widget.ImageView;

public class ImageLoader {
    public static void loadImage(ImageView imageView, String url, int defaultResId) {
    }
}
