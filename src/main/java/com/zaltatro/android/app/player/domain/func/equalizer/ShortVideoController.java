/*
 * Keeps a vertically paged short-video feed in step with the song playing in the audio service. A
 * song change goes through updateSliceSvData and updateSvData, which reset state; getCurrentSvData
 * then fetches the song's slice list on an io thread, calls initViews, and hands off to
 * setVideoAndPlay, which loads the current slice's videos into videoList and the pager adapter.
 * During playback, syncShortVideoPts maps the audio position to a slice index through the shared
 * SliceDataManager singleton. From that it decides whether to switch slices, pre-load the next
 * slice or advance one page. initViews must run before anything that touches viewPager or
 * pagerAdapter. Network and cache lookups run on io threads, and their results are applied on the
 * Android main thread.
 */
package com.zaltatro.android.app.player.domain.func.equalizer;

import android.content.Context;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltatro.android.ads.report.AdReporter;
import com.zaltatro.android.ads.report.event.AdReportEvent;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.fanxing.live.util.SubscriptionUtil;
import com.zaltatro.android.app.player.PlayerFragment;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.domain.PlayerDomainBase;
import com.zaltatro.android.app.player.domain.func.event.PlayerStateEvent;
import com.zaltatro.android.app.player.domain.func.param.VideoChangeEvent;
import com.zaltatro.android.app.player.longaudio.LongAudioHelper;
import com.zaltatro.android.app.player.shortvideo.adapter.ShortVideoVerticalPagerAdapter;
import com.zaltatro.android.app.player.shortvideo.api.SvLiveApi;
import com.zaltatro.android.app.player.shortvideo.api.VideoListApi;
import com.zaltatro.android.app.player.shortvideo.delegate2.RecommendDelegate;
import com.zaltatro.android.app.player.shortvideo.delegate2.ShortVideoLyricDelegate;
import com.zaltatro.android.app.player.shortvideo.delegate2.ShortVideoUpPromptDelegate;
import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParm;
import com.zaltatro.android.app.player.shortvideo.entity.SvLiveEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SvThemeEntity;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.android.app.player.shortvideo.event.AdClickEvent;
import com.zaltatro.android.app.player.shortvideo.event.BannerShowEvent;
import com.zaltatro.android.app.player.shortvideo.event.GuideStateEvent;
import com.zaltatro.android.app.player.shortvideo.event.LikeAnimEvent;
import com.zaltatro.android.app.player.shortvideo.event.LikeChangedEvent;
import com.zaltatro.android.app.player.shortvideo.event.ShortVideoPlayEvent;
import com.zaltatro.android.app.player.shortvideo.event.SvPlayTrackCompleteEvent;
import com.zaltatro.android.app.player.shortvideo.event.SvPreDownloadEvent;
import com.zaltatro.android.app.player.shortvideo.event.ThemeSelectEvent;
import com.zaltatro.android.app.player.shortvideo.fragment.ShortVideoVerticalPlayerFragment;
import com.zaltatro.android.app.player.shortvideo.manager.SvAdPlayRecordManager;
import com.zaltatro.android.app.player.shortvideo.settings.ShortVideoSettings;
import com.zaltatro.android.app.player.shortvideo.settings.SliceDataManager;
import com.zaltatro.android.app.player.shortvideo.settings.SvDataCache;
import com.zaltatro.android.app.player.shortvideo.settings.SvPlayTrackManager;
import com.zaltatro.android.app.player.shortvideo.settings.VideoIdCollector;
import com.zaltatro.android.app.player.shortvideo.helper.ShortVideoHelper;
import com.zaltatro.android.app.player.shortvideo.util.ShortVideoInitializer;
import com.zaltatro.android.app.player.shortvideo.util.SvStateUtil;
import com.zaltatro.android.app.player.shortvideo.util.SvTypeUtil;
import com.zaltatro.android.app.player.shortvideo.view.ScrollFrameLayout;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.business.ad.AdActionUtil;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.babu.widget.VerticalViewPager;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.exceptionreport.ExceptionReporter;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.task.event.AdStatEvent;
import com.zaltatro.common.statistics.task.event.ScidStatEvent;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.IdUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.youngmode.YoungModeEvent;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.fanxing.ums.UmsEvent;
import com.zaltatro.framework.database.PlayHistoryDao;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.gdx.shortvideo.download.SVLikeAnimDownloadManager;
import com.zaltatro.svplayer.SVPlayerEntry;
import com.zaltatro.svplayer.api.MediaDownload;
import com.zaltatro.svplayer.log.IPlayerLog;
import com.zaltatro.svplayer.log.PlayerLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Domain object owned by a PlayerFragment that drives the short-video pager. It also acts as the
 * ScrollFrameLayout's scroll listener, deciding when the outer layout may take over a vertical
 * drag.
 */
public class ShortVideoController extends PlayerDomainBase implements ScrollFrameLayout.ScrollListener {

    /**
     * Host fragment: supplies the root view for view lookups, the child fragment manager for the
     * adapter, the player handler used for message 81, and the isPageResume checks that gate most
     * UI work.
     */
    private PlayerFragment playerFragment;
    /**
     * Process-wide slice state: the slice list, current slice index, theme, cached videos and live
     * info. It is read and written from both the io pipelines and the main thread.
     */
    private SliceDataManager sliceDataMode = SliceDataManager.getInstance();

    /**
     * Set by initViews so views and listeners are built only once. Cleared by onDestroy;
     * exitSvMode and the release step in onDestroy act only while it is true.
     */
    private boolean isAlive = false;

    // 是否正在请求 SVData
    private boolean isFetching = false;

    /**
     * Assigned in initViews and set to null in releaseSvPlayer, after which the methods that
     * null-check it do nothing.
     */
    private VerticalViewPager viewPager;
    /**
     * Backing list handed to the pager adapter. It is created lazily by setVideoAndPlay, cleared
     * in place on resets, and has play-track entries placed at its head by reassemblyVideoList.
     */
    private List<SvVideoInfoEntity.DataBean> videoList;
    private boolean loadingMore = false;

    /**
     * Outer layout wrapping the pager; this controller is registered as its scroll listener so
     * canScroll can answer drag queries.
     */
    private ScrollFrameLayout scrollLayout;

    /**
     * Full-size background inserted beneath the pager. It is shown on pause and reset, and hidden
     * once setVideoAndPlay starts a fresh list or when there is no slice data.
     */
    private View scrollBgView;
    private final Byte[] dataLock = new Byte[0];


    /**
     * Container made visible by initKtvPlayingBar during initViews.
     */
    private FrameLayout tipContainer;
    /**
     * Tip view that hideTipRunnable hides.
     */
    private View tipView;
    /**
     * Recommendation panel updated with the current video on every page change and hidden on slice
     * resets.
     */
    private RecommendDelegate recommendDelegate;

    /**
     * Adapter holding the pager's video fragments. It is created in initViews and destroyed in
     * onDestroy; most playback calls are forwarded to it.
     */
    private ShortVideoVerticalPagerAdapter pagerAdapter;

    /**
     * Serialises refreshSVByDrag and syncShortVideo, which both read the audio position and may
     * seek the current video.
     */
    private final Byte[] syncLock = new Byte[0];

    /**
     * The load-more trigger fires only when the pager goes idle exactly this many pages before the
     * end. With 10 items it fires at index 8; landing on index 9 does not trigger it.
     */
    private int loadMoreThreshold = 2;
    /**
     * Set from outside through setPendingUpdate. onResume then refreshes slice data in ChuanChuan
     * mode, and while it is true resetSliceSvData keeps chuanId.
     */
    private boolean pendingUpdate;

    /**
     * Slice index for which a next-slice preload was last queued, so a preload is issued once per
     * slice. It is reset to -1 so the next slice change always preloads.
     */
    private int lastSliceIndex;

    /**
     * Raised when setVideoAndPlay starts a fresh list. It is consumed by the first qualifying
     * ShortVideoPlayEvent, so the up-prompt is considered at most once per load.
     */
    private boolean hasPendingPlay;
    /**
     * Set when a manual swipe begins while message 81 is queued; the message is then re-sent when
     * the swipe ends.
     */
    private boolean resumeAfterSwitch;

    /**
     * Records that a data update was refused by canSwitchSvMode, so resumeIfPending can retry it
     * later.
     */
    private boolean pendingSwitch;

    private ShortVideoLyricDelegate lyricDelegate;
    private ShortVideoUpPromptDelegate upPromptDelegate;

    /**
     * Held so the logger registered with PlayerLog stays referenced by this controller.
     */
    private IPlayerLog playerLog;

    //短视频寄投码
    private String chuanId;

