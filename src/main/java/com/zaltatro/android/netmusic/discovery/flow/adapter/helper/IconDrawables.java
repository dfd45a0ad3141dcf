package com.zaltatro.android.netmusic.discovery.flow.adapter.helper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * The small icons beside a flow item's counts (comment, like, liked, share, shared), sized for a
 * text's compound drawable; updateSkin makes them again in the skin's colours.
 */
public class IconDrawables {

    public Drawable commentDrawable;
    public Drawable likeDrawable;
    public Drawable likedDrawable;
    public Drawable shareDrawable;
    public Drawable sharedDrawable;

    public IconDrawables() {
        updateSkin();
    }

    public void updateSkin() {
        commentDrawable = icon(Color.GRAY);
        likeDrawable = icon(Color.GRAY);
        likedDrawable = icon(Color.RED);
        shareDrawable = icon(Color.GRAY);
        sharedDrawable = icon(Color.BLUE);
    }

    private static Drawable icon(int color) {
        int size = DisplayUtils.dip2px(KGCommonApplication.getContext(), 14);
        Drawable drawable = new ColorDrawable(color);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
