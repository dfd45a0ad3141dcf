package com.zaltatro.android.child.event;

/**
 * A voice diary's publish finished: the record and diary pages close or refresh on it.
 */
public class PublishResultEvent {
    public final boolean success;

    public PublishResultEvent(boolean success) {
        this.success = success;
    }
}
