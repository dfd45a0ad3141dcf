package com.zaltatro.common.useraccount.event;

/** Posted when the user's profile was saved: how complete it now is (percent). */
public class UserPrivateInfoEvent {

    private final int progress;

    public UserPrivateInfoEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
