package com.zaltatro.android.app.lockscreen.event;

/** Asks the main screen to open the live page, from the named source. */
public class KanLiveEntryEvent {

    private final String source;

    public KanLiveEntryEvent(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
