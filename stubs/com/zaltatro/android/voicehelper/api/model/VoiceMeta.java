/*
 * Stand-in for the speech SDK's audio description (see VoiceHelperManager): the channel count,
 * compression and sample rate of the recorded audio.
 */
package com.zaltatro.android.voicehelper.api.model;

public class VoiceMeta {
    private int channel;
    private String compress;
    private String sampleRate;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCompress(String compress) {
        this.compress = compress;
    }

    public void setSampleRate(String sampleRate) {
        this.sampleRate = sampleRate;
    }
}
