package com.zaltatro.android.app.miniapp.main.page.game.api;

/** The game message service's answer: errcode 0 when the message was delivered. */
public class GameMessageEntity {

    private int errcode;

    public int getErrcode() {
        return errcode;
    }
}
