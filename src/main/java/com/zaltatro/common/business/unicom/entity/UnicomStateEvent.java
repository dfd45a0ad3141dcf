package com.zaltatro.common.business.unicom.entity;

/** The carrier data plan's state has changed; the action names what the pages should do. */
public class UnicomStateEvent {
    private final String action;

    public UnicomStateEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
