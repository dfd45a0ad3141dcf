package com.zaltatro.android.app.dialog.cloud;

/** Told when songs have been added to a cloud playlist. */
public interface CloudCallback {

    void onFinish();
}
