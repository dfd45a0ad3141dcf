package com.zaltatro.common.toptip;

public class TopTipFactory {
    public TopTip build() { return null;
    }

    private static volatile TopTipFactory sInstance;

    public static TopTipFactory getInstance() {
        if (sInstance == null) {
            synchronized (TopTipFactory.class) {
                if (sInstance == null) {
                    sInstance = new TopTipFactory();
                }
            }
        }
        return sInstance;
    }

    public TopTipFactory with(Object p0) { return null;
    }
}
