package com.zaltatro.android.child.event;

/**
 * Posted when a voice diary publish ends.
 */
public class PublishResultEvent {
    public final boolean shouldPromptShortcut;

    public PublishResultEvent(boolean shouldPromptShortcut) {
        this.shouldPromptShortcut = shouldPromptShortcut;
    }
}
