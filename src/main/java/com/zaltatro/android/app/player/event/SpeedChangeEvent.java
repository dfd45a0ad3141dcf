package com.zaltatro.android.app.player.event;

/** The play speed changed; it is a ratio {numerator, denominator} (1.25 times is {5, 4}). */
public class SpeedChangeEvent {
    public final int[] speed;

    public SpeedChangeEvent(int[] speed) {
        this.speed = speed;
    }
}
