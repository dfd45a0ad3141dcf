/*
 * Starts and stops a looping fade on one view, and makes the view visible when the fade starts.
 */
package com.zaltatro.android.mymusic.playlist.airec;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** The AI page's loading view breathes (fades out and back in) while its songs are being picked. */
class AILoadingAnimator {

    private final View view;
    private boolean running;

    AILoadingAnimator(View view) {
        this.view = view;
    }

    void setRunning(boolean running) {
        // A call with the same state again, or with no view, is ignored, so repeated calls never
        // restart the fade.
        if (this.running == running || view == null) {
            return;
        }
        this.running = running;
        if (running) {
            view.setVisibility(View.VISIBLE);
            AlphaAnimation breathe = new AlphaAnimation(1F, 0.4F);
            // Fades to 40% alpha over 600 ms and then back in reverse, so one full breath lasts
            // 1200 ms.
            breathe.setDuration(600);
            breathe.setRepeatMode(Animation.REVERSE);
            breathe.setRepeatCount(Animation.INFINITE);
            view.startAnimation(breathe);
        } else {
            // Stopping only ends the fade; the view stays visible.
            view.clearAnimation();
        }
    }
}
