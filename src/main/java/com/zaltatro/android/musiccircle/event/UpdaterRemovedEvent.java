package com.zaltatro.android.musiccircle.event;

import com.zaltatro.android.musiccircle.bean.MainDynamicUpdateAvatarResult;

/** An updater's dynamics were seen: it leaves the row of updaters. */
public class UpdaterRemovedEvent {
    private final MainDynamicUpdateAvatarResult.User user;

    public UpdaterRemovedEvent(MainDynamicUpdateAvatarResult.User user) {
        this.user = user;
    }

    public MainDynamicUpdateAvatarResult.User getUser() {
        return user;
    }
}
