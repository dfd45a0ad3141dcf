package com.zaltatro.common.player.listener;

/**
 * How the queue plays on: one song over, the whole list over, or in random order.
 */
public enum PlayMode {
    REPEAT_SINGLE("单曲循环"),
    REPEAT_ALL("列表循环"),
    RANDOM("随机播放");

    private final String title;

    PlayMode(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
