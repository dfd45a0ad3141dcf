package com.zaltatro.framework.musicfees.core;

/** A page (an activity) that records where a purchase came from. */
public interface SourceRecorder {
    void setSource(String source);
}
