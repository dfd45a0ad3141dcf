package com.zaltatro.framework.mymusic.cloudtool;

import android.content.Context;

import com.zaltatro.android.app.dialog.callback.ActionCallback;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.player.manager.Initiator;

import java.util.List;

/** The add of songs that waited for a VIP change, finished by the page that left it (see CloudMusicTool). */
public class CloudToolManager {
    private static final CloudToolManager INSTANCE = new CloudToolManager();

    public static CloudToolManager getInstance() {
        return INSTANCE;
    }

    public int addPending(Context context, Initiator initiator, List<KGMusic> songs, long playlistId,
                          final ActionCallback callback, String pageKey) {
        return CloudMusicTool.getInstance().saveToCloud(context, initiator, songs, playlistId,
                callback == null ? null : callback::onAction, pageKey);
    }
}
