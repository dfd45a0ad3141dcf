package com.zaltatro.android.app.userfeedback.history.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zaltatro.android.app.userfeedback.history.data.FeedbackHistoryManager;
import com.zaltatro.common.broadcast.AppBroadcaster;
import com.zaltatro.common.push.IMessageListener;
import com.zaltatro.common.push.PushConstants;
import com.zaltatro.common.push.entity.PushMessage;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.IntentUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.ipc.core.invoke.IpcInvoker;
import com.zaltatro.framework.service.ipc.core.push.PushIpcManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes feedback push messages to an in-process broadcast. The push listener is added through
 * IpcInvoker, so it is registered in whichever process runs registerInternal. The broadcast
 * receiver is registered in the process that calls register().
 */
public class FbMsgReceiver {
    private static final String TAG = "zlx_fb";

    private static class MsgBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "EXT_FID" extra yields -1, and that value is still passed on to
            // onFeedbackMessage.
            int fid = IntentUtils.getIntExtra(intent, "EXT_FID", -1);
            if (KGLog.isDebug) KGLog.log(TAG, "media activity onReceive");

            FeedbackHistoryManager.getInstance((Context) null).onFeedbackMessage(fid);

            // 刷新红点
            AppBroadcaster.sendBroadcast(new Intent("com.zaltatro.android.refresh_unread_msg_num"));
        }
    };

    /**
     * This single static instance is added by registerInternal and removed by module key, so it
     * lives as long as the class.
     */
    private static IMessageListener.Stub listener = new IMessageListener.Stub() {
        @Override
        public void onPushSwitched(boolean success) throws RemoteException {
            if (success) {
                if (KGLog.isDebug) KGLog.log(TAG, "拉取消息成功");
            } else {
                if (KGLog.isDebug) KGLog.log(TAG, "拉取消息失败");
            }
        }

        @Override
        public void onMessage(String messageObject, String sendNumber) throws RemoteException {
            if (KGLog.isDebug) KGLog.log(TAG, "messageObject: " + messageObject);
            if (KGLog.isDebug) KGLog.log(TAG, "sendNumber: " + sendNumber);
            // A null or empty payload is ignored without logging a parse error.
            if (!TextUtils.isEmpty(messageObject)) {
                int msgType = 0;
                try {
                    JSONObject obj = new JSONObject(messageObject);
                    // getInt throws JSONException when "type" is absent or not numeric. The catch
                    // then returns before msgType is logged.
                    msgType = obj.getInt("type");

                    if (msgType == 1) {
                        // The raw payload is stored before "fid" is read. A type-1 message without
                        // "fid" is therefore still saved, but no broadcast is sent.
                        SettingsManager.getInstance().setFeedbackMessage(messageObject);

                        int fid = obj.getInt("fid");

                        // 系统消息直接发广播通知刷新
                        boolean isSystemMsg = true;
                        if (KGLog.isDebug) KGLog.log(TAG, "isSystemMsg: " + isSystemMsg);
                        if (isSystemMsg) {
                            // The action must match the IntentFilter in register(), and "EXT_FID"
                            // must match the key read in MsgBroadcastReceiver.
                            Intent intent = new Intent("com.zaltatro.feedback:msgreceiver");
                            intent.putExtra("EXT_FID", fid);
                            AppBroadcaster.sendBroadcast(intent);
                        }
                    }
                } catch (JSONException e) {
                    if (KGLog.isDebug) KGLog.logError(TAG, "error: " + e.getMessage());
                    return;
                }
                if (KGLog.isDebug) KGLog.log(TAG, "msgType: " + msgType);
            }
        }

        @Override
        public void onMessages(PushMessage[] messages) throws RemoteException {

        }
    };

    public static void register() {
        if (KGLog.isDebug) KGLog.log(TAG, "register");
        IpcInvoker.invokeStatic(FbMsgReceiver.class.getCanonicalName(), "registerInternal");
        // Each call registers a new receiver instance. unregister() only removes the push
        // listener, so this receiver stays registered.
        AppBroadcaster.registerReceiver(new MsgBroadcastReceiver(), new IntentFilter("com.zaltatro.feedback:msgreceiver"));
    }

    public static void unregister() {
        if (KGLog.isDebug) KGLog.log(TAG, "unregister");
        IpcInvoker.invokeStatic(FbMsgReceiver.class.getCanonicalName(), "unregisterInternal");
    }

    /**
     * This is invoked by name through IpcInvoker, so renaming it breaks register(). The same
     * applies to unregisterInternal.
     */
    public static void registerInternal() {
        if (KGLog.isDebug) KGLog.log(TAG, "registerInternal");
        PushIpcManager.addMessageListener(PushConstants.MESSAGE_MODULE_LISTEN, listener);
    }

    public static void unregisterInternal() {
        if (KGLog.isDebug) KGLog.log(TAG, "unregisterInternal");
        // The listener is removed by module key, not by instance.
        PushIpcManager.removeMessageListener(PushConstants.MESSAGE_MODULE_LISTEN);
    }
}
