/*
 * Runs a download-management tab that shows song tasks still downloading and tasks already
 * downloaded in one recycler list. Around that list it offers row menus, a multi-select edit mode,
 * start, pause and clear for the whole queue, a one-key start button and a local recommendation
 * footer. onFragmentInit queues load message 11 on mMainHandler, whose looper comes from
 * getWorkLooper(). handleLoadMessage fills mDownloadData there and hands off to mHandler, which
 * waits until initViewsOnce has set mViewInited before onDataLoaded builds or updates
 * DownloadListAdapter. Later changes arrive from mChangeReceiver broadcasts, EventBus events and
 * the two weakly held file-service callbacks, and most of them end in refreshData, which throttles
 * message 6 for DownloadPresenter.
 */
package com.zaltatro.android.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.RecNavigator;
import com.zaltatro.android.app.common.comment.util.CommentHost;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.stat.ApmStatTask;
import com.zaltatro.android.audiobook.asset.download.util.FileIdCollector;
import com.zaltatro.android.common.consts.SourceConstants;
import com.zaltatro.android.common.delegate.cloud.MusicCloudBackUpDelegate;
import com.zaltatro.android.common.delegate.cloud.MusicCloudBarEvent;
import com.zaltatro.android.common.delegate.RecyclerMenuDelegate;
import com.zaltatro.android.common.delegate.RecyclerEditModeDelegate;
import com.zaltatro.android.common.delegate.TitleDelegate.TitleClickListener;
import com.zaltatro.android.common.entity.AccompanimentInfo;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.adapter.ListMenuHandler;
import com.zaltatro.android.common.utils.FileInfoHelper;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.PlayAnimUtils;
import com.zaltatro.android.common.widget.EditModeFooterBar;
import com.zaltatro.android.common.widget.FavImageView;
import com.zaltatro.android.common.widget.KGSpanTextView;
import com.zaltatro.android.common.widget.SkinDownLinearLayout;
import com.zaltatro.android.common.widget.SkinMainLinearLayout;
import com.zaltatro.android.download.batch.BatchDownloadContract;
import com.zaltatro.android.download.batch.BatchDownloadPresenter;
import com.zaltatro.android.download.control.DownloadDataHolder;
import com.zaltatro.android.download.control.DownloadEventListener;
import com.zaltatro.android.download.control.DownloadPresenter;
import com.zaltatro.android.download.event.DownloadFeeUpdateEvent;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.kuqun.TraceTimer;
import com.zaltatro.android.musiccloud.ui.MusicCloudLocalUploadFragment;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.android.mymusic.LocalAudioView;
import com.zaltatro.android.mymusic.LocalRecHelper;
import com.zaltatro.android.mymusic.LocalRecManager;
import com.zaltatro.android.mymusic.localmusic.invalid.AbsInvalidMusicFragment;
import com.zaltatro.android.mymusic.localmusic.invalid.InvalidMusicEvent;
import com.zaltatro.android.mymusic.playlist.PlaylistMarker;
import com.zaltatro.android.netmusic.page.PageHandler;
import com.zaltatro.android.netmusic.page.PageHandlerRegistry;
import com.zaltatro.android.netmusic.search.SearchSourceRecorder;
import com.zaltatro.android.useraccount.VIPInfoFragment;
import com.zaltatro.android.useraccount.UserInfoRefresher;
import com.zaltatro.common.apm.ApmMonitor;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.business.unicom.entity.UnicomStateEvent;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.DownloadListener2;
import com.zaltatro.common.filemanager.FileEventListener;
import com.zaltatro.common.filemanager.dao.KGFileDao;
import com.zaltatro.common.filemanager.downloadengine.entity.DownloadStatistics;
import com.zaltatro.common.filemanager.entity.DownloadHolderConstants;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;
import com.zaltatro.common.module.StatisticsManager;
import com.zaltatro.common.module.StatisticsType;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.TraceReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.toast.ToastUtils;
import com.zaltatro.common.utils.AppInfoUtil;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ViewUtil;
import com.zaltatro.common.widget.KGTransTextView;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.common.utils.stacktrace.StackTraceHandler;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.musicfees.FeesStateEvent;
import com.zaltatro.framework.musicfees.VipJumpUtils;
import com.zaltatro.framework.musicfees.WaitWifiEvent;
import com.zaltatro.framework.musicfees.core.action.SongFeeHandler;
import com.zaltatro.framework.musicfees.ui.dialog.BaseFeeDialog;
import com.zaltatro.framework.musicfees.ui.dialog.TipFeeDialog;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicHelper;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.mymusic.cloudtool.MusicSourceChecker;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.ktv.AccompanimentFetcher;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.BatchTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.MenuTraceUtil;
import com.zaltatro.framework.statistics.kpi.KpiReporter;
import com.zaltatro.framework.statistics.kpi.KpiTask;
import com.zaltatro.framework.statistics.kpi.entity.VipKpiEntity;
import com.zaltatro.framework.statistics.source.StatisticsBuilder;
import com.zaltatro.ktv.framework.common.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Tab page for download management. mDownloadData.downloadingTasks holds the rows from y() and is the list that
 * start, pause and the error callback work on. mDownloadData.downloadedTasks holds the rows from
 * DownloadTaskDao.getDownloadedMusic. mDownloadData.fileMap caches KGFile objects by file id for both
 * lists. Work is split over three handlers: mHandler does view-bound steps 1, 3 and 4,
 * mMainHandler does load, start, pause and clear, and mWorkHandler does dialogs and toasts.
 */
