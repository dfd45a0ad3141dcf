package com.zaltatro.common.dialog8;

public interface OptionListener {
    void onNegativeClick();

    void onOptionClick(DialogOption p0);
}
