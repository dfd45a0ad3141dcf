/*
 * Declares, on top of BaseCallback, a player contract made of lifecycle and transport commands,
 * queries of playback state, and registration of PlayStateListener callbacks.
 */
package com.zaltatro.common.player.listener;

import android.content.Context;

import com.zaltatro.common.callback.BaseCallback;

public interface PlayerControl extends BaseCallback {

    void init(Context context, int mode);

    void registerListener(PlayStateListener playStateListener);

    void unregisterListener(PlayStateListener playStateListener);

    void prepare();

    void seek(int time);

    void start();

    void pause();

    void reset();

    void release();

    int getBufferPercent();

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    //歌曲是否循环
    boolean isLooping();

    boolean isReady();
}
