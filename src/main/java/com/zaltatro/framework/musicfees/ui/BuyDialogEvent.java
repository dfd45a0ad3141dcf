package com.zaltatro.framework.musicfees.ui;

/** Asks for the buy dialog's state: {@code code} says what happened (100 bought). */
public class BuyDialogEvent {

    public final int code;
    public final String title;
    public final String message;
    public final String extra;

    public BuyDialogEvent(int code, String title, String message, String extra) {
        this.code = code;
        this.title = title;
        this.message = message;
        this.extra = extra;
    }
}
