package com.zaltatro.android.app;

import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * After a login, the online data that depends on the user is read again: the playing song's fee
 * (what the new user may play).
 */
public class OnlineDataRefresher {

    public void refresh() {
        if (PlaybackServiceUtil.isInitialized()) {
            PlaybackServiceUtil.refreshCurrentFee();
        }
    }
}
