package com.zaltatro.android.mymusic.localmusic.backupRecovery.event;

/** Asks the play-list resume page to open; {@code sourcePath} says who asked and {@code type} which list. */
public class ResumePageEvent {

    public final String sourcePath;
    public final int type;

    public ResumePageEvent(String sourcePath, int type) {
        this.sourcePath = sourcePath;
        this.type = type;
    }
}
