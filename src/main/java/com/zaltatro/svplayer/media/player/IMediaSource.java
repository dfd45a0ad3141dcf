package com.zaltatro.svplayer.media.player;

import com.zaltatro.svplayer.media.extractor.ISVExtractor;

import java.io.IOException;

/** A source that the short-video player plays: its extractors and what the player reports about it. */
public interface IMediaSource {

    ISVExtractor getVideoExtractor() throws IOException;

    ISVExtractor getAudioExtractor() throws IOException;

    int getMediaType();

    boolean isUseMediacodec();

    String getSourcePath();

    String getSourceHash();

    int getModuleId();

    boolean isUseFreeFlow();
}
