package com.zaltatro.android.app.lockscreen.event;

/** The lock screen's bubble was clicked; the key names the click for the statistics. */
public class LockScreenBubbleClickEvent {
    private final String key;

    public LockScreenBubbleClickEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
