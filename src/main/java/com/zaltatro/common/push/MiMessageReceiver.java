/*
 * Receives MiPush callbacks. Pass-through, clicked and arrived messages are handed to a
 * DefaultPushMessageHandler, and command results are logged and recorded in per-instance fields. A
 * successful registration is stored under "MIRegId" and passed to CommentVoteHelper. The register
 * command result also sets an alias taken from CommentVoteHelper and resumes push. A pass-through
 * message whose content equals one fixed JSON string also fires a trace event.
 */
package com.zaltatro.common.push;

import android.content.Context;
import android.util.Log;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.push.DefaultPushMessageHandler;
import com.zaltatro.fanxing.push.PushMessageHandler;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MiMessageReceiver extends PushMessageReceiver {
    String TAG = "MiMessageReceiver 2";
    private String mRegId;
    private String mAlias;
    private String mAccount;
    private String mTopic;
    private String mStartTime;
    private String mEndTime;

    /**
     * Every message callback checks it for null before forwarding, so with it cleared the
     * callbacks still log but forward nothing.
     */
    PushMessageHandler iMessageReceiver = new DefaultPushMessageHandler();

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String content = message.getContent();
        Log.d(TAG, content);
        if (iMessageReceiver != null) {
            iMessageReceiver.onPassThroughMessage(context, message);
        }
        // Tracing happens after the handler has run, for every pass-through message.
        updaloadReceiveTestMessage(message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String content = "onNotificationMessageClicked " + message.toString();
        Log.d(TAG, content);
        if (iMessageReceiver != null) {
            iMessageReceiver.onNotificationMessageClicked(context, message);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        String content = "onNotificationMessageArrived " + message.toString();
        Log.d(TAG, content);
        if (iMessageReceiver != null) {
            iMessageReceiver.onNotificationMessageArrived(context, message);
        }
    }

    private void updaloadReceiveTestMessage(MiPushMessage message) {
        try {
            // Only an exact string match counts, so added whitespace or reordered keys skip the
            // trace; a null content throws here and lands in the catch below.
            if (message.getContent().equals("{\"tag\": \"mitest\"}")) {
                BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceIds.MI_PUSH_TEST_MESSAGE));
            }
        } catch (Exception e) {
            KGLog.error(e);
        }
    }


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage cmdMessage) {
        String command = cmdMessage.getCommand();
        List<String> arguments = cmdMessage.getCommandArguments();
        // Arguments are optional: cmdArg1 is null for a null or empty list, and cmdArg2 is null
        // unless at least two are present, so a one-element list gives cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        Log.d(TAG, "command:" + command + " cmdArg1:" + cmdArg1 + " cmdArg2:" + cmdArg2 + " resultCode:"
                + cmdMessage.getResultCode());

        // Each known command keeps its first argument (accept-time also its second) only on result
        // code 0, and logs the failure reason otherwise.
        if ("register".equals(command)) {
            if (cmdMessage.getResultCode() == 0) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success) + mRegId;
            } else {
                log = context.getString(R.string.register_fail);
            }
            // Runs whether registration succeeded or failed; ensureInit is called before getAlias,
            // and any exception is logged so the command result is still logged below.
            try {
                CommentVoteHelper.ensureInit();
                MiPushClient.setAlias(context, CommentVoteHelper.getAlias(), null);
                MiPushClient.resumePush(context, null);
            } catch (Exception e) {
                KGLog.error(e);
            }
        } else if ("set-alias".equals(command)) {
            if (cmdMessage.getResultCode() == 0) {
                mAlias = cmdArg1;
                log = context.getString(R.string.set_alias_success, mAlias);
            } else {
                log = context.getString(R.string.set_alias_fail, cmdMessage.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (cmdMessage.getResultCode() == 0) {
                // On success mAlias takes the unset command's argument too, so it records the
                // alias last handled.
                mAlias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                log = context.getString(R.string.unset_alias_fail, cmdMessage.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (cmdMessage.getResultCode() == 0) {
                mAccount = cmdArg1;
                log = context.getString(R.string.set_account_success, mAccount);
            } else {
                log = context.getString(R.string.set_account_fail, cmdMessage.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (cmdMessage.getResultCode() == 0) {
                mAccount = cmdArg1;
                log = context.getString(R.string.unset_account_success, mAccount);
            } else {
                log = context.getString(R.string.unset_account_fail, cmdMessage.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (cmdMessage.getResultCode() == 0) {
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, cmdMessage.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (cmdMessage.getResultCode() == 0) {
                mTopic = cmdArg1;
                log = context.getString(R.string.unsubscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, cmdMessage.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (cmdMessage.getResultCode() == 0) {
                // Start and end time come from the first and second arguments; either is null when
                // the list is shorter.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
            } else {
                log = context.getString(R.string.set_accept_time_fail, cmdMessage.getReason());
            }
        } else {
            // Unrecognised commands log only the reason the command message reports.
            log = cmdMessage.getReason();
        }
        Log.d(TAG, log);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage cmdMessage) {
        String content = "onReceiveRegisterResult" + cmdMessage.toString();
        Log.d(TAG, content);

        String command = cmdMessage.getCommand();
        List<String> arguments = cmdMessage.getCommandArguments();
        // Only the first argument is needed here; it is null when CollectionUtils.isEmpty reports
        // the list empty.
        String cmdArg1 = CollectionUtils.isEmpty(arguments) ? null : arguments.get(0);
        if ("register".equals(command)) {
            if (0 == cmdMessage.getResultCode()) {
                Log.d(TAG, "token is " + cmdArg1);
                // Stored only for a successful register command; failures and other commands leave
                // the stored id untouched.
                SettingsManager.getInstance().putString("MIRegId", cmdArg1);
                // CommentVoteHelper is notified only after the id has been stored.
                CommentVoteHelper.onRegIdReceived(cmdArg1);
            }
        }
    }
}
