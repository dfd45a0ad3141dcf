package com.zaltatro.framework.avatar.core.event;

/** FullAvatarTaskDoneEvent: the values its callers read and set. */
public class FullAvatarTaskDoneEvent {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }
}
