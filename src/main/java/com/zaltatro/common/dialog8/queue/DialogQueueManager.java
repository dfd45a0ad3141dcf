package com.zaltatro.common.dialog8.queue;

public class DialogQueueManager {
    public static DialogQueueManager getInstance() { return null;
    }

    public void onLogin() {
    }

    public void onLoginCancel() {
    }

    public void onLogout() {
    }

    public void onVipBought() {
    }
}
