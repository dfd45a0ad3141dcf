/*
 * Shows a tag's content in up to three swipeable tabs (special entries, albums and songs), each a
 * paged list fed by DiscoveryClient. Which tabs exist comes from three tag IDs in the arguments,
 * or from a DiscoveryRequest when all three are zero. initTabs then builds the pager and a
 * horizontal title strip. Loads run on a work looper through LoadHandler, which posts each page to
 * ResultHandler. ResultHandler appends the data, advances the page counters and picks between the
 * initial, loading, error, empty and list views. Playback starts from list clicks, row menus, the
 * play-all bar and random play, while broadcasts and NetChangeEvent keep song rows in step with
 * playback and cache state.
 */
package com.zaltatro.android.netmusic.bills;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.util.CommentHost;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.delegate.ListDelegate;
import com.zaltatro.android.common.delegate.LocationViewDelegate;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.AbsScrollListener;
import com.zaltatro.android.common.utils.JsonUtils;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.SongInfoHelper;
import com.zaltatro.android.common.utils.ViewAnimUtils;
import com.zaltatro.android.common.utils.VolumeUtils;
import com.zaltatro.android.common.widget.KGGridListView;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mv.BaseViewPagerAdapter;
import com.zaltatro.android.mymusic.playlist.HistoryMainFragment;
import com.zaltatro.android.netmusic.bills.adapter.SongAdapter;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.android.netmusic.discovery.DiscoveryPage;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel.DiscoveryEntry;
import com.zaltatro.android.netmusic.discovery.adapter.SingerAlbumAdapter;
import com.zaltatro.android.netmusic.discovery.adapter.SongListAdapter;
import com.zaltatro.android.netmusic.discovery.request.DiscoveryClient;
import com.zaltatro.android.netmusic.discovery.request.DiscoveryRequest;
import com.zaltatro.android.netmusic.discovery.special.SpecialPlaylistLoader;
import com.zaltatro.android.netmusic.discovery.stat.ScrollReporter;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.network.state.NetworkChecker;
import com.zaltatro.android.app.event.NetChangeEvent;
import com.zaltatro.common.player.data.model.PlayParams;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinColorManager;
import com.zaltatro.common.statistics.upload.StatisticsReporter;
import com.zaltatro.common.swipeTab.SwipeViewPage;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.stacktrace.StackTraceHandler;
import com.zaltatro.framework.database.KGSongDao;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;
import com.zaltatro.framework.netmusic.helper.NetSongHelper;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.ServiceSongHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.easytrace.TraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.PlaybackTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.TraceSource;
import com.zaltatro.framework.statistics.source.StatisticsBuilder;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as its own pager listener and location-view tab callback. The NetSongHelper callback
 * methods implemented here are empty, because the helper is built with a separate anonymous
 * callback in onActivityCreated.
 */
