/*
 * Two mutable public ints, first and second, set together by the constructor.
 */
package com.zaltatro.android.child.holder;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
