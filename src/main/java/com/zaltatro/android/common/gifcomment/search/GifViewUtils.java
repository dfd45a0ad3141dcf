/*
 * Stops and clears what a reused comment picture view still shows, then has Glide decode a url as
 * an animated gif into it. A null view, or a null context for loading, makes either call do
 * nothing.
 */
package com.zaltatro.android.common.gifcomment.search;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

/** Loads a comment's animated picture into its view, and clears what a reused view still plays. */
public class GifViewUtils {

    public static void resetGif(GifCommenRoundImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        // Emptying the view keeps the old picture from showing while the new url loads.
        view.setImageDrawable(null);
    }

    public static void loadGif(Context context, GifCommenRoundImageView view, String url) {
        if (context == null || view == null) {
            return;
        }
        Glide.with(context).load(url).asGif().into(view);
    }
}
