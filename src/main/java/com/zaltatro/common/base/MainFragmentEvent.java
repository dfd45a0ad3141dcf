package com.zaltatro.common.base;

public class MainFragmentEvent {
    public String getData() { return null;
    }

    public int getType() { return 0;
    }

    public boolean shouldNotify() { return false;
    }
}
