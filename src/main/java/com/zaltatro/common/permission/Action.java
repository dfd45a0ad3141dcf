package com.zaltatro.common.permission;

/** What to do with the result of a permission request (the permissions granted or denied). */
public interface Action<T> {
    void onAction(T data);
}
