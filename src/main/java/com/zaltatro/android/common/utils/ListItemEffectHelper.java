package com.zaltatro.android.common.utils;

import android.app.Activity;
import android.view.View;

/**
 * The short effect a tapped song row plays before its action runs: the row dips (a play) or slides
 * a little right (queued to play next), then springs back and the action runs.
 */
public class ListItemEffectHelper {
    static final long EFFECT_MS = 150;

    public interface OnEffectEndListener {
        void onEffectEnd();
    }

    public static void playClickEffect(Activity activity, final View view, final OnEffectEndListener listener) {
        if (view == null) {
            listener.onEffectEnd();
            return;
        }
        view.animate().scaleX(0.96f).scaleY(0.96f).setDuration(EFFECT_MS / 2).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(EFFECT_MS / 2).withEndAction(end(listener));
            }
        });
    }

    public static void playQueueEffect(Activity activity, final View view, final OnEffectEndListener listener) {
        if (view == null) {
            listener.onEffectEnd();
            return;
        }
        final float shift = view.getWidth() / 20f;
        view.animate().translationX(shift).setDuration(EFFECT_MS / 2).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().translationX(0f).setDuration(EFFECT_MS / 2).withEndAction(end(listener));
            }
        });
    }

    private static Runnable end(final OnEffectEndListener listener) {
        return new Runnable() {
            @Override
            public void run() {
                listener.onEffectEnd();
            }
        };
    }
}
