/*
 * Runs on the UI thread when a cloud music sync starts. It shows the syncing toast, starts the
 * sync animation on the sync view and turns off clicks on that view so the sync can't be started
 * twice.
 */
package com.zaltatro.android.app;

import com.zaltatro.common.R;

class NavigationFragment$10$1$1 implements Runnable {
	final NavigationFragment$10$1 syncListener;

    NavigationFragment$10$1$1(NavigationFragment$10$1 syncListener) {
    	this.syncListener = syncListener;
    }

    @Override
    public void run() {
    	syncListener.clickListener.fragment.showToast(R.string.cloud_music_syncing);
    	syncListener.clickListener.fragment.cloudSyncView.startAnimation(syncListener.clickListener.fragment.syncAnimation);
    	syncListener.clickListener.fragment.cloudSyncView.setClickable(false);
    }
}
