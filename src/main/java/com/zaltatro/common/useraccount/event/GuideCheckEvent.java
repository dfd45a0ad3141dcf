package com.zaltatro.common.useraccount.event;

/**
 * Asks for the market guide check; force checks without counting a listen.
 */
public class GuideCheckEvent {
    public boolean force;

    public GuideCheckEvent(boolean force) {
        this.force = force;
    }
}
