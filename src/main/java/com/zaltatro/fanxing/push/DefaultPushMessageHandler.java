package com.zaltatro.fanxing.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zaltatro.android.app.push.PushRouter;
import com.zaltatro.common.utils.KGLog;

/**
 * A tapped notification opens the main screen with its content as the push's params, through
 * PushRouter; arrivals and pass-through messages are only logged, since the push
 * service shows the notification itself.
 */
public class DefaultPushMessageHandler implements PushMessageHandler {

    @Override
    public void onPassThroughMessage(Context context, MiPushMessage message) {
        KGLog.debug("MiPush", "pass-through: " + message.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        PushRouter.getInstance().openMainActivity(context, 0, message.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        KGLog.debug("MiPush", "arrived: " + message.getContent());
    }
}
