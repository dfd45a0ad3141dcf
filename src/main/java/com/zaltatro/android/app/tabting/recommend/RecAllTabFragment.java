/*
 * Shows one tab of a recommendation feed in a RecyclerView and keeps it filled by sending requests
 * to a TabPresenter, which answers through the TabListener callbacks onDataLoaded, onAppendData,
 * onLoadFailed, onRequestEmpty and onModuleRefresh. The loading flag stops requests from
 * overlapping. The pair loadedFirstPage and noMoreNewData decides whether a request goes through
 * requestPage or through the new-song path. Scroll callbacks record the visible data range, which
 * feeds three exposure reporters: ListExposure, ExposureTracker, and a per-instance helper that
 * reports each new song only once by its key. Inline video playback is created on the first cover
 * click. EventBus and the broadcast receiver are registered during setup and released in
 * onDestroyView.
 */
package com.zaltatro.android.app.tabting.recommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.common.comment.event.CommentEvent;
import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.tabting.TabtingEvent;
import com.zaltatro.android.app.tabting.TingMainFragment;
import com.zaltatro.android.app.tabting.card.ExposureTracker;
import com.zaltatro.android.app.tabting.adapter.TabtingAdapter2;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.x.bean.NewSongItem;
import com.zaltatro.android.app.tabting.tab.VideoListItem;
import com.zaltatro.android.app.tabting.x.convert.CardNavigator;
import com.zaltatro.android.app.tabting.x.decoration.SectionItemDecoration;
import com.zaltatro.android.app.tabting.x.feed.contract.TabListener;
import com.zaltatro.android.app.tabting.x.feed.event.TabDataEvent;
import com.zaltatro.android.app.tabting.x.feed.event.TabRefreshEvent;
import com.zaltatro.android.app.tabting.modules.TabModuleManager;
import com.zaltatro.android.app.tabting.x.feed.presenter.TabPresenter;
import com.zaltatro.android.app.tabting.feed.module.data.source.NewSongModule;
import com.zaltatro.android.app.tabting.x.helper.DataLoader;
import com.zaltatro.android.app.tabting.x.helper.LikeHelper;
import com.zaltatro.android.app.tabting.x.helper.TabViewTypes;
import com.zaltatro.android.app.tabting.comment.holder.CardViewHolder;
import com.zaltatro.android.app.tabting.x.view.ScrollListener;
import com.zaltatro.android.app.tabting.x.view.ScrollableLinearLayoutManager;
import com.zaltatro.android.app.player.comment.event.PlayerCommentEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.SingerEntry;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.mv.adapter.AdapterListener;
import com.zaltatro.android.mv.dialog.list.MvListDialog;
import com.zaltatro.android.mv.event.MvLikeEvent;
import com.zaltatro.android.mv.event.MvPositionEvent;
import com.zaltatro.android.mv.event.MvProgressEvent;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.netmusic.bills.newsongpublish.NewSongPublishReporter;
import com.zaltatro.android.netmusic.bills.special.superior.event.SuperiorEvent;
import com.zaltatro.android.netmusic.discovery.exposure.ListExposure;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract.MomentVideoContract;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.presenter.MomentVideoPresenter;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.AbsVideoFrame;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.VideoFrameController;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.VideoFrameView;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.VideoSource;
import com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.base.maincontainer.MainContainerEvent;
import com.zaltatro.common.base.maincontainer.MainContainerResumeEvent;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.event.ConfigEvent;
import com.zaltatro.common.network.event.NetworkChangedEvent;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.tipbar.TipBarPresenter;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ExposeStat;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.XCommonLoadingLayout;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;
import com.zaltatro.framework.database.SongDb;
import com.zaltatro.framework.netmusic.bills.entity.SingerInfo;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment is its adapter's click listener through View.OnClickListener and the presenter's
 * callback target through TabListener. Inline video, paging and exposure state all live in this
 * one instance.
 */
@PageId(337636512)
public class RecAllTabFragment extends BaseTabFrament implements View.OnClickListener, TabListener {
    /**
     * tabIndex 0 is compared with the main tab id in onTabSelected and onMainTabChanged, so it
     * decides when those callbacks treat this tab as the selected one.
     */
    public RecAllTabFragment() {
        this.tag = "RecAllTabFragment";
        this.tabIndex = 0;
        this.traceTabId = EasyTraceIds.REC_ALL_TAB;
    }

    /**
     * Only a change to visible resumes inline video. Hiding does not pause it here; onTabPause,
     * onFragmentPause and onTabSelected do that. Nothing happens until initMomentsView has created
     * the video view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setMomentsPlaying(true);
        }
    }
    /**
     * Holds the set of song keys already reported for this fragment instance. The set is only
     * added to, so a song is counted once for the life of the fragment, even across refreshes.
     */
    private static class NewSongExposeHelper {

        // 记录已经曝光的新歌的key。
        private Set<String> exposedSongKeys = new HashSet<>();

        /**
         * A null or empty list returns at once; pickExposedSongs can hand in null. Each non-null
         * song with an unseen key is recorded and its report id is queued on
         * NewSongPublishReporter. The key is added before later songs are checked, so a key that
         * repeats within one list is counted once.
         */
        public void expose(List<KGSong> list) {
            if (CollectionUtils.isEmpty(list)) {
                return;
            }

            int count = 0;
            for (KGSong song : list) {
                if (song != null) {
                    if (!exposedSongKeys.contains(song.getSongKey())) {
                        exposedSongKeys.add(song.getSongKey());
                        NewSongPublishReporter.getInstance().addExposure(song.getReportId());
                        count++;
                    }
                }
            }

            // When at least one song is new, the whole list goes to ExposeStat and SongDb,
            // already-seen songs included. For example, [A, B] with A seen before gives count 1,
            // queues only B's report id, but reports and saves both A and B.
            if (count > 0) {
                ExposeStat.report("首页/发现/推荐/瀑布流/全部/新歌", 4, list);

                // 数据库更新
                SongDb.saveExposure(list, SongDb.buildSource("首页/发现/推荐/瀑布流/全部/新歌"));
                if (KGLog.DEBUG) {
                    KGLog.i("RecAllTabFragment-NewSongExposeHelper",
                            "handle:\n" + describeSongs(list)
                    );
                }
            }
        }

        /**
         * Writes "null" for a null element, so joining a list that holds nulls still yields one
         * line per element.
         */
        private static String describeSong(KGSong song) {
            return song == null ? "null" : song.getSongKey() + " " + song.getReportId() + " " + song.getDisplayName();
        }

        /**
         * Puts each song's description on its own line for the debug log in expose.
         */
        private static String describeSongs(List<KGSong> list) {
            return CollectionUtils.join("\n", list, new CollectionUtils.Formatter<KGSong>() {
                @Override
                public Object format(KGSong element) {
                    return describeSong(element);
                }
            });

        }
    }
    /**
     * Static, so it is shared by every instance. onFragmentResume sets it to true, and this class
     * never sets it back to false.
     */
    public static boolean fragmentShown = false;

    /**
     * One helper per fragment, so its set of exposed keys starts empty for each new instance.
     */
    private NewSongExposeHelper exposeHelper = new NewSongExposeHelper();

    /**
     * loadNextPage sends network page requests while pageIndex is below this cap and falls back to
     * loadCachedSongs once it is reached. canLoadMore clamps the page index to the same limit.
     */
    private static final int MAX_PAGE_COUNT = 20;
    /**
     * Number of pages shown. onDataLoaded sets it to 1 for a non-empty result of actions 5 to 8
     * and adds one for action 2. Each inserted bean is stamped with the new value through setPage.
     */
    private int pageIndex = 0;

