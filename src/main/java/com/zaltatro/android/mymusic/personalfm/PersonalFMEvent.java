package com.zaltatro.android.mymusic.personalfm;

/**
 * An event of the personal FM's middle page on the event bus: its type, a value (a mode or a code) and whether the
 * page must refresh at once.
 */
public class PersonalFMEvent {
    public final int type;
    public int value;
    public boolean refresh;

    public PersonalFMEvent(int type) {
        this.type = type;
    }

    public PersonalFMEvent(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
