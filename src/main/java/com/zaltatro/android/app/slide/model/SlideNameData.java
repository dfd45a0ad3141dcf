package com.zaltatro.android.app.slide.model;

/**
 * What a slide menu row shows on its right: a short title and the address of an icon.
 */
public class SlideNameData {

    private final String title;
    private final String iconUrl;

    public SlideNameData(String title, String iconUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
