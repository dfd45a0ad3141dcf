package com.zaltatro.android.app.userfeedback.history.entity;

/**
 * A feedback that the user sent, as the feedback list gives it; its id, text and time.
 */
public class ListItem {
    private String content;
    private int fid;
    private String addTime;

    public void setContent(String content) {
        this.content = content;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getContent() {
        return content;
    }

    public int getFid() {
        return fid;
    }

    public String getAddTime() {
        return addTime;
    }
}
