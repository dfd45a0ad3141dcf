/*
 * Binds a BaseDecoder for one video track to one output surface, which it hands to the codec when
 * configuring it.
 */
package com.zaltatro.svplayer.media.player.decoder;

import android.media.MediaFormat;
import android.view.Surface;

import com.zaltatro.svplayer.MediaPlayerCallback;
import com.zaltatro.svplayer.media.common.SourceInfo;
import com.zaltatro.svplayer.media.extractor.ISVExtractor;
import com.zaltatro.svplayer.media.wrapper.CodecWrapper;

import java.io.IOException;

/** Decodes a video track into the player's surface. */
public class VideoDecoder extends BaseDecoder {
    public final Surface surface;

    public VideoDecoder(ISVExtractor extractor, int trackIndex, int decoderMode, Surface surface,
                        MediaPlayerCallback callback, SourceInfo sourceInfo) throws IOException {
        super(extractor, trackIndex, decoderMode, false, callback, sourceInfo);
        // configureCodec passes this field to the codec, so it is assigned before reinitCodec
        // runs.
        this.surface = surface;
        reinitCodec();
    }

    @Override
    protected void configureCodec(CodecWrapper codec, MediaFormat format) {
        // With no crypto and flags 0 the codec is set up as a decoder whose rendered output goes
        // to surface.
        codec.configure(format, surface, null, 0, sourceInfo);
    }
}
