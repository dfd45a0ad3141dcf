/*
 * Plays one list item at a time on a single SafeMediaPlayer that is created lazily and remembers
 * the item's id and position while it is active. Starting, stopping, finishing or failing updates
 * the active flag and notifies the listener. Each ending also passes a state string to the report
 * data and then to the play tracker. Set the tracker and report data before calling play, because
 * play stamps their start times.
 */
package com.zaltatro.android.app.video.home.dynamic;

import android.media.MediaPlayer;

import com.zaltatro.android.child.content.base.SafeMediaPlayer;

public class DynamicPlayer {

    private int itemId;
    private int itemPosition;
    private boolean active;

    private SafeMediaPlayer player;
    private PlayTimeTracker playTracker;

    private PlayerListener listener;
    private DynamicReportData reportData;

    /**
     * The start times are stamped before playUrl, so the measured duration includes loading time.
     * The item is recorded as active only after playUrl returns.
     */
    public void play(int itemId, int itemPosition, String url) {
        SafeMediaPlayer player = getPlayer();

        if (player.isPlaying()) {
            player.resetPlayer();
        }

        if (playTracker != null) {
            playTracker.startTime = System.currentTimeMillis();
        }
        if (reportData != null) {
            reportData.playStartTime = System.currentTimeMillis();
        }

        player.playUrl(url);
        this.itemId = itemId;
        this.itemPosition = itemPosition;
        active = true;
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    /**
     * The listeners are attached once for each player instance. After release, the next call
     * builds a new player and attaches them again.
     */
    public SafeMediaPlayer getPlayer() {
        if (player == null) {
            player = new SafeMediaPlayer();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // A completed play calls onCompleted rather than onStateChanged.
                    active = false;
                    if (listener != null) {
                        listener.onCompleted();
                    }

                    reportState("完整播放");
                }
            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    active = false;
                    reportState("播放错误");
                    if (listener != null) {
                        listener.onStateChanged();
                    }
                    // Returning true keeps MediaPlayer from also calling onCompletion, so an error
                    // clears active here and reports only this state.
                    return true;
                }
            });
        }

        return player;
    }

    public void setPlayTracker(PlayTimeTracker playTracker) {
        this.playTracker = playTracker;
    }

    /**
     * A state is reported only if something was actually playing. The flag is still cleared and
     * the listener notified even when nothing was playing.
     */
    public void stop() {
        if (player != null && player.isPlaying()) {
            player.resetPlayer();
            reportState("被终止");
        }
        active = false;
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    /** The play report of the item about to play: timed from its play to its end, then sent. */
    public void setReportData(DynamicReportData reportData) {
        this.reportData = reportData;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Both the id and the position must match, so the same item shown at two positions counts as
     * two different items.
     */
    public boolean isPlayingItem(int itemId, int position) {
        return active && this.itemId == itemId && this.itemPosition == position;
    }

    /**
     * This does not change the active flag or notify the listener.
     */
    public void release() {
        if (player != null) {
            player.releaseSafely();
            player = null;
        }
    }

    private void reportState(String state) {
        if (reportData != null) {
            reportData.report(state);
        }
        if (playTracker != null) {
            playTracker.report(state);
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public interface PlayerListener {
        void onCompleted();

        /** The player started or stopped an item. */
        default void onStateChanged() {
        }
    }
}
