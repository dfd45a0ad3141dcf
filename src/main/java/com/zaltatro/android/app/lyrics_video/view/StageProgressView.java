/*
 * Eases the bar with a ValueAnimator that writes through super.setProgress. The overridden
 * setProgress cancels that animator first, so any value set from outside, reset() included, stops
 * the easing.
 */
package com.zaltatro.android.app.lyrics_video.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The upload's progress bar (0..100): it may ease towards a value over a time while no real
 * progress comes; a real value stops the easing.
 */
public class StageProgressView extends ProgressBar {
    private ValueAnimator animator;

    public StageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void animateTo(int target, long durationMs) {
        cancelAnimation();
        // Starts from the current progress. At 40, animateTo(90, 5000) climbs to 90 over 5 s, and
        // a setProgress(55) midway stops it at 55.
        animator = ValueAnimator.ofInt(getProgress(), target);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // super skips the override, which would otherwise cancel this same animator.
                StageProgressView.super.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public synchronized void setProgress(int progress) {
        cancelAnimation();
        super.setProgress(progress);
    }

    public void reset() {
        setProgress(0);
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
