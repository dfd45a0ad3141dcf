package com.zaltatro.ktv.android.common.jump;

import android.content.Context;
import android.os.Bundle;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.ToastUtils;

/** Opens a karaoke page by name. Stand-in, as KtvJumpHelper: the karaoke module is not part of this app. */
public class KtvJumpUtil {
    public static void startFragment(String name, Bundle args) {
        ToastUtils.show(KGCommonApplication.getContext(), "暂不支持K歌");
    }

    public static void startSingRoom(Bundle args, Context context) {
        ToastUtils.show(context, "暂不支持K歌");
    }

    public static void startSingerPk(Context context) {
        ToastUtils.show(context, "暂不支持K歌");
    }
}
