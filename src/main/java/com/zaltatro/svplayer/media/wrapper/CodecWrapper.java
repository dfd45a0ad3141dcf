/*
 * Wraps one MediaCodec and passes each call on to it. The decoders configure, start, feed and
 * drain the codec through this class, and CodecBuffers reaches its buffers through the two
 * package-private getters.
 */
package com.zaltatro.svplayer.media.wrapper;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import com.zaltatro.svplayer.media.common.SourceInfo;

import java.nio.ByteBuffer;

/** The short-video player's decoder: the platform's MediaCodec, taking a sample's decode time beside its presentation time. */
public class CodecWrapper {

    private final MediaCodec codec;

    public CodecWrapper(MediaCodec codec) {
        this.codec = codec;
    }

    public void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags, SourceInfo sourceInfo) {
        codec.configure(format, surface, crypto, flags);
    }

    public void start() {
        codec.start();
    }

    public void stop() {
        codec.stop();
    }

    public void release() {
        codec.release();
    }

    public void flush() {
        codec.flush();
    }

    /**
     * Returns a free input buffer's index, or a negative value such as
     * MediaCodec.INFO_TRY_AGAIN_LATER when none frees up within timeoutUs.
     */
    public int dequeueInputBuffer(long timeoutUs) {
        return codec.dequeueInputBuffer(timeoutUs);
    }

    /** MediaCodec orders the samples itself, so the decode time (dtsUs) is not handed on. */
    public void queueInputBuffer(int index, int offset, int size, long ptsUs, long dtsUs, int flags) {
        codec.queueInputBuffer(index, offset, size, ptsUs, flags);
    }

    public int dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
        // Fills info for the returned buffer. Negative results are MediaCodec status codes, such
        // as a changed output format, not buffer indices.
        return codec.dequeueOutputBuffer(info, timeoutUs);
    }

    public MediaFormat getOutputFormat() {
        return codec.getOutputFormat();
    }

    public void releaseOutputBuffer(int index, boolean render) {
        // With render true and a configured surface, the frame goes to the surface; with false it
        // is dropped. Either way, that index must not be used again until it is dequeued anew.
        codec.releaseOutputBuffer(index, render);
    }

    ByteBuffer getInputBuffer(int index) {
        return codec.getInputBuffer(index);
    }

    ByteBuffer getOutputBuffer(int index) {
        return codec.getOutputBuffer(index);
    }
}
