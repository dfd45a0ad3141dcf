/*
 * Drives the child-mode player page. It reads the current track from PlaybackServiceUtil and shows
 * its title, cover, blurred background, lyrics, progress and an alarm countdown, and it routes
 * button taps to playback, favourite, download, share, KTV and MV actions. Two handlers split the
 * work: MusicStateHandler runs on the work looper, building progress snapshots and the download
 * fee state, and hands results to FragmentHandler, which applies them on the UI and repeats the
 * progress refresh at each whole second while the page is foreground and music plays. A
 * BroadcastReceiver and EventBus subscriptions keep the views in step with song, play-state,
 * download, lyric, login and alarm changes; they are registered in onActivityCreated and
 * onViewCreated and removed in onDestroyView. Fields such as currentPosition, feeState,
 * isForeground and autoUpdateProgress are shared between the main thread and worker threads.
 */
package com.zaltatro.android.child;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationMoreUtils;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.eq.audiopolicy.PolicyEntity;
import com.zaltatro.android.app.eq.util.EqFormatter;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.domain.func.control.PlayModeDialog;
import com.zaltatro.android.app.player.domain.func.view.CtrlFuncView;
import com.zaltatro.android.app.player.download.DownloadRequest;
import com.zaltatro.android.app.player.event.IntentEvent;
import com.zaltatro.android.app.player.event.PlayerCommandEvent;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.app.player.event.PlayerEventBus;
import com.zaltatro.android.app.player.helper.MusicResolver;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.app.player.helper.PlayerHelper;
import com.zaltatro.android.app.player.helper.PlayerSessionManager;
import com.zaltatro.android.app.player.helper.PlayerTraceHelper;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.view.KGMarqueeTextView3;
import com.zaltatro.android.app.player.widget.PlayerImageButton;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.setting.SettingChangedEvent;
import com.zaltatro.android.app.startguide.GuideTipPopup;
import com.zaltatro.android.audioidentify.NewAudioIdentifyFragment;
import com.zaltatro.android.child.ktv.KtvSongPlayer;
import com.zaltatro.android.child.state.ChildStateEvent;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.child.task.view.ETaskGlobalView;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.ActivityStatusUtil;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.kuqun.KuqunManager;
import com.zaltatro.android.kuqun.kuqunMembers.state.KuqunMemberState;
import com.zaltatro.android.lyric.LyricRefreshHandle;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.mv.event.MvRefreshEvent;
import com.zaltatro.android.mv.event.MvSongEvent;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.android.netmusic.mv.entity.MvInfo;
import com.zaltatro.android.netmusic.mv.protocol.MvInfoFetcher;
import com.zaltatro.android.share.countersign.event.CountersignEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.PageHost;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.base.source.PlaySource;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.helper.InitiatorHelper;
import com.zaltatro.common.datacollect.startup.ClickStatistics;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.environment.EnvironmentSettings;
import com.zaltatro.common.fees.FeeFlags;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.query.FileQueryHelper;
import com.zaltatro.common.playback.FeeSeekHelper;
import com.zaltatro.common.playback.event.PlaybackEvent;
import com.zaltatro.common.player.listener.PlayMode;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.report.trace.EventTrace;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BitmapBlurUtil;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.KGSeekBar;
import com.zaltatro.common.widget.roundedimageview.RoundedImageView;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.avatar.loader.AvatarLoader;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric4.FixLineLyricView;
import com.zaltatro.framework.lyric4.MultipleLineLyricView;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.check.PayBlockChecker;
import com.zaltatro.framework.musicfees.entity.FeeInfo;
import com.zaltatro.framework.musicfees.feesmgr.FeesManager;
import com.zaltatro.framework.musicfees.helper.FeeInfoProvider;
import com.zaltatro.framework.musicfees.helper.FeeRules;
import com.zaltatro.framework.musicfees.helper.MusicFeeConfig;
import com.zaltatro.framework.musicfees.helper.MusicFeeInflater;
import com.zaltatro.framework.scan.ScanHelper;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.ipc.module.alarm.AlarmState;
import com.zaltatro.framework.service.ipc.module.alarm.AlarmTextFormatter;
import com.zaltatro.framework.service.ipc.module.avatar.LyraAvatarHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTaskKind;
import com.zaltatro.framework.statistics.source.StatisticsBuilder;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 宝宝模式播放页
 */
@PageId(id = 639025641)
public class ChildPlayerPageFragment extends DelegateFragment implements View.OnClickListener, PageHost {
    private RoundedImageView coverImage;
    private CtrlFuncView ctrlFuncView;
    private KGMarqueeTextView3 titleView;
    private TextView artistView;
    private ImageView feeTagView;
    private TextView alarmTextView;
    private TextView vipHintView;
    private Animation fadeInAnimation;
    /**
     * Registered in onActivityCreated and unregistered in onDestroyView; it holds this fragment
     * only through a weak reference.
     */
    private ActionReceiver actionReceiver;
    /**
     * Created in onFragmentInit, so every call that posts messages 1, 2, 4 or 5 to it relies on
     * onFragmentInit having run first.
     */
    private FragmentHandler fragmentHandler;
    /**
     * Bound to the work looper. Message 0 builds a progress snapshot and message 7 recomputes
     * feeState, both off the main thread.
     */
    private MusicStateHandler musicHandler;
    private PlayerImageButton singButton;
    private PlayerImageButton loveButton;
    private PlayerImageButton downloadButton;
    private View mvButton;
    private View ktvButton;
    private View moreButton;
    /**
     * Created by FragmentHandler message 2 and closed through dismissGuideBubble on pause, stop,
     * screen changes and several taps.
     */
    private GuideTipPopup guideBubble;
    private FrameLayout taskContainer;
    private ETaskGlobalView taskView;
    /**
     * Written on an io thread in loadBackgroundBlur and read on the main thread when the blurred
     * background is applied.
     */
    private TransitionDrawable bgTransition;
    private ImageView bgBlurView;
    private View shareButton;
    /**
     * Set only by the avatar broadcast in ActionReceiver. onActivityCreated uses a local variable
     * of the same name, so this field stays null until such a broadcast arrives.
     */
    private String avatarPath;
    /**
     * The previous blurred bitmap becomes the first layer of the next crossfade, so each new
     * background fades in from the last one.
     */
    private Bitmap blurredBitmap;
    private Bitmap rawBitmap;
    private String trackName;
    private String artistName;
    /**
     * Maps a mix song id to the MV hash found by the network lookup. It is created on the first
     * lookup and consulted by resolveMvHash.
     */
    private LongSparseArray<String> mvHashArray;
    /**
     * Holds the hash last chosen by resolveMvHash. openMvPage opens whatever value this holds at
     * the moment of the tap.
     */
    private String mvHashValue;
    /**
     * Holds the latest network MV lookup; onDestroyView cancels it through cancelMvRequest.
     */
    private Subscription mvSubscription;
    private View singleLyricTab;
    private View multiLyricTab;
    private View multiLyricView;
    private View singleLyricContainer;
    private View multiLyricContainer;
    private FixLineLyricView singleLyricView;
    private MultipleLineLyricView multiLyricViewHolder;
    private HashMap<String, Integer> itemIndexMap = new HashMap<>();

    private final int loadMode = 1;
    private final int defaultMode = 0;

    private boolean isInitialized = false;
    private AbsBaseActivity activity;
    /**
     * volatile because MusicStateHandler reads it on the work looper. It is true between
     * onFragmentResume and onFragmentPause, and it gates both the progress loop and network MV
     * lookups.
     */
    public volatile boolean isForeground = false;
    /**
     * Cleared while the user drags the seek bar, so the worker builds no snapshot that would
     * overwrite the drag. It is restored when the drag ends, or when a play-state broadcast
     * arrives while music plays.
     */
    public volatile boolean autoUpdateProgress = true;
    private boolean isDarkSkin = false;
    private boolean isPlaying;

    long startTime = 0;
    /**
     * Makes exposure 20049 report once per visible period. Every pause sets it, and whichever of
     * onActivityCreated, onFragmentResume or onResume reports first clears it.
     */
    private boolean pendingExposure = true;
    /**
     * Duration in milliseconds used for progress and drag math. It is -1 until the first snapshot,
     * then the service duration, or the wrapper's duration when the service reports zero or less.
     */
    private long totalDuration = -1;
    /**
     * Position in milliseconds shared by three writers and one reader: the progress snapshot
     * writes the service position, a user drag overwrites it with the dragged value, and
     * onSeekFinished seeks to it.
     */
    private long currentPosition = -1;
    /**
     * Budget for the on-top check in FragmentHandler case 5, which case 4 also reaches by falling
     * through. Each failed check spends one, and rescheduling stops at zero: 3 goes to 2 and
     * retries, then 1 and retries, then 0 and stops, so at most three checks run.
     */
    private int retryCount = 3;

    /**
     * 播放指定歌曲
     *
     * @param from 进入播放界面的初始入口
     */
    public static void playSingleSong(AbsBaseActivity activity, String hash, String artistName, String songName, PlaySource from) {
        // A null hash does nothing. Otherwise a bare KGMusic carrying only the hash and a "song -
        // artist" display name is built, so songName "Rain" and artistName "Choir" give "Rain -
        // Choir". The queue is then cleared and the song is played as a one-item array from index
        // 0.
        if (hash != null) {
            KGMusic kgMusic = new KGMusic();
            kgMusic.setHashValue(hash);
            kgMusic.setDisplayName(songName + " - " + artistName);
            PlaybackServiceUtil.clearQueue();
            Initiator initiator = Initiator.create(from);
            PlaybackServiceUtil.playMusicArray(KGCommonApplication.getContext(), new KGMusic[]{kgMusic}, 0, -3L, initiator, activity.getMusicFeesDelegate());
        }
    }

    /**
     * EventBus delivers a plain onEvent on the posting thread, which may be any thread.
     * requestFeeState only queues message 7, so the fee work still runs on the work looper. Other
     * playback event types are ignored.
     */
    public void onEvent(PlaybackEvent event) {
        if (event.getType() == PlaybackEvent.TYPE_FEE_REFRESH) {
            requestFeeState();
        }
    }

    //定闹钟状态变更事件
    public void onEventMainThread(ChildStateEvent event) {
        // Reacts only when this page is current or its delegate is on top. A positive total shows
        // "current/total" and stops the per-second countdown. Failing that, a positive current
        // starts the message 4 countdown loop, and with both values at zero the text is hidden.
        if (getCurrentFragment() instanceof ChildPlayerPageFragment || getDelegate().isOnTop()) {
            // Reset before the checks, so any event without a positive total leaves alarmSeconds
            // at 0 for later refreshAlarmText calls.
            alarmSeconds = 0;
            if (alarmTextView != null) {
                if (event.total > 0) {
                    alarmSeconds = event.total;
                    fragmentHandler.removeMessages(4);
                    setAlarmText(true, event.current + "/" + alarmSeconds);
                } else if (event.current > 0) {
                    fragmentHandler.sendEmptyMessage(4);
                } else setAlarmText(false, "");
            }
        }
    }

