package com.zaltatro.common.dialog8;

public interface DialogClickListener {
    void onNegativeClick();

    void onOptionClick(DialogOption p0);

    void onPositiveClick();
}
