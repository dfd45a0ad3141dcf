package com.zaltatro.framework.rx.login.callback;

/** What a page wants done once the user has signed in; it runs only while canCallback() holds. */
public interface LoginCallback {
    boolean canCallback();

    void onSuccess(Object result);
}
