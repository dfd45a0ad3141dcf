package com.zaltatro.svplayer.media.common;

/**
 * One source that the short video player plays: its url and hash, its place in the play list,
 * its media type, the part of it that is played (start and duration in seconds), and the app
 * module that plays it (for its statistics), whether it is read through the platform's
 * MediaExtractor, and whether its traffic is free (the carrier's free-flow plan).
 */
public class SourceInfo {
    public String mSourcePath;
    public String mSourceHash;
    public int index;
    public int meidaType;
    public float mStartTimeS;
    public float mDurationS;
    public String videoId;
    public boolean useMediaExtractor;
    /** The source's bit rate (kbps) as its list gives it, used when the stream doesn't say. */
    public float bitRate;
    /** Whether the source is decoded by the platform's MediaCodec (a hardware decoder). */
    public boolean useMediacodec = true;
    /** How often the source's extractor failed; a source that failed twice is skipped. */
    public int mExtratorError;
    private boolean playAudio = true;
    private int moduleId;
    private boolean useFreeFlow;

    public int getModuleId() {
        return moduleId;
    }

    public boolean isUseFreeFlow() {
        return useFreeFlow;
    }

    /** Whether the source's sound plays (a source played as a silent picture does not). */
    public boolean isPlayAudio() {
        return playAudio;
    }
}
