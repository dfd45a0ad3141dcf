/*
 * Playback contract: a per-context mode toggle, play, pause, stop, seek and release.
 */
package com.zaltatro.fanxing.media;

import android.content.Context;

public interface PlaybackController {

    void setMode(Context context, boolean enable);

    void play();

    void release();

    void stop();

    void pause();

    void seek(long progress);

}
