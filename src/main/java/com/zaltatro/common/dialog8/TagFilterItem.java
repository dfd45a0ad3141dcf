package com.zaltatro.common.dialog8;

public class TagFilterItem {
    public CharSequence getId() { return null;
    }

    public Object getName() { return null;
    }
}
