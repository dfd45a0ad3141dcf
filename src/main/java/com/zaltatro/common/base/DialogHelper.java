package com.zaltatro.common.base;

public class DialogHelper {
    public interface OptionListener {
        void onNegativeClick();

        void onOptionClick(int p0);
    }
}
