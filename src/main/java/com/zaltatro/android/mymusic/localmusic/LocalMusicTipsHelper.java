package com.zaltatro.android.mymusic.localmusic;

import android.content.Context;

import com.zaltatro.common.utils.ToastUtils;

/** The local songs' tips, shown to the user as a toast. */
public class LocalMusicTipsHelper {
    private static final LocalMusicTipsHelper INSTANCE = new LocalMusicTipsHelper();

    public static LocalMusicTipsHelper getInstance() {
        return INSTANCE;
    }

    public void showTips(Context context, String tips) {
        ToastUtils.show(context, tips);
    }
}
