/*
 * Starts playback of a song passed in a fragment's arguments and reports state to a listener,
 * keyed by the string id from those arguments. playSongFromBundle resumes the player when the song
 * is already current. Otherwise it chooses between playSong and playSongs depending on the active
 * playback mode and starts the song.
 */
package com.zaltatro.android.app.player.shortvideo.playback;

import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.lang.ref.WeakReference;

/**
 * 处理歌曲播放、状态回调
 */
public class VideoSongPlayer {

    /**
     * Held weakly so this player does not keep the listener alive; once the listener is collected,
     * state changes are dropped.
     */
    private WeakReference<PlayStateListener> listenerRef;

    public VideoSongPlayer(PlayStateListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    private void notifyState(String id, int state) {
        PlayStateListener listener = listenerRef.get();
        if (listener != null) {
            listener.onPlayState(id, state);
        }
    }

    public void playSongFromBundle(Bundle arguments, final DelegateFragment fragment) {
        // A missing or empty "vstr_id" means there is nothing to play.
        String vstrId = arguments.getString("vstr_id");
        if (TextUtils.isEmpty(vstrId)) {
            return;
        }
        // Clears the id in the bundle so calling again with the same arguments does nothing. This
        // happens before the song check, so a bundle without a song is consumed too.
        arguments.putString("vstr_id", "");
        KGSong kgSong = arguments.getParcelable("song");

        if (kgSong == null) {
            return;
        }
        // Counts as the same song only when the playback service already has it and the FM player
        // is not in use.
        boolean sameSong = PlaybackServiceUtil.comparePlaySongAndInputSong(kgSong)
                && !KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer();
        if (sameSong) {
            if (!PlaybackServiceUtil.isPlaying()) {
                PlaybackServiceUtil.play();
            }
            // State 2 is sent for a song that is already current, whether or not it had to be
            // resumed.
            notifyState(vstrId, 2);
            return;
        }

        // playSong is used only when none of the checks below hold: FM player in use, channel
        // music or special play mode, a special queue, or isKuqunPlaying.
        boolean needRequestAudioFocus = true;
        if (KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
            needRequestAudioFocus = false;
        }

        if (PlaybackServiceUtil.isPlayChannelMusic()
                || com.zaltatro.android.mymusic.PlayModeUtil.isSpecialMode()) {
            needRequestAudioFocus = false;
        }
        if (PlaybackServiceUtil.isSpecialQueuePlaying()) {
            needRequestAudioFocus = false;
        }
        if (PlaybackServiceUtil.isKuqunPlaying()) {
            needRequestAudioFocus = false;
        }

        // State 1 is sent before playback is requested.
        notifyState(vstrId, 1);
        Initiator initiator = Initiator.create(fragment.getPageKey());
        if (needRequestAudioFocus) {
            PlaybackServiceUtil.playSong(fragment.getContext(), kgSong, true,
                    false, initiator,
                    fragment.getContext().getMusicFeesDelegate());
        } else {
            // The other path passes the song as a one-item array starting at index 0.
            KGSong[] addInfo = new KGSong[1];
            addInfo[0] = kgSong;
            PlaybackServiceUtil.playSongs(fragment.getContext(),
                    addInfo, 0, -1L, initiator,
                    fragment.getContext().getMusicFeesDelegate());
        }
    }

    /**
     * Receives the vstr_id from the bundle and a state code, which playSongFromBundle sends as 1
     * or 2.
     */
    public interface PlayStateListener {
        void onPlayState(String originId, int playState);
    }
}
