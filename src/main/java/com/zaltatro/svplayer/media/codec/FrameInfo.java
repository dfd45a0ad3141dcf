package com.zaltatro.svplayer.media.codec;

import java.nio.ByteBuffer;

/** One packet or frame read from a source: its bytes, how many are left to hand out, its flags and times. */
public class FrameInfo {

    public ByteBuffer data;
    public int size;
    public int flags;
    public long ptsUs;
    public long dtsUs;

    public void clear() {
        if (data != null) {
            data.clear();
        }
        size = 0;
        flags = 0;
        ptsUs = 0;
        dtsUs = 0;
    }
}
