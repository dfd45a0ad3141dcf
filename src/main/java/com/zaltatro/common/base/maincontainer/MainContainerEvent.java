package com.zaltatro.common.base.maincontainer;

public class MainContainerEvent {
    public MainContainerEvent() {
    }

    public MainContainerEvent(boolean a0) {
    }

    public int getState() { return 0;
    }

    public int getTab() { return 0;
    }

    public boolean isAnimate() { return false;
    }

    public Object setAnimate(boolean p0) { return null;
    }

    public MainContainerEvent setTab(int p0) { return null;
    }

    public MainContainerEvent setType(int p0) { return null;
    }
}
