package com.zaltatro.android.ugc.selectsinger.search;

/** A singer that the singer search finds by a keyword; the select page adds it by name. */
public class SingerItem {

    private final String name;

    public SingerItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
