/*
 * Stand-in for the Xiaomi push SDK's receiver base class, which no registry serves. No push
 * service runs here; a broadcast to the subclass carrying a MiPushMessage or MiPushCommandMessage
 * in the extra "message" is handed to its callbacks by the action's last word (PASS_THROUGH,
 * CLICKED, ARRIVED, COMMAND or REGISTER).
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        Object message = intent.getSerializableExtra("message");
        if (message instanceof MiPushMessage) {
            MiPushMessage pushMessage = (MiPushMessage) message;
            if (action.endsWith("PASS_THROUGH")) {
                onReceivePassThroughMessage(context, pushMessage);
            } else if (action.endsWith("CLICKED")) {
                onNotificationMessageClicked(context, pushMessage);
            } else if (action.endsWith("ARRIVED")) {
                onNotificationMessageArrived(context, pushMessage);
            }
        } else if (message instanceof MiPushCommandMessage) {
            MiPushCommandMessage command = (MiPushCommandMessage) message;
            if (action.endsWith("REGISTER")) {
                onReceiveRegisterResult(context, command);
            } else if (action.endsWith("COMMAND")) {
                onCommandResult(context, command);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
