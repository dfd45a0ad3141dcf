package com.zaltatro.common.dialog8;

/** One option row of a dialog: its text, the index its owner gave it, and its row position. */
public class DialogOption {
    private final CharSequence text;
    private final int index;
    private int position;
    private int textColor = Integer.MAX_VALUE;
    private boolean primaryTextColor;

    public DialogOption(CharSequence text, int index) {
        this.text = text;
        this.index = index;
    }

    public CharSequence getText() {
        return text;
    }

    public int getIndex() {
        return index;
    }

    /** The row's place among the dialog's option rows, set when the row is added. */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /** Integer.MAX_VALUE keeps the row's own colour. */
    public int getTextColor() {
        return textColor;
    }

    public boolean usePrimaryTextColor() {
        return primaryTextColor;
    }
}
