/*
 * Routes FM radio controls onto the shared player's calls in PlaybackServiceUtil, gated on a
 * channel being stored in the PlaybackManager's "fm_channel" setting. Every check and control
 * other than the listener methods re-fetches the manager from ServiceLocator and re-reads that
 * setting, so FM counts as in use exactly while a channel is stored.
 */
package com.zaltatro.framework.service.fm;

import com.zaltatro.common.module.fm.model.RadioEntry;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The pages' way to FM radio in the playback service. A radio channel plays through the same
 * player as songs; while one is set, the FM player is the one in use.
 */
public class KGFmPlaybackServiceUtil {

    private static PlaybackManager manager() {
        // Null when the locator holds nothing of type PlaybackManager under this key; callers then
        // treat FM as unused.
        Object service = ServiceLocator.get("@2:@manual:PlaybackManager");
        return service instanceof PlaybackManager ? (PlaybackManager) service : null;
    }

    public static RadioEntry getKGFmCurrentChannel() {
        PlaybackManager manager = manager();
        // A missing manager and an unset setting both give null, which the checks below read as FM
        // not in use.
        return manager == null ? null : manager.getSetting("fm_channel", (RadioEntry) null);
    }

    public static long getKGFmCurrentChannelId() {
        RadioEntry channel = getKGFmCurrentChannel();
        return channel == null ? 0 : channel.getChannelId();
    }

    public static boolean isCurrentUseKGFmPlayer() {
        return getKGFmCurrentChannel() != null;
    }

    public static boolean isKGFmPlaying() {
        // A song playing through the shared player with no channel set still gives false.
        return isCurrentUseKGFmPlayer() && PlaybackServiceUtil.isPlaying();
    }

    public static boolean isPlaying() {
        return isKGFmPlaying();
    }

    public static boolean isKGFmBuffering() {
        return isCurrentUseKGFmPlayer() && PlaybackServiceUtil.isBuffering();
    }

    public static boolean isBuffering() {
        return isKGFmBuffering();
    }

    public static void playKGFm() {
        if (isCurrentUseKGFmPlayer()) {
            PlaybackServiceUtil.play();
        }
    }

    public static void play() {
        playKGFm();
    }

    public static void pauseKGFm() {
        if (isCurrentUseKGFmPlayer()) {
            PlaybackServiceUtil.pause();
        }
    }

    /** Stops the radio and leaves FM. */
    public static void stopKGFm() {
        PlaybackManager manager = manager();
        // With no manager or no channel stored, nothing is stopped or cleared.
        if (manager != null && isCurrentUseKGFmPlayer()) {
            manager.stopPlayback();
            // Clearing the setting makes isCurrentUseKGFmPlayer false afterwards, so later FM
            // controls do nothing.
            manager.setSetting("fm_channel", null);
        }
    }

    public static void nextKGFm(int source) {
        if (isCurrentUseKGFmPlayer()) {
            PlaybackServiceUtil.next(source);
        }
    }

    public static void prevKGFm(int source) {
        if (isCurrentUseKGFmPlayer()) {
            PlaybackServiceUtil.previous(source);
        }
    }

    /** FM plays through the service's player, so its listeners are the player's. */
    public static void addKGKGFmPlayStateListener(PlayStateListener listener) {
        PlaybackServiceUtil.addPlayStateListener(listener);
    }

    public static void removeKGKGFmPlayStateListener(PlayStateListener listener) {
        PlaybackServiceUtil.removePlayStateListener(listener);
    }

    public static int getKGFmQueuePosition() {
        // -1 stands for no FM channel in use.
        return isCurrentUseKGFmPlayer() ? PlaybackServiceUtil.getPlayPos() : -1;
    }
}
