/*
 * The constructor sets only offset; limit stays 0 until assigned through the public field.
 */
package com.zaltatro.android.mymusic.event;

public class LimitPair {
    public int offset;
    public int limit;

    public LimitPair(int offset) {
        this.offset = offset;
    }
}
