package com.zaltatro.svplayer.api;

import com.zaltatro.svplayer.IVideoPlayer;

/**
 * Hears a short-video player: preparing, the first frame, buffering, seeking, the end, stopping,
 * errors (true when handled) and info codes.
 */
public interface IMediaPlayerListener {
    void onFirstFrameDemux(IVideoPlayer player);

    void onPrepared(IVideoPlayer player);

    void onFirstFrameRender(IVideoPlayer player);

    void onBufferingStart(IVideoPlayer player, int what, int extra);

    void onBufferingUpdate(IVideoPlayer player, int percent);

    void onBufferingEnd(IVideoPlayer player, int what);

    void onSeekComplete(IVideoPlayer player);

    void onCompletion(IVideoPlayer player);

    void onStopped(IVideoPlayer player);

    boolean onError(IVideoPlayer player, int what, int extra);

    void onInfo(IVideoPlayer player, int what, int extra);
}
