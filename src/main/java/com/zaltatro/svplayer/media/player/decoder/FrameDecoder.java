package com.zaltatro.svplayer.media.player.decoder;

import com.zaltatro.svplayer.media.codec.FrameInfo;

import java.io.IOException;

/** Gives a source's frames: the first one at a time (seekTo), and frees what it holds. */
public interface FrameDecoder {
    FrameInfo seekTo(long timeUs) throws IOException;

    void release();
}
