/*
 * Fades the view's alpha from 0 to 1 over the effect's fade-in time, then posts the end runnable
 * after its hold time. A new effect or release() cancels both the fade and the pending runnable.
 */
package com.zaltatro.android.app.lyrics_video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zaltatro.android.app.lyrics_video.effect.TextEffect;

/** A text that shows through its effect (a fade-in, then a hold); at the effect's end the end runnable runs. */
public class AmazingTextView extends TextView {
    private TextEffect effect;
    private Runnable endRunnable;
    private ObjectAnimator animator;

    public AmazingTextView(Context context) {
        super(context);
    }

    public AmazingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextEffect(TextEffect effect) {
        this.effect = effect;
        startEffect();
    }

    public void setEndRunnable(Runnable endRunnable) {
        this.endRunnable = endRunnable;
    }

    public void startEffect() {
        if (effect == null) {
            return;
        }
        // Cancels the previous fade and any pending end runnable, so that two effects never
        // overlap.
        release();
        animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        animator.setDuration(effect.fadeInMillis);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // release() clears the field before cancelling, so a cancelled fade fails this
                // check and posts nothing. The runnable and the hold time are read only here, at
                // the fade's end, so setEndRunnable may still be called after setTextEffect.
                if (animator == animation && endRunnable != null) {
                    postDelayed(endRunnable, effect.holdMillis);
                }
            }
        });
        animator.start();
    }

    public void release() {
        if (animator != null) {
            ObjectAnimator running = animator;
            animator = null;
            running.cancel();
        }
        if (endRunnable != null) {
            removeCallbacks(endRunnable);
        }
    }
}
