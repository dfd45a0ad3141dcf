/*
 * Handles taps on the cloud sync control. It records the click, then starts a cloud music sync
 * only when the device has a network and the app is in online mode. The nested listener receives
 * the sync callbacks.
 */
package com.zaltatro.android.app;

import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.ClickCollector;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.framework.mymusic.cloudtool.CloudSyncManager;

class NavigationFragment$10 implements View.OnClickListener {
	final NavigationFragment fragment;

    NavigationFragment$10(NavigationFragment fragment) {
    	this.fragment = fragment;
    }
    public void handleClick(View view){
        
        // The network check comes first, so with no connection the user sees a toast rather than
        // the offline-mode dialog.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext().getApplicationContext())) {
            fragment.showToast(R.string.avy);
            return;
        }
        if (!UserEnvironment.isOnlineMode()) {
            NetworkUtils.showOfflineModeDialog(fragment.getContext());
            return;
        }
        CloudSyncManager.startSync(new NavigationFragment$10$1(this), false);
    
    }

    /**
     * @see com.zaltatro.common.datacollect.ClickCollector#trackClick(android.view.View)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        try{
            // Tracking errors are swallowed so that a collector failure never stops the click from
            // being handled.
            ClickCollector.getInstance().trackClick(v);
        }catch(Throwable e){}
        handleClick(v);

    }

 }
