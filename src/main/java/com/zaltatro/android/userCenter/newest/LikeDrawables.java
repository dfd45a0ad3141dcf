package com.zaltatro.android.userCenter.newest;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The like icon's drawables, of one size: liked (filled red), unliked and default (grey), each a
 * round shape of {@code sizePx}.
 */
public class LikeDrawables {

    public final Drawable likedDrawable;
    public final Drawable unlikedDrawable;
    public final Drawable defaultDrawable;

    public LikeDrawables(Context context, int sizePx) {
        likedDrawable = circle(0xFFFF4A4A, sizePx);
        unlikedDrawable = circle(0xFFB0B0B0, sizePx);
        defaultDrawable = circle(0xFFB0B0B0, sizePx);
    }

    private static Drawable circle(int color, int sizePx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(sizePx, sizePx);
        drawable.setBounds(0, 0, sizePx, sizePx);
        return drawable;
    }
}
