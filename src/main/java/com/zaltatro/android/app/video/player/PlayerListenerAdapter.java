/*
 * Implements every IMediaPlayerListener callback with an empty body, so a listener can extend it
 * and override only the callbacks it needs, as VideoPlayerHolder does with an anonymous subclass.
 */
package com.zaltatro.android.app.video.player;

import com.zaltatro.svplayer.IVideoPlayer;
import com.zaltatro.svplayer.api.IMediaPlayerListener;

public class PlayerListenerAdapter implements IMediaPlayerListener {

    @Override
    public void onFirstFrameDemux(IVideoPlayer player) {

    }

    @Override
    public void onPrepared(IVideoPlayer player) {

    }

    @Override
    public void onFirstFrameRender(IVideoPlayer player) {

    }

    @Override
    public void onBufferingStart(IVideoPlayer player, int what, int extra) {

    }

    @Override
    public void onBufferingUpdate(IVideoPlayer player, int what) {

    }

    @Override
    public void onBufferingEnd(IVideoPlayer player, int what) {

    }

    @Override
    public void onSeekComplete(IVideoPlayer player) {

    }

    @Override
    public void onCompletion(IVideoPlayer player) {

    }

    @Override
    public void onStopped(IVideoPlayer player) {

    }

    @Override
    public boolean onError(IVideoPlayer player, int code1, int code2) {
        // The default answer to an error is false, and overrides that return super, like the one
        // in VideoPlayerHolder, pass this false on.
        return false;
    }

    @Override
    public void onInfo(IVideoPlayer player, int what, int extra) {

    }
}
