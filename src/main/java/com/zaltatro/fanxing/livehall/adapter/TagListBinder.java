package com.zaltatro.fanxing.livehall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zaltatro.fanxing.allinone.watch.category.entity.FAMusicTagEntity;

import java.util.List;

/** A room card's tag labels take the corner where the red-packet and PK marks sit: with tags, the marks step aside. */
public class TagListBinder {

    public static void bindTags(ImageView redPacketIcon, ImageView pkIcon, List<FAMusicTagEntity> tags) {
        if (tags == null || tags.isEmpty()) {
            return;
        }
        redPacketIcon.setVisibility(View.GONE);
        pkIcon.setVisibility(View.GONE);
    }

    /** The live home's name for bindTags. */
    public static void bindTagIcons(ImageView redPacketIcon, ImageView pkIcon, List<FAMusicTagEntity> tags) {
        bindTags(redPacketIcon, pkIcon, tags);
    }
}