    /**
     * The header and footer containers are added to this view, so its layout positions sit one
     * above the adapter data indices. Code that converts between the two adds or subtracts one.
     */
    private KGCommRecyclerView recyclerView;
    private DataLoader dataLoader;
    private TabtingAdapter2 adapter;
    private TabPresenter presenter;
    private LinearLayout footerContainer;
    private View footerView;
    private View footerSpace;
    private LinearLayout headerContainer;
    private View headerView;
    private XCommonLoadingLayout headerLoadingLayout;
    private XCommonLoadingLayout footerLoadingLayout;
    private TextView tipText;
    private TipBarPresenter tipPresenter;
    private ExposureTracker exposureTracker;
    private VideoFrameController momentsController;
    private VideoFrameView momentsView;
    private MomentVideoContract.Presenter momentsPresenter;
    private LikeHelper likeHelper;
    private VideoListItem currentItem;

    private ListExposure listExposure;

    /**
     * Data index of the first visible row: the layout position minus one for the header. While the
     * header is on screen this can be -1. It stays -1 together with lastVisiblePos until the first
     * scroll callback, and that pair is read as "no range yet".
     */
    private int firstVisiblePos = -1;
    private int lastVisiblePos = -1;
    /**
     * Exposure and module refreshes look at this field and do nothing unless the list is idle, so
     * rows are not rebound or counted while they move.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * The view is inflated without attaching it to container, because the fragment manager adds
     * the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ai6, container, false);
    }

    /**
     * The presenter and exposure tracker are created before initRecyclerView because the scroll
     * listener and adapter wired up there call them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new TabPresenter(this);
        exposureTracker = new ExposureTracker(this);

        initRecyclerView();

        // Trace identity attached to every ListExposure report for this list, together with the
        // page's trace context and source path.
        EasyTraceIds easyTraceIds = new EasyTraceIds(
                12086,
                "发现-推荐-全部",
                "曝光",
                "歌单"
        );
        listExposure = new ListExposure(1);
        listExposure.setTraceInfo(easyTraceIds);
        listExposure.setTraceContext(getTraceContext());
        listExposure.setSourcePath(getSourcePath());
    }

    /**
     * EventBus registration comes before the first request, so events posted while that load runs
     * still reach the handlers below. onDestroyView undoes the registration. Action 5 makes
     * requestData target page 1.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        startInitialLoad();
    }

    /**
     * Set to true once a first request cycle has ended, through onDataLoaded with a pageCount
     * other than 2, through onLoadFailed on an empty list, or through loadNewSong.
     */
    private boolean loadedFirstPage;

    /**
     * When both this and loadedFirstPage are true, requestData and loadNextPage use
     * presenter.requestPage, isRowVisibleEnough returns false, and canLoadMore may return true. It
     * goes back to false only when an empty result arrives with pageCount 3.
     */
    private boolean noMoreNewData;

    /**
     * Sets one of the two resume flags that loadIfNeeded needs. The automatic reload fires only on
     * whichever of onResume and onFragmentResume comes second.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        loadIfNeeded();
    }

    /**
     * Shows the full-page loading view and requests page 1 with action 5. Called on first creation
     * and from onRetry.
     */
    private void startInitialLoad() {
        showLoadingView();
        requestData(5);
    }

    /**
     * The single flag that blocks overlapping requests in requestData, loadNextPage, loadNewSong,
     * loadIfNeeded and canLoadMore. Clearing it also stops the footer animation. The null check
     * covers calls made before initFooterView has run.
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        if (!loading && footerLoadingLayout != null) {
            footerLoadingLayout.stopLoading();
        }
    }

    /**
     * Creates the inline video player only on the first cover click, sized from
     * CardViewHolder.getVideoSize. The player is attached to the view of the fragment three parent
     * levels up, so this fragment must be nested that deep or the chained getParentFragment calls
     * throw a NullPointerException.
     */
    private void initMomentsView() {
        int[] sizes = CardViewHolder.getVideoSize();
        momentsController = new VideoFrameController(this, sizes[0], sizes[1]);

        // Entering fullscreen turns off navigation and posts MainContainerEvent(false); leaving
        // fullscreen reverses both. Both resume and pause of the frame send the same play
        // statistic.
        momentsController.setFrameListener(new AbsVideoFrame.FrameListener() {
            @Override
            public void onLayoutChanged(int targetWidth, int targetHeight) {

            }

            @Override
            public void onExitFullscreen() {
                getDelegate().setNavigationEnabled(true);
                EventBus.getDefault().post(new MainContainerEvent(true));
            }

            @Override
            public void onFullscreenPrepare() {
                getDelegate().setNavigationEnabled(false);
                EventBus.getDefault().post(new MainContainerEvent(false));
            }

            @Override
            public void onResume() {
                reportVideoStat();
            }

            @Override
            public void onPause() {
                reportVideoStat();
            }
        });

        momentsView = momentsController;
        // The player's surface is placed over the view of this ancestor, while the RecyclerView is
        // passed in so the frame can follow the row it plays in.
        Fragment parentFragment = getParentFragment().getParentFragment().getParentFragment();
        momentsView.attach(
                (ViewGroup) parentFragment.getView(),
                recyclerView
        );

        // The VideoSource carries this page's source path with a video suffix, and that path goes
        // with later play reports.
        momentsPresenter = new MomentVideoPresenter(new VideoSource(this, getSourcePath() + "/视频"), momentsController);
        momentsPresenter.setScene(13);
    }

    /**
     * svar1 is made from currentItem's trace name and the page and module decoded from its view
     * type. A trace name "x" on page 2, module 3 gives "x:2:3". ivar1 is added only when the
     * presenter has a current video. With no currentItem, the task is sent with only the ft field.
     */
    private void reportVideoStat() {
        EasyTraceTask2 task = new EasyTraceTask2(EasyTraceEvents.REC_VIDEO_PLAY);
        task.setFt("全部");
        if (currentItem != null) {
            int pageNumber = TabViewTypes.getPage(currentItem.getViewType());
            int moduleNumber = TabViewTypes.getModule(currentItem.getViewType());
            task.setSvar1(currentItem.getTraceName() + ":" + pageNumber + ":" + moduleNumber);
            if (momentsPresenter != null && momentsPresenter.getCurrentVideo() != null) {
                task.setIvar1(String.valueOf(momentsPresenter.getCurrentVideo().id));
            }
        }
        StatisticsReporter.report(task);
    }


