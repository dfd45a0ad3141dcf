package com.zaltatro.android.app.fanxing.live.model.contract;

/**
 * What the live list's data managers tell their model: a failed load (1: the room list failed)
 * and each load state (1 started, 2 failed, 3 empty, 4 done).
 */
public interface LiveModelCallback {
    void onLoadError(int errorCode);

    void notifyLoadState(int loadState);
}
