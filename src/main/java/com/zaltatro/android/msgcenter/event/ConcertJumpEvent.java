package com.zaltatro.android.msgcenter.event;

/** Asks the main screen to open a concert page from a message: type 1 the concert's details, 2 the list; data is the page's Bundle. */
public class ConcertJumpEvent {
    public int type;
    public Object data;

    public ConcertJumpEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
