package com.zaltatro.fanxing.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushMessage;

/** What the push receivers do with a message the push service hands them. */
public interface PushMessageHandler {

    void onPassThroughMessage(Context context, MiPushMessage message);

    void onNotificationMessageClicked(Context context, MiPushMessage message);

    void onNotificationMessageArrived(Context context, MiPushMessage message);
}
