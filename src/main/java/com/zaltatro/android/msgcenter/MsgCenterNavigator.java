package com.zaltatro.android.msgcenter;

import android.os.Bundle;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.msgcenter.entity.NotificationEntity;

/** Opens the message centre on a notification (its message id), from where the source says (3: a push). */
public class MsgCenterNavigator {

    public static void navigate(AbsFrameworkFragment fragment, NotificationEntity entity, int source) {
        Bundle bundle = new Bundle();
        bundle.putString("msg_tag", "notification");
        bundle.putString("msg_id", entity == null ? null : entity.msgId);
        bundle.putInt("source", source);
        NavigationUtils.startMsgCenter(bundle);
    }
}
