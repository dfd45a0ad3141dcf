package com.zaltatro.framework.musicfees.ui;

/** Asks the fee page to show a dialog with the given title, text and button. */
public class MusicFeeDialogEvent {

    public final int id;
    public final String title;
    public final String desc;
    public final String buttonText;

    public MusicFeeDialogEvent(int id, String title, String desc, String buttonText) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.buttonText = buttonText;
    }
}
