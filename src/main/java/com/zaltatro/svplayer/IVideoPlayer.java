package com.zaltatro.svplayer;

/**
 * A short-video player: its play state (0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
 * 5 completed, -1 error) and the play and pause commands.
 */
public interface IVideoPlayer {

    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_COMPLETED = 5;

    interface BufferingUpdateListener {
        void onBufferingUpdate(IVideoPlayer player, int percent);
    }

    void startPlay();

    void pausePlay();

    boolean isPlaying();

    boolean isPausing();

    int getPlayState();

    /** The video's length in ms (0 before it is prepared). */
    int getDuration();
}
