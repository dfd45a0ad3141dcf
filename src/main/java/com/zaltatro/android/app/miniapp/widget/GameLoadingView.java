package com.zaltatro.android.app.miniapp.widget;

import android.content.Context;

/** A mini-game's loading view: as the loading bar, and once loaded it tells the title bar to show its buttons. */
public class GameLoadingView extends LoadingIndicator {

    private Runnable hideLoadingListener;

    public GameLoadingView(Context context) {
        super(context);
    }

    public void setHideLoadingListener(Runnable hideLoadingListener) {
        this.hideLoadingListener = hideLoadingListener;
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        if (hideLoadingListener != null) {
            hideLoadingListener.run();
        }
    }
}
