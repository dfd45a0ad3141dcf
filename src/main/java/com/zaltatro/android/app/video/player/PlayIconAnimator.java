/*
 * Fades a play icon in or out over DURATION milliseconds.
 */
package com.zaltatro.android.app.video.player;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Shows or hides a video's play icon with a short fade.
 */
public class PlayIconAnimator {

    static final long DURATION = 200;

    public static void setShown(View icon, boolean shown) {
        // Only VISIBLE counts as shown, so hiding an icon that is INVISIBLE or GONE does nothing,
        // and so does a null icon.
        if (icon == null || (icon.getVisibility() == View.VISIBLE) == shown) {
            return;
        }
        AlphaAnimation fade = shown ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        fade.setDuration(DURATION);
        icon.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        icon.startAnimation(fade);
    }
}
