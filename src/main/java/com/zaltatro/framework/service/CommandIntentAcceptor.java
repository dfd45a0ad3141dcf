package com.zaltatro.framework.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;

/**
 * Takes the playback commands that cards and widgets address to it (toggle, next, previous,
 * play mode) and hands each on to the playback service, which follows them by action.
 */
public class CommandIntentAcceptor extends BroadcastReceiver {

    public static ComponentName getComponentName() {
        return new ComponentName(KGCommonApplication.getContext(), CommandIntentAcceptor.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent command = new Intent(intent);
        command.setComponent(null);
        BroadcastHelper.sendBroadcast(command);
    }
}