    /**
     * Only stores the host fragment; no views exist yet, so initViews must run before
     * pager-dependent calls.
     */
    public ShortVideoController(PlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    public boolean isAlive() {
        return isAlive;
    }

    /**
     * Opening lyric mode always builds a fresh lyric delegate from the current song, releasing any
     * earlier one, so the lyrics follow song changes. Closing detaches and releases the delegate
     * and drops the reference; it also hides the up-prompt tips and tells the recommendation
     * panel.
     */
    public void handlerSVLyric(boolean isSvModeOpen) {
        if (KGLog.DEBUG)
            KGLog.debug("xtc_ShortVideoController", "handlerSVLyric isSvModeOpen:" + isSvModeOpen);
        if (isSvModeOpen) {
            if (lyricDelegate != null) {
                lyricDelegate.release();
            }
            // May be null when the service has no current track; the delegate is still created
            // with it.
            ShareSong shareSong = getShareSong();
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "handlerSVLyric shareSong:" + (shareSong != null ? shareSong.toString() : "is null"));
            }
            lyricDelegate = new ShortVideoLyricDelegate(shareSong);
            // Attaches to the fragment's root view, so this must not run before the fragment view
            // exists.
            lyricDelegate.attach(playerFragment.getView());
            lyricDelegate.setActive(true);
            if (lyricDelegate != null) {
                lyricDelegate.setVisibility(View.VISIBLE);
            }
            if (recommendDelegate != null) {
                recommendDelegate.onLyricShow();
            }
        } else {
            if (lyricDelegate != null) {
                lyricDelegate.detach();
                if (lyricDelegate != null) {
                    lyricDelegate.release();
                    lyricDelegate.setVisibility(View.GONE);
                }
                lyricDelegate = null;
            }
            if (upPromptDelegate != null) {
                upPromptDelegate.hideTips();
            }
            if (recommendDelegate != null) {
                recommendDelegate.onLyricHide();
            }
        }
    }

    /**
     * Builds share data for the current track. A local file takes priority; otherwise the
     * wrapper's music object is used, or one assembled from the service's current-track fields.
     * Returns null only when there is no current wrapper.
     */
    private ShareSong getShareSong() {
        ShareSong shareSong = null;
        KGMusicWrapper wrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (wrapper != null) {
            if (wrapper.hasFile()) {
                shareSong = ShareSong.fromFile(wrapper.getFile());
            } else {
                KGMusic kgMusic = wrapper.getMusic();
                // The wrapper has neither a file nor a music object, so the fields are filled from
                // the playback service's own getters.
                if (kgMusic == null) {
                    kgMusic = new KGMusic();
                    kgMusic.setDisplayName(PlaybackServiceUtil.getDisplayName());
                    kgMusic.setMixId(PlaybackServiceUtil.getMixSongId());
                    kgMusic.setHashValue(PlaybackServiceUtil.getHashvalue());
                    kgMusic.setArtistName(PlaybackServiceUtil.getArtistName());
                    kgMusic.setAudioId(PlaybackServiceUtil.getAudioId());
                    kgMusic.setTrackName(PlaybackServiceUtil.getTrackName());
                    kgMusic.setAlbumId(PlaybackServiceUtil.getCurrentAlbumId());
                }
                shareSong = ShareSong.fromMusic(kgMusic);
            }
        }
        return shareSong;
    }

    /**
     * Swaps the lyric delegate for one built from the new current song. It does nothing when
     * offline or on a limited network, and nothing when lyric mode is closed (no delegate). Unlike
     * handlerSVLyric, it leaves visibility as it was.
     */
    private void updateLyricData() {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "updateLyricData");
        }
        if (isNetworkBlocked()) {
            return;
        }

        if (lyricDelegate == null) {
            return;
        }
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "updateLyricData start");
        }
        lyricDelegate.detach();
        if (lyricDelegate != null) {
            lyricDelegate.release();
        }
        lyricDelegate = new ShortVideoLyricDelegate(getShareSong());
        lyricDelegate.attach(playerFragment.getView());
        lyricDelegate.setActive(true);
    }

    /**
     * Mirrors the audio service's play state onto the pager and the lyric delegate's active flag.
     */
    public void syncPlayState() {
        boolean playing = PlaybackServiceUtil.isPlaying();
        if (playing) {
            resumePlay();
        } else {
            pausePlay();
        }
        if (lyricDelegate != null) {
            lyricDelegate.setActive(playing);
        }
    }

    public void pausePlay() {
        if (pagerAdapter != null) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "pausePlay: ");
            }
            pagerAdapter.pause();
        }
    }

    /**
     * Removes message 81 before sending it again, so at most one copy is queued when resume is
     * called repeatedly. Nothing happens before initViews creates the adapter.
     */
    public void resumePlay() {
        if (pagerAdapter != null) {
            playerFragment.getPlayerHandler().removeMessages(81);
            playerFragment.getPlayerHandler().obtainMessage(81).sendToTarget();
            pagerAdapter.resume();
        }
    }

    /**
     * Index 0 puts the background below every pager child. The two -1 values are MATCH_PARENT for
     * both dimensions, and the view starts out GONE.
     */
    private void addScrollBgView() {
        scrollBgView = new View(playerFragment.getContext());
        scrollBgView.setVisibility(View.GONE);
        scrollBgView.setBackgroundResource(com.zaltatro.common.R.drawable.sv_ting_empty_background);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        scrollLayout.addView(scrollBgView, 0, lp);
    }

    public ScrollFrameLayout getScrollLayout() {
        return scrollLayout;
    }

    public ShortVideoVerticalPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public SliceDataManager getSliceDataMode() {
        return sliceDataMode;
    }

    /**
     * Idempotent through isAlive. It finds views in the fragment root, so the fragment view must
     * already be created. An offscreen limit of 1 keeps one neighbour page alive on each side for
     * quick swipes.
     */
    public void initViews() {
        // 播放页初始化的时候，初始化短视频
        if (isAlive) {
            return;
        }

        isAlive = true;
        tipView = playerFragment.getView().findViewById(R.id.cq1);

        scrollLayout = (ScrollFrameLayout) playerFragment.getView().findViewById(R.id.gag);
        scrollLayout.setOnScrollListener(this);
        viewPager = (VerticalViewPager) playerFragment.getView().findViewById(R.id.gai);
        pagerAdapter = new ShortVideoVerticalPagerAdapter(playerFragment.getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        // Handles user swipes, as opposed to programmatic setCurrentItem calls.
        viewPager.setManualPageChangeListener(new VerticalViewPager.ManualPageChangeListener() {
            @Override
            public void onPageChange(boolean isUp) {
                // Upward swipes go to the next item and downward ones to the previous item. For
                // example, from item 3, up targets 4; with only 4 entries, index 4 fails the
                // bounds check and the swipe is ignored.
                int currentItem = viewPager.getCurrentItem();
                int index;
                if (isUp) {
                    index = currentItem + 1;
                } else {
                    index = currentItem - 1;
                }

                if (videoList == null || videoList.size() <= index || index < 0) {
                    return;
                }

                // A queued message 81 is held back during the swipe and re-sent in
                // onPageChangeEnd.
                if (playerFragment.getPlayerHandler().hasMessages(81)) {
                    playerFragment.getPlayerHandler().removeMessages(81);
                    resumeAfterSwitch = true;
                }

                // Must run before the target entry is changed. It reports and switches using the
                // page being left and hands that entry's stored start time to the adapter.
                reportVideoSwitch(isUp, currentItem);

                SliceDataManager dataManager = SliceDataManager.getInstance();
                // The target entry records the start time SliceDataManager gives for the current
                // theme and line number. reportVideoSwitch passes that value to the adapter the
                // next time this entry is left, then zeroes it.
                long startPlayTime = dataManager.getStartPlayTime(dataManager.getThemeId(), getCurLineNumber());

                videoList.get(index).startPlayTime = startPlayTime;

                if (upPromptDelegate != null) {
                    upPromptDelegate.onPageSwitch();
                }
                if (lyricDelegate != null) {
                    lyricDelegate.onVideoSwitch();
                }
                // The recommendation panel moves to the target video before the pager settles.
                updateRecommendView(videoList.get(index));
            }

            @Override
            public void onPageChangeStart() {
            }

            @Override
            public void onPageChangeEnd() {
                if (resumeAfterSwitch) {
                    resumeAfterSwitch = false;
                    playerFragment.getPlayerHandler().obtainMessage(81).sendToTarget();
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Checked only once scrolling is idle, so intermediate positions during a fling do
                // not trigger a load.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // 加载更多
                    int lastVideoIndex = pagerAdapter.getDataSize() - loadMoreThreshold;
                    if (lastVideoIndex == viewPager.getCurrentItem()) {
                        loadMoreData();
                    }
                }
            }
        });

        addScrollBgView();

        upPromptDelegate = new ShortVideoUpPromptDelegate(playerFragment.getView(), viewPager);
        recommendDelegate = new RecommendDelegate(playerFragment.getView(), new RecommendDelegate.Host() {
            @Override
            public void onRecommendHidden() {
                // Hiding the recommendation panel broadcasts GuideStateEvent with value 0 to other
                // listeners.
                EventBus.getDefault().post(new GuideStateEvent(0));
            }

            @Override
            public Context getHostContext() {
                return playerFragment.getContext();
            }
        });
        // Starts the delayed animation-resource check, shows the tip container and hooks up player
        // logging; all three depend on this one-time setup.
        initFragmentExpHandler();
        initKtvPlayingBar();
        registerPlayerLog();
    }

    /**
     * 初始化视频Log
     */
    private void registerPlayerLog() {

        // Routes svplayer library logs to KGLog, but only in debug builds.
        playerLog = new SvPlayerLogger();
        PlayerLog.registerLogger(playerLog);
    }

    /**
     * 视频上下滑日志上报
     *
     * @param isUp
     * @param currentItem
     */
    private void reportVideoSwitch(boolean isUp, int currentItem) {
        // Reports a swipe away from currentItem. It tells the adapter with the entry's stored
        // start time and resets that time to 0 so it is used once. It then sends the mix id, video
        // type and video id to both statistics channels. It does nothing for out-of-range or null
        // entries.
        if (videoList.size() > currentItem) {

            SvVideoInfoEntity.DataBean videoInfo = videoList.get(currentItem);
            if (videoInfo == null) {
                return;
            }

            String videoId = videoInfo.video_id;
            if (pagerAdapter != null) {
                clearPendingState();
                pagerAdapter.onVideoSwitch(videoId, videoInfo.startPlayTime, getCurDataType());
                videoInfo.startPlayTime = 0;
            }

            long mixId = PlaybackServiceUtil.getMixSongId();
            StatisticsReporter.send(new ScidStatEvent(KGApplication.getContext(),
                    EasyTraceEvents.svPageSwitch)
                    .put("scid_albumid", String.valueOf(mixId))
                    .put("short_video_type", String.valueOf(videoInfo.dataType))
                    .setExp(videoInfo._exp).setSh(videoId));
            UmsEvent.report("dk_ting_player_sv_page_switch",
                    UmsEvent.UmsEventBuilder.create().put("scid_albumid", String.valueOf(mixId))
                            .put("short_video_type", String.valueOf(videoInfo.dataType))
                            .put("video_id", videoId));
        }
    }

    private Subscription liveSubscription;

    /**
     * Touches the like-animation download singleton at once, then compares its resource version 3
     * seconds later on an io thread. The previous timer is cancelled first, so repeated calls
     * leave a single pending check; resetSvData also cancels it.
     */
    private void initFragmentExpHandler() {
        //动画版本检查
        SVLikeAnimDownloadManager.getInstance();
        SubscriptionUtil.unsubscribe(liveSubscription);
        liveSubscription = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        SVLikeAnimDownloadManager.getInstance().compareAnimResVersion();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "loadMoreData: getCurrentItem()=" + getCurrentPageIndex());
        }
        if (playerFragment.isPageResume()) {
            notifyPagerSwitch(false);
        }

        setVideoAndPlay(true, false, true, 0, false);
    }

    /**
     * Only a real theme change acts. It clears play tracks, force-reloads the current slice under
     * the new theme, and posts PlayerStateEvent 3.
     */
    public void onEvent(ThemeSelectEvent event) {
        SvThemeEntity.DataBean themeData = event.theme;

        if (sliceDataMode.updateTheme(themeData)) {
            SvPlayTrackManager.getInstance().clear();
            setVideoAndPlay(false, true, false, 0, false);
            EventBus.getDefault().post(new PlayerStateEvent((short) 3));
        }
    }

    /**
     * 拼接videoid成字符串方便比对
     *
     * @param sliceSvId
     * @return
     */
    public String joinVideoIds(ArrayList<String> sliceSvId) {
        String videoStr = "";
        if (sliceSvId != null && !sliceSvId.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            boolean isFirst = false;
            for (String id : sliceSvId) {
                if (isFirst) {
                    sb.append(",");
                }
                sb.append(id);
                isFirst = true;
            }
            videoStr = sb.toString();
            if (KGLog.DEBUG) {
                KGLog.info("zzm-log-banner", "videoStr:" + videoStr);
            }
        }
        return videoStr;

    }

    /**
     * 获取短视频数据
     */
    private void getCurrentSvData() {
        // Empties the existing list in place before the new song's data arrives.
        if (videoList != null) {
            videoList.clear();
        }
        final KGMusicWrapper curKGMusicWrapper = PlaybackServiceUtil.getCurKGMusicWrapper();

        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "getCurrentSvData start");
        }

        if (curKGMusicWrapper == null) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "getCurrentSvData curKGMusicWrapper is null");
            }
            return;
        }

        long mixId = curKGMusicWrapper.getMixId();
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "getCurrentSvData: mixId=" + mixId);
        }

        // Cancels any earlier song's pipeline so its results cannot land after this request.
        SubscriptionUtil.unsubscribe(videoDataSubscription);

        if (mixId == 0) {
            handlerNoSvSliceData();
            return;
        }

        if (isNetworkBlocked()) {
            handlerNoSvSliceData();
            return;
        }

        // chuanId is captured at request time. The final step drops the result if a different
        // non-empty chuanId was set in the meantime.
        final String chuan = chuanId;
        // The manager is told the mix id before the request, so later slice updates belong to this
        // song.
        sliceDataMode.start(mixId);
        videoDataSubscription = new VideoListApi().request(mixId, curKGMusicWrapper.getHashValue(),
                curKGMusicWrapper.getAlbumAudioId(), curKGMusicWrapper.getAlbumId(), curKGMusicWrapper.getSourceType())
                .subscribeOn(Schedulers.io())
                .map(new Func1<SliceListEntity, Boolean>() {
                    @Override
                    public Boolean call(SliceListEntity sliceListEntity) {

                        // Slices are accepted only with status 1 and a data list. They are stored
                        // only when the list is non-empty, and the first theme becomes the
                        // default. Any other response resets slice data.
                        if (sliceListEntity != null && sliceListEntity.status == 1 && sliceListEntity.data != null) {
                            if (sliceListEntity.data.size() > 0) {

                                sliceDataMode.updateSlices(sliceListEntity);
                            }
                            if (sliceListEntity.theme_list != null && sliceListEntity.theme_list.size() > 0) {
                                sliceDataMode.setDefaultTheme(sliceListEntity.theme_list.get(0));
                            }

                            if (KGLog.DEBUG) {
                                KGLog.info("xtc_ShortVideoController", "svCall-sliceListEntity: " + sliceListEntity.toString());
                            }
                        } else {
                            resetSliceData();
                        }

                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_ShortVideoController", "svCall-sliceListEntity---call: " + sliceDataMode.hasSliceData());
                        }
                        // Reports whether the manager now holds slice data, not whether this
                        // response contained any.
                        return sliceDataMode.hasSliceData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean hasSvSlice) {
                        // On the main thread: no data clears the UI, data builds views.
                        // PlayerStateEvent 3 is posted either way, and the filter below stops the
                        // chain when there is no data.
                        if (!hasSvSlice) {
                            handlerNoSvSliceData();
                        } else {
                            initViews();
                        }
                        EventBus.getDefault().post(new PlayerStateEvent((short) 3));
                        return hasSvSlice;
                    }
                })
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Boolean, SvVideoInfoEntity>() {
                    @Override
                    public SvVideoInfoEntity call(Boolean isSliceHandledSuccess) {
                        // Builds the request for the current slice with an empty row id, data type
                        // -1 and line number 0, which are the same defaults the getters use when
                        // no video is current.
                        SliceListEntity.DataBean dataBean = sliceDataMode.getSliceAt(sliceDataMode.getCurrentIndex());
                        if (dataBean == null) {
                            return null;
                        }

                        SliceVideoParm sliceVideoParm = SliceVideoParm.create(dataBean,
                                curKGMusicWrapper, sliceDataMode.getThemeId(), "", -1, 0).setChuanId(chuanId);
                        sliceDataMode.setMixId(sliceVideoParm.mixId);

                        SvVideoInfoEntity svVideoInfoEntity = sliceDataMode.getSvVideoInfo(false, sliceVideoParm);

                        // filterSvInfo rejects null, status 0 or missing data, and strips entries
                        // whose video_status is not 1. A null return here makes the next step
                        // report failure.
                        if (filterSvInfo(svVideoInfoEntity)) {
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_ShortVideoController", "svCall-SvVideoInfoEntity filterSvInfo is null");
                            }
                            return null;
                        }

                        // Delayed loading of the slice's videos is queued only after the
                        // short-video tips have been shown.
                        if (SettingsManager.getInstance().isPlayerShortVideoTipsShowed()) {
                            sliceDataMode.loadDelayed(sliceVideoParm);
                        }
                        return svVideoInfoEntity;
                    }
                })
                .map(new Func1<SvVideoInfoEntity, Boolean>() {
                    @Override
                    public Boolean call(SvVideoInfoEntity svVideoInfoEntity) {

                        // Success needs status 1 and data. The first video is pre-downloaded only
                        // when no finished download exists and ChuanChuan mode is on. The joined
                        // video ids are then broadcast in a VideoChangeEvent.
                        if (sliceDataMode != null && svVideoInfoEntity != null && svVideoInfoEntity.status == 1 && svVideoInfoEntity.data != null) {
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_ShortVideoController", "svCall-SvVideoInfoEntity success");
                            }

                            SvVideoInfoEntity.DataBean dataBean = svVideoInfoEntity.data.get(0);
                            if (dataBean != null) {
                                String url = dataBean.getUrl();
                                String videoId = dataBean.video_id;
                                int videoStatus = dataBean.video_status;
                                if (needDownload(url, videoId, videoStatus) && PlayerCachePool.isChuanChuanMode()) {
                                    MediaDownload.getProxy().preDownload(url, null, -1L, -1, false);
                                }
                            }

                            ArrayList<String> videoIds = sliceDataMode.getVideoIds();
                            EventBus.getDefault().post(new VideoChangeEvent(true, joinVideoIds(videoIds)));
                            return true;
                        }

                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_ShortVideoController", "svCall-SvVideoInfoEntity fail");
                        }
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasVideo) {
                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_ShortVideoController", "getCurrentSvData last hasVideo:" + hasVideo);
                        }
                        // Stale-result guard: an empty current chuanId, or one equal to the
                        // captured value, lets the result through.
                        if (!TextUtils.isEmpty(chuanId) && !TextUtils.equals(chuanId, chuan)) {
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_ShortVideoController", "getCurrentSvData mChuanId not same mChuanId:" + chuanId + ",chuanID+" + chuan);
                            }
                            return;
                        }
                        // With videos, the player state is marked true, and a sync with both the
                        // init and switch flags runs only in short-video mode.
                        if (hasVideo) {
                            postPlayerState(true);

                            if (KGLog.DEBUG) {
                                KGLog.info("xtc_ShortVideoController", "getCurrentSvData isSvShow:" + PlayerCachePool.isShortVideoMode());
                            }
                            if (PlayerCachePool.isShortVideoMode()) {
                                requestSvSync(true, true);
                            }

                        } else {
                            handlerNoSvSliceData();
                        }
                        if (KGLog.DEBUG) {
                            KGLog.info("xtc_ShortVideoController", "svCall: " + sliceDataMode);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception in the chain lands here and is treated as no data for this
                        // song.
                        throwable.printStackTrace();
                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_ShortVideoController", "getCurrentSvData-call: " + throwable.getMessage());
                        }
                        handlerNoSvSliceData();
                    }
                });
    }

    /**
     * 请求时判断是否需要进行网络拦截
     *
     * @return
     */
    private boolean isNetworkBlocked() {
        return !DisplayUtils.isNetworkAvailable(KGApplication.getContext()) || NetworkUtils.isNetworkLimited(KGApplication.getContext());
    }

    /**
     * 当前片段无短视频数据
     */
    public void handlerNoSvSliceData() {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "handlerNoSvSliceData");
        }
        goneScrollBGView();
        resetSliceData();
        postPlayerState(false);
        if (SettingsManager.getInstance().isPlayerShortVideoTipsShowed()) {
            playerFragment.setSvTabVisible(false);
        }

        EventBus.getDefault().post(new VideoChangeEvent(false, null));
    }

    /**
     * Returns 0 before initViews or after releaseSvPlayer has dropped the pager.
     */
    private int getCurrentPageIndex() {
        if (viewPager == null) {
            return 0;
        }
        return viewPager.getCurrentItem();
    }

    private void postPlayerState(boolean state) {
        // PlayerStateEvent code 6 carries the boolean to other listeners.
        EventBus.getDefault().post(new PlayerStateEvent((short) 6, Boolean.valueOf(state)));
    }

    /**
     * 获取歌曲分片的偏移长度
     *
     * @return
     */
    public long getSliceOffset() {
        long currentPosition = PlaybackServiceUtil.getCurrentPosition();
        long[] svSliceAndSeek = sliceDataMode.getSliceTimes(currentPosition, "", 0L);
        if (svSliceAndSeek == null) {
            return 0;
        }

        return currentPosition - svSliceAndSeek[1];
    }

    /**
     * Re-aligns video with audio after a position jump. If the position now falls in a different
     * slice, players are stopped and, only in short-video mode on a resumed page, a switch sync is
     * requested. Otherwise the current video seeks to element 1, cast to int. The up-prompt is
     * dismissed in every case.
     */
    public void refreshSVByDrag() {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "refreshSVByDrag");
        }
        synchronized (syncLock) {
            long currentPosition = PlaybackServiceUtil.getCurrentPosition();
            long[] svSliceAndSeek = sliceDataMode.getSliceTimes(currentPosition, "", 0L);

            if (svSliceAndSeek != null) {
                long targetSVSynRow = svSliceAndSeek[0];
                long targetSVSynTime = svSliceAndSeek[1];
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_ShortVideoController", "refreshSVByDrag: sliceSvDataMode.getCurSliceIndex()=" + sliceDataMode.getCurrentIndex() + " targetSVSynRow=" + targetSVSynRow + " targetSVSynTime=" + targetSVSynTime);
                }
                if (sliceDataMode.getCurrentIndex() != targetSVSynRow) {

                    stopAndReleaseSVPlayer();

                    if (PlayerCachePool.isShortVideoMode() && playerFragment.isPageResume()) {
                        requestSvSync(false, true);
                    }

                } else if (pagerAdapter != null) {

                    pagerAdapter.seekTo((int) targetSVSynTime);
                }
            }
            if (upPromptDelegate != null) {
                upPromptDelegate.dismiss();
            }
        }


    }

    /**
     * Marks the track as complete and syncs with state 0 and the track-end flag. That flag
     * suppresses the seek, so only PlayerStateEvent 2 is posted. pagerAdapter is used without a
     * check, so initViews must already have run.
     */
    public void onEventMainThread(SvPlayTrackCompleteEvent event) {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "onEventMainThread SvPlayTrackCompleteEvent oneSliceSvInfo=");
        }
        if (event == null) {
            return;
        }

        pagerAdapter.setTrackComplete(true);
        syncShortVideo(0, true);
    }

    /**
     * 同步数据
     *
     * @param isInit   是否要初始化数据
     * @param isSwitch 是否要切换视频
     */
    public void requestSvSync(boolean isInit, boolean isSwitch) {
        int state = 0;

        if (isInit) {
            state = SvStateUtil.addState(state, 1);
        }
        if (isSwitch) {
            state = SvStateUtil.addState(state, 2);
            if (isFromPlayTrack()) {
                state = SvStateUtil.addState(state, 4);
            }
        }
        syncShortVideo(state, false);
    }

    /**
     * 播放音频时，同步短视频
     *
     * @param isFromPlayTrackMV 是否是播放轨迹切MV
     */
    private void syncShortVideo(int state, boolean isFromPlayTrackMV) {
        synchronized (syncLock) {
            long currentPosition = PlaybackServiceUtil.getCurrentPosition();
            if (KGLog.DEBUG) {
                KGLog.info("xtc_ShortVideoController", "synShortVideo state:" + state + ",isFromSvTrackEnd:" + isFromPlayTrackMV + ",currentPosition:" + currentPosition);
            }
            long[] svSliceAndSeek = sliceDataMode.getSliceTimes(currentPosition, "", 0L);

            if (svSliceAndSeek != null) {
                long targetSVSynRow = svSliceAndSeek[0];
                long synTime = svSliceAndSeek[1];
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_ShortVideoController", "synShortVideo: state=" + state + " getCurSliceIndex()=" + sliceDataMode.getCurrentIndex() + " targetSVSynRow=" + targetSVSynRow + " synTime=" + synTime + " isFromSvTrackEnd=" + isFromPlayTrackMV);
                }

                if (SvStateUtil.isSwitchState(state) && sliceDataMode.getCurrentIndex() == targetSVSynRow && !isFromPlayTrackMV && pagerAdapter != null) {
                    pagerAdapter.seekTo((int) synTime);
                }
            }
            EventBus.getDefault().post(new PlayerStateEvent((short) 2, Integer.valueOf(state), isFromPlayTrackMV));
        }
    }

    //检查获取到的播放pts状态
    private int checkCurrentPositionCount;

    /**
     * A negative position with a non-zero state is retried up to 5 times. Message 84 is sent with
     * the state and the flag as 1 or 0 after 1 second, message 81 is dropped, and false stops the
     * current pass. The counter is post-incremented only when the first two conditions hold, so
     * counts 0 to 4 retry and the sixth call proceeds even with the negative position.
     */
    private boolean checkCurrentPosition(int state, boolean isFromSvTrackEnd, long currentPosition) {
        if (currentPosition < 0 && state > 0 && checkCurrentPositionCount++ < 5) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "checkCurrentPosition currentPosition :" + currentPosition + ",state:" + state + ",checkCurrentPositionCount:" + checkCurrentPositionCount);
            }

            PlayerFragment.PlayerHandler handler = playerFragment.getPlayerHandler();
            if (handler != null) {
                handler.removeMessages(81);
                Message msg = handler.obtainMessage(84, state, isFromSvTrackEnd ? 1 : 0);
                handler.sendMessageDelayed(msg, 1000L);
                return false;
            }
        }
        return true;
    }

    /**
     * 播放音频时，同步短视频
     *
     * @param isFromSvTrackEnd 是否是播放轨迹切MV
     */
    public void syncShortVideoPts(int state, boolean isFromSvTrackEnd) {
        long currentPosition = PlaybackServiceUtil.getCurrentPosition();

        // A negative service position falls back to the raw audio position before the retry check.
        if (currentPosition < 0) {
            currentPosition = PlaybackServiceUtil.getAudioPosition(false);
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "synShortVideoPts currentPosition :" + currentPosition + ",state:" + state);
            }
        }

        if (!checkCurrentPosition(state, isFromSvTrackEnd, currentPosition)) {
            return;
        }

        long[] svSliceAndSeek = sliceDataMode.getSliceTimes(currentPosition, "", 0L);
        //是否需要切换视频
        boolean needSwitchVideo = false;
        if (svSliceAndSeek != null) {
            int targetSVSynRow = (int) svSliceAndSeek[0];

            //0为seek 触发
            if (currentPosition == 0 && sliceDataMode.getCurrentIndex() != targetSVSynRow && !SvStateUtil.isInitState(state)) {
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_ShortVideoController", "synShortVideoPts seek \u89e6\u53d1\u7684\u4e0d\u5904\u7406");
                }
                return;
            }
            // Same slice and no state flags: MV videos and unfinished track or normal videos keep
            // playing. Only a finished track video advances one page.
            if (sliceDataMode.getCurrentIndex() == targetSVSynRow && state == 0) {// 视频处理正在切MV

                int dataType = getCurDataType();
                if (SvTypeUtil.isMv(dataType)) {
                    return;
                }
                // 视频处理正在轨迹MV
                if (isPlayingTrackSv() && !isFromSvTrackEnd) {
                    return;
                }
                if (isPlayingNormalVideo() && !isFromSvTrackEnd) {
                    return;
                }

                if (isFromSvTrackEnd) {//没有切片，视频播放完成
                    if (KGLog.DEBUG) {
                        KGLog.debug("xtc_ShortVideoController", "\u6ca1\u6709\u53d1\u751f\u5207\u7247\u65f6\uff0c\u8ff9\u89c6\u9891\u64ad\u653e\u5b8c\u6210");
                    }
                    // viewPager is read without a check, so this path requires initViews to have
                    // run.
                    int currentPageIndex = viewPager.getCurrentItem();
                    if (videoList != null && videoList.size() > currentPageIndex) {
                        SvVideoInfoEntity.DataBean videoInfoEntity = videoList.get(currentPageIndex);
                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_ShortVideoController", "\u64ad\u653e\u5b8c\u6210\uff0c\u6ca1\u6709\u53d1\u751f\u5207\u7247\uff0c\u771f\u63a5\u5207\u4e0b\u4e00\u4e2a isFromPlayTrack:" + videoInfoEntity.isFromPlayTrack);
                        }
                        if (playerFragment.isPageResume()) {
                            notifyPagerSwitch(false);
                        }
                        setViewPageIndex(currentPageIndex + 1);
                    }
                }
            } else {
                //预处理下一片段播放器
                if (lastSliceIndex != targetSVSynRow && PlayerCachePool.isChuanChuanMode()) {
                    lastSliceIndex = targetSVSynRow;

                    final KGMusicWrapper wrapper1 = PlaybackServiceUtil.getCurKGMusicWrapper();
                    if (wrapper1 != null && wrapper1.getMixId() > 0) {
                        long mixId = wrapper1.getMixId();
                        SliceListEntity.DataBean dataBeans = sliceDataMode.getSliceAt(targetSVSynRow + 1);
                        int currentThemeId = sliceDataMode.getThemeId();
                        if (dataBeans != null) {
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_ShortVideoController", "\u7247\u6bb5\u53d1\u751f\u53d8\u5316\uff0c\u9884\u52a0\u8f7d\u4e0b\u4e00\u7247\u6bb5\u6570\u636e targetSVSynRow:" + (targetSVSynRow + 1));
                            }
                            SliceVideoParm sliceVideoParm = new SliceVideoParm().setMixId(mixId)
                                    .setHasAds(dataBeans.has_ads)
                                    .setSliceId(dataBeans.slice_id)
                                    .setSliceNum(dataBeans.slice_num)
                                    .setDuration(dataBeans.slice_end - dataBeans.slice_start)
                                    .setThemeId(currentThemeId)
                                    .setLineNumber(getCurLineNumber())
                                    .setSliceType(sliceDataMode.getSliceType())
                                    .setHashValue(wrapper1.getHashValue())
                                    .setAlbumAudioId(wrapper1.getAlbumAudioId())
                                    .setAlbumId(wrapper1.getAlbumId()).setChuanId(chuanId);

                            sliceDataMode.loadDelayed(sliceVideoParm);
                        } else {
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_ShortVideoController", "\u7247\u6bb5\u53d1\u751f\u53d8\u5316\uff0c\u9884\u52a0\u8f7d\u4e0b\u4e00\u7247\u6bb5\u6570\u636e slice_id \u7a7a");
                            }
                        }

                    } else {
                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_ShortVideoController", "\u7247\u6bb5\u53d1\u751f\u53d8\u5316\uff0c\u9884\u52a0\u8f7d\u4e0b\u4e00\u7247\u6bb5\u6570\u636e mixid \u7a7a");
                        }
                    }
                }
                // A switch state gets flag 4 when the current entry came from the play track.
                if (isFromPlayTrack()) {
                    if (SvStateUtil.isSwitchState(state)) {
                        state = SvStateUtil.addState(state, 4);
                    }
                }

                int dataType = getCurDataType();
                // An MV currently showing is always replaced by the target slice. The third
                // argument true lets setVideoAndPlay run even while a fetch is in flight.
                if (SvTypeUtil.isMv(dataType)) {
                    if (KGLog.DEBUG) {
                        KGLog.debug("xtc_ShortVideoController", "MV\u89c6\u9891\u64ad\u653e\u5b8c\u6210\uff0c\u51c6\u5907\u5207\u4e0b\u4e00\u4e2a");
                    }
                    if (playerFragment.isPageResume()) {
                        notifyPagerSwitch(false);
                    }
                    changeSliceVideo(targetSVSynRow, state, true);
                    return;
                }

                // A play-track video mid-way, with no state flags, is left to finish.
                if (isPlayingTrackSv() && !isFromSvTrackEnd && state == 0) {
                    return;
                }

                // A normal video playing mid-way, with no state flags, is not replaced unless the
                // target slice carries a played-type marker, a video ad or an offline-type marker.
                // An ad currently showing is never interrupted, and this branch always returns.
                if (isPlayingNormalVideo() && !isFromPlayTrack() && !isFromSvTrackEnd && state == 0) {

                    dataType = getCurDataType();
                    if (SvTypeUtil.isAd(dataType)) {
                        //一个视频内触发广告则不处理
                        return;
                    }
                    if (KGLog.DEBUG && isFromPlayTrack()) {
                        KGLog.info("xtc_ShortVideoController_error_1", "isFromSvTrackEnd:" + isFromSvTrackEnd + ", isPlayingTrackSv:" + isPlayingTrackSv() + ", isPlayingNormalVideo:" + isPlayingNormalVideo() + "," + (((ShortVideoVerticalPlayerFragment) pagerAdapter.getCurrentFragment()).getStateInfo()));
                    }
                    //处理一个视频内触发广告
                    SliceListEntity.DataBean dataBean = sliceDataMode.getSliceAt(targetSVSynRow);
                    if (dataBean != null) {
                        int currentThemeId = sliceDataMode.getThemeId();

                        boolean isVideoAd = false;
                        KGMusicWrapper curKGMusicWrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
                        if (curKGMusicWrapper != null && curKGMusicWrapper.getMixId() > 0) {
                            long mixId = curKGMusicWrapper.getMixId();
                            if (mixId > 0) {
                                isVideoAd = sliceDataMode.hasVideoAd(mixId, dataBean.slice_id);
                            }
                        }
                        if (sliceDataMode.hasPlayedType(dataBean.slice_id, currentThemeId, getCurLineNumber()) || isVideoAd || sliceDataMode.hasOfflineType(dataBean.slice_id, currentThemeId, getCurLineNumber())) {
                            if (playerFragment.isPageResume()) {
                                notifyPagerSwitch(false);
                            }
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_ShortVideoController", "\u4e0b\u4e00\u7247\u6bb5\u6709\u5361\u70b9\u6216\u81ea\u62cd\u89c6\u9891\u3001\u5e7f\u544a\u89c6\u9891\uff0c\u5f3a\u5207 curDataType:" + dataType);
                            }

                            changeSliceVideo(targetSVSynRow, state, false);
                        }
                    } else {
                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_ShortVideoController", "\u67e5\u627e\u4e0b\u4e00\u7247\u6bb5\u662f\u5426\u6709\u5f3a\u5207\u89c6\u9891\u65f6dataBean\u4e3a\u7a7a");
                        }
                    }
                    return;
                }

                // After a track end, a finished play-track entry advances one page and keeps the
                // slice. Any other finished video falls through to the slice change below.
                boolean isFromPlayTrack = false;
                if (isFromSvTrackEnd) {
                    int currentPageIndex = viewPager.getCurrentItem();
                    if (videoList != null && videoList.size() > currentPageIndex) {
                        SvVideoInfoEntity.DataBean videoInfoEntity = videoList.get(currentPageIndex);
                        isFromPlayTrack = videoInfoEntity.isFromPlayTrack;
                        if (isFromPlayTrack) {
                            if (KGLog.DEBUG) {
                                KGLog.info("xtc_ShortVideoController_error_0", "isPlayingTrackSv:" + isPlayingTrackSv() + ", isPlayingNormalVideo:" + isPlayingNormalVideo() + "," + (((ShortVideoVerticalPlayerFragment) pagerAdapter.getCurrentFragment()).getStateInfo()));
                            }
                            if (playerFragment.isPageResume()) {
                                notifyPagerSwitch(false);
                            }
                            setViewPageIndex(currentPageIndex + 1);
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_ShortVideoController", "\u666e\u901a\u5386\u53f2\u89c6\u9891\u64ad\u653e\u5b8c\u6210\uff0c\u771f\u63a5\u5207\u4e00\u4e2a type:" + videoInfoEntity.dataType);
                            }

                            if (KGLog.DEBUG) {
                                KGLog.info("xtc_ShortVideoController_error_1", "isPlayingTrackSv:" + isPlayingTrackSv() + ", isPlayingNormalVideo:" + isPlayingNormalVideo() + "," + (((ShortVideoVerticalPlayerFragment) pagerAdapter.getCurrentFragment()).getStateInfo()));
                            }
                            return;
                        } else {
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_ShortVideoController", "\u975e\u5386\u53f2\u89c6\u9891\u89c6\u9891\u64ad\u653e\u5b8c\u6210");
                            }
                        }
                    } else {
                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_ShortVideoController", "\u8f68\u8ff9\u89c6\u9891\u64ad\u5b8c\u4e86");
                        }
                    }
                    // This only affects the debug log below.
                    needSwitchVideo = true;
                }

                if (KGLog.DEBUG && isFromPlayTrack() && !needSwitchVideo) {
                    KGLog.info("xtc_ShortVideoController_error_2", "isFromSvTrackEnd:" + isFromSvTrackEnd + ", isPlayingTrackSv:" + isPlayingTrackSv() + ", isFromPlayTrack:" + isFromPlayTrack() + ", getCurVideoDataType:" + getCurDataType() + ", getCurVideoDataStr:" + getCurVideoDataStr() + ", isPlayingNormalVideo:" + isPlayingNormalVideo() + "," + (((ShortVideoVerticalPlayerFragment) pagerAdapter.getCurrentFragment()).getStateInfo()));
                }

                if (playerFragment.isPageResume()) {
                    notifyPagerSwitch(false);
                }
                // Default outcome: the adapter is told of the switch when resumed, then the target
                // slice is loaded.
                changeSliceVideo(targetSVSynRow, state, false);
            }

        } else {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "synShortVideoPts svSliceAndSeek is null currentPosition:" + currentPosition);
            }
        }
    }

    /**
     * 改变短视频位置
     *
     * @param targetSliceIndex 下一片段的索引
     * @param state            切换的状态 state=0正常切换mv
     */
    private void changeSliceVideo(int targetSliceIndex, int state, boolean isFromPlayTrack) {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "changeShortVideoForSlice: targetSliceIndex=" + targetSliceIndex + " sliceSvDataMode.getCurSliceIndex()=" + sliceDataMode.getCurrentIndex() + " state=" + state + " isFromPlayTrackMV=" + isFromPlayTrack);
        }

        sliceDataMode.setCurrentIndex(targetSliceIndex);

        setVideoAndPlay(false, true, false, state, isFromPlayTrack);
    }

    /**
     * Pre-downloads a slice's videos on request. Events for another song, a mix id of 0, a missing
     * wrapper or a paused page are ignored. A target index of -1 means the slice after the current
     * one.
     */
    public void onEvent(SvPreDownloadEvent event) {
        if (event == null) {
            return;
        }

        KGMusicWrapper wrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (wrapper == null) {
            return;
        }
        long mixId = PlaybackServiceUtil.getMixSongId();

        if (mixId == 0 || event.mixId != mixId) {
            return;
        }

        if (!playerFragment.isPageResume()) {
            return;
        }

        SliceListEntity.DataBean dataBean;

        long targetSliceIndex = event.targetSliceIndex;

        if (targetSliceIndex == -1) {
            dataBean = sliceDataMode.getSliceAt(sliceDataMode.getCurrentIndex() + 1);
        } else {
            dataBean = sliceDataMode.getSliceAt((int) targetSliceIndex);
        }

        if (dataBean == null) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "preDownloadSv:  dataBean is null");
            }
            return;
        }
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "onEvent: dataBean=" + dataBean + " targetSliceIndex=" + event.targetSliceIndex + " index=" + event.index + " changeRow=" + event.changeRow);
        }
        // The request carries the current row id, data type and line number, so the fetched batch
        // follows on from what is playing.
        SliceVideoParm sliceVideoParm = SliceVideoParm.create(dataBean,
                wrapper, sliceDataMode.getThemeId(), getCurRowId(), getCurDataType(), getCurLineNumber())
                .setChuanId(chuanId);
        preDownloadSv(event.index, event.changeRow, sliceVideoParm);
    }

    /**
     * Cancels the previous pre-download, then on io fetches and filters the slice's videos and
     * caches fresh results. It pre-creates a player view for the first entry. Only when that
     * entry's room_id is -1 does it look up live info and apply it on the main thread. An entry
     * with an empty url is reported and ends the chain.
     */
    private void preDownloadSv(int index, boolean changeRow, final SliceVideoParm svSliceVideoParm) {

        if (sliceDataMode == null) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "preDownloadSv:  sliceSvDataMode is null");
            }
            return;
        }

        if (svSliceVideoParm == null) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "preDownloadSv:  svSliceVideoParm is null");
            }
            return;
        }

        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "preDownloadSv:  index=" + index);
        }

        final int curThemeId = sliceDataMode.getThemeId();
        // Single-element holder so the flatMap step can pass the user id it requested to the
        // subscriber.
        final String[] pids = new String[1];

        SubscriptionUtil.unsubscribe(preDownloadSubscription);

        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "preDownloadSv: sliceId:" + svSliceVideoParm.sliceId + ",index:" + index);
        }
        preDownloadSubscription = Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, SvVideoInfoEntity>() {
                    @Override
                    public SvVideoInfoEntity call(Object o) {
                        return sliceDataMode.getSvVideoInfo(false, svSliceVideoParm);
                    }
                })
                .map(new Func1<SvVideoInfoEntity, List<SvVideoInfoEntity.DataBean>>() {
                    @Override
                    public List<SvVideoInfoEntity.DataBean> call(SvVideoInfoEntity svVideoInfoEntity) {

                        if (filterSvInfo(svVideoInfoEntity)) {
                            return null;
                        }

                        List<SvVideoInfoEntity.DataBean> sliceSvData = svVideoInfoEntity.data;
                        if (sliceDataMode == null || sliceSvData == null) {
                            return null;
                        }

                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_ShortVideoController", "sv-preDownloadSv: sliceSvDataMode exit false");
                        }
                        // Only network results are cached; results that already came from the
                        // cache are not stored again.
                        if (!svVideoInfoEntity.isCache) {
                            sliceDataMode.cacheSliceVideos(curThemeId, svSliceVideoParm.sliceId, sliceSvData);
                        }

                        return sliceSvData;
                    }
                })
                .filter(new Func1<List<SvVideoInfoEntity.DataBean>, Boolean>() {
                    @Override
                    public Boolean call(List<SvVideoInfoEntity.DataBean> dataBeans) {
                        return dataBeans != null && dataBeans.size() > 0;
                    }
                })
                .map(new Func1<List<SvVideoInfoEntity.DataBean>, SvVideoInfoEntity.DataBean>() {
                    @Override
                    public SvVideoInfoEntity.DataBean call(List<SvVideoInfoEntity.DataBean> svSliceData) {
                        SvVideoInfoEntity.DataBean svSliceDataBean = svSliceData.get(0);
                        if (!TextUtils.isEmpty(svSliceDataBean.getUrl())) {
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_ShortVideoController", "toPreDownSv call: svSliceVideoParm=" + svSliceVideoParm.toString());
                            }

                            int preChangeIndex = index;
                            boolean preChangeRow = changeRow;
                            // For non-MV entries the index is shifted back by the number of
                            // play-track entries for that line and slice. With index 5 and 2
                            // tracks it becomes 3; with exactly 1 track, changeRow is also
                            // cleared.
                            if (!SvTypeUtil.isMv(svSliceDataBean.dataType)) {
                                int count = SvPlayTrackManager.getInstance().getTrackCount(svSliceDataBean.getLineNumber(), svSliceDataBean.slice_num);
                                preChangeIndex = index - count;
                                if (count == 1) {
                                    preChangeRow = false;
                                }
                                if (KGLog.DEBUG) {
                                    KGLog.debug("xtc_ShortVideoController", "toPreDownSv change index:" + index + ",preIndex:" + preChangeIndex + ",changeRow:" + changeRow + ",preChangeRow:" + preChangeRow + ",count:" + count);
                                }

                            }
                            toPreDownSv(svSliceVideoParm.mixId, svSliceData, 0, preChangeIndex, preChangeRow);
                            return svSliceDataBean;
                        } else {
                            ExceptionReporter.getInstance().report(11163040, "videoid=" + svSliceDataBean.video_id + " mixid=" + PlaybackServiceUtil.getMixSongId() + " videoStatus=" + svSliceDataBean.video_status);
                        }
                        return null;
                    }
                })
                .filter(new Func1<SvVideoInfoEntity.DataBean, Boolean>() {
                    @Override
                    public Boolean call(SvVideoInfoEntity.DataBean dataBean) {
                        // A live lookup only follows when the first entry has a room_id of -1.
                        return dataBean != null && dataBean.room_id == -1;
                    }
                })
                .flatMap(new Func1<SvVideoInfoEntity.DataBean, Observable<SvLiveEntity>>() {
                    @Override
                    public Observable<SvLiveEntity> call(SvVideoInfoEntity.DataBean svSliceDataBean) {
                        pids[0] = String.valueOf(svSliceDataBean.userid);
                        return new SvLiveApi().getLiveInfo(pids[0]);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SvLiveEntity>() {
                    @Override
                    public void call(SvLiveEntity svLiveEntity) {
                        handleSvLiveEntity(svLiveEntity, pids[0], curThemeId, svSliceVideoParm.sliceId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (KGLog.DEBUG) {
                            KGLog.error("xtc_ShortVideoController", "sv-preDownloadSv: msg=" + throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Always pre-creates from the first entry; nextItem is only logged. Does nothing before
     * initViews.
     */
    private void preCreateSvPlayerView(List<SvVideoInfoEntity.DataBean> sliceSvData, int index, boolean changeRow) {

        if (viewPager == null) {
            return;
        }

        int currentPageIndex = viewPager.getCurrentItem();

        int nextItem = currentPageIndex + 1;

        if (sliceSvData.size() > 0) {
            SvVideoInfoEntity.DataBean dataBean = sliceSvData.get(0);
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "preCreateSvPlayerView: index=" + index + " nextItem=" + nextItem);
            }
            pagerAdapter.preCreatePlayerView(viewPager, dataBean, index, changeRow);
        } else {

            if (KGLog.DEBUG) {
                KGLog.error("xtc_ShortVideoController", "preCreateSvPlayerView: IndexOutOfBounds");
            }
        }
    }

    // 只是预处理当前片段播放器
    private void toPreDownSv(long mixId, List<SvVideoInfoEntity.DataBean> sliceSvData, int position, int index, boolean changeRow) {
        String url = sliceSvData.get(position).getUrl();
        boolean needDown = needDownload(url, sliceSvData.get(position).video_id, sliceSvData.get(position).video_status);
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "toPreDownSv: url=" + url + " needDown=" + needDown + ",type:" + sliceSvData.get(position).dataType);
        }
        forwardPreDownload(mixId, sliceSvData, index, changeRow);
    }

    private void forwardPreDownload(long mixId, List<SvVideoInfoEntity.DataBean> sliceSvData, int index, boolean changeRow) {
        toPreCreateSvPlayerView(mixId, sliceSvData, index, changeRow);
    }

    /**
     * 预创建View
     *
     * @param sliceSvData
     * @param index
     * @param changeRow
     */
    private void toPreCreateSvPlayerView(long mixId, List<SvVideoInfoEntity.DataBean> sliceSvData, int index, boolean changeRow) {
        if (PlayerCachePool.isShortVideoMode()) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "toPreCreateSvPlayerView: mixId=" + mixId + " PlaybackServiceUtil.getMixSongId()=" + PlaybackServiceUtil.getMixSongId());
            }
            playerFragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PlaybackServiceUtil.getMixSongId() == mixId) {
                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_ShortVideoController", "toPreCreateSvPlayerView--run: ");
                        }
                        preCreateSvPlayerView(sliceSvData, index, changeRow);
                    }
                }
            });
        }

    }

    /**
     * Initialises the short-video libraries first. An empty url is reported and gives false;
     * otherwise the result is true when no finished download file exists for the url.
     */
    private boolean needDownload(String url, String videoId, int videoStatus) {
        ShortVideoInitializer.init();
        SVPlayerEntry.init(playerFragment.getActivity());
        if (TextUtils.isEmpty(url)) {
            ExceptionReporter.getInstance().report(11163040, "videoid=" + videoId + " mixid=" + PlaybackServiceUtil.getMixSongId() + " videoStatus=" + videoStatus);
            return false;
        }

        return TextUtils.isEmpty(MediaDownload.getDownloadFinishFilePath(url));
    }

    /**
     * loadSubscription, videoDataSubscription and preDownloadSubscription are each cancelled
     * before being replaced; resetSvData cancels all four.
     */
    private Subscription loadSubscription, videoDataSubscription, svLiveSubscription, preDownloadSubscription;

    /**
     * pids is the comma-terminated user-id list built by setVideoAndPlay. The lookup runs on io
     * and the result is applied on the main thread.
     */
    private void loadSvLiveInfo(String pids, final int themeId, final String sliceId) {
        this.svLiveSubscription = new SvLiveApi().getLiveInfo(pids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SvLiveEntity>() {
                    @Override
                    public void call(SvLiveEntity svLiveEntity) {
                        handleSvLiveEntity(svLiveEntity, pids, themeId, sliceId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Only code 0 with data applies. Every returned pid gets its room id and live type. Requested
     * pids missing from the response get room 0 and type -1, so stale live markers are cleared.
     * For "12,34," with only 12 returned, 34 is reset. The adapter then redraws live badges.
     */
    private void handleSvLiveEntity(SvLiveEntity svLiveEntity, String pids, int themeId, String sliceId) {
        if (svLiveEntity.code == 0 && svLiveEntity.data != null && svLiveEntity.data.size() > 0) {

            String[] stringPid = pids.split(",");
            List<String> lists = null;
            if (stringPid != null && stringPid.length > 0) {
                lists = new ArrayList<>(Arrays.asList(stringPid));
            }

            for (SvLiveEntity.DataBean liveEntity : svLiveEntity.data) {
                if (liveEntity == null) {
                    continue;
                }
                sliceDataMode.updateLiveInfo(themeId, sliceId, liveEntity.pid, liveEntity.room_id, liveEntity.live_type);
                if (lists != null && lists.contains(String.valueOf(liveEntity.pid))) {
                    lists.remove(String.valueOf(liveEntity.pid));
                }
            }
            if (lists != null) {
                for (int i = 0; i < lists.size(); i++) {
                    int pid = IdUtil.toInt(lists.get(i));
                    sliceDataMode.updateLiveInfo(themeId, sliceId, pid, 0, -1);
                }
            }
            if (pagerAdapter != null) {
                pagerAdapter.notifyLiveInfoChanged();
            }
        }
    }

    /**
     * Central loader for the current slice. loadNext asks the manager for a further batch,
     * forceFetch overrides the isFetching guard, and isFromLoadMore appends instead of rebuilding.
     * state is the sync bitmask, and isFromPlayTrackMV also bypasses the guard. A fresh load
     * rebuilds the list with play tracks at the head, jumps to the target page and starts
     * playback.
     */
    private void setVideoAndPlay(final boolean loadNext, final boolean forceFetch,
                                 final boolean isFromLoadMore, final int state, final boolean isFromPlayTrackMV) {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "setVideoAndPlay: loadNext=" + loadNext + " forceFetch=" + forceFetch + " isFromLoadMore=" + isFromLoadMore + " state=" + state + ",isFromPlayTrack:" + isFromPlayTrackMV);
        }

        if (forceFetch) {
            isFetching = false;
        }

        // Concurrent calls are dropped while a fetch runs, except those forced or coming from a
        // play-track MV switch.
        if (isFetching && !isFromPlayTrackMV) {

            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "setVideoAndPlay: isFetching=true");
            }
            return;
        }

        SubscriptionUtil.unsubscribe(loadSubscription);

        final long mixId = 0;
        final KGMusicWrapper wrapper1 = PlaybackServiceUtil.getCurKGMusicWrapper();
        // No current song or a mix id of 0 returns before isFetching is set.
        if (wrapper1 == null || wrapper1.getMixId() == 0) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "setVideoAndPlay: wrapper:" + wrapper1 + ",mixid:" + (wrapper1 == null ? mixId : wrapper1.getMixId()));
            }
            return;
        }
        // A missing current slice is reported and returns, leaving isFetching untouched.
        final SliceListEntity.DataBean bean = sliceDataMode.getSliceAt(sliceDataMode.getCurrentIndex());
        if (bean == null) {
            ExceptionReporter.getInstance().report(11776237, "mCurSliceIndex=" + sliceDataMode.getCurrentIndex() + " mixid=" + PlaybackServiceUtil.getMixSongId());
            return;
        }

        final SliceVideoParm svSliceVideoParm = SliceVideoParm.create(bean,
                wrapper1, sliceDataMode.getThemeId(), getCurRowId(), getCurDataType(), getCurLineNumber())
                .setChuanId(chuanId);

        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "setVideoAndPlay: svSliceVideoParm:" + svSliceVideoParm.toString());
        }

        // Set before subscribing. Each exit of the subscriber clears it again: filtered result,
        // normal end or error.
        isFetching = true;

        loadSubscription = Observable.just("").subscribeOn(Schedulers.io())
                .map(new Func1<Object, SvVideoInfoEntity>() {
                    @Override
                    public SvVideoInfoEntity call(Object o) {
                        return sliceDataMode.getSvVideoInfo(loadNext, svSliceVideoParm);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SvVideoInfoEntity>() {
                    @Override
                    public void call(SvVideoInfoEntity svSliceVideoInfoEntity) {
                        // Rejected info is reported only for the initial batch of a slice, not for
                        // a failed load-next.
                        if (filterSvInfo(svSliceVideoInfoEntity)) {
                            isFetching = false;
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_ShortVideoController", "call: svVideoInfoEntity is null");
                            }
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_ShortVideoController", "setVideoAndPlay: filterSvInfo is null");
                            }
                            if (!loadNext) {
                                ExceptionReporter.getInstance().report(11776237, "curSliceId=" + bean.slice_id + " mixid=" + PlaybackServiceUtil.getMixSongId());
                            }
                            return;
                        }

                        // A fresh load empties the list in place; load-more keeps existing entries
                        // and appends.
                        if (videoList == null) {
                            videoList = new ArrayList<>();
                        } else if (!isFromLoadMore) {
                            videoList.clear();
                        }
                        List<SvVideoInfoEntity.DataBean> svDataList = svSliceVideoInfoEntity.data;
                        List<SvVideoInfoEntity.DataBean> dataList = new ArrayList<>();
                        int contains = 0;
                        // Entries already in the list, by equals, are counted and skipped; nulls
                        // are ignored. Only new entries are added and later cached.
                        for (SvVideoInfoEntity.DataBean data : svDataList) {
                            if (data == null) {
                                continue;
                            }
                            if (!videoList.contains(data)) {
                                dataList.add(data);

                                if (KGLog.DEBUG) {
                                    KGLog.debug("xtc_ShortVideoControlleraddData", "1--" + data.video_id);
                                }
                            } else {
                                contains++;

                                if (KGLog.DEBUG) {
                                    KGLog.debug("xtc_ShortVideoControlleraddData", "2--:" + data.video_id);
                                }
                            }
                        }

                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_ShortVideoController", "frist rowid:" + svDataList.get(0).rowID);
                        }

                        int currentItem = viewPager.getCurrentItem();

                        videoList.addAll(dataList);

                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_ShortVideoController", "1----isFromLoadMore:" + isFromLoadMore + ",size:" + videoList.size() + ",oneSliceSvDataTmp:" + dataList.size() + ",count:" + contains);
                        }

                        // Play-track entries for the state, current line number, the request's
                        // track id and the current slice number.
                        List<SvVideoInfoEntity.DataBean> svPlayTracks = SvPlayTrackManager.getInstance().getPlayTracks(state, getCurLineNumber(), svSliceVideoParm.trackId, getCurSliceNum());

                        int curPageIndex = getCurrentPageIndex();

                        // For a fresh load the target page comes from addPlayTrackList, clamped to
                        // the range 0 to size-1, and is forced to 0 when there are no tracks. With
                        // 3 tracks and 5 slice videos in play-all mode, the target is page 3, the
                        // first slice video.
                        if (!isFromLoadMore) {
                            curPageIndex = addPlayTrackList(svPlayTracks, isFromPlayTrackMV);
                            if (curPageIndex >= videoList.size()) {
                                curPageIndex = videoList.size() - 1;
                            }
                            if (curPageIndex <= 0) {
                                curPageIndex = 0;
                            }

                            if (svPlayTracks.size() == 0) {
                                curPageIndex = 0;
                            }

                        }

                        if (KGLog.DEBUG) {
                            KGLog.debug("xtc_ShortVideoController", "2----isFromLoadMore:" + isFromLoadMore + ",size:" + videoList.size() + ",oneSliceSvDataTmp:" + dataList.size() + ",svPlayTracks:" + svPlayTracks.size());
                        }

                        // The true player state is also posted here when PlayerCachePool.fromType
                        // equals 16.
                        if (videoList.size() > 0 && PlayerCachePool.fromType == 16) {
                            postPlayerState(true);
                        }

                        if (videoList != null && videoList.size() > 0) {
                            if (KGLog.DEBUG) {
                                KGLog.debug("xtc_ShortVideoController", "setVideoAndPlay call: mViewPager.getCurrentItem()=" + currentItem + " loadNext=" + loadNext + " curSliceIndex=" + sliceDataMode.getCurrentIndex() + " isFromLoadMore=" + isFromLoadMore + " state=" + state);
                            }
                            if (pagerAdapter != null) {
                                pagerAdapter.setData(videoList);
                                if (!isFromLoadMore) {
                                    if (KGLog.DEBUG) {
                                        SvVideoInfoEntity.DataBean dataBean = videoList.get(curPageIndex);
                                        if (dataBean != null)
                                            KGLog.debug("xtc_ShortVideoController", "setVideoAndPlay setCurrentItem: curItemPos=" + (viewPager.getCurrentItem()) + " targetItem=" + curPageIndex + ",type:" + dataBean.dataType + "," + dataBean.getUrl());
                                    }
                                    clearPendingState();

                                    if (KGLog.DEBUG) {
                                        KGLog.debug("xtc_ShortVideoController", "setVideoAndPlay call: svPlayTraces.size()=" + svPlayTracks.size());
                                    }

                                    // The target page is prepared ahead only when it differs from
                                    // the current one. With tracks present and no state flags, an
                                    // already prepared item is not prepared again.
                                    if (curPageIndex != viewPager.getCurrentItem()) {
                                        if (svPlayTracks.size() > 0 && state == 0) {
                                            if (!pagerAdapter.isPrepared(curPageIndex)) {
                                                pagerAdapter.prepareItem(curPageIndex);
                                            }
                                        } else {
                                            pagerAdapter.prepareItem(curPageIndex);
                                        }
                                    }

                                    // Lets the next ShortVideoPlayEvent consider showing the
                                    // up-prompt for this fresh load.
                                    hasPendingPlay = true;

                                    if (KGLog.DEBUG) {
                                        KGLog.info("ShortVideoUpPromptDelegate", "setVideoAndPlay");
                                    }

                                    //保存广告播放记录
                                    SvAdPlayRecordManager.getInstance().record(svSliceVideoParm.sliceId);

                                    // Playback starts before the page jump; the background is then
                                    // hidden because video content is ready.
                                    pagerAdapter.startPlay(viewPager, videoList, state);

                                    setViewPageIndex(curPageIndex);
                                    goneScrollBGView();
                                }
                            }

                            // Only fresh network results with status 1 are cached, and only the
                            // entries that were new to the list.
                            if (!svSliceVideoInfoEntity.isCache && sliceDataMode != null &&
                                    svSliceVideoInfoEntity.status == 1 && svSliceVideoInfoEntity.data != null) {
                                sliceDataMode.cacheSliceVideos(sliceDataMode.getThemeId(), bean.slice_id, dataList);
                            }

                            // Collects users whose room_id is -1 into a comma-terminated list; the
                            // live lookup is then issued for the slice.
                            StringBuilder pidBuilder = new StringBuilder();
                            for (SvVideoInfoEntity.DataBean data : svDataList) {
                                if (data != null && data.room_id == -1) {
                                    pidBuilder.append(data.userid);
                                    pidBuilder.append(",");
                                }
                            }
                            loadSvLiveInfo(pidBuilder.toString(), sliceDataMode.getThemeId(), bean.slice_id);
                        }

                        isFetching = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        isFetching = false;
                        if (KGLog.DEBUG) {
                            KGLog.error("xtc_ShortVideoController", "setVideoAndPlay-error-call: " + throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * 检查并移除已播放广告
     */
    private void checkAndRemoveAlreadyPlayAd() {
        SvVideoInfoEntity.DataBean currentPlay = null;
        if (pagerAdapter != null) {
            currentPlay = pagerAdapter.getCurrentDataBean();
        }

        if (KGLog.DEBUG && currentPlay != null) {
            KGLog.error("xtc_ShortVideoController", "checkAndRemoveAlreadyPlayAd:" + currentPlay.toString());
        }


        if (currentPlay != null && SvTypeUtil.isAd(currentPlay.dataType)) {

            sliceDataMode.removePlayedAd(IdUtil.toLong(currentPlay.mixsongid), currentPlay.slice_id);
        }
    }

    /**
     * Runs when a short video starts. It drops an ad that has just played, then shows the
     * up-prompt at most once per fresh load. The page must be resumed, the prompt's period
     * allowance must remain, audio must be playing, the player must not be in listen-part mode,
     * and the current video must not be an ad. When the allowance is used up the pending flag is
     * cleared; when audio is paused it is kept.
     */
    public void onEventMainThread(ShortVideoPlayEvent event) {
        if (!playerFragment.isPageResume()) {
            return;
        }

        checkAndRemoveAlreadyPlayAd();

        if (!ShortVideoUpPromptDelegate.canShow()) {
            if (KGLog.DEBUG) {
                KGLog.info("ShortVideoUpPromptDelegate", "addShortVideoNonUpSlidePlayCount  \u5468\u671f\u5185\u5df2\u663e\u793a");
            }
            hasPendingPlay = false;
            return;
        }
        if (!PlaybackServiceUtil.isPlaying()) {

            if (KGLog.DEBUG) {
                KGLog.info("ShortVideoUpPromptDelegate", "isPlaying false");
            }
            return;
        }
        if (!hasPendingPlay) {
            if (KGLog.DEBUG) {
                KGLog.info("ShortVideoUpPromptDelegate", "not setVideoAndPlay");
            }
            return;
        }
        hasPendingPlay = false;
        if (KGLog.DEBUG) {
            KGLog.info("ShortVideoUpPromptDelegate", "onEventMainThread ShortVideoPlayEvent");
        }

        if (upPromptDelegate != null) {
            upPromptDelegate.updateLineNumber(getCurLineNumber());

            if (!PlaybackServiceUtil.isPlayListenPartMode() && !SvTypeUtil.isAd(getCurDataType())) {
                upPromptDelegate.show();
            } else {
                if (KGLog.DEBUG) {
                    KGLog.info("ShortVideoUpPromptDelegate", " isPlayListenPartMode or isVideoAd");
                }
            }
        }
    }

    /**
     * Logs the tracks in debug builds, then delegates to the single-argument version.
     */
    private int addPlayTrackList(List<SvVideoInfoEntity.DataBean> svPlayTracks, boolean isFromPlayTrackMV) {

        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "getTargetPos: isFromPlayTrackMV=" + isFromPlayTrackMV + " svPlayTracks.size()=" + svPlayTracks.size());
            for (SvVideoInfoEntity.DataBean dataBean : svPlayTracks) {
                KGLog.debug("xtc_ShortVideoController", "svPlayTracks:" + dataBean.getUrl());
            }
        }


        return addPlayTrackList(svPlayTracks);
    }

    /**
     * Moves the play tracks to the head of videoList. Returns the track count when the current
     * type needs play-all, pointing at the first non-track page; otherwise it returns the current
     * page index.
     */
    private int addPlayTrackList(List<SvVideoInfoEntity.DataBean> svPlayTracks) {

        int size = svPlayTracks.size();

        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "addPlayTrackList: svPlayTracks.size()=" + size + " isFromPlayTrack=" + isFromPlayTrack() + " needPlayAll=" + SvTypeUtil.needPlayAll(getCurDataType()));
        }
        reassemblyVideoList(svPlayTracks, new ArrayList<SvVideoInfoEntity.DataBean>(svPlayTracks));

        if (SvTypeUtil.needPlayAll(getCurDataType())) {
            return size;
        } else {
            return getCurrentPageIndex();
        }
    }

    /**
     * Reorders videoList around the play tracks. Track entries already in the list are removed, MV
     * tracks are indexed by row id, and non-MV tracks are flagged as play-track entries. A list
     * entry whose row id matches an MV track replaces that track in the copy, keeping the list's
     * own object. Entries whose line number is below the last track's line are dropped, and the
     * copy goes to the head.
     */
    private void reassemblyVideoList(List<SvVideoInfoEntity.DataBean> svPlayTracks, List<SvVideoInfoEntity.DataBean> originalSvPlayTracks) {
        Map<String, SvVideoInfoEntity.DataBean> rowidSvTrackList = new HashMap<>();
        for (int i = 0; i < svPlayTracks.size(); i++) {
            SvVideoInfoEntity.DataBean svDataBean = svPlayTracks.get(i);

            if (videoList.contains(svDataBean)) {
                videoList.remove(svDataBean);
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_ShortVideoController", "reassemblyVideoList remove 1 rowid:" + svDataBean.rowID);
                }
            }

            if (SvTypeUtil.isMv(svDataBean.dataType)) {
                rowidSvTrackList.put(svDataBean.rowID, svDataBean);
            } else {
                svDataBean.isFromPlayTrack = true;
            }
        }

        // Stays -1 without tracks, which disables the line-number pruning below.
        int lastSliceNum = -1;
        if (svPlayTracks.size() > 0) {
            lastSliceNum = svPlayTracks.get(svPlayTracks.size() - 1).getLineNumber();
        }

        List<SvVideoInfoEntity.DataBean> remove = new ArrayList<>();
        for (SvVideoInfoEntity.DataBean video : videoList) {
            SvVideoInfoEntity.DataBean svDataBean1 = rowidSvTrackList.get(video.rowID);
            if (svDataBean1 != null) {
                remove.add(video);
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_ShortVideoController", "reassemblyVideoList remove 1 rowid:" + video.rowID);
                }
                int index = originalSvPlayTracks.indexOf(svDataBean1);
                if (index >= 0) {
                    originalSvPlayTracks.remove(svDataBean1);
                    originalSvPlayTracks.add(index, video);
                }
            }

            if (lastSliceNum >= 0 && video.getLineNumber() < lastSliceNum) {
                remove.add(video);
            }
        }
        videoList.removeAll(remove);
        videoList.addAll(0, originalSvPlayTracks);
    }

    /**
     * 分片数据是否有短视频
     *
     * @param svVideoInfoEntity
     * @return
     */
    private boolean filterSvInfo(SvVideoInfoEntity svVideoInfoEntity) {
        if (svVideoInfoEntity == null || svVideoInfoEntity.status == 0 || svVideoInfoEntity.data == null) {

            return true;
        }

        Iterator<SvVideoInfoEntity.DataBean> it = svVideoInfoEntity.data.iterator();
        while (it.hasNext()) {
            SvVideoInfoEntity.DataBean dataBean = it.next();
            if (dataBean == null || dataBean.video_status != 1) {
                it.remove();
            }
        }

        return false;
    }


    /**
     * 释放短视频播放器
     */
    private void releaseSvPlayer() {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "releaseSvPlayer");
        }
        stopAndReleaseSVPlayer();

        if (videoList != null) {
            videoList.clear();
            videoList = null;
        }

        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager = null;
        }

        resetSliceData();
    }

    /**
     * Reset as if the song changed, so chuanId is cleared unless pendingUpdate is set.
     */
    public void resetSliceData() {
        resetSliceSvData(true);
    }

    /**
     * 重设短视频分段数据
     */
    public void resetSliceSvData(boolean isFromMetaChange) {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "resetSliceSvData");
        }

        if (sliceDataMode != null) {
            sliceDataMode.resetData();
        }
        if (recommendDelegate != null) {
            recommendDelegate.hideRecommendView();
        }
        EventBus.getDefault().post(new BannerShowEvent());
        SvAdPlayRecordManager.getInstance().clear();
        lastSliceIndex = -1;

        if (isFromMetaChange && !pendingUpdate) {
            setChuanId("");
        }

        checkCurrentPositionCount = 0;
    }

    private void stopAndReleaseSVPlayer() {
        if (KGLog.DEBUG) {
            KGLog.info("xtc_ShortVideoController", "stopAndReleaseSVPlayer");
        }

        if (pagerAdapter != null) {
            pagerAdapter.stopAndRelease();
        }
    }

    @Override
    protected String getTagName() {
        return this.getClass().getSimpleName();
    }

    /**
     * exitSvMode runs first because it needs pagerAdapter, which is destroyed and nulled later in
     * this method. The hide-tip runnable is removed last so no queued post touches views
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (KGLog.DEBUG) {
            KGLog.info("xtc_ShortVideoController", "onDestroy");

        }

        exitSvMode();

        VideoIdCollector.getInstance().release();


        if (isAlive()) {
            isAlive = false;
            releaseSvPlayer();

            if (pagerAdapter != null) {
                pagerAdapter.destroy();
                pagerAdapter = null;
            }
        }

        playerFragment.getPlayerHandler().removeCallbacks(hideTipRunnable);
    }

    /**
     * Only while alive. The adapter exits, data is reset with the non-song-change path (adapter
     * onReset), the background is hidden and chuanId is cleared.
     */
    public void exitSvMode() {
        if (KGLog.DEBUG) {
            KGLog.info("xtc_ShortVideoController", "exitSvMode isAlive:" + isAlive);
        }
        if (isAlive()) {
            pagerAdapter.exit();

            resetSvData(false);
            goneScrollBGView();
            setChuanId("");
        }
    }

    private void goneScrollBGView() {
        if (KGLog.DEBUG) {
            KGLog.info("xtc_ShortVideoController", "goneScrollBGView");
        }
        PlayerViewUtils.hide(new View[]{scrollBgView});
    }

    private void visibleScrollBGView() {
        if (KGLog.DEBUG) {
            KGLog.info("xtc_ShortVideoController", "visibleScrollBGView");
        }
        PlayerViewUtils.show(new View[]{scrollBgView});
    }

    /**
     * 重置短视频数据
     *
     * @param isFromMetaChange
     */
    private void resetSvData(boolean isFromMetaChange) {

        if (KGLog.DEBUG) {
            KGLog.info("xtc_ShortVideoController", "resetSvData isFromMetaChange:" + isFromMetaChange);
        }


        SubscriptionUtil.unsubscribe(loadSubscription, videoDataSubscription, svLiveSubscription, preDownloadSubscription, liveSubscription);
        if (videoList != null) {
            pagerAdapter.reset();
            if (isFromMetaChange) {
                pagerAdapter.onMetaChanged();
            } else {
                pagerAdapter.onReset();
            }
            videoList.clear();
        }
        visibleScrollBGView();
        updateSvPlayHistory();
        isFetching = false;
        SvDataCache.getInstance().clear();
        SvPlayTrackManager.getInstance().clear();

        playerFragment.getPlayerHandler().removeMessages(81);

        if (upPromptDelegate != null) {
            upPromptDelegate.dismiss();
            upPromptDelegate.reset();
        }
    }

    /**
     * Jumps without animation only when the page differs, then makes sure the current fragment has
     * a visible hint so it behaves as visible even when no jump happened. The recommendation
     * refresh runs even when the pager is gone.
     */
    public void setViewPageIndex(int pageIndex) {
        if (viewPager != null) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "setViewPageIndex: targetIndex=" + pageIndex + " mViewPager.getCurrentItem()=" + viewPager.getCurrentItem());
            }
            if (viewPager.getCurrentItem() != pageIndex) {
                viewPager.setCurrentItem(pageIndex, false);
            }
            Fragment fragment = null;
            if (pagerAdapter != null) {
                fragment = pagerAdapter.getCurrentFragment();
            }

            if (fragment != null && !fragment.getUserVisibleHint()) {
                fragment.setUserVisibleHint(true);
            }
        }
        refreshRecommendView();
        clearPendingState();
    }

    private void refreshRecommendView() {
        if (pagerAdapter != null) {
            SvVideoInfoEntity.DataBean dataBean = pagerAdapter.getCurrentDataBean();
            updateRecommendView(dataBean);
        }
    }

    /**
     * A null video hides the panel. VideoChangeEvent is posted with show true and the video id, or
     * null, in every case.
     */
    private void updateRecommendView(SvVideoInfoEntity.DataBean dataBean) {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "updateRecommendView dataBean:" + (dataBean != null ? dataBean.toString() : " is null"));
        }
        if (recommendDelegate != null) {
            if (dataBean != null) {
                recommendDelegate.jumpToRecommendUpdate(dataBean);
            } else {
                recommendDelegate.hideRecommendView();
            }
        }
        EventBus.getDefault().post(new VideoChangeEvent().setShow(true)
                .setVideoId((dataBean == null ? null : dataBean.video_id)));
    }

    /**
     * Pauses videos, deactivates lyrics, dismisses the up-prompt and shows the background so it
     * covers the pager while paused.
     */
    public void onPause() {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "onPause");
        }

        if (pagerAdapter != null) {
            pagerAdapter.onPause();
        }

        if (lyricDelegate != null) {
            lyricDelegate.setActive(false);
        }
        if (upPromptDelegate != null) {
            upPromptDelegate.dismiss();
        }

        unBindLibGdxFragment();
        visibleScrollBGView();
    }

    /**
     * 防沉迷弹窗，在onresume的第一步
     *
     * @return
     */
    private boolean needShowYoungWarn() {
        boolean b = YoungModeManager.needShowWarn();
        if (KGLog.DEBUG) {
            KGLog.debug("zhpu_youngmode", "needShowYoungWarn \u64ad\u653e\u9875\u77ed\u89c6\u9891\u662f\u5426\u663e\u793a\u5f39\u7a97 " + b);
        }
        if (b) {
            EventBus.getDefault().post(new YoungModeEvent());
        }
        return b;
    }

    /**
     * 设置短视频需要刷新
     *
     * @param pendingUpdate
     */
    public void setPendingUpdate(boolean pendingUpdate) {
        this.pendingUpdate = pendingUpdate;
    }

    /**
     * Chooses how to resume video. A pending update reloads the slices. No slice data triggers a
     * fresh fetch unless an audio ad is playing. Existing data in ChuanChuan mode keeps the
     * current video when it is an ad or still in the audio's slice; otherwise players are stopped
     * and a switch sync is requested with reload enabled.
     */
    public void onResume() {

        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "onResume: getSliceSvDataMode().isHasSliceId()=" + getSliceDataMode().hasSliceData()
                    + " isAlive=" + isAlive + " isPlayerShortVideoTipsShowed="
                    + SettingsManager.getInstance().isPlayerShortVideoTipsShowed());
        }

        if (needShowYoungWarn()) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "onResume needShowYoungWarn true");
            }
            return;
        }

        // Playback resumes first in short-video mode, before any reload decision.
        if (PlayerCachePool.isShortVideoMode()) {

            checkBuildLibGdx();

            resumePagerPlayback();
        }


        if (PlayerCachePool.isChuanChuanMode()) {
            initViews();
        }

        if (pendingUpdate && PlayerCachePool.isChuanChuanMode()) {
            updateSliceSvData(true);
            pendingUpdate = false;
        } else if (!getSliceDataMode().hasSliceData()) {

            if (PlaybackServiceUtil.isPlayingAd()) {
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_ShortVideoController", "onResume isPlayAD");
                }
                return;
            }

            //获取短视频数据
            if (PlayerCachePool.isChuanChuanMode() || !SettingsManager.getInstance().isPlayerShortVideoTipsShowed() && TextUtils.isEmpty(chuanId)) {
                updateSvDataWithCheck(false);
            }

        } else {
            if (PlayerCachePool.isChuanChuanMode()) {

                if (KGLog.DEBUG) {
                    KGLog.info("xtc_ShortVideoController", "onResume mScrollLayout:" + (scrollLayout != null ? scrollLayout.getVisibility() : -1));
                }
                visibleScrollBGView();

                ShortVideoSettings.getInstance().refresh();

                if (lyricDelegate != null) {
                    lyricDelegate.setActive(true);
                }

                // An ad on screen is never reloaded on resume; only a sync without the switch flag
                // runs.
                if (SvTypeUtil.isAd(getCurDataType()) && pagerAdapter != null) {
                    pagerAdapter.setNeedReload(false);
                    requestSvSync(false, false);
                    return;
                }

                long currentPosition = PlaybackServiceUtil.getCurrentPosition();
                long[] svSliceAndSeek = sliceDataMode.getSliceTimes(currentPosition, "", 0L);

                if (svSliceAndSeek != null) {
                    long targetSVSynRow = svSliceAndSeek[0];
                    if (KGLog.DEBUG) {
                        KGLog.debug("xtc_ShortVideoController", "onResume: sliceSvDataMode.getCurSliceIndex()=" + sliceDataMode.getCurrentIndex() + " targetSVSynRow=" + targetSVSynRow);
                    }
                    // Still in the same slice: keep the existing video and sync with no flags, so
                    // nothing seeks.
                    if (sliceDataMode.getCurrentIndex() == targetSVSynRow && pagerAdapter != null) {
                        pagerAdapter.setNeedReload(false);
                        requestSvSync(false, false);
                        return;
                    }
                }

                if (pagerAdapter != null) {
                    pagerAdapter.stopAndRelease();
                    pagerAdapter.setNeedReload(true);
                }

                requestSvSync(false, true);
            }
        }
    }

    /**
     * 更新短视频数据
     */
    public void updateSvData(boolean isFromMetaChange) {
        if (KGLog.DEBUG) {
            KGLog.info("xtc_ShortVideoController", "updateSvData isFromMetaChange:" + isFromMetaChange);
        }

        resetSvData(isFromMetaChange);

        if (isFromMetaChange && pagerAdapter != null) {
            pagerAdapter.onMetaChanged();
        }

        stopAndReleaseSVPlayer();
        if (LongAudioHelper.isLongAudio() || LongAudioHelper.isAudioBook() || PlaybackServiceUtil.isPlayingAd()) {
            handlerNoSvSliceData();
            return;
        }

        getCurrentSvData();
        updateLyricData();
    }

    /**
     * On a background thread, clears the collected video ids and updates play history for the
     * current user.
     */
    private void updateSvPlayHistory() {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "updateSvPlayHistory");
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (KGLog.DEBUG) {
                    KGLog.debug("xtc_ShortVideoController", "updateSvPlayHistory start");
                }
                VideoIdCollector.getInstance().clearHistory();
                PlayHistoryDao.updatePlayHistory(EnvironmentHelper.getUserId());
            }
        });
    }

    public boolean hasPlayingVideo() {
        return pagerAdapter != null && pagerAdapter.hasPlayingVideo();
    }

    public SvVideoInfoEntity.DataBean getCurrentVideoBean() {
        if (pagerAdapter == null) {
            return null;
        }
        return pagerAdapter.getCurrentDataBean();
    }

    /**
     * Also used when a slice change or page advance is about to replace the current video, so the
     * adapter can record the switch.
     */
    private void notifyPagerSwitch(boolean notify) {
        clearPendingState();
        if (pagerAdapter != null) {
            pagerAdapter.onSwitch(notify);
        }
    }

    public void refreshPager() {
        clearPendingState();
        if (pagerAdapter != null) {
            pagerAdapter.refresh();
        }
    }

    /**
     * Defaults to treating the update as a song switch, which clears chuanId unless an update is
     * pending.
     */
    public void updateSliceSvData(boolean changeSong) {
        updateSliceSvData(changeSong, true);
    }

    /**
     * 更新分片数据
     *
     * @param changeSong
     * @param isSwtichSong 是否切换歌曲
     */
    public void updateSliceSvData(boolean changeSong, boolean isSwtichSong) {

        if (ShortVideoHelper.isShortVideoEnabled()) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "updateSliceSvData isFromMetaChange:" + changeSong);
            }

            if (playerFragment.isPageResume()) {
                notifyPagerSwitch(changeSong);
            }
            resetSliceSvData(isSwtichSong);

            if (changeSong) {

                if (playerFragment != null && playerFragment.isSvModeShowing()) {
                    playerFragment.refreshSvMode(true);
                }
                playerFragment.getPlayerHandler().removeMessages(81);
            }

            updateSvDataWithCheck(changeSong);
        }
    }

    /**
     * Updates immediately when switching is allowed. Otherwise it records pendingSwitch so
     * resumeIfPending can retry later with a song-change update.
     */
    private void updateSvDataWithCheck(boolean changeSong) {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "updateSvDataWithCheck isFromMetaChange:" + changeSong);
        }

        if (canSwitchSvMode()) {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "updateSvDataWithCheck checkCanSwitchSvMode true");
            }
            pendingSwitch = false;
            updateSvData(changeSong);
        } else {
            if (KGLog.DEBUG) {
                KGLog.debug("xtc_ShortVideoController", "updateSvDataWithCheck checkCanSwitchSvMode false");
            }
            pendingSwitch = true;
        }
    }

    /**
     * Retries a refused update only in ChuanChuan mode, always as a song switch.
     */
    public void resumeIfPending() {
        if (PlayerCachePool.isChuanChuanMode()) {
            if (pendingSwitch) {
                updateSliceSvData(true, true);
            }
        }
    }

    /**
     * Switching is refused in music mode, when PlayerCachePool.displayMode is 3, or when the
     * fragment's switch state forbids it.
     */
    private boolean canSwitchSvMode() {
        if (playerFragment.isMusicMode()) {
            return false;
        }

        if (PlayerCachePool.displayMode == 3) {
            return false;
        }

        if (!playerFragment.getSvSwitchState().canSwitch()) {
            return false;
        }

        return true;
    }

    public void resumePagerPlayback() {
        if (pagerAdapter != null) {
            pagerAdapter.resumePlayback();
        }
    }

    public boolean isVideoPlaying() {
        return pagerAdapter != null && pagerAdapter.isVideoPlaying();
    }

    /**
     * The outer layout may take a drag only in the negative direction and only from the last page
     * or beyond. With 5 videos on page 4, 5 <= 5 allows it. A positive or zero direction, or a
     * missing list, always returns false.
     */
    @Override
    public boolean canScroll(float dir) {
        boolean debug = KGLog.DEBUG;
        boolean canScroll = false;
        if (debug) {
            KGLog.debug("xtc_ShortVideoController", "canScroll: dir=" + dir + " mvideolistSize="
                    + (videoList != null ? videoList.size() : 0) + " (getCurrentItem()+1)=" + (getCurrentPageIndex() + 1));
        }
        if (dir < 0.0F) {
            if (videoList != null && videoList.size() <= getCurrentPageIndex() + 1) {
                canScroll = true;
            }
        }
        return canScroll;
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScroll(float percent, float offset) {
    }

    @Override
    public void onScrollEnd(float percent) {
    }

    public void onEventMainThread(LikeAnimEvent event) {
        int item = viewPager.getCurrentItem();
        String videoId = videoList.get(item).video_id;
        String curSliceId = videoList.get(item).slice_id;

        if (playerFragment.isAlive()
                && playerFragment.isPageResume()
                && event.videoId.equals(videoId)) {
            event.sliceId.equals(curSliceId);
        }
    }

    /**
     * 广告
     *
     * @param videoInfoDataBean
     */
    private void openAdVideo(SvVideoInfoEntity.DataBean videoInfoDataBean) {
        if (videoInfoDataBean == null) {
            KGLog.error("xtc_ShortVideoController", "adDataBean null");
            return;
        }
        if (!videoInfoDataBean.isAdVideo()) {
            KGLog.error("xtc_ShortVideoController", "not adVideo");
            return;
        }
        AbsFrameworkFragment absFrameworkFragment = playerFragment;
        if (absFrameworkFragment == null) {
            KGLog.error("xtc_ShortVideoController", "fragment null");
            return;
        }
        //点击跳转
        MediaActivity mediaActivity;
        if (absFrameworkFragment.getActivity() instanceof MediaActivity) {
            mediaActivity = (MediaActivity) MediaActivity.class
                    .cast(absFrameworkFragment.getActivity());
            AdActionUtil.openAd(mediaActivity, videoInfoDataBean);
        } else {
            mediaActivity = MediaActivity.activityRef.get();
            AdActionUtil.openAd(mediaActivity, videoInfoDataBean);
        }
        //点击数据统计
        AdReporter.report(new AdReportEvent(
                videoInfoDataBean.getAdId(), "click", "short_video"));

        StatisticsReporter.send(new AdStatEvent(absFrameworkFragment.getAppContext(), EasyTraceEvents.svAdClick).setSvar1("" + videoInfoDataBean.getAdId()));
    }

    /**
     * The lyric delegate sees the touch first; true means it consumed the touch.
     */
    private boolean changeLyricMode(MotionEvent ev) {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "changeLyricMode mShortVideoLyricDelegate:" + (lyricDelegate != null));
        }
        if (lyricDelegate != null) {
            return lyricDelegate.onTouch(ev);
        }
        return false;
    }

    /**
     * The ad opens only when the lyric delegate did not consume the tap.
     */
    public void onEventMainThread(AdClickEvent adClickEvent) {
        boolean isChange = changeLyricMode(adClickEvent.getMotionEvent());

        if (!isChange) {
            SvVideoInfoEntity.DataBean dataBean = adClickEvent.getDataBean();
            openAdVideo(dataBean);
        }
    }

    public void onEventMainThread(LikeChangedEvent event) {
        clearPendingState();
    }

    /**
     * Looks the container up in the fragment root, so it must run after the view exists.
     */
    private void initKtvPlayingBar() {
        tipContainer = (FrameLayout) playerFragment.getView().findViewById(R.id.gah);
        tipContainer.setVisibility(View.VISIBLE);
    }

    public void checkBuildLibGdx() {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "CheckBuildLibGdx");
        }
    }

    public void unBindLibGdxFragment() {
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "unBindLibGdxFragment");
        }
    }

    /**
     * 当前是播放轨迹MV
     *
     * @return
     */
    private boolean isPlayingTrackSv() {
        return pagerAdapter != null && pagerAdapter.isPlayingTrackSv();
    }

    /**
     * 当前是视频分片
     *
     * @return
     */
    private boolean isPlayingNormalVideo() {
        return pagerAdapter != null && pagerAdapter.isPlayingNormalVideo();
    }

    /**
     * Row id of the video now showing, or an empty string when there is no adapter or current
     * video.
     */
    private String getCurRowId() {
        SvVideoInfoEntity.DataBean dataBean = null;
        if (pagerAdapter != null) {
            dataBean = pagerAdapter.getCurrentDataBean();
        }
        return dataBean != null ? dataBean.rowID : "";
    }

    /**
     * Data type of the current video, or -1 when none. getCurrentSvData uses the same -1 when
     * building its first request.
     */
    private int getCurDataType() {
        SvVideoInfoEntity.DataBean dataBean = null;
        if (pagerAdapter != null) {
            dataBean = pagerAdapter.getCurrentDataBean();
        }
        return dataBean != null ? dataBean.dataType : -1;
    }

    private String getCurVideoDataStr() {
        SvVideoInfoEntity.DataBean dataBean = null;
        if (pagerAdapter != null) {
            dataBean = pagerAdapter.getCurrentDataBean();
        }
        return dataBean != null ? dataBean.toString() : "";
    }

    /**
     * mv行号
     *
     * @return
     */
    private int getCurLineNumber() {
        SvVideoInfoEntity.DataBean dataBean = null;
        if (pagerAdapter != null) {
            dataBean = pagerAdapter.getCurrentDataBean();
        }
        return dataBean != null ? dataBean.getLineNumber() : 0;
    }

    /**
     * mv序号
     *
     * @return
     */
    private int getCurSliceNum() {
        SvVideoInfoEntity.DataBean dataBean = null;
        if (pagerAdapter != null) {
            dataBean = pagerAdapter.getCurrentDataBean();
        }
        return dataBean != null ? dataBean.slice_num : 0;
    }

    /**
     * True only when the current video is flagged as a play-track entry by reassemblyVideoList.
     */
    private boolean isFromPlayTrack() {
        SvVideoInfoEntity.DataBean dataBean = null;
        if (pagerAdapter != null) {
            dataBean = pagerAdapter.getCurrentDataBean();
        }
        return dataBean != null && dataBean.isFromPlayTrack;
    }

    private void clearPendingState() {
    }

    /**
     * Hides the tip; posted by hideTipLater and removed in onDestroy.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (tipView != null) {
                tipView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Posted rather than run directly, and only in short-video mode while the tip is visible.
     */
    public void hideTipLater() {
        if (tipView != null
                && PlayerCachePool.isShortVideoMode() && tipView.getVisibility() == View.VISIBLE) {
            PlayerFragment.PlayerHandler playerHandler = playerFragment.getPlayerHandler();
            playerHandler.post(hideTipRunnable);
        }
    }

    /**
     * 设置寄投码
     *
     * @param retStr
     */
    public void setChuanId(String retStr) {
        chuanId = retStr;
        if (KGLog.DEBUG) {
            KGLog.debug("xtc_ShortVideoController", "setChuanId: chuanId:" + retStr);
        }
    }

    /**
     * Forwards svplayer log calls to KGLog in debug builds only, prefixing the library's tag with
     * its own. The parameter shadows the field, hence this.tag.
     */
    private static class SvPlayerLogger implements IPlayerLog {

        private final String tag = "svPlayerTag";

        @Override
        public void e(String tag, String msg) {
            if (KGLog.DEBUG) {
                KGLog.error(this.tag + " " + tag, msg);
            }
        }

        @Override
        public void d(String tag, String msg) {
            if (KGLog.DEBUG) {
                KGLog.debug(this.tag + " " + tag, msg);
            }
        }

        @Override
        public void i(String tag, String msg) {
            if (KGLog.DEBUG) {
                KGLog.info(this.tag + " " + tag, msg);
            }
        }

        @Override
        public void w(String tag, String msg) {
            if (KGLog.DEBUG) {
                KGLog.warn(this.tag + " " + tag, msg);
            }
        }

        @Override
        public void v(String tag, String msg) {
            if (KGLog.DEBUG) {
                KGLog.verbose(this.tag + " " + tag, msg);
            }
        }
    }
}
