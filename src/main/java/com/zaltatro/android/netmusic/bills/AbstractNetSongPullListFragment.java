/*
 * Base fragment for an album-style song list page, with a scrolling header above one list tab,
 * whose data comes from a cache first and the network second, and with play, download, share,
 * favourite and offline actions on it. Loading starts in onActivityCreated, which sends work code
 * 6 to messageHandler; that step resolves the local and cloud playlist ids and then sends code 1
 * to the request handler. requestData fills albumData and songListResponse, and onRequestSuccess
 * or onRequestFailed puts the result on screen. messageHandler handles codes 1, 3, 6 and 7 on the
 * work looper, uiHandler refreshes the adapter, and queueHandler passes songs queued by the add
 * animation to playback. A broadcast receiver, registered in initViews and removed in
 * onDestroyView, keeps playing state, favourites, login and local files in step, and subclasses
 * supply the requests, header, tab lists and favourite logic through the abstract methods.
 */
package com.zaltatro.android.netmusic.bills;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.util.CommentHost;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.dialog.LoginDialog;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.helper.MusicFeeStatHelper;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.delegate.LocationViewDelegate;
import com.zaltatro.android.common.delegate.PullListDelegate;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusicEntry;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.utils.ViewAnimUtils;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.SongInfoHelper;
import com.zaltatro.android.common.utils.VolumeUtils;
import com.zaltatro.android.common.widget.KGScrollHeadListener;
import com.zaltatro.android.common.widget.KGScrollRelateLayout;
import com.zaltatro.android.common.widget.MarqueeTextView;
import com.zaltatro.android.common.widget.PopupHelper;
import com.zaltatro.android.common.widget.scroll.HeaderOffsetHelper;
import com.zaltatro.android.common.widget.scroll.effect.AlphaEffect;
import com.zaltatro.android.common.widget.scroll.effect.TranslateEffect;
import com.zaltatro.android.download.DownloadHelper;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mymusic.author.AuthorInfo;
import com.zaltatro.android.mymusic.model.AlbumDetailInfo;
import com.zaltatro.android.mymusic.playlist.MyCloudMusicListFragment;
import com.zaltatro.android.netmusic.bills.adapter.SongListAdapter;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.event.AlbumTabEvent;
import com.zaltatro.android.netmusic.bills.classfication.loader.PageLoader;
import com.zaltatro.android.netmusic.bills.extension.LifecycleDelegate;
import com.zaltatro.android.netmusic.bills.special.superior.data.SuperiorDataHelper;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SuperiorHeader;
import com.zaltatro.android.netmusic.discovery.helper.MusicLibraryHelper;
import com.zaltatro.android.netmusic.search.SearchSourceRecorder;
import com.zaltatro.android.netmusic.search.SearchStateHolder;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.loading.LoadingStateBuilder;
import com.zaltatro.common.loading.LoadingStateController;
import com.zaltatro.common.network.NetworkRequest;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.widget.SkinMainFramLyout;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.TraceReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.swipeTab.SwipeViewPage;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.ViewUtil2;
import com.zaltatro.common.widget.CommonLoadingView;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.common.widget.ViewTreeObserverRegister;
import com.zaltatro.common.youngmode2.YoungModeManager;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.KGSongDao;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.feestengtopbar.controller.FeesTopBarController;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavHelper;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.netmusic.bills.entity.SongListResponse;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.ServiceSongHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.ClickTraceHelper;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.PlaybackTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.TraceType;
import com.zaltatro.framework.statistics.kpi.KpiErrorTask;
import com.zaltatro.framework.statistics.path.StatisticsBuilder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class AbstractNetSongPullListFragment extends AbstractNetRequestFragment implements View.OnClickListener,
        LocationViewDelegate.Callback {
    /**
     * The single page that PageAdapter puts in the view pager; it is also the root handed to the
     * edit-mode and location-view delegates.
     */
    protected View listPageView;
    /**
     * Inflated in onViewCreated and stored as headerPageView too, so both fields refer to the same
     * view.
     */
    protected View secondPageView;
    protected TextView topTitleView;
    protected PopupHelper popupHelper;
    protected Button headerButton;
    protected TextView favTextView;
    protected ListView listView;
    public TextView countView;
    /**
     * Created by createRequestHandler in onActivityCreated; work code 6 sends it code 1, and
     * onDestroyView clears its queue.
     */
    private AbstractNetRequestFragment.RequestHandler requestHandler;
    private LinearLayout loadingLayout;
    private KGLoadFailureCommonView1 loadFailureView;
    private View emptyView;
    private View emptyTipView;
    private Activity hostActivity;
    private SkinMainFramLyout tabLayout;
    private LocationViewDelegate.Helper locationHelper;
    protected SongListResponse songListResponse;
    private View countHeaderView;
    protected View headerTopView;
    protected View headerBottomView;
    protected boolean customFlag;
    protected Button moreButton;
    /**
     * At most one of these dialogs is kept; showCancelFavDialog dismisses a showing one before it
     * builds a new one.
     */
    ChildCommonDialog cancelFavDialog;
    private FrameLayout statusBarContainer;
    /**
     * One flag per tab (length 1, set in initSpaceArrays), set by initListView once a tab's header
     * space and scroll listener are in place; onPageScrolled moves the tab bar only after tab 0 is
     * ready.
     */
    private boolean[] listInitialized;
    /**
     * The Space header row added to each tab's list, created once by setHeaderSpace and then only
     * resized.
     */
    private View[] headerSpaces;
    /**
     * The Space footer row of each tab's list; updateFooterSpace creates it the first time its
     * height comes out positive and resizes it afterwards.
     */
    protected View[] footerSpaces;
    protected ImageView headerImageView;
    protected SwipeTabView swipeTabView;
    /**
     * Filled from the cache or the network by requestData and swapped by checkForUpdate;
     * onRequestSuccess copies its fields, and the download trace takes its cover URL, null when it
     * is unset.
     */
    private AlbumDetailInfo.Data albumData;
    private View favButton;
    private ImageView favIconView;
    private TextView favCountView;
    /**
     * Built on the work looper in onActivityCreated; before that sendWorkMessage and
     * sendWorkEmptyMessage find it null and drop their message.
     */
    private MessageHandler messageHandler;
    /**
     * Snapshot of the adapter's songs taken on click, so that work code 1 plays the list as it was
     * when the user pressed play-all.
     */
    private KGSong[] playAllSongs;
    protected boolean refreshFlag;
    /**
     * The background freshness check started by checkForUpdate; it unsubscribes itself after
     * delivering, and onDestroyView unsubscribes it if it is still running.
     */
    Subscription refreshSubscription;
    protected PageLoader.LoadMoreState loadMoreState;
    protected LifecycleDelegate lifecycleDelegate;
    protected MusicLibraryHelper musicLibraryHelper;
    protected View emptyFooterView;
    /**
     * Status bar offset in pixels, added to the 130 dp header so the header also covers the status
     * bar.
     */
    protected int statusBarOffset;
    protected int displayHeight;
    /**
     * Header height in pixels: 130 dp plus statusBarOffset, for example 390 + 75 = 465 on a 3x
     * screen with a 75 px offset.
     */
    protected int headerHeight;
    protected int barHeight;
    protected HeaderOffsetHelper tabOffsetHelper;
    protected SuperiorHeader superiorHeader;
    protected TextView emptyTextView;
    public SongListAdapter adapter;
    protected boolean isRetrying;
    protected String coverPath;
    protected String authorName;
    protected String intro;
    protected String coverUrl;
    protected String editTitle;
    protected String title;
    protected String publishDate;
    protected String albumName;
    protected SkinMainFramLyout titleBarLayout;
    public int albumId;
    protected int authorId;
    protected boolean extraFlag;
    protected boolean isSpecialList;
    protected MarqueeTextView titleView;
    protected ScrollListener scrollListener;
    protected KGScrollRelateLayout scrollLayout;
    protected SwipeViewPage viewPager;
    /**
     * -1 means the local playlist row for this album has not been looked up; work code 6 looks it
     * up only in that case.
     */
    protected int localPlaylistId = -1;
    /**
     * Cloud id of the album's saved playlist; updateFavState treats the page as favourited only
     * when this is above 0 and a user id is set.
     */
    protected int playlistId = -1;
    private LoadingStateController kugouLoadingFactory = null;
    private CommonLoadingView loadingView = null;
    /**
     * Makes the first bind after a load call notifyDataSetChanged once; work code 6 resets it for
     * every new load.
     */
    private boolean isAdapterNotified = false;
    /**
     * Adapter position of the last row that started or resumed playback from a click or from
     * playWithAnim.
     */
    protected int lastClickedPosition = -1;
    /**
     * Offline state read from the local playlist in work code 6; only 1 lets offline-refresh
     * broadcasts through and turns downloading on in work code 3.
     */
    private int offlineState = 0;
    protected boolean isSubAlbumFlag = false;
    protected boolean isKidsModeFlag = false;
    /**
     * When false, setupDelegates skips the play-mode delegate.
     */
    private boolean isPlayModeEnabled = true;
    private NetworkRequest networkRequest = null;
    /**
     * Adapter positions waiting for the add-to-queue animation to end; queueHandler plays every
     * one of them and then empties the list.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Set when a favourite click had to go through login first; finish_login keeps it only on
     * success, and cloud_music_saved finishes the favourite and clears it.
     */
    private boolean pendingFavAfterLogin = false;
    /**
     * True while the list is scrolled past the title threshold in ScrollListener.onScroll.
     */
    private boolean isStickyHeader = false;
    /**
     * Selected tab, kept in step between the tab view, the pager and setCurrentTab.
     */
    protected int currentTab = 0;
    protected final int defaultHeaderDp;
    /**
     * Set after a row click so that the next meta-changed broadcast refreshes the whole adapter
     * instead of only the location view.
     */
    private boolean songClicked;
    protected boolean useExtendedMode;
    protected boolean useSpecialMode;
    protected HeaderOffsetHelper headerOffsetHelper;
    protected HeaderOffsetHelper titleOffsetHelper;
    /**
     * Child index whose progress view was last shown by a row click; the next click hides it
     * again.
     */
    private int progressPosition;
    private Handler queueHandler;
    private BroadcastReceiver receiver;
    /**
     * Footer Space height per tab in pixels, as computed by updateFooterSpace or changed by
     * offsetFooterSpace.
     */
    private int[] footerHeights;
    private ViewTreeObserverRegister[] layoutObservers;
    /**
     * Last measured height per tab list; 0 until observeListHeight sees a layout with positive
     * height.
     */
    private int[] listHeights;
    /**
     * Song count per tab last passed to updateFooterSpace; -1 means none yet, so a layout pass
     * before data does not build a footer.
     */
    private int[] itemCounts;
    protected View.OnClickListener headerClickListener;
    /**
     * Work-handler codes: 1 plays all, 3 switches offline download, 4 is the per-song offline
     * message, 6 loads, 7 rescans local files.
     */
    private final int msgPlayAll;
    private final int msgOffline;
    private final int msgOfflineState;
    protected final int msgLoad;
    private final int msgRescan;
    private final DownloadHelper.Listener downloadListener;
    /**
     * True once onRequestSuccess has bound a non-empty song list.
     */
    protected boolean isDataLoaded;
    private Handler uiHandler;

    /**
     * All handlers, the receiver, the listeners and the per-tab arrays are built here, before any
     * view exists, so the lifecycle methods can use them without null checks.
     */
    public AbstractNetSongPullListFragment() {
        defaultHeaderDp = 130;
        songClicked = false;
        useExtendedMode = false;
        useSpecialMode = false;
        headerOffsetHelper = new HeaderOffsetHelper();
        titleOffsetHelper = new HeaderOffsetHelper();
        progressPosition = 0;
        // Adds the songs queued by the fly animation to the play queue
        queueHandler = new MainThreadHandler() {
            @Override
            public void handleMessage(Message message) {
                // Code 1 comes from the add-to-queue animation callback; each queued position is
                // inserted into playback without starting it (false).
                if (message.what == 1) {
                    Initiator initiator = Initiator.create(AbstractNetSongPullListFragment.this.getPageKey());
                    for (Integer integer : AbstractNetSongPullListFragment.this.list) {
                        PlaybackServiceUtil.playOrInsert(AbstractNetSongPullListFragment.this.getApplicationContext(),
                                AbstractNetSongPullListFragment.this.adapter.getSong(integer.intValue()), false, initiator,
                                AbstractNetSongPullListFragment.this.getContext().getMusicFeesDelegate());
                    }
                    // Clearing after the loop means that when several animations overlap, the
                    // first code 1 plays all queued songs and the later ones find an empty list.
                    AbstractNetSongPullListFragment.this.list.clear();
                }
            }
        };
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The list-changed action is registered but has no branch; every other action is
                // tested inside this block.
                if (!"com.zaltatro.android.music.listchanged".equals(action)) {
                    if ("com.zaltatro.android.music.changeto_stopstate".equals(action)) {
                        String hashValue = intent.getStringExtra("currentplayhashvalue");
                        String extName = intent.getStringExtra("currentplayextname");
                        // Both extras are needed to find the stopped song in the adapter; a
                        // broadcast missing either is ignored.
                        if (hashValue != null && extName != null) {
                            AbstractNetSongPullListFragment.this.adapter.onPlayStopped(hashValue, extName);
                        }
                    } else if ("com.zaltatro.android.net_music_list_edit_mode_action".equals(action)) {
                        AbstractNetSongPullListFragment.this.editTitle = intent.getStringExtra("mTitle");
                        // Entering edit mode from a broadcast takes the edit title from the intent
                        // so turnToEditMode can show it.
                        AbstractNetSongPullListFragment.this.turnToEditMode();
                    } else if ("com.zaltatro.android.add_net_fav_success".equals(action)) {
                        AbstractNetSongPullListFragment.this.notifyFavListChanged();
                        int newPlaylistId = intent.getIntExtra("playlistId", 0);
                        String createUserName = intent.getStringExtra("createUserName");
                        int createListId = intent.getIntExtra("createListId", 0);
                        // The new cloud id is adopted only when the broadcast names this album's
                        // author and album id; for example createListId 0 or another author leaves
                        // playlistId as it is.
                        if (!TextUtils.isEmpty(createUserName) && createListId > 0
                                && createUserName.equals(AbstractNetSongPullListFragment.this.authorName)
                                && createListId == AbstractNetSongPullListFragment.this.albumId) {
                            AbstractNetSongPullListFragment fragment = AbstractNetSongPullListFragment.this;
                            fragment.playlistId = newPlaylistId;
                            fragment.updatePlaylistId(newPlaylistId);
                            AbstractNetSongPullListFragment.this.onFavAdded();
                        }
                    } else if ("com.zaltatro.android.action.offline_list_refresh".equals(action)) {
                        // Per-song offline updates matter only while offline download is on (state
                        // 1) for this album.
                        if (AbstractNetSongPullListFragment.this.offlineState == 1) {
                            String hashValue = intent.getStringExtra("hashvalue");
                            int state = intent.getIntExtra("state", -1);
                            if (KGLog.DEBUG) {
                                KGLog.logMessage("当前离线状态:" + state + "-hash:" + hashValue);
                            }
                            if (hashValue != null) {
                                // The hash and state go to the work handler as code 4;
                                // sendWorkMessage first removes a pending code 4, so only the
                                // newest update waits in the queue.
                                Message message = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putString("hash", hashValue);
                                bundle.putInt("state", state);
                                message.what = 4;
                                message.setData(bundle);
                                AbstractNetSongPullListFragment.this.sendWorkMessage(message);
                            }
                        }
                    } else if (!"com.zaltatro.android.action.local_audio_change".equals(action)
                            && !"com.zaltatro.android.action.cache_complete".equals(action)
                            && !"com.zaltatro.android.clear_song_cache".equals(action)) {
                        if ("com.zaltatro.android.action.finish_login".equals(action)) {
                            // A pending favourite survives the login result only when the login
                            // succeeded; any other outcome cancels it.
                            if (AbstractNetSongPullListFragment.this.pendingFavAfterLogin
                                    && intent.getBooleanExtra("result_login", false)) {
                                AbstractNetSongPullListFragment.this.pendingFavAfterLogin = true;
                            } else {
                                AbstractNetSongPullListFragment.this.pendingFavAfterLogin = false;
                            }
                        } else if ("com.zaltatro.android.cloud_music_saved".equals(action)) {
                            // The saved-cloud-music broadcast reloads the playlist ids first, so
                            // that doFavorite sees the saved state before it finishes a favourite
                            // started before login.
                            AbstractNetSongPullListFragment.this.reloadPlaylistState();
                            if (AbstractNetSongPullListFragment.this.pendingFavAfterLogin) {
                                AbstractNetSongPullListFragment.this.doFavorite(null);
                            }
                            AbstractNetSongPullListFragment.this.pendingFavAfterLogin = false;
                        } else if ("com.zaltatro.android.user_logout".equals(action)) {
                            AbstractNetSongPullListFragment.this.updatePlaylistId(0);
                        } else if (!"com.zaltatro.android.user_login_success".equals(action)
                                && !"android.intent.action.cloudmusic.success".equals(action)
                                && "com.zaltatro.android.music.metachanged".equals(action)) {
                            if (AbstractNetSongPullListFragment.this.adapter != null) {
                                // After a click a full refresh redraws every row's playing mark;
                                // otherwise only the location view is told, and only on tab 0.
                                if (AbstractNetSongPullListFragment.this.songClicked) {
                                    AbstractNetSongPullListFragment.this.adapter.notifyDataSetChanged();
                                } else if (AbstractNetSongPullListFragment.this.currentTab == 0) {
                                    AbstractNetSongPullListFragment.this.getLocationViewDeleagate()
                                            .onPlayingChanged(AbstractNetSongPullListFragment.this.adapter.getDatas());
                                }
                            }
                            AbstractNetSongPullListFragment.this.songClicked = false;
                            if (AbstractNetSongPullListFragment.this.lifecycleDelegate != null) {
                                AbstractNetSongPullListFragment.this.lifecycleDelegate.onMetaChanged();
                            }
                        }
                    } else {
                        // Any pending rescan is removed first, so a burst of file broadcasts leads
                        // to one code 7 on the work looper.
                        AbstractNetSongPullListFragment.this.messageHandler.removeMessages(7);
                        AbstractNetSongPullListFragment.this.messageHandler.sendEmptyMessage(7);
                    }
                }
            }
        };
        footerHeights = new int[2];
        layoutObservers = new ViewTreeObserverRegister[2];
        listHeights = new int[2];
        // -1 marks that no song count is known yet; observeListHeight passes it to
        // updateFooterSpace, which then returns early.
        itemCounts = new int[]{-1, -1};
        // Header button clicks go through handleClick, which picks the action by view id: c2p and
        // c2q play all, xe, xf and esx toggle the favourite, c2l and c2m enter edit mode.
        headerClickListener = new View.OnClickListener() {
            public void handleClick(View view) {
                int id = view.getId();
                ClickTraceHelper.traceClick(view.getId(),
                        AbstractNetSongPullListFragment.this.getContext(),
                        AbstractNetSongPullListFragment.this.getSourcePath());
                if (id != com.zaltatro.android.child.R.id.c2p && id != com.zaltatro.android.child.R.id.c2q) {
                    if (id != com.zaltatro.android.child.R.id.xe && id != com.zaltatro.android.child.R.id.xf
                            && id != com.zaltatro.android.child.R.id.esx) {
                        if (id == com.zaltatro.android.child.R.id.c2l || id == com.zaltatro.android.child.R.id.c2m) {
                            AbstractNetSongPullListFragment.this.turnToEditMode();
                        }
                    } else {
                        AbstractNetSongPullListFragment.this.onFavClick(view);
                    }
                } else {
                    AbstractNetSongPullListFragment fragment = AbstractNetSongPullListFragment.this;
                    fragment.playAllSongs = fragment.adapter.getSongArray();
                    // An empty adapter shows a toast instead of playing; a null array is still
                    // passed on to work code 1.
                    if (AbstractNetSongPullListFragment.this.playAllSongs != null
                            && AbstractNetSongPullListFragment.this.playAllSongs.length == 0) {
                        AbstractNetSongPullListFragment.this.showToast(com.zaltatro.android.child.R.string.yj);
                        return;
                    }
                    AbstractNetSongPullListFragment.this.sendWorkEmptyMessage(1);
                }
            }

            @Override
            public void onClick(View view) {
                // Click reporting is wrapped so that a failure there never stops the click itself.
                try {
                    DataCollector.getInstance().onClick(view);
                } catch (Throwable e1) {}
                handleClick(view);
            }
        };
        msgPlayAll = 1;
        msgOffline = 3;
        msgOfflineState = 4;
        msgLoad = 6;
        msgRescan = 7;
        downloadListener = new DownloadHelper.Listener() {
            @Override
            public void onDownloading(String hashValue) {
                List datas = AbstractNetSongPullListFragment.this.adapter.getDatas();
                // Marks every song with a matching hash (case-insensitive) as downloading (1);
                // songs already in state 1 do not count as a change.
                int changed = 0;
                for (int i = 0; i < datas.size(); i++) {
                    KGSong song = (KGSong) datas.get(i);
                    if (hashValue != null && hashValue.equalsIgnoreCase(song.getHashValue())
                            && song.getDownloadState() != 1) {
                        song.setDownloadState(1);
                        changed = 1;
                    }
                }
                // Only an actual change triggers a refresh: the UI code 1 is delayed 50 ms and
                // replaces a pending one, so progress bursts collapse into one redraw.
                if (changed != 0) {
                    AbstractNetSongPullListFragment.this.sendUiMessageDelayed(1, 50);
                    BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.cloud_music_download")
                            .setPackage(KGCommonApplication.getAppPackageName()));
                }
            }

            @Override
            public void onDownloadFinished(String hashValue, boolean success) {
                List datas = AbstractNetSongPullListFragment.this.adapter.getDatas();
                int changed = 0;
                for (int i = 0; i < datas.size(); i++) {
                    KGSong song = (KGSong) datas.get(i);
                    // Success sets state 2 and failure sets -1; a song already in the target state
                    // is skipped, so repeated callbacks cause no redraw.
                    if (hashValue != null && hashValue.equalsIgnoreCase(song.getHashValue())) {
                        if (success) {
                            if (song.getDownloadState() == 2) {
                                continue;
                            }
                            song.setDownloadState(2);
                        } else {
                            if (song.getDownloadState() == -1) {
                                continue;
                            }
                            song.setDownloadState(-1);
                        }
                        changed = 1;
                    }
                }
                if (changed != 0) {
                    AbstractNetSongPullListFragment.this.sendUiMessageDelayed(1, 50);
                    BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.cloud_music_download")
                            .setPackage(KGCommonApplication.getAppPackageName()));
                }
            }
        };
        isDataLoaded = false;
        // Main-thread handler for list refreshes: code 1 asks the pull-list delegate to redraw,
        // code 2 rebinds from songListResponse, and code 3 appends local entries.
        uiHandler = new MainThreadHandler() {
            @Override
            public void handleMessage(Message message) {
                int what = message.what;
                // 2: a page that loaded its own songs asks for the list to be updated.
                if (what == 2) {
                    AbstractNetSongPullListFragment.this.updateSongList();
                    return;
                }
                if (what != 1) {
                    if (what == 3) {
                        // Code 3 carries a list of LocalMusicEntry in obj; each entry is turned
                        // into a KGSong and appended, then local state, selection, count and
                        // favourite views are refreshed.
                        List entries = (List) message.obj;
                        AbstractNetSongPullListFragment.this.adapter
                                .setPlaylistId(AbstractNetSongPullListFragment.this.localPlaylistId);
                        if (!AbstractNetSongPullListFragment.this.isAdapterNotified) {
                            AbstractNetSongPullListFragment.this.isAdapterNotified = true;
                            AbstractNetSongPullListFragment.this.adapter.notifyDataSetChanged();
                        }
                        List<KGSong> songs = new ArrayList<>();
                        for (int i = 0; entries != null && i < entries.size(); i++) {
                            songs.add(((LocalMusicEntry) entries.get(i)).getMusic().toKGSong());
                        }
                        // A null entry list skips the append and the count but still refreshes the
                        // favourite state and calls onDataBound.
                        if (entries != null) {
                            AbstractNetSongPullListFragment.this.adapter.addData(songs);
                            ScanUtil.scanLocalState(AbstractNetSongPullListFragment.this.adapter.getDatas(), false);
                            AbstractNetSongPullListFragment fragment = AbstractNetSongPullListFragment.this;
                            fragment.notifyDataSetChanged(fragment.adapter);
                            AbstractNetSongPullListFragment.this.getEditModeDelegate().refreshSelection();
                            AbstractNetSongPullListFragment.this.showList();
                            AbstractNetSongPullListFragment.this.showSongCount(entries.size());
                        }
                        AbstractNetSongPullListFragment.this.refreshFavState();
                        AbstractNetSongPullListFragment.this.updateHeaderFavState();
                        AbstractNetSongPullListFragment.this.onDataBound();
                    }
                } else {
                    AbstractNetSongPullListFragment.this.getKGPullListDelegate()
                            .notifyAdapterChanged(AbstractNetSongPullListFragment.this.adapter);
                }
            }
        };
    }

    public int getAlbumId() {
        return albumId;
    }

    /**
     * Builds the single-tab strip; selecting a tab moves the pager, aligns that tab's list with
     * the header scroll and hides the location view.
     */
    private void initTabs() {
        swipeTabView = (SwipeTabView) findViewById(com.zaltatro.android.child.R.id.drz);
        swipeTabView.setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                AbstractNetSongPullListFragment fragment = AbstractNetSongPullListFragment.this;
                fragment.currentTab = position;
                fragment.syncListScroll(fragment.currentTab);
                AbstractNetSongPullListFragment.this.viewPager.setCurrentItem(AbstractNetSongPullListFragment.this.currentTab);
                AbstractNetSongPullListFragment.this.hideLocationView();
                AbstractNetSongPullListFragment.this.onFirstTabSelected(position == 0);
                // Tab 1 cannot stay in edit mode, so selecting it leaves edit mode when it is
                // active.
                if (position == 1 && AbstractNetSongPullListFragment.this.getEditModeDelegate() != null
                        && AbstractNetSongPullListFragment.this.getEditModeDelegate().isEditMode()) {
                    AbstractNetSongPullListFragment.this.getEditModeDelegate().exitEditMode();
                }
            }
        });
        ArrayList tabs = new ArrayList<>();
        tabs.add("歌曲列表");
        swipeTabView.setTabArray(tabs);
        swipeTabView.setCurrentItem(0);
        // With the default skin the strip takes the skin's tab colour; a custom skin keeps its own
        // background.
        if (!SkinConfig.isCustomSkin()) {
            int color = SkinManager2.getInstance().getColor(SkinColorType.TAB);
            swipeTabView.setBackgroundColor(color);
        }
    }

    private int getCurrentTab() {
        return currentTab;
    }

    /**
     * The per-tab arrays have one slot each here, so initListHeaders builds the header space for
     * tab 0 only.
     */
    private void initSpaceArrays() {
        listInitialized = new boolean[1];
        headerSpaces = new View[1];
        footerSpaces = new View[1];
        initListHeaders();
    }

    /**
     * Adds or resizes the header Space of each tab list to the height the subclass gives for that
     * tab.
     */
    protected void initListHeaders() {
        for (int tab = 0; tab < 1; tab++) {
            setHeaderSpace(tab, getTabListView(tab), getHeaderHeight(tab));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(com.zaltatro.android.child.R.layout.c5, group, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both pages are inflated without a parent; PageAdapter adds listPageView to the pager
        // later.
        secondPageView = LayoutInflater.from(getContext()).inflate(com.zaltatro.android.child.R.layout.c7, null);
        listPageView = LayoutInflater.from(getContext()).inflate(com.zaltatro.android.child.R.layout.c8, null);
        headerPageView = secondPageView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 256 with RESULT_OK (-1) counts as a quality choice; super still
        // receives every result.
        if (resultCode == -1 && requestCode == 256) {
            onMusicQualitySelected(intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Order matters: tabs and pager first, then sizes, then messageHandler, and delegates
        // before initViews, because initScrollLayout binds views to the edit-mode delegate.
        super.onActivityCreated(bundle);
        initTabs();
        initViewPager();
        statusBarOffset = DisplayUtils.getStatusBarOffset(KGCommonApplication.getContext());
        displayHeight = DisplayUtils.getDisplayHeight(KGCommonApplication.getContext());
        headerHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), 130.0F) + statusBarOffset;
        barHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), 50.0F);
        // Runs on the work looper, so the playlist lookups and play-all of its codes stay off the
        // main thread.
        messageHandler = new MessageHandler(getWorkLooper());
        requestHandler = createRequestHandler();
        setupDelegates();
        hostActivity = getActivity();
        initViews(getView());
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(com.zaltatro.android.child.R.color.skin_title_primary_color));
        getTitleDelegate().setTitleShown(false);
        getTitleDelegate().setTitleAlpha(0);
        // When offline the page shows the failure view at once and skips loading, the offset
        // helpers and the height observers.
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getContext());
            onRequestFailed();
            return;
        }
        // Work code 6 starts the load: playlist lookup, then the request handler.
        sendWorkEmptyMessage(6);
        initOffsetHelpers();
        // Tab 1 is observed as well; observeListHeight returns when getTabListView gives null for
        // it.
        observeListHeight(0);
        observeListHeight(1);
    }

    private void initOffsetHelpers() {
        // The header may move at most headerHeight minus statusBarOffset, which is 130 dp in
        // pixels; title and tab use the same range.
        headerOffsetHelper.setMaxOffset(headerHeight - statusBarOffset);
        headerOffsetHelper.setTarget(findViewById(com.zaltatro.android.child.R.id.d9b));
        headerOffsetHelper.setEffect(new TranslateEffect());
        titleOffsetHelper.setMaxOffset(headerHeight - statusBarOffset);
        titleOffsetHelper.setEffect(new AlphaEffect());
        titleOffsetHelper.addTarget(getTitleDelegate().getTitleBar());
        tabOffsetHelper = new HeaderOffsetHelper();
        tabOffsetHelper.setMaxOffset(headerHeight - statusBarOffset);
        tabOffsetHelper.setEffect(new AlphaEffect());
        tabOffsetHelper.addTarget(swipeTabView);
    }

    /**
     * Pushes the header scroll into the offset helpers: translation for the header image, alpha
     * for the title bar.
     */
    public void onHeaderScroll(int scrollY) {
        if (scrollY >= 0) {
            headerOffsetHelper.update(scrollY);
            titleOffsetHelper.update(scrollY);
        } else {
            headerOffsetHelper.update(headerHeight - statusBarOffset);
            titleOffsetHelper.update(headerHeight - statusBarOffset);
        }
        // The tab strip fades only with a custom skin and when the settings turn the tab offset
        // on.
        if (tabOffsetHelper != null && SkinConfig.isCustomSkin()
                && SettingsManager.getInstance().isTabOffsetEnabled()) {
            tabOffsetHelper.update(scrollY);
        }
    }

    private void hideLocationView() {
        // Hides the location view unless the current tab is 1.
        if (getLocationViewDeleagate() != null && currentTab != 1 && getLocationViewDeleagate().isShowing()) {
            getLocationViewDeleagate().hide();
        }
    }

    /**
     * Aligns a tab's list with the shared header scroll, so switching tabs does not make the
     * header jump.
     */
    private void syncListScroll(int tab) {
        if (scrollLayout != null) {
            ListView view = getTabListView(tab);
            if (view == null) {
                return;
            }
            int firstVisiblePosition = view.getFirstVisiblePosition();
            View childAt = view.getChildAt(0);
            if (childAt != null) {
                int top = childAt.getTop();
                // While the header is not fully collapsed, the list's first row is placed at minus
                // the header scroll; for example scrollY 200 with limit 390 gives
                // setSelectionFromTop(0, -200).
                if (scrollLayout.getScrollY() < scrollLayout.getLimmitHeight()) {
                    view.setSelectionFromTop(0, -scrollLayout.getScrollY());
                } else if (firstVisiblePosition <= 0 && (top == 0 || top >= -scrollLayout.getLimmitHeight())) {
                    view.setSelectionFromTop(0, -scrollLayout.getScrollY());
                }
            }
        }
    }

    private void initViewPager() {
        viewPager = (SwipeViewPage) findViewById(com.zaltatro.android.child.R.id.drf);
        // An offscreen limit of 0 is passed to the pager for its one page.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // The tab layout follows the page drag only after tab 0's list is set up, and it
                // is shown only over page 0.
                boolean[] initialized = AbstractNetSongPullListFragment.this.listInitialized;
                if (initialized[0]) {
                    AbstractNetSongPullListFragment.this.tabLayout.setVisibility(position != 0 ? View.GONE : View.VISIBLE);
                    AbstractNetSongPullListFragment.this.tabLayout.setTranslationX(-offsetPixels);
                }
                AbstractNetSongPullListFragment.this.swipeTabView.onPageScrolled(position, offset, offsetPixels);
            }

            public void handlePageSelected(int position, boolean fromUser) {
                // Ignores positions outside 0..1 and the already current tab, so selecting a page
                // cannot loop back through setCurrentItem.
                if (position != AbstractNetSongPullListFragment.this.currentTab && position >= 0 && position < 2) {
                    AbstractNetSongPullListFragment fragment = AbstractNetSongPullListFragment.this;
                    fragment.currentTab = position;
                    fragment.swipeTabView.setCurrentItem(AbstractNetSongPullListFragment.this.currentTab);
                    AbstractNetSongPullListFragment.this.viewPager.setCurrentItem(AbstractNetSongPullListFragment.this.currentTab);
                    AbstractNetSongPullListFragment.this.hideLocationView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Drag start (state 1) is traced as a tab swipe; the tab layout shows only when
                // the pager is idle (state 0).
                if (state == 1) {
                    BackgroundServiceUtil.trace(new EasyTraceTask2(AbstractNetSongPullListFragment.this.getContext(),
                            EasyTraceIds.SWIPE_SONG_TAB)
                            .setSource(AbstractNetSongPullListFragment.this.getSourcePath()));
                }
                AbstractNetSongPullListFragment.this.tabLayout.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageDragStateChanged(int state) {
                // When a drag starts, the other tab (1 minus current) is aligned first, so it
                // matches the header when it slides in.
                if (state == 1) {
                    AbstractNetSongPullListFragment fragment = AbstractNetSongPullListFragment.this;
                    fragment.syncListScroll(1 - fragment.currentTab);
                }
            }

            @Override
            public void onPageSelected(int position, boolean fromUser) {
                try {
                    DataCollector.getInstance().onPageSelected(this);
                } catch (Throwable e1) {}
                handlePageSelected(position, fromUser);
            }
        });
        viewPager.setSwipeCallback(new SwipeViewPage.SwipeCallback() {
            @Override
            public boolean canSwipeLeft() {
                // Swiping left needs a tab before the current one.
                return AbstractNetSongPullListFragment.this.currentTab > 0;
            }

            @Override
            public boolean canSwipeRight() {
                // Swiping right is blocked only when the page has a menu and the current tab is
                // the last child of the pager.
                return !AbstractNetSongPullListFragment.this.hasMenu() || AbstractNetSongPullListFragment.this.currentTab
                        != AbstractNetSongPullListFragment.this.viewPager.getChildCount() - 1;
            }
        });
        viewPager.setAdapter(new PageAdapter());
    }

    /**
     * The edit-mode delegate is enabled on listPageView here, before initViews binds the header's
     * select-all and count views to it.
     */
    private void setupDelegates() {
        if (isPlayModeEnabled) {
            enablePlayModeDelegate();
        }
        initListDelegate();
        enableKGPullListDelegate(new PullListDelegate.Callback() {
            @Override
            public boolean canShowMenu(int position) {
                return AbstractNetSongPullListFragment.this.isMenuEnabled(position);
            }

            @Override
            public void onMenuItemClick(MenuItem item, int position, View view) {
                KGLog.debug("ZhouMK",
                        "统计路径更新-----"
                        + AbstractNetSongPullListFragment.this.getSourcePath());
                ClickTraceHelper.traceMenuClick(item.getItemId(),
                        AbstractNetSongPullListFragment.this.getApplicationContext(),
                        AbstractNetSongPullListFragment.this.getSourcePath());
                // Menu items by id: cy0 adds to a list, cxy favourites the song, cyo shares, cy4,
                // cys and cy5 download, cyh queues with an animation, the popup play item plays
                // now, cy_ shows info, cy2 opens comments, cyc opens related MVs, cxv starts
                // singing.
                int itemId = item.getItemId();
                if (itemId == com.zaltatro.android.child.R.id.cy0) {
                    KGSong song = AbstractNetSongPullListFragment.this.adapter.getSong(position);
                    List<KGSong> songs = new ArrayList<>();
                    songs.add(song);
                    // The song is recorded with this class name as its search source before the
                    // add-to-list dialog opens.
                    SearchSourceRecorder.getInstance()
                            .add(new SearchSourceRecorder.SourceRecord(AbstractNetSongPullListFragment.this.getClass()
                            .getName(), KGMusic.fromSongs(songs)));
                    Initiator initiator = Initiator.create(AbstractNetSongPullListFragment.this.getPageKey());
                    KGSystemUtil.addToPlayList(AbstractNetSongPullListFragment.this.getContext(), initiator, song, -1L,
                            "AbstractNetSongPullListFragment",
                            AbstractNetSongPullListFragment.this.getCloudIdentifySourceName());
                } else if (itemId == com.zaltatro.android.child.R.id.cxy) {
                    KGSong song = AbstractNetSongPullListFragment.this.adapter.getSong(position);
                    FavoriteManager.getInstance().favorite(AbstractNetSongPullListFragment.this.getPageKey(),
                            song.toKGMusic(), "AbstractNetSongPullListFragment",
                            AbstractNetSongPullListFragment.this.getContext().getMusicFeesDelegate());
                } else if (itemId == com.zaltatro.android.child.R.id.cyo) {
                    // Sharing needs a network, young mode off and online mode, checked in that
                    // order; the first failing check shows its notice and stops.
                    if (!DisplayUtils.isNetworkAvailable(AbstractNetSongPullListFragment.this.getApplicationContext())) {
                        AbstractNetSongPullListFragment.this.showToast(com.zaltatro.android.child.R.string.bx5);
                        return;
                    }
                    if (YoungModeManager.isYoungModeOn()) {
                        ToastUtils.show(AbstractNetSongPullListFragment.this.getContext(),
                                "青少年模式下暂不支持哦");
                        return;
                    }
                    if (!EnvManager.isOnline()) {
                        DisplayUtils.showOfflineTip(AbstractNetSongPullListFragment.this.getContext());
                        return;
                    }
                    Initiator initiator = Initiator.create(AbstractNetSongPullListFragment.this.getPageKey());
                    ShareSong song = ShareSong.from(AbstractNetSongPullListFragment.this.adapter.getSong(position));
                    // The shared song carries source type "14" and share mode 1.
                    song.sourceType = "14";
                    song.shareMode = 1;
                    ShareUtils.shareSong(AbstractNetSongPullListFragment.this.getContext(), initiator, song);
                } else {
                    boolean highQuality = false;
                    if (itemId != com.zaltatro.android.child.R.id.cy4 && itemId != com.zaltatro.android.child.R.id.cys
                            && itemId != com.zaltatro.android.child.R.id.cy5) {
                        if (itemId == com.zaltatro.android.child.R.id.cyh) {
                            // The position is queued before the animation starts; the animation's
                            // end sends code 1 to queueHandler, which plays the queue.
                            AbstractNetSongPullListFragment.this.list.add(Integer.valueOf(position));
                            ViewAnimUtils.startAddAnimation(AbstractNetSongPullListFragment.this.hostActivity, view,
                                    new ViewAnimUtils.Callback() {
                                @Override
                                public void onAnimationEnd() {
                                    AbstractNetSongPullListFragment.this.queueHandler.sendEmptyMessage(1);
                                }
                            }, false);
                        } else if (itemId == com.zaltatro.common.R.id.pop_rightmenu_play) {
                            Initiator initiator = Initiator.create(AbstractNetSongPullListFragment.this.getPageKey());
                            PlaybackServiceUtil.playOrInsert(AbstractNetSongPullListFragment.this.getApplicationContext(),
                                    AbstractNetSongPullListFragment.this.adapter.getSong(position), true, initiator,
                                    AbstractNetSongPullListFragment.this.getContext().getMusicFeesDelegate());
                        } else if (itemId == com.zaltatro.android.child.R.id.cy_) {
                            SongInfoHelper.showSongInfo(AbstractNetSongPullListFragment.this.adapter.getSong(position)
                                    .toKGMusic(), 0, 0, AbstractNetSongPullListFragment.this, false);
                        } else if (itemId == com.zaltatro.android.child.R.id.cy2) {
                            KGSong song = AbstractNetSongPullListFragment.this.adapter.getSong(position);
                            CommentHost.openComment(AbstractNetSongPullListFragment.this, song.getHashValue(),
                                    song.getDisplayName(), 3, null, "播放展开栏", song);
                        } else if (itemId == com.zaltatro.android.child.R.id.cyc) {
                            MvLauncher.openRelatedSongMvs(AbstractNetSongPullListFragment.this.adapter.getDatas(),
                                    AbstractNetSongPullListFragment.this.getSourcePath(), position, 2);
                        } else if (itemId == com.zaltatro.android.child.R.id.cxv) {
                            onSingClick(position);
                        }
                    } else {
                        KGSong song = AbstractNetSongPullListFragment.this.adapter.getSong(position);
                        if (itemId == com.zaltatro.android.child.R.id.cys) {
                            highQuality = true;
                        }
                        if (song != null) {
                            // When the list mode equals MODE_SIMPLE, the song gets source id 10011
                            // before download.
                            if (AbstractNetSongPullListFragment.this.getListMode()
                                    == SongListAdapter.MODE_SIMPLE.shortValue()) {
                                song.setSourceId(10011);
                            }
                            // The target folder is resolved through IpcPathHelper; cys asks for
                            // high quality, cy4 and cy5 do not.
                            String downloadPath = IpcPathHelper.resolvePath("/kugou/down_c/default/");
                            DownloadTraceModel model = new DownloadTraceModel();
                            model.setKind(TraceType.Kind.Single);
                            model.setSourceName("单曲");
                            model.setEntrance("下载弹窗");
                            model.setSongCount(1);
                            model.setDownloadInfo(song.getDownloadInfo());
                            model.setCoverUrl(AbstractNetSongPullListFragment.this.albumData != null
                                    ? AbstractNetSongPullListFragment.this.albumData.sizable_cover : null);
                            // The download event records the source path, album id, song name, mix
                            // id and hash; the trace model counts one single song.
                            TraceReporter.report(new TypedTraceRecord(StatEventRegistry.SONG_DOWNLOAD)
                                    .put("fo", AbstractNetSongPullListFragment.this.getSourcePath())
                                    .put("ivar1", String.valueOf(AbstractNetSongPullListFragment.this.albumId))
                                    .put("svar1", song.getDisplayName()).put("svar2", "单曲").put("type", "歌曲")
                                    .put("mixsongid", String.valueOf(song.getMixId())).put("hash", song.getHashValue()));
                            AbstractNetSongPullListFragment.this.downloadMusicWithSelector(song, downloadPath, highQuality,
                                    model);
                        }
                    }
                }
            }

            // Starting the sing flow needs a network, young mode off and online mode; the song's
            // mix and work ids are stored before the room opens.
            private void onSingClick(int position) {
                if (!DisplayUtils.isNetworkAvailable(AbstractNetSongPullListFragment.this.getActivity())) {
                    AbstractNetSongPullListFragment.this.showToast(com.zaltatro.android.child.R.string.bx5);
                    return;
                }
                if (YoungModeManager.isYoungModeOn()) {
                    ToastUtils.show(AbstractNetSongPullListFragment.this.getContext(),
                            "青少年模式下暂不支持哦");
                    return;
                }
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineTip(AbstractNetSongPullListFragment.this.getActivity());
                    return;
                }
                KGSong song = AbstractNetSongPullListFragment.this.adapter.getSong(position);
                if (song != null) {
                    KGChildUtil.getInstance().setSingWorkInfo(3, -1, -1, "", -1L, song.getMixId(), song.getWorkId());
                    FxRoomUtil.startSingWork(song.getSingerName(), song.getTrackName(), song.getHashValue(),
                            AbstractNetSongPullListFragment.this.getActivity(),
                            AbstractNetSongPullListFragment.this.getSourceName(),
                            StatisticsBuilder.create()
                            .append(AbstractNetSongPullListFragment.this.getSourcePath()).append("歌单详情")
                            .toString(), song.getMixId(), "");
                }
            }

            // A row click either pauses the playing song, resumes it, or plays the list from the
            // clicked row after a short animation; disabled rows do nothing.
            @Override
            public void onItemClick(ListView view, View itemView, int index, long id) {
                if (AbstractNetSongPullListFragment.this.isItemClickDisabled(index)) {
                    return;
                }
                if (KGLog.DEBUG) {
                    KGLog.info("test1", "1111111111111111111111position:" + index);
                }
                boolean networkAvailable = DisplayUtils.isNetworkAvailable(AbstractNetSongPullListFragment.this
                        .getApplicationContext());
                boolean online = EnvManager.isOnline();
                boolean onlyWifi = SettingsManager.getInstance().isOnlyWifi();
                // The extra checks run only when there is no network, offline mode is on, or only
                // Wi-Fi is allowed.
                if (!networkAvailable || !online || onlyWifi) {
                    // Header rows count in the list index, so the song index subtracts them; with
                    // 2 header views, index 5 is song 3.
                    int songIndex = index - view.getHeaderViewsCount();
                    if (songIndex < AbstractNetSongPullListFragment.this.adapter.getCount()) {
                        KGSong song = AbstractNetSongPullListFragment.this.adapter.getSong(songIndex);
                        if (song == null) {
                            return;
                        }
                        // A click on the song that is playing pauses it before any network check.
                        if (PlaybackServiceUtil.comparePlaySongAndInputSong(song) && PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(7);
                            return;
                        }
                        boolean isLocal = song.isLocal();
                        // Only songs with neither a downloaded file nor a local copy need the
                        // network; they stop on a toast, the offline tip or the traffic dialog.
                        if (KGSongDao.getDownloadFileCacheType(song,
                                VolumeUtils.getDownloadVolumes(AbstractNetSongPullListFragment.this.getApplicationContext()))
                                == -1 && !isLocal) {
                            if (!networkAvailable) {
                                AbstractNetSongPullListFragment.this.showToast(com.zaltatro.android.child.R.string.bx5);
                                return;
                            }
                            if (!online) {
                                DisplayUtils.showOfflineTip(AbstractNetSongPullListFragment.this.getContext());
                                return;
                            }
                            if (DisplayUtils.needsTrafficConfirm(AbstractNetSongPullListFragment.this.getActivity())) {
                                DisplayUtils.showTrafficDialog(AbstractNetSongPullListFragment.this.getActivity(),
                                        "继续播放");
                                return;
                            }
                        }
                    }
                }
                // From here every click that passed the checks is handled: the adapter is
                // refreshed first so the playing marks redraw.
                int position = index - view.getHeaderViewsCount();
                if (position < AbstractNetSongPullListFragment.this.adapter.getCount()) {
                    KGSong clickedSong = AbstractNetSongPullListFragment.this.adapter.getSong(position);
                    AbstractNetSongPullListFragment fragment = AbstractNetSongPullListFragment.this;
                    fragment.notifyDataSetChanged(fragment.adapter);
                    // The clicked song is already the current one: it toggles between pause and
                    // play without reloading the queue.
                    if (PlaybackServiceUtil.comparePlaySongAndInputSong(clickedSong)) {
                        if (KGLog.DEBUG) {
                            KGLog.info("test1", "222222222222222222222222222");
                        }
                        if (KGLog.DEBUG) {
                            KGLog.info("test1", "position:" + position);
                        }
                        if (PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(7);
                        } else {
                            PlaybackServiceUtil.play();
                            FeesTopBarController.getInstance().onPlay(false, clickedSong);
                        }
                        AbstractNetSongPullListFragment.this.lastClickedPosition = position;
                    } else if (AbstractNetSongPullListFragment.this.lastClickedPosition == position
                            && PlaybackServiceUtil.comparePlaySongAndInputSong(clickedSong)) {
                        if (KGLog.DEBUG) {
                            KGLog.info("test1", "333333333333333333333333");
                        }
                        if (KGLog.DEBUG) {
                            KGLog.info("test1", "position:" + position);
                        }
                        View childAt = view.getChildAt(position - view.getFirstVisiblePosition()
                                + view.getHeaderViewsCount());
                        View animView = childAt == null ? itemView : childAt;
                        ViewAnimUtils.startPlayAnimation(AbstractNetSongPullListFragment.this.getApplicationContext(),
                                animView, new ViewAnimUtils.Callback() {
                            @Override
                            public void onAnimationEnd() {
                                PlaybackServiceUtil.play();
                                FeesTopBarController.getInstance().onPlay(false, clickedSong);
                            }
                        });
                    } else {
                        if (KGLog.DEBUG) {
                            KGLog.info("test1", "4444444444444444444444444444444");
                        }
                        if (KGLog.DEBUG) {
                            KGLog.info("test1", "position:" + position);
                        }
                        // Otherwise the progress view of the previously clicked child is hidden
                        // and the new row's one shown, then the whole list plays from the clicked
                        // position after the animation.
                        View childAt = AbstractNetSongPullListFragment.this.getKGPullListDelegate().getListView()
                                .getChildAt(AbstractNetSongPullListFragment.this.progressPosition);
                        if (childAt != null && childAt.findViewById(android.R.id.progress) != null) {
                            childAt.findViewById(android.R.id.progress).setVisibility(View.INVISIBLE);
                        }
                        if (itemView.findViewById(android.R.id.progress) != null) {
                            itemView.findViewById(android.R.id.progress).setVisibility(View.VISIBLE);
                        }
                        AbstractNetSongPullListFragment.this.progressPosition = position;
                        if (clickedSong != null) {
                            View clickedChild = view.getChildAt(position - view.getFirstVisiblePosition()
                                    + view.getHeaderViewsCount());
                            View animView = clickedChild == null ? itemView : clickedChild;
                            ViewAnimUtils.startPlayAnimation(AbstractNetSongPullListFragment.this.getApplicationContext(),
                                    animView, new ViewAnimUtils.Callback() {
                                @Override
                                public void onAnimationEnd() {
                                    // markUserPlay true flags the clicked song as chosen by the
                                    // user; playFlag false goes to playSongs.
                                    AbstractNetSongPullListFragment.this.playFromPosition(position, true, false);
                                }
                            });
                            AbstractNetSongPullListFragment.this.lastClickedPosition = position;
                        }
                    }
                }
                // Set after every handled click so the next meta-changed broadcast refreshes the
                // full adapter.
                AbstractNetSongPullListFragment.this.songClicked = true;
            }

            @Override
            public void onItemSelected(int position) {}
        });
        // Edit-mode exit notifies the header, both hooks and hides the location view; title and
        // selection changes are mirrored in SuperiorHeader.
        enableEditModeDelegate(new EditModeDelegate.Callback() {
            @Override
            public void onExit() {
                if (AbstractNetSongPullListFragment.this.superiorHeader != null) {
                    AbstractNetSongPullListFragment.this.superiorHeader.onEditModeExit();
                }
                AbstractNetSongPullListFragment.this.onEditModeExit(false);
                AbstractNetSongPullListFragment.this.onEditModeChanged(false);
                if (AbstractNetSongPullListFragment.this.getLocationViewDeleagate() != null
                        && AbstractNetSongPullListFragment.this.getLocationViewDeleagate().isShowing()) {
                    AbstractNetSongPullListFragment.this.getLocationViewDeleagate().hide();
                }
            }

            @Override
            public void onTitleChanged(String text) {
                if (AbstractNetSongPullListFragment.this.superiorHeader != null) {
                    AbstractNetSongPullListFragment.this.superiorHeader.selectTitleView.setText(text);
                }
            }

            @Override
            public void onSelectionChanged() {
                if (AbstractNetSongPullListFragment.this.superiorHeader != null) {
                    AbstractNetSongPullListFragment.this.superiorHeader.selectAllView.setChecked(
                            AbstractNetSongPullListFragment.this.getEditModeDelegate().isAllSelected());
                }
            }

            @Override
            public void onSelectAll(boolean checked) {
                if (AbstractNetSongPullListFragment.this.superiorHeader != null) {
                    AbstractNetSongPullListFragment.this.superiorHeader.selectAllView.setChecked(checked);
                }
            }
        }, listPageView);
        enableTitleDelegate();
        initDelegates();
    }

    /**
     * Special mode wins over extended: both flags true gives MODE_SPECIAL, neither gives
     * MODE_NORMAL.
     */
    public short getListMode() {
        if (useSpecialMode) {
            return SongListAdapter.MODE_SPECIAL;
        }
        return useExtendedMode ? SongListAdapter.MODE_EXTENDED : SongListAdapter.MODE_NORMAL;
    }

    /**
     * Finds and wires every view of the page, registers the broadcast receiver, builds the adapter
     * and footer, and leaves the page showing its loading state.
     */
    private void initViews(View view) {
        topTitleView = (TextView) findViewById(com.zaltatro.android.child.R.id.dz2);
        headerImageView = (ImageView) findViewById(com.zaltatro.android.child.R.id.axi);
        blurImageView = headerImageView;
        headerTopView = findViewById(com.zaltatro.android.child.R.id.eth);
        headerBottomView = findViewById(com.zaltatro.android.child.R.id.eti);
        // Swallows touches so they do not reach the views below the header image
        headerImageView.setOnTouchListener(new View.OnTouchListener() {
            public boolean handleTouch(View view, MotionEvent event) {
                return true;
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {
                    DataCollector.getInstance().onTouch(view, event);
                } catch (Throwable e1) {}
                return handleTouch(view, event);
            }
        });
        tabLayout = (SkinMainFramLyout) findViewById(com.zaltatro.android.child.R.id.ab_);
        titleBarLayout = (SkinMainFramLyout) findViewById(com.zaltatro.android.child.R.id.etl);
        statusBarContainer = (FrameLayout) view.findViewById(com.zaltatro.android.child.R.id.c07);
        statusBarContainer.setPadding(0, DisplayUtils.getTopPadding(), 0, 0);
        loadingLayout = (LinearLayout) view.findViewById(com.zaltatro.android.child.R.id.c5t);
        loadFailureView = (KGLoadFailureCommonView1) view.findViewById(com.zaltatro.android.child.R.id.d4j);
        kugouLoadingFactory = LoadingStateBuilder.create().setFailView(loadFailureView).build();
        emptyView = view.findViewById(com.zaltatro.common.R.id.common_empty);
        emptyTipView = view.findViewById(com.zaltatro.android.child.R.id.yg);
        loadingView = (CommonLoadingView) view.findViewById(com.zaltatro.android.child.R.id.czz);
        favTextView = (TextView) view.findViewById(com.zaltatro.android.child.R.id.h9);
        favButton = findViewById(com.zaltatro.android.child.R.id.esx);
        favIconView = (ImageView) findViewById(com.zaltatro.android.child.R.id.esy);
        favCountView = (TextView) findViewById(com.zaltatro.android.child.R.id.esz);
        favButton.setOnClickListener(headerClickListener);
        headerButton = (Button) view.findViewById(com.zaltatro.android.child.R.id.h5);
        // Each drawable is mutated before the filter so the white (-1) SRC_ATOP tint does not
        // spread to other users of the same drawable.
        for (int i = 0; i < headerButton.getCompoundDrawables().length; i++) {
            if (headerButton.getCompoundDrawables()[i] != null) {
                headerButton.getCompoundDrawables()[i].mutate();
                headerButton.getCompoundDrawables()[i].setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            }
        }
        loadFailureView.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View view) {
                AbstractNetSongPullListFragment.this.retryLoad();
            }

            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().onClick(view);
                } catch (Throwable e1) {}
                handleClick(view);
            }
        });
        // The context menu is registered on the pull list's inner list view.
        registerForContextMenu(getKGPullListDelegate().getListView());
        scrollLayout = (KGScrollRelateLayout) findViewById(com.zaltatro.android.child.R.id.d_2);
        initScrollLayout(scrollLayout);
        titleView = (MarqueeTextView) findViewById(com.zaltatro.android.child.R.id.bcv);
        titleView.setVisibility(View.GONE);
        // The actions listed here are exactly those the receiver tests; an action missing from
        // this filter never reaches it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.music.listchanged");
        filter.addAction("com.zaltatro.android.music.changeto_stopstate");
        filter.addAction("com.zaltatro.android.add_net_fav_success");
        filter.addAction("com.zaltatro.android.action.offline_list_refresh");
        filter.addAction("com.zaltatro.android.action.local_audio_change");
        filter.addAction("com.zaltatro.android.action.cache_complete");
        filter.addAction("com.zaltatro.android.action.finish_login");
        filter.addAction("com.zaltatro.android.cloud_music_saved");
        filter.addAction("com.zaltatro.android.user_login_success");
        filter.addAction("com.zaltatro.android.user_logout");
        filter.addAction("android.intent.action.cloudmusic.success");
        filter.addAction("com.zaltatro.android.clear_song_cache");
        filter.addAction("com.zaltatro.android.music.metachanged");
        BroadcastHelper.registerReceiver(receiver, filter);
        initSpaceArrays();
        popupHelper = new PopupHelper(hostActivity);
        getKGPullListDelegate().getListView().setHeaderDividersEnabled(false);
        getKGPullListDelegate().getListView().setDivider(null);
        // Sliding follows isSlideEnabled, true unless a subclass overrides it; the 54 dp bottom
        // padding is added to the list.
        getKGPullListDelegate().getPullListView().setSlideEnable(isSlideEnabled());
        getKGPullListDelegate().getListView().setPadding(0, 0, 0, DisplayUtil.dp2px(hostActivity, 54.0F));
        SongListAdapter songListAdapter;
        // The adapter mode repeats the special-mode test already inside getListMode and gets the
        // pull-list's item menu controller.
        songListAdapter = new SongListAdapter(this, false, null, getKGPullListDelegate().getItemMenuController(), null,
                ListSelectionUtils.useSpecialMode(this),
                useSpecialMode ? SongListAdapter.MODE_SPECIAL.shortValue() : getListMode());
        adapter = songListAdapter;
        adapter.initState();
        adapter.setCallback(new SongListAdapter.Callback() {});
        // A subclass that set lifecycleDelegate before this point gets the adapter attached and
        // its init called here.
        LifecycleDelegate lifecycleDelegate = this.lifecycleDelegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.attachAdapter(adapter);
            this.lifecycleDelegate.init();
        }
        // The footer holds the empty-list text and button and stays hidden until showEmptyTip.
        View footerView = getLayoutInflater().inflate(com.zaltatro.android.child.R.layout.a9s, null);
        emptyFooterView = footerView.findViewById(com.zaltatro.android.child.R.id.gt8);
        emptyFooterView.setClickable(false);
        emptyFooterView.setFocusable(false);
        emptyTextView = (TextView) footerView.findViewById(com.zaltatro.android.child.R.id.gt_);
        emptyTextView.setText("该专辑暂无歌曲");
        moreButton = (Button) footerView.findViewById(com.zaltatro.common.R.id.empty_bar_button);
        // Only pages opened from the children's-songs path show the more button, which posts a
        // UserLoginEvent.
        if (isChildSongSource()) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setText("查看更多");
            moreButton.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View view) {
                    EventBus.getDefault().post(new UserLoginEvent(0));
                }

                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().onClick(view);
                    } catch (Throwable e1) {}
                    handleClick(view);
                }
            });
        }
        emptyFooterView.setVisibility(View.GONE);
        getKGPullListDelegate().getListView().setAdapter(adapter);
        // Tag 0 marks this list as tab 0; ScrollListener reads it to align the other tab (1 minus
        // tag) when scrolling stops.
        getKGPullListDelegate().getRefreshListView().setTag(Integer.valueOf(0));
        getKGPullListDelegate().getRefreshListView().addFooterView(footerView);
        // Pull-to-refresh stays off; loading goes through the handlers instead.
        getListDelegate().setPullEnabled(false);
        showLoading();
        initExtraViews();
        // The location view works on this list and adapter; 8 and true are passed to its delegate
        // as given.
        locationHelper = new LocationViewDelegate.Helper(getListDelegate().getListView(), adapter);
        enableLocationViewDeleagate(locationHelper, this, 8, true, listPageView);
        getLocationViewDeleagate().init();
        // The count bar is inflated hidden and shown by showSongCount; it is also stored as
        // listHeaderBar.
        countHeaderView = ((LayoutInflater) getContext().getSystemService("layout_inflater"))
                .inflate(com.zaltatro.android.child.R.layout.bnp, null);
        countView = (TextView) countHeaderView.findViewById(com.zaltatro.android.child.R.id.a_y);
        countHeaderView.setVisibility(View.GONE);
        listHeaderBar = countHeaderView;
    }

    /**
     * True when the source path contains the children's-songs home segment; this turns on the more
     * button and the fee statistics.
     */
    protected boolean isChildSongSource() {
        return getSourcePath().contains("/首页/儿歌/");
    }

    protected void showEmptyTip() {
        emptyTextView.setText("抱歉，暂时找不到歌曲");
        emptyFooterView.setVisibility(View.VISIBLE);
    }

    protected void hideEmptyTip() {
        emptyFooterView.setVisibility(View.GONE);
    }

    /**
     * Retries only with a network and online mode; isRetrying makes requestData record the load as
     * a retry.
     */
    protected void retryLoad() {
        if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
            showToast(com.zaltatro.android.child.R.string.bx5);
            return;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getContext());
            return;
        }
        isRetrying = true;
        if (loadTracer != null) {
            loadTracer.setLoading(true);
        }
        showLoading();
        sendWorkEmptyMessage(6);
    }

    /**
     * The page counts as favourited when it has a cloud playlist id and a logged-in user; nothing
     * changes while favTextView is null.
     */
    protected void updateFavState() {
        if (playlistId > 0 && EnvironmentHelper.getUserId() > 0L) {
            if (favTextView != null) {
                SuperiorHeader superiorHeader = this.superiorHeader;
                if (superiorHeader != null) {
                    superiorHeader.setFavorited(true);
                }
                setFavButtonState(true);
            }
        } else if (favTextView != null) {
            SuperiorHeader superiorHeader = this.superiorHeader;
            if (superiorHeader != null) {
                superiorHeader.setFavorited(false);
            }
            setFavButtonState(false);
        }
    }

    /**
     * Switches text, content description, icon, text colour and button background between the
     * favourited and plain looks; the count view is always hidden.
     */
    private void setFavButtonState(boolean isFaved) {
        if (KGLog.DEBUG) {
            KGLog.debug("heFav", "is Fav:" + isFaved);
        }
        if (favTextView != null) {
            Resources resources = getResources();
            if (isFaved) {
                favTextView.setContentDescription(resources.getString(com.zaltatro.android.child.R.string.fk));
            } else {
                favTextView.setContentDescription(resources.getString(com.zaltatro.android.child.R.string.en));
            }
            favTextView.setText(isFaved ? "已收藏" : "收藏");
            Drawable drawable = resources.getDrawable(isFaved ? com.zaltatro.android.child.R.drawable.dkr
                    : com.zaltatro.android.child.R.drawable.dks);
            favIconView.setImageDrawable(drawable);
            favTextView.setTextColor(resources.getColor(isFaved ? com.zaltatro.android.child.R.color.cs
                    : com.zaltatro.task.sdk.R.color.white));
            favCountView.setVisibility(View.GONE);
            favButton.setBackgroundResource(isFaved ? com.zaltatro.common.R.drawable.bg_common_btn_white_mid
                    : com.zaltatro.common.R.drawable.bg_common_btn_red_mid);
        }
    }

    protected void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    protected void showDownloadErrorMsg(String message) {
        super.showDownloadErrorMsg(message);
    }

    /**
     * The header count is set with -1, paired with the favourited flag from isFavorited.
     */
    protected void updateHeaderFavState() {
        if (isFavorited()) {
            SuperiorHeader superiorHeader = this.superiorHeader;
            if (superiorHeader != null) {
                superiorHeader.setFavoriteCount(true, -1L);
            }
        } else {
            SuperiorHeader superiorHeader = this.superiorHeader;
            if (superiorHeader != null) {
                superiorHeader.setFavoriteCount(false, -1L);
            }
        }
    }

    public void refreshFavState() {
        updateFavState();
    }

    /**
     * Plays from a position after the row animation, then records it as the last clicked row and
     * refreshes the list.
     */
    protected void playWithAnim(int position, View view, boolean playFlag) {
        ViewAnimUtils.startPlayAnimation(getContext(), view, new ViewAnimUtils.Callback() {
            @Override
            public void onAnimationEnd() {
                AbstractNetSongPullListFragment.this.playFromPosition(position, false, playFlag);
                AbstractNetSongPullListFragment fragment = AbstractNetSongPullListFragment.this;
                fragment.lastClickedPosition = position;
                fragment.notifyAdapter();
            }
        });
    }

    private void notifyAdapter() {
        notifyDataSetChanged(adapter);
    }

    /**
     * Plays the whole adapter list starting at position; an empty or null song array does nothing.
     */
    private void playFromPosition(int position, boolean markUserPlay, boolean playFlag) {
        KGSong[] songs = adapter.getSongArray();
        if (songs != null && songs.length > 0) {
            KGSong[] traceSongs = new KGSong[1];
            KGSong song = songs[position];
            int i2 = 0;
            traceSongs[0] = song;
            PlaybackTraceTask.trace(ServiceSongHelper.buildTraceKey(traceSongs[0].getHashValue(), "",
                    traceSongs[0].getFileKey()));
            // markUserPlay flags only the chosen song as picked by the user.
            if (markUserPlay && songs.length > position && songs[position] != null) {
                songs[position].setPlayByUser(true);
            }
            int length = songs.length;
            // Every song in the array gets play source 1017 before the list goes to the player.
            for (; i2 < length; i2++) {
                songs[i2].playSource = 1017;
            }
            Initiator initiator = Initiator.create(getPageKey());
            PlaybackServiceUtil.playSongs(hostActivity, songs, position, -3L, initiator,
                    getContext().getMusicFeesDelegate(2), playFlag);
            onSongsPlayed(songs.length);
        }
    }

    /**
     * Sizes a tab's footer so a short list can still scroll the header away; a negative count
     * returns without change.
     */
    protected void updateFooterSpace(int count, int tab) {
        if (count < 0) {
            return;
        }
        // The count is stored so observeListHeight can recompute the footer when the list height
        // changes later.
        itemCounts[tab] = count;
        int systemBarHeight = 0;
        int isFirstTab = tab == 0 ? 1 : 0;
        int titleHeight = topTitleView.getHeight();
        int itemHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), isFirstTab != 0 ? 55.0F : 40.0F);
        int titleBarHeight = getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.nw);
        getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.aa1);
        int bottomHeight = getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.i0);
        int tabBarHeight = getContext().getResources()
                .getDimensionPixelSize(com.zaltatro.common.R.dimen.album_detail_tab_height);
        int[] heights = listHeights;
        // Before the list has been measured, the screen height is used instead.
        int listHeight = heights[tab] > 0 ? heights[tab] : DisplayUtil.getScreenHeight(KGCommonApplication.getContext());
        if (DisplayUtils.getSdkInt() >= 19) {
            systemBarHeight = DisplayUtils.getSystemBarHeight(getContext());
        }
        // Tab 0 takes a fixed footer from dimension i0; other tabs fill what remains, for example
        // 1800 - 150 - 0 - 120 - 10 × 120 - 60 - 150 = 120 px.
        if (tab == 0) {
            footerHeights[tab] = (int) getResources().getDimension(com.zaltatro.android.child.R.dimen.i0);
        } else {
            footerHeights[tab] = listHeight - titleBarHeight - systemBarHeight - tabBarHeight - count * itemHeight
                    - titleHeight - bottomHeight;
        }
        // A zero or negative result leaves an existing footer at its old height and creates none.
        if (footerHeights[tab] > 0) {
            View[] footerSpaces = this.footerSpaces;
            if (footerSpaces[tab] == null) {
                ListView view = getTabListView(tab);
                Space space = new Space(view.getContext());
                space.setLayoutParams(new AbsListView.LayoutParams(-1, footerHeights[tab]));
                view.addFooterView(space);
                this.footerSpaces[tab] = space;
            } else {
                ViewGroup.LayoutParams layoutParams = footerSpaces[tab].getLayoutParams();
                layoutParams.height = footerHeights[tab];
                this.footerSpaces[tab].setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Recomputes the footer whenever a tab list's laid-out height changes; a tab without a list is
     * skipped.
     */
    private void observeListHeight(int index) {
        if (getTabListView(index) == null) {
            return;
        }
        layoutObservers[index] = new ViewTreeObserverRegister();
        layoutObservers[index].observe(getTabListView(index), new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = AbstractNetSongPullListFragment.this.getTabListView(index).getHeight();
                // Only a positive height that differs from the stored one counts, so repeated
                // layout passes do not resize the footer again.
                if (height > 0 && AbstractNetSongPullListFragment.this.listHeights[index] != height) {
                    AbstractNetSongPullListFragment.this.listHeights[index] = height;
                    AbstractNetSongPullListFragment fragment = AbstractNetSongPullListFragment.this;
                    int[] counts = fragment.itemCounts;
                    int tab = index;
                    fragment.updateFooterSpace(counts[tab], tab);
                }
            }
        });
    }

    /**
     * Favourite added: header, button, then the onCollected hook, in that order.
     */
    protected void onFavAdded() {
        SuperiorHeader superiorHeader = this.superiorHeader;
        if (superiorHeader != null) {
            superiorHeader.setFavorited(true);
        }
        setFavButtonState(true);
        onCollected();
    }

    protected void onFavRemoved() {
        setFavButtonState(false);
        SuperiorHeader superiorHeader = this.superiorHeader;
        if (superiorHeader != null) {
            superiorHeader.setFavorited(false);
        }
        onUncollected();
    }

    /**
     * Asks before removing the album from the favourites; on confirm, cancelFav runs with the
     * album's song count in its trace model.
     */
    protected void showCancelFavDialog(int cloudId) {
        ChildCommonDialog cancelFavDialog = this.cancelFavDialog;
        if (cancelFavDialog != null && cancelFavDialog.isShowing()) {
            this.cancelFavDialog.dismiss();
        }
        this.cancelFavDialog = new ChildCommonDialog(getContext());
        this.cancelFavDialog.setCanceledOnTouchOutside(false);
        this.cancelFavDialog.setMessageText(getContext().getString(com.zaltatro.common.R.string.kg_tip_delete_playlist));
        this.cancelFavDialog.setNegativeButton("取消", null);
        this.cancelFavDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Initiator initiator = Initiator.create(AbstractNetSongPullListFragment.this.getPageKey());
                CloudFavTraceModel model = CloudFavTraceModel.create("收藏歌单",
                        AbstractNetSongPullListFragment.this.getSourcePath(), "专辑", TraceType.Kind.ALl,
                        AbstractNetSongPullListFragment.this.adapter.getCount(), "专辑封面");
                // The favourite views switch back only when cancelFav reports true.
                if (CloudFavHelper.getInstance()
                        .cancelFav(AbstractNetSongPullListFragment.this.getContext(), initiator, cloudId,
                        AbstractNetSongPullListFragment.this.getContext()
                        .getString(com.zaltatro.common.R.string.kg_tip_unfoucusplaylist_success),
                        AbstractNetSongPullListFragment.this.getContext()
                        .getString(com.zaltatro.common.R.string.kg_tip_unfoucusplaylist_fail), model)) {
                    AbstractNetSongPullListFragment.this.onFavRemoved();
                }
            }
        });
        this.cancelFavDialog.show();
    }

    /**
     * Reads this album's type-2 playlist from the database and passes its cloud id, or 0 when
     * there is none, to updatePlaylistId.
     */
    private void reloadPlaylistState() {
        localPlaylistId = KGPlayListDao.findPlaylistId(albumId, 2);
        Playlist playlist = KGPlayListDao.getPlaylist((long) localPlaylistId);
        if (playlist != null) {
            playlistId = playlist.getCloudId();
        } else {
            playlistId = 0;
        }
        updatePlaylistId(playlistId);
    }

    /**
     * switchStateView hides the scroll layout, so it is made visible again here to keep the header
     * on screen while loading.
     */
    private void showLoading() {
        switchStateView(loadingLayout);
        scrollLayout.setVisibility(View.VISIBLE);
    }

    private void showList() {
        showContent(false);
        hideEmptyTip();
    }

    private void showEmpty() {
        showEmptyTip();
    }

    /**
     * Passing null hides the loading and empty views; onContentShown then sets up the lists and
     * shows the scroll layout.
     */
    private void showContent(boolean hasData) {
        switchStateView(null);
        kugouLoadingFactory.onSuccess();
        onContentShown(getCurrentTab(), hasData);
    }

    public SongListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Edit mode needs at least one song; otherwise a toast explains that the list is empty.
     */
    @Override
    public void turnToEditMode() {
        SongListAdapter songListAdapter = getAdapter();
        if (songListAdapter != null && songListAdapter.getCount() > 0) {
            getLocationViewDeleagate().hideNow();
            getEditModeDelegate().setEditType(4);
            getEditModeDelegate().setTitle(editTitle);
            getEditModeDelegate().setSourcePath(getSourcePath());
            getEditModeDelegate().enterEditMode(songListAdapter, getKGPullListDelegate().getListView());
            onEditModeChanged(true);
            superiorHeader.onEditModeEnter();
        } else {
            showToast(com.zaltatro.common.R.string.to_editmode_song_is_empty);
        }
    }

    /**
     * Favouriting needs a network, online mode and login, checked in that order.
     */
    protected void onFavClick(View view) {
        if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
            showToast(com.zaltatro.android.child.R.string.bx5);
            return;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(getContext());
            return;
        }
        // Without login the favourite waits: pendingFavAfterLogin is set, either when the dialog's
        // login is chosen or at once, and the login broadcasts finish it.
        if (!EnvironmentHelper.isLogin()) {
            StatisticsReporter.onEvent(EasyTraceEvents.FAV_NEED_LOGIN);
            if (LoginDialog.shouldShow()) {
                LoginDialog loginDialog = new LoginDialog(hostActivity);
                loginDialog.setOnLoginListener(new LoginDialog.OnLoginListener() {
                    @Override
                    public void onLogin() {
                        KGSystemUtil.startLoginFragment(AbstractNetSongPullListFragment.this.getContext(), false,
                                "收藏");
                        StatisticsReporter.onTrace(new EasyTraceTask2(AbstractNetSongPullListFragment.this
                                .getApplicationContext(), EasyTraceIds.FAV_LOGIN)
                                .setSource(AbstractNetSongPullListFragment.this.getSourcePath()));
                        AbstractNetSongPullListFragment.this.pendingFavAfterLogin = true;
                    }
                });
                loginDialog.show();
            } else {
                KGSystemUtil.startLoginFragment(getContext(), false, "收藏");
                StatisticsReporter.onTrace(new EasyTraceTask2(getApplicationContext(),
                        EasyTraceIds.FAV_LOGIN).setSource(getSourcePath()));
                pendingFavAfterLogin = true;
            }
            return;
        }
        BackgroundServiceUtil.trace(new EasyTraceTask2(getApplicationContext(),
                EasyTraceIds.FAV_ALBUM).setSource(getSourcePath()));
        SearchStateHolder.getInstance().reset();
        doFavorite(view);
    }

    /**
     * A null adapter is ignored so early callers need no check.
     */
    @Override
    protected void notifyDataSetChanged(BaseAdapter adapter) {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs off the main thread: tries the album and song caches, falls back to the network, scans
     * local files, and reports the load to loadTracer.
     */
    @Override
    protected boolean requestData() {
        try {
            if (loadTracer != null && loadTracer.isEnabled()) {
                // A retry resets and restarts the tracer with retry type 5; a first load only
                // marks the start with load type 3.
                if (isRetrying) {
                    isRetrying = false;
                    loadTracer.reset();
                    loadTracer.restart();
                    loadTracer.markStart();
                    loadTracer.setRetryType(5);
                } else {
                    loadTracer.markStart();
                    loadTracer.setLoadType(3);
                }
            }
            // The song cache is read only when the album cache parsed to non-null data.
            String albumCache = SuperiorDataHelper.getAlbumCache(albumId);
            if (!TextUtils.isEmpty(albumCache)) {
                albumData = requestAlbumInfo(albumCache);
                if (albumData != null) {
                    String songsCache = SuperiorDataHelper.getSongsCache(albumId);
                    if (!TextUtils.isEmpty(songsCache)) {
                        songListResponse = requestSongs(songsCache);
                    }
                }
            }
            // Cached data is shown first and refreshed from the network afterwards
            if (albumData != null && songListResponse != null) {
                checkForUpdate();
            } else {
                // With either cache part missing, both are fetched from the network with an empty
                // cache string.
                songListResponse = requestSongs("");
                albumData = requestAlbumInfo("");
            }
            // A null response makes getSongs throw here, which the catch turns into a false
            // result.
            ScanUtil.scanLocalState(songListResponse.getSongs(), false);
            if (loadTracer != null && loadTracer.isEnabled()) {
                // The tracer's second flag is true only when at least one song came back.
                loadTracer.setResult(true, songListResponse != null && songListResponse.getSongs() != null
                        && songListResponse.getSongs().size() > 0);
                loadTracer.markEnd();
            }
            networkRequest = createNetworkRequest();
        } catch (Exception e1) {
            StatisticsManager.post(new KpiErrorTask(KGApplication.getContext(), 2));
            KGLog.printThrowable(e1);
            if (loadTracer != null && loadTracer.isEnabled()) {
                loadTracer.markFailed();
                loadTracer.setResult(false, false);
                loadTracer.markEnd();
            }
            return false;
        }
        return songListResponse != null;
    }

    /**
     * Cached data is already shown; this fetches fresh data on the io scheduler and rebinds on the
     * main thread only when it differs.
     */
    private void checkForUpdate() {
        refreshSubscription = rx.Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                boolean wifiConnected = DisplayUtils.isWifiConnected(AbstractNetSongPullListFragment.this.getContext());
                Boolean unchanged = false;
                // Without Wi-Fi the check returns false at once and no request is made.
                if (!wifiConnected) {
                    return unchanged;
                }
                try {
                    SongListResponse response = AbstractNetSongPullListFragment.this.requestSongs("");
                    AlbumDetailInfo.Data data = AbstractNetSongPullListFragment.this.requestAlbumInfo("");
                    // Either part differing by isSame replaces both fields, and true makes the
                    // main thread call onRequestSuccess again.
                    if (!data.isSame(AbstractNetSongPullListFragment.this.albumData)
                            || !response.isSame(AbstractNetSongPullListFragment.this.songListResponse)) {
                        AbstractNetSongPullListFragment.this.albumData = data;
                        AbstractNetSongPullListFragment.this.songListResponse = response;
                        return true;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return unchanged;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if ((Boolean) o) {
                    AbstractNetSongPullListFragment.this.onRequestSuccess();
                }
                if (AbstractNetSongPullListFragment.this.refreshSubscription != null) {
                    AbstractNetSongPullListFragment.this.refreshSubscription.unsubscribe();
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }

            public void onError(Throwable e1) {
                KGLog.printThrowable(e1);
            }
        });
    }

    /**
     * Binds a loaded response: filters out songs that cannot be played, shows the list or the
     * empty tip, updates favourite and header views, and copies the album fields.
     */
    @Override
    protected void onRequestSuccess() {
        finishLoadTrace(songListResponse != null);
        if (songListResponse != null) {
            // Only the first bind of a load calls notifyDataSetChanged before the data is set.
            if (!isAdapterNotified) {
                isAdapterNotified = true;
                adapter.notifyDataSetChanged();
            }
            ArrayList songs = songListResponse.getSongs();
            if (songs == null) {
                songs = new ArrayList<>();
            }
            // size keeps the count before filtering; it decides below whether more pages exist.
            int size = songs.size();
            List playableSongs = new ArrayList<>();
            for (KGSong song : (ArrayList<KGSong>) songs) {
                if (!MusicFeeUtils.isUnplayable(song.getFeeInfo())) {
                    playableSongs.add(song);
                }
            }
            // Children's-songs pages report fee statistics with the songs as received, before
            // unplayable ones are removed.
            if (isChildSongSource()) {
                MusicFeeStatHelper.reportFeeStat(songs, "专辑", getSourcePath(), "" + getAlbumId(),
                        ConfigManager.getInstance().getConfig(AppConfigKeys.CHILD_SONG_STAT_CONFIG));
            }
            // The list is refilled with only the playable songs.
            songs.clear();
            songs.addAll(playableSongs);
            findViewById(com.zaltatro.android.child.R.id.xr).setVisibility(songs.size() > 0 ? View.VISIBLE : View.GONE);
            if (songs.size() == 0 && getKGPullListDelegate().getRefreshListView() != null) {
                getKGPullListDelegate().getRefreshListView()
                        .setSelector(getResources().getDrawable(com.zaltatro.android.child.R.drawable.aly));
            }
            // A non-empty list is bound, its footer sized for tab 0 and handed to the subclass,
            // and the count shown in the bar and the header.
            if (songs.size() > 0) {
                adapter.setData(songs);
                updateFooterSpace(songs.size(), 0);
                bindFooterSpace(footerSpaces[0]);
                notifyDataSetChanged(adapter);
                getEditModeDelegate().refreshSelection();
                showContent(true);
                showSongCount(adapter.getCount());
                onSongListLoaded();
                setMultiSelectEnabled(adapter.getCount() > 0);
                SuperiorHeader superiorHeader = this.superiorHeader;
                if (superiorHeader != null) {
                    superiorHeader.songCountView.setText(String.format(Locale.CHINA, "%d",
                            Integer.valueOf(adapter.getCount())));
                }
                isDataLoaded = true;
            } else {
                notifyDataSetChanged(adapter);
                showList();
                showEmpty();
            }
            refreshFavState();
            updateHeaderFavState();
            onDataBound();
            SuperiorHeader superiorHeader = this.superiorHeader;
            if (superiorHeader != null) {
                superiorHeader.setDataReady(true);
            }
            // The album fields are copied only when albumData is set; the first author's id is
            // used when the author list is not empty.
            AlbumDetailInfo.Data albumData = this.albumData;
            if (albumData != null) {
                albumName = albumData.album_name;
                authorName = this.albumData.author_name;
                intro = this.albumData.intro;
                coverUrl = this.albumData.sizable_cover;
                publishDate = this.albumData.publish_date;
                albumId = this.albumData.album_id;
                AuthorInfo author;
                if (this.albumData.authors != null && !this.albumData.authors.isEmpty()) {
                    author = this.albumData.authors.get(0);
                } else {
                    author = null;
                }
                if (author != null) {
                    authorId = author.authorId;
                }
                // A response with fewer than 100 songs has no next page; for example 80 received
                // ends paging even if 5 were removed as unplayable.
                if (size < 100) {
                    getLoadMoreState().setHasMore(false);
                }
                // Special, sub-album and kids pages use a resized cover URL and clear coverPath.
                if (isSpecialList || isSubAlbumFlag || isKidsModeFlag) {
                    coverUrl = DisplayUtils.getSizedImageUrl(getContext(), this.albumData.sizable_cover, 1, true);
                    coverPath = null;
                }
            } else {
                bindScrollListener();
            }
        }
        swipeTabView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        titleBarLayout.setVisibility(View.VISIBLE);
        onAlbumInfoLoaded(this.albumData);
        LifecycleDelegate lifecycleDelegate = this.lifecycleDelegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onDataLoaded();
        }
    }

    /**
     * Posted so the listener is attached after the list view has processed pending work.
     */
    protected void bindScrollListener() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                AbstractNetSongPullListFragment.this.listView.setOnScrollListener(
                        AbstractNetSongPullListFragment.this.scrollListener);
            }
        });
    }

    /**
     * Shows the failure view; children's-songs pages also send a failed fee statistic with code 3.
     */
    @Override
    protected void onRequestFailed() {
        finishLoadTrace(false);
        switchStateView(loadFailureView);
        if (isChildSongSource()) {
            MusicFeeStatHelper.sendFeeStat(false, "专辑", getSourcePath(), "" + getAlbumId(),
                    ConfigManager.getInstance().getConfig(AppConfigKeys.CHILD_SONG_STAT_CONFIG), 3);
        }
    }

    /**
     * Shows at most one of the loading or empty views and the failure view, hides the scroll
     * layout and makes tab 0's list visible.
     */
    private void switchStateView(View view) {
        LinearLayout layout = loadingLayout;
        ViewUtil2.setVisible(layout, view == layout);
        View empty = emptyView;
        ViewUtil2.setVisible(empty, view == empty);
        if (view == loadFailureView) {
            kugouLoadingFactory.showFailure();
        } else {
            kugouLoadingFactory.hideFailure();
        }
        scrollLayout.setVisibility(View.GONE);
        for (int tab = 0; tab < 1; tab++) {
            getTabListView(tab).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports whether data came back and the subclass's data type, then ends the trace.
     */
    private void finishLoadTrace(boolean hasData) {
        if (loadTracer != null && loadTracer.isEnabled()) {
            int dataType = getTraceDataType();
            loadTracer.setHasData(hasData);
            loadTracer.setDataType(dataType);
            loadTracer.finish();
            loadTracer.setLoading(false);
        }
    }

    /**
     * Queued work, the receiver, the freshness check and the download listener are all dropped
     * before super tears the view down, so no callback reaches released views.
     */
    @Override
    public void onDestroyView() {
        messageHandler.removeCallbacksAndMessages(null);
        requestHandler.removeCallbacksAndMessages(null);
        BroadcastHelper.unregisterReceiver(receiver);
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        DownloadHelper.getInstance().removeListener(downloadListener);
        super.onDestroyView();
        LifecycleDelegate lifecycleDelegate = this.lifecycleDelegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onDestroyView();
        }
    }

    @Override
    public void onFragmentResume() {
        EnvManager.setActivityIndex(29);
        super.onFragmentResume();
        LifecycleDelegate lifecycleDelegate = this.lifecycleDelegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onFragmentResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleDelegate lifecycleDelegate = this.lifecycleDelegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LifecycleDelegate lifecycleDelegate = this.lifecycleDelegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onPause();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        LifecycleDelegate lifecycleDelegate = this.lifecycleDelegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onFragmentPause();
        }
    }

    /**
     * Removing a pending message with the same code first means several requests in a row lead to
     * one handling.
     */
    private void sendUiMessage(int what) {
        Handler uiHandler = this.uiHandler;
        if (uiHandler != null) {
            uiHandler.removeMessages(what);
            this.uiHandler.sendEmptyMessage(what);
        }
    }

    /**
     * Same replacement rule with a delay: each call restarts the 50 ms wait, so only the last of a
     * burst runs.
     */
    private void sendUiMessageDelayed(int what, int delay) {
        Handler uiHandler = this.uiHandler;
        if (uiHandler != null) {
            uiHandler.removeMessages(what);
            this.uiHandler.sendEmptyMessageDelayed(what, delay);
        }
    }

    /**
     * The newest message replaces a waiting one with the same code.
     */
    private void sendWorkMessage(Message message) {
        MessageHandler messageHandler = this.messageHandler;
        if (messageHandler != null) {
            messageHandler.removeMessages(message.what);
            this.messageHandler.sendMessage(message);
        }
    }

    protected void sendWorkEmptyMessage(int what) {
        MessageHandler messageHandler = this.messageHandler;
        if (messageHandler != null) {
            messageHandler.removeMessages(what);
            this.messageHandler.sendEmptyMessage(what);
        }
    }

    /**
     * Shows the count bar; 0 gets the no-songs text, any other count the text with that number.
     */
    public void showSongCount(int count) {
        countHeaderView.setVisibility(View.VISIBLE);
        countView.setVisibility(View.VISIBLE);
        if (count == 0) {
            countView.setText("暂无歌曲");
        } else {
            countView.setText("共有" + count + "首歌曲");
        }
    }

    /**
     * The title background alpha follows the title helper's progress, for example progress 0.5
     * gives 127 of 255.
     */
    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        getTitleDelegate().setBackgroundAlpha((int) (titleOffsetHelper.getProgress() * 255.0F));
        if (!isStickyHeader) {
            SkinConfig.isCustomSkin();
        }
        SongListAdapter songListAdapter = adapter;
        if (songListAdapter != null) {
            songListAdapter.notifyDataSetChanged();
        }
        SuperiorHeader superiorHeader = this.superiorHeader;
        if (superiorHeader != null) {
            superiorHeader.onSkinChanged();
        }
    }

    /**
     * Sets the 130 dp collapse limit, builds ScrollListener and SuperiorHeader, and sizes the
     * header to headerHeight before the subclass fills it.
     */
    private void initScrollLayout(KGScrollRelateLayout layout) {
        layout.setLimitHeight(DisplayUtil.dp2px(getContext(), 130.0F));
        scrollListener = new ScrollListener(layout);
        hideView(layout.findViewById(com.zaltatro.android.child.R.id.etj));
        superiorHeader = new SuperiorHeader(layout.findViewById(com.zaltatro.android.child.R.id.dnt), this);
        superiorHeader.setDataReady(false);
        // Needs the edit-mode delegate, which setupDelegates enabled before initViews.
        getEditModeDelegate().bindSelectAllView(superiorHeader.selectAllView);
        getEditModeDelegate().bindSelectedCountView(superiorHeader.selectTitleView);
        View view = layout.findViewById(com.zaltatro.android.child.R.id.d9b);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, headerHeight));
        actionButton = (TextView) view.findViewById(com.zaltatro.android.child.R.id.h5);
        initHeaderView(view);
    }

    /**
     * Every tab gets the same 130 dp limit unless a subclass overrides this.
     */
    protected int getLimitHeight(int tab) {
        return DisplayUtil.dp2px(getContext(), 130.0F);
    }

    /**
     * Sets up a tab list once: header space, the scroll listener on tab 0, then marks the tab as
     * initialized.
     */
    protected void initListView(int tab, ListView view, boolean needInit) {
        if (!needInit) {
            return;
        }
        setHeaderSpace(tab, view, getHeaderHeight(tab));
        if (tab == 0) {
            view.setOnScrollListener(scrollListener);
        }
        listInitialized[tab] = true;
    }

    /**
     * Applies the current tab's limit and forces a new layout and draw so the header clamps at
     * once.
     */
    protected void updateLimitHeight() {
        int limitHeight = getLimitHeight(currentTab);
        scrollLayout.setLimitHeight(limitHeight);
        scrollLayout.requestLayout();
        scrollLayout.invalidate();
    }

    /**
     * Creates the header Space on first call and only resizes it afterwards, so a list never gets
     * two header spaces.
     */
    private void setHeaderSpace(int tab, ListView view, int height) {
        View headerSpace = headerSpaces[tab];
        if (headerSpace == null) {
            View space = new Space(getContext());
            space.setLayoutParams(new AbsListView.LayoutParams(-1, height));
            view.addHeaderView(space);
            headerSpaces[tab] = space;
        } else {
            ViewGroup.LayoutParams layoutParams = headerSpace.getLayoutParams();
            layoutParams.height = height;
            headerSpace.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shrinks from the stored footer height, not the current one, and keeps the stored value; for
     * example 300 with delta 120 gives 180 on every call.
     */
    public void shrinkFooterSpace(int tab, int delta) {
        if (footerSpaces[tab] != null) {
            int max = Math.max(footerHeights[tab] - delta, 0);
            ViewGroup.LayoutParams layoutParams = footerSpaces[tab].getLayoutParams();
            layoutParams.height = max;
            footerSpaces[tab].setLayoutParams(layoutParams);
        }
    }

    /**
     * Moves tab strip and pager to the tab and hides the location view.
     */
    public void setCurrentTab(int tab) {
        currentTab = tab;
        swipeTabView.setCurrentItem(currentTab);
        viewPager.setCurrentItem(currentTab);
        hideLocationView();
    }

    /**
     * Without data the location view is hidden, at once on tab 1 and animated elsewhere.
     */
    protected void onContentShown(int tab, boolean hasData) {
        if (!hasData) {
            if (tab == 1) {
                getLocationViewDeleagate().hideNow();
            } else if (getLocationViewDeleagate().isShowing()) {
                getLocationViewDeleagate().hide();
            }
        }
        // Lists not yet set up get their header space and listener now; ready ones are left as
        // they are.
        for (int tabIndex = 0; tabIndex < 1; tabIndex++) {
            boolean needInit = !listInitialized[tabIndex];
            initListView(tabIndex, getTabListView(tabIndex), needInit);
        }
        scrollLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Created on first use with a fixed source name.
     */
    private MusicLibraryHelper getMusicLibraryHelper() {
        if (musicLibraryHelper == null) {
            musicLibraryHelper = new MusicLibraryHelper("乐库");
        }
        return musicLibraryHelper;
    }

    /**
     * Locates the playing song in the adapter's data; the three true flags go to the delegate as
     * given.
     */
    @Override
    public void onLocateClick(View view) {
        getLocationViewDeleagate().locate(adapter.getDatas(), true, true, true);
    }

    private void initExtraViews() {}

    protected int getTraceDataType() {
        return 0;
    }

    public boolean isSlideEnabled() {
        return true;
    }

    protected abstract PageLoader.LoadMoreState getLoadMoreState();

    public void onAlbumInfoLoaded(AlbumDetailInfo.Data data) {}

    public void onEditModeExit(boolean editing) {}

    public abstract void loadMore();

    protected void onDataBound() {}

    /**
     * Called by the receiver on favourite success and logout, and by reloadPlaylistState, with the
     * new cloud id or 0.
     */
    public abstract void updatePlaylistId(int playlistId);

    public void onFirstTabSelected(boolean selected) {}

    protected void onSongsPlayed(int count) {}

    /**
     * Called with the clicked view, or with null when a favourite waiting on login is completed.
     */
    public abstract void doFavorite(View view);

    /**
     * Receives the cached text, or an empty string when the network must be used; may throw, which
     * requestData catches.
     */
    protected abstract SongListResponse requestSongs(String cache) throws Exception;

    protected void onExtraViewClick(View view) {}

    protected abstract AlbumDetailInfo.Data requestAlbumInfo(String cache) throws Exception;

    protected abstract void initHeaderView(View view);

    protected abstract String getSourceName();

    protected boolean isMenuEnabled(int position) {
        return true;
    }

    /**
     * Height for the tab's header Space; initListHeaders and initListView use it.
     */
    protected abstract int getHeaderHeight(int tab);

    protected abstract void bindFooterSpace(View view);

    /**
     * May return null for a tab that has no list; callers check observeListHeight and
     * syncListScroll.
     */
    protected abstract ListView getTabListView(int tab);

    public abstract boolean isFavorited();

    protected abstract NetworkRequest createNetworkRequest();

    /**
     * Pager adapter over a single page, listPageView.
     */
    class PageAdapter extends PagerAdapter {
        private List<View> pageViews = new ArrayList<>();

        public PageAdapter() {
            pageViews.add(AbstractNetSongPullListFragment.this.listPageView);
        }

        @Override
        public void destroyItem(ViewGroup group, int position, Object o) {
            if (position >= 0 && position < pageViews.size()) {
                group.removeView(pageViews.get(position));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup group, int position) {
            // An empty page list gets listPageView back before the position is checked.
            if (pageViews.size() <= 0) {
                pageViews.add(AbstractNetSongPullListFragment.this.listPageView);
            }
            // The view is added at index 0 of the container and is itself the key, which
            // isViewFromObject compares by identity.
            if (position >= 0 && position < pageViews.size()) {
                group.addView(pageViews.get(position), 0);
                return pageViews.get(position);
            }
            if (KGLog.DEBUG) {
                KGLog.debug("lmq-search", "position = " + position + " mListViews.size() " + pageViews.size());
            }
            return null;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * Drives the header from list scrolling: moves the offset helpers, shows the title past a
     * threshold, toggles backgrounds at the limit, and loads more at the end.
     */
    private class ScrollListener extends KGScrollHeadListener {
        /**
         * Computed once when the listener is built, from the title bar dimension plus the status
         * bar height on API 19 and above.
         */
        private int titleThreshold = getTitleThreshold();

        public ScrollListener(KGScrollRelateLayout layout) {
            super(layout);
        }

        public int getTitleThreshold() {
            int dimensionPixelSize = AbstractNetSongPullListFragment.this.getContext().getResources()
                    .getDimensionPixelSize(com.zaltatro.android.child.R.dimen.nw);
            return DisplayUtils.getSdkInt() >= 19
                    ? dimensionPixelSize + DisplayUtils.getStatusBarHeight(KGCommonApplication.getContext())
                    : dimensionPixelSize;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // Footer rows are removed from the visible count so the music library helper sees only
            // song rows.
            int footerCount = AbstractNetSongPullListFragment.this.getTabListView(0) != null
                    ? AbstractNetSongPullListFragment.this.getTabListView(0).getFooterViewsCount() : 0;
            AbstractNetSongPullListFragment.this.getMusicLibraryHelper().onScroll(view, firstVisibleItem,
                    visibleItemCount - footerCount, totalItemCount);
            int scrollY = relateLayout.getScrollY();
            AbstractNetSongPullListFragment fragment = AbstractNetSongPullListFragment.this;
            if (fragment instanceof AlbumDetailFragment) {
                ((AlbumDetailFragment) fragment).onListScroll();
            }
            AbstractNetSongPullListFragment.this.onHeaderScroll(scrollY);
            int threshold = titleThreshold;
            boolean reachedLimit = true;
            // With a 144 px title bar and a 75 px status bar the threshold is 219, so scrollY 220
            // shows the title text.
            if (scrollY > threshold) {
                AbstractNetSongPullListFragment.this.isStickyHeader = true;
                AbstractNetSongPullListFragment.this.titleView.setVisibility(View.VISIBLE);
                AbstractNetSongPullListFragment.this.getTitleDelegate().setRightIconVisibility(8);
            } else {
                AbstractNetSongPullListFragment.this.isStickyHeader = false;
                AbstractNetSongPullListFragment.this.titleView.setVisibility(View.GONE);
                AbstractNetSongPullListFragment.this.getTitleDelegate().setRightIconVisibility(8);
            }
            // Backgrounds show only once the header scroll reaches the layout's limit.
            if (scrollY < relateLayout.getLimmitHeight()) {
                reachedLimit = false;
            }
            updateBackground(AbstractNetSongPullListFragment.this.tabLayout, reachedLimit);
            updateBackground(AbstractNetSongPullListFragment.this.titleBarLayout, reachedLimit);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
            AbstractNetSongPullListFragment.this.getMusicLibraryHelper().onScrollStateChanged(view, scrollState);
            if (scrollState == 0) {
                // When scrolling stops, the other tab (1 minus this list's tag) is aligned with
                // the header.
                AbstractNetSongPullListFragment.this.syncListScroll(1 - ((Integer) view.getTag()).intValue());
            }
            if (!AbstractNetSongPullListFragment.this.getEditModeDelegate().isEditMode()
                    && AbstractNetSongPullListFragment.this.getCurrentTab() == 0) {
                if (scrollState == 0) {
                    AbstractNetSongPullListFragment.this.locationHelper.setScrolling(false);
                } else {
                    AbstractNetSongPullListFragment.this.locationHelper.setScrolling(true);
                }
                AbstractNetSongPullListFragment.this.getLocationViewDeleagate()
                        .updateData(AbstractNetSongPullListFragment.this.adapter.getDatas());
            }
            // A fling or an idle stop with the last row visible asks the subclass for the next
            // page.
            if ((scrollState == 2 || scrollState == 0) && view.getLastVisiblePosition() >= view.getCount() - 1) {
                AbstractNetSongPullListFragment.this.loadMore();
            }
        }

        private void updateBackground(SkinMainFramLyout layout, boolean show) {
            if (show) {
                layout.showBackground();
            } else {
                layout.hideBackground();
            }
        }
    }

    /**
     * Handles work codes on the looper it is given: 1 plays all, 3 switches offline download, 6
     * loads, 7 rescans local files and refreshes on the main thread.
     */
    private class MessageHandler extends MainThreadHandler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what != 1) {
                if (what != 3) {
                    if (what != 4) {
                        if (what != 6) {
                            if (what == 7) {
                                if (AbstractNetSongPullListFragment.this.adapter != null
                                        && AbstractNetSongPullListFragment.this.adapter.getDatas() != null) {
                                    List<KGSong> songs = new ArrayList<>();
                                    songs.addAll(AbstractNetSongPullListFragment.this.adapter.getDatas());
                                    ScanUtil.scanLocalState(songs, false);
                                }
                                AbstractNetSongPullListFragment.this.postToUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (AbstractNetSongPullListFragment.this.adapter != null) {
                                            AbstractNetSongPullListFragment.this.adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        } else {
                            // Code 6: the next bind will notify the adapter once; the playlist
                            // lookup runs only while localPlaylistId is still -1.
                            AbstractNetSongPullListFragment.this.isAdapterNotified = false;
                            if (AbstractNetSongPullListFragment.this.localPlaylistId == -1) {
                                AbstractNetSongPullListFragment fragment = AbstractNetSongPullListFragment.this;
                                fragment.localPlaylistId = KGPlayListDao.findPlaylistId(fragment.albumId, 2);
                            }
                            Playlist playlist = KGPlayListDao.getPlaylist(
                                    (long) AbstractNetSongPullListFragment.this.localPlaylistId);
                            if (playlist != null) {
                                AbstractNetSongPullListFragment.this.playlistId = playlist.getCloudId();
                            } else if (KGPlayListDao.getPlaylist(
                                    (long) AbstractNetSongPullListFragment.this.localPlaylistId) != null) {
                                AbstractNetSongPullListFragment fragment = AbstractNetSongPullListFragment.this;
                                fragment.playlistId = KGPlayListDao.getPlaylist((long) fragment.localPlaylistId)
                                        .getCloudId();
                            }
                            // A saved playlist brings its offline state, and the download listener
                            // is added so download progress shows in the list.
                            if (playlist != null) {
                                AbstractNetSongPullListFragment.this.offlineState = playlist.getOfflineState();
                                DownloadHelper.getInstance().addListener(AbstractNetSongPullListFragment.this
                                        .downloadListener);
                            }
                            // The request handler gets code 1 after the ids are known.
                            AbstractNetSongPullListFragment.this.requestHandler.removeMessages(1);
                            AbstractNetSongPullListFragment.this.requestHandler.sendEmptyMessage(1);
                            // Other views learn the album id and whether it is favourited (1) or
                            // not (0).
                            AlbumTabEvent event = new AlbumTabEvent(AbstractNetSongPullListFragment.this.albumId);
                            event.favState = AbstractNetSongPullListFragment.this.isFavorited() ? 1 : 0;
                            EventBus.getDefault().post(event);
                        }
                    }
                } else {
                    if (KGLog.DEBUG) {
                        KGLog.debug("ORANGE-album", "offline-opened");
                    }
                    BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.cloud_music_download")
                            .setPackage(KGCommonApplication.getAppPackageName()));
                    // Code 3 with offline on: listen for downloads, store state 1, download all
                    // songs when auto-download is on, and redraw on the main thread.
                    if (AbstractNetSongPullListFragment.this.offlineState == 1) {
                        DownloadHelper.getInstance().addListener(AbstractNetSongPullListFragment.this.downloadListener);
                        KGPlayListDao.setOfflineState((long) AbstractNetSongPullListFragment.this.localPlaylistId, 1);
                        if (MyCloudMusicListFragment.isAutoDownload()) {
                            DownloadHelper.getInstance().downloadSongs(
                                    KGMusic.fromSongs(AbstractNetSongPullListFragment.this.adapter.getDatas()),
                                    AbstractNetSongPullListFragment.this.localPlaylistId);
                        }
                        AbstractNetSongPullListFragment.this.adapter
                                .setPlaylistId(AbstractNetSongPullListFragment.this.localPlaylistId);
                        AbstractNetSongPullListFragment.this.sendUiMessage(1);
                    } else {
                        if (KGLog.DEBUG) {
                            KGLog.debug("ORANGE-album", "offline-closed");
                        }
                        // Offline off: cancel this playlist's downloads, rescan local state, store
                        // 0 and stop listening.
                        DownloadHelper.getInstance().cancelPlaylistDownload(
                                AbstractNetSongPullListFragment.this.localPlaylistId);
                        ScanUtil.scanLocalState(AbstractNetSongPullListFragment.this.adapter.getDatas(), false);
                        KGPlayListDao.setOfflineState((long) AbstractNetSongPullListFragment.this.localPlaylistId, 0);
                        AbstractNetSongPullListFragment.this.adapter
                                .setPlaylistId(AbstractNetSongPullListFragment.this.localPlaylistId);
                        DownloadHelper.getInstance().removeListener(AbstractNetSongPullListFragment.this
                                .downloadListener);
                    }
                }
            } else {
                // Code 1 plays the snapshot taken at click time from index 0.
                Initiator initiator = Initiator.create(AbstractNetSongPullListFragment.this.getPageKey());
                PlaybackServiceUtil.playAll(AbstractNetSongPullListFragment.this.getApplicationContext(),
                        AbstractNetSongPullListFragment.this.playAllSongs, 0, -3L, initiator,
                        AbstractNetSongPullListFragment.this.getContext().getMusicFeesDelegate());
            }
        }
    }

    /** The header pager's second page (its own list); made with the list page in onViewCreated. */
    protected View headerPageView;
    /** The header's comment button, which shows the comment count. */
    protected TextView actionButton;
    /** The header's cover, shown blurred behind it. */
    protected ImageView blurImageView;
    /** The song count bar over the list. */
    protected View listHeaderBar;
    /** Each header tab's list, as initListHeader set it up. */
    protected ListView[] tabListViews = new ListView[2];
    /** The page was opened from a local list. */
    protected boolean isCollapsed;

    /**
     * Returns the main-thread uiHandler, which handles codes 1 to 3.
     */
    protected Handler getHandler() {
        return uiHandler;
    }

    /** Work-thread codes: 6 loads the page again. */
    protected void sendEmptyMsgToHandler(int what) {
        sendWorkEmptyMessage(what);
    }

    protected void startLoading() {
        sendWorkEmptyMessage(msgLoad);
    }

    /** The header height of a tab before the page adds its banners. */
    protected int getDefaultHeaderHeight(int mode) {
        // The mode is not used; every mode gets headerHeight.
        return headerHeight;
    }

    /** Sets up a header tab's list: its header space, and the scroll listener on tab 0. */
    protected void initListHeader(int pageMode, ListView listView, boolean firsttime) {
        // Only indexes within the two slots are stored; initListView runs regardless.
        if (pageMode < tabListViews.length) {
            tabListViews[pageMode] = listView;
        }
        initListView(pageMode, listView, firsttime);
    }

    /** Grows (or with a negative delta shrinks) a tab's footer space from its current height. */
    protected void offsetFooterSpace(int tab, int delta) {
        // Unlike shrinkFooterSpace this changes the stored height, so calls add up: 300 with -120
        // twice gives 180, then 60, never below 0.
        if (footerSpaces[tab] != null) {
            footerHeights[tab] = Math.max(footerHeights[tab] + delta, 0);
            ViewGroup.LayoutParams layoutParams = footerSpaces[tab].getLayoutParams();
            layoutParams.height = footerHeights[tab];
            footerSpaces[tab].setLayoutParams(layoutParams);
        }
    }

    /** Shows the locate-the-playing-song button of the list. */
    protected void showLocation() {
        if (getLocationViewDeleagate() != null) {
            getLocationViewDeleagate().show();
        }
    }

    /** Recomputes each tab's header space after the header's height changed. */
    protected void setupHeaders() {
        initListHeaders();
    }

    protected void updateScrollLimit() {
        if (scrollLayout != null) {
            updateLimitHeight();
        }
    }

    /** The list's songs were bound: the adapter shows them. */
    protected void updateSongList() {
        // Rebinds only when the response, its songs and the adapter all exist.
        if (songListResponse != null && songListResponse.getSongs() != null && adapter != null) {
            adapter.setData(songListResponse.getSongs());
            notifyDataSetChanged(adapter);
            showSongCount(adapter.getCount());
        }
    }

    /** Hook after the songs were bound to the list. */
    protected void onSongListLoaded() {
    }

    /** Drops the album's collected copy (type 2) from the favourites; the favourite views follow. */
    protected void deleteAlbumFromFavorites(int cloudListId) {
        // Deletes the album's type-2 playlist only when one exists; the ids go back to -1, so the
        // next load looks it up again.
        int localId = KGPlayListDao.getPlaylistId(albumId, 2);
        if (localId > 0 && KGPlayListDao.deletePlaylist(localId)) {
            localPlaylistId = -1;
            playlistId = -1;
            updateFavUi();
            onFavRemoved();
        }
    }

    /** Hook after the album was collected (onFavAdded). */
    protected void onCollected() {
    }

    /** Hook after the album left the favourites (onFavRemoved). */
    protected void onUncollected() {
    }

    protected void updateFavUi() {
        refreshFavState();
        updateHeaderFavState();
    }

    /** The load-more of the list's next pages. */
    protected abstract com.zaltatro.android.netmusic.bills.classfication.loadmore.LoadMoreContract.Presenter getDetailDelegate();

    /** The page of songs that a load-more asks for next. */
    protected abstract com.zaltatro.common.network.PageInfo getNextPageInfo();

    /** Stores the list in the recent lists, with its song count. */
    protected void saveListRecord(int count) {
    }

    /** A header button that the page handles itself was clicked. */
    protected void onViewClicked(View view) {
    }

    /** The song list entered (true) or left the edit mode. */
    public void onEditModeChanged(boolean editing) {
    }

    /** Whether the list can enter its edit mode (it has songs). */
    public void setMultiSelectEnabled(boolean enabled) {
    }

    /** A list row that a click does not play (position counts the header rows). */
    protected boolean isItemClickDisabled(int position) {
        return false;
    }
}
