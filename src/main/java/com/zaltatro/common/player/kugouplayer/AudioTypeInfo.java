package com.zaltatro.common.player.kugouplayer;

/** What a source plays as: its kind (1: music) and the audio stream it plays on (AudioManager's stream types). */
public class AudioTypeInfo {

    public final int type;
    public final int streamType;

    public AudioTypeInfo(int type, int streamType) {
        this.type = type;
        this.streamType = streamType;
    }
}
