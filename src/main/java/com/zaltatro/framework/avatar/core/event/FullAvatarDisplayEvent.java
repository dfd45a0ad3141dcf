package com.zaltatro.framework.avatar.core.event;

/** FullAvatarDisplayEvent: the values its callers read and set. */
public class FullAvatarDisplayEvent {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }
}
