package com.zaltatro.android.mymusic.personalfm;

/**
 * An event of the personal FM that its pages hear on the event bus: its type, and whether the page must refresh.
 */
public class PersonalFmEvent {
    public final int type;
    public boolean needRefresh;

    public PersonalFmEvent(int type) {
        this.type = type;
    }
}
