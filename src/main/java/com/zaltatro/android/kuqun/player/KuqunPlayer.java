package com.zaltatro.android.kuqun.player;

import android.content.Context;
import android.os.Handler;

import com.zaltatro.android.kuqun.KuqunManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The kuqun (group chat) room's side of the playback service: refresh hands the room the user is
 * in to the service after the given delay.
 */
public class KuqunPlayer {

    private final Context context;
    private final Handler handler;

    public KuqunPlayer(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void refresh(long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KuqunManager manager = KuqunManager.getInstance();
                if (manager.isInKuqun()) {
                    PlaybackServiceUtil.setKuqunUrl(manager.getKuqunUrl());
                    PlaybackServiceUtil.setKuqunName(manager.getKuqunName());
                    PlaybackServiceUtil.setCurrentKuqunId(manager.getKuqunId());
                }
            }
        }, delayMillis);
    }
}
