/*
 * Pair of public mutable ints; the one-argument constructor leaves second at its default of 0.
 */
package com.zaltatro.android.mymusic.event;

public class IndexPair {
    public int first;
    public int second;

    public IndexPair(int first) {
        this.first = first;
    }

    public IndexPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

}
