/*
 * Shrinks a view to 90% and back, then calls the callback; a null view gets the callback at once.
 */
package com.zaltatro.android.common.utils;

import android.content.Context;
import android.view.View;

/** The play-all button's press effect: it shrinks and comes back, then playing starts. */
public class PlayAnimHelper {
    /**
     * 160 ms in all, so each half runs 80 ms.
     */
    static final long ANIM_MS = 160;

    public interface Callback {
        void onFinish();
    }

    public static void playWithAnim(Context context, final View view, final Callback callback) {
        if (view == null) {
            callback.onFinish();
            return;
        }
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(ANIM_MS / 2).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Started from the first half's end action, so onFinish comes only after the view
                // is back to full size.
                view.animate().scaleX(1f).scaleY(1f).setDuration(ANIM_MS / 2).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish();
                    }
                });
            }
        });
    }
}
