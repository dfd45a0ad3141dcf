package com.zaltatro.common.dialog8;

public class OptionClickListener {
    public OptionClickListener() {
    }

    public void onNegativeClick() {
    }

    public void onOptionClick(DialogOption p0) {
    }
}
