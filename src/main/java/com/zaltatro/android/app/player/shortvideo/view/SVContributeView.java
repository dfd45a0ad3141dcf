package com.zaltatro.android.app.player.shortvideo.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zaltatro.android.app.player.shortvideo.settings.ShortVideoSettings;

/**
 * The short-video panel's contribute entry: it shows at once, or, the first time, slides in from
 * the side (which the settings then record).
 */
public class SVContributeView extends FrameLayout {
    private ObjectAnimator animator;

    public SVContributeView(Context context) {
        super(context);
    }

    public SVContributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithoutAnim() {
        setTranslationX(0f);
        setAlpha(1f);
    }

    public void playShowAnim() {
        release();
        animator = ObjectAnimator.ofFloat(this, "translationX", getWidth() > 0 ? getWidth() : 200f, 0f);
        animator.setDuration(500);
        animator.start();
        ShortVideoSettings.getInstance().markShowAnim();
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
