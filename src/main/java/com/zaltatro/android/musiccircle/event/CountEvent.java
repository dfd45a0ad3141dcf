package com.zaltatro.android.musiccircle.event;

/** The music circle's count of unread messages changed. */
public class CountEvent {
    public int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
