package com.zaltatro.android.app.minigame.entity;

/**
 * One mini-game on the home and rank pages: its id, card (label, icon), heat, how many players a
 * match takes (0 for solo), the route that opens it, and whether the user has played it.
 */
public class AppItem {
    public int gameId;
    public String label;
    public String iconUrl;
    public int hotNum;
    public int players;
    public String route;
    /** Set when the rank page has an activity for this game to hint at. */
    public boolean rankActivityHintShow;
    private boolean played;

    public boolean isPlayed() {
        return played;
    }
}
