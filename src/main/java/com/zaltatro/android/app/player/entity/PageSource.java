package com.zaltatro.android.app.player.entity;

/** The statistics name of the page that songs are played from. */
public class PageSource {
    private final String name;

    public PageSource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
