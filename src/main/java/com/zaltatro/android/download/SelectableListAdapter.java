package com.zaltatro.android.download;

/** A download list whose pending rows can be selected all at once in edit mode. */
public interface SelectableListAdapter {
    /** The list positions of the pending rows. */
    int[] getPendingPositions();

    /** The file ids of the pending rows. */
    long[] getPendingIds();

    int getPendingCount();
}
