/*
 * startPulse builds one looping alpha animation on its first call and then only starts it if it is
 * not already running. stopPulse cancels it and sets the view back to full opacity, and the
 * animator is kept for the next start.
 */
package com.zaltatro.android.netmusic.search.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The mark of a live room that is on air: it pulses while the room is live. */
public class LivePulseView extends View {
    private ObjectAnimator pulse;

    public LivePulseView(Context context) {
        super(context);
    }

    public LivePulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPulse() {
        if (pulse == null) {
            // Each one-second cycle fades from opaque to 0.3 and back, and it repeats until it is
            // cancelled.
            pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.3f, 1f);
            pulse.setDuration(1000L);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (!pulse.isStarted()) {
            pulse.start();
        }
    }

    public void stopPulse() {
        if (pulse != null) {
            pulse.cancel();
        }
        setAlpha(1f);
    }
}
