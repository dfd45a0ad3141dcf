package com.zaltatro.svplayer.media.player.decoder;

import com.zaltatro.svplayer.MediaPlayerCallback;
import com.zaltatro.svplayer.media.common.SourceInfo;
import com.zaltatro.svplayer.media.extractor.ISVExtractor;

import java.io.IOException;

/** Decodes a source's audio track; a seek only moves it (BaseDecoder hands out no frame for audio). */
public class AudioDecoder extends BaseDecoder {

    public AudioDecoder(ISVExtractor extractor, int trackIndex, MediaPlayerCallback callback, SourceInfo sourceInfo)
            throws IOException {
        super(extractor, trackIndex, 1, false, callback, sourceInfo);
        reinitCodec();
    }
}
