package com.zaltatro.common.permission;

public interface GrantAction<T0> {
    void onTokenAction(String p0, T0 p1);
}
