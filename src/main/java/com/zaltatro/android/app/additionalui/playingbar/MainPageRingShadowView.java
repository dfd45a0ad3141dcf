/*
 * Fades an inflated shadow layout in and out. show animates alpha from 0 to 0.7 over 800ms and
 * sets VISIBLE when the animation starts. hide animates from 0.7 to 0 over 320ms and sets GONE
 * when it ends. Each method cancels the other's running animator, and visibleState makes repeated
 * calls no-ops.
 */
package com.zaltatro.android.app.additionalui.playingbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zaltatro.android.child.R;
import com.zaltatro.common.base.interpolator.EaseInterpolator;

public class MainPageRingShadowView extends RelativeLayout {

    // 1代表不可见 0代表可见
    private int visibleState = 1;

    /**
     * Both animators are created on the first show or hide and then reused.
     */
    private ObjectAnimator showAnimator, hideAnimator;

    public MainPageRingShadowView(Context context) {
        this(context, null);
    }

    public MainPageRingShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPageRingShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.b6i, this);

        // Starts hidden, which matches the initial visibleState of 1.
        setVisibility(GONE);
    }

    public void show() {
        if (visibleState == 0) {
            return;
        }
        // The state changes before the fade starts, so repeated calls during the fade return
        // early.
        visibleState = 0;
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 0.7f);
            showAnimator.setDuration(800);
            showAnimator.setInterpolator(new EaseInterpolator());
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // VISIBLE is set at the start so the fade from 0 can be seen; a GONE view
                    // draws nothing.
                    setVisibility(VISIBLE);
                }
            });
        }

        // Cancel comes before start because cancelling also runs the hide listener's
        // onAnimationEnd, which sets GONE; the show start listener then sets VISIBLE again, so the
        // view ends up visible.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (!showAnimator.isRunning()) {
            showAnimator.start();
        }
    }

    public void hide() {
        if (visibleState == 1) {
            return;
        }
        visibleState = 1;
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.7f, 0f);
            hideAnimator.setDuration(320);
            hideAnimator.setInterpolator(new EaseInterpolator());
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Set GONE only once the fade finishes, so the view stays visible while fading
                    // and then takes no space in the layout.
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
        }

        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (!hideAnimator.isRunning()) {
            hideAnimator.start();
        }
    }

}
