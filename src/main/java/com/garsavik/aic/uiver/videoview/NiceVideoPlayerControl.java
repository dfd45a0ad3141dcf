package com.garsavik.aic.uiver.videoview;

/**
 * What a controller may ask of the player. Play states: -1 error, 0 idle, 1 preparing, 2 prepared,
 * 3 playing, 4 paused, 5 buffering while playing, 6 buffering while paused, 7 completed. Modes:
 * 10 normal, 11 full screen, 12 tiny window.
 */
public interface NiceVideoPlayerControl {

    void start();

    void restart();

    void pause();

    void seekTo(long position);

    boolean isIdle();

    boolean isPlaying();

    boolean isPaused();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isNormal();

    boolean isFullScreen();

    boolean isTinyWindow();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    void enterFullScreen();

    boolean exitFullScreen();
}
