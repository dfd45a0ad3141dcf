package com.zaltatro.common.permission;

import android.content.Context;

public interface Rationale<T0> {
    default void dismissRationale() {
    }

    default void showRationale(Context p0, Void p1, RequestExecutor p2) {
    }
}
