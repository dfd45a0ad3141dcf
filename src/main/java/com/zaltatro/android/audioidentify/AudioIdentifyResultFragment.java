/*
 * Shows the songs returned by an audio-identify or humming-identify run as a swipeable stack of
 * cards, or an empty state with search and retry actions when nothing matched. Arguments are read
 * into fields. ResultPagerAdapter then builds one page per song and tags its views, so the
 * fragment's click, broadcast and background-loading methods can find them later through
 * viewPager.findViewWithTag. Favourite, download and fee states, lyrics and cover art load on
 * background threads and are applied on the main thread. A weak-reference handler drives a
 * simulated lyric clock and an ad-hide timer. Per-song shown and clicked flags, along with
 * first-action traces, are reported when the view is destroyed.
 */
package com.zaltatro.android.audioidentify;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.helper.CommentShareHelper;
import com.zaltatro.android.app.config.ConfigKeys;
import com.zaltatro.android.app.dialog.callback.TaskCallback;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.audioidentify.entity.ResultItem;
import com.zaltatro.android.audioidentify.event.IdentifyFinishEvent;
import com.zaltatro.android.audioidentify.event.IdentifyTabEvent;
import com.zaltatro.android.audioidentify.event.ResultPageEvent;
import com.zaltatro.android.audioidentify.helper.IdentifyPlayHelper;
import com.zaltatro.android.audioidentify.stat.AvatarStat;
import com.zaltatro.android.audioidentify.stat.LyricStat;
import com.zaltatro.android.audioidentify.view.GuessPopup;
import com.zaltatro.android.audioidentify.view.IdentifyResultViewPage;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.common.strings.StringChecker;
import com.zaltatro.android.common.subscription.MvRequestQueue;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.VolumeUtils;
import com.zaltatro.android.download.DownloadHelper;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.lyric.LyricPlayerManager;
import com.zaltatro.android.lyric.adapter.AbstractPagerAdapter;
import com.zaltatro.android.lyric.loader.LyricLoader;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.mymusic.MyMusicStatus;
import com.zaltatro.android.mymusic.MyMusicUtil;
import com.zaltatro.android.netmusic.FragmentHandlers;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.android.netmusic.bills.singer.SingerDialog;
import com.zaltatro.android.netmusic.bills.singer.entity.SingerInfo;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.android.netmusic.search.SearchSession;
import com.zaltatro.android.netmusic.search.util.SongStatHelper;
import com.zaltatro.common.apm.model.error.ApmError;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.BitmapUtilsCommon;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.StoragePaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.initiator.InitiatorFactory;
import com.zaltatro.common.dialog8.ListMoreDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.FileManagerHelper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.profile.SkinConfig;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.widget.SkinBasicTransText;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.statusbar.StatusBarUtil;
import com.zaltatro.framework.avatar.data.local.AvatarPathHelper;
import com.zaltatro.framework.avatar.data.local.AvatarUrlCache;
import com.zaltatro.framework.avatar.data.remote.AvatarQueryClient;
import com.zaltatro.framework.avatar.data.remote.model.AvatarQueryResult;
import com.zaltatro.framework.avatar.download.param.AvatarSaveParams;
import com.zaltatro.framework.avatar.download.task.AvatarFetchTask;
import com.zaltatro.framework.avatar.download.task.AvatarSyncTask;
import com.zaltatro.framework.avatar.entity.AvatarItem;
import com.zaltatro.framework.avatar.entity.AvatarSingerInfo;
import com.zaltatro.framework.avatar.helper.AvatarIdQuery;
import com.zaltatro.framework.avatar.helper.AvatarUrlBuilder;
import com.zaltatro.framework.avatar.util.AvatarKeyHelper;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistDao;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.LyricResult;
import com.zaltatro.framework.lyric.error.LyricError;
import com.zaltatro.framework.lyric.info.LyricInfo;
import com.zaltatro.framework.lyric4.MultipleLineLyricView;
import com.zaltatro.framework.musicfees.core.MusicFeeConverter;
import com.zaltatro.framework.musicfees.core.MusicFeeSettings;
import com.zaltatro.framework.musicfees.entity.MusicFeeInfo;
import com.zaltatro.framework.musicfees.feesmgr.FeeManager;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavHelper;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.scan.ScanHelper;
import com.zaltatro.framework.service.ipc.artistmatcher.IpcTextUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.operator.SettingPrefs;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask3;
import com.zaltatro.framework.statistics.easytrace.task.TraceItemType;
import com.zaltatro.framework.statistics.kpi.KpiEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements three listeners so that pager swipes and every clickable child of the pages and the
 * empty state route back into this one instance. Most of its state is therefore keyed by
 * currentPosition, the index of the selected page.
 */
@com.zaltatro.common.base.page.PageId(id = 139217251)
public class AudioIdentifyResultFragment extends DelegateFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, IdentifyResultViewPage.OnPageChangedListener {
    public static final String TAG = AudioIdentifyResultFragment.class.getName();
    /**
     * Handler message that advances the simulated lyric clock. Only one chain of it should be
     * pending, so refreshLyric removes it before sending it again.
     */
    private static final int MSG_LYRIC = 1;
    private static final int MSG_TIME = 4;
    private Bitmap blurredBitmap;
    /**
     * Used by ResultHandler both as the step added to elapsedTime and as the delay between lyric
     * ticks. For example, it adds 60 to the clock and posts again after 60 ms.
     */
    private final int maxSeconds = 60;
    private String fromSource;
    private View contentView;
    private View bottomView;
    private View backgroundView;
    private IdentifyResultViewPage viewPager;
    private TextView titleText;
    private TextView tipText;
    private TextView subTipText;
    private TextView hintText;
    private Button noResultButton;
    private Button downloadButton;
    private KGSong currentSong;
    private int currentPosition;
    private KGSong traceSong;
    /**
     * Index of the song that received the first traced action. It stays -1 until traceAction or
     * traceActionOnce records one, and reportResultStat reports it 1-based, or reports no action
     * while it is still -1.
     */
    private int traceIndex = -1;
    private boolean singerTraced;
    private boolean favorTraced;
    /**
     * Time the identify result was saved, as read from the arguments. In tab 0, refreshPages adds
     * the time passed since then to elapsedTime.
     */
    private long saveTimeStamp = 0;
    private boolean isLastOneSlice;
    private boolean isLastTwoSlice;
    private View emptyView;
    private View resultContainer;
    private ResultHandler handler;
    private Bitmap sourceBitmap;
    private TextView adTextView;
    private LyricLoader lyricLoader;
    private int tabType;// 0-听歌识曲,1-哼唱识别,2-连续识曲
    private boolean isBackStage;
    private double identifySuccessTime;
    private String originalSource;
    private ArrayList<KGSong> songs;
    private int resultType; // 识别结果
    private ResultPagerAdapter pagerAdapter;
    /**
     * Position of the simulated lyric clock, in the same unit as the song duration. Its start
     * value comes from the arguments, refreshPages adjusts it, and each MSG_LYRIC tick advances
     * it.
     */
    private long elapsedTime = 0;
    /**
     * One entry per non-null song, in list order, with a 1-based position. It collects the shown
     * and clicked flags that reportIdentifyResults sends on destroy.
     */
    private ArrayList<ResultItem> resultItems = new ArrayList<ResultItem>();
    private View shadowView;
    /**
     * The status bar is switched to the result style only while both the page and the fragment are
     * resumed, so each lifecycle pair tracks its own flag.
     */
    private boolean isPageResumed = true;
    private boolean isFragmentResumed = true;
    private CommentShareHelper commentHelper = null;
    private ListMoreDialog.MenuAdapter moreDialogListener;
    private ListMoreDialog moreDialog;
    private int menuClickCount;
    private Menu menu;
    private boolean isFromDesk;
    /**
     * Set when a click sends the user to another identify tab. It suppresses the
     * IdentifyFinishEvent that onDestroyView would otherwise post.
     */
    private boolean hasNavigatedAway;
    private View rootView;
    /**
     * Maps a page position to 1 once its lyric has loaded, so loadLyricAndAvatar does not fetch
     * that lyric again on later page selections.
     */
    private SparseArray<Integer> avatarLoadState = new SparseArray<Integer>();
    private BroadcastReceiver receiver;
    /**
     * Identity string of this instance, passed to the playlist-add calls with each request.
     */
    private final String fragmentKey = String.valueOf(hashCode());

    private GuessPopup guessPopup;

    private boolean showGuide;

    private com.zaltatro.android.netmusic.bills.singer.SingerDialog singerDialog;

    private TextView likeHintText;
    /**
     * Set by MSG_TIME once the configured ad time has elapsed. It keeps adTextView hidden on later
     * page changes and is reported as svar2 "1" in the exit statistic.
     */
    private boolean adHidden;
    private MvRequestQueue subscriptions;
    private boolean isGuessResult;

    /**
     * Runs refreshTask on the BackgroundExecutor after a favourite click, because that task does
     * database and playlist work that must stay off the main thread.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshTask();
        }
    };

    @Override
    protected void onFragmentInit() {
        super.onFragmentInit();
        // Created once per fragment. Every Rx subscription below is added here, and onDestroyView
        // clears them so that late results do not touch destroyed views.
        subscriptions = MvRequestQueue.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bdh, container, false);
    }

    /**
     * The order here matters. The lyric loader and handler must exist before refreshPages posts
     * messages, arguments must be read before the title and views depend on songs and tabType, and
     * initViews must create the adapter and pager before refreshPages fills them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lyricLoader = new LyricLoader();
        handler = new ResultHandler(this);
        readArguments(getArguments());
        // The two global first-action flags are reset only for an in-app tab 0 result, so
        // traceAction can report the first action of this result again.
        if (!isFromDesk && tabType == 0) {
            EnvironmentHelper.setFirstResultActionTraced(false);
            EnvironmentHelper.setResultActionTraced(false);
        }
        registerReceiver();
        initTitle();
        initViews();
        refreshPages();
        initMoreDialog();
        EventBus.getDefault().post(new ResultPageEvent());
        loadSongItems();
    }

    /**
     * Builds resultItems from songs after the pages exist. It then marks the initially selected
     * page as shown, which is position 0 on first creation.
     */
    private void loadSongItems() {
        if (songs != null && songs.size() != 0) {
            for (int i = 0; i < songs.size(); i++) {
                KGSong song = songs.get(i);
                if (song != null) {
                    ResultItem item = new ResultItem();
                    item.setSong(song);
                    // The position is stored 1-based, as it appears in the reported list. For
                    // example, the song at index 0 is reported as position 1.
                    item.setPosition(i + 1);
                    resultItems.add(item);
                }
            }
            markSongShown();
        }
    }

