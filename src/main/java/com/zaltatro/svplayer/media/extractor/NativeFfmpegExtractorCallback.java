package com.zaltatro.svplayer.media.extractor;

import java.lang.ref.WeakReference;

/** Hands the native ffmpeg extractor's events (buffering start 11 and end 12, ...) to its SVFfmpegExtractor. */
class NativeFfmpegExtractorCallback {

    private final WeakReference<SVFfmpegExtractor> extractor;

    NativeFfmpegExtractorCallback(SVFfmpegExtractor extractor) {
        this.extractor = new WeakReference<>(extractor);
    }

    /** Called from the native extractor. */
    void postEventFromNative(int what, int arg1, int arg2) {
        SVFfmpegExtractor target = extractor.get();
        if (target != null) {
            target.onEventCallback(extractor, what, arg1, arg2);
        }
    }

    void release() {
        extractor.clear();
    }
}
