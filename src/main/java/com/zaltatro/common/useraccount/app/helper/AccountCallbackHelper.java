package com.zaltatro.common.useraccount.app.helper;

/** An account callback a web page holds while it lives and releases when it closes. */
public interface AccountCallbackHelper {

    void release();
}
