/*
 * Runs the personal radio page: it binds the layout's views, turns clicks into presenter and
 * PersonalFMManager calls, and keeps play state, progress, lyrics and the loading spinner in step
 * with the player. onActivityCreated must run before most other paths, because it creates the two
 * handlers, the subscription queue and the receivers that later callbacks post to; onDestroyView
 * tears the same set down. Progress comes from PlayProgressHandler, which polls updateProgress on
 * the work looper and passes a ProgressInfo as message 6 to MiddlePageHandler on the main thread.
 * A tab pick goes through requestChannelMode and a debounced message 39 into switchMode, which
 * empties the manager's song state and requests songs for the new mode. In mode 1282 playback is
 * confined to a per-song section, from start to end plus a per-hash skip offset, and
 * isPlayingFromFm decides whether that limit still applies.
 */
package com.zaltatro.android.app.personalfm.middlepage;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.crossplatform.Utils;
import com.zaltatro.android.app.personalfm.PersonalFMEnterEvent;
import com.zaltatro.android.app.personalfm.PersonalFMModeHelper;
import com.zaltatro.android.app.personalfm.ViewStubController;
import com.zaltatro.android.app.personalfm.dialog.PersonalFMInfoDialog;
import com.zaltatro.android.app.personalfm.exclusive.garbage.SingerListAdapter;
import com.zaltatro.android.app.personalfm.exclusive.garbage.SingerSelectDialog;
import com.zaltatro.android.app.personalfm.exclusive.recommendsetting.RecommendSettingMainFragment;
import com.zaltatro.android.app.personalfm.middlepage.helper.SkipTextHelper;
import com.zaltatro.android.app.personalfm.tips.MetaChangedTips;
import com.zaltatro.android.app.personalfm.widget.DonutProgress;
import com.zaltatro.android.app.personalfm.widget.ExpandTouchDelegate;
import com.zaltatro.android.app.personalfm.widget.FavGuidePopup;
import com.zaltatro.android.app.personalfm.widget.MiddlePageCommonTips2;
import com.zaltatro.android.app.personalfm.widget.MiddlePageSwipeTabView;
import com.zaltatro.android.app.personalfm.widget.PersonalFMScaleAnimatorImageView;
import com.zaltatro.android.app.personalfm.widget.SongListDialog;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.comment.event.CommentSingerEvent;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.player.musicpkg.ListenPromptBarDelegate;
import com.zaltatro.android.app.player.musicpkg.PlayerListenPanel;
import com.zaltatro.android.app.player.view.KGMarqueeText;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.ExtraInfo;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.SingerInfo;
import com.zaltatro.android.common.subscription.MvRequestQueue;
import com.zaltatro.android.common.utils.SeekPositionUtil;
import com.zaltatro.android.common.widget.ScaleAnimatorImageView;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.lyric.LyricRefreshHandle;
import com.zaltatro.android.lyric.language.LyricLanguageUtil;
import com.zaltatro.android.mymusic.MyMusicUtil;
import com.zaltatro.android.mymusic.PersonalFMNextHelper;
import com.zaltatro.android.mymusic.event.MyMusicEvent;
import com.zaltatro.android.mymusic.meetbyaccident.MeetByAccidentConfig;
import com.zaltatro.android.mymusic.personalfm.PersonalFMEvent;
import com.zaltatro.android.mymusic.personalfm.PersonalFMEvents;
import com.zaltatro.android.mymusic.personalfm.PersonalFMSettings;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.KGTextView;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.base.uiframe.PageConfig;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.business.BusinessHelper;
import com.zaltatro.common.climax.ClimaxPointPlayer;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.event.ListenHelpEvent;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.statistics.trace.task.FuncTraceTask;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.useraccount.request.UserLogin;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.ViewUtil2;
import com.zaltatro.common.utils.statusbar.StatusBarUtil;
import com.zaltatro.common.widget.KGSeekBar;
import com.zaltatro.common.widget.ViewTreeObserverRegister;
import com.zaltatro.common.widget.ViewUtils;
import com.zaltatro.framework.avatar.preload.AvatarPreloader;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.lyric.LyricData;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.language.type.LyricMultiType;
import com.zaltatro.framework.lyric4.BaseLyricView;
import com.zaltatro.framework.lyric4.MultipleLineLyricView;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.listen.part.ListenPartFlags;
import com.zaltatro.framework.musicfees.listen.part.ListenPartTask;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.entity.MusicConInfo;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.lyric.avatar.LyricAvatarUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.DownloadTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the contract's view for MiddlePagePresenter, which is built from this instance at field
 * initialization, and as PersonalFMManager's fragment and channel-state callback. The static flags
 * isActive, isForeground and lastSongKey are shared with other code through the class rather than
 * through an instance.
 */
