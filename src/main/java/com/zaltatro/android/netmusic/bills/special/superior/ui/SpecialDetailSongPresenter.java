/*
 * A song-tab presenter for a playlist-style detail page: it takes the loaded songs, drops
 * unavailable ones, and pushes them into a song adapter. That adapter is wrapped with a
 * related-lists adapter and collector users in one combined adapter that the list view shows. From
 * that shared synchronized song list it drives auto play, batch download, edit mode, the locate
 * button, local marks and a recent-list record. When there are more than 15 songs it fetches a
 * bottom ad off the main thread and adds it as a list footer; a weakly held receiver removes the
 * ad when the user becomes VIP. A scroll listener feeds two exposure trackers and pins a copy of
 * the related-lists title above the list. onViewCreated must build the delegates before the views,
 * since the views bind to the edit-mode delegate; onDestroy cancels both subscriptions and
 * releases what was built.
 */
package com.zaltatro.android.netmusic.bills.special.superior.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.ad.AdConfig;
import com.zaltatro.android.ad.AdDateUtils;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.startguide.GuideTipPopup;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.helper.MusicFeeStatHelper;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.delegate.ListDelegate;
import com.zaltatro.android.common.delegate.ListViewDelegate;
import com.zaltatro.android.common.delegate.LocationViewDelegate;
import com.zaltatro.android.common.entity.ExtraInfo;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.utils.BaseScrollListener;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mymusic.playlist.BaseSongAdapter;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.special.collect.model.SpecialCollectUserModel;
import com.zaltatro.android.netmusic.bills.special.collect.presenter.SpecialCollectPresenter;
import com.zaltatro.android.netmusic.bills.special.collect.protocol.SpecialCollectUserProtocol;
import com.zaltatro.android.netmusic.bills.special.collect.view.SpecialCollectUserFragment;
import com.zaltatro.android.netmusic.bills.special.collect.view.SpecialCollectView;
import com.zaltatro.android.netmusic.bills.special.superior.adapter.RelatedSpecialAdapter;
import com.zaltatro.android.netmusic.bills.special.superior.adapter.SpecialDetailListAdapter;
import com.zaltatro.android.netmusic.bills.special.superior.adapter.SpecialSongAdapter;
import com.zaltatro.android.netmusic.bills.special.superior.event.PlaylistLoadedEvent;
import com.zaltatro.android.netmusic.bills.special.superior.event.SongCountChangedEvent;
import com.zaltatro.android.netmusic.bills.special.superior.handler.SpecialDetailClickHandler;
import com.zaltatro.android.netmusic.bills.special.superior.handler.SpecialListClickHandler;
import com.zaltatro.android.netmusic.bills.special.superior.task.SongInfoCompleter;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SongListHeaderView;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadView;
import com.zaltatro.android.netmusic.bills.special.superior.widget.TabListView;
import com.zaltatro.android.netmusic.discovery.advertise.model.AdResponse;
import com.zaltatro.android.netmusic.discovery.advertise.model.BannerAdItem;
import com.zaltatro.android.netmusic.discovery.advertise.model.BottomAdItem;
import com.zaltatro.android.netmusic.discovery.advertise.protocol.SpecialAdProtocol;
import com.zaltatro.android.netmusic.discovery.advertise.widget.DiscoveryBottomAdLayout;
import com.zaltatro.android.netmusic.discovery.advertise.widget.GlobalVisibilityObserver;
import com.zaltatro.android.netmusic.discovery.exposure.ItemExposureTracker;
import com.zaltatro.android.netmusic.discovery.exposure.PageExposureTracker;
import com.zaltatro.android.netmusic.search.SearchPageHelper;
import com.zaltatro.android.rxutil.RxSubscriptionHelper;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.fees.FeeFlags;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.track.TrackSender;
import com.zaltatro.common.statistics.track.record.TrackEvents;
import com.zaltatro.common.statistics.track.record.TrackRecord;
import com.zaltatro.common.useraccount.app.LoginSource;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ListViewUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.SystemUtils;
import com.zaltatro.framework.database.RecentPlaylistDao;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.check.PayBlockChecker;
import com.zaltatro.framework.musicfees.entity.FeeEntityConverter;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.ClickTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.DownloadTrace;
import com.zaltatro.framework.statistics.easytrace.task.SimpleTraceTask;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@com.zaltatro.common.base.page.PageId(id = 910038176)
public class SpecialDetailSongPresenter extends BaseSpecialDetailPresenter implements View.OnClickListener,
        EditModeDelegate.Callback, LocationViewDelegate.OnLocateListener, SpecialCollectView {
    /**
     * The one song list that the adapter, locator and background marking task all read. It is
     * final and is refilled in place with clear and addAll, so every holder of the reference sees
     * the new songs. It is synchronized because loadLocalMarks copies it on a worker thread while
     * the main thread may replace its contents.
     */
    private final List<KGMusicForUI> songs = Collections.synchronizedList(new ArrayList<KGMusicForUI>(0));
    /**
     * Copied into each song's ExtraInfo during onSongListLoaded, so it must be set before the
     * songs arrive to take effect.
     */
    protected String sourceKey;
    protected boolean sourceFlag;
    public SpecialSongAdapter songAdapter;
    private SongListHeaderView headerView;
    private LocationViewDelegate.Locator scrollHelper;
    private ListViewDelegate delegateManager;
    private EditModeDelegate delegateController;
    /**
     * Reused buffer for getLocationInWindow: index 0 holds the list's x and index 1 its y in the
     * window.
     */
    private int[] listLocation = new int[2];
    /**
     * Stamped on every loaded song as its offset position; a change only reaches songs loaded
     * after it.
     */
    private int scrollOffset = 0;
    /**
     * Set true after the first successful load; resetLoadState clears it together with
     * songsLoaded.
     */
    private boolean hasLoaded;
    private boolean selectable;
    /**
     * Result of updateDownloadIcon; the download-all button checks it before asking for storage
     * permission.
     */
    private boolean downloadable;
    private Subscription songSubscription;
    private boolean linkSourceSent = false;
    /**
     * Makes sure the fee statistic is sent at most once for this presenter, whether the load
     * succeeded or failed.
     */
    private boolean feeStatReported = false;
    private boolean songsLoaded;
    private int specialId;
    private String sourceTag;
    private ImageView downloadButton;
    private ItemExposureTracker scrollStatistics;
    private PageExposureTracker statisticsDelegate;
    private VipStateReceiver vipReceiver;
    private Subscription adSubscription;
    private DiscoveryBottomAdLayout bottomAdLayout;
    /**
     * When it holds items, onSongListLoaded shows these ads directly instead of requesting new
     * ones.
     */
    private ArrayList<BottomAdItem> adList;
    /**
     * Guards the collector-users exposure report so that it fires only once per presenter.
     */
    private boolean exposureLogged;
    private GuideTipPopup guideDialog;
    /**
     * The floating copy of the related-lists title; the scroll listener moves its content
     * vertically so it appears to take over from the in-list title.
     */
    private LinearLayout stickyHeader;
    /**
     * The adapter actually bound to the list view. Its rows are the songs first, followed by the
     * collector row (when present) and the related lists, which is why scroll code subtracts the
     * song count from list positions.
     */
    private SpecialDetailListAdapter headerAdapter;
    private RelatedSpecialAdapter relatedAdapter;
    private SpecialDetailClickHandler relatedDataLoader;
    private SpecialCollectPresenter collectController;
    /**
     * Passed to the collector-users page in the bundle when present.
     */
    private SpecialCollectUserModel fakeModel;
    private ArrayList<SpecialCollectUserModel> collectUsers;
    /**
     * Zero means not yet read; getListHeight fills it with the screen height once and reuses it.
     */
    private int cachedListHeight;

    @Override
    public Context getHostContext()
    {
        return super.getHostActivity();
    }

    public SpecialDetailSongPresenter(SpecialDetailFragment activity) {
        super(activity);
    }

    public List<KGMusicForUI> getSongs() {
        return this.songs;
    }

    public SpecialSongAdapter getSongAdapter() {
        return this.songAdapter;
    }

    public LocationViewDelegate.Locator getScrollHelper() {
        return this.scrollHelper;
    }

    public ListViewDelegate getDelegateManager() {
        return this.delegateManager;
    }

    public EditModeDelegate getDelegateController() {
        return this.delegateController;
    }

    /**
     * super runs first. Each release below is null-checked because the view may never have been
     * created, and the VIP receiver exists only after ads have loaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending local-mark and ad work so their main-thread callbacks cannot touch
        // released views.
        RxSubscriptionHelper.unsubscribe(this.songSubscription, this.adSubscription);

        if (this.relatedDataLoader != null) {
            this.relatedDataLoader.releaseLoader();
        }
        if (this.delegateManager != null) {
            this.delegateManager.getEditModeDelegate().release();
            this.delegateManager.onDestroy();
        }
        if (this.vipReceiver != null) {
            BroadcastHelper.unregister(this.vipReceiver);
        }
        if (this.bottomAdLayout != null) {
            this.bottomAdLayout.release();
        }
        if (this.scrollStatistics != null) {
            this.scrollStatistics.release();
        }
        // A guide popup left showing would outlive the page, so it is closed here.
        dismissGuide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the host adds the returned view to the container.
        return inflater.inflate(R.layout.b05, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // specialId and sourceTag are copied from the page before the views are built, because
        // later loads read them.
        super.onViewCreated(view, savedInstanceState);
        this.specialId = fragment.specialId;
        this.sourceTag = fragment.sourceTag;
        // Must come before initViews, which binds the select-all and count views to the edit-mode
        // delegate created here.
        initDelegates();
        initViews();
        fragment.registerReceivers();
        // Tracks exposure of the related lists below the songs. Its item provider reads
        // relatedAdapter lazily, so it returns null until that adapter exists and sees items as
        // soon as they load.
        this.scrollStatistics = new ItemExposureTracker(3);
        this.scrollStatistics.setTraceKey(EasyTraceIds.GUESS_YOU_LIKE_EXPOSE);
        this.scrollStatistics.setTraceSource(fragment.getTraceSource());

        // The related-lists title is appended to the page's source path, so its exposures are
        // reported under that sub-path.
        this.scrollStatistics.setSourcePath(fragment.getSourcePath() + "/你可能还喜欢");
        this.scrollStatistics.setMode(1);
        this.scrollStatistics.setItemProvider(new ItemExposureTracker.ItemProvider() {
            @Override
            public Object getItem(int position) {
                if (SpecialDetailSongPresenter.this.relatedAdapter != null) {
                    return SpecialDetailSongPresenter.this.relatedAdapter.getExposureItem(position);
                }
                return null;
            }
        });
    }

    /**
     * Empties the song rows and refreshes the combined adapter so the list drops them, and hides
     * the song header until content is shown again.
     */
    @Override
    public void onClear()
    {
        if (this.songAdapter != null) {
            this.songAdapter.clearData();
        }
        refreshHeaderAdapter();
        if (this.headerView != null) {
            this.headerView.setShown(false);
        }
        super.onClear();
    }

    /**
     * Builds the list-view delegate with the page's click handler and takes its edit-mode
     * delegate. Later code reaches both through getDelegateManager and getDelegateController.
     */
    private void initDelegates() {
        SpecialListClickHandler listClickHandler = new SpecialListClickHandler(this.fragment);
        this.delegateManager = new ListViewDelegate(getHostFragment(), listClickHandler);

        this.delegateManager.attach(getHostFragment(), this, this.delegateManager, getListMode());
        this.delegateManager.initListView();
        this.delegateController = this.delegateManager.getEditModeDelegate();
        this.delegateController.init();
        // Edits made in edit mode, such as removals, re-save the recent-list record with the
        // adapter's new count.
        this.delegateController.setOnListChangedListener(new EditModeDelegate.OnListChangedListener()
        {
            @Override
            public void onListChanged()
            {
                SpecialDetailSongPresenter.this.saveSongHistory(SpecialDetailSongPresenter.this.songAdapter.getCount());
            }
        });
        // The song header is handled by headerView here, so the delegate's own header is turned
        // off.
        getDelegateManager().setShowHeader(false);
    }

    /**
     * Chooses the download-all icon and sets downloadable. Free-to-download songs set
     * can_pay_prior. For other songs, can_full_prior is recomputed per song through either the
     * blocked-song check or the paid-download check, and the loop stops at the first true.
     * Examples: [free, paid but not downloadable] gives downloadable with dk4; [paid and
     * downloadable] gives dk5; only paid and not downloadable songs give djv and false. The method
     * needs downloadButton, so initViews must have run.
     */
    public boolean updateDownloadIcon()
    {
        List<KGSong> songList = new ArrayList<KGSong>();
        boolean can_dl = false;
        boolean can_pay_prior = false;
        boolean can_full_prior = false;
        for (KGMusicForUI music : getSongs())
        {
            KGSong item = music.toKGSong();
            songList.add(item);
            // Each song is converted to a fee entity for the check; a song that needs no purchase
            // to download takes the else branch.
            if (!MusicFeeUtils.isFreeDownload(FeeEntityConverter.fromSong(item)))
            {
                if (PayBlockChecker.isBlocked(item)) {
                    can_full_prior = FeeFlags.isPaidDownload(FeeEntityConverter.fromSong(item));
                }
                else {
                    can_full_prior = MusicFeeUtils.isPaidDownload(FeeEntityConverter.fromSong(item));
                }
            }
            else
            {
                can_pay_prior = true;
            }
            // Once one song is a paid download, the outcome is fixed as dk5 and downloadable, so
            // the remaining songs are not checked.
            if (can_full_prior) {
                break;
            }
        }

        // True when any song is free to download or the stopping song was a paid download;
        // otherwise false.
        this.downloadable = ((can_pay_prior) || (can_full_prior)) ? true : can_dl;
        if (!this.downloadable) {
            this.downloadButton.setImageResource(R.drawable.djv);
        } else {
            this.downloadButton.setImageResource(can_full_prior ? R.drawable.dk5 : R.drawable.dk4);
        }
        return this.downloadable;
    }

    /**
     * Builds the whole song tab. The song and related adapters redirect their notifications to the
     * combined header adapter, which is bound to both the list view and the edit-mode delegate. It
     * also wires the locator, the collectors click and the scroll listener.
     */
    private void initViews() {
        initCommonViews();
        this.downloadButton = ((ImageView) findViewById(R.id.i0k));
        this.downloadButton.setOnClickListener(this);

        // The collect presenter reports back through onCollectUsersLoaded and onCollectUsersFailed
        // on this object.
        this.collectController = new SpecialCollectPresenter(this);

        // Wraps the song header view; it stays hidden until showContent.
        this.headerView = new SongListHeaderView(findViewById(R.id.dnt), this);
        this.headerView.setShown(false);
        this.delegateController.bindSelectAllView(this.headerView.selectAllCheckBox);
        this.delegateController.bindSelectedCountView(this.headerView.selectedCountView);

        // The list view shows headerAdapter rather than this adapter. Its notifyDataSetChanged is
        // therefore overridden to refresh the wrapper, and any change to the songs becomes visible
        // only through that path.
        this.songAdapter = new SpecialSongAdapter(this.fragment, this.songs, getDelegateManager().getMenuListener(), getDelegateManager().getMenuListener(), getDelegateManager()
                .getItemListener(), null, ListSelectionUtils.getListSource(this.fragment), ListSelectionUtils.getListSourceName(this.fragment), (short)1)
        {
            @Override
            public void notifyDataSetChanged()
            {
                SpecialDetailSongPresenter.this.refreshHeaderAdapter();
            }
        };
        // Applies a setSelectable value that may have been set before the adapter existed.
        this.songAdapter.setReadZoneMode(this.selectable);
        this.songAdapter.setSourcePath(getSourcePath());
        this.songAdapter.setPlaylistId(this.fragment.getSpecialId());
        this.songAdapter.setSourceTag(this.fragment.getSpecialName());
        this.songAdapter.setShowCover(true);
        // Changes to the adapter's data, such as removals, re-save the recent-list record with the
        // new count.
        this.songAdapter.setOnDataChangedListener(new BaseSongAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                SpecialDetailSongPresenter.this.saveSongHistory(SpecialDetailSongPresenter.this.songAdapter.getCount());
            }
        });

        // The locator jumps to a song row. Three runnables are posted on the list view and run in
        // posting order: a zero-distance smooth scroll that ends any fling, then the page scrolls
        // to the song section, then the rows are refreshed and the row is placed at the requested
        // offset from the top.
        this.scrollHelper = new LocationViewDelegate.Locator(this.listView, this.songAdapter)
        {
            @Override
            public void locate(final int position, final int offset)
            {
                SpecialDetailSongPresenter.this.listView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SpecialDetailSongPresenter.this.listView.smoothScrollBy(0, 0);
                    }
                });
                // A delay of 0 still queues the step behind the previous post, so the fling stop
                // always runs first.
                SpecialDetailSongPresenter.this.listView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SpecialDetailSongPresenter.this.fragment.scrollToSection(position);
                    }
                }, 0L);
                SpecialDetailSongPresenter.this.listView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Refreshing before positioning ensures the selection is applied to
                        // current rows.
                        SpecialDetailSongPresenter.this.getSongAdapter().notifyDataSetChanged();
                        SpecialDetailSongPresenter.this.listView.setSelectionFromTop(position, offset);
                    }
                }, 0L);
            }
        };
        // Registers the locator with the page's location delegate; the numeric and boolean
        // arguments are passed through as they stand.
        this.fragment.enableLocationViewDeleagate(this.scrollHelper, this, 10, false, getListMode());
        this.fragment.getLocationViewDeleagate().init();

        // Like the song adapter, changes to the related lists are shown by refreshing the combined
        // adapter.
        this.relatedAdapter = new RelatedSpecialAdapter(this.fragment, true)
        {
            @Override
            public void notifyDataSetChanged() {
                SpecialDetailSongPresenter.this.refreshHeaderAdapter();
            }
        };
        String relatedTitle = "你可能还喜欢";
        this.relatedDataLoader = new SpecialDetailClickHandler(this.fragment, "你可能还喜欢");
        this.relatedAdapter.setClickHandler(this.relatedDataLoader);
        // Combines the song rows and related lists in one adapter; the collectors row inside it
        // opens the collector-users page through the listener below.
        this.headerAdapter = new SpecialDetailListAdapter(getHostActivity(), this.songAdapter, this.relatedAdapter);
        this.headerAdapter.setOnCollectClickListener(new View.OnClickListener()
        {
            // Returns silently without network. The bundle carries the fake model and loaded users
            // only when present, plus the current playlist, so the opened page can show what is
            // already known.
            public void openCollectUsers(View view) {
                if (!NetworkUtils.isNetworkAvailable(SpecialDetailSongPresenter.this.getHostActivity())) {
                    return;
                }
                StatisticsReporter.report(new SimpleTraceTask(SpecialDetailSongPresenter.this.getHostActivity(), EasyTraceEvents.COLLECT_USER_CLICK));
                Bundle bundle = new Bundle();
                if (SpecialDetailSongPresenter.this.getFakeModel() != null) {
                    bundle.putParcelable("fake_model", SpecialDetailSongPresenter.this.getFakeModel());
                }
                if (SpecialDetailSongPresenter.this.getCollectUsers() != null) {
                    bundle.putParcelableArrayList("net_data", SpecialDetailSongPresenter.this.getCollectUsers());
                }
                bundle.putParcelable("playlist", SpecialDetailSongPresenter.this.fragment.getPlaylist());
                SpecialDetailSongPresenter.this.fragment.startFragment(SpecialCollectUserFragment.class, bundle);
            }

            @Override
            public void onClick(View view)
            {
                try
                {
                    // A failure in click tracking is swallowed so that the page still opens.
                    DataCollector.getInstance().trackClick(view);
                }
                catch (Throwable localThrowable) {}
                openCollectUsers(view);
            }
        });
        // Header dividers and the divider are both removed so that only the rows' own layouts
        // separate items.
        getDelegateManager().getListView().setHeaderDividersEnabled(false);
        getDelegateManager().getListView().setDivider(null);
        // Binding the same adapter for list and edit mode keeps edit selections aligned with the
        // rows shown.
        getDelegateManager().bindAdapter(this.headerAdapter);
        getDelegateManager().bindEditAdapter(this.headerAdapter);
        this.listView.setAdapter(this.headerAdapter);
        // One listener handles exposure statistics, collector exposure, the sticky title and the
        // locator's scrolling state.
        SpecialDetailSongPresenter.ListScrollListener scrollListener = new SpecialDetailSongPresenter.ListScrollListener();
        this.listView.setOnScrollListener(scrollListener);
        this.stickyHeader = ((LinearLayout) findViewById(R.id.igw));
        TextView headerTitle = (TextView) findViewById(R.id.igq);
        // A config flag chooses which of the two title strings the sticky header shows.
        boolean isOldName = PlayerConfig.getInstance().isRecommendTitleEnabled();
        headerTitle.setText(isOldName ? relatedTitle : "热门歌单");
    }

    /**
     * This and the following header helpers are null-guarded because the page may call them before
     * the views exist.
     */
    public void setHeaderLoading(boolean loading)
    {
        if (this.headerView != null) {
            this.headerView.setLoading(loading);
        }
    }

    public void updateHeaderState(boolean isCollected, long collectedCount) {
        if (this.headerView != null) {
            this.headerView.updateCollectState(isCollected, collectedCount);
        }
    }

    public void bindHeaderCount(int songCount) {
        if (this.headerView != null) {
            this.headerView.bindCount(getHostActivity(), songCount);
        }
    }

    public void refreshHeader() {
        if (this.headerView != null) {
            this.headerView.refresh();
        }
    }

    @Override
    public void reloadData() {
        if (this.fragment != null) {
            this.fragment.loadContent();
        }
    }

    /**
     * The locator receives a copy of the songs, so later changes to the list do not alter its data
     * mid-use.
     */
    @Override
    public void onLocate(View v) {
        this.fragment.getLocationViewDeleagate().setLocateData(new ArrayList<KGMusicForUI>(this.songs), true, true, true);
    }

    /**
     * Created lazily on first scroll. The page name depends on the from_home argument, and the tag
     * is the list name, or the id when the name is empty. Because the tracker is built once, a
     * name that arrives later is not picked up.
     */
    private PageExposureTracker getStatisticsDelegate() {
        if (this.statisticsDelegate == null) {
            if (getArguments().getBoolean("from_home")) {
                this.statisticsDelegate = new PageExposureTracker("首页歌单");
            } else {
                this.statisticsDelegate = new PageExposureTracker("歌单");
            }
            if (this.fragment != null) {
                String tag = this.fragment.getSpecialName();
                if (TextUtils.isEmpty(tag)) {
                    tag = String.valueOf(this.fragment.specialId);
                }
                this.statisticsDelegate.setTag(tag);
            }
        }
        return this.statisticsDelegate;
    }

    /**
     * Edit mode has ended: the song header, the page head and the locator all leave their
     * edit-time state.
     */
    @Override
    public void onEditModeExit() {
        if (this.headerView != null) {
            this.headerView.exitEditMode();
        }

        SpecialHeadView h = this.fragment.getHeaderDelegate();
        if(h != null) {
            h.setEditing(false);
        }

        // The locator may be absent or already hidden, so both cases are checked before hiding.
        if ((this.fragment.getLocationViewDeleagate() != null) && (this.fragment.getLocationViewDeleagate().isShowing())) {
            this.fragment.getLocationViewDeleagate().hide();
        }
    }

    /**
     * Keeps the header's select-all box in step with the edit delegate; updateSelectAllState reads
     * the delegate's own state.
     */
    @Override
    public void onSelectAllChanged(boolean enable) {
        if (this.headerView != null) {
            this.headerView.selectAllCheckBox.setChecked(enable);
        }
    }

    @Override
    public void updateSelectAllState() {
        if (this.headerView != null) {
            this.headerView.selectAllCheckBox.setChecked(getDelegateController().isAllSelected());
        }
    }

    @Override
    public void onSelectedTextChanged(String title) {
        if (this.headerView != null) {
            this.headerView.selectedCountView.setText(title);
        }
    }

    /**
     * Unlike the header helpers, these state switches use headerView without a null check, so they
     * need initViews to have run.
     */
    @Override
    public void showContent() {
        super.showContent();
        this.headerView.setShown(true);
        this.fragment.setListVisible(true);
    }

    @Override
    public void showError() {
        // On error the page hides the list too, while showLoading only hides the song header.
        super.showError();
        this.headerView.setShown(false);
        this.fragment.setListVisible(false);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        this.headerView.setShown(false);
    }

    /**
     * Handles a finished load. The parameter songs shadows the field: the incoming list is
     * filtered into this.songs, while the fee statistic and SongInfoCompleter receive the
     * unfiltered list. Example: 20 songs with 2 unavailable leaves 18; the playlist count becomes
     * 18; if originalSongCount was 20, a count-changed event with 18 is posted; no cached ads and
     * 18 > 15 triggers an ad request. Null or empty input skips all of this and goes to the empty
     * or error state.
     */
    public void onSongListLoaded(boolean isPlaylistOwner, List<KGMusicForUI> songs) {
        if ((songs != null) && (songs.size() > 0)) {
            List<KGMusicForUI> localSongs = new ArrayList<KGMusicForUI>();
            Iterator<KGMusicForUI> iterator = songs.iterator();
            while (iterator.hasNext()) {
                KGMusicForUI p = iterator.next();
                // Songs whose fee type marks them unavailable are left out of what the page shows
                // and counts.
                if (!MusicFeeUtils.isUnavailable(p.getFeeType())) {
                    localSongs.add(p);
                }
            }
            if (isFeeStatEnabled() && !this.feeStatReported) {
                this.feeStatReported = true;
                MusicFeeStatHelper.reportFeeStat(songs, "歌单", getSourcePath(), this.sourceTag, ConfigManager.getInstance()
                        .getString(AppConfigKeys.FEE_SONG_LIST_URL, "https://pubsongs.example/v2/get_other_list_file"));
            }
            // Refilled in place because the adapter and other holders keep this same list.
            this.songs.clear();
            this.songs.addAll(localSongs);
            // If every song was filtered out, the page goes to the empty state, and no playback,
            // ads or content view follow.
            if (localSongs.size() == 0) {
                showEmpty();
                return;
            }
            // Binds the songs, plays them if asked and starts local marks before the count
            // bookkeeping below.
            onSongsChanged();
            if (this.fragment.getPlaylist() != null) {
                this.songsLoaded = true;

                int size = this.songs.size();
                this.fragment.getPlaylist().setSongCount(size);
                // The loaded event is posted only if the page has not posted one already and has
                // event posting enabled.
                if ((!this.fragment.playlistEventPosted) && (this.fragment.isPlaylistEventEnabled())) {
                    if (KGLog.isDebug)
                        KGLog.logDebug("dev_live", "11：" + this.fragment.getPlaylist().getSongCount() + ", " + KGLog.getCallerInfo());
                    EventBus.getDefault().post(new PlaylistLoadedEvent(this.fragment.getPlaylist()));
                }

                // the original count differs from what is shown, so tell listeners about the new count
                if ((this.fragment.originalSongCount > -1) && (this.fragment.originalSongCount != size)) {
                    SongCountChangedEvent
                            listCount = new SongCountChangedEvent(size, this.fragment.getSpecialId(), this.fragment.getSpecialName());

                    EventBus.getDefault().post(listCount);
                }
            }

            // Each song is stamped with the offset and a fresh ExtraInfo carrying the source key
            // and flag. These are the same objects the adapter holds, so rows read the new values.
            for (int i = 0; i < this.songs.size(); i++) {
                KGMusicForUI s = this.songs.get(i);
                s.setOffsetPosition(this.scrollOffset);
                ExtraInfo extraInfo = new ExtraInfo();
                extraInfo.sourceKey = this.sourceKey;
                extraInfo.sourceFlag = this.sourceFlag;
                s.setSourceKey(this.sourceKey);
                s.setExtraInfo(extraInfo);
            }

            if (CollectionUtils.isNotEmpty(this.adList)) {
                showBottomAd(this.adList);
            } else if (this.songs.size() > 15) {
                loadAdvertise();
            }
            showContent();

            // A locate button left over from an earlier list is hidden.
            checkLocationView();

            // Fills in extra song details asynchronously and refreshes the combined adapter when
            // they arrive.
            new SongInfoCompleter()
                    .complete(songs, new SongInfoCompleter.Callback()
                    {
                        @Override
                        public void onComplete(List<KGMusicForUI> songs)
                        {
                            SpecialDetailSongPresenter.this.refreshHeaderAdapter();
                        }
                    });
            if (!this.hasLoaded) {
                this.hasLoaded = true;
            }
            // Recomputed on every load, since the download-all icon depends on the songs' fee
            // states.
            updateDownloadIcon();
        } else {
            if (isFeeStatEnabled()) {
                if (!this.feeStatReported) {
                    this.feeStatReported = true;
                    int errorCode = 0;
                    // Error code 1 marks an empty list of the owner's own, 3 anyone else's.
                    if (isPlaylistOwner) {
                        errorCode = 1;
                    } else {
                        errorCode = 3;
                    }  MusicFeeStatHelper.sendFeeStat(false, "歌单", getSourcePath(), this.sourceTag, ConfigManager.getInstance()
                            .getString(AppConfigKeys.FEE_SONG_LIST_URL, "https://pubsongs.example/v2/get_other_list_file"), errorCode);
                }
            }
            // The owner's empty list is a normal empty state, so only others see the error view.
            if (isPlaylistOwner) {
                showEmpty();
            } else {
                showError();
            }
        }
    }

    public void setSongCount(int count)
    {
        if (this.headerView != null) {
            this.headerView.songCountView.setText(String.valueOf(count));
        }
    }

    /**
     * Binds the current songs and refreshes the combined adapter. After the list view's next pass
     * it hands a copy to the locator and, if the locator is not showing, relayouts the list.
     * setData must come before playSongs, which reads the adapter's data.
     */
    public void onSongsChanged() {
        setSongCount(this.songs.size());
        this.songAdapter.setData(this.songs);
        refreshHeaderAdapter();
        getDelegateManager().getListView().post(new Runnable() {
            @Override
            public void run() {
                SpecialDetailSongPresenter.this.fragment.getLocationViewDeleagate().setLocateData(new ArrayList<KGMusicForUI>(SpecialDetailSongPresenter.this.songs), true, true, SpecialDetailSongPresenter.this.isLinkSource());
                // Relayout is skipped while the locate button is visible.
                if (!SpecialDetailSongPresenter.this.fragment.getLocationViewDeleagate().isShowing())
                    if (SpecialDetailSongPresenter.this.getDelegateManager() != null)
                        ListViewUtils.refreshLayout(SpecialDetailSongPresenter.this.getDelegateManager().getListView());
            }
        });
        if (KGLog.isDebug) {
            KGLog.logDebug("SpecialDetailSongFragment", "loading success, content view should have been shown");
        }
        playSongs(this.songAdapter.getDatas());
        loadLocalMarks();

        if (getArguments().getBoolean("from_html5", false)) {
            this.songs.size();
        }
    }

    /**
     * Copies the songs into an array and, only when the page asked for auto play, starts from
     * index 0. Auto play is cleared after the attempt so that a reload does not start playback
     * again.
     */
    private void playSongs(List<KGMusicForUI> songs) {
        KGMusic[] tracks = new KGMusic[songs.size()];
        for (int i = 0; i < songs.size(); i++) {
            tracks[i] = songs.get(i);
        }
        // The negative value and the fee delegate are passed through to playAll as they stand.
        if (this.fragment.isAutoPlay()) {
            Initiator initiator = Initiator.create(this.fragment.getPageKey());
            // skip restarting playback when this very list is already playing
            if ((!this.fragment.isFromPlayingQueue()) || (!PlaybackServiceUtil.isPlaying()) || (!SystemUtils.isCurrentQueue(SystemUtils.hashOf((Object) songs))))
                PlaybackServiceUtil.playAll(this.fragment.getApplicationContext(), tracks, 0, -3L, initiator, getHostActivity().getMusicFeesDelegate(), true);
            this.fragment.setAutoPlay(false);
        }
    }

    /**
     * Marks which songs exist locally. Earlier work is cancelled so only the newest result
     * rebinds. The marking runs on the io scheduler over a shallow copy, so the marks land on the
     * same song objects the adapter shows. Back on the main thread the adapter is rebound only
     * when songs remain.
     */
    public void loadLocalMarks() {
        RxSubscriptionHelper.unsubscribe(this.songSubscription);
        this.songSubscription = Observable.just((Object) null)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, Object>()
                {
                    @Override
                    public Object call(Object obj) {
                        ScanUtil.setupLocalMark(new ArrayList<KGMusicForUI>(SpecialDetailSongPresenter.this.songs), false);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>()
                {
                    @Override
                    public void call(Object result) {
                        if ((SpecialDetailSongPresenter.this.songs != null) && (SpecialDetailSongPresenter.this.songAdapter != null) && (SpecialDetailSongPresenter.this.songs.size() > 0)) {
                            SpecialDetailSongPresenter.this.songAdapter.setData(SpecialDetailSongPresenter.this.songs);
                            SpecialDetailSongPresenter.this.refreshHeaderAdapter();
                        }
                    }
                });
    }

    /**
     * True only when the from argument is exactly linksource; a missing argument gives false.
     */
    private boolean isLinkSource() {
        String string = getArguments().getString("from");
        return (!TextUtils.isEmpty(string)) && (string.equals("linksource"));
    }

    /**
     * Routes clicks from the song tab's views. Every click is traced first, and each id takes its
     * own path: download, collect, select all, edit exit, more popup, download-all or header icon.
     */
    public void handleClick(final View v) {
        ClickTraceTask.traceClick(v.getId(), getSourcePath());
        Bundle args = new Bundle();

        switch (v.getId()) {
            // Repeated taps within 500 ms are blocked. Without network a toast is shown and
            // nothing is traced; with no songs the download is skipped but the click is still
            // traced.
            case R.id.he: {
                SystemUtils.preventDoubleClick(v, 500);
                if (!SystemUtils.hasNetwork(this.fragment.getApplicationContext())) {
                    this.fragment.showToast(R.string.bx5);
                    return;
                }
                if ((this.songAdapter != null) && (this.songAdapter.getDatas() != null) && (this.songAdapter.getDatas().size() > 0)) {
                    // Every song in the adapter is tagged with the same source id before being
                    // handed to the download selector.
                    String downloadPath = IpcPathHelper.resolvePath("/kugou/down_c/default/");
                    int len = this.songAdapter.getDatas().size();
                    KGMusic[] ids = new KGMusic[len];
                    for (int i = 0; i < len; i++) {
                        ids[i] = ((KGMusic) this.songAdapter.getDatas().get(i));
                        ids[i].setSourceId(10008);
                    }
                    DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
                    downloadTraceModel.setSource(DownloadTrace.Source.ALl);
                    downloadTraceModel.setPage("歌单");
                    downloadTraceModel.setEntry("下载弹窗");
                    downloadTraceModel.setCount(len);
                    // The size check above guarantees that index 0 exists.
                    downloadTraceModel.setFirstSongName(ids[0].getDisplayName());
                    downloadTraceModel.setListId(String.valueOf(this.fragment.getSpecialId()));
                    downloadTraceModel.setListTag(this.fragment.getSpecialName());
                    traceDownload(downloadTraceModel);
                    this.fragment.downloadMusicWithSelector(ids, downloadPath, downloadTraceModel);
                }
                BackgroundServiceUtil.trace(new SimpleTraceTask(KGApplication.getContext(), EasyTraceIds.DOWNLOAD_ALL_CLICK).setSource(getSourcePath()));
                break;
            }
            // Collecting needs a login; otherwise the login page opens with the collect source and
            // nothing else happens.
            case R.id.hg:
            case R.id.xe:
                if (!EnvironmentHelper.isLogin()) {
                    KGSystemUtil.startLoginFragment(getHostActivity(), LoginSource.COLLECT, "收藏");
                    return;
                }
                SearchPageHelper.getInstance().onCollectClick();
                break;
            case R.id.x5:
                getDelegateController().toggleSelectAll();
                break;
            case R.id.c2i:
                getDelegateController().exitEditMode();
                break;
            // The locator is hidden first. The more popup anchors to a view stored in the tag when
            // there is one, otherwise to the clicked view.
            case R.id.fbk: {
                this.scrollHelper.setLocateVisible(false);
                SpecialHeadView header = this.fragment.getHeaderDelegate();
                if (header != null) {
                    if ((v.getTag(R.id.fbl) instanceof View))
                        header.showMorePopup((View) v.getTag(R.id.fbl));
                    else {
                        header.showMorePopup(v);
                    }
                }
                Playlist playlist = this.fragment.getPlaylist();
                TrackSender.send(new TrackRecord(TrackEvents.HEADER_MORE_CLICK).put("type", "专辑").put("svar1", playlist.getName()).put("ivar1", String.valueOf(playlist.getListId())));
                break;
            }
            // The click is traced even when downloading is not allowed. Permission is requested
            // only when updateDownloadIcon found something downloadable, and downloadAll runs only
            // after the permission is granted.
            case R.id.i0k: {
                Playlist playlist = this.fragment.getPlaylist();
                TrackSender.send(new TrackRecord(TrackEvents.DOWNLOAD_ALL_CLICK).put("fo", getSourcePath()).put("ivar1", String.valueOf(playlist.getListId())).put("svar1", playlist.getName()).put("svar2", "合集").put("type", "歌单"));
                if (!this.downloadable) {
                    this.fragment.showTips("该内容暂不支持下载");
                    break;
                }
                KGPermission.with(getHostActivity()).runtime()
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .rationale(KGCommonRational.newInstance(getHostActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", "bc238bd8-ba37-11eb-9033-e0d55e1f5c86"))
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                SpecialDetailSongPresenter.this.fragment.showTips("未授权会导致功能异常");
                            }
                        })
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                SpecialDetailSongPresenter.this.downloadAll(v);
                            }
                        })
                        .start();
                break;
            }
            // The header icon click is passed on to the page head when it exists.
            case R.id.i0l: {
                SpecialHeadView header2 = this.fragment.getHeaderDelegate();
                if (header2 != null) {
                    header2.onIconClick(v);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Downloads the page's music list rather than the adapter's songs, after a double-tap guard
     * and an environment check that can stop it. An empty list shows a tip, but the trace at the
     * end is sent in both branches.
     */
    private void downloadAll(View v) {
        SystemUtils.preventDoubleClick(v, 500);
        if (!SystemUtils.checkDownloadEnvironment(getHostActivity())) return;
        String downloadPath;
        int len;

        if ((this.fragment.getMusicList() != null) && (this.fragment.getMusicList().size() > 0)) {
            downloadPath = IpcPathHelper.resolvePath("/kugou/down_c/default/");
            len = this.fragment.getMusicList().size();
            KGMusic[] ids = new KGMusic[len];
            for (int i = 0; i < len; i++) {
                // Each song gets the same source id as in the adapter-based download path.
                ids[i] = ((KGMusic) this.fragment.getMusicList().get(i));
                ids[i].setSourceId(10008);
            }
            DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
            downloadTraceModel.setSource(DownloadTrace.Source.ALl);
            downloadTraceModel.setPage("歌单");
            downloadTraceModel.setEntry("下载弹窗");

            downloadTraceModel.setCount(len);
            downloadTraceModel.setListType("歌单");
            downloadTraceModel.setFirstSongName(ids[0].getDisplayName());

            downloadTraceModel.setListId(String.valueOf(this.fragment.getSpecialId()));
            downloadTraceModel.setListTag(this.fragment.getSpecialName());
            downloadTraceModel.setListName(this.fragment.getListName());
            if (this.fragment != null) {
                this.fragment.startDownloadTrace(downloadTraceModel);
            }
            this.fragment.downloadMusicWithSelector(ids, downloadPath, downloadTraceModel);
        } else {
            this.fragment.showTips("没有歌曲, 不能下载");
        }
        BackgroundServiceUtil.trace(new SimpleTraceTask(KGApplication.getContext(), EasyTraceIds.DOWNLOAD_ALL_CLICK).setSource(getSourcePath()));
    }

    /**
     * Reapplies the skin to the related lists and the song header after the base class has
     * updated.
     */
    @Override
    public void onSkinChanged()
    {
        super.onSkinChanged();

        if (this.relatedAdapter != null) {
            this.relatedAdapter.updateSkin();
        }
        if (this.headerView != null)
            this.headerView.updateSkin();
    }

    /**
     * Returns the page's download-trace id for the model, or -1 when there is no page.
     */
    private int traceDownload(DownloadTraceModel downloadTraceModel)
    {
        if (this.fragment != null) {
            return this.fragment.startDownloadTrace(downloadTraceModel);
        }
        return -1;
    }

    /**
     * Opens multi-select edit mode. The edit delegate is configured with user, list type 4, name
     * and source path before entering with the song adapter and list view. A trace id is used only
     * when it is positive. Locator state is reset first.
     */
    public void refreshDelegates()
    {
        getDelegateController().setUserId(this.fragment.getUserId());
        this.fragment.getLocationViewDeleagate().reset();
        getDelegateController().setListType(4);
        getDelegateController().setListName(this.fragment.getListName());
        getDelegateController().setSourcePath(getSourcePath());
        getDelegateController().enterEditMode(this.songAdapter, getDelegateManager().getListView());
        int senderId = traceDownload(null);
        if (senderId > 0) {
            getDelegateController().setTraceSenderId(senderId);
        }
        this.headerView.enterEditMode();
    }

    /** The playlist page names the list's adapter and edit mode so. */
    public SpecialSongAdapter getAdapter() {
        return getSongAdapter();
    }

    public EditModeDelegate getEditModeDelegate() {
        return getDelegateController();
    }

    /** A failed load, no network or a failed page show the error state; no songs the empty one. */
    public void showRequestFailed() {
        showError();
    }

    public void showNetworkUnavailable() {
        showError();
    }

    public void showLoadFailed() {
        showError();
    }

    public void showRequestEmpty() {
        showEmpty();
    }

    /** The error state's retry loads the page again. */
    public void onRetryClick(View view) {
        reloadData();
    }

    /**
     * Null-safe, unlike isDelegateEnabled below, which assumes the delegate exists.
     */
    public boolean isEditMode() {
        return getDelegateController() != null && getDelegateController().isEditMode();
    }

    /** The head's edit button: multi-select when the list allows it. */
    public void enterEditMode() {
        if (multiEditEnabled) {
            refreshDelegates();
        }
    }

    public void exitEditMode() {
        if (isEditMode()) {
            getDelegateController().exitEditMode();
        }
    }

    public void setMultiEditEnabled(boolean enabled) {
        this.multiEditEnabled = enabled;
    }

    /**
     * Multi-select is allowed until the page turns it off.
     */
    private boolean multiEditEnabled = true;

    public boolean isDelegateEnabled()
    {
        return getDelegateController().isEditMode();
    }

    public void hideDelegate()
    {
        getDelegateController().exitEditMode();
    }

    /**
     * Writes this list to the recent-lists store with the given song count and the current time;
     * callers pass the adapter's count after each change.
     */
    public void saveSongHistory(int size) {
        MusicListType musicListInfo = new MusicListType();
        musicListInfo.setSpecialId(this.fragment.getSpecialId());
        musicListInfo.setListName(this.fragment.getListName());
        musicListInfo.setListType(2);

        musicListInfo.setSourceType(3);

        musicListInfo.setSource(this.fragment.getListSource());
        musicListInfo.setListId(this.fragment.getSpecialId());
        musicListInfo.setSpecialName(this.fragment.getSpecialName());

        musicListInfo.setCoverUrl(this.fragment.getCoverUrl());

        musicListInfo.setIntro(this.fragment.getIntro());

        musicListInfo.setUserId(EnvironmentHelper.getUserId());
        musicListInfo.setSongCount(size);
        musicListInfo.setTime(System.currentTimeMillis());
        musicListInfo.setTypeTag(MusicListType.TYPE_SPECIAL);
        musicListInfo.setRelatedId(this.fragment.getSpecialId());

        RecentPlaylistDao.save(musicListInfo, true);
    }

    /**
     * Requests the bottom ad unless ads are off, or the ad was closed today. Any earlier request
     * is cancelled. The request runs off the main thread after a 500 ms delay. Bottom ads take
     * priority; if there are none, the first banner is handed to onAdItemClick.
     */
    private void loadAdvertise() {
        if (AdConfig.isAdClosed()) {
            return;
        }
        // the bottom ad stays hidden for the rest of the day once closed
        if (AdDateUtils.isToday(SettingsManager.getInstance().getBottomAdCloseDate())) {
            return;
        }
        RxSubscriptionHelper.unsubscribe(this.adSubscription);
        this.adSubscription = Observable.just((Object) null)
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new Func1() {
                    @Override
                    public Object call(Object input) {
                        return fetchAds(input);
                    }

                    public AdResponse fetchAds(Object input) {
                        return new SpecialAdProtocol(SpecialDetailSongPresenter.this.getHostActivity())
                                .request(SpecialDetailSongPresenter.this.fragment.getSpecialName(), SpecialDetailSongPresenter.this.fragment.getSpecialId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1()
                {
                    @Override
                    public void call(Object result) {
                        onAdsLoaded((AdResponse) result);
                    }

                    public void onAdsLoaded(AdResponse data)
                    {
                        List<BottomAdItem> adPictures = data.getBottomAds();
                        List<BannerAdItem> adBanners = data.getBannerAds();
                        // The VIP receiver is registered only when a bottom ad is actually shown,
                        // since it exists to remove that ad.
                        if ((adPictures != null) && (adPictures.size() > 0)) {
                            SpecialDetailSongPresenter.this.registerVipReceiver();
                            SpecialDetailSongPresenter.this.showBottomAd(adPictures);
                        } else if ((adBanners != null) && (adBanners.size() > 0))
                            SpecialDetailSongPresenter.this.onAdItemClick(adBanners.get(0));
                    }
                });
    }

    /**
     * Registers once; later calls return early while a receiver is held. The three actions are
     * those VipStateReceiver reacts to.
     */
    private void registerVipReceiver() {
        if (this.vipReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.action.vip_state_change");
        filter.addAction("com.zaltatro.android.action.music_package_state_change");
        filter.addAction("com.zaltatro.android.action.buy_music_success");
        this.vipReceiver = new VipStateReceiver(this);
        BroadcastHelper.register(this.vipReceiver, filter);
    }

    /**
     * Creates the ad layout once, with its exposure and click listeners, and reuses it for later
     * data. Without a list view the data is kept but no footer is added. An existing footer is
     * removed before adding, so the ad is never listed twice.
     */
    private void showBottomAd(List<BottomAdItem> picList)
    {
        if (this.bottomAdLayout == null) {
            this.bottomAdLayout = new DiscoveryBottomAdLayout(getHostActivity());
            this.bottomAdLayout.setLayoutBackgroudColor(0);
            this.bottomAdLayout.setImageLoader(Glide.with(getHostFragment()));

            this.bottomAdLayout.getAdController().setAdType(1);

            this.bottomAdLayout.setGlobalVisibilityObserver(new GlobalVisibilityObserver()
            {
                // Set on the first report, so exposure is sent once per layout: 0.6 visible
                // reports, 0.5 does not.
                volatile boolean exposed = false;

                @Override
                public void onVisibilityChanged(float percentage) {
                    if (KGLog.isDebug) {
                        KGLog.logInfo("devRectf", "百分比：" + percentage);
                    }
                    if ((percentage > 0.5F) && (!this.exposed)) {
                        this.exposed = true;
                        SpecialDetailSongPresenter.this.bottomAdLayout.getAdController().reportExposure();
                        if (KGLog.isDebug)
                            KGLog.logInfo("SpecialDetailSongFragment", "发送曝光统计");
                    }
                }
            });
            this.bottomAdLayout.setDiscoveryBottomAdListener(new DiscoveryBottomAdLayout.DiscoveryBottomAdListener()
            {
                // Closing removes the footer, reports the current ad's id (empty when there is no
                // current ad) and stores today's date, which loadAdvertise checks.
                @Override
                public void onClose()
                {
                    SpecialDetailSongPresenter.this.removeAdFooter();
                    String songId = "";
                    if (SpecialDetailSongPresenter.this.bottomAdLayout.getAdController().getCurrentAd() != null)
                        songId = songId + SpecialDetailSongPresenter.this.bottomAdLayout.getAdController().getCurrentAd().getId();
                    StatisticsReporter.report(new SimpleTraceTask(SpecialDetailSongPresenter.this.fragment.getApplicationContext(), EasyTraceIds.BOTTOM_AD_CLOSE).setSvar1(songId));
                    SettingsManager.getInstance().setBottomAdCloseDate(AdDateUtils.today());
                }

                @Override
                public void onAdClick()
                {
                    String songId = "";
                    if (SpecialDetailSongPresenter.this.bottomAdLayout.getAdController().getCurrentAd() != null)
                        songId = songId + SpecialDetailSongPresenter.this.bottomAdLayout.getAdController().getCurrentAd().getId();
                    StatisticsReporter.report(new SimpleTraceTask(SpecialDetailSongPresenter.this.fragment.getApplicationContext(), EasyTraceIds.BOTTOM_AD_CLICK).setSvar1(songId));
                }
            });
        }
        this.bottomAdLayout.setAdData(picList);

        if (getDelegateManager().getListView() == null) {
            return;
        }
        if (getDelegateManager().getListView().findViewById(R.id.a4m) != null) {
            getDelegateManager().getListView().removeFooterView(this.bottomAdLayout);
        }
        // The adapter is told it has a footer, and the combined adapter is refreshed to include
        // it.
        getDelegateManager().addFooter(this.bottomAdLayout);
        this.songAdapter.setHasFooter(true);
        refreshHeaderAdapter();
    }

    /**
     * Goes through the delegate and tolerates a missing layout; removeAdFooter below works on the
     * list view directly and does neither check.
     */
    public void removeBottomAdFooter() {
        if (this.bottomAdLayout != null)
            getDelegateManager().removeFooter(this.bottomAdLayout);
    }

    private void removeAdFooter()
    {
        getDelegateManager().getListView().removeFooterView(this.bottomAdLayout);
    }

    private void onAdItemClick(BannerAdItem info) {
    }

    /**
     * The page's load state is reset first so that the reload is not skipped as already done.
     */
    @Override
    protected void onErrorRetry() {
        this.fragment.resetLoadState();
        reloadData();
    }

    /**
     * Both helpers assume the list view is a TabListView; the cast fails otherwise.
     */
    public void enableHeadScroll() {
        if (this.listView != null) {
            ((TabListView) this.listView).setHeadScroll(true);
        }
    }

    public void disableHeadScroll() {
        if (this.listView != null)
            ((TabListView) this.listView).setHeadScroll(false);
    }

    public void dismissGuide()
    {
        if ((this.guideDialog != null) && (this.guideDialog.isShowing()))
            this.guideDialog.dismiss();
    }

    /**
     * Touch-driven counterpart of the scroll listener. It acts only when getRealVisibleCount finds
     * rows, which needs the first row at the top. It feeds the page tracker with the visible song
     * count, then an idle state so exposures are flushed, then does the same for the related
     * tracker.
     */
    public void onListScroll(MotionEvent ev, int id, int maxY, int lastY) {
        KGLog.logDebug("14124", "onScroll moveY = " + lastY + " maxY = " + maxY);

        if ((this.listView != null) &&(this.listView.getAdapter() != null)) {
            int realVisibleCount = getRealVisibleCount();
            if (realVisibleCount > 0) {
                int firstVisiblePosition = this.listView.getFirstVisiblePosition();
                getStatisticsDelegate().onScroll(this.listView, firstVisiblePosition, getRemainingCount(firstVisiblePosition, realVisibleCount),
                        this.listView.getAdapter().getCount());
                getStatisticsDelegate().onScrollStateChanged(this.listView, 0);
                dispatchScroll(this.listView, firstVisiblePosition, realVisibleCount, this.listView.getAdapter().getCount());
                if (this.scrollStatistics != null)
                    this.scrollStatistics.onScrollStateChanged(this.listView, 0);
            }
        }
    }

    /**
     * Converts combined-adapter positions into related-list positions by subtracting the song
     * count. Example with 30 songs: first 32 gives 2; first 28 with 5 visible gives -2, so related
     * rows 0 to 2 are reported; first 20 with 5 visible gives -10, which is not reported. The
     * total passed on stays the combined count.
     */
    private void dispatchScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.scrollStatistics != null) {
            if ((this.songAdapter != null) && (this.songAdapter.getCount() != 0)) {
                int adjustedFirstVisibleItem = firstVisibleItem - this.songAdapter.getCount();
                if (adjustedFirstVisibleItem >= 0) {
                    this.scrollStatistics.onScroll(view, adjustedFirstVisibleItem, visibleItemCount, totalItemCount);
                } else if (Math.abs(adjustedFirstVisibleItem) <= visibleItemCount) {
                    this.scrollStatistics.onScroll(view, 0, visibleItemCount + adjustedFirstVisibleItem, totalItemCount);
                }
            }
        }
    }

    /**
     * Number of visible rows that are songs. Example: 30 songs, first 27 and 5 visible give min(5,
     * 3) = 3. It returns 0 without songs.
     */
    private int getRemainingCount(int firstVisibleItem, int visibleItemCount) {
        if (this.songAdapter == null)
            return 0;
        int songCount = this.songAdapter.getCount();
        if (songCount == 0) {
            return 0;
        }
        return Math.min(visibleItemCount, songCount - firstVisibleItem);
    }

    /**
     * At the top of the list the measured estimate replaces the framework's visible count.
     */
    private int getVisibleCount(int firstVisibleItem, int visibleItemCount) {
        if (firstVisibleItem == 0) {
            return getRealVisibleCount();
        }
        return visibleItemCount;
    }

    /**
     * Estimates how many rows fit between the list's top on screen and the screen bottom, capped
     * by the list height, using the last child's height and rounding up. Example: screen 1920,
     * list top 600 gives 1320; list height 1500 keeps 1320; child 150 gives 8 rows with 120 px
     * left over, so 9. It returns 0 unless the list is at position 0 and has height, children, a
     * positive top and a measurable child.
     */
    private int getRealVisibleCount() {
        long startTime = System.currentTimeMillis();
        int realVisibleCount = 0;

        if ((this.listView != null) && (this.listView.getFirstVisiblePosition() == 0) && (this.listView.getHeight() > 0) && (this.listView.getChildCount() > 0)) {
            this.listView.getLocationInWindow(this.listLocation);

            View oneView = this.listView.getChildAt(this.listView.getChildCount() - 1);
            int oneHeight = oneView != null ? oneView.getHeight() : 0;

            if ((oneHeight > 0) && (this.listLocation[1] > 0)) {
                int listTotalHeight = getListHeight();
                int needHeight = listTotalHeight - this.listLocation[1];
                needHeight = needHeight >= this.listView.getHeight() ? this.listView.getHeight() : needHeight;
                int roughCount = needHeight / oneHeight;
                realVisibleCount = needHeight > roughCount * oneHeight ? roughCount + 1 : roughCount;
            }
        }
        KGLog.logDebug("14124", "-----------getRealVisibleCount time------ = " + (System.currentTimeMillis() - startTime) + " realVisibleCount = " + realVisibleCount);

        return realVisibleCount;
    }

    /**
     * Despite its name it returns the screen height, read once and cached for later calls.
     */
    private int getListHeight() {
        if (this.cachedListHeight > 0) {
            return this.cachedListHeight;
        }
        this.cachedListHeight = SystemUtils.getScreenHeight(getHostActivity());
        return this.cachedListHeight;
    }

    /**
     * Hides the locate button if it is showing; called after each load.
     */
    public void checkLocationView() {
        if (getLocationDelegate().isShowing()) {
            getLocationDelegate().hide();
        }
    }

    public LocationViewDelegate getLocationDelegate() {
        return this.fragment.getLocationViewDeleagate();
    }

    public void setScrollOffset(int yOffset) {
        this.scrollOffset = yOffset;
    }

    public SpecialCollectUserModel getFakeModel() {
        return this.fakeModel;
    }

    /**
     * Null or empty results are ignored, so previously loaded users stay. Otherwise the users and
     * total go to the combined adapter and are kept for the collector-users page.
     */
    @Override
    public void onCollectUsersLoaded(SpecialCollectUserProtocol.Result arguments, int type) {
        if (arguments == null) {
            return;
        }
        if (CollectionUtils.isEmpty(arguments.users)) {
            return;
        }
        this.collectUsers = arguments.users;
        this.headerAdapter.setCollectUsers(this.collectUsers, arguments.total);
        refreshHeaderAdapter();
    }

    @Override
    public ArrayList<SpecialCollectUserModel> getCollectUsers() {
        return this.collectUsers;
    }

    /**
     * Every content change is routed here; before initViews builds the adapter it does nothing.
     */
    public void refreshHeaderAdapter() {
        if (this.headerAdapter == null)
            return;
        this.headerAdapter.notifyDataSetChanged();
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public void setSourceFlag(boolean sourceFlag)
    {
        this.sourceFlag = sourceFlag;
    }

    /**
     * Stored for an adapter created later and applied at once to an existing one.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if (this.songAdapter != null)
            this.songAdapter.setReadZoneMode(selectable);
    }

    @Override
    public SpecialCollectUserFragment getCollectFragment() {
        return null;
    }

    @Override
    public void onCollectUsersFailed() {
    }

    /**
     * Click tracking errors are swallowed so that handleClick always runs.
     */
    @Override
    public void onClick(View v)
    {
        try
        {
            DataCollector.getInstance().trackClick(v);
        }
        catch (Throwable localThrowable) {
        }
        handleClick(v);
    }

    /**
     * Held only weakly so the registration does not keep the presenter alive. On any of the three
     * actions, the main thread checks VIP state; if the user is VIP, the ad footer is removed and
     * today is stored, so no ad is requested again that day.
     */
    private static class VipStateReceiver extends BroadcastReceiver {
        private WeakReference<SpecialDetailSongPresenter> ref;

        public VipStateReceiver(SpecialDetailSongPresenter presenter) {
            this.ref = new WeakReference<SpecialDetailSongPresenter>(presenter);
        }

        @Override
        public void onReceive(final Context context, Intent intent)
        {
            final SpecialDetailSongPresenter presenter = this.ref.get();
            // The presenter may already be collected; the broadcast is then ignored.
            if (presenter == null) return;
            String action = intent.getAction();
            if (("com.zaltatro.android.action.music_package_state_change".equals(action))
                    || ("com.zaltatro.android.action.vip_state_change".equals(action)) || ("com.zaltatro.android.action.buy_music_success".equals(action))) {
                presenter.getHostActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (EnvironmentHelper.isVip()) {
                            presenter.removeAdFooter();
                            SettingsManager.getInstance().setBottomAdCloseDate(AdDateUtils.today());
                        }
                    }
                });
            }
        }
    }

    /**
     * Reacts to list scrolling: it feeds the page and related exposure trackers, reports
     * collector-user exposure once, and moves the sticky title.
     */
    private class ListScrollListener extends BaseScrollListener
    {
        private ListScrollListener()
        {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

            // At the top, the measured row count is used instead of the framework's count.
            int visibleCount = SpecialDetailSongPresenter.this.getVisibleCount(firstVisibleItem, visibleItemCount);
            SpecialDetailSongPresenter.this.getStatisticsDelegate().onScroll(view, firstVisibleItem, SpecialDetailSongPresenter.this.getRemainingCount(firstVisibleItem, visibleCount), totalItemCount);
            SpecialDetailSongPresenter.this.dispatchScroll(SpecialDetailSongPresenter.this.listView, firstVisibleItem, visibleCount, SpecialDetailSongPresenter.this.listView.getAdapter().getCount());

            int lastVisiblePosition = SpecialDetailSongPresenter.this.listView.getLastVisiblePosition();
            // Collector exposure fires once, when the last visible row has passed the songs and
            // the row right after them is a collector model. Example: 30 songs, 35 rows, last
            // visible 31: item 30 is checked.
            if ((!SpecialDetailSongPresenter.this.exposureLogged) && (lastVisiblePosition > -1) && (SpecialDetailSongPresenter.this.headerAdapter != null) &&
                    (SpecialDetailSongPresenter.this.headerAdapter.getCount() > lastVisiblePosition) && (SpecialDetailSongPresenter.this.songAdapter != null) && (SpecialDetailSongPresenter.this.songAdapter.getCount() > 0) &&
                    (lastVisiblePosition >= SpecialDetailSongPresenter.this.songAdapter.getCount()) && (SpecialDetailSongPresenter.this.headerAdapter.getCount() > SpecialDetailSongPresenter.this.songAdapter.getCount())) {
                Object model = SpecialDetailSongPresenter.this.headerAdapter.getItem(SpecialDetailSongPresenter.this.songAdapter.getCount());
                if ((model != null) && ((model instanceof SpecialCollectUserModel))) {
                    SpecialDetailSongPresenter.this.exposureLogged = true;
                    StatisticsReporter.report(new SimpleTraceTask(SpecialDetailSongPresenter.this.getHostActivity(), EasyTraceEvents.COLLECT_USER_EXPOSE));
                }
            }

            boolean canSticky = (SpecialDetailSongPresenter.this.songAdapter != null) &&
                    (SpecialDetailSongPresenter.this.songAdapter.getCount() != 0);

            canSticky = (canSticky) && (SpecialDetailSongPresenter.this.relatedAdapter != null) && (SpecialDetailSongPresenter.this.stickyHeader != null);

            if (canSticky) {
                boolean extra = CollectionUtils.isNotEmpty(SpecialDetailSongPresenter.this.getCollectUsers());
                // The related-lists title row sits after the songs and, when collectors are shown,
                // one more row; offset is its position.
                int offset = SpecialDetailSongPresenter.this.songAdapter.getCount() + (extra ? 1 : 0);
                // Before the title row the sticky copy is scrolled to 0; past it, it is scrolled
                // by the list's top padding.
                if (firstVisibleItem < offset) {
                    SpecialDetailSongPresenter.this.stickyHeader.scrollTo(0, 0);
                } else if (firstVisibleItem > offset) {
                    SpecialDetailSongPresenter.this.stickyHeader.scrollTo(0, SpecialDetailSongPresenter.this.listView.getPaddingTop());
                } else {
                    View header = SpecialDetailSongPresenter.this.relatedAdapter.getTitleView();
                    if ((header == null) || (header.getParent() == null)) {
                        return;
                    }

                    int top = header.getTop();
                    // When the title row is first, the sticky copy follows it, clamped to between
                    // 0 and the top padding. Example with padding 120: top 50 gives 70, top -20
                    // gives 120, top 200 gives 0.
                    int offsetY = SpecialDetailSongPresenter.this.listView.getPaddingTop() - top;

                    offsetY = Math.min(offsetY, SpecialDetailSongPresenter.this.listView.getPaddingTop());
                    offsetY = Math.max(0, offsetY);
                    SpecialDetailSongPresenter.this.stickyHeader.scrollTo(0, offsetY);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            super.onScrollStateChanged(view, scrollState);
            SpecialDetailSongPresenter.this.getStatisticsDelegate().onScrollStateChanged(view, scrollState);
            if (SpecialDetailSongPresenter.this.scrollStatistics != null) {
                SpecialDetailSongPresenter.this.scrollStatistics.onScrollStateChanged(view, scrollState);
            }
            // In edit mode the locator is left alone once the trackers have been fed.
            if (SpecialDetailSongPresenter.this.getDelegateController().isEditMode()) {
                return;
            }
            // State 0 is the idle state; any other state counts as scrolling for the locator.
            if (scrollState == 0)
                SpecialDetailSongPresenter.this.scrollHelper.setScrolling(false);
            else {
                SpecialDetailSongPresenter.this.scrollHelper.setScrolling(true);
            }
            // The locator's data is refreshed from the adapter after every scroll state change.
            SpecialDetailSongPresenter.this.fragment.getLocationViewDeleagate().updateData(SpecialDetailSongPresenter.this.songAdapter.getDatas());
        }
    }

    // The page (SpecialDetailFragment) calls the song tab by these names; each forwards to the
    // member above that does the job.
    public LocationViewDelegate.Locator getLocateHelper() {
        return getScrollHelper();
    }

    public void onTouchAction(MotionEvent ev, int currentY, int maxY, int changeY) {
        onListScroll(ev, currentY, maxY, changeY);
    }

    public void hideFloatingViews() {
        dismissGuide();
    }

    public void onEditMode() {
        enterEditMode();
    }

    public void onPlaylistUpdated() {
        refreshHeader();
    }

    /** A new issue of the list loads from scratch. */
    public void resetLoadState() {
        // Both load flags return to false.
        this.songsLoaded = false;
        this.hasLoaded = false;
    }

    /** The list owner sees the empty state for a failed load, others the error view. */
    public void setSongs(boolean isRefresh, List<KGMusicForUI> songs) {
        SpecialHeadView head = this.fragment instanceof SpecialDetailFragment
                ? ((SpecialDetailFragment) this.fragment).getHeaderDelegate() : null;
        onSongListLoaded(head != null && head.isOwnPlaylist(), songs);
    }

    private ListDelegate pageListDelegate;
    private int defaultSort;
    private int contentOption;
    private int playOption;
    private int sourceOption;
    private boolean fromRecite;

    /** Local, cached and downloaded files changed: the rows' local marks are read again. */
    public void refreshLocalState() {
        loadLocalMarks();
    }

    /** The page's list as the page's list helpers read it (this section's list view). */
    public ListDelegate getListDelegate() {
        // Created once; the list view is set on every call so that it tracks this tab's current
        // list view.
        if (this.pageListDelegate == null) {
            this.pageListDelegate = new ListDelegate(this.fragment, null);
        }
        this.pageListDelegate.setListView(this.listView);
        return this.pageListDelegate;
    }

    /** The selected tab was tapped again: what floats over the list goes. */
    public void onTabReselected() {
        hideFloatingViews();
    }

    /** The issue number that a list published in several shows first. */
    public void setDefaultSort(int sort) {
        this.defaultSort = sort;
    }

    public void setContentOption(int contentOption) {
        this.contentOption = contentOption;
    }

    public void setPlayOption(int playOption) {
        this.playOption = playOption;
    }

    public void setSourceOption(int sourceOption) {
        this.sourceOption = sourceOption;
    }

    public void setFromRecite(boolean fromRecite) {
        this.fromRecite = fromRecite;
    }

    /** The header is being dragged: the list leaves the scrolling to it. */
    public void onHeaderScrolling() {
        // The page's list is told that the header is scrolling, and floating views are closed.
        getListDelegate().setHeaderScrolling(true);
        hideFloatingViews();
    }

    /**
     * Clears the header-scrolling flag set by onHeaderScrolling.
     */
    public void onHeaderScrollIdle() {
        getListDelegate().setHeaderScrolling(false);
    }
}
