/*
 * Keeps running counts that a decoder feeds through input and output, and that print writes to the
 * info log as one line.
 */
package com.zaltatro.svplayer.media.utils;

import com.zaltatro.svplayer.log.PlayerLog;

/** Counts a decoder's samples in and frames out (with their bytes) for the debug log. */
public class CountFrameUtils {

    private final String tag;
    private int inputCount;
    private long inputBytes;
    private int outputCount;
    private long lastOutputPtsUs;

    public CountFrameUtils(String tag) {
        this.tag = tag;
    }

    public void input(long ptsUs, long dtsUs, int bufferIndex, int size) {
        inputCount++;
        // A negative size adds no bytes, so the byte total never goes down.
        inputBytes += Math.max(size, 0);
    }

    public void output(long ptsUs, long dtsUs, int bufferIndex, int size) {
        outputCount++;
        // Only the latest output time is kept, not the highest.
        lastOutputPtsUs = ptsUs;
    }

    public void print(String when) {
        PlayerLog.i(tag, when + ": " + inputCount + " samples in (" + inputBytes + " bytes), "
                + outputCount + " frames out, last at " + lastOutputPtsUs + " us");
    }
}