@PageId(103477537)
@PageConfig(hideTitle = true, showMiniBar = false, backgroundColor = R.color.lw, swipeBack = false, lightStatusBar = true)
public class MiddlePageFragment extends DelegateFragment implements View.OnClickListener, View.OnLongClickListener,
        ViewTreeObserver.OnPreDrawListener, MiddlePageContract.MiddlePageView,
        PersonalFMManager.FragmentCallback, PersonalFMManager.ChannelStateListener {
    /**
     * Set true in onActivityCreated and false in onDestroyView; volatile so readers on other
     * threads see the latest value.
     */
    public static volatile boolean isActive = false;
    /**
     * True between onFragmentResume and onFragmentPause.
     */
    public static volatile boolean isForeground = false;
    /**
     * Hash compared with the playing hash in isPlayingFromFm; a metachanged broadcast clears a
     * non-empty value and posts event 277 with the saved mode.
     */
    public static String lastSongKey;
    private LinearLayout controlLayout;
    private TextView hideLyricText;
    private View playBtnArea;
    private ImageView downloadBtnBg;
    private View nextButtonView;
    private View controlMenu;
    private View headerFrame;
    /**
     * Play/pause control; refreshPlayControls switches its content description between the pause
     * and play labels for accessibility.
     */
    View playControl;
    private TextView commentCountText;
    private TextView lyricModeText;
    private View lyricLayout;
    private View nextSongButton;
    private View recommendButton;
    /**
     * Guide popup created by showFavGuide and dismissed by a task posted for 5 seconds later.
     */
    FavGuidePopup favTipPopup;
    private View startPlayLayer;
    private View startPlayButton;
    private View closeButton;
    private BroadcastReceiver connectivityReceiver;
    private View trackView;
    private KGTextView statusText;
    private ImageView freeFlowWhiteIcon;
    private ImageView tabHideView;
    private TextView currentTimeText;
    /**
     * Spinner animator; startLoadingAnim builds a new one on each call and stopLoadingAnim cancels
     * it.
     */
    ValueAnimator rotateAnimator;
    View bottomButton;
    LinearLayout bottomLayout;
    /**
     * Pre-draw registration on bottomLayout; onPreDraw destroys it after one pass, so the spacing
     * is computed once per observeLayout call.
     */
    ViewTreeObserverRegister preDrawRegister;
    private KGMarqueeText marqueeText;
    private TextView totalTimeText;
    private View rewindView;
    private View lineView;
    private MultipleLineLyricView lyricView;
    private TextView blinkText;
    private MiddlePageSwipeTabView tabView;
    private View tabHintView;
    /**
     * Controls the on-demand stub overlay; onViewClick asks it isShowing so the next-song button
     * is ignored while the overlay covers the page.
     */
    public ViewStubController viewStubController;
    TextView songNameText;
    PlayerListenPanel listenPanel;
    /**
     * Drives the skip button's text; refreshed on play-state and meta changes while clipped
     * playback applies.
     */
    protected SkipTextHelper textHelper;
    private PersonalFMScaleAnimatorImageView favImage;
    private TextView favText;
    TextView tipsText;
    /**
     * elapsedRealtime of the last accepted next-button click, used for a 400 ms debounce.
     */
    long lastClickTime;
    /**
     * Discover-mode tip overlay, created lazily and added once to the root view; switchMode hides
     * it.
     */
    MiddlePageCommonTips2 layout;
    /**
     * Background of playStateIcon while loading; rotateAnimator drives its level to spin it.
     */
    RotateDrawable rotateDrawable;
    private ActionReceiver actionReceiver;
    /**
     * Bound to the looper from getWorkLooper, so updateProgress runs off the main thread.
     */
    private PlayProgressHandler playHandler;
    /**
     * Main-thread handler created in onActivityCreated; code that runs before that sees null.
     */
    private MiddlePageHandler uiHandler;
    /**
     * Length in ms that the seek bar's 0..100 range maps onto: the whole track, or in clipped mode
     * 1282 the section length, end minus start.
     */
    private long totalDuration;
    private ImageView playStateIcon;
    TextView skipButton;
    /**
     * Holds Rx subscriptions made by this page; cleared in onDestroyView.
     */
    private MvRequestQueue subscriptions;
    /**
     * Shows the time tip while the seek bar is dragged and follows skin changes.
     */
    private ProgressTipHelper progressCallback;
    private TextView recommendText;
    private ImageView coverImage;
    public ImageView cornerImage;
    LinearLayout controlRow;
    private ImageView moreIcon;
    private KGSeekBar seekBar;
    private ImageView garbageIcon;
    View helpView;
    private ImageView avatarImage;
    DonutProgress donutProgress;
    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    private final String logTag = getClass().getSimpleName();
    MiddlePagePresenter presenter = new MiddlePagePresenter(this);
    /**
     * -1 means no drag; during a drag it holds the target ms so updateProgress shows it instead of
     * the player's position, and onStopTrackingTouch sets it back to -1.
     */
    private long seekPosition = -1L;
    /**
     * Number of next requests made by playNext, changed under nextCondLock on an io thread.
     */
    private int nextCondCount = 0;
    /**
     * Zero-length array used only as a monitor for nextCondCount.
     */
    private final byte[] nextCondLock = new byte[0];
    private boolean initialized = true;
    /**
     * Starts as 1282 and is replaced by restoreTabSelection from the saved mode and by switchMode;
     * decides whether the clipped-section rules apply.
     */
    private int currentMode = 1282;
    /**
     * Set by event 279 and cleared by 280; the delayed task from 279 starts the spinner only if no
     * 280 arrived in between.
     */
    private boolean pendingPlay = true;
    /**
     * Whether lyrics replace the recommend area; updateLyricToggle compares it with the persisted
     * value to decide whether to animate.
     */
    private boolean lyricShown = false;
    private boolean pendingFlag = false;
    private String[] tabTitles = {"30秒", "发现", "小众"};
    /**
     * The values are switchMode indexes, not channel modes: 0 leads to 1282, 2 falls to the
     * default 1281, and 3 leads to 1283.
     */
    private int[] tabModes = {0, 2, 3};//和上面定义的字符串一一对应
    /**
     * -1 until a tab is chosen; onTabSelected ignores a pick whose mode equals this value.
     */
    private int selectedTabMode = -1;
    /**
     * Read from the launch arguments or a new bundle, and cleared after autoplay has run once.
     */
    private boolean autoPlayOnLaunch = false;
    /**
     * One animator reused for every lyric toggle; its listeners are replaced each time and toggle
     * clicks are ignored while it runs.
     */
    ValueAnimator lyricToggleAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    MusicConInfo cachedConInfo = null;
    /**
     * True while the spinner shows; refreshPlayControls returns early and the play button only
     * shows a wait toast.
     */
    volatile boolean loading = false;
    /**
     * Checked by message 40 before it positions tipsText above the play icon.
     */
    private boolean needLayout = true;
    /**
     * Flips blinkText between visible and invisible and reposts itself every 3 s, so it keeps
     * running until removed from the view's queue.
     */
    Runnable blinkTask = new Runnable() {
        @Override
        public void run() {
            MiddlePageFragment.this.blinkText.setVisibility(MiddlePageFragment.this.blinkText.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            MiddlePageFragment.this.blinkText.postDelayed(this, 3000L);
        }
    };

    /**
     * Snapshot made by updateProgress on the work thread and carried as msg.obj of message 6, so
     * the views are touched only on the main thread.
     */
    private static class ProgressInfo {
        long seekPosition;
        String currentTime;
        String totalTime;
        int progress;
        int secondaryProgress;

        ProgressInfo() {
        }

        @Override
        public String toString() {
            return "progress:" + this.progress + ";;secondaryProgress:" + secondaryProgress + ";;;currentTime:" + currentTime + ";;;totalTime:" + totalTime;
        }
    }

    /**
     * Picks the trash icon from a JSON config: "WhichGarbage" equal to 0 selects the alternate
     * drawable, while a missing key (default 1) or any other value keeps the default. A JSON parse
     * error is reported and also keeps the default. For example {"WhichGarbage":0} returns
     * R.drawable.dfm.
     */
    public static int getGarbageIconRes() {
        String content = ConfigManager.getInstance().getString(ConfigKey2.PERSONAL_FM_GARBAGE_ICON);
        int resId = R.drawable.ep9;
        try {
            int iconIndex = new JSONObject(content).optInt("WhichGarbage", 1);
            if (iconIndex == 0) {
                resId = R.drawable.dfm;
            }
        } catch (JSONException e) {
            KGLog.uploadException(e);
        }
        return resId;
    }

    /**
     * Inflates without attaching; the fragment framework adds the returned view to its container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.apg, group, false);
    }

    /**
     * Binds views and listeners in a fixed order: initLyricView reads recommendText, hideLyricText
     * and lyricLayout, and initTabs reads tabView, so those lookups must stay ahead of the calls.
     * It ends by creating the stub controller and setting dark status bar icons to match
     * lightStatusBar in the page config.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns off page swiping for this fragment, in line with swipeBack = false and canSlide.
        getDelegate().setPageSlideEnabled(this, false);
        //首次显示startPlayLayer
        startPlayLayer = view.findViewById(R.id.hxc);
        // The start overlay needs its config switch on and must not have been shown in this
        // process or recorded in PlayerConfig; if the radio is already playing, the overlay is
        // only marked as shown and stays hidden.
        if (isStartPlayLayerEnabled() && !EnvironmentHelper.isStartPlayShown()
                && !PlayerConfig.getInstance().getBoolean("KEY_PERSONAL_FM_HAVE_SHOW_STARTPLAY", false)) {
            if (MyMusicUtil.isPersonalFmPlaying() && PlaybackServiceUtil.isPlaying()) {
                EnvironmentHelper.setStartPlayShown(true);
            } else {
                startPlayLayer.setVisibility(View.VISIBLE);
                startPlayLayer.setOnClickListener(this);
                startPlayButton = view.findViewById(R.id.hxf);
                startPlayButton.setOnClickListener(this);
                closeButton = view.findViewById(R.id.hxe);
                closeButton.setOnClickListener(this);
                // Pads the overlay's top view by the status bar height so it sits below the bar.
                DisplayUtils.fitStatusBarHeight(view.findViewById(R.id.hxd), getContext());
            }
        }
        tabView = (MiddlePageSwipeTabView) view.findViewById(R.id.hwd);
        headerFrame = view.findViewById(R.id.hx3);
        playStateIcon = (ImageView) view.findViewById(R.id.clp);

        recommendButton = findViewById(R.id.hwm);
        recommendButton.setOnClickListener(this);
        recommendText = (TextView) view.findViewById(R.id.dvq);
        hideLyricText = (TextView) view.findViewById(R.id.hka);
        hideLyricText.setOnClickListener(this);
        recommendText.setOnClickListener(this);
        commentCountText = (TextView) view.findViewById(R.id.hjo);
        commentCountText.setOnClickListener(this);

        coverImage = (ImageView) view.findViewById(R.id.hwj);
        lyricModeText = (TextView) view.findViewById(R.id.hwn);
        lyricModeText.setOnClickListener(this);
        marqueeText = (KGMarqueeText) view.findViewById(R.id.hwl);

        moreIcon = (ImageView) findViewById(R.id.hwi);
        moreIcon.setOnClickListener(this);
        playControl = findViewById(R.id.hx1);
        playControl.setOnClickListener(this);
        controlMenu = findViewById(R.id.hwo);
        controlRow = (LinearLayout) findViewById(R.id.hwy);
        seekBar = (KGSeekBar) findViewById(R.id.hwv);
        seekBar.initClimaxPoint();
        // Tapping a climax marker pauses (reason 40) and replays from that point: the position is
        // duration times percent, so 240000 ms at 0.25 gives 60000 ms. The current queue position
        // is written into the wrapper before it goes to ClimaxPointPlayer.
        seekBar.setAudioClimaxPointClickListener(new KGSeekBar.onAudioClimaxPointClickListener() {
            @Override
            public void onClimaxPointClick(int index, float percent) {
                PlaybackServiceUtil.pause(40);
                long position = (long) (PlaybackServiceUtil.getDuration() * percent);
                KGMusicWrapper kgMusicWrapperWithPos = PlaybackServiceUtil.getCurKGMusicWrapper();
                kgMusicWrapperWithPos.setPlayPosition(PlaybackServiceUtil.getPlayPos());
                ClimaxPointPlayer.playFromClimax(kgMusicWrapperWithPos, MiddlePageFragment.this.getContext().getMusicFeesDelegate(),
                        index, position);
            }

            @Override
            public void hideGuide() {
            }

            @Override
            public void onPointClick(boolean isClick) {
            }
        });
        nextButtonView = findViewById(R.id.hx4);
        nextButtonView.setOnClickListener(this);
        nextSongButton = findViewById(R.id.hwb);
        nextSongButton.setOnClickListener(this);

        trackView = findViewById(R.id.hwc);
        trackView.setOnClickListener(this);

        downloadBtnBg = (ImageView) findViewById(R.id.hx6);

        // Download area; a tap runs the download branch of onViewClick.
        findViewById(R.id.hx5).setOnClickListener(this);
        playBtnArea = findViewById(R.id.hx5);
        garbageIcon = (ImageView) findViewById(R.id.hx7);
        favImage = (PersonalFMScaleAnimatorImageView) findViewById(R.id.hx0);
        favText = (TextView) findViewById(R.id.hn5);
        // The text color switches between a fixed highlight and white (-1); both branches ask the
        // presenter to refresh the fav state for the current song's hash when a song exists.
        favImage.setOnFavStateChangeListener(new ScaleAnimatorImageView.OnFavStateChangeListener() {
            @Override
            public void onFavStateChanged(boolean isFav) {
                if (isFav) {
                    favText.setTextColor(-42149);
                    KGSong currentSong = PersonalFMManager.getInstance().getCurrentSong();
                    if (currentSong != null && presenter != null) {
                        presenter.refreshFavState(currentSong.getHashValue());
                    }
                } else {
                    favText.setTextColor(-1);
                    KGSong currentSong = PersonalFMManager.getInstance().getCurrentSong();
                    if (currentSong != null && presenter != null) {
                        presenter.refreshFavState(currentSong.getHashValue());
                    }
                }
            }
        });
        favImage.setClickListener(this);
        // Runs on press, ahead of the fav toggle: the click is recorded, with any reporting error
        // swallowed, then the device vibrates once for 150 ms (repeat -1 means no repeat) unless
        // the fav view disables vibration.
        favImage.setOnInstantClickListener(new View.OnClickListener() {

            public void vibrateOnPress(View v) {
                Vibrator vibrator = (Vibrator) getContext().getSystemService("vibrator");
                if (vibrator != null && !getFavImage().vibrateDisabled) {
                    vibrator.vibrate(new long[]{0L, 150L}, -1);
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable ignored) {
                }
                this.vibrateOnPress(v);
            }
        });
        // The target is read at click time, so the fav toggle always acts on the manager's current
        // song.
        favImage.setFavTargetCallback(new ScaleAnimatorImageView.FavTargetCallback() {
            @Override
            public Object getFavTarget() {
                return PersonalFMManager.getInstance().getCurrentSong();
            }
        });
        favImage.setNotFavDrawableColor(-1);

        avatarImage = (ImageView) findViewById(R.id.hw_);
        cornerImage = (ImageView) findViewById(R.id.hwa);

        tabHideView = (ImageView) findViewById(R.id.hwz);
        tabHideView.setImageResource(getGarbageIconRes());
        tabHideView.setOnClickListener(this);
        // A short tap goes to presenter.onTrashClick, while a long press goes to onTrashClick and
        // its singer dialog.
        tabHideView.setOnLongClickListener(this);

        //免流
        freeFlowWhiteIcon = (ImageView) findViewById(com.zaltatro.common.R.id.free_flow_white_icon);
        freeFlowWhiteIcon.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.hwg);
        // 8 is View.GONE and 0 is View.VISIBLE; the icon shows only while free flow is on, and
        // connectivityReceiver updates it later.
        freeFlowWhiteIcon.setVisibility(!BusinessHelper.isFreeFlowOn() ? 8 : 0);

        initSeekBar();

        // Same view id as controlRow, so both fields refer to one layout.
        controlLayout = (LinearLayout) findViewById(R.id.hwy);
        // Same view id as bottomLayout.
        lyricLayout = findViewById(R.id.hwg);
        tabHintView = findViewById(R.id.hx_);
        initLyricView();

        // Keeps the lyric view as tall as lyricLayout; a change that keeps top and bottom is
        // ignored. With top 100 and bottom 700 the lyric view gets height 600.
        lyricLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (top == oldTop && bottom == oldBottom) {
                    return;
                }
                ViewGroup.LayoutParams lyricViewLP = lyricView.getLayoutParams();
                lyricViewLP.height = Math.abs(bottom - top);
                lyricView.setLayoutParams(lyricViewLP);
            }
        });
        initTabs();

        donutProgress = (DonutProgress) findViewById(R.id.hx2);
        donutProgress.setProgressOpposite(true);

        statusText = (KGTextView) findViewById(R.id.hwp);
        statusText.setOnClickListener(this);
        currentTimeText = (TextView) findViewById(R.id.hwu);
        totalTimeText = (TextView) findViewById(R.id.hww);
        rewindView = findViewById(R.id.hws);
        lineView = findViewById(R.id.hwr);

        skipButton = (TextView) findViewById(R.id.hx9);

        // Grows the skip button's tap target by 20 dp on each side; expandTouchArea waits 300 ms
        // so the button's bounds are laid out first.
        expandTouchArea(skipButton, DisplayUtil.dp2px(getContext(), 20.0f), DisplayUtil.dp2px(getContext(), 20.0f),
                DisplayUtil.dp2px(getContext(), 20.0f),
                DisplayUtil.dp2px(getContext(), 20.0f));

        textHelper = new SkipTextHelper(skipButton);

        skipButton.setOnClickListener(this);
        helpView = findViewById(R.id.hwx);
        bottomButton = findViewById(R.id.hwt);

        listenPanel = (PlayerListenPanel) findViewById(R.id.hxb);
        // The panel treats the page as resumed only when the fragment is resumed and the hosting
        // framework activity also reports itself resumed.
        listenPanel.init(5, new ListenPromptBarDelegate.PageResumeCallback() {
            @Override
            public boolean isPageResume() {
                return isResumed() && ((AbsFrameworkActivity) getActivity()).isFrameworkResumed();
            }
        });

        helpView.setOnClickListener(this);
        bottomButton.setOnClickListener(this);

        // Registers the one-time pre-draw pass that spaces the control row.
        refreshObservers();

        // Same view id as favText, so both fields hold the one text view.
        songNameText = (TextView) findViewById(R.id.hn5);
        // Climax markers load here only while the radio is the current playback source.
        if (MyMusicUtil.isPersonalFmPlaying()) {
            refreshClimaxPoint();
        }
        ViewStub stub = (ViewStub) findViewById(R.id.hxg);
        viewStubController = new ViewStubController(stub, this, tabView);
        tipsText = (TextView) findViewById(R.id.hxa);
        StatusBarUtil.setLightMode(getActivity().getWindow(), true);
    }

    /**
     * Lays out the bottom area: the space left for the placeholder is bottomLayout's height minus
     * every other child's height and vertical margins, capped at the screen width less twice
     * R.dimen.p1. The placeholder is centered at that width with equal side margins, and the
     * control row's spare width is split into equal margins on both sides of each child. Returning
     * true lets the frame draw.
     */
    @Override
    public boolean onPreDraw() {
        if (bottomLayout != null) {
            int layoutHeight = bottomLayout.getHeight();
            // Before the first layout the height is 0, so the layout is measured with an
            // unspecified spec instead.
            if (layoutHeight <= 0) {
                bottomLayout.measure(0, 0);
                layoutHeight = bottomLayout.getMeasuredHeight();
            }
            int restSpace = layoutHeight;
            for (int i = 0; i < bottomLayout.getChildCount(); i++) {
                View childLayout = bottomLayout.getChildAt(i);
                // The placeholder is skipped because its size is what this pass computes.
                if (childLayout != null && childLayout.getId() != R.id.hwh) {
                    childLayout.measure(0, 0);
                    restSpace -= (childLayout.getMeasuredHeight() + ViewUtils.getVerticalMargins(childLayout));
                }
            }

            int maxWidth = restSpace;
            int screenWidth = DisplayUtil.getScreenSize(getContext())[0];
            int constantSize = (screenWidth - getResources().getDimensionPixelSize(R.dimen.p1) * 2);

            // A 1080 px screen with p1 = 40 caps the width at 1000, so a restSpace of 1200 becomes
            // 1000.
            if (constantSize < maxWidth) {
                maxWidth = constantSize;
            }

            View placeHolder = bottomLayout.findViewById(R.id.hwh);
            ViewGroup.LayoutParams placeParams = placeHolder.getLayoutParams();
            if (placeParams instanceof ViewGroup.MarginLayoutParams) {
                // Equal side margins center the placeholder: 1080 px wide with maxWidth 1000 gives
                // 40 px on each side.
                int horizontal = (screenWidth - maxWidth) / 2;
                ((ViewGroup.MarginLayoutParams) placeParams).leftMargin = horizontal;
                ((ViewGroup.MarginLayoutParams) placeParams).rightMargin = horizontal;
            }
            // The measured width includes margins from any earlier pass, so they are subtracted to
            // get the bare content width.
            controlRow.measure(0, 0);
            int measuredWidth = controlRow.getMeasuredWidth();

            for (int i = 0; i < controlRow.getChildCount(); i++) {
                measuredWidth = measuredWidth - ViewUtils.getHorizontalMargins(controlRow.getChildAt(i));
            }

            //控件总和  和间隙平分
            int childSpace = maxWidth - measuredWidth;
            // Each child gets the same left and right margin: maxWidth 1000, content 600 and 5
            // children give 400 / 10 = 40 px. A negative result, when content is wider than
            // maxWidth, becomes 0.
            int space = childSpace / (controlRow.getChildCount() * 2);
            if (space < 0) {
                space = 0;
            }
            for (int j = 0; j < controlRow.getChildCount(); j++) {
                View v = controlRow.getChildAt(j);
                ViewUtils.setMargins(v, space, 0, space, 0);
            }
            controlRow.requestLayout();

            placeHolder.setLayoutParams(placeParams);
            placeHolder.requestLayout();
            // Unregistering stops the margins from being recomputed on every frame; observeLayout
            // has to run again for another pass.
            if (preDrawRegister != null) {
                preDrawRegister.destroy();
            }
        }
        return true;
    }

    /**
     * Makes a new registration on each call; onConfigurationChanged calls it again so the spacing
     * is redone for the new screen size.
     */
    private void observeLayout() {
        if (bottomLayout != null) {
            preDrawRegister = new ViewTreeObserverRegister();
            preDrawRegister.observe(bottomLayout, this);
        }
    }

    //扩大点击区域
    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        ((View) view.getParent()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Body of expandTouchArea, run 300 ms after posting so the view's hit rect
                // reflects its layout. The view is enabled, its rect grows by top, bottom, left
                // and right pixels, and the result becomes an ExpandTouchDelegate on the parent. A
                // parent holds one touch delegate, so a later call for another child of the same
                // parent replaces this one.
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                ExpandTouchDelegate touchDelegate = new ExpandTouchDelegate(bounds, view);
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        }, 300L);
    }

    /**
     * Reruns the spacing pass, and on foldable screens reruns initLyricView so lyric style and
     * visibility follow the new size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshObservers();
        if (DisplayUtils.isFoldScreen() && this.lyricView != null) {
            lyricView.requestLayout();
            initLyricView();
        }
    }

    private void refreshObservers() {
        observeLayout();
    }

    /**
     * Without a network it shows the no-network tip and keeps the current mode.
     */
    private void requestChannelMode(int channelMode) {
        if (!NetworkChecker.isNetworkAvailable()) {
            NetworkChecker.showNoNetworkTip(1010);
            return;
        }
        sendSongChange(channelMode);
    }

    /**
     * Removes any pending message 39 before queueing a new one, so tab picks within 300 ms
     * collapse into the last; the handler passes msg.obj to switchMode.
     */
    private void sendSongChange(int channelMode) {
        getUiHandler().removeMessages(39);
        Message msg = getUiHandler().obtainMessage();
        msg.obj = channelMode;
        msg.what = 39;
        getUiHandler().sendMessageDelayed(msg, 300L);
    }

    /**
     * Maps a tab index to a channel mode (0 to 1282, 1 to 1284, 2 or unknown to 1281, 3 to 1283)
     * and returns at once if it equals currentMode. Otherwise it stops loading, cancels the
     * running request, sets the service's thirty-seconds flag, saves the mode, and empties the
     * manager's songs, queue and channel. Once the service is ready it requests new songs with the
     * hash of the song that was current before the switch.
     */
    public void switchMode(int modeIndex) {
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        KGSong currentSong = PersonalFMManager.getInstance().getCurrentSong();
        // Captured before clearSongs empties the manager; "" when nothing is current.
        final String lastKey = currentSong != null ? currentSong.getHashValue() : "";
        String focusTab = "";
        int requestMode = 1281;
        switch (modeIndex) {
            case 0:
                requestMode = 1282;
                break;
            case 1:
                requestMode = 1284;
                focusTab = "进入电台模式";
                break;
            case 2:
                // Writing 5 puts the discover tip count past the limit of 3 checked in
                // showDiscoverModeTip, so that tip no longer shows once discover mode is chosen.
                PersonalFMSettings.getInstance().putInt("KEY_DISCOVER_TIP_COUNT", 5);
                focusTab = "进入发现模式";
                break;
            case 3:
                requestMode = 1283;
                focusTab = "进入小众精选";
                break;
            default:
                break;
        }
        if (currentMode == requestMode) {
            return;
        }
        presenter.stopLoading();
        PersonalFMManager.getInstance().cancelRequest();
        if (modeIndex == 0) {
            BackgroundServiceUtil.trace(new FuncTraceTask(
                    KGCommonApplication.getContext(), EasyTraceIds.FM_THIRTY_SECONDS_MODE));
            PlaybackServiceUtil.setThirtySecondsMode(true);
        } else {
            // Full-song modes drop the section limits from the lyric view.
            lyricView.setPlayRange(-1L, -1L);
            BackgroundServiceUtil.trace(new FuncTraceTask(
                    KGCommonApplication.getContext(), EasyTraceIds.FM_SWITCH_MODE).setFt(focusTab));
            PlaybackServiceUtil.setThirtySecondsMode(false);
        }
        PersonalFMModeHelper.saveMode(requestMode);
        currentMode = requestMode;
        PersonalFMManager.getInstance().clearSongs();
        PersonalFMManager.getInstance().getSongQueue().clear();
        PersonalFMManager.getInstance().resetChannel();
        MyMusicUtil.onFmModeChanged();
        // loadMode 1 with append false makes the next response replace the song list instead of
        // extending it.
        PersonalFMManager.loadMode = 1;
        PersonalFMManager.getInstance().getRequestParams().mode = requestMode;
        PersonalFMManager.getInstance().getRequestParams().append = false;
        if (KGLog.isDebug()) {
            KGLog.d("persn-fm-fail", "开始发送1");
        }

        presenter.runAfterServiceReady(new Action1<Boolean>() {
            @Override
            public void call(Boolean ready) {
                Initiator initiator = Initiator.from(MiddlePageFragment.this.getPageKey());
                // If the request does not start, the loading state begun for this switch is
                // stopped here.
                if (!PersonalFMManager.getInstance().requestWithLastHash(initiator, true, lastKey)) {
                    presenter.stopLoading();
                }
                // Restarts the lyric view from time 0 for the new song list.
                lyricView.syncPlayTime(0L);
            }
        });
    }

    /**
     * Fills tabView with tabTitles and a white 22 dp indicator. A pick whose mode equals
     * selectedTabMode is ignored; otherwise the mode is recorded, sent through requestChannelMode,
     * the indicator is animated from the last position, and event 279 starts the loading state.
     * restoreTabSelection runs last to match the saved mode.
     */
    private void initTabs() {
        List<String> list = new ArrayList<>();
        for (String str : tabTitles) {
            list.add(str);
        }
        this.tabView.setIndicatorWidth(DisplayUtil.dp2px(getContext(), 22.0f));
        this.tabView.setTabIndicatorColor(-1);
        this.tabView.setTabArray(list);
        this.tabView.setTabItemColor(-1);
        this.tabView.setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                if (position == 3) {
                    MiddlePageFragment.this.hideTabHint();
                }
                if (MiddlePageFragment.this.selectedTabMode == MiddlePageFragment.this.tabModes[position]) {
                    return;
                }
                MiddlePageFragment.this.selectedTabMode = MiddlePageFragment.this.tabModes[position];
                MiddlePageFragment.this.requestChannelMode(MiddlePageFragment.this.tabModes[position]);
                MiddlePageFragment.this.animateTab(position, MiddlePageFragment.this.tabView.getmLastPosition());
                EventBus.getDefault().post(new PersonalFMEvent(279));
            }
        });

        restoreTabSelection();
    }

    /**
     * Selects the tab for the saved mode: 1281 to tab 1, 1282 to tab 0, 1283 to tab 2, and sets
     * currentMode to match. Any other saved value, such as 1284, changes neither the tab nor
     * currentMode.
     */
    @Override
    public void restoreTabSelection() {
        int mode = PlayerConfig.getInstance().getPersonalFmMode();
        switch (mode) {
            case 1281:
                this.selectedTabMode = this.tabModes[1];
                this.tabView.setCurrentItem(1);
                this.tabView.updateIndicator(1, 0.0f, 0);
                this.currentMode = mode;
                return;
            case 1282:
                this.selectedTabMode = this.tabModes[0];
                this.tabView.setCurrentItem(0);
                this.tabView.updateIndicator(0, 0.0f, 0);
                this.currentMode = mode;
                return;
            case 1283:
                this.selectedTabMode = this.tabModes[2];
                this.tabView.setCurrentItem(2);
                this.tabView.updateIndicator(2, 0.0f, 0);
                this.currentMode = mode;
                return;
            default:
                return;
        }
    }

    /**
     * Moves the indicator over 200 ms: the animated float's integer part is the tab and its
     * fraction the offset, so going from 0 to 2 the value 1.25 draws tab 1 at offset 0.25. When
     * the animation ends the indicator is set on the target with zero offset.
     */
    private void animateTab(final int targetTabPosition, int currentTabPosition) {
        ValueAnimator animator = ValueAnimator.ofFloat((float) currentTabPosition, (float) targetTabPosition).setDuration(200L);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MiddlePageFragment.this.tabView.updateIndicator(targetTabPosition, 0.0f, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animationValue = ((Float) animation.getAnimatedValue()).floatValue();
                MiddlePageFragment.this.tabView.updateIndicator((int) animationValue, animationValue % 1.0f, 0);
            }
        });
        animator.start();
    }

    //配置歌词样式、控件显隐，并给lyricView设置预置数据回调
    private void initLyricView() {
        // Lyric visibility starts from the persisted choice but is forced off while the radio is
        // not playing, and the forced value is written back so updateLyricToggle later compares
        // against it. Each run calls addLyricView; onDestroyView removes the view.
        this.lyricShown = PlayerConfig.getInstance().isFmLyricShown();
        if (!MyMusicUtil.isPersonalFmPlaying()) {
            this.lyricShown = false;
        }
        this.lyricView = (MultipleLineLyricView) findViewById(R.id.hwq);
        int defaultColorValue = PlayerConfig.getInstance().getLyricColor();
        // The highlight color must be one of PlayerCachePool.lyricColors; findLyricColor replaces
        // any other value.
        this.lyricView.setTextHighLightColor(findLyricColor(defaultColorValue));
        this.lyricView.setTextColor(-1);
        this.lyricView.setDefaultMessageStyle(-1);
        // Text size and row margin come from the saved player settings, with 18 and 20 as
        // defaults, scaled for this screen.
        this.lyricView.setTextSize((int) PlayerViewUtils.scaleTextSize(getContext(),
                PlayerConfig.getInstance().getLyricTextSize(18.0F)));
        this.lyricView.setCellRowMargin((int) PlayerViewUtils.scaleRowMargin(getContext(),
                PlayerConfig.getInstance().getLyricRowMargin(20.0F)));
        this.lyricView.setBreakFactor(0.8f);
        this.lyricView.setDisableTouchEvent(true);
        this.lyricView.setHideHalfLine(true);
        this.lyricView.setOnClickListener(this);
        this.lyricView.setOnLyricDataLoadListener(new BaseLyricView.OnLyricDataLoadListener() {
            @Override
            public void onLyricDataLoad(LyricData lyricData) {
                // uiHandler is created in onActivityCreated, so lyric data that loads before then
                // is ignored.
                if (MiddlePageFragment.this.uiHandler == null) {
                    return;
                }
                if (lyricData != null && lyricView != null) {
                    // Shows the translated lyric when the data has one, otherwise the original.
                    if (LyricLanguageUtil.contains(lyricData.getLyricTypes(), LyricMultiType.Translation)) {
                        MiddlePageFragment.this.lyricView.setLanguage(LyricMultiType.Translation);
                    } else {
                        MiddlePageFragment.this.lyricView.setLanguage(LyricMultiType.Origin);
                    }
                }
            }
        });
        LyricManager.getInstance().addLyricView(this.lyricView);
        // When paused, the lyric jumps to the prepared position now, since no playback tick will
        // move it.
        if (this.lyricShown && !PlaybackServiceUtil.isPlaying()) {
            syncLyricTime();
        }

        // With lyrics on, the recommend text and its companion are hidden and the lyric view
        // shows; with lyrics off the lyric view is GONE so it takes no space.
        this.recommendText.setVisibility(this.lyricShown ? View.INVISIBLE : View.VISIBLE);
        this.hideLyricText.setVisibility(this.lyricShown ? View.INVISIBLE : View.VISIBLE);
        this.lyricLayout.setVisibility(!this.lyricShown ? View.VISIBLE : View.INVISIBLE);
        this.lyricView.setVisibility(!this.lyricShown ? View.GONE : View.VISIBLE);
        PlayerConfig.getInstance().setFmLyricShown(this.lyricShown);
        this.lyricView.setPreSetDataCallback(new BaseLyricView.PreSetDataCallback() {
            @Override
            public void onPreSetData(BaseLyricView baseLyricView) {
                // Only clipped playback in mode 1282 limits the lyric range.
                if (MiddlePageFragment.this.currentMode != 1282 || MiddlePageFragment.this.isPlayingFromFm()) {
                    return;
                }
                KGSong currentKGSong = PersonalFMManager.getInstance().getCurrentSong();
                if (currentKGSong != null && currentKGSong.getExtraInfo() != null) {
                    ExtraInfo info = currentKGSong.getExtraInfo();
                    // The section end is the stored end plus the skip offset, capped at the song
                    // length: start 60000, end 90000 and offset 30000 give 120000, which a 100000
                    // ms song caps at 100000.
                    long end = info.end + PersonalFMManager.getInstance().getConInfoCache().getOffset(currentKGSong.getHashValue());
                    if (end > currentKGSong.getSongDuration()) {
                        end = currentKGSong.getSongDuration();
                    }
                    MiddlePageFragment.this.lyricView.setPlayRange(info.start, end);
                    // Syncs only when the radio is prepared but paused.
                    if (!MyMusicUtil.isFmPrepared() || PlaybackServiceUtil.isPlaying()) {
                        return;
                    }
                    MiddlePageFragment.this.syncLyricTime();
                }
            }
        });
    }

    //同步歌词
    private void syncLyricTime() {
        // The service returns -1 when no prepared position exists; only values of 0 or more are
        // applied.
        long lyricTime = PlaybackServiceUtil.getLyricSyncTimeWhenPrepared();
        if (-1L < lyricTime) {
            lyricView.syncPlayTime(lyricTime);
        }
    }

    /**
     * Returns color unchanged when it is in the palette, otherwise the palette's third entry.
     */
    private int findLyricColor(int color) {
        for (int i = 0; i < PlayerCachePool.lyricColors.length; i++) {
            if (color == PlayerCachePool.lyricColors[i]) {
                return color;
            }
        }
        return PlayerCachePool.lyricColors[2];
    }

    /**
     * The switch defaults to 1, so a missing config value enables the overlay.
     */
    private boolean isStartPlayLayerEnabled() {
        if (1 == ConfigManager.getInstance().getInt(ConfigKey2.PERSONAL_FM_START_PLAY_SWITCH, 1)) {
            return true;
        }
        return false;
    }

    /**
     * Sets up in dependency order: the handlers and subscription queue are created before
     * presenter.init, the receivers and subscribeCommand, which post to them. When the radio
     * resumes in mode 1282 without the FM player, thirty-seconds mode is turned back on and
     * playback jumps forward to the section start. When the playback service is ready, controls
     * are drawn and progress polling starts with message 17.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tells the service the page is visible; onDestroyView clears the flag.
        PlaybackServiceUtil.setPersonalFmPageShowing(true);
        progressCallback = new ProgressTipHelper(this);
        uiHandler = new MiddlePageHandler(this);
        playHandler = new PlayProgressHandler(getWorkLooper(), this);
        subscriptions = MvRequestQueue.create();
        EventBus.getDefault().register(this);
        isActive = true;
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitleMode(0);
        PersonalFMManager.getInstance().setFragmentCallback(this);
        PersonalFMManager.getInstance().setChannelStateListener(this);
        presenter.init();
        actionReceiver = new ActionReceiver(this);
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())
                        && MiddlePageFragment.this.freeFlowWhiteIcon != null) {
                    MiddlePageFragment.this.freeFlowWhiteIcon.setVisibility(BusinessHelper.isFreeFlowOn() ? 0 : 8);
                }
            }
        };
        presenter.setPreloadEnabled(PlayerConfig.getInstance().isRecommendSwitchOn());
        // Registers actionReceiver as a side effect; the returned filter is not kept.
        buildActionFilter();
        IntentFilter connFilter = new IntentFilter();
        connFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        BroadcastHelper.registerSysReceiver(connectivityReceiver, connFilter);
        // The toast about returning to 30-second mode shows only when the section limit still
        // applies.
        if (!KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer() && MyMusicUtil.isPersonalFmPlaying() && currentMode == 1282) {
            if (!isPlayingFromFm()) {
                ToastUtils.show(getContext(), "重新回到30秒模式");
            }
            PlaybackServiceUtil.setThirtySecondsMode(true);
            seekToClimaxStart();
        }
        presenter.refreshControls(false, 1284);
        if (ServiceLocator.isServiceReady("@2:@manual:PlaybackManager")) {
            refreshPlayControls();
            playHandler.sendEmptyMessage(17);
        }
        subscribeCommand();
        // The key is read as spelled; when it is set, playback starts once the service is ready.
        autoPlayOnLaunch = getArguments() != null && getArguments().getBoolean("kugou_scheme_page_auto_paly", false);
        if (autoPlayOnLaunch) {
            autoPlayIfNeeded();
        }
    }

    /**
     * The flag is checked inside the callback, so several calls made before the service is ready
     * play only once. The overlay is hidden and recorded as shown before autoPlay runs.
     */
    private void autoPlayIfNeeded() {
        this.presenter.runAfterServiceReady(new Action1<Boolean>() {
            @Override
            public void call(Boolean ready) {
                if (MiddlePageFragment.this.autoPlayOnLaunch) {
                    PlayerConfig.getInstance().putBoolean("KEY_PERSONAL_FM_HAVE_SHOW_STARTPLAY", true);
                    startPlayLayer.setVisibility(View.GONE);
                    Initiator initiator = Initiator.from(getPageKey());
                    PersonalFMManager.getInstance().autoPlay(presenter, initiator);
                    autoPlayOnLaunch = false;
                }
            }
        });
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        super.onNewBundle(bundle);
        autoPlayOnLaunch = bundle != null && bundle.getBoolean("kugou_scheme_page_auto_paly", false);
        autoPlayIfNeeded();
    }

    /**
     * Lists the 21 actions matched in ActionReceiver.onReceive and registers the receiver through
     * BroadcastHelper; onDestroyView unregisters it.
     */
    private IntentFilter buildActionFilter() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.zaltatro.android.music.playstatechanged");
        iFilter.addAction("com.zaltatro.android.music.metachanged");
        iFilter.addAction("com.zaltatro.android.buffering_resume_play");
        iFilter.addAction("com.zaltatro.android.play_buffering");
        iFilter.addAction("com.zaltatro.android.action.playback_service_initialized");
        iFilter.addAction("com.zaltatro.android.ACTION_SEEK_BAR_PROGRESS_CHANGED");
        iFilter.addAction("com.zaltatro.android.action.download_complete");
        iFilter.addAction("com.zaltatro.android.music.avatarchanged");
        iFilter.addAction("android.intent.action.cloudmusic.success");
        iFilter.addAction("com.zaltatro.android.user_login_success");
        iFilter.addAction("com.zaltatro.android.music.lyrloadfail");
        iFilter.addAction("com.zaltatro.android.update_fav_btn_state");
        iFilter.addAction("android.intent.action.cloudmusic.fail.song.outofspace");
        iFilter.addAction("android.intent.action.cloudmusic.fail.fav.outofspace");
        iFilter.addAction("ACTION_PERSONAL_FM_ON_STOP");
        iFilter.addAction("com.zaltatro.android.action.personal.refesh_preload");
        iFilter.addAction("com.zaltatro.android.action.notify_refresh_climax_point");
        iFilter.addAction("com.zaltatro.android.cloud_music_delete_success");
        iFilter.addAction("com.zaltatro.android.netsong_read_to_add");
        iFilter.addAction("com.zaltatro.android.action.clean_channel");
        iFilter.addAction("com.zaltatro.android.music.listen_part_changed");
        BroadcastHelper.registerReceiver(actionReceiver, iFilter);
        return iFilter;
    }

    /**
     * Runs one pass on an io thread; the emitted value is ignored. If the presenter is not ready,
     * the filter asks for the playback service and drops the item, so the subscriber does not run
     * for this subscription. Otherwise it loads the meet-by-accident config and, unless the radio
     * already plays without the FM player, either reports no song, when the manager has loaded but
     * holds no current song, or makes sure a current song exists.
     */
    private void subscribeCommand() {
        Subscription subscription = Observable.just((Object) Observable.empty()).subscribeOn(Schedulers.io()).filter(new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object ignored) {
                if (MiddlePageFragment.this.presenter.isReady()) {
                    return true;
                }
                MiddlePageFragment.this.preparePlaybackService();
                return false;
            }
        }).subscribe(new Action1<Object>() {
            @Override
            public void call(Object ignored) {
                MiddlePageFragment.this.log("rx当前线程名字0：" + Thread.currentThread().getName());
                MeetByAccidentConfig.configValue = ConfigManager.getInstance().getConfigValue(ConfigKey2.MEET_BY_ACCIDENT_CONFIG);
                if (!KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer() && MyMusicUtil.isPersonalFmPlaying()) {
                    return;
                }
                if (PersonalFMManager.getInstance().isLoaded() && PersonalFMManager.getInstance().getCurrentSong() == null) {
                    MiddlePageFragment.this.onNoSong();
                    EventBus.getDefault().post(new PersonalFMEvent(279));
                } else {
                    MiddlePageFragment.this.ensureCurrentSong();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable th) {
                th.printStackTrace();
                // No observeOn is used, so the callbacks run on the io thread and UI work is
                // posted to uiHandler.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.stopLoading();
                        presenter.onLoadFinished(1);
                    }
                });
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Only jumps forward into the section: for a climax from 45000 to 75000, position 10000 seeks
     * to 45000 while 50000 stays put. Needs a start of 0 or more and an end above start, and is
     * skipped when the section limit does not apply.
     */
    private void seekToClimaxStart() {
        long currentPosition = PlaybackServiceUtil.getCurrentPosition();
        KGMusicWrapper wrapper = PlaybackServiceUtil.getCurKGMusicWrapper();
        if (!isPlayingFromFm() && wrapper.getKGMusic() != null && wrapper.getKGMusic().getClimaxSection() != null) {
            int start = wrapper.getKGMusic().getClimaxSection().start;
            int end = wrapper.getKGMusic().getClimaxSection().end;
            if (start >= 0 && end > start && currentPosition < start) {
                PlaybackServiceUtil.seek(start);
            }
        }
    }

    @Override
    public void setStatusText(String text) {
        this.statusText.setText(text);
    }

    /**
     * Requests songs only on a connected non-mobile network and only when the queue holds none; a
     * request that starts posts 279 to show loading. No network, or a mobile network, instead
     * posts a stop of loading and event 280 with value 1 on the main thread.
     */
    private void requestSongs() {
        if (DisplayUtils.isNetworkConnected(KGCommonApplication.getContext())
                && !DisplayUtils.isMobileNetwork(KGCommonApplication.getContext())) {
            if (PersonalFMManager.getInstance().getSongQueue().getSongs() == null
                    || PersonalFMManager.getInstance().getSongQueue().getSongs().length <= 0) {
                presenter.setPreloadEnabled(true);
                PersonalFMManager.getInstance().setRequesting(true);
                if (KGLog.isDebug()) {
                    KGLog.d("persn-fm-fail", "开始发送2");
                }
                Initiator initiator = Initiator.from(getPageKey());
                if (PersonalFMManager.getInstance().requestSongs(initiator, false)) {
                    EventBus.getDefault().post(new PersonalFMEvent(279));
                }
            }
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MiddlePageFragment.this.presenter.stopLoading();
                    EventBus.getDefault().post(new PersonalFMEvent(280, 1));
                }
            });
        }
    }

    /**
     * Takes the manager's current song, else loads a cached one, else requests from the network.
     * With a song, the info, preload and controls are refreshed on the main thread and loading is
     * marked finished.
     */
    private void ensureCurrentSong() {
        KGSong song = PersonalFMManager.getInstance().getCurrentSong();
        if (song == null) {
            Initiator initiator = Initiator.from(getPageKey());
            PersonalFMManager.getInstance().loadCachedSong(initiator);
            song = PersonalFMManager.getInstance().getCurrentSong();
        }
        if (song == null) {
            requestSongs();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MiddlePageFragment.this.presenter.refreshSongInfo(false);
                    MiddlePageFragment.this.presenter.setPreloadEnabled(true);
                    MiddlePageFragment.this.presenter.refreshControls(true, 1284);
                    MiddlePageFragment.this.presenter.onLoadFinished(1);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMarquee();
        listenPanel.onPageResume();
    }

    /**
     * When the radio is not the source, lyrics are forced off and progress cleared; in mode 1282
     * with the section limit in force and no load running, the play icon shows paused over an
     * empty donut.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        refreshMarquee();
        if (!MyMusicUtil.isPersonalFmPlaying()) {
            lyricShown = false;
            updateLyricToggle();
            resetProgress();
            if (currentMode == 1282 && !isPlayingFromFm() && !loading) {
                presenter.setPlayIconPaused(true);
                donutProgress.setVisibility(View.VISIBLE);
                donutProgress.setProgress(0.0F);
                donutProgress.setText("");
            }
        } else {
            presenter.refreshFavButton();
        }
        isForeground = true;
    }

    @Override
    public void resetSeekBar() {
        seekBar.setClimaxPointPosPercentage(0.0F);
        resetProgress();
    }

    /**
     * Shows the marquee and refreshes the status bar 200 ms later, after the page has settled.
     */
    private void refreshMarquee() {
        marqueeText.setVisibility(View.VISIBLE);
        marqueeText.postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.refreshStatusBar(MiddlePageFragment.this.getActivity());
            }
        }, 200L);
    }

    /**
     * Clears the foreground flag and reports the page state as 0.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        isForeground = false;
        EnvironmentHelper.setFmPageState(0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Releases the presenter and manager, unregisters both receivers and EventBus, turns
     * thirty-seconds mode off, clears the subscriptions and the work looper that
     * PlayProgressHandler runs on, and detaches the lyric view. The refresh-climax broadcast is
     * sent immediately so other views redraw their markers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MiddlePagePresenter currentPresenter = presenter;
        if (currentPresenter != null) {
            currentPresenter.release();
        }
        if (PersonalFMManager.getInstance() != null) {
            PersonalFMManager.getInstance().release();
        }
        BroadcastHelper.unregisterReceiver(actionReceiver);
        BroadcastHelper.unregisterSysReceiver(connectivityReceiver);
        isActive = false;
        EventBus.getDefault().unregister(this);
        PlaybackServiceUtil.setThirtySecondsMode(false);
        PlaybackServiceUtil.setPersonalFmPageShowing(false);
        // Thirty-seconds mode was just turned off, so a song still limited to its section now
        // plays in full; the toast tells the user.
        if (currentMode == 1282 && MyMusicUtil.isPersonalFmPlaying() && !isPlayingFromFm()) {
            ToastUtils.showLong(getContext(), "自动切换为完整播放");
        }
        MvRequestQueue queue = this.subscriptions;
        if (queue != null) {
            queue.clear();
        }
        releaseWorkLooper();
        PersonalFMManager.getInstance().setChannelStateListener(null);
        LyricManager.getInstance().removeLyricView(lyricView);
        BroadcastHelper.sendBroadcastNow(new Intent("com.zaltatro.android.action.notify_refresh_climax_point")
                .setPackage(KGCommonApplication.getAppPackageName()), true);
        PersonalFMManager.getInstance().skipping = false;
        skipButton.setVisibility(View.INVISIBLE);
    }

    public TextView getRecommendText() {
        return recommendText;
    }

    //不再推荐
    public boolean onTrashClick(View view) {
        // Long-press target for the trash icon only; with a current song that has at least one
        // singer, it opens SingerSelectDialog with 1288. The trace is sent either way, and true is
        // returned for every view, so the long press is always consumed and no click follows it.
        if (view.getId() == R.id.hwz) {
            KGSong kgSong = PersonalFMManager.getInstance().getCurrentSong();
            KGMusic music;
            if (kgSong != null) {
                music = kgSong.toKGMusic();
            } else {
                music = null;
            }
            if (music != null && music.getSingerInfos() != null && music.getSingerInfos().length > 0) {
                new SingerSelectDialog(this, buildSingerList(music.toKGSong()), 1288, music).show();
            }
            BackgroundServiceUtil.trace(new FuncTraceTask(KGCommonApplication.getContext(),
                    EasyTraceIds.FM_GARBAGE_NOT_RECOMMEND).setFt("猜你喜欢电台-垃圾桶-不再推荐列表"));
        }
        return true;
    }

    /**
     * Builds one dialog item per singer of the song, holding id and name; a null song or one
     * without singers yields an empty list.
     */
    public static ArrayList<SingerListAdapter.SingerItem> buildSingerList(KGSong music) {
        ArrayList<SingerListAdapter.SingerItem> result = new ArrayList<>();
        if (music != null) {
            SingerInfo[] singerList = music.toKGMusic().getSingerInfos();
            if (singerList != null && singerList.length > 0) {
                for (SingerInfo info : singerList) {
                    SingerListAdapter.SingerItem singerInfo = new SingerListAdapter.SingerItem();
                    singerInfo.setSingerId(info.getSingerId());
                    singerInfo.setSingerName(info.getSingerName());
                    result.add(singerInfo);
                }
            }
        }
        return result;
    }

    /**
     * Single dispatch, by view id, for every click listener set in onViewCreated and
     * initLyricView.
     */
    public void onViewClick(View v) {
        KGMusic music = null;
        switch (v.getId()) {
            case R.id.dvq:
            case R.id.hka:
                startFragment(RecommendSettingMainFragment.class, null);
                BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceIds.FM_RECOMMEND_SETTING));
                break;
            case com.zaltatro.common.R.id.free_flow_white_icon:
                if (BusinessHelper.isFreeFlowOn()) {
                    BusinessHelper.openFreeFlowPage();
                }
                break;
            case R.id.hjo:
                presenter.openComments();
                break;
            case R.id.hwb:
                // Ignored while the stub overlay is showing.
                if (viewStubController.isShowing()) {
                    return;
                }
                presenter.onNextSongButtonClick();
                break;
            case R.id.hwc:
                presenter.onTrackViewClick();
                break;
            case R.id.hwi:
            case R.id.hwq:
                // Ignored while a toggle animation runs and while the radio is not playing; ^=
                // true flips the flag.
                if (this.lyricToggleAnimator.isRunning()) {
                    return;
                }
                if (MyMusicUtil.isPersonalFmPlaying()) {
                    this.lyricShown ^= true;
                    updateLyricToggle();
                }
                break;
            case R.id.hwm:
            case R.id.hwn:
                // Blocks a second tap on the same view for 400 ms.
                ViewUtil2.preventRepeatClick(v, 400);
                presenter.onRecommendButtonClick();
                break;
            case R.id.hwp:
                ViewUtil2.preventRepeatClick(v, 400);
                new PersonalFMInfoDialog(getContext()).show();
                break;
            case R.id.hwt: {
                KGSong curKGSong = PlaybackServiceUtil.getCurKGSong();
                if (curKGSong != null) {
                    // Marks the listen-part request as coming from this page before the task
                    // starts for the service's current song.
                    ListenPartFlags.fromPersonalFm = true;
                    new ListenPartTask<>(this, getContext().getMusicFeesDelegate(), curKGSong).execute(5);
                }
                break;
            }
            case R.id.hwx:
                if (MyMusicUtil.isPersonalFmPlaying()) {
                    EventBus.getDefault().post(new ListenHelpEvent());
                }
                break;
            case R.id.hwz: {
                KGSong kgSong = PersonalFMManager.getInstance().getCurrentSong();
                if (kgSong != null) {
                    presenter.onTrashClick(kgSong.toKGMusic());
                }
                break;
            }
            case R.id.hx0: {
                // A KGSong stored in the view's tag takes precedence over the manager's current
                // song.
                Object tag = v.getTag();
                if (tag != null && tag instanceof KGSong) {
                    presenter.toggleFav((KGSong) tag);
                    break;
                }
                presenter.toggleFav(PersonalFMManager.getInstance().getCurrentSong());
                break;
            }
            case R.id.hx1:
                // While songs are loading, the play button only shows a wait toast.
                if (loading) {
                    ToastUtils.showTip(getContext(), "正在获取歌曲，请稍候");
                    return;
                }
                presenter.runAfterServiceReady(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ready) {
                        if (PlaybackServiceUtil.isPlaying()) {
                            // 3 is the pause reason passed to the service.
                            PlaybackServiceUtil.pause(3);
                        } else {
                            PlaybackServiceUtil.play();
                        }
                    }
                });
                break;
            case R.id.hx4: {
                // Taps within 400 ms of the last accepted one are dropped.
                if (SystemClock.elapsedRealtime() - lastClickTime < 400L) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // When the radio already plays without the FM player, the presenter prepares and
                // playNext advances after a 1 s delay; otherwise the manager starts radio
                // playback, marked as a user skip.
                if (MyMusicUtil.isPersonalFmPlaying() && !KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer()) {
                    presenter.prepareNext();
                    playNext();
                    break;
                }
                PersonalFMNextHelper.beforeNext();
                PersonalFMManager.getInstance().markUserNext();
                Initiator initiator = Initiator.from(this.getPageKey());
                PersonalFMManager.getInstance().play(presenter, initiator);
                break;
            }
            case R.id.hx5: {
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineTip(getContext());
                    return;
                }
                KGSong song = PersonalFMManager.getInstance().getCurrentSong();
                if (song != null) {
                    music = song.toKGMusic();
                }
                if (music != null) {
                    if (MusicFeeUtils.isPrivilegeLimited(music.getPrivilege())) {
                        // Songs with limited privilege get fee flag 2728 before the download
                        // starts.
                        music.setFeeFlag(2728);
                    }
                    downloadSong(music);
                }
                break;
            }
            case R.id.hx9: {
                // Skipping extends the current song's section: addOffset grows the hash's offset,
                // so the end computed below already includes the new amount.
                MusicConInfoCache fmInfo = PersonalFMManager.getInstance().getConInfoCache();
                KGSong currKGSong = PersonalFMManager.getInstance().getCurrentSong();
                String hash;
                if (currKGSong != null) {
                    hash = currKGSong.getHashValue();
                } else {
                    hash = "";
                }
                // A skip already in progress blocks another.
                if (PersonalFMManager.getInstance().skipping) {
                    return;
                }
                if (hash != null) {
                    fmInfo.addOffset(hash);
                    try {
                        Integer.valueOf(donutProgress.getText()).intValue();
                    } catch (NumberFormatException e2) {
                        e2.printStackTrace();
                    }
                    int skipTime = 30;
                    if (currKGSong != null && currKGSong.getExtraInfo() != null) {
                        long end = currKGSong.getExtraInfo().end + PersonalFMManager.getInstance().getConInfoCache().getOffset(currKGSong.getHashValue());
                        // Once the extended end reaches the song length, the song plays in full:
                        // the skip button hides, the controls switch to full-song mode, lyric
                        // limits clear, and lyrics resync to the position plus the lyric offsets,
                        // both now and again after 500 ms through message 48.
                        if (end >= currKGSong.getSongDuration()) {
                            end = currKGSong.getSongDuration();
                            textHelper.hideSkip();
                            presenter.refreshControls(true, 1296);
                            presenter.enterThirtySecondsMode();
                            refreshPlayControls();
                            lyricView.setPlayRange(-1L, -1L);
                            long playTime = LyricAvatarUtil.getLyricOffset()
                                    + PlaybackServiceUtil.getCurrentPosition()
                                    + LyricAvatarUtil.getAdjustOffset()
                                    + LyricAvatarUtil.getDelayOffset();
                            LyricManager.getInstance().syncLyric(lyricView, playTime);
                            getUiHandler().sendEmptyMessageDelayed(48, 500L);
                        }
                        // The countdown is 30 s unless less of the song remains: duration 200000
                        // and end 185000 give (200000 - 185000) / 1000 = 15.
                        if (30000L + end > PlaybackServiceUtil.getDuration()) {
                            skipTime = (int) (PlaybackServiceUtil.getDuration() - end) / 1000;
                        }
                    }
                    final int skipSeconds = skipTime;
                    // Counts the donut text down over 800 ms: with 30 seconds, value 400 shows 30
                    // - 30 * 400 / 800 = 15, and the text is cleared at the end.
                    ValueAnimator animator = ValueAnimator.ofInt(0, 800);
                    animator.setDuration(800L);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            donutProgress.setText("");
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (Integer) animation.getAnimatedValue();
                            donutProgress.setText(String.valueOf(skipSeconds - skipSeconds * value / 800));
                        }
                    });
                    animator.start();
                    textHelper.startSkip();
                    // Message 49 redraws the total time for the longer section.
                    uiHandler.sendEmptyMessage(49);
                }
                showDiscoverModeTip();
                break;
            }
            case R.id.hxe:
                finish();
                break;
            case R.id.hxf:
                if (startPlayLayer != null && checkStartPlayAllowed()) {
                    hideStartOverlay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false with no network; on a mobile network it asks first and returns false, and the
     * dialog's continue button hides the overlay; otherwise returns true.
     */
    private boolean checkStartPlayAllowed() {
        FragmentActivity context = getActivity();
        if (!DisplayUtils.checkNetwork(context)) {
            return false;
        }
        if (DisplayUtils.isMobileNetwork(context)) {
            DisplayUtils.showMobileNetworkDialog(context, "继续播放", new View.OnClickListener() {
                public void onContinueClick(View v) {
                    hideStartOverlay();
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onViewClick(v);
                    } catch (Throwable ignored) {
                    }
                    onContinueClick(v);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Records the overlay as shown in both places that onViewCreated checks, fades it out over 500
     * ms, then hides it and starts playback; afterStartOverlayHidden runs 1 s after the fade
     * begins.
     */
    private void hideStartOverlay() {
        tabView.postDelayed(new Runnable() {
            @Override
            public void run() {
                afterStartOverlayHidden();
            }
        }, 1000L);
        EnvironmentHelper.setStartPlayShown(true);
        PlayerConfig.getInstance().putBoolean("KEY_PERSONAL_FM_HAVE_SHOW_STARTPLAY", true);
        startPlayLayer.animate().alpha(0.0F).setDuration(500L).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startPlayLayer.setVisibility(View.GONE);
                startPlayAfterOverlay();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Starts radio playback once the service is ready and traces the start.
     */
    private void startPlayAfterOverlay() {
        presenter.runAfterServiceReady(new Action1<Boolean>() {
            @Override
            public void call(Boolean ready) {
                Initiator initiator = Initiator.from(MiddlePageFragment.this.getPageKey());
                PersonalFMManager.getInstance().play(presenter, initiator);
                BackgroundServiceUtil.trace(new EasyTraceTask2(
                        KGCommonApplication.getContext(), EasyTraceIds.FM_START_PLAY));
            }
        });
    }

    //切换歌词显示
    private void updateLyricToggle() {
        // Animates only when lyricShown differs from the persisted value, then persists the new
        // value. Both sides are made visible at the start so they can cross-fade over 600 ms: the
        // lyric alpha rises with the value when showing and falls when hiding, while the recommend
        // views do the opposite. Final visibility is set when the animation ends. Old listeners
        // are removed first because the animator is reused.
        if (this.lyricShown != PlayerConfig.getInstance().isFmLyricShown()) {
            this.lyricToggleAnimator.setDuration(600L);
            this.lyricToggleAnimator.removeAllListeners();
            this.lyricToggleAnimator.removeAllUpdateListeners();
            this.lyricToggleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = ((Float) animation.getAnimatedValue()).floatValue();
                    float lyricAlpha = MiddlePageFragment.this.lyricShown ? value : 1.0f - value;
                    float recommendAlpha = MiddlePageFragment.this.lyricShown ? 1.0f - value : value;
                    MiddlePageFragment.this.lyricView.setAlpha(lyricAlpha);
                    MiddlePageFragment.this.recommendText.setAlpha(recommendAlpha);
                    MiddlePageFragment.this.lyricLayout.setAlpha(recommendAlpha);
                    MiddlePageFragment.this.hideLyricText.setAlpha(recommendAlpha);
                }
            });
            this.lyricToggleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    MiddlePageFragment.this.lyricLayout.setVisibility(View.VISIBLE);
                    MiddlePageFragment.this.lyricView.setVisibility(View.VISIBLE);
                    MiddlePageFragment.this.recommendText.setVisibility(View.VISIBLE);
                    MiddlePageFragment.this.hideLyricText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    MiddlePageFragment.this.lyricLayout.setVisibility(MiddlePageFragment.this.lyricShown ? View.INVISIBLE : View.VISIBLE);
                    MiddlePageFragment.this.lineView.setVisibility(MiddlePageFragment.this.lyricShown ? View.INVISIBLE : View.VISIBLE);
                    MiddlePageFragment.this.recommendText.setVisibility(MiddlePageFragment.this.lyricShown ? View.INVISIBLE : View.VISIBLE);
                    MiddlePageFragment.this.hideLyricText.setVisibility(!MiddlePageFragment.this.lyricShown ? View.VISIBLE : View.INVISIBLE);
                    MiddlePageFragment.this.lyricView.setVisibility(!MiddlePageFragment.this.lyricShown ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            this.lyricToggleAnimator.start();
        }
        PlayerConfig.getInstance().setFmLyricShown(this.lyricShown);
    }

    /**
     * A negative count shows no number and a generic description; otherwise the formatted count is
     * used for both text and description.
     */
    @Override
    public void setCommentCount(int count) {
        if (count < 0) {
            this.commentCountText.setText("");
            this.commentCountText.setContentDescription("评论");
            return;
        }
        this.commentCountText.setText(NumberFormatUtils.formatCount((long) count));
        this.commentCountText.setContentDescription("歌曲评论" + NumberFormatUtils.formatCount((long) count) + "条");
    }

    /**
     * Radio-channel music and other music go to different download folders; the trace records a
     * single-song download with fixed source values. The host activity must be an AbsBaseActivity
     * for the cast below.
     */
    private void downloadSong(KGMusic kMusic) {
        String filePath = IpcPathHelper.resolvePath(PlaybackServiceUtil.isPlayChannelMusic() ? "/kugou/down_c/radio/" : "/kugou/down_c/default/");
        kMusic.setDownloadSource(10003);
        DownloadTraceModel singleTraceModel = new DownloadTraceModel();
        singleTraceModel.setDownloadType(DownloadTraceTask.DownloadType.Single);
        singleTraceModel.setTraceType("单曲");
        singleTraceModel.setTraceSource("下载弹窗");
        singleTraceModel.setSongCount(1);
        singleTraceModel.setChargeFlag(kMusic.getChargeFlag());
        singleTraceModel.setSourceId(200601);
        Initiator initiator = Initiator.from(this.getPageKey());
        ((AbsBaseActivity) getActivity()).downloadMusicWithSelector(initiator, kMusic, filePath, singleTraceModel);
    }

    /**
     * Calls next on the playback service after a 1 s delay on an io thread, counting the request
     * under nextCondLock and showing a tip for DLNA or remote players. The count only grows here
     * and goes back to 0 once the int wraps into negatives. The subscription is kept so
     * onDestroyView can clear it.
     */
    private void playNext() {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (KGLog.DEBUG) {
                    KGLog.d(MiddlePageFragment.this.logTag, "playNext::nextCondLock:" + MiddlePageFragment.this.nextCondCount);
                }
                synchronized (MiddlePageFragment.this.nextCondLock) {
                    MiddlePageFragment.this.nextCondCount++;
                }
                if (PlaybackServiceUtil.isUsingDLNAPlayer() || PlaybackServiceUtil.isUsingRemotePlayer()) {
                    ToastUtils.showRes(KGApplication.getContext(), com.zaltatro.common.R.string.info_play_dlan_next);
                }
                int fiCondCount = MiddlePageFragment.this.nextCondCount;
                if (PlaybackServiceUtil.isInitialized()) {
                    PlaybackServiceUtil.next(134);
                }
                if (fiCondCount < 0) {
                    MiddlePageFragment.this.nextCondCount = 0;
                }
                subscriber.onCompleted();
            }
        }).delay(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe();
        subscriptions.add(subscription);
    }

    /**
     * Wires the drag handling: while dragging, progress maps to ms through totalDuration, and on
     * release the player seeks and the lyric refresh restarts. The bar starts with its climax
     * marker at 0.
     */
    private void initSeekBar() {
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (KGLog.DEBUG) {
                    KGLog.d("onProgressChanged", "progress=" + progress + "fromuser=" + fromUser);
                }
                if (fromUser) {
                    // 30000 ms total at progress 40 gives 12000 ms and a 12 s tip.
                    MiddlePageFragment.this.seekPosition = (long) (MiddlePageFragment.this.totalDuration * 1.0 * progress / 100.0);
                    progressCallback.showSeekTip(progress, Math.round(MiddlePageFragment.this.seekPosition / 1000.0));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                // Without a drag value the player's current position is used; SeekPositionUtil
                // then adjusts the target against the buffered fraction.
                seekPosition = seekPosition < 0L ? PlaybackServiceUtil.getCurrentPosition() : seekPosition;
                if (PlaybackServiceUtil.isInitialized()) {
                    int position = (int) SeekPositionUtil.calculate(totalDuration, seekPosition, seek.getSecondaryProgress() * 1.0F / 100.0F);
                    // When paused, a target at or past the end is moved 5000 ms back.
                    if (!PlaybackServiceUtil.isPlaying() && position >= PlaybackServiceUtil.getDuration()) {
                        position = (int) PlaybackServiceUtil.getDuration() - 5000;
                    }
                    PersonalFMManager.getInstance().getSongQueue().setProgress(position);
                    PlaybackServiceUtil.seek(position);
                    LyricManager.getInstance().resetLyric();
                    PlaybackServiceUtil.resetLyricRowIndex();
                    LyricRefreshHandle.getInstance().resetRefresh();
                    LyricRefreshHandle.getInstance().startRefresh();
                }
                // seekPosition returns to -1, and the broadcast makes ActionReceiver poll progress
                // at once.
                seekPosition = -1L;
                BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.ACTION_SEEK_BAR_PROGRESS_CHANGED").setPackage(KGCommonApplication.getAppPackageName()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }
        };
        this.seekBar.setOnSeekBarChangeListener(listener);
        this.seekBar.correctThumbColor();
        this.seekBar.setClimaxPointPosPercentage(0.0F);
    }

    //高潮点
    private void refreshClimaxPoint() {
        // Once MediaActivity has computed hashes, the presenter reloads the markers in a task
        // posted to the seek bar; until then a broadcast asks for the refresh again.
        if (MediaActivity.hashCalculated) {
            seekBar.post(new Runnable() {
                @Override
                public void run() {
                    presenter.refreshClimaxPoint();
                }
            });
        } else {
            BroadcastHelper.sendBroadcastNow(new Intent("com.zaltatro.android.action.notify_refresh_climax_point_again")
                    .setPackage(KGCommonApplication.getAppPackageName()), true);
        }
    }

    /**
     * Returns true when the section limit no longer applies: the section end plus offset reaches
     * the song length, the service has a hash offset, or the playing hash equals lastSongKey. In
     * mode 1282, false means the song is still confined to its section.
     */
    protected boolean isPlayingFromFm() {
        String hashValue = PlaybackServiceUtil.getCurrentHashvalue();
        KGSong currentSong = PersonalFMManager.getInstance().getCurrentSong();
        if (currentSong != null && currentSong.getExtraInfo() != null
                && currentSong.getExtraInfo().end + PersonalFMManager.getInstance().getConInfoCache().getOffset(currentSong.getHashValue()) >= currentSong.getSongDuration()) {
            return true;
        }
        if (PlaybackServiceUtil.hasHashOffset()) {
            return true;
        }
        if (hashValue != null) {
            return hashValue.equals(lastSongKey);
        }
        return false;
    }

    /**
     * Called on the work looper; returns the delay in ms before the next poll: 500 when the
     * service is not initialized, after posting message 5 to clear the bar, else 100. It computes
     * 0..100 play and buffered percentages and posts them as message 6.
     */
    private long updateProgress() {
        if (!PlaybackServiceUtil.isInitialized()) {
            uiHandler.removeMessages(6);
            uiHandler.removeMessages(5);
            uiHandler.sendEmptyMessage(5);
            return 500L;
        }
        long currentPosition = this.seekPosition;
        if (currentPosition < 0L) {
            currentPosition = PlaybackServiceUtil.getCurrentPosition();
        }
        long duration = PlaybackServiceUtil.getDuration();
        KGMusicWrapper wrapper = PlaybackServiceUtil.getCurMusicWrapper(true);
        MusicConInfo conInfo = PersonalFMManager.getInstance().getConInfoCache()
                .get(wrapper == null ? "" : wrapper.getHashValue());
        // A changed duration marks a new song; in mode 1282 a missing section entry is built from
        // the climax section and cached by hash, and totalDuration becomes the section length.
        if (duration > 0L && this.totalDuration != duration) {
            this.totalDuration = duration;
            if (this.currentMode == 1282) {
                if (wrapper == null || wrapper.getKGMusic() == null || wrapper.getKGMusic().getClimaxSection() == null) {
                    return 100L;
                }
                if (conInfo == null) {
                    int start = wrapper.getKGMusic().getClimaxSection().start;
                    int end = wrapper.getKGMusic().getClimaxSection().end;
                    conInfo = new MusicConInfo();
                    conInfo.setStart(start);
                    conInfo.setEnd(end);
                    PersonalFMManager.getInstance().getConInfoCache().put(wrapper.getHashValue(), conInfo);
                    isPlayingFromFm();
                    if (MyMusicUtil.isFmPrepared() && !PlaybackServiceUtil.isPlaying()) {
                        syncLyricTime();
                    }
                }
                // Section end plus skip offset, capped at the track duration.
                long end2 = conInfo.getEnd() + PersonalFMManager.getInstance().getConInfoCache().getOffset(wrapper.getHashValue());
                if (end2 > duration) {
                    end2 = duration;
                }
                if (!isPlayingFromFm()) {
                    this.totalDuration = end2 - conInfo.getStart();
                }
            }
        }
        if (currentPosition >= 0L && this.totalDuration > 0L) {
            // With the section limit in force, positions are made relative to the section start:
            // section 60000 to 90000 at position 75000 gives 15000 of 30000.
            if (this.currentMode == 1282 && !isPlayingFromFm()) {
                if (wrapper == null || wrapper.getKGMusic() == null || wrapper.getKGMusic().getClimaxSection() == null) {
                    return 100L;
                }
                if (conInfo == null) {
                    return 100L;
                }
                long end3 = conInfo.getEnd() + PersonalFMManager.getInstance().getConInfoCache().getOffset(wrapper.getHashValue());
                if (end3 <= duration) {
                    duration = end3;
                }
                this.presenter.updateThirtySecondsProgress(duration - conInfo.getStart(), conInfo.getStart(), duration, currentPosition);
                this.totalDuration = duration - conInfo.getStart();
                // Past the section end, the manager fades to the next song unless fade-out is set
                // to be skipped.
                if (currentPosition > duration && !isPlayingFromFm() && !Utils.isIgnoreNextFadeOut()) {
                    PersonalFMManager.getInstance().playNextWithFade();
                }
                currentPosition -= (long) conInfo.getStart();
                if (currentPosition < 0L) {
                    currentPosition = 0L;
                }
            }
            // 15000 of 30000 rounds to 50.
            int progress = (int) Math.round(currentPosition * 100.0 / this.totalDuration);
            PersonalFMManager.getInstance().getSongQueue().setProgress(progress);
            boolean netPlayReady = PlaybackServiceUtil.isNetPlayReady();
            int secondaryProgress = 100;
            // The buffered share counts only for local network playback: 120000 buffered of 240000
            // gives 50, a negative value gives 0, and a value above 100 leaves the default 100.
            if (netPlayReady && !PlaybackServiceUtil.isUsingDLNAPlayer() && !PlaybackServiceUtil.isUsingRemotePlayer()) {
                long bufferedDuration = PlaybackServiceUtil.getBufferedDuration();
                long playDuration = PlaybackServiceUtil.getDuration();
                int position;
                if (playDuration > 0L) {
                    position = Math.round(bufferedDuration * 100.0F / playDuration);
                } else {
                    position = 0;
                }
                if (position < 0) {
                    secondaryProgress = 0;
                } else if (position <= 100) {
                    secondaryProgress = position;
                }
            }
            float currentTime = currentPosition / 100.0F + 0.5F;
            String currentTimeText = DateUtils2.formatTime(KGCommonApplication.getContext(), (long) currentTime);
            float totalTime = this.totalDuration / 100.0F + 0.5F;
            String totalTimeText = DateUtils2.formatTime(KGCommonApplication.getContext(), (long) totalTime);
            ProgressInfo progressInfo = new ProgressInfo();
            progressInfo.progress = progress;
            progressInfo.secondaryProgress = secondaryProgress;
            progressInfo.currentTime = currentTimeText;
            progressInfo.totalTime = totalTimeText;
            progressInfo.seekPosition = currentPosition;
            // Clipped playback shows no buffered bar.
            if (this.currentMode == 1282 && !isPlayingFromFm()) {
                progressInfo.secondaryProgress = 0;
            }
            // Pending 5 and 6 are removed so only the latest snapshot is applied.
            uiHandler.removeMessages(6);
            uiHandler.removeMessages(5);
            uiHandler.obtainMessage(6, progressInfo).sendToTarget();
        }
        return 100L;
    }

    /**
     * Disables the bar until updateSeekBar enables it again for the next snapshot.
     */
    private void resetProgress() {
        this.seekBar.setEnabled(false);
        this.seekBar.setProgress(0);
        this.seekBar.setSecondaryProgress(0);
        resetTimeText();
    }

    private void resetTimeText() {
        this.currentTimeText.setText(DateUtils2.formatDuration(0L));
    }

    /**
     * Highlights the service's hash-offset range as fractions of the duration: offsets 30000 and
     * 90000 in 240000 ms give 0.125 to 0.375. Without an offset the highlight is cleared.
     */
    private void updateSeekBar(int progress, int secondaryProgress, String currentTimeText, String totalTimeText) {
        if (!this.seekBar.isEnabled()) {
            this.seekBar.setEnabled(true);
        }
        float start = 0.0f;
        float end = 0.0f;
        boolean highlight = false;
        if (MyMusicUtil.isPersonalFmPlaying() && PlaybackServiceUtil.hasHashOffset()) {
            HashOffset hashOffset = PlaybackServiceUtil.getHashOffset();
            if (hashOffset != null) {
                start = (float) hashOffset.getStartOffset() / PlaybackServiceUtil.getDuration();
                end = (float) hashOffset.getEndOffset() / PlaybackServiceUtil.getDuration();
                highlight = true;
            }
            this.seekBar.setHighlightRange(start, end, highlight);
        } else {
            this.seekBar.setHighlightRange(start, end, highlight);
        }
        this.seekBar.setProgress(progress);
        this.seekBar.setSecondaryProgress(secondaryProgress);
    }

    private void setTimeText(long position) {
        this.currentTimeText.setText(DateUtils2.formatDuration(position));
    }

    /**
     * With the section limit in force, the total text shows the section length, end plus offset
     * capped at the song length minus start, and sets the lyric range; 60000 to 90000 shows 30000
     * ms, and 0 is shown when the song has no extra info. Otherwise position itself is shown as
     * the total.
     */
    public void updateTime(long position, boolean resetLyricPosition) {
        if (this.currentMode == 1282 && !isPlayingFromFm()) {
            long time = 0L;
            KGSong currentKGSong = PersonalFMManager.getInstance().getCurrentSong();
            if (currentKGSong != null && currentKGSong.getExtraInfo() != null) {
                ExtraInfo info = currentKGSong.getExtraInfo();
                long end = info.end + PersonalFMManager.getInstance().getConInfoCache().getOffset(currentKGSong.getHashValue());
                if (end > currentKGSong.getSongDuration()) {
                    end = currentKGSong.getSongDuration();
                }
                time = end - info.start;
                this.lyricView.setPlayRange(info.start, end);
                if (resetLyricPosition && MyMusicUtil.isFmPrepared() && !PlaybackServiceUtil.isPlaying()) {
                    syncLyricTime();
                }
            }
            this.totalTimeText.setText(DateUtils2.formatDuration(time));
        } else {
            this.totalTimeText.setText(DateUtils2.formatDuration(position));
        }
    }

    /**
     * Clears the lyric and shows the default message; the lyric-load-failure broadcast calls this.
     */
    public void setLyricDefaultMsg() {
        MultipleLineLyricView view = this.lyricView;
        if (view != null) {
            view.resetLyric();
            this.lyricView.setDefaultMsg(getContext().getResources().getString(R.string.bm4));
        }
    }

    //刷新播放状态
    private void refreshPlayControls() {
        // Leaves the icon alone while loading, since the spinner owns it. Playing shows pause at
        // full alpha, with the donut in clipped mode; paused shows play, with an empty donut in
        // clipped mode.
        if (this.loading) {
            return;
        }
        this.playStateIcon.setImageAlpha(255);
        this.presenter.setPlaybackStopped(false);
        if (MyMusicUtil.isPersonalFmPlaying() && PlaybackServiceUtil.isPlaying()) {
            this.presenter.setPlayIconPaused(false);
            if (this.currentMode == 1282 && !isPlayingFromFm()) {
                this.donutProgress.setVisibility(View.VISIBLE);
                this.playStateIcon.setBackgroundResource(R.drawable.cpy);
                this.playStateIcon.setImageResource(R.drawable.aly);
            } else {
                this.playStateIcon.setBackgroundResource(R.drawable.cpz);
                this.playStateIcon.setImageResource(R.drawable.ehw);
                this.donutProgress.setVisibility(View.GONE);
            }
            this.playControl.setContentDescription(getResources().getString(com.zaltatro.common.R.string.accessibility_pause));
        } else {
            presenter.setPlayIconPaused(true);
            if (this.currentMode == 1282 && !isPlayingFromFm()) {
                this.playStateIcon.setBackgroundResource(R.drawable.cpy);
                this.donutProgress.setVisibility(View.VISIBLE);
                this.donutProgress.setText("");
            } else {
                this.playStateIcon.setBackgroundResource(R.drawable.cpz);
                this.donutProgress.setVisibility(View.GONE);
            }
            this.playStateIcon.setImageResource(R.drawable.ehx);
            this.playControl.setContentDescription(getResources().getString(R.string.f7));
        }
    }

    /**
     * A missing overlay view counts as hidden.
     */
    @Override
    public boolean isStartPlayLayerHidden() {
        return startPlayLayer == null || startPlayLayer.getVisibility() == View.GONE;
    }

    /**
     * Acts only on synced results: it asks audio lists to refresh and posts message 38, where
     * result 2 or 1 shows a toast and other values show none.
     */
    private void handleCloudResult(boolean isSync, boolean isShowDialog, int result) {
        if (isSync) {
            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.update_audio_list").setPackage(KGCommonApplication.getAppPackageName()));
            Message fmMessage = this.uiHandler.obtainMessage(38, Boolean.valueOf(true));
            fmMessage.arg1 = result;
            fmMessage.sendToTarget();
        }
    }

    /**
     * Centers the popup over the fav icon: the x offset is -(popup width/2 - icon width/2), and
     * the y offset lifts it by the icon height plus 46 dp. It is dismissed after 5 s.
     */
    @Override
    public void showFavGuide() {
        favTipPopup = new FavGuidePopup(getContext());
        FavGuidePopup popup = favTipPopup;
        popup.showAsDropDown(favImage, -(popup.getContentWidth() / 2 - favImage.getWidth() / 2),
                -(DisplayUtils.dip2px(getContext(), 46.0F) + favImage.getHeight()));
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MiddlePageFragment.this.favTipPopup != null) {
                    MiddlePageFragment.this.favTipPopup.dismiss();
                }
            }
        }, 5000L);
    }

    /**
     * Stops once the stored count reaches 3; each display is anchored 10 dp above the second tab
     * and saves the new count and time.
     */
    public void showDiscoverModeTip() {
        if (PersonalFMSettings.getInstance().getDiscoverTipCount() >= 3) {
            return;
        }
        long lastShowTime = PersonalFMSettings.getInstance().getDiscoverTipTime();
        //两天内不重复提示
        if (System.currentTimeMillis() - lastShowTime < 172800000L) {
            return;
        }
        // Created once and added as a full-size child of the root; later calls reuse it.
        if (layout == null) {
            layout = new MiddlePageCommonTips2(getContext(), 2);
            View rootView = getView();
            if (rootView instanceof ViewGroup) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
                ((ViewGroup) rootView).addView(layout, lp);
            }
        }
        layout.showAt(tabView.tabContainer.getChildAt(1),
                "想默认听完整首？来试试发现模式吧", 0,
                DisplayUtil.dp2px(getContext(), 10.0F) * -1);
        PersonalFMSettings.getInstance().increaseDiscoverTipCount();
        PersonalFMSettings.getInstance().saveDiscoverTipTime();
    }

    private void hideTabHint() {
        tabHintView.setVisibility(View.GONE);
    }

    /**
     * May be called off the main thread, so the UI work runs through runOnUiThread; in clipped
     * mode the donut is blanked and shown unless a load is running.
     */
    @Override
    public void onPlaybackStopped() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiddlePageFragment.this.presenter.setPlaybackStopped(true);
                if (MiddlePageFragment.this.currentMode == 1282 && !MiddlePageFragment.this.isPlayingFromFm()) {
                    if (!MiddlePageFragment.this.loading) {
                        MiddlePageFragment.this.donutProgress.setVisibility(View.VISIBLE);
                    }
                    MiddlePageFragment.this.donutProgress.setText("");
                } else {
                    MiddlePageFragment.this.donutProgress.setVisibility(View.GONE);
                }
                MiddlePageFragment.this.playStateIcon.setImageResource(R.drawable.ehx);
            }
        });
    }

    @Override
    public ImageView getCoverImage() {
        return coverImage;
    }

    @Override
    public TextView getLyricModeText() {
        return this.lyricModeText;
    }

    @Override
    public View getRecommendButton() {
        return recommendButton;
    }

    @Override
    public MultipleLineLyricView getLyricView() {
        return lyricView;
    }

    @Override
    public KGMarqueeText getMarqueeText() {
        return marqueeText;
    }

    @Override
    public ImageView getMoreIcon() {
        return moreIcon;
    }

    @Override
    public View getCommentCountView() {
        return commentCountText;
    }

    @Override
    public View getTabView() {
        return tabView;
    }

    @Override
    public View getNextSongButton() {
        return nextSongButton;
    }

    @Override
    public View getTrackView() {
        return trackView;
    }

    @Override
    public ImageView getGarbageIcon() {
        return this.garbageIcon;
    }

    @Override
    public PersonalFMScaleAnimatorImageView getFavImage() {
        return favImage;
    }

    @Override
    public TextView getFavText() {
        return favText;
    }

    @Override
    public ImageView getAvatarImage() {
        return this.avatarImage;
    }

    @Override
    public DonutProgress getDonutProgress() {
        return this.donutProgress;
    }

    @Override
    public KGSeekBar getSeekBar() {
        return this.seekBar;
    }

    @Override
    public ImageView getPlayStateIcon() {
        return this.playStateIcon;
    }

    @Override
    public ImageView getDownloadIcon() {
        return this.downloadBtnBg;
    }

    @Override
    public View getNextButton() {
        return nextButtonView;
    }

    @Override
    public View getTrashButton() {
        return this.tabHideView;
    }

    @Override
    public TextView getRecommendTextView() {
        return recommendText;
    }

    @Override
    public View getSwipeTabView() {
        return tabView;
    }

    @Override
    public View getControlMenu() {
        return this.controlMenu;
    }

    @Override
    public View getPlayButtonArea() {
        return this.playBtnArea;
    }

    @Override
    public TextView getHideLyricText() {
        return this.hideLyricText;
    }

    @Override
    public MiddlePageHandler getUiHandler() {
        return this.uiHandler;
    }

    private void log(String msg) {
        if (KGLog.DEBUG) {
            KGLog.i(logTag, msg);
        }
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        ProgressTipHelper helper = this.progressCallback;
        if (helper != null) {
            helper.refreshSkin();
        }
    }

    /**
     * Delivered by EventBus on a background thread: 277 enters the mode carried in value, 288 with
     * value 1288 calls playNext, and 289 runs one progress update whose returned delay is ignored.
     */
    public void onEventBackgroundThread(PersonalFMEvent event) {
        switch (event.type) {
            case 277:
                int channelMode = event.value;
                if (channelMode == 1281) {
                    presenter.enterDiscoverMode();
                } else if (channelMode == 1282) {
                    presenter.enterThirtySecondsMode();
                } else if (channelMode == 1283) {
                    presenter.enterNicheMode();
                } else if (channelMode == 1284) {
                    presenter.enterRadioMode();
                }
                break;
            case 288:
                if (event.value == 1288) {
                    playNext();
                }
                break;
            case 289:
                updateProgress();
                break;
            default:
                break;
        }
    }

    /**
     * Ignored when the singer id is empty.
     */
    public void onEventMainThread(CommentSingerEvent event) {
        String singerId = event.getSingerId();
        if (!TextUtils.isEmpty(singerId)) {
            presenter.onSingerEvent(singerId);
        }
    }

    public void onEventMainThread(PersonalFMEvents.FavStateEvent event) {
        this.presenter.refreshFavButton();
    }

    public void onEventMainThread(MyMusicEvent event) {
        int type = event.type;
    }

    /**
     * Main-thread handling: 278 refreshes controls and re-enters currentMode, 279 starts loading,
     * 280 ends it with value as the result, and 296 re-enters the page unless the start overlay is
     * visible; the remaining types forward to the presenter or playNextFm.
     */
    public void onEventMainThread(final PersonalFMEvent event) {
        switch (event.type) {
            case 278:
                this.presenter.refreshControls(true, 1285);
                int mode = this.currentMode;
                if (mode == 1281) {
                    this.presenter.enterDiscoverMode();
                } else if (mode == 1282) {
                    this.presenter.enterThirtySecondsMode();
                } else if (mode == 1283) {
                    this.presenter.enterNicheMode();
                } else if (mode == 1284) {
                    this.presenter.enterRadioMode();
                }
                break;
            case 279:
                // The spinner appears after 500 ms, or at once for a refresh, only if no 280
                // cleared pendingPlay in the meantime, so a fast load shows no spinner.
                this.pendingPlay = true;
                if (event.refresh) {
                    this.presenter.resetAndRefresh();
                } else {
                    this.presenter.refreshSongInfo(false);
                }
                getTabView().setEnabled(true);
                this.uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (MiddlePageFragment.this.pendingPlay || event.refresh) {
                            MiddlePageFragment.this.startLoadingAnim(true);
                        }
                    }
                }, event.refresh ? 0L : 500L);
                break;
            case 280:
                // Cancels the 21 s loading timeout queued by startLoadingAnim.
                getUiHandler().removeMessages(41);
                this.pendingPlay = false;
                stopLoadingAnim();
                this.presenter.onLoadFinished(event.value);
                break;
            case 292:
                this.presenter.refreshPlayState();
                break;
            case 293:
                this.presenter.refreshHeart(event.value);
                break;
            case 296:
                if (this.startPlayLayer.getVisibility() == View.VISIBLE) {
                    return;
                }
                this.presenter.stopLoading();
                MiddlePagePresenter.resetState();
                this.tabView.setEnabled(true);
                this.presenter.onEnterPage();
                break;
            case 297:
                playNextFm();
                break;
            case 304:
                this.presenter.refreshPreload();
                break;
            case 305:
                this.presenter.showSongList();
                break;
            default:
                break;
        }
    }

    /**
     * Same reset as event 296, without the overlay check.
     */
    public void onEventMainThread(PersonalFMEnterEvent event) {
        presenter.stopLoading();
        MiddlePagePresenter.resetState();
        tabView.setEnabled(true);
        presenter.onEnterPage();
    }

    /**
     * loading is cleared first, so the refreshPlayControls call at the end is not skipped.
     */
    public void stopLoadingAnim() {
        this.loading = false;
        tipsText.setVisibility(View.GONE);
        ValueAnimator animator = this.rotateAnimator;
        if (animator != null) {
            animator.cancel();
        }
        getPlayStateIcon().setEnabled(true);
        this.presenter.refreshControls(false, 1296);
        refreshPlayControls();
    }

    //加载动画
    public void startLoadingAnim(boolean resetProgress) {
        // Does nothing before the icon view exists. Dims the icon to alpha 76 of 255, hides the
        // donut and spins the background: a RotateDrawable maps level 0..10000 across its
        // rotation, so 0..10000 each second with RESTART repeat (1) and a linear interpolator
        // turns it once per second without end. Message 40 shows the wait tip after 3 s and 41
        // ends loading after 21 s.
        ImageView icon = this.playStateIcon;
        if (icon != null) {
            this.loading = true;
            icon.setBackgroundResource(R.drawable.p5);
            this.playStateIcon.setImageAlpha(76);
            this.donutProgress.setProgress(0.0f);
            this.donutProgress.setText("");
            this.donutProgress.setVisibility(View.GONE);
            this.rotateDrawable = (RotateDrawable) this.playStateIcon.getBackground();
            this.rotateAnimator = ValueAnimator.ofInt(0, 10000);
            this.rotateAnimator.setDuration(1000L);
            this.rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    MiddlePageFragment.this.rotateDrawable.setLevel(((Integer) animation.getAnimatedValue()).intValue());
                }
            });
            this.rotateAnimator.setRepeatCount(-1);
            this.rotateAnimator.setInterpolator(new LinearInterpolator());
            this.rotateAnimator.setRepeatMode(1);
            this.rotateAnimator.start();
            getUiHandler().removeMessages(40);
            getUiHandler().sendEmptyMessageDelayed(40, 3000L);
            getUiHandler().removeMessages(41);
            getUiHandler().sendEmptyMessageDelayed(41, 21000L);
        }
    }

    /**
     * The subscription is dropped while the queue does not exist yet.
     */
    public void addSubscription(Subscription subscription) {
        MvRequestQueue queue = this.subscriptions;
        if (queue != null) {
            queue.add(subscription);
        }
    }

    /**
     * Records the showing time before opening the dialog.
     */
    public void showSongListDialog(boolean isChangeMode, boolean isFirstShow) {
        PersonalFMSettings.getInstance().setSongListShowTime(System.currentTimeMillis());
        new SongListDialog(getContext(), isFirstShow, isChangeMode, this).show();
    }

    /**
     * Shows a tip and stops without network. An empty play queue starts a fresh list (loadMode 1,
     * append false); otherwise songs are appended (loadMode 0). Event 279 starts the loading state
     * before the request goes out.
     */
    public void playNextFm() {
        if (!NetworkChecker.isNetworkAvailable()) {
            NetworkChecker.showNoNetworkTip(1010);
            return;
        }
        if (MyMusicUtil.isPersonalFmPlaying()) {
            PlaybackServiceUtil.getCurrentHashvalue();
        }
        if (PlaybackServiceUtil.isQueueEmpty()) {
            PersonalFMManager.loadMode = 1;
            PersonalFMManager.getInstance().getRequestParams().append = false;
        } else {
            PersonalFMManager.loadMode = 0;
            PersonalFMManager.getInstance().getRequestParams().append = true;
        }
        PersonalFMManager.getInstance().getRequestParams().mode = this.currentMode;
        Initiator initiator = Initiator.from(getPageKey());
        EventBus.getDefault().post(new PersonalFMEvent(279));
        PersonalFMManager.getInstance().requestMoreSongs(initiator, false, false, "");
    }

    /**
     * Calls runAfterServiceReady only for its effect inside the presenter; the callback itself
     * does nothing.
     */
    @Override
    public void preparePlaybackService() {
        presenter.runAfterServiceReady(new Action1<Boolean>() {
            @Override
            public void call(Boolean ready) {
            }
        });
    }

    /**
     * Hook run 1 s after the start overlay begins fading; empty here.
     */
    public void afterStartOverlayHidden() {
    }

    @Override
    public DelegateFragment getFragment() {
        return this;
    }

    @Override
    public void onChannelSongsLoaded(KGSong[] fmSong, int channelMode, int channelType, Channel extra) {
    }

    @Override
    public boolean canSlide() {
        return false;
    }

    @Override
    public int getThisPage() {
        return 111;
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    /**
     * Errors in click reporting are swallowed so the click always reaches onViewClick.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().onViewClick(v);
        } catch (Throwable ignored) {
        }
        onViewClick(v);
    }

    @Override
    public boolean onLongClick(View view) {
        try {
            DataCollector.getInstance().onViewLongClick(view);
        } catch (Throwable ignored) {
        }
        return onTrashClick(view);
    }

    @Override
    public void onChannelRequestStart() {
    }

    @Override
    public void onNoSong() {
    }

    @Override
    public void onChannelRequestEnd() {
    }

    /**
     * Static, with a weak reference, so queued messages never keep a destroyed fragment; a cleared
     * reference drops the message. It handles 5 and 6 (progress reset and update while the radio
     * plays), 38 cloud toasts, 39 mode switch, 40 wait tip, 41 loading timeout, 48 lyric resync
     * while paused and 49 total-time redraw.
     */
    public static class MiddlePageHandler extends MainThreadHandler {
        private final WeakReference<MiddlePageFragment> fragmentRef;

        public MiddlePageHandler(MiddlePageFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MiddlePageFragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 5:
                    if (MyMusicUtil.isPersonalFmPlaying()) {
                        fragment.resetProgress();
                    }
                    break;
                case 6:
                    if (MyMusicUtil.isPersonalFmPlaying()) {
                        ProgressInfo info = (ProgressInfo) msg.obj;
                        // In clipped mode the current time text shows the section-relative
                        // position.
                        fragment.updateSeekBar(info.progress, info.secondaryProgress, info.currentTime, info.totalTime);
                        fragment.setTimeText(info.seekPosition);
                    }
                    break;
                case 38: {
                    boolean cloudResult = (Boolean) msg.obj;
                    int result = msg.arg1;
                    if (!cloudResult) {
                        break;
                    }
                    if (result == 2) {
                        fragment.showToast(R.string.a1c);
                        break;
                    }
                    if (result == 1) {
                        fragment.showToast(com.zaltatro.common.R.string.fees_cloud_success_some_need_buy);
                    }
                    break;
                }
                case 39:
                    fragment.switchMode(((Integer) msg.obj).intValue());
                    break;
                case 40:
                    if (fragment.loading) {
                        if (fragment.needLayout) {
                            // Places the tip 37 dp above the play icon, using the icon's y
                            // relative to the tip's parent.
                            View parent = (View) fragment.tipsText.getParent();
                            int y = ViewUtils.getRelativePosition(fragment.getPlayStateIcon(), parent).second.intValue()
                                    - DisplayUtil.dp2px(fragment.getContext(), 37.0F);
                            ViewUtils.setMargins(fragment.tipsText, 0, y, 0, 0);
                            fragment.needLayout = true;
                        }
                        fragment.tipsText.setVisibility(View.VISIBLE);
                    }
                    break;
                case 41:
                    if (fragment.loading) {
                        fragment.stopLoadingAnim();
                    }
                    break;
                case 48:
                    if (MyMusicUtil.isFmPrepared() && !PlaybackServiceUtil.isPlaying()) {
                        fragment.syncLyricTime();
                    }
                    break;
                case 49:
                    if (!fragment.isPlayingFromFm()) {
                        fragment.updateTime(0L, true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Polls progress on the looper it is given: each message 17 runs updateProgress only while the
     * fragment is alive, the FM player is not in use, the service is initialized and the radio is
     * the source. It reschedules with the returned delay only while playing or using a remote
     * player, so polling stops on pause until a broadcast sends 17 again; removeMessages keeps a
     * single chain.
     */
    public class PlayProgressHandler extends MainThreadHandler {
        private final WeakReference<MiddlePageFragment> fragmentRef;

        public PlayProgressHandler(Looper looper, MiddlePageFragment fragment) {
            super(looper);
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MiddlePageFragment fragment = this.fragmentRef.get();
            if (fragment != null && fragment.isAlive() && msg.what == 17
                    && !KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer() && PlaybackServiceUtil.isInitialized()
                    && MyMusicUtil.isPersonalFmPlaying()) {
                long nextTime = fragment.updateProgress();
                removeMessages(17);
                if (PlaybackServiceUtil.isPlaying() || PlaybackServiceUtil.isUsingRemotePlayer()) {
                    sendEmptyMessageDelayed(17, nextTime);
                }
            }
        }
    }

    //播放相关广播，刷新ui
    private static class ActionReceiver extends BroadcastReceiver {
        private MiddlePageFragment fragment;
        private WeakReference<MiddlePageFragment> fragmentRef;

        public ActionReceiver(MiddlePageFragment outerView) {
            this.fragmentRef = new WeakReference<>(outerView);
        }

        /**
         * Ignores broadcasts once the fragment is gone or no longer alive. Most branches redraw
         * the play controls and restart polling by removing and resending message 17.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            this.fragment = this.fragmentRef.get();
            MiddlePageFragment current = this.fragment;
            if (current == null || !current.isAlive()) {
                return;
            }
            String action = intent.getAction();
            if (KGLog.DEBUG) {
                KGLog.i(fragment.logTag, "action::::" + action);
            }
            // Any drag position is dropped before polling restarts.
            if ("com.zaltatro.android.music.listen_part_changed".equals(action)) {
                fragment.refreshPlayControls();
                fragment.seekPosition = -1L;
                fragment.playHandler.removeMessages(17);
                fragment.playHandler.sendEmptyMessage(17);
                fragment.presenter.onListenPartChanged();
            } else if ("com.zaltatro.android.music.playstatechanged".equals(action)) {
                fragment.refreshPlayControls();
                fragment.playHandler.removeMessages(17);
                fragment.playHandler.sendEmptyMessage(17);
                if (!fragment.isPlayingFromFm()) {
                    fragment.textHelper.refresh();
                }
            } else if ("com.zaltatro.android.music.metachanged".equals(action)) {
                // A non-empty lastSongKey is cleared and event 277 with the saved mode is posted,
                // so that mode is entered again.
                if (!TextUtils.isEmpty(MiddlePageFragment.lastSongKey)) {
                    MiddlePageFragment.lastSongKey = "";
                    PersonalFMEvent event = new PersonalFMEvent(277);
                    event.value = PlayerConfig.getInstance().getPersonalFmMode();
                    EventBus.getDefault().post(event);
                }
                if (!fragment.isPlayingFromFm()) {
                    fragment.textHelper.refresh();
                }
                MetaChangedTips.getInstance().check(fragment.getActivity());
                fragment.refreshPlayControls();
                PersonalFMManager.getInstance().onMetaChanged();
                // Leaving the radio clears progress, hides skip and turns thirty-seconds mode off.
                if (!MyMusicUtil.isPersonalFmPlaying()) {
                    fragment.resetProgress();
                    fragment.donutProgress.setProgress(0.0F);
                    fragment.skipButton.setVisibility(View.INVISIBLE);
                    PlaybackServiceUtil.setThirtySecondsMode(false);
                } else {
                    if (PlaybackServiceUtil.hasHashOffset()) {
                        fragment.lyricView.setPlayRange(-1L, -1L);
                    }
                    // Event 280 with value 1 ends the loading state for the new song.
                    EventBus.getDefault().post(new PersonalFMEvent(280, 1));
                    if (fragment.isPlayingFromFm()) {
                        fragment.skipButton.setVisibility(View.INVISIBLE);
                    }
                    PersonalFMManager.getInstance().skipping = false;
                    KGMusicWrapper[] wrappers = PlaybackServiceUtil.getQueueWrapper();
                    // Preloads the avatar of the next queue entry when one exists after the
                    // current position.
                    int playPos = PlaybackServiceUtil.getPlayPos() + 1;
                    if (playPos < wrappers.length) {
                        KGMusicWrapper nextWrapper = wrappers[playPos];
                        AvatarPreloader.getInstance().preload(true, false, null, nextWrapper);
                    }
                    fragment.presenter.refreshClimaxPoint();
                    EventBus.getDefault().post(new PersonalFMEvent(295));
                    fragment.presenter.setRefreshing(false);
                    fragment.presenter.setSwitching(false);
                    fragment.presenter.refreshControls(false, 1283);
                    fragment.playHandler.removeMessages(17);
                    fragment.playHandler.sendEmptyMessage(17);
                }
            } else if (!"com.zaltatro.android.buffering_resume_play".equals(action)
                    || !MyMusicUtil.isPersonalFmPlaying()) {
                if ("com.zaltatro.android.action.playback_service_initialized".equals(action)) {
                    fragment.refreshPlayControls();
                } else if ("com.zaltatro.android.ACTION_SEEK_BAR_PROGRESS_CHANGED".equals(action)) {
                    fragment.playHandler.removeMessages(17);
                    fragment.playHandler.sendEmptyMessage(17);
                } else if ("com.zaltatro.android.music.avatarchanged".equals(action)
                        && MyMusicUtil.isPersonalFmPlaying()) {
                    String songHashValue = LyricAvatarUtil.getCurrentHash();
                    fragment.presenter.updateAvatar(songHashValue, null);
                } else if ("android.intent.action.cloudmusic.success".equals(action)) {
                    // Only results tagged personal_fm are handled.
                    if ("personal_fm".equals(intent.getStringExtra("android.intent.action.cloudmusic.success.tag"))) {
                        boolean isSync = intent.getBooleanExtra("android.intent.action.cloudmusic.success.flag", true);
                        boolean isShowDialog = intent.getBooleanExtra("android.intent.action.cloudmusic.success.isshowdialog", true);
                        int result = intent.getIntExtra("android.intent.action.cloudmusic.fail.result", 0);
                        fragment.handleCloudResult(isSync, isShowDialog, result);
                    }
                } else if ("com.zaltatro.android.action.download_complete".equals(action)) {
                    KGMusic music = null;
                    KGSong kgSong = PersonalFMManager.getInstance().getCurrentSong();
                    KGMusic downloaded = kgSong != null ? kgSong.toKGMusic() : music;
                    fragment.presenter.onDownloadComplete(downloaded);
                } else if ("com.zaltatro.android.user_login_success".equals(action)) {
                    // Ignored during an account switch; otherwise the saved last hash is cleared,
                    // loading ends, and in clipped mode the donut is reset to empty and paused.
                    if (UserLogin.isSwitchingAccount) {
                        return;
                    }
                    PersonalFMManager.getInstance().getSongQueue().setLastHash((String) null);
                    fragment.presenter.stopLoading();
                    fragment.presenter.onLoadFinished(1);
                    if (fragment.currentMode == 1282 && !fragment.isPlayingFromFm()) {
                        fragment.presenter.setPlayIconPaused(true);
                        fragment.donutProgress.setVisibility(View.VISIBLE);
                        fragment.donutProgress.setProgress(0.0F);
                        fragment.donutProgress.setText("");
                    }
                    fragment.presenter.setPreloadEnabled(PlayerConfig.getInstance().isRecommendSwitchOn());
                } else if ("com.zaltatro.android.music.lyrloadfail".equals(action)) {
                    fragment.setLyricDefaultMsg();
                } else if ("com.zaltatro.android.update_fav_btn_state".equals(action)) {
                    fragment.presenter.refreshFavButton();
                } else if (!"com.zaltatro.android.cloud_music_delete_success".equals(action)
                        && !"android.intent.action.cloudmusic.fail.song.outofspace".equals(action)
                        && !"android.intent.action.cloudmusic.fail.fav.outofspace".equals(action)) {
                    if ("ACTION_PERSONAL_FM_ON_STOP".equals(action)) {
                        fragment.presenter.refreshPlayState();
                        fragment.presenter.onPlayerStopped();
                        fragment.presenter.refreshFavButton();
                    } else if ("com.zaltatro.android.action.personal.refesh_preload".equals(action)) {
                        fragment.presenter.setRefreshing(false);
                        fragment.presenter.setPreloadEnabled(true);
                        fragment.presenter.refreshControls(true, 1296);
                    } else if ("com.zaltatro.android.action.notify_refresh_climax_point".equals(action)) {
                        fragment.presenter.refreshClimaxPoint();
                    } else if ("com.zaltatro.android.netsong_read_to_add".equals(action)) {
                        if (intent.getBooleanExtra("isFromPersonFM", false)) {
                            fragment.presenter.onNetSongReadyToAdd();
                        }
                    } else if ("com.zaltatro.android.action.clean_channel".equals(action)) {
                        fragment.refreshPlayControls();
                        fragment.presenter.refreshControls(true, 1296);
                    }
                } else {
                    fragment.presenter.refreshFavButton();
                }
            }
        }
    }
}
