package com.zaltatro.common.toptip;

public class TopTipFactory {
    public TopTip build() { return null;
    }

    public static TopTipFactory getInstance() { return null;
    }

    public TopTipFactory with(Object p0) { return null;
    }
}
