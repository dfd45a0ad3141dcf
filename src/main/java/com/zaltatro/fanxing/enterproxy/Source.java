package com.zaltatro.fanxing.enterproxy;

/**
 * Where an entry into a live room comes from; p1 and p2 carry the song that led there.
 */
public enum Source {
    OTHER,
    SCREEN_LOCK,
    FX_SYS_TASK_RANDOM_ENTRY_ROOM,
    PLAY_PAGE_SV,
    TING_MSG_CHAT,
    KAN_FROM_TING_SEARCH_PLAYING_ANCHOR,
    TING_LOCAL_MUSIC,
    TING_COMMON_DIALOG;

    private String p1;
    private String p2;

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }

    public String getP1() {
        return p1;
    }

    public String getP2() {
        return p2;
    }
}
