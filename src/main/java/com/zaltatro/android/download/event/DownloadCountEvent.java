package com.zaltatro.android.download.event;

/**
 * Tells the download manager page how many downloads one of its tabs holds: the tab's type (0 songs, 1
 * downloading, ...) and the count; a negative count is no count at all.
 */
public class DownloadCountEvent {
    private final int type;
    private final int count;

    public DownloadCountEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public boolean isValid() {
        return count >= 0;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
