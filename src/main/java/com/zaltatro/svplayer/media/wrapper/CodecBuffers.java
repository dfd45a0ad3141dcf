package com.zaltatro.svplayer.media.wrapper;

import java.nio.ByteBuffer;

/** The input and output buffers of a decoder, by index. */
public class CodecBuffers {

    private final CodecWrapper codec;

    public CodecBuffers(CodecWrapper codec) {
        this.codec = codec;
    }

    public ByteBuffer getInputBuffer(int index) {
        return codec.getInputBuffer(index);
    }

    public ByteBuffer getOutputBuffer(int index) {
        return codec.getOutputBuffer(index);
    }
}
