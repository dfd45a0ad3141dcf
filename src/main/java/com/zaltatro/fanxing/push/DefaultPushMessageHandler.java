package com.zaltatro.fanxing.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zaltatro.android.app.push.PushRouter;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONObject;

/**
 * A tapped notification opens the main screen with its content as the push's params, through
 * PushRouter; a pass-through message (a message of the message centre) goes into the message
 * centre's store; arrivals are only logged, since the push service shows the notification itself.
 */
public class DefaultPushMessageHandler implements PushMessageHandler {

    @Override
    public void onPassThroughMessage(Context context, MiPushMessage message) {
        KGLog.debug("MiPush", "pass-through: " + message.getContent());
        try {
            MsgCenterManager.insertMsgs(new MsgEntity[]{MsgEntity.buildFromJson(new JSONObject(message.getContent()),
                    EnvironmentHelper.getUserId(), true)}, true, 0);
        } catch (Exception e) {
            KGLog.debug("MiPush", "not a message: " + e);
        }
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
