package com.zaltatro.common.musicfees.mediastore.entity;

/** The media store's offer on an album's fee answer: its title and subtitle, its button's text and the page it opens. */
public class MediaStoreEntity {
    private String title;
    private String subtitle;
    private String buttonText;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
