package com.zaltatro.android.app.player.domain.radio.event;

import com.zaltatro.android.app.player.event.PlayerEvent;

/** The progress of a panel's slide: the fraction done and the distance moved so far. */
public class RadioProgressEvent extends PlayerEvent {
    public final float fraction;
    public final float distance;

    public RadioProgressEvent(short type, float fraction, float distance) {
        super(type);
        this.fraction = fraction;
        this.distance = distance;
    }
}
