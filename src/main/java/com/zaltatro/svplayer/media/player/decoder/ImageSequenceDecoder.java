/*
 * Produces frames for a still picture. Each seek makes a new frame that points at the picture's
 * path, clamps the asked time into the source's duration, and marks end of stream once that time
 * is reached.
 */
package com.zaltatro.svplayer.media.player.decoder;

import com.zaltatro.svplayer.media.codec.FrameInfo;
import com.zaltatro.svplayer.media.common.MediaSize;
import com.zaltatro.svplayer.media.player.Player;

/**
 * A picture source's frames: the one picture, shown for the source's duration; a frame's time is
 * the asked time within it.
 */
public class ImageSequenceDecoder implements FrameDecoder {
    private final MediaSize size;
    private final long durationUs;
    private final int sequenceIndex;
    private FrameInfo currentFrame;

    public ImageSequenceDecoder(MediaSize size, Player player, float durationS, SourceLoader loader, int sequenceIndex) {
        this.size = size;
        // durationS is converted to microseconds: 2.5 s gives 2,500,000.
        this.durationUs = (long) (durationS * 1000 * 1000);
        this.sequenceIndex = sequenceIndex;
    }

    @Override
    public FrameInfo seekTo(long timeUs) {
        FrameInfo frame = new FrameInfo();
        // With that duration, 3,000,000 gives ptsUs 2,500,000 with endOfStream true, 1,000,000
        // gives 1,000,000 with false, and a negative time gives 0.
        frame.ptsUs = Math.max(0, Math.min(timeUs, durationUs));
        frame.endOfStream = timeUs >= durationUs;
        frame.needShowImage = true;
        frame.path = size.path;
        // surfaceindex carries the source's place in the play list.
        frame.surfaceindex = sequenceIndex;
        currentFrame = frame;
        return frame;
    }

    public MediaSize getSize() {
        return size;
    }

    @Override
    public void release() {
        currentFrame = null;
    }
}
