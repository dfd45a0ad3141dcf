package com.zaltatro.android.app.player.event;

/** Posted when the player page is laid out, with its size. */
public class PlayerLayoutEvent {
    private final int width;
    private final int height;

    public PlayerLayoutEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
