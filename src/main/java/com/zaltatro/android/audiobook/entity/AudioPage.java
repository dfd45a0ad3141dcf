package com.zaltatro.android.audiobook.entity;

/**
 * One page of an audiobook's program list: the programs numbered start to end (from 1) of the
 * given page, whether they are free, and whether the page is the one shown.
 */
public class AudioPage {
    private final int start;
    private final int end;
    private final boolean free;
    private boolean selected;

    public AudioPage(int page, int total, int pageSize, boolean free) {
        this.start = (page - 1) * pageSize + 1;
        this.end = Math.min(page * pageSize, total);
        this.free = free;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
