package com.zaltatro.android.ads.adlinkstat;

/** One click on an ad's link, as the link statistics count it: the link's id and whether it was clicked. */
public class LinkEntity {
    private final String linkId;
    private final boolean clicked;

    private LinkEntity(String linkId, boolean clicked) {
        this.linkId = linkId;
        this.clicked = clicked;
    }

    public static LinkEntity create(String linkId, boolean clicked) {
        return new LinkEntity(linkId, clicked);
    }

    @Override
    public String toString() {
        return "link " + linkId + (clicked ? " clicked" : " shown");
    }
}
