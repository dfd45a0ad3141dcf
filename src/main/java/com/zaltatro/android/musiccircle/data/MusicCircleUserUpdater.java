package com.zaltatro.android.musiccircle.data;

import com.zaltatro.android.musiccircle.event.RefreshEvent;

import de.greenrobot.event.EventBus;

/** A user's info (name, avatar) changed: the music circle's pages reload, so they show it. */
public class MusicCircleUserUpdater {

    public void onUserInfoUpdated(long userId, int updateType) {
        if (updateType != 0) {
            EventBus.getDefault().post(new RefreshEvent(1));
        }
    }
}
