package com.zaltatro.common.utils.device;

public class StatusBarUtil {
    public int getFootmarkBottomMargin() { return 0;
    }

    public static StatusBarUtil getInstance() { return null;
    }

    public int getPanelBottomMargin() { return 0;
    }

    public void init() {
    }

    public boolean isSpecialModel() { return false;
    }
}
