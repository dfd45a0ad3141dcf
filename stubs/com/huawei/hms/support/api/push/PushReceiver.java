/*
 * Stand-in for the HMS push receiver base class, which no registry serves. No push service runs
 * here; a broadcast to the subclass is handed to its callbacks by its action's last word (TOKEN,
 * MESSAGE, EVENT or STATE) with the extras "token", "message", "event" and "state".
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (action.endsWith("TOKEN")) {
            onToken(context, extras.getString("token"), extras);
        } else if (action.endsWith("MESSAGE")) {
            onPushMsg(context, extras.getByteArray("message"), extras);
        } else if (action.endsWith("EVENT")) {
            onEvent(context, Event.valueOf(extras.getString("event")), extras);
        } else if (action.endsWith("STATE")) {
            onPushState(context, extras.getBoolean("state"));
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
