package com.zaltatro.common.widget.loading;

import android.view.View;

public class LoadingManager {
    public static Object timeSearch;

    public static LoadingManager getInstance() { return null;
    }

    public void startAnimAndTimer(View p0, int p1) {
    }
}
