package com.zaltatro.android.app.flexowebview.entitiy;

import android.util.LongSparseArray;

/**
 * The outcome of a follow or unfollow asked by a web page: status 1 when the request succeeded,
 * and each user id's followed state (1 followed, 0 not).
 */
public class FocusResult {
    private final int status;
    private final LongSparseArray<Integer> data;

    public FocusResult(int status, LongSparseArray<Integer> data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public LongSparseArray<Integer> getData() {
        return data;
    }
}
