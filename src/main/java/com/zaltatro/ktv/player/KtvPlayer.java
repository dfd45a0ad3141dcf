package com.zaltatro.ktv.player;

import com.zaltatro.ktv.android.song.entity.KtvGenericOpus;

/**
 * A page's karaoke mini player: the karaoke work it plays (null: none). The karaoke pages are a stand-in in this
 * tree and hand it no work, so it plays none.
 */
public class KtvPlayer {
    private KtvGenericOpus currentOpus;

    public KtvGenericOpus getCurrentOpus() {
        return currentOpus;
    }
}
