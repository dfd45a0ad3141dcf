/*
 * Each constructor fills one part, leaving the rest null or 0; the int constructor takes size
 * before index.
 */
package com.zaltatro.android.child.holder;

public class MixedHolder {
    public String label;
    public int index;
    public int size;

    public MixedHolder(int size, int index) {
        this.index = index;
        this.size = size;
    }

    public MixedHolder(String label) {
        this.label = label;
    }
}
