/*
 * Shows a page of recommended songs. On view creation it reads the recommendation mode and source
 * playlist from the fragment arguments and takes a cached recommendation entity if that entity has
 * songs; otherwise it requests one on an io thread. Back on the main thread it switches between
 * loading, content, empty and failure states. A pull list with a sliding header hosts the song
 * adapter, and item taps, context-menu actions and header buttons route to playback, download,
 * share, favorite and edit-mode helpers. Scroll callbacks drive the pinned header layer, the title
 * visibility and the title alpha, and feed an exposure listener that is reported on destroy. Two
 * weak-reference handlers, a broadcast receiver and EventBus events keep the rows current.
 */
package com.zaltatro.android.mymusic.playlist.airec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.ApmHelper;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.util.CommentHost;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateBroadcasts;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.delegate.PullListDelegate;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.location.LocationViewCallback;
import com.zaltatro.android.common.delegate.location.LocationViewHelper;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.PlayAnimUtils;
import com.zaltatro.android.common.utils.RingtoneUtils;
import com.zaltatro.android.common.utils.VolumeUtils;
import com.zaltatro.android.common.widget.MarqueeTextView;
import com.zaltatro.android.common.widget.scroll.HeaderOffsetHelper;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mymusic.MusicShareHelper;
import com.zaltatro.android.mymusic.SongItemEvent;
import com.zaltatro.android.mymusic.playlist.PlaylistHelper;
import com.zaltatro.android.mymusic.playlist.airec.entity.AIRecEntity;
import com.zaltatro.android.mymusic.playlist.airec.protocol.AIRecExposureProtocol;
import com.zaltatro.android.mymusic.playlist.event.PlaylistUpdateEvent;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadView;
import com.zaltatro.android.netmusic.discovery.exposure.ExposureScrollListener;
import com.zaltatro.android.netmusic.search.SearchSourceRecorder;
import com.zaltatro.android.rx.RxSubscriptionHelper;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.loading.LoadingTask;
import com.zaltatro.common.loading.LoadingTaskBuilder;
import com.zaltatro.common.loading.LoadingView;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.player.mode.PlayMode;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.widget.SkinMainFramLyout;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.statusbar.StatusBarUtil;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.framework.database.KGSongDao;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.TraceKeyBuilder;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.easytrace.task.DownloadTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.MenuClickTrace;
import com.zaltatro.framework.statistics.easytrace.task.PlaybackTraceTask;
import com.zaltatro.framework.statistics.source.StatisticsBuilder;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * AI为你推荐页
 *
 */
@PageId(id = 772893953)
public class AIRecFragment extends DelegateFragment implements View.OnClickListener, LocationViewCallback {

