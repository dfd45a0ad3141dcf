package com.zaltatro.ktv.android.common.notify;

import android.app.Activity;

import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.ktv.android.common.message.KtvMsgManager;

/** A pushed karaoke message: handed to the karaoke part's message manager. */
public class KtvMessageHandler {

    public static void handle(Activity activity, MsgEntity msg) {
        KtvMsgManager.getInstance(activity).dispatch(msg.msgtype, msg);
    }
}
