package com.zaltatro.framework.mymusic.cloudtool.sync;

/** Hears a tab's cloud sync that its page started: once when it starts, once when it ends. */
public interface CloudSyncCallback {

    void onStart();

    void onFinish(boolean success, String msg);
}