    private boolean loading;
    private boolean refreshing;
    /**
     * The list starts as GONE; hideLoadingView below only calls the base class while it is still
     * hidden. If the parent is a TingMainFragment, its scroll control is shared with this layout
     * manager. The header, footer, tip bar and broadcast receiver are all set up at the end, after
     * the adapter is in place.
     */
    private void initRecyclerView() {
        recyclerView = (KGCommRecyclerView) $(R.id.heb);

        recyclerView.setVisibility(View.GONE);

        ScrollableLinearLayoutManager layoutManager = new ScrollableLinearLayoutManager(getContext());
        if (getParentFragment() instanceof TingMainFragment) {
            layoutManager.setScrollControl(((TingMainFragment) getParentFragment()).scrollControl);
        }
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHorizontalFadingEdgeEnabled(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new TabtingAdapter2(this);
        // LikeHelper works on the adapter directly and is also handed to the adapter's callback,
        // so follow and like results can update rows.
        likeHelper = new LikeHelper(this, adapter);

        adapter.setCallback(new AdapterListener(likeHelper));
        adapter.setClickListener(this);
        adapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // One listener drives four things: the video frame's scroll offset, ListExposure,
        // ExposureTracker, and paging through onLoadMore.
        recyclerView.setOnScrollListener(new ScrollListener() {
            @Override
            public void onListScrolled(RecyclerView rv, int position, int verticalScrollOffset) {
                super.onListScrolled(rv, position, verticalScrollOffset);
                // Passes 0 rather than the real scroll offset; the frame receives the same call on
                // user change and on scroll-to-top refresh.
                if (momentsView != null) {
                    momentsView.onScrollChanged(0);
                }

                // 列表曝光
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
                if (linearLayoutManager == null)
                    return;
                // Subtracting one turns layout positions into data indices because of the header.
                // With the header at layout 0 and rows down to layout 4, the range becomes -1 to
                // 3, and visibleItemCount is 3 - (-1) + 1 = 5.
                firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition() - 1;
                lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition() - 1;
                int visibleItemCount = lastVisiblePos - firstVisiblePos + 1;
                int itemCount = linearLayoutManager.getItemCount();
                listExposure.onScroll(adapter, firstVisiblePos, visibleItemCount, itemCount);
            }

            @Override
            public void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onListScrollStateChanged(recyclerView, newState);
                scrollState = newState;

                // Image loading is paused only while the user drags and is resumed for settling
                // and idle. The parent TingMainFragment is told when a drag begins.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 拖动
                    Glide.with(RecAllTabFragment.this).pauseRequests();
                    Fragment parent = getParentFragment();
                    if (parent != null && parent instanceof TingMainFragment)
                        ((TingMainFragment) parent).onListDragStart();
                } else {
                    Glide.with(RecAllTabFragment.this).resumeRequests();
                }
                // The inherited listener gets true for dragging or settling and false once the
                // list is idle.
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollingChanged(newState != RecyclerView.SCROLL_STATE_IDLE);
                }

                // 列表曝光
                listExposure.onScrollStateChanged(adapter, newState);

                // Runs on every state change, but exposeVisibleSongs itself only acts when the new
                // state is idle.
                exposeVisibleSongs();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            // A negative start position skips reporting. The range is inclusive: p1 3 and p2 5
            // make three ExposureItems. Each item carries the page decoded from its view type, the
            // view type modulo 27, its position and the bean, which may be null.
            @Override
            public void onVisibleRangeChanged(int p1, int p2) {
                if (p1 < 0) {
                    return;
                }
                ArrayList<ExposureTracker.ExposureItem> positions = new ArrayList<>();
                for (int i = p1; i < p2 + 1; i++) {
                    int viewType = adapter.getViewTypeAt(i);
                    int page = TabViewTypes.getPage(viewType);
                    int type = viewType % 27;

                    BaseTab xRecBean = (BaseTab) adapter.getItemAt(i);
                    KGLog.d("wwhRecAll", "viewType :" + viewType + " *** page :" + page + "  ** type :" + type
                            + " ** xRecBean :" + (xRecBean != null ? xRecBean.getClass().getName() + " **** type :" + xRecBean.getViewType() : " is empty")
                            + " ** firstVP:" + p1 + " *** lastVP :" + p2);
                    positions.add(new ExposureTracker.ExposureItem(page, type, i, xRecBean));
                }
                exposureTracker.reportExposure(positions);
                onExposureReported();
            }
        });
        initHeaderView();
        initFooterView();

        initTipView();

