package com.zaltatro.android.app.dialog.callback;

/** Told when an action that a dialog may ask about (adding songs to a list) has finished. */
public interface ResultCallback {
    void onResult();
}
