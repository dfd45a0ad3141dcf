package com.zaltatro.android.common.widget;

import android.content.Context;

/** The loading view that a page shows while it waits, hidden once its content came. */
public class LoadingView extends com.zaltatro.common.loading.LoadingView {

    public LoadingView(Context context) {
        super(context);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
