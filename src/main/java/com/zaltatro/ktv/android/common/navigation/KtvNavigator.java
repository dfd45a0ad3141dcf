package com.zaltatro.ktv.android.common.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zaltatro.common.utils.ToastUtils;

/** Opens the karaoke pages. Stand-in: the karaoke module is not part of this app, so the user is told it is not available. */
public class KtvNavigator {

    public static void openKtvMain(Activity activity, Bundle args) {
        ToastUtils.show(activity, "暂不支持K歌");
    }

    public static void startPk(Context context, Bundle args, Object rankId, Object waitTime, Object user, Object song) {
        ToastUtils.show(context, "暂不支持K歌");
    }
}
