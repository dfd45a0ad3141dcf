/*
 * Calls to setVisibility only start or stop a looping animation that stretches the view sideways
 * from zero width to full width around its centre; the view starts out hidden.
 */
package com.zaltatro.android.app.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 加载的view
 */
public class LineLoadingView extends View {
    private ScaleAnimation loadingAnimation;

    public LineLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls super directly because the overridden setVisibility only starts or stops the
        // animation.
        super.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // Built once on the first VISIBLE call and reused afterwards.
            if (loadingAnimation == null) {
                // X scales from 0 to 1 with Y fixed at 1, pivoting at the centre, so a 200px view
                // is 100px wide and centred halfway through a sweep.
                loadingAnimation = new ScaleAnimation(0, 1f, 1,
                        1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                loadingAnimation.setRepeatCount(Animation.INFINITE);
                loadingAnimation.setRepeatMode(Animation.RESTART);
                // Each 600 ms sweep restarts from zero width.
                loadingAnimation.setDuration(600);
            }
            startAnimation(loadingAnimation);
        } else {
            // INVISIBLE, GONE or any other non-VISIBLE value stops the animation.
            clearAnimation();
        }
    }
}