    /**
     * Title bar height in pixels, measured in initEditBar and passed to the head-bitmap builder in
     * loadBackgroundBitmap.
     */
    protected int titleBarHeight;
    private View inflatedPlayBar;
    private View inflatedHeader;
    private View inflatedEditBar;
    /**
     * Runs on the work looper: it rescans the adapter's songs off the main thread and then asks
     * pendingAddHandler to redraw the list.
     */
    private ScanHandler scanHandler;
    /**
     * Created with no looper argument inside onViewCreated, so it handles messages on the main
     * thread; it redraws rows and flushes the queued "add to play next" positions.
     */
    private PendingAddHandler pendingAddHandler;
    /**
     * Pixel limit read in computeScrollThresholds; onScroll subtracts it from the header offset
     * before passing the value to alphaController.
     */
    private int newTitleColorLimit;
    /**
     * Header background height in pixels; onScroll subtracts the header's top from it to get the
     * offsets for colorController and alphaController.
     */
    private int headerBgHeight;
    private View loadingView;
    private ImageView loadingImage;
    private AILoadingAnimator loadingAnimator;
    /**
     * Starts as the cached entity for this mode and playlist; when there is no usable cache, the
     * background step in loadAIRecSongs replaces it with the network result.
     */
    private AIRecEntity aiRecEntity;
    /**
     * True only when the cached entity already has songs. It makes startLoadingAnimation skip the
     * animation, lets checkLoadingDismiss show content at once, and suppresses the load report in
     * loadAIRecSongs.
     */
    private boolean isCacheData;
    /**
     * Set when a loaded entity has songs; checkLoadingDismiss consumes it and resets it to false,
     * so later delayed checks do not show the content state again.
     */
    private boolean needShowContent;
    private Playlist playlist;
    /**
     * Read from the arguments; a value of 1 selects the "recently listened" tip in initHeader, and
     * every other value selects the playlist-based tip.
     */
    private int recMode;
    /**
     * Created lazily by getScrollDelegate on the first scroll callback; onDestroyView reads its
     * collected exposure data.
     */
    private AIRecExposureListener scrollDelegate;
    private Drawable titleBackgroundDrawable;
    /**
     * startTime is taken in onCreateView and passed to the recommendation request; bufferStartTime
     * is the entity's request time, later subtracted from now to give the reported buf_time.
     */
    private long startTime, bufferStartTime;
    protected int statusBarHeight;
    protected int headerOffset;
    protected int headerMinHeight;
    protected MarqueeTextView titleTextView;
    private AIRecListAdapter AIRecSongAdapter;
    private KGLoadFailureCommonView1 failureView;
    /**
     * Recomputed on every onScroll as the sliding header height minus the optional update bar plus
     * the bottom bar height; above it the title alpha is forced to zero.
     */
    private int scrollThreshold;
    /**
     * Last observed top of the header row; onScroll skips controller updates while it is
     * unchanged, so repeated callbacks at the same position do no work.
     */
    private int lastScrollTop;
    private View contentTopView;
    private LoadingTask loadingTask;
    private boolean isSkinChanged;
    private LocationViewHelper locationDelegate;
    private Bitmap defaultBitmap;
    private Bitmap blurBitmap;
    private SkinMainFramLyout skinFrameLayout;
    private View normalHeaderView;
    private View normalHeaderBar;
    private View headerBackgroundView;
    private View headerEditBar;
    private View shuffleHeaderView;
    private View editModeBar;
    private View editModeCancelView;
    private View editSelectAllView;
    private View titleEditBar;
    private CheckBox editModeCheckBox;
    private TextView editModeTitleText;
    private ImageView titleCoverImage;
    private TextView titleCountView;
    private ImageView titleImage;
    private TextView titleTipView;
    /**
     * Drives the title background alpha: progress 0 keeps the title transparent and 1 makes it
     * opaque, and its progress also scales the header drawable alpha under a custom skin.
     */
    private HeaderOffsetHelper alphaController = new HeaderOffsetHelper();
    private HeaderOffsetHelper colorController = new HeaderOffsetHelper();
    /**
     * Positions queued by the "add to play next" menu. Each finished enqueue animation sends
     * message 1, and the first message to arrive flushes every position queued so far.
     */
    private List<Integer> pendingPositions = new ArrayList();
    /**
     * playingIndex is the adapter index last started from this page (-1 means none); loadingIndex
     * is the row whose progress spinner was last shown, so the next tap can hide it.
     */
    private int playingIndex = -1, loadingIndex = 0;
    private int slideHeaderHeight, slideHeaderBottomBarHeight;
    private View slideHeaderView, songCountHeaderView;
    private LinearLayout contentLayout;
    private View titleBarView, emptyView, titleEditModeView, loadingContainerView;
    /**
     * Identifier for this fragment instance, built from its hash code, and passed to
     * FavoriteManager so favorite actions can be matched to this page.
     */
    private final String pageId = String.valueOf(hashCode());
    /**
     * Kept so a new background load can cancel the previous one, and so both loads are
     * unsubscribed in onDestroyView.
     */
    private Subscription backgroundLoadSubscription, songLoadSubscription;
    /**
     * Written on the io thread as the negation of isCacheData; when true, the empty and failure
     * states also run the network check with a toast.
     */
    private boolean isNetworkLoad = false;
    /**
     * Set after an item click so that the next metachanged broadcast redraws the whole adapter
     * instead of only moving the location marker; the receiver resets it after one use.
     */
    private boolean needRefreshOnMetaChange = false;
    /**
     * Height of the update bar; onScroll subtracts it from the header thresholds only while
     * shuffleHeaderView is visible.
     */
    private int playlistUpdateHeight = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts the timed measure under the same key that applyAIRecResult later fills with
        // parameters and reports; startTime is taken at the same moment.
        ApmHelper.begin("42265");
        startTime = SystemClock.elapsedRealtime();
        return inflater.inflate(R.layout.bx, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initArguments and getSourcePath so a custom path already replaces the
        // identifier argument.
        copyCustomPathArgument();
        initArguments();
        // Order matters: initListAdapter builds the header and adapter that the location helper
        // and initViewBindings use. initViewBindings reads inflatedHeader, and showLoadingState
        // needs the views that initViewBindings binds.
        initPullListDelegate();
        initListAdapter();
        locationDelegate = new LocationViewHelper(getKGPullListDelegate().getListView(), AIRecSongAdapter);
        enableLocationViewDeleagate(locationDelegate, this, 6);
        getLocationViewDeleagate().init();
        initViewBindings();
        registerActionReceiver();
        // Handlers are created after the adapter exists because both read it when they handle
        // their messages.
        scanHandler = new ScanHandler(getWorkLooper(), AIRecFragment.this);
        pendingAddHandler = new PendingAddHandler(AIRecFragment.this);
        // The title starts fully transparent; onScroll and the title click later change its alpha.
        getTitleDelegate().setTitleAlpha(0);
        getTitleDelegate().setSearchVisible(false);
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setOnTitleClickListener(new FragmentMenuDelegate.OnTitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                // 点击标题时列表回到顶部
                getKGPullListDelegate().scrollToTop();
                getTitleDelegate().setTitleAlpha(0);
            }
        });
        // The loading state is shown before the load starts, so the header and its buttons stay
        // hidden and disabled until a result arrives.
        showLoadingState();
        // Inflated once here and reused by updateSongCountHeader as a non-selectable list footer.
        songCountHeaderView = getContext().getLayoutInflater()
                .inflate(R.layout.bnr, null);
        // Registers the SongItemEvent and PlaylistUpdateEvent handlers; onDestroyView unregisters
        // them.
        EventBus.getDefault().register(this);
        loadAIRecSongs();
        StatusBarUtil.setLightMode(getActivity().getWindow(), false);
    }

    /**
     * When the arguments carry a non-empty custom path, that path overwrites the identifier in the
     * same bundle. Missing arguments or an empty path leave the bundle unchanged.
     */
    private void copyCustomPathArgument() {
        if (getArguments() != null) {
            String customPath = getArguments().getString("key_custom_path");
            if (!TextUtils.isEmpty(customPath)) {
                getArguments().putString("key_identifier", customPath);
            }
        }
    }

    /**
     * Requires non-null arguments. Looks up the cache with the playlist's list id, or -1 when no
     * playlist was passed, and counts the entity as cached data only when it has songs.
     */
    private void initArguments() {
        recMode = getArguments().getInt("ai_rec_recmod");
        playlist = getArguments().getParcelable("ai_rec_playlist");

        int recmod = recMode;
        int currentPlaylistId = playlist != null ? playlist.getListId() : -1;
        aiRecEntity = AIRecDataSource.getCachedEntity(recmod, currentPlaylistId);
        isCacheData = AIRecEntity.hasSongs(aiRecEntity);
        if (KGLog.DEBUG) {
            KGLog.log("AIRecFragment_rec", "initRecSource() RECMOD: " + recMode + ", isCacheData: " + isCacheData + ", aiRecEntity: " + (aiRecEntity != null ? aiRecEntity.toString() : "null"));
        }
    }



    /**
     * Dispatched from onClick for every registered view; each case returns early on a failed
     * precondition without changing the page state.
     */
    public void handleButtonClick(View v) {
        int id = v.getId();

        switch (id) {

            case R.id.h6: {// 下载全部歌曲
                // Downloads are skipped silently when the fee helper blocks them, and a missing
                // network shows a toast instead.
                if (MusicFeeUtils.isDownloadBlocked())
                    return;
                if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                    showToast(R.string.bx5);
                    return;
                }

                // The size check guarantees songs[0] exists when the first song's fee source is
                // read for the trace model.
                if (AIRecSongAdapter != null && AIRecSongAdapter.getDatas() != null && AIRecSongAdapter.getDatas().size() > 0) {
                    // 下载列表
                    String folder = IpcPathHelper.resolvePath("/kugou/down_c/default/");
                    int num = AIRecSongAdapter.getDatas().size();
                    // Copies the adapter list into an array because downloadMusicWithSelector
                    // takes the whole batch as one array.
                    KGSong songs[] = new KGSong[num];
                    for (int i = 0; i < num; i++) {
                        songs[i] = AIRecSongAdapter.getDatas().get(i);
                    }

                    DownloadTraceModel traceModel = new DownloadTraceModel();
                    traceModel.setDownloadMode(DownloadTraceTask.DownloadMode.ALl);
                    traceModel.setSource("歌单");
                    traceModel.setEntrance("下载弹窗");
                    traceModel.setSongCount(num);
                    traceModel.setFeeSource(songs[0].getFeeSource());
                    downloadMusicWithSelector(songs, folder, traceModel);
                }
            }
            break;

            case R.id.h8:
            case R.id.c6v: {
                if (!NetworkChecker.isNetworkOk()) {
                    NetworkChecker.showNetworkTip(1001);
                    return;
                }

                // Plays from the first song, unless random mode is on; in that case it picks an
                // index from the song count and passes the current playingIndex as well.
                int position = 0;
                if (PlaybackServiceUtil.getPlayMode() == PlayMode.RANDOM) {
                    position = ArrayUtils.randomIndex(AIRecSongAdapter.getSongCount(), playingIndex);
                }
                // Playback starts only when the popup animation ends; see playWithPopupAnim.
                playWithPopupAnim(position, v);
            }
            break;

            case R.id.c2l:// 进入编辑模式
                turnToEditMode();
                break;
            case R.id.x5: // 编辑状态 点击全选
                getEditModeDelegate().toggleSelectAll();
                break;
            case R.id.c2i: //编辑状态 点击退出
                getEditModeDelegate().exitEditMode();
                break;

            // Retry from the failure view: after the network check passes, it shows the loading
            // state and builds a new loading task around the failure view before loading again.
            case R.id.d4p://断网刷新
                if (!DisplayUtils.checkNetworkWithToast(getActivity()))
                    return;
                showLoadingState();
                bindFailureView(failureView);
                loadAIRecSongs();
                break;
        }

    }

    private void initPullListDelegate() {
        enableKGPullListDelegate(new PullListDelegate.OnItemListener() {
            @Override
            public void onItemClick(final ListView listView, final View itemView, final int position, final long id) {
                boolean isNetworkAvailable = DisplayUtils.isNetworkAvailable(getApplicationContext());
                boolean isOnLine = EnvManager.isOnline();
                boolean isFreeFlowOpen = SettingsManager.getInstance().isFreeFlowOpen();
                if (!isNetworkAvailable || !isOnLine || isFreeFlowOpen) {
                    // Converts the list position to an adapter index by removing the header rows;
                    // e.g. position 3 with 2 header rows gives index 1.
                    int head_size = position - listView.getHeaderViewsCount();
                    if (head_size < AIRecSongAdapter.getCount()) {
                        KGSong song = AIRecSongAdapter.getSong(head_size);
                        if (song == null)
                            return;
                        // Tapping the song that is already playing pauses it here, before any
                        // network prompt.
                        if (PlaybackServiceUtil.comparePlaySongAndInputSong(song)
                                && PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(7);
                            return;
                        }
                        boolean isAuditionSong = song.isAuditionSong();
                        int cacheType = KGSongDao.getDownloadFileCacheType(song, VolumeUtils.getDownloadVolumes(getApplicationContext()));
                        // A cache type of -1 on a non-audition song leads to the network prompts;
                        // any other cache type, or an audition song, falls through to playback.
                        if (cacheType == -1 && !isAuditionSong) {
                            //无网络
                            if (!isNetworkAvailable) {
                                showToast(R.string.bx5);
                                return;
                            }
                            //没联网，不能播放
                            if (!isOnLine) {
                                DisplayUtils.showOfflineDialog(getContext());
                                return;
                            }
                            if (DisplayUtils.needMobileNetConfirm(getContext())) {
                                DisplayUtils.showMobileNetConfirm(getContext(), "继续播放");
                                return;
                            }
                        }
                    }
                }
                int head_size = position - listView.getHeaderViewsCount();
                if (head_size < AIRecSongAdapter.getCount()) {
                    KGSong song = AIRecSongAdapter.getSong(head_size);
                    // Redraws the rows first, so playing indicators reflect the tap before
                    // playback changes.
                    notifyDataSetChanged(AIRecSongAdapter);
                    // Same song as the player's current song: toggles between pause and play
                    // instead of restarting the queue.
                    if (PlaybackServiceUtil.comparePlaySongAndInputSong(song)) {
                        if (PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(7);
                        } else
                            PlaybackServiceUtil.play();
                        playingIndex = head_size;
                    } else if (playingIndex == head_size && PlaybackServiceUtil.comparePlaySongAndInputSong(song)) {
                        View curView = listView.getChildAt(head_size - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
                        if (curView == null)
                            curView = itemView;
                        PlayAnimUtils.playItemAnim(getApplicationContext(), curView, new PlayAnimUtils.AnimCallback() {
                            @Override
                            public void onAnimEnd() {
                                PlaybackServiceUtil.play();
                            }
                        });
                    } else {
                        // Hides the spinner on the row that was loading before; the child index is
                        // the adapter index minus the first visible position plus the header rows.
                        View oldLoadingImg = getListDelegate().getListView().getChildAt(loadingIndex - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
                        if (oldLoadingImg != null) {
                            View progress = oldLoadingImg.findViewById(android.R.id.progress);
                            if (progress != null)
                                progress.setVisibility(View.INVISIBLE);
                        }
                        View progress = itemView.findViewById(android.R.id.progress);
                        if (progress != null)
                            progress.setVisibility(View.VISIBLE);
                        loadingIndex = head_size;
                        if (song != null) {
                            View curView = listView.getChildAt(head_size - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
                            if (curView == null)
                                curView = itemView;
                            final View finalCurView = curView;
                            // The song array is read only when the animation ends. Playback then
                            // starts the whole list at the tapped index, with that song marked for
                            // ordered play.
                            PlayAnimUtils.playItemAnim(getApplicationContext(), finalCurView, new PlayAnimUtils.AnimCallback() {
                                @Override
                                public void onAnimEnd() {
                                    KGSong[] songs = AIRecSongAdapter.getSongArray();
                                    if (songs != null && songs.length > 0) {
                                        KGSong[] songstemp = new KGSong[1];
                                        songstemp[0] = songs[head_size];
                                        PlaybackTraceTask.registerKey(
                                                TraceKeyBuilder.build(songstemp[0].getHashValue(), "", songstemp[0].getDisplayName()));
                                        if(songs.length > head_size && songs[head_size] != null){
                                            songs[head_size].setOrderPlay(true);//设定有序播放
                                        }
                                        Initiator initiator = Initiator.create(getPageKey());
                                        PlaybackServiceUtil.playSongs(getContext(), songs, head_size, -3, initiator, getContext().getMusicFeesDelegate());
                                    }
                                }
                            });
                            playingIndex = head_size;
                        }
                    }
                }
                // Makes the next metachanged broadcast redraw the full list, because the playing
                // song is about to change.
                needRefreshOnMetaChange = true;
            }

            @Override
            public void onMenuItemClick(final MenuItem menuItem, final int position, View listItem) {
                // Records the menu click before any branch runs, so early returns still leave a
                // trace.
                MenuClickTrace.traceMenuClick(menuItem.getItemId(), getApplicationContext(), getSourcePath());

                int menuId = menuItem.getItemId();
                if (menuId == R.id.cy0) {//加入播放列表
                    KGSong song = AIRecSongAdapter.getSong(position);
                    List<KGSong> list = new ArrayList<KGSong>();
                    list.add(song);
                    // Records this page as the source of the song before it is added to the play
                    // list.
                    SearchSourceRecorder.getInstance().add(new SearchSourceRecorder.SourceRecord(

                            AIRecFragment.this.getClass().getName(), KGMusic.fromSongs(list)));
                    Initiator initiator = Initiator.create(getPageKey());
                    KGSystemUtil.addToPlayList(getContext(), initiator, song, -1, "", getCloudIdentifySourceName());
                } else if (menuId == R.id.cxy) {//收藏
                    KGSong song = AIRecSongAdapter.getSong(position);
                    FavoriteManager.getInstance().addFavorite(getPageKey(), song.toKGMusic(), pageId, getContext().getMusicFeesDelegate());
                } else if (menuId == R.id.cyo) {//分享
                    if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                        showToast(R.string.bx5);
                        return;
                    }
                    // 联网检查
                    if (!EnvManager.isOnline()) {
                        DisplayUtils.showOfflineDialog(getContext());
                        return;
                    }
                    Initiator initiator = Initiator.create(getPageKey());
                    ShareSong shareSong = ShareSong.fromKGSong(AIRecSongAdapter.getSong(position));
                    // Tags the share with this page's share source and flag values before handing
                    // it to ShareUtils.
                    shareSong.shareSource = "14";
                    shareSong.shareFlag = "1";
                    ShareUtils.shareSong(getContext(), initiator, shareSong);
                } else if (menuId == R.id.cy4 || menuId == R.id.cys || menuId == R.id.cy5) {//下载
                    KGSong song = AIRecSongAdapter.getSong(position);
                    // Only the cys menu item requests high quality; the other two download items
                    // use the normal quality.
                    boolean hq = false;
                    if (menuId == R.id.cys) {
                        hq = true;
                    }
                    if (song != null) {
                        // 下载列表
                        String folder = IpcPathHelper.resolvePath("/kugou/down_c/default/");
                        DownloadTraceModel traceModel = new DownloadTraceModel();
                        traceModel.setDownloadMode(DownloadTraceTask.DownloadMode.Single);
                        traceModel.setSource("单曲");
                        traceModel.setEntrance("下载弹窗");
                        traceModel.setSongCount(1);
                        traceModel.setFeeSource(song.getFeeSource());
                        traceModel.setEntryId(200602);
                        downloadMusicWithSelector(song, folder, hq, traceModel);
                    }
                } else if (menuId == R.id.cyh) {//加入待播列表
                    // The position is queued now, but the song is added only after the enqueue
                    // animation ends, when pendingAddHandler receives message 1.
                    pendingPositions.add(position);
                    PlayAnimUtils.enqueueAnim(getApplicationContext(), listItem, new PlayAnimUtils.AnimCallback() {
                        @Override
                        public void onAnimEnd() {
                            pendingAddHandler.sendEmptyMessage(1);
                        }
                    });
                } else if (menuId == com.zaltatro.common.R.id.pop_rightmenu_play) {
                    Initiator initiator = Initiator.create(getPageKey());
                    // Adds the song with the flag set to true, whereas the queued path in
                    // PendingAddHandler passes false.
                    PlaybackServiceUtil.addSongToPlay(getApplicationContext(), AIRecSongAdapter.getSong(position), true, initiator, getContext().getMusicFeesDelegate());
                } else if (menuId == R.id.cy_) {//设铃声
                    RingtoneUtils.setRingtone((KGMusic) AIRecSongAdapter.getSong(position).toKGMusic(), (DelegateFragment) AIRecFragment.this);
                } else if (menuId == R.id.cy2) {//评论
                    KGSong song = AIRecSongAdapter.getSong(position);
                    CommentHost.openComment(AIRecFragment.this, song.getHashValue(), song.getSongName(), 3, null, "播放展开栏", song);
                } else if (menuId == R.id.cyc) {//MV
                    // Passes the whole song list and the tapped position, so the MV page can work
                    // with the related songs around it.
                    MvLauncher.openRelatedSongMvs(AIRecSongAdapter.getDatas(), getSourcePath(), position, -1);
                } else if (menuId == R.id.cxv) {//唱
                    openRecordPage(position);
                }
            }

            @Override
            public void onFirstVisibleItemChanged(int firstVisibleItem) {

            }


            @Override
            public boolean onItemLongClick(final int position) {
                return false;
            }
        });

        // The song-source, title and play-mode delegates are enabled here; initDelegates then
        // initialises them after the pull list delegate exists.
        enableSongSourceDelegate();
        enableTitleDelegate(null);
        enablePlayModeDelegate();
        initDelegates();
    }

    private void initViewBindings() {
        // The title background starts transparent, matching the zero title alpha set in
        // onViewCreated.
        alphaController.setProgress(0.0F);
        contentTopView = findViewById(R.id.c01);
        // Adds the status bar height as top padding so the content starts below the system bar.
        contentTopView.setPadding(0, DisplayUtils.getStatusBarPadding(), 0, 0);
        failureView = (KGLoadFailureCommonView1) findViewById(R.id.d4p);
        // Creates the first loading task around the failure view; the retry click creates a new
        // one.
        bindFailureView(failureView);
        failureView.setOnClickListener(this);
        skinFrameLayout = (SkinMainFramLyout) findViewById(R.id.vr);
        normalHeaderView = skinFrameLayout.findViewById(R.id.xr);
        normalHeaderBar = skinFrameLayout.findViewById(R.id.xn);
        View fmGoTrun = skinFrameLayout.findViewById(R.id.c6v);
        fmGoTrun.setVisibility(View.VISIBLE);
        fmGoTrun.setOnClickListener(this);
        titleImage = (ImageView) findViewById(R.id.asj);
        titleTipView = (TextView) findViewById(R.id.e06);
        titleTipView.setVisibility(View.GONE);
        // Base height of the sliding header; adjustTopForStatusBar may add the status bar height
        // to it, and onScroll compares header tops against the result.
        slideHeaderHeight = getContext().getResources()
                .getDimensionPixelSize(R.dimen.nw);
        adjustTopForStatusBar();
        playlistUpdateHeight = getContext().getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.playlist_update_layout_height);
        slideHeaderBottomBarHeight = getContext().getResources()
                .getDimensionPixelSize(com.zaltatro.common.R.dimen.bills_detail_slideheader_bottombar_content_height);
        int pullDragTop = getContext().getResources().getDimensionPixelSize(R.dimen.aa1);
        // The pull view's drag top is the header height plus an extra margin, e.g. 260 + 40 gives
        // 300 pixels.
        getKGPullListDelegate().getPullListView().setDragTop(slideHeaderHeight + pullDragTop);

        contentLayout = (LinearLayout) findViewById(com.zaltatro.uilib.R.id.content);
        emptyView = findViewById(com.zaltatro.common.R.id.common_empty);

        loadingContainerView = findViewById(R.id.c5t);
        loadingView = findViewById(R.id.esb);
        loadingImage = (ImageView) loadingView.findViewById(R.id.jan);
        // Depends on initHeader having inflated inflatedHeader earlier, during initListAdapter.
        inflatedPlayBar = inflatedHeader.findViewById(R.id.c2p);
        titleEditModeView = inflatedHeader.findViewById(R.id.c2r);
        inflatedEditBar = inflatedHeader.findViewById(R.id.c2l);

        // Shows the edit bar, hides its default edit-mode icon and shows the gob view in its
        // place.
        inflatedEditBar.setVisibility(View.VISIBLE);
        inflatedEditBar.findViewById(com.zaltatro.common.R.id.ic_list_common_bar_header_editmode).setVisibility(View.GONE);
        inflatedEditBar.findViewById(R.id.gob).setVisibility(View.VISIBLE);
        titleTextView = (MarqueeTextView) findViewById(R.id.bcv);

        skinFrameLayout.setOnClickListener(this);
        inflatedPlayBar.setOnClickListener(this);
        inflatedEditBar.setOnClickListener(this);

        titleEditModeView.setOnClickListener(this);
        // 播放模式按钮
        if (getPlayModeDelegate() != null)
            getPlayModeDelegate().bindPlayMode(inflatedPlayBar, getSourcePath(), false);
        initEditBar();
    }

    private void adjustTopForStatusBar() {
        // From API 19 the status bar height is added to the base header height; e.g. 200 plus 60
        // gives 260 pixels. Lower versions keep the base value.
        if (DisplayUtils.getSdkInt() >= 19) {
            slideHeaderHeight = getContext().getResources().getDimensionPixelSize(R.dimen.nw) + DisplayUtils.getStatusBarHeight(getContext());
        }
    }

    /**
     * Binds the pinned copy of the header bars inside skinFrameLayout, which onScroll shows once
     * the list header scrolls up. It also measures the bar heights and starts the background
     * bitmap load that uses them.
     */
    public void initEditBar() {
        titleBarView = skinFrameLayout.findViewById(R.id.c2p);
        editModeBar = skinFrameLayout.findViewById(R.id.c2l);
        editModeBar.setVisibility(View.VISIBLE);
        editModeBar.findViewById(com.zaltatro.common.R.id.ic_list_common_bar_header_editmode).setVisibility(View.GONE);
        editModeBar.findViewById(R.id.gob).setVisibility(View.VISIBLE);
        editModeCheckBox = (CheckBox) skinFrameLayout.findViewById(R.id.gk);
        editModeTitleText = (TextView) skinFrameLayout.findViewById(R.id.zb);
        editModeCancelView = skinFrameLayout.findViewById(R.id.c2i);
        editSelectAllView = skinFrameLayout.findViewById(R.id.x5);
        titleEditBar = skinFrameLayout.findViewById(R.id.c2r);
        titleCoverImage = (ImageView) skinFrameLayout.findViewById(R.id.asj);
        titleCountView = (TextView) skinFrameLayout.findViewById(R.id.e06);
        // The count text in the pinned bar stays hidden; the song count appears in the list footer
        // instead.
        titleCountView.setVisibility(View.GONE);

        editSelectAllView.setOnClickListener(this);
        editModeCancelView.setOnClickListener(this);

        titleBarView.setOnClickListener(this);
        editModeBar.setOnClickListener(this);
        titleEditBar.setOnClickListener(this);

        if (getPlayModeDelegate() != null)
            getPlayModeDelegate().bindTitlePlayMode(titleBarView, getSourcePath(), false);

        titleBarHeight = DisplayUtils.getTitleBarHeight(KGCommonApplication.getContext());
        statusBarHeight = DisplayUtils.getSystemBarHeight(KGCommonApplication.getContext());
        // headerOffset is 219 dp plus the title bar height, e.g. 657 + 144 pixels at 3x density
        // gives 801 pixels. It is passed to the head-bitmap builder.
        headerOffset = DisplayUtils.dip2px(KGCommonApplication.getContext(), 219.0F) + titleBarHeight;
        headerMinHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), 50.0F);

        loadBackgroundBitmap();
    }

    private void initListAdapter() {
        // Runs before initViewBindings; it sets the title text, builds the header, computes the
        // scroll thresholds and creates the adapter, which later steps read.
        enableTitleDelegate(null);
        getTitleDelegate().init();
        getTitleDelegate().setTitle((CharSequence) "AI为你推荐");
        getTitleDelegate().setTitleVisibility(View.GONE);
        getListDelegate().setShowEmptyView(false);
        initHeader();
        computeScrollThresholds();
        enableSongSourceDelegate();
        getSongSourceDelegate().init();
        // The callback swaps the header between the normal and edit layouts and keeps the
        // select-all checkbox in step with the delegate's selection.
        enableEditModeDelegate(new EditModeDelegate.Callback() {
            @Override
            public void onExitEditMode() {
                // On exit the normal header, its background and the pinned bar are restored, the
                // checkbox is cleared, and any visible location marker is hidden.
                normalHeaderView.setVisibility(View.GONE);
                normalHeaderBar.setVisibility(View.VISIBLE);
                headerBackgroundView.setVisibility(View.GONE);
                headerEditBar.setVisibility(View.VISIBLE);

                if (normalHeaderBar != null)
                    normalHeaderBar.setVisibility(View.GONE);
                if (normalHeaderView != null)
                    normalHeaderView.setVisibility(View.VISIBLE);
                if (headerEditBar != null)
                    headerEditBar.setVisibility(View.GONE);

                if (headerBackgroundView != null)
                    headerBackgroundView.setVisibility(View.VISIBLE);
                if (editModeCheckBox != null)
                    editModeCheckBox.setChecked(false);
                if (getLocationViewDeleagate() != null && getLocationViewDeleagate().isShowing()) {
                    getLocationViewDeleagate().hide();
                }
            }

            @Override
            public void onSelectAll(boolean isSelectAll) {
                editModeCheckBox.setChecked(isSelectAll);
            }

            @Override
            public void onSelectionChanged() {
                editModeCheckBox.setChecked(getEditModeDelegate().isAllSelected());
            }

            @Override
            public void onTitleChanged(String text) {
                editModeTitleText.setText(text);
            }
        });
        getEditModeDelegate().init();
        getEditModeDelegate().setMarketEnabled(false);// 禁用营销按钮区域

        getEditModeDelegate().setRightIcon(R.drawable.eop, getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.search_icon_margin_right));
        // The edit bar's right icon records the click, ignoring any error from the collector, and
        // then scrolls the list back to the top.
        getEditModeDelegate().setRightIconClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                refreshLocation(v);

            }

            public void refreshLocation(View v) {
                getKGPullListDelegate().scrollToTop();
            }
        });

        // The adapter shares the list delegate's checked-state store, so edit-mode selections and
        // the rows read the same states.
        AIRecSongAdapter = new AIRecListAdapter(this, false, null, getListDelegate().getCheckedStates(), null
                , ListSelectionUtils.getSelectionMode(getContext()), AIRecListAdapter.DEFAULT_FLAGS
                , new FavoriteManager.FavConfig(getPageKey(), null, pageId, getContext().getMusicFeesDelegate())
        );

        AIRecSongAdapter.prepare();
        // The adapter is capped at 400 items and marks the playing song.
        AIRecSongAdapter.setItemLimit(400);
        AIRecSongAdapter.setShowPlayingState(true);
        getKGPullListDelegate().setAdapter(AIRecSongAdapter);
    }

    public void initHeader() {
        // The sliding header is inflated first because the play and download-all buttons are
        // looked up inside it.
        slideHeaderView = createSlideHeaderView();
        getKGPullListDelegate().getPullListView().setSlideHeaderView(slideHeaderView);

        inflatedHeader = getContext().getLayoutInflater().inflate(R.layout.ahz, null);
        headerBackgroundView = inflatedHeader.findViewById(R.id.xr);
        headerEditBar = inflatedHeader.findViewById(R.id.xn);

        View fmGoTrun = inflatedHeader.findViewById(R.id.c6v);
        fmGoTrun.setVisibility(View.VISIBLE);
        fmGoTrun.setOnClickListener(this);

        shuffleHeaderView = inflatedHeader.findViewById(R.id.cun);
        shuffleHeaderView.setVisibility(View.GONE);
        shuffleHeaderView.setOnClickListener(this);

        ImageButton playBtn = (ImageButton) slideHeaderView.findViewById(R.id.h8);
        playBtn.setOnClickListener(this);
        slideHeaderView.findViewById(R.id.h6).setOnClickListener(this);
        // Added as a non-selectable header row; onScroll reads the last header row's top to track
        // how far the header has moved.
        getKGPullListDelegate().getPullListView().addHeaderView(inflatedHeader, null, false);
        // Default sliding header height is the common title height plus 130 dp, e.g. 144 + 390
        // gives 534 pixels at 3x density.
        getKGPullListDelegate().getPullListView().setDefaultSlideHeaderViewHeight(
                (int) (DisplayUtils.getCommonTitleHeight() + DisplayUtils.dip2px(KGApplication.getContext(), 130.0F)));

        // Installs the listener that drives the header layer, the title alpha and the exposure
        // collection.
        getKGPullListDelegate().setOnScrollListener(scrollListener);

        TextView tipsView = (TextView) slideHeaderView.findViewById(com.zaltatro.common.R.id.tv_tips);
        if (tipsView != null) {
            if (recMode == 1) {
                tipsView.setText("根据你最近听过的歌");
            } else
                tipsView.setText("根据当前歌单和你的听歌喜好");
        }
    }

    public View createSlideHeaderView() {
        // The move-down type must be set on the pull view before the sliding header is inflated
        // and attached.
        getKGPullListDelegate().getPullListView().setSlideHeaderViewMoveDownType(2);
        return ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.by, null);
    }

    /**
     * The alpha controller's range is the header background height minus the color limit minus the
     * title offset; e.g. 600 − 100 − 150 gives a 350-pixel range. The controller is then bound to
     * the title background view.
     */
    private void computeScrollThresholds() {
        int headerSize = HeaderOffsetHelper.getTitleOffset();
        int titleChangeColorLimit = getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.new_special_title_change_color_limit);
        int headerBgH = (int) getResources().getDimension(com.zaltatro.common.R.dimen.singer_detail_head_height);
        this.newTitleColorLimit = titleChangeColorLimit;
        this.headerBgHeight = headerBgH;
        alphaController.setMaxOffset(headerBgH - titleChangeColorLimit - headerSize);
        alphaController.bindTitleBackground(getTitleDelegate().getTitleBackgroundView());
    }

    private ExposureScrollListener getScrollDelegate() {
        // Created on first use with the list and the pinned header frame, then reused for every
        // later scroll callback.
        if (scrollDelegate == null) {
            scrollDelegate = new AIRecExposureListener(
                    getKGPullListDelegate().getListView(), findViewById(R.id.vr));
        }
        return scrollDelegate;
    }

    /**
     * Cancels any earlier background load, then builds the header and title bitmaps on an io
     * thread from the default bitmap and the last blur bitmap. On the main thread it applies the
     * results; errors are ignored and the existing backgrounds stay.
     */
    public void loadBackgroundBitmap() {
        Resources resources = getResources();
        defaultBitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.d06)).getBitmap();
        RxSubscriptionHelper.unsubscribe(backgroundLoadSubscription);
        final int bgHeight = (int) getResources().getDimension(com.zaltatro.common.R.dimen.common_bar_header_bg_height);
        final int screenWidth = DisplayUtil.getScreenWidth(getContext());
        final int screenHeight = DisplayUtil.getScreenHeight(getContext());
        backgroundLoadSubscription = Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new Func1<Object, SpecialHeadView.HeadBitmaps>() {
            @Override
            public SpecialHeadView.HeadBitmaps call(Object o) {
                return MusicShareHelper.createHeadBitmaps(getContext(),
                        screenWidth,
                        screenHeight,
                        headerOffset,
                        bgHeight,
                        titleBarHeight,
                        defaultBitmap,
                        blurBitmap,
                        false
                );
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SpecialHeadView.HeadBitmaps>() {
            @Override
            public void call(SpecialHeadView.HeadBitmaps headBitmaps) {
                if (headBitmaps != null) {
                    // Keeps the new blur bitmap so the next call can pass it back to the builder.
                    blurBitmap = headBitmaps.blurBitmap;
                    if (BitmapCropUtils.isUsable(headBitmaps.backgroundBitmap)) {
                        Drawable drawable = new BitmapDrawable(headBitmaps.backgroundBitmap);
                        // Under a custom skin with header blur enabled, the drawable alpha follows
                        // the title progress; e.g. 0.4 × 255 gives 102.
                        if (SkinConfig.isCustomSkin() && SettingsManager.getInstance().isHeaderBlurEnabled()) {
                            drawable.setAlpha((int) (alphaController.getProgress() * 255));
                        }
                        // One drawable is shared by the header, its edit bar, the pinned header,
                        // its bar and the skin frame, so all of them show the same image.
                        headerBackgroundView.setBackgroundDrawable(drawable);
                        headerEditBar.setBackgroundDrawable(drawable);
                        normalHeaderView.setBackgroundDrawable(drawable);
                        normalHeaderBar.setBackgroundDrawable(drawable);
                        skinFrameLayout.setBackgroundDrawable(drawable);
                        if (skinFrameLayout.getVisibility() == View.VISIBLE) {
                            skinFrameLayout.refreshLayer();
                        }
                    }
                    // The title background is replaced only while the skin has not changed and the
                    // title bitmap is usable; its alpha starts at the current progress.
                    if (!isSkinChanged && BitmapCropUtils.isUsable(headBitmaps.titleBitmap)) {
                        getTitleDelegate().setBackgroundEnabled(true);
                        titleBackgroundDrawable = new BitmapDrawable(headBitmaps.titleBitmap);
                        titleBackgroundDrawable.setAlpha((int) (alphaController.getProgress() * 255));
                        getTitleDelegate().setBackgroundDrawable(titleBackgroundDrawable);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }


    /**
     * The background step either keeps the cached entity or requests a new one, then scans the
     * songs. On the main thread a status other than 1, or a null entity, shows the failure state;
     * a successful result shows content when it has songs and the empty state when it has none.
     */
    public void loadAIRecSongs() {
        songLoadSubscription = Observable.just((Object) null).subscribeOn(Schedulers.io())
                .map(new Func1<Object, AIRecEntity>() {
                    @Override
                    public AIRecEntity call(Object a) {
                        waitForFragmentFirstStart();
                        final long st = SystemClock.elapsedRealtime();
                        // Set before the network request so that the empty and failure states know
                        // whether to run the network check.
                        isNetworkLoad = !isCacheData;
                        if (isCacheData) {
// 使用本地缓存
                            if (KGLog.DEBUG) {
                                KGLog.log("AIRecFragment_rec", "getAIRecSongs(): 取本地缓存: ");
                            }
                        } else {
// 获取网络数据
                            if (KGLog.DEBUG) {
                                KGLog.log("AIRecFragment_rec", "getAIRecSongs(): 取网络数据: ");
                            }
                            // The request receives the open time, the mode, the playlist and the
                            // source path, and its result replaces the cached entity field.
                            aiRecEntity = AIRecDataSource.requestRecommend(startTime, recMode, playlist, getSourcePath());
                        }
                        if (KGLog.DEBUG) {
                            KGLog.log("AIRecFragment_rec", "getAIRecSongs(): 耗时: " + (SystemClock.elapsedRealtime() - st));
                        }
                        // Songs are scanned on the io thread before the result reaches the main
                        // thread.
                        if (AIRecEntity.hasSongs(aiRecEntity)) {
                            ScanUtil.scanSongs(aiRecEntity.getSongs(), false);
                        }
                        return aiRecEntity;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AIRecEntity>() {
                    @Override
                    public void call(AIRecEntity entity) {
                        applyAIRecResult(entity);
                    }

                    public void applyAIRecResult(AIRecEntity entity) {
                        // state 1 means content was shown, and 0 covers both failure and an empty
                        // result; it is reported only for network loads.
                        int state = 0;

                        boolean needShowFailureView = entity == null || entity.getStatus() != 1;
                        if (needShowFailureView) {
// 网络失败提示
                            state = 0;
                            showLoadFailure();
                        } else {
                            if (entity.getSongs() != null && entity.getSongs().size() != 0) {
                                state = 1;
                                // Finishes the loading task and marks content ready;
                                // checkLoadingDismiss then switches to the content state.
                                PlaylistHelper.finishLoading(loadingTask);
                                needShowContent = true;
                                bufferStartTime = entity.getRequestTime();
                                checkLoadingDismiss();
                            } else {
// 空状态
                                state = 0;
                                showEmptyState();
                            }
                        }
                        if (!isCacheData) {
                            if (state == 0) {
                                // For a failure, fs is "0" when the entity is null. Otherwise it
                                // is the error info code when the error code is 0 (e.g. info code
                                // 500 gives "500"), or the error code itself.
                                String fs = entity == null ? "0" : (entity.getErrorCode() == 0 ? String.valueOf(entity.getErrorInfo().getCode()) : "" + entity.getErrorCode());
                                ApmReporter2.getInstance().putParam("42265", "fs", entity == null ? "0" : fs);
                                ApmReporter2.getInstance().putParam("42265", "position", "01");
                                ApmReporter2.getInstance().putParam("42265", "te", entity == null ? "0" : entity.getErrorInfo().getType());
                            } else {
                                // On success, buf_time is the time from the entity's request time
                                // to now.
                                ApmReporter2.getInstance().putParam("42265", "buf_time", String.valueOf(SystemClock.elapsedRealtime() - bufferStartTime));
                            }
                            ApmReporter2.getInstance().putParam("42265", "state", state == 1 ? String.valueOf(1) : String.valueOf(0));
                            ApmReporter2.getInstance().report("42265");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable a) {
                        handleLoadError(a);
                    }

                    // Any error thrown in the chain ends in the failure state, the same as a
                    // failed status.
                    public void handleLoadError(Throwable error) {
                        showLoadFailure();
                    }
                });
    }

    /**
     * Hides the empty view, the failure view and both headers, and disables download-all and play
     * until content arrives. The top view becomes clickable during loading.
     */
    private void showLoadingState() {
        emptyView.setVisibility(View.GONE);
        failureView.setVisibility(View.GONE);
        skinFrameLayout.setVisibility(View.GONE);
        inflatedHeader.setVisibility(View.GONE);
        startLoadingAnimation();
        contentTopView.setClickable(true);
        slideHeaderView.findViewById(R.id.h6).setEnabled(false);
        slideHeaderView.findViewById(R.id.h8).setEnabled(false);
    }

    /**
     * The only path that fills the adapter: it stops the animation, binds the entity's songs,
     * shows both headers and enables the header buttons.
     */
    private void showContentState() {
        stopLoadingAnimation();
        showCachedData();
        emptyView.setVisibility(View.GONE);
        failureView.setVisibility(View.GONE);
        skinFrameLayout.setVisibility(View.VISIBLE);
        inflatedHeader.setVisibility(View.VISIBLE);
        contentTopView.setClickable(false);
        slideHeaderView.findViewById(R.id.h6).setEnabled(true);
        slideHeaderView.findViewById(R.id.h8).setEnabled(true);
    }

    /**
     * Does nothing when the entity has no songs. Otherwise it binds the songs, shows the location
     * marker, jumps to the playing song if one is found, rescans, and refreshes the count footer.
     */
    private void showCachedData() {
        if (AIRecEntity.hasSongs(aiRecEntity)) {
            AIRecSongAdapter.setData(aiRecEntity.getSongs());
            AIRecSongAdapter.notifyDataSetChanged();
            if (KGLog.DEBUG) {
                KGLog.log("dev_ai_rec", "sub show location");
            }
            getLocationViewDeleagate().showLocation(AIRecSongAdapter.getDatas(), true, true, true);
            if (AIRecSongAdapter != null) {
                int firstIndx = VolumeUtils.findPlayingIndex(AIRecSongAdapter.getDatas());
                if (firstIndx >= 0) {
                    getKGPullListDelegate().getPullListView().setSelection(firstIndx);
                }
            }
            scanHandler.sendEmptyMessage(0);
            updateSongCountHeader();
        }
    }

    /**
     * The loading task shows the failure view; both headers stay hidden, the header buttons stay
     * disabled, and a network check runs only after a network load.
     */
    private void showLoadFailure() {
        emptyView.setVisibility(View.GONE);

        PlaylistHelper.showFailure(loadingTask, failureView);
        skinFrameLayout.setVisibility(View.GONE);
        inflatedHeader.setVisibility(View.GONE);
        stopLoadingAnimation();
        contentTopView.setClickable(true);
        slideHeaderView.findViewById(R.id.h6).setEnabled(false);
        slideHeaderView.findViewById(R.id.h8).setEnabled(false);
        if (isNetworkLoad) {
            DisplayUtils.checkNetworkWithToast(getActivity());
        }
    }

    /**
     * Like the failure state, but the empty view is shown and the top view is left non-clickable.
     */
    private void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        failureView.setVisibility(View.GONE);
        skinFrameLayout.setVisibility(View.GONE);
        inflatedHeader.setVisibility(View.GONE);
        stopLoadingAnimation();
        contentTopView.setClickable(false);
        slideHeaderView.findViewById(R.id.h6).setEnabled(false);
        slideHeaderView.findViewById(R.id.h8).setEnabled(false);
        if (isNetworkLoad) {
            DisplayUtils.checkNetworkWithToast(getActivity());
        }
    }

    private long loadingStartTime = 0;

    private void startLoadingAnimation() {
        // Cached data needs no animation: the container is shown and the animated view hidden, and
        // content appears as soon as the result is applied.
        if (isCacheData) { // 取缓存直接显示UI
            loadingContainerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            // For network loads the first frame animation starts at once, switches to the second
            // after 800 ms, and the dismiss check runs again at 2050 ms and 2500 ms.
            loadingAnimator = new AILoadingAnimator(loadingView);
            loadingAnimator.setRunning(true);
            loadingContainerView.setVisibility(View.GONE);
            if (loadingImage != null) {
                loadingImage.setImageDrawable(KGCommonApplication.getContext().getResources().getDrawable(R.drawable.cd));
                AnimationDrawable dr1 = (AnimationDrawable) loadingImage.getDrawable();
                dr1.start();
                loadingStartTime = SystemClock.elapsedRealtime();
                delayLoadingAnimationSwap();
                Observable.just((Object) null).delay(2050, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        checkLoadingDismiss();
                    }
                });
                Observable.just((Object) null).delay(2500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        checkLoadingDismiss();
                    }
                });
            }
        }
    }

    /**
     * Hides both loading views and stops the animator; every state change away from loading calls
     * this.
     */
    private void stopLoadingAnimation() {
        if (loadingContainerView != null) {
            loadingContainerView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            if (loadingAnimator != null) {
                loadingAnimator.setRunning(false);
            }
            if (loadingImage != null)
                loadingImage.clearAnimation();
        }
    }

    /**
     * 延时 800ms 后将 loading 动画切换为第二段动画
     */
    private void delayLoadingAnimationSwap() {
        Observable.just((Object) null).delay(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Guards against the image being gone when the delayed swap fires.
                if (loadingImage != null) {
                    loadingImage.clearAnimation();
                    loadingImage.setImageDrawable(KGCommonApplication.getContext().getResources().getDrawable(R.drawable.ce));
                    AnimationDrawable dr1 = (AnimationDrawable) loadingImage.getDrawable();
                    dr1.start();
                }
            }
        });
    }

    /**
     * The elapsed time is only logged. Content is shown when the data came from the cache or a
     * loaded result is waiting, and the waiting flag is cleared so the timed checks do not repeat
     * it.
     */
    private void checkLoadingDismiss() {
        long time = SystemClock.elapsedRealtime() - loadingStartTime;
        if (KGLog.DEBUG) {
            KGLog.log("AIRecFragment_rec", "checkAILoadIngDismiss() time: " + time + ", needShowContentView: " + needShowContent + ", isCacheData: " + isCacheData);
        }
        boolean allConditionSucceed = isCacheData || needShowContent;
        if (allConditionSucceed) {
            needShowContent = false;
            showContentState();
        }
    }

    private static class ScanHandler extends Handler {

        /**
         * Weak reference, so queued messages do not keep a destroyed fragment in memory; each
         * message first checks that the fragment is still alive.
         */
        private WeakReference<AIRecFragment> fragmentRef;

        public ScanHandler(Looper looper, AIRecFragment fragment) {
            super(looper);
            fragmentRef = new WeakReference<AIRecFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AIRecFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAlive()) return;
            // Message 0 rescans the songs on the work looper, then posts message 0 to the
            // main-thread handler so the rows redraw there.
            if (msg.what == 0) {
                ScanUtil.scanSongs(fragment.AIRecSongAdapter.getDatas(), false);
                fragment.pendingAddHandler.sendEmptyMessage(0);
            }
            super.handleMessage(msg);
        }
    }

    private static class PendingAddHandler extends Handler {

        private WeakReference<AIRecFragment> fragmentRef;

        public PendingAddHandler(AIRecFragment fragment) {
            fragmentRef = new WeakReference<AIRecFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AIRecFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAlive()) return;
            // Message 0 redraws the adapter. Message 1 adds every queued position to the play-next
            // list with one shared initiator and then clears the queue.
            switch (msg.what) {
                case 0:
                    if(fragment.AIRecSongAdapter != null)
                        fragment.AIRecSongAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    Initiator initiator = Initiator.create(fragment.getPageKey());
                    for (Integer index : fragment.pendingPositions) {
                        PlaybackServiceUtil.addSongToPlay(fragment.getApplicationContext(), fragment.AIRecSongAdapter.getSong(index), false, initiator, fragment.getContext().getMusicFeesDelegate());
                    }
                    fragment.pendingPositions.clear();
                    break;
            }
        }
    }

    /**
     * Registers a trace key for the song at the index, then hands the whole array to playAll
     * starting at that index; an empty adapter does nothing.
     */
    private void playSongAtIndex(final int head_size) {
        KGSong[] songs = AIRecSongAdapter.getSongArray();
        if (songs != null && songs.length > 0) {
            KGSong[] songstemp = new KGSong[1];
            songstemp[0] = songs[head_size];
            PlaybackTraceTask.registerKey(
                    TraceKeyBuilder.build(songstemp[0].getHashValue(), "", songstemp[0].getDisplayName()));
            Initiator initiator = Initiator.create(getPageKey());
            PlaybackServiceUtil.playAll(getContext(), songs, head_size, -3, initiator, getContext().getMusicFeesDelegate(), true);
        }
    }

    /**
     * Runs the popup animation on the tapped view; when it ends, playback starts, the index is
     * recorded and the rows are redrawn.
     */
    private void playWithPopupAnim(final int index, View anchor) {
        PlayAnimUtils.playAllAnim(getContext(), anchor, new PlayAnimUtils.AnimCallback() {
            @Override
            public void onAnimEnd() {
                playSongAtIndex(index);
                playingIndex = index;
                refreshList();
            }
        });
    }

    private void openRecordPage(final int position) {
        // Needs both an available network and online mode; a song that cannot be found at the
        // position opens nothing.
        if (!DisplayUtils.isNetworkAvailable(getActivity())) {
            showToast(R.string.bx5);
            return;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineDialog(getActivity());
            return;
        }
        KGSong songs = AIRecSongAdapter.getSong(position);
        if (songs != null)
            FxRoomUtil.openKtvRecord(songs.getSingerName(), songs.getTrackName(), songs.getHashValue(), getActivity(), "ktv_ting_yueku_category_gorecord", StatisticsBuilder.create().append(getSourcePath()).append("分类页").toString(), songs.getAlbumAudioId(), "");
    }

    private void refreshList() {
        notifyDataSetChanged(AIRecSongAdapter);
    }

    /**
     * Enters edit mode only when the adapter has rows, swapping in the edit header bars first; an
     * empty list shows a toast instead.
     */
    @Override
    public void turnToEditMode() {
        if (AIRecSongAdapter != null && AIRecSongAdapter.getCount() > 0) {
            normalHeaderView.setVisibility(View.GONE);
            normalHeaderBar.setVisibility(View.VISIBLE);
            headerBackgroundView.setVisibility(View.GONE);
            headerEditBar.setVisibility(View.VISIBLE);

            getEditModeDelegate().setBarType(30);
            getEditModeDelegate().setSourcePath(getSourcePath());
            getEditModeDelegate().enterEditMode(AIRecSongAdapter, getListDelegate().getListView());

        } else
            showToast(com.zaltatro.common.R.string.to_editmode_song_is_empty);
    }

    /**
     * Callback from the location helper: shows the playing-song marker again over the current
     * adapter data.
     */
    @Override
    public void refreshLocationView(final View view) {
        getLocationViewDeleagate().showLocation(AIRecSongAdapter.getDatas(), true, true, true);

    }

    /**
     * Registers for playback, download, cache, cloud, playlist, login and skin actions; the
     * receiver acts on only some of them, and onDestroyView unregisters it.
     */
    private void registerActionReceiver() {
        IntentFilter f = new IntentFilter();
        f.addAction("com.zaltatro.android.music.listchanged");
        f.addAction("com.zaltatro.android.music.changeto_stopstate");
        f.addAction("com.zaltatro.android.music.playbackend");
        f.addAction("com.zaltatro.android.check_cloud_music_changed");
        f.addAction("com.zaltatro.android.action.download_list_refresh");
        f.addAction("com.zaltatro.android.update_audio_list");
        f.addAction("com.zaltatro.android.cloud_music_delete_success");
        f.addAction("android.intent.action.ACION_PLAYER_REQUEST_MV");
        f.addAction("com.zaltatro.android.action.offline_list_refresh");
        f.addAction("com.zaltatro.android.cloud_music_saved");
        f.addAction(DelegateBroadcasts.ACTIONS[3]);
        f.addAction("com.zaltatro.android.update_playlist");
        f.addAction("com.zaltatro.android.update_playlist_musics");
        f.addAction("com.zaltatro.android.OfflineManager.offline_update");
        f.addAction("com.zaltatro.android.mymusic.fav.cloudsycing");
        f.addAction("android.intent.action.cloudmusic.success");
        f.addAction("com.zaltatro.android.cloud_music_delete_success");
        f.addAction("com.zaltatro.android.action.myfav_fastcache_changed");
        f.addAction("com.zaltatro.android.action.cache_complete");
        f.addAction("com.zaltatro.android.clear_song_cache");
        f.addAction("com.zaltatro.android.music.metachanged");
        f.addAction("com.zaltatro.android.action.vip_state_change");
        f.addAction("com.zaltatro.android.cloud_playlist_updateed");
        f.addAction("com.zaltatro.android.action.local_audio_change");
        f.addAction("com.zaltatro.android.user_logout");
        f.addAction("com.zaltatro.android.user_login_success");
        f.addAction("com.zaltatro.android.action.local_audio_change");
        BroadcastHelper.registerReceiver(actionReceiver, f);
    }

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent arg1) {
            String action = arg1.getAction();
            KGLog.d("devLogFav", "action : " + action);
            // Download and cache changes post a rescan, which redraws the rows once the scan is
            // done.
            if ("com.zaltatro.android.action.download_list_refresh".equals(action)
                    || "com.zaltatro.android.action.cache_complete".equals(action)
                    || "com.zaltatro.android.clear_song_cache".equals(action)) {
                scanHandler.sendEmptyMessage(0);
            } else if ("com.zaltatro.android.music.metachanged".equals(action)) { // 播放歌曲切换
                // 只是播放歌曲切换，需要更新列表播放icon的，就通知更新，需要更新列表的就去刷新列表
                if (!needRefreshOnMetaChange)
                    getLocationViewDeleagate().onPlayingSongChanged(AIRecSongAdapter.getDatas());
                else
                    AIRecSongAdapter.notifyDataSetChanged();
                needRefreshOnMetaChange = false;
            } else if ("android.intent.action.cloudmusic.success".equals(action) || "com.zaltatro.android.cloud_music_delete_success".equals(action)
                    || "com.zaltatro.android.action.myfav_fastcache_changed".equals(action)) {
                // Cloud and favorite changes only redraw rows; no rescan is needed.
                AIRecSongAdapter.notifyDataSetChanged();
            }


        }
    };

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        // After a skin change, the pinned layer is refreshed only while visible, and the stored
        // title drawable is set again.
        if (skinFrameLayout.getVisibility() == View.VISIBLE) {
            skinFrameLayout.refreshLayer();
        }
        getTitleDelegate().setBackgroundDrawable(titleBackgroundDrawable);
        // A negative progress is treated as full opacity, so the alpha is 255; otherwise it is
        // progress × 255.
        getTitleDelegate().setBackgroundAlpha((int) (255 * (alphaController.getProgress() < 0 ? 1 : alphaController.getProgress())));
        notifyDataSetChanged(AIRecSongAdapter);

    }

    /**
     * Removes the footer before adding it back so it appears only once; e.g. 30 rows gives the
     * text 共有30首歌曲.
     */
    private void updateSongCountHeader() {
        if (AIRecSongAdapter != null && songCountHeaderView != null) {
            TextView tv = (TextView) songCountHeaderView.findViewById(R.id.c3e);
            tv.setText("共有" + AIRecSongAdapter.getCount() + "首歌曲");
            getKGPullListDelegate().removeFooterView(songCountHeaderView);
            getKGPullListDelegate().addFooterView(songCountHeaderView, null, false);
        }
    }

    /**
     * Updates one adapter item from the event's key and value on the main thread.
     */
    public void onEventMainThread(SongItemEvent event) {
        AIRecSongAdapter.updateItem(event.getKey(), event.getValue());
    }

    /**
     * Tears down in order: events, pending handler messages, the receiver, the adapter, the skin
     * layer, the loading task, the location helper and both loads. It then reports the collected
     * exposure data and restores the status bar mode for the current skin.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
        }
        if (pendingAddHandler != null) {
            pendingAddHandler.removeCallbacksAndMessages(null);
        }
        BroadcastHelper.unregisterReceiver(actionReceiver);
        // Detaching the adapter stops the list from calling back into this fragment after its
        // views are gone.
        getKGPullListDelegate().getListView().setAdapter(null);
        if (skinFrameLayout != null) {
            skinFrameLayout.clearLayer();
            skinFrameLayout.setOnClickListener(null);
        }

        PlaylistHelper.release(loadingTask);
        EnvManager.setSeleteIsUseID(false);
        getLocationViewDeleagate().destroy();
        RxSubscriptionHelper.unsubscribe(songLoadSubscription, backgroundLoadSubscription);
        if (loadingAnimator != null) {
            loadingAnimator.setRunning(false);
        }

        new AIRecExposureProtocol().report(scrollDelegate.getExposureData(), 0, 2, "");
        StatusBarUtil.setLightMode(getActivity().getWindow(), SkinConfig.isLightStatusBar());
    }

    @Override
    public String getSourcePath() {
        // Appends /AI推荐 to the caller's source argument, e.g. a source of X gives X/AI推荐; without
        // arguments the base path is used.
        if (getArguments() != null)
            return getArguments().getString("ai_rec_source") + "/AI推荐";
        else
            return super.getSourcePath();
    }

    public void onEventMainThread(PlaylistUpdateEvent update) {
        long userId = EnvironmentHelper.getUserId();
        // A user id of zero or less after a playlist update closes the page.
        if (0 >= userId) {
            finish();
        }
    }

    /**
     * Each call builds a new loading task around the given view; later finish, failure and release
     * calls use the newest task.
     */
    private void bindFailureView(LoadingView failureView) {
        this.loadingTask = LoadingTaskBuilder.create().setView(failureView).build();
    }

    /**
     * Collector errors are swallowed so that click tracking can never stop the button from being
     * handled.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
        }
        handleButtonClick(v);
    }

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        // Exposure is collected when scrolling stops. Outside edit mode the location marker is
        // told whether the list is scrolling and then updated.
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            getScrollDelegate().onScrollStateChanged(view, scrollState);
            if (!getEditModeDelegate().isEditMode()) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    locationDelegate.setScrolling(false);
                    getScrollDelegate().collectExposure(AIRecSongAdapter);
                } else {
                    locationDelegate.setScrolling(true);
                }
                getLocationViewDeleagate().updateLocation(AIRecSongAdapter.getDatas());

            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            getScrollDelegate()
                    .onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // Uses the last header row as the anchor: its top shows how far the header has moved
            // up, going below zero as the header scrolls off.
            View child = view
                    .getChildAt(getKGPullListDelegate().getPullListView().getHeaderViewsCount() - 1);
            if (child != null) {
                int scrollY = child.getTop();
                int delta = 0;
                // While the update bar is visible, its height is subtracted from the header
                // boundary.
                if (shuffleHeaderView != null && shuffleHeaderView.getVisibility() == View.VISIBLE) {
                    delta += playlistUpdateHeight;
                }
                // e.g. a header of 600, no update bar and a bottom bar of 120 give a threshold of
                // 720.
                scrollThreshold = slideHeaderHeight - delta + slideHeaderBottomBarHeight;
                // A top above the header boundary (e.g. 500 against 600) shows the pinned layer,
                // creating it on first use with the title height as its range, and shows the
                // title.
                if (scrollY < slideHeaderHeight - delta) {// slideHeader部分
                    skinFrameLayout.setVisibility(View.VISIBLE);
                    if (skinFrameLayout.getLyHg() <= 0) {
                        int[] leftygithb = new int[]{0, (int) DisplayUtils.getCommonTitleHeight()};
                        skinFrameLayout.initLayer(skinFrameLayout.getMeasuredHeight(), leftygithb);
                    } else {
                        skinFrameLayout.refreshLayer();
                    }
                    getTitleDelegate().setTitleVisibility(View.VISIBLE);
                } else if (scrollY > slideHeaderHeight - delta && firstVisibleItem == 0) {
                    skinFrameLayout.clearLayer();
                    skinFrameLayout.setVisibility(View.GONE);
                    getTitleDelegate().setTitleVisibility(View.GONE);
                } else {
                    skinFrameLayout.setVisibility(View.VISIBLE);
                    skinFrameLayout.refreshLayer();
                    getTitleDelegate().setTitleVisibility(View.VISIBLE);
                }

                // Past the threshold the title stays transparent. Between the boundary values the
                // alpha follows the offset: e.g. a background of 600, a top of 300 and a limit of
                // 100 give 200. Once the header row scrolls away, the title is fully opaque.
                if (scrollY > scrollThreshold && firstVisibleItem == 0) {
                    if (lastScrollTop != scrollY) {
                        lastScrollTop = scrollY;
                        colorController.setProgress(headerBgHeight - scrollY);
                        alphaController.setProgress(0.0F);

                    }
                } else if (firstVisibleItem == 0) {
                    if (lastScrollTop != scrollY) {
                        lastScrollTop = scrollY;
                        colorController.setProgress(headerBgHeight - scrollY);
                        alphaController.onOffsetChanged(headerBgHeight - scrollY - newTitleColorLimit);
                    }
                } else {
                    alphaController.setProgress(1.0F);
                }

            }

        }
    };

}
