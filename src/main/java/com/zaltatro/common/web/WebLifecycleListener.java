package com.zaltatro.common.web;

/** Told when the web page is shown, hidden or finished. */
public interface WebLifecycleListener {

    void onShow();

    void onHide();

    void onFinish();
}
