package com.zaltatro.android.app.lyrics_video.model;

/** How the lyric of a video shows: hidden or not, the lyric view's size and where each line of the current lyric goes. */
public class KtvLyricConfig {

    /** Where line index of count goes, at a time (ms) within the lyric line that began at startTime and lasts duration. */
    public interface LayoutCalculator {
        LyricsLineLayout calculate(long startTime, long duration, int index, int count);
    }

    public boolean hidden;
    public int viewWidth;
    public int viewHeight;
    public LayoutCalculator layoutCalculator;

    public KtvLyricConfig(int viewWidth, int viewHeight, LayoutCalculator layoutCalculator) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.layoutCalculator = layoutCalculator;
    }
}