        registerActionReceiver();
    }

    /**
     * Tells whether the last data row is shown at least percent percent. Returns false once no new
     * data is left. Returns true when nothing is completely visible or the layout holds exactly
     * two items. Returns false unless the last completely visible item is the final one, the
     * footer. It then measures the row just above the last visible item.
     */
    public boolean isRowVisibleEnough(int percent) {
        if (loadedFirstPage && noMoreNewData)
            return false;

        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            int itemCount = linearLayoutManager.getItemCount();
            if (lastVisibleItemPosition < 0 || itemCount == 2) {
                return true;
            }

            if (lastVisibleItemPosition < itemCount - 1) {
                return false;
            }

            View targetView = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastVisibleItemPosition() - 1);

            if (targetView == null) {
                return false;
            }

            Rect rvRect = new Rect();
            recyclerView.getGlobalVisibleRect(rvRect);

            Rect rowRect = new Rect();
            targetView.getGlobalVisibleRect(rowRect);

            int visibleHeightFirst, percentFirst;
            if (KGLog.DEBUG) {
                KGLog.d("RecAllTabFragment", "rowRect.bottom: " + rowRect.bottom + " rowRect.top: " + rowRect.top);
                KGLog.d("RecAllTabFragment", "rvRect.bottom: " + rvRect.bottom + " rvRect.top: " + rvRect.top);
                KGLog.d("RecAllTabFragment", "targetView.getHeight(): " + targetView.getHeight());
            }
            // A row of zero height counts as visible enough, which also keeps the percentage
            // division below from dividing by zero.
            if(targetView.getHeight() == 0)
            {
                return true;
            }

            // If the row reaches past the list's bottom, only its top part shows. Example: list
            // bottom 1800, row top 1500, height 400 gives 300 px, which is 75 percent, below the
            // 95 that loadNewSong asks for. Otherwise the visible height is measured from the
            // list's top.
            if (rowRect.bottom >= rvRect.bottom) {
                visibleHeightFirst = rvRect.bottom - rowRect.top;
                percentFirst = visibleHeightFirst * 100 / targetView.getHeight();
                if (KGLog.DEBUG) {
                    KGLog.d("RecAllTabFragment", "visibleHeightFirst1: " + visibleHeightFirst + " percentFirst1: " + percentFirst);
                }
            } else {
                visibleHeightFirst = rowRect.bottom - rvRect.top;
                percentFirst = visibleHeightFirst * 100 / targetView.getHeight();
                if (KGLog.DEBUG) {
                    KGLog.d("RecAllTabFragment", "visibleHeightFirst2: " + visibleHeightFirst + " percentFirst2: " + percentFirst);
                }
            }

            // A fully shown row can measure above 100 from the list top, so the value is clamped.
            // A negative result is treated as visible enough.
            if (percentFirst > 100) percentFirst = 100;
            if (percentFirst < 0) return true;
            return percentFirst >= percent;
        }

        return true;
    }
    /**
     * Like every onEventMainThread handler here, EventBus calls it on the main thread once
     * registered in onActivityCreated. The presenter applies the change to its module data.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(CommentEvent commentEvent) {
        if (commentEvent != null) {
            presenter.updateComment(commentEvent);
        }
    }

    /**
     * Clearing ListExposure lets rows that are still visible be reported again after the main
     * container resumes.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(MainContainerResumeEvent event) {
        if (listExposure != null)
            listExposure.reset();
    }

    /**
     * A config change resets list exposure in the same way, so rows are counted again under the
     * new configuration.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(ConfigEvent event) {
        if (listExposure != null)
            listExposure.reset();
    }

    /**
     * The MV position is narrowed to int before it is handed to the presenter along with the MV
     * id.
     */
    public void onEventMainThread(MvPositionEvent event){
        if (event != null){
            presenter.updateMvPosition(event.mvId, (int) event.position);
        }
    }

    public void onEventMainThread(MvProgressEvent event) {
        if (event != null) {
            presenter.updateMvProgress(event.mvId, event.getProgress(), event.getDuration());
        }
    }

    public void onEventMainThread(PlayerCommentEvent event) {
        if (event != null) {
            presenter.updatePlayerComment(event);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SuperiorEvent event) {
        if (event == null) {
            return;
        }
        presenter.updateSuperior(event);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TabRefreshEvent event) {
        if (event == null) {
            return;
        }
        presenter.refreshModule(event.data);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TabDataEvent event) {
        if (event == null) {
            return;
        }
        presenter.updateModuleData(event.data);
    }

    /**
     * Any network change asks for a refresh of new-song rows. onModuleRefresh still skips it while
     * scrolling or while the list is empty.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(NetworkChangedEvent event) {
        onModuleRefresh("newsong", null);
    }

    /**
     * Only MVs that the adapter currently holds are passed on, so like events for MVs elsewhere in
     * the app are ignored here.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(MvLikeEvent event) {
        if (event != null) {
            if (adapter.containsMv(event.mvId)) {
                presenter.updateMvLike(event.mvId);
            }
        }
    }

    /**
     * TipBarPresenter shows the short refresh-result messages posted by onDataLoaded.
     */
    private void initTipView() {
        tipText = (TextView) $(R.id.hec);
        tipPresenter = new TipBarPresenter(tipText);
    }

    /**
     * 17.5 dp is converted to pixels once. That offset is passed to the decoration and also used
     * as the gap under the first row and above the last row. The header and footer get no extra
     * spacing.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        int offset = DisplayUtil.dip2px(getContext(), 17.5f);
        SectionItemDecoration itemDecoration = new SectionItemDecoration(0, 0, offset, offset);
        itemDecoration.setHasHeader(true)
                .setHasFooter(true)
                .setHeaderTop(0)
                .setHeaderBottom(0)
                .setFooterTop(0)
                .setFooterBottom(0)
                .setFirstItemTop(0)
                .setFirstItemBottom(offset)
                .setLastItemTop(offset)
                .setLastItemBottom(0);
        return itemDecoration;
    }


    /**
     * Dispatches by clicked view id. A cover click creates the player if needed, plays the entry's
     * VideoBean (converted through CardNavigator when absent) inside the cover's parent, and
     * remembers the row in currentItem for play statistics. It also stores the video id on the
     * row, loads the user's or singer's follow state, and reports the click.
     */
    public void onItemViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iui) {
            if (momentsView == null) {
                initMomentsView();
            }
            if (view.getTag() instanceof SpvVideoEntry) {
                SpvVideoEntry model = (SpvVideoEntry) view.getTag();
                currentItem = model.getListItem();
                VideoBean bean = model.getVideoBean() != null ? model.getVideoBean() : CardNavigator.toVideoBean(model);
                momentsView.play(bean, (ViewGroup) view.getParent());
                likeHelper.setSource(model.createSource("/首页/全部/视频"));
                model.getListItem().currentVideoId = bean.id;
                if (model.isUserVideo) {
                    likeHelper.loadUserFollowState(model);
                } else {
                    likeHelper.loadSingerFollowState(model);
                }
                ExposureTracker.reportEvent(model.getListItem(), "全部", "点击视频封面播放");
            }
        }
        else if (id == R.id.iuo || id == R.id.cgp) {
            // Only works once a player exists. If a current video exists and its id differs from
            // this entry's, playback resumes; the same video, or no current video, pauses it.
            if (momentsView != null && view.getTag() instanceof SpvVideoEntry) {
                SpvVideoEntry model = (SpvVideoEntry) view.getTag();
                VideoBean bean = model.getVideoBean() != null ? model.getVideoBean() : CardNavigator.toVideoBean(model);
                if (momentsPresenter != null && momentsPresenter.getCurrentVideo() != null && momentsPresenter.getCurrentVideo().id != bean.id) // play new video
                    setMomentsPlaying(true);
                else
                    setMomentsPlaying(false);
            }
        }
        else if (id == R.id.hmg) {
            // The click is reported before the login check, so it is counted even when the login
            // page opens instead. A user video follows its uploader. Otherwise the first singer is
            // followed, so the singer list must not be empty. The follow report carries video id,
            // followed id and category.
            if (!(view.getTag() instanceof SpvVideoEntry)) {
                return;
            }
            SpvVideoEntry model = (SpvVideoEntry) view.getTag();
            long followUserId;
            model.getListItem().currentVideoId = model.getVideoId();
            ExposureTracker.reportEvent(model.getListItem(), "全部", "点击关注");
            if (!EnvironmentHelper.isLogin()) {
                KGSystemUtil.startLoginFragment(getActivity(), false, "关注");
                return;
            }
            if (model.isUserVideo) { // follow user
                likeHelper.followUser(model, false);
                followUserId = model.getUserId();
            } else {
                likeHelper.followSinger(model);
                followUserId = model.getSingers().get(0).getId();
            }
            EasyTraceTask2 task = new EasyTraceTask2(getActivity(), EasyTraceEvents.FOLLOW_CLICK);
            task.setIvar1(String.valueOf(model.getVideoId()));
            task.setIvarr2(String.valueOf(followUserId));
            task.setAbsSvar3(String.valueOf(model.getCategory()));
            task.setFo("/首页/全部/视频");
            StatisticsReporter.report(task);
        }
        else if (id == R.id.hmi || id == R.id.hmh) {
            // The tag is cast without a type check, so this branch requires an SpvVideoEntry tag.
            // A user video opens the user centre only for a positive user id, and only after the
            // network and online checks pass. Otherwise several singers open a chooser dialog,
            // exactly one opens that singer's page, and a null or empty list does nothing.
            SpvVideoEntry model = (SpvVideoEntry) view.getTag();
            model.getListItem().currentVideoId = model.getVideoId();
            ExposureTracker.reportEvent(model.getListItem(), "全部", "点击进入歌手页");
            if (model.isUserVideo) {
                if (model.getUserId() > 0L) {
                    if (!DisplayUtils.isNetworkConnected(getContext())) {
                        ToastUtils.show(getContext(), R.string.bx5);
                        return;
                    }
                    if (!EnvManager.isOnline()) {
                        DisplayUtils.showOfflineDialog(getContext());
                        return;
                    }
                    Bundle args = new Bundle();
                    args.putLong("guest_user_id", model.getUserId());
                    args.putInt("source", 0);
                    args.putInt("extra_ucenter_jump_tab", 2);
                    args.putString("user_info_source_page", getSourcePath());
                    args.putBoolean("flag_new_instance", true);
                    startFragment(NewestUserCenterMainFragment.class, args);
                }
            } else  {
                if (model.getSingers() != null && model.getSingers().size() > 1) {
                    new MvListDialog(this, model.getSingers()).show();
                }
                else if (model.getSingers() != null && model.getSingers().size() == 1) {
                    SingerEntry singer = model.getSingers().get(0);
                    Bundle args = new Bundle();
                    args.putString("title_key", singer.getName());
                    args.putInt("title_type_key", 2);
                    SingerInfo info = new SingerInfo();
                    info.singerName = singer.getName();
                    info.singerId = singer.getId();
                    args.putParcelable("singer_info", info);
                    args.putLong("singer_id", singer.getId());
                    args.putBoolean("singer_show_mv_tab",true);
                    startFragment(SingerDetailFragment.class, args);
                }
            }
        }
    }

    /**
     * Does nothing until initMomentsView has created the player, so early visibility or click
     * calls are harmless.
     */
    private void setMomentsPlaying(boolean play) {
        if (momentsView == null) {
            return;
        }
        if (play) {
            momentsView.resumePlayback();
        } else {
            momentsView.pausePlayback();
        }
    }

    /**
     * Lets an already-created player take its playback state back when the tab returns.
     */
    @Override
    public void onTabResume() {
        super.onTabResume();
        if (momentsView != null) {
            momentsView.onHostResume();
        }
    }

    @Override
    public void onTabPause() {
        super.onTabPause();
        if (momentsView != null) {
            momentsView.pausePlayback();
        }
    }

    /**
     * The header is wrapped in a container so that the whole block can be hidden. It starts GONE
     * and appears only during refreshes that show the header, in loadIfNeeded and
     * onExternalRefresh.
     */
    private void initHeaderView() {
        headerContainer = new LinearLayout(getContext());
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.ad3, null);
        headerLoadingLayout = (XCommonLoadingLayout) headerView.findViewById(R.id.fc4);
        headerContainer.addView(headerView);
        recyclerView.addHeaderView(headerContainer);

        // Hide by default.
        setHeaderVisibility(View.GONE);
    }

    /**
     * The footer container holds the loading view and a fixed-height Space. setFooterVisibility
     * toggles only the loading view, so the spacing below the list always stays.
     */
    private void initFooterView() {
        footerContainer = new LinearLayout(getContext());
        footerContainer.setOrientation(LinearLayout.VERTICAL);
        footerContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.ad2, null);
        footerLoadingLayout = (XCommonLoadingLayout) footerView.findViewById(R.id.fc4);
        footerSpace = new Space(getContext());
        int spaceHeight = getResources().getDimensionPixelSize(R.dimen.c9);
        footerSpace.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                spaceHeight
        ));
        footerContainer.addView(footerView);
        footerContainer.addView(footerSpace);
        recyclerView.addFooterView(footerContainer);

        setFooterVisibility(View.GONE);
    }

    /**
     * Visibility is set only when it changes. The loading animation is stopped for any value other
     * than VISIBLE, even when the footer is already hidden. footerLoadingLayout must already
     * exist.
     */
    private void setFooterVisibility(int visibility) {
        if (footerView != null && footerView.getVisibility() != visibility) {
            footerView.setVisibility(visibility);
        }
        if (visibility != View.VISIBLE) {
            footerLoadingLayout.stopLoading();
        }
    }

    /**
     * Acts only on an actual change, so the header's animation starts once when it appears and
     * stops once when it hides.
     */
    private void setHeaderVisibility(int visibility) {
        if (headerContainer != null && headerContainer.getVisibility() != visibility) {
            headerContainer.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                headerLoadingLayout.playLoading();
            } else {
                headerLoadingLayout.stopLoading();
            }
        }
    }

    /**
     * Nothing happens when orientation change is unsupported. Landscape tells an existing player.
     * Portrait rebinds every row and gives the player the card's video size again, then relays it
     * out.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!DisplayUtils.isOrientationSupported()) {
            return;
        }
        if (momentsController != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            momentsController.onLandscape();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            adapter.notifyDataSetChanged();
            if (momentsController != null) {
                int sizes = CardViewHolder.getVideoSize()[0];
                int height = CardViewHolder.getVideoSize()[1];
                momentsController.resize(sizes, height);
                momentsController.relayout();
            }
        }
    }

    /**
     * Skips while the DataLoader is loading or has finished, and creates it on first use. A
     * non-empty result goes into onDataLoaded as action 2 with pageCount -1: pageIndex goes up by
     * one, and since -1 is not 2, both noMoreNewData and loadedFirstPage are set. An empty result
     * only hides the footer.
     */
    private void loadCachedSongs() {
        if (dataLoader != null && (dataLoader.isLoading() || dataLoader.isFinished())) {
            return;
        }
        if (dataLoader == null) {
            dataLoader = new DataLoader(this);
        }
        setFooterVisibility(View.VISIBLE);
        dataLoader.load(new TabViewTypes.LoadCallback() {
            @Override
            public void onLoaded(BaseTab... result) {
                setFooterVisibility(View.GONE);
                if (result == null || result.length <= 0) {
                    return;
                }
                List<BaseTab> resultList = Arrays.asList(result);
                onDataLoaded(resultList, 2, -1);
            }

            @Override
            public void onFailed(Object result) {
                setFooterVisibility(View.GONE);
                setLoading(false);
            }
        }, true);
    }

    /**
     * An automatic reload that needs all of these: the module manager is ready, nothing is
     * loading, pageState is 0, both resume flags are set, the network is up, and at least one row
     * exists. It then scrolls to the top, shows the header and requests action 7, which clears and
     * replaces the rows when they arrive.
     */
    public void loadIfNeeded() {
        if (!TabModuleManager.getInstance().isReady()) {
            return;
        }

        if (loading) {
            return;
        }

        // 下拉刷新
        if (pageState == 0 && resumed && fragmentResumed) {
            if (!isNetworkAvailable(false)) {
                return;
            }

            // 是否有数据
            int songCount = adapter.getDataCount();
            if (songCount <= 0) {
                return;
            }

            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }

            setHeaderVisibility(View.VISIBLE);

            resetAdapterState();
            requestData(7);
        }
    }

    /**
     * Without network it only hides the footer. Under the page cap it marks loading and either
     * asks for page pageIndex + 1 with action 2 once new data is finished, or otherwise asks for
     * other modules. From pageIndex 3 that is page 4, and onDataLoaded then moves pageIndex to 4.
     * At the cap it switches to cached songs.
     */
    public void loadNextPage() {
        if (!hasNetwork()) {
            setFooterVisibility(View.GONE);
            return;
        }
        if (loading) {
            return;
        }
        if (pageIndex < MAX_PAGE_COUNT) {
            setFooterVisibility(View.VISIBLE);
            footerLoadingLayout.startLoading();
            setLoading(true);
            int index = pageIndex + 1;
            NewSongModule module = (NewSongModule) TabModuleManager.getInstance().getModule("newsong");
            if (loadedFirstPage && noMoreNewData) {
                presenter.requestPage(2, index, false, module.shouldUseCache());
            } else {
                presenter.requestOtherModules(5, 1);
            }
        } else {
            loadCachedSongs();
        }
    }

    /**
     * With isFirstSong false it runs only when the last row is at least 95 percent visible. With
     * true it is skipped once new data is finished. When the fragment is not alive or is
     * refreshing, it marks new data as finished and stops. Without network it shows the failure
     * view only for an empty list. Otherwise it requests other modules and records song exposure.
     */
    public void loadNewSong(boolean isFirstSong,boolean isShowLoading) {
        if (!isFirstSong && !isRowVisibleEnough(95))
            return;

        if (isFirstSong && noMoreNewData)
            return;

        loadedFirstPage = true;

        if (!isAlive() || refreshing) {
            noMoreNewData = true;
            return;
        }

        if (!hasNetwork()) {
            if (adapter != null && adapter.getDataCount() <= 0) {
                onLoadFailed();
            }
            return;
        }

        if (loading) {
            return;
        }
        if(isShowLoading) {
            setFooterVisibility(View.VISIBLE);
            footerLoadingLayout.startLoading();
        }
        setLoading(true);
        presenter.requestOtherModules(5, 1);
        exposeVisibleSongs();
        if (isFirstSong && KGLog.DEBUG) {
            KGLog.i("RecAllTabFragment", "请求新歌失败，重新请求其他数据！");
        }
    }

    /**
     * Once the list is visible, the base implementation is skipped, so it runs only while the list
     * is still hidden.
     */
    @Override
    protected void hideLoadingView() {
        if (recyclerView.getVisibility() == View.VISIBLE) {
            return;
        }
        super.hideLoadingView();
    }

    @Override
    public void onSkinAllChanged() {
        super.onSkinAllChanged();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The list returns to the top only when the previous user id was 0. A non-negative new id
     * triggers loadNewSong, treating an unchanged user id as the first-song case.
     */
    @Override
    public void onUserChanged(int oldUserId, int newUserId, int newKGUserId) {
        super.onUserChanged(oldUserId, newUserId, newKGUserId);
        if (momentsView != null) {
            momentsView.onScrollChanged(0);
        }
        if (recyclerView != null && oldUserId == 0) {
            recyclerView.scrollToPosition(0);
        }
        if (newKGUserId >= 0) {
            loadNewSong(oldUserId == newUserId,true);
        }
    }
    /**
     * Retries the full first load only when the network check passes; the true argument differs
     * from the silent checks made elsewhere.
     */
    @Override
    protected void onRetry() {
        if (isNetworkAvailable(true)) {
            startInitialLoad();
        }
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * resumed follows onResume and onPause; fragmentResumed follows onFragmentResume and
     * onFragmentPause. loadIfNeeded needs both to be true.
     */
    private boolean resumed;
    private boolean fragmentResumed;

    /**
     * Releases the player and scrolls to the top before the network check, so that happens even
     * offline. A push refresh requests action 6 without the header. Any other refresh shows the
     * header and uses action 8, which requestData then sends through requestPage because the
     * header is visible.
     */
    @Override
    public void onExternalRefresh(boolean fromPush, boolean fromActivityResume, String ivarTo, String channel, boolean fromQuickEntry) {
        stopMomentsPlayback();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (!isNetworkAvailable(!fromPush)) {
            return;
        }
        if (fromPush) {
            resetAdapterState();
            requestData(6);
        } else {
            setHeaderVisibility(View.VISIBLE);
            resetAdapterState();
            requestData(8);
        }
    }

    /**
     * The player is released but the field keeps its reference, so a later cover click plays
     * through the same object rather than calling initMomentsView again.
     */
    private void stopMomentsPlayback() {
        if (momentsView != null) {
            momentsView.pausePlayback();
            momentsView.release();
        }
    }

    /**
     * Both the DataLoader flags and the adapter state are reset only when a DataLoader exists,
     * meaning cached songs were requested at least once. The loader can then read the cache again
     * after a refresh.
     */
    private void resetAdapterState() {
        if (dataLoader != null) {
            dataLoader.setLoading(false);
            dataLoader.setFinished(false);
            adapter.resetState();
        }
    }

    /**
     * Also sent as svar1 in the refresh-result reports in onDataLoaded.
     */
    @Override
    protected String getTabName() {
        return "全部";
    }

    /**
     * A smooth scroll is used only when the Wi-Fi state changed. refreshList only rebinds existing
     * rows and does not request new data.
     */
    @Override
    public void scrollToTopAndRefresh(boolean wifiChanged) {
        if (momentsView != null) {
            momentsView.onScrollChanged(0);
        }

        if (wifiChanged)
            recyclerView.smoothScrollToPosition(0);
        else
            recyclerView.scrollToPosition(0);

        refreshList();
    }

    @Override
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The player is paused for every tab change. For this tab, the first selection scrolls to the
     * top. loadNewSong then runs only if the last row is visible enough, and loadIfNeeded is tried
     * whatever tab was chosen.
     */
    @Override
    public void onTabSelected(int mainTab, boolean firstTime) {
        super.onTabSelected(mainTab, firstTime);
        if (momentsView != null) {
            momentsView.pausePlayback();
        }
        if (tabIndex == mainTab) {
            if (firstTime) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }

        if (tabIndex == mainTab) {
            loadNewSong(false,true);
        }

        loadIfNeeded();
    }

    @Override
    public int getThisPage() {
        return 119;
    }

    @Override
    public int getTabType() {
        return 0;
    }

    /**
     * Both are reported as unsupported; paging here comes from the scroll listener's onLoadMore
     * and from onDataLoaded calling loadNextPage.
     */
    @Override
    public boolean supportsPullRefresh() {
        return false;
    }

    @Override
    public boolean supportsLoadMore() {
        return false;
    }

    /**
     * Leaving this tab clears what ExposureTracker has reported, so rows are reported again when
     * the user comes back.
     */
    @Override
    public void onMainTabChanged(int mainTabId, boolean beyondWorld) {
        super.onMainTabChanged(mainTabId, beyondWorld);
        if (mainTabId != tabIndex && exposureTracker != null) {
            exposureTracker.clearReported();
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Besides the flag, it resumes the player's host state, notifies the presenter only when the
     * network is up, and tries the automatic reload.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        fragmentResumed = true;
        if (momentsView != null) {
            momentsView.onHostResume();
        }
        fragmentShown = true;
        if (isNetworkAvailable(false)) {
            presenter.onPageResume();
        }
        loadIfNeeded();
    }

    /**
     * Pauses video and clears reported exposures, so the next resume reports visible rows again.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        fragmentResumed = false;
        if (momentsView != null) {
            momentsView.pausePlayback();
        }
        if (exposureTracker != null) {
            exposureTracker.clearReported();
        }
    }

    /**
     * Undoes the setup steps: the EventBus registration from onActivityCreated and the receiver
     * from initRecyclerView. momentsPresenter is null when no video was ever played.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (momentsPresenter != null) {
            momentsPresenter.release();
        }
        if (likeHelper != null) {
            likeHelper.release();
        }
        if (listExposure != null) {
            listExposure.release();
        }
        if (presenter != null) {
            presenter.release();
        }
        BroadcastHelper.unregisterReceiver(actionReceiver);
    }

    /**
     * The video presenter gets the key first; only keys it does not use go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (momentsPresenter != null && momentsPresenter.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only when the network is up, nothing is loading, the presenter and adapter
     * exist, there is data, and new data is finished. The presenter then decides, using the module
     * count and the page index clamped to 20; a pageIndex of 25 is passed as 20. A module count of
     * zero returns false.
     */
    public boolean canLoadMore() {
        if (!isNetworkAvailable(false) || loading || presenter == null || adapter == null || adapter.getDataCount() <= 0 || !noMoreNewData) {
            return false;
        }
        int cachePageIndex;
        int allSongCount = adapter.getModuleCount();
        if (allSongCount > 0) {
            cachePageIndex = Math.min(pageIndex, MAX_PAGE_COUNT);
            return presenter.hasMorePages(allSongCount, cachePageIndex);
        }
        return false;
    }

    /**
     * The target page is worked out before the loading guard. Action 2 targets pageIndex + 1,
     * actions 5 to 8 target page 1, and any other action keeps pageIndex: from page 3, action 2
     * asks for 4 and action 7 for 1. Action 8 with the header visible, or finished new data, goes
     * through requestPage; everything else goes through the new-song request.
     */
    public void requestData(final int action) {
        int destPageIndex = pageIndex;
        if (action == 2) {
            destPageIndex++;
        } else if (action == 8 ||
                action == 7 ||
                action == 5 || action == 6) {
            destPageIndex = 1;
        }
        if (loading) {
            return;
        }
        setLoading(true);
        setFooterVisibility(View.VISIBLE);
        boolean viaLocalPage = false;
        if (action == 8 && headerContainer.getVisibility() == View.VISIBLE) {
            viaLocalPage = true;
        }
        boolean shouldRequestOtherModuleData = loadedFirstPage && noMoreNewData;

        if (shouldRequestOtherModuleData || viaLocalPage) {
            presenter.requestPage(action, destPageIndex, true, false);
        } else {
            presenter.requestPageWithNewSong(action, destPageIndex, true, false, true);
        }
    }

    /**
     * Stops the loading state and hides the header. When the list is empty, both flags are set, so
     * later requests skip the new-song path. The empty view is posted to the RecyclerView's
     * message queue rather than shown at once.
     */
    @Override
    public void onLoadFailed() {
        // 刷新失败
        setLoading(false);
        setHeaderVisibility(View.GONE);

        if ((adapter != null && adapter.getDataCount() <= 0)) {
            noMoreNewData = true;

            loadedFirstPage = true;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    showEmptyView();
                }
            });
        }
    }

    /**
     * Inserts each bean by the adapter's sort order and rebinds everything. Page stamps and the
     * loading flag are left alone, unlike onDataLoaded.
     */
    @Override
    public void onAppendData(List<BaseTab> xRecAll) {
        if (xRecAll != null && xRecAll.size() > 0) {
            for (BaseTab bean : xRecAll) {
                adapter.insertSorted(bean);
            }
            hideLoadingView();
            // no animation
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes sure TabtingEvent is posted only once per fragment instance, on the first callback,
     * even if that result is empty.
     */
    private boolean firstDataShown;
    @Override
    public void onDataLoaded(List<BaseTab> xRecAll, int action, int pageCount) {
        if (!firstDataShown) {
            firstDataShown = true;
            EventBus.getDefault().post(new TabtingEvent());
        }
        // Has to be worked out before setHeaderVisibility(GONE) just below, because it depends on
        // the header still being visible during a refresh with action 7 or 8.
        boolean isFirstData = ((action == 8 || action == 7)
                && headerContainer.getVisibility() == View.VISIBLE);
        setHeaderVisibility(View.GONE);
        footerLoadingLayout.stopLoading();
        int originalLastPosition;
        // An empty result with pageCount 3 reopens the new-data path. With no rows at all,
        // pageCount 2 goes to onRequestEmpty and anything else to onLoadFailed. With existing
        // rows, a header refresh shows a tip, while action 2, or action 5 with pageCount 3, shows
        // a weak-network toast.
        if (xRecAll == null || xRecAll.size() <= 0) {
            if (pageCount == 3) {
                noMoreNewData = false;
            }

            setLoading(false);
            if (adapter.getDataCount() <= 0) {
                if (pageCount == 2) {
                    onRequestEmpty(action);
                } else {
                    onLoadFailed();
                }
            } else {
                if (isFirstData) {
                    tipPresenter.showTip("暂时没有新内容了");
                } else {
                    if (action == 2
                            || (action == 5 && pageCount == 3)) {
                        ToastUtils.showShort(getContext(), com.zaltatro.common.R.string.x_rec_weak_network);
                    }
                }
            }
            if (action == 8) {
                StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.REC_REFRESH_RESULT)
                        .setSvar1(getTabName())
                        .setIvarr2("0"));
            }
        } else {
            // Actions 6, 7 and 8 clear the old rows first; action 5 adds to what is there.
            // pageIndex goes up by one for action 2 and is set to 1 for actions 5 to 8; other
            // actions keep it. Example: pageIndex 3 with action 2 stamps each new bean with page
            // 4.
            refreshing = false;
            if (action == 8
                    || action == 7
                    || action == 6) {
                adapter.clearData();
            }
            if (action == 2) {
                pageIndex++;
            } else if (action == 8
                    || action == 7
                    || action == 5
                    || action == 6) {
                pageIndex = 0;
                pageIndex++;
            }
            // The count is read before inserting. For action 2 the range notice starts one below
            // it: 12 items before and 5 beans gives notifyItemRangeInserted(11, 5). Every other
            // action rebinds the whole list.
            originalLastPosition = adapter.getItemCount();
            for (BaseTab bean : xRecAll) {
                bean.setPage(pageIndex);
                adapter.insertSorted(bean);
            }
            hideLoadingView();

            if (action == 2) {
                adapter.notifyItemRangeInserted(originalLastPosition - 1, xRecAll.size());
            } else {
                adapter.notifyDataSetChanged();
            }
            if (isFirstData) {
                tipPresenter.showTip("为你推荐了新的个性化内容");
            }

            // Loading is cleared before the paging decision. loadNextPage returns early while
            // loading is set, so the chained call below would do nothing in the other order.
            setLoading(false);
            // pageCount 2 means more new data may follow. Once the first page is loaded and the
            // parent has not paused load-more, the next page is requested at once. Any other count
            // marks new data as finished.
            if (pageCount != 2) {
                noMoreNewData = true;
                loadedFirstPage = true;
            } else if (loadedFirstPage && (getParentFragment() instanceof TingMainFragment)
                    && !((TingMainFragment) getParentFragment()).isLoadMorePaused()) {
                loadNextPage();
            }
            if (action == 8) {
                StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.REC_REFRESH_RESULT)
                        .setSvar1(getTabName())
                        .setIvarr2("1"));
            }
        }
    }

    /**
     * Only action 5, the first load, goes on to loadNewSong. It passes isFirstSong true so that no
     * visibility check is made and no footer is shown; other actions are ignored.
     */
    @Override
    public void onRequestEmpty(int action) {
        if (action != 5) {
            return;
        }

        loadNewSong(true,false);
    }

    /**
     * Skipped while the list moves, for an inverted range, or when there is no data. When no
     * scroll has happened yet (both positions -1), only layout position 1, the first row under the
     * header, is rebound. Otherwise the visible range is scanned by source type.
     */
    @Override
    public void onModuleRefresh(String ivar1, Object svar2) {
        if (KGLog.DEBUG) {
            KGLog.i("RecAllTabFragment", "当前刷新类型：" + ivar1);
        }

        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            if (KGLog.DEBUG) {
                KGLog.i("RecAllTabFragment", "列表在滑动不刷新！");
            }
            return;
        }

        if (firstVisiblePos > lastVisiblePos || adapter.getDataCount() <= 0) {
            return;
        }

        // 没填充数据时
        if (firstVisiblePos == -1 && lastVisiblePos == -1) {
            adapter.notifyItemChanged(1);
            return;
        }

        notifyMomentsRefresh(ivar1, svar2);
    }

    /**
     * Loops over the data indices in the visible range and rebinds i + 1, the layout position
     * after the header offset, for each row whose type matches the source name. Video rows with a
     * payload are rebound only when one of their videos matches.
     */
    private void notifyMomentsRefresh(String source, Object svar2) {
        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            int viewType = adapter.getViewTypeAt(i);

            if (adapter.isNewSongType(viewType) && "newsong".equals(source)) {
                notifyItemChanged(i + 1);
            }

            if (adapter.isSpecialType(viewType) && "special".equals(source)) {
                notifyItemChanged(i + 1);
            }

            if (adapter.isFxShowType(viewType) && "fx_show".equals(source)) {
                notifyItemChanged(i + 1);
            }

            if (adapter.isVideoType(viewType) && "video".equals(source)) {
                if (svar2 == null) {
                    notifyItemChanged(i + 1);
                } else { // 如果数据发生变化，再进行通知刷新
                    refreshVideoItems(svar2, i);
                }
            }

            if (adapter.isCommentType(viewType) && "comment".equals(source)) {
                notifyItemChanged(i + 1);
            }
        }
    }

    /**
     * A List payload is cast unchecked to SpvVideoEntry. Only VideoListItem rows are compared. The
     * row is notified once for each matching id pair: entries 10 and 20 against a payload of 20
     * and 30 give one notify. A single SpvVideoEntry payload is matched the same way.
     */
    private void refreshVideoItems(Object object, int pos) {
        if (object instanceof List) {
            List<SpvVideoEntry> modelList = (List<SpvVideoEntry>) object;
            BaseTab baseTab = (BaseTab) adapter.getItemAt(pos);

            if (baseTab == null || !(baseTab instanceof VideoListItem)) {
                return;
            }

            VideoListItem videoListItem = (VideoListItem) baseTab;
            if (modelList.size() <= 0) {
                return;
            }

            List<SpvVideoEntry> videoEntries = videoListItem.videoEntries;
            if (videoEntries.size() <= 0) {
                return;
            }

            for (int i = 0; i < videoEntries.size(); i++) {
                SpvVideoEntry videoEntry1 = videoEntries.get(i);
                if (null == videoEntry1) {
                    continue;
                }

                for (int j = 0; j < modelList.size(); j++) {
                    SpvVideoEntry videoEntry2 = modelList.get(j);
                    if (null == videoEntry2) {
                        continue;
                    }

                    if (videoEntry1.getVideoId() == videoEntry2.getVideoId()) {
                        notifyItemChanged(pos + 1);
                    }
                }
            }
        } else if (object instanceof SpvVideoEntry) {
            SpvVideoEntry model = (SpvVideoEntry) object;
            BaseTab baseTab = (BaseTab) adapter.getItemAt(pos);

            if (baseTab == null || !(baseTab instanceof VideoListItem)) {
                return;
            }

            VideoListItem videoListItem = (VideoListItem) baseTab;

            List<SpvVideoEntry> videoEntries = videoListItem.videoEntries;
            for (int i = 0; i < videoEntries.size(); i++) {
                SpvVideoEntry videoEntry = videoEntries.get(i);
                if (null == videoEntry) {
                    continue;
                }

                if (model.getVideoId() == videoEntry.getVideoId()) {
                    notifyItemChanged(pos + 1);
                }
            }
        }
    }

    /**
     * The null check covers calls that come in before initRecyclerView has created the adapter.
     */
    private void notifyItemChanged(int position) {
        if (adapter != null)
            adapter.notifyItemChanged(position);
    }


    // 注册广播
    private void registerActionReceiver() {
        // The receiver is registered here during initRecyclerView and unregistered in
        // onDestroyView with the same helper.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.action.download_complete");
        intentFilter.addAction("com.zaltatro.android.action.cache_complete");
        intentFilter.addAction("com.zaltatro.android.clear_song_cache");
        intentFilter.addAction("com.zaltatro.android.music.playstatechanged");
        BroadcastHelper.registerReceiver(actionReceiver, intentFilter);
    }

    /**
     * Download, cache and cache-clear broadcasts re-scan the new songs' local status; a play-state
     * change rebinds visible comment rows through onModuleRefresh.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.action.download_complete".equals(action) ||
                    "com.zaltatro.android.action.cache_complete".equals(action) ||
                    "com.zaltatro.android.clear_song_cache".equals(action)) {
                refreshNewSongExpose();
            } else if ("com.zaltatro.android.music.playstatechanged".equals(action)) {
                onModuleRefresh("comment", null);
            }
        }
    };

    /**
     * Runs only when rows exist and the new-song module holds songs. A single-item Observable
     * moves the local scan onto Schedulers.io(). The scan is skipped if the fragment is no longer
     * alive. Every row is then rebound on the main thread. Errors from the scan are caught and
     * dropped, and no rebind happens.
     */
    private void refreshNewSongExpose() {
        if (adapter.getDataCount() <= 0) {
            return;
        }

        final NewSongModule module = (NewSongModule) TabModuleManager.getInstance().getModule("newsong");
        if (module.getSongs() != null && module.getSongs().size() > 0) {
            rx.Observable.just("").map(new rx.functions.Func1<String, Object>() {
                @Override
                public Object call(String s) {
                    if (isAlive()) {
                        ScanUtil.scanLocal(module.getSongs(), false);
                    }
                    return null;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            adapter.notifyDataSetChanged();
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    /**
     * Runs only when the list is idle and a visible range has been recorded. Each new-song row in
     * the range is measured and reported on its own. An exception from one row is caught so the
     * remaining rows are still processed.
     */
    private void exposeVisibleSongs() {
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            if (KGLog.DEBUG) {
                KGLog.i("RecAllTabFragment", "列表在滑动不刷新！");
            }
            return;
        }

        if (firstVisiblePos == -1 && lastVisiblePos == -1) {
            return;
        }

        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            int viewType = adapter.getViewTypeAt(i);

            if (!adapter.isNewSongType(viewType)) {
                continue;
            }
            // The adapter index is turned back into a layout position, because findViewByPosition
            // in pickExposedSongs works in layout positions.
            int position = i + 1;

            try {
                List<KGSong> exposedSongs = pickExposedSongs(position,(BaseTab) adapter.getItemAt(i));
                submitExposedSongs(exposedSongs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Works only on a NewSongItem that has songs. It returns null for layouts with two items or
     * fewer, a missing or zero-height view, or a visibility of zero or less, and an empty list
     * when there is no RecyclerView. The visible percentage picks how many songs count as exposed.
     */
    private List<KGSong> pickExposedSongs(int position,BaseTab model) {
        if (model instanceof NewSongItem) {
            NewSongItem newSongItem = (NewSongItem) model;
            if (newSongItem.songs == null || newSongItem.songs.size() <= 0) {
                return null;
            }

            List<KGSong> kgSongList = new ArrayList<>();
            kgSongList.addAll(newSongItem.songs);

            List<KGSong> correctSongList = new ArrayList<>();

            if (recyclerView != null) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = linearLayoutManager.getItemCount();
                if (itemCount <= 2) {
                    return null;
                }
                View targetView = linearLayoutManager.findViewByPosition(position);
                if (targetView == null) {
                    return null;
                }

                Rect rvRect = new Rect();
                recyclerView.getGlobalVisibleRect(rvRect);

                Rect rowRect = new Rect();
                targetView.getGlobalVisibleRect(rowRect);

                int visibleHeightFirst, percentFirst;
                boolean positiveOrder = false;
                if (KGLog.DEBUG) {
                    KGLog.d("RecAllTabFragment", "rowRect.bottom: " + rowRect.bottom + " rowRect.top: " + rowRect.top);
                    KGLog.d("RecAllTabFragment", "rvRect.bottom: " + rvRect.bottom + " rvRect.top: " + rvRect.top);
                    KGLog.d("RecAllTabFragment", "targetView.getHeight(): " + targetView.getHeight());
                }
                if(targetView.getHeight() == 0)
                    return null;
                // When the row's bottom is cut off by the list's bottom edge, its top part shows,
                // so songs are taken from the front; otherwise they are taken from the back.
                if (rowRect.bottom >= rvRect.bottom) {
                    visibleHeightFirst = rvRect.bottom - rowRect.top;
                    percentFirst = visibleHeightFirst * 100 / targetView.getHeight();
                    positiveOrder = true;
                    if (KGLog.DEBUG) {
                        KGLog.d("RecAllTabFragment", "visibleHeightFirst1: " + visibleHeightFirst + " percentFirst1: " + percentFirst);
                    }
                } else {
                    visibleHeightFirst = rowRect.bottom - rvRect.top;
                    percentFirst = visibleHeightFirst * 100 / targetView.getHeight();

                    if (KGLog.DEBUG) {
                        KGLog.d("RecAllTabFragment", "visibleHeightFirst2: " + visibleHeightFirst + " percentFirst2: " + percentFirst);
                    }
                }

                if (percentFirst > 100) percentFirst = 100;
                if (percentFirst <= 0) return null;
                // One song per 20 percent, plus one: 45 percent gives 3 and 100 percent gives 6.
                // The subList bounds are clamped, so a 5-song row at 100 percent taken from the
                // back starts at max(0, 5 - 6) = 0 and returns all five.
                int exposeCount = percentFirst / 20 + 1; // 正序取前N个元素，表现为从上曝光到下; 反序取后N个
                if (positiveOrder) {
                    correctSongList.addAll(kgSongList.subList(0, Math.min(kgSongList.size(), exposeCount)));
                } else {
                    correctSongList.addAll(kgSongList.subList(Math.max(0, kgSongList.size() - exposeCount), kgSongList.size()));
                }

                if (KGLog.DEBUG) {
                    StringBuilder songInfo = new StringBuilder();
                    for (int i = 0; i < correctSongList.size(); i++) {
                        if (correctSongList.get(i) != null) {
                            songInfo.append("歌曲").append(i).append(":").append(correctSongList.get(i).getDisplayName()).append(" ; ");
                        }
                    }

                    KGLog.i("RecAllTabFragment", "新歌曝光：" + (positiveOrder ? "上部分" : "下部分") + " ; 歌曲：" + songInfo.toString());
                }
            }

            return correctSongList;
        }

        return null;
    }

    /**
     * Passes the list straight on; a null list from pickExposedSongs is handled by the early
     * return in expose.
     */
    private void submitExposedSongs(List<KGSong> exposedSongs) {
        exposeHelper.expose(exposedSongs);
    }

    /**
     * Sends the new-song exposures queued by NewSongExposeHelper whenever the tab becomes
     * invisible.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (KGLog.DEBUG) {
            KGLog.i("lzm-rec-all", "onInvisible");
        }
        NewSongPublishReporter.getInstance().flush();
    }
    /**
     * Click collection errors are caught and dropped, so onItemViewClick always runs.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable e) {
        }
        onItemViewClick(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bem;
    }
}
