package com.zaltatro.android.child.state;

/**
 * Posted when a voice diary is published; shouldPrompt asks the diary page to offer its launcher shortcut.
 */
public class VoiceDiaryEvent {
    public final boolean shouldPrompt;

    public VoiceDiaryEvent(boolean shouldPrompt) {
        this.shouldPrompt = shouldPrompt;
    }
}
