package com.zaltatro.svplayer.media.codec;

import java.nio.ByteBuffer;

/**
 * One packet or frame read from a source: its bytes, how many are left to hand out, its flags and
 * times; a decoded frame also its decoder buffer, its time on the play list's clock, whether it ends
 * the stream, its surface, whether it is shown, and its source's path.
 */
public class FrameInfo {

    public ByteBuffer data;
    public int size;
    public int flags;
    public long ptsUs;
    public long dtsUs;
    public int bufferIndex;
    public long unityPtsUs;
    public boolean endOfStream;
    public int surfaceindex;
    public boolean needShowImage;
    public String path;

    public void clear() {
        if (data != null) {
            data.clear();
        }
        size = 0;
        flags = 0;
        ptsUs = 0;
        dtsUs = 0;
        bufferIndex = -1;
        unityPtsUs = 0;
        endOfStream = false;
        surfaceindex = -1;
        needShowImage = false;
        path = null;
    }
}
