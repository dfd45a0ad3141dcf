package com.zaltatro.common.entity;

/**
 * A native library's crash log, found after a restart.
 */
public class SoCrashInfo {

    private final String content;
    private final String detail;

    public SoCrashInfo(String content, String detail) {
        this.content = content;
        this.detail = detail;
    }

    public String getContent() {
        return content;
    }

    public String getDetail() {
        return detail;
    }
}