    /**
     * Overwrites every argument-backed field from the bundle, so the bundle must be non-null.
     * Missing keys give the Bundle defaults of null, 0 or false, and isFromDesk defaults to false
     * explicitly. currentPosition is not reset here.
     */
    private void readArguments(Bundle bundle) {
        songs = bundle.getParcelableArrayList("key_song_list");
        resultType = bundle.getInt("key_audio_result_type");
        tabType = bundle.getInt("key_tab_type");
        elapsedTime = bundle.getLong("key_temp_offset");
        isBackStage = bundle.getBoolean("key_is_back_stage");
        identifySuccessTime = bundle.getDouble("key_identify_success_time");
        saveTimeStamp = bundle.getLong("key_save_time_stamp");
        isLastOneSlice = bundle.getBoolean("key_is_last_one_slile");
        isLastTwoSlice = bundle.getBoolean("key_is_last_two_slie");
        isGuessResult = bundle.getBoolean("key_is_guess_audio_result");
        fromSource = bundle.getString("from_source");
        originalSource = bundle.getString("key_original_source");
        isFromDesk = bundle.getBoolean("key_is_from_desk_identify", false);
        showGuide = ConfigManager.getInstance().getBoolean(ConfigKeys.AUDIO_IDENTIFY_SHOW_GUIDE);
    }

    /**
     * Reuses the same instance for a new result. Views, the more dialog and the pages are rebuilt
     * from the new arguments, but the title set by initTitle is left unchanged.
     */
    @Override
    public void onNewBundle(Bundle bundle) {
        super.onNewBundle(bundle);
        readArguments(bundle);
        initViews();
        initMoreDialog();
        refreshPages();
    }

