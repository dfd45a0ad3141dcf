package com.zaltatro.android.voicehelper.dingdang.model;

/** The recorded speech's format as the speech service is told it. */
public class DDVoiceMeta {
    public String format = "pcm";
    public int sampleRate = 16000;
}
