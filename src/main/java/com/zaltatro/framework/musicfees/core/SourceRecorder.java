package com.zaltatro.framework.musicfees.core;

/** SourceRecorder: the values its callers read and set. */
public class SourceRecorder {
    private String source;

    public void setSource(String source) {
        this.source = source;
    }
}
