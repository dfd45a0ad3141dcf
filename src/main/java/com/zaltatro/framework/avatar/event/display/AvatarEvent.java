package com.zaltatro.framework.avatar.event.display;

/** AvatarEvent: the values its callers read and set. */
public class AvatarEvent {
    private String url;

    public String getUrl() {
        return url;
    }
}