@PageId(a = 819546328)
public class DownloadManagerFragment extends DownloadManagerBaseFragment implements View.OnClickListener,
        TitleClickListener, BatchDownloadContract.BatchView, DownloadEventListener,
        LocalAudioView.LocalRecViewClickListener, LocalRecManager.Callback, KGRecyclerView.OnItemClickListener {
    /**
     * Static, so every instance of this page shares it. While true, loadDataIfNeeded returns at
     * once and UI message 8 leaves the one-key start button as it is; resetOneKeyStart and
     * resetState set it back to false.
     */
    private static boolean sOneKeyDisabled;
    private static String TAG = "DownloadManagerFragment";
    private View mSpeedUpView;
    private LocalAudioView mLocalAudioView;
    private Menu mMenu;
    private Menu mMenuCopy;
    private View mTitleLayout;
    /**
     * Error and completion listener for the file service. mHandler message 4 creates it once and
     * registers it each time it runs. onDestroyView and clearAllTasks unregister this same
     * instance, so it has to be kept in this field rather than rebuilt.
     */
    private DownloadErrorCallback mDownloadListener;
    private BatchDownloadContract.Presenter mBatchDelegate;
    private View mEditToolbar;
    private LocalRecHelper.RecInfo mLocalAudioInfo;
    /**
     * Result of DownloadPresenter.prepareDownload, written inside startAllTasks while holding the
     * mAdapter monitor. The Runnable posted to the UI thread reads this field when it runs, not a
     * copy taken when it was posted.
     */
    DownloadStartResult mPendingSubscription;
    private ImageView mTocArrow;
    private ImageView mFloatingArrow;
    private KGTransTextView mOneKeyStartView;
    /**
     * The progress callback from the latest run of mHandler message 4. It is registered for both
     * the song and the MV download holder types, and onDestroyView and clearAllTasks unregister
     * this instance from both.
     */
    private DownloadListener2 mFileHolder;
    private PopDialog mClearDialog;
    /**
     * Row chosen by the cyh menu item. It is read from fileMap before the play animation starts
     * and consumed by UI message 5 after the animation ends. It keeps its previous value when
     * fileMap is null or empty, and becomes null when fileMap has no entry for the task's file id.
     */
    private KGFile mPendingFile;
    /**
     * Set once main message 8 has been sent after a login, either from bindData or from the login
     * broadcast. The login broadcast therefore sends that message at most once per instance.
     */
    private boolean mHasLoggedIn;
    /**
     * Rebuilt by every showSpeedUpDialog call, and a copy still showing is dismissed first. At
     * most one speed-up dialog from this page is on screen at a time.
     */
    TipFeeDialog mSpeedUpDialog;
    private View mEmptyView;
    protected DownloadListAdapter mAdapter;
    /**
     * Re-entry guard for clearAllTasks. A second call that arrives between the set and the reset
     * does not unregister, delete or refresh again.
     */
    private boolean mClearing;
    private MainMessageHandler mMainHandler;
    /**
     * While true, the download_list_refresh broadcast is ignored; the other refresh broadcasts
     * still refresh. UI message 3 sets it back to false when it dismisses the wait dialog.
     */
    private boolean mListRefreshPending;
    private KGRecyclerView mRecyclerView;
    private ImageView mBottomArrow;
    private View mHeaderSpacer;
    private SkinDownLinearLayout mBottomBar;
    private View mEmptyLayout;
    private View mContentView;
    private LinearLayout mTocLayout;
    private SkinDownLinearLayout mFloatingBar;
    private SkinDownLinearLayout mTopBar;
    private SkinMainLinearLayout mEditBar;
    private KGSpanTextView mTotalCountView;
    private KGSpanTextView mGroupCountView;
    private KGSpanTextView mFloatingCountView;
    /**
     * Becomes true the first time loadRecommend adds the recommendation footer and is never reset
     * here. The footer and its LocalAudioView are therefore created at most once per instance.
     */
    private boolean mRecShown = false;
    /**
     * When a login succeeds while this is true, the download history page opens and the flag
     * clears. A finished login screen with EnvironmentHelper.u() false also clears it.
     */
    protected boolean mWaitingLogin = false;
    /**
     * Set at the start of initViewsOnce. While it is false, mHandler messages 3 and 4 re-post
     * themselves after 200 ms and 1000 ms, so data binding and listener registration never run
     * before the views exist.
     */
    private boolean mViewInited = false;
    private ApmMonitor mApmMonitor = ApmMonitor.getInstance();
    /**
     * mOneKeyShown makes the one-key tip and its trace happen once per instance. mOneKeyVisible
     * mirrors the button's visibility as last set by UI message 8 and gates A() and
     * loadDataIfNeeded(false).
     */
    private boolean mOneKeyShown = false;
    private boolean mOneKeyVisible = false;
    private boolean mVisibleHint = true;
    /**
     * Makes the APM stat in onDataLoaded go out once per instance, even if onDataLoaded runs
     * again.
     */
    private boolean mStatSent = false;
    protected DownloadDataHolder mDownloadData = new DownloadDataHolder();
    /**
     * Must stay below mDownloadData. Field initializers run in textual order, so the presenter
     * receives the holder built on the line above; with the two lines swapped it would receive
     * null.
     */
    protected DownloadPresenter mDownloadController = new DownloadPresenter(this, mDownloadData, this);
    /**
     * Listener for the edit-mode footer bar, installed on the activity's floating widget by
     * startEditMode. Each button branch reads the current selection from EnvManager and maps ids
     * to rows through the adapter.
     */
    private EditModeFooterBar.ActionListener mEditBarListener = new EditModeFooterBar.ActionListener() {
        // The footer bar's no-argument callback leaves edit mode exactly as the done button does.
        @Override
        public void a() {
            DownloadManagerFragment.this.mEditDoneListener.onClick(null);
        }

        @Override
        public void a(View view) {
            int id = view.getId();
            if (id == com.zaltatro.android.child.R.id.btn_upload_to_cloud) {
                if (EnvManager.isSelectedEmpty()) {
                    DownloadManagerFragment.this.showToast(com.zaltatro.android.child.R.string.c_n);
                    return;
                }
                // sortIdsByIndex reorders the selected ids by row position, so the cloud upload
                // follows list order. A selected id with no adapter row or no KGMusic record is
                // skipped, so the uploaded list can be shorter than the selection.
                long[] selectedIds = EnvManager.getSelectedIds();
                long[] taskIds = DownloadManagerFragment.this.mAdapter.sortIdsByIndex(selectedIds);
                List<KGMusic> list = new ArrayList<>();
                for (int i = 0; i < taskIds.length; i++) {
                    DownloadTask task = DownloadManagerFragment.this.mAdapter.findTaskById(taskIds[i]);
                    if (task != null) {
                        KGMusic music = KGMusicDao.getKGMusicById(task.getSongId());
                        if (music != null) {
                            music.setFeeSource(task.getFt());
                            // Each song gets this page's source path, module and the task's fee
                            // type before it leaves the page.
                            music.setSourcePath("/下载管理");
                            music.setModule(SourceConstants.DOWNLOAD_MANAGER);
                            list.add(music);
                        }
                    }
                }
                int[] selectedPositions = EnvManager.getSelectedPositions();
                // It counts as select-all when the selected count equals adapter.getPendingCount(). In that case
                // at most ten random positions go to the trace. Example: 25 of 25 selected gives
                // SelectType.ALl and 10 sampled positions; 3 of 25 gives Mutil with all 3.
                boolean selectAll = selectedPositions.length == DownloadManagerFragment.this.mAdapter.getPendingCount();
                int[] positions = selectAll ? DownloadManagerFragment.this.pickRandomPositions(selectedPositions)
                        : selectedPositions;
                BatchTraceTask.SelectType selectType = selectAll ? BatchTraceTask.SelectType.ALl
                        : positions.length == 1 ? BatchTraceTask.SelectType.Single : BatchTraceTask.SelectType.Mutil;
                // The list is recorded in SearchSourceRecorder under this class name before
                // addToCloud runs with it and with the select type worked out above.
                Initiator initiator = Initiator.create(DownloadManagerFragment.this.getPageKey());
                CloudMusicModel model = new CloudMusicModel(true, true, null, "DownloadManagerFragment", false);
                model.setSelectType(selectType);
                SearchSourceRecorder.getInstance().add(new SearchSourceRecorder.SourceRecord(DownloadManagerFragment.this.getClass()
                        .getName(), list));
                CloudMusicHelper.getInstance().addToCloud(DownloadManagerFragment.this.getContext(), initiator, list, -2, null, model);
            } else if (id == com.zaltatro.android.child.R.id.btn_play_later) {
                if (DownloadManagerFragment.this.mAdapter == null) {
                    return;
                }
                if (EnvManager.isSelectedEmpty()) {
                    DownloadManagerFragment.this.showToast(com.zaltatro.android.child.R.string.c_q);
                    return;
                }
                long[] selectedIds = EnvManager.getSelectedIds();
                long[] taskIds = DownloadManagerFragment.this.mAdapter.sortIdsByIndex(selectedIds);
                // An entry stays null when FileServiceUtil.getFile knows no file for that id. Only the
                // non-null entries get the page's source and statistics stamps.
                KGFile[] files = new KGFile[taskIds.length];
                // Ids were sorted by row index above, so the inserted songs keep list order. Each
                // KGFile is fetched fresh from the file service rather than taken from fileMap.
                for (int i = 0; i < taskIds.length; i++) {
                    files[i] = FileServiceUtil.getFile(taskIds[i]);
                    if (files[i] != null) {
                        files[i].setSource(StatisticsBuilder.DOWNLOADED_LIST);
                        files[i].setFeeSource(1006);
                        files[i].setPlaySource(1006);
                        files[i].setModule(SourceConstants.DOWNLOAD_MANAGER);
                        DownloadTask task = DownloadManagerFragment.this.mAdapter.findTaskById(taskIds[i]);
                        if (task != null) {
                            files[i].setFt(task.getFt());
                        }
                    }
                }
                // The whole array, null entries included, is passed to insertPlay. The selection
                // is then cleared and edit mode closed.
                Initiator initiator = Initiator.create(DownloadManagerFragment.this.getPageKey());
                PlaybackServiceUtil.insertPlay(DownloadManagerFragment.this.getContext(), files, false, initiator,
                        DownloadManagerFragment.this.getContext().getMusicFeesDelegate());
                EnvManager.clearSelectedList();
                DownloadManagerFragment.this.mEditDoneListener.onClick(null);
            } else if (id == com.zaltatro.android.child.R.id.btn_remove) {
                if (EnvManager.isSelectedEmpty()) {
                    DownloadManagerFragment.this.showToast(com.zaltatro.android.child.R.string.c_r);
                    return;
                }
                // Deleting by selection removes each task's hash from mDownloadData.updatedHashes before the
                // tasks are handed to deleteTasks.
                ArrayList list = new ArrayList<>();
                long[] selectedIds = EnvManager.getSelectedIds();
                // Unlike the two branches above, ids are used in selection order without
                // sortIdsByIndex. A slot stays null when the adapter no longer has that id, and
                // deleteTasks still counts the slot in the array length.
                DownloadTask[] tasks = new DownloadTask[selectedIds.length];
                for (int i = 0; i < selectedIds.length; i++) {
                    tasks[i] = DownloadManagerFragment.this.mAdapter.findTaskById(selectedIds[i]);
                    if (tasks[i] != null) {
                        list.add(tasks[i].getHash());
                    }
                }
                // mDownloadData.updatedHashes is only ever read or changed while holding mDownloadData.lock. The
                // error callback adds to it from a Binder thread, so a change made outside this
                // lock would race with it.
                synchronized (DownloadManagerFragment.this.mDownloadData.lock) {
                    DownloadManagerFragment.this.mDownloadData.updatedHashes.removeAll(list);
                }
                DownloadManagerFragment.this.deleteTasks(tasks);
            }
            // Reached after the upload and remove branches and for any other button id. The early
            // returns on an empty selection skip it, so edit mode stays open in those cases.
            DownloadManagerFragment.this.mEditDoneListener.onClick(null);
        }
    };
    /**
     * Handles the c2m view on both the top and the floating group bar whenever edit mode is off
     * (initEditBars, exitEditMode), and is also handed to the adapter. With no downloaded rows it
     * only reports the trace.
     */
    private View.OnClickListener mGroupToggleListener = new View.OnClickListener() {
        public void onToggleClick(View view) {
            TraceReporter.report(new TypedTraceRecord(StatEventRegistry.DOWNLOAD_GROUP_TOGGLE_CLICK));
            if (DownloadManagerFragment.this.mDownloadData.downloadedTasks != null
                    && DownloadManagerFragment.this.mDownloadData.downloadedTasks.size() >= 1) {
                // When downloadedGroupState is 1, it becomes 0, downloadedTasks is reloaded from the database and the adapter is
                // rebound with the new list before a non-forced refresh is asked for.
                if (DownloadManagerFragment.this.mDownloadData.downloadedGroupState == 1) {
                    DownloadManagerFragment.this.mDownloadData.downloadedGroupState = 0;
                    DownloadManagerFragment.this.mTocArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
                    DownloadManagerFragment.this.mFloatingArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
                    DownloadManagerFragment.this.mDownloadData.downloadedTasks = DownloadManagerFragment.this.z();
                    DownloadManagerFragment.this.mAdapter.resetData(DownloadManagerFragment.this.mDownloadData.downloadingTasks,
                            DownloadManagerFragment.this.mDownloadData.downloadedTasks, DownloadManagerFragment.this.mDownloadData.fileMap);
                    DownloadManagerFragment.this.getRecyclerViewDelegate().scrollToTop();
                    DownloadManagerFragment.this.a(false, false);
                }
                // If the floating copy of the group bar is showing, it is hidden and the list
                // jumps to its last adapter position before edit mode begins.
                if (DownloadManagerFragment.this.mFloatingBar.getVisibility() == View.VISIBLE) {
                    DownloadManagerFragment.this.mFloatingBar.setVisibility(View.GONE);
                    DownloadManagerFragment.this.getRecyclerViewDelegate().getRecyclerView()
                            .scrollToPosition(DownloadManagerFragment.this.mAdapter.getItemCount() - 1);
                }
                // false reports the trace as multi-select rather than long press. startEditMode
                // itself shows a toast instead when the adapter has no rows.
                DownloadManagerFragment.this.startEditMode(false);
            }
        }

        // Click tracking is wrapped so that any Throwable from DataCollector is dropped and the
        // handler below always runs. The other listeners in this class repeat the same pattern.
        @Override
        public void onClick(View view) {
            try {
                DataCollector.getInstance().trackClick(view);
            } catch (Throwable e) {}
            onToggleClick(view);
        }
    };
    /**
     * While edit mode is on, this replaces mGroupToggleListener on both c2m views. The footer bar
     * and mEditBarListener also call it with a null view.
     */
    private View.OnClickListener mEditDoneListener = new View.OnClickListener() {
        public void onDoneClick(View view) {
            // The delegate and adapter flags are cleared first. exitEditMode then restores the
            // bars, listeners and margins, and it runs even when the delegate is null.
            if (DownloadManagerFragment.this.getRecyclerEditModeDelegate() != null) {
                DownloadManagerFragment.this.getRecyclerEditModeDelegate().exitEditMode();
                if (DownloadManagerFragment.this.mAdapter != null) {
                    DownloadManagerFragment.this.mAdapter.setEditMode(false);
                }
            }
            DownloadManagerFragment.this.exitEditMode();
        }

        @Override
        public void onClick(View view) {
            try {
                DataCollector.getInstance().trackClick(view);
            } catch (Throwable e) {}
            onDoneClick(view);
        }
    };
    /**
     * Only flips select-all through the edit-mode delegate. The adapter learns of the change
     * through the delegate's onSelectAllChanged callback set up in setupDelegates.
     */
    private View.OnClickListener mEditAllListener = new View.OnClickListener() {
        public void onEditAllClick(View view) {
            if (DownloadManagerFragment.this.getRecyclerEditModeDelegate() != null) {
                DownloadManagerFragment.this.getRecyclerEditModeDelegate().toggleSelectAll();
            }
        }

        @Override
        public void onClick(View view) {
            try {
                DataCollector.getInstance().trackClick(view);
            } catch (Throwable e) {}
            onEditAllClick(view);
        }
    };
    /**
     * Bound in setupViews to the floating bar with its arrow and count, the top bar's a70 view and
     * the gfi views of the top and floating bars, and also handed to the adapter. Only a view
     * whose id is gfi acts: it deletes every task the adapter returns and reports the clear trace.
     * Every other view is only tracked.
     */
    private View.OnClickListener mActionClickListener = new View.OnClickListener() {
        public void onActionClick(View view) {
            if (view.getId() == com.zaltatro.android.child.R.id.gfi) {
                DownloadManagerFragment.this.clearSelectedTasks();
                EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
                traceTask.setFt("单曲");
                traceTask.setSvar1("清空");
                traceTask.setSvar2("已下载");
                StatisticsReporter.report(traceTask);
                BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.EG));
            }
        }

        @Override
        public void onClick(View view) {
            try {
                DataCollector.getInstance().trackClick(view);
            } catch (Throwable e) {}
            onActionClick(view);
        }
    };
    /**
     * 0 means not measured yet. getRightMargin fills it from the measured width of the ash title
     * and reuses the value for the header and the adapter.
     */
    private int mMarginCache = 0;
    private final int mValueOn = 1;
    private final int mValueOff = 0;
    /**
     * Row-menu handler given to the adapter. It forwards every click to mRecyclerViewListener when
     * that field is set.
     */
    private ListMenuHandler mMenuItemClickListener = new ListMenuHandler() {
        @Override
        public void onMenuItemClick(MenuItem item, int position, View view) {
            if (DownloadManagerFragment.this.mRecyclerViewListener != null) {
                DownloadManagerFragment.this.mRecyclerViewListener.onMenuItemClick(item, position, view);
            }
        }
    };
    /**
     * Registered in initViewsOnce and unregistered in onDestroyView. Each action picks one branch.
     * The registered actions scan_over, remove_audio and local_audio_change match no branch and
     * are ignored.
     */
    private final BroadcastReceiver mChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Java binds && tighter than ||. download_list_refresh therefore refreshes only while
            // mListRefreshPending is false, whereas delete_audio_over and
            // ACTION_DOWNLOAD_SONG_FINISH always force a refresh.
            if ("com.zaltatro.android.action.download_list_refresh".equals(action)
                    && !DownloadManagerFragment.this.mListRefreshPending
                    || "com.zaltatro.android.delete_audio_over".equals(action)
                    || "com.zaltatro.android.action.ACTION_DOWNLOAD_SONG_FINISH".equals(action)) {
                DownloadManagerFragment.this.a(true, false);
            } else if ("com.zaltatro.android.music.listchanged".equals(action)
                    || "com.zaltatro.android.music.playbackend".equals(action)) {
                if (KGLog.DEBUG) {
                    KGLog.f("DM_STATE", "onReceive--->LIST_PLAYSTATE_CHANGED");
                }
                // List and playback changes only redraw rows and let the recommendation footer
                // refresh its page; no data is reloaded.
                DownloadManagerFragment.this.notifyListChanged();
                if (DownloadManagerFragment.this.mLocalAudioView != null) {
                    DownloadManagerFragment.this.mLocalAudioView.showPage();
                }
            } else if ("com.zaltatro.android.action.all_download_stop".equals(action)) {
                // After every download stops, a pause-all is queued one second later as main
                // message 2, which calls pauseAllAndUpdate. mFirstLoad is cleared under
                // mStartLock.
                synchronized (DownloadManagerFragment.this.mStartLock) {
                    DownloadManagerFragment.this.mFirstLoad = false;
                    DownloadManagerFragment.this.mMainHandler.sendEmptyMessageDelayed(2, 1000L);
                }
            } else if ("com.zaltatro.android.music.changeto_stopstate".equals(action)) {
                if (KGLog.DEBUG) {
                    KGLog.f("DM_STATE", "onReceive--->MUSIC_CHANGETO_STOPSTATE");
                }
                DownloadManagerFragment.this.notifyListChanged();
            } else if ("com.zaltatro.android.song.change.name.success".equals(action)) {
                if (DownloadManagerFragment.this.mAdapter != null) {
                    // A missing _id extra yields Long.MIN_VALUE, which finds no KGFile, so only
                    // the redraw happens. The new name is written onto the KGFile in fileMap
                    // itself, the same map the adapter was given.
                    long fileId = intent.getLongExtra("_id", Long.MIN_VALUE);
                    String musicName = intent.getStringExtra("musicname");
                    KGFile file = DownloadManagerFragment.this.mDownloadData.fileMap.get(fileId);
                    if (file != null) {
                        file.setMusicName(musicName);
                    }
                    if (KGLog.DEBUG) {
                        KGLog.f("DM_STATE", "onReceive--->SONG_CHANGE_NAME_SUCCESS");
                    }
                    DownloadManagerFragment.this.notifyListChanged();
                }
            } else if ("com.zaltatro.android.add_to_download_manager".equals(action)) {
                // dataCached is cleared before a non-forced refresh. That refresh may wait 1.5 s
                // if another refresh went out within the last second.
                DownloadManagerFragment.this.mDownloadData.dataCached = false;
                DownloadManagerFragment.this.refreshData(false, false, false);
            } else if ("com.zaltatro.android.user_login_success".equals(action)) {
                if (KGLog.DEBUG) {
                    KGLog.f("DM_LOGIN", "用户登陆--->");
                }
                // When EnvironmentHelper.u() holds and a start is waiting on login, the wait
                // dialog shows and main message 13 runs the batch start. The return then skips the
                // history page, the count message and the cache reset below.
                if (EnvironmentHelper.u() && DownloadManagerFragment.this.mDownloadData.pendingLoginStart) {
                    DownloadManagerFragment.this.mDownloadData.pendingLoginStart = false;
                    DownloadManagerFragment.this.showWaitDialog();
                    DownloadManagerFragment.this.mMainHandler.sendEmptyMessage(13);
                    return;
                }
                if (DownloadManagerFragment.this.mWaitingLogin) {
                    DownloadManagerFragment fragment = DownloadManagerFragment.this;
                    fragment.mWaitingLogin = false;
                    NavigationUtils.startDownloadHistoryFragment(fragment,
                            DownloadManagerFragment.this.getSourcePath() + "/已下载底部下载历史漫游");
                }
                // Sends main message 8 only for the first login seen by this instance.
                // removeMessages drops any copy already queued.
                if (!DownloadManagerFragment.this.mHasLoggedIn) {
                    DownloadManagerFragment.this.mMainHandler.removeMessages(8);
                    DownloadManagerFragment.this.mMainHandler.sendEmptyMessage(8);
                    DownloadManagerFragment.this.mHasLoggedIn = true;
                }
                // buyStateCache is emptied before a forced reload refresh, so the rows are rebuilt
                // without the states cached before the login.
                DownloadManagerFragment.this.mDownloadData.buyStateCache.clear();
                DownloadManagerFragment.this.a(true, true);
            } else if ("com.zaltatro.android.action.vip_state_change".equals(action)) {
                // The VIP, fee-purchase and album broadcasts are handled by DownloadPresenter.
                // This page only passes the intent through.
                DownloadManagerFragment.this.mDownloadController.onVipStateChanged(intent, "DownloadManagerFragment", false);
            } else if ("com.zaltatro.android.user_logout".equals(action)
                    || "com.zaltatro.android.action.music_package_state_change".equals(action)) {
                // Logout and music-package changes drop the cached purchase states and force a
                // refresh without a reload.
                DownloadManagerFragment.this.mDownloadData.buyStateCache.clear();
                DownloadManagerFragment.this.a(true, false);
            } else if ("action_music_fees_buy_success".equals(action)) {
                DownloadManagerFragment.this.mDownloadController.onFeesBuySuccess(intent, false);
            } else if ("com.zaltatro.android.action.downloadmanager_buyed_update".equals(action)) {
                // Only a non-empty remove_hash extra is removed from buyedHashes, and nothing is
                // refreshed here.
                String removeHash = intent.getStringExtra("remove_hash");
                if (!TextUtils.isEmpty(removeHash)) {
                    DownloadManagerFragment.this.mDownloadData.buyedHashes.remove(removeHash);
                }
            } else if ("com.zaltatro.android.action.downloadmanager_album_update".equals(action)) {
                DownloadManagerFragment.this.mDownloadController.onAlbumUpdated(intent, false);
            } else if ("android.intent.action.cloudmusic.success".equals(action)) {
                if (DownloadManagerFragment.this.mAdapter != null) {
                    DownloadManagerFragment.this.mAdapter.notifyDataSetChanged();
                }
            } else if ("com.zaltatro.android.cloud_music_delete_success".equals(action)
                    || "com.zaltatro.android.action.myfav_fastcache_changed".equals(action)) {
                if (DownloadManagerFragment.this.mAdapter != null) {
                    DownloadManagerFragment.this.mAdapter.notifyDataSetChanged();
                }
            } else if ("com.zaltatro.android.action.downloadmanager_lossless_all_start_sucess".equals(action)) {
                // Sends main message 4, which calls
                // DownloadTaskDao.startOrpauseAllDownloadTask(true) and then startAllTasks(true)
                // with the quality checks skipped.
                if (DownloadManagerFragment.this.mMainHandler != null) {
                    DownloadManagerFragment.this.mMainHandler.sendEmptyMessage(4);
                }
            } else if ("com.zaltatro.android.music.metachanged".equals(action)
                    || "com.zaltatro.android.music.meta.had.changed".equals(action)) {
                if (DownloadManagerFragment.this.mAdapter != null) {
                    DownloadManagerFragment.this.mAdapter.notifyDataSetChanged();
                }
            } else if ("com.zaltatro.android.action_standrad_sim_status_change".equals(action)
                    || "com.zaltatro.android.action_chiannet_sim_is_changed".equals(action)
                    || "com.zaltatro.android.action_unicom_proxy_tip".equals(action)) {
                // A SIM or proxy change hides the speed-up entry and redraws the rows. The redraw
                // needs both the adapter and mMainHandler to exist.
                if (KGLog.DEBUG) {
                    KGLog.f("dm-log", "sim卡状态变了--download");
                }
                DownloadManagerFragment.this.hideSpeedUpView();
                if (DownloadManagerFragment.this.mAdapter == null) {
                    return;
                }
                if (DownloadManagerFragment.this.mMainHandler != null) {
                    DownloadManagerFragment.this.mAdapter.notifyDataSetChanged();
                }
            } else if (!"com.zaltatro.android.action.local_audio_change".equals(action)
                    && "action_login_activity_finish".equals(action)
                    && !EnvironmentHelper.u()) {
                // Only action_login_activity_finish with EnvironmentHelper.u() false reaches this
                // branch. It cancels the pending opening of the download history after login.
                DownloadManagerFragment.this.mWaitingLogin = false;
            }
        }
    };
    /**
     * Stays -1 until the first checkInvalidMusic call, which only records the current fee-task
     * count. Later calls query invalid music only when the count differs: 5 then 5 again does
     * nothing, while 5 then 7 queries once and stores 7.
     */
    private int mLastCount = -1;
    /**
     * Each sender removes a queued copy before sending, so at most one message 1, one message 3
     * and one message 4 wait here at a time.
     */
    private final Handler mHandler = new StackTraceHandler() {
        @Override
        public void handleMessage(Message message) {
            KGLog.d("perf_del", "progress handler : " + message.what);
            int what = message.what;
            // Sent by je_(). It rebinds the adapter with whatever lists mDownloadData now holds
            // and redraws the three counters. The counter text repeats bindData's, so the two have
            // to change together.
            if (what == 1) {
                DownloadManagerFragment.this.dismissWaitDialog();
                if (DownloadManagerFragment.this.mAdapter != null) {
                    DownloadManagerFragment.this.mAdapter.updateData(DownloadManagerFragment.this.mDownloadData.downloadingTasks,
                            DownloadManagerFragment.this.mDownloadData.downloadedTasks, DownloadManagerFragment.this.mDownloadData.fileMap);
                }
                // checkInvalidMusic and updateSwitchState use mAdapter and mHeaderSpacer, which
                // bindData creates. This message therefore relies on bindData having run once.
                DownloadManagerFragment.this.checkInvalidMusic();
                DownloadManagerFragment.this.updateSwitchState(false);
                DownloadManagerFragment.this.mTotalCountView.setText(DownloadManagerFragment.this.getResources()
                        .getString(com.zaltatro.android.child.R.string.akd) + " (共"
                        + String.valueOf(DownloadManagerFragment.this.mDownloadData.taskCount) + "首)");
                DownloadManagerFragment.this.mGroupCountView.setText(DownloadManagerFragment.this.getResources()
                        .getString(com.zaltatro.android.child.R.string.akc) + " (共"
                        + String.valueOf(DownloadManagerFragment.this.mDownloadData.downloadedTasks.size() + "首)"));
                DownloadManagerFragment.this.mFloatingCountView.setText(DownloadManagerFragment.this.getResources()
                        .getString(com.zaltatro.android.child.R.string.akc) + " (共"
                        + String.valueOf(DownloadManagerFragment.this.mDownloadData.downloadedTasks.size() + "首)"));
                DownloadManagerFragment.this.hideSpeedUpView();
                DownloadManagerFragment.this.refreshScrollState();
                // Closes the perf_start timer that startAllDownloads opened.
                TraceTimer.end("perf_start");
                if (DownloadManagerFragment.this.getEncryptSongBarDelegate() != null) {
                    DownloadManagerFragment.this.getEncryptSongBarDelegate().hide();
                }
            } else if (what == 3) {
                if (DownloadManagerFragment.this.mViewInited) {
                    DownloadManagerFragment.this.onDataLoaded();
                } else {
                    DownloadManagerFragment.this.mHandler.removeMessages(3);
                    DownloadManagerFragment.this.mHandler.sendEmptyMessageDelayed(3, 200L);
                }
            } else if (what == 4) {
                if (DownloadManagerFragment.this.mViewInited) {
                    // One error listener is reused across runs. A new progress callback is built
                    // and registered on every run, and mFileHolder remembers only the latest one.
                    if (DownloadManagerFragment.this.mDownloadListener == null) {
                        DownloadManagerFragment fragment = DownloadManagerFragment.this;
                        fragment.mDownloadListener = new DownloadErrorCallback(fragment);
                    }
                    FileServiceUtil.registerDownloadListener(DownloadManagerFragment.this.mDownloadListener);
                    DownloadProgressCallback progressCallback = new DownloadProgressCallback(DownloadManagerFragment.this);
                    FileServiceUtil.registerListener(FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getValue(), progressCallback, true);
                    FileServiceUtil.registerListener(FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD.getValue(), progressCallback, true);
                    DownloadManagerFragment.this.mFileHolder = progressCallback;
                } else {
                    DownloadManagerFragment.this.mHandler.removeMessages(4);
                    DownloadManagerFragment.this.mHandler.sendEmptyMessageDelayed(4, 1000L);
                }
            }
        }
    };
    /**
     * Created in onFragmentInit before mMainHandler, whose handlers post to it. It is null until
     * then, which is why refreshScrollState checks it.
     */
    private UiMessageHandler mWorkHandler = null;
    private final int mValueZero = 0;
    private final int mValueOne = 1;
    private final int mValueTwo = 2;
    private final int mValueThree = 3;
    private final int mValueFour = 4;
    private final int mValueFive = 5;
    /**
     * Set false under mStartLock by the all_download_stop broadcast, and set true at the start of
     * clearAllTasks.
     */
    private boolean mFirstLoad = true;
    /**
     * Starts at construction time, so a non-forced refreshData in the first second after the
     * fragment is built is delayed 1.5 s. It is updated only when refreshData sends at once.
     */
    private long mLastRefreshTime = System.currentTimeMillis();
    /**
     * Lock for the all_download_stop branch of the receiver and for the notifyListChanged call in
     * resetAdapterState.
     */
    private final Object mStartLock = new Object();
    /**
     * Public row and menu listener given to the recycler view delegate. Row clicks go back through
     * onItemClick for tracking, and menu items are dispatched by id in onMenuItemClick.
     */
    public RecyclerMenuDelegate.MenuActionListener mRecyclerViewListener = new RecyclerMenuDelegate.MenuActionListener() {
        @Override
        public void onItemClick(KGRecyclerView recyclerView, View itemView, int position, long id) {
            DownloadManagerFragment.this.onItemClick(recyclerView, itemView, position, id);
        }

        // Checks network connection, online mode and SD card in that order, each stopping with its
        // own message, before choosing the plain or the marked quality upgrade.
        private void upgradeQuality(Object item, boolean marked) {
            if (!DisplayUtils.isNetworkConnected(DownloadManagerFragment.this.getActivity())) {
                DownloadManagerFragment.this.showToast(com.zaltatro.android.child.R.string.bx5);
                return;
            }
            if (!EnvManager.isOnline()) {
                DisplayUtils.showOfflineModeDialog(DownloadManagerFragment.this.getActivity());
                return;
            }
            if (!DisplayUtils.isSdCardAvailable()) {
                DownloadManagerFragment.this.a_("没有SD卡，暂时不能下载哦");
                return;
            }
            DownloadTask task = (DownloadTask) item;
            if (!marked) {
                startQualityUpgrade(task);
            } else {
                startMarkedQualityUpgrade(task);
            }
        }

        // When DownloadTaskDao has no LocalMusic for the task's song, file and mix ids, nothing
        // happens, not even a toast.
        private void startQualityUpgrade(DownloadTask task) {
            // getMusicSource() picks the path: 2 gives the third-party toast through UI message 6 with arg1=1,
            // 0 asks mMainHandler to check the source first (message 7), and any other value
            // downloads at once.
            LocalMusic music = DownloadTaskDao.getLocalMusic(task.getSongId(), task.getFileId(), task.getMixId());
            if (music != null) {
                if (music.getMusicSource() != 2) {
                    music.setFeeSource(task.getFt());
                    music.setFeeSource(1006);
                    music.setSourcePath("/下载管理/单曲/升级音质");
                    music.setModule(SourceConstants.DOWNLOAD_MANAGER);
                    if (music.getMusicSource() == 0) {
                        DownloadManagerFragment.this.showWaitDialog();
                        DownloadManagerFragment.this.mMainHandler.obtainMessage(7, 0, 0, music).sendToTarget();
                    } else {
                        music.setDownloadSource(10015);
                        String savePath = IpcPathHelper.resolvePath("/kugou/down_c/default/");
                        DownloadTraceModel model = new DownloadTraceModel();
                        model.setSelectMode(BatchTraceTask.SelectType.Single);
                        model.setCategory("单曲");
                        model.setEntry("下载弹窗");
                        model.setCount(1);
                        model.setSourcePath(music.getSource());
                        DownloadManagerFragment.this.downloadMusicWithSelector(music, savePath, model);
                    }
                } else {
                    DownloadManagerFragment.this.mWorkHandler.removeMessages(6);
                    DownloadManagerFragment.this.mWorkHandler.obtainMessage(6, 1, 0, new LocalMusic()).sendToTarget();
                }
            }
        }

        // Same as startQualityUpgrade with two differences. The checked path sends arg2 = 1, so
        // main message 7 restamps the upgrade source path, and the direct path sets
        // setLosslessUpgrade(true).
        private void startMarkedQualityUpgrade(DownloadTask task) {
            LocalMusic music = DownloadTaskDao.getLocalMusic(task.getSongId(), task.getFileId(), task.getMixId());
            if (music != null) {
                if (music.getMusicSource() != 2) {
                    music.setFeeSource(task.getFt());
                    music.setFeeSource(1006);
                    music.setSourcePath("/下载管理/单曲/升级音质");
                    music.setModule(SourceConstants.DOWNLOAD_MANAGER);
                    if (music.getMusicSource() == 0) {
                        DownloadManagerFragment.this.showWaitDialog();
                        DownloadManagerFragment.this.mMainHandler.obtainMessage(7, 0, 1, music).sendToTarget();
                    } else {
                        music.setDownloadSource(10015);
                        music.setLosslessUpgrade(true);
                        String savePath = IpcPathHelper.resolvePath("/kugou/down_c/default/");
                        DownloadTraceModel model = new DownloadTraceModel();
                        model.setSelectMode(BatchTraceTask.SelectType.Single);
                        model.setCategory("单曲");
                        model.setEntry("下载弹窗");
                        model.setCount(1);
                        model.setSourcePath(music.getSource());
                        DownloadManagerFragment.this.downloadMusicWithSelector(music, savePath, model);
                    }
                } else {
                    DownloadManagerFragment.this.mWorkHandler.removeMessages(6);
                    DownloadManagerFragment.this.mWorkHandler.obtainMessage(6, 1, 0, new LocalMusic()).sendToTarget();
                }
            }
        }

        // Unmarked upgrade, used by the cy5 and cyu menu items.
        private void upgradeQuality(Object item) {
            upgradeQuality(item, false);
        }

        // After the network and online checks, a song that already has an accompaniment hash
        // enters KTV at once. Otherwise main message 9 fetches one through updateAccompaniment on
        // the work looper, and UI message 7 then either enters KTV or says the song is not
        // supported.
        private void goKtv(Object item) {
            if (!DisplayUtils.isNetworkConnected(DownloadManagerFragment.this.getActivity())) {
                DownloadManagerFragment.this.showToast(com.zaltatro.android.child.R.string.bx5);
                return;
            }
            if (!EnvManager.isOnline()) {
                DisplayUtils.showOfflineModeDialog(DownloadManagerFragment.this.getActivity());
                return;
            }
            KGMusic music = KGMusicDao.getKGMusicById(((DownloadTask) item).getSongId());
            if (music != null) {
                if (!TextUtils.isEmpty(music.getAccompanyInfo())) {
                    FxRoomUtil.enterKtv(music.getTrackName(), music.getSingerName(), music.getHashValue(),
                            DownloadManagerFragment.this.getActivity(), "ktv_ting_download_gorecord",
                            StatisticsBuilder.create().append(DownloadManagerFragment.this.getSourcePath())
                            .append("下载管理").toString(), music.getMixId(), String.valueOf(music.getAudioId()));
                } else {
                    DownloadManagerFragment.this.showWaitDialog();
                    DownloadManagerFragment.this.mMainHandler.obtainMessage(9, 0, 0, music).sendToTarget();
                }
            }
        }

        @Override
        public void onMenuItemClick(MenuItem item, int position, View view) {
            MenuTraceUtil.traceMenuClick(item.getItemId(), DownloadManagerFragment.this.getContext(), 8);
            // Tracing happens before the row lookup. A position with no task stops here.
            DownloadTask task = DownloadManagerFragment.this.mAdapter.getTask(position);
            if (task == null) {
                return;
            }
            // Each menu id maps to one action; ids not listed fall to default and do nothing.
            switch (item.getItemId()) {
                case com.zaltatro.android.child.R.id.cxv:
                    goKtv((Object) task);
                    break;
                case com.zaltatro.android.child.R.id.cxy:
                    {
                        // Favoriting uses the KGMusic row for the song id, stamped with this
                        // page's path and module. If there is no row, nothing happens.
                        KGMusic music = KGMusicDao.getKGMusicById(((DownloadTask) task).getSongId());
                        if (music != null) {
                            music.setSourcePath("/下载管理");
                            music.setModule(SourceConstants.DOWNLOAD_MANAGER);
                            FavoriteManager.getInstance().addFavorite(DownloadManagerFragment.this.getPageKey(), music,
                                    "DownloadManagerFragment",
                                    DownloadManagerFragment.this.getContext().getMusicFeesDelegate());
                        }
                        break;
                    }
                case com.zaltatro.android.child.R.id.cy0:
                    {
                        DownloadTask selectedTask = (DownloadTask) task;
                        KGMusic music = KGMusicDao.getKGMusicById(selectedTask.getSongId());
                        if (music != null) {
                            music.setFeeSource(selectedTask.getFt());
                            music.setSourcePath("/下载管理");
                            music.setModule(SourceConstants.DOWNLOAD_MANAGER);
                            List<KGMusic> list = new ArrayList<>();
                            list.add(music);
                            SearchSourceRecorder.getInstance()
                                    .add(new SearchSourceRecorder.SourceRecord(DownloadManagerFragment.this.getClass()
                                    .getName(), list));
                            Initiator initiator = Initiator.create(DownloadManagerFragment.this.getPageKey());
                            KGSystemUtil.addToPlayList(DownloadManagerFragment.this.getContext(), initiator,
                                    music, -1L, "DownloadManagerFragment");
                        }
                        break;
                    }
                case com.zaltatro.android.child.R.id.cy2:
                    {
                        DownloadTask selectedTask = (DownloadTask) task;
                        // Comments open for the song's hash and display name only when a
                        // LocalMusic is found.
                        LocalMusic music = DownloadTaskDao.getLocalMusic(selectedTask.getSongId(), selectedTask.getFileId(), selectedTask.getMixId());
                        if (music != null) {
                            CommentHost.openComment(DownloadManagerFragment.this, music.getHashValue(),
                                    music.getDisplayName(), 3, null, "播放展开栏", music);
                        }
                        break;
                    }
                case com.zaltatro.android.child.R.id.cy3:
                    {
                        // The delete intent carries the title from the title_key argument and this
                        // page's source path.
                        Intent intent = new Intent();
                        intent.putExtra("mTitle",
                                DownloadManagerFragment.this.getArguments().getString("title_key"));
                        intent.putExtra("playlist", 0);
                        DownloadTask selectedTask = (DownloadTask) task;
                        // The hash leaves mDownloadData.updatedHashes under the usual lock before the delete
                        // starts.
                        synchronized (DownloadManagerFragment.this.mDownloadData.lock) {
                            if (DownloadManagerFragment.this.mDownloadData.updatedHashes.contains(selectedTask.getHash())) {
                                DownloadManagerFragment.this.mDownloadData.updatedHashes.remove(selectedTask.getHash());
                            }
                        }
                        intent.putExtra("delete_source_path", DownloadManagerFragment.this.getSourcePath());
                        KGSystemUtil.deleteAudio(DownloadManagerFragment.this.getContext(), selectedTask, 12, intent);
                        break;
                    }
                case com.zaltatro.android.child.R.id.cy5:
                case com.zaltatro.android.child.R.id.cyu:
                    upgradeQuality((Object) task);
                    break;
                case com.zaltatro.android.child.R.id.cy6:
                    upgradeQuality(task, true);
                    break;
                case com.zaltatro.android.child.R.id.cy_:
                    {
                        // Uses the cached KGFile from fileMap when there is one, and otherwise
                        // asks the file service. The task's singer, file name and display name are
                        // written onto that object before it is shown; for a cached object this
                        // also changes the entry in fileMap.
                        DownloadTask selectedTask = (DownloadTask) task;
                        KGFile file;
                        if (DownloadManagerFragment.this.mDownloadData.fileMap != null) {
                            file = DownloadManagerFragment.this.mDownloadData.fileMap.get(selectedTask.getFileId());
                        } else {
                            file = null;
                        }
                        if (file == null) {
                            file = FileServiceUtil.getFile(selectedTask.getFileId());
                        }
                        if (file != null) {
                            file.setSingerName(selectedTask.getSingerName());
                            file.setFileName(selectedTask.getFileName());
                            file.setMusicName(selectedTask.getDisplayName());
                            FileInfoHelper.showFileInfo(file, DownloadManagerFragment.this);
                        }
                        break;
                    }
                case com.zaltatro.android.child.R.id.cye:
                    // Any exception while building or starting MV playback is logged and the menu
                    // click ends quietly.
                    try {
                        DownloadTask selectedTask = (DownloadTask) task;
                        BackgroundServiceUtil.trace(new EasyTraceTask2(DownloadManagerFragment.this.getContext(),
                                EasyTraceIds.aj).setType(8));
                        BackgroundServiceUtil.trace(new EasyTraceTask2(DownloadManagerFragment.this.getContext(),
                                EasyTraceIds.amD).setType(8)
                                .setSvar1("歌曲菜单"));
                        MvPlayHelper mvPlayHelper = new MvPlayHelper(DownloadManagerFragment.this);
                        KGMusic music = KGMusicDao.getKGMusicById(selectedTask.getSongId());
                        String identifier = DownloadManagerFragment.this.getIdentifier();
                        // An identifier equal to the unknown-source label becomes an empty string;
                        // any other value, null included, passes through unchanged.
                        String source = !TextUtils.isEmpty(identifier) && identifier.equals("未知来源")
                                ? "" : identifier;
                        if (music != null) {
                            ArrayList list = new ArrayList<>();
                            MV mv = new MV(DownloadManagerFragment.this.getSourcePath());
                            mv.setMvHash(music.getMvHash());
                            mv.setMvName(music.getDisplayName());
                            mv.setSingerName(music.getSingerName());
                            mv.setHash(music.getHashValue());
                            list.add(mv);
                            mvPlayHelper.play(list, DownloadManagerFragment.this.getSourcePath() + "/单曲", 0, source, 2);
                        }
                        break;
                    } catch (Exception e) {
                        KGLog.e(e);
                        break;
                    }
                case com.zaltatro.common.R.id.pop_rightmenu_play:
                    {
                        // The double cast through Object compiles for any type. It succeeds at run
                        // time only when the task object is also a KGSong. The song is stamped
                        // with fee and play source 1006 before playback.
                        KGSong song = (KGSong) (Object) task;
                        song.setFeeSource(1006);
                        song.setModuleSource(SourceConstants.DOWNLOAD_MANAGER);
                        song.playSource = 1006;
                        Initiator initiator = Initiator.create(DownloadManagerFragment.this.getPageKey());
                        PlaybackServiceUtil.playSong(DownloadManagerFragment.this.getContext().getApplicationContext(),
                                (KGSong) (Object) task, true, initiator,
                                DownloadManagerFragment.this.getContext().getMusicFeesDelegate());
                        break;
                    }
                case com.zaltatro.android.child.R.id.cyh:
                    {
                        DownloadTask selectedTask = (DownloadTask) task;
                        // The file to insert is captured now. The insert itself waits until the
                        // play animation ends plus 100 ms, through UI message 5.
                        if (DownloadManagerFragment.this.mDownloadData.fileMap != null
                                && DownloadManagerFragment.this.mDownloadData.fileMap.size() > 0) {
                            DownloadManagerFragment fragment = DownloadManagerFragment.this;
                            fragment.mPendingFile = fragment.mDownloadData.fileMap.get(selectedTask.getFileId());
                        }
                        PlayAnimUtils.enqueueAnim(DownloadManagerFragment.this.getContext(), view,
                                new PlayAnimUtils.AnimListener() {
                            @Override
                            public void onAnimEnd() {
                                DownloadManagerFragment.this.mWorkHandler.sendEmptyMessageDelayed(5, 100L);
                            }
                        });
                        break;
                    }
                case com.zaltatro.common.R.id.pop_rightmenu_sendto:
                    {
                        KGSong song = (KGSong) (Object) task;
                        KGSystemUtil.sendFile(DownloadManagerFragment.this.getContext(), song.getFilePath());
                        break;
                    }
                case com.zaltatro.android.child.R.id.cym:
                    {
                        // Fee handling goes through SongFeeHandler with a fresh KGFile from the
                        // file service stamped 1006. If there is no file, nothing happens.
                        KGFile file = FileServiceUtil.getFile(((DownloadTask) task).getFileId());
                        if (file != null) {
                            file.setFeeSource(1006);
                            DownloadManagerFragment fragment = DownloadManagerFragment.this;
                            new SongFeeHandler(fragment, fragment.getContext().getMusicFeesDelegate()).a(file);
                        }
                        break;
                    }
                case com.zaltatro.android.child.R.id.cyo:
                    {
                        // Sharing repeats the network and online checks and returns straight out
                        // of the menu handler when either check fails.
                        if (!DisplayUtils.isNetworkConnected(DownloadManagerFragment.this.getApplicationContext())) {
                            DownloadManagerFragment.this.showToast(com.zaltatro.android.child.R.string.bx5);
                            return;
                        }
                        if (!EnvManager.isOnline()) {
                            DisplayUtils.showOfflineModeDialog(DownloadManagerFragment.this.getContext());
                            return;
                        }
                        KGMusic music = KGMusicDao.getKGMusicById(((DownloadTask) task).getSongId());
                        if (music != null) {
                            music.setSourcePath(DownloadManagerFragment.this.getSourcePath());
                            ShareSong song = ShareSong.fromMusic(music);
                            // The share fields get fixed values here, while the song's source path
                            // is set to this page's.
                            song.sourceId = 20;
                            song.source = "14";
                            song.type = "1";
                            Initiator initiator = Initiator.create(DownloadManagerFragment.this.getPageKey());
                            ShareUtils.shareSong(DownloadManagerFragment.this.getContext(), initiator, song);
                        }
                        break;
                    }
                case com.zaltatro.common.R.id.pop_rightmenu_transfer:
                    if (KGLog.DEBUG) {
                        KGLog.f("Enter", "transfer");
                    }
                    if (!DisplayUtils.isSdCardAvailable()) {
                        DownloadManagerFragment.this.a_("SD卡未挂载,暂不能用传歌功能");
                        return;
                    }
                    try {
                        StatisticsManager.getInstance(KGCommonApplication.getContext()).onFeatureOpen(StatisticsType.TRANSFER);
                        // The transfer screen is looked up by class name at run time. If loading
                        // or starting it throws, StatisticsManager records a failed feature open
                        // instead of the app crashing.
                        Class transferClass = Class.forName("com.zaltatro.android.mediatransfer.aptransfer.fragment.SingerSongWifiTransferFragment");
                        Intent intent = new Intent(DownloadManagerFragment.this.getApplicationContext(), transferClass);
                        intent.putExtra("songFileId", ((DownloadTask) task).getFileId());
                        DownloadManagerFragment.this.startActivity(intent);
                        break;
                    } catch (Exception e) {
                        StatisticsManager.getInstance(KGCommonApplication.getContext()).onFeatureFailed();
                        break;
                    }
                default:
                    break;
            }
        }

        // No selection handling, and every row is reported enabled.
        @Override
        public void onItemSelected(int position) {}

        @Override
        public boolean isItemEnabled(int position) {
            return true;
        }
    };
    /**
     * Rx subscriptions from checkInvalidMusic. onDestroyView unsubscribes and clears them, so
     * pending queries stop delivering to this page.
     */
    private ArrayList<Subscription> mSubscriptions = new ArrayList<>();

    /**
     * True only when the parent is DownloadManagerMainFragment and its currentTab equals
     * getTabIndex(). startAllTasks, pauseAllAndUpdate and clearAllTasks do nothing otherwise, for
     * example when this page has some other parent.
     */
    private boolean isCurrentTab() {
        return getParentFragment() instanceof DownloadManagerMainFragment
                && ((DownloadManagerMainFragment) getParentFragment()).currentTab == getTabIndex();
    }

    /**
     * Lets later checks toggle the one-key start button again.
     */
    public static void resetOneKeyStart() {
        sOneKeyDisabled = false;
    }

    /**
     * mWorkHandler must exist before mMainHandler runs, because the load and the other main
     * messages post to it. Message 11, the initial load, runs on the work looper, and
     * removeMessages keeps a single load queued.
     */
    @Override
    public void onFragmentInit() {
        mWorkHandler = new UiMessageHandler(this);
        mMainHandler = new MainMessageHandler(getWorkLooper(), this);
        mMainHandler.removeMessages(11);
        mMainHandler.sendEmptyMessage(11);
    }

    /**
     * The PageHandler is keyed by this class name and removed again in onDestroy.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PageHandlerRegistry.register(getClass().getName(), new PageHandler());
    }

    /**
     * Unregisters from EventBus, which onViewCreated registered, and detaches the batch presenter
     * built there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PageHandlerRegistry.unregister(getClass().getName());
        BatchDownloadContract.Presenter batchDelegate = mBatchDelegate;
        if (batchDelegate != null) {
            batchDelegate.detach();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(com.zaltatro.android.child.R.layout.a_s, group, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViewsOnce();
        // The isRegistered check keeps a second onViewCreated from registering this instance
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new batch presenter is made on every onViewCreated; onDestroy detaches only the last
        // one.
        mBatchDelegate = new BatchDownloadPresenter(this);
        if (getEncryptSongBarDelegate() != null) {
            getEncryptSongBarDelegate().hide();
        }
    }

    /**
     * A start that is waiting on login survives a resume only while EnvironmentHelper.u() holds.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EnvironmentHelper.u()) {
            mDownloadData.pendingLoginStart = false;
        }
    }

    /**
     * Runs once per instance, guarded by mViewInited, the same flag mHandler messages 3 and 4 wait
     * for. setupDelegates must come before setupViews, because setupViews reads the recycler view
     * from the delegate.
     */
    private void initViewsOnce() {
        if (mViewInited) {
            return;
        }
        mViewInited = true;
        setupDelegates();
        getTitleDelegate().setBackVisible(false);
        getTitleDelegate().setTitle(com.zaltatro.common.R.string.kg_title_download_media);
        getTitleDelegate().setMenuVisible(false);
        setupViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.music.listchanged");
        filter.addAction("com.zaltatro.android.music.playbackend");
        filter.addAction("com.zaltatro.android.scan_over");
        filter.addAction("com.zaltatro.android.remove_audio");
        filter.addAction("com.zaltatro.android.action.download_list_refresh");
        filter.addAction("com.zaltatro.android.song.change.name.success");
        filter.addAction("com.zaltatro.android.delete_audio_over");
        filter.addAction("com.zaltatro.android.action.all_download_stop");
        filter.addAction("com.zaltatro.android.action.ACTION_DOWNLOAD_SONG_FINISH");
        filter.addAction("com.zaltatro.android.add_to_download_manager");
        filter.addAction("com.zaltatro.android.action.vip_state_change");
        filter.addAction("com.zaltatro.android.user_login_success");
        filter.addAction("action_login_activity_finish");
        filter.addAction("com.zaltatro.android.user_logout");
        filter.addAction("com.zaltatro.android.music.changeto_stopstate");
        filter.addAction("action_music_fees_buy_success");
        filter.addAction("com.zaltatro.android.action.downloadmanager_buyed_update");
        filter.addAction("com.zaltatro.android.action.downloadmanager_album_update");
        filter.addAction("com.zaltatro.android.action.music_package_state_change");
        filter.addAction("android.intent.action.cloudmusic.success");
        filter.addAction("com.zaltatro.android.cloud_music_delete_success");
        filter.addAction("com.zaltatro.android.action.myfav_fastcache_changed");
        filter.addAction("com.zaltatro.android.music.metachanged");
        filter.addAction("com.zaltatro.android.music.meta.had.changed");
        filter.addAction("com.zaltatro.android.action.downloadmanager_lossless_all_start_sucess");
        filter.addAction("com.zaltatro.android.action_standrad_sim_status_change");
        filter.addAction("com.zaltatro.android.action_chiannet_sim_is_changed");
        filter.addAction("com.zaltatro.android.action_unicom_proxy_tip");
        filter.addAction("com.zaltatro.android.action.local_audio_change");
        // The receiver is registered once here and removed in onDestroyView.
        BroadcastHelper.registerReceiver(mChangeReceiver, filter);
        // The loading layout stays until updateSwitchState picks content or empty.
        showLoading();
        getTitleDelegate().setOnTitleClickListener(new TitleClickListener() {
            @Override
            public void onTitleClick(View view) {
                if (DownloadManagerFragment.this.getRecyclerViewDelegate() != null) {
                    DownloadManagerFragment.this.getRecyclerViewDelegate().scrollToTop();
                }
            }
        });
        // Only logs the visibility in debug builds.
        getMusicCloudBackUpDelegate().setVisibilityListener(new MusicCloudBackUpDelegate.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (KGLog.DEBUG) {
                    KGLog.f("dm-log", "download fragment visible:" + DownloadManagerFragment.this.isVisible());
                }
            }
        });
        // Upload-all from the cloud backup bar opens MusicCloudLocalUploadFragment with
        // KEY_UPLOAD_ALL set; closing the bar does nothing here.
        getMusicCloudBackUpDelegate().setUploadClickListener(new MusicCloudBackUpDelegate.UploadClickListener() {
            @Override
            public void onUploadAllClick() {
                EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kY);
                traceTask.setSvar1("全部上传");
                traceTask.setFo("下载管理/选择歌曲上传");
                traceTask.setFt("底部云盘备份条");
                StatisticsReporter.report(traceTask);
                Bundle bundle = new Bundle();
                bundle.putBoolean(MusicCloudLocalUploadFragment.KEY_UPLOAD_ALL, true);
                DownloadManagerFragment.this.startFragment(MusicCloudLocalUploadFragment.class, bundle);
            }

            @Override
            public void onClose() {}
        });
    }

    /**
     * Runs on mHandler after the load. bindData builds or updates the adapter and
     * resetAdapterState redraws it. The APM stat then goes out once with the total row count,
     * placeholder rows included, so 3 downloading plus 10 downloaded gives 13. A forced reload
     * refresh follows.
     */
    private void onDataLoaded() {
        bindData();
        resetAdapterState();
        if (!mStatSent) {
            mStatSent = true;
            ApmStatTask statTask = new ApmStatTask("41004");
            statTask.setValue((mDownloadData.downloadingTasks == null ? 0 : mDownloadData.downloadingTasks.size())
                    + (mDownloadData.downloadedTasks != null ? mDownloadData.downloadedTasks.size() : 0));
            statTask.send();
        }
        a(true, true);
    }

    /**
     * Entry used for long press; the trace reports it as long-press selection.
     */
    @Override
    public void turnToEditMode() {
        startEditMode(true);
    }

    /**
     * Edit mode starts only when the adapter has at least one row. The footer listener is
     * installed on the activity's floating widget, so the activity must be a MediaActivity. The
     * EnvManager.setSeleteIsUseID(true) set here is turned off again on exit, pause and view
     * destruction.
     */
    public void startEditMode(boolean fromLongPress) {
        EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
        traceTask.setFt("单曲");
        traceTask.setSvar1(fromLongPress ? "长按选择" : "多选");
        traceTask.setSvar2("已下载");
        StatisticsReporter.report(traceTask);
        DownloadListAdapter adapter = this.mAdapter;
        if (adapter != null && adapter.getCount() > 0) {
            getRecyclerEditModeDelegate().setEditType(getEditModeType());
            getRecyclerEditModeDelegate().setSourcePath(getSourcePath());
            getRecyclerEditModeDelegate().enterEditMode(this.mAdapter, getRecyclerViewDelegate().getRecyclerView());
            ((MediaActivity) getActivity()).getFloatingWidget().setListener(mEditBarListener);
            EnvManager.setSeleteIsUseID(true);
            enterEditMode();
            this.mAdapter.setEditMode(true);
            EventBus.getDefault().post(new MusicCloudBarEvent(false, 2));
        } else {
            showToast(com.zaltatro.common.R.string.to_editmode_song_is_empty);
        }
        // A showing recommendation footer (state 1) is hidden even when edit mode could not start;
        // onExitEditMode shows it again.
        if (LocalRecManager.getInstance().getState() == 1) {
            mLocalAudioView.setVisibility(View.GONE);
        }
    }

    public void showWaitDialog() {
        mDownloadController.showWaitDialog();
    }

    @Override
    public void dismissWaitDialog() {
        mDownloadController.dismissWaitDialog();
    }

    /**
     * Centres the ash title in a 59 dp slot. Example: at 3x density 59 dp is 177 px, and with a
     * measured width of 101 px the margin is (177 - 101) / 2 = 38 px. A computed 0 is worked out
     * again on the next call.
     */
    private int getRightMargin() {
        if (mMarginCache == 0) {
            int measuredWidth = mFloatingBar.findViewById(com.zaltatro.android.child.R.id.ash).getMeasuredWidth();
            mMarginCache = (DisplayUtils.dip2px(getContext(), 59.0F) - measuredWidth) / 2;
        }
        return mMarginCache;
    }

    /**
     * Needs mTocLayout, mFloatingBar and mContentView to be set, which setupViews does before
     * calling it. Both c2m views start with the group toggle listener, and the edit bar starts
     * hidden.
     */
    private void initEditBars() {
        mEditToolbar = findViewById(com.zaltatro.android.child.R.id.xm);
        mTocLayout.findViewById(com.zaltatro.android.child.R.id.c2m).setOnClickListener(mGroupToggleListener);
        mFloatingBar.findViewById(com.zaltatro.android.child.R.id.c2m).setOnClickListener(mGroupToggleListener);
        ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).bottomMargin = ViewUtil.getBottomBarHeight();
        mTopBar = (SkinDownLinearLayout) mTocLayout.findViewById(com.zaltatro.android.child.R.id.a70);
        mEditBar = (SkinMainLinearLayout) mTocLayout.findViewById(com.zaltatro.android.child.R.id.b6p);
        mEditBar.setVisibility(View.GONE);
    }

    /**
     * Switches both c2m views to the done listener and their titles to the edit text, and resizes
     * the content's bottom margin for the edit footer. It also applies the cached right margin to
     * the header and the adapter and hides the a70 top bar. exitEditMode undoes every step except
     * the right margins.
     */
    private void enterEditMode() {
        View view = mEditToolbar;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        mEditBar.setVisibility(View.VISIBLE);
        ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).bottomMargin = getResources()
                .getDimensionPixelOffset(com.zaltatro.android.child.R.dimen.atr);
        mTocLayout.findViewById(com.zaltatro.android.child.R.id.c2m).setOnClickListener(mEditDoneListener);
        mFloatingBar.findViewById(com.zaltatro.android.child.R.id.c2m).setOnClickListener(mEditDoneListener);
        ((TextView) mTocLayout.findViewById(com.zaltatro.android.child.R.id.ash))
                .setText(com.zaltatro.android.child.R.string.qt);
        ((TextView) mFloatingBar.findViewById(com.zaltatro.android.child.R.id.ash))
                .setText(com.zaltatro.android.child.R.string.qt);
        ((RelativeLayout.LayoutParams) mTocLayout.findViewById(com.zaltatro.android.child.R.id.zb)
                .getLayoutParams()).rightMargin = getRightMargin();
        mAdapter.setHeaderMargin(getRightMargin());
        mTocLayout.findViewById(com.zaltatro.android.child.R.id.a70).setVisibility(View.GONE);
    }

    private void exitEditMode() {
        View view = mEditToolbar;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        mEditBar.setVisibility(View.GONE);
        ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).bottomMargin = ViewUtil.getBottomBarHeight();
        mTocLayout.findViewById(com.zaltatro.android.child.R.id.c2m).setOnClickListener(mGroupToggleListener);
        mFloatingBar.findViewById(com.zaltatro.android.child.R.id.c2m).setOnClickListener(mGroupToggleListener);
        ((TextView) mTocLayout.findViewById(com.zaltatro.android.child.R.id.ash))
                .setText(com.zaltatro.common.R.string.list_common_bar_header_editmode);
        ((TextView) mFloatingBar.findViewById(com.zaltatro.android.child.R.id.ash))
                .setText(com.zaltatro.common.R.string.list_common_bar_header_editmode);
        // Posts the cloud-bar event with true, pairing with the false that startEditMode posts.
        EventBus.getDefault().post(new MusicCloudBarEvent(true, 2));
        mTocLayout.findViewById(com.zaltatro.android.child.R.id.a70).setVisibility(View.VISIBLE);
    }

    /**
     * Enables the delegates this page uses, then calls initDelegates. The edit-mode listener
     * mirrors each delegate change into the adapter.
     */
    private void setupDelegates() {
        enableRxLifeDelegate();
        enableTitleDelegate();
        enableRecyclerViewDelegate(mRecyclerViewListener);
        enableRecyclerEditModeDelegate(new RecyclerEditModeDelegate.EditModeListener() {
            @Override
            public void onTitleChanged(String title) {
                if (DownloadManagerFragment.this.mAdapter != null) {
                    DownloadManagerFragment.this.mAdapter.setTitle(title);
                }
            }

            @Override
            public void onEnterEditMode() {
                if (DownloadManagerFragment.this.mAdapter != null) {
                    DownloadManagerFragment.this.mAdapter.setEditMode(true);
                }
            }

            @Override
            public void onSelectAllChanged(boolean checked) {
                if (DownloadManagerFragment.this.mAdapter != null) {
                    DownloadManagerFragment.this.mAdapter.setSelectAll(checked);
                }
            }

            @Override
            public void onExitEditMode() {
                if (DownloadManagerFragment.this.mAdapter != null) {
                    DownloadManagerFragment.this.mAdapter.setEditMode(false);
                }
                DownloadManagerFragment.this.exitEditMode();
                EnvManager.setSeleteIsUseID(false);
                if (LocalRecManager.getInstance().getState() == 1) {
                    DownloadManagerFragment.this.mLocalAudioView.setVisibility(View.VISIBLE);
                } else if (!DownloadManagerFragment.this.mRecShown) {
                    LinearLayoutManager linearLayoutManager = DownloadManagerFragment.this.getRecyclerViewDelegate().getRecyclerView()
                            .getLinearLayoutManager();
                    int findLastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (KGLog.isDebug()) {
                        KGLog.d("dmLocalRec",
                                "下载管理-退出多选模式-最后一个完全可见的item：" + findLastCompletelyVisibleItemPosition
                                + " -- 总数：" + linearLayoutManager.getItemCount());
                    }
                    // Recommendations load when edit mode is left near the end of the list. With
                    // 20 items, a last fully visible position of 17 or more (20 - 3) calls
                    // loadRecommend.
                    if (findLastCompletelyVisibleItemPosition >= linearLayoutManager.getItemCount() - 3) {
                        if (KGLog.isDebug()) {
                            KGLog.d("dmLocalRec", "下载管理-退出多选模式-滑动到最底部，开始加载推荐内容");
                        }
                        DownloadManagerFragment.this.loadRecommend();
                    }
                }
            }
        });
        enableSongSourceDelegate();
        enableMusicCloudBackUpDelegate(2);
        initDelegates();
        // Keeps the recycler view's bottom padding and sets the other three sides to zero.
        getRecyclerViewDelegate().getRecyclerView().setPadding(0, 0, 0, getRecyclerViewDelegate().getRecyclerView().getPaddingBottom());
    }

    /**
     * Wires views only; no data is bound here. gv6 and gv7 exist twice, in the title layout and in
     * the bottom bar, and both copies go to onClick and then handleClick.
     */
    private void setupViews() {
        findViewById(com.zaltatro.android.child.R.id.c3j).setVisibility(View.VISIBLE);
        mRecyclerView = getRecyclerViewDelegate().getRecyclerView();
        mTitleLayout = findViewById(com.zaltatro.android.child.R.id.gfh);
        mTitleLayout.findViewById(com.zaltatro.android.child.R.id.gv6).setOnClickListener(this);
        mTitleLayout.findViewById(com.zaltatro.android.child.R.id.gv7).setOnClickListener(this);
        mTocLayout = (LinearLayout) findViewById(com.zaltatro.android.child.R.id.dx3);
        mFloatingBar = (SkinDownLinearLayout) findViewById(com.zaltatro.android.child.R.id.j8);
        mGroupCountView = (KGSpanTextView) mTocLayout.findViewById(com.zaltatro.android.child.R.id.a6t);
        mFloatingCountView = (KGSpanTextView) mFloatingBar.findViewById(com.zaltatro.android.child.R.id.a6t);
        mSpeedUpView = findViewById(com.zaltatro.android.child.R.id.a6r);
        mSpeedUpView.setOnClickListener(this);
        hideSpeedUpView();
        mEmptyView = findViewById(com.zaltatro.android.child.R.id.xc);
        ((TextView) mEmptyView.findViewById(com.zaltatro.android.child.R.id.dgt)).setText(getEmptyHint());
        mContentView = findViewById(com.zaltatro.uilib.R.id.content);
        initEditBars();
        mOneKeyStartView = (KGTransTextView) mTitleLayout.findViewById(com.zaltatro.android.child.R.id.gve);
        mOneKeyStartView.setNormalAlpha(0.6F);
        mOneKeyStartView.setAlpha(0.6F);
        mOneKeyStartView.setEnableTrans(false);
        boolean oneKeyDisabled = sOneKeyDisabled;
        mBottomBar = (SkinDownLinearLayout) findViewById(com.zaltatro.android.child.R.id.b6s);
        mBottomBar.setBackgroundResource(com.zaltatro.android.child.R.drawable.skin_main_bg);
        mBottomBar.findViewById(com.zaltatro.android.child.R.id.gv6).setOnClickListener(this);
        mBottomBar.findViewById(com.zaltatro.android.child.R.id.gv7).setOnClickListener(this);
        mTotalCountView = (KGSpanTextView) mBottomBar.findViewById(com.zaltatro.android.child.R.id.a6t);
        mBottomBar.findViewById(com.zaltatro.android.child.R.id.gfi).setOnClickListener(this);
        mMenuCopy = DisplayUtils.createMenu(getContext());
        mMenu = DisplayUtils.createMenu(getContext());
        mBottomArrow = (ImageView) mBottomBar.findViewById(com.zaltatro.common.R.id.group_arrow);
        // The bottom arrow follows groupState, and the two group-bar arrows follow
        // downloadedGroupState. Each content description is set beside its image.
        if (mDownloadData.groupState == 1) {
            mBottomArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up);
            mBottomArrow.setContentDescription("展开");
        } else {
            mBottomArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
            mBottomArrow.setContentDescription("收起");
        }
        mEmptyLayout = findViewById(com.zaltatro.android.child.R.id.c5t);
        mTocArrow = (ImageView) mTocLayout.findViewById(com.zaltatro.common.R.id.group_arrow);
        if (mDownloadData.downloadedGroupState == 1) {
            mTocArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up);
            mTocArrow.setContentDescription("展开");
        } else {
            mTocArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
            mTocArrow.setContentDescription("收起");
        }
        mFloatingArrow = (ImageView) mFloatingBar.findViewById(com.zaltatro.common.R.id.group_arrow);
        if (mDownloadData.downloadedGroupState == 1) {
            mFloatingArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up);
            mFloatingArrow.setContentDescription("展开");
        } else {
            mFloatingArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
            mFloatingArrow.setContentDescription("收起");
        }
        // The bottom bar stays hidden until updateSwitchState sees at least one downloading task.
        mBottomBar.setVisibility(View.GONE);
        // An empty listener makes the bottom bar and its arrow clickable, so taps on them are
        // consumed there and do nothing.
        View.OnClickListener emptyListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        };
        mBottomArrow.setOnClickListener(emptyListener);
        mBottomBar.setOnClickListener(emptyListener);
        mFloatingArrow.setOnClickListener(mActionClickListener);
        mFloatingCountView.setOnClickListener(mActionClickListener);
        mFloatingBar.setOnClickListener(mActionClickListener);
        mTocLayout.findViewById(com.zaltatro.android.child.R.id.a70).setOnClickListener(mActionClickListener);
        mTopBar.findViewById(com.zaltatro.android.child.R.id.gfi).setOnClickListener(mActionClickListener);
        mFloatingBar.findViewById(com.zaltatro.android.child.R.id.gfi).setOnClickListener(mActionClickListener);
        findViewById(com.zaltatro.android.child.R.id.yg).setVisibility(View.GONE);
    }

    /**
     * Reports the recommendation exposure again on each resume, once a recommendation has loaded
     * and the manager is in state 1.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (LocalRecManager.getInstance().getState() == 1 && mLocalAudioInfo != null) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.alI)
                    .setFo(LocalRecHelper.getSourcePath(this)).setSvar1(LocalRecHelper.getTypeName(mLocalAudioInfo.getType())));
        }
    }

    @Override
    public void hideSpeedUpView() {
        mSpeedUpView.setVisibility(View.GONE);
    }

    /**
     * Called from onDataLoaded on mHandler. The first call builds the adapter and attaches the 60
     * dp header spacer, the scroll listener and the item listener. Later calls only pass the new
     * lists to updateData.
     */
    private void bindData() {
        DownloadDataHolder data = mDownloadData;
        // taskCount is the downloading count, where a single placeholder row (getSongId() == -1) counts as 0.
        // Example: [placeholder] gives 0; three real tasks give 3.
        data.taskCount = data.downloadingTasks.size() != 1 || mDownloadData.downloadingTasks.get(0).getSongId() != -1L ? mDownloadData.downloadingTasks.size() : 0;
        mTotalCountView.setText(getResources().getString(com.zaltatro.android.child.R.string.akd) + " (共"
                + String.valueOf(mDownloadData.taskCount) + "首)");
        mGroupCountView.setText(getResources().getString(com.zaltatro.android.child.R.string.akc) + " (共"
                + String.valueOf(mDownloadData.downloadedTasks.size() + "首)"));
        mFloatingCountView.setText(getResources().getString(com.zaltatro.android.child.R.string.akc) + " (共"
                + String.valueOf(mDownloadData.downloadedTasks.size() + "首)"));
        hideSpeedUpView();
        DownloadListAdapter adapter = this.mAdapter;
        if (adapter == null) {
            this.mAdapter = new DownloadListAdapter(this, mDownloadData.downloadingTasks, mDownloadData.downloadedTasks, mDownloadData.fileMap,
                    mMenuItemClickListener, this, ListSelectionUtils.createMenu(getContext(), false),
                    new FavoriteManager.FavParams(getPageKey(), null, "DownloadManagerFragment",
                    getContext().getMusicFeesDelegate()));
            this.mAdapter.setListeners(mGroupToggleListener, mEditDoneListener, mEditAllListener, mActionClickListener);
            mHeaderSpacer = new View(getContext());
            mHeaderSpacer.setMinimumHeight(DisplayUtils.dip2px(getContext(), 60.0F));
            getRecyclerViewDelegate().getRecyclerView().addHeaderView(mHeaderSpacer);
            getRecyclerViewDelegate().setAdapter(this.mAdapter);
            getRecyclerViewDelegate().initLayoutManager();
            getRecyclerViewDelegate().initScrollHelper();
            ((RelativeLayout.LayoutParams) mFloatingBar.getLayoutParams()).addRule(12);
            // The line above pins the floating bar to the parent's bottom (rule 12 is
            // RelativeLayout.ALIGN_PARENT_BOTTOM) before the adapter receives the four header
            // views.
            this.mAdapter.setHeaderViews(mTocLayout, mFloatingBar, mTitleLayout, mBottomBar);
            this.mAdapter.setHeaderView(mHeaderSpacer);
            mRecyclerView.setOnScrollListener(this.mAdapter.getScrollListener());
            mRecyclerView.setOnItemClickListener(this);
        } else {
            adapter.updateData(mDownloadData.downloadingTasks, mDownloadData.downloadedTasks, mDownloadData.fileMap);
        }
        // When EnvironmentHelper.u() holds, the count message goes out and mHasLoggedIn is set, so
        // a later login broadcast does not send it again.
        if (EnvironmentHelper.u()) {
            mMainHandler.removeMessages(8);
            mMainHandler.sendEmptyMessage(8);
            mHasLoggedIn = true;
        }
        updateSwitchState(true);
    }

    /**
     * showLoading, showContent and showEmpty each show exactly one of the loading layout, the
     * content and the empty view.
     */
    private void showLoading() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showContent() {
        mEmptyLayout.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showEmpty() {
        mEmptyLayout.setVisibility(View.GONE);
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Leaving the page turns EnvManager's id-based selection off.
     */
    @Override
    public void onPause() {
        super.onPause();
        EnvManager.setSeleteIsUseID(false);
    }

    /**
     * Releases what initViewsOnce, bindData and the handlers set up: the recommendation footer and
     * manager state, the Rx subscriptions, the receiver, both file-service callbacks, the skins
     * and the adapter layouts. Queued mHandler messages 3 and 4 are removed so their polls stop.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mOneKeyStartView.clearAnimation();
        FavImageView.isFavAnimating = false;
        for (Subscription subscription : mSubscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        // The recommendation manager loses its callback and is set back to state 0, so it keeps no
        // reference to this page.
        LocalRecManager.getInstance().setCallback(null);
        LocalAudioView localAudioView = mLocalAudioView;
        if (localAudioView != null) {
            localAudioView.release();
            mLocalAudioView = null;
        }
        LocalRecManager.getInstance().setState(0);
        mSubscriptions.clear();
        for (Subscription subscription : mSubscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        mSubscriptions.clear();
        mDownloadController.release();
        BroadcastHelper.unregisterReceiver(mChangeReceiver);
        EnvManager.setSeleteIsUseID(false);
        if (mFileHolder != null) {
            FileServiceUtil.unregisterListener(FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getValue(), mFileHolder);
            FileServiceUtil.unregisterListener(FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD.getValue(), mFileHolder);
        }
        DownloadErrorCallback downloadListener = mDownloadListener;
        if (downloadListener != null) {
            FileServiceUtil.unregisterDownloadListener(downloadListener);
        }
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        mFloatingBar.releaseSkin();
        mTopBar.releaseSkin();
        mEditBar.releaseSkin();
        DownloadListAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.releaseLayouts();
        }
        if (getMusicCloudBackUpDelegate() != null) {
            getMusicCloudBackUpDelegate().release();
        }
        mDownloadController.release();
    }

    /**
     * Runs after each mHandler message 1. The DAO query runs on an io thread, the
     * InvalidMusicEvent is posted on the main thread, and a query error is swallowed. While
     * AbsInvalidMusicFragment.isCheckEnabled() is false, only the first count is recorded.
     */
    private void checkInvalidMusic() {
        int size = mAdapter.getFeeTasks().size();
        if (mLastCount == -1) {
            mLastCount = size;
        }
        if (!AbsInvalidMusicFragment.isCheckEnabled()) {
            return;
        }
        if (mLastCount != size) {
            mLastCount = size;
            Subscription subscription = Observable.just("").observeOn(Schedulers.io()).map(new Func1() {
                @Override
                public Object call(Object value) {
                    return queryInvalidMusic((String) value);
                }

                // Reads the adapter's fee tasks again on the io thread instead of reusing the size
                // taken above.
                public ArrayList<LocalMusic> queryInvalidMusic(String value) {
                    ArrayList<DownloadTask> tasks = DownloadManagerFragment.this.mAdapter.getFeeTasks();
                    ArrayList<Long> fileIds = new ArrayList<>();
                    for (DownloadTask task : tasks) {
                        fileIds.add(Long.valueOf(task.getFileId()));
                    }
                    return new ArrayList<>(LocalMusicDao.getInvalidByFileIds(fileIds));
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                @Override
                public void call(Object value) {
                    postInvalidMusic((ArrayList) value);
                }

                public void postInvalidMusic(ArrayList<LocalMusic> list) {
                    if (list == null) {
                        return;
                    }
                    EventBus.getDefault().post(new InvalidMusicEvent(list));
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable value) {
                    onError(value);
                }

                public void onError(Throwable e) {}
            });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Picks one of three layouts. No downloading and no downloaded tasks shows the empty view. No
     * downloading but some downloaded tasks shows content without the bottom bar and spacer. Any
     * downloading task shows content with both. Needs mHeaderSpacer, which bindData creates.
     */
    private void updateSwitchState(boolean init) {
        int downloadingCount = mDownloadData.taskCount;
        int gone = 8;
        if (downloadingCount == 0) {
            LinearLayout tocLayout = this.mTocLayout;
            if (tocLayout != null) {
                tocLayout.findViewById(com.zaltatro.android.child.R.id.gv_).setVisibility(View.GONE);
                if (KGLog.DEBUG) {
                    KGLog.d("dm_down", "modifySwitchState setTocScrollLayout gone");
                }
            }
            mHeaderSpacer.setVisibility(View.GONE);
            mBottomBar.setVisibility(View.GONE);
            if (mDownloadData.downloadedTasks.size() == 0) {
                showEmpty();
            } else {
                showContent();
            }
        } else {
            showContent();
            LinearLayout tocLayout = this.mTocLayout;
            if (tocLayout != null) {
                tocLayout.findViewById(com.zaltatro.android.child.R.id.gv_).setVisibility(View.VISIBLE);
            }
            mHeaderSpacer.setVisibility(View.VISIBLE);
            mBottomBar.setVisibility(View.VISIBLE);
        }
        // Each control shows only when its own list has rows: toc and c2m follow downloadedTasks, and
        // the bottom start and clear buttons follow taskCount.
        this.mTocLayout.findViewById(com.zaltatro.android.child.R.id.gv4)
                .setVisibility(mDownloadData.downloadedTasks != null && mDownloadData.downloadedTasks.size() > 0 ? View.VISIBLE : View.GONE);
        mBottomBar.findViewById(com.zaltatro.android.child.R.id.gv5).setVisibility(mDownloadData.taskCount > 0 ? View.VISIBLE : View.GONE);
        mBottomBar.findViewById(com.zaltatro.android.child.R.id.gfi).setVisibility(mDownloadData.taskCount > 0 ? View.VISIBLE : View.GONE);
        this.mTocLayout.findViewById(com.zaltatro.android.child.R.id.c2m)
                .setVisibility(mDownloadData.downloadedTasks != null && mDownloadData.downloadedTasks.size() > 0 ? View.VISIBLE : View.GONE);
        mFloatingBar.findViewById(com.zaltatro.android.child.R.id.c2m)
                .setVisibility(mDownloadData.downloadedTasks != null && mDownloadData.downloadedTasks.size() > 0 ? 0 : gone);
    }

    /**
     * Asks mHandler, through message 4, to register the file-service callbacks, replacing a queued
     * request.
     */
    @Override
    public void a() {
        mHandler.removeMessages(4);
        mHandler.sendEmptyMessage(4);
    }

    /**
     * Swiping between tabs leaves edit mode.
     */
    @Override
    public void onTabScrolled(int position, float offset, int offsetPixels) {
        if (getRecyclerEditModeDelegate() != null && getRecyclerEditModeDelegate().isEditMode()) {
            getRecyclerEditModeDelegate().exitEditMode();
        }
    }

    @Override
    public void onRecLoaded(LocalRecHelper.RecInfo info, List<KGMusicForUI> list) {
        // Kept for the recommendation's statistics and its "more" entry (onMoreClick), which read it.
        mLocalAudioInfo = info;
        ScanUtil.setupLocalMark(list, false);
    }

    /**
     * Marks local songs again in the recommendation list and redraws its page. Nothing happens
     * before loadRecommend has built the view.
     */
    @Override
    public void onLocalSongsChanged() {
        LocalAudioView localAudioView = mLocalAudioView;
        if (localAudioView != null) {
            ScanUtil.setupLocalMark(localAudioView.getLocalRecAudioListAdapter().getDatas(), false);
            mLocalAudioView.showPage();
        }
    }

    /**
     * State 2 is the same state onCloseClick sets.
     */
    @Override
    public void onNothingToRecommend() {
        LocalRecManager.getInstance().setState(2);
    }

    @Override
    public List<DownloadTask> x() {
        // x() asks the controller for every task; y() limits it to the holder in
        // DownloadHolderConstants.SONG_DOWNLOAD; z() reads the downloaded rows from the database on the
        // calling thread.
        return mDownloadController.getTasks(0);
    }

    @Override
    public List<DownloadTask> y() {
        return mDownloadController.getTasks(0, DownloadHolderConstants.SONG_DOWNLOAD);
    }

    /**
     * Times the database query and logs the elapsed milliseconds in debug builds.
     */
    @Override
    public List<DownloadTask> z() {
        long currentTimeMillis = System.currentTimeMillis();
        List<DownloadTask> downloadedMusic = DownloadTaskDao.getDownloadedMusic(0);
        if (KGLog.DEBUG) {
            KGLog.f(TAG, "" + (System.currentTimeMillis() - currentTimeMillis));
        }
        return downloadedMusic;
    }

    /**
     * Passes one task to DownloadPresenter.toggleTask with false.
     */
    private void downloadTask(DownloadTask task) {
        mDownloadController.toggleTask(task, false);
    }

    /**
     * Debounce: each call replaces a queued main message 12 and waits 500 ms again. Calls at 0,
     * 200 and 400 ms give a single loadDataIfNeeded(false) at 900 ms. Does nothing while the
     * one-key button is hidden.
     */
    @Override
    public void A() {
        if (!mOneKeyVisible) {
            return;
        }
        mMainHandler.removeMessages(12);
        mMainHandler.sendEmptyMessageDelayed(12, 500L);
    }

    public void handleClick(View view) {
        // The a67 tag is read for every id, but only the a67 and a68 ids use it. A missing tag, or
        // one that is not a task, skips the toggle but the trace is still reported.
        Object tag = view.getTag(com.zaltatro.android.child.R.id.a67);
        switch (view.getId()) {
            case com.zaltatro.android.child.R.id.a67:
            case com.zaltatro.android.child.R.id.a68:
                {
                    if (tag != null && tag instanceof DownloadTask) {
                        downloadTask((DownloadTask) tag);
                    }
                    BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.EA));
                    EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
                    traceTask.setFt("单曲");
                    traceTask.setSvar1("单首删除");
                    traceTask.setSvar2("正在下载");
                    StatisticsReporter.report(traceTask);
                    break;
                }
            case com.zaltatro.android.child.R.id.a6r:
                {
                    EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
                    traceTask.setFt("单曲");
                    traceTask.setSvar1("下载加速");
                    traceTask.setSvar2("正在下载");
                    StatisticsReporter.report(traceTask);
                    showSpeedUpDialog();
                    break;
                }
            case com.zaltatro.android.child.R.id.gfi:
                {
                    clearAllDialog();
                    EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
                    traceTask.setFt("单曲");
                    traceTask.setSvar1("清空");
                    traceTask.setSvar2("正在下载");
                    StatisticsReporter.report(traceTask);
                    BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.EF));
                    break;
                }
            case com.zaltatro.android.child.R.id.gv6:
                startOrPauseAll(true);
                break;
            case com.zaltatro.android.child.R.id.gv7:
                startOrPauseAll(false);
                break;
            case com.zaltatro.android.child.R.id.gve:
                {
                    // For the one-key start, checkNetworkAvailable may already have shown a
                    // mobile-data dialog and returned false. In that case the dialog's own buttons
                    // start the download later.
                    if (!checkNetworkAvailable()) {
                        return;
                    }
                    if (!NetworkChecker.isAvailable()) {
                        NetworkChecker.showTip(1002);
                        return;
                    }
                    showWaitDialog();
                    mMainHandler.sendEmptyMessage(1);
                    BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceIds.eq));
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Each call builds a new dialog. The positive button opens the VIP page, the close button
     * dismisses it, and the other buttons do nothing.
     */
    private void showSpeedUpDialog() {
        TipFeeDialog dialog = mSpeedUpDialog;
        if (dialog != null && dialog.isShowing()) {
            mSpeedUpDialog.dismiss();
        }
        mSpeedUpDialog = (TipFeeDialog) new TipFeeDialog(getContext())
                .setTitle(getContext().getString(com.zaltatro.common.R.string.download_vip_speeding_up_tips)).setNegativeVisible(false)
                .setButtonTexts("开通豪华VIP", null, null).setThirdText("会员尊享")
                .setThirdItem("歌曲下载加速", com.zaltatro.android.child.R.drawable.dt7);
        mSpeedUpDialog.setClickListener(new BaseFeeDialog.FeeDialogListener() {
            @Override
            public void onCloseClick() {
                DownloadManagerFragment.this.mSpeedUpDialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                DownloadManagerFragment.this.openVipPage();
            }

            @Override
            public void onNegativeClick() {}

            @Override
            public void onThirdClick() {}
        });
        mSpeedUpDialog.show();
        // Logs the dialog as shown. The -1 result is ignored because logKpi records a result only
        // when shown is false.
        logKpi(true, -1);
    }

    /**
     * Page and entry ids are fixed for this page. A result is attached only for a not-shown event,
     * such as the 4001 sent by openVipPage.
     */
    private void logKpi(boolean shown, int result) {
        VipKpiEntity entity = new VipKpiEntity();
        entity.setShown(shown);
        if (!shown) {
            entity.setResult(result);
        }
        entity.setPageId(2016);
        entity.setEntryId(3011);
        KpiReporter.report(new KpiTask(entity));
    }

    private void openVipPage() {
        VipJumpUtils.getInstance().setIntent(new Intent(getContext(), VIPInfoFragment.class)).setTabIndex(0).setFromDownload(true).setSourceType(2).setPayFrom(2016).jump(getContext());
        logKpi(false, 4001);
    }

    /**
     * Returns true only when the device is connected, the app is online and no mobile-data
     * confirmation is needed. In the mobile case it returns false and the dialog's two buttons
     * carry on by themselves: the first sends main message 1, the second message 5.
     */
    private boolean checkNetworkAvailable() {
        if (!DisplayUtils.isNetworkConnected(getContext().getApplicationContext())) {
            showToast(com.zaltatro.android.child.R.string.b1f);
            return false;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineModeDialog(getContext());
            return false;
        }
        if (DisplayUtils.needMobileNetConfirm(getActivity())) {
            DisplayUtils.showMobileNetDialog(getActivity(), "继续下载", new View.OnClickListener() {
                public void onContinueClick(View view) {
                    if (!NetworkChecker.isAvailable()) {
                        NetworkChecker.showTip(1002);
                        return;
                    }
                    DownloadManagerFragment.this.showWaitDialog();
                    DownloadManagerFragment.this.mMainHandler.sendEmptyMessage(1);
                    BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.ED));
                }

                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().trackClick(view);
                    } catch (Throwable e) {}
                    onContinueClick(view);
                }
            }, new View.OnClickListener() {
                public void onContinueClick(View view) {
                    if (!NetworkChecker.isAvailable()) {
                        NetworkChecker.showTip(1002);
                        return;
                    }
                    DownloadManagerFragment.this.showWaitDialog();
                    // Message 5 runs startAllTasks with the quality check skipped and confirmed
                    // set, whereas message 1 ends in the batch presenter's startAll.
                    DownloadManagerFragment.this.mMainHandler.sendEmptyMessage(5);
                    BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.ED));
                }

                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().trackClick(view);
                    } catch (Throwable e) {}
                    onContinueClick(view);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Acts only for event code 100. It looks for any downloading task with status 2 and shows the
     * VIP speed-up toast when EnvironmentHelper.E() also holds.
     */
    public void onEventMainThread(FeesStateEvent event) {
        if (event.a == 100) {
            boolean hasDownloading = false;
            for (int i = 0; mDownloadData.downloadingTasks != null && i < mDownloadData.downloadingTasks.size(); i++) {
                DownloadTask task = mDownloadData.downloadingTasks.get(i);
                if (task != null && task.getStatus() == 2) {
                    hasDownloading = true;
                }
            }
            if (KGLog.DEBUG) {
                KGLog.f("dm-downloadvip", "vip:" + EnvironmentHelper.E() + "hasDowloading:" + hasDownloading);
            }
            if (EnvironmentHelper.E() && hasDownloading) {
                ToastUtils.makeIconToast(getContext(), com.zaltatro.android.child.R.drawable.d70,
                        getContext().getString(com.zaltatro.common.R.string.vip_speeding_download_toast), 1).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (KGLog.DEBUG) {
            KGLog.f("DM_STATE", "登陆返回--->");
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Clears every tracked hash under the lock and scrolls to the end when the floating bar shows.
     * It then passes all tasks from getDownloadTasksWithId to deleteTasks, which decides whether
     * the array is acted on.
     */
    public void clearSelectedTasks() {
        if (mAdapter == null) {
            return;
        }
        synchronized (mDownloadData.lock) {
            mDownloadData.updatedHashes.clear();
        }
        if (mFloatingBar.getVisibility() == View.VISIBLE) {
            getRecyclerViewDelegate().getRecyclerView().scrollToPosition(mAdapter.getItemCount() - 1);
        }
        deleteTasks(mAdapter.getDownloadTasksWithId());
    }

    public void deleteTasks(DownloadTask[] tasks) {
        // Acts on two or more tasks, or on one real task (non-null and getSongId() != -1). A lone
        // placeholder or an empty array does nothing.
        if (tasks != null && tasks.length > 1
                || tasks != null && tasks.length == 1 && tasks[0] != null && tasks[0].getSongId() != -1L) {
            runTasksInBackground(tasks);
            Intent intent = new Intent();
            intent.putExtra("mTitle", getString(com.zaltatro.common.R.string.kg_title_download_media));
            intent.putExtra("playlist", 0L);
            intent.putExtra("isedit", true);
            intent.putExtra("delete_source_path", getSourcePath());
            // selectMode is 3 when every row is deleted, 2 for several, 1 for one. Example:
            // adapter.getPendingCount() = 5 gives 3 for five tasks, 2 for two and 1 for one; with one row,
            // deleting it gives 3.
            boolean deleteAll = tasks.length == mAdapter.getPendingCount();
            int selectMode = 1;
            if (deleteAll) {
                selectMode = 3;
            } else if (tasks.length != 1) {
                selectMode = 2;
            }
            TraceReporter.report(new TypedTraceRecord(StatEventRegistry.DOWNLOAD_DELETE)
                    .addParam("type", deleteAll ? "全部删除" : "单个删除"));
            intent.putExtra("delete_source_path", getSourcePath());
            intent.putExtra("delete_select_mode", selectMode);
            // getDeleteSource(), 9 here and overridable, goes to deleteAudio, and the rows are
            // redrawn right after.
            KGSystemUtil.deleteAudio(getContext(), tasks, getDeleteSource(), intent);
            notifyListChanged();
        }
    }

    // Picks at most ten tasks at random.
    private DownloadTask[] pickRandomTasks(DownloadTask[] tasks) {
        if (tasks.length <= 10) {
            return tasks;
        }
        List list = new ArrayList<>();
        for (int i = 0; i < tasks.length; i++) {
            list.add(tasks[i]);
        }
        DownloadTask[] picked = new DownloadTask[10];
        // Draws without replacement: each pass removes a random index in [0, size) from what
        // remains. Example: 15 tasks give draws from 15, 14 and so on down to 6 remaining entries,
        // ten distinct tasks in all.
        for (int i = 0; i < 10; i++) {
            int size = list.size();
            picked[i] = (DownloadTask) list.remove((int) (Math.random() * size));
        }
        return picked;
    }

    // Picks at most ten positions at random.
    private int[] pickRandomPositions(int[] positions) {
        // Same draw as pickRandomTasks. The input array itself is returned when it has ten or
        // fewer entries.
        if (positions.length <= 10) {
            return positions;
        }
        List list = new ArrayList<>();
        for (int i = 0; i < positions.length; i++) {
            list.add(Integer.valueOf(positions[i]));
        }
        int[] picked = new int[10];
        for (int i = 0; i < 10; i++) {
            int size = list.size();
            picked[i] = (Integer) list.remove((int) (Math.random() * size));
        }
        return picked;
    }

    private void runTasksInBackground(DownloadTask[] tasks) {
        if (mDownloadData.downloadedTasks != null && tasks.length == mDownloadData.downloadedTasks.size() - 1) {
            tasks = pickRandomTasks(tasks);
        } else {
            int length = tasks.length;
        }
        DownloadTask[] pickedTasks = tasks;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (DownloadTask task : pickedTasks) {}
            }
        });
    }

    /**
     * Wrapper for DownloadPresenter.isPlainQuality. startAllTasks starts the plain all-download
     * only when it returns true.
     */
    private boolean checkStartable(List<DownloadTask> list) {
        return mDownloadController.isPlainQuality(list);
    }

    /**
     * Wrapper for DownloadPresenter.getQualityDownloadType. startAllTasks treats 2 as super
     * quality and any other positive value as the highest quality.
     */
    private int countStartable(List<DownloadTask> list) {
        return mDownloadController.getQualityDownloadType(list);
    }

    /**
     * startAll and the one-argument overload both default confirmed to false; startAll also runs
     * the quality checks.
     */
    private void startAll() {
        startAllTasks(false);
    }

    private void startAllTasks(boolean skipCheck) {
        startAllTasks(skipCheck, false);
    }

    /**
     * Called by startAll and by main messages 4 and 5. The retry flag and start time are reset
     * first, and the one-key button is hidden and auto-start set before the list is read. Example:
     * skipCheck false, isPlainQuality false and getQualityDownloadType 2 start a super-quality
     * task; isPlainQuality true starts the plain all-download instead; skipCheck true starts
     * neither.
     */
    private void startAllTasks(boolean skipCheck, boolean confirmed) {
        if (!isCurrentTab()) {
            return;
        }
        TraceTimer.start("perf_start_1");
        DownloadDataHolder data = mDownloadData;
        data.retryPending = false;
        data.lastStartTime = SystemClock.elapsedRealtime();
        // When DownloadPresenter refuses, UI message 3 closes the wait dialog and nothing starts.
        if (!mDownloadController.canStartDownload()) {
            mWorkHandler.sendEmptyMessage(3);
            return;
        }
        EnvironmentHelper.m(2007);
        KGLog.d("dmLog", "on all start unshow one key !!!!!!!!!!!!!!!!!!!!!!!");
        mWorkHandler.obtainMessage(8, 0, 0).sendToTarget();
        TraceTimer.start("perf_start_1_check");
        setAllStartedFlag(true);
        TraceTimer.end("perf_start_1_check");
        TraceTimer.start("perf_start_1_get");
        List<DownloadTask> list = g();
        mDownloadController.checkTasks(list);
        HashMap<Long, KGDownloadingInfo> map = mDownloadController.getDownloadingInfos(DownloadHolderConstants.SONG_DOWNLOAD);
        // A missing adapter also only closes the wait dialog, after the task list has already been
        // checked.
        if (mAdapter == null) {
            mWorkHandler.sendEmptyMessage(3);
            return;
        }
        boolean startable;
        int qualityLevel;
        if (!skipCheck) {
            startable = checkStartable(list);
            if (!startable) {
                qualityLevel = countStartable(list);
            } else {
                qualityLevel = 0;
            }
        } else {
            startable = false;
            qualityLevel = 0;
        }
        TraceTimer.end("perf_start_1_get");
        TraceTimer.start("perf_start_1_get_2");
        // While holding the mAdapter monitor, the prepared result is stored, the start is posted
        // to the UI thread, the wait dialog closes and a forced refresh with fromStart set is
        // queued.
        synchronized (mAdapter) {
            this.mPendingSubscription = mDownloadController.prepareDownload(list, map, confirmed, false);
            TraceTimer.end("perf_start_1_get_2");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DownloadManagerFragment.this.mDownloadController.startDownload(DownloadManagerFragment.this.mPendingSubscription,
                            confirmed);
                }
            });
            mWorkHandler.sendEmptyMessage(3);
            SongDownloadManager.getInstance().notifyChanged();
            mDownloadData.dataCached = false;
            TraceTimer.end("perf_start_1");
            refreshData(true, false, true);
        }
        if (qualityLevel > 0) {
            int highestQuality = AudioQuality.QUALITY_HIGHEST.getValue();
            PlaybackServiceUtil.startAllQualityDownlaodTask(qualityLevel == 2 ? AudioQuality.QUALITY_SUPER.getValue() : highestQuality,
                    getContext().getMusicFeesDelegate(), VipKpiEntity.createFeeSource(mDownloadData.feeSource, mDownloadData.feeSourceId));
        } else if (startable) {
            PlaybackServiceUtil.startAllDownloadTask(getContext().getMusicFeesDelegate());
        }
        // After a start, the bottom bar shows gv7 instead of gv6; pauseAllAndUpdate swaps them
        // back.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DownloadManagerFragment.this.mBottomBar.findViewById(com.zaltatro.android.child.R.id.gv6).setVisibility(View.GONE);
                DownloadManagerFragment.this.mBottomBar.findViewById(com.zaltatro.android.child.R.id.gv7).setVisibility(View.VISIBLE);
            }
        });
    }

    protected void pauseAllAndUpdate() {
        if (!isCurrentTab()) {
            return;
        }
        pauseAllTasks();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DownloadManagerFragment.this.mBottomBar.findViewById(com.zaltatro.android.child.R.id.gv6).setVisibility(View.VISIBLE);
                DownloadManagerFragment.this.mBottomBar.findViewById(com.zaltatro.android.child.R.id.gv7).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stops every song download in the file service, then forces a refresh and notifies
     * SongDownloadManager. Unlike pauseAllAndUpdate, it does not check the current tab.
     */
    protected void pauseAllTasks() {
        mDownloadData.retryPending = false;
        FileServiceUtil.stopAll(DownloadHolderConstants.SONG_DOWNLOAD);
        a(true, false);
        SongDownloadManager.getInstance().notifyChanged();
    }

    /**
     * Sends main message 6 with obj set to reload and arg1 set to fromStart. It goes at once when
     * more than 1000 ms have passed since the last immediate send or when force or reload is set;
     * otherwise it is delayed 1500 ms. A queued 6 is replaced either way. Example: an immediate
     * send at t=5000, then non-forced calls at 5300 and 5600, leave one send at 7100.
     */
    public void refreshData(boolean force, boolean reload, boolean fromStart) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.mMainHandler != null && (currentTimeMillis - mLastRefreshTime > 1000L || force || reload)) {
            Message message = this.mMainHandler.obtainMessage(6, Boolean.valueOf(reload));
            message.arg1 = fromStart ? 1 : 0;
            this.mMainHandler.removeMessages(6);
            this.mMainHandler.sendMessage(message);
            mLastRefreshTime = System.currentTimeMillis();
            // An immediate refresh also restarts the one-key check through A().
            A();
        } else {
            MainMessageHandler handler = this.mMainHandler;
            if (handler != null) {
                Message message = handler.obtainMessage(6, Boolean.valueOf(reload));
                message.arg1 = fromStart ? 1 : 0;
                this.mMainHandler.removeMessages(6);
                this.mMainHandler.sendMessageDelayed(message, 1500L);
            }
        }
    }

    /**
     * Short form used throughout the page; it never marks the refresh as coming from a start.
     */
    @Override
    public void a(boolean force, boolean reload) {
        refreshData(force, reload, false);
    }

    /**
     * Keeps the hint in mVisibleHint and, when the page is hidden, calls EnvironmentHelper.m with
     * 2006.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        this.mVisibleHint = visible;
        if (!visible) {
            EnvironmentHelper.m(2006);
        }
    }

    public void logUserVisible(boolean visible) {
        if (KGLog.DEBUG) {
            KGLog.f("dm-log", "setUserVisibleHint:" + visible);
        }
    }

    /**
     * Runs clearAllTasks(type) on an Rx io thread and drops the result. The clear dialog calls it
     * with 1.
     */
    private void loadDataAsync(int type) {
        Observable.just(Integer.valueOf(type)).subscribeOn(Schedulers.io()).map(new Func1() {
            @Override
            public Object call(Object value) {
                return clearInBackground((Integer) value);
            }

            public Object clearInBackground(Integer integer) {
                DownloadManagerFragment.this.clearAllTasks(integer.intValue());
                return null;
            }
        }).subscribe(new Action1<Object>() {
            @Override
            public void call(Object value) {}
        });
    }

    /**
     * Runs on an io thread through loadDataAsync or on the work looper through main message 3. It
     * unregisters both file-service callbacks, shows the wait dialog, empties updatedHashes under
     * the lock, stops and deletes the tasks and closes the dialog, then refreshes and notifies.
     */
    private void clearAllTasks(int type) {
        if (!isCurrentTab()) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        if (!mClearing) {
            mFirstLoad = true;
            mClearing = true;
            if (mFileHolder != null) {
                FileServiceUtil.unregisterListener(FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getValue(), mFileHolder);
                FileServiceUtil.unregisterListener(FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD.getValue(), mFileHolder);
            }
            DownloadErrorCallback downloadListener = mDownloadListener;
            if (downloadListener != null) {
                FileServiceUtil.unregisterDownloadListener(downloadListener);
            }
            mWorkHandler.sendEmptyMessage(1);
            synchronized (mDownloadData.lock) {
                mDownloadData.updatedHashes.clear();
            }
            removeTasks(type);
            mWorkHandler.sendEmptyMessage(3);
            a(false, false);
            SongDownloadManager.getInstance().notifyChanged();
            mClearing = false;
            TraceTimer.end("perf_del");
        }
        TraceTimer.end("perf_del");
    }

    /**
     * Protected, so a subclass tab can override it. Here it stops the song holder, deletes its
     * downloads for type, deletes the DAO rows for getTaskType() and broadcasts the removal.
     */
    protected void removeTasks(int type) {
        FileServiceUtil.stopAll(DownloadHolderConstants.SONG_DOWNLOAD);
        FileServiceUtil.deleteDownloads(DownloadHolderConstants.SONG_DOWNLOAD, type);
        DownloadTaskDao.deleteByType(getTaskType());
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.remove_from_download_manager"));
    }

    private boolean isAllTasksStarted() {
        return mDownloadController.isAllStarted();
    }

    /**
     * Shows nothing when DownloadPresenter.isAllStarted() is true. The dialog is built once and
     * reused. Confirming clears on an io thread with type 1 and hides the one-key button.
     */
    private void clearAllDialog() {
        if (isAllTasksStarted()) {
            return;
        }
        if (mClearDialog == null) {
            mClearDialog = new PopDialog(getContext());
            mClearDialog.setPositiveHint("清空");
            mClearDialog.setNegativeHint("取消");
            mClearDialog.setOnDialogClickListener(new DialogClickListener() {
                @Override
                public void onPositiveClick() {
                    DownloadManagerFragment.this.loadDataAsync(1);
                    DownloadManagerFragment.this.mWorkHandler.obtainMessage(8, 0, 0).sendToTarget();
                }

                @Override
                public void onNegativeClick() {}

                @Override
                public void onOptionClick(DialogOption option) {}
            });
            mClearDialog.setTitleVisible(false);
            mClearDialog.setMessage(getString(com.zaltatro.common.R.string.kg_download_manager_music_clear_all_downloadtask));
        }
        mClearDialog.show();
    }

    /**
     * Turns the adapter's footer spacing off and redraws under mStartLock.
     */
    private void resetAdapterState() {
        mAdapter.setFooterSpacing(false);
        synchronized (mStartLock) {
            notifyListChanged();
            return;
        }
    }

    private KGMusic updateAccompaniment(KGMusic music) {
        // Fetches only for music with getSongId() > 0. Otherwise it broadcasts the accompaniment button
        // update and returns the argument unchanged, which may be null.
        if (music != null && music.getSongId() > 0L) {
            AccompanimentInfo info = new AccompanimentFetcher()
                    .fetch(music.getDisplayName(), music.getHashValue(), AppInfoUtil.getApplicationInfo(), getSourcePath(), music.getMixId(), music.getAudioId());
            // A found accompaniment stores its hash and duration, with a non-numeric duration
            // parsed as 0. When none is found, an empty string is stored, which goKtv treats as
            // unknown, so the next tap fetches again.
            if (info != null) {
                music.setAccompanyInfo(info.getHash());
                music.setAccompanyDuration(StringUtils.parseInt(info.getDuration(), 0));
            } else {
                music.setAccompanyInfo("");
            }
            // The check time is stamped whatever the result. The broadcast goes out only when the
            // database update returns true; an exception there is logged and the music is still
            // returned.
            music.setAccompanyCheckTime(System.currentTimeMillis());
            try {
                if (KGMusicDao.updateMusicAccompaniment(music)) {
                    Intent intent = new Intent("android.intent.action.PLAYER_REQUIRE_ACCOMPANIMENT");
                    intent.putExtra("sid", music.getSongId());
                    intent.putExtra("AccompanimentHash", music.getAccompanyInfo());
                    BroadcastHelper.sendBroadcast(intent);
                }
            } catch (Exception e) {
                if (KGLog.DEBUG) {
                    KGLog.f("DM_ACCOMP", "updataException");
                }
                KGLog.e(e);
            }
        } else {
            BroadcastHelper.sendBroadcast(new Intent("android.intent.action.ACTION_PLAYER_UPDATA_ACCOMPANIMENT_BUTTOM"));
        }
        return music;
    }

    /**
     * Runs on the work looper for message 11 only. Both lists are replaced, their file ids
     * collected and fetched as one fileMap, and the one-key check runs with force; only after that
     * does mHandler message 3 bind them on the view side.
     */
    private void handleLoadMessage(Message message) {
        if (message.what == 11) {
            mDownloadData.downloadingTasks = y();
            mDownloadData.downloadedTasks = z();
            long[] fileIds = FileIdCollector.collect(mDownloadData.downloadingTasks, mDownloadData.downloadedTasks);
            mDownloadData.fileMap = FileServiceUtil.getFiles(fileIds);
            loadDataIfNeeded(true);
            waitForFragmentFirstStart();
            TraceTimer.end("perf_start_load");
            mHandler.removeMessages(3);
            mHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Main message 6 from refreshData is passed to DownloadPresenter together with the current
     * adapter, which may still be null.
     */
    protected void dispatchMessage(Message message) {
        mDownloadController.handleRefreshMessage(message, mAdapter, false);
    }

    // Decides whether the one-key start button should be shown.
    private void loadDataIfNeeded(boolean force) {
        // Returns at once when one-key start is disabled, and also for a non-forced call while the
        // button is hidden.
        if (sOneKeyDisabled) {
            return;
        }
        if (!force && !mOneKeyVisible) {
            return;
        }
        List list = new ArrayList<>();
        boolean canStart = true;
        try {
            if (mDownloadData.downloadingTasks != null) {
                // The cached list is used unless groupState is 1 or it is empty; then y() is fetched fresh.
                // A null downloadingTasks leaves the list empty.
                if (mDownloadData.groupState != 1 && !mDownloadData.downloadingTasks.isEmpty()) {
                    list.addAll(mDownloadData.downloadingTasks);
                } else {
                    list.addAll(y());
                }
            }
        } catch (Exception e) {}
        // Any exception while reading tasks was swallowed above, leaving whatever had been added
        // by then.
        if (list.isEmpty()) {
            KGLog.d("dmLog", "downloading task get is empty");
        }
        Iterator iterator = list.iterator();
        DownloadTask task;
        // canStart stays true only if some task is non-null, real (getSongId() != -1) and not in state 2
        // or 6. Example: [placeholder, state 2, state 3] gives true because of the last one.
        do {
            if (!iterator.hasNext()) {
                canStart = false;
                break;
            }
            task = (DownloadTask) iterator.next();
        } while (task == null || task.getSongId() == -1L || task.getStatus() == 2 || task.getStatus() == 6);
        waitForFragmentFirstStart();
        KGLog.d("dmLog", "has can show one key start :" + canStart);
        // In UI message 8, arg1 = 1 shows the button and 0 hides it.
        mWorkHandler.obtainMessage(8, canStart ? 1 : 0, 0).sendToTarget();
    }

    private void syncDownloadingTasks(List<DownloadTask> list) {
        mDownloadController.syncTasks(list);
    }

    /**
     * A skin change redraws the rows and the recommendation footer.
     */
    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        notifyListChanged();
        LocalAudioView localAudioView = mLocalAudioView;
        if (localAudioView != null) {
            localAudioView.redraw();
        }
    }

    /**
     * The trace's svar1 is empty when there is no task at the position. Rows of view type 0 go to
     * the batch presenter when downloads are allowed, and type 1 rows start playback; other types
     * only report the trace.
     */
    public void handleItemClick(KGRecyclerView recyclerView, View itemView, int position, long id) {
        TraceReporter.report(new TypedTraceRecord(StatEventRegistry.DOWNLOAD_ITEM_CLICK)
                .addParam("type", "歌曲").addParam("svar1", mAdapter.getTask(position) == null ? "" : mAdapter.getTask(position).getSvar1()));
        if (mAdapter.viewTypeAt(position) == 0) {
            EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
            traceTask.setFt("单曲");
            traceTask.setSvar1("点击下载");
            traceTask.setSvar2("正在下载");
            StatisticsReporter.report(traceTask);
            if (isDownloadAllowed()) {
                mBatchDelegate.onItemClick(itemView, position);
            }
        } else if (mAdapter.viewTypeAt(position) == 1) {
            EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
            traceTask.setFt("单曲");
            traceTask.setSvar1("点击歌曲");
            traceTask.setSvar2("已下载");
            StatisticsReporter.report(traceTask);
            onItemClickDownloaded(itemView, position);
        }
    }

    /**
     * Clicking the song already playing toggles pause and play. Any other song plays the footer's
     * whole loaded list from index page * 5 + position, so page 2, position 3 starts at index 13.
     * The play animation runs on the row at headerAreaCount() + position, or on itemView when that
     * row is not laid out.
     */
    @Override
    public void onSongClick(Initiator initiator, KGRecyclerView recyclerView, View itemView, int page, int position, long id) {
        if (mLocalAudioView.getLocalRecAudioListAdapter() == null) {
            return;
        }
        // The position the adapter reports through getSongCount() is ignored.
        if (position == mLocalAudioView.getLocalRecAudioListAdapter().getSongCount()) {
            return;
        }
        KGMusicForUI music = mLocalAudioView.getLocalRecAudioListAdapter().getSong(position);
        if (music == null) {
            return;
        }
        EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
        traceTask.setFt("单曲推荐内容");
        traceTask.setSvar1("点击歌曲");
        StatisticsReporter.report(traceTask);
        if (PlaybackServiceUtil.comparePlaySongAndInputSong(music)) {
            if (PlaybackServiceUtil.isPlaying()) {
                PlaybackServiceUtil.pause(7);
            } else {
                PlaybackServiceUtil.play();
            }
        } else {
            KGMusicForUI[] loadLists = mLocalAudioView.getLoadLists();
            PlaylistMarker.markLocalRec(loadLists);
            View positionView = recyclerView.getLinearLayoutManager().findViewByPosition(recyclerView.headerAreaCount() + position);
            View animView = positionView == null ? itemView : positionView;
            PlaybackServiceUtil.playAll(getContext(), loadLists, page * 5 + position, -6L, initiator,
                    getContext().getMusicFeesDelegate());
            PlayAnimUtils.startPlayAnim(getContext(), animView, new PlayAnimUtils.AnimListener() {
                @Override
                public void onAnimEnd() {}
            });
        }
        mLocalAudioView.showPage();
    }

    /**
     * Handles only KGMusic items. The fav animation flag is cleared when LocalRecHelper reports it
     * is done, and the trace records whether the song was added or removed.
     */
    @Override
    public void onFavClick(Initiator initiator, View view, Object item, boolean favorite, boolean fromButton) {
        if (item != null && item instanceof KGMusic) {
            LocalRecHelper.addToFav(initiator, (KGMusic) item, this, "", new LocalRecHelper.FavCallback() {
                @Override
                public void onFavDone() {
                    FavImageView.isFavAnimating = false;
                }
            }, favorite, fromButton);
            EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
            traceTask.setFt("单曲推荐内容");
            traceTask.setSvar1(favorite ? "红心收藏" : "取消收藏");
            StatisticsReporter.report(traceTask);
        }
    }

    /**
     * Type 1 opens the AI recommendation page, type 0 opens the entry's list by name and id, and
     * other types only report the trace. Nothing happens before a recommendation has loaded.
     */
    @Override
    public void onMoreClick(View view) {
        LocalRecHelper.RecInfo info = mLocalAudioInfo;
        if (info != null) {
            if (info.getType() == 1) {
                RecNavigator.startAIRecPage(this, true);
            } else if (mLocalAudioInfo.getType() == 0) {
                LocalRecHelper.openList(this, mLocalAudioInfo.getEntry().getName(), String.valueOf(mLocalAudioInfo.getEntry().getId()));
            }
            EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
            traceTask.setFt("单曲推荐内容");
            traceTask.setSvar1("发现更多好音乐");
            StatisticsReporter.report(traceTask);
        }
    }

    @Override
    public void onChangeClick(View view) {
        EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
        traceTask.setFt("单曲推荐内容");
        traceTask.setSvar1("换一换");
        StatisticsReporter.report(traceTask);
    }

    /**
     * Removes the footer, sets manager state 2 and marks it closed through
     * LocalRecHelper.setClosed.
     */
    @Override
    public void onCloseClick(View view) {
        getRecyclerViewDelegate().removeFooterView(mLocalAudioView);
        LocalRecManager.getInstance().setState(2);
        LocalRecHelper.setClosed();
        EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
        traceTask.setFt("单曲推荐内容");
        traceTask.setSvar1("关闭推荐");
        StatisticsReporter.report(traceTask);
    }

    @Override
    public void onDownloadClick(KGMusicForUI music, int position) {
        // The download and play-next clicks only report the trace; they take no action here.
        EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
        traceTask.setFt("单曲推荐内容");
        traceTask.setSvar1("点击下载");
        StatisticsReporter.report(traceTask);
    }

    @Override
    public void onPlayNextClick(KGMusicForUI music) {
        EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
        traceTask.setFt("单曲推荐内容");
        traceTask.setSvar1("插播");
        StatisticsReporter.report(traceTask);
    }

    private boolean isDownloadAllowed() {
        return mDownloadController.isDownloadAllowed();
    }

    @Override
    public void startOrPauseItem(View view, int position) {
        onItemClickDownloading(view, position);
    }

    @Override
    public void startAllDownloads() {
        TraceTimer.start("perf_start");
        startAll();
    }

    @Override
    public boolean pauseForGuest(View view, int position) {
        // Returns false at once when EnvironmentHelper.u() holds or the row is not a real task
        // that is currently downloading. Otherwise it returns true straight away and pauses on a
        // background thread, checking the download state again while holding the task's monitor.
        if (EnvironmentHelper.u()) {
            return false;
        }
        DownloadTask task = mAdapter.getTask(position);
        if (task != null && task instanceof DownloadTask) {
            DownloadTask downloadingTask = (DownloadTask) task;
            if (downloadingTask.getSongId() != -1L
                    && FileServiceUtil.isDownloading(downloadingTask.getFileId(), DownloadHolderConstants.SONG_DOWNLOAD)) {
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (downloadingTask) {
                            if (FileServiceUtil.isDownloading(downloadingTask.getFileId(), DownloadHolderConstants.SONG_DOWNLOAD)) {
                                KGDownloadingInfo info = null;
                                // The loop keeps the last info whose file id matches. With no
                                // match the job is not paused, but the task still gets status 5
                                // and a forced refresh.
                                if (DownloadManagerFragment.this.mDownloadData.downloadingInfos != null) {
                                    for (KGDownloadingInfo item : DownloadManagerFragment.this.mDownloadData.downloadingInfos) {
                                        if (item.getFileId() == downloadingTask.getFileId()) {
                                            info = item;
                                        }
                                    }
                                }
                                if (info != null) {
                                    FileServiceUtil.pauseDownload(info.getJobId());
                                }
                                downloadingTask.setStatus(5);
                                BackgroundServiceUtil.trace(new EasyTraceTask2(DownloadManagerFragment.this.getContext(),
                                        EasyTraceIds.EB));
                                DownloadManagerFragment.this.a(true, false);
                                DownloadManagerFragment.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SongDownloadManager.getInstance().notifyChanged();
                                    }
                                });
                            }
                            return;
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    @Override
    public List<DownloadTask> g() {
        List<DownloadTask> tasks;
        // The cached list is used when groupState is 0; otherwise a fresh list is fetched and synced to the
        // controller.
        if (mDownloadData.downloadingTasks != null && mDownloadData.groupState == 0) {
            tasks = mDownloadData.downloadingTasks;
        } else {
            tasks = x();
            syncDownloadingTasks(tasks);
        }
        return tasks;
    }

    @Override
    public DownloadTask getDownloadingTask(View view, int position) {
        // Returns null when the position holds no task.
        DownloadTask task = mAdapter.getTask(position);
        if (task != null && task instanceof DownloadTask) {
            return (DownloadTask) task;
        }
        return null;
    }

    /**
     * Placeholder rows (song id -1) are ignored. If the current playlist is -6 and the clicked
     * file is the one playing, the tap toggles pause and play; otherwise the downloaded list is
     * queued once the play animation ends.
     */
    private void onItemClickDownloaded(View view, int position) {
        DownloadTask task = mAdapter.getTask(position);
        if (task != null && task instanceof DownloadTask) {
            DownloadTask clickedTask = (DownloadTask) task;
            if (clickedTask.getSongId() == -1L) {
                return;
            }
            if (AppSettings.getInstance().getCurrentPlayList() == -6L
                    && PlaybackServiceUtil.comparePlaySongAndInputSong(FileServiceUtil.getFile(clickedTask.getFileId()))) {
                if (PlaybackServiceUtil.isPlaying()) {
                    PlaybackServiceUtil.pause(7);
                } else {
                    PlaybackServiceUtil.play();
                }
            } else {
                PlayAnimUtils.startPlayAnim(getContext(), view, new PlayAnimUtils.AnimListener() {
                    @Override
                    public void onAnimEnd() {
                        // Needs at least one real downloaded row; an empty list or a single
                        // placeholder plays nothing.
                        if (DownloadManagerFragment.this.mDownloadData.downloadedTasks != null
                                && DownloadManagerFragment.this.mDownloadData.downloadedTasks.size() != 0
                                && (DownloadManagerFragment.this.mDownloadData.downloadedTasks.size() != 1
                                || DownloadManagerFragment.this.mDownloadData.downloadedTasks.get(0).getSongId() != -1L)) {
                            HashSet downloadingIds = new HashSet<>();
                            // Unless EnvironmentHelper.P() holds, the file ids of the adapter's
                            // fee tasks are collected, and downloaded rows with those ids get fee
                            // source 15 instead of 1006 below.
                            if (!EnvironmentHelper.P()) {
                                ArrayList<DownloadTask> downloadingTasks = DownloadManagerFragment.this.mAdapter.getFeeTasks();
                                if (downloadingTasks != null) {
                                    for (DownloadTask item : downloadingTasks) {
                                        downloadingIds.add(item.getFileId());
                                    }
                                }
                            }
                            long currentTimeMillis = System.currentTimeMillis();
                            List list = new ArrayList<>();
                            for (DownloadTask item : DownloadManagerFragment.this.mDownloadData.downloadedTasks) {
                                if (item != null && item.getSongId() != -1L) {
                                    list.add(item);
                                }
                            }
                            long[] fileIds = new long[list.size()];
                            for (int i = 0; i < fileIds.length; i++) {
                                fileIds[i] = ((DownloadTask) list.get(i)).getFileId();
                            }
                            // Each file comes fresh from KGFileDao. A task whose id is not
                            // returned is left out, and nothing plays when the query returns no
                            // rows.
                            List<KGFile> files = KGFileDao.queryByIds(fileIds);
                            if (files != null && files.size() > 0) {
                                HashMap fileMap = new HashMap<>();
                                for (KGFile file : files) {
                                    fileMap.put(file.getFileId(), file);
                                }
                                files.clear();
                                // index counts only the files added, so playIndex is the clicked
                                // song's place in the queue. Example: downloaded A, B and C with B
                                // missing from the database; tapping C gives files [A, C] and
                                // playIndex 1. The hash match ignores case, and the last match
                                // wins.
                                int index = 0;
                                int playIndex = 0;
                                for (DownloadTask item : (List<DownloadTask>) list) {
                                    // cachedFile falls back to the database copy, so it is never
                                    // null inside the containsKey block. Fee, privilege and charge
                                    // fields come from it, while the cover finally comes from the
                                    // task.
                                    KGFile cachedFile = DownloadManagerFragment.this.mDownloadData.fileMap.get(item.getFileId());
                                    if (cachedFile == null) {
                                        cachedFile = (KGFile) fileMap.get(item.getFileId());
                                    }
                                    if (fileMap.containsKey(item.getFileId())) {
                                        KGFile file = (KGFile) fileMap.get(item.getFileId());
                                        file.setFt(item.getFt());
                                        file.setCoverUrl(cachedFile.getCoverUrl());
                                        file.setSource(StatisticsBuilder.DOWNLOADED_LIST);
                                        file.setFeeSource(1006);
                                        file.setPlaySource(1006);
                                        file.setModule(SourceConstants.DOWNLOAD_MANAGER);
                                        if (downloadingIds.contains(item.getFileId())) {
                                            file.setFeeSource(15);
                                        }
                                        if (clickedTask.getHash().equalsIgnoreCase(file.getHash())) {
                                            playIndex = index;
                                        }
                                        index++;
                                        file.setCoverUrl(item.getCoverUrl());
                                        file.setCharge(cachedFile.getCharge());
                                        file.setFailProcess(cachedFile.getFailProcess());
                                        file.setOldCpy(cachedFile.getOldCpy());
                                        file.setPayBlock(cachedFile.getPayBlock());
                                        file.setPayType(cachedFile.getPayType());
                                        file.setPrivilege(cachedFile.getPrivilege());
                                        file.setFeeInfo(cachedFile.getFeeInfo());
                                        file.setHugeFile(false);
                                        // A database row without a file path takes the cached one.
                                        if (StringUtils.isEmpty(file.getFilePath())) {
                                            file.setFilePath(cachedFile.getFilePath());
                                        }
                                        files.add(file);
                                    }
                                }
                                KGMusic[] musics = new KGMusic[files.size()];
                                KGFile[] fileArray = new KGFile[files.size()];
                                files.toArray(fileArray);
                                Initiator initiator = Initiator.create(DownloadManagerFragment.this.getPageKey());
                                PlaybackServiceUtil.playFiles(DownloadManagerFragment.this.getContext(), fileArray, playIndex, -6L,
                                        initiator, DownloadManagerFragment.this.getContext().getMusicFeesDelegate());
                            }
                            if (KGLog.DEBUG) {
                                KGLog.f(DownloadManagerFragment.TAG,
                                        "downloadedOnItemClick time = "
                                        + (System.currentTimeMillis() - currentTimeMillis));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Retry, row click and mark each go straight to DownloadPresenter; onItemClickDownloading
     * ignores a position with no task.
     */
    private void retryTask(DownloadTask task) {
        mDownloadController.retryTask(task);
    }

    private void onItemClickDownloading(View view, int position) {
        DownloadTask task = mAdapter.getTask(position);
        if (task != null && task instanceof DownloadTask) {
            DownloadTask clickedTask = (DownloadTask) task;
            mDownloadController.clickTask(clickedTask, false);
        }
    }

    @Override
    public void markTask(DownloadTask task, boolean marked) {
        mDownloadController.selectTask(task, marked, false);
    }

    /**
     * Debounce for DownloadPresenter's refresh runnable. Each call moves it back to 1000 ms from
     * now, so calls every 400 ms keep postponing it until they stop.
     */
    @Override
    public void h() {
        mHandler.removeCallbacks(mDownloadController.getRefreshRunnable());
        mHandler.postDelayed(mDownloadController.getRefreshRunnable(), 1000L);
    }

    /**
     * Start needs checkNetworkAvailable, which may hand over to its dialog, and NetworkChecker;
     * pause needs only NetworkChecker. Start sends main message 1, which ends in the batch
     * presenter's startAll, and reports ivar1 = 1 when the one-key button is visible. Pause, when
     * DownloadPresenter does not report all started, calls
     * DownloadTaskDao.startOrpauseAllDownloadTask(false) and sends message 2.
     */
    private void startOrPauseAll(boolean start) {
        if (start && !checkNetworkAvailable()) {
            return;
        }
        if (!NetworkChecker.isAvailable()) {
            NetworkChecker.showTip(1002);
            return;
        }
        if (start) {
            showWaitDialog();
            mMainHandler.sendEmptyMessage(1);
            EasyTraceTask2 startTrace = new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.ED);
            KGTransTextView oneKeyStartView = this.mOneKeyStartView;
            startTrace.setIvar1(oneKeyStartView != null && oneKeyStartView.getVisibility() == View.VISIBLE ? "1" : "0");
            BackgroundServiceUtil.trace(startTrace);
        } else {
            if (!isAllTasksStarted()) {
                showWaitDialog();
                DownloadTaskDao.startOrpauseAllDownloadTask(false);
                mMainHandler.sendEmptyMessage(2);
            }
            BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.EE));
        }
        EasyTraceTask2 traceTask = new EasyTraceTask2(EasyTraceEvents.kZ);
        traceTask.setFt("单曲");
        traceTask.setSvar1(start ? "全部开始" : "全部暂停");
        traceTask.setSvar2("正在下载");
        StatisticsReporter.report(traceTask);
    }

    @Override
    public void onTitleClick(View view) {
        if (getRecyclerViewDelegate() != null) {
            getRecyclerViewDelegate().scrollToTop();
        }
    }

    @Override
    public void onScreenStateChanged(int state) {
        super.onScreenStateChanged(state);
        if (state != 0 && getTitleDelegate() != null) {
            getTitleDelegate().resumeMarquee();
        }
    }

    /**
     * Called from DownloadProgressCallback; both methods forward the update to DownloadPresenter
     * unchanged.
     */
    private void onDownloadStateChanged(KGDownloadingInfo info, int state) {
        mDownloadController.onStateUpdated(info, state);
    }

    private void onDownloadProgress(KGDownloadingInfo info) {
        mDownloadController.onInfoUpdated(info);
    }

    @Override
    public void i() {
        mDownloadController.updateSpeedUpBar();
    }

    /**
     * Queues mHandler message 1, replacing any queued copy.
     */
    @Override
    public void je_() {
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Gives the adapter the current lists directly, without the counters and checks of message 1.
     */
    @Override
    public void c() {
        DownloadListAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.updateData(mDownloadData.downloadingTasks, mDownloadData.downloadedTasks, mDownloadData.fileMap);
        }
    }

    private void setAllStartedFlag(boolean started) {
        mDownloadController.setAutoStart(started);
    }

    /**
     * After a redraw, UI message 9 replays a zero-distance scroll to the adapter's scroll
     * listener. The redraw itself happens only when the adapter exists.
     */
    private void notifyListChanged() {
        DownloadListAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            this.mAdapter.refreshBasicColor();
        }
        refreshScrollState();
    }

    /**
     * A queued message 9 is removed before the new one goes out, and nothing is sent before
     * mWorkHandler exists.
     */
    private void refreshScrollState() {
        UiMessageHandler workHandler = this.mWorkHandler;
        if (workHandler != null) {
            workHandler.removeMessages(9);
            this.mWorkHandler.sendEmptyMessage(9);
        }
    }

    public void onEventMainThread(WaitWifiEvent event) {
        a_("连接Wi-Fi时将开始下载");
    }

    /**
     * Runs on an EventBus background thread. It merges the fee data into the downloading tasks and
     * the fee and bought maps, then forces a refresh.
     */
    public void onEventBackgroundThread(DownloadFeeUpdateEvent event) {
        DownloadFeeUpdater.update(mDownloadData.downloadingTasks, event.getData(), mDownloadData.feeInfoMap, mDownloadData.buyedHashes);
        a(true, false);
    }

    public void onEventMainThread(UnicomStateEvent event) {
        // Only this one action hides the speed-up entry and redraws the rows.
        if ("notify_refresh_listen_slide_fragment".equals(event.getAction())) {
            hideSpeedUpView();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The footer is added in a hidden state.
     */
    private void addRecFooter() {
        mLocalAudioView.setVisibility(View.GONE);
        getRecyclerViewDelegate().getRecyclerView().addFooterView(mLocalAudioView);
    }

    public void loadRecommend() {
        // mRecShown keeps the footer from being added twice; it also needs the config switch and
        // LocalRecHelper.canShow().
        if (PlayerConfig.getInstance().isPersonalRecommendEnabled() && !mRecShown && LocalRecHelper.canShow()) {
            mRecShown = true;
            // The callback is set before loadRec so that onRecLoaded and onNothingToRecommend
            // reach this page; onDestroyView clears it again.
            LocalRecManager.getInstance().setCallback(this);
            mLocalAudioView = new LocalAudioView(this, DisplayUtils.dip2px(getContext(), 86.0F));
            mLocalAudioView.setLocalRecViewClickListener(this);
            addRecFooter();
            LocalRecManager.getInstance()
                    .loadRec("download_rec", StatisticsBuilder.DOWNLOADED_LIST + "/推荐内容");
        }
    }

    /**
     * These protected hooks let a subclass tab reuse this page. getTabIndex feeds isCurrentTab,
     * getTaskType feeds removeTasks, getEditModeType feeds startEditMode and getDeleteSource feeds
     * deleteTasks.
     */
    protected String getEmptyHint() {
        return "你还没有帮宝宝下载儿歌呢";
    }

    @Override
    public void onTabSelected(int position) {}

    @Override
    public int getThisPage() {
        return 13;
    }

    protected int getTabIndex() {
        return 0;
    }

    @Override
    public void onTabScrollStateChanged(int position) {}

    protected int getTaskType() {
        return 0;
    }

    protected int getEditModeType() {
        return 0;
    }

    protected int getDeleteSource() {
        return 9;
    }

    /**
     * View clicks from the title and bottom bars are tracked and then dispatched by id in
     * handleClick.
     */
    @Override
    public void onClick(View view) {
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable e) {}
        handleClick(view);
    }

    /**
     * Row clicks are tracked and then dispatched by view type in handleItemClick.
     */
    @Override
    public void onItemClick(KGRecyclerView recyclerView, View itemView, int position, long id) {
        try {
            DataCollector.getInstance().trackItemClick(recyclerView, itemView, position, id);
        } catch (Throwable e) {}
        handleItemClick(recyclerView, itemView, position, id);
    }

    /**
     * File-service listener that holds the fragment through a WeakReference; each callback returns
     * quietly once the fragment is gone. Only the error callback and the two state callbacks act,
     * and the rest are empty.
     */
    public static class DownloadErrorCallback extends FileEventListener.FileEventListenerStub {
        private WeakReference<DownloadManagerFragment> fragmentRef;

        public DownloadErrorCallback(DownloadManagerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * For failure, retryable and teen-mode codes, the first downloading task with the same
         * file id gets the error code. The UI thread then redraws and, when a retry is pending and
         * the code is retryable, clears the flag and retries once. A file-not-found code also
         * shows a message, independently of that first test.
         */
        @Override
        public void a(String hash, KGFile file, int type, int[] holders, int errorCode, int detailCode,
                DownloadStatistics statistics) throws RemoteException {
            if (DownloadErrorCodes.isFailure(errorCode) || DownloadErrorCodes.isRetryable(errorCode)
                    || DownloadErrorCodes.isTeenModeBlocked(errorCode)) {
                DownloadManagerFragment fragment = this.fragmentRef.get();
                if (fragment != null && fragment.mDownloadData.downloadingTasks != null) {
                    DownloadTask task = null;
                    for (DownloadTask item : fragment.mDownloadData.downloadingTasks) {
                        if (item.getFileId() == file.getFileId()) {
                            task = item;
                            break;
                        }
                    }
                    if (task != null) {
                        task.setErrorCode(errorCode);
                        DownloadErrorCodes.isTeenModeBlocked(errorCode);
                        DownloadTask failedTask = task;
                        fragment.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fragment.mAdapter != null) {
                                    fragment.mAdapter.notifyDataSetChanged();
                                }
                                if (fragment.mDownloadData.retryPending && DownloadErrorCodes.isRetryable(errorCode)) {
                                    fragment.mDownloadData.retryPending = false;
                                    fragment.retryTask(failedTask);
                                }
                            }
                        });
                    }
                }
            }
            if (DownloadErrorCodes.isFileNotFound(errorCode)) {
                DownloadManagerFragment fragment = this.fragmentRef.get();
                if (fragment != null) {
                    fragment.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.a_("找不到下载文件");
                        }
                    });
                }
            }
            if (KGLog.DEBUG) {
                KGLog.d("dmLogDM", "download failed -- errorCode :" + errorCode);
            }
        }

        /**
         * True when any holder equals the song download type; a null array gives false.
         */
        private boolean hasDownloadHolder(int[] holders) {
            if (holders == null) {
                return false;
            }
            for (int holder : holders) {
                if (Integer.valueOf(holder).intValue() == FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getValue()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * For events on the song download holder, the pending retry is dropped and the hash is
         * added to updatedHashes under the lock.
         */
        @Override
        public void a(String hash, KGFile file, int type, int[] holders, int state, DownloadStatistics statistics)
                throws RemoteException {
            DownloadManagerFragment fragment = fragmentRef.get();
            if (fragment != null && hasDownloadHolder(holders)) {
                fragment.mDownloadData.retryPending = false;
                synchronized (fragment.mDownloadData.lock) {
                    fragment.mDownloadData.updatedHashes.add(hash);
                }
            }
        }

        /**
         * Same as the state callback, except that the holder type arrives as a single value.
         */
        @Override
        public void a(String hash, KGFile file, int[] holders, int holderType, boolean success) throws RemoteException {
            DownloadManagerFragment fragment = fragmentRef.get();
            if (fragment != null && holderType == FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getValue()) {
                fragment.mDownloadData.retryPending = false;
                synchronized (fragment.mDownloadData.lock) {
                    fragment.mDownloadData.updatedHashes.add(hash);
                }
            }
        }

        /**
         * The remaining callbacks are ignored.
         */
        @Override
        public void a(int type, String[] hashes, String[] paths) throws RemoteException {}

        @Override
        public void a(String hash, KGFile file, int type, int state, DownloadStatistics statistics) throws RemoteException {}

        @Override
        public void a(String hash, KGFile file, int type, int[] holders) throws RemoteException {}

        @Override
        public void a(String hash, KGFile file, String first, String second, String third, int[] holders, int type,
                int state, DownloadStatistics statistics) {}

        @Override
        public void b(String hash, KGFile file, int type, int[] holders, int state, DownloadStatistics statistics)
                throws RemoteException {}
    }

    /**
     * Forwards progress and state changes to the fragment through a WeakReference and drops them
     * once the fragment is gone.
     */
    public static class DownloadProgressCallback extends DownloadListener2.DownloadListenerStub {
        private WeakReference<DownloadManagerFragment> fragmentRef;

        public DownloadProgressCallback(DownloadManagerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onProgressChanged(long id, KGDownloadingInfo info) throws RemoteException {
            WeakReference<DownloadManagerFragment> ref = fragmentRef;
            if (ref != null) {
                DownloadManagerFragment fragment = ref.get();
                if (fragment != null) {
                    fragment.onDownloadProgress(info);
                }
            }
        }

        @Override
        public void onStateChanged(long id, KGDownloadingInfo info, int state) throws RemoteException {
            WeakReference<DownloadManagerFragment> ref = fragmentRef;
            if (ref != null) {
                DownloadManagerFragment fragment = ref.get();
                if (fragment != null) {
                    fragment.onDownloadStateChanged(info, state);
                }
            }
        }
    }

    private static class MainMessageHandler extends StackTraceHandler {
        private WeakReference<DownloadManagerFragment> fragmentRef;

        MainMessageHandler(Looper looper, DownloadManagerFragment fragment) {
            super(looper);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            KGLog.d("perf_del", "download handler : " + message.what);
            // Runs on the work looper. Message 11 goes to handleLoadMessage as long as the
            // fragment still exists; every other message also needs isAlive(). Messages 1 and 13
            // break out of the switch into the batch start at the end, and the rest return.
            if (message.what != 11 || fragmentRef.get() == null) {
                DownloadManagerFragment fragment = fragmentRef.get();
                if (fragment != null && fragment.isAlive()) {
                    switch (message.what) {
                        case 1:
                            break;
                        case 2:
                            fragment.pauseAllAndUpdate();
                            return;
                        case 3:
                            fragment.clearAllTasks(message.arg1);
                            return;
                        case 4:
                            {
                                // Message 4 skips the quality checks, and message 5 also passes
                                // confirmed.
                                DownloadTaskDao.startOrpauseAllDownloadTask(true);
                                fragment.startAllTasks(true);
                                return;
                            }
                        case 5:
                            {
                                DownloadTaskDao.startOrpauseAllDownloadTask(true);
                                fragment.startAllTasks(true, true);
                                return;
                            }
                        case 6:
                            fragment.dispatchMessage(message);
                            return;
                        case 7:
                            {
                                // Message 7 checks the source of the LocalMusic from an upgrade. A
                                // checked copy with source 1 downloads through UI message 6 with
                                // arg1 = 0, source 2 or no copy gives arg1 = 1, and source 0 gives
                                // arg1 = 2. arg2 = 1 restamps the upgrade source path.
                                LocalMusic source = (LocalMusic) message.obj;
                                boolean upgrade = message.arg2 == 1;
                                LocalMusic music = MusicSourceChecker.checkedCopy(source);
                                if (music != null) {
                                    music.setFeeSource(source.getFeeSource());
                                    if (upgrade) {
                                        music.setSourcePath("/下载管理/单曲/升级音质");
                                    }
                                    music.setModule(SourceConstants.DOWNLOAD_MANAGER);
                                    if (music.getMusicSource() == 1) {
                                        fragment.mWorkHandler.removeMessages(6);
                                        fragment.mWorkHandler.obtainMessage(6, 0, 0, music).sendToTarget();
                                        return;
                                    }
                                    if (music.getMusicSource() == 2) {
                                        fragment.mWorkHandler.removeMessages(6);
                                        fragment.mWorkHandler.obtainMessage(6, 1, 0, new LocalMusic()).sendToTarget();
                                        return;
                                    }
                                    if (music.getMusicSource() == 0) {
                                        fragment.mWorkHandler.removeMessages(6);
                                        fragment.mWorkHandler.obtainMessage(6, 2, 0, new LocalMusic()).sendToTarget();
                                    }
                                    return;
                                }
                                fragment.mWorkHandler.removeMessages(6);
                                fragment.mWorkHandler.obtainMessage(6, 1, 0, new LocalMusic()).sendToTarget();
                                return;
                            }
                        case 8:
                            // Message 8 sends two DownloadStateNotifier counts, 3 and then 2.
                            DownloadStateNotifier.notifyCount(3);
                            DownloadStateNotifier.notifyCount(2);
                            return;
                        case 9:
                            {
                                // Message 9 fetches the accompaniment here, off the UI thread, and
                                // hands the result to UI message 7.
                                KGMusic music = fragment.updateAccompaniment((KGMusic) message.obj);
                                fragment.mWorkHandler.removeMessages(7);
                                fragment.mWorkHandler.obtainMessage(7, music).sendToTarget();
                                return;
                            }
                        case 12:
                            fragment.loadDataIfNeeded(false);
                            return;
                        case 13:
                            // Message 13 refreshes user info only when EnvironmentHelper.S() is
                            // between 1 and 4, then falls through to the batch start.
                            if (EnvironmentHelper.S() > 0 && EnvironmentHelper.S() < 5) {
                                UserInfoRefresher.refresh(false);
                            }
                            break;
                        default:
                            return;
                    }
                    // Shared tail for messages 1 and 13:
                    // DownloadTaskDao.startOrpauseAllDownloadTask(true), then the batch
                    // presenter's startAll.
                    if (fragment.mBatchDelegate != null) {
                        DownloadTaskDao.startOrpauseAllDownloadTask(true);
                        fragment.mBatchDelegate.startAll();
                    }
                }
                return;
            }
            fragmentRef.get().handleLoadMessage(message);
        }
    }

    private static class UiMessageHandler extends StackTraceHandler {
        private WeakReference<DownloadManagerFragment> fragmentRef;

        public UiMessageHandler(DownloadManagerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            // Handles dialogs, toasts and view updates posted from the work looper and the
            // listeners; a message is dropped once the fragment is gone or not alive.
            DownloadManagerFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isAlive()) {
                int what = message.what;
                // Message 1 shows the wait dialog and 3 dismisses it; 3 also lets the
                // download_list_refresh broadcast through again.
                if (what == 1) {
                    fragment.showWaitDialog();
                } else if (what == 3) {
                    fragment.dismissWaitDialog();
                    fragment.mListRefreshPending = false;
                } else {
                    switch (what) {
                        case 5:
                            {
                                // Message 5 inserts mPendingFile after the current song. The
                                // stamps apply only when it is non-null, but insertPlay receives
                                // it either way.
                                if (fragment.mPendingFile != null) {
                                    fragment.mPendingFile.setSource(StatisticsBuilder.DOWNLOADED_LIST);
                                    fragment.mPendingFile.setPlaySource(1006);
                                    fragment.mPendingFile.setModule(SourceConstants.DOWNLOAD_MANAGER);
                                }
                                Initiator initiator = Initiator.create(fragment.getPageKey());
                                PlaybackServiceUtil.insertPlay(fragment.getContext().getApplicationContext(), fragment.mPendingFile,
                                        false, initiator, fragment.getContext().getMusicFeesDelegate());
                                break;
                            }
                        case 6:
                            // Message 6 always closes the wait dialog; arg1 = 0 downloads the
                            // checked music, and 1 and 2 show their messages.
                            fragment.dismissWaitDialog();
                            if (message.arg1 == 0) {
                                LocalMusic music = (LocalMusic) message.obj;
                                music.setModule(SourceConstants.DOWNLOAD_MANAGER);
                                String savePath = IpcPathHelper.resolvePath("/kugou/down_c/default/");
                                DownloadTraceModel model = new DownloadTraceModel();
                                model.setSelectMode(BatchTraceTask.SelectType.Single);
                                model.setCategory("单曲");
                                model.setEntry("下载弹窗");
                                model.setCount(1);
                                model.setSourcePath(music.getSource());
                                fragment.downloadMusicWithSelector(music, savePath, model);
                                break;
                            }
                            if (message.arg1 == 1) {
                                fragment.a_("第三方歌源，无法下载");
                                break;
                            }
                            if (message.arg1 == 2) {
                                fragment.a_("似乎没有网络可用");
                            }
                            break;
                        case 7:
                            {
                                // Message 7 enters KTV when the fetched music has an accompaniment
                                // hash, and otherwise shows the not-supported message.
                                fragment.dismissWaitDialog();
                                KGMusic music = (KGMusic) message.obj;
                                if (music != null && !TextUtils.isEmpty(music.getAccompanyInfo())) {
                                    FxRoomUtil.enterKtv(music.getTrackName(), music.getSingerName(), music.getHashValue(), fragment.getActivity(),
                                            "ktv_ting_download_gorecord",
                                            StatisticsBuilder.create().append(fragment.getSourcePath())
                                            .append("下载管理").toString(), music.getMixId(), String.valueOf(music.getAudioId()));
                                    break;
                                }
                                fragment.a_("该歌曲暂不支持K歌");
                                break;
                            }
                        case 8:
                            {
                                // Message 8: arg1 = 1 shows the one-key button and 0 hides it. The
                                // first time it is shown, DownloadPresenter shows its tip and an
                                // exposure trace goes out.
                                if (DownloadManagerFragment.sOneKeyDisabled) {
                                    return;
                                }
                                fragment.mOneKeyVisible = message.arg1 == 1;
                                if (!fragment.mOneKeyVisible) {
                                    KGLog.d("dmLog", "one key start view unshow-------------------------");
                                }
                                fragment.mOneKeyStartView.setVisibility(!fragment.mOneKeyVisible ? View.GONE : View.VISIBLE);
                                if (fragment.mOneKeyVisible && !fragment.mOneKeyShown) {
                                    fragment.mOneKeyShown = true;
                                    fragment.mDownloadController.showTip(fragment.mOneKeyStartView, fragment.mWorkHandler);
                                    BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(),
                                            EasyTraceIds.ep));
                                }
                                KGLog.d("perf_del", "ui handler MSG_UI_SHOW_ONE_KEY_START");
                                break;
                            }
                        case 9:
                            {
                                // Message 9 calls the adapter's scroll listener with zero offsets,
                                // so its scroll handling runs without a real scroll.
                                DownloadListAdapter adapter = fragment.mAdapter;
                                if (adapter == null) {
                                    return;
                                }
                                RecyclerView.OnScrollListener scrollListener = adapter.getScrollListener();
                                if (scrollListener != null) {
                                    scrollListener.onScrolled(fragment.mRecyclerView, 0, 0);
                                }
                                break;
                            }
                        default:
                            break;
                    }
                }
            }
        }
    }

    /** The main screen closes: the one-key download is allowed again. */
    public static void resetState() {
        sOneKeyDisabled = false;
    }
}
