package com.zaltatro.common.loading;

import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;

public class LoadingHelper {
    public Object bind(KGLoadFailureCommonViewBase p0) { return null;
    }

    private static volatile LoadingHelper sInstance;

    public static LoadingHelper getInstance() {
        if (sInstance == null) {
            synchronized (LoadingHelper.class) {
                if (sInstance == null) {
                    sInstance = new LoadingHelper();
                }
            }
        }
        return sInstance;
    }
}
