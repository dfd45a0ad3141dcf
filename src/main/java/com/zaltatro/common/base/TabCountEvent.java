package com.zaltatro.common.base;

/** How many a radio search tab found: type 1 is the FM tab, 2 the radio tab. */
public class TabCountEvent {
    private final int type;
    private final int count;

    public TabCountEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getFmCount() {
        return count;
    }

    public int getRadioCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
