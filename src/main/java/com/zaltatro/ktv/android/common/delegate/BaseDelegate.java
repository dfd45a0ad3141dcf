package com.zaltatro.ktv.android.common.delegate;

import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;

/**
 * A part of a karaoke page that its fragment hands its view's attach and detach to; one that
 * asks for it (isAutoRegisterEventBus) is registered on the event bus while attached.
 */
public class BaseDelegate {
    protected final Fragment fragment;

    public BaseDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    protected boolean isAutoRegisterEventBus() {
        return true;
    }

    public void onViewAttached() {
        if (isAutoRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onViewDetached() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
