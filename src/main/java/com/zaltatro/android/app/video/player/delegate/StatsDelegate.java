package com.zaltatro.android.app.video.player.delegate;

import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.entity.OpusInfo;

/**
 * The player overlay's like ("fb") icon, its animation and its count: the like delegate under the
 * name the overlay's version gives it, bound through bindOpusInfo.
 */
public class StatsDelegate extends LikeDelegate {

    public StatsDelegate(ImageView fbIconView, ImageView fbCountIconView, TextView fbCountView) {
        super(fbIconView, fbCountIconView, fbCountView);
    }

    public void bindOpusInfo(OpusInfo opusInfo) {
        setOpusInfo(opusInfo);
    }
}
