/*
 * Mutable count and total, both 0 until set; the class enforces no relation between them, so count
 * may exceed total.
 */
package com.zaltatro.android.mymusic.event;

public class ItemCounter {
    private int count;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    private int total;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
