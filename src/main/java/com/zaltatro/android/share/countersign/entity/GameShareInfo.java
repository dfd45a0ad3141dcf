/*
 * Holds a game share's five texts, set once by the constructor and only read through getters;
 * being Serializable, an instance can be put into an Intent extra or Bundle whole.
 */
package com.zaltatro.android.share.countersign.entity;

import java.io.Serializable;

/** A mini-game's share: the game's name and icon, the share's title, text and link. */
public class GameShareInfo implements Serializable {

    private String gameName;
    private String title;
    private String description;
    private String iconUrl;
    private String linkUrl;

    /**
     * Each argument is kept unchanged and none is checked, so any may be null; the fields are not
     * final, but no method here changes them after construction.
     */
    public GameShareInfo(String gameName, String title, String description, String iconUrl, String linkUrl) {
        this.gameName = gameName;
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
