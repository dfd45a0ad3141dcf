package com.zaltatro.svplayer.media.player.decoder;

import com.zaltatro.svplayer.media.codec.FrameInfo;

import java.util.ArrayDeque;

/** Reuses a decoder's frame infos: a released one is cleared and handed out again. */
class FrameInfoPool {

    private final ArrayDeque<FrameInfo> free = new ArrayDeque<>();

    synchronized FrameInfo acquire() {
        FrameInfo frame = free.poll();
        return frame != null ? frame : new FrameInfo();
    }

    synchronized void release(FrameInfo frame) {
        if (frame != null) {
            frame.clear();
            free.push(frame);
        }
    }
}
