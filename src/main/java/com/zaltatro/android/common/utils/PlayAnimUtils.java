package com.zaltatro.android.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * The feedback when songs are sent to the player: the tapped row (or button) pulses once, and
 * the caller's action runs when the pulse ends, or at once when there is no view to animate.
 */
public class PlayAnimUtils {

    static final long DURATION = 300L;

    public interface AnimListener {
        void onAnimEnd();
    }

    public interface AnimCallback extends AnimListener {
    }

    /** A song of the list starts playing. */
    public static void startPlayAnim(Context context, View view, AnimListener listener) {
        pulse(view, listener);
    }

    public static void playItemAnim(Context context, View view, AnimListener listener) {
        pulse(view, listener);
    }

    /** A song is queued to play next. */
    public static void enqueueAnim(Context context, View view, AnimListener listener) {
        pulse(view, listener);
    }

    /** The whole list starts playing. */
    public static void playAllAnim(Context context, View view, AnimListener listener) {
        pulse(view, listener);
    }

    private static void pulse(View view, final AnimListener listener) {
        if (view == null || view.getWindowToken() == null) {
            if (listener != null) {
                listener.onAnimEnd();
            }
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.06f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.06f, 1f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimEnd();
                }
            }
        });
        set.start();
    }
}
