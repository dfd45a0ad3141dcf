package com.zaltatro.android.app.dialog.callback;

/** Told when an action has run. */
public interface ActionCallback {
    void onAction();
}
