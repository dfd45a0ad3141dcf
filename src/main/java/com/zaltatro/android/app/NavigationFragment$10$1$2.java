package com.zaltatro.android.app;

/** The sync has ended: the sync view stops spinning and takes taps again. */
class NavigationFragment$10$1$2 implements Runnable {
    final NavigationFragment$10$1 syncListener;

    NavigationFragment$10$1$2(NavigationFragment$10$1 syncListener) {
        this.syncListener = syncListener;
    }

    @Override
    public void run() {
        syncListener.clickListener.fragment.cloudSyncView.clearAnimation();
        syncListener.clickListener.fragment.cloudSyncView.setClickable(true);
    }
}
