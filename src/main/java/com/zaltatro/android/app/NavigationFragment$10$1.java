/*
 * Receives cloud sync events for the navigation fragment and reports them to the user. The start
 * and finish callbacks both pass their view work to the UI thread as Runnables. A successful
 * finish also refreshes the fragment, a failed one shows a text toast, and a cancel does nothing.
 */
package com.zaltatro.android.app;

import com.zaltatro.common.R;
import com.zaltatro.framework.mymusic.cloudtool.CloudSyncManager;

class NavigationFragment$10$1 implements
		CloudSyncManager.CloudSyncListener {
	final NavigationFragment$10 clickListener;

    NavigationFragment$10$1(NavigationFragment$10 clickListener) {
    	this.clickListener = clickListener;
    }

    @Override
    public void onSyncStart() {
    	clickListener.fragment.runOnUiThread(new NavigationFragment$10$1$1(this));
    }

    @Override
    public void onSyncFinish(final boolean success, String message) {
        if (success) {
        	clickListener.fragment.showToast(R.string.kg_cloud_music_updat_finish);
        	clickListener.fragment.refreshAfterCloudSync();
        } else {
        	clickListener.fragment.showTextToast("同步失败");
        }
        // This runs after both outcomes, so the follow-up step applies to success and failure
        // alike.
        clickListener.fragment.runOnUiThread(new NavigationFragment$10$1$2(this));
    }

    @Override
    public void onSyncCancel() {
    }
}
