/*
 * The constructor sets only offset; limit stays 0 until assigned through the public field.
 */
package com.zaltatro.android.mymusic.event;

public class OffsetPair {
    public int offset;
    public int limit;
    public OffsetPair(int offset) {
        this.offset = offset;
    }
}
