package com.zaltatro.android.musiccircle.event;

/** The dynamics' banner text and the link it opens (none: the banner only shows). */
public class NewMessageEvent {
    private final String text;
    private final String url;

    public NewMessageEvent(String text, String url) {
        this.text = text;
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
