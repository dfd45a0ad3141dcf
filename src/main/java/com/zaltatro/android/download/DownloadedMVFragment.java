/*
 * Shows the MV download manager page: in-progress MV download tasks followed by downloaded ones,
 * with bulk start, pause and clear, multi-select delete and playback. Three handlers split the
 * work. uiHandler runs on the work looper and reads DownloadTaskDao and the file service,
 * loadHandler on the main thread pushes the results into DownloadTaskAdapter, and downloadHandler
 * shows or hides the blocking progress dialog. Startup runs in order: onActivityCreated, initPage,
 * MSG_REFRESH_LIST on the worker, then MSG_INIT_LIST on the main thread; live progress arrives
 * through DownloadStateListener once reloadDownloadList has registered it. Both task lists,
 * fileMap and the downloading-info snapshot are shared between threads and rebuilt on each load,
 * and reloads from broadcasts, listeners and user actions go through requestRefresh, which
 * coalesces and throttles them.
 */
package com.zaltatro.android.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.RecyclerEditModeDelegate;
import com.zaltatro.android.common.delegate.RecyclerMenuDelegate;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.utils.DownloadStatus;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.widget.EditModeFooterBar;
import com.zaltatro.android.common.widget.KGSpanTextView;
import com.zaltatro.android.common.widget.SkinDownLinearLayout;
import com.zaltatro.android.common.widget.SkinMainLinearLayout;
import com.zaltatro.android.download.mvqueue.MvDownloadContract;
import com.zaltatro.android.download.mvqueue.MvDownloadPresenter;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.OnDialogClickListener;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.entity.Quality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.DownloadListener2;
import com.zaltatro.common.filemanager.KGDownloadJob;
import com.zaltatro.common.filemanager.dao.KGFileDao;
import com.zaltatro.common.filemanager.downloadengine.entity.FileDownloadState;
import static com.zaltatro.common.filemanager.downloadengine.entity.FileDownloadState.*;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.FileHolderBuilder;
import com.zaltatro.common.filemanager.entity.FileHolderType;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.entity.KGFileDownloadInfo;
import com.zaltatro.common.filemanager.entity.holder.FileHolderFactory;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.TraceReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ViewUtil;
import com.zaltatro.common.widget.KGProgressDialog;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.musicfees.mvfee.core.MvFeeDelegate;
import com.zaltatro.framework.musicfees.mvfee.core.MvFeeDelegateImpl;
import com.zaltatro.framework.musicfees.mvfee.core.MvFeeHelper;
import com.zaltatro.framework.musicfees.mvfee.core.MvFeeRequest;
import com.zaltatro.framework.scan.FileNameParser;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.DownloadTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.source.StatisticsBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 已下载MV Fragment
 */
