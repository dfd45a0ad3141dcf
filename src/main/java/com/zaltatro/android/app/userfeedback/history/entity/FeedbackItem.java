package com.zaltatro.android.app.userfeedback.history.entity;

/**
 * One message in a feedback conversation as the history list shows it: its text, its time
 * (milliseconds) and whether the user wrote it.
 */
public class FeedbackItem {
    private String content;
    private long time;
    private boolean own;

    public FeedbackItem(String content, long time, boolean own) {
        this.content = content;
        this.time = time;
        this.own = own;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public boolean isOwn() {
        return own;
    }
}
