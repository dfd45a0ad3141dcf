package com.zaltatro.android.app.userfeedback.history.entity;

/**
 * One message of a feedback's conversation; its reply id, text, time and who wrote it (the user or the service).
 */
public class DetailItem {
    private String content;
    private int rid;
    private int from;
    private String addTime;

    public void setContent(String content) {
        this.content = content;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
