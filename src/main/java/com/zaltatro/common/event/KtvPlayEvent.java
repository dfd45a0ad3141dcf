package com.zaltatro.common.event;

/**
 * Posted when karaoke playback starts or stops.
 */
public class KtvPlayEvent {

    public final boolean playing;

    public KtvPlayEvent(boolean playing) {
        this.playing = playing;
    }
}
