package com.zaltatro.common.dialog8;

public interface OptionClickCallback {
    void onNegativeClick();

    void onOptionClick(DialogOption p0);
}
