package com.zaltatro.android.app;

import android.content.Context;
import android.os.Handler;

import com.zaltatro.android.kuqun.player.KuqunPlayer;

/**
 * The main screen's kuqun (group chat) helper: the room's player, made when first asked with init
 * set, and the play callback it registers with the playback service.
 */
public class KuqunPlayerHelper extends KuqunCallbackHelper {
    private KuqunPlayer player;

    public KuqunPlayerHelper(android.app.Activity host) {
    }

    public synchronized KuqunPlayer getPlayer(Context context, Handler handler, boolean init) {
        if (player == null && init) {
            player = new KuqunPlayer(context, handler);
        }
        return player;
    }
}
