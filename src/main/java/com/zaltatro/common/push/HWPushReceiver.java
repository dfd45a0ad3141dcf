/*
 * Receives HMS push callbacks. It caches each new push token in settings and reports it together
 * with the user ids. It logs incoming pass-through payloads, and it clears the tray notification
 * when one is opened or its button is clicked. HwPushManager later reads the cached token to
 * decide whether HMS push is usable.
 */
package com.zaltatro.common.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.zaltatro.common.push.protocol.HwDeviceReport;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.base.global.GlobalUser;

public class HWPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        System.out.println("hms hwmessage PushReceiver get token: end" + token);
        String content = "获取token和belongId成功，token = " + token + ",belongId = " + belongId;
        if (KGLog.debugEnabled) {
            KGLog.debug("HWPush", content);
        }
        // Stored under "hwtoken", the key that HwPushManager checks in hasCachedToken and blanks
        // once a report in clearCachedToken returns 1.
        SettingsManager.getInstance().putString("hwtoken", token);

        // The device report runs on every token callback, not only when debug logging is on,
        // because its result is part of the argument built before KGLog.debug is called.
        KGLog.debug("HWPush", "hms hwmessage PushReceiver status get token: end"
                + new HwDeviceReport(SettingsManager.getInstance().getUserId(), GlobalUser.getUserId(), token).report());
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            String content = "收到一条Push消息： " + new String(msg, "UTF-8");
            if (KGLog.debugEnabled) {
                KGLog.debug("HWPush", content);
            }
        } catch (Exception e) {
            KGLog.error(e);
        }
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        System.out.println("hms hwmessage oonEvent" + event);
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing pushNotifyId yields 0, which is treated as no notification to cancel.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            String content = "收到通知附加消息： " + extras.getString("pushMsg");
            if (KGLog.debugEnabled) {
                KGLog.debug("HWPush", content);
            }
        }
        // Every event, including those not handled above, still reaches the base receiver.
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
    }

}
