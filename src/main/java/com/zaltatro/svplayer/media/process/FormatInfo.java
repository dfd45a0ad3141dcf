package com.zaltatro.svplayer.media.process;

/** A stream's format as the native ffmpeg extractor fills it: video size, rotation and parameter sets, or the audio's. */
public class FormatInfo {

    public String mime;
    public int width;
    public int height;
    public int rotateAngle;
    public byte[] sps;
    public byte[] pps;
    public byte[] vps;
    public long vidoeDuration;
    public int sampleRate;
    public int channelCount;
    public int profile;
    public long audioDuraion;
    public byte[] audioExtradata;
    public long bitRate;
}
