package com.zaltatro.android.app.eq.entity;

/**
 * A virtual surround sound effect of the effects page: its cover, title, author (the first word
 * is the artist), description and subtitle.
 */
public class VirSurSound extends ViperEntity {
    private String imageUrl;
    private String title;
    private String authorInfo;
    private String description;
    private String subtitle;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorInfo() {
        return authorInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
