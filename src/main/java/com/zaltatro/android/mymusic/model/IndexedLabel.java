/*
 * Pair of a public int index and a public String label, both set by the only constructor and
 * freely reassignable afterwards.
 */
package com.zaltatro.android.mymusic.model;

public class IndexedLabel {
    public int index;
    public String label;

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
