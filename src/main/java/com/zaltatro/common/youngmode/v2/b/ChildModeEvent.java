package com.zaltatro.common.youngmode.v2.b;

/**
 * A notice from the parental limits to show the child: its kind (1 outside the allowed hours,
 * 11 to 14 time running out, 15 the day's time used up), the message and the button's text.
 */
public class ChildModeEvent {

    private final int type;
    private final String message;
    private final String positiveHint;

    public ChildModeEvent(int type, String message, String positiveHint) {
        this.type = type;
        this.message = message;
        this.positiveHint = positiveHint;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return "温馨提示";
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveHint() {
        return positiveHint;
    }
}
