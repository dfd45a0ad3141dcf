/*
 * Backs a download screen's RecyclerView, in which one flat position space holds the
 * downloadedTasks rows (CoverHolder, with a progress ring), a group header, the pendingTasks rows
 * (SongHolder) and a list-end row. The layout changes when downloadedTasks is empty, when listMode
 * is not 0, or when groupExpanded is 1. reloadData rebuilds every list from the caller's task
 * lists and file map, and getCount, getTask, getTaskAt and viewTypeAt must agree on the resulting
 * positions. Scrolling runs through onScrollListener, which moves the floating header and footer
 * views and, 500 ms after the last scroll event, has scrollHandler fetch cover URLs into
 * coverUrlCache for the holders to read on their next bind. A per-row more menu is rebuilt in
 * showMoreMenu, shown in a ListMoreDialog, and forwarded with the row position to a
 * ListMenuHandler.
 */
package com.zaltatro.android.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.helper.CommentHelper;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.audiobook.asset.download.DownloadProgramFragment2;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.android.common.adapter.ListMenuHandler;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.AlbumCover;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.common.utils.FavoriteClickHandler;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.widget.KGSpanTextView;
import com.zaltatro.android.common.widget.ScaleAnimatorImageView;
import com.zaltatro.android.common.widget.SkinDownLinearLayout;
import com.zaltatro.android.download.event.DownloadCountEvent;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.netmusic.SongMenuHelper;
import com.zaltatro.android.netmusic.accompany.AccompanyChecker;
import com.zaltatro.common.business.BusinessHelper;
import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.ListMoreDialog;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skin.SkinManager;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinBasicTransIconBtn;
import com.zaltatro.common.skinpro.widget.SkinCanConfigCommonIconBtn;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.FileSizeUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.fanxing.shortvideo.download.StrokeCircleProgressBar;
import com.zaltatro.framework.avatar.protocol.search.AvatarProtocol;
import com.zaltatro.framework.avatar.protocol.search.entity.AvatarResponse;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.AlbumCoverDao;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.feesmgr.FeesManager;
import com.zaltatro.framework.musicfees.feesmgr.FeesRequest;
import com.zaltatro.framework.musicfees.feesmgr.entity.FeesResult;
import com.zaltatro.framework.musicfees.utils.FeePrivilegeUtil;
import com.zaltatro.framework.musicfees.utils.FeeQualityUtil;
import com.zaltatro.framework.musicfees.utils.FeeSwitch;
import com.zaltatro.framework.musicfees.utils.FeeTagUtil;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.source.StatisticsBuilder;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the RecyclerView adapter, as the item-click listener for the more-menu dialog's list,
 * and as a two-section indexer. The SelectableListAdapter methods expose only the pendingTasks
 * rows for multi-select.
 */
