package com.zaltatro.common.base;

/** Asks the main screen for an action of its main pages: 0 opens the search page. */
public class MainFragmentEvent {
    private final int type;

    public MainFragmentEvent(int type) {
        this.type = type;
    }

    public String getData() { return null;
    }

    public int getType() {
        return type;
    }

    public boolean shouldNotify() { return false;
    }
}
