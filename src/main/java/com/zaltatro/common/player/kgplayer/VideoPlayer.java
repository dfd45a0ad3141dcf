package com.zaltatro.common.player.kgplayer;

import android.content.Context;

/** A player of a video file, such as a banner's cached video. */
public class VideoPlayer extends KGPlayer {

    public VideoPlayer(Context context) {
        super();
    }
}
