/*
 * Plays one audio URL at a time through a single shared, lazily created SafeMediaPlayer, and
 * remembers the channel id, item index and start time of what it is playing so callers can test
 * isCurrent. play records that key, stamps the play start on the optional tracker and report
 * objects, then hands the URL over. stop clears the key, pauses, reports and broadcasts a close
 * intent. When playback ends on its own, the completion listener clears the same state, reports
 * and broadcasts a finish intent instead of a close. The tracker and report data must be set
 * before play for their start times to be stamped.
 */
package com.zaltatro.android.child.content;

import android.content.Intent;
import android.media.MediaPlayer;

import com.zaltatro.android.app.video.home.dynamic.PlayTimeTracker;
import com.zaltatro.android.child.content.base.SafeMediaPlayer;
import com.zaltatro.common.broadcast.AppBroadcaster;
import com.zaltatro.common.utils.KGLog;

public class ContentPlayer {

    private static final String TAG = ContentPlayer.class.getSimpleName();
    private SafeMediaPlayer player;
    private boolean playing;
    private int channelId;
    private int itemIndex;
    private long startTime;
    private PlayTimeTracker dynamicItem;
    private com.zaltatro.android.app.video.home.dynamic.DynamicReportData reportData;

    public static ContentPlayer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ContentPlayer() {

    }

    public void stop() {
        stopPlayback(true);
    }

    /**
     * Returns early when nothing is playing, so a second stop neither reports nor broadcasts
     * again. With notified false the caller does its own reporting, as the completion listener
     * does before sending its finish intent.
     */
    private void stopPlayback(boolean notified) {
        if (!isPlaying()) return;
        playing = false;
        // The -1 values clear the remembered key; together with playing being false, isCurrent
        // then returns false for any key.
        channelId = -1;
        itemIndex = -1;
        startTime = -1;
        if (player != null) {
            player.pause();
        }
        if (notified) {
            notifyDynamicItem("");
            AppBroadcaster.send(new Intent("action_audio_close"));
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * All three keys must match and playback must still be flagged, so an item that finished or
     * was stopped no longer counts as current.
     */
    public boolean isCurrent(int channelId, int itemIndex, long startTime) {
        return this.channelId == channelId
                && this.itemIndex == itemIndex
                && this.startTime == startTime
                && isPlaying();
    }

    public void play(int channelId, int itemIndex, long startTime, String url) {
        // The flag is set before the asynchronous prepare begins, so isPlaying and isCurrent
        // already report true while the URL is still loading.
        playing = true;
        this.channelId = channelId;
        this.itemIndex = itemIndex;
        this.startTime = startTime;
        if (dynamicItem != null) {
            dynamicItem.startTime = System.currentTimeMillis();
        }
        if (reportData != null) {
            reportData.playStartTime = System.currentTimeMillis();
        }
        getPlayer().playUrl(url);
    }

    private SafeMediaPlayer getPlayer() {
        if (player == null) {
            player = new SafeMediaPlayer();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (KGLog.isDebug) {
                        KGLog.log(TAG, "onCompletion: ");
                    }
                    stopPlayback(false);
                    notifyDynamicItem("");
                    AppBroadcaster.send(new Intent("action_audio_finish"));
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false means MediaPlayer calls the completion listener after an
                    // error, so a failed stream also clears state and broadcasts the finish
                    // intent.
                    return false;
                }
            });
        }
        return player;
    }

    /**
     * The tracker is kept across plays and is not cleared on stop, so a later play restamps the
     * same object unless a new one is set.
     */
    public void setDynamicItem(PlayTimeTracker dynamicItem) {
        this.dynamicItem = dynamicItem;
    }

    /** The play report of the item about to play: timed from its play to its stop, then sent. */
    public void setReportData(com.zaltatro.android.app.video.home.dynamic.DynamicReportData reportData) {
        this.reportData = reportData;
    }

    /**
     * Both receivers are optional; whichever is null is skipped. Every call here passes an empty
     * status.
     */
    private void notifyDynamicItem(String status) {
        if (reportData != null) reportData.report(status);
        if (dynamicItem != null) dynamicItem.report(status);
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates the instance once.
     */
    private static class InstanceHolder {
        private static final ContentPlayer INSTANCE = new ContentPlayer();
    }
}
