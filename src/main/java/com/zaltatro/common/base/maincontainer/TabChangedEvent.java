package com.zaltatro.common.base.maincontainer;

public class TabChangedEvent {
    public int getTab() { return 0;
    }
}
