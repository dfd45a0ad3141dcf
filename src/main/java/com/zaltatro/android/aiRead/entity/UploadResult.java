package com.zaltatro.android.aiRead.entity;

/** A stored voice file: its address, length in seconds and size in bytes. */
public class UploadResult {
    public String url;
    public int duration;
    public long size;

    public boolean isValid() {
        return url != null && !url.isEmpty();
    }
}
