package com.zaltatro.android.userCenter.newest.anim;

import android.view.View;
import android.widget.ImageView;

/**
 * The like animation: the burst view over the icon shows and fades out while the icon pops up
 * and back; reset hides the burst and puts the icon back at its size.
 */
public class LikeAnimator {

    private static final long DURATION = 300L;

    private final ImageView burstView;
    private final ImageView iconView;

    public LikeAnimator(ImageView burstView, ImageView iconView) {
        this.burstView = burstView;
        this.iconView = iconView;
    }

    public void reset() {
        if (burstView != null) {
            burstView.animate().cancel();
            burstView.setAlpha(0f);
            burstView.setVisibility(View.GONE);
        }
        if (iconView != null) {
            iconView.animate().cancel();
            iconView.setScaleX(1f);
            iconView.setScaleY(1f);
        }
    }

    public void playLikeAnim() {
        reset();
        if (burstView != null) {
            burstView.setVisibility(View.VISIBLE);
            burstView.setAlpha(1f);
            burstView.animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    burstView.setVisibility(View.GONE);
                }
            }).start();
        }
        if (iconView != null) {
            iconView.setScaleX(1.4f);
            iconView.setScaleY(1.4f);
            iconView.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
        }
    }
}