    /**
     * Mix id of the last song whose sing-button exposure was reported, so refreshSingButton
     * reports each song change once rather than on every refresh.
     */
    private long lastReportedSongId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be an AbsBaseActivity. The reference is later used for fee
        // delegates in playback and download calls.
        activity = (AbsBaseActivity) getContext();
        isDarkSkin = ActivityStatusUtil.isDarkMode();
        return inflater.inflate(R.layout.f8, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the stay timer and reports the page exposure; recordPageLeave in onFragmentStop
        // is the matching end.
        recordPageEnter();
        // Registered here and unregistered in onDestroyView, so the EventBus handlers live as long
        // as the view does.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFragmentInit() {
        // Both handlers must exist before onActivityCreated posts to fragmentHandler. musicHandler
        // uses the work looper, so its progress and fee work stays off the main thread.
        fragmentHandler = new FragmentHandler(this);
        musicHandler = new MusicStateHandler(getWorkLooper());
    }

    @Override
    public void onPersistentFragmentRestart() {
        super.onPersistentFragmentRestart();
        // A restarted persistent fragment counts as a new visit: it gets a new start time, a new
        // exposure, and isPageVisible is set true again.
        recordPageEnter();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // Reports the stay duration and marks the page invisible for PlayerEvent type 24 queries.
        recordPageLeave();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        taskContainer = (FrameLayout) findViewById(R.id.f24);

        singleLyricContainer = findViewById(R.id.f2c);
        DisplayUtils.fitStatusBar(findViewById(R.id.f26), getContext(), 0);
        coverImage = (RoundedImageView) findViewById(R.id.f2d);
        bgBlurView = (ImageView) findViewById(R.id.f25);
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        // The cover is a square sized to 67% of the screen width. On a 1080 px screen that is 723
        // px, because the int cast truncates 723.6.
        layoutParams.width = (int) (0.67 * DisplayUtil.getScreenWidth(getContext()));
        layoutParams.height = layoutParams.width;
        coverImage.setLayoutParams(layoutParams);

        // The default cover stays until a background bitmap loads or setDefaultBackground runs
        // again.
        coverImage.setImageResource(R.drawable.d1u);
        // This local shadows the avatarPath field and does not set it.
        String avatarPath = LyraAvatarHelper.getAvatarPath();
        // With no avatar path, only a load is requested and the cover stays at the default image
        // here.
        if (TextUtils.isEmpty(avatarPath)) {
            AvatarLoader.getInstance().loadAvatar(false, null);
        } else {
            // Posting defers the blur load until after onActivityCreated has returned and the view
            // queue runs.
            coverImage.post(new Runnable() {
                @Override
                public void run() {
                    loadBackgroundBlur(avatarPath);
                }
            });
        }

        vipHintView = (TextView) findViewById(R.id.f2f);
        vipHintView.setOnClickListener(this);
        // Try-listen hint. updateSongInfo2 shows or hides it for each song, and tapping it opens
        // the VIP page.
        vipHintView.setText(Html.fromHtml("试听中，<font color='#BE9648'>开通会员听完整</font>"));
        findViewById(R.id.f27).setOnClickListener(this);
        shareButton = findViewById(R.id.f28);
        shareButton.setOnClickListener(this);
        // Youth mode hides the share button entirely, while the KTV and MV buttons are only
        // dimmed.
        shareButton.setVisibility(YoungModeManager.isYoungModeOn() ? View.GONE : View.VISIBLE);
        findViewById(R.id.f2o).setOnClickListener(this);
        findViewById(R.id.f2m).setOnClickListener(this);
        ktvButton = findViewById(R.id.f2q);
        ktvButton.setOnClickListener(this);
        loveButton = (PlayerImageButton) findViewById(R.id.f2n);
        downloadButton = (PlayerImageButton) findViewById(R.id.f2p);
        singButton = (PlayerImageButton) findViewById(R.id.f2r);
        mvButton = findViewById(R.id.f2s);
        mvButton.setOnClickListener(this);
        // Must run after ktvButton and mvButton are found, because it skips null buttons.
        updateYouthModeViews();

        alarmTextView = (TextView) findViewById(R.id.f2x);
        titleView = (KGMarqueeTextView3) findViewById(R.id.f29);
        artistView = (TextView) findViewById(R.id.f2_);
        feeTagView = (ImageView) findViewById(R.id.f23);
        moreButton = findViewById(R.id.f2u);
        // This is the wrapper pattern used for every anonymous listener here. DataCollector logs
        // the click, any Throwable it throws is swallowed so logging never blocks the action, and
        // handleClick then does the work.
        moreButton.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                openMoreNavigation();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });

        initLyricViews();

        ctrlFuncView = (CtrlFuncView) findViewById(R.id.f2l);
        addIgnoredView(ctrlFuncView);
        PlayerViewUtils.prepareViews(new View[]{ctrlFuncView.extraView});
        ctrlFuncView.playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.div));
        ctrlFuncView.prevButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dis));
        ctrlFuncView.nextButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.dit));
        // Play-mode icon: REPEAT_SINGLE and RANDOM have their own drawables and every other mode
        // shares da2. ActionReceiver repeats the same choice on playmodechanged.
        int resId = R.drawable.da2;
        if (PlaybackServiceUtil.getPlayMode() == PlayMode.REPEAT_SINGLE) {
            resId = R.drawable.db8;
        } else if (PlaybackServiceUtil.getPlayMode() == PlayMode.RANDOM) {
            resId = R.drawable.db0;
        }

        ctrlFuncView.playModeButton.setImageDrawable(getContext().getResources().getDrawable(resId));
        ctrlFuncView.menuButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.daz));

        ctrlFuncView.playButton.setOnClickListener(this);
        ctrlFuncView.prevButton.setOnClickListener(this);
        ctrlFuncView.nextButton.setOnClickListener(this);
        ctrlFuncView.playModeButton.setOnClickListener(this);
        ctrlFuncView.menuButton.setOnClickListener(this);
        // The drag listener and the climax-point listener both end in onSeekFinished, which seeks
        // to currentPosition.
        ctrlFuncView.seekBar.setOnSeekBarChangeListener(seekBarListener);
        ctrlFuncView.seekBar.setAudioClimaxPointClickListener(climaxPointClickListener);
        ctrlFuncView.positionView.setTextColor(getResources().getColor(R.color.cz));
        ctrlFuncView.durationView.setTextColor(getResources().getColor(R.color.cz));
        ctrlFuncView.positionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ctrlFuncView.durationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        // ActionReceiver.onReceive dispatches on the actions added below, which cover avatar,
        // meta, play state, play mode, download, cloud, login, lyric and alarm changes.
        actionReceiver = new ActionReceiver(this, "ChildPlayerPageFragment");
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.zaltatro.android.music.musicservicecommand.change_avatar_album_screen");
        iFilter.addAction("com.zaltatro.android.music.avatarfullscreenchanged");
        iFilter.addAction("com.zaltatro.android.music.playstatechanged");
        iFilter.addAction("com.zaltatro.android.music.music_hash_updated");
        iFilter.addAction("com.zaltatro.android.music.metachanged");
        iFilter.addAction("com.zaltatro.android.music.meta.had.changed");
        iFilter.addAction("com.zaltatro.android.music.changeto_stopstate");
        iFilter.addAction("com.zaltatro.android.music.playmodechanged");
        iFilter.addAction("com.zaltatro.android.action.ACTION_DOWNLOAD_SONG_FINISH");
        iFilter.addAction("com.zaltatro.android.user_login_success");
        iFilter.addAction("com.zaltatro.android.action.download_program_complete");
        iFilter.addAction("com.zaltatro.android.action.myfav_fastcache_changed");

        iFilter.addAction("android.intent.action.cloudmusic.success");
        iFilter.addAction("com.zaltatro.android.cloud_music_delete_success");
        iFilter.addAction("com.zaltatro.android.action.local_audio_change");
        iFilter.addAction("com.zaltatro.android.action.ACTION_DOWNLOAD_SONG_FINISH");
        iFilter.addAction("com.zaltatro.android.action.download_complete");
        iFilter.addAction("com.zaltatro.android.action.local_audio_change");
        iFilter.addAction("com.zaltatro.android.music.lyrloadsuccess");
        iFilter.addAction("com.zaltatro.android.music.lyrloadfail");
        iFilter.addAction("music_alarm_stop_action");
        iFilter.addAction("music_alarm_click_next_after_timing");
        iFilter.addAction("com.zaltatro.android.action.sleep.alarm.timer");
        iFilter.addAction("com.zaltatro.android.update_child_player_alarm_stop");
        iFilter.addAction("com.zaltatro.android.user_logout");
        BroadcastHelper.registerReceiver(actionReceiver, iFilter);
        // Starts the on-top check of FragmentHandler message 5 after two seconds. It retries every
        // two seconds while retryCount allows.
        fragmentHandler.sendEmptyMessageDelayed(5, 2000L);

        // MV availability is first checked half a second after setup.
        fragmentHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkMvEntrance();
            }
        }, 500);
        // ETaskManager owns the task view. It is attached to this page's container here and on
        // resume, and detached on pause.
        taskView = ETaskManager.getInstance().taskView;
        if (taskView != null) {
            addIgnoredView(taskView);
            ETaskManager.getInstance().attachView(taskContainer);
            if (pendingExposure) {

                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20049));
                pendingExposure = false;
            }
        }
        // Setting key 169 seeds alarmSeconds. A positive value shows the static count text;
        // otherwise a running AlarmState time makes the text visible and starts the message 4
        // countdown.
        alarmSeconds = EnvironmentSettings.getInstance().getInt(169, 0);
        if (alarmSeconds > 0) {
            refreshAlarmText();
        } else if (AlarmState.getAlarmTime() > 0) {
            alarmTextView.setVisibility(View.VISIBLE);
            fragmentHandler.sendEmptyMessage(4);
        }

    }

    /**
     * Reapplies youth-mode state after any setting change: KTV and MV are set to 30% alpha, and
     * share is hidden. Unlike updateYouthModeViews, it does not re-check MV availability when
     * youth mode turns off.
     */
    public void onEventMainThread(SettingChangedEvent settings) {
        if (ktvButton != null) {
            ktvButton.setAlpha(YoungModeManager.isYoungModeOn() ? 0.3f : 1.0f);
        }
        if (mvButton != null) {
            mvButton.setAlpha(YoungModeManager.isYoungModeOn() ? 0.3f : 1.0f);
        }

        if (shareButton != null) {
            shareButton.setVisibility(YoungModeManager.isYoungModeOn() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Youth mode dims KTV and MV. When it is off, the MV alpha is left to checkMvEntrance, which
     * sets it from MV availability.
     */
    private void updateYouthModeViews() {
        if (ktvButton != null) ktvButton.setAlpha(YoungModeManager.isYoungModeOn() ? 0.3f : 1.0f);
        if (mvButton != null) {
            if (YoungModeManager.isYoungModeOn())
                mvButton.setAlpha(0.3f);
            else
                checkMvEntrance();
        }
    }

    @Override
    public void onClick(View v) {
        // Same logging wrapper as the anonymous listeners; the actual dispatch lives in
        // handleViewClick.
        try {
            DataCollector.getInstance().onClick(v);
        } catch (Throwable e) {
        }
        handleViewClick(v);
    }

    /**
     * Dispatches by view id; ids with no case are ignored.
     */
    public void handleViewClick(View v) {
        switch (v.getId()) {
            case R.id.cqe:
                // Next and previous pass fixed codes to the service and then report a click
                // statistic.
                PlaybackServiceUtil.playNext(120);
                //统计
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_402));
                break;
            case R.id.cqf:
                togglePlayback();
                break;
            case R.id.cqd:
                PlaybackServiceUtil.playPrevious(121);
                //统计
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_403));
                break;
            case R.id.f27:
                finish();
                break;
            case R.id.f28:
                shareSong();
                break;
            case R.id.f2m:
                //在开始收藏之前 取消气泡tip
                if (guideBubble != null && guideBubble.isShowing()) {
                    guideBubble.dismiss();
                }
                toggleFavorite();
                break;
            case R.id.f2o:
                KGMusic curSong = getCurrentMusic();
                if (curSong != null) {
                    // feeState 1, 2 and 4 start a download, 3 shows the not-supported toast, and
                    // any other value does nothing. With no current song, only the empty-playlist
                    // toast shows and no statistic is sent.
                    if (feeState == 4 || feeState == 2 || feeState == 1) {
                        downloadCurrentSong();
                    } else if (feeState == 3) {
                        showToast("该歌曲暂不支持下载");
                    }
                } else {
                    showToast("播放列表没有歌曲，请添加歌曲后再操作");
                }
                if (curSong != null)
                    //统计
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20019)
                            .addParam("fo", curSong.getFo())
                            .addParam("mixsongid", String.valueOf(curSong.getMixId()))
                            .addParam("hash", curSong.getHashValue())
                            .addParam("ivar1", String.valueOf(curSong.getSongType()))
                            .addParam("svar1", curSong.getTrackName())
                            .addParam("type", "歌曲")
                            .addParam("svar2", "单曲"));
                break;
            case R.id.f2q:
                openKtvSing();
                break;
            case R.id.f2s:
                openMvPage();
                break;
            case R.id.jx_:
                openCountersign();
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_405));
                break;
            case R.id.f2f:
                // The mix id parameter is an empty string when no song is current.
                NavigationUtils.openVipPage(getContext(), 1, 0);
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20270)
                        .addParam("mixsongid", String.valueOf(getCurrentMusic() == null ? "" : getCurrentMusic().getMixId()))
                        .addParam("svar1", "歌曲"));
                break;
            case R.id.jx9:
                showMoreDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the filled heart only when FavoriteManager reports the song as a favourite and the
     * user is logged in. A logged-out user, or an empty queue, always gets the empty heart.
     */
    private void refreshLoveButton() {
        KGMusicWrapper curSong = PlaybackServiceUtil.getCurKGMusicWrapper();
        int preRes = R.drawable.diq;
        if (curSong != null) {
            boolean isExit3 = false;
            isExit3 = FavoriteManager.getInstance().isFavorite(curSong.getMixId(), curSong.getHash(), curSong.getDisplayName());
            if (KGLog.DEBUG) KGLog.d("player love", "isExit3 " + isExit3);
            if (!EnvironmentHelper.isLogin()) {
                isExit3 = false;
            }
            if (loveButton != null)
                loveButton.setImageResource(isExit3 ? R.drawable.dir : preRes);
        } else {
            if (loveButton != null)
                loveButton.setImageResource(R.drawable.diq);
        }
    }

    /**
     * Category 2 songs get the daj icon and every other category gets db1; the exposure label
     * follows the same split.
     */
    private void refreshSingButton() {
        KGMusicWrapper curSong = PlaybackServiceUtil.getCurKGMusicWrapper();
        boolean isNormalSong = curSong != null && curSong.getKGMusic() != null && curSong.getKGMusic().getSongCategory() != 2;
        if (singButton != null) {
            singButton.setImageResource(isNormalSong ? R.drawable.db1 : R.drawable.daj);
            // Re-reads the wrapper from the service. The exposure fires only when the mix id
            // differs from lastReportedSongId, which is then updated.
            curSong = PlaybackServiceUtil.getCurKGMusicWrapper();
            if (curSong != null && curSong.getKGMusic() != null) {
                KGMusic kgMusic = curSong.getKGMusic();
                if (kgMusic.getMixId() != lastReportedSongId) {
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20259)
                            .addParam("mixsongid", String.valueOf(kgMusic.getMixId()))
                            .addParam("hash", kgMusic.getHashValue())
                            .addParam("svar1", kgMusic.getDisplayName())
                            .addParam("svar2", isNormalSong ? "朗读" : "唱歌"));
                    lastReportedSongId = kgMusic.getMixId();
                }
            }
        }
    }

    /**
     * Youth mode and a missing network each stop with a toast. Otherwise the current song goes to
     * KtvSongPlayer, which overload is chosen by song category, and a click is reported with the
     * same category label.
     */
    private void openKtvSing() {
        if (YoungModeManager.isYoungModeOn()) {
            ToastUtils.showWarning(getContext(), "青少年模式下暂不支持哦");
            return;
        }
        boolean isNetAvaliable = NetworkUtils.isNetworkAvailable(getContext());
        if (isNetAvaliable) {
            KGMusicWrapper curSong = PlaybackServiceUtil.getCurKGMusicWrapper();
            if (curSong != null) {
                if (curSong.getKGMusic() != null) {
                    KGMusic kgMusic = curSong.getKGMusic();
                    boolean isNormalSong = kgMusic.getSongCategory() != 2;
                    // Songs outside category 2 pass the accompaniment info. Category 2 uses the
                    // activity-based overload with page tags, then records sing-work info with the
                    // current avatar path.
                    if (isNormalSong) {
                        KtvSongPlayer.getInstance()
                                .play(kgMusic.getMixId(), kgMusic.getHashValue(), kgMusic.getSingerName(),
                                        kgMusic.getTrackName(), kgMusic.getAccompanyInfo(), curSong.getPlaySource());
                    } else {
                        KtvSongPlayer.getInstance()
                                .play(getActivity(), artistName, trackName, kgMusic.getHashValue(), kgMusic.getMixId(), "ChildPlayerPageFragment",
                                        "ChildPlayerPageFragment", curSong.getPlaySource());
                        String imgUrl = LyraAvatarHelper.getAvatarPath();
                        KGChildUtil.getInstance().setSingWorkInfo(3, -1, -1, "", kgMusic.getSourceType(), kgMusic.getMixId(), imgUrl);
                    }

                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20258)
                            .addParam("mixsongid", String.valueOf(kgMusic.getMixId()))
                            .addParam("hash", kgMusic.getHashValue())
                            .addParam("svar1", kgMusic.getDisplayName())
                            .addParam("svar2", isNormalSong ? "朗读" : "唱歌"));
                }
            }
        } else {
            ToastUtils.show(getContext(), "无可用网络，请检查后再试");
        }

    }

    /**
     * Blocked in youth mode. Here hash holds the song's audio id, or an empty string with no song,
     * and the path key joins it with the source path and a fixed label. The page opened is
     * whatever mvHashValue resolveMvHash last stored.
     */
    public void openMvPage() {
        if (YoungModeManager.isYoungModeOn()) {
            ToastUtils.showWarning(getContext(), "青少年模式下暂不支持哦");
            return;
        }
        KGMusicWrapper curSong = PlaybackServiceUtil.getCurKGMusicWrapper();
        String hash = curSong == null ? "" : String.valueOf(curSong.getAudioId());
        StatisticsBuilder idBuilder = StatisticsBuilder.create();
        String currentPathKey = idBuilder.append(hash + getSourcePath()).append("歌词匹配MV").toString();
        if (curSong != null) {
            //统计
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20021)
                    .addParam("mixsongid", String.valueOf(curSong.getMixId()))
                    .addParam("svar1", curSong.getDisplayName())
                    .addParam("hash", curSong.getHash()));
        }
        MvLauncher.openMvByHash(mvHashValue, getCurrentFragment(), currentPathKey, PlaybackServiceUtil.getHashvalue());
    }

    /**
     * Lookup order: the service's MV hash, then mvHashArray for the current mix id, then the
     * database row for that mix id and hash. It returns true once any source gives a non-empty
     * hash, which stays in mvHashValue. A "" placeholder in the array counts as a miss, and with
     * no hit mvHashValue ends null or holds the empty database value.
     */
    public boolean resolveMvHash() {
        mvHashValue = PlaybackServiceUtil.getMvHashValue();
        if (KGLog.DEBUG)
            KGLog.d("ChildPlayerPageFragment", "mvHashValue:" + mvHashValue);
        boolean hasMvHash = false;
        if (TextUtils.isEmpty(mvHashValue)) {
            if (mvHashArray != null) {
                String value = mvHashArray.get(PlaybackServiceUtil.getCurMixSongId());
                if (KGLog.DEBUG)
                    KGLog.d("ChildPlayerPageFragment", "mvHashValue from hashArray:" + value);
                if (!TextUtils.isEmpty(value)) {
                    mvHashValue = value;
                    hasMvHash = true;
                }
            }
            if (!hasMvHash) {
                mvHashValue = null;
                KGMusic kmusic = KGMusicDao.queryMusic(PlaybackServiceUtil.getCurMixSongId(), PlaybackServiceUtil.getHashvalue());
                if (KGLog.DEBUG)
                    KGLog.d("ChildPlayerPageFragment", "mixSongId" + PlaybackServiceUtil.getCurMixSongId() + "  hashValue:" + PlaybackServiceUtil.getHashvalue());
                if (kmusic != null) {
                    mvHashValue = kmusic.getMvHash();
                    hasMvHash = !TextUtils.isEmpty(mvHashValue);
                }
            }
        } else hasMvHash = true;
        return hasMvHash;
    }

    /**
     * resolveMvHash, including its database query, runs on the calling thread before the chain
     * starts, because just() receives an already computed value. The result is then delivered on
     * the main thread.
     */
    public void checkMvEntrance() {
        Observable.just(Boolean.valueOf(resolveMvHash()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isMvInto) {
                        logTrace("mv entrace:" + isMvInto + "  curMvHash" + mvHashValue);
                        // Each check also schedules the one-time guide tip of message 2 two
                        // seconds later; dismissGuideBubble removes that pending message.
                        fragmentHandler.sendEmptyMessageDelayed(2, 2000);
                        updateMvEntrance(isMvInto);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * With an MV and youth mode off, the button goes to full alpha, and the exposure report and
     * tip dismissal happen only if it was GONE. Otherwise the button is dimmed if visible and a
     * network lookup starts; that lookup runs at most once per song and may store a hash and
     * re-run this check.
     */
    private void updateMvEntrance(Boolean isMvInto) {
        if (isMvInto && !YoungModeManager.isYoungModeOn()) {
            if (mvButton.getVisibility() == View.GONE) {
                KGMusicWrapper curSong = PlaybackServiceUtil.getCurKGMusicWrapper();
                if (curSong != null) {
                    //统计
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20100)
                            .addParam("mixsongid", String.valueOf(curSong.getMixId()))
                            .addParam("hash", curSong.getHash())
                            .addParam("svar1", curSong.getKGMusic().getTrackName()));
                }
                dismissGuideBubble();
            }
            mvButton.setAlpha(1.0f);
        } else {
            if (mvButton.getVisibility() == View.VISIBLE) {
                mvButton.setAlpha(0.3f);
                dismissGuideBubble();
            }
            requestMvInfo();
        }
    }

    /**
     * Shared one-second debounce for openCountersign and toggleFavorite, so a tap on either within
     * a second of the other is also ignored.
     */
    private long lastClickTime = 0;

    /**
     * Only an active subscription is unsubscribed; a finished or missing one is left alone.
     */
    private void cancelMvRequest() {
        if (mvSubscription != null && !mvSubscription.isUnsubscribed())
            mvSubscription.unsubscribe();
    }

    /**
     * Runs only while the page is foreground. The song id is read once and captured, so a result
     * is filed under the song that was current when the request started, even if the track changes
     * before it returns.
     */
    private void requestMvInfo() {
        if (!isForeground) return;

        final long songId = PlaybackServiceUtil.getCurMixSongId();

        //判断有无拉取过
        if (mvHashArray != null) {
            // Records every mix song id already looked up. An entry of "" marks a lookup that is
            // pending or found nothing, so each song is requested at most once. A hit is replaced
            // by the MV hash on the main thread.
            if (mvHashArray.get(songId) != null) return;
        } else mvHashArray = new LongSparseArray<>();

        //记录为空的 防止重复拉取
        mvHashArray.put(songId, "");

        // subscribeOn comes before map, so the fetch inside map runs on an io thread. The result
        // is observed on the main thread, where the array is updated.
        mvSubscription = Observable.just(songId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Long, MvInfo>() {
                    @Override
                    public MvInfo call(Long songId) {
                        MvInfo info = new MvInfoFetcher().fetchMvInfo(songId);
                        if (info != null && info.isValid() &&
                                !TextUtils.isEmpty(info.hash)) {
                            return info;
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MvInfo>() {
                    @Override
                    public void call(MvInfo mvInfo) {
                        if (mvInfo != null) {
                            //存下有mv信息的hash
                            mvHashArray.put(songId, mvInfo.hash);
                            // After a hit, the entrance is re-checked a second later, and
                            // resolveMvHash then finds the hash in mvHashArray. new Handler()
                            // binds to the main looper here because this callback runs on the main
                            // thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkMvEntrance();
                                }
                            }, 1000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error is only logged. The "" placeholder stays, so this song is not
                        // looked up again while the array lives.
                        KGLog.error(throwable);
                    }
                });
    }

    /**
     * Gates the progress loop and the avatar step in MusicStateHandler; both stop once the page
     * leaves the foreground or playback stops.
     */
    private boolean isActivelyPlaying() {
        return isForeground && PlaybackServiceUtil.isPlaying();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Clearing isForeground ends the progress loop after its current tick and stops new
        // network MV lookups.
        isForeground = false;
        pendingExposure = true;
        ETaskManager.getInstance().detachView(taskContainer);
        dismissGuideBubble();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Set before the refreshes below, so the progress loop that updateSongInfo2 starts is
        // allowed to continue.
        isForeground = true;

        ETaskManager.getInstance().attachView(taskContainer);

        // A full refresh is needed because meta and state broadcasts are ignored while another
        // page is current.
        updateSongInfo2(false);

        requestFeeState();

        if (taskView != null) {
            taskView.setIsNoLoginAndDone(ETaskManager.getInstance().isNoLoginAndDone());
            taskView.setLoggedIn(true);
            taskView.setProgress(ETaskManager.getInstance().getProgress());
        }

        ActivityStatusUtil.applyStatusBar(getActivity(), true);
        //ETask
        if (taskView != null && pendingExposure) {
            //exposure
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20049));
            pendingExposure = false;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Activity-level resume also reports the task exposure, but only when this page is current
        // and no other path has reported it since the last pause.
        if (taskView != null && getCurrentFragment() instanceof ChildPlayerPageFragment) {
            if (pendingExposure) {
                taskView.setLoggedIn(true);
                //exposure
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20049));
                pendingExposure = false;
            }
        }
    }

    @Override
    public void onPause() {
        // Set before super.onPause so the next resume reports the task exposure again.
        pendingExposure = true;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations from onViewCreated and onActivityCreated and cancels any
        // pending network MV lookup.
        cancelMvRequest();
        EventBus.getDefault().unregister(this);
        BroadcastHelper.unregisterReceiver(actionReceiver);
        super.onDestroyView();
    }

    /**
     * Runs on the posting thread. Type 24 is answered with isPageVisible, type 19 re-checks the MV
     * entrance, and other types are ignored.
     */
    public void onEvent(PlayerEvent event) {
        if (event.type == 24) {
            event.respond(isPageVisible);
        } else if (event.type == 19) {
            checkMvEntrance();
        }
    }

    /**
     * Re-checks only when the event's song id matches the current song's mix id, so events for a
     * song that has already changed are dropped.
     */
    public void onEventMainThread(MvSongEvent event) {
        //确保是同一首歌
        KGSong kgSong = PlaybackServiceUtil.getCurKGSong();
        if (kgSong != null && kgSong.getMixId() == event.songId) {
            checkMvEntrance();
        }
    }

    public void onEventMainThread(MvRefreshEvent event) {
        checkMvEntrance();
    }

    /**
     * Sets up two lyric presentations that share one fade-in: a fixed-line view and a multi-line
     * view, both styled from skin colors. Tapping the single view or its container switches to
     * multi-line, and tapping the multi-line view switches back. Both views are registered with
     * LyricManager, and setup starts in single-line mode before lyricMode is applied.
     */
    private void initLyricViews() {
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bv);
        // This duration matches the 300 ms delay used in switchLyricView.
        fadeInAnimation.setDuration(300);

        singleLyricTab = findViewById(R.id.f2j);
        multiLyricTab = findViewById(R.id.f2h);
        multiLyricView = findViewById(R.id.f2k);

        singleLyricTab.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                switchLyricView(true);
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });
        multiLyricTab.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                switchLyricView(false);
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });

        singleLyricView = (FixLineLyricView) findViewById(R.id.f2g);
        singleLyricView.setTextHighLightColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
        singleLyricView.setBreakFactor(0.65f);
        singleLyricView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
        // Sizes are given in dp and converted to pixels for the current density.
        singleLyricView.setTextSize(DisplayUtil.dip2px(getContext(), 17));
        singleLyricView.setCellRowMargin(DisplayUtil.dip2px(getContext(), 14));
        singleLyricView.setCellLineSpacing(DisplayUtil.dip2px(getContext(), 3));
        singleLyricView.setSubLyricMarginTop(DisplayUtil.dip2px(getContext(), 3));
        singleLyricView.setScaleHighLightWord(PlayerConfig.getInstance().isScaleHighLightWord());

        singleLyricView.setStroke(false);
        singleLyricView.setStrokeStyle(Color.parseColor("#33000000"));
        singleLyricView.setPressColor(getResources().getColor(R.color.xv));
        singleLyricView.setDefaultMsg(getResources().getString(R.string.bm4));
        singleLyricView.setDefaultMessageStyle(getResources().getColor(R.color.skin_primary_text));
        singleLyricView.setDisableTouchEvent(true);

        singleLyricView.setCanSlide(false);
        singleLyricView.setCellLongClickEnable(false);
        singleLyricView.setCellClickEnable(false);
        singleLyricView.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                switchLyricView(false);
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });
        Typeface typeface = Typeface.MONOSPACE;
        singleLyricView.setTypeface(typeface);
        singleLyricContainer.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                switchLyricView(false);
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });

        multiLyricContainer = findViewById(R.id.f2i);
        multiLyricViewHolder = (MultipleLineLyricView) findViewById(R.id.f2k);
        multiLyricViewHolder.setCanSlide(false);
        multiLyricViewHolder.setTextHighLightColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
        multiLyricViewHolder.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
        multiLyricViewHolder.setTextSize(DisplayUtil.dip2px(getContext(), 18));
        multiLyricViewHolder.setNormalLineStyle(Color.GRAY, DisplayUtil.dip2px(getContext(), 18));
        multiLyricViewHolder.setCellRowMargin(DisplayUtil.dip2px(getContext(), 27));
        multiLyricViewHolder.setCellLineSpacing(DisplayUtil.dip2px(getContext(), 3));
        multiLyricViewHolder.setSubLyricMarginTop(DisplayUtil.dip2px(getContext(), 3));
        multiLyricViewHolder.setScaleHighLightWord(PlayerConfig.getInstance().isScaleHighLightWord());
        multiLyricViewHolder.setTranslationStyle(Color.parseColor("#B2FFFFFF"), DisplayUtil.dip2px(getContext(), 12));

        multiLyricViewHolder.setStroke(false);
        multiLyricViewHolder.setStrokeStyle(Color.parseColor("#33000000"));
        multiLyricViewHolder.setPressColor(getResources().getColor(R.color.xv));
        multiLyricViewHolder.setCellClickEnable(false);
        multiLyricViewHolder.setDefaultMsg(getResources().getString(R.string.bm4));
        multiLyricViewHolder.setDefaultMessageStyle(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
        multiLyricViewHolder.setDisableTouchEvent(true);
        multiLyricViewHolder.setHideHalfLine(true);
        multiLyricViewHolder.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                switchLyricView(true);
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });
        Typeface typeface2 = Typeface.MONOSPACE;
        multiLyricViewHolder.setTypeface(typeface2);
        // seekTo resets LyricManager and the refresh handle after a jump, so both registered views
        // follow the new position.
        LyricManager.getInstance().addView(singleLyricView);
        LyricManager.getInstance().addView(multiLyricViewHolder);

        switchLyricView(true);
        setLyricMode(lyricMode);
    }

    /**
     * Hides the outgoing container at once and shows the incoming one after 300 ms with the
     * fade-in. Calling clearAnimation before startAnimation restarts the fade even if one is still
     * running.
     */
    private void switchLyricView(boolean isSigleMode) {
        if (isSigleMode) {
            multiLyricContainer.setVisibility(View.GONE);
            multiLyricContainer.clearAnimation();

            singleLyricContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    singleLyricContainer.setVisibility(View.VISIBLE);
                    singleLyricContainer.clearAnimation();
                    singleLyricContainer.startAnimation(fadeInAnimation);
                }
            }, 300);

        } else {
            singleLyricContainer.setVisibility(View.GONE);
            singleLyricContainer.clearAnimation();

            multiLyricContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    multiLyricContainer.setVisibility(View.VISIBLE);
                    multiLyricContainer.clearAnimation();
                    multiLyricContainer.startAnimation(fadeInAnimation);
                }
            }, 300);

        }
    }

    /**
     * Resets only the cover image; the blurred background view keeps its last drawable.
     */
    private void setDefaultBackground() {
        int resId = R.drawable.d1u;
        coverImage.setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    /**
     * Runs on the looper passed in, the work looper from onFragmentInit, so its cases can make
     * service and database calls. UI updates go back through fragmentHandler or runOnUiThread.
     */
    protected class MusicStateHandler extends MainThreadHandler {
        MusicStateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The snapshot is skipped during a drag. A null info still reaches message 1,
                    // which then only decides whether the loop continues.
                    ProgressInfo info = null;
                    if (autoUpdateProgress) {
                        info = buildProgressInfo();
                    }
                    fragmentHandler.removeMessages(1);
                    Message msgSend = obtainMessage(1, info);
                    // The delay aligns the UI update to the next whole second of playback: at
                    // 12,345 ms it is 1000 - 345 = 655 ms. The cached position is used only while
                    // playing and once it has been set.
                    long refreshTime = currentPosition >= 0 && PlaybackServiceUtil.isPlaying() ? currentPosition : PlaybackServiceUtil.getCurrentPosition();
                    long remains = 1000 - (refreshTime % 1000);
                    fragmentHandler.sendMessageDelayed(msgSend, remains);
                    break;
                case 5:
                    // Only while foreground and playing: runs onAvatarChanged and broadcasts the
                    // switch-full-screen-photo action.
                    if (isActivelyPlaying()) {
                        onAvatarChanged();
                        if (PlaybackServiceUtil.isPlaying()) {
                            Intent intent = new Intent("com.zaltatro.android.ACTION_SWITCH_FULL_SCREEN_PHOTO");
                            BroadcastHelper.sendBroadcast(intent);
                        }

                    }
                    break;
                // Recomputes feeState, which selects the download button icon and what a download
                // tap does.
                case 7:

                    String hashValue = PlaybackServiceUtil.getCurrentHashvalue();
                    long mixSongId = PlaybackServiceUtil.getCurMixSongId();
                    KGSong curKGSong = PlaybackServiceUtil.getCurKGSong();
                    boolean isFeeFree = true;
                    boolean shouldPayToDownload = false;
                    if (curKGSong != null) {
                        // A song without pay info gets a fee request; if the page is also
                        // foreground, a fee-check event is posted.
                        if (TextUtils.isEmpty(curKGSong.getPayInfo())) {
                            FeesManager.getInstance().with(curKGSong).request(false, new FeesManager.Callback(false));
                        }
                        //更新付费类型
                        if (TextUtils.isEmpty(curKGSong.getPayInfo()) && isForeground) {
                            EventBus.getDefault().post(new PlaybackEvent(PlaybackEvent.TYPE_FEE_CHECK));
                        }

                        isFeeFree = MusicFeeUtils.isFree(FeeInfoProvider.fromSong(curKGSong));
                        if (!isFeeFree) {
                            shouldPayToDownload = MusicFeeUtils.canDownloadAfterBuy(FeeInfoProvider.fromSong(curKGSong));
                        }
                    }
                    // A local copy counts only if its file exists and, when protected playback is
                    // not allowed, it is not a protected file. The first such file ends the
                    // search.
                    List<KGFile> files = FileQueryHelper.queryFiles(mixSongId, hashValue, FileHolderType.FILE_HOLDER_TYPE_LOCAL.getValue());
                    boolean hasLocal = false;
                    for (KGFile file : files) {
                        if (FileHelper.isFileExist(file.getFilePath())) {
                            if (!MusicFeeConfig.canPlayProtected() && ScanHelper.isProtectedFile(file.getFilePath())) {
                                //过滤掉，不可再用本地路径
                                continue;
                            }
                            hasLocal = true;
                            break;
                        }
                    }
                    KGMusicWrapper curSong = PlaybackServiceUtil.getCurKGMusicWrapper();
                    if (curSong != null) {
                        boolean hasCloud = MusicCloudManager.getInstance().isCloudAvailable(curSong, true);
                        boolean isLimitFreeSong = PayBlockChecker.isLimitFree(curSong);

                        FeeInfo feeInfo = FeeInfoProvider.fromWrapper(curSong);
                        String fo_info = FeeInfoProvider.toFlag(feeInfo);
                        boolean isPlatformFree = FeeFlags.isPlatformFree(fo_info);

                        // Priority order: local copy gives 1, free or cloud gives 4, limited-free
                        // gives 2 or 3 depending on the platform-free flag, buy-to-download gives
                        // 2, and forbidden gives 3. When no branch matches, feeState keeps its
                        // previous value, which starts at 4. For example, a non-free song with no
                        // local or cloud copy that can be downloaded after purchase gets 2.
                        if (hasLocal) {
                            feeState = 1;
                        } else if (isFeeFree || hasCloud) {
                            feeState = 4;
                        } else if (isLimitFreeSong) {
                            feeState = isPlatformFree ? 2 : 3;
                        } else if (shouldPayToDownload) {
                            feeState = 2;
                        } else if (FeeRules.isForbidden(feeInfo.feeType, feeInfo.status, feeInfo.privilege)) {
                            feeState = 3;
                        }
                    }

                    // feeState is written here on the work looper and read by this runnable on the
                    // UI thread.
                    ChildPlayerPageFragment.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateDownloadButton(feeState);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Pulls the current song's text, play state and fee flags from the service, refreshes the
     * title, tags, play icon, sing and love buttons, and then restarts the progress loop. With no
     * song, the fee tag and VIP hint are hidden and the default cover is restored. The flag only
     * changes the debug log.
     */
    private void updateSongInfo2(boolean isFromBroadCast) {
        trackName = PlaybackServiceUtil.getTrackName();
        artistName = PlaybackServiceUtil.getArtistName();
        isPlaying = PlaybackServiceUtil.isPlaying();
        if (KGLog.DEBUG)
            KGLog.d("ChildPlayerPageFragment", "updateSongInfo() isplaying: " + isPlaying);
        KGMusicWrapper curSong = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (curSong != null) {
            boolean fee_free = MusicFeeInflater.isFeeTagged(curSong.getFeeType());
            fee_free = fee_free || FeeFlags.isPlatformFree(curSong.getFeeFlags());
            feeTagView.setVisibility(fee_free ? View.VISIBLE : View.GONE);
            // INVISIBLE keeps the hint's space in the layout for a song that is not in try-listen;
            // with no song at all it becomes GONE.
            vipHintView.setVisibility(curSong.isTryListen() ? View.VISIBLE : View.INVISIBLE);
            if (curSong.isTryListen()) {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20269)
                        .addParam("mixsongid", String.valueOf(curSong.getMixId()))
                        .addParam("svar1", "歌曲"));
            }
            if (curSong.getKGMusic() != null) {
                if (curSong.getKGMusic().getSongCategory() != 2) {
                    //曝光
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_READING_SONG)
                            .addParam("svar1", curSong.getKGMusic().getTrackName()));
                }
            }
        } else {
            feeTagView.setVisibility(View.GONE);
            vipHintView.setVisibility(View.GONE);
            setDefaultBackground();
        }
        if (KGLog.DEBUG)
            KGLog.d("ChildPlayerPageFragment", "updateSongInfo currentBgPath: " + (avatarPath == null ? "null" : avatarPath) + ", Broadcast: " + isFromBroadCast);
        titleView.setText(trackName);
        artistView.setText(artistName);
        ctrlFuncView.playButton.setImageDrawable(getContext().getResources().getDrawable(isPlaying ? R.drawable.diu : R.drawable.div));
        // Tap and drag are disabled only when the position is zero or less and nothing plays, as
        // with a freshly loaded track that has not started.
        ctrlFuncView.seekBar.setDisableTapAndDrag(PlaybackServiceUtil.getCurrentPosition() > 0 || PlaybackServiceUtil.isPlaying() ? false : true);
        refreshSingButton();
        refreshLoveButton();
        requestProgressUpdate();
    }

    /**
     * Removing before sending merges a burst of requests into a single pending fee recomputation.
     */
    private void requestFeeState() {
        musicHandler.removeMessages(7);
        musicHandler.sendEmptyMessage(7);
    }

    /**
     * 1 maps to day, 4 to daw and 2 to dax; 3 and any other value fall through to dat.
     */
    private void updateDownloadButton(int fee) {
        int resId = fee == 1 ? R.drawable.day : fee == 4 ? R.drawable.daw : fee == 2 ? R.drawable.dax : R.drawable.dat;
        downloadButton.setImageResource(resId);
    }

    /**
     * Merges requests like requestFeeState, and starts or restarts the loop message 0, then
     * message 1, then message 0 again.
     */
    private void requestProgressUpdate() {
        musicHandler.removeMessages(0);
        musicHandler.obtainMessage(0).sendToTarget();
    }

    /**
     * Snapshot handed from the work looper to the UI: playback and buffered progress in percent,
     * plus formatted position and duration texts.
     */
    public static class ProgressInfo {
        public int progress, secondaryProgress;
        public String positionText, durationText;
    }

    /**
     * Reads position and duration from the service, clamps a negative position to 0, and stores
     * both in the shared fields. For example, 30,000 ms of 120,000 ms gives progress 25.
     */
    private ProgressInfo buildProgressInfo() {
        KGMusicWrapper kgMusicWrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
        long curPosition;
        long duration;

        curPosition = PlaybackServiceUtil.getCurrentPosition();
        if (KGLog.DEBUG)
            KGLog.d("ChildPlayerPageFragment", "play curPosition:" + curPosition);

        if (curPosition < 0) {
            curPosition = 0;
        }
        currentPosition = curPosition;
        duration = PlaybackServiceUtil.getDuration();
        // Falls back to the wrapper's duration when the service reports zero or less.
        if (totalDuration != duration) totalDuration = duration;
        if (totalDuration <= 0 && kgMusicWrapper != null) {
            totalDuration = kgMusicWrapper.getDuration();
        }
        long total = totalDuration;

        int currentProgress = (int) Math.round(100.0 * currentPosition / total);

        // Buffered progress defaults to 100 and is computed only for a ready network play that is
        // not on DLNA. Negative values give 0 and values above 100 keep 100; for example, 60,000
        // ms buffered of 120,000 ms gives 50.
        int secondaryProgress = 100;
        if (PlaybackServiceUtil.isNetPlayReady() && !PlaybackServiceUtil.isUsingDLNAPlayer()) {
            long preloadDuration = PlaybackServiceUtil.getBufferedDuration();

            long playDuration = PlaybackServiceUtil.getDuration();
            int bufferedProgress = 0;
            if (playDuration > 0) {
                bufferedProgress = Math.round(100.0f * preloadDuration / playDuration);
            }

            if (bufferedProgress < 0) {
                secondaryProgress = 0;
            } else if (bufferedProgress <= 100) {
                secondaryProgress = bufferedProgress;
            }
        }
        // formatTime receives whole seconds, so 30,000 ms is passed as 30.
        String seeker = DateUtils2.formatTime(getContext(), (long) (currentPosition / 1000.0f));
        String totalText = DateUtils2.formatTime(getContext(), (long) (total / 1000.0f));
        ProgressInfo info = new ProgressInfo();
        info.progress = currentProgress;
        info.secondaryProgress = secondaryProgress;
        info.positionText = seeker;
        info.durationText = totalText;
        return info;
    }

    /**
     * Main-side handler. It holds the fragment weakly and drops every message once the fragment is
     * gone or no longer alive.
     */
    private class FragmentHandler extends MainThreadHandler {
        private final WeakReference<ChildPlayerPageFragment> fragmentRef;

        public FragmentHandler(ChildPlayerPageFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final ChildPlayerPageFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAlive())
                return;
            switch (msg.what) {
                case 1:
                    if (msg.obj instanceof ProgressInfo) {
                        ProgressInfo info = (ProgressInfo) msg.obj;
                        ctrlFuncView.positionView.setText(String.valueOf(currentPosition));
                        ctrlFuncView.durationView.setText(String.valueOf(totalDuration));
                        // The seek bar is enabled on the first snapshot that arrives.
                        if (!ctrlFuncView.seekBar.isEnabled()) {
                            ctrlFuncView.seekBar.setEnabled(true);
                        }
                        ctrlFuncView.seekBar.setProgress(info.progress);
                        ctrlFuncView.seekBar.setSecondaryProgress(info.secondaryProgress);
                        if (KGLog.DEBUG)
                            KGLog.d("ChildPlayerPageFragment", "seeker:" + info.positionText);
                        try {
                            ctrlFuncView.positionView.setText(info.positionText);
                            ctrlFuncView.durationView.setText(info.durationText);
                        } catch (Exception e) {
                            KGLog.error(e);
                        }
                    }
                    // The loop continues only while the page is foreground and music plays. The
                    // next snapshot is requested at once, and message 0 supplies the delay.
                    if (isActivelyPlaying()) {
                        requestProgressUpdate();
                    }
                    break;
                // Shows the one-time love-button tip when the setting still allows it, a song is
                // loaded and this page is current. The setting is cleared as soon as the post is
                // queued, so the tip is offered only once.
                case 2:
                    if (AppSettings.getInstance().isChildPlayerPagePopup() && PlaybackServiceUtil.getCurKGMusicWrapper() != null) {
                        if (loveButton == null) {
                            break;
                        }
                        if (getCurrentFragment() instanceof ChildPlayerPageFragment && isAlive()) {
                            // Posted to the button so its location and size are read on a later UI
                            // pass. The tip sits at x = left - 8 dp and y = top - height - 38 dp,
                            // and a left value at or beyond the screen width is shifted back one
                            // width, so 1,200 on a 1,080 px screen becomes 120.
                            loveButton.post(new Runnable() {
                                @Override
                                public void run() {
                                    int[] locations = new int[2];
                                    loveButton.getLocationOnScreen(locations);
                                    if (locations[0] >= DisplayUtils.getScreenWidth(getContext()))
                                        locations[0] -= DisplayUtils.getScreenWidth(getContext());
                                    guideBubble = new GuideTipPopup(getContext(), "喜欢可以帮宝宝收藏噢～", false, 0);
                                    guideBubble.setIconMargin(false, loveButton.getWidth() / 2);
                                    int x = locations[0] - DisplayUtils.dp2px(8);
                                    int y = locations[1] - loveButton.getHeight() - DisplayUtils.dp2px(38);
                                    // Checked again inside the runnable because the page or
                                    // activity may have gone away since the post.
                                    if (isAlive() && getActivity() != null && !getActivity().isFinishing()) {
                                        guideBubble.showAtLocation(loveButton, Gravity.TOP | Gravity.START, x, y);
                                    }
                                }
                            });
                            AppSettings.getInstance().setChildPlayerPagePopup(false);
                        }
                    }

                    break;
                // Countdown tick: shows the counting time when AlarmState is counting, otherwise
                // the configured alarm time, and schedules the next tick a second later while more
                // than 1000 remain. It then falls through into the on-top check below.
                case 4:
                    if (alarmTextView != null) {
                        long alarmTimeInit = AlarmState.getAlarmTime();
                        boolean isCount = AlarmState.isCounting();
                        long alarmCount = AlarmState.getCountTime();
                        long alarmTime = isCount ? alarmCount : alarmTimeInit;
                        String text = AlarmTextFormatter.format(alarmTime);
                        KGLog.warn("childAlarm", "text : " + text);
                        setAlarmText(true, text);
                        if (alarmTime > 1000)
                            fragmentHandler.sendEmptyMessageDelayed(4, 1000);
                    }
                    // 刷新倒计时后同样执行下面的检查
                case 5:
                    // When this page is current and foreground and its delegate is on top, the
                    // on-top flag is cleared. Otherwise the check retries every two seconds until
                    // retryCount is spent.
                    if (getDelegate().isOnTop() && isForeground
                            && getCurrentFragment() instanceof ChildPlayerPageFragment) {
                        fragment.getDelegate().setOnTop(false);
                    } else {
                        retryCount--;
                        if (retryCount > 0)
                            fragmentHandler.sendEmptyMessageDelayed(5, 2000);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Seeks to currentPosition, which a drag set in onProgressChanged, then tells player listeners
     * that the seek-bar progress changed.
     */
    private void onSeekFinished(final SeekBar seekBar, final boolean fromuser, final boolean... canceledArray) {
        seekTo(currentPosition);
        IntentEvent event = new IntentEvent(new Intent("com.zaltatro.android.ACTION_SEEK_BAR_PROGRESS_CHANGED"));
        PlayerEventBus.post(event);
    }

    /**
     * The decision tree runs on an io thread. An uninitialised service stops at once, loading mode
     * only shows a toast, and a kuqun session pauses or, after a login check, resumes kuqun. An
     * empty queue is reloaded after a scan; otherwise the current song pauses or plays.
     */
    private void togglePlayback() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (!PlaybackServiceUtil.isInitialized()) {
                    subscriber.onCompleted();
                    return;
                }

                if (PlaybackServiceUtil.isInLoadingMode()) {
                    ToastUtils.show(KGApplication.getContext(), R.string.cc2);
                } else if (PlaybackServiceUtil.isKuqunPlaying() || KuqunMemberState.isActive()) {
                    if (PlaybackServiceUtil.isPlaying()) {
                        ToastUtils.show(KGApplication.getContext(), "酷群正在播放，暂停");
                        PlaybackServiceUtil.pauseKuqun();
                    } else {
                        if (!LoginChecker.checkLogin(KGApplication.getContext())) {
                            subscriber.onCompleted();
                            return;
                        }
                        // An active kuqun member state sets status 1 and plays the manager's kuqun
                        // id; otherwise the service's current kuqun id is replayed.
                        if (KuqunMemberState.isActive()) {
                            PlaybackServiceUtil.setKuqunStatus(1);
                            PlaybackServiceUtil.playKuqun(KuqunManager.getInstance().getKuqunId(), null, "");
                        } else {
                            PlaybackServiceUtil.playKuqun(PlaybackServiceUtil.getCurrentKuqunId(), null, "");
                        }
                    }
                } else {
                    // An empty queue is reloaded after a scan, with music type 0 set first.
                    if (PlaybackServiceUtil.isQueueEmpty()) {
                        PlaybackServiceUtil.setMusicType(0);
                        PlaybackServiceUtil.reloadQueueAfterScan(true);
                    } else {
                        KGMusicWrapper curSong = PlaybackServiceUtil.getCurKGMusicWrapper();
                        if (curSong == null) {
                            return;
                        }
                        String audioId = String.valueOf(curSong.getAudioId());
                        if (PlaybackServiceUtil.isPlaying()) {
                            if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
                                ToastUtils.show(KGApplication.getContext(), R.string.aa9);
                            }
                            // A pause records the session pause before pausing and reports a play
                            // record with false; resuming reports true.
                            PlayerSessionManager.getInstance().recordPause();
                            PlaybackServiceUtil.pause();
                            StatisticsReporter.report(StatisticsReporter.createPlayRecord(audioId, "歌曲", curSong.getMixId(), false,
                                    PlaybackServiceUtil.getTrackName(), curSong.getTraceSource()));
                        } else {
                            // A prepared data source resumes in place. An unprepared one is
                            // restarted through playAll at the current queue position, or at 0
                            // when there is no current song, unless network play is still on its
                            // first buffering.
                            if (PlaybackServiceUtil.isDataSourcePrepared()) {
                                if (PlaybackServiceUtil.isUsingDLNAPlayer()) {
                                    ToastUtils.show(KGApplication.getContext(), R.string.aa_);
                                }
                                PlaybackServiceUtil.play();
                                StatisticsReporter.report(StatisticsReporter.createPlayRecord(audioId, "歌曲", curSong.getMixId(), true,
                                        PlaybackServiceUtil.getTrackName(), curSong.getTraceSource()));
                            } else {
                                if (PlaybackServiceUtil.isNetPlay() && PlaybackServiceUtil.isOnFirstBuffering()) {
                                    subscriber.onCompleted();
                                    return;
                                }
                                // Channel music is resumed with play() instead of restarting the
                                // queue.
                                if (!PlaybackServiceUtil.isPlayChannelMusic()) {
                                    if (PlaybackServiceUtil.getCurKGSong() == null) {
                                        PlaybackServiceUtil.playAll(KGApplication.getContext(), PlaybackServiceUtil.getQueueWrapper(), 0, 0, false, activity.getMusicFeesDelegate());
                                    } else {
                                        int current = PlaybackServiceUtil.getPlayPos();
                                        PlaybackServiceUtil.playAll(KGApplication.getContext(), PlaybackServiceUtil.getQueueWrapper(), current, 0, false, activity.getMusicFeesDelegate());
                                    }
                                } else {
                                    PlaybackServiceUtil.play();
                                    StatisticsReporter.report(StatisticsReporter.createPlayRecord(audioId, "歌曲", curSong.getMixId(), true,
                                            PlaybackServiceUtil.getTrackName(), curSong.getTraceSource()));
                                }
                            }

                        }
                    }
                }
                subscriber.onCompleted();
            }
        }).delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 更多
     */
    private void openMoreNavigation() {
        // lockClick ignores further taps on the more button for 500 ms.
        dismissGuideBubble();
        DisplayUtils.lockClick(moreButton, 500);
        NavigationMoreUtils.showMore(this, "", getSourcePath());
    }

    //暗号
    private void openCountersign() {
        // Uses the shared one-second debounce before posting CountersignEvent.
        dismissGuideBubble();
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        EventBus.getDefault().post(new CountersignEvent());
    }

    /**
     * 设置SeekBar拖放监听器
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops the refresh loop from overwriting the bar during a drag. onStopTrackingTouch
            // turns it back on after the seek.
            autoUpdateProgress = false;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromuser) {
            // Only user drags update the shared position and the position text, so setProgress
            // calls from the refresh loop leave them alone. For example, 40% of 200,000 ms gives
            // 80,000 ms, shown as 80 seconds.
            if (fromuser) {
                currentPosition = (long) ((totalDuration * 1.0 * progress) / 100);
                float currentPostionLyr = currentPosition / 1000f;
                String seeker = DateUtils2.formatTime(getContext(), (long) currentPostionLyr);
                ctrlFuncView.positionView.setText(seeker);
            }
            if (KGLog.DEBUG)
                KGLog.d("ChildPlayerPageFragment", "onProgressChanged() progress: " + progress
                        + ", fromuser: " + fromuser + ", position: " + currentPosition);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek happens first, and only then may the refresh loop write the bar again.
            onSeekFinished(seekBar, true);
            autoUpdateProgress = true;
        }
    };
    /**
     * True between recordPageEnter and recordPageLeave; it is returned for PlayerEvent type 24.
     */
    private boolean isPageVisible = false;
    public KGSeekBar.onAudioClimaxPointClickListener climaxPointClickListener = new KGSeekBar.onAudioClimaxPointClickListener() {

        @Override
        public void onPointClick(boolean isFromUser) {
            // A climax-point click seeks the same way the end of a drag does.
            onSeekFinished(ctrlFuncView.seekBar, false, isFromUser);

        }

        @Override
        public void onClimaxPointSelected(int index, float percent) {
            // Pauses, then converts the fraction to milliseconds, so 0.5 of 200,000 ms is 100,000.
            // It records the queue position on the wrapper and hands the seek to FeeSeekHelper
            // with the activity's fee delegate.
            PlaybackServiceUtil.pause(21);
            long dragPosition = (long) (percent * PlaybackServiceUtil.getDuration());
            final KGMusicWrapper curSong = PlaybackServiceUtil.getCurKGMusicWrapper();
            if (null == curSong) return;
            curSong.setPlayPos(PlaybackServiceUtil.getPlayPos());
            FeeSeekHelper.handleClimaxSeek(curSong, ((MediaActivity) activity).getMusicFeesDelegate(),
                    index, dragPosition);
        }

        @Override
        public void hideGuide() {

        }

    };

    /**
     * Download state from message 7: 1 is local, 4 is free or cloud, 2 is platform-free
     * limited-free or buy-to-download, and 3 is not downloadable. It starts at 4.
     */
    private Integer feeState = 4;
    /**
     * Initialised from whether lyrics are already loaded, then switched by the lyric load
     * broadcasts through setLyricMode.
     */
    private boolean lyricMode = LyraAvatarHelper.isLyricLoaded();

    /**
     * Acts only when the service is initialised. While playing, or when the target lies before the
     * end, it seeks there; a paused seek at or past the end lands five seconds before it, so
     * 180,000 ms of 180,000 goes to 175,000. Lyric state is then reset and refreshed so the lyric
     * views follow the jump.
     */
    private void seekTo(long msec) {
        if (KGLog.DEBUG) {
            KGLog.d("ChildPlayerPageFragment", "seekTo: " + msec);
        }
        if (PlaybackServiceUtil.isInitialized()) {
            if (PlaybackServiceUtil.isPlaying() || msec < PlaybackServiceUtil.getDuration()) {
                PlaybackServiceUtil.seek((int) msec);
            } else {
                PlaybackServiceUtil.seek((int) PlaybackServiceUtil.getDuration() - 5 * 1000);
            }
            LyricManager.getInstance().reset();
            PlaybackServiceUtil.resetLyricRowIndex();
            LyricRefreshHandle.getInstance().reset();
            LyricRefreshHandle.getInstance().refresh();
        }
    }

    /**
     * Holds the fragment weakly and ignores broadcasts once it is gone or no longer alive.
     */
    private class ActionReceiver extends BroadcastReceiver {
        private final WeakReference<ChildPlayerPageFragment> fragmentRef;
        private final String tag;

        public ActionReceiver(ChildPlayerPageFragment fragment, String tag) {
            fragmentRef = new WeakReference<>(fragment);
            this.tag = tag;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final ChildPlayerPageFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAlive())
                return;
            String action = intent.getAction();
            if (KGLog.DEBUG) {
                KGLog.d("TEST", "player,action:" + action);
            }
            if ("com.zaltatro.android.music.avatarfullscreenchanged".equals(action)) {
                String currentPath = intent.getStringExtra("full_screen_avatar");
                // The avatar path comes from the extra, or else from the full-screen avatar
                // helper; the blurred background is then reloaded from it.
                avatarPath = currentPath != null ? currentPath : LyraAvatarHelper.getFullScreenAvatarPath();
                if (KGLog.DEBUG)
                    KGLog.d("ChildPlayerPageFragment", "收到头像广播1 currentPath: " + (currentPath == null ? "null" : currentPath));
                if (KGLog.DEBUG)
                    KGLog.d("ChildPlayerPageFragment", "收到头像广播2 currentBgPath: " + (avatarPath == null ? "null" : avatarPath));
                fragment.loadBackgroundBlur(avatarPath);
                fragment.onAvatarChanged();
            } else if ("com.zaltatro.android.music.metachanged".equals(action)
                    || "com.zaltatro.android.music.meta.had.changed".equals(action)
                    || "com.zaltatro.android.music.playstatechanged".equals(action)
                    || "com.zaltatro.android.action.local_audio_change".equals(action)
                    || "com.zaltatro.android.action.ACTION_DOWNLOAD_SONG_FINISH".equals(action)
                    || "com.zaltatro.android.action.download_complete".equals(action)
                    || "com.zaltatro.android.action.download_program_complete".equals(action)
                    || "com.zaltatro.android.action.local_audio_change".equals(action)
                    || "com.zaltatro.android.action.myfav_fastcache_changed".equals(action)
                    || "android.intent.action.cloudmusic.success".equals(action)
                    || "com.zaltatro.android.cloud_music_delete_success".equals(action)) {

                // Meta, play-state, download and cloud broadcasts are ignored while another page
                // is current; onFragmentResume does a full refresh instead.
                if (!(getCurrentFragment() instanceof ChildPlayerPageFragment)) {
                    return;
                }
                // A play-state change while playing re-enables the refresh loop's writes, in case
                // a drag left them off.
                if ("com.zaltatro.android.music.playstatechanged".equals(action) && PlaybackServiceUtil.isPlaying()) {
                    fragment.autoUpdateProgress = true;
                }
                fragment.updateSongInfo2(true);
                fragment.checkMvEntrance();
                // Fee state is recomputed only for song changes and for local or download changes,
                // not for play state, cloud or favourite-cache broadcasts.
                if (action.equals("com.zaltatro.android.music.metachanged")
                        || action.equals("com.zaltatro.android.action.local_audio_change")
                        || action.equals("com.zaltatro.android.action.ACTION_DOWNLOAD_SONG_FINISH")
                        || action.equals("com.zaltatro.android.action.download_complete")
                        || action.equals("com.zaltatro.android.action.download_program_complete")
                        || action.equals("com.zaltatro.android.music.meta.had.changed")) {
                    fragment.requestFeeState();
                }
                // The alarm text is re-read only for meta-had-changed and play-state broadcasts.
                if (action.equals("com.zaltatro.android.music.meta.had.changed")
                        || "com.zaltatro.android.music.playstatechanged".equals(action)
                        ) {
                    refreshAlarmText();
                }
            } else if ("com.zaltatro.android.music.playmodechanged".equals(action)) {
                int resId = R.drawable.da2;
                if (PlaybackServiceUtil.getPlayMode() == PlayMode.REPEAT_SINGLE) {
                    resId = R.drawable.db8;
                } else if (PlaybackServiceUtil.getPlayMode() == PlayMode.RANDOM) {
                    resId = R.drawable.db0;
                }
                fragment.ctrlFuncView.playModeButton.setImageDrawable(fragment.getContext().getResources().getDrawable(resId));
            } else if ("com.zaltatro.android.music.lyrloadsuccess".equals(action)) {
                setLyricMode(true);
            } else if ("com.zaltatro.android.music.lyrloadfail".equals(action)) {
                setLyricMode(false);
            } else if ("com.zaltatro.android.update_child_player_alarm_stop".equals(action)) {
                setAlarmText(false, "");
                fragmentHandler.removeMessages(4);
                updateSongInfo2(false);
            } else if ("music_alarm_click_next_after_timing".equals(action) || "music_alarm_stop_action".equals(action)) {
                setAlarmText(false, "");
                fragmentHandler.removeMessages(4);
            } else if ("com.zaltatro.android.action.sleep.alarm.timer".equals(action)) {
                // Only an alarm_time of 0 that came from the dialog hides the countdown. The
                // default is -1 when the extra is missing, so other timer broadcasts change
                // nothing.
                int time = intent.getIntExtra("alarm_time", -1);
                if (time == 0) {
                    if (intent.getBooleanExtra("from_dialog", false)) {
                        if (KGLog.isEnabled())
                            KGLog.warn("childAlarm", "收到来自弹窗的取消操作");
                        alarmTextView.setVisibility(View.GONE);
                        fragmentHandler.removeMessages(4);
                    }
                }
            } else if ("com.zaltatro.android.music.music_hash_updated".equals(action)) {
                fragment.checkMvEntrance();
            } else if ("com.zaltatro.android.user_logout".equals(action) || "com.zaltatro.android.user_login_success".equals(action)) {
                // Login state decides whether the heart can show as filled, so both events refresh
                // it.
                fragment.refreshLoveButton();
            }
        }

    }

    /**
     * Hiding also cancels any queued countdown tick, so a pending message 4 cannot make the text
     * reappear.
     */
    private void setAlarmText(boolean isAlarmEnable, String text) {
        if (isAlarmEnable) {
            alarmTextView.setVisibility(View.VISIBLE);
            alarmTextView.setText(text);
        } else {
            alarmTextView.setVisibility(View.GONE);
            fragmentHandler.removeMessages(4);
        }
    }

    /**
     * Total shown in the "count/total" alarm text. It is set from setting key 169 at setup and
     * from ChildStateEvent totals.
     */
    private int alarmSeconds = 0;

    /**
     * Skipped in simple mode. When setting key 168 is positive, the text is alarmSeconds minus
     * that value over alarmSeconds, so 10 and 3 give "7/10"; otherwise the text is hidden.
     */
    private void refreshAlarmText() {
        if (EnvManager.isSimpleMode()) return;
        int count = EnvironmentSettings.getInstance().getInt(168, 0);
        if (count > 0) {
            count = alarmSeconds - count;
            if (count > alarmSeconds)
                count = alarmSeconds;
            setAlarmText(true, count + "/" + alarmSeconds);
        } else {
            setAlarmText(false, "");
        }
    }

    /**
     * Works as a toggle: if the dialog is showing it is closed, otherwise a new one opens at the
     * bottom-left.
     */
    public void showMoreDialog() {
        dismissGuideBubble();
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
            return;
        }
        moreDialog = new PlayModeDialog(getContext());
        moreDialog.setBackgroundColor(KGCommonApplication.getContext().getResources().getColor(R.color.d7));
        moreDialog.show(null, Gravity.BOTTOM | Gravity.LEFT);
    }

    /**
     * Kept so that a second tap closes the dialog that is already open.
     */
    PlayModeDialog moreDialog;

    /**
     * Builds a ShareSong from the wrapper's local file or online music and adds background,
     * position and EQ details. It then reports a share and opens the share flow; an empty queue
     * does nothing.
     */
    private void shareSong() {
        KGMusicWrapper wrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (wrapper != null) {
            final ShareSong shareSong;
            if (wrapper.isLocalFile()) {
                KGFile file = wrapper.toKGFile(true);
                shareSong = ShareSong.fromFile(file);
            } else {
                shareSong = ShareSong.fromMusic(wrapper.getKGMusic());
            }
            shareSong.fromPlayerPage = true;

            String currentBgPath = PlayerCachePool.getCurrentBgPath();
            shareSong.backgroundPath = currentBgPath;

            String curPlaySpeed = null;
            // This songName is "artist - song" and is used only in the EQ share text.
            String songName = shareSong.artistName + " - " + shareSong.songName;

            if ("听歌识曲".equals(shareSong.sourceName)) {
                shareSong.sourceId = NewAudioIdentifyFragment.SHARE_SOURCE;
            }
            shareSong.pageType = "13";
            shareSong.pageFrom = "1";
            shareSong.playPosition = PlaybackServiceUtil.getCurrentPosition();

            // Speed defaults to "1.0". With active EQ and an enabled audio policy, it is replaced
            // by the EQ name when one exists.
            curPlaySpeed = "1.0";
            shareSong.playSpeed = curPlaySpeed;
            String eq_name = PlayerHelper.getEqName(PlayerHelper.getInstance().getEqId(),
                    null);
            boolean eq_sw = PlaybackServiceUtil.isEqEnabled();
            boolean car_eq_sw = PlaybackServiceUtil.isCarEqEnabled();
            // EQ details are added only when an EQ name exists or either EQ switch is on, and then
            // only if the song's audio policy exists and is not disabled.
            if (!TextUtils.isEmpty(eq_name) || eq_sw || car_eq_sw) {
                PolicyEntity entity = PlaybackServiceUtil.getAudioPolicy(wrapper.getMixId()
                        , wrapper.getPolicyKey(), wrapper.getPolicyType(), wrapper.getTraceSource());
                if (entity != null && !entity.isDisabled()) {
                    shareSong.playSpeed = TextUtils.isEmpty(eq_name) ? curPlaySpeed : eq_name;
                    if (!TextUtils.isEmpty(eq_name)) {
                        BackgroundServiceUtil.trace(new EventTrace(KGApplication.getContext(), EasyTraceIds.SHARE_WITH_EQ).setFo("播放页").setSvar1(shareSong.traceName).setSvar2(eq_name));

                        String content = KGApplication.getContext().getString(R.string.c2o, eq_name, songName);
                        String shareTitle = KGApplication.getContext().getString(R.string.c2n);

                        shareSong.shareContent = content;
                        shareSong.shareTitle = shareTitle;
                        shareSong.hasEq = true;
                        shareSong.showEq = true;
                    }
                    // Each switch adds its own formatted parameters independently of the EQ name.
                    if (eq_sw) {
                        String eq_param = EqFormatter.formatEq(PlaybackServiceUtil.getEqParams());
                        shareSong.eqParams = eq_param;
                    }
                    if (car_eq_sw) {
                        String car_eq_param = EqFormatter.formatCarEq(PlaybackServiceUtil.getCarEqParams());
                        shareSong.carEqParams = car_eq_param;
                    }
                }
            }

            Initiator initiator = InitiatorHelper.createInitiator(wrapper, "PlayerPage");
            //统计
            StatisticsReporter.report(StatisticsReporter.createShareRecord("首页/播放页", "歌曲", shareSong.mixSongId, shareSong.songName,
                    shareSong.hashValue));
            ShareUtils.shareSong(getActivity(), initiator, shareSong);
        }
    }

    /**
     * Uses elapsedRealtime so the stay duration is not affected by wall-clock changes.
     */
    private void recordPageEnter() {
        startTime = SystemClock.elapsedRealtime();
        //页面曝光
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_401)
                .addParam("svar1", KGChildUtil.getChildInfo4BI()));
        isPageVisible = true;
    }

    /**
     * Reports the milliseconds since recordPageEnter, and is skipped if enter never ran. The tip
     * is dismissed and the page is marked invisible either way.
     */
    private void recordPageLeave() {
        if (startTime > 0) {
            //页面停留时长绝对值
            long duration = SystemClock.elapsedRealtime() - startTime;
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.STATISTICS_408)
                    .addParam("duration", String.valueOf(duration)));
        }
        dismissGuideBubble();
        isPageVisible = false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    private void onAvatarChanged() {
    }

    @Override
    public boolean showTaskFloatView() {
        return true;
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public boolean responseWebPlayingBar() {
        return false;
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        // Screen state 1 dismisses the tip before the base class handles the change.
        if (screenState == 1)
            dismissGuideBubble();
        super.onScreenStateChanged(screenState);
    }

    /**
     * 关闭引导气泡
     */
    private void dismissGuideBubble() {
        // Removing message 2 first stops a scheduled tip from appearing after it was dismissed.
        fragmentHandler.removeMessages(2);
        if (guideBubble != null && guideBubble.isShowing()) {
            guideBubble.dismiss();
        }
    }

    private void logTrace(String msg) {
        if (KGLog.DEBUG)
            KGLog.trace("child_player_page:" + msg);
    }

    /**
     * With lyrics loaded, both lyric views show and the tabs are hidden; without lyrics it is the
     * reverse. multiLyricView and multiLyricViewHolder are found by the same id, so they are one
     * view.
     */
    private void setLyricMode(boolean dataLoadSuccess) {
        lyricMode = dataLoadSuccess;
        multiLyricView.setVisibility(lyricMode ? View.VISIBLE : View.GONE);
        singleLyricView.setVisibility(lyricMode ? View.VISIBLE : View.GONE);
        singleLyricTab.setVisibility(lyricMode ? View.GONE : View.VISIBLE);
        multiLyricTab.setVisibility(lyricMode ? View.GONE : View.VISIBLE);
    }

    /**
     * On an io thread it loads the image at screen size, blurs it, and builds a crossfade from the
     * previous blurred bitmap to the new one. On the main thread, a null bitmap restores the
     * default cover; otherwise the raw bitmap becomes the cover and the background fades over 500
     * ms.
     */
    private void loadBackgroundBlur(final String currentBgPath) {
        Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new Func1<Object, Bitmap>() {
            @Override
            public Bitmap call(Object in) {
                if (KGLog.DEBUG)
                    KGLog.d("ChildPlayerPageFragment", "getBasicMessageChannel().send: currentBgPath: " + currentBgPath);
                int[] size = PlayerViewUtils.getScreenSize(getContext());
                rawBitmap = PlayerViewUtils.loadBitmap(currentBgPath, size, false);
                // The old blurred bitmap is captured before it is replaced so it can be the
                // crossfade's starting layer; on the first call it is null.
                Bitmap bkg = blurredBitmap;
                blurredBitmap = BitmapBlurUtil.blur(getContext(), rawBitmap, 25, 2);
                bgTransition = new TransitionDrawable(new Drawable[]{new BitmapDrawable(null, bkg),
                        new BitmapDrawable(null, blurredBitmap)});
                return rawBitmap;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                if (bitmap == null) {
                    setDefaultBackground();
                } else {
                    coverImage.setImageBitmap(bitmap);
                    bgBlurView.setImageDrawable(bgTransition);
                    if (bgTransition != null) {
                        bgTransition.startTransition(500);
                    }
                }
            }
        });
    }

    /**
     * Reports the click, then stops with a message when offline, when the queue is empty, or when
     * the song cannot be resolved to a KGMusic. Otherwise it starts the download with a
     * player-page initiator.
     */
    private void downloadCurrentSong() {
        ClickStatistics.trackClick("点击下载");
        BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.PLAYER_DOWNLOAD_CLICK));
        PlayerTraceHelper.trace(EasyTraceIds.PLAYER_DOWNLOAD);
        if (!EnvManager.isOnline()) {
            DisplayUtils.showNoNetwork(activity);
            return;
        }
        KGMusicWrapper wrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (wrapper == null) {
            showToast("播放列表没有歌曲，请添加歌曲后再操作");
            return;
        }
        KGMusic music = MusicResolver.resolveMusic(wrapper, true);
        if (music == null) {
            ToastUtils.showFailure(KGCommonApplication.getContext(), KGCommonApplication.getContext().getString(R.string.c0o));
            return;
        }

        Initiator initiator = InitiatorHelper.createInitiator(wrapper, "PlayerPage");
        startDownload(initiator, music);
    }

    /**
     * Posts a player command, picks the radio folder for channel music or the default folder
     * otherwise, and resolves it through IpcPathHelper. The music is tagged with source type 10003
     * and passed, with a single-song trace model, to the activity's download selector.
     */
    private void startDownload(Initiator initiator, KGMusic music) {
        PlayerCommandEvent event2 = new PlayerCommandEvent(3, Integer.MIN_VALUE);
        PlayerEventBus.post(event2);
        String path = PlaybackServiceUtil.isPlayChannelMusic() ? "/kugou/down_c/radio/" : "/kugou/down_c/default/";
        DownloadRequest request = new DownloadRequest();
        request.initiator = initiator;
        request.music = music;
        request.savePath = path;
        request.savePath = IpcPathHelper.resolvePath(request.savePath);
        request.music.setSourceType(10003);

        DownloadTraceModel traceModel = new DownloadTraceModel();
        traceModel.setKind(EasyTraceTaskKind.Kind.Single);
        traceModel.setType("单曲");
        traceModel.setEntry("下载弹窗");
        traceModel.setSongCount(1);
        // The trace cover is the broadcast avatar path, or the helper's avatar path when no
        // broadcast has set one.
        traceModel.setCoverPath(NumberFormatUtils.isEmpty(avatarPath) ? LyraAvatarHelper.getAvatarPath() : avatarPath);
        traceModel.setFo(request.music.getFo());

        ((AbsBaseActivity) getActivity()).downloadMusicWithSelectorWithType(request.initiator, request.music, request.savePath, true, traceModel);
    }

    /**
     * Uses the shared one-second debounce and requires login, sending the user to the login page
     * otherwise.
     */
    private void toggleFavorite() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        KGMusic music = getCurrentMusic();
        if (music != null) {
            //优化云端收藏 mvhash为空 本地读一遍
            KGMusic dbMusic = KGMusicDao.queryMusic(music.getMixId(), music.getHashValue());
            // This runs before the login check, so the MV hash is filled in even when the user is
            // then sent to log in.
            if (dbMusic != null) {
                if (TextUtils.isEmpty(music.getMvHash())) {
                    music.setMvHash(dbMusic.getMvHash());
                }
            }
            if (!EnvironmentHelper.isLogin()) {
                NavigationUtils.startLogin(this, "播放");
                return;
            }

            FavoriteManager.Request request = new FavoriteManager.Request(getPageKey(), music, "ChildPlayerPageFragment", getContext().getMusicFeesDelegate());
            FavoriteManager.getInstance().toggle(request.getPageKey(), request.getMusic(), request.getTag(), request.getFeesDelegate());

            AppSettings.getInstance().setChildHasUserFav(true);

            // The state is read after the toggle, so the report label reflects the new state: a
            // song that is now a favourite reports the add label, otherwise the cancel label.
            boolean isFavorite = FavoriteManager.getInstance().isFavorite(music.getMixId(), music.getHashValue(), music.getDisplayName());
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20037)
                    .addParam("type", "歌曲")
                    .addParam("fo", music.getFo())
                    .addParam("mixsongid", String.valueOf(music.getMixId()))
                    .addParam("hash", music.getHashValue())
                    .addParam("ivar1", String.valueOf(music.getSongType()))
                    .addParam("state", !isFavorite ? "取消收藏" : "收藏")
                    .addParam("svar1", music.getTrackName()));

            refreshLoveButton();
            // Only a newly added favourite is uploaded as a collect action; removals are not.
            if (isFavorite) KGChildUtil.uploadAction("collect", music.getMixId());
        } else {
            showToast("播放列表没有歌曲，请添加歌曲后再操作");
        }
    }

    /**
     * Returns the wrapper's KGMusic, or null with no wrapper. For a local file whose music has
     * neither a hash nor a positive mix id, it fills name, hash, source type, duration and size
     * from the KGFile. Size ends as the audio size because that value is set last.
     */
    private KGMusic getCurrentMusic() {
        KGMusicWrapper wp = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (wp == null) return null;
        KGMusic song = wp.getKGMusic();
        if (song != null && TextUtils.isEmpty(song.getHashValue()) && song.getMixId() <= 0) {
            if (wp.isLocalFile()) {
                KGFile file = wp.getKGFile();
                file.getFileSize();
                String r = file.getHashValue();
                song.setSongName(file.getDisplayName());
                song.setSize(file.getFileSize());
                song.setSourceType(file.getSourceType());
                song.setDisplayName(file.getDisplayName());
                song.setHashValue(r);
                song.setSize(file.getAudioSize());
                song.setDuration(file.getDuration());
            }
        }
        return song;
    }
}
