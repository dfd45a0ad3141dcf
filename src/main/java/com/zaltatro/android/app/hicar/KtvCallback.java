package com.zaltatro.android.app.hicar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltatro.android.app.hicar.common.KtvCallback.RefreshEvent;
import com.zaltatro.android.app.slide.SlideListener;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.player.listener.PlayMode;
import com.zaltatro.common.player.listener.RepeatMode;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.LyricProvider;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.ipc.core.lyravatar.LyraAvatarStore;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The car player screen's presenter: it reads the playback service and hands the song, play state,
 * progress, play mode, lyric, cover and queue to its view; the view's taps come back here as
 * playback commands. While the screen is started the progress is refreshed every half second.
 */
public class KtvCallback {
    private static final long PROGRESS_INTERVAL = 500L;

    private final AbsBaseActivity activity;
    private final PlaybackListener view;
    private final SlideListener slideListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public KtvCallback(AbsBaseActivity activity, PlaybackListener view, SlideListener slideListener) {
        this.activity = activity;
        this.view = view;
        this.slideListener = slideListener;
    }

    public void init() {
        updatePlayState();
        updateLyric();
        updateCover();
        loadQueue();
    }

    public void onStart() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void onResume() {
        updatePlayState();
    }

    public void onPause() {
    }

    public void onStop() {
        handler.removeCallbacks(progressTask);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** "song - singer" of the song in play; with nothing in play, the screen says so. */
    public void updateSongInfo() {
        KGMusicWrapper current = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (current == null) {
            view.setSongInfo(null, "暂无播放歌曲");
        } else {
            view.setSongInfo(current.getDisplaySingerName(), current.getDisplaySongName());
        }
    }

    public void updatePlayState() {
        view.setPlayingState(PlaybackServiceUtil.isPlaying());
        view.setLoadingState(PlaybackServiceUtil.isBuffering());
        updateProgress();
    }

    private void updateProgress() {
        long position = PlaybackServiceUtil.getCurrentPosition();
        long duration = PlaybackServiceUtil.getDuration();
        int progress = duration > 0 ? (int) (Math.min(position, duration) * 100 / duration) : 0;
        view.updateProgress(progress, 100, formatTime(position), formatTime(duration));
    }

    /** Milliseconds as m:ss, e.g. 83000 gives "1:23". */
    static String formatTime(long millis) {
        long seconds = Math.max(0L, millis) / 1000;
        return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
    }

    /** The play mode's icon; a special play mode (a course, a story) keeps its own order. */
    public void updatePlayMode() {
        view.updateRepeatMode(toRepeatMode(PlaybackServiceUtil.getPlayMode()), !PlaybackServiceUtil.isSpecialPlayMode());
    }

    private static RepeatMode toRepeatMode(PlayMode mode) {
        return mode == PlayMode.REPEAT_SINGLE ? RepeatMode.REPEAT_SINGLE
                : mode == PlayMode.RANDOM ? RepeatMode.RANDOM : RepeatMode.REPEAT_ALL;
    }

    /** List loop, then single loop, then random, then list loop again. */
    public void switchPlayMode() {
        int mode = PlaybackServiceUtil.getPlayModeValue();
        int next = mode == PlaybackManager.MODE_REPEAT_ALL ? PlaybackManager.MODE_REPEAT_SINGLE
                : mode == PlaybackManager.MODE_REPEAT_SINGLE ? PlaybackManager.MODE_RANDOM
                : PlaybackManager.MODE_REPEAT_ALL;
        Intent intent = new Intent(PlaybackManager.SWITCH_PLAYMODE);
        intent.putExtra("PlayMode", next);
        BroadcastHelper.sendBroadcast(intent);
        view.updateRepeatMode(next == PlaybackManager.MODE_REPEAT_SINGLE ? RepeatMode.REPEAT_SINGLE
                : next == PlaybackManager.MODE_RANDOM ? RepeatMode.RANDOM : RepeatMode.REPEAT_ALL, true);
    }

    public void togglePlay() {
        if (PlaybackServiceUtil.isPlaying()) {
            PlaybackServiceUtil.pause();
        } else {
            PlaybackServiceUtil.play();
        }
        view.setPlayingState(PlaybackServiceUtil.isPlaying());
    }

    public void playNext() {
        PlaybackServiceUtil.playNext();
    }

    public void playPrevious() {
        PlaybackServiceUtil.playPrevious(0);
    }

    public void playQueueItem(int position, KGMusicWrapper wrapper) {
        PlaybackServiceUtil.playByIndex(position);
    }

    /** The queue button opens the play queue over the screen. */
    public void onLikeButtonClick() {
        loadQueue();
        view.showPlayQueue();
        slideListener.onPlayQueueOpened();
    }

    public void loadQueue() {
        KGMusicWrapper[] queue = PlaybackServiceUtil.getQueueWrapper();
        view.updateQueue(new ArrayList<KGMusicWrapper>(Arrays.asList(queue)), null, PlaybackServiceUtil.getPlayPos());
    }

    /** The lyric view follows the loaded lyric at the play time. */
    public void updateLyric() {
        LyricProvider lyricView = view.getLyricView();
        if (lyricView != null) {
            lyricView.setLyricData(LyricManager.getInstance().getLyricData());
            lyricView.syncPlayTime(PlaybackServiceUtil.getCurrentPosition());
        }
    }

    public void onAvatarChanged(Intent intent) {
        updateCover();
    }

    public void onAvatarFullScreenChanged(Intent intent) {
        updateCover();
    }

    /** The singer's picture that the avatar store holds for the song in play, when there is one. */
    private void updateCover() {
        String path = LyraAvatarStore.getAvatarPath();
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.setCoverBitmap(bitmap);
        }
    }

    /** The account's lists are no longer the user's: the pages load theirs again. */
    public void onLoginTokenError() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    /** With the list panel open, the play screen under it needs no progress updates. */
    public void onListPanelShown() {
        handler.removeCallbacks(progressTask);
    }

    public void onListPanelHidden() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
        updateLyric();
    }
}
