package com.zaltatro.common.dialog8;

/** Hears a dialog's option rows and its negative button. */
public class OptionClickListener {

    public OptionClickListener() {
    }

    public void onNegativeClick() {
    }

    public void onOptionClick(DialogOption option) {
    }
}