@com.zaltatro.common.base.annotation.PageId(id = 751314543)
public class TagDetailContentFragment extends DelegateFragment
        implements AdapterView.OnItemClickListener,
        LocationViewDelegate.TabCallback, ViewPager.OnPageChangeListener, NetSongHelper.Callback {
    /**
     * songTag, specialTag and albumTag decide which tabs exist (non-zero means present) and are
     * sent with each tab's load; tagId is the tag itself and is used by loadTagInfo and the song
     * and special requests.
     */
    private int tagId;
    private int songTag;
    private int specialTag;

    /**
     * Created in onActivityCreated and released in onDestroyView. It plays whole specials or
     * albums, and the loaded songs reach its own anonymous callback rather than this fragment's
     * empty callback methods.
     */
    private NetSongHelper netSongHelper;
    protected SwipeViewPage viewPager;
    private View songContainer, specialContainer, albumContainer;
    private TagAdapter tagAdapter;
    private RecyclerView recyclerView;
    private View dividerContainer;
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Position and top offset of the first visible row of the current list, saved in onDestroyView
     * and reapplied by initTabs when the view is rebuilt with the same currentTab.
     */
    private int savedScrollPos;
    private int savedScrollTop;

    /**
     * Fixed slot numbers for song, special and album used by getSubPage and initTabs; they are not
     * pager positions, which live in tabSong, tabSpecial and tabAlbum.
     */
    private final int tabMainIndex = 0, tabSpecialIndex = 1, tabAlbumIndex = 2;

    /**
     * Cached loading footers and grid header spacers, indexed by slot: 2 for the song list, 1 for
     * the special grid and 0 for the album grid. Reusing the same instance lets removeFooter and
     * removeHeaderView find the view that was added.
     */
    private View[] footerViews = new View[3];
    private View[] headerSpaces = new View[3];
    /**
     * Shared listener for the c2l and c2p views of the play-mode bar; c2p only gets it when there
     * is no play-mode delegate.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                com.zaltatro.common.datacollect.DataCollector.getInstance().onViewClick(v);
            } catch (Throwable eeeee) {
            }
            int res_id = v.getId();

            com.zaltatro.framework.statistics.easytrace.task.ClickTraceTask.traceClick(v.getId(), getContext(), getSourcePath());

            // c2l enters multi-select on the song list; c2p plays the adapter's songs through
            // message 5 on the work looper.
            if (res_id == R.id.c2l) {
                turnToEditMode();
            } else if (res_id == R.id.c2p) {
                // selectedSongs is replaced on each tap with the adapter's current array, and an
                // empty array stops with a toast.
                selectedSongs = songAdapter.getSongArray();
                if (selectedSongs != null && selectedSongs.length == 0) {
                    showToast(R.string.yj);
                    return;
                }

                // Removing a queued 5 first means several fast taps leave one play request in the
                // queue.
                loadHandler.removeMessages(5);
                loadHandler.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Height below the content, computed by updateBottomPadding; kept in a field so initTabViews
     * can apply it when the song tab is inflated later.
     */
    private int bottomPadding;
    private Paint dividerPaint;

    /**
     * 待播放的歌曲，稍后处理
     */
    private KGSong selectedSongs[];
    /**
     * Created without a looper argument; handles message 1, which is sent when the add-to-queue
     * animation ends.
     */
    private Handler playHandler = new StackTraceHandler() {
        @Override
        public void handleMessage(Message msg) {
            // Every index collected since the last drain is inserted, so after several quick menu
            // taps the first message inserts them all and later messages find an empty list.
            if (msg.what == 1) {
                Initiator initiator = Initiator.create(getPageKey());
                for (Integer i : pendingPlayIndexes) {
                    PlaybackServiceUtil.insertPlay(getApplicationContext(),
                            songAdapter.getSong(i), false, initiator, getContext().getMusicFeesDelegate());
                }

                pendingPlayIndexes.clear();
                if (!PlaybackServiceUtil.isPlayChannelMusic())
                    showToast(com.zaltatro.common.R.string.insert_play_tips);
            }
        }
    };
    /**
     * Keeps song rows in step with playback and storage events. Each branch checks songAdapter
     * because the receiver is registered before initTabs creates the adapters, and initTabs may
     * wait on loadTagInfo.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The stop broadcast carries the hash and extension of the stopped track; the adapter
            // is told only when both extras are present.
            if ("com.zaltatro.android.music.changeto_stopstate".equals(action)) {
                String hashvalue = intent.getStringExtra("currentplayhashvalue");
                String currentplayextname = intent.getStringExtra("currentplayextname");
                if (hashvalue != null && currentplayextname != null) {
                    if (songAdapter != null) {
                        songAdapter.onPlayStopped(hashvalue, currentplayextname);
                    }
                }
            } else if ("com.zaltatro.android.action.local_audio_change".equals(action) ||
                    "com.zaltatro.android.action.cache_complete".equals(action) ||
                    "com.zaltatro.android.clear_song_cache".equals(action)) {
                // Local file changes, cache completion and cache clearing all re-check every
                // loaded song against storage and redraw the list.
                if (songAdapter != null) {
                    List<KGSong> songsArrays = songAdapter.getDatas();
                    ScanUtil.checkSongs(songsArrays, false);
                    songAdapter.notifyDataSetChanged();
                }

            } else if ("com.zaltatro.android.music.metachanged".equals(action)) {
                // After a click in the list has set refreshOnResume, the next track change redraws
                // the whole list; otherwise only the location delegate hears about the new song.
                // The flag is cleared either way.
                if (songAdapter != null) {
                    if (refreshOnResume)
                        songAdapter.notifyDataSetChanged();
                    else if (getLocationViewDeleagate() != null) {
                        getLocationViewDeleagate().onPlayingChanged(songAdapter.getDatas());
                    }
                }

                refreshOnResume = false;
            }
        }
    };

    /**
     * View supplied by the parent through setParent; it is the animation origin for random play
     * and is passed to playSpecial and playAlbum there.
     */
    private View anchorView;

    private LayoutInflater inflater = null;
    private View bottomPaddingView = null;
    private View countHeader = null;
    private View bottomBar = null;

    /**
     * Set by initTabs so a rebuilt view keeps tag IDs already resolved, possibly by loadTagInfo,
     * instead of reading zeros back from the arguments.
     */
    private boolean argsLoaded = false;

    /**
     * 当前的tab索引
     */
    private int currentTab = -1;

    /**
     * 歌单tab索引
     */
    public int tabSpecial = -1;

    /**
     * 歌曲tab索引
     */
    public int tabSong = -1;

    /**
     * 专辑tab索引
     */
    public int tabAlbum = -1;

    /**
     * 标签歌曲数据请求锁
     */
    private boolean songLoading = false;

    /**
     * 歌单数据请求锁
     */
    private boolean specialLoading = false;

    /**
     * 专辑数据请求锁
     */
    private boolean albumLoading = false;

    /**
     * True once a loaded page reports a non-zero total for that tab. changeTab uses it to pick
     * between loading and showing held data, and showErrorView uses it to pick which retry views
     * to hide.
     */
    private boolean hasSongData = false;
    private boolean hasSpecialData = false;
    private boolean hasAlbumData = false;

    /**
     * 歌曲数据请求页码
     */
    private int songPage = 0;

    /**
     * 歌单数据请求页码
     */
    private int specialPage = 0;

    /**
     * 专辑请求页码
     */
    private int albumPage = 0;

    /**
     * 播放动画的歌曲索引
     */
    private int playingIndex = -1;

    /**
     * 上一次点击过的播放按钮的位置
     */
    private int lastClickIndex = 0;

    /**
     * 点击播放后，下一次歌曲切换时刷新整个列表
     */
    private boolean refreshOnResume;

    /**
     * 歌曲总数
     */
    private int songTotal = 0;

    /**
     * 专辑总数
     */
    private int albumTotal = 0;

    /**
     * 歌单总数
     */
    private int specialTotal = 0;

    /**
     * Guards reportSpecialRegion so its trace goes out at most once per fragment instance.
     */
    private boolean titleReported;

    /**
     * Pending tag-info request from loadTagInfo; unsubscribed in onDestroyView so its callback
     * cannot run initTabs after the view is gone.
     */
    Subscription loadSubscription;

    /**
     * resultHandler applies load results to the views; loadHandler runs on the work looper and
     * makes the network calls. Both are created in onActivityCreated.
     */
    private ResultHandler resultHandler = null;
    private LoadHandler loadHandler = null;
    private LocationViewDelegate.Helper locationHelper;

    ListDelegate listDelegate;
    EditModeDelegate editModeDelegate;

    private LinearLayout emptyContainer;
    private View emptyView;
    private View[] tabEmptyViews;

    private ListView songListView;
    private KGGridListView specialGrid;
    private KGGridListView albumGrid;
    private ScrollReporter scrollReporter;

    private TextView emptyText;

    // 下方功能区
    private View playModeBar;
    private View playModeButton;
    private View editButton;

    // 多选模式头部背景
    private View editHeader;
    private int albumTag;

    /**
     * hasMore starts true so reaching the end of a list requests more data; only an empty special
     * page sets it to false.
     */
    public TagDetailContentFragment() {
        hasMore = true;
    }

    /**
     * Adapter positions queued by the add-to-queue menu and drained by playHandler.
     */
    private List<Integer> pendingPlayIndexes = new ArrayList<Integer>();

    /**
     * Maps the current pager position to a fixed slot by counting present tabs in song, special,
     * album order. Example: songTag and albumTag set, specialTag zero, currentTab 1 gives flags
     * [true, false, true]; slot 0 is index 0, slot 1 is skipped, slot 2 matches index 1, so 2 is
     * returned. If nothing matches, the loop ends and 3 is returned.
     */
    @Override
    public int getSubPage() {
        boolean tabHas[] = new boolean[3];
        if (songTag > 0)
            tabHas[tabMainIndex] = true;
        if (specialTag > 0)
            tabHas[tabSpecialIndex] = true;
        if (albumTag > 0)
            tabHas[tabAlbumIndex] = true;

        int index = 0;
        int i = 0;
        for (; i < tabHas.length; i++) {
            if (tabHas[i]) {
                if (index == currentTab)
                    return i;
                else
                    index++;
            }
        }

        return i;
    }

    /**
     * Stores the difference as bottom padding and applies it to the song tab once that view
     * exists. Then, only while the song tab is current and its list is visible with an adapter, it
     * re-reports the visible range.
     */
    public void updateBottomPadding(int top, int bottom) {
        bottomPadding = bottom - top;

        if (isAlive() && bottomPaddingView != null)
            bottomPaddingView.setPadding(0, 0, 0, bottomPadding);

        boolean isVisible = scrollReporter != null && currentTab == tabSong
                && songListView != null
                && songListView.getVisibility() == View.VISIBLE &&
                songListView.getAdapter() != null;

        if (!isVisible)
            return;

        // The row count comes from getVisibleRowCount, which is 0 unless the list is scrolled to
        // its very top.
        int visibleNum = getVisibleRowCount(songListView);
        scrollReporter.onScroll(songListView,
                songListView.getFirstVisiblePosition(), visibleNum, songListView.getAdapter().getCount());
    }

    /**
     * Only the parent's anchor view is kept; no reference to the parent itself is stored.
     */
    public void setParent(TagDetailFragment parent) {
        anchorView = parent.getAnchorView();
    }

    /**
     * Jumps the current tab's list to its first item; nothing happens when currentTab matches none
     * of the tab positions.
     */
    public void scrollToTop() {
        ListView listView;

        if (currentTab == tabSong)
            listView = songListView;
        else if (currentTab == tabAlbum)
            listView = albumGrid;
        else if (currentTab == tabSpecial)
            listView = specialGrid;
        else
            listView = null;

        if (listView != null)
            listView.setSelection(0);
    }

    public void playRandom() {
        randomPlay();
    }

    /**
     * Absent tabs keep position -1, so while currentTab is also -1 the comparison with tabSong
     * matches first and the song list is returned, not null.
     */
    public ListView getCurrentListView() {
        if (currentTab == tabSong)
            return songListView;
        else if (currentTab == tabAlbum)
            return albumGrid;
        else if (currentTab == tabSpecial)
            return specialGrid;
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bx3, container, false);
    }

    /**
     * Leaving the user's view ends any multi-select session on the song list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && getEditModeDelegate() != null)
            getEditModeDelegate().exitEditMode();
    }

    /**
     * Each tab container has its own d4j empty and retry view; a position matching no tab gives
     * null.
     */
    private View getTabEmptyView(int tab) {
        if (tab == tabSong)
            return songContainer.findViewById(R.id.d4j);
        else if (tab == tabSpecial)
            return specialContainer.findViewById(R.id.d4j);
        else if (tab == tabAlbum)
            return albumContainer.findViewById(R.id.d4j);
        return null;
    }

    /**
     * Inflates three pages with no parent: slot 0 uses layout bx8 and holds the song list, while
     * slots 1 and 2 use bx6 and become the special and album grids. Must run before
     * initListDelegate, which uses songContainer and both grids.
     */
    private void initTabViews() {
        tabEmptyViews = new View[3];
        for (int tab = 0; tab < 3; tab++) {
            View tabView = inflater.inflate(
                    tab == 0 ? R.layout.bx8 : R.layout.bx6, null);
            ListView listView = (ListView) tabView.findViewById(android.R.id.list);
            listView.setDividerHeight(0);
            if (tab == 0) {
                songContainer = tabView;
                songListView = listView;
                // The song tab's padding view gets the stored padding at once, since
                // updateBottomPadding may already have run while this view was null.
                bottomPaddingView = tabView.findViewById(R.id.h04);
                bottomPaddingView.setPadding(0, 0, 0, bottomPadding);
            } else if (tab == 1) {
                specialContainer = tabView;
                specialGrid = (KGGridListView) listView;
                specialGrid.setItemVerticalSize(-1);
                // Both grids get 20dp side margins and 13dp between columns.
                specialGrid.setLeftSpacing(DisplayUtils.dipToPx(20));
                specialGrid.setRightSpacing(DisplayUtils.dipToPx(20));
                specialGrid.setHorizontalSpacing(DisplayUtils.dipToPx(13));
            } else {
                albumContainer = tabView;
                albumGrid = (KGGridListView) listView;
                albumGrid.setLeftSpacing(DisplayUtils.dipToPx(20));
                albumGrid.setRightSpacing(DisplayUtils.dipToPx(20));
                albumGrid.setItemVerticalSize(-1);
                albumGrid.setHorizontalSpacing(DisplayUtils.dipToPx(13));
            }

            tabEmptyViews[tab] = tabView.findViewById(R.id.d4j);
            // An empty listener makes the empty view take taps, so they do not reach the list
            // beneath it.
            tabEmptyViews[tab].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Retry button: it needs an available network and online mode. It then requeues the
            // current tab's load, dropping any identical queued message, and switches to the
            // loading view. With no matching tab it shows the error views instead.
            tabEmptyViews[tab].findViewById(R.id.m9).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        com.zaltatro.common.datacollect.DataCollector.getInstance().onViewClick(v);
                    } catch (Throwable eeeee) {
                    }

                    if (!DisplayUtils.isNetworkAvailable(getContext())){
                        showToast(R.string.bx5);
                        return;
                    }

                    if (!EnvManager.isOnline()) {
                        DisplayUtils.showOfflineDialog(getContext());
                        return;
                    }

                    if (currentTab == tabSong) {
                        loadHandler.removeMessages(1);
                        loadHandler.sendEmptyMessage(1);
                    } else if (currentTab == tabSpecial) {
                        loadHandler.removeMessages(2);
                        loadHandler.sendEmptyMessage(2);
                    } else if (currentTab == tabAlbum) {
                        loadHandler.removeMessages(3);
                        loadHandler.sendEmptyMessage(3);
                    } else {
                        showErrorView();
                        return;
                    }

                    showLoadingView();
                }
            });
        }
    }

    /**
     * Order matters here: the inflater must exist before initTabViews, and the tab views before
     * initListDelegate.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inflater = LayoutInflater.from(getContext());
        initTabViews();

        dividerContainer = findViewById(R.id.kep);
        TextView title = (TextView) findViewById(R.id.dru);
        title.getPaint().setFakeBoldText(true);
        dividerPaint = new Paint();
        dividerPaint.setColor(SkinColorManager.getInstance().getColor(SkinColorType.LINE));
        recyclerView = (RecyclerView) findViewById(R.id.keq);
        // Draws a divider 15dp tall and 0.5dp wide, vertically centred, 3dp right of each visible
        // child except the last. Example: a strip 45dp high gives a top margin of (45 - 15) / 2 =
        // 15dp.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                int dividerHeight = DisplayUtils.dipToPx(15);
                int dividerMarginV = (parent.getHeight() - dividerHeight) / 2;
                int count = parent.getChildCount() - 1;

                for (int i = 0; i < count; i++) {
                    int pos = parent.getChildAt(i).getRight() + DisplayUtils.dipToPx(3);
                    c.drawRect(pos, dividerMarginV, pos + DisplayUtils.dipToPx(0.5f),
                            dividerMarginV + dividerHeight, dividerPaint);
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each title gets 3dp on the left and 3dp on the right, or 5dp after the last
                // adapter item. Each divider drawn at right plus 3dp therefore lands in the 6dp
                // gap between two titles.
                outRect.left = DisplayUtils.dipToPx(3);
                outRect.right = DisplayUtils.dipToPx(parent.getChildAdapterPosition(view) ==
                        parent.getAdapter().getItemCount() - 1 ? 5 : 3);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        initListDelegate();

        // Arguments are read only until initTabs has run once; see argsLoaded.
        if (!argsLoaded) {
            tagId = getArguments().getInt("current_tag_id");
            songTag = getArguments().getInt("current_song_tag");
            specialTag = getArguments().getInt("current_special_tag");
            albumTag = getArguments().getInt("current_album_tag");
        }

        // Locks are reset because a load dropped with the old view never reached ResultHandler, so
        // its lock would otherwise block every new request.
        songLoading = false;
        specialLoading = false;
        albumLoading = false;
        // TagScrollListener and updateBottomPadding feed this reporter, and onDestroyView releases
        // it.
        scrollReporter = new ScrollReporter(3);
        scrollReporter.setEvent(TraceEvents.TAG_DETAIL_SCROLL);
        scrollReporter.setLooper(getWorkLooper());
        scrollReporter.setSourcePath(getSourcePath());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The result handler exists before any load can be queued; loadHandler does its work on
        // getWorkLooper().
        resultHandler = new ResultHandler(this);
        loadHandler = new LoadHandler(this, getWorkLooper());
        // Registers for NetChangeEvent, undone in onDestroyView. Everything after the null-view
        // check needs the view from onCreateView.
        EventBus.getDefault().register(this);
        if (getView() == null)
            return;

        emptyView = getView().findViewById(R.id.dd1);
        emptyContainer = (LinearLayout) getView().findViewById(R.id.c5t);
        emptyText = (TextView) getView().findViewById(R.id.qr);

        bottomBar = findViewById(R.id.bo4);

        // Once NetSongHelper has loaded a special's songs (with playlist id and start position) or
        // an album's songs, this callback plays them all; null or empty arrays are ignored.
        netSongHelper = new NetSongHelper(this, new NetSongHelper.Callback() {
            @Override
            public void onGetSongDataComplete(KGSong[] songs) {
                if (songs != null && songs.length > 0) {
                    Initiator initiator = Initiator.create(getPageKey());
                    PlaybackServiceUtil.playAll(getActivity(), songs, -1, -3, initiator, getContext().getMusicFeesDelegate());
                }
            }

            @Override
            public void onGetListSongDataComplete(KGSong[] songs, long playlistId, int startPosition) {
                if (songs != null && songs.length > 0) {
                    Initiator initiator = Initiator.create(getPageKey());
                    PlaybackServiceUtil.playAll(getActivity(), songs, -1,
                            -3, initiator, getContext().getMusicFeesDelegate(), playlistId, startPosition);
                }
            }

            @Override
            public void onGetRadioSongDataComplete(KGSong[] songs, int pos, int maxPage, Channel channel) {
            }
        }, getSourcePath());

        // Registered through BroadcastHelper here and unregistered in onDestroyView.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.music.listchanged");
        intentFilter.addAction("com.zaltatro.android.music.changeto_stopstate");
        intentFilter.addAction("com.zaltatro.android.action.local_audio_change");
        intentFilter.addAction("com.zaltatro.android.action.cache_complete");
        intentFilter.addAction("android.intent.action.cloudmusic.success");
        intentFilter.addAction("com.zaltatro.android.clear_song_cache");
        intentFilter.addAction("com.zaltatro.android.music.metachanged");
        BroadcastHelper.registerReceiver(actionReceiver, intentFilter);

        // initPlayModeBar has to come before showInitView, which changes playModeBar's visibility.
        initPlayModeBar();
        showInitView();

        // With no tab IDs in the arguments, the tag info is fetched first and initTabs runs from
        // its callback; otherwise the tabs are built at once.
        if (specialTag == 0 && songTag == 0 && albumTag == 0)
            loadTagInfo(tagId);
        else
            initTabs();
    }

    /**
     * Builds pager pages in the order special, album, song, only for non-zero IDs, and gives
     * tabSpecial, tabAlbum and tabSong their positions in that same order. Example: only albumTag
     * and songTag set gives tabAlbum 0, tabSong 1 and tabSpecial -1.
     */
    private void initTabs() {
        argsLoaded = true;
        List<View> contentViewList = new ArrayList<>();
        tabTitles.clear();
        if (specialTag != 0) {
            tabTitles.add(getString(com.zaltatro.common.R.string.bills_classfication_title));
            contentViewList.add(specialContainer);
        }

        if (albumTag != 0) {
            tabTitles.add(getString(com.zaltatro.common.R.string.singer_album));
            contentViewList.add(albumContainer);
        }

        if (songTag != 0) {
            tabTitles.add(getString(com.zaltatro.common.R.string.singer_song));
            contentViewList.add(songContainer);
        }

        // 1 when more than one tab exists; this decides below whether the title strip is shown.
        int tabs = tabTitles.size() > 1 ? 1 : 0;
        // initLists also looks up viewPager, so it must run before the pager is configured.
        initLists();
        BaseViewPagerAdapter pagerAdapter = new BaseViewPagerAdapter(contentViewList);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        if (tabTitles.size() > 0) { // 默认展示第一个
            int tag = 0;
            if (specialTag != 0)
                tabSpecial = tag++;
            if (albumTag != 0)
                tabAlbum = tag++;
            if (songTag != 0)
                tabSong = tag++;

            int tagTab = tabMainIndex;
            // A position saved before the view was destroyed is restored with its scroll offset;
            // otherwise position 0 opens. forceReload makes changeTab act even when currentTab
            // already equals the target.
            if (currentTab >= 0 && currentTab < tabTitles.size()) { // 如果有位置记录
                tagTab = currentTab;
                changeTab(currentTab, true);
                getCurrentListView().setSelectionFromTop(savedScrollPos, savedScrollTop);
            } else {
                changeTab(tagTab, true);
            }
        } else {
            showErrorView();
        }

        // With several tabs the title strip gets its adapter, and outside KGChild the divider
        // container shows and both grids lose their 30dp spacers. With one tab, spacers are
        // removed only from grids whose tag is absent.
        if (tabs != 0) {
            tagAdapter = new TagAdapter();
            if (!KGChildUtil.isKGChild()) {
                dividerContainer.setVisibility(View.VISIBLE);
                specialGrid.removeHeaderView(getHeaderSpace(1));
                albumGrid.removeHeaderView(getHeaderSpace(0));
            }
            recyclerView.setAdapter(tagAdapter);
            tagAdapter.notifyDataSetChanged();
        } else {
            if (specialTag == 0)
                specialGrid.removeHeaderView(getHeaderSpace(tabSpecialIndex));
            if (albumTag == 0)
                albumGrid.removeHeaderView(getHeaderSpace(tabMainIndex));
        }
    }

    /**
     * Loads tag info on the io scheduler and applies it on the main thread, parsing the three tag
     * IDs from strings before initTabs. Errors are only logged, which leaves the initial view on
     * screen.
     */
    private void loadTagInfo(int tagId) {
        loadSubscription = Observable.just(tagId).subscribeOn(Schedulers.io()).map(new Func1<Integer, DiscoveryRequest.Result>() {
            @Override
            public DiscoveryRequest.Result call(Integer in) {
                DiscoveryRequest request = new DiscoveryRequest(getContext(), in);
                return request.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DiscoveryRequest.Result>() {
            @Override
            public void call(DiscoveryRequest.Result result) {
                DiscoveryRequest.Result.Info info = result.info;
                specialTag = Integer.valueOf(info.getSpecialTag());
                albumTag = Integer.valueOf(info.getAlbumTag());
                songTag = Integer.valueOf(info.getSongTag());
                initTabs();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                KGLog.printException(throwable);
            }
        });
    }

    /**
     * Resumes image requests paused in onFragmentStop and redraws both grids.
     */
    @Override
    public void onFragmentRestart() {
        Glide.with(this).resumeRequests();
        if (specialAdapter != null)
            specialAdapter.notifyDataSetChanged();
        if (albumAdapter != null)
            albumAdapter.notifyDataSetChanged();

        super.onFragmentRestart();
    }

    @Override
    public void onFragmentStop() {
        Glide.with(this).pauseRequests();
        super.onFragmentStop();
    }

    /**
     * Delivered by EventBus on the main thread; redraws the song rows.
     */
    public void onEventMainThread(NetChangeEvent event) {
        if (songAdapter != null) {
            songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // The current list's scroll position is saved before the views go, for initTabs to
        // restore.
        if (getCurrentListView() != null) {
            savedScrollPos = getCurrentListView().getFirstVisiblePosition();
            View view = getCurrentListView().getChildAt(0);
            if (view != null) {
                savedScrollTop = view.getTop();
            }
        }

        BroadcastHelper.unregisterReceiver(actionReceiver);
        if (netSongHelper != null) {
            netSongHelper.release();
            netSongHelper = null;
        }
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }

        // Clearing resultHandler drops pending results so none reaches the destroyed views; the
        // load handler is cancelled as well.
        clearResultHandler();
        cancleHandler(loadHandler);
        EventBus.getDefault().unregister(this);
        if (getListDelegate() != null)
            getListDelegate().release();
        if (getEditModeDelegate() != null) {
            getEditModeDelegate().exitEditMode();
            getEditModeDelegate().release();
        }

        if (scrollReporter != null)
            scrollReporter.release();

        super.onDestroyView();
    }

    private void clearResultHandler() {
        // 清除消息队列
        if (resultHandler != null) {
            resultHandler.removeCallbacksAndMessages(null);
        }
    }

    private SongAdapter songAdapter;
    private SongListAdapter specialAdapter;
    private SingerAlbumAdapter albumAdapter;
    private SpecialPlaylistLoader specialDataHelper;

    @Override
    public ListDelegate getListDelegate() {
        return listDelegate;
    }

    @Override
    public EditModeDelegate getEditModeDelegate() {
        return editModeDelegate;
    }

    /**
     * Sets up the song-list delegate, its edit-mode delegate and the play-mode, song-source and
     * listen-part delegates; the last one is set up for both grids.
     */
    private void initListDelegate() {
        enablePlayModeDelegate();
        listDelegate = new ListDelegate(this, new ListDelegate.Callback() {
            @Override
            public void onItemClick(ListView mainlv, View v, int position, long id) {
                // With no network or in offline mode, tapping the playing song pauses it. A song
                // with no downloaded or cached file (cache type -1) that is not offline-playable
                // only gets a toast or the offline dialog. Other songs fall through to normal
                // playback.
                boolean isnetOk = DisplayUtils.isNetworkAvailable(getApplicationContext());
                boolean isOnline = EnvManager.isOnline();
                if (!isnetOk || !isOnline) {
                    int realPos = position - mainlv.getHeaderViewsCount();
                    if (realPos < songAdapter.getCount()) {
                        KGSong song = songAdapter.getSong(realPos);
                        // 如果播放的是这首歌曲
                        if (PlaybackServiceUtil.comparePlaySongAndInputSong(song) && PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(7);
                            return;
                        }

                        boolean playableOffline = song != null && song.isPlayableOffline();
                        if (KGSongDao.getDownloadFileCacheType(song, VolumeUtils.getDownloadVolumes(getApplicationContext())) == -1 && !playableOffline) {
                            if (!isnetOk) {
                                showToast(R.string.bx5);
                            } else {
                                DisplayUtils.showOfflineDialog(getContext());
                            }
                            return;
                        }
                    }
                }

                // The adapter index is the list position minus header views; footer positions fail
                // the bound check and only set refreshOnResume.
                int realPos = position - mainlv.getHeaderViewsCount();
                if (realPos < songAdapter.getCount()) {
                    KGSong song = songAdapter.getSong(realPos);
                    notifyDataSetChanged(songAdapter);
                    if (PlaybackServiceUtil.comparePlaySongAndInputSong(song)) { // 直接播放
                        // Tapping the current song toggles pause and play instead of restarting
                        // it.
                        if (PlaybackServiceUtil.isPlaying()) {
                            PlaybackServiceUtil.pause(7);
                        } else {
                            PlaybackServiceUtil.play();
                        }

                        playingIndex = realPos;
                    } else if (playingIndex == realPos && PlaybackServiceUtil.comparePlaySongAndInputSong(song)) { // 给播放键加动画
                        View imageView = mainlv.getChildAt(realPos - mainlv
                                .getFirstVisiblePosition() + mainlv.getHeaderViewsCount());
                        if (imageView == null) {
                            imageView = v;
                        }
                        if (useAnchorView) {
                            imageView = anchorView;
                            useAnchorView = false;
                        }
                        ViewAnimUtils.startResumeAnimation(getApplicationContext(),
                                imageView, new ViewAnimUtils.Callback() {
                                    @Override
                                    public void onAnimationEnd() {
                                        PlaybackServiceUtil.play();
                                    }
                                });
                    } else { // 给播放键加动画

                        // Row views are found by turning the adapter index into a child index.
                        // Example: index 10 with first visible position 8 and one header gives
                        // child 10 - 8 + 1 = 3. The previously clicked row's progress view hides
                        // and this row's shows.
                        View oldView = getListDelegate().getListView().getChildAt(lastClickIndex - mainlv.getFirstVisiblePosition() + mainlv.getHeaderViewsCount());
                        if (oldView != null && oldView.findViewById(android.R.id.progress) != null) {
                            oldView.findViewById(android.R.id.progress).setVisibility(View.INVISIBLE);
                        }
                        if (v.findViewById(android.R.id.progress) != null) {
                            v.findViewById(android.R.id.progress).setVisibility(View.VISIBLE);
                        }

                        lastClickIndex = realPos;

                        if (song != null) {
                            // The play animation starts from the row view, from the tapped view
                            // when the row is off-screen, or from anchorView when randomPlay asked
                            // for it. useAnchorView is reset, so it covers one click only.
                            View imageView = mainlv.getChildAt(realPos - mainlv.getFirstVisiblePosition() + mainlv.getHeaderViewsCount());
                            if (imageView == null) {
                                imageView = v;
                            }
                            if (useAnchorView) {
                                imageView = anchorView;
                                useAnchorView = false;
                            }

                            ViewAnimUtils.startPlayAnimation(getApplicationContext(),
                                    imageView, new ViewAnimUtils.Callback() {
                                        @Override
                                        public void onAnimationEnd() {
                                            // Playback waits for the animation to end, then queues
                                            // the whole adapter array from realPos and marks that
                                            // song as played by the user.
                                            KGSong songs[] = songAdapter.getSongArray();
                                            if (songs != null && songs.length > 0) {
                                                KGSong[] allSongs = new KGSong[]{songs[realPos]};
                                                PlaybackTraceTask.markClickPlay(ServiceSongHelper.buildSongKey(allSongs[0].getHashValue(), "", allSongs[0].getMixId()));
                                                if (songs.length > realPos && songs[realPos] != null)
                                                    songs[realPos].setPlayByUser(true);
                                                Initiator initiator = Initiator.create(getPageKey());
                                                PlaybackServiceUtil.playAll(getContext(), songs, realPos, -3, initiator, getContext().getMusicFeesDelegate());
                                            }
                                        }
                                    });
                            playingIndex = realPos;
                        }
                    }
                }
                // Tells the metachanged receiver to redraw the full list on the next track change.
                refreshOnResume = true;
            }

            @Override
            public void onItemLongClick(int index) {
            }

            // Each menu id maps to one action on the song at position; share and sing first need
            // network and online mode.
            @Override
            public void onMenuItemClick(MenuItem item, final int position, View anchor) {
                com.zaltatro.framework.statistics.easytrace.task.ClickTraceTask.traceMenuClick(item.getItemId(), getApplicationContext(), getSourcePath());

                int menuId = item.getItemId();
                if (menuId == R.id.cxy) {
                    KGSong song = songAdapter.getSong(position);
                    FavoriteManager.getInstance().add(getPageKey(), song.toKGMusic(), "TagDetailFragment", getContext().getMusicFeesDelegate());
                } else if (menuId == R.id.cy0) { // 添加至播放列表
                    Initiator initiator = Initiator.create(getPageKey());
                    KGSong song = songAdapter.getSong(position);
                    KGSystemUtil.addToPlayList(getContext(), initiator, song, -1, "TagDetailFragment", getCloudIdentifySourceName());
                } else if (menuId == R.id.cyo) { // 分享
                    if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                        showToast(R.string.bx5);
                        return;
                    }

                    if (!EnvManager.isOnline()) {
                        DisplayUtils.showOfflineDialog(getContext());
                        return;
                    }

                    ShareSong song = ShareSong.fromSong(songAdapter.getSong(position));
                    song.shareSource = "14";
                    song.shareType = "1";
                    Initiator initiator = Initiator.create(getPageKey());
                    ShareUtils.shareSong(getContext(), initiator, song);
                } else if (menuId == R.id.cy4 || menuId == R.id.cys ||
                        menuId == R.id.cy5) {
                    // cy4, cys and cy5 all download, and only cys passes true for isSQ. The trace
                    // model records a single-song download with a fixed page id.
                    boolean isSQ = false;
                    KGSong song = songAdapter.getSong(position);
                    if (menuId == R.id.cys)
                        isSQ = true;
                    if (song != null) {
                        String savePath = IpcPathHelper.resolvePath("/kugou/down_c/default/");
                        DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
                        downloadTraceModel.setType(TraceSource.Type.Single);
                        downloadTraceModel.setSource("");
                        downloadTraceModel.setSubSource("");
                        downloadTraceModel.setCount(1);
                        downloadTraceModel.setFeeType(song.getFeeType());
                        downloadTraceModel.setPageId(200605);
                        downloadMusicWithSelector(song, savePath, isSQ, downloadTraceModel);
                    }
                } else if (menuId == R.id.cyh) {
                    // The position is stored first, and playHandler gets message 1 only when the
                    // add animation ends, so the insert follows the animation.
                    pendingPlayIndexes.add(position);
                    ViewAnimUtils.startAddAnimation(getApplicationContext(), anchor,
                            new ViewAnimUtils.Callback() {
                                @Override
                                public void onAnimationEnd() {
                                    playHandler.sendEmptyMessage(1);
                                }
                            });
                } else if (menuId == com.zaltatro.common.R.id.pop_rightmenu_play) {
                    // 播放
                    Initiator initiator = Initiator.create(getPageKey());
                    // This menu inserts with true, while the queued path in playHandler inserts
                    // with false.
                    PlaybackServiceUtil.insertPlay(getApplicationContext(),
                            songAdapter.getSong(position), true, initiator, getContext().getMusicFeesDelegate());
                } else if (menuId == R.id.cy_) {
                    KGSong song = songAdapter.getSong(position);
                    MusicUtils.startMusicEdit(song.toKGMusic(), TagDetailContentFragment.this);
                } else if (menuId == R.id.cy2) { // 评论
                    KGSong song = songAdapter.getSong(position);
                    CommentHost.openComment(TagDetailContentFragment.this,
                            song.getHashValue(), song.getDisplayName(), 3, null, "", song);
                } else if (menuId == R.id.cyc) {
                    MvLauncher.launch(songAdapter.getDatas(), getSourcePath(), position, 2);
                } else if (menuId == R.id.cxv) {
                    startSing(position);
                }
            }

            // Opens a recording for the song after the same network and online-mode checks used
            // for share; a null song does nothing.
            private void startSing(int position) {
                if (!DisplayUtils.isNetworkAvailable(getActivity())) {
                    showToast(R.string.bx5);
                    return;
                }

                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineDialog(getActivity());
                    return;
                }

                KGSong song = songAdapter.getSong(position);
                if (song != null)
                    FxRoomUtil.openRecord(song.getSongName(), song.getSingerName(), song.getHashValue(), getActivity(),
                            "ktv_ting_yueku_category_gorecord",
                            StatisticsBuilder.create().append(getSourcePath()).append("").toString(), song.getAudioId(), "");
            }

            /**
             * 本条数据是否可以拖动
             *
             * @param pos 列表中的位置
             */
            @Override
            public boolean canDrag(int pos) {
                // The pinned row can be dragged; otherwise offline-playable songs cannot, and any
                // other position, including a null song, can.
                int realPos = pos - getListDelegate().getListView().getHeaderViewsCount();
                if (realPos == songAdapter.getPinnedPosition()) {
                    return true;
                }

                KGSong song = songAdapter.getSong(realPos);
                if (song != null && song.isPlayableOffline())
                    return false;
                return true;
            }
        });
        // On leaving edit mode the edit header hides, the play-mode bar returns only on the song
        // tab, and a hidden location view is shown again.
        listDelegate.enableEditMode(this, new EditModeDelegate.Callback() {
            @Override
            public void onExitEditMode() {
                if (editHeader != null) {
                    editHeader.setVisibility(View.GONE);
                }
                if (playModeBar != null && currentTab == tabSong) {
                    playModeBar.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.GONE);
                }
                if (getLocationViewDeleagate() != null && getLocationViewDeleagate().isHidden())
                    getLocationViewDeleagate().show();
            }

            @Override
            public void onFooterChanged(boolean isAddFooter) {

            }

            @Override
            public void onEditCompleted() {

            }

            @Override
            public void onSourcePathChanged(String source) {
            }

        }, listDelegate, songContainer);

        // The edit-mode delegate is taken from listDelegate after its init and then initialised
        // itself.
        listDelegate.init();
        editModeDelegate = listDelegate.getEditModeDelegate();
        editModeDelegate.init();
        enableSongSourceDelegate();
        enablePlayListenPartBarDelegate(albumGrid);
        enablePlayListenPartBarDelegate(specialGrid);
        initDelegates();
    }

    /**
     * Hides the xe child, sets the mode label to the sequential-repeat string and wires c2l to
     * tabClickListener.
     */
    private void initPlayModeBar() {
        playModeBar = findViewById(R.id.vq);
        playModeBar.findViewById(R.id.xe).setVisibility(View.GONE);
        playModeButton = playModeBar.findViewById(R.id.c2p);
        TextView modeText = (TextView) playModeBar.findViewById(R.id.e06);
        modeText.setText(getContext().getString(com.zaltatro.common.R.string.playmode_repeat_sequence));

        editButton = playModeBar.findViewById(R.id.c2l);
        editButton.setOnClickListener(tabClickListener);

        editHeader = findViewById(com.zaltatro.common.R.id.common_bar_edit_mode_header_bg);
        editHeader.setVisibility(View.GONE);

        // With a play-mode delegate, c2p is bound to play all; otherwise it falls back to
        // tabClickListener and message 5.
        if (getPlayModeDelegate() != null) {
            getPlayModeDelegate().bindPlayAll(playModeButton, getSourcePath());
        } else {
            playModeButton.setOnClickListener(tabClickListener);
        }
    }

    private View getFooter(int index) {
        View footer = footerViews[index];
        if (footer == null) {
            footer = createFooter();
            footerViews[index] = footer;
        }
        return footer;
    }

    /**
     * Spacers fill the width, are 30dp high and are created once per slot.
     */
    private View getHeaderSpace(int index) {
        View header = headerSpaces[index];
        if (header == null) {
            header = new Space(getContext());
            header.setLayoutParams(new AbsListView.LayoutParams(-1, DisplayUtils.dipToPx(30)));
            headerSpaces[index] = header;
        }
        return header;
    }

    /**
     * Creates the special, album and song adapters unless all three already exist.
     */
    private void initAdapters() {
        if (songAdapter != null && specialAdapter != null && albumAdapter != null)
            return;

        specialAdapter = new SongListAdapter(this, new SongListAdapter.SongActionListener() {
            @Override
            public void onPlayClick(View view, DiscoveryEntry entry) {
                // Special play: it needs network and NetworkChecker permission. The entry then
                // plays through NetSongHelper, with its name appended to the source path, and is
                // saved to history.
                if (!DisplayUtils.checkNetwork(getActivity()))
                    return;

                if (!NetworkChecker.isAllowed()) {
                    NetworkChecker.showNotAllowedTip(1001);
                    return;
                }

                if (entry != null) {
                    netSongHelper.setSourcePath(getSourcePath() + "" + entry.name);
                    netSongHelper.playSpecial(view, entry.suid, entry.specialId, entry.name, entry.globalCollectionId);
                    HistoryMainFragment.saveSpecialHistory(entry.globalCollectionId, entry.specialId, entry.name, entry.imageUrl, entry.listId, entry.suid, 0);
                }
            }

            @Override
            public void onItemClick(DiscoveryEntry entry) {
                StatisticsReporter.report(new EasyTraceTask(getContext(), TraceEvents.TAG_DETAIL_SPECIAL_CLICK));
                if (!DisplayUtils.isNetworkAvailable(getContext())) {
                    showToast(R.string.bx5);
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("activity_index_key", 19);
                bundle.putString("title_key", entry.name);
                bundle.putInt("list_id", entry.listId);
                bundle.putString("playlist_name", entry.name);
                bundle.putInt("source_type", 3);
                bundle.putLong("list_user_id", entry.suid);
                bundle.putInt("specialid", entry.specialId);
                bundle.putInt("list_type", 2);
                bundle.putInt("play_count", (int) entry.playCount);
                bundle.putInt("collect_count", entry.collectCount);
                bundle.putBoolean("from_discovery", true);
                bundle.putString("extra_image_url", entry.imageUrl);
                bundle.putString("global_collection_id", entry.globalCollectionId);
                // Before opening SpecialDetailFragment, key_custom_identifier is reset in this
                // fragment's own arguments.
                getArguments().putString("key_custom_identifier", "");
                startFragment(SpecialDetailFragment.class, bundle);
            }
        });

        albumAdapter = new SingerAlbumAdapter(this, new SingerAlbumAdapter.AlbumActionListener() {
            @Override
            public void onPlayClick(View view, SingerAlbum album) {
                // Album play checks only checkNetwork, then plays through NetSongHelper and saves
                // the album to history.
                if (!DisplayUtils.checkNetwork(getActivity()))
                    return;

                if (album != null) {
                    netSongHelper.setSourcePath(getSourcePath() + "" + album.getAlbumName());
                    netSongHelper.playAlbum(view, album.getAlbumId(), album.getAlbumName());
                    HistoryMainFragment.saveAlbumHistory(album.getAlbumId(), album.getAlbumName(), album.getImageUrl(), album.getSingerName(), album.payType, album.getAlbumType());
                }
            }

            @Override
            public void onItemClick(SingerAlbum album) {
                // The click trace is sent even when the network check then stops the navigation.
                StatisticsReporter.report(new EasyTraceTask(getContext(), TraceEvents.TAG_DETAIL_ALBUM_CLICK));
                if (!DisplayUtils.isNetworkAvailable(getContext())) {
                    showToast(R.string.bx5);
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("albumid", album.getAlbumId());
                bundle.putString("time", album.getPublishTime());
                bundle.putString("singer", album.getSingerName());
                bundle.putString("description", album.getIntro());
                bundle.putString("imageurl", DisplayUtils.getSizedImageUrl(getContext(), album.getImageUrl(), 1, true));
                bundle.putString("mTitle", album.getAlbumName());
                bundle.putString("mTitleClass", album.getAlbumName());
                bundle.putInt("singerid", album.getSingerId());
                startFragment(AlbumDetailFragment.class, bundle);
            }
        });

        // The song adapter uses the list delegate's item controller, so initListDelegate in
        // onViewCreated must already have run.
        songAdapter = new SongAdapter(this,
                false, null, getListDelegate().getItemController(), null, ListSelectionUtils.createSelector(this), (short) 13);

        songAdapter.setupStyle();
        songAdapter.setupSelection();
    }

    private boolean hasMore;

    /**
     * Attaches adapters, headers, footers and scroll listeners to the three lists; runs from
     * initTabs once per view.
     */
    private void initLists() {
        initAdapters();
        // Location-view support covers only the song list and songAdapter.
        locationHelper = new LocationViewDelegate.Helper(getListDelegate().getListView(), songAdapter);
        enableLocationViewDeleagate(locationHelper, this, 3, true, songContainer);
        getLocationViewDeleagate().init();

        // countHeader is inflated now but is added as a footer only when showSongView reaches the
        // last page.
        countHeader = getContext().getLayoutInflater().inflate(R.layout.bnr, null);
        View topMargin = findViewById(R.id.dhs);
        topMargin.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The dhs view from the fragment layout becomes the song list's first header, and fbo,
        // fbp, fbs and the edit bar's skin line are hidden.
        songListView.addHeaderView(topMargin);
        View songRoot = findViewById(R.id.fbo);
        songRoot.setVisibility(View.GONE);
        View wrapper = findViewById(R.id.fbp);
        View btn = findViewById(R.id.fbs);

        // 这里需要去掉多余的
        wrapper.setVisibility(View.GONE);
        findViewById(com.zaltatro.common.R.id.editmode_bar_skin_line).setVisibility(View.GONE);
        btn.setVisibility(View.GONE);

        // Passing false keeps this listener from sending song-list scrolling to scrollReporter; of
        // the three lists only the special grid passes true.
        getListDelegate().setOnScrollListener(new TagScrollListener(false));
        songListView.addFooterView(getFooter(2));

        getListDelegate().setAdapter(songAdapter);
        // viewPager is looked up and initPager called here, before initTabs sets its adapter.
        viewPager = (SwipeViewPage) findViewById(R.id.dsv);
        viewPager.initPager();

        // Each grid gets its spacer as a non-selectable header and its footer before
        // setGridAdapter.
        specialGrid.addHeaderView(getHeaderSpace(tabSpecialIndex), null, false);
        getListDelegate().addFooter(specialGrid, getFooter(tabSpecialIndex));
        setOnScrollListener(new TagScrollListener(true), specialGrid);
        ensurePlayListenPartBarFooter(specialGrid);
        specialGrid.setGridAdapter(specialAdapter, "GRID");

        albumGrid.addHeaderView(getHeaderSpace(0), null, false);
        getListDelegate().addFooter(albumGrid, getFooter(0));
        setOnScrollListener(new TagScrollListener(false), albumGrid);
        ensurePlayListenPartBarFooter(albumGrid);
        albumGrid.setGridAdapter(albumAdapter, "GRID");

        showInitView();
    }

    private boolean useAnchorView;

    /**
     * 随便听听
     */
    private void randomPlay() {
        // songAdapter exists only after initTabs; before that random play shows a failure toast.
        if (songAdapter == null) {
            showFailToast("");
            return;
        }

        // Makes the next song-list click animate from anchorView.
        useAnchorView = true;

        // Categories with data: 0 for songs, 1 for specials, 2 for albums. Example: songs and
        // albums loaded gives [0, 2], and nextInt(2) picks each with equal chance.
        List<Integer> playIndexList = new ArrayList<>();
        List<KGSong> songs = songAdapter.getDatas();
        if (songs != null && songs.size() > 0)
            playIndexList.add(0);

        List<DiscoveryEntry> specials = specialAdapter.getDatas();
        if (specials != null && specials.size() > 0)
            playIndexList.add(1);

        List<SingerAlbum> albums = albumAdapter.getDatas();
        if (albums != null && albums.size() > 0)
            playIndexList.add(2);

        if (CollectionUtils.isEmpty(playIndexList)) {
            showFailToast("");
            return;
        }

        Random rand = new Random();
        int index = rand.nextInt(playIndexList.size());
        if (index < playIndexList.size()) {
            int musicType = playIndexList.get(index);
            String title = "";
            switch (musicType) {
                case 0: // 单曲
                    if (songs == null || songs.size() == 0) {
                        return;
                    }

                    // A random song index goes to performItemClick as the list position, with the
                    // first child as the view.
                    int songIndex = rand.nextInt(songs.size());
                    listDelegate.performItemClick(getListDelegate().getListView(), getListDelegate().getListView()
                            .getChildAt(0), songIndex, 0);
                    break;
                case 1: // 歌单
                    if (!DisplayUtils.checkNetwork(getActivity()))
                        return;

                    if (!NetworkChecker.isAllowed()) {
                        NetworkChecker.showNotAllowedTip(1001);
                        return;
                    }

                    if (specials == null || specials.size() == 0)
                        return;

                    // A shuffled copy leaves the adapter's list in order; the copy's first entry
                    // is played.
                    List<DiscoveryEntry> datas = new ArrayList<>(specials);
                    Collections.shuffle(datas);
                    DiscoveryEntry entry = datas.get(0);
                    if (entry != null) {
                        netSongHelper.setSourcePath(getSourcePath() + "" + entry.name);
                        netSongHelper.playSpecial(anchorView, entry.suid, entry.specialId, entry.name, entry.globalCollectionId);

                        HistoryMainFragment.saveSpecialHistory(entry.globalCollectionId, entry.specialId, entry.name, entry.imageUrl, entry.listId, entry.suid, 0);
                    }
                    break;
                case 2: // 专辑
                    if (!DisplayUtils.checkNetwork(getActivity()))
                        return;

                    if (albums == null || albums.size() == 0)
                        return;

                    List<SingerAlbum> albumList = new ArrayList<>(albums);
                    Collections.shuffle(albumList);

                    SingerAlbum album = albumList.get(0);
                    if (album == null)
                        break;

                    netSongHelper.setSourcePath(getSourcePath() + "" + album.getAlbumName());
                    netSongHelper.playAlbum(anchorView, album.getAlbumId(), album.getAlbumName());
                    HistoryMainFragment.saveAlbumHistory(album.getAlbumId(), album.getAlbumName(), album.getImageUrl(), album.getSingerName(), album.payType, album.getAlbumType());
                    break;
            }

            // The random-play trace goes out only when title_key is non-empty, whichever category
            // was chosen.
            String songTitle = getArguments().getString("title_key");
            if (!TextUtils.isEmpty(songTitle))
                StatisticsReporter.report(new EasyTraceTask(getContext(), TraceEvents.TAG_DETAIL_RANDOM_PLAY).setSvar1(songTitle)
                        .setAbsSvar3(title)
                        .setSource(getSourcePath()));
        }
    }

    /**
     * Shows the current tab's footer and queues its next page; without network it shows the error
     * views instead.
     */
    private void loadMore() {
        if (!DisplayUtils.checkNetwork(getActivity())) {
            showErrorView();
            return;
        }

        if (currentTab == tabSong) {
            getFooter(2).setVisibility(View.VISIBLE);
            loadHandler.removeMessages(1);
            loadHandler.sendEmptyMessage(1);
        } else if (currentTab == tabSpecial) {
            getFooter(1).setVisibility(View.VISIBLE);
            loadHandler.removeMessages(2);
            loadHandler.sendEmptyMessage(2);
        } else if (currentTab == tabAlbum) {
            getFooter(0).setVisibility(View.VISIBLE);
            loadHandler.removeMessages(3);
            loadHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Loading state: only the c5t container shows, every list becomes invisible rather than gone,
     * and both bars hide.
     */
    protected void showLoadingView() {
        emptyText.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        for (View tagView : tabEmptyViews)
            tagView.setVisibility(View.GONE);
        playModeBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        songListView.setVisibility(View.INVISIBLE);
        specialGrid.setVisibility(View.INVISIBLE);
        albumGrid.setVisibility(View.INVISIBLE);
    }

    /**
     * Initial state: only dd1 shows. changeTab shows the loading view only when dd1 is gone, so
     * the first load keeps this view up.
     */
    private void showInitView() {
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
        for (View tagView : tabEmptyViews)
            tagView.setVisibility(View.GONE);
        playModeBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        songListView.setVisibility(View.INVISIBLE);
        specialGrid.setVisibility(View.INVISIBLE);
        albumGrid.setVisibility(View.INVISIBLE);
    }

    /**
     * Error state: every tab's retry view shows, then hides again for tabs that already hold data.
     */
    private void showErrorView() {
        emptyText.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        for (View emptyView : tabEmptyViews)
            emptyView.setVisibility(View.VISIBLE);

        if (hasSongData) {
            View songEmptyView = getTabEmptyView(tabSong);
            if (songEmptyView != null)
                songEmptyView.setVisibility(View.GONE);
        }

        if (hasSpecialData) {
            View specialEmptyView = getTabEmptyView(tabSpecial);
            if (specialEmptyView != null)
                specialEmptyView.setVisibility(View.GONE);
        }

        if (hasAlbumData) {
            View albumEmptyView = getTabEmptyView(tabAlbum);
            if (albumEmptyView != null)
                albumEmptyView.setVisibility(View.GONE);
        }

        playModeBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        songListView.setVisibility(View.INVISIBLE);
        specialGrid.setVisibility(View.INVISIBLE);
        albumGrid.setVisibility(View.INVISIBLE);
    }

    /**
     * Writes the song count into the bnr footer when there is at least one song.
     */
    private View getCountHeader() {
        if (songAdapter.getCount() > 0) {
            TextView songCount = (TextView) countHeader.findViewById(R.id.c3e);
            songCount.setText("" + songAdapter.getCount() + "");
        }
        return countHeader;
    }

    private void showSongView() {
        if (KGLog.DEBUG) {
            KGLog.debug("ROWAN", "showMainView() currentSelectTag == " + currentTab);
        }

        // Acts only while the song tab is current; results for a hidden tab just update its data.
        if (currentTab != tabSong)
            return;

        emptyContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        View emptyView = getTabEmptyView(tabSong);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);

        reportSpecialRegion();

        // 最后一页数据
        if (songTotal <= songAdapter.getCount() && songListView.getFooterViewsCount() > 0) {
            // Last page: once the count reaches songTotal, the loading footer is swapped for the
            // count footer and the location view is disabled. Removing first keeps the count
            // footer from being added twice. Example: total 45 with 45 songs loaded.
            getListDelegate().removeFooterView(getFooter(2));
            getListDelegate().removeFooterView(getCountHeader());
            getListDelegate().addFooterView(getCountHeader(), null, false);
            getLocationViewDeleagate().setShowEnabled(false);
        }

        // The loading footer hides after every page, whether or not more remain.
        getFooter(2).setVisibility(View.GONE);

        // The list and play-mode bar appear only with data; during multi-select the bar stays
        // hidden.
        if (hasSongData) {
            if (songTotal == 0) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("找不到单曲哦");
                songListView.setVisibility(View.GONE);
                if (KGLog.DEBUG) {
                    KGLog.debug("Scroll", "setListViewPositon");
                }
            } else {
                emptyText.setVisibility(View.GONE);
                songListView.setVisibility(View.VISIBLE);
                if (KGLog.DEBUG) {
                    KGLog.debug("Scroll", "setListViewPositon");
                }
                if (!getEditModeDelegate().isEditMode()) {
                    playModeBar.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Follows the showSongView flow for the special grid. The footer is removed once specialTotal
     * is reached, and a zero total shows the empty text.
     */
    private void showSpecialView() {
        if (KGLog.DEBUG)
            KGLog.debug("ROWAN", "showClassBillView() currentSelectTag == " + currentTab);

        if (currentTab != tabSpecial)
            return;

        emptyContainer.setVisibility(View.GONE);
        View emptyView = getTabEmptyView(tabSpecial);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        this.emptyView.setVisibility(View.GONE);
        reportSpecialRegion();

        if (specialAdapter != null)
            specialAdapter.notifyDataSetChanged();

        if (specialAdapter != null && specialTotal <= specialAdapter.getCount()) {
            getListDelegate().removeFooter(specialGrid, getFooter(1));
        }

        getFooter(1).setVisibility(View.GONE);

        if (specialTotal == 0) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("找不到歌单哦");
            specialGrid.setVisibility(View.GONE);
            if (KGLog.DEBUG) {
                KGLog.debug("Scroll", "setListViewPositon");
            }
        } else {
            emptyText.setVisibility(View.GONE);
            specialGrid.setVisibility(View.VISIBLE);
            if (KGLog.DEBUG) {
                KGLog.debug("Scroll", "setListViewPositon");
            }
        }
    }

    /**
     * Album counterpart of showSpecialView, driven by albumTotal and footer slot 0.
     */
    private void showAlbumView() {
        if (KGLog.DEBUG)
            KGLog.debug("ROWAN", "showClassAlbumView() currentSelectTag == " + currentTab);

        if (currentTab != tabAlbum)
            return;

        emptyContainer.setVisibility(View.GONE);
        View emptyView = getTabEmptyView(tabAlbum);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);

        this.emptyView.setVisibility(View.GONE);
        reportSpecialRegion();

        if (albumAdapter != null)
            albumAdapter.notifyDataSetChanged();

        if (albumAdapter != null && albumTotal <= albumAdapter.getCount()) {
            getListDelegate().removeFooter(albumGrid, getFooter(0));
        }

        getFooter(0).setVisibility(View.GONE);

        if (albumTotal == 0) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("找不到专辑哦");
            albumGrid.setVisibility(View.GONE);
            if (KGLog.DEBUG) {
                KGLog.debug("Scroll", "setListViewPositon");
            }
        } else {
            emptyText.setVisibility(View.GONE);
            albumGrid.setVisibility(View.VISIBLE);
            if (KGLog.DEBUG) {
                KGLog.debug("Scroll", "setListViewPositon");
            }
        }
    }

    /**
     * 进入歌曲列表多选模式
     */
    @Override
    public void turnToEditMode() {
        // 列表为空时只提示
        if (songAdapter != null && songAdapter.getCount() > 0) {
            // Only a non-empty list enters edit mode. The location view and play-mode bar hide,
            // the edit header shows, and the delegate gets edit type 4 and the source path.
            if (getLocationViewDeleagate() != null)
                getLocationViewDeleagate().hide();

            playModeBar.setVisibility(View.GONE);
            editHeader.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            getEditModeDelegate().setEditType(4);
            getEditModeDelegate().setSourcePath(getSourcePath());
            getEditModeDelegate().enterEditMode(songAdapter, getListDelegate().getListView());
        } else {
            showToast(com.zaltatro.common.R.string.to_editmode_song_is_empty);
        }
    }

    /**
     * Footer from layout bcg with its text set to the more string; getFooter creates these lazily.
     */
    private View createFooter() {
        View footer = inflater.inflate(R.layout.bcg, null);
        ((TextView) footer.findViewById(R.id.czz)).setText(com.zaltatro.common.R.string.more);
        return footer;
    }

    @Override
    public int getTab() {
        return currentTab;
    }

    /**
     * Tab callback from the location delegate; switching goes through changeTab without forcing a
     * reload.
     */
    @Override
    public void setTab(int currentTab) {
        switchTab(currentTab);
    }

    @Override
    public String getCloudIdentifySourceName() {
        // title_key also names the source for add-to-playlist in the row menu.
        return getArguments().getString("title_key");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position, boolean fromUser) {
        try {
            com.zaltatro.common.datacollect.DataCollector.getInstance().onPageEvent((Object) this);
        } catch (Throwable eeeee) {
        }
        // Swipes and title taps both end here; selectTab switches the tab and redraws the title
        // strip.
        selectTab(position, fromUser);
    }

    @Override
    public void onGetListSongDataComplete(KGSong[] songs, long playlistId, int startPosition) {
    }

    private void switchTab(int tab) {
        changeTab(tab, false);
    }

    /**
     * Does nothing when the tab is already current, unless forced. Without data it checks the
     * network, shows loading unless the initial view is still up, and queues the tab's load (1
     * songs, 2 specials, 3 albums) after removing any queued one. With data it shows the tab
     * directly.
     */
    private void changeTab(int tab, boolean forceReload) {
        if (currentTab == tab && !forceReload)
            return;

        currentTab = tab;
        onTabChanged(tab);
        if (currentTab == tabSong) {
            if (!hasSongData) {
                if (!DisplayUtils.checkNetwork(getActivity())) {
                    showErrorView();
                    return;
                }

                if (emptyView.getVisibility() == View.GONE)
                    showLoadingView();

                loadHandler.removeMessages(1);
                loadHandler.sendEmptyMessage(1);
            } else {
                if (getLocationViewDeleagate() != null && getLocationViewDeleagate().isHidden())
                    getLocationViewDeleagate().show();
                showSongView();
            }
        } else if (currentTab == tabSpecial) {
            // Multi-select belongs to the song list, so switching to this tab ends it.
            getEditModeDelegate().exitEditMode();
            if (!hasSpecialData) {
                if (!DisplayUtils.checkNetwork(getActivity())) {
                    showErrorView();
                    return;
                }

                if (emptyView.getVisibility() == View.GONE)
                    showLoadingView();
                loadHandler.removeMessages(2);
                loadHandler.sendEmptyMessage(2);
            } else {
                showSpecialView();
            }
        } else if (currentTab == tabAlbum) {
            getEditModeDelegate().exitEditMode();
            if (!hasAlbumData) {
                if (!DisplayUtils.checkNetwork(getActivity())) {
                    showErrorView();
                    return;
                }

                if (emptyView.getVisibility() == View.GONE)
                    showLoadingView();
                loadHandler.removeMessages(3);
                loadHandler.sendEmptyMessage(3);
            } else {
                showAlbumView();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Shows the location view on the song tab and hides it on the others, then reports a per-tab
     * trace.
     */
    public void onTabChanged(int currentTab) {
        Context context = KGApplication.getContext();
        if (currentTab == tabSong) {
            if (getLocationViewDeleagate() != null && getLocationViewDeleagate().isHidden())
                getLocationViewDeleagate().show();

            StatisticsReporter.report(new EasyTraceTask(context, TraceEvents.TAG_DETAIL_SONG_TAB));
        } else if (currentTab == tabSpecial) {
            if (getLocationViewDeleagate() != null)
                getLocationViewDeleagate().hide();

            StatisticsReporter.report(new EasyTraceTask(context, TraceEvents.TAG_DETAIL_SPECIAL_TAB));
        } else if (currentTab == tabAlbum) {
            if (getLocationViewDeleagate() != null)
                getLocationViewDeleagate().hide();

            StatisticsReporter.report(new EasyTraceTask(context, TraceEvents.TAG_DETAIL_ALBUM_TAB));
        }
    }

    @Override
    public void onLocationClick(View anchorView) {
        // Scrolls the song list to the playing song.
        getLocationViewDeleagate().locate(songAdapter.getDatas(), true, true, true);
    }

    private void reportSpecialRegion() {
        // Sends the special-region trace once, only when from_special_region is true and both the
        // parent-name argument and title_key are non-empty.
        if (getArguments() != null && !titleReported) {
            boolean isFromSpecialRegion = getArguments().getBoolean("from_special_region");
            String parentName = getArguments().getString(" tag_parent_name");
            String songName = getArguments().getString("title_key");
            if (isFromSpecialRegion && !TextUtils.isEmpty(parentName) && !TextUtils.isEmpty(songName)) {
                StatisticsReporter.report(new EasyTraceTask(getContext(), TraceEvents.TAG_DETAIL_FROM_SPECIAL_REGION).setSource(parentName + "/" + songName));
                titleReported = true;
            }
        }
    }

    /**
     * At the very top, the framework's visible count is replaced by the on-screen row estimate.
     */
    private int getVisibleCount(AbsListView view, int first, int visibleCount) {
        if (first == 0)
            return getVisibleRowCount(view);

        return visibleCount;
    }

    /**
     * 计算列表在屏幕内可见的行数
     */
    private int getVisibleRowCount(AbsListView absListView) {
        // Returns 0 unless the list is at its first position, has height and has children. Rows
        // are counted over the space from the list's top in the window to the screen bottom, minus
        // kg_playing_bar_album_background_size, capped at the list height and rounded up. Example:
        // screen 1920, top 400, dimension 150 gives 1370; list height 1500 keeps 1370; rows of 200
        // fit 6 fully plus a partial row, so 7.
        int numberOfRow = 0;
        if (absListView != null && absListView.getFirstVisiblePosition() == 0 &&
                absListView.getHeight() > 0 && absListView.getChildCount() > 0) {
            int itemHeight = 0;
            int[] location = new int[2];
            int availableHeight = 0;
            int totalHeightOfScreen = DisplayUtils.getScreenHeight(getContext());
            absListView.getLocationInWindow(location);
            View child = absListView.getChildAt(0);
            if (child != null) {
                itemHeight = child.getHeight();
            }
            if (itemHeight > 0 && location[1] > 0) {
                availableHeight = totalHeightOfScreen - location[1] -
                        getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_playing_bar_album_background_size);
                if (availableHeight >= absListView.getHeight()) {
                    availableHeight = absListView.getHeight();
                }
                if (availableHeight <= 0) {
                    return 0;
                }
                numberOfRow = availableHeight / itemHeight;
                if (availableHeight > (numberOfRow * itemHeight)) {
                    ++numberOfRow;
                }
            }
        }
        return numberOfRow;
    }

    @Override
    public void onSkinAllChanged() {
        super.onSkinAllChanged();
        songAdapter.notifyDataSetChanged();
        // The divider paint re-reads the line colour, and the strip redraws its title colours for
        // the new skin.
        dividerPaint.setColor(SkinColorManager.getInstance().getColor(SkinColorType.LINE));
        if (tagAdapter != null)
            tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int index) {
    }

    @Override
    public void onPageSettled(int state) {
    }

    @Override
    public int getThisPage() {
        return 1;
    }

    @Override
    public void onGetRadioSongDataComplete(KGSong[] songs, int pos, int maxPage, Channel channel) {
    }

    @Override
    public void onGetSongDataComplete(KGSong[] songs) {
    }

    /**
     * Switches the tab and redraws the strip so the selected title takes the headline colour.
     */
    public void selectTab(int tab, boolean fromUser) {
        switchTab(tab);
        if (tagAdapter != null)
            tagAdapter.notifyDataSetChanged();
    }

    public int getSongTag() {
        return songTag;
    }

    /**
     * Loads extra data for the entries just added, then applies it to every entry in the adapter
     * and redraws. The loader is created once and reused.
     */
    private void loadSpecialExtras(List<DiscoveryEntry> list) {
        if (specialDataHelper == null) {
            specialDataHelper = new SpecialPlaylistLoader();
        }
        specialDataHelper.loadExtras(list, new SpecialPlaylistLoader.Callback() {
            @Override
            public void onLoaded() {
                specialDataHelper.applyExtras(specialAdapter.getDatas());
                specialAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Applies load results: msg.what 1 is songs, 2 specials, 3 albums and 8 errors. It holds the
     * fragment weakly so queued messages do not keep it reachable, and drops messages once the
     * fragment is gone or not alive.
     */
    private static class ResultHandler extends StackTraceHandler {
        private WeakReference<TagDetailContentFragment> fragmentRef;

        public ResultHandler(TagDetailContentFragment activity) {
            this.fragmentRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final TagDetailContentFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAlive())
                return;

            switch (msg.what) {
                case 1:
                    final DiscoveryClient.SongPage page = (DiscoveryClient.SongPage) msg.obj;
                    // The lock is released before the success check so a later retry or scroll can
                    // request again after a failure.
                    fragment.songLoading = false;
                    if (page == null || page.songs == null || !page.success) {
                        fragment.showErrorView();
                        return;
                    }

                    // A good page sets the total, marks data present when it is non-zero and
                    // advances songPage, the last loaded page. Example: songPage 0 requests page
                    // 1; once it arrives songPage is 1 and the next request is page 2.
                    fragment.songTotal = page.total;
                    fragment.hasSongData = fragment.songTotal != 0;
                    fragment.songPage++;
                    fragment.songAdapter.addData(page.songs);
                    fragment.songAdapter.notifyDataSetChanged();
                    // After the first page, the location delegate's position is set up in a post
                    // to the list, so it runs later on that queue, after this update.
                    if (fragment.songPage == 1 && fragment.getLocationViewDeleagate() != null) {
                        fragment.getListDelegate().getListView().post(new Runnable() {
                            @Override
                            public void run() {
                                fragment.getLocationViewDeleagate().initPosition(page.songs, true, true);
                            }
                        });
                    }
                    fragment.showSongView();
                    break;
                case 2:
                    final DiscoveryPage entry = (DiscoveryPage) msg.obj;
                    fragment.specialLoading = false;
                    if (entry == null || entry.status != 1) { // error
                        fragment.showErrorView();
                        return;
                    }

                    // hasMore is shared, so an empty special page stops scroll-driven loading on
                    // every tab.
                    if (entry.entries.size() == 0)
                        fragment.hasMore = false;
                    fragment.specialTotal = entry.total;
                    fragment.hasSpecialData = fragment.specialTotal != 0;
                    fragment.specialPage++;
                    fragment.specialAdapter.addData(entry.entries);
                    fragment.specialAdapter.notifyDataSetChanged();
                    fragment.showSpecialView();
                    fragment.loadSpecialExtras(entry.entries);

                    // The parent must be a TagDetailFragment. The first entry's image, sized by
                    // getSizedImageUrl, goes to its header, and an empty URL passes null.
                    TagDetailFragment parent = (TagDetailFragment) fragment.getParentFragment();
                    if (parent != null && entry.entries != null &&
                            entry.entries.size() > 0 && entry.entries.get(0).imgUrl != null) {
                        String image = null;
                        if (!TextUtils.isEmpty(entry.entries.get(0).imgUrl)) {
                            image = DisplayUtils.getSizedImageUrl(fragment.getContext(), entry.entries.get(0).imgUrl, 1, false);
                        }
                        parent.loadHeadImage(image);
                    }
                    break;
                case 3:
                    final DiscoveryClient.AlbumPage albumPage = (DiscoveryClient.AlbumPage) msg.obj;
                    fragment.albumLoading = false;
                    if (albumPage == null || !albumPage.success) { // error
                        fragment.showErrorView();
                        return;
                    }

                    fragment.albumTotal = albumPage.total;
                    fragment.hasAlbumData = fragment.albumTotal != 0;
                    fragment.albumPage++;
                    fragment.albumAdapter.addData(albumPage.albums);
                    fragment.albumAdapter.notifyDataSetChanged();
                    fragment.showAlbumView();

                    TagDetailFragment parentFragment = (TagDetailFragment) fragment.getParentFragment();
                    if (parentFragment != null && albumPage.albums != null &&
                            albumPage.albums.size() > 0 && albumPage.albums.get(0).getImageUrl() != null) {
                        String albumImage = null;
                        if (!TextUtils.isEmpty(albumPage.albums.get(0).getImageUrl())) {
                            albumImage = DisplayUtils.getSizedImageUrl(fragment.getContext(), albumPage.albums.get(0).getImageUrl(), 1, false);
                        }
                        parentFragment.loadHeadImage(albumImage);
                    }

                    break;
                // Any load that threw switches to the error views.
                case 8:
                    fragment.showErrorView();
                    break;
            }
        }
    }

    private class TagHolder extends RecyclerView.ViewHolder {
        TagHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Used by all three lists. It reports scrolling only when built with true, loads the next page
     * at the end of a list and keeps the location view in step on the song tab.
     */
    private class TagScrollListener extends AbsScrollListener {
        private boolean reportScroll;

        public TagScrollListener(boolean reportScroll) {
            this.reportScroll = reportScroll;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (reportScroll && view.getVisibility() == View.VISIBLE)
                scrollReporter.onScroll(view, firstVisibleItem,
                        getVisibleCount(view, firstVisibleItem, visibleItemCount), totalItemCount);

            // On the song tab, end-of-list loading is held back while the location helper is
            // enabled and the delegate reports a playing position.
            boolean hasPromotion = getLocationViewDeleagate() != null
                    && getLocationViewDeleagate().getPlayingPosition() >= 0;

            boolean isPromotionGone = locationHelper == null || locationHelper.isDisabled()
                    || currentTab != tabSong || !hasPromotion;

            // Fires when the last item is visible in a non-empty list. Example: first visible 20
            // plus 10 visible rows against 30 total items meets the condition.
            if (isPromotionGone && firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount != 0) {
                if (hasMore)
                    loadMore();
                else {
                    // With hasMore false, the current tab's loading footer is removed instead.
                    if (currentTab == tabSong)
                        getListDelegate().removeFooter(songListView, getFooter(2));
                    else if (currentTab == tabSpecial)
                        getListDelegate().removeFooter(specialGrid, getFooter(1));
                    else if (currentTab == tabAlbum)
                        getListDelegate().removeFooter(albumGrid, getFooter(0));
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
            if (reportScroll)
                scrollReporter.onScrollStateChanged(view, scrollState);
            // The location view updates only outside edit mode and on the song tab; the helper
            // learns whether scrolling is in progress before the position check.
            if (getEditModeDelegate() == null
                    || getEditModeDelegate().isEditMode())
                return;

            // 只在单曲tab处理定位
            if (getLocationViewDeleagate() == null || currentTab != tabSong)
                return;

            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                locationHelper.setScrolling(false);
            } else {
                locationHelper.setScrolling(true);
            }

            getLocationViewDeleagate().checkPosition(songAdapter.getDatas());
        }
    }

    /**
     * Title strip adapter with one TextView per tab title, in pager order.
     */
    private class TagAdapter extends RecyclerView.Adapter<TagHolder> {

        @Override
        public void onBindViewHolder(TagHolder holder, int position) {
            bindTag(holder, position);
        }

        @Override
        public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTagView(parent, viewType);
        }

        public TagHolder createTagView(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setPadding(DisplayUtils.dipToPx(10), 0, DisplayUtils.dipToPx(10), 0);
            return new TagHolder(textView);
        }

        public void bindTag(final TagHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            // The title at the current pager position uses the headline colour and the rest the
            // primary text colour; selectTab redraws the strip to keep this current.
            textView.setTextColor(SkinColorManager.getInstance().getColor(position == currentTab ?
                    SkinColorType.HEADLINE_TEXT : SkinColorType.PRIMARY_TEXT));
            textView.setText(tabTitles.get(position));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        com.zaltatro.common.datacollect.DataCollector.getInstance().onViewClick(v);
                    } catch (Throwable eeeee) {
                    }

                    // Reads the holder's adapter position at click time and switches pages without
                    // animation.
                    viewPager.setCurrentItem(holder.getAdapterPosition(), false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return tabTitles.size();
        }
    }

    /**
     * Makes the network calls on the looper passed in and sends results back through
     * resultHandler. Like ResultHandler, it holds the fragment weakly and stops once it is not
     * alive.
     */
    private static class LoadHandler extends StackTraceHandler {
        private WeakReference<TagDetailContentFragment> fragmentRef;

        public LoadHandler(TagDetailContentFragment f, Looper looper) {
            super(looper);
            this.fragmentRef = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            TagDetailContentFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAlive())
                return;

            switch (msg.what) {
                case 1: // 这里处理歌曲
                    if (fragment.songLoading)
                        return;

                    // No request once a tab has data and the adapter already holds the whole
                    // total.
                    if (fragment.songAdapter != null && fragment.hasSongData && fragment.songTotal <= fragment.songAdapter.getCount())
                        return;

                    if (fragment.songLoading) // 锁定中不处理
                        return;

                    // The lock is set before the blocking call. ResultHandler releases it on any
                    // result, or this code does when the call throws.
                    fragment.songLoading = true;
                    try {
                        String sourcePath = fragment.getSourcePath() + "";
                        DiscoveryClient mClient = new DiscoveryClient(fragment.getActivity());
                        mClient.setSourceType(1022);

                        // The song request carries JSON extras with the song tag, tag ID and
                        // title_key, uses source type 1022, and asks for the page after songPage.
                        PlayParams params = new PlayParams();
                        params.songTagId = fragment.songTag;
                        params.tagId = fragment.tagId;
                        params.title = fragment.getArguments().getString("title_key");

                        mClient.setExtraParams(JsonUtils.toJson(params));

                        DiscoveryClient.SongPage result = mClient.loadSongs(fragment.getContext(), fragment.songTag,
                                fragment.songPage + 1, sourcePath);
                        // Results are posted only while the fragment is alive and resultHandler
                        // exists; otherwise nothing is sent and the lock stays set until
                        // onViewCreated resets it.
                        if (fragment.resultHandler != null && fragment.isAlive()) {
                            fragment.resultHandler.obtainMessage(1, result).sendToTarget();
                        }
                    } catch (Exception e) {
                        if (fragment.resultHandler != null && fragment.isAlive()) {
                            fragment.songLoading = false;
                            KGLog.printException(e);
                            fragment.resultHandler.sendEmptyMessage(8);
                        }
                    }
                    break;
                case 2: // 这里处理歌单
                    if (fragment.specialLoading)
                        return;

                    if (fragment.specialAdapter != null && fragment.hasSpecialData && fragment.specialTotal <= fragment.specialAdapter.getCount())
                        return;

                    fragment.specialLoading = true;
                    try {
                        DiscoveryClient mClient = new DiscoveryClient(fragment.getActivity());
                        // Specials are requested by specialTag, the next page and tagId.
                        DiscoveryPage entry = mClient.loadSpecials(fragment.specialTag,
                                fragment.specialPage + 1, fragment.tagId);

                        if (fragment.resultHandler != null && fragment.isAlive()) {
                            fragment.resultHandler.obtainMessage(2, entry).sendToTarget();
                        }
                    } catch (Exception e) {
                        // In this branch the lock is released even when the fragment is no longer
                        // alive.
                        fragment.specialLoading = false;
                        KGLog.printException(e);
                        if (fragment.isAlive() && fragment.resultHandler != null) {
                            fragment.resultHandler.sendEmptyMessage(8);
                        }
                    }
                    break;
                case 3: // 这里处理专辑
                    if (fragment.albumLoading)
                        return;

                    if (fragment.albumAdapter != null && fragment.hasAlbumData && fragment.albumTotal <= fragment.albumAdapter.getCount())
                        return;

                    fragment.albumLoading = true;
                    try {
                        // Albums are requested by albumTag and the next page only.
                        DiscoveryClient mClient = new DiscoveryClient(fragment.getActivity());
                        DiscoveryClient.AlbumPage albumPage = mClient.loadAlbums(fragment.albumTag,
                                fragment.albumPage + 1);
                        if (fragment.resultHandler != null && fragment.isAlive()) {
                            fragment.resultHandler.obtainMessage(3, albumPage).sendToTarget();
                        }
                    } catch (Exception e) {
                        if (fragment.resultHandler != null && fragment.isAlive()) {
                            fragment.albumLoading = false;
                            KGLog.printException(e);
                            fragment.resultHandler.sendEmptyMessage(8);
                        }
                    }
                    break;
                // Plays selectedSongs from index 0; the call is made from this work looper.
                case 5:
                    Initiator initiator = Initiator.create(fragment.getPageKey());
                    PlaybackServiceUtil.playAll(fragment.getApplicationContext(),
                            fragment.selectedSongs, 0, -3, initiator, fragment.getContext().getMusicFeesDelegate());
                    break;
            }
        }
    }

}
