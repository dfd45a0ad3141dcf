package com.zaltatro.framework.lyric;

/** A view that shows the song's lyric: it takes the loaded lyric and the play time to follow. */
public interface LyricProvider {

    void setLyricData(LyricData data);

    void syncPlayTime(long time);
}
