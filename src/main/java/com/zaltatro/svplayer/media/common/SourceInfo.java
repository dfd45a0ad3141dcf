package com.zaltatro.svplayer.media.common;

/**
 * One source that the short video player plays: its url and hash, its place in the play list,
 * its media type, the part of it that is played (start and duration in seconds), and the app
 * module that plays it (for its statistics).
 */
public class SourceInfo {
    public String mSourcePath;
    public String mSourceHash;
    public int index;
    public int meidaType;
    public float mStartTimeS;
    public float mDurationS;
    public String videoId;
    private int moduleId;

    public int getModuleId() {
        return moduleId;
    }
}
