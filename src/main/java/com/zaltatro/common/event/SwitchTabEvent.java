package com.zaltatro.common.event;

/**
 * Asks the main screen to switch to a tab, {@code target}.
 */
public class SwitchTabEvent {

    public final int target;

    public SwitchTabEvent() {
        this(0);
    }

    public SwitchTabEvent(int target) {
        this.target = target;
    }
}
