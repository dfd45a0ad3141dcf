/*
 * Both icons share one pop: the view grows to 1.3 times its size in 150 ms, then shrinks back to
 * normal in another 150 ms.
 */
package com.zaltatro.android.app.player.comment.utils;

import android.view.View;

/**
 * The short pop a comment's like or oppose icon gives when it is pressed on.
 */
public class CommentViewUtil {
    private static final float POP_SCALE = 1.3f;
    private static final long POP_DURATION = 150L;

    public static void animateLike(View iconView) {
        pop(iconView);
    }

    public static void animateOppose(View iconView) {
        pop(iconView);
    }

    private static void pop(final View view) {
        if (view == null) {
            return;
        }
        // Cancelling first keeps a quick second tap from stacking on a running pop; the new pop
        // starts from the current scale.
        view.animate().cancel();
        view.animate().scaleX(POP_SCALE).scaleY(POP_SCALE).setDuration(POP_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(POP_DURATION);
            }
        });
    }
}
