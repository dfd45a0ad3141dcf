package com.zaltatro.android.app.userfeedback.history.entity;

/**
 * A feedback conversation in the user's list: its id, title and the time of its last message
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class SessionItem {
    public String title;
    public String time;
    private int sessionId;

    public SessionItem(int sessionId, String title, String time) {
        this.sessionId = sessionId;
        this.title = title;
        this.time = time;
    }

    public int getSessionId() {
        return sessionId;
    }
}
