package com.zaltatro.android.app.lyrics_video;

import com.zaltatro.android.app.lyrics_video.model.KtvLyricConfig;
import com.zaltatro.framework.lyric.LyricData;

/** The song's lyric for a video, with how it shows; empty when the song has no lyric lines (pure music). */
public class LyricsSource {

    private final LyricData lyric;
    private final KtvLyricConfig config;

    public LyricsSource(LyricData lyric, KtvLyricConfig config) {
        this.lyric = lyric;
        this.config = config;
    }

    public boolean isEmpty() {
        return lyric == null || lyric.getLines() == null || lyric.getLines().length == 0;
    }

    public KtvLyricConfig getConfig() {
        return config;
    }
}
