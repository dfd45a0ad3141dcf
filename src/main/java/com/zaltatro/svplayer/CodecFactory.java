package com.zaltatro.svplayer;

import android.media.MediaCodec;

import com.zaltatro.svplayer.log.PlayerLog;
import com.zaltatro.svplayer.media.common.SourceInfo;
import com.zaltatro.svplayer.media.wrapper.CodecWrapper;

import java.io.IOException;

/** Makes the player's decoders, and holds its codec settings. */
public class CodecFactory {

    /** A decoder of the mime type: the platform's MediaCodec (decoderMode and the seek mode pick nothing else here). */
    public static CodecWrapper createCodec(String mime, int decoderMode, boolean seekToNearestKeyFrame,
                                           MediaPlayerCallback callback, SourceInfo sourceInfo) throws IOException {
        return new CodecWrapper(MediaCodec.createDecoderByType(mime));
    }

    /** Whether the decoders and extractors log each frame's details. */
    public static boolean isDebugLogEnabled() {
        return PlayerLog.isDebug;
    }

    /** The source loader's name for isDebugLogEnabled. */
    public static boolean isDebug() {
        return isDebugLogEnabled();
    }
}
