/*
 * Pairs a reference string with start and end ints, all set by the constructor and left public.
 */
package com.zaltatro.android.child.game.blh;

public final class ProductRef {
    public ProductRef(String ref, int start, int end) {
        this.ref = ref;
        this.start = start;
        this.end = end;
    }

    public String ref;
    public int start;
    public int end;
}
