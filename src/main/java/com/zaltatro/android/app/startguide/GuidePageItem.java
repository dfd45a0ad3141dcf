package com.zaltatro.android.app.startguide;

/**
 * One page of the start guide: its title and the line under it. The pages show these as text; the
 * image addresses and the animation and last-page flags that the guide's pages are built with are
 * not used by them.
 */
public class GuidePageItem {

    private final String title;
    private final String description;

    public GuidePageItem(String title, String titleImageUrl, String description, String descriptionImageUrl,
                         boolean animated, boolean last) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
