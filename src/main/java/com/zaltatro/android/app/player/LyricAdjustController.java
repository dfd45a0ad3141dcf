package com.zaltatro.android.app.player;

/** The lyric adjustment of the player page (offset and look), active while the user sets the lyric up. */
public class LyricAdjustController {

    private static LyricAdjustController instance;
    private final PlayerFragment fragment;
    private boolean active;

    private LyricAdjustController(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public static void init(PlayerFragment fragment) {
        instance = new LyricAdjustController(fragment);
    }

    public static LyricAdjustController getInstance() {
        return instance;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
