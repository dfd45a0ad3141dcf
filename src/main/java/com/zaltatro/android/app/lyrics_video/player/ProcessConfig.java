package com.zaltatro.android.app.lyrics_video.player;

/** An export's time ranges, as the exporter takes them. */
public class ProcessConfig extends TimeRange {
}
