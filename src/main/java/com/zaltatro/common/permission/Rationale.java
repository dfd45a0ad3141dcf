package com.zaltatro.common.permission;

import android.content.Context;

/** Explains to the user why permissions are asked before the system asks. */
public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);

    default void dismissRationale() {
    }
}
