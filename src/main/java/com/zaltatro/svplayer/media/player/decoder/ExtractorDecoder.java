/*
 * Borrows a surface from the player and builds a VideoDecoder on it. The surface goes back to the
 * player when the decoder is released, or at once if the decoder could not be built.
 */
package com.zaltatro.svplayer.media.player.decoder;

import com.zaltatro.svplayer.MediaPlayerCallback;
import com.zaltatro.svplayer.media.codec.FrameInfo;
import com.zaltatro.svplayer.media.common.SourceInfo;
import com.zaltatro.svplayer.media.extractor.ISVExtractor;
import com.zaltatro.svplayer.media.player.Player;

import java.io.IOException;

/**
 * A video source's frames: its video track decoded (by the platform's MediaCodec, or by the
 * software decoder when useMediacodec is off) into a surface that the player lends.
 */
public class ExtractorDecoder implements FrameDecoder {
    private final Player player;
    private final VideoDecoder videoDecoder;

    public ExtractorDecoder(ISVExtractor extractor, int trackIndex, Player player, boolean useMediacodec,
                            MediaPlayerCallback callback, SourceInfo sourceInfo) throws IOException {
        this.player = player;
        android.view.Surface surface = player.takeSurface();
        try {
            // decoderMode is 1 for MediaCodec and 0 for the software decoder; the borrowed surface
            // is where the decoder renders.
            videoDecoder = new VideoDecoder(extractor, trackIndex, useMediacodec ? 1 : 0, surface, callback, sourceInfo);
        } catch (IOException | RuntimeException e) {
            // A failed constructor returns the surface before rethrowing, so it stays available to
            // the next source instead of staying lent out.
            player.returnSurface(surface);
            throw e;
        }
    }

    public VideoDecoder getVideoDecoder() {
        return videoDecoder;
    }

    @Override
    public FrameInfo seekTo(long timeUs) throws IOException {
        return videoDecoder.seekTo(timeUs);
    }

    @Override
    public void release() {
        // The decoder is released before its surface goes back to the player's free list, where
        // another source's decoder may take it next.
        videoDecoder.release();
        player.returnSurface(videoDecoder.surface);
    }
}