    /**
     * Recreated on each rebuild. The guard on currentSong means handleMenuItem can assume a song
     * is selected.
     */
    private void initMoreDialog() {
        moreDialogListener = new ListMoreDialog.MenuAdapter(new ListMoreDialog.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(MenuItem item, View anchor) {
                // 歌曲信息尚未赋值时不处理
                if (currentSong == null) {
                    return;
                }
                handleMenuItem(item, anchor);
            }
        });
        moreDialog = new ListMoreDialog(getContext(), moreDialogListener);
    }

    /**
     * Lazily creates the comment helper and lets it attach its comment entry to the menu that
     * showMoreMenu has just built, using the song's hash.
     */
    private void sendComment(boolean hasCommentDialog, final String curKGgeMusicFileHash) {
        if (commentHelper == null) {
            commentHelper = new CommentShareHelper();
        }
        commentHelper.bindCommentMenu(hasCommentDialog, moreDialogListener, menu, curKGgeMusicFileHash);
    }

    /**
     * The title reflects the result count when there are songs, for example "(3个)" for three
     * songs. Otherwise it names the identify mode taken from tabType: 0, 2, or any other value.
     */
    private void initTitle() {
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setSearchButtonVisible(false);
        if (songs != null && songs.size() > 0) {
            getTitleDelegate().setBottomLineVisible(false);
            getTitleDelegate().setTransparentBackground();
            if (songs.size() > 1) {
                getTitleDelegate().setTitle("识曲结果(" + songs.size() + "个)");
            } else {
                getTitleDelegate().setTitle("识曲结果");
            }
        } else if (tabType == 0) {
            getTitleDelegate().setTitle("听歌识曲");
        } else if (tabType == 2) {
            getTitleDelegate().setTitle("连续识曲");
        } else {
            getTitleDelegate().setTitle("哼唱识别");
        }
    }

    /**
     * Looks up every view by id and configures the pager, the texts for the active mode and the
     * screen-based heights. It is called again on a new bundle or an update broadcast, so the
     * listeners and the adapter are replaced each time.
     */
    private void initViews() {
        rootView = $(R.id.jc3);
        if (songs != null && songs.size() > 0) {
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            rootView.setBackground(SkinManager2.getInstance().getDrawable(SkinColorType.MAIN));
        }
        resultContainer = $(R.id.c0c);
        backgroundView = $(R.id.j8r);
        contentView = $(R.id.j8s);
        bottomView = $(R.id.j8t);
        emptyView = $(R.id.euf);
        viewPager = (IdentifyResultViewPage) $(R.id.eu9);
        titleText = (TextView) $(R.id.euj);
        shadowView = $(R.id.g4o);
        tipText = (TextView) $(R.id.eui);
        subTipText = (TextView) $(R.id.euh);
        hintText = (TextView) $(R.id.g4n);
        noResultButton = (Button) $(R.id.g4p);
        downloadButton = (Button) $(R.id.euk);
        adTextView = (TextView) $(R.id.eue);
        likeHintText = (TextView) $(R.id.j8u);
        // A new adapter is created on every call. refreshPages then sets it on the pager, so pages
        // always reflect the latest songs list.
        pagerAdapter = new ResultPagerAdapter();
        viewPager.setPageTransformer(false, new ScalePageTransformer());
        // The negative margin of 27 dp pulls neighbouring pages under the current one. Together
        // with ScalePageTransformer, this produces the card-stack look.
        viewPager.setPageMargin(-DisplayUtils.dip2px(getContext(), 27));
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnPageChangedListener(this);
        if (songs != null && songs.size() > 0) {
            // Every page is kept alive, so the findViewWithTag lookups in onPageChanged and the
            // broadcast receiver find views for any position, not only neighbouring ones.
            viewPager.setOffscreenPageLimit(songs.size());
        }
        // The top margin clears a 45 dp title bar, plus the status bar height on SDK levels above
        // 19 where the content is drawn under it.
        final int height = DisplayUtils.dp2px(45);
        int statusBarHeight = DisplayUtils.getSdkInt() > 19 ? height + DisplayUtils
                .getStatusBarHeight(KGCommonApplication.getContext()) : height;
        ((RelativeLayout.LayoutParams) viewPager.getLayoutParams()).topMargin = statusBarHeight;

        shadowView.setOnClickListener(this);
        adTextView.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        noResultButton.setOnClickListener(this);
        // Modes 0 and 2 share the radio texts. titleText names the other mode in both branches.
        if (tabType == 0 || tabType == 2) {
            // 听歌识曲、连续识曲
            titleText.setText("哼唱识别");
            tipText.setText(com.zaltatro.common.R.string.audio_identify_radio_tip3);
            subTipText.setText(com.zaltatro.common.R.string.audio_identify_radio_tip2);
            hintText.setVisibility(View.GONE);
            updateButtonVisibility();
        } else {
            // 哼唱识别
            titleText.setText("听歌识曲");
            tipText.setText(com.zaltatro.common.R.string.audio_identify_human_tip3);
            subTipText.setText(com.zaltatro.common.R.string.audio_identify_human_tip2);
            if (ConfigManager.getInstance().getInt(ConfigKeys.AUDIO_IDENTIFY_HUMAN_HINT) == 1) {
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(com.zaltatro.common.R.string.audio_identify_radio_tip5);
            } else {
                hintText.setVisibility(View.GONE);
            }
            updateButtonVisibility();
        }
        // Content height is the screen height minus 72 dp, while the bottom and background views
        // span the whole screen.
        contentView.getLayoutParams().height = DisplayUtils.getScreenHeight(getContext()) - DisplayUtils
                .dp2px(72);
        bottomView.getLayoutParams().height = DisplayUtils.getScreenHeight(getContext());
        backgroundView.getLayoutParams().height = DisplayUtils.getScreenHeight(getContext());
    }

    /**
     * A desk-launched result hides every action and hint. Otherwise only the guess hint depends on
     * isGuessResult, and INVISIBLE keeps its layout space.
     */
    private void updateButtonVisibility() {
        if (isFromDesk) {
            likeHintText.setVisibility(View.GONE);
            adTextView.setVisibility(View.GONE);
            noResultButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
        } else if (isGuessResult) {
            likeHintText.setVisibility(View.VISIBLE);
        } else {
            likeHintText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows either the empty view or the pager. In the second case it binds the songs, selects the
     * current song, starts the lyric clock and arms the ad timer. It then refreshes the songs'
     * states.
     */
    private void refreshPages() {
        if (songs == null || songs.size() == 0) {
            // 无结果，显示空提示
            emptyView.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.GONE);
        } else {
            getTitleDelegate().setBackIcon(getResources().getDrawable(R.drawable.aly));
            emptyView.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
            pagerAdapter.setData(songs);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            // currentPosition is not reset here, so after a new bundle the previously selected
            // index is used, and the song is read through the adapter.
            currentSong = pagerAdapter.getItem(currentPosition);
            if (tabType == 0) {
                // In tab 0 the lyric clock resumes from when the result was saved, and each
                // flagged last slice adds 1000. For example, an offset of 5000, saved 2000 ms ago,
                // with both slices set gives 5000 + 2000 + 1000 + 1000 = 9000. Other modes start
                // from 0.
                long oneSlice = isLastOneSlice ? 1000 : 0;
                long twoSlice = isLastTwoSlice ? 1000 : 0;
                elapsedTime += System.currentTimeMillis() - saveTimeStamp
                        + oneSlice + twoSlice;
            } else {
                elapsedTime = 0;
            }
            LyricPlayerManager.getInstance().setCurrentIndex(currentPosition);
            refreshLyric();

            // The value is read as seconds. For example, 5 posts MSG_TIME after 5000 ms, and 0
            // leaves the ad visible.
            int time = ConfigManager.getInstance().getInt(ConfigKeys.AUDIO_IDENTIFY_AD_SECONDS);
            if (time != 0) {
                handler.sendEmptyMessageDelayed(MSG_TIME, time * 1000);
            }
        }
        // Runs for both branches, including an empty or null song list.
        loadSongStatus();
    }

    /**
     * Updates the song states on an IO thread, then redraws the pages on the main thread. Errors
     * are swallowed, so the pages keep their previous state.
     */
    private void loadSongStatus() {
        Subscription subscription = Observable
                .create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        SongStatHelper.updateSongStates(songs);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * A single receiver handles every action in the filter below. Each branch reads
     * currentPosition and currentSong at receive time, so a broadcast updates only the selected
     * page.
     */
    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("android.intent.action.cloudmusic.success".equals(action)) {

                } else if ("com.zaltatro.android.action.download_complete".equals(action) ||
                        "com.zaltatro.android.action.local_audio_change".equals(intent.getAction()) ||
                        "com.zaltatro.android.action.update_local_audio_list".equals(intent.getAction()) ||
                        "com.zaltatro.android.action.cache_complete".equals(intent.getAction()) ||
                        "com.zaltatro.android.clear_song_cache".equals(intent.getAction())) {
                    // 刷新下载按钮
                    if (pagerAdapter != null && pagerAdapter.getItemCount() > 0 && viewPager != null) {
                        // Download-state icons are tagged with the plain Integer position, not a
                        // string, so the lookup must use the int currentPosition.
                        ImageView download = (ImageView) viewPager.findViewWithTag(currentPosition);
                        loadAlbumArt(currentSong, download);
                    }
                } else if ("com.zaltatro.android.update_fav_btn_state".equals(action) || action.equals("com.zaltatro.android.cloud_music_delete_success")) {
                    //刷新我喜欢按钮
                    if (pagerAdapter != null && pagerAdapter.getItemCount() > 0 && viewPager != null) {
                        // The favourite icon and its clickable parent use the tags
                        // "favor"+position and "favor"+position+"parent". For example, page 2 uses
                        // "favor2" and "favor2parent".
                        ImageView favorIcon = (ImageView) viewPager.findViewWithTag("favor" + currentPosition);
                        View parentView = viewPager.findViewWithTag("favor" + currentPosition + "parent");
                        loadFavorState(currentSong, favorIcon, parentView);
                    }
                } else if ("com.zaltatro.android.action.vip_state_change".equals(intent.getAction())) {
                    // VIP状态变化后，继续完成之前保存的添加操作
                    SearchSession.Entry entry = SearchSession.getInstance().getEntry();
                    // The h70 click stores the songs under this fragment's TAG before adding them
                    // to a playlist. After a VIP change, that stored add is replayed once, and the
                    // entry is cleared so it is not repeated.
                    if (entry != null && entry.getTag().equals(TAG)) {
                        Initiator initiator = Initiator.create(getPageKey());
                        CloudFavHelper.getInstance().addToPlaylist(getContext(), initiator, entry.getMusics(), -1, new TaskCallback() {
                            @Override
                            public void onFinish() {

                            }
                        }, fragmentKey);
                        SearchSession.getInstance().clearEntry();
                    }
                } else if (intent.getAction().equals("ACTION_AUDIO_IDENTIFY_SHOW_PLAYER_FRAGMENT")) {
                    showPlayerFragment(true, false);
                } else if ("com.zaltatro.android.music_identify_update_result_fragment".equals(intent.getAction())) {
                    // Treats the broadcast extras like a new bundle and rebuilds the page in the
                    // same order as onNewBundle.
                    Bundle bundle = intent.getExtras();
                    readArguments(bundle);
                    initViews();
                    initMoreDialog();
                    refreshPages();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.cloudmusic.success");
        intentFilter.addAction("com.zaltatro.android.update_fav_btn_state");
        intentFilter.addAction("com.zaltatro.android.action.vip_state_change");
        intentFilter.addAction("com.zaltatro.android.cloud_music_delete_success");

        intentFilter.addAction("com.zaltatro.android.action.download_complete");
        intentFilter.addAction("com.zaltatro.android.action.local_audio_change");
        intentFilter.addAction("com.zaltatro.android.action.update_local_audio_list");
        intentFilter.addAction("com.zaltatro.android.action.cache_complete");
        intentFilter.addAction("com.zaltatro.android.clear_song_cache");

        intentFilter.addAction("ACTION_AUDIO_IDENTIFY_SHOW_PLAYER_FRAGMENT");
        intentFilter.addAction("com.zaltatro.android.music_identify_update_result_fragment");

        // This registration is undone in onDestroyView, and the receiver field is replaced on each
        // registration.
        BroadcastHelper.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPageResumed = true;
        // 沉浸式状态栏
        if (isFragmentResumed && isPageResumed) {
            if (songs != null && songs.size() > 0) {
                StatusBarUtil.setStatusBarStyle(getActivity().getWindow(), false);
            }
        }
        // On the first ever visit to an empty result, the lyric-search tip is shown. The setting
        // is written at once, so the popup appears at most once per install. The 500 ms delay lets
        // the button lay out, and the popup shows only if the button is still visible.
        if ((songs == null || songs.size() == 0) && !SettingsManager.getInstance().isLyricSearchTipShown()) {
            SettingsManager.getInstance().setLyricSearchTipShown(true);
            noResultButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (noResultButton.getVisibility() == View.VISIBLE) {
                        guessPopup = new GuessPopup(getContext(), "还记得歌词吗？输入一句搜索试试");
                        guessPopup.showAt(noResultButton);
                    }
                }
            }, 500);
        }
    }

    /**
     * Restores the skin's own status bar style as soon as either half of the resumed state is
     * lost.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPageResumed = false;
        StatusBarUtil.setStatusBarStyle(getActivity().getWindow(), SkinConfig.isStatusBarDark());
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        isFragmentResumed = true;
        // 沉浸式状态栏
        if (isFragmentResumed && isPageResumed) {
            if (songs != null && songs.size() > 0) {
                StatusBarUtil.setStatusBarStyle(getActivity().getWindow(), false);
            }
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        isFragmentResumed = false;
        StatusBarUtil.setStatusBarStyle(getActivity().getWindow(), SkinConfig.isStatusBarDark());
    }

    /**
     * The content description doubles as stored state. "取消收藏" on the parent marks the song as a
     * favourite, and the auv click reads it back to decide which way to toggle.
     */
    private void updateFavorIcon(boolean isFavor, ImageView favorIcon, View parentView) {
        if (isFavor) {
            if (KGLog.DEBUG) {
                KGLog.d(TAG, "收藏");
            }
            favorIcon.setImageResource(R.drawable.dmi);
            parentView.setContentDescription("取消收藏");
        } else {
            if (KGLog.DEBUG) {
                KGLog.d(TAG, "取消收藏");
            }
            favorIcon.setImageResource(R.drawable.dmk);
            parentView.setContentDescription("收藏");
        }
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Collection errors are swallowed, so a click is always handled even if data collection
     * throws.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }

    /**
     * Dispatches by view id for page buttons and empty-state buttons alike. Page buttons act on
     * currentSong, so they affect the selected page, not necessarily the page that was touched.
     */
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.k4:
                if (currentSong != null) {
                    currentSong.setFromType(10012);
                    String fullPath = StoragePaths.resolvePath("/kugou/down_c/default/");
                    final DownloadTraceModel traceModel = new DownloadTraceModel();
                    traceModel.setKind(TraceItemType.Kind.Single);
                    traceModel.setKindName("单曲");
                    traceModel.setEntrance("下载弹窗");
                    traceModel.setTotal(1);
                    traceModel.setSource(currentSong.getSongSource());
                    downloadMusicWithSelector(currentSong, fullPath,
                            traceModel);
                    traceModel.setResultCode(200606);
                    StatisticsManager.post(new KpiEvent(getActivity(), 4));
                    if (tabType == 0) {
                        BackgroundServiceUtil
                                .trace(new EasyTraceTask2(getActivity(),
                                        EasyTraceIds.AUDIO_IDENTIFY_RESULT_DOWNLOAD)
                                        .setFo(fromSource).setSvar2(originalSource)
                                        .setAbsSvar3("内页"));
                        traceAction("点击下载");
                    } else {
                        BackgroundServiceUtil
                                .trace(new EasyTraceTask2(getActivity(),
                                        EasyTraceIds.HUM_IDENTIFY_RESULT_DOWNLOAD));
                        traceActionOnce("点击下载");
                    }
                    markSongClicked();
                }
                break;
            case R.id.lm:
                showMoreMenu();
                break;
            case R.id.m1:
                // Play needs both a network connection and online mode. Each failure shows its own
                // message and ends the click without tracing.
                if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                    showToast(R.string.bx5);
                    return;
                }
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineDialog(getActivity());
                    return;
                }
                if (currentSong != null) {
                    // If the selected song is already the loaded one, playback resumes when paused
                    // and the player is shown, instead of restarting the song.
                    if (PlaybackServiceUtil
                            .comparePlaySongAndInputSong(currentSong)) {
                        if (!PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.play();
                        }
                        showPlayerFragment(true, false);
                    } else {
                        playSong(currentSong);
                    }
                    StatisticsManager.post(new KpiEvent(getActivity(), 3));
                    // The first play click in this fragment posts KPI 30 and every later one posts
                    // KPI 31.
                    menuClickCount++;
                    if (menuClickCount > 1) {
                        StatisticsManager.post(new KpiEvent(getActivity(), 31));
                    } else {
                        StatisticsManager.post(new KpiEvent(getActivity(), 30));
                    }
                    if (tabType == 0) {
                        BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(),
                                EasyTraceIds.AUDIO_IDENTIFY_RESULT_PLAY)
                                .setFo(fromSource).setSvar2(originalSource).setAbsSvar3("内页"));
                        traceAction("点击播放");
                    } else {
                        BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(),
                                EasyTraceIds.HUM_IDENTIFY_RESULT_PLAY));
                        traceActionOnce("点击播放");
                    }
                    markSongClicked();
                    SettingPrefs.getInstance().setAudioIdentifyShowPlayerFragment(true);
                    // Asking for playback stops the simulated lyric clock.
                    handler.removeMessages(MSG_LYRIC);
                }
                break;
            case R.id.mo:
                BackgroundServiceUtil
                        .trace(new EasyTraceTask2(getActivity(),
                                EasyTraceIds.AUDIO_IDENTIFY_LYRIC_SEARCH).setSvar1("识别有结果"));
                openSearch();
                break;
            case R.id.auv:
                if (!EnvironmentHelper.isLogin()) {
                    KGSystemUtil.startLoginFragment(getContext(), true, "收藏");
                    return;
                }
                if (currentSong != null) {
                    StatisticsManager.post(new KpiEvent(getActivity(), 5));
                    // The icon is flipped at once from its stored content description, and tracing
                    // follows the new state. The playlist change itself runs afterwards in
                    // refreshTask, which decides from the database whether to add or remove.
                    if (pagerAdapter != null && pagerAdapter.getItemCount() > 0 && viewPager != null) {
                        ImageView favorIcon = (ImageView) viewPager.findViewWithTag("favor" + currentPosition);
                        View favorView = viewPager.findViewWithTag("favor" + currentPosition + "parent");
                        boolean isFavor = "取消收藏".equals(favorView.getContentDescription());
                        updateFavorIcon(!isFavor, favorIcon, favorView);
                        if (!isFavor) {
                            if (tabType == 0) {
                                BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(),
                                        EasyTraceIds.AUDIO_IDENTIFY_RESULT_FAV).setFo(fromSource).setSvar1("收藏").setSvar2(originalSource).setAbsSvar3("内页"));
                                traceAction("点击我喜欢");
                            } else {
                                BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(),
                                        EasyTraceIds.HUM_IDENTIFY_RESULT_FAV).setSvar1("收藏"));
                                traceActionOnce("点击我喜欢");
                            }
                            markSongClicked();
                        } else {
                            if (tabType == 0) {
                                BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(),
                                        EasyTraceIds.AUDIO_IDENTIFY_RESULT_FAV).setFo(fromSource).setSvar1("取消收藏").setSvar2(originalSource).setAbsSvar3("内页"));
                            } else {
                                BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(),
                                        EasyTraceIds.HUM_IDENTIFY_RESULT_FAV).setSvar1("取消收藏"));
                            }
                        }
                    }
                    BackgroundExecutor.getInstance().execute(refreshRunnable);
                }
                break;
            // These three ids share one action. The active tab is posted back so the identify page
            // restarts it, and finish closes this result with hasNavigatedAway set.
            case R.id.jca:
            case R.id.euk:
            case R.id.eue:
                if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                    showToast(R.string.bx5);
                    return;
                }
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineDialog(getActivity());
                    return;
                }
                EventBus.getDefault().post(new IdentifyTabEvent(tabType));
                hasNavigatedAway = true;
                finish();
                break;
            case R.id.g4o:
                if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                    showToast(R.string.bx5);
                    return;
                }
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineDialog(getActivity());
                    return;
                }
                // Switches to the other mode. Tab 1 maps to 0, and any other tab, including 2,
                // maps to 1.
                int tab;
                if (tabType == 1) {
                    tab = 0;
                } else {
                    tab = 1;
                }
                EventBus.getDefault().post(new IdentifyTabEvent(tab));
                hasNavigatedAway = true;
                finish();
                break;
            // The tip popup is dismissed before leaving. The search is traced as a lyric search in
            // tab 1 and as a no-result search otherwise.
            case R.id.g4p:
                if (guessPopup != null && guessPopup.isShowing()) {
                    guessPopup.dismiss();
                }
                if (tabType == 1) {
                    StatisticsReporter.report(new EasyTraceTask2(getActivity(),
                            EasyTraceIds.AUDIO_IDENTIFY_LYRIC_SEARCH)
                            .setSvar1("识别无结果"));
                } else {
                    StatisticsReporter.report(new EasyTraceTask2(getActivity(),
                            EasyTraceEvents.AUDIO_IDENTIFY_NO_RESULT_SEARCH));
                }
                openSearch();
                break;
            case R.id.h6y:
                showSingerDialog(false);
                break;
            case R.id.h70:
                // The single-song list is saved in SearchSession before the add, so the VIP-change
                // broadcast can repeat the add if it was interrupted by a VIP requirement.
                List<KGSong> songList = new ArrayList<KGSong>();
                songList.add(currentSong);
                SearchSession.getInstance().setEntry(new SearchSession.Entry(TAG, KGMusic.fromSongList(songList)));
                Initiator initiator = Initiator.create(getPageKey());
                KGSystemUtil.addToPlayList(getContext(), initiator,
                        currentSong, -1, fragmentKey, getSourcePath());
                if (tabType == 0) {
                    BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(),
                            EasyTraceIds.AUDIO_IDENTIFY_RESULT_ADD)
                            .setFo(fromSource).setSvar2(originalSource).setAbsSvar3("内页"));
                    traceAction("点击添加");
                } else {
                    BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(),
                            EasyTraceIds.HUM_IDENTIFY_RESULT_ADD));
                    traceActionOnce("点击添加");
                }
                markSongClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Marks the item at currentPosition as clicked. The bounds check returns early when the index
     * is past the list, for example on the extra last page of tab 1.
     */
    private void markSongClicked() {
        if (currentPosition >= resultItems.size()) {
            return;
        }
        ResultItem item = resultItems.get(currentPosition);
        if (item != null && item.getSong() != null) {
            item.setClicked(true);
        }
    }

    /**
     * Marks the item at currentPosition as shown, with the same bounds check as markSongClicked.
     * It is called on creation and on every page change.
     */
    private void markSongShown() {
        if (currentPosition >= resultItems.size()) {
            return;
        }
        ResultItem item = resultItems.get(currentPosition);
        if (item != null && item.getSong() != null) {
            item.setShown(true);
        }
    }

    private void playSong(KGSong song) {
        IdentifyPlayHelper.play(song, getPageKey(), getContext());
    }

    /**
     * Each menu click is traced before the network checks, so a click made while offline is still
     * recorded.
     */
    private void handleMenuItem(MenuItem item, View anchor) {
        traceMenuItem(item.getItemId());
        if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
            showToast(R.string.bx5);
            return;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineDialog(getActivity());
            return;
        }
        switch (item.getItemId()) {
            case R.id.cy2:
                CommentShareHelper.openComment(this, currentSong.getHashValue(),
                        currentSong.getDisplayName(), 3, currentSong.getAlbumAudioId(),
                        "播放展开栏", currentSong);
                break;
            case R.id.cy1:
                openAlbum();
                break;
            case com.zaltatro.common.R.id.pop_rightmenu_singer:
                showSingerDialog(true);
                break;
            case R.id.cyo:
                if (currentSong != null) {
                    StatisticsManager.post(new KpiEvent(getActivity(), 7));
                    // The share payload carries the mode and the identify time. Singer and title
                    // come from splitting the display name, with index 0 as the singer and index 1
                    // as the title.
                    ShareSong share = ShareSong.fromSong(currentSong);
                    share.identifyType = tabType;
                    share.identifyTime = identifySuccessTime;
                    String[] songName = IpcTextUtil.splitDisplayName(currentSong.getDisplayName());
                    share.songName = songName[1];// 歌曲名
                    share.singerName = songName[0];// 歌手
                    share.shareSource = "8";
                    share.shareType = "1";
                    Initiator initiator = Initiator.create(getPageKey());
                    ShareUtils.shareSong(getActivity(), initiator, share);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps each menu id to a trace label. Tab 0 adds source fields to the audio event, while every
     * other tab sends the humming event with the label only.
     */
    private void traceMenuItem(int itemId) {
        switch (itemId) {
            case R.id.cy2:
                if (tabType == 0) {
                    BackgroundServiceUtil
                            .trace(new EasyTraceTask2(getActivity(),
                                    EasyTraceEvents.AUDIO_IDENTIFY_MORE_ITEM)
                                    .setSvar1("评论").setFo(fromSource).setSvar2(originalSource)
                                    .setAbsSvar3("内页"));
                } else {
                    BackgroundServiceUtil
                            .trace(new EasyTraceTask2(getActivity(),
                                    EasyTraceEvents.HUM_IDENTIFY_MORE_ITEM)
                                    .setSvar1("评论"));
                }
                break;
            case R.id.cy1:
                if (tabType == 0) {
                    BackgroundServiceUtil
                            .trace(new EasyTraceTask2(getActivity(),
                                    EasyTraceEvents.AUDIO_IDENTIFY_MORE_ITEM)
                                    .setSvar1("查看专辑").setFo(fromSource).setSvar2(originalSource)
                                    .setAbsSvar3("内页"));
                } else {
                    BackgroundServiceUtil
                            .trace(new EasyTraceTask2(getActivity(),
                                    EasyTraceEvents.HUM_IDENTIFY_MORE_ITEM)
                                    .setSvar1("查看专辑"));
                }

                break;
            case com.zaltatro.common.R.id.pop_rightmenu_singer:
                if (tabType == 0) {
                    BackgroundServiceUtil
                            .trace(new EasyTraceTask2(getActivity(),
                                    EasyTraceEvents.AUDIO_IDENTIFY_MORE_ITEM)
                                    .setSvar1("查看歌手").setFo(fromSource).setSvar2(originalSource)
                                    .setAbsSvar3("内页"));
                } else {
                    BackgroundServiceUtil
                            .trace(new EasyTraceTask2(getActivity(),
                                    EasyTraceEvents.HUM_IDENTIFY_MORE_ITEM)
                                    .setSvar1("查看歌手"));
                }
                break;
            case R.id.cyo:
                if (tabType == 0) {
                    BackgroundServiceUtil
                            .trace(new EasyTraceTask2(getActivity(),
                                    EasyTraceEvents.AUDIO_IDENTIFY_MORE_ITEM)
                                    .setSvar1("分享").setFo(fromSource).setSvar2(originalSource)
                                    .setAbsSvar3("内页"));
                } else {
                    BackgroundServiceUtil
                            .trace(new EasyTraceTask2(getActivity(),
                                    EasyTraceEvents.HUM_IDENTIFY_MORE_ITEM)
                                    .setSvar1("分享"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh menu on each open, so the album entry and comment binding match the current
     * song. Fee state and info are then set from the song before the dialog is shown.
     */
    private void showMoreMenu() {
        // 歌曲信息尚未赋值时不处理
        if (currentSong == null) {
            return;
        }
        if (tabType == 0) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(),
                    EasyTraceEvents.AUDIO_IDENTIFY_MORE).setFo(fromSource).setSvar2(originalSource).setAbsSvar3("内页"));
            traceAction("点击更多");
        } else {
            BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(),
                    EasyTraceEvents.HUM_IDENTIFY_MORE));
            traceActionOnce("点击更多");
        }
        markSongClicked();
        menu = buildMenu(getContext());
        sendComment(false, currentSong.getHashValue());
        moreDialogListener.setMenu(menu);
        moreDialog.setSongTitle(currentSong.getSongName());
        MusicFeeInfo playbackMusicFeeType = MusicFeeConverter
                .toMusicFeeInfo(currentSong);
        moreDialog.setFeeState(playbackMusicFeeType, currentSong.getFeeType(), currentSong.getSongName());
        moreDialog.setFeeInfo(playbackMusicFeeType);
        moreDialog.show();
    }

    /**
     * currentSong must be non-null here because its album name is read. The items appear in the
     * order 1 to 4: comment, singer, album, share.
     */
    public Menu buildMenu(Context context) {
        Menu menu = VolumeUtils.createMenu(context);
        menu.add(0, R.id.cy2, 1, R.string.qf).setIcon(R.drawable.enq);
        menu.add(0, com.zaltatro.common.R.id.pop_rightmenu_singer, 2, com.zaltatro.common.R.string.pop_rightmenu_singer)
                .setIcon(com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_singer);
        // With an album name the entry reads, for example, "查看专辑《X》". Without one, a fallback
        // string is shown, and openAlbum then reports that the album was not found.
        if (!TextUtils.isEmpty(currentSong.getAlbumName())) {
            menu.add(0, R.id.cy1, 3, "查看专辑《" + currentSong.getAlbumName() + "》")
                    .setIcon(com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_album);
        } else {
            menu.add(0, R.id.cy1, 3, com.zaltatro.common.R.string.pop_rightmenu_none_album)
                    .setIcon(com.zaltatro.common.R.drawable.svg_kg_common_ic_menu_album);
        }
        menu.add(0, R.id.cyo, 4, R.string.c55).setIcon(R.drawable.de);

        return menu;
    }

    private void openSearch() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLyric", true);
        startFragment(SearchMainFragment.class, bundle);
    }

    /**
     * Any earlier dialog is released before a new one replaces it. fromMenu is carried through to
     * navigateToSinger, so singer picks made from the menu are not traced.
     */
    private void showSingerDialog(final boolean fromMenu) {
        if (singerDialog != null) {
            singerDialog.release();
        }
        singerDialog = new SingerDialog();
        singerDialog.setOnSingerSelectedListener(new SingerDialog.OnSingerSelectedListener() {
            @Override
            public void onSingerSelected(SingerInfo singer) {
                navigateToSinger(fromMenu, singer);
            }
        });
        singerDialog.show((AbsFrameworkActivity) getActivity(),
                currentSong);
    }

    /**
     * A song whose split singer is "未知歌手" shows a toast instead. When no singer was picked in the
     * dialog, only the first of several names is searched.
     */
    private void navigateToSinger(boolean ignoreTrace, SingerInfo singer) {
        String singerNames = IpcTextUtil
                .splitDisplayName(currentSong.getDisplayName())[0];
        if ("未知歌手".equals(singerNames)) {
            showToastText("未找到该歌手");
            return;
        }
        Bundle bundle = new Bundle();
        if (singer != null) {
            bundle.putString("singer_search", singer.name);
            bundle.putInt("singer_id_search", singer.id);
        } else {
            bundle.putString("singer_search", extractFirstSinger(singerNames));
        }
        startFragment(SingerDetailFragment.class, bundle);

        if (ignoreTrace) {// 更多栏目不需要统计
            return;
        }

        // Unlike most actions, here modes 0 and 2 both use the audio event, and only the remaining
        // mode uses the humming event.
        if (tabType == 0 || tabType == 2) {
            BackgroundServiceUtil.trace(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(
                    getActivity(), EasyTraceIds.AUDIO_IDENTIFY_RESULT_SINGER)
                    .setFo(fromSource).setSvar2(originalSource).setAbsSvar3("内页"));
            traceAction("点击歌手");
        } else {
            BackgroundServiceUtil.trace(new com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2(
                    getActivity(), EasyTraceIds.HUM_IDENTIFY_RESULT_SINGER));
            traceActionOnce("点击歌手");
        }
        markSongClicked();
    }

    private void openAlbum() {
        if (!TextUtils.isEmpty(currentSong.getAlbumName())) {
            Bundle bundle = new Bundle();
            bundle.putInt("albumid", (int) currentSong
                    .getAlbumId());
            bundle.putString(
                    "singer",
                    currentSong
                            .getSingerName());
            // 专辑名称
            bundle.putString("mTitle", currentSong.getAlbumName());
            bundle.putString("mTitleClass", currentSong
                    .getAlbumName());
            startFragment(AlbumDetailFragment.class, bundle);
        } else {
            showToastText("未找到该专辑");
        }
    }

    /**
     * Splits on "、" and keeps the first name. For example, "A、B" becomes "A", while a name without
     * that separator is returned unchanged.
     */
    private String extractFirstSinger(String singerName) {
        if (!TextUtils.isEmpty(singerName) && singerName.contains("、")) {
            String[] singerNames = singerName.split("、");
            if (singerNames != null && singerNames.length > 0) {
                return singerNames[0];
            }
        }
        return singerName;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        try {
            DataCollector.getInstance().collectPage(this);
        } catch (Throwable e) {
        }
        onPageChanged(position);
    }

    /**
     * On the extra last page of tab 1 only the hints are hidden, and currentPosition and
     * currentSong keep the previous song. Any other page becomes current, and its lyric, avatar
     * and download state are loaded.
     */
    @Override
    public void onPageChanged(int position) {
        if (tabType == 1 && position == pagerAdapter.getItemCount() - 1) {
            likeHintText.setVisibility(View.INVISIBLE);
            adTextView.setVisibility(View.GONE);
        } else {
            if (isGuessResult) {
                likeHintText.setVisibility(View.VISIBLE);
            } else {
                likeHintText.setVisibility(View.INVISIBLE);
            }
            if (adHidden) {
                adTextView.setVisibility(View.GONE);
            } else {
                adTextView.setVisibility(View.VISIBLE);
            }
            currentPosition = position;
            currentSong = pagerAdapter.getItem(position);
            markSongShown();
            KGLog.d("identify-result", "onPageSelected position = " + position);
            LyricPlayerManager.getInstance().setCurrentIndex(position);
            refreshLyric();
            // Pages beyond 0 get their lyric and avatar only when selected, because the adapter
            // loads them only for position 0.
            if (position < pagerAdapter.getItemCount()) {
                KGLog.d("identify-result", "onPageSelected loadLyricAndAvatar position = " + position);
                ImageView avatar = (ImageView) viewPager.findViewWithTag("album" + position);
                MultipleLineLyricView lyric = (MultipleLineLyricView) viewPager
                        .findViewWithTag("lyric" + position);
                loadLyricAndAvatar(position, pagerAdapter.getItem(position), avatar, lyric);
                ImageView download = (ImageView) viewPager.findViewWithTag(currentPosition);
                loadAlbumArt(currentSong, download);
            }
        }
    }

    /**
     * Two global once-only traces share this method. The first-page action is reported only for a
     * result at position 0, and the first action for any position. The first call that traces
     * either one also fixes traceSong and traceIndex for the exit report.
     */
    private void traceAction(String svar2) {
        String svar1 = "1";
        // The flags live in EnvironmentHelper and survive this fragment. They are reset only in
        // onViewCreated for an in-app tab 0 result.
        if (!EnvironmentHelper.isFirstResultActionTraced() && currentPosition == 0) {
            EnvironmentHelper.setFirstResultActionTraced(true);
            BackgroundServiceUtil
                    .trace(new EasyTraceTask2(getActivity(),
                            EasyTraceIds.AUDIO_IDENTIFY_FIRST_PAGE_ACTION)
                            .setFo(fromSource).setSvar1(originalSource)
                            .setSvar2(svar2)
                            .setIvarr2("内页")
                            .setIvar1(getIdentifyType())
                            .setAbsSvar3(isGuessResult ? "1" : "0"));
            if (traceIndex == -1) {
                traceSong = currentSong;
                traceIndex = currentPosition;
            }
        }
        // absSvar3 is "1" for a guess result and "0" otherwise, the same values as the first-page
        // trace.
        if (!EnvironmentHelper.isResultActionTraced()) {
            EnvironmentHelper.setResultActionTraced(true);
            BackgroundServiceUtil
                    .trace(new EasyTraceTask2(getActivity(),
                            EasyTraceIds.AUDIO_IDENTIFY_FIRST_ACTION).setFo(fromSource).setSvar1(originalSource).setSvar2(svar2).setIvarr2("内页")
                            .setIvar1(getIdentifyType())
                            .setAbsSvar3(!isGuessResult ? "0" : svar1));
            if (traceIndex == -1) {
                traceSong = currentSong;
                traceIndex = currentPosition;
            }
        }
    }

    /**
     * Counterpart of traceAction for the non-tab-0 modes, using instance flags instead of global
     * ones. Its first branch again needs position 0, and the first trace made fixes traceSong and
     * traceIndex.
     */
    private void traceActionOnce(String svar2) {
        if (!singerTraced && currentPosition == 0) {
            singerTraced = true;
            BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(),
                    EasyTraceIds.HUM_IDENTIFY_FIRST_PAGE_ACTION).setSvar2(svar2));
            if (traceIndex == -1) {
                traceSong = currentSong;
                traceIndex = currentPosition;
            }
        }
        if (!favorTraced) {
            favorTraced = true;
            BackgroundServiceUtil.trace(new EasyTraceTask2(getActivity(),
                    EasyTraceIds.HUM_IDENTIFY_FIRST_ACTION).setSvar2(svar2));
            if (traceIndex == -1) {
                traceSong = currentSong;
                traceIndex = currentPosition;
            }
        }
    }

    private String getIdentifyType() {
        return isBackStage ? "后台识别" : "非后台识别";
    }

    /**
     * Removing before sending keeps a single MSG_LYRIC chain. Without the removal, each page
     * change would start another ticking loop and the clock would advance several times per
     * interval.
     */
    public void refreshLyric() {
        handler.removeMessages(MSG_LYRIC);
        handler.sendEmptyMessage(MSG_LYRIC);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        View view = viewPager.findViewWithTag("root" + currentPosition);
        if (view == null) {
        }
    }

    /**
     * Restores the skin status bar and stops identification. Lyric work, handler messages, the
     * receiver and Rx subscriptions are released before the statistics are read and reported.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 沉浸式状态栏
        StatusBarUtil.setStatusBarStyle(getActivity().getWindow(), SkinConfig.isStatusBarDark());
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.music_identify_stop_identify"));
        LyricPlayerManager.getInstance().release();
        lyricLoader.cancel();
        handler.removeMessages(MSG_LYRIC);
        handler.removeMessages(MSG_TIME);
        BroadcastHelper.unregisterReceiver(receiver);
        subscriptions.clear();
        reportResultStat();
        reportIdentifyResults();
        if (guessPopup != null) {
            guessPopup.dismiss();
        }
        // The finish event is posted only when the user did not jump to another tab and
        // shouldShowPrompt allows it.
        if (!hasNavigatedAway && shouldShowPrompt()) {
            EventBus.getDefault().post(new IdentifyFinishEvent());
        }
        if (singerDialog != null) {
            singerDialog.release();
        }
    }

    /**
     * This is true when no prompt has been recorded, or when a positive interval in days has
     * passed. For example, with 7 days, 604800 seconds must have elapsed. The default of -1 allows
     * only the first case, because && binds tighter than ||.
     */
    private boolean shouldShowPrompt() {
        long lastShowTime = SettingsManager.getInstance().getLastPromptTime();
        long currentTime = System.currentTimeMillis();
        int interval = ConfigManager.getInstance().getIntOrDefault(ConfigKeys.AUDIO_IDENTIFY_PROMPT_INTERVAL_DAYS, -1);
        if (lastShowTime == 0 || interval > 0 &&
                (currentTime - lastShowTime) / 1000 >= interval * 86400L) {
            return true;
        }
        return false;
    }

    private void reportIdentifyResults() {
        if (resultItems == null || resultItems.size() == 0) {
            return;
        }
        // Builds entries of the form mixId:position:shown:clicked separated by commas. For
        // example, "11:1:1:0,22:2:0:0" means the first song was seen but not clicked and the
        // second was never shown.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < resultItems.size(); i++) {
            ResultItem item = resultItems.get(i);
            if (item != null && item.getSong() != null) {
                buffer.append(item.getSong().getMixId());
                buffer.append(":");
                buffer.append(item.getPosition());
                buffer.append(":");
                buffer.append(item.isShown() ? "1" : "0");
                buffer.append(":");
                buffer.append(item.isClicked() ? "1" : "0");
                if (i != resultItems.size() - 1) {
                    buffer.append(",");
                }
            }
        }
        if (tabType == 0) {
            StatisticsReporter.report(new EasyTraceTask2(getContext(),
                    EasyTraceEvents.AUDIO_IDENTIFY_RESULT_LIST).setAbsSvar3(buffer.toString()));
        } else {
            StatisticsReporter.report(new EasyTraceTask2(getContext(),
                    EasyTraceEvents.HUM_IDENTIFY_RESULT_LIST).setAbsSvar3(buffer.toString()));
        }
    }

    /**
     * A null adTextView means the views were never created, and no exit statistic is sent.
     * Otherwise, svar1 tells whether any action was traced, and svar2 tells whether the ad had
     * been hidden.
     */
    private void reportResultStat() {
        if (adTextView == null) {
            return;
        }
        if (tabType == 0) {
            if (traceIndex == -1 || traceSong == null) {
                StatisticsReporter.report(new EasyTraceTask3(getContext(), EasyTraceIds.AUDIO_IDENTIFY_RESULT_EXIT)
                        .setSvar1("0")
                        .setSvar2(!adHidden ? "0" : "1"));
            } else {
                StatisticsReporter.report(new EasyTraceTask3(getContext(),
                        EasyTraceIds.AUDIO_IDENTIFY_RESULT_EXIT)
                        .setMixSongId(String.valueOf(traceSong.getMixId()))
                        .setSvar1("1").setSvar2(!adHidden ? "0" : "1")
                        .setIvar1(String.valueOf(traceIndex + 1))
                        .setSh(traceSong.getHashValue())
                        .setSt(String.valueOf(traceSong.getDuration()))
                        .setSn(traceSong.getDisplayName()));
            }
        } else {
            if (traceIndex == -1 || traceSong == null) {
                StatisticsReporter.report(new EasyTraceTask3(getContext(),
                        EasyTraceEvents.HUM_IDENTIFY_RESULT_EXIT).setSvar1("0")
                        .setSvar2(!adHidden ? "0" : "1"));
            } else {
                StatisticsReporter.report(new EasyTraceTask3(getContext(),
                        EasyTraceEvents.HUM_IDENTIFY_RESULT_EXIT)
                        .setMixSongId(String.valueOf(traceSong.getMixId()))
                        .setSvar1("1").setSvar2(!adHidden ? "0" : "1")
                        .setIvar1(String.valueOf(traceIndex + 1))
                        .setSh(traceSong.getHashValue())
                        .setSt(String.valueOf(traceSong.getDuration()))
                        .setSn(traceSong.getDisplayName()));
            }
        }
    }

    /**
     * Skips missing views or song. The database check runs on an IO thread, and the icon and
     * content description are updated on the main thread.
     */
    private void loadFavorState(final KGSong song,
                                final ImageView favorIcon,
                                final View parentView) {
        if (song == null || favorIcon == null || parentView == null) {
            return;
        }
        Subscription subscription = Observable.just((Object) null)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        return isInFavorites(song.getMixId(), song.getHashValue());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isFavor) {
                        updateFavorIcon(isFavor, favorIcon, parentView);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Computes the fee and local-file states on an IO thread, then sets the icon on the main
     * thread. A null or wrong-sized state array leaves the icon as it was.
     */
    private void loadAlbumArt(final KGSong song, final ImageView downloadImage) {
        if (song == null || downloadImage == null) {
            return;
        }
        Subscription subscription = Observable.just((Object) null)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, boolean[]>() {
                    @Override
                    public boolean[] call(Object o) {
                        return checkSongStates(song);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<boolean[]>() {
                    @Override
                    public void call(boolean[] states) {
                        if (states == null || states.length != 3) {
                            return;
                        }
                        updateDownloadIcon(states[0], states[1], states[2], downloadImage);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Returns {hasLocal, paid or cloud, supported}, or null for a null song. It runs on the IO
     * thread used by loadAlbumArt.
     */
    private boolean[] checkSongStates(KGSong song) {
        if (song == null) {
            return null;
        }
        String hash = song.getHashValue();
        long mixId = song.getMixId();
        // A song without charge info first gets a fee query, before isPaid and isSupported read
        // its fee entity.
        if (TextUtils.isEmpty(song.getChargeInfo())) {
            FeeManager.getInstance().newTask(song)
                    .execute(false, new FeeManager.QueryOption(false));
        }
        boolean isPayed = com.zaltatro.framework.musicfees.MusicFeeUtils.isPaid(MusicFeeConverter.toFeeEntity(song));
        // Support is evaluated only for unpaid songs, so a paid song always reports false here.
        boolean isSupport = !isPayed && com.zaltatro.framework.musicfees.MusicFeeUtils.isSupported(MusicFeeConverter.toFeeEntity(song));
        boolean hasLocal = false;
        List<KGFile> localFiles = FileManagerHelper.queryFiles(mixId, hash, FileHolderType.FILE_HOLDER_TYPE_LOCAL.getValue());
        // The first local file that exists counts, provided encrypted playback is allowed or the
        // file is not encrypted. An empty query result leaves hasLocal false.
        for (KGFile localFile : localFiles) {
            if (FileHelper.isLocalFileValid(localFile.getFilePath()) && (MusicFeeSettings.isEncryptedPlayAllowed() ||
                    !ScanHelper.isEncryptedFile(localFile.getFilePath()))) {
                hasLocal = true;
                break;
            }
        }
        // The cloud check is made on the wrapper of the currently playing item, as returned by
        // PlaybackServiceUtil.
        boolean hasCloud = MusicCloudManager.getInstance().isCloudMusic(PlaybackServiceUtil.getCurKGMusicWrapper(), true);
        return new boolean[]{hasLocal, isPayed || hasCloud, isSupport};
    }

    /**
     * A local copy takes priority, then the unpaid cases split on support, and paid items get the
     * last icon. For example, hasLocal false, isPayed false and isSupport true sets dmg.
     */
    private void updateDownloadIcon(boolean hasLocal, boolean isPayed, boolean isSupport, ImageView downloadImage) {
        if (hasLocal) {
            downloadImage.setImageResource(R.drawable.dmh);
        } else if (!isPayed) {
            if (isSupport) {
                downloadImage.setImageResource(R.drawable.dmg);
            } else {
                downloadImage.setImageResource(R.drawable.dmf);
            }
        } else {
            downloadImage.setImageResource(R.drawable.dme);
        }
    }

    /**
     * Returns early if the page views are not found, for example before the page is instantiated.
     * The avatar is refreshed on every call, but the lyric is requested only until avatarLoadState
     * records it for the position.
     */
    private void loadLyricAndAvatar(final int position, final KGSong song,
                                    final ImageView imageView, final MultipleLineLyricView view) {
        if (imageView == null || view == null) {
            return;
        }
        refreshTaskRunner(position, song, imageView);
        if (avatarLoadState.get(position) != null &&
                avatarLoadState.get(position) == 1) {
            return;
        }
        if (position == 0) {
            LyricStat.start();
        }
        view.setDefaultMsg("正在获取歌词...");
        // The loader's callbacks update only the view of this position. Statistics are reported
        // only for position 0.
        lyricLoader.loadLyric(song.getSingerName(), song.getSongName(), null, null, 0, 0, song, true, new LyricLoader.Callback() {
            @Override
            public void onLoaded(LyricResult result, LyricInfo info) {
                LyricManager lyricManager = LyricManager.newInstance();
                // Each position gets its own LyricManager, registered with LyricPlayerManager. The
                // setCurrentIndex and syncTime calls from the lyric clock then drive only the
                // selected page.
                LyricPlayerManager.getInstance().putLyricManager(position, lyricManager);
                LyricPlayerManager.getInstance().putLyricInfo(position, info);
                lyricManager.bindView(view);
                lyricManager.setLyricData(result.lyricData);
                // A freshly loaded lyric is first aligned to the playback service position. After
                // that, the simulated clock takes over through MSG_LYRIC.
                long pos = PlaybackServiceUtil.getCurrentPosition();
                KGLog.d("identify-result", "Lyric onLoaded time = " + pos);
                lyricManager.syncTime(pos);
                lyricManager.refresh();
                avatarLoadState.put(position, 1);
            }

            @Override
            public void onFailed(Exception e, LyricError error) {
                if (position == 0) {
                    LyricStat.report(false, error,
                            tabType == 0 ? "0" : "1", song.getHashValue());
                }
                if (view != null) {
                    view.resetLyric();
                    view.setDefaultMsg("暂无歌词");
                }
            }

            @Override
            public void onLoadSuccess(LyricResult result, LyricInfo info) {
                if (position == 0) {
                    LyricStat.report(true, null,
                            tabType == 0 ? "0" : "1", song.getHashValue());
                }
            }

            @Override
            public void onEmpty(LyricError error) {
                if (view != null) {
                    view.resetLyric();
                    view.setDefaultMsg("暂无歌词");
                }
            }
        });
    }

    /**
     * Moves avatar loading off the main thread, because loadAvatarImage performs database writes
     * and synchronous downloads.
     */
    private void refreshTaskRunner(final int position, final KGSong song,
                                   final ImageView avatarView) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (position == 0) {
                    AvatarStat.start();
                }
                KGLog.d("identify-result", "downloadAvatar");
                loadAvatarImage(song, avatarView, position);
            }
        });
    }

    /**
     * Runs on an IO thread. A song missing from the local music table counts as not a favourite.
     */
    private boolean isInFavorites(long mixId, String hash) {
        // 先从本地数据库查询此歌曲是否为用户喜爱
        KGMusic music = KGMusicDao.getMusic(mixId, hash);
        if (music == null) {
            return false;
        } else {
            music.setSourceType(2730);
            music.setMusicFlag(3);
            // The favourites playlist is looked up by name with type 2. When the user id is 0 or
            // that lookup fails, it falls back to the playlist with id 1, and false is returned if
            // neither exists.
            Playlist fav = KGPlayListDao.getPlaylistByName("我喜欢", 2);
            if (EnvironmentHelper.getUserId() == 0 || fav == null) {
                fav = KGPlayListDao.getPlaylistById(1);
            }
            if (fav == null) {
                return false;
            }
            return PlaylistDao.countSongInPlaylist(fav.getId(), mixId, hash) > 0 ? true : false;
        }
    }

    /**
     * Runs on a background thread. It uses the album cover if available, otherwise the singer's
     * picture, and clears the blurred background when neither yields a usable file.
     */
    private void loadAvatarImage(final KGSong source, final ImageView imageView, final int position) {
        String hash = source.getHashValue();
        KGMusic localMusic = KGMusicDao.getMusic(source.getMixId(), hash);
        // The song is inserted into the local music table when absent, so later favourite checks
        // and playlist operations find a row for it.
        if (localMusic == null) {
            KGMusicDao.insertMusic(source.toKGMusic());
        }

        // The first element of the pair is the cover path, possibly empty. The second is the
        // network query result, which is null when a local cover already existed or the query
        // threw.
        Pair<String, AvatarQueryResult> pair = queryAvatarPair(source, position);
        String avatarPath = pair.first;
        if (TextUtils.isEmpty(avatarPath)) {
            avatarPath = resolveAvatarUrl(source, position, pair.second);
        }

        boolean hasLocalFile = false;
        if (!TextUtils.isEmpty(avatarPath)) {
            hasLocalFile = applyAvatarFile(avatarPath, imageView, position, source);
        }

        // Without the reset, the previous song's blurred cover would stay behind this page.
        if (!hasLocalFile) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    backgroundView.setBackground(null);
                }
            });
        }
    }

    /**
     * Checks for a cached cover of the song's own album first. Only when none exists does it query
     * the network, take the first album and first singer, download the cover synchronously if
     * needed, and re-read the path. Exceptions are logged and the path found so far is returned.
     */
    private Pair<String, AvatarQueryResult> queryAvatarPair(KGSong source, int position) {
        String localFile = AvatarPathHelper.getLocalPath(source.getAlbumId(), source.getAlbumName());
        AvatarQueryResult queryResult = null;
        try {
            if (TextUtils.isEmpty(localFile)) {
                AvatarQueryClient queryClient = new AvatarQueryClient();
                queryResult = queryClient.query(source.getHashValue(), source.getDisplayName(),
                        source.getMixId());
                List<AvatarItem> avatarItemList = queryResult.albums;
                List<AvatarSingerInfo> singerInfos = queryResult.singers;

                boolean hasAvatarItems = (avatarItemList != null && avatarItemList.size() > 0);
                boolean hasSingerInfos = (singerInfos != null && singerInfos.size() > 0);
                // Both lists must be non-empty, because the save parameters combine the first
                // singer with the first album.
                if (hasAvatarItems && hasSingerInfos) {
                    AvatarItem item = avatarItemList.get(0);
                    AvatarSingerInfo info = singerInfos.get(0);
                    localFile = AvatarPathHelper.getLocalPath(item.getAlbumId(), item.getAlbumName());
                    if (TextUtils.isEmpty(localFile)) {
                        final AvatarSaveParams params = new AvatarSaveParams(info.id, info.getSingerName(), item.getCoverUrl(), "");
                        params.setAlbumId(item.getAlbumId());
                        params.setAlbumName(item.getAlbumName());
                        params.setCacheKey(AvatarKeyHelper.buildKey(params.getAlbumId()));
                        // run() executes on the calling background thread, so the path can be
                        // re-read right after it.
                        AvatarSyncTask task = new AvatarSyncTask(params, null);
                        task.run();
                    }
                    localFile = AvatarPathHelper.getLocalPath(item.getAlbumId(), item.getAlbumName());
                }
            }
        } catch (Exception e) {
            KGLog.printException(e);
        }
        return new Pair<>(localFile, queryResult);
    }

    /**
     * Decodes the file, scales it to a width by width square for the page image, and builds a
     * small blurred copy for the page background. Decode and scale failures on page 0 are reported
     * with codes 4 and 5 and return false.
     */
    private boolean applyAvatarFile(String file, ImageView imageView, int position, KGSong source) {
        boolean hasLocalFile;
        if (FileHelper.isFileExist(file)) {
            sourceBitmap = BitmapFactory.decodeFile(file);
            if (sourceBitmap == null) {
                // 图片解析失败
                if (position == 0) {
                    AvatarStat.report(false, null, String.valueOf(tabType), source.getHashValue(), 4);
                }
                return false;
            }

            int width = sourceBitmap.getWidth();
            // The result is square whatever the source's height. For example, an 800 by 600 image
            // becomes 800 by 800.
            blurredBitmap = BitmapUtils.scaleBitmap(sourceBitmap, width, width);
            if (blurredBitmap == null) {
                // 图片处理失败
                if (position == 0) {
                    AvatarStat.report(false, null, String.valueOf(tabType), source.getHashValue(), 5);
                }
                return false;
            }

            // The bitmap is copied to a final local, because the shared field may be overwritten
            // by a later call while this one waits on the UI thread.
            final Bitmap shownBitmap = blurredBitmap;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(shownBitmap);
                    if (position == 0) {
                        AvatarStat.report(true, null,
                                String.valueOf(tabType), source.getHashValue(), 0);
                    }
                }
            });

            // Blurring runs on one eighth of each side, with radius 5. For example, an 800 by 800
            // image is blurred at 100 by 100.
            Bitmap smallBitmap = Bitmap.createScaledBitmap(shownBitmap,
                    shownBitmap.getWidth() / 8, shownBitmap.getHeight() / 8, true);
            final Bitmap bitmap = BitmapUtilsCommon.blur(KGCommonApplication.getContext(),
                    smallBitmap, 5);

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 只在仍停留在该页时更新背景
                    if (position == currentPosition) {
                        backgroundView.setBackground(new BitmapDrawable(bitmap));
                    }
                }
            });

            hasLocalFile = true;
        } else {
            hasLocalFile = false;
        }
        return hasLocalFile;
    }

    /**
     * Looks up the singer ids for the song and uses a cached picture of the first one. Otherwise
     * it downloads the first picture from the query result and re-reads the cache. It returns the
     * path, or an empty string on failure. On page 0, failures are reported with code 1 (id known
     * but no picture), 2 (no id) or 3 (exception).
     */
    private String resolveAvatarUrl(KGSong source, int position, AvatarQueryResult queryResult) {
        String filePath;
        try {
            List<Integer> singerIdList = AvatarIdQuery.querySingerIds(source.getHashValue(), 0L, source.getDisplayName(), source.getMixId());
            if (singerIdList != null && singerIdList.size() > 0) {
                int singerId = singerIdList.get(0);
                List<String> avatarUrls = AvatarUrlCache.getLocalPaths(singerId);
                if (avatarUrls == null || avatarUrls.size() == 0) {
                    AvatarInfo avatarResult = fetchAvatarInfo(source, queryResult);
                    List<String> result = AvatarUrlCache.getLocalPaths(avatarResult.singerId);
                    if (result != null && result.size() > 0) {
                        return result.get(0);
                    }
                    if (position == 0) {
                        AvatarStat.report(false, avatarResult.error,
                                String.valueOf(tabType), source.getHashValue(), 1);
                    }
                } else {
                    return avatarUrls.get(0);
                }
            } else {
                AvatarInfo avatarResult = fetchAvatarInfo(source, queryResult);
                List<String> result = AvatarUrlCache.getLocalPaths(avatarResult.singerId);
                if (result != null && result.size() > 0) {
                    return result.get(0);
                }
                if (position == 0) {
                    AvatarStat.report(false, avatarResult.error,
                            String.valueOf(tabType), source.getHashValue(), 2);
                }
            }
            filePath = "";
        } catch (Exception e) {
            if (position == 0) {
                AvatarStat.report(false, null,
                        String.valueOf(tabType), source.getHashValue(), 3);
            }
            filePath = "";
            KGLog.printException(e);
        }
        return filePath;
    }

    /**
     * Uses the first singer of the query result, downloading its first picture synchronously when
     * the file is absent. singerId stays 0 when the result lists no singers. A null image list
     * returns early with the id set.
     */
    private AvatarInfo fetchAvatarInfo(KGSong source, AvatarQueryResult queryResult) throws Exception {
        AvatarInfo avatarInfo = new AvatarInfo();
        List<AvatarSingerInfo> infoList = queryResult.singers;
        avatarInfo.error = queryResult.error;
        int singerId = 0;
        if (infoList != null && infoList.size() > 0) {
            AvatarSingerInfo info = infoList.get(0);
            singerId = info.getSingerId();

            List<AvatarSingerInfo.Image> images = info.getImages();
            if (images == null) {
                avatarInfo.singerId = singerId;
                return avatarInfo;
            }
            if (images.size() > 0) {
                String filePath = AvatarUrlBuilder.buildPath(singerId, images.get(0).url);
                if (!FileHelper.isFileExist(filePath)) {
                    AvatarSaveParams saveParams = new AvatarSaveParams(singerId, info.getSingerName(),
                            images.get(0).url, images.get(0).extra);
                    AvatarFetchTask task = new AvatarFetchTask(saveParams, null);
                    task.run();
                }
            }
        }
        avatarInfo.singerId = singerId;
        return avatarInfo;
    }

    /**
     * Toggles the selected song in the favourites playlist on the BackgroundExecutor. It adds the
     * song when absent and removes it when present, and nothing happens when the song has no local
     * music row.
     */
    private void refreshTask() {
        if (currentSong == null) {
            return;
        }
        String hash = currentSong.getHashValue();
        long mixId = currentSong.getMixId();
        // The initiator is built from the currently playing item, with the "audio" tag.
        Initiator initiator = InitiatorFactory.create(PlaybackServiceUtil.getCurKGMusicWrapper(), "audio");
        KGMusic local = KGMusicDao.getMusic(mixId, hash);
        if (local == null) {
            return;
        }
        Playlist fav = KGPlayListDao.getPlaylistByName("我喜欢", 2);
        if (EnvironmentHelper.getUserId() == 0 || fav == null) {
            fav = KGPlayListDao.getPlaylistById(1);
        }
        boolean isFav = PlaylistDao.countSongInPlaylist(fav.getId(), mixId, hash) > 0;
        // The sync status flag records the direction of the change, but only when favourite-state
        // sync is enabled.
        if (!isFav) {
            if (MyMusicUtil.isFavStateSyncEnabled()) {
                MyMusicStatus.setFavAdded(true);
            }
            local.setSourcePath(getSourcePath());
            List<KGMusic> infos = new ArrayList<KGMusic>();
            infos.add(local);
            CloudMusicUtil.getInstance().addMusicsToPlaylist(initiator, true,
                    infos, fav, false, true,
                    null, "", false, getContext().getMusicFeesDelegate(),
                    null, "听歌识曲");
        } else {
            if (MyMusicUtil.isFavStateSyncEnabled()) {
                MyMusicStatus.setFavAdded(false);
            }
            // The stored playlist entry is refreshed with the song's current info before removal,
            // so the removal and its trace use matching data.
            SongWrapper songWrapper = PlaylistDao.getPlaylistSong(fav.getId(), mixId, hash);
            if (songWrapper != null) {
                PlayerViewUtils.updateMusicInfo(songWrapper.getPlaylistMusic(), currentSong.toKGMusic());
                List<SongWrapper> infos = new ArrayList<SongWrapper>();
                infos.add(songWrapper);
                boolean isSucc = false;
                try {
                    CloudFavTraceModel model = CloudFavTraceModel.create("我喜欢",
                            currentSong.getSongSource(), "单曲", TraceItemType.Kind.Single, 1, "听歌识曲");
                    isSucc = CloudMusicUtil.getInstance()
                            .removeMusicsFromPlaylist(getActivity(), initiator, infos,
                                    fav.getId(), false, model);
                } catch (OutOfMemoryError error) {
                    KGLog.printException(error);
                }
                // After a successful removal, auto-download tracking is dropped for playlists
                // flagged 1, and the local list is told to refresh through a broadcast.
                if (isSucc) {
                    if (fav.getAutoDownloadFlag() == 1) {
                        DownloadHelper.getInstance().onFavSongRemoved(songWrapper.getFileHash(),
                                songWrapper.getFileMixId(), fav.getId());
                    }
                    BroadcastHelper
                            .sendBroadcast(new Intent("com.zaltatro.android.update_audio_list"));
                }
            }
        }
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        getTitleDelegate().setBackIcon(getResources().getDrawable(R.drawable.aly));
    }

    /**
     * Pages are built from the fragment's songs. Tab 1 appends one extra page, which has no song
     * and shows the lastPage layout instead.
     */
    class ResultPagerAdapter extends AbstractPagerAdapter<KGSong> {

        @Override
        public int getItemCount() {
            if (tabType == 1) {
                return super.getItemCount() + 1;
            }
            return super.getItemCount();
        }

        /**
         * Inflates one card and tags its views by position, for the fragment's findViewWithTag
         * lookups. Only position 0 loads its lyric and avatar here, and later pages load them when
         * selected. Favourite and download states load for every real page.
         */
        @Override
        public Object instantiatePage(ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.ae1, null);
            view.findViewById(R.id.h73);
            View lastPage = view.findViewById(R.id.h74);
            View mediaBar = view.findViewById(R.id.h75);
            View playView = view.findViewById(R.id.m1);
            View favorView = view.findViewById(R.id.auv);
            View downloadView = view.findViewById(R.id.k4);
            View addView = view.findViewById(R.id.h70);
            View moreView = view.findViewById(R.id.lm);
            TextView accuracy = (TextView) view.findViewById(R.id.jct);
            TextView singer = (TextView) view.findViewById(R.id.h6x);
            SkinBasicTransText extra = (SkinBasicTransText) view.findViewById(R.id.h6y);
            View searchView = view.findViewById(R.id.jca);
            View identifyView = view.findViewById(R.id.mo);
            final ImageView album = (ImageView) view.findViewById(R.id.h6t);
            ImageView favorIcon = (ImageView) view.findViewById(R.id.h6z);
            final ImageView avatarImage = (ImageView) view.findViewById(R.id.h72);
            ImageView shadowImage = (ImageView) view.findViewById(R.id.h71);
            ImageView border = (ImageView) view.findViewById(R.id.jcv);
            MultipleLineLyricView lyric = (MultipleLineLyricView) view.findViewById(R.id.f8);
            searchView.setOnClickListener(AudioIdentifyResultFragment.this);
            identifyView.setOnClickListener(AudioIdentifyResultFragment.this);
            // The extra page is the one at getItemCount() - 1. For example, two songs give pages 0
            // and 1 as songs and page 2 as the extra page.
            if (tabType == 1 && position == getItemCount() - 1) {
                mediaBar.setVisibility(View.GONE);
                lastPage.setVisibility(View.VISIBLE);
            } else {
                mediaBar.setVisibility(View.VISIBLE);
                lastPage.setVisibility(View.GONE);
                extra.setPressTrans(true);
                lyric.setTextColor(Color.GRAY);
                lyric.setTextHighLightColor(0xff058be9);
                lyric.setDefaultMessageStyle(Color.GRAY);
                lyric.setTextSize(DisplayUtils.dip2px(getApplicationContext(), 15));
                lyric.setCellClickEnable(false);
                lyric.setCellLongClickEnable(false);
                lyric.setTxtLyricNotAutoScroll(true);
                lyric.setBreakFactor(0.8f);
                lyric.setCellRowMargin(DisplayUtils.dip2px(getApplicationContext(), 16));
                lyric.setMaxRows(7);
                KGSong song = getItem(position);
                // getItem is called only for song positions, because the extra page took the other
                // branch.
                song.setDisplayType(3);
                bindSongText(extra, singer, song);

                // These tag formats must match the lookups elsewhere in this class. For example,
                // page 3 uses "favor3", "favor3parent", "album3", "lyric3", "root3" and the
                // Integer 3 on its download-state image.
                String favorTag = "favor" + position;
                String imageTag = "album" + position;
                String lyricTag = "lyric" + position;
                String downloadTag = "root" + position;
                String shadowTag = "shadow" + position;

                favorIcon.setTag(favorTag);
                album.setTag(imageTag);
                lyric.setTag(lyricTag);
                favorView.setTag(favorTag + "parent");
                avatarImage.setTag(position);
                view.setTag(downloadTag);

                if (tabType == 0) {
                    accuracy.setVisibility(View.GONE);
                } else {
                    accuracy.setVisibility(View.VISIBLE);
                    accuracy.setText("相似度 " + song.getSimilarity() + "%");
                }

                // Runs for every page as it is built, so each card shows its own favourite and
                // download states without needing to be selected.
                loadFavorState(song, favorIcon, favorView);
                loadAlbumArt(song, avatarImage);

                playView.setOnClickListener(AudioIdentifyResultFragment.this);
                downloadView.setOnClickListener(AudioIdentifyResultFragment.this);
                moreView.setOnClickListener(AudioIdentifyResultFragment.this);
                addView.setOnClickListener(AudioIdentifyResultFragment.this);
                extra.setOnClickListener(AudioIdentifyResultFragment.this);
                favorView.setOnClickListener(AudioIdentifyResultFragment.this);

                if (position < 1) {
                    loadLyricAndAvatar(position,
                            getItem(position), album, lyric);
                }
            }
            container.addView(view);
            return view;
        }

        /**
         * The first view receives the singer and the second the title. A non-empty remark is
         * appended to the title; for example, title Y with remark R becomes "Y - R". A blank,
         * unknown or empty singer is hidden but keeps its space, and the parsed singer is stored
         * back on the song.
         */
        private void bindSongText(TextView singerTv, TextView songTv, KGSong info) {
            String[] singerAndSong = IpcTextUtil.splitDisplayName(info.getDisplayName());
            String singerName = singerAndSong[0];
            String songName = singerAndSong[1];
            String extra = info.getSongRemark();
            if (StringChecker.isNotEmpty(extra)) {
                songName += " - " + extra;
            }

            // An empty singer string also passes the first two checks, so the TextUtils test
            // catches it here.
            if (singerName.equals(" ") || singerName.equals("未知歌手") || TextUtils.isEmpty(singerName)) {
                singerTv.setText("");
                singerTv.setVisibility(View.INVISIBLE);
                songTv.setText(songName);
            } else {
                singerTv.setVisibility(View.VISIBLE);
                singerTv.setText(singerName);
                songTv.setText(songName);
            }
            info.setParsedSingerName(singerName);
        }

        @Override
        public void destroyPage(ViewGroup container, int position, Object object) {
            KGLog.d("identify-result", "destroyItem position = " + position);
            container.removeView((View) object);
        }

        @Override
        public boolean isPageFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Shrinks neighbouring pages toward 0.8 and moves each pivot toward the centre page, giving
     * the overlapping card look enabled by the negative page margin.
     */
    class ScalePageTransformer implements ViewPager.PageTransformer {
        private float minScale;
        private final float pivotRatio;

        ScalePageTransformer() {
            pivotRatio = 0.5f;
            minScale = 0.8f;
        }

        /**
         * Position 0 is centred, and -1 and 1 are one page to either side. For example, 0 gives
         * scale 1 with pivot at half the width, and pages beyond ±1 stay at 0.8.
         */
        @TargetApi(11)
        @Override
        public void transformPage(View view, float position) {
            final int w = view.getWidth(); // Page width
            view.setPivotY(view.getHeight() / 2);
            view.setPivotX(w / 2);

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleX(minScale);
                view.setScaleY(minScale);
                view.setPivotX(w);
            } else if (position <= 1) { // [-1,1]
                // Shrink the page while it slides
                if (position < 0) {
                    // Scale grows linearly from 0.8 at -1 to 1 at 0. For example, -0.5 gives 0.5 ×
                    // 0.2 + 0.8 = 0.9, and the pivot is at 0.75 of the width.
                    float scaleFactor = (1 + position)
                            * (1 - minScale) + minScale;
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                    view.setPivotX(w * (1 * 0.5f - pivotRatio * position));
                } else {
                    // This mirrors the left side. For example, 0.5 gives scale 0.9 with the pivot
                    // at 0.25 of the width, and 1 gives scale 0.8 with the pivot at 0.
                    float scaleFactor = (1 - position)
                            * (1 - minScale) + minScale;
                    // This page is moving out to the right
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                    view.setPivotX(w * (pivotRatio * (1 - position)));
                }

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setPivotX(0);
                view.setScaleX(minScale);
                view.setScaleY(minScale);

            }
        }

    }

    /**
     * Holds the fragment weakly, so pending lyric or timer messages do not keep a closed result
     * alive. onDestroyView still removes both message types.
     */
    protected static class ResultHandler extends FragmentHandlers.WeakFragmentHandler<AudioIdentifyResultFragment> {

        public ResultHandler(AudioIdentifyResultFragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleFragmentMessage(AudioIdentifyResultFragment fragment, Message msg) {
            switch (msg.what) {
                // Each tick advances the clock by maxSeconds and re-posts itself until the clock
                // passes the song duration, where it clamps and stops. For example, with a
                // duration of 200 and a clock at 150, the tick moves to 210 and syncs to 200.
                case MSG_LYRIC:
                    if (fragment.currentSong != null) {
                        fragment.elapsedTime = fragment.elapsedTime + fragment.maxSeconds;
                        if (fragment.currentSong.getDuration() >= fragment.elapsedTime) {
                            LyricPlayerManager.getInstance().syncTime(fragment.elapsedTime);
                            fragment.handler.sendEmptyMessageDelayed(MSG_LYRIC, fragment.maxSeconds);
                        } else {
                            LyricPlayerManager.getInstance().syncTime(fragment.currentSong.getDuration());
                        }
                        LyricPlayerManager.getInstance().refreshLyricView();
                    }
                    break;
                // Runs once per refreshPages when an ad time is configured. It hides the ad and
                // records that, so page changes keep it hidden.
                case MSG_TIME:
                    fragment.adHidden = true;
                    fragment.adTextView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Carries the singer id chosen by fetchAvatarInfo, 0 when none, and the query's error, which
     * is used in avatar failure reports.
     */
    public class AvatarInfo {
        public int singerId;
        public ApmError error;
    }

}
