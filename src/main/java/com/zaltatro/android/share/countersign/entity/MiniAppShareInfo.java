/*
 * Holds a mini-app share's four texts, filled only by the constructor and read through getters;
 * Serializable lets it be passed whole in an Intent or Bundle.
 */
package com.zaltatro.android.share.countersign.entity;

import java.io.Serializable;

/** A mini-app's share: its title, text, picture and page. */
public class MiniAppShareInfo implements Serializable {

    private String title;
    private String description;
    private String imageUrl;
    private String pageUrl;

    /**
     * Kept as given, with no null or format checks on the picture or page address.
     */
    public MiniAppShareInfo(String title, String description, String imageUrl, String pageUrl) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.pageUrl = pageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
