package com.zaltatro.android.app.protocol;

/**
 * One user action to report: what was done, under which key, how often and when (seconds).
 */
public class UploadActionEntity {
    private String action;
    private String key;
    private int count;
    private long ts;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
