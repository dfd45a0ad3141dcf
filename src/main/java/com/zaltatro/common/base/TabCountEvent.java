package com.zaltatro.common.base;

public class TabCountEvent {
    public int getFmCount() { return 0;
    }

    public int getRadioCount() { return 0;
    }

    public void getType() {
    }
}
