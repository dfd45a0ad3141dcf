package com.zaltatro.android.common.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The short press feedback of a row's play and add buttons: the button shrinks and springs back,
 * and the action runs once that has ended.
 */
public class ViewAnimUtils {

    /** Told when the button's animation has ended. */
    public interface Callback {
        void onAnimationEnd();
    }

    public static void startAddAnimation(Context context, View view, Callback callback) {
        start(view, 0.7F, callback);
    }

    /** With animate false the callback runs at once, without the press feedback (the view is a closing menu's row). */
    public static void startAddAnimation(Context context, View view, Callback callback, boolean animate) {
        if (animate) {
            startAddAnimation(context, view, callback);
        } else if (callback != null) {
            callback.onAnimationEnd();
        }
    }

    public static void startPlayAnimation(Context context, View view, Callback callback) {
        start(view, 0.8F, callback);
    }

    public static void startResumeAnimation(Context context, View view, Callback callback) {
        start(view, 0.8F, callback);
    }

    private static void start(View view, float scale, final Callback callback) {
        ScaleAnimation animation = new ScaleAnimation(1F, scale, 1F, scale,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
