package com.zaltatro.svplayer;

import com.zaltatro.svplayer.media.common.SourceInfo;

/** Told of the player's events on a source (what, with two arguments), by its extractors, decoders and loader. */
public interface MediaPlayerCallback {

    void onEvent(int what, SourceInfo sourceInfo, int arg1, int arg2);
}
