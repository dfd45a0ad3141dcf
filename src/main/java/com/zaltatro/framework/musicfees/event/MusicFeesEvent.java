package com.zaltatro.framework.musicfees.event;

/** MusicFeesEvent: the values its callers read and set. */
public class MusicFeesEvent {
    public int type;
    private String value;

    public String getValue() {
        return value;
    }
}