public class DownloadListAdapter extends AbstractKGRecyclerAdapter
        implements AdapterView.OnItemClickListener, SectionIndexer, SelectableListAdapter {
    /**
     * Static, so the config value read by the latest constructor applies to every instance. When
     * it is false, bindTaskView hides the speed-up icon and the extra-speed texts for downloading
     * rows.
     */
    private static boolean showExtraInfo = true;
    private TextView headerTitle;
    private CheckBox selectAllBox;
    private View topScrollLayout;
    private View stickyHeader;
    /**
     * Right margin given to the header title while edit mode is on, applied in
     * GroupHeaderHolder.refresh.
     */
    private int headerMargin;
    /**
     * Set to allTasks.size() in reloadData, which is the pendingTasks count after any fee
     * filtering. It is shown in the group header text and decides whether the stop views are
     * visible.
     */
    private int finishedCount;
    private View footerView;
    private View bottomAnchor;
    /**
     * Written by buildEndHint with the number of counted rows. ListEndHolder compares it against
     * 10.
     */
    private int songCountEnd;
    private View headerView;
    private boolean loadingMore;
    private boolean editMode;
    private boolean hideFeeSongs = false;

    public boolean scrollFlag = false;

    /**
     * Cover URLs keyed by mix id. loadCovers fills the map and both row holders read it.
     * reloadData does not clear it, so URLs survive data reloads and are not fetched again.
     */
    private HashMap<Long, String> coverUrlCache = new HashMap<>();
    /**
     * The adapter's own copy of the caller's map from file id to KGFile. The map is copied, but
     * the KGFile objects inside are shared with the caller.
     */
    private Map<Long, KGFile> fileMap = new HashMap<>();
    /**
     * Rows at the start of the list, bound by CoverHolder. reloadData fills this list only when
     * listMode is 0.
     */
    protected List<DownloadTask> downloadedTasks = new ArrayList<>();
    private List<DownloadTask> pendingTasks = new ArrayList<>();
    /**
     * Copy of pendingTasks taken at the end of reloadData. It is the source for finishedCount and
     * getDownloadTasksWithId.
     */
    private List<DownloadTask> allTasks = new ArrayList<>();

    /**
     * Shared by every row. It remembers the largest downloaded size seen for one task key, so that
     * a bind with an older, smaller size does not move that row's progress backwards.
     */
    private ProgressState progressState = new ProgressState();

    /**
     * Section names for the indexer, in the same order as sectionCounts (downloadedTasks first,
     * then pendingTasks).
     */
    private String[] tabTitles = {"正在下载", "已下载"};
    /**
     * Files of finishedList followed by those of pendingList, skipping tasks that have no file.
     * scrollHandler slices this list to choose which covers to load.
     */
    private List<KGFile> visibleFiles = new ArrayList<>();

    private ArrayList<SkinDownLinearLayout> layouts = new ArrayList<>();
    /**
     * Cached skin color. refreshBasicColor reads it again after a skin change.
     */
    private int basicWidgetColor = SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET);
    /**
     * Redraws every row after a favorite tap, then reports whether the tapped view ended checked.
     * Only a ScaleAnimatorImageView can count as checked; any other view is reported as
     * unfavorited.
     */
    private FavoriteClickHandler clickTracker = new FavoriteClickHandler(new FavoriteClickHandler.Listener() {
        @Override
        public void onClick(View view) {
            notifyDataSetChanged();
            boolean isChecked = false;
            if ((view instanceof ScaleAnimatorImageView) && ((ScaleAnimatorImageView) view).checked) {
                isChecked = true;
            }

            EasyTraceTask2 easyTraceTask2 = new EasyTraceTask2(EasyTraceEvents.DOWNLOADED_SONG_CLICK);
            easyTraceTask2.setFt("单曲");
            easyTraceTask2.setSvar1(isChecked ? "红心收藏" : "取消收藏");
            easyTraceTask2.setSvar2("已下载");
            StatisticsReporter.report(easyTraceTask2);
        }
    });
    /**
     * Files of pendingList whose tasks landed in feeTasks. They are collected in reloadData and
     * handed to loadFeeFilesAsync.
     */
    private ArrayList<KGFile> feeFiles = new ArrayList<>();
    private HashMap<Long, KGFile> feeFileMap = new HashMap<>();

    private boolean menuOpen = false;   // 记录当前的more菜单是否显示
    private int selectedPosition = -1; // 记录当前more菜单选中的item position
    /**
     * Holds the file id of the task whose menu was opened last.
     */
    private long selectedSongId = -1;

    /**
     * Opens the more menu for the row whose position is stored in the view's tag. Nothing happens
     * when the menu is null or empty, or when the tag is null. A tag that is not an Integer throws
     * a ClassCastException, which is caught and logged.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        public void handleClick(View view) {
            if ((menu != null) && (menu.size() >= 1)) {
                if (view.getTag() == null) {
                    return;
                }
                try {
                    Integer position = (Integer) view.getTag();
                    showMoreMenu(position.intValue());
                    BackgroundServiceUtil.trace(new EasyTraceTask2(DownloadListAdapter.this.context,
                            EasyTraceIds.DOWNLOAD_MANAGER_MORE).setSource(8));
                } catch (Exception e) {
                    KGLog.printException(e);
                    if (KGLog.DEBUG) KGLog.i("test", "下载管理适配器出现异常---" + e.getMessage());
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Failures in data collection are swallowed, so the click still reaches handleClick.
            try {
                DataCollector.getInstance().onClick(view);
            } catch (Throwable t) {
            }
            handleClick(view);
        }
    };

    private CommentHelper commentHost = null;

    // 关闭菜单后重新计算顶部悬浮栏
    private ListSelectionUtils.RefreshCallback sectionListener = new ListSelectionUtils.RefreshCallback() {
        @Override
        public void onRefresh() {
            // Recomputes the floating bars by replaying onScrolled with zero deltas on the
            // fragment's list. That list must be a KGRecyclerView for the cast inside onScrolled.
            if ((onScrollListener != null) && (fragment != null)) {
                onScrollListener.onScrolled(fragment.getRecyclerViewDelegate().getRecyclerView(), 0, 0);
            }
        }
    };

    /**
     * Adapter positions queued for insert-play. Message 1 of scrollHandler consumes them and then
     * clears the list.
     */
    List<Integer> pendingPositions = new ArrayList<>();
    /**
     * Checks the tag type before use and skips the menu-size check. showMoreMenu still does
     * nothing when the menu is null or empty.
     */
    private final View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof Integer) {
                showMoreMenu((Integer) v.getTag());
            }
        }
    };

    /**
     * Message 1 inserts the queued rows into playback. Message 2 carries an int[]{first, last}
     * range posted by onScrollListener and loads covers for that slice of visibleFiles.
     */
    Handler scrollHandler = new MainThreadHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 插播选中的歌曲
                    Initiator initiator = Initiator.create(fragment.getPageKey());

                    // One Initiator built from the page key is shared by every inserted file.
                    // Positions that map to no task, such as header or end rows, are skipped.
                    final Iterator<Integer> iterator = pendingPositions.iterator();
                    while (iterator.hasNext()) {
                        Integer position = iterator.next();
                        DownloadTask downloadTask = getTask(position.intValue());
                        if (downloadTask == null) {
                            continue;
                        }

                        EasyTraceTask2 task = new EasyTraceTask2(EasyTraceEvents.DOWNLOADED_SONG_CLICK);
                        task.setFt("单曲");
                        task.setSvar1("插播");
                        task.setSvar2("已下载");
                        StatisticsReporter.report(task);
                        // When fileMap has no entry for the task, the source tagging is skipped
                        // and insertPlay receives null.
                        KGFile playFile = fileMap.get(downloadTask.getFileId());
                        if (playFile != null) {
                            playFile.setAlbumId(downloadTask.getAlbumId());
                            playFile.setSource(StatisticsBuilder.DOWNLOADED_LIST);
                            playFile.setPlaySource(1006);
                            playFile.setFeeSource(1006);
                        }
                        PlaybackServiceUtil.insertPlay(context, playFile, false, initiator,
                                fragment.getContext().getMusicFeesDelegate());
                    }
                    // Cleared after the loop so that a later message 1 does not replay these
                    // positions.
                    pendingPositions.clear();
                    break;
                case 2:
                    // 滑动停止后加载可见项的封面
                    if ((downloadedTasks.size() == 0) && (pendingTasks.size() == 0)) {
                        return;
                    } else {
                        int[] indexArr = (int[]) msg.obj;
                        if (KGLog.DEBUG) KGLog.d("yyt_down", "scroll end first" + indexArr[0] + " last:" + indexArr[1]);

                        int firstVisibleItem = indexArr[0];
                        int lastVisibleItem = indexArr[1];

                        // For this fragment type the end of the range is pulled back by three
                        // rows, floored at 0.
                        if (fragment instanceof DownloadProgramFragment2) {
                            lastVisibleItem -= 3;
                            if (lastVisibleItem <= 0) {
                                lastVisibleItem = 0;
                            }
                        }

                        // Only the combined size is used, to clamp the range. The slice itself is
                        // taken from visibleFiles.
                        List<DownloadTask> allDownloadedList = new ArrayList<>();
                        allDownloadedList.addAll(downloadedTasks);
                        allDownloadedList.addAll(pendingTasks);

                        // Clamps first into 0..combined size, so subList never receives a negative
                        // start.
                        if (firstVisibleItem > allDownloadedList.size()) {
                            firstVisibleItem = allDownloadedList.size();
                        }

                        if (firstVisibleItem < 0) {
                            firstVisibleItem = 0;
                        }

                        // Turns the inclusive last index into the exclusive end that subList
                        // needs, capped at the combined size. Example: first 3, last 12, size 15
                        // gives subList(3, 13), which is ten files. A last of 20 gives subList(3,
                        // 15).
                        if (lastVisibleItem + 1 > allDownloadedList.size()) {
                            lastVisibleItem = allDownloadedList.size();
                        } else {
                            lastVisibleItem += 1;
                        }

                        // subList throws when the end exceeds visibleFiles.size() or when first is
                        // greater than the end. The exception is logged and no covers load for
                        // that scroll.
                        try {
                            final List<KGFile> files = visibleFiles.subList(firstVisibleItem, lastVisibleItem);
                            loadCovers(files);
                        } catch (Exception e) {
                            KGLog.printException(e);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on every scroll event and is also replayed with zero deltas by sectionListener. The
     * cast requires the list to be a KGRecyclerView.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            KGRecyclerView abslist = (KGRecyclerView) recyclerView;
            LinearLayoutManager layoutManager = abslist.getLinearLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            // Both indexes are -1 when nothing is laid out. Flooring them at 0 makes
            // visibleItemCount 1 in that case.
            if (firstVisibleItem < 0)
                firstVisibleItem = 0;

            if (lastVisibleItem < 0)
                lastVisibleItem = 0;

            int visibleItemCount = lastVisibleItem - firstVisibleItem + 1;

            if (KGLog.DEBUG) KGLog.i("burone6", "firstVisibleItem = " + firstVisibleItem + ", lastVisibleItem = " + lastVisibleItem + ", visibleItemCount = " + visibleItemCount);
            updateScrollHeaders(abslist, firstVisibleItem, visibleItemCount);
            // Removing any pending message 2 before posting a new one debounces cover loading.
            // Only the range from the last scroll event within 500 ms is processed.
            scrollHandler.removeMessages(2);
            Message msg = scrollHandler.obtainMessage();
            msg.what = 2;

            if (recyclerView instanceof KGRecyclerView) {
                // The start is shifted back two rows. When the last visible row is the final
                // adapter item, the header-area count is subtracted from the end. Example: first 5
                // and last 19 out of 20 items, with 1 header area, posts {3, 18}.
                firstVisibleItem -= 2;

                int headerCount = abslist.headerAreaCount();

                if (lastVisibleItem == layoutManager.getItemCount() - 1) {
                    lastVisibleItem = lastVisibleItem - headerCount;
                }
            }

            int[] range = {firstVisibleItem, lastVisibleItem};
            msg.obj = range;
            scrollHandler.sendMessageDelayed(msg, 500);
        }
    };

    /**
     * 0 is the normal layout. Any other value leaves downloadedTasks empty in reloadData, removes
     * the leading end row, and moves the header to position 0.
     */
    private int listMode = 0;
    /**
     * When 1, getCount and getTask drop the pendingTasks rows and the end row that follows them.
     * resetData sets it back to 0.
     */
    private int groupExpanded = 0;

    /**
     * viewTypeAt returns these four values and onMakeViewHolder switches on them. viewTypeAt
     * returns -1 for positions outside the layout, and no holder is made for that value.
     */
    private final int songViewType = 1;
    private final int coverViewType = 0;
    private static final int listHeaderType = 2;
    private static final int listEndType = 3;

    /**
     * Pending tasks whose file is in a fee format and exists on disk. The list is rebuilt only
     * when reloadData receives both a pending list and a file map.
     */
    private ArrayList<DownloadTask> feeTasks = new ArrayList<>();

    /**
     * Consumes every touch, because handleTouch always returns true. DataCollector sees the event
     * first, and its failures are ignored.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean handleTouch(View view, MotionEvent event) {
            return true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            try {
                DataCollector.getInstance().onTouch(view, event);
            } catch (Throwable ignored) {
            }
            return handleTouch(view, event);
        }
    };

    /**
     * Header title text, remembered so that GroupHeaderHolder can apply it whenever it binds in
     * edit mode.
     */
    private String titleText = null;
    private View.OnClickListener editModeListener = null;
    private View.OnClickListener headerActionListener = null;
    private View.OnClickListener selectAllListener = null;
    private View.OnClickListener listListener = null;
    /**
     * Set on the header title in edit mode so that taps on it are consumed and do nothing.
     */
    private View.OnClickListener noopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    final Context context;
    private final DelegateFragment fragment;
    private final LayoutInflater inflater;

    private ListMoreDialog.MenuAdapter moreMenuAdapter;
    private ListMoreDialog moreDialog;

    /**
     * Receives the chosen menu item together with the position of the row that opened the menu.
     */
    private final ListMenuHandler menuActionHandler;
    /**
     * Set on row click areas. The tapped row's task is stored in the view tag R.id.a67.
     */
    private final View.OnClickListener contentClickListener;

    /**
     * Replaced by a freshly created menu on every showMoreMenu call. The menu given to the
     * constructor only lets the first call pass the non-empty check.
     */
    private Menu menu;

    /**
     * Row counts per section, matching the order of tabTitles. They are rebuilt together with
     * indexer in updateData.
     */
    private int[] sectionCounts;
    private SectionIndexer indexer;
    private float scrollThreshold;
    private View.OnClickListener imageClickListener;
    private FavoriteManager.Callback callback;

    /**
     * Uses getTask, so header rows, end rows and rows hidden by groupExpanded all give null.
     */
    @Override
    public Object getItem(int position) {
        return getTask(position);
    }

    /**
     * Uses getTaskAt, which ignores groupExpanded when downloadedTasks is not empty.
     */
    @Override
    public Object getDataItem(int position) {
        return getTaskAt(position);
    }

    public DownloadListAdapter(DelegateFragment fragment, List<DownloadTask> finishedList,
                               List<DownloadTask> pendingList, Map<Long, KGFile> fileMap,
                               ListMenuHandler menuActionHandler,
                               View.OnClickListener contentClickListener,
                               Menu menu2,
                               FavoriteManager.Callback callback) {
        // A non-zero config value enables the extra-speed display for every instance, because the
        // field is static.
        showExtraInfo = ConfigManager.getInstance().getInt(ConfigKey2.DOWNLOAD_SPEEDUP_SHOW) != 0;
        // The fragment must be attached to an activity here, because context is used at once for
        // the dialog and the resources.
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.inflater = fragment.getLayoutInflater(null);
        moreMenuAdapter = new ListMoreDialog.MenuAdapter(new ListMoreDialog.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(MenuItem menuItem, View view) {
                dispatchMenuItem(view, menuItem);
            }
        });
        moreDialog = new ListMoreDialog(context, moreMenuAdapter);
        // Any dismissal of the dialog clears menuOpen, so the next showMoreMenu treats the menu as
        // closed.
        moreDialog.setOnDismissListener(d -> menuOpen = false);
        this.menuActionHandler = menuActionHandler;
        this.contentClickListener = contentClickListener;
        this.menu = menu2;

        // reloadData runs before the section counts are taken, so the counts reflect pendingTasks
        // after any fee filtering.
        reloadData(finishedList, pendingList, fileMap);

        sectionCounts = (new int[]{this.downloadedTasks.size(), this.pendingTasks.size()});

        indexer = new ListSectionIndexer(tabTitles, sectionCounts);
        this.scrollThreshold = context.getResources().getDimension(R.dimen.aa2);
        // Opens the speed-up entry only when BusinessHelper reports that it exists. DataCollector
        // errors are ignored first.
        imageClickListener = new View.OnClickListener() {
            public void handleClick(View view) {
                if (BusinessHelper.hasSpeedupEntry()) {
                    BusinessHelper.openSpeedupEntry();
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable ignored) {
                }
                handleClick(v);
            }
        };

        this.callback = callback;
    }

    public void setHeaderView(View headview) {
        // Stored only. No other code in the adapter reads it.
        headerView = headview;
    }

    public void updateTopScrollLayout() {
        // Shows the R.id.gv_ child of the floating layout only while downloadedTasks has rows. The
        // method does nothing until setHeaderViews has supplied the layout.
        boolean hasDownloaded = downloadedTasks.size() > 0;

        if (topScrollLayout != null) {
            if (KGLog.DEBUG) KGLog.d("yyt_down", "mTopScrollLayout " + hasDownloaded);
            View gv_ = topScrollLayout.findViewById(R.id.gv_);
            gv_.setVisibility(!hasDownloaded ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Rebuilds every list from scratch. If finishedList is null, downloadedTasks ends empty. If
     * pendingList or fileMap is null, pendingTasks ends empty. It does not notify the
     * RecyclerView; updateData does that.
     */
    private void reloadData(List<DownloadTask> finishedList, List<DownloadTask> pendingList, Map<Long, KGFile> fileMap) {
        this.downloadedTasks.clear();
        this.pendingTasks.clear();
        this.fileMap.clear();
        this.allTasks.clear();
        feeFiles.clear();
        if ((listMode == 0) && (finishedList != null)) {
            this.downloadedTasks.addAll(finishedList);
            // Each list that is filled posts its own DownloadCountEvent with its size, so
            // subscribers can get two events for one reload.
            EventBus.getDefault().post(new DownloadCountEvent(0, downloadedTasks.size()));
        }
        if (fileMap != null) {
            this.fileMap.putAll(fileMap);
        }
        // pendingTasks is filled only when a file map is given as well. With a null map the second
        // section stays empty even though the pending list was passed.
        if ((pendingList != null) && (fileMap != null)) {
            feeTasks.clear();
            this.pendingTasks.addAll(pendingList);
            EventBus.getDefault().post(new DownloadCountEvent(0, pendingTasks.size()));
            // Fee files are detected by file path: a file counts only when ScanUtil treats its
            // path as a fee file and the file exists.
            if (FeeSwitch.isFeeEnabled() || FeeSwitch.isLocalFeeEnabled()) {
                for (DownloadTask task : pendingList) {
                    KGFile kgFile = fileMap.get(task.getFileId());
                    if ((kgFile != null) && (ScanUtil.isFeeFile(kgFile.getFilePath())) && (FileHelper.exists(kgFile.getFilePath()))) {
                        feeTasks.add(task);
                    }
                }
                // Fee tasks are removed from the visible rows only when hideFeeSongs is set and
                // the user has no music package. They stay in feeTasks either way.
                if ((!EnvironmentHelper.isMusicPackage()) && (hideFeeSongs)) {
                    pendingTasks.removeAll(feeTasks);
                }
            }
        }
        this.allTasks.addAll(pendingTasks);
        // The null check never triggers because allTasks is created with the adapter. The count
        // equals the number of pendingTasks rows.
        this.finishedCount = (this.allTasks != null ? this.allTasks.size() : 0);
        this.visibleFiles.clear();
        // Files with album id 0 take the task's album id, so loadCovers can look them up in the
        // album cover table. This changes the caller's KGFile objects, because fileMap holds the
        // same references.
        if (finishedList != null) {
            for (DownloadTask task : finishedList) {
                KGFile file = this.fileMap.get(task.getFileId());
                if (file == null) {
                    continue;
                }
                if (file.getAlbumId() == 0) {
                    file.setAlbumId(task.getAlbumId());
                }
                this.visibleFiles.add(file);
            }
        }
        // Loops over the unfiltered pendingList, so fee files that were removed from pendingTasks
        // still enter visibleFiles and feeFiles.
        if (pendingList != null) {
            for (DownloadTask task : pendingList) {
                KGFile file = this.fileMap.get(task.getFileId());
                if (file != null) {
                    if (file.getAlbumId() == 0) {
                        file.setAlbumId(task.getAlbumId());
                    }
                    this.visibleFiles.add(file);
                }

                if (feeTasks.contains(task)) {
                    feeFiles.add(file);
                }
            }
        }
        // Fee data is fetched only when at least one fee file was found.
        if (!CollectionUtils.isEmpty((Collection) feeFiles)) {
            loadFeeFilesAsync();
        }
    }

    /**
     * Copies feeFiles and fileMap before going async, so that a later reloadData, which clears
     * both, cannot change what the background step iterates.
     */
    private void loadFeeFilesAsync() {
        final ArrayList<KGFile> files = new ArrayList<>(feeFiles);
        final Map<Long, KGFile> localMap = new HashMap<>(fileMap);
        // just emits once. The first observeOn moves the map step onto an io thread, and the
        // second delivers its result to the subscriber on the main thread.
        rx.Observable.just("").observeOn(Schedulers.io()).map(new rx.functions.Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                return loadFeeInfo((String) o);
            }

            public ArrayList<KGFile> loadFeeInfo(String str) {
                // Blocks the io thread while fee data for the snapshot files is queried. It then
                // copies the fee fields onto the KGFile with the same id in the map snapshot,
                // which holds the objects the adapter's fileMap held when the snapshot was taken.
                FeesManager.getInstance().forFiles(files).query(false);
                for (KGFile file : files) {
                    KGFile localFile = localMap.get(file.getFileId());
                    if (localFile != null) {
                        localFile.setCharge(file.getCharge());
                        localFile.setPayType(file.getPayType());
                        localFile.setFailProcess(file.getFailProcess());
                        localFile.setPrivilege(file.getPrivilege());
                        localFile.setPayBlock(file.getPayBlock());
                        localFile.setOldCpy(file.getOldCpy());
                        localFile.setFeeInfo(file.getFeeInfo());
                    }
                }
                return files;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object o) {
                onFeeFilesLoaded((ArrayList) o);
            }

            public void onFeeFilesLoaded(ArrayList<KGFile> kgFiles) {
                boolean debug = KGLog.DEBUG;
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable o) {
                onFeeFilesError(o);
            }

            public void onFeeFilesError(Throwable th) {
                KGLog.printException(th);
            }
        });
    }

    /**
     * Layouts are inflated without a parent, so each holder sets MATCH_PARENT width and
     * WRAP_CONTENT height itself. An unknown type, including -1, yields null.
     */
    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup viewGroup, int i) {
        if (i == songViewType) {
            return new SongHolder(inflater.inflate(R.layout.eo, null));
        } else if (i == coverViewType) {
            return new CoverHolder(inflater.inflate(R.layout.ep, null));
        } else if (i == listEndType) {
            return new ListEndHolder(inflater.inflate(R.layout.a_n, null));
        } else if (i == listHeaderType) {
            return new GroupHeaderHolder(inflater.inflate(R.layout.a_u, null));
        } else {
            return null;
        }
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder hd, int i) {
        // getTask gives null for header and end rows; those holders ignore their argument.
        if (hd != null) {
            hd.refresh(this.getTask(i), i);
        }
    }

    @Override
    public int getItemType(int index) {
        return viewTypeAt(index);
    }

    /**
     * Starts with the pendingTasks rows visible again. Unlike updateData it does not rebuild the
     * section indexer or call notifyDataSetChanged.
     */
    public void resetData(List<DownloadTask> finishedList, List<DownloadTask> pendingList, Map<Long, KGFile> fileMap) {
        groupExpanded = 0;
        this.reloadData(finishedList, pendingList, fileMap);
    }

    /**
     * Stored in loadingMore, which ListEndHolder reads when building the end row.
     */
    public void setFooterSpacing(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * A non-VIP user sees VIP songs in a fixed highlight color. Every other combination gets the
     * skin's secondary text color.
     */
    private void setTitleColor(TextView textView, DownloadTask task) {
        if ((!EnvironmentHelper.isVip()) && (task.isVipSong())) {
            textView.setTextColor(Color.parseColor("#FFBE23"));
        } else if ((!task.isVipSong()) || (EnvironmentHelper.isVip()))
            textView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
    }

    /**
     * Integer division to KB comes first, then anything of 1024 KB or more is shown in megabytes
     * with one decimal. Example: 1,572,864 B/s is 1536 KB, shown as "1.5 M/s". 51,200 B/s is shown
     * as "50 KB/s".
     */
    private String formatSpeed(long bytesPerSecond) {
        long kbPerSecond = bytesPerSecond / 1024L;
        if (kbPerSecond >= 1024L) {
            return String.format("%.1f M/s", new Object[]{Float.valueOf((float) kbPerSecond / 1024.0F)});
        }
        return String.format("%1$d KB/s", new Object[]{Long.valueOf(kbPerSecond)});
    }

    /**
     * Multiplies by a random factor from 20 to 35 and divides by 102,400, which gives 20% to 35%
     * of the value in KB. Example: 1,024,000 with factor 30 gives 300, shown as "300 KB/s". Each
     * call draws a new factor, so the text changes from one bind to the next.
     */
    private String formatEstimatedSpeed(long fileSize) {
        long kbPerSecond = fileSize * (new Random().nextInt(16) + 20) / 102400L;
        if (kbPerSecond >= 1024L) {
            return String.format("%.1f M/s", new Object[]{Float.valueOf((float) kbPerSecond / 1024.0F)});
        } else {
            return String.format("%1$d KB/s", new Object[]{Long.valueOf(kbPerSecond)});
        }
    }

    /**
     * Fills one row view from the task at the given position. Rows with no task or no file are
     * left untouched. It reads fileMap, progressState, the skin colors and the user's VIP, login
     * and carrier state. It is called only from TaskHolder.refresh.
     */
    private void bindTaskView(int position, View view) {
        DownloadTask task = getTask(position);
        if (task == null) {
            if (KGLog.DEBUG) KGLog.d("czfdownload", "getItem null");
            return;
        }
        KGFile file = fileMap.get(task.getFileId());
        if (file == null) {
            if (KGLog.DEBUG) KGLog.d("czfdownload", "music id null at " + position + " songid=" + task.getSongId());
            return;
        }
        String key = task.getKey();
        // The first row bound after construction seeds the tracked key.
        if (TextUtils.isEmpty(progressState.key)) {
            progressState.key = key;
        }
        // The plain tag holds the task key and R.id.a6c holds the task, so other code can find the
        // row for a task.
        view.setTag(key);
        view.setTag(R.id.a6c, task);
        ImageView speedupIcon = (ImageView) view.findViewById(R.id.a6y);
        SkinCanConfigCommonIconBtn stateButton = (SkinCanConfigCommonIconBtn) view.findViewById(R.id.a6u);
        // The state button does not take clicks itself; taps fall through to the row's click
        // areas.
        stateButton.setClickable(false);
        TextView titleView = (TextView) view.findViewById(com.zaltatro.common.R.id.download_title);
        ImageView feeIcon = (ImageView) view.findViewById(R.id.gvd);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.a6i);
        // The drawable is built fresh on each bind, so no two bars share one drawable's level.
        progressBar.setProgressDrawable(createProgressDrawable());
        TextView statusText = (TextView) view.findViewById(R.id.a6a);
        TextView extraSpeedText = (TextView) view.findViewById(R.id.a6n);
        TextView sizeText = (TextView) view.findViewById(R.id.a6h);
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.a68);
        View clickArea = view.findViewById(R.id.a67);
        ImageView speedupEntry = (ImageView) view.findViewById(R.id.a6_);
        ImageView extraSpeedIcon = (ImageView) view.findViewById(R.id.a6o);
        TextView extraSpeedLabel = (TextView) view.findViewById(R.id.a6p);
        extraSpeedIcon.setVisibility(View.GONE);
        extraSpeedLabel.setVisibility(View.GONE);
        extraSpeedText.setVisibility(View.GONE);
        speedupEntry.setVisibility(View.GONE);
        clickArea.setOnClickListener(contentClickListener);
        clickArea.setTag(R.id.a67, task);
        contentLayout.setOnClickListener(contentClickListener);
        contentLayout.setTag(R.id.a67, task);
        speedupEntry.setOnClickListener(imageClickListener);
        contentLayout.setBackgroundDrawable(SkinManager.getListItemBackground());
        titleView.setText(file.getDisplayName());
        // Cloud songs are excluded from the gray title of fee type 6 and from the fee icon further
        // down.
        boolean isCloud = MusicCloudManager.getInstance().isCloudMusic(task.getMixId(), task.getSongId());
        if (task.getFeeType() == 6 && !isCloud) {
            titleView.setTextColor(context.getResources().getColor(com.zaltatro.common.R.color.kg_music_fees_custom_light_gray));
        } else {
            titleView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
        }
        progressBar.setVisibility(View.VISIBLE);
        long downloadSize = task.getDownloadedSize();
        // For the tracked key the shown size never decreases. Example: the key was last bound at
        // 500 KB and the task now reports 400 KB, so 500 KB is shown. A different key simply
        // replaces the tracked key and size.
        if (progressState.key.equals(key)) {
            if (progressState.size > downloadSize) {
                downloadSize = progressState.size;
            } else {
                progressState.size = downloadSize;
            }
        } else {
            ProgressState state = progressState;
            state.key = key;
            state.size = downloadSize;
        }
        if (KGLog.DEBUG) KGLog.d("zhpu_download_size", "file : " + file.getDisplayName() + "  error : " + task.getErrorCode());
        long downloadMax = task.getTotalSize();
        int progress;
        // The percentage uses long arithmetic before the cast. Example: 3,000,000 of 4,000,000
        // bytes gives 75. An unknown total of 0 gives 0.
        if (downloadMax > 0L) {
            progress = (int) (100L * downloadSize / downloadMax);
        } else {
            progress = 0;
        }
        progressBar.setProgress(progress);
        int taskState = task.getState();
        boolean showSpeedupEntry;
        // State 2 shows the downloaded and total sizes, the live speed, and the extra estimated
        // speed for VIP or free-flow users. It is the only state that can show the speed-up entry.
        if (taskState == 2) {
            stateButton.setCanChange(false);
            progressBar.setVisibility(View.VISIBLE);
            String downloadedText = FileSizeUtils.formatSize(downloadSize);
            String totalText = FileSizeUtils.formatSize(downloadMax);
            sizeText.setVisibility(View.VISIBLE);
            extraSpeedText.setVisibility(View.VISIBLE);
            sizeText.setText(downloadedText + " / " + totalText);
            statusText.setText(formatSpeed(task.getSpeed()));
            setTitleColor(statusText, task);
            if (showExtraInfo && (EnvironmentHelper.isVip() || UnicomHelper.isFreeFlowUser())) {
                extraSpeedText.setVisibility(View.VISIBLE);
                extraSpeedText.setText("(+".concat(formatEstimatedSpeed(task.getSpeed())).concat(")"));
                extraSpeedIcon.setVisibility(View.VISIBLE);
                extraSpeedLabel.setVisibility(View.VISIBLE);
            } else {
                extraSpeedText.setVisibility(View.GONE);
                extraSpeedIcon.setVisibility(View.GONE);
                extraSpeedLabel.setVisibility(View.GONE);
            }
            stateButton.setCanChange(true);
            stateButton.setImageResource(R.drawable.bcr);
            stateButton.setNormalColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
            stateButton.setContentDescription("正在下载");
            if (showExtraInfo && EnvironmentHelper.isVip()) {
                speedupIcon.setVisibility(View.VISIBLE);
            } else {
                speedupIcon.setVisibility(View.GONE);
            }
            // The speed-up entry appears only for Unicom users who have the speed-up opened.
            showSpeedupEntry = UnicomHelper.isUnicomUser() && BusinessHelper.isSpeedupOpened();
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // State 5 hides the progress bar and picks a status text from the fee type, the error
            // code, cloud status, login and membership.
            if (taskState == 5) {
                stateButton.setCanChange(true);
                stateButton.setNormalColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
                stateButton.setImageResource(R.drawable.bcw);
                stateButton.setContentDescription("暂停");
                speedupIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                sizeText.setVisibility(View.GONE);
                extraSpeedText.setVisibility(View.GONE);
                statusText.setText(context.getString(com.zaltatro.common.R.string.kg_download_continue));
                statusText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
                int feeType = task.getFeeType();
                int failedIcon = R.drawable.bcs;
                // Fee types 0, 1, 2 and 3 go to the lower chain. Every other type goes through
                // this one, where network errors and then not-found errors are checked before the
                // fee-type texts.
                if (feeType != 0 && task.getFeeType() != 1 && task.getFeeType() != 3 && task.getFeeType() != 2) {
                    if (DownloadErrorCodes.isNetError(task.getErrorCode())) {
                        statusText.setTextColor(context.getResources().getColor(com.zaltatro.common.R.color.red));
                        statusText.setText(context.getString(com.zaltatro.common.R.string.download_failed_by_net_error));
                        stateButton.setCanChange(false);
                        stateButton.setImageResource(R.drawable.bcs);
                    } else if (!isCloud && DownloadErrorCodes.isFileNotFound(task.getErrorCode())
                            && EnvironmentHelper.isLogin()
                            || DownloadErrorCodes.isFileNotFound(task.getErrorCode())) {
                        // Reached for every not-found error, because the trailing || makes the
                        // cloud and login tests optional. Logged-in users get the failed icon and
                        // a button that cannot change; others get the resume icon.
                        statusText.setTextColor(context.getResources().getColor(com.zaltatro.common.R.color.red));
                        statusText.setText(context.getString(com.zaltatro.common.R.string.download_failed_by_not_found_m4a_hash));
                        stateButton.setCanChange(!EnvironmentHelper.isLogin());
                        stateButton.setImageResource(!EnvironmentHelper.isLogin() ? R.drawable.bcw : failedIcon);
                    } else if (isCloud && DownloadErrorCodes.isFileNotFound(task.getErrorCode())
                            && EnvironmentHelper.isLogin()
                            || DownloadErrorCodes.isFileNotFound(task.getErrorCode())) {
                        statusText.setTextColor(context.getResources().getColor(com.zaltatro.common.R.color.red));
                        statusText.setText(context.getString(com.zaltatro.common.R.string.download_failed_by_not_found_m4a_hash));
                        stateButton.setCanChange(!EnvironmentHelper.isLogin());
                        stateButton.setImageResource(!EnvironmentHelper.isLogin() ? R.drawable.bcw : failedIcon);
                    } else if (isCloud) {
                        // For cloud songs that are not logged in, the text asks the user to log
                        // in; otherwise it offers to continue.
                        if (!EnvironmentHelper.isLogin()) {
                            statusText.setText(context.getString(com.zaltatro.common.R.string.download_charge_buy_with_login));
                        } else {
                            statusText.setText(context.getString(com.zaltatro.common.R.string.kg_download_continue));
                        }
                    } else if (task.getFeeType() == 6) {
                        statusText.setText(context.getString(com.zaltatro.common.R.string.download_failed_with_forbidden));
                    } else if (task.getFeeType() == 5) {
                        statusText.setText(context.getString(com.zaltatro.common.R.string.download_charge_buy_with_album));
                    } else if (task.getFeeType() == 7) {
                        // Types 7, 8 and 9 show the continue text when the user already has the
                        // matching VIP or music package entitlement, and a buy prompt otherwise.
                        // Type 9 accepts either entitlement.
                        if (EnvironmentHelper.isVip()) {
                            statusText.setText(context.getString(com.zaltatro.common.R.string.kg_download_continue));
                        } else {
                            statusText.setText(context.getString(com.zaltatro.common.R.string.download_charge_buy_with_vip));
                        }
                    } else if (task.getFeeType() == 8) {
                        if (EnvironmentHelper.isMusicPackage()) {
                            statusText.setText(context.getString(com.zaltatro.common.R.string.kg_download_continue));
                        } else {
                            statusText.setText(context.getString(com.zaltatro.common.R.string.download_charge_buy_with_music_pkg));
                        }
                    } else if (task.getFeeType() == 9) {
                        if (!EnvironmentHelper.isMusicPackage() && !EnvironmentHelper.isVip()) {
                            statusText.setText(context.getString(com.zaltatro.common.R.string.download_charge_buy_with_music_pkg));
                        } else {
                            statusText.setText(context.getString(com.zaltatro.common.R.string.kg_download_continue));
                        }
                    } else if (task.getFeeType() == 4) {
                        statusText.setText(context.getString(com.zaltatro.common.R.string.download_charge_buy_with_musicpackage));
                    } else if (task.getFeeType() == 32) {
                        statusText.setText("青少年模式下，该内容无法下载");
                    } else if (!EnvironmentHelper.isLogin()) {
                        statusText.setText(context.getString(com.zaltatro.common.R.string.download_charge_buy_with_musicpackage));
                    }
                } else if (DownloadErrorCodes.isNetError(task.getErrorCode())) {
                    // Lower chain for fee types 0 to 3. It follows the same error order as the
                    // chain above, then adds a teen-mode check before the fee-type texts.
                    statusText.setTextColor(context.getResources().getColor(com.zaltatro.common.R.color.red));
                    statusText.setText(context.getString(com.zaltatro.common.R.string.download_failed_by_net_error));
                    stateButton.setCanChange(false);
                    stateButton.setImageResource(R.drawable.bcs);
                } else if (!isCloud && DownloadErrorCodes.isFileNotFound(task.getErrorCode())
                        && EnvironmentHelper.isLogin() || DownloadErrorCodes.isFileNotFound(task.getErrorCode())) {
                    statusText.setTextColor(context.getResources().getColor(com.zaltatro.common.R.color.red));
                    statusText.setText(context.getString(com.zaltatro.common.R.string.download_failed_by_not_found_m4a_hash));
                    stateButton.setCanChange(!EnvironmentHelper.isLogin());
                    stateButton.setImageResource(!EnvironmentHelper.isLogin() ? R.drawable.bcw : failedIcon);
                } else if (isCloud && DownloadErrorCodes.isFileNotFound(task.getErrorCode())
                        && EnvironmentHelper.isLogin() || DownloadErrorCodes.isFileNotFound(task.getErrorCode())) {
                    statusText.setTextColor(context.getResources().getColor(com.zaltatro.common.R.color.red));
                    statusText.setText(context.getString(com.zaltatro.common.R.string.download_failed_by_not_found_m4a_hash));
                    stateButton.setCanChange(!EnvironmentHelper.isLogin());
                    stateButton.setImageResource(!EnvironmentHelper.isLogin() ? R.drawable.bcw : failedIcon);
                } else if (isCloud) {
                    if (!EnvironmentHelper.isLogin()) {
                        statusText.setText(context.getString(com.zaltatro.common.R.string.download_charge_buy_with_login));
                    } else {
                        statusText.setText(context.getString(com.zaltatro.common.R.string.kg_download_continue));
                    }
                } else if (DownloadErrorCodes.isTeenModeBlocked(task.getErrorCode())) {
                    statusText.setText("青少年模式下，该内容无法下载");
                } else if (task.getFeeType() == 1) {
                    if (!EnvironmentHelper.isLogin()) {
                        statusText.setText(context.getString(com.zaltatro.common.R.string.download_charge_buy_with_login));
                    } else if (!MusicFeeUtils.hasVipPrivilege(task)
                            && !MusicFeeUtils.hasPackagePrivilege(task)
                            && !FeeQualityUtil.isFreeQuality(task.getQuality())) {
                        statusText.setText(context.getString(com.zaltatro.common.R.string.download_charge_buy_with_musicpackage));
                    } else {
                        statusText.setText(context.getString(com.zaltatro.common.R.string.kg_download_continue));
                    }
                } else if (!EnvironmentHelper.isLogin()) {
                    statusText.setText(context.getString(com.zaltatro.common.R.string.download_charge_buy_with_musicpackage));
                } else {
                    statusText.setText(context.getString(com.zaltatro.common.R.string.kg_download_continue));
                    if ((task.getFeeType() == 3 || task.getFeeType() == 2) && !EnvironmentHelper.isLogin()) {
                        statusText.setText(context.getString(com.zaltatro.common.R.string.download_charge_buy_with_login));
                    }
                }
            } else if (taskState == 1 || taskState == 6) {
                stateButton.setCanChange(true);
                stateButton.setImageResource(R.drawable.bcx);
                stateButton.setNormalColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
                speedupIcon.setVisibility(View.GONE);
                statusText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
                statusText.setText(context.getString(com.zaltatro.common.R.string.kg_download_waiting));
                extraSpeedText.setVisibility(View.GONE);
                sizeText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                stateButton.setContentDescription("等待下载中");
            }
            // Every state other than 2 hides the speed-up entry.
            showSpeedupEntry = false;
        }
        // Runs for every state, so the size text ends visible. It shows the downloaded size
        // against the file's own size rather than the task total.
        String downloadedText = FileSizeUtils.formatSize(downloadSize);
        String totalText = FileSizeUtils.formatSize(file.getFileSize());
        sizeText.setVisibility(View.VISIBLE);
        sizeText.setText(downloadedText + " / " + totalText);
        boolean showFeeIcon;
        // The fee icon needs a non-cloud song with a non-zero fee type other than 1 or 6, and the
        // fee icon switch turned on.
        if (!isCloud && task.getFeeType() != 0) {
            int feeType = task.getFeeType();
            showFeeIcon = true;
            if (feeType == 1 || task.getFeeType() == 6 || !MusicFeeUtils.isFeeIconEnabled()) {
                showFeeIcon = false;
            }
        } else {
            showFeeIcon = false;
        }
        // Quality is stored as a string, so it is compared with the string form of each quality
        // type. Only the two top qualities get a badge after the title.
        if (String.valueOf(AudioQuality.QUALITY_SUPER.getType()).equals(task.getQuality())) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dvb, 0);
        } else if (String.valueOf(AudioQuality.QUALITY_HIGHEST.getType()).equals(task.getQuality())) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dv1, 0);
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (showFeeIcon && feeIcon != null) {
            feeIcon.setVisibility(View.VISIBLE);
            // Types 3 and 5 use one fee icon; every other type that shows an icon uses the other.
            if (task.getFeeType() != 3 && task.getFeeType() != 5) {
                feeIcon.setImageResource(R.drawable.dp5);
            } else {
                feeIcon.setImageResource(R.drawable.d0w);
            }
        } else if (feeIcon != null) {
            feeIcon.setVisibility(View.GONE);
        }
        if (showSpeedupEntry) {
            speedupEntry.setVisibility(View.VISIBLE);
        } else {
            speedupEntry.setVisibility(View.GONE);
        }
    }

    /**
     * When an accompaniment exists, MV and share are first hidden, then the accompaniment item is
     * appended, and MV and share are shown again; MV is shown only when the song has an MV hash.
     * Without an accompaniment, only the accompaniment item is removed.
     */
    private void updateMusicMenu(boolean hasAccompany, LocalMusic localMusic) {
        if (hasAccompany) {
            SongMenuHelper.setMvItemVisible(false, menu);
            SongMenuHelper.setShareItemVisible(false, menu);
            setAccompanimentMenu(true);
            SongMenuHelper.setMvItemVisible(!TextUtils.isEmpty(localMusic.getMvHash()), menu);
            SongMenuHelper.setShareItemVisible(true, menu);
            return;
        }
        setAccompanimentMenu(hasAccompany);
    }

    /**
     * Removing any existing item first keeps the accompaniment entry from being added twice. The
     * new item's order is one past the current last item, so it sorts at the end. The menu must
     * hold at least one item, because getItem reads its last element.
     */
    private void setAccompanimentMenu(boolean hasAccompany) {
        if (hasAccompany) {
            if (menu.findItem(R.id.cxv) != null) {
                menu.removeItem(R.id.cxv);
            }
            int menuSize = menu.size();
            int order = menu.getItem(menuSize - 1).getOrder();
            menu.add(0, R.id.cxv, order + 1, com.zaltatro.common.R.string.pop_rightmenu_accom)
                    .setIcon(com.zaltatro.common.R.drawable.audio_list_item_rightmenu_accom);
            return;
        }
        if (menu.findItem(R.id.cxv) != null)
            menu.removeItem(R.id.cxv);
    }

    /**
     * Drops the optional item with id cy4 whenever the menu has one.
     */
    private void removeOptionalMenu() {
        if (menu.findItem(R.id.cy4) != null) {
            menu.removeItem(R.id.cy4);
        }
    }

    private void setNetMusicMenu(boolean mvVisible) {
        SongMenuHelper.setMvItemVisible(mvVisible, menu);
    }

    /**
     * Rebuilds the menu for the row at position, then opens the dialog. Asynchronous fee and
     * accompaniment checks may later remove or add items and refresh the adapter. The row must map
     * to a task, because its song and file ids are read right away.
     */
    public void showMoreMenu(int position) {
        // True when the same row's menu is reopened while still marked open. It is passed to the
        // comment helper as hasInit.
        boolean hasInit = position == this.selectedPosition && menuOpen;
        if (menuOpen) {
            int lastPosition = this.selectedPosition;
        }
        Menu currentMenu = this.menu;
        if ((currentMenu != null) && (currentMenu.size() >= 1)) {
            if (this.moreMenuAdapter == null)
                return;
            EasyTraceTask2 easyTraceTask2 = new EasyTraceTask2(EasyTraceEvents.DOWNLOADED_SONG_CLICK);
            easyTraceTask2.setFt("单曲");
            easyTraceTask2.setSvar1("歌曲菜单");
            easyTraceTask2.setSvar2("已下载");
            StatisticsReporter.report(easyTraceTask2);

            final DownloadTask task = getTask(position);
            final LocalMusic localMusic = DownloadTaskDao.getLocalMusic(task.getSongId(),
                    task.getFileId(), task.getMixId());

            KGFile file = FileServiceUtil.getFile(task.getFileId());
            // Fee-format files get the fee variant of the menu. For them, a local fee check
            // removes the cy6 item when the result carries a message and its privilege is not
            // valid for the pay type.
            if ((file != null) && (FeeSwitch.isFeeEnabled()) && (FileHelper.isFeeFormat(file.getFilePath()))) {
                menu = ListSelectionUtils.createMenu(fragment.getContext(), true);
                if (!menuOpen) {
                    // Skipped while menuOpen is still true, so the fee check runs only when the
                    // menu is opened from a closed state.
                    FeesManager.getInstance().forMusic(localMusic).asLocal().setCallback(new FeesRequest.Callback() {
                        @Override
                        public void onResult(FeesResult result) {
                            if (!TextUtils.isEmpty(result.getMessage())
                                    && !FeePrivilegeUtil.isPrivilegeValid(result.getPrivilege(), result.getPayType())) {
                                menu.removeItem(R.id.cy6);
                                moreMenuAdapter.notifyDataSetChanged();
                            }
                        }
                    }).execute();
                }
            } else {
                menu = ListSelectionUtils.createMenu(fragment.getContext(), false);
            }

            removeOptionalMenu();

            refreshComment(hasInit, localMusic.getHashValue());

            if (!TextUtils.isEmpty(localMusic.getMvHash())) {
                setNetMusicMenu(true);
            } else {
                setNetMusicMenu(false);
            }

            // Share is always visible, and the favorite item mirrors the song's current favorite
            // state. The accompaniment item starts removed until the checker answers.
            SongMenuHelper.setShareItemVisible(true, menu);
            SongMenuHelper.setFavoriteItemState(FavoriteManager.isFavorite(localMusic.getHashValue(), localMusic.getMixId()), menu);
            setAccompanimentMenu(false);

            AccompanyChecker checker = AccompanyChecker.get(fragment.getClass().getName());
            if (checker != null) {
                String hash = localMusic.getHashValue();
                if (!TextUtils.isEmpty(hash)) {
                    checker.check(localMusic.getDisplayName(), hash, localMusic.getMixId(),
                            localMusic.getAlbumAudioId(), new AccompanyChecker.Callback() {
                        @Override
                        public void onChecked(AccompanyChecker accompanyChecker, boolean hasAccompany, String requestKey) {
                            // isLatest drops answers to older requests, so a slow reply for a row
                            // opened earlier cannot change the current menu.
                            if (accompanyChecker.isLatest(requestKey)) {
                                updateMusicMenu(hasAccompany, localMusic);
                                moreMenuAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
            if (this.menuOpen) {
                // When a menu was already open, the previously selected row's menu icon, found as
                // fn or else c3d, has its animation cleared.
                View parentView = ListSelectionUtils.getChildView(this.fragment.getRecyclerViewDelegate().getRecyclerView(), this.selectedPosition);
                View menuImg = null;
                if (parentView != null) {
                    menuImg = parentView.findViewById(R.id.fn);
                }
                if ((menuImg == null) && (parentView != null)) {
                    menuImg = parentView.findViewById(R.id.c3d);
                }
                if (menuImg != null) {
                    menuImg.clearAnimation();
                }
            }
            moreMenuAdapter.setMenu(menu);
            if (this.moreMenuAdapter != null) {
                this.moreMenuAdapter.notifyDataSetChanged();
            }
            // Selection is recorded only after the menu is built, so asynchronous callbacks fired
            // during the build still see the previous selection.
            this.selectedPosition = position;
            this.menuOpen = true;
            selectedSongId = task.getFileId();
            moreDialog.setTitleText(task.getDisplayName());
            // The same fee tag is passed both in the song info and on its own.
            moreDialog.setSongInfo(FeeTagUtil.getFeeTag(localMusic), task.getSingerName(), task.getDisplayName());
            moreDialog.setFeeTag(FeeTagUtil.getFeeTag(localMusic));
            moreDialog.show();
        }
    }

    private void refreshComment(boolean hasInit, String hash) {
        // The helper is created on first use and reused for every later menu.
        if (commentHost == null) {
            commentHost = new CommentHelper();
        }

        commentHost.updateMenu(hasInit, moreMenuAdapter, menu, hash);
    }

    /**
     * Collapses the selected row with an animation when a menu is open. When callback is null, -1
     * is passed as the target position. The menu is then marked closed and the selected row is
     * rebound with a false payload, even if no menu was open.
     */
    public void collapseMenu(ListSelectionUtils.SelectionCallback callback) {
        if (menuOpen) {
            int position = selectedPosition;
            if (position >= 0) {
                ListSelectionUtils.collapseItem(-1, callback == null ? -1 : position,
                        fragment.getRecyclerViewDelegate().getRecyclerView(), callback, sectionListener);
            }
        }
        menuOpen = false;
        notifyItemChanged(selectedPosition, Boolean.valueOf(false));
    }

    public void handleItemClick(AdapterView<?> adapterView, final View view, int position, long id) {
        // The item is read before collapsing, and it is dispatched only after the collapse
        // finishes.
        final MenuItem item = moreMenuAdapter.getMenuItem(position);
        collapseMenu(new ListSelectionUtils.SelectionCallback() {
            @Override
            public void onCollapsed() {
                dispatchMenuItem(view, item);
            }
        });
    }

    private void dispatchMenuItem(View view, MenuItem item) {
        ListMenuHandler handler = this.menuActionHandler;
        if (handler != null && moreMenuAdapter != null) {
            // Passes selectedPosition, the adapter position of the row that opened the menu, not
            // the item's index in the dialog.
            handler.onMenuItemClick(item, selectedPosition, view);
        }
    }

    /**
     * Only tasks with a positive song id are returned, taken from allTasks, which mirrors
     * pendingTasks after filtering.
     */
    public DownloadTask[] getDownloadTasksWithId() {
        final List<DownloadTask> tasks = new ArrayList<>();

        if (allTasks != null) {
            for (DownloadTask task : allTasks) {
                if (task != null && task.getSongId() > 0) {
                    tasks.add(task);
                }
            }
        }

        return tasks.toArray(new DownloadTask[tasks.size()]);
    }

    /**
     * Counts the pendingTasks rows with a positive song id and adds their total sizes as a float.
     * Example: three such tasks of 4 MB each give the formatted hint with 3 and the formatted size
     * of 12 MB. Zero rows gives the no-download hint. Either way the count is stored in
     * songCountEnd.
     */
    private String buildEndHint() {
        int counter = 0;
        float totalSize = 0;

        List<DownloadTask> downloadList = pendingTasks;
        if (downloadList != null) {
            for (DownloadTask task : downloadList) {
                if (task != null && task.getSongId() > 0) {
                    counter++;
                    totalSize += (float) task.getTotalSize();
                }
            }
        }

        if (counter == 0) {
            songCountEnd = counter;
            return context.getString(com.zaltatro.common.R.string.kg_dm_song_list_end_hint_no_download);
        }
        songCountEnd = counter;
        return context.getString(com.zaltatro.common.R.string.kg_dm_song_list_end_hint, new Object[]{counter}) + FileSizeUtils.formatSize(totalSize);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return onScrollListener;
    }

    /**
     * Runs on every scroll. It decides whether the floating top layout or the sticky header shows,
     * based on where the group header row sits, and shifts the footer. It does nothing until
     * setHeaderViews has supplied both views.
     */
    private void updateScrollHeaders(KGRecyclerView view, int firstVisibleItem, int visibleItemCount) {
        if (topScrollLayout == null || stickyHeader == null) {
            return;
        }

        // Adapter position of the group header: 1 in the normal layout with no downloadedTasks,
        // otherwise downloadedTasks.size(). With listMode not 0 and no downloadedTasks the value
        // is 0, and the header logic is skipped.
        int mainHeadPosition = listMode == 0 && (downloadedTasks == null || downloadedTasks.size() == 0) ? 1 : (downloadedTasks == null ? 0 : downloadedTasks.size());
        if (mainHeadPosition > 0) {
            if (firstVisibleItem >= mainHeadPosition) {
                stickyHeader.setVisibility(View.INVISIBLE);
                // The floating layout appears once the header has scrolled past the top, or while
                // it is the first row and its top is at least 55 dp above the list top.
                if (firstVisibleItem > mainHeadPosition || (firstVisibleItem == mainHeadPosition && view.getChildAt(0).getTop() <= -DisplayUtil.dip2px(context, 55.0F))) {
                    topScrollLayout.setVisibility(View.VISIBLE);
                    updateTopScrollLayoutHeader();

                    if (isEditMode()) {
                        topScrollLayout.findViewById(R.id.xm).setVisibility(View.VISIBLE);
                        CheckBox selectAllBox2 = (CheckBox) topScrollLayout.findViewById(R.id.gk);
                        // Select-all shows checked only when some rows exist and every one of them
                        // is selected.
                        if (getPendingCount() > 0 && EnvManager.getSelectedSize() == getPendingCount()) {
                            selectAllBox2.setChecked(true);
                        } else {
                            selectAllBox2.setChecked(false);
                        }
                    } else {
                        topScrollLayout.findViewById(R.id.xm).setVisibility(View.GONE);
                    }
                } else {
                    topScrollLayout.setVisibility(View.GONE);
                }
            } else {
                // When two or more rows below the header are visible, both the floating and the
                // sticky header are hidden. Otherwise the sticky header shows while the header has
                // not scrolled fully into view near the bottom edge.
                if (firstVisibleItem + visibleItemCount > mainHeadPosition + 2) {
                    topScrollLayout.setVisibility(View.GONE);
                    stickyHeader.setVisibility(View.INVISIBLE);
                } else {
                    View lastView = view.getChildAt(visibleItemCount - 1);

                    if (firstVisibleItem + visibleItemCount < mainHeadPosition + 2) {
                        stickyHeader.setVisibility(View.VISIBLE);
                    } else if (firstVisibleItem + visibleItemCount == mainHeadPosition + 2
                            && lastView.getTop() > view.getMeasuredHeight() - stickyHeader.getMeasuredHeight()) {
                        stickyHeader.setVisibility(View.VISIBLE);
                    } else {
                        stickyHeader.setVisibility(View.INVISIBLE);
                    }
                    topScrollLayout.setVisibility(View.GONE);
                }
            }
        }

        // Moves the footer according to the row at position downloadedTasks.size(). Example: row
        // bottom 900, anchor bottom 850 and footer height 100 give a gap of 50, so translationY is
        // -50. A row bottom at or above the anchor bottom gives -100.
        if (footerView != null) {
            if (footerView.getVisibility() == View.VISIBLE) {
                RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(downloadedTasks.size());
                if (holder == null || !(holder instanceof TaskHolder)) {
                    if (firstVisibleItem <= 0) {
                        if (visibleItemCount > 0) {
                            footerView.setTranslationY(0);
                        }
                    }
                } else {
                    TaskHolder recyclerView = (TaskHolder) holder;
                    int holderTop = recyclerView.itemView.getBottom();
                    int footerTop = bottomAnchor.getBottom();
                    int calculateY = recyclerView.itemView.getHeight() - (holderTop - footerTop);

                    if (holderTop > footerTop && (holderTop - footerTop) <= footerView.getHeight()) {
                        footerView.setTranslationY(-(footerView.getHeight() - (holderTop - footerTop)));
                    } else if (holderTop >= footerTop && calculateY <= 0) {
                        footerView.setTranslationY(0);
                    } else if (holderTop <= footerTop) {
                        footerView.setTranslationY(-footerView.getHeight());
                    } else {
                        footerView.setTranslationY(0);
                    }
                }
            }
        }
    }

    /**
     * Requires footerView, because the footer is moved fully up whenever the floating layout is
     * visible. The stop view in that layout shows only when there are rows.
     */
    private void updateTopScrollLayoutHeader() {
        if (topScrollLayout.getVisibility() == View.VISIBLE) {
            footerView.setTranslationY(-footerView.getHeight());
            View stopText = topScrollLayout.findViewById(R.id.c2m);
            stopText.setVisibility(finishedCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns -1 when no indexer exists.
        return this.indexer == null ? -1 : this.indexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (this.indexer == null) return 0;
        // Negative sections from the indexer are clamped to 0.
        int section = this.indexer.getSectionForPosition(position);
        if (section < 0) section = 0;
        return section;
    }

    @Override
    public Object[] getSections() {
        return this.indexer == null ? new String[]{""} : this.indexer.getSections();
    }

    /**
     * Example with 3 downloadedTasks and 4 pendingTasks rows and groupExpanded 0: 3 + 4 + 2 = 9
     * rows (0–2 covers, 3 header, 4–7 songs, 8 end). With groupExpanded 1 there are 4 rows. With
     * no downloadedTasks, listMode 0 and 4 pendingTasks rows there are 7 rows, or 2 when
     * groupExpanded is 1.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (downloadedTasks != null && downloadedTasks.size() != 0) {
            int size1 = pendingTasks == null ? 0 : (groupExpanded == 0 ? pendingTasks.size() + 2 : 1);
            return (groupExpanded == 1 ? 1 : size1) + (downloadedTasks != null ? downloadedTasks.size() : 0);
        }

        if (listMode == 0) {
            count = groupExpanded == 1 ? 2 : pendingTasks.size() + 3;
        } else {
            count = groupExpanded == 1 ? 1 : pendingTasks.size() + 2;
        }
        return count;
    }

    /**
     * Maps an adapter position to its task, or to null for header, end and hidden rows. Example
     * with 3 downloadedTasks and 4 pendingTasks rows: position 5 is pendingTasks[1], while 3 and 8
     * are null. Any exception is logged and gives null.
     */
    public DownloadTask getTask(int position) {
        try {
            if (downloadedTasks == null || downloadedTasks.size() == 0) {
                if (groupExpanded == 0) {
                    if (listMode == 0) {
                        // Normal layout without downloadedTasks: position 0 is the end row and 1
                        // is the header, so songs start at 2.
                        if (position <= 1 || position >= pendingTasks.size() + 2) {
                            return null;
                        }
                        return pendingTasks.get(position - 2);
                    } else {
                        if (position <= 0 || position >= pendingTasks.size() + 1) {
                            return null;
                        }
                        return pendingTasks.get(position - 1);
                    }
                } else {
                    return null;
                }
            }
            if (position < downloadedTasks.size()) {
                return downloadedTasks.get(position);
            } else if (groupExpanded != 0) {
                return null;
            } else if (position >= downloadedTasks.size() + 1 && position < pendingTasks.size() + downloadedTasks.size() + 1) {
                return pendingTasks.get(position - downloadedTasks.size() - 1);
            } else {
                return null;
            }
        } catch (Exception e) {
            KGLog.printException(e);
        }
        return null;
    }

    /**
     * Must match getCount and getTask. Example with 3 downloadedTasks and 4 pendingTasks rows: 0–2
     * cover, 3 header, 4–7 song, 8 end. Without downloadedTasks in the normal layout, both
     * position 0 and position P+2 are end rows.
     */
    @Override
    public int viewTypeAt(int position) {
        if (downloadedTasks == null || downloadedTasks.size() == 0) {
            if (this.listMode == 0) {
                if (position == 0 || position == pendingTasks.size() + 2) {
                    return listEndType;
                } else if (position == 1) {
                    return listHeaderType;
                } else if (position > 1) {
                    return songViewType;
                }
            } else {
                if (position == (pendingTasks.size() + 1)) {
                    return listEndType;
                } else if (position == 0) {
                    return listHeaderType;
                } else if (position > 0) {
                    return songViewType;
                }
            }
        } else {
            if (position < downloadedTasks.size()) {
                return coverViewType;
            } else if (position == downloadedTasks.size()) {
                return listHeaderType;
            } else if (position >= downloadedTasks.size() + 1 && position < downloadedTasks.size() + 1 + pendingTasks.size()) {
                return songViewType;
            } else if (position == downloadedTasks.size() + 1 + pendingTasks.size()) {
                return listEndType;
            }
        }

        return -1;
    }

    /**
     * Cover rows use the song id and song rows use the file id. Positions without a task fall back
     * to the position itself.
     */
    @Override
    public long getItemId(int index) {
        DownloadTask index1 = getTaskAt(index);
        if (index1 == null) {
            return index;
        }
        if (downloadedTasks == null || downloadedTasks.size() == 0) {
            return index1.getFileId();
        } else {
            if (index < downloadedTasks.size()) {
                return index1.getSongId();
            } else if (index >= downloadedTasks.size() + 1 && index < downloadedTasks.size() + 1 + pendingTasks.size()) {
                return index1.getFileId();
            } else {
                return index;
            }
        }
    }

    /**
     * Same mapping as getTask without the try block. When downloadedTasks is not empty,
     * groupExpanded is not checked.
     */
    public DownloadTask getTaskAt(int index) {
        if (downloadedTasks == null || downloadedTasks.size() == 0) {
            if (groupExpanded == 0) {
                if (listMode == 0) {
                    if (index <= 1 || index >= pendingTasks.size() + 2) {
                        return null;
                    }
                    return pendingTasks.get(index - 2);
                } else {
                    if (index <= 0 || index > pendingTasks.size()) {
                        return null;
                    }
                    return pendingTasks.get(index - 1);
                }
            } else {
                return null;
            }
        }
        if (index < downloadedTasks.size()) {
            return downloadedTasks.get(index);
        } else if (index >= downloadedTasks.size() + 1 && index < pendingTasks.size() + downloadedTasks.size() + 1) {
            return pendingTasks.get(index - downloadedTasks.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * 更新数据集
     */
    public void updateData(List<DownloadTask> finishedList, List<DownloadTask> pendingList, Map<Long, KGFile> fileMap) {
        // After rebuilding the lists, the section counts and the indexer are rebuilt and every row
        // is redrawn.
        reloadData(finishedList, pendingList, fileMap);
        this.sectionCounts = new int[]{this.downloadedTasks.size(), this.pendingTasks.size()};
        // A single section title means only the pendingTasks count is indexed.
        if (this.tabTitles.length == 1)
            this.sectionCounts = new int[]{this.pendingTasks.size()};
        this.indexer = new ListSectionIndexer(this.tabTitles, this.sectionCounts);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so later reloads change what the caller holds.
     */
    public ArrayList<DownloadTask> getFeeTasks() {
        return feeTasks;
    }

    /**
     * Positions of the pendingTasks rows. With downloadedTasks they start after the header at
     * size+1; without them they start at 2. Example: 3 and 2 rows give [4, 5]; 0 and 2 rows give
     * [2, 3].
     */
    @Override
    public int[] getPendingPositions() {
        int cnt = pendingTasks.size();

        int finishedCount = downloadedTasks.size();

        int positions[] = new int[cnt];

        for (int i = downloadedTasks.size(); i < finishedCount + cnt; i++) {
            positions[i - downloadedTasks.size()] = finishedCount > 0 ? i + 1 : i + 2;
        }
        return positions;
    }

    @Override
    public long[] getPendingIds() {
        // File ids in pendingTasks order, index for index with getPendingPositions.
        int i = pendingTasks.size();
        long ids[] = new long[i];
        for (int index = 0; index < i; index++) {
            DownloadTask task = pendingTasks.get(index);
            ids[index] = task.getFileId();
        }
        return ids;
    }

    @Override
    public int getPendingCount() {
        List<DownloadTask> list = pendingTasks;
        // The count that the select-all checks compare with the selected size.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onSelectionDismissed(ListSelectionUtils.SelectionCallback selectionCallback) {
        collapseMenu(selectionCallback);
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    public void setTitle(String title) {
        // Applied at once when an edit-mode header row is bound; otherwise GroupHeaderHolder picks
        // it up on its next bind.
        titleText = title;
        if (headerTitle != null) {
            headerTitle.setText(title);
        }
    }

    public void toggleSelectAll() {
        // Does nothing unless an edit-mode header row has stored its checkbox.
        if (this.selectAllBox != null) {
            this.selectAllBox.toggle();
            notifyDataSetChanged();
        }
    }

    public void setSelectAll(boolean isSelectAll) {
        if (this.selectAllBox != null) {
            this.selectAllBox.setChecked(isSelectAll);
        }
    }

    // 绑定监听器
    public void setListeners(View.OnClickListener editModeListener, View.OnClickListener headerActionListener,
                             View.OnClickListener selectAllListener,
                             View.OnClickListener listListener) {
        // The header-action listener is set when a GroupHeaderHolder is created, and the others
        // are set on bind, so all four should be provided before the rows are laid out.
        this.editModeListener = editModeListener;
        this.headerActionListener = headerActionListener;
        this.selectAllListener = selectAllListener;
        this.listListener = listListener;
    }

    public void setHeaderMargin(int headerMargin) {
        this.headerMargin = headerMargin;
    }

    /**
     * Must be called before any group header holder is created, because that constructor
     * dereferences the top layout.
     */
    public void setHeaderViews(View topView, View headerView, View footerView, View bottomView) {
        this.topScrollLayout = topView;
        this.stickyHeader = headerView;
        this.footerView = footerView;
        this.bottomAnchor = bottomView;
    }

    // 根据id查找 DownloadTask
    public DownloadTask findTaskById(long id) {
        // Linear search of pendingTasks by file id, returning the first match or null.
        if (pendingTasks == null) {
            return null;
        }

        final Iterator<DownloadTask> iterator = pendingTasks.iterator();
        while (iterator.hasNext()) {
            DownloadTask task = iterator.next();
            if (task.getFileId() == id) {
                return task;
            }
        }
        return null;
    }

    /**
     * Index of the id in pendingTasks. Integer.MAX_VALUE for a missing id, so such ids sort last.
     */
    private int indexOfTask(long id) {
        if (pendingTasks == null) {
            return Integer.MAX_VALUE;
        }

        int index = 0;
        final Iterator<DownloadTask> iterator = pendingTasks.iterator();
        while (iterator.hasNext()) {
            DownloadTask task = iterator.next();
            if (task.getFileId() == id) {
                return index;
            }
            index++;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Reorders ids in place to follow their order in pendingTasks and returns the same array. Null
     * or empty input is returned unchanged.
     */
    public long[] sortIdsByIndex(long ids[]) {
        if (pendingTasks == null) {
            return ids;
        }

        if (ids == null || ids.length == 0) {
            return ids;
        }

        long idPositions[] = new long[ids.length];
        for (int i = 0; i < ids.length; i++) {
            int listIndex = indexOfTask(ids[i]);
            idPositions[i] = listIndex;
        }

        // 按列表中的位置冒泡排序，ids 同步交换
        for (int i = 0; i < idPositions.length; i++) {
            // Swaps happen only on a strict greater-than, so the sort is stable. Example: pending
            // file ids [10, 20, 30] and ids [30, 99, 10] give positions [2, MAX, 0] and result
            // [10, 30, 99].
            for (int j = 1; j < idPositions.length - i; j++) {
                if (idPositions[j - 1] > idPositions[j]) {
                    long ll = idPositions[j - 1];
                    idPositions[j - 1] = idPositions[j];
                    idPositions[j] = ll;

                    ll = ids[j - 1];
                    ids[j - 1] = ids[j];
                    ids[j] = ll;
                }
            }
        }

        return ids;
    }

    @Override
    public boolean isSelectable(int position) {
        // Header, end and hidden rows give null and cannot be selected; tasks with song id -1
        // cannot either.
        final DownloadTask task = getTask(position);
        return task != null && task.getSongId() != -1;
    }

    /**
     * Calls release on each collected layout, then empties the list.
     */
    public void releaseLayouts() {
        Iterator iterator = this.layouts.iterator();
        while (iterator.hasNext())
            ((SkinDownLinearLayout) iterator.next()).release();
        this.layouts.clear();
    }

    /**
     * Builds three layers tagged as background, secondaryProgress and progress for the
     * ProgressBar. The secondary layer is fully transparent. The progress layer is the skin color,
     * clipped horizontally from the left by the bar's level.
     */
    private LayerDrawable createProgressDrawable() {
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(Color.parseColor("#FFcccccc"));
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setColor(Color.parseColor("#00000000"));
        GradientDrawable gd3 = new GradientDrawable();
        gd3.setColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        ClipDrawable cd = new ClipDrawable(gd3, 3, 1);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{gd1, gd2, cd});
        ld.setId(0, android.R.id.background);
        ld.setId(1, android.R.id.secondaryProgress);
        ld.setId(2, android.R.id.progress);
        return ld;
    }

    public void refreshBasicColor() {
        this.basicWidgetColor = SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET);
    }

    // 依次从内存缓存、数据库、网络获取封面地址
    public void loadCovers(final List<KGFile> param) {
        // Single-element arrays act as mutable counters that the anonymous callbacks can change.
        // They count files handled and covers found in the database.
        final int[] currLoadCount = {0};
        final int[] currReqCover = {0};

        // Caps the notify threshold used for cache and database hits at 10 files.
        int max = 10;
        if (param.size() > 10) {
            max = 10;
        } else {
            max = param.size();
        }

        final int finalMax = max;
        // Every album cover row is read once per call and looked up by album id.
        Map<Long, AlbumCover> diskCache = AlbumCoverDao.getAll();
        for (final KGFile file : param) {
            if (KGLog.DEBUG) KGLog.d("yyt", "fileName" + file.getFileName() + "  music Hash" + file.getHash());

            // A cached URL needs no work. It triggers a redraw only once the threshold is reached
            // and at least one database hit was counted.
            if (coverUrlCache.containsKey(file.getMixId())) {
                currLoadCount[0]++;
                if (KGLog.DEBUG) KGLog.d("yyt", "in cache notify url" + coverUrlCache.get(Long.valueOf(file.getMixId())));
                if (currLoadCount[0] == finalMax && currReqCover[0] > 0) {
                    if (KGLog.DEBUG) KGLog.d("yyt", "in cache notify");
                    notifyDataSetChanged();
                }
                continue;
            }

            AlbumCover cache = null;
            if (file.getAlbumId() != 0) {
                cache = diskCache.get(Long.valueOf(file.getAlbumId()));
            }
            // A database URL is used only for files with a known album id and a non-empty image
            // URL. It is cached under the file's mix id.
            if (file.getAlbumId() != 0 && cache != null && cache.getImageUrl() != null && !"".equals(cache.getImageUrl())) {
                currLoadCount[0]++;
                if (KGLog.DEBUG) KGLog.d("yyt", "dataCache  cnt:" + currLoadCount[0] + " max:" + finalMax);
                coverUrlCache.put(file.getMixId(), cache.getImageUrl());
                currReqCover[0]++;
                if (currLoadCount[0] == finalMax) {
                    if (KGLog.DEBUG) KGLog.d("yyt", "in database notify");
                    notifyDataSetChanged();
                }
                if (KGLog.DEBUG) KGLog.d("yyt", "load Url form Database " + cache.getImageUrl());
                continue;
            }

            // Files found in neither cache are fetched on an io thread, one request per file,
            // preferring the album image over the singer image.
            rx.Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new rx.functions.Func1<Object, Object>() {
                @Override
                public Object call(Object o) {
                    return fetchCoverUrl(o);
                }

                public String fetchCoverUrl(Object object) {
                    if (KGLog.DEBUG) KGLog.d("yyt", "load Url form Network ");
                    AvatarResponse resultHolder = null;
                    try {
                        resultHolder = new AvatarProtocol().request(file.getHash(),
                                file.getDisplayName(),
                                file.getMixId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (resultHolder != null) {
                        String coverUrl;
                        // 专辑图
                        if (resultHolder.albumImages != null && resultHolder.albumImages.size() > 0 && !TextUtils.isEmpty(resultHolder.albumImages.get(0).getImageUrl())) {
                            coverUrl = resultHolder.albumImages.get(0).getImageUrl();
                            if (KGLog.DEBUG) KGLog.d("yyt", "resultHolder album url:" + coverUrl);
                            return coverUrl;
                        }
                        // 歌手图
                        if (resultHolder.singerImages != null && resultHolder.singerImages.size() > 0 && !TextUtils.isEmpty(resultHolder.singerImages.get(0).getAvatarUrl())) {
                            coverUrl = resultHolder.singerImages.get(0).getAvatarUrl();
                            if (KGLog.DEBUG) KGLog.d("yyt", "resultHolder singer url:" + coverUrl);
                            return coverUrl;
                        }
                    }
                    // An empty string means that no image was found; the subscriber does not cache
                    // it.
                    return "";
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Object>() {
                @Override
                public void call(Object o) {
                    onCoverLoaded((String) o);
                }

                // Network results count toward the size of the whole list rather than the capped
                // threshold. The list is redrawn when that count is reached.
                public void onCoverLoaded(String url) {
                    if (KGLog.DEBUG) KGLog.d("yyt", "load Url form Network " + url);
                    if (url != null && !"".equals(url)) {
                        coverUrlCache.put(file.getMixId(), url);
                    }

                    currLoadCount[0]++;
                    if (currLoadCount[0] == param.size()) {
                        notifyDataSetChanged();
                    }
                }
            }, new rx.functions.Action1<Throwable>() {
                @Override
                public void call(Throwable o) {
                    onCoverError(o);
                }

                public void onCoverError(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            // Data-collection failures are ignored before the item is handled.
            DataCollector.getInstance().onItemClick(parent, view, position, id);
        } catch (Throwable e) {
        }
        this.handleItemClick(parent, view, position, id);
    }

    /**
     * One key and one size, shared by both row binders.
     */
    private class ProgressState {
        public String key;
        public long size;
    }

    /**
     * The group header row. In edit mode it hosts select-all and the title, otherwise the edit
     * button. It also keeps the floating top layout's copies of these controls in step.
     */
    private class GroupHeaderHolder extends KGRecyclerView.ViewHolder {
        View root;
        View editLayout;
        TextView editText;
        View stopLayout;
        View checkLayout;
        View hiddenLayout;
        SkinBasicTransIconBtn stopText;
        View topText;
        View hiddenSwitch;

        public GroupHeaderHolder(View itemView) {
            super(itemView);
            // Set here because onMakeViewHolder inflates without a parent.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            root = itemView.findViewById(R.id.a70);
            editLayout = itemView.findViewById(R.id.c2m);
            editText = ((TextView) itemView.findViewById(R.id.ash));
            editText.setVisibility(View.GONE);
            stopLayout = itemView.findViewById(R.id.gv4);
            stopLayout.setVisibility(View.VISIBLE);
            checkLayout = itemView.findViewById(R.id.xm);

            hiddenLayout = itemView.findViewById(R.id.gfi);
            hiddenLayout.setVisibility(View.GONE);

            // Dereferences the floating layout, so setHeaderViews must already have run.
            topScrollLayout.findViewById(R.id.gfi).setVisibility(View.GONE);
            stopText = (SkinBasicTransIconBtn) itemView.findViewById(com.zaltatro.common.R.id.group_arrow);

            if (groupExpanded == 1) {
                stopText.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up);
            } else {
                stopText.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
            }

            topText = itemView.findViewById(R.id.fiu);
            topText.setOnClickListener(headerActionListener);
            topScrollLayout.findViewById(R.id.fiu).setOnClickListener(headerActionListener);
            hiddenSwitch = itemView.findViewById(R.id.gv8);
        }

        @Override
        public void refresh(Object args, int pos) {
            // Each bind resets the backgrounds: the root gets the skin background and the row
            // itself becomes transparent.
            root.setBackgroundResource(R.drawable.skin_main_bg);
            itemView.setBackgroundColor(0);

            boolean hasHiddenSets = downloadedTasks.size() > 0;
            hiddenSwitch.setVisibility(!hasHiddenSets ? View.GONE : View.VISIBLE);
            // In edit mode the row's checkbox and title are stored in the adapter, so setTitle,
            // toggleSelectAll and setSelectAll act on this row. The normal header, in both the row
            // and the floating layout, is hidden.
            if (isEditMode()) {
                itemView.findViewById(R.id.x5).setOnClickListener(selectAllListener);
                editLayout.setOnClickListener(headerActionListener);
                editText.setText("完成");
                checkLayout.setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.zb).setOnClickListener(noopListener);
                selectAllBox = (CheckBox) itemView.findViewById(R.id.gk);
                selectAllBox.setOnClickListener(selectAllListener);
                headerTitle = (TextView) itemView.findViewById(R.id.zb);
                headerTitle.setText(titleText);
                ((RelativeLayout.LayoutParams) headerTitle.getLayoutParams()).rightMargin = headerMargin;

                topScrollLayout.findViewById(R.id.a70).setVisibility(View.GONE);
                root.setVisibility(View.GONE);
            } else {
                editLayout.setOnClickListener(editModeListener);
                editText.setText(com.zaltatro.common.R.string.list_common_bar_header_editmode);
                // Outside edit mode the stored references are cleared, so select-all calls do
                // nothing.
                headerTitle = null;
                selectAllBox = null;
                checkLayout.setVisibility(View.GONE);
                root.setVisibility(View.VISIBLE);
                topScrollLayout.findViewById(R.id.a70).setVisibility(View.VISIBLE);
            }

            // The count text shows only in the normal layout. Other modes also drop the stored
            // select-all references.
            if (listMode == 0) {
                KGSpanTextView textView = (KGSpanTextView) root.findViewById(R.id.a6t);
                textView.setText("已下载 (共" + finishedCount + "首)");
                root.findViewById(R.id.a6t).setVisibility(View.VISIBLE);
            } else {
                root.findViewById(R.id.a6t).setVisibility(View.INVISIBLE);
                selectAllBox = null;
                headerTitle = null;
            }

            if (groupExpanded == 1) {
                stopText.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up);
                stopText.setContentDescription("展开");
            } else {
                stopText.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
                stopText.setContentDescription("展开");
            }
            if (selectAllBox != null) {
                if (getPendingCount() > 0 && EnvManager.getSelectedSize() == getPendingCount()) {
                    selectAllBox.setChecked(true);
                } else {
                    selectAllBox.setChecked(false);
                }
            }

            // The floating layout's edit bar mirrors the select-all state whenever it is visible.
            View m_editView = topScrollLayout.findViewById(R.id.xm);
            if (m_editView.getVisibility() == View.VISIBLE) {
                CheckBox selectAllBox2 = (CheckBox) m_editView.findViewById(R.id.gk);
                if (getPendingCount() > 0 && EnvManager.getSelectedSize() == getPendingCount()) {
                    selectAllBox2.setChecked(true);
                } else {
                    selectAllBox2.setChecked(false);
                }
            }

            root.setOnClickListener(listListener);
            // The stop view shows only when there are rows to count.
            stopLayout.setVisibility(finishedCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The end-of-list row. Position 0 shows the no-downloading hint; later positions show the
     * count and size summary from buildEndHint.
     */
    private class ListEndHolder extends KGRecyclerView.ViewHolder {
        TextView hintText;
        Button actionButton;

        public ListEndHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            hintText = ((TextView) itemView.findViewById(R.id.a72));

            actionButton = (Button) itemView.findViewById(com.zaltatro.common.R.id.common_recycler);
            actionButton.setVisibility(View.GONE);
            // Users who are not logged in are sent to login, and a DownloadManagerFragment is
            // flagged as waiting for it. Logged-in users open the download history. Both paths
            // report the tap.
            actionButton.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                    if (!EnvironmentHelper.isLogin()) {
                        if (fragment instanceof DownloadManagerFragment) {
                            ((DownloadManagerFragment) fragment).mWaitingLogin = true;
                        }
                        NavigationUtils.startLoginFragment(fragment, "下载");
                    } else {
                        NavigationUtils.startDownloadHistoryFragment(fragment, fragment.getSourcePath() + "/已下载底部下载历史漫游");
                    }
                    EasyTraceTask2 easyTraceTask2 = new EasyTraceTask2(EasyTraceEvents.DOWNLOADED_SONG_CLICK);
                    easyTraceTask2.setFt("单曲");
                    easyTraceTask2.setSvar1("下载历史漫游");
                    easyTraceTask2.setSvar2("已下载");
                    StatisticsReporter.report(easyTraceTask2);
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onClick(v);
                    } catch (Throwable ignored) {
                    }
                    handleClick(v);
                }
            });
        }

        @Override
        public void refresh(Object args, int pos) {
            // With the song rows hidden, any end row except the one at position 0 hides its hint.
            if (groupExpanded == 1 && pos != 0) {
                hintText.setVisibility(View.GONE);
            } else {
                hintText.setVisibility(View.VISIBLE);

                if (pos != 0) {
                    // buildEndHint also refreshes songCountEnd, which the next line reads.
                    hintText.setText(buildEndHint());

                    hintText.setPadding(0, DisplayUtils.dp2px(18.0F), 0, 0);
                    if (songCountEnd >= 10 && !loadingMore) {
                        actionButton.setVisibility(View.GONE);
                    } else {
                        actionButton.setVisibility(View.GONE);
                        hintText.setPadding(0, DisplayUtils.dp2px(18.0F), 0, DisplayUtils.dp2px(18.0F));
                    }
                } else {
                    hintText.setText(com.zaltatro.common.R.string.kg_no_downloading_song_list_end_hint);
                    hintText.setPadding(0, DisplayUtils.dp2px(18.0F), 0, DisplayUtils.dp2px(18.0F));
                    actionButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Row binder that delegates to bindTaskView through its adapter field. Its views and adapter
     * must be assigned before refresh runs.
     */
    public class TaskHolder extends KGRecyclerView.ViewHolder {
        TextView titleText;
        View contentView;
        View statusView;
        DownloadListAdapter adapter;

        @Override
        public void refresh(Object args, int pos) {
            if ((args != null) && (args instanceof DownloadTask)) {
                DownloadTask task = (DownloadTask) args;
                if (KGLog.DEBUG) KGLog.d("zhpu_download", "download task ： " + task.getDownloadedSize() + "  " + task.getTotalSize());
                if (task.getSongId() != -1) {
                    titleText.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    adapter.bindTaskView(pos, contentView);
                    statusView.setVisibility(View.VISIBLE);
                }
            }
            // Content is visible only in the normal layout. Other modes keep its space but hide
            // it.
            if (adapter.listMode == 0) {
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.INVISIBLE);
            }
        }

        protected TaskHolder() {
            super(null);
        }
    }

    /**
     * Cover row for downloadedTasks. It shows a progress ring, a state icon, name, singer and a
     * darkened cover image from coverUrlCache.
     */
    public class CoverHolder extends KGRecyclerView.ViewHolder {
        View rootView;
        StrokeCircleProgressBar progressRing;
        TextView sizeText;
        TextView speedText;
        TextView nameText;
        View clickArea;
        ImageView statusIcon;
        ImageView coverView;

        public CoverHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            this.rootView = itemView;
            progressRing = (StrokeCircleProgressBar) itemView.findViewById(R.id.ezo);
            sizeText = (TextView) itemView.findViewById(R.id.a6n);
            speedText = (TextView) itemView.findViewById(R.id.ezr);
            nameText = ((TextView) itemView.findViewById(R.id.ezq));
            clickArea = itemView.findViewById(R.id.a67);
            // The listener is set once here, and the task is stored in the click area's tag on
            // each bind.
            clickArea.setOnClickListener(contentClickListener);
            statusIcon = ((ImageView) itemView.findViewById(R.id.ezp));
            coverView = ((ImageView) itemView.findViewById(R.id.ezn));
        }

        @Override
        public void refresh(Object args, int pos) {
            if ((args != null) && (args instanceof DownloadTask)) {
                DownloadTask task = (DownloadTask) args;
                if (KGLog.DEBUG) KGLog.d("zhpu_download", "download task ： " + task.getDownloadedSize() + "  " + task.getTotalSize());
                if (task.getSongId() != -1) {
                    this.rootView.setVisibility(View.VISIBLE);
                    KGFile taskFile = DownloadListAdapter.this.fileMap.get(task.getFileId());
                    if (taskFile == null) {
                        if (KGLog.DEBUG) KGLog.d("czfdownload", "music id null at " + pos + " songid=" + task.getSongId());
                        return;
                    }
                    String key = task.getKey();
                    // Shares the same progress tracking as bindTaskView, so the shown progress for
                    // the tracked key never goes backwards.
                    if (TextUtils.isEmpty(progressState.key)) {
                        progressState.key = key;
                    }
                    this.rootView.setTag(key);
                    this.rootView.setTag(R.id.a6c, task);

                    this.clickArea.setTag(R.id.a67, task);
                    long downloadSize = task.getDownloadedSize();
                    if (progressState.key.equals(key)) {
                        if (progressState.size > downloadSize) {
                            downloadSize = progressState.size;
                        } else {
                            progressState.size = downloadSize;
                        }
                    } else {
                        progressState.key = key;
                        progressState.size = downloadSize;
                    }

                    if (KGLog.DEBUG) KGLog.d("zhpu_download_size", "file : " + taskFile.getDisplayName() + "  error : " + task.getErrorCode());

                    long downloadMax = task.getTotalSize();

                    int progress = 0;

                    if (downloadMax > 0L) {
                        progress = (int) (100L * downloadSize / downloadMax);
                    }

                    nameText.setText(taskFile.getDisplayName());
                    speedText.setText(taskFile.getSingerName());
                    progressRing.setProgress(progress);

                    // State 2 shows an estimated speed, 20% to 35% of the task speed; state 5
                    // shows a tap-to-download text. States 1 and 6 only change the icon, and other
                    // states keep the previous icon.
                    switch (task.getState()) {
                        case 2:
                            statusIcon.setImageResource(R.drawable.daa);
                            sizeText.setText(formatEstimatedSpeed(task.getSpeed()));
                            break;
                        case 5:
                            statusIcon.setImageResource(R.drawable.dab);
                            sizeText.setText("点击下载");
                            break;
                        case 6:
                            statusIcon.setImageResource(R.drawable.dab);
                            break;
                        case 1:
                            statusIcon.setImageResource(R.drawable.dab);
                            break;
                        default:
                            break;
                    }
                    // A half-transparent black filter darkens the cover under the overlay.
                    coverView.setColorFilter(Color.parseColor("#80000000"));
                    String coverurl = coverUrlCache.get(task.getMixId());
                    if (KGLog.DEBUG) KGLog.d("yyt", task.getDisplayName() + " bind data url:" + coverurl);
                    if (coverurl != null && !coverurl.equals("")) {
                        // Replaces the {size} placeholder with 480 to request that image size.
                        if (coverurl.contains("{size}")) {
                            coverurl = coverurl.replace("{size}", "480");
                        }
                        Glide.with(DownloadListAdapter.this.context).load(coverurl).placeholder(com.zaltatro.common.R.drawable.album_img_default)
                                .error(com.zaltatro.common.R.drawable.album_img_default).into(coverView);
                    } else {
                        coverView.setImageResource(com.zaltatro.common.R.drawable.album_img_default);
                    }
                    // The resolved URL, possibly null, is written back to the task and to its
                    // KGFile.
                    task.setCoverUrl(coverurl);
                    KGFile file = fileMap.get(task.getFileId());
                    if (file != null) {
                        file.setCoverUrl(coverurl);
                    }
                }
            }
            if (listMode == 0) {
                this.rootView.setVisibility(View.VISIBLE);
            } else {
                this.rootView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Song row for pendingTasks. It shows name, singer and cover, a checkbox in edit mode,
     * highlights the song that is playing, and fades invalid songs.
     */
    public class SongHolder extends KGRecyclerView.ViewHolder {
        private TextView nameText;
        private TextView artistText;
        private ImageView coverImage;
        private ImageView playingIcon;
        private CheckBox checkBox;

        public SongHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            nameText = ((TextView) itemView.findViewById(R.id.ezj));
            artistText = ((TextView) itemView.findViewById(R.id.ezk));
            coverImage = ((ImageView) itemView.findViewById(R.id.ezi));
            playingIcon = ((ImageView) itemView.findViewById(R.id.ezm));
            checkBox = ((CheckBox) itemView.findViewById(R.id.py));
        }

        @Override
        public void refresh(Object args, int pos) {
            if ((args != null) && (args instanceof DownloadTask)) {
                DownloadTask task = (DownloadTask) args;
                if (task.getSongId() != -1) {
                    checkBox.setVisibility((isEditMode()) ? View.VISIBLE : View.GONE);
                    // Selection is looked up by adapter position, the same positions that
                    // getPendingPositions reports.
                    checkBox.setChecked(EnvManager.isEditItemSelected(pos));
                    KGLog.d("yyt_list", task.getDisplayName() + " " + pos);
                    nameText.setText(task.getDisplayName());
                    artistText.setText(task.getSingerName());
                    String coverurl = coverUrlCache.get(task.getMixId());
                    if (coverurl != null && !coverurl.equals("")) {
                        if (coverurl.contains("{size}")) {
                            coverurl = coverurl.replace("{size}", "480");
                        }
                        Glide.with(DownloadListAdapter.this.context)
                                .load(coverurl)
                                .placeholder(com.zaltatro.common.R.drawable.album_img_default)
                                .error(com.zaltatro.common.R.drawable.album_img_default)
                                .into(coverImage);
                    } else {
                        coverImage.setImageResource(com.zaltatro.common.R.drawable.album_img_default);
                    }
                    task.setCoverUrl(coverurl);
                    KGFile file = fileMap.get(task.getFileId());
                    if (file != null) {
                        file.setCoverUrl(coverurl);
                    }

                    // The currently playing song gets the widget color on both texts instead of
                    // the normal text colors.
                    boolean playSong = PlaybackServiceUtil.comparePlaySongAndInputSong(fileMap.get(Long.valueOf(task.getFileId())));
                    nameText.setTextColor(SkinManager2.getInstance().getColor(playSong ? SkinColorType.COMMON_WIDGET : SkinColorType.PRIMARY_TEXT));

                    artistText.setTextColor(SkinManager2.getInstance().getColor(
                            playSong ? SkinColorType.COMMON_WIDGET : SkinColorType.DATE_UNSELECTED_TEXT));

                    // Invalid songs are drawn at 30% opacity.
                    itemView.setAlpha(task.isInvalid() ? 0.3f : 1f);
                }
            }
        }
    }
}
