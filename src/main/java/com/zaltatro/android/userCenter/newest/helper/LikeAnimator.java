package com.zaltatro.android.userCenter.newest.helper;

import android.view.View;
import android.widget.ImageView;

/**
 * The like area's animation on a user's head: start brings the like icon in, play pops the heart
 * when the user likes, release stops both.
 */
public class LikeAnimator {

    private static final long DURATION = 300L;

    private final View iconView;
    private final ImageView heartView;

    public LikeAnimator(View iconView, ImageView heartView) {
        this.iconView = iconView;
        this.heartView = heartView;
    }

    public void start() {
        if (iconView != null) {
            iconView.setAlpha(0f);
            iconView.animate().alpha(1f).setDuration(DURATION).start();
        }
    }

    public void play() {
        if (heartView != null) {
            heartView.animate().cancel();
            heartView.setScaleX(1.4f);
            heartView.setScaleY(1.4f);
            heartView.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
        }
    }

    public void release() {
        for (View view : new View[]{iconView, heartView}) {
            if (view != null) {
                view.animate().cancel();
                view.setAlpha(1f);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        }
    }
}
