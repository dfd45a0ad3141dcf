package com.zaltatro.common.toptip;

public class TopTipFactory {
    public static TopTipFactory getInstance() { return null;
    }

    public TopTipFactory with(Object p0) { return null;
    }
}
