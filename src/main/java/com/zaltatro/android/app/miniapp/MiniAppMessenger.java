package com.zaltatro.android.app.miniapp;

import com.zaltatro.android.app.miniapp.message.BaseMessage;

import de.greenrobot.event.EventBus;

/** Hands the mini-app runtime's messages (its package loading) to the pages that listen on the event bus. */
public class MiniAppMessenger {

    public void send(BaseMessage message) {
        EventBus.getDefault().post(message);
    }
}
