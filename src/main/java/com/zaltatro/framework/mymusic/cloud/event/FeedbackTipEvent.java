package com.zaltatro.framework.mymusic.cloud.event;

/** Asks for the feedback tip of a function (its number). */
public class FeedbackTipEvent {

    private final int function;

    public FeedbackTipEvent(int function) {
        this.function = function;
    }

    public int getFunction() {
        return function;
    }
}
