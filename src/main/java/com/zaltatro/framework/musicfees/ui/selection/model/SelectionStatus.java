package com.zaltatro.framework.musicfees.ui.selection.model;

/** A selection's state: its first and last chosen positions and how many are chosen. */
public class SelectionStatus {

    public final int start;
    public final int end;
    public final int count;

    public SelectionStatus(int start, int end, int count) {
        this.start = start;
        this.end = end;
        this.count = count;
    }
}
