package com.zaltatro.common.useraccount.app.helper;

/** An account task a web page holds while it lives and releases when it closes. */
public interface AccountHelper {

    void release();
}
