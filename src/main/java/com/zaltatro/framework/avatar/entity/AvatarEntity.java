package com.zaltatro.framework.avatar.entity;

/** AvatarEntity: the values its callers read and set. */
public class AvatarEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
