package com.zaltatro.common.widget.button;

public class BGC {
    public BGC() {
    }
}
