/*
 * Turns per-section row counts into each section's first row, so a fast-scroll list can map a
 * section to its position and a position back to its section.
 */
package com.zaltatro.android.download;

import android.widget.SectionIndexer;

/** The sections of a download list: each label heads the number of rows that its count gives. */
public class ListSectionIndexer implements SectionIndexer {
    private final String[] labels;
    private final int[] positions;
    private final int count;

    public ListSectionIndexer(String[] labels, int[] counts) {
        this.labels = labels;
        // Only sections covered by both arrays get a position; any extra labels are still returned
        // by getSections.
        int sections = Math.min(labels.length, counts.length);
        positions = new int[sections];
        int position = 0;
        for (int i = 0; i < sections; i++) {
            positions[i] = position;
            position += counts[i];
        }
        count = position;
    }

    @Override
    public Object[] getSections() {
        return labels;
    }

    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= positions.length) {
            return -1;
        }
        return positions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= count) {
            return -1;
        }
        int section = 0;
        // Walks to the last section starting at or before the position: counts {2, 3} give
        // positions {0, 2} and count 5, so position 3 yields section 1, while position 5 was
        // already rejected above.
        while (section + 1 < positions.length && positions[section + 1] <= position) {
            section++;
        }
        return section;
    }
}
