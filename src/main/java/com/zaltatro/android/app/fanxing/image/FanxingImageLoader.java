package com.zaltatro.android.app.fanxing.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;

/** Loads the live pages' pictures, the placeholder showing until they come (the cards' corner radius, dp, is not drawn here). */
public class FanxingImageLoader {

    /** The live list's name for load. */
    public static void loadImage(Context context, int cornerRadiusDp, String url, ImageView target) {
        load(context, cornerRadiusDp, url, target);
    }

    public static void load(Context context, int cornerRadiusDp, String url, ImageView target) {
        Glide.with(context).load(url).placeholder(R.drawable.bjo).into(target);
    }
}
