package com.zaltatro.common.widget.loading;

import android.view.View;

public class LoadingManager {
    public static Object timeSearch;

    private static volatile LoadingManager sInstance;

    public static LoadingManager getInstance() {
        if (sInstance == null) {
            synchronized (LoadingManager.class) {
                if (sInstance == null) {
                    sInstance = new LoadingManager();
                }
            }
        }
        return sInstance;
    }

    public void startAnimAndTimer(View p0, int p1) {
    }
}
