/*
 * Immutable holder for two int values, fixed when the pair is constructed.
 */
package com.zaltatro.android.app.video.player;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
