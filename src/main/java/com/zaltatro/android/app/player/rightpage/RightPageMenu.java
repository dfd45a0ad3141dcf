package com.zaltatro.android.app.player.rightpage;

/** The menu of the player's right page: the versions of the song in play it offers. */
public class RightPageMenu {

    /** One version of the song (or one card of the page): its name and whether it is the one chosen. */
    public static class VersionEntry {
        public String name;
        public boolean checked;
    }
}
