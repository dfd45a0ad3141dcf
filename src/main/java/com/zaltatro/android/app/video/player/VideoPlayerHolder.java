/*
 * Binds one short-video list item to the list player from BasePlayerRecyclerVewHolder. It shows
 * the opus through VideoInfoDelegate, toggles play and pause on item clicks, and switches the play
 * icon, loading view and error view as player callbacks arrive. onPlayerStart and onPlayerPause
 * bracket each stretch of playback: they take and return audio focus and add the watched time into
 * playDuration. reportPlayback later turns that sum into a view report, a trace record and
 * young-mode play time. Follow, like and detail events change the held OpusInfo in place and
 * rebind it.
 */
package com.zaltatro.android.app.video.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.player.delegate.PlayerDelegate;
import com.zaltatro.android.app.video.player.delegate.PlayerDelegateEvent;
import com.zaltatro.android.app.video.player.delegate.VideoInfoDelegate;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.TraceSender;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.svplayer.DataSource;
import com.zaltatro.svplayer.IVideoPlayer;
import com.zaltatro.svplayer.listplayer.BasePlayerRecyclerVewHolder;
import com.zaltatro.svplayer.listplayer.player.IPlayerFrameLayout;
import com.zaltatro.svplayer.listplayer.player.PlayerFrameLayout;
import com.zaltatro.task.sdk.TaskController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoPlayerHolder extends BasePlayerRecyclerVewHolder {

    /**
     * Set by setOpusInfo; the retry click, the follow and like handlers, reportPlayback and
     * fetchOpusInfo read it without a null check, so it must be set before they run.
     */
    private OpusInfo opusInfo;
    public final View loadingView;
    private final View playIcon;
    private final View errorView;
    private final AudioManager audioManager;
    /**
     * Static, so every holder shares one flag; it becomes true on start and false only when an
     * item click pauses.
     */
    public static boolean playing = false;
    private final VideoInfoDelegate infoDelegate;
    /**
     * Wall-clock millis when the open stretch of playback began, or 0 when no stretch is open.
     */
    private long playStartTime = 0;
    /**
     * Watched millis summed over closed stretches, reset to 0 only after a report is sent.
     */
    private long playDuration;
    /**
     * Player length taken at first frame render, 0 until then; reportPlayback sends nothing while
     * it is 0.
     */
    private long duration;
    private final String pageTag;

    @Override
    public IPlayerFrameLayout getPlayerLayout() {
        return getPlayerFrame();
    }

    public VideoPlayerHolder(final View view, String pageTag) {
        super(view);
        this.pageTag = pageTag;
        audioManager = (AudioManager) KGCommonApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                // Toggles on the player's own state, not on the static playing flag that other
                // holders also write.
                if (!getPlayer().isPlaying()) {
                    onPlayerStart();
                    getPlayer().startPlay();
                    PlaybackServiceUtil.pause();
                    playing = true;
                    PlayIconAnimator.setShown(playIcon, false);
                    if (ETaskManager.getInstance().taskView != null) {
                        ETaskManager.getInstance().taskView.startProgress();
                    }
                } else {
                    onPlayerPause();
                    getPlayer().pausePlay();
                    playing = false;
                    PlayIconAnimator.setShown(playIcon, true);
                    if (ETaskManager.getInstance().taskView != null) {
                        ETaskManager.getInstance().taskView.pauseProgress();
                    }
                }
            }
        });

        playIcon = view.findViewById(R.id.ey1);
        loadingView = view.findViewById(R.id.c69);
        errorView = view.findViewById(R.id.g5a);
        infoDelegate = new VideoInfoDelegate(view);
        //错误状态下  重试播放
        view.findViewById(com.zaltatro.common.R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                // The loading view stays hidden while the error view is visible, so the error view
                // is hidden first.
                errorView.setVisibility(View.GONE);
                onShowLoading(true);
                // A fresh source is built from the current opus's play url and the hardware-decode
                // setting. Playback starts only with a network connection; otherwise the loading
                // view stays shown.
                DataSource s = new DataSource();
                s.setUseHardware(PlayerConfig.getInstance().isHardwareDecodeEnabled());
                s.setPath(opusInfo.getPlayUrl());
                setSource(s);
                if (isNetworkConnected(v.getContext())) {
                    startPlay();
                }
            }
        });
        setPlayerListener(new PlayerListenerAdapter() {

            @Override
            public void onPrepared(IVideoPlayer player) {
                // View.post queues the change onto the UI thread, where view visibility is set.
                view.post(new Runnable() {

                    @Override
                    public void run() {
                        errorView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFirstFrameRender(IVideoPlayer player) {
                // Used for young-mode time on completion and for splitting playDuration into full
                // plays in reportPlayback.
                duration = player.getDuration();
            }

            @Override
            public void onCompletion(IVideoPlayer player) {
                // Each finished play adds the full duration to young-mode time, and if the prolong
                // check returns true, playback pauses.
                YoungModeManager.addPlayTime(duration);
                if (YoungModeManager.checkAndShowProlong(view.getContext())) {
                    pause();
                }
                super.onCompletion(player);
            }

            @Override
            public boolean onError(IVideoPlayer player, int code1, int code2) {
                if (KGLog.DEBUG) {
                    KGLog.d("z", "code1:" + code1 + " code2:" + code2);
                }
                return super.onError(player, code1, code2);
            }

            @Override
            public void onBufferingEnd(IVideoPlayer player, int what) {
                super.onBufferingEnd(player, what);
                if (KGLog.DEBUG) {
                    KGLog.d("z", "onBufferingEnd:" + what);
                }
            }

            @Override
            public void onBufferingUpdate(IVideoPlayer player, int what) {
                super.onBufferingUpdate(player, what);
                if (KGLog.DEBUG) {
                    KGLog.d("z", "onBufferingUpdate:" + what);
                }
            }

            @Override
            public void onInfo(IVideoPlayer player, int what, int extra) {
                super.onInfo(player, what, extra);
                if (KGLog.DEBUG) {
                    KGLog.d("z", "onInfo:" + what + " i1:" + extra);
                }
            }
        });

        View openDetailView = view.findViewById(R.id.j9s);
        if (openDetailView != null) {
            openDetailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    openDetailPage();
                    TraceSender.send(new TypedTraceRecord(StatEventRegistry.CLICK_20140));
                }
            });
        }
    }

    public OpusInfo getOpusInfo() {
        return opusInfo;
    }

    public void setOpusInfo(OpusInfo video) {
        this.opusInfo = video;
        infoDelegate.bind(video);
        // The open detail page is refreshed only when it shows this same opus id; the && keeps
        // video.id unread while no page is showing.
        if (PlayerDelegate.isShowing() && video.id.equals(PlayerDelegate.getShowingOpusId())) {
            PlayerDelegate.update(video);
        }
    }

    @Override
    public int getFitMode() {
        return super.getFitMode();
    }

    public void onEventMainThread(PlayerDelegateEvent event) {
        rebind();
    }

    public void onEventMainThread(FollowEvent event) {
        // Only the author's follow state changes, but the item is rebound for every follow event.
        if (opusInfo.kugou_id == event.userId) {
            opusInfo.is_follow = event.follow;
        }
        rebind();
    }

    public void onEventMainThread(LikeEvent event) {
        if (opusInfo.id.equals(event.opusId)) {
            // Unliking never takes likes below 0: with likes at 0 an unlike leaves 0, while islike
            // still becomes false.
            if (event.like) {
                opusInfo.likes += 1;
            } else if (opusInfo.likes > 0) {
                opusInfo.likes -= 1;
            }
            opusInfo.islike = event.like;
            rebind();
        }
    }

    public void openDetailPage() {
        // A play state below 2 or a missing opus opens nothing. The page opens only for an opus
        // with questions or a question, and it needs the item's context to be an Activity for the
        // cast.
        if (getPlayer().getPlayState() < 2 || opusInfo == null) {
            return;
        }
        if (opusInfo.questions != null || opusInfo.question != null) {
            PlayerDelegate.show((Activity) itemView.getContext(), opusInfo);
        }
    }

    /** The player frame takes this size (the video of the cover url plays in it). */
    public void resize(int width, int height, String coverUrl) {
        PlayerFrameLayout frame = getPlayerFrame();
        // A missing frame or a size that is not positive leaves the layout unchanged, as do
        // missing layout params.
        if (frame == null || width <= 0 || height <= 0) {
            return;
        }
        android.view.ViewGroup.LayoutParams params = frame.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            frame.setLayoutParams(params);
        }
    }

    public PlayerFrameLayout getPlayerFrame() {
        // Looked up by id on every call, not cached; getPlayerLayout, resize, removePlayer and
        // attachPlayer all go through it.
        return (PlayerFrameLayout) itemView.findViewById(R.id.g5_);
    }

    @Override
    public void onPlayerStart() {
        playing = true;
        if (PlaybackServiceUtil.isPlaying()) {
            PlaybackServiceUtil.pause();
        }
        if (playIcon.getVisibility() == View.VISIBLE) {
            playIcon.setVisibility(View.INVISIBLE);
        }
        playStartTime = System.currentTimeMillis();
        playIcon.clearAnimation();
        playIcon.invalidate();
        // Requests lasting music-stream focus with no listener, so later focus changes are not
        // delivered here; onPlayerPause abandons the focus.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        TaskController.getInstance().updatePlayStatus(2, 1);
        if (ETaskManager.getInstance().taskView != null) {
            ETaskManager.getInstance().taskView.startProgress();
        }
    }

    @Override
    public void onPlayerPause() {
        if (getPlayer().isPausing()) {
            PlayIconAnimator.setShown(playIcon, true);
        }
        // Only an open stretch is added, then closed by resetting to 0, so a second pause adds
        // nothing. Example: a start at 10000 and a pause at 13500 add 3500.
        if (playStartTime > 0) {
            playDuration += System.currentTimeMillis() - playStartTime;
            playStartTime = 0;
        }
        audioManager.abandonAudioFocus(null);
        TaskController.getInstance().updatePlayStatus(2, 2);
    }

    @Override
    public void onPlayerError() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowLoading(boolean show) {
        // Loading shows only when asked and no error is visible; every other case hides it.
        if (errorView.getVisibility() != View.VISIBLE && show) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void rebind() {
        setOpusInfo(opusInfo);
    }

    public void reportPlayback() {
        if (playStartTime > 0) {
            playDuration += System.currentTimeMillis() - playStartTime;
            playStartTime = 0;
        }
        // Nothing is sent for 1000 ms or less of watching, or before the duration is known; the
        // time keeps adding up for a later call.
        if (playDuration > 1000 && duration > 0) {
            // Integer division counts full plays, which are left out of young-mode time because
            // onCompletion already added duration for each. Example: 25000 watched with a duration
            // of 10000 gives loop 2, adds the 5000 remainder and reports view_type 2 with the
            // full-play state. 4000 watched gives loop 0, adds 4000 and reports view_type 1.
            long loop = playDuration / duration;

            YoungModeManager.addPlayTime(playDuration - loop * duration);
            if (YoungModeManager.checkAndShowProlong(itemView.getContext())) {
                pause();
            }

            HashMap<String, Object> params = new HashMap<>();

            List list = new ArrayList();
            HashMap<String, Object> data = new HashMap<>();
            data.put("video_id", opusInfo.getId());
            data.put("view_type", loop > 0 ? 2 : 1);
            list.add(data);
            params.put("report_data", list);
            // Both callbacks are empty, so the outcome of the view report is ignored here.
            VideoApi.getOpusService()
                    .reportView(params)
                    .enqueue(new BaseCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                        }

                        @Override
                        public void handleError(int responseCode, String msg) {
                        }
                    });

            TypedTraceRecord traceRecord = new TypedTraceRecord(StatEventRegistry.PLAY_2);
            traceRecord.addParam("type", "短视频");
            traceRecord.addParam("fo", pageTag + "/" + opusInfo.title + "/短视频播放页");
            traceRecord.addParam("state", loop > 0 ? "完整播放" : "终止");
            traceRecord.addParam("duration", String.valueOf(playDuration));
            traceRecord.addParam("svar1", opusInfo.getTitle());
            traceRecord.addParam("mvid", opusInfo.id);
            traceRecord.addParam("st", String.valueOf(duration));
            traceRecord.addParam("svar2", "unknown");
            traceRecord.addParam("hash", opusInfo.getHash());
            StatisticsReporter.send(traceRecord);
            playDuration = 0;
        }
    }

    public void fetchOpusInfo() {
        VideoApi.getInstance()
                .getOpusDetail(opusInfo.id)
                .enqueue(new BaseCallback<BaseResponse<OpusInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<OpusInfo> response) {
                        setOpusInfo(response.data);
                    }
                });
    }

    public void removePlayer() {
        getPlayerFrame().removeView(getPlayer());
    }

    public void attachPlayer() {
        // Android's addView throws for a child that already has a parent, so the player is added
        // only when it is detached.
        if (getPlayer().getParent() == null) {
            getPlayerFrame().addView(getPlayer());
        }
    }
}
