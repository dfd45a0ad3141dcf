package com.zaltatro.android.app.msgchat.bean;

/** One small emoji of the emoji panel, written into a text as its code, e.g. "[smile]". */
public class EmojiItem {
    private final String code;

    public EmojiItem(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
