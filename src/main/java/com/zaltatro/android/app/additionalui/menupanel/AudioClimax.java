package com.zaltatro.android.app.additionalui.menupanel;

/** A song's climax (its start and end in ms), marked on the menu panel's progress bar. */
public class AudioClimax {
    public long startTime;
    public long endTime;
}
