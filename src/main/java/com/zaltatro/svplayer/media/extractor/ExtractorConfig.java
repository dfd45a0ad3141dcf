package com.zaltatro.svplayer.media.extractor;

/**
 * Picks the extractor of a source. The ffmpeg extractor is an outside native library that this app
 * does not hold, so both choices read through the platform's MediaExtractor (SVMediaExtractorWrapper).
 */
public class ExtractorConfig {

    /** 1: the platform's MediaExtractor; 2 would be the ffmpeg extractor. */
    public static int extractorType = 1;

    public static ISVExtractor createExtractor(boolean useMediaExtractor) {
        return new SVMediaExtractorWrapper();
    }
}
