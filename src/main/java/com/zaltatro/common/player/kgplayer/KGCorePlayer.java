package com.zaltatro.common.player.kgplayer;

import android.content.Context;

/** The app's core player for a context: the media file player (KGPlayer) that plays it. */
public class KGCorePlayer extends KGPlayer {

    public KGCorePlayer(Context context) {
        super();
    }
}
