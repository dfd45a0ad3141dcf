package com.zaltatro.android.app.event;

/** Asks the main screen to show the parental (young mode) dialog of a type. */
public class ParentalDialogEvent {

    private final int type;

    public ParentalDialogEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
