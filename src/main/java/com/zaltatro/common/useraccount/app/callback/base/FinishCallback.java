package com.zaltatro.common.useraccount.app.callback.base;

/** Told when an account flow (binding, a pop-up) has finished. */
public interface FinishCallback {

    void onFinished();
}
