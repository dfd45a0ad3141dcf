package com.zaltatro.android.app.video.player.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.fanxing.core.common.utils.CountFormatUtil;
import com.zaltatro.fanxing.entity.OpusInfo;

/**
 * Shows the bound opus's play count (its views) beside its icons; the likes have LikeDelegate.
 */
public class StatsDelegate extends DelegateBase {

    private final ImageView iconView;
    private final ImageView countIconView;
    private final TextView countView;

    public StatsDelegate(ImageView iconView, ImageView countIconView, TextView countView) {
        this.iconView = iconView;
        this.countIconView = countIconView;
        this.countView = countView;
    }

    @Override
    public void bindOpusInfo(OpusInfo opusInfo) {
        super.bindOpusInfo(opusInfo);
        int visibility = opusInfo == null ? View.GONE : View.VISIBLE;
        iconView.setVisibility(visibility);
        countIconView.setVisibility(visibility);
        countView.setVisibility(visibility);
        if (opusInfo != null) {
            countView.setText(CountFormatUtil.formatPlayCount(opusInfo.views));
        }
    }
}
