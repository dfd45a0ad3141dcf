package com.zaltatro.android.common.utils;

import android.content.Context;
import android.view.View;

/**
 * A song row's short animations: a tap's press (the row dips and comes back) and the play-next
 * nudge (the row slides right and back); the listener runs when each ends.
 */
public class ListAnimationUtil {

    private static final long DURATION = 150L;

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public static void playClickAnimation(Context context, View view, final OnAnimationEndListener listener) {
        animate(view, 0.97f, 0f, listener);
    }

    /** The press of a play-all button: the same as a row's click. */
    public static void playAllAnimation(Context context, View view, final OnAnimationEndListener listener) {
        playClickAnimation(context, view, listener);
    }

    public static void playNextAnimation(Context context, View view, final OnAnimationEndListener listener) {
        animate(view, 1f, view == null ? 0f : view.getWidth() / 10f, listener);
    }

    private static void animate(final View view, float scale, float shift, final OnAnimationEndListener listener) {
        if (view == null) {
            if (listener != null) {
                listener.onAnimationEnd();
            }
            return;
        }
        view.animate().scaleX(scale).scaleY(scale).translationX(shift).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).translationX(0f).setDuration(DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                }).start();
            }
        }).start();
    }
}
