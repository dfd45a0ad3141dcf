package com.zaltatro.android.app.player.shortvideo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.android.app.player.shortvideo.event.ShortVideoPlayEvent;
import com.zaltatro.android.app.player.shortvideo.event.SvPlayTrackCompleteEvent;
import com.zaltatro.android.app.player.shortvideo.util.SvTypeUtil;
import com.zaltatro.android.app.player.shortvideo.view.SvPlayerWrapperView;
import com.zaltatro.svplayer.IVideoPlayer;
import com.zaltatro.svplayer.api.MediaDownload;

import de.greenrobot.event.EventBus;

/**
 * The short videos' vertical player page: a short video fills the page, or, in live mode, the
 * publisher's live preview. The pager's adapter tells it when to play, pause, seek and stop; a
 * video of a play track, an MV or an ad that ends tells the player page (SvPlayTrackCompleteEvent),
 * any other video plays again from its start.
 */
public class ShortVideoVerticalPlayerFragment extends ShortVideoBaseFragment {
    private boolean liveMode;
    private SvVideoInfoEntity.DataBean dataBean;
    private VideoView videoView;
    private int playState = IVideoPlayer.STATE_IDLE;
    private boolean loaded;
    /** A play asked before the page's view stood, from that position (ms). */
    private int pendingStart = -1;

    public boolean isLiveMode() {
        return liveMode;
    }

    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    public SvVideoInfoEntity.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(SvVideoInfoEntity.DataBean dataBean) {
        this.dataBean = dataBean;
        liveMode = dataBean != null && dataBean.room_id > 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SvPlayerWrapperView wrapper = new SvPlayerWrapperView(inflater.getContext());
        videoView = new VideoView(inflater.getContext());
        wrapper.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
        videoView.setOnCompletionListener(mp -> onVideoEnd());
        videoView.setOnErrorListener((mp, what, extra) -> {
            playState = IVideoPlayer.STATE_ERROR;
            return true;
        });
        if (pendingStart >= 0) {
            play(pendingStart);
        }
        return wrapper;
    }

    @Override
    public void onDestroyView() {
        stop();
        videoView = null;
        super.onDestroyView();
    }

    /** Plays the page's video from that position (ms); the first play loads it (from the cache when it is there). */
    public void play(int fromMs) {
        if (videoView == null) {
            pendingStart = fromMs;
            return;
        }
        pendingStart = -1;
        if (dataBean == null || TextUtils.isEmpty(dataBean.getUrl())) {
            return;
        }
        if (!loaded) {
            String file = MediaDownload.getDownloadFinishFilePath(dataBean.getUrl());
            videoView.setVideoPath(TextUtils.isEmpty(file) ? dataBean.getUrl() : file);
            loaded = true;
        }
        if (fromMs > 0) {
            videoView.seekTo(fromMs);
        }
        videoView.start();
        playState = IVideoPlayer.STATE_PLAYING;
        EventBus.getDefault().post(new ShortVideoPlayEvent());
    }

    public void pause() {
        pendingStart = -1;
        if (videoView != null && playState == IVideoPlayer.STATE_PLAYING) {
            videoView.pause();
            playState = IVideoPlayer.STATE_PAUSED;
        }
    }

    public void resume() {
        if (playState == IVideoPlayer.STATE_PAUSED && videoView != null) {
            videoView.start();
            playState = IVideoPlayer.STATE_PLAYING;
        }
    }

    public void seekTo(int ms) {
        if (videoView != null && loaded) {
            videoView.seekTo(ms);
        }
    }

    /** Stops the video and lets it go: the next play loads it again. */
    public void stop() {
        pendingStart = -1;
        if (videoView != null && loaded) {
            videoView.stopPlayback();
        }
        loaded = false;
        playState = IVideoPlayer.STATE_IDLE;
    }

    public boolean isPlaying() {
        return playState == IVideoPlayer.STATE_PLAYING;
    }

    /** A video is loaded, playing or paused. */
    public boolean hasVideo() {
        return loaded;
    }

    public int getCurrentPosition() {
        return videoView != null && loaded ? videoView.getCurrentPosition() : 0;
    }

    private void onVideoEnd() {
        playState = IVideoPlayer.STATE_COMPLETED;
        if (dataBean != null && (dataBean.isFromPlayTrack || SvTypeUtil.needPlayAll(dataBean.dataType))) {
            EventBus.getDefault().post(new SvPlayTrackCompleteEvent());
        } else {
            play(0);
        }
    }

    /** The page's state for the log. */
    public String getStateInfo() {
        return "state=" + playState + ", loaded=" + loaded + ", live=" + liveMode
                + ", video=" + (dataBean == null ? null : dataBean.video_id);
    }
}