@com.zaltatro.common.base.page.PageInfo(id = 492106254)
public class DownloadedMVFragment extends DownloadManagerBaseFragment implements View.OnClickListener,
        FragmentMenuDelegate.OnTitleClickListener, MvDownloadContract.DownloadView, KGRecyclerView.OnItemClickListener
{
    /** MV下载使用的文件持有者对象 */
    public static final FileHolder fileHolder;

    static {
        // Shared by every instance of the fragment. It is the scope argument for
        // getDownloadingInfos, stopAll, isDownloading and isWaiting, and completeDownload copies
        // its holder type into the holder it builds for each new download.
        fileHolder = FileHolderFactory.create("");
    }

    private int pendingCount = 0;

    // 列表显示模式(0:正在下载，1:已下载)
    private int listMode = 0;

    /**
     * Expansion state of the downloaded group, compared against stateOne (1) and stateZero (0).
     * initViews picks the up or down drawable for the header and bottom group arrows from it, and
     * downloadClickListener sets it back to 0 and reloads the downloaded list before entering edit
     * mode.
     */
    private int expandedState = 0;

    // 展开
    private final int stateOne = 1;

    // 收拢
    private final int stateZero = 0;

    /**
     * Worker handler, created in onActivityCreated as a LoadHandler on getWorkLooper(). Until then
     * it is null, so requestRefresh silently does nothing. DAO reads, deletes and file-service
     * calls are posted here as the worker message codes.
     */
    private LoadHandler uiHandler;

    private KGRecyclerView recyclerView;
    private KGSpanTextView topCountText, bottomCountText;
    private View headerSpacer, footerSpacer;

    private View selectBar;// 顶部的全部开始和暂停
    /**
     * headerBar and bottomBar carry children with the same ids (c2m, ash, a6t, gfi, group_arrow),
     * so several methods look up one id in each bar and set them together; the adapter also
     * receives both bars through setHeaderViews.
     */
    private View headerBar;
    private SkinDownLinearLayout bottomBar;
    private LinearLayout groupBar;
    private View contentContainer, listContainer;
    private View emptyView;
    private SkinDownLinearLayout editHeaderBar;
    private SkinMainLinearLayout mainLayout;

    /**
     * Both are created in initViews. onCreateMenu adds only item 3 (clear downloaded) to
     * menuDownloaded and items 0, 1 and 2 (start all, pause all, clear) to any other menu;
     * editModeListener dispatches on those item ids.
     */
    private Menu menuDownloaded, menuAll;
    /**
     * Built on first use by showClearDialog and reused afterwards; its positive button posts
     * MSG_DELETE_LIST to the worker.
     */
    private PopDialog clearDialog;
    private KGSpanTextView headerCountText;
    private ImageView topGroupArrow, bottomGroupArrow, groupArrow;

    // mv支持排队
    private MvDownloadContract.Presenter mvDownloader;
    /**
     * Created lazily inside showProgressDialog on the UI thread and reused. MSG_UPDATE_LIST calls
     * dismissProgressDialog, so each completed load also clears any spinner shown by a start,
     * pause or large delete.
     */
    private KGProgressDialog progressDialog;

    /**
     * Created once by refreshAdapter during the first MSG_INIT_LIST and reused. While it is null,
     * loadData, downloadPending, deleteSelectedTasks and scrollToLast return early, and the
     * MSG_UPDATE_LIST handler skips the data refresh.
     */
    private DownloadTaskAdapter adapter;

    // 主线程的handler，负责刷新界面
    private final Handler loadHandler = new MainThreadHandler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Last step of a load: loadData runs on the worker and posts this, so the new
                // lists, counts and fileMap reach the adapter on the main thread.
                // updateHeaderVisibility reads downloadingCount and downloadedTasks directly, so
                // it works from the same snapshot the adapter receives next.
                case MSG_UPDATE_LIST:
                    dismissProgressDialog();
                    updateHeaderVisibility(false);
                    if (adapter != null)
                    {
                        adapter.refreshData(downloadingTasks, downloadedTasks, fileMap);
                    }
                    // The downloading count comes from downloadingCount, which already excludes
                    // the placeholder row. The two downloaded counters subtract the placeholder
                    // that getDownloadedTasks appends: three downloaded MVs give a list of four
                    // and display (共3个).
                    headerCountText.setText(getResources().getString(R.string.akd) + " (共"
                            + String.valueOf(downloadingCount) + "个)");
                    topCountText.setText(getResources().getString(R.string.akc) + " (共"
                            + String.valueOf(downloadedTasks.size() - 1) + "个)");
                    bottomCountText.setText(getResources().getString(R.string.akc) + " (共"
                            + String.valueOf(downloadedTasks.size() - 1) + "个)");
                    if (adapter != null)
                    {
                        getRecyclerViewDelegate().notifyDataSetChanged(adapter);
                        // Calls the adapter's scroll listener once with zero deltas, so whatever
                        // it derives from the current scroll position is recomputed for the new
                        // data without the user scrolling.
                        adapter.getScrollListener().onScrolled(getRecyclerViewDelegate().getRecyclerView(), 0, 0);
                    }
                    break;
                case MSG_INIT_LIST:
                    // MSG_INIT_LIST can arrive before initPage has run. Until initialized is true
                    // it re-posts itself every 1000 ms, removing any queued copy first so at most
                    // one retry waits in the queue.
                    if (initialized)
                    {
                        refreshAll();
                    }
                    else
                    {
                        loadHandler.removeMessages(MSG_INIT_LIST);
                        loadHandler.sendEmptyMessageDelayed(MSG_INIT_LIST, 1000);
                    }
                    break;
                case MSG_REGISTER_LISTENER:
                    if (initialized)
                    {
                        // One DownloadStateListener is registered for both the plain download and
                        // the MV download holder types, so progress and state callbacks of either
                        // kind reach updateTaskProgress and updateTaskState. The listener holds
                        // the fragment only weakly.
                        final DownloadStateListener downloadListener = new DownloadStateListener(DownloadedMVFragment.this);
                        FileServiceUtil.registerListener(
                                FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getValue(),
                                downloadListener, true);
                        FileServiceUtil.registerListener(
                                FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD.getValue(),
                                downloadListener, true);

                        // Kept so onDestroyView can unregister this same instance from both holder
                        // types.
                        fileDownloadListener = downloadListener;
                        // 刷新列表
                        requestRefresh(true, false);
                    }
                    else
                    {
                        loadHandler.removeMessages(MSG_REGISTER_LISTENER);
                        loadHandler.sendEmptyMessageDelayed(MSG_REGISTER_LISTENER, 1000);
                    }
                    break;
            }
        }
    };

    // 下载任务线程
    private final static int MSG_BLOCK_DOWLOAD = 1;
    private final static int MSG_DISMISS_DOWLOAD_NO_TOAST = 3;
    private final static int MSG_DOWNLOAD_SINGLE_SONG = 5;
    private final static int MSG_ALLOW_DOWNLOAD_AFTER_DELETE = 6;

    /**
     * Main-thread handler for the blocking progress dialog (MSG_BLOCK_DOWLOAD shows it,
     * MSG_DISMISS_DOWLOAD_NO_TOAST hides it) and for the result of an allow-download check.
     */
    private final Handler downloadHandler = new MainThreadHandler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_BLOCK_DOWLOAD:
                    showProgressDialog();
                    break;
                case MSG_DISMISS_DOWLOAD_NO_TOAST:
                    dismissProgressDialog();
                    break;
                case MSG_DOWNLOAD_SINGLE_SONG:
                    break;
                case MSG_ALLOW_DOWNLOAD_AFTER_DELETE:
                    dismissProgressDialog();
                    // arg1 carries one of the DOWNLOAD_RESULT_* values. 0 starts a single download
                    // of the LocalMusic in obj with a one-item trace model, 1 shows the
                    // third-party-source toast and 2 the no-network toast; any other value only
                    // dismisses the dialog.
                    if (msg.arg1 == 0)
                    {
                        LocalMusic music = (LocalMusic) msg.obj;
                        String path = IpcPathHelper.resolvePath("/kugou/down_c/default/");
                        DownloadTraceModel model = new DownloadTraceModel();
                        model.setDownloadType(DownloadTraceTask.DownloadType.Single);
                        model.setContentType("单曲");
                        model.setSourceName("下载弹窗");
                        model.setCount(1);
                        model.setMixSongId(music.getMixSongId());
                        downloadMusicWithSelector(music, path, model);
                    }
                    else if (msg.arg1 == 1)
                    {
                        showFailToast("第三方歌源，无法下载");
                    }
                    else if (msg.arg1 == 2)
                    {
                        showFailToast("似乎没有网络可用");
                    }
                    break;
            }
        }
    };

    /**
     * The first three values match the arg1 cases handled by MSG_ALLOW_DOWNLOAD_AFTER_DELETE
     * above.
     */
    private final static int DOWNLOAD_RESULT_ALLOWED = 0;
    private final static int DOWNLOAD_RESULT_THIRD_PARTY = 1;
    private final static int DOWNLOAD_RESULT_NO_NETWORK = 2;
    private final static int MSG_DOWNLOAD_SUCCEED = 3;
    private final static int MSG_DOWNLOAD_FAILED = 5;

    /**
     * Order matters. refreshAdapter builds or refills the adapter from the lists MSG_REFRESH_LIST
     * loaded, refreshAdapterSync redraws under lockObject, and requestRefresh(true, true) then
     * starts a full reload through loadData so live service state replaces the DAO snapshot.
     */
    private void refreshAll()
    {
        refreshAdapter();
        refreshAdapterSync();
        requestRefresh(true, true);
    }

    private View.OnClickListener downloadClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable e) {
            }
            TraceReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_EDIT));

            // A downloaded list of size 1 holds only the placeholder row appended by
            // getDownloadedTasks, so there is nothing to select and edit mode is not entered.
            if (downloadedTasks == null || downloadedTasks.size() <= 1)
            {
                return;
            }
            // An expanded downloaded group is collapsed first: both arrows turn down, the
            // downloaded list is reloaded from the DAO on this thread, the adapter data is reset
            // and the list scrolls to the top, and then a non-forced refresh is requested.
            if (expandedState == stateOne)
            {
                expandedState = 0;
                topGroupArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
                bottomGroupArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);

                downloadedTasks = getDownloadedTasks();
                adapter.resetData(downloadingTasks, downloadedTasks, fileMap);
                getRecyclerViewDelegate().scrollToTop();
                requestRefresh(false, false);
            }
            // When bottomBar is visible, the list scrolls to its last adapter position before edit
            // mode starts.
            if (bottomBar.getVisibility() == View.VISIBLE)
            {
                getRecyclerViewDelegate().getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
            }
            // false marks an entry from the edit button rather than a long press; it only changes
            // the svar1 label of the stat sent by enterEditMode.
            enterEditMode(false);
            showEditBar();
        }

    };
    private View.OnClickListener headerClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable e) {
            }
            int id = v.getId();
            // gfi runs scrollToLast, which hands every adapter task to deleteTasks, and records a
            // clear action for the downloaded section.
            if (id == R.id.gfi)
            {
                scrollToLast();
                EasyTraceTask2 stat = new EasyTraceTask2(EasyTraceEvents.DOWNLOAD_MANAGER_OPERATE);
                stat.setFt("视频");
                stat.setSvar1("清空");
                stat.setSvar2("已下载");
                StatisticsReporter.report(stat);
            }
            else if (id == R.id.a70 || id == R.id.j8 || id == com.zaltatro.common.R.id.group_arrow || id == R.id.a6t)
            {
                // Clicks on bottomBar (j8), the count texts (a6t), a group arrow or a70 all end
                // here and toggle the downloaded group inside the adapter.
                adapter.toggleDownloadedGroup();
            }

        }
    };
    private View.OnClickListener editClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable e) {
            }
            // Ends edit mode and restores the normal bars. selectionCallback calls this with a
            // null view; the click collector call is wrapped in a catch of Throwable, so a failure
            // there cannot stop the exit.
            if (getRecyclerEditModeDelegate() != null) {
                getRecyclerEditModeDelegate().exitEditMode();
            }
            hideEditBar();
        }

    };
    private View.OnClickListener editCancelListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable e) {
            }
            // Only cancels through the edit-mode delegate; unlike editClickListener it does not
            // call hideEditBar itself.
            if (getRecyclerEditModeDelegate() != null) {
                getRecyclerEditModeDelegate().cancelEdit();
            }
        }

    };

    /**
     * Set by MSG_REGISTER_LISTENER. If that message never ran, this stays null and onDestroyView
     * skips unregistering.
     */
    private DownloadListener2 fileDownloadListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.a_s, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // initPage must run first because it enables the delegates and finds the views that the
        // load steps use. The worker handler is then created and the first load, MSG_REFRESH_LIST,
        // is queued on it.
        initPage();
        // 创建工作线程的handler
        uiHandler = new LoadHandler(getWorkLooper(), this);
        // 加载列表
        uiHandler.removeMessages(MSG_REFRESH_LIST);
        uiHandler.sendEmptyMessage(MSG_REFRESH_LIST);
    }

    private void initPage()
    {
        // Runs once per instance, guarded by initialized. Setting the flag also ends the
        // MSG_INIT_LIST and MSG_REGISTER_LISTENER retry loops on the main handler.
        if (!initialized)
        {
            initialized = true;
            // Delegates are enabled before anything reads them: the edit-mode title format, the
            // title settings below, and initViews, which takes its RecyclerView from the recycler
            // delegate.
            initDelegatesSetup();
            getRecyclerEditModeDelegate().setTitleFormat(com.zaltatro.common.R.string.edit_mode_title_count2);
            getTitleDelegate().setBackVisible(false);
            getTitleDelegate().setTitle(com.zaltatro.common.R.string.kg_title_download_media);
            getTitleDelegate().setMenuVisible(false);
            initViews();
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
            filter.addAction("com.zaltatro.android.add_mv_to_download_manager");
            filter.addAction("com.zaltatro.android.action.download_mv_complete");
            filter.addAction("com.zaltatro.android.user_login_success");
            filter.addAction("com.zaltatro.android.user_logout");
            filter.addAction("com.zaltatro.android.music.changeto_stopstate");
            filter.addAction("com.zaltatro.android.action.music_package_state_change");
            filter.addAction("com.zaltatro.android.action.vip_state_change");
            filter.addAction("android.intent.action.cloudmusic.success");

            // The app-local receiver drives reloads and redraws from the actions above.
            // Connectivity changes come from the system, so that receiver is registered through
            // the non-local registerReceiver. Both are unregistered in onDestroyView.
            BroadcastHelper.registerLocalReceiver(downloadStateReceiver, filter);

            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            BroadcastHelper.registerReceiver(connectivityReceiver, iFilter);
            // The loading state stays on screen until updateHeaderVisibility switches to content
            // or empty after the first adapter refresh.
            showLoadingView();

            // UnicomHelper.refreshProxy is run through UnicomHelper.runWithProxy with the same
            // work looper that the loads use.
            UnicomHelper.runWithProxy(getWorkLooper(), new Runnable() {
                @Override
                public void run() {
                    UnicomHelper.refreshProxy();
                }
            });

            getTitleDelegate().setOnTitleClickListener(new FragmentMenuDelegate.OnTitleClickListener() {
                @Override
                public void onTitleClick(View v) {
                    if (getRecyclerViewDelegate() != null)
                        getRecyclerViewDelegate().scrollToTop();
                }
            });

            // The MV queue presenter is created last and receives this fragment as its view. The
            // start-all paths call its startAll, and onStartAllDownload, part of the same
            // contract, queues downloadPending on the worker.
            mvDownloader = new MvDownloadPresenter(this);
        }
    }

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A connectivity change only rebinds the rows; nothing is reloaded.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && getRecyclerViewDelegate() != null)
            {
                getRecyclerViewDelegate().notifyDataSetChanged(adapter);
            }
        }
    };

    private final BroadcastReceiver downloadStateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // Download lifecycle events (list refresh, delete finished, song or MV download
            // finished) force a reload of both lists through loadData.
            if ("com.zaltatro.android.action.download_list_refresh".equals(action)
                    || "com.zaltatro.android.delete_audio_over".equals(action)
                    || "com.zaltatro.android.action.ACTION_DOWNLOAD_SONG_FINISH".equals(action)
                    || "com.zaltatro.android.action.download_mv_complete".equals(action))
            {
                requestRefresh(true, false);
            }
            else if ("com.zaltatro.android.music.listchanged".equals(action)
                    || "com.zaltatro.android.music.playbackend".equals(action))
            {
                // Playback changes only affect how rows render, so the rows are rebound without a
                // reload.
                getRecyclerViewDelegate().notifyDataSetChanged(adapter);
            }
            else if ("com.zaltatro.android.action.all_download_stop".equals(action))
            {
                // isLoaded is cleared under lockObject, and the stop-all cleanup (resetAfterClear
                // on the worker) runs 1000 ms later.
                synchronized (lockObject)
                {
                    isLoaded = false;
                    uiHandler.sendEmptyMessageDelayed(MSG_RESET_DOWNLOAD, 1000L);
                }
            }
            else if ("com.zaltatro.android.music.changeto_stopstate".equals(action))
            {
                getRecyclerViewDelegate().notifyDataSetChanged(adapter);
            }
            else if ("com.zaltatro.android.add_mv_to_download_manager".equals(action))
            {
                // A newly queued MV uses a non-forced refresh, so it is dropped if another refresh
                // was accepted within the last 1000 ms.
                requestRefresh(false, false);
            }
            else if ("com.zaltatro.android.user_login_success".equals(action))
            {
                // Login and VIP changes pass keepPosition true, which also bypasses the 1000 ms
                // throttle in requestRefresh.
                requestRefresh(true, true);
            }
            else if ("com.zaltatro.android.action.vip_state_change".equals(action))
            {
                requestRefresh(true, true);
            }
            else if ("com.zaltatro.android.user_logout".equals(action)
                    || "com.zaltatro.android.action.music_package_state_change".equals(action))
            {
                requestRefresh(true, false);
            }
        }
    };

    /**
     * Passed to the recycler delegate in initDelegatesSetup. Every item counts as enabled, and
     * item clicks go to onItemClick, which passes the click to DataCollector before
     * handleItemClick.
     */
    public RecyclerMenuDelegate.MenuActionListener recyclerItemListener = new RecyclerMenuDelegate.MenuActionListener()
    {
        @Override
        public boolean isItemEnabled(int position)
        {
            return true;
        }

        @Override
        public void onItemSelected(int position)
        {

        }

        @Override
        public void onItemClick(KGRecyclerView recyclerView, View view, int position, long id)
        {
            DownloadedMVFragment.this.onItemClick(recyclerView, view, position, id);
        }

        @Override
        public void onMenuItemClick(MenuItem item, int position, View view)
        {

        }
    };
    /**
     * Menu callbacks for the bulk actions. Item ids come from onCreateMenu: 0 starts all, 1 pauses
     * all, 2 clears downloading tasks, 3 clears downloaded tasks through scrollToLast.
     */
    public FragmentMenuDelegate.MenuListener editModeListener = new FragmentMenuDelegate.MenuListener()
    {
        @Override
        public void onMenuViewClick(View v)
        {
        }

        @Override
        public void onMenuItemClick(MenuItem item)
        {
            int id = item.getItemId();
            switch (id)
            {
                case 0:
                    // Start all checks network availability (toast b1f), then online mode (offline
                    // dialog), then NetworkChecker (its unavailable prompt), and returns at the
                    // first failure.
                    if (!DisplayUtils.isNetworkAvailable(getContext()
                            .getApplicationContext()))
                    {
                        showToast(R.string.b1f);
                        return;
                    }
                    if (!EnvManager.isOnline())
                    {
                        DisplayUtils.showOfflineDialog(getContext());
                        return;
                    }
                    if (!NetworkChecker.isAvailable())
                    {
                        NetworkChecker.showUnavailable(1008);
                        return;
                    }
                    // On a mobile network the download starts only after the user confirms the
                    // traffic dialog. NetworkChecker is checked again inside the confirm handler,
                    // so a network lost while the dialog was open is still caught.
                    if (DisplayUtils.isMobileNetwork(getActivity()))
                    {
                        // 提示消耗流量
                        DisplayUtils.showTrafficDialog(getActivity(), "继续下载", 1, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                try {
                                    DataCollector.getInstance().collectClick(v);
                                } catch (Throwable e) {
                                }
                                // 检查网络
                                if (!NetworkChecker.isAvailable())
                                {
                                    NetworkChecker.showUnavailable(1008);
                                    return;
                                }
                                // Before startAll the gv6 control in groupBar is hidden and gv7
                                // shown; resetAfterClear swaps them back after a pause.
                                showProgressDialog();
                                groupBar.findViewById(R.id.gv6).setVisibility(View.GONE);
                                groupBar.findViewById(R.id.gv7).setVisibility(View.VISIBLE);
                                // 开始下载
                                mvDownloader.startAll();
                            }
                        });
                    }
                    else
                    {
                        // 检查网络
                        if (!NetworkChecker.isAvailable())
                        {
                            NetworkChecker.showUnavailable(1008);
                            return;
                        }
                        // 开始下载
                        if (item.getItemId() == 0)
                        {
                            showProgressDialog();
                            groupBar.findViewById(R.id.gv6).setVisibility(View.GONE);
                            groupBar.findViewById(R.id.gv7).setVisibility(View.VISIBLE);
                            mvDownloader.startAll();
                        }
                        else
                        {
                            // /暂停
                            if (!isDownloadEmpty())
                            {
                                showProgressDialog();
                                uiHandler.sendEmptyMessage(MSG_RESET_DOWNLOAD);
                            }
                        }
                    }

                    break;
                case 1:
                    if (!NetworkChecker.isAvailable())
                    {
                        NetworkChecker.showUnavailable(1008);
                        return;
                    }
                    // /暂停
                    if (!isDownloadEmpty())
                    {
                        showProgressDialog();
                        uiHandler.sendEmptyMessage(MSG_RESET_DOWNLOAD);
                    }

                    break;
                case 2:
                    // 清空
                    showClearDialog();
                    break;
                case 3:
                    // Item 3 goes through scrollToLast, which scrolls when bottomBar is visible
                    // and then hands every adapter task to deleteTasks.
                    scrollToLast();
                    break;

            }
        }

        @Override
        public void onCreateMenu(Menu menu)
        {
            // Menus are told apart by identity: only the menuDownloaded instance gets the
            // clear-downloaded item.
            if (menu == menuDownloaded)
            {
                menu.add(0, 3, 0, com.zaltatro.common.R.string.kg_download_manager_clear_all_downloaded);
            }
            else
            {
                // 第一个开始所有下载 第二个 暂停所有下载
                menu.add(0, 0, 0, com.zaltatro.common.R.string.kg_download_all_start);
                menu.add(0, 1, 0, com.zaltatro.common.R.string.kg_download_all_stop);

                menu.add(0, 2, 0, com.zaltatro.common.R.string.kg_download_manager_clear_all_downloading);

            }
        }
    };

    @Override
    public void turnToEditMode()
    {
        // Passes true, the long-press label, to enterEditMode.
        enterEditMode(true);
    }

    public void enterEditMode(boolean isLongClick)
    {
        EasyTraceTask2 stat = new EasyTraceTask2(EasyTraceEvents.DOWNLOAD_MANAGER_OPERATE);
        stat.setFt("视频");
        stat.setSvar1(isLongClick ? "长按选择" : "多选");
        stat.setSvar2("已下载");
        StatisticsReporter.report(stat);
        if (adapter != null) {
            // Edit mode starts only when the adapter has rows and countValidTasks is above 0;
            // otherwise only the stat is sent.
            if (adapter.getCount() > 0 && adapter.countValidTasks() > 0) {
                getRecyclerEditModeDelegate().setEditType(20);
                getRecyclerEditModeDelegate().setSourcePath(this.getSourcePath());
                // The delegate is configured before entering. The activity's floating widget then
                // gets selectionCallback so its footer buttons act on this list, which needs the
                // host to be a MediaActivity. EnvManager switches to id-based selection, which
                // onPause, onDestroyView and onEditModeExit switch back off.
                getRecyclerEditModeDelegate().enterEditMode(adapter, getRecyclerViewDelegate().getRecyclerView());
                ((MediaActivity) getActivity()).getFloatingWidget().setListener(selectionCallback);
                EnvManager.setSeleteIsUseID(true);
                showEditBar();
            }
        }
    }

    private View editBar;

    /**
     * 底部操作栏回调
     */
    private EditModeFooterBar.EditModeFooterBarListener selectionCallback = new EditModeFooterBar.EditModeFooterBarListener()
    {
        @Override
        public void onActionClick(View checkBox)
        {
            if (checkBox.getId() == R.id.btn_remove)
            {
                if (EnvManager.isSelectedEmpty())
                {
                    showToast(com.zaltatro.common.R.string.select_mv_to_remove);
                    return;
                }
                // The selected ids come from EnvManager, which enterEditMode switched to id-based
                // selection. Each id is mapped back to a task through the adapter, and the array
                // keeps the selection order.
                long[] ids = EnvManager.getSelectedIds();
                DownloadTask[] tasks = new DownloadTask[ids.length];
                for (int i = 0; i < ids.length; ++i)
                {
                    tasks[i] = adapter.findPendingTaskById(ids[i]);
                }
                deleteTasks(tasks);
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.DELETE_DOWNLOADED_MV));
            }
            // Every footer action, remove or not, ends edit mode afterwards through
            // editClickListener.
            editClickListener.onClick(null);
        }

        @Override
        public void onDismiss()
        {
            editClickListener.onClick(null);
        }
    };

    private void initHeaderViews()
    {
        // editBar is null-checked by showEditBar and hideEditBar; the other views found here are
        // used without checks.
        editBar = findViewById(R.id.xm);
        headerBar.findViewById(R.id.c2m).setOnClickListener(downloadClickListener);
        bottomBar.findViewById(R.id.c2m).setOnClickListener(downloadClickListener);

        editHeaderBar = (SkinDownLinearLayout) headerBar.findViewById(R.id.a70);
        // Sub-background handling is turned off and a fixed skin background set on the a70 bar.
        // mainLayout starts hidden and is shown only in edit mode.
        editHeaderBar.setAutoSetSubBg(false);
        editHeaderBar.setBackgroundResource(R.drawable.skin_main_bg);
        mainLayout = (SkinMainLinearLayout) headerBar.findViewById(R.id.b6p);
        mainLayout.setVisibility(View.GONE);
    }

    private void showEditBar()
    {
        if (editBar != null)
        {
            editBar.setVisibility(View.VISIBLE);
        }
        // Edit mode raises the content's bottom margin to the atr dimension and points both c2m
        // buttons at editClickListener, so the same button now leaves edit mode. hideEditBar
        // restores the margin to the bottom bar height and the listener to downloadClickListener.
        mainLayout.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams subParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
        subParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.atr);

        headerBar.findViewById(R.id.c2m).setOnClickListener(editClickListener);
        bottomBar.findViewById(R.id.c2m).setOnClickListener(editClickListener);

        ((TextView) headerBar.findViewById(R.id.ash)).setText(R.string.qt);
        ((TextView) bottomBar.findViewById(R.id.ash)).setText(R.string.qt);

        // The a70 bar inside headerBar is hidden during edit mode and shown again by hideEditBar.
        headerBar.findViewById(R.id.a70).setVisibility(View.GONE);

    }

    private void hideEditBar()
    {
        if (editBar != null)
        {
            editBar.setVisibility(View.GONE);
        }
        mainLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams subParams = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
        subParams.bottomMargin = ViewUtil.getBottomBarHeight();

        headerBar.findViewById(R.id.c2m).setOnClickListener(downloadClickListener);
        bottomBar.findViewById(R.id.c2m).setOnClickListener(downloadClickListener);

        ((TextView) headerBar.findViewById(R.id.ash)).setText(com.zaltatro.common.R.string.list_common_bar_header_editmode);
        ((TextView) bottomBar.findViewById(R.id.ash)).setText(com.zaltatro.common.R.string.list_common_bar_header_editmode);
        headerBar.findViewById(R.id.a70).setVisibility(View.VISIBLE);
    }

    private void initDelegatesSetup()
    {
        // Delegates are enabled in this order: title, recycler view with recyclerItemListener,
        // edit mode with its search and exit callbacks, song source, then initDelegates from the
        // base class.
        enableTitleDelegate();
        enableRecyclerViewDelegate(recyclerItemListener);
        enableRecyclerEditModeDelegate(new RecyclerEditModeDelegate.EditModeListener() {
            @Override
            public void onSearchTextChanged(String searchText) {
                // Search text and search mode are forwarded to the adapter when it exists;
                // clearing the search passes a null keyword.
                if (adapter != null) {
                    adapter.setKeyword(searchText);
                }
            }

            @Override
            public void onSearchCleared() {
                if (adapter != null) {
                    adapter.setKeyword(null);
                }
            }

            @Override
            public void onSearchModeChanged(boolean searchMode) {
                if (adapter != null) {
                    adapter.setSearchMode(searchMode);
                }
            }

            @Override
            public void onEditModeExit() {
                // When the delegate reports an exit, the adapter leaves edit mode, the edit bar is
                // hidden and id-based selection is turned off.
                if (adapter != null) {
                    adapter.setEditMode(false);
                }
                hideEditBar();
                EnvManager.setSeleteIsUseID(false);
            }
        });
        enableSongSourceDelegate();
        initDelegates();
    }

    private void initViews()
    {
        findViewById(R.id.c3j).setVisibility(View.VISIBLE);
        // recyclerView comes from the delegate, so initDelegatesSetup must have run before
        // initViews.
        recyclerView = getRecyclerViewDelegate().getRecyclerView();
        selectBar = findViewById(R.id.gfh);
        selectBar.findViewById(R.id.gv6).setOnClickListener(this);
        selectBar.findViewById(R.id.gv7).setOnClickListener(this);
        headerBar = findViewById(R.id.dx3);
        bottomBar = (SkinDownLinearLayout) findViewById(R.id.j8);

        topCountText = (KGSpanTextView) headerBar.findViewById(R.id.a6t);
        bottomCountText = (KGSpanTextView) bottomBar.findViewById(R.id.a6t);

        emptyView = findViewById(R.id.xc);
        TextView hint = (TextView) emptyView.findViewById(R.id.dgt);
        hint.setText("你还没有帮宝宝下载动画呢");

        initHeaderViews();

        groupBar = (LinearLayout) findViewById(R.id.b6s);
        groupBar.setBackgroundResource(R.drawable.skin_main_bg);

        headerCountText = (KGSpanTextView) groupBar.findViewById(R.id.a6t);
        groupBar.findViewById(R.id.gfi).setOnClickListener(this);
        groupBar.findViewById(R.id.gv6).setOnClickListener(this);
        groupBar.findViewById(R.id.gv7).setOnClickListener(this);

        menuDownloaded = DisplayUtils.createMenu(getContext());
        menuAll = DisplayUtils.createMenu(getContext());

        groupArrow = (ImageView) groupBar.findViewById(com.zaltatro.common.R.id.group_arrow);
        // listMode starts at MODE_DOWNLOADING, so groupArrow starts pointing down; the header and
        // bottom arrows follow expandedState instead.
        if (listMode == MODE_DOWNLOADED)
        {
            groupArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up);
        }
        else
        {
            groupArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
        }

        topGroupArrow = (ImageView) headerBar.findViewById(com.zaltatro.common.R.id.group_arrow);
        if (expandedState == stateOne)
        {
            topGroupArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up);
        }
        else
        {
            topGroupArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
        }

        bottomGroupArrow = (ImageView) bottomBar.findViewById(com.zaltatro.common.R.id.group_arrow);
        if (expandedState == stateOne)
        {
            bottomGroupArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up);
        }
        else
        {
            bottomGroupArrow.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
        }

        listContainer = findViewById(R.id.c5t);
        contentContainer = findViewById(com.zaltatro.uilib.R.id.content);
        // groupBar stays hidden until updateHeaderVisibility finds downloading tasks.
        groupBar.setVisibility(View.GONE);

        View.OnClickListener headerViewClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try {
                    DataCollector.getInstance().collectClick(v);
                } catch (Throwable e) {
                }

                // A tap on the group bar only re-applies header and footer visibility; no group is
                // toggled.
                updateHeaderVisibility(true);

            }

        };
        groupBar.setOnClickListener(headerViewClickListener);
        bottomGroupArrow.setOnClickListener(headerClickListener);
        bottomCountText.setOnClickListener(headerClickListener);
        bottomBar.setOnClickListener(headerClickListener);

        headerBar.findViewById(R.id.a70).setOnClickListener(headerClickListener);
        editHeaderBar.findViewById(R.id.gfi).setOnClickListener(headerClickListener);
        bottomBar.findViewById(R.id.gfi).setOnClickListener(headerClickListener);

        // Setting a second listener on a70 replaces the headerClickListener assigned a few lines
        // above, since a View keeps one click listener, so a tap on that bar re-applies visibility
        // instead of toggling the group.
        headerBar.findViewById(R.id.a70).setOnClickListener(headerViewClickListener);

        findViewById(R.id.yg).setVisibility(View.GONE);
    }

    private void updateHeaderVisibility(boolean animation)
    {
        // With no downloading tasks, the spacers shrink to 0 dp and the page shows the empty view
        // when only the downloaded placeholder is left, or the content otherwise. With downloading
        // tasks, the content is shown and the spacers are 60 dp and 8 dp.
        if (downloadingCount == 0)
        {
            if (headerSpacer != null)
            {
                headerSpacer.setMinimumHeight(DisplayUtils.dip2px(KGCommonApplication.getContext(), 0));
            }
            if (footerSpacer != null)
            {
                footerSpacer.setMinimumHeight(DisplayUtils.dip2px(KGCommonApplication.getContext(), 0));
            }
            if (downloadedTasks.size() - 1 == 0)
            {
                showEmptyView();
            }
            else
            {
                showContentView();
            }
        }
        else
        {
            showContentView();
            if (headerSpacer != null)
            {
                headerSpacer.setMinimumHeight(DisplayUtils.dip2px(KGCommonApplication.getContext(), 60));
            }
            if (footerSpacer != null)
            {
                footerSpacer.setMinimumHeight(DisplayUtils.dip2px(KGCommonApplication.getContext(), 8));
            }
        }
        // groupBar and its gv5 and gfi controls appear only while downloadingCount is above 0. The
        // downloaded-side controls need more than the placeholder, that is a list size above 1.
        groupBar.setVisibility(downloadingCount > 0 ? View.VISIBLE : View.GONE);

        // 分组头部的按钮隐藏和显示
        groupBar.findViewById(R.id.gv5).setVisibility(downloadingCount > 0 ? View.VISIBLE : View.GONE);
        groupBar.findViewById(R.id.gfi).setVisibility(downloadingCount > 0 ? View.VISIBLE : View.GONE);
        bottomBar.findViewById(R.id.gfi).setVisibility(
                downloadedTasks != null && downloadedTasks.size() > 1 ? View.VISIBLE : View.GONE);

        // 第一个编辑按钮隐藏和显示
        headerBar.findViewById(R.id.c2m).setVisibility(downloadedTasks != null && downloadedTasks.size() > 1 ? View.VISIBLE : View.GONE);
        bottomBar.findViewById(R.id.c2m).setVisibility(downloadedTasks != null && downloadedTasks.size() > 1 ? View.VISIBLE : View.GONE);
        bottomBar.findViewById(R.id.gv3).setVisibility(
                downloadedTasks != null && downloadedTasks.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void refreshAdapter()
    {
        // A single task with id -1 is the placeholder from refreshDownloadingTasks or
        // getDownloadingTasks, so it counts as 0; otherwise the list size is the count.
        if (downloadingTasks.size() == 1 && downloadingTasks.get(0).getId() == -1)
        {
            downloadingCount = 0;
        }
        else
        {
            downloadingCount = downloadingTasks.size();
        }

        List<DownloadTask> allTasks = new ArrayList<DownloadTask>();
        allTasks.addAll(downloadingTasks);
        allTasks.addAll(downloadedTasks);

        // fileMap is rebuilt from the file ids of both lists, placeholders included, so each row
        // can find its KGFile by file id.
        fileMap = FileServiceUtil.getFiles(toFileIds(allTasks));
        if (adapter == null)
        {
            // On the first call only, the adapter is created and wired up. Two spacer views are
            // added as headers (60 dp, then 8 dp, later resized by updateHeaderVisibility), and
            // the bars are handed to the adapter.
            adapter = new DownloadTaskAdapter(this, downloadingTasks, downloadedTasks, fileMap, this);
            adapter.setClickListeners(downloadClickListener, editClickListener, editCancelListener, headerClickListener);

            headerSpacer = new View(getContext());
            headerSpacer.setMinimumHeight(DisplayUtils.dip2px(getContext(), 60));
            footerSpacer = new View(getContext());
            footerSpacer.setMinimumHeight(DisplayUtils.dip2px(getContext(), 8));
            getRecyclerViewDelegate().getRecyclerView().addHeaderView(headerSpacer);
            getRecyclerViewDelegate().getRecyclerView().addHeaderView(footerSpacer);
            getRecyclerViewDelegate().setAdapter(adapter);
            getRecyclerViewDelegate().initRecyclerView();
            getRecyclerViewDelegate().disableItemAnimator();

            ((RelativeLayout.LayoutParams) bottomBar.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            adapter.setHeaderViews(headerBar, bottomBar, selectBar, groupBar);

            recyclerView.setOnScrollListener(adapter.getScrollListener());
            recyclerView.setOnItemClickListener(this);

        }
        else
        {
            // 合并数据。但是不刷新列表。
            adapter.refreshData(downloadingTasks, downloadedTasks, fileMap);
        }
        // Runs after both branches, so the first refresh replaces the loading view with content or
        // the empty view. On later calls refreshData merges the data without redrawing; the redraw
        // comes from the caller.
        updateHeaderVisibility(true);
        int pendingSize = downloadedTasks.size();
        int title = downloadingCount;

    }

    protected void showLoadingView()
    {
        // The three show methods keep exactly one of listContainer, contentContainer and emptyView
        // visible; listContainer is the loading state that initPage shows.
        listContainer.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    private void showContentView()
    {
        listContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView()
    {
        listContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Id-based selection is a global EnvManager flag, so it is turned off whenever the page
        // pauses.
        EnvManager.setSeleteIsUseID(false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Undoes what initPage and MSG_REGISTER_LISTENER set up: both receivers, the shared
        // download listener on both holder types, skin layouts, queued main-thread retries, and
        // the presenter and fee helpers. Worker messages still queued are dropped by LoadHandler
        // once the fragment is collected or no longer alive.
        BroadcastHelper.unregisterLocalReceiver(downloadStateReceiver);
        BroadcastHelper.unregisterReceiver(connectivityReceiver);
        EnvManager.setSeleteIsUseID(false);
        if (fileDownloadListener != null)
        {
            FileServiceUtil.unregisterListener(
                    FileHolderType.FILE_HOLDER_TYPE_DOWNLOAD.getValue(),
                    fileDownloadListener);

            FileServiceUtil.unregisterListener(
                    FileHolderType.FILE_HOLDER_TYPE_MV_DOWNLOAD.getValue(),
                    fileDownloadListener);
        }
        if (adapter != null)
        {
            adapter.releaseSkinLayouts();
        }
        bottomBar.releaseSkin();
        editHeaderBar.releaseSkin();
        mainLayout.releaseSkin();

        // 移除loadHandler的Message
        loadHandler.removeMessages(MSG_INIT_LIST);
        loadHandler.removeMessages(MSG_REGISTER_LISTENER);

        if (mvDownloader != null)
        {
            mvDownloader.release();
        }
        if (mvFeeDelegate != null)
        {
            mvFeeDelegate.release();
        }
        if (mvFeeHelper != null)
        {
            mvFeeHelper.release();
        }

    }

    private long totalDownloadedSize = 0;

    /**
     * Rows of the downloading section. refreshDownloadingTasks or getDownloadingTasks build it,
     * and it holds a single task with id -1 when nothing is downloading. The worker replaces it
     * while the main thread reads it.
     */
    private List<DownloadTask> downloadingTasks;

    /**
     * Last snapshot of the file service's downloading infos. loadData sets it and
     * updateTaskProgress extends it; readers take a local reference before iterating.
     */
    private List<KGDownloadingInfo> downloadingInfos;
    private List<DownloadTask> getDownloadingTasks()
    {
        List<DownloadTask> tasks;

        tasks = new ArrayList<DownloadTask>();

        // Outside MODE_DOWNLOADING an empty list is returned. In that mode the DAO list is
        // returned as is, or a single id -1 placeholder when the DAO list is null or empty.
        if (listMode == MODE_DOWNLOADING)
        {
            List<DownloadTask> downloading = DownloadTaskDao.getDownloadingMusic(1);
            if (downloading != null && downloading.size() > 0)
            {
                return downloading;
            }

            tasks = new ArrayList<DownloadTask>();
            DownloadTask task = new DownloadTask();
            task.setId(-1L);
            tasks.add(task);
        }
        return tasks;
    }

    private List<DownloadTask> refreshDownloadingTasks()
    {
        // Reconciles the stored downloading tasks with the file service. Finished tasks are closed
        // in the DAO and dropped, failed ones get their error code reset, and the rest take status
        // and sizes from the service's list. Used for the first load from MSG_REFRESH_LIST.
        List<DownloadTask> downloadingTasks = DownloadTaskDao.getDownloadingMusic(1);

        List<KGDownloadingInfo> downloadingInfos = FileServiceUtil.getDownloadingInfos(fileHolder);

        ArrayList<DownloadTask> completedTask = new ArrayList<DownloadTask>();
        for (int i = 0; i < downloadingTasks.size(); i++)
        {
            DownloadTask task = downloadingTasks.get(i);

            // Each failed task has its error code set to 0 and is saved with updateTasks after the
            // loop; it still goes through the state checks below.
            if (DownloadErrorCodes.isFailure(task.getErrorCode()))
            {
                task.setErrorCode(0);
                completedTask.add(task);
            }

            KGFileDownloadInfo entity = FileServiceUtil.getFileDownloadInfo(task.getKey());
            // A task whose service info has finish state 1 while its own status is 3 is marked
            // finished in the DAO and removed. i is stepped back so the next task, now at the same
            // index, is not skipped.
            if (entity != null && entity.getFinishState() == 1 && task.getStatus() == 3)
            {
                // 下载任务已下载完成
                DownloadTaskDao.finishDownloadTaskState(task.getId(), task.getFilePath(), task.getDownloadedSize());
                downloadingTasks.remove(i);
                i--;
            }
            else
            {
                if (downloadingInfos != null)
                {
                    boolean isExistInDownloadingList = false;
                    for (KGDownloadingInfo info : downloadingInfos)
                    {
                        // Status follows the service state: waiting gives 6 and downloading gives
                        // 2. Sizes are copied from any info with the same file id, whatever its
                        // state.
                        if (info.getFileId() == task.getFileId())
                        {
                            switch (info.getState())
                            {
                                case FILE_DOWNLOAD_STATE_WAITING:
                                    // 等待
                                    task.setStatus(6);
                                    isExistInDownloadingList = true;
                                    break;

                                case FILE_DOWNLOAD_STATE_DOWNLOADING:
                                    // 正在下载
                                    task.setStatus(2);
                                    isExistInDownloadingList = true;
                                    break;

                                default:
                                    break;
                            }
                            task.setFileSize(info.getTotalSize());
                            task.setDownloadedSize(info.getDownloadedSize());
                        }
                    }

                    // A task the service is not waiting on or downloading gets status 5; so does
                    // every task when the service returns no info list.
                    if (!isExistInDownloadingList)
                    {
                        task.setStatus(5);
                    }
                }

                else
                {
                    task.setStatus(5);
                }

            }
        }
        DownloadTaskDao.updateTasks(completedTask);
        // An empty result gets the id -1 placeholder, as in getDownloadingTasks, so index 0 can be
        // read after this.
        if (downloadingTasks.size() == 0)
        {
            DownloadTask task = new DownloadTask();
            task.setId(-1L);
            downloadingTasks.add(task);
        }

        return downloadingTasks;
    }

    /**
     * Rows of the downloaded section. getDownloadedTasks appends an id -1 placeholder whenever the
     * DAO returns a list, hence the size() - 1 and size() > 1 checks elsewhere.
     */
    private List<DownloadTask> downloadedTasks;

    private List<DownloadTask> getDownloadedTasks()
    {
        // A null DAO result is returned unchanged, without a placeholder.
        List<DownloadTask> downloadedTasks = DownloadTaskDao.getDownloadedMusic(1);
        if (downloadedTasks != null)
        {
            DownloadTask task = new DownloadTask();
            task.setId(-1L);
            task.setDisplayName("");
            downloadedTasks.add(task);
        }
        return downloadedTasks;
    }

    /**
     * Maps file id to KGFile for every row of both lists and is rebuilt by refreshAdapter and
     * loadData. Lookups can return null, which most callers check.
     */
    private Map<Long, KGFile> fileMap;

    public void handleClick(View view)
    {
        // Rows store their DownloadTask under the a67 tag. A click on a68 deletes that task, gfi
        // opens the clear dialog, and gv6 or gv7 start or pause all downloads.
        Object obj = view.getTag(R.id.a67);
        switch (view.getId())
        {
            case R.id.a68:
                if (obj != null && obj instanceof DownloadTask)
                {
                    final DownloadTask task = (DownloadTask) obj;

                    // Status 3 marks a downloaded task. A task with any other status is deleted
                    // only after a confirm dialog, and only when its KGFile is known and has a
                    // file path. A downloaded task goes to deleteAudio at once, with the source
                    // path and its file as extras.
                    if (task.getStatus() != 3)
                    {
                        EasyTraceTask2 stat = new EasyTraceTask2(EasyTraceEvents.DOWNLOAD_MANAGER_OPERATE);
                        stat.setFt("视频");
                        stat.setSvar1("单首删除");
                        stat.setSvar2("正在下载");
                        StatisticsReporter.report(stat);
                        KGFile kgfile = fileMap.get(task.getFileId());
                        if (kgfile != null && !TextUtils.isEmpty(kgfile.getFilePath()))
                        {
                            PopDialog mPopDialog = new PopDialog(getContext());
                            mPopDialog.setButtonMode(2);
                            mPopDialog.setPositiveHint(com.zaltatro.common.R.string.kg_song_comment_detele);
                            mPopDialog.setTitleVisible(false);
                            mPopDialog.setOnDialogClickListener(new OnDialogClickListener()
                            {
                                @Override
                                public void onPositiveClick()
                                {
                                    deleteTasks(new DownloadTask[]{task});
                                }

                                @Override
                                public void onNegativeClick()
                                {

                                }

                                @Override
                                public void onOptionClick(DialogOption option)
                                {

                                }
                            });
                            mPopDialog.setMessage(String.format(getString(com.zaltatro.common.R.string.kg_dm_mv_dialog_content_delete_format),
                                    DownloadStatus.getFileDisplayName(kgfile)));
                            mPopDialog.show();
                        }

                    }
                    else
                    {
                        // 刪除已下載
                        EasyTraceTask2 stat = new EasyTraceTask2(EasyTraceEvents.DOWNLOAD_MANAGER_OPERATE);
                        stat.setFt("视频");
                        stat.setSvar1("单首删除");
                        stat.setSvar2("已下载");
                        StatisticsReporter.report(stat);
                        Intent extra = new Intent();
                        extra.putExtra("delete_source_path", DownloadedMVFragment.this.getSourcePath());
                        extra.putExtra("delete_source_data", fileMap.get(task.getFileId()));
                        KGSystemUtil.deleteAudio(getContext(), task, 11, extra);
                    }
                }
                break;
            case R.id.gfi:
            {
                showClearDialog();
                EasyTraceTask2 stat = new EasyTraceTask2(EasyTraceEvents.DOWNLOAD_MANAGER_OPERATE);
                stat.setFt("视频");
                stat.setSvar1("清空");
                stat.setSvar2("正在下载");
                StatisticsReporter.report(stat);
                break;
            }
            case R.id.gv6:
                downloadAllOrPause(true);
                break;
            case R.id.gv7:
                downloadAllOrPause(false);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the same start and pause sequence as editModeListener items 0 and 1. Starting needs
     * three network checks, a traffic confirm on mobile networks, then the progress dialog, the
     * gv6/gv7 swap and mvDownloader.startAll. Pausing needs only NetworkChecker and a non-empty
     * list.
     */
    private void downloadAllOrPause(boolean startAll)
    {
        EasyTraceTask2 stat = new EasyTraceTask2(EasyTraceEvents.DOWNLOAD_MANAGER_OPERATE);
        stat.setFt("视频");
        stat.setSvar1(startAll ? "全部开始" : "全部暂停");
        stat.setSvar2("正在下载");
        StatisticsReporter.report(stat);

        if (startAll)
        {
            if (!DisplayUtils.isNetworkAvailable(getContext().getApplicationContext()))
            {
                showToast(R.string.b1f);
                return;
            }
            if (!EnvManager.isOnline())
            {
                DisplayUtils.showOfflineDialog(getContext());
                return;
            }
            if (!NetworkChecker.isAvailable())
            {
                NetworkChecker.showUnavailable(1008);
                return;
            }

            if (DisplayUtils.isMobileNetwork(getActivity()))
            {
                // 提示消耗流量
                DisplayUtils.showTrafficDialog(getActivity(), "继续下载", 1, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try {
                            DataCollector.getInstance().collectClick(v);
                        } catch (Throwable e) {
                        }
                        // 检查网络
                        if (!NetworkChecker.isAvailable())
                        {
                            NetworkChecker.showUnavailable(1008);
                            return;
                        }
                        showProgressDialog();
                        groupBar.findViewById(R.id.gv6).setVisibility(View.GONE);
                        groupBar.findViewById(R.id.gv7).setVisibility(View.VISIBLE);
                        // 开始下载
                        mvDownloader.startAll();
                    }
                });
            }
            else
            {
                showProgressDialog();
                groupBar.findViewById(R.id.gv6).setVisibility(View.GONE);
                groupBar.findViewById(R.id.gv7).setVisibility(View.VISIBLE);
                mvDownloader.startAll();
            }
        }
        else
        {
            if (!NetworkChecker.isAvailable())
            {
                NetworkChecker.showUnavailable(1008);
                return;
            }

            if (!isDownloadEmpty())
            {
                showProgressDialog();
                uiHandler.sendEmptyMessage(MSG_RESET_DOWNLOAD);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (KGLog.DEBUG)
        {
            KGLog.info("QUILL", "登陆返回--->");
        }
    }

    /**
     * After the optional scroll, every task the adapter holds goes to deleteTasks, which requests
     * the deletion through KGSystemUtil.
     */
    public void scrollToLast()
    {
        if (adapter == null)
        {
            return;
        }

        if (bottomBar.getVisibility() == View.VISIBLE)
        {
            getRecyclerViewDelegate().getRecyclerView()
                    .scrollToPosition(adapter.getItemCount() - 1);
        }

        deleteTasks(adapter.getAllTasks());
    }

    public void deleteTasks(DownloadTask[] selectTasks)
    {

        // Accepts two or more tasks, or exactly one non-null task whose id is not -1; a lone
        // placeholder, a null array or an empty array does nothing.
        if (selectTasks != null && selectTasks.length > 1
                || (selectTasks != null && selectTasks.length == 1 && selectTasks[0] != null && selectTasks[0].getId() != -1))
        {
            Intent extra = new Intent();
            extra.putExtra("mTitle",
                    getString(com.zaltatro.common.R.string.kg_title_download_media));
            extra.putExtra("playlist", 0L);
            extra.putExtra("isedit", true);

            int selectMode;
            // The delete mode is 3 when the selection count equals the adapter's pending count,
            // else 1 for one task and 2 for several. With 5 pending, picking 5 gives 3, picking 2
            // gives 2 and picking 1 gives 1; with 1 pending, a single pick gives 3.
            boolean isClear = selectTasks.length == adapter.getPendingCount();
            if (isClear)
            {
                selectMode = 3;
            }
            else
            {
                if (selectTasks.length == 1)
                {
                    selectMode = 1;
                }
                else
                {
                    selectMode = 2;
                }
            }

            TraceReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_DELETE)
                    .addParam("type",
                            isClear ? "全部删除" : "单个删除"));
            // Tasks whose file is missing from fileMap are left out of the extras but stay in the
            // array given to deleteAudio.
            ArrayList<KGFile> deleteItems = new ArrayList<KGFile>();
            for (DownloadTask task : selectTasks)
            {
                KGFile file = fileMap.get(task.getFileId());
                if (file != null)
                {
                    deleteItems.add(file);
                }
            }
            extra.putExtra("delete_select_mode", selectMode);
            extra.putExtra("delete_source_path", DownloadedMVFragment.this.getSourcePath());
            extra.putExtra("delete_source_data", deleteItems);
            KGSystemUtil
                    .deleteAudio(getContext(), selectTasks, 11, extra);
            getRecyclerViewDelegate().notifyDataSetChanged(adapter);

        }

    }

    private void downloadPending()
    {
        // Runs on the worker after onStartAllDownload. It checks network, SD card and free space,
        // each with its own toast, then collects the files of tasks the service is not running so
        // they can go through the fee check.
        if (!DisplayUtils.isNetworkAvailable(getContext()))
        {
            showToast(R.string.b1f);
            return;
        }

        if (!DisplayUtils.hasSdcard())
        {
            showToast(com.zaltatro.common.R.string.kg_no_sdcard);
            return;
        }

        if (!DisplayUtils.hasEnoughSpace())
        {
            showToast(com.zaltatro.common.R.string.kg_no_enough_space);
            EasyTraceTask2.traceNoEnoughSpace();
            return;
        }

        List<DownloadTask> pendingTasks;
        // Uses the cached downloading list in MODE_DOWNLOADING and reads the DAO otherwise;
        // likewise it uses the cached service infos when loadData has stored any.
        if (downloadingTasks == null || listMode != MODE_DOWNLOADING)
        {
            pendingTasks = DownloadTaskDao.getDownloadingMusic(1);
        }
        else
        {
            pendingTasks = downloadingTasks;
        }

        List<KGDownloadingInfo> downloadingInfoList;
        if (downloadingInfos == null)
        {
            downloadingInfoList = FileServiceUtil.getDownloadingInfos(fileHolder);
        }
        else
        {
            downloadingInfoList = downloadingInfos;
        }

        if (adapter == null)
        {
            return;
        }

        ArrayList<KGFile> files = new ArrayList<KGFile>();
        for (int i = 0; i < pendingTasks.size(); i++)
        {
            DownloadTask task = pendingTasks.get(i);

            // 获取当前任务是否已经处于下载状态
            KGDownloadingInfo downloadingInfo = null;
            if (downloadingInfoList != null)
            {
                // The loop does not stop at the first match, so the last info with the task's file
                // id wins.
                for (int j = 0; j < downloadingInfoList.size(); j++)
                {
                    KGDownloadingInfo info = downloadingInfoList.get(j);
                    if (info.getFileId() == task.getFileId())
                    {
                        downloadingInfo = info;
                    }
                }
            }

            // A task is collected when the service has no info for it or reports it failed or
            // stopped. fileMap is tried first and FileServiceUtil.getFile second; a file found by
            // neither is skipped.
            if (downloadingInfo == null
                    || downloadingInfo.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_FAILED
                    || downloadingInfo.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_STOP)
            {
                KGFile file = fileMap.get(task.getFileId());
                if (file == null)
                {
                    file = FileServiceUtil.getFile(task.getFileId());
                }
                if (file != null)
                {
                    files.add(file);
                }
            }
        }

        if (files.size() > 0)
        {
            downloadWithFeeCheck(files, pendingTasks, downloadingInfoList);
        }
    }

    private void downloadWithFeeCheck(final ArrayList<KGFile> files,
                                      final List<DownloadTask> downloadingTasks, final List<KGDownloadingInfo> downloadingInfoList)
    {
        // The callback is set before check runs. Only files that the helper returns in
        // onFeeChecked are started: a task with no service info gets a new download through
        // completeDownload, a task with info has its job resumed, and each started task is shown
        // as waiting (6). The helper's loading hooks drive this fragment's progress dialog.
        getMvFeeHelper()
                .setCallback(new MvFeeHelper.FeeCheckCallback()
                {
                    @Override
                    public void onFeeChecked(ArrayList<KGFile> result)
                    {
                        // Results are keyed by file id so each pending task is matched with one
                        // map lookup.
                        HashMap<Long, KGFile> map = new HashMap<Long, KGFile>();
                        for (KGFile file : result)
                        {
                            map.put(file.getFileId(), file);
                        }

                        for (int i = 0; i < downloadingTasks.size(); i++)
                        {
                            DownloadTask task = downloadingTasks.get(i);
                            if (map.containsKey(task.getFileId()))
                            {
                                // 获取当前任务是否已经处于下载状态
                                KGDownloadingInfo downloadingInfo = null;
                                if (downloadingInfoList != null)
                                {
                                    for (int j = 0; j < downloadingInfoList.size(); j++)
                                    {
                                        KGDownloadingInfo info = downloadingInfoList.get(j);
                                        if (info.getFileId() == task.getFileId())
                                        {
                                            downloadingInfo = info;
                                        }
                                    }
                                }

                                if (downloadingInfo == null)
                                {
                                    KGFile file = FileServiceUtil.getFile(task.getFileId());
                                    completeDownload(task, file);
                                }
                                else
                                {
                                    // 继续下载
                                    FileServiceUtil.resumeDownload(downloadingInfo.getJobId());
                                }
                                // 置为等待状态
                                task.setStatus(6);
                            }
                        }
                        DownloadTaskManager.notifyListChanged();
                        requestRefresh(true, false);
                    }

                    @Override
                    public void showLoading()
                    {
                        showProgressDialog();
                    }

                    @Override
                    public void hideLoading()
                    {
                        dismissProgressDialog();
                    }

                    @Override
                    public boolean isLoadingShowing()
                    {
                        return isProgressDialogShowing();
                    }
                });
        getMvFeeHelper().check(files);
    }

    private void resetAfterClear()
    {
        // Stops every job in the shared holder, forces a reload and notifies the task manager.
        // Then, on the UI thread, gv6 is shown and gv7 hidden again, undoing the swap made when
        // downloads started.
        FileServiceUtil.stopAll(fileHolder);
        requestRefresh(true, false);// 立即更新UI
        DownloadTaskManager.notifyListChanged();
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                groupBar.findViewById(R.id.gv6).setVisibility(View.VISIBLE);
                groupBar.findViewById(R.id.gv7).setVisibility(View.GONE);
            }

        });
    }

    // 请求下载任务信息刷新
    private long lastOperateTime = System.currentTimeMillis();

    /**
     * Posts MSG_LOOP_GETDOWNLOAD_INFO to the worker and drops any queued copy, so bursts collapse
     * into one loadData. Without force or keepPosition, a request is ignored unless more than 1000
     * ms have passed since the last accepted one: calls at 0, 400 and 1200 ms send the first and
     * the third. lastOperateTime starts at construction time, so a non-forced call in the first
     * second is ignored; keepPosition travels as the message object.
     */
    private void requestRefresh(boolean force, boolean keepPosition)
    {
        long curTime = System.currentTimeMillis();
        if (uiHandler != null
                && (curTime - lastOperateTime > 1000 || force || keepPosition))
        {
            Message message = uiHandler.obtainMessage(MSG_LOOP_GETDOWNLOAD_INFO, keepPosition);
            uiHandler.removeMessages(MSG_LOOP_GETDOWNLOAD_INFO);
            uiHandler.sendMessage(message);
            lastOperateTime = System.currentTimeMillis();
        }
    }

    /**
     * Lets deleteSelectedTasks turn back a second delete that starts while one is running.
     */
    private boolean isDownloadRunning;
    /**
     * Set true when a delete starts and cleared by the all_download_stop broadcast under
     * lockObject.
     */
    private boolean isLoaded = true;

    // 工作线程的消息
    private static final int MSG_DOWNLOAD_PENDING = 1;
    /**
     * Worker codes go only to uiHandler and the main-thread codes below only to loadHandler, so
     * the shared numbers 1, 3 and 4 stay apart.
     */
    private static final int MSG_RESET_DOWNLOAD = 2;
    private static final int MSG_DELETE_LIST = 3;
    private static final int MSG_REFRESH_LIST = 4;
    private static final int MSG_LOOP_GETDOWNLOAD_INFO = 6;

    // 主线程的消息
    private static final int MSG_UPDATE_LIST = 1;
    private static final int MSG_INIT_LIST = 3;
    private static final int MSG_REGISTER_LISTENER = 4;

    private void deleteSelectedTasks()
    {
        // Runs on the worker from MSG_DELETE_LIST after the clear dialog is confirmed; it needs an
        // adapter and no delete already in progress.
        if (adapter == null)
        {
            return;
        }

        if (isDownloadRunning)
        {
            return;
        }

        isLoaded = true;
        isDownloadRunning = true;

        DownloadTask[] tasks = adapter.getDownloadTasks();

        if (tasks != null && tasks.length > 0)
        {
            // More than five tasks show the blocking progress dialog through downloadHandler; the
            // refresh below reaches MSG_UPDATE_LIST, which dismisses it.
            if (tasks.length > 5)
            {
                downloadHandler.sendEmptyMessage(MSG_BLOCK_DOWLOAD);
            }
            long[] ids = new long[tasks.length];
            for (int i = 0; i < ids.length; i++)
            {
                ids[i] = tasks[i].getFileId();
            }
            // Jobs are stopped before their rows are deleted by file id; the removal is then
            // broadcast and a forced refresh rebuilds the lists.
            FileServiceUtil.stopAll(fileHolder);
            DownloadTaskDao.deleteDownloadTaskByFileIds(ids);
            Intent removeIntent = new Intent("com.zaltatro.android.remove_from_download_manager");
            BroadcastHelper.sendBroadcast(removeIntent);

            requestRefresh(true, false);
        }

        isDownloadRunning = false;
    }

    private boolean isDownloadEmpty()
    {
        List<DownloadTask> tasks;
        if (downloadingTasks == null || listMode != MODE_DOWNLOADING)
        {
            tasks = DownloadTaskDao.getDownloadingMusic(1);
        }
        else
        {
            tasks = downloadingTasks;
        }

        // Empty means no list, no rows, or only the id -1 placeholder. The list is chosen the same
        // way as in downloadPending.
        if (tasks == null || tasks.size() == 0 || (tasks.size() == 1 && tasks.get(0).getId() == -1))
        {
            return true;
        }
        return false;
    }

    private void showClearDialog()
    {
        // Nothing is shown when there are no real downloading tasks.
        if (isDownloadEmpty())
        {
            return;
        }
        if (clearDialog == null)
        {
            clearDialog = new PopDialog(getContext());
            clearDialog.setPositiveHint("清空");
            clearDialog.setNegativeHint("取消");
            clearDialog.setOnDialogClickListener(new OnDialogClickListener()
            {
                @Override
                public void onPositiveClick()
                {
                    uiHandler.sendEmptyMessage(MSG_DELETE_LIST);
                }

                @Override
                public void onNegativeClick()
                {

                }

                @Override
                public void onOptionClick(DialogOption button)
                {

                }
            });
            clearDialog.setTitleVisible(false);
            clearDialog.setMessage(getString(com.zaltatro.common.R.string.kg_download_manager_mv_clear_all_downloadtask));
        }
        clearDialog.show();
    }

    /**
     * Shared monitor for the redraw in refreshAdapterSync and for the isLoaded update in
     * downloadStateReceiver.
     */
    private final Object lockObject = new Object();

    private void refreshAdapterSync()
    {
        synchronized (lockObject)
        {
            getRecyclerViewDelegate().notifyDataSetChanged(adapter);
        }
    }

    // 正在下载的任务数
    private int downloadingCount = 0;
    /**
     * Both main-thread retry messages re-post at 1000 ms intervals until initPage sets this.
     */
    private boolean initialized = false;// 防止系统切换页面导致的重复初始化页面

    private static final int MODE_DOWNLOADING = 0;// 正在下载列表
    private static final int MODE_DOWNLOADED = 1;// 已下载列表

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // Switching pages leaves edit mode, so a selection does not carry over.
        if (getRecyclerEditModeDelegate() != null && getRecyclerEditModeDelegate().isEditMode())
        {
            getRecyclerEditModeDelegate().exitEditMode();
        }
    }

    @Override
    public void reloadDownloadList()
    {
        // Listener registration happens here, not in initPage; the handler waits for initialized
        // before it registers and then forces a reload.
        loadHandler.removeMessages(MSG_REGISTER_LISTENER);
        loadHandler.sendEmptyMessage(MSG_REGISTER_LISTENER);

    }

    private void loadData(Message msg)
    {
        // Full reload on the worker. Under the adapter's monitor it rereads both lists from the
        // DAO, recomputes downloadingCount, rebuilds fileMap, sets each downloading task to
        // stopped and then applies the service's live state. Finally it posts MSG_UPDATE_LIST to
        // the main thread.
        if (adapter == null)
        {
            return;
        }
        // 每次刷新所有的下载信息，然后通知每个item更新
        long startTime = System.currentTimeMillis();

        synchronized (adapter)
        {

            List<KGDownloadingInfo> downloadingInfos = FileServiceUtil.getDownloadingInfos(fileHolder);

            if (KGLog.DEBUG)
            {
                KGLog.debug(
                        "BLUE",
                        "MSG_LOOP_GETDOWNLOAD_INFO "
                                + ((downloadingInfos == null) ? "null"
                                : (downloadingInfos.size() + "")));
            }

            downloadedTasks = getDownloadedTasks();
            List<DownloadTask> allTasks = new ArrayList<DownloadTask>();

            // In MODE_DOWNLOADING the list comes from getDownloadingTasks, and a lone placeholder
            // counts as 0. Otherwise downloadingTasks keeps its previous value and the count is
            // the size of the DAO downloading list, computed as the size after adding it minus the
            // size before, which is 0.
            if (listMode == MODE_DOWNLOADING)
            {
                downloadingTasks = getDownloadingTasks();
                allTasks.addAll(downloadingTasks);
                if (downloadingTasks.size() == 1)
                {
                    if (downloadingTasks.get(0).getId() == -1)
                    {
                        downloadingCount = 0;
                    }
                    else
                    {
                        downloadingCount = 1;
                    }
                }
                else
                {
                    downloadingCount = downloadingTasks.size();
                }
            }
            else
            {
                downloadingCount = allTasks.size();
                allTasks.addAll(DownloadTaskDao.getDownloadingMusic(1));
                downloadingCount = allTasks.size() - downloadingCount;
            }

            allTasks.addAll(downloadedTasks);

            fileMap = FileServiceUtil.getFiles(toFileIds(allTasks));

            if (downloadingInfos == null || downloadingInfos.size() == 0)
            {
                totalDownloadedSize = 0;

                for (DownloadTask task : downloadingTasks)
                {
                    task.setDownloadState(FileDownloadState.FILE_DOWNLOAD_STATE_STOP);
                }
            }
            else
            {
                // Each task is first set to stopped, so a task the service no longer reports loses
                // any old running state. Only infos in the downloading or waiting state then
                // overwrite size, speed, progress and state.
                totalDownloadedSize = 0;
                for (DownloadTask task : downloadingTasks)
                {
                    task.setDownloadState(FileDownloadState.FILE_DOWNLOAD_STATE_STOP);
                }
                for (KGDownloadingInfo info : downloadingInfos)
                {
                    if (info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_DOWNLOADING
                            || info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_WAITING)
                    {
                        if (info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_DOWNLOADING)
                        {
                            // totalDownloadedSize sums the current speeds of downloading jobs
                            // only: two jobs at 100 and 250 give 350, and waiting jobs add
                            // nothing.
                            totalDownloadedSize += info.getDownloadSpeed();
                        }
                    }
                    // 更新任务详细状态
                    DownloadTask downloadTask = null;
                    for (int i = 0; i < downloadingTasks.size(); i++)
                    {
                        DownloadTask t = downloadingTasks.get(i);
                        if (t.getFileId() == info.getFileId())
                        {
                            downloadTask = t;
                            break;
                        }
                    }

                    if (downloadTask != null)
                    {
                        if (info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_DOWNLOADING
                                || info.getState() == FileDownloadState.FILE_DOWNLOAD_STATE_WAITING)
                        {
                            downloadTask.setFileSize(info.getTotalSize());
                            downloadTask.setSpeed(info.getDownloadSpeed());
                            downloadTask.setDownloadedSize(info.getDownloadedSize());
                            downloadTask.setDownloadState(info.getState());
                        }
                    }
                }
            }
            // The new info list replaces the snapshot read by startDownload, onItemLongClick,
            // downloadPending and findDownloadingInfo.
            this.downloadingInfos = downloadingInfos;
        }

        long endTime = System.currentTimeMillis();
        if (KGLog.DEBUG)
        {
            KGLog.verbose("DownloadManagerFragment", "load dbtime :"
                    + (endTime - startTime));
        }

        loadHandler.sendEmptyMessage(MSG_UPDATE_LIST);

    }

    @Override
    protected void onSkinColorChanged()
    {
        super.onSkinColorChanged();
    }

    @Override
    protected void onSkinAllChanged()
    {
        super.onSkinAllChanged();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void handleItemClick(KGRecyclerView recyclerView, View view, int position, long id)
    {
        EasyTraceTask2 stat = new EasyTraceTask2(EasyTraceEvents.DOWNLOAD_MANAGER_OPERATE);
        stat.setFt("视频");
        // View type 0 is a downloading row, and a tap toggles its download once
        // checkNetworkForDownload passes. Other rows play the MV. The stat is reported on both
        // paths, even when the network check fails.
        if (adapter.getViewType(position) == 0)
        {
            stat.setSvar1("点击下载");
            stat.setSvar2("正在下载");
            if (checkNetworkForDownload())
            {
                startDownload(view, position);
            }
        }
        else
        {
            stat.setSvar1("点击视频");
            stat.setSvar2("已下载");
            playMv(view, position);
        }
        StatisticsReporter.report(stat);
    }

    /**
     * 收费相关的代理类
     */
    private MvFeeDelegate mvFeeDelegate;
    private MvFeeHelper mvFeeHelper;

    /**
     * 获取mv收费相关的代理类
     */
    public MvFeeDelegate getMvFeeDelegate()
    {
        // Created on first use with the host activity cast to AbsFrameworkActivity, so it needs an
        // attached activity of that type. onDestroyView releases it if it exists.
        if (mvFeeDelegate == null)
        {
            mvFeeDelegate = new MvFeeDelegateImpl(this,
                    (AbsFrameworkActivity) this.getActivity());
        }
        return mvFeeDelegate;
    }

    public MvFeeHelper getMvFeeHelper()
    {
        if (mvFeeHelper == null)
        {
            // Created lazily the same way. The progress dialog's back key cancels its pending
            // check, and downloadWithFeeCheck sets its callback before each check.
            mvFeeHelper = new MvFeeHelper(this,
                    (AbsFrameworkActivity) this.getActivity());
        }
        return mvFeeHelper;
    }

    private boolean checkNetworkForDownload()
    {
        // Checks for a single-row download: network availability with toast bx5, then online mode
        // with the offline dialog.
        if (!DisplayUtils.isNetworkAvailable(getActivity()))
        {
            showToast(R.string.bx5);
            return false;
        }

        if (!EnvManager.isOnline())
        {
            DisplayUtils.showOfflineDialog(getActivity());
            return false;
        }

        return true;
    }

    /**
     * Handler for the worker messages, bound to the looper it is given; onActivityCreated passes
     * getWorkLooper(). It holds the fragment weakly and drops a message once the fragment is
     * collected or isAlive() is false.
     */
    static class LoadHandler extends MainThreadHandler
    {
        private WeakReference<DownloadedMVFragment> fragment;

        LoadHandler(Looper looper, DownloadedMVFragment fragment)
        {
            super(looper);
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            DownloadedMVFragment mvFragment = fragment.get();
            if ((mvFragment == null) || (!mvFragment.isAlive()))
            {
                return;
            }
            switch (msg.what)
            {
                case MSG_DOWNLOAD_PENDING: {
                    mvFragment.downloadPending();
                }
                break;
                case MSG_RESET_DOWNLOAD: {
                    mvFragment.resetAfterClear();
                }
                break;
                case MSG_DELETE_LIST: {
                    mvFragment.deleteSelectedTasks();
                }
                break;
                case MSG_REFRESH_LIST: {
                    // First load: the downloading list is reconciled with the service and the
                    // downloaded list is read. waitForFragmentFirstStart is then called before
                    // MSG_INIT_LIST hands control to the main thread.
                    mvFragment.downloadingTasks = mvFragment.refreshDownloadingTasks();
                    mvFragment.downloadedTasks = mvFragment.getDownloadedTasks();

                    mvFragment.waitForFragmentFirstStart();
                    mvFragment.loadHandler.removeMessages(MSG_INIT_LIST);
                    mvFragment.loadHandler.sendEmptyMessage(MSG_INIT_LIST);
                    break;
                }
                case MSG_LOOP_GETDOWNLOAD_INFO: {
                    mvFragment.loadData(msg);
                }
            }
        }
    }

    @Override
    public void onStartAllDownload()
    {
        // Queues downloadPending on the worker; uiHandler must already exist, so onActivityCreated
        // must have run.
        uiHandler.sendEmptyMessage(MSG_DOWNLOAD_PENDING);
    }

    @Override
    public boolean onItemLongClick(View v, int position)
    {
        // A long press does nothing in a restricted environment. Otherwise it only pauses a real
        // task that is downloading at that moment, and then consumes the press; all other cases
        // return false.
        if (EnvironmentHelper.isRestricted()) {
            return false;
        }
        final DownloadTask obj = adapter.getTaskAt(position);
        if (obj != null && obj instanceof DownloadTask)
        {
            final DownloadTask item = (DownloadTask) obj;
            if (item.getId() != -1)
            {
                // 暂停单个正在下载的任务
                if (FileServiceUtil.isDownloading(item.getFileId(), fileHolder))
                {
                    BackgroundExecutor.getInstance().execute(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            // Locking on the task serializes this with startDownload for the same
                            // task. The downloading state is checked again because it may have
                            // changed before the executor ran.
                            synchronized (item)
                            {
                                if (FileServiceUtil.isDownloading(item.getFileId(), fileHolder))
                                {
                                    KGDownloadingInfo downloadingInfo = null;
                                    if (downloadingInfos != null)
                                    {
                                        // The job id comes from the cached infos snapshot. If the
                                        // task is missing there, no pause is sent, but the status
                                        // is still set to 5 and a refresh is forced.
                                        for (KGDownloadingInfo info : downloadingInfos)
                                        {
                                            if (info != null && info.getFileId() == item.getFileId())
                                            {
                                                downloadingInfo = info;
                                            }
                                        }
                                    }
                                    if (downloadingInfo != null)
                                    {
                                        FileServiceUtil.pauseDownload(downloadingInfo.getJobId());
                                    }

                                    item.setStatus(5);
                                    requestRefresh(true, false);
                                }
                            }
                        }
                    });

                    return true;
                }
            }
        }

        return false;
    }

    public void showProgressDialog()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Built on first use, the dialog cannot be closed by an outside touch or by back.
                if (progressDialog == null)
                {
                    progressDialog = new KGProgressDialog(getContext());
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                    progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
                    {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                        {

                            // A back press only cancels the fee helper's pending check; returning
                            // false leaves the key to the dialog.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                                    && mvFeeHelper != null)
                            {
                                mvFeeHelper.cancel();
                            }
                            return false;
                        }
                    });
                    progressDialog.setLoadingText(R.string.cto);
                }
                // Shown only when not already showing and the fragment is alive, so repeated calls
                // do not stack dialogs.
                if ((!progressDialog.isShowing()) && isAlive())
                {
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public boolean isProgressDialogShowing()
    {
        // Reads the dialog directly rather than through runOnUiThread; the fee helper's
        // isLoadingShowing uses it.
        return (progressDialog != null) && (progressDialog.isShowing());
    }

    @Override
    public void dismissProgressDialog()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if ((progressDialog != null) && (progressDialog.isShowing()))
                {
                    // Exceptions from dismiss are swallowed.
                    try
                    {
                        progressDialog.dismiss();
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        });
    }

    /**
     * 播放mv
     */
    private void playMv(View v, int position)
    {
        // Builds a play list of every downloaded MV with a known file and starts it at the tapped
        // MV's name. A row without a file in fileMap does nothing.
        Object tag = adapter.getTaskAt(position);
        if (tag instanceof DownloadTask)
        {
            DownloadTask downloadTask = (DownloadTask) tag;
            if (downloadTask.getFileId() == -1)
            {
                return;
            }
            // The source label is the page's source path followed by MV, and every MV entry in the
            // list shares it.
            String source = StatisticsBuilder.create()
                    .append(getSourcePath()).append("MV").toString();
            KGFile file = fileMap.get(downloadTask.getFileId());
            if (file != null)
            {
                // 点击统计
                TraceReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_MV_ITEM)
                        .addParam("type", "视频").addParam("svar1", FileNameParser.getName(file.getFilePath())));

                String mvName;
                // The MV name falls back to the display name when empty, the same rule used for
                // each list entry.
                if (TextUtils.isEmpty(file.getMvName()))
                {
                    mvName = file.getDisplayName();
                }
                else
                {
                    mvName = file.getMvName();
                }
                ArrayList<MV> list = new ArrayList<>();
                if (downloadedTasks != null && downloadedTasks.size() > 0)
                {
                    for (DownloadTask task : downloadedTasks)
                    {
                        KGFile f = fileMap.get(task.getFileId());
                        if (f != null)
                        {
                            MV mv = new MV(source);
                            mv.setMvName(TextUtils.isEmpty(f.getMvName()) ? f.getDisplayName() : f.getMvName());
                            mv.setMvHash(f.getMvHash());
                            mv.setSubtitle(f.getSubtitle());
                            list.add(mv);
                        }
                    }
                }
                // If no downloaded entry produced an MV, the tapped file alone forms the list.
                if (list.size() <= 0)
                {
                    // 没数据的情况下添加当前mv
                    MV mv = new MV(source);
                    mv.setMvName(mvName);
                    mv.setMvHash(file.getMvHash());
                    mv.setSubtitle(file.getSubtitle());
                    list.add(mv);
                }
                new MvPlayHelper()
                        .play(MvPlayHelper.buildPlayList(list, mvName), source, 0, "", -1);

                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.PLAY_DOWNLOADED_MV));
            }

        }
    }

    private void startDownload(View v, int position)
    {
        // A tap on a downloading row toggles it on a background thread. A task that is downloading
        // or waiting is paused (status 5). Otherwise the offline, no-network and mobile-network
        // cases are handled before the fee dialog, which leads to completeDownload.
        Object tag = adapter.getTaskAt(position);
        if (tag instanceof DownloadTask)
        {
            final DownloadTask downloadTask = (DownloadTask) tag;
            if (downloadTask.getId() == -1)
            {
                return;
            }
            TraceReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_MV_ITEM)
                    .addParam("type", "视频").addParam("svar1", FileNameParser.getName(downloadTask.getFileName())));

            BackgroundExecutor.getInstance().execute(new Runnable()
            {
                @Override
                public void run()
                {
                    // The task itself is the lock, shared with onItemLongClick, so two toggles of
                    // one task run one after the other.
                    synchronized (downloadTask)
                    {
                        if (FileServiceUtil.isDownloading(downloadTask.getFileId(), fileHolder)
                                || FileServiceUtil.isWaiting(downloadTask.getFileId(), fileHolder))
                        {
                            // 暂停运行中下载任务
                            KGDownloadingInfo downloadingInfo = null;
                            if (downloadingInfos != null)
                            {
                                for (KGDownloadingInfo info : downloadingInfos)
                                {
                                    if (info != null && info.getFileId() == downloadTask.getFileId())
                                    {
                                        downloadingInfo = info;
                                    }
                                }
                            }
                            if (downloadingInfo != null)
                            {
                                FileServiceUtil.pauseDownload(downloadingInfo.getJobId());
                            }

                            downloadTask.setStatus(5);
                        }
                        else
                        {
                            if (!EnvManager.isOnline())
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        DisplayUtils.showOfflineDialog(getContext());
                                    }
                                });
                                return;
                            }
                            // With no network, the no_network_toast broadcast is sent and the
                            // method returns before the refresh at the end.
                            if (!DisplayUtils.isNetworkAvailable(getApplicationContext()))
                            {
                                runOnUiThread(new Runnable()
                                {

                                    @Override
                                    public void run()
                                    {
                                        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.no_network_toast.action"));
                                    }
                                });
                                return;
                            }

                            // On a mobile network the file is read and the fee dialog shown only
                            // after the traffic dialog is confirmed.
                            if (DisplayUtils.isMobileNetwork(getActivity()))
                            {
                                // 提示消耗流量
                                runOnUiThread(new Runnable()
                                {

                                    @Override
                                    public void run()
                                    {
                                        DisplayUtils.showTrafficDialog(getActivity(),
                                                "继续下载", 1, new View.OnClickListener()
                                                {

                                                    @Override
                                                    public void onClick(View v)
                                                    {
                                                        try {
                                                            DataCollector.getInstance().collectClick(v);
                                                        } catch (Throwable e) {
                                                        }
                                                        KGFile kgfile = KGFileDao.queryFile(downloadTask.getFileId());
                                                        showMvFeeDialog(downloadTask, kgfile);
                                                    }
                                                });
                                    }
                                });
                                return;
                            }
                            runOnUiThread(new Runnable()
                            {

                                @Override
                                public void run()
                                {
                                    // The file lookup and the fee dialog both run on the UI
                                    // thread.
                                    KGFile kgfile = KGFileDao.queryFile(downloadTask.getFileId());
                                    showMvFeeDialog(downloadTask, kgfile);
                                }
                            });
                        }
                        // Reached after a pause, or after the fee dialog is posted on a non-mobile
                        // network; the offline, no-network and mobile paths return before it.
                        requestRefresh(true, false);
                    }

                }

            });
        }
    }

    /**
     * 显示mv收费弹窗
     */
    private void showMvFeeDialog(final DownloadTask downloadTask, final KGFile kgfile)
    {
        // Without a KGFile there is nothing to check or download.
        if (kgfile == null)
        {
            return;
        }
        // The fee request carries an MV named after the file's display name, with the parsed file
        // name as subtitle and the file's quality. intercept returns false, and onFinish always
        // calls completeDownload, whether a dialog was shown or not.
        MV mv = new MV("");
        mv.setMvName(kgfile.getDisplayName());
        mv.setSubtitle(FileNameParser.getName(kgfile.getFilePath()));
        MvFeeRequest request = new MvFeeRequest();
        request.setMv(mv);
        Quality quality = Quality.fromValue(kgfile.getQuality());
        request.setQuality(quality);

        request.setCallback(new MvFeeDelegate.FeeCallback()
        {
            @Override
            public void onFinish(boolean showedDialog)
            {
                // 无论是否显示过弹窗，都继续完成下载
                completeDownload(downloadTask, kgfile);
            }

            @Override
            public boolean intercept(MvFeeRequest request)
            {
                return false;
            }

        });
        getMvFeeDelegate().check(request, false);
    }

    private void completeDownload(DownloadTask downloadTask, KGFile kgfile)
    {
        // Starts the download into a holder built from the task's hash and the shared holder type.
        // Only a job returned with code 0 goes further: any local copy of the same MV is removed,
        // the task is marked finished, a message is shown and download_mv_complete is broadcast,
        // which downloadStateReceiver turns into a forced refresh. A null file or a non-zero code
        // stops here.
        if (kgfile != null)
        {
            String hash = downloadTask.getHash();
            FileHolder destHolder = FileHolderBuilder.build(hash,
                    fileHolder.getHolderType());
            KGDownloadJob infoDest = FileServiceUtil.download(kgfile, destHolder, true);
            if (infoDest != null && infoDest.getCode() == 0L)
            {
                DownloadManagerProgressListener.deleteLocalSameMV(kgfile);
                DownloadTaskDao.finishDownloadTaskState(kgfile.getFileId(), 1);
                KGApplication.showMsg(KGCommonApplication.getContext().getString(R.string.xl,
                        FileNameParser.getName(kgfile.getFilePath())), R.drawable.d70);
                Intent intent = new Intent("com.zaltatro.android.action.download_mv_complete");
                intent.putExtra("key", kgfile.getFileKey());
                BroadcastHelper.sendBroadcast(intent);
            }
        }
    }

    private long[] toFileIds(List<DownloadTask> tasks)
    {
        // Returns null, not an empty array, for a null or empty list; the result goes straight to
        // FileServiceUtil.getFiles.
        if (tasks != null && tasks.size() > 0)
        {
            long[] fids = new long[tasks.size()];
            for (int i = 0; i < tasks.size(); i++)
            {
                fids[i] = tasks.get(i).getFileId();
            }
            return fids;
        }
        return null;
    }

    private KGDownloadingInfo findDownloadingInfo(long fileId)
    {
        // Takes a local reference to the snapshot so a concurrent replacement does not affect the
        // loop; returns the first info with the file id, or null.
        List<KGDownloadingInfo> infos = downloadingInfos;
        if (infos == null)
        {
            return null;
        }

        for (KGDownloadingInfo info : infos)
        {
            if (info.getFileId() == fileId)
            {
                return info;
            }
        }
        return null;
    }

    /**
     * 点击标题时列表回到第一项
     */
    @Override
    public void onTitleClick(View view)
    {
        // recyclerView is set in initViews, so a title click before that does nothing.
        if (recyclerView != null)
        {
            getRecyclerViewDelegate().setSelection(0);
        }
    }

    /**
     * 屏幕灭屏和亮屏的回调
     */
    @Override
    public void onScreenStateChanged(int enable)
    {
        super.onScreenStateChanged(enable);
        // Any non-zero value counts as the screen turning on and restarts the title marquee.
        if (enable != 0)
        {
            if (getTitleDelegate() != null)
            {
                getTitleDelegate().resumeMarquee();
            }
        }
    }

    /**
     * 更新任务状态
     */
    private void updateTaskState(KGDownloadingInfo info, int rank)
    {
        // Service state callback. It finds the downloading task with the same file id and maps the
        // state to a status: waiting 6, downloading 2, stopped or failed 5, succeeded 3. Every
        // mapped state except downloading is saved with its rank through DAO updateTaskState.
        // Unknown tasks are ignored; every matched callback forces a refresh.
        DownloadTask task = null;
        for (Iterator<DownloadTask> iterator = downloadingTasks.iterator(); iterator.hasNext(); )
        {
            DownloadTask t = iterator.next();
            if (t.getFileId() == info.getFileId())
            {
                task = t;
                break;
            }
        }
        if (task == null)
        {
            return;
        }
        switch (info.getState())
        {
            case FILE_DOWNLOAD_STATE_WAITING:
                // 等待
                task.setStatus(6);
                DownloadTaskDao.updateTaskState(info, task.getId(), task.getFilePath(),
                        task.getDownloadedSize(), task.getSource(), rank);
                break;
            case FILE_DOWNLOAD_STATE_DOWNLOADING:
                // 正在下载
                task.setStatus(2);
                break;
            case FILE_DOWNLOAD_STATE_STOP:
                task.setStatus(5);
                DownloadTaskDao.updateTaskState(info, task.getId(), task.getFilePath(),
                        task.getDownloadedSize(), task.getSource(), rank);
                break;
            case FILE_DOWNLOAD_STATE_SUCCEEDED:
                task.setStatus(3);
                DownloadTaskDao.updateTaskState(info, task.getId(), task.getFilePath(),
                        task.getDownloadedSize(), task.getSource(), rank);
                break;
            case FILE_DOWNLOAD_STATE_FAILED:
                task.setStatus(5);
                DownloadTaskDao.updateTaskState(info, task.getId(), task.getFilePath(),
                        task.getDownloadedSize(), task.getSource(), rank);
                break;
            default:
                break;
        }
        requestRefresh(true, false);
    }

    /**
     * 更新任务进度
     *
     * @param info
     */
    private void updateTaskProgress(KGDownloadingInfo info)
    {
        // Progress callback. A known job gets its downloaded size, status code, speed and update
        // time copied into the cached info. An unknown job is added to the snapshot only when its
        // KGFile has type 8 or 10; other files are just logged.
        if (info == null)
        {
            return;
        }
        KGDownloadingInfo downloadingInfo = findDownloadingInfo(info.getFileId());
        if (downloadingInfo == null)
        {
            KGFile kgfile = KGFileDao.queryFile(info.getFileId());
            if ((kgfile != null) && (kgfile.getFileType() == 8 || kgfile.getFileType() == 10))
            {
                if (KGLog.DEBUG)
                    KGLog.debug(
                            "BLUE",
                            "MV " + info.getFileName() + " downloading progress is "
                                    + info.getDownloadedSize() + "/" + info.getTotalSize());
                List<KGDownloadingInfo> infos = downloadingInfos;
                if (infos != null)
                {
                    // A new list is built and swapped in instead of adding to the current one, so
                    // code iterating the old list never sees it grow.
                    List<KGDownloadingInfo> copy = new ArrayList<>(infos);
                    copy.add(info);
                    downloadingInfos = copy;
                }
                else
                {
                    downloadingInfos = new ArrayList<>();
                    downloadingInfos.add(info);
                }
            }
            else
            {
                if (KGLog.DEBUG)
                    KGLog.debug(
                            "BLUE",
                            "Music " + info.getFileName() + " downloading progress is "
                                    + info.getDownloadedSize() + "/" + info.getTotalSize());
            }
        }
        else
        {
            downloadingInfo.setDownloadedSize(info.getDownloadedSize());
            downloadingInfo.setStatusCode(info.getStatusCode());
            downloadingInfo.setDownloadSpeed(info.getDownloadSpeed());
            downloadingInfo.setLastUpdateTime(info.getLastUpdateTime());
        }
        // The refresh is not forced, so frequent progress callbacks cause at most one reload per
        // 1000 ms unless a forced refresh comes in between.
        requestRefresh(false, false);
    }

    public static class DownloadStateListener extends DownloadListener2.DownloadListenerStub
    {
        /**
         * Registered with the file service for both holder types. It keeps the fragment weakly, so
         * the registration alone does not keep it reachable, and drops callbacks once it is
         * collected.
         */
        private WeakReference<DownloadedMVFragment> mdf;

        public DownloadStateListener(DownloadedMVFragment mdf)
        {
            this.mdf = new WeakReference<>(mdf);
        }

        @Override
        public void onProgressChanged(long queueId, KGDownloadingInfo info)
                throws RemoteException
        {
            if (mdf != null)
            {
                DownloadedMVFragment mdF = mdf.get();
                if (mdF != null)
                {
                    mdF.updateTaskProgress(info);
                }
            }
        }

        @Override
        public void onStateChanged(long queueId, KGDownloadingInfo info, int rank)
                throws RemoteException
        {
            if (mdf != null)
            {
                DownloadedMVFragment mdF = mdf.get();
                if (mdF != null)
                {
                    mdF.updateTaskState(info, rank);
                }
            }
        }

    }

    @Override
    public void onItemViewClick(View view, int position)
    {

    }

    @Override
    public void onPageScrollStateChanged(int position)
    {

    }

    @Override
    public int getThisPage()
    {
        return 13;
    }

    @Override
    public void onPageSelected(int position)
    {

    }

    @Override
    public void onClick(View v)
    {
        try {
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable e) {
        }
        // Passes the click to DataCollector, ignoring any failure, then routes it by view id in
        // handleClick.
        handleClick(v);
    }

    @Override
    public void onItemClick(KGRecyclerView parent, View view, int position, long id)
    {
        try {
            DataCollector.getInstance().collectItemClick(parent, view, position, id);
        } catch (Throwable e) {
        }
        // Passes the item click to DataCollector, ignoring any failure, then handleItemClick
        // chooses between toggling a download and playing.
        handleItemClick(parent, view, position, id);
    }
}
