package com.zaltatro.framework.avatar.event.display;

/** AvatarEvent: the values its callers read and set. */
public class AvatarEvent {
    private String url;

    public AvatarEvent() {
    }

    /** A picture of the song asked for (its album cover or its singer) at this url. */
    public AvatarEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
