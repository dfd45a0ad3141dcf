package com.zaltatro.android.app.miniapp.main.page;

import android.view.View;

/** What shows while a mini-app's page loads: its progress, an error with a retry, and the end. */
public interface LoadingView {

    void setReReloadClickListener(View.OnClickListener listener);

    void reset();

    void show();

    void start();

    void setProgress(int progress);

    void showError();

    void onLoadComplete();
}
