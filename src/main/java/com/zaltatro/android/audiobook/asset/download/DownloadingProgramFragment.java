/*
 * Shows the in-progress program downloads as a list, with a collapsible group header holding the
 * task count, a bottom bar to start or pause everything, a clear-all action and a speed-up prompt
 * for non-VIP users. Task data comes from the KtvCallback presenter through onDataLoaded into the
 * shared downloadData, and the content appears only once the views are built and that data has
 * arrived, in either order. Download-service callbacks, system broadcasts and EventBus events lead
 * into three handlers: uiHandler and refreshHandler redraw views, while DownloadHandler, bound to
 * the work looper, starts, stops, deletes and refreshes tasks through downloadPresenter. Most
 * refresh paths coalesce requests by removing pending messages before sending new ones.
 * onViewCreated registers receivers and listeners, and onDestroyView and onDestroy remove them
 * again.
 */
package com.zaltatro.android.audiobook.asset.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.audiobook.asset.download.contract.DownloadingProgramPresenter;
import com.zaltatro.android.audiobook.asset.download.contract.KtvCallback;
import com.zaltatro.android.audiobook.asset.download.entity.DownloadingProgramData;
import com.zaltatro.android.audiobook.asset.download.entity.ProgramDownloadConstants;
import com.zaltatro.android.audiobook.asset.download.loading.DownloadingProgramAdapter;
import com.zaltatro.android.audiobook.asset.download.loading.DownloadingProgramBaseFragment;
import com.zaltatro.android.audiobook.common.AudiobookCacheHelper;
import com.zaltatro.android.audiobook.common.SourcePathHelper;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.RecyclerMenuDelegate;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.widget.KGSpanTextView;
import com.zaltatro.android.common.widget.SkinDownLinearLayout;
import com.zaltatro.android.download.DownloadFeeUpdater;
import com.zaltatro.android.download.DownloadNotifier;
import com.zaltatro.android.download.DownloadRequest;
import com.zaltatro.android.download.edit.DownloadEditContract;
import com.zaltatro.android.download.edit.DownloadEditPresenter;
import com.zaltatro.android.download.event.DownloadFeeEvent;
import com.zaltatro.android.kuqun.TraceTimer;
import com.zaltatro.android.useraccount.VIPInfoFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.business.unicom.UnicomProxyManager;
import com.zaltatro.common.business.unicom.entity.UnicomStateEvent;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.environment.CommonEnvManager;
import com.zaltatro.common.filemanager.entity.FileHolder;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;
import com.zaltatro.common.network.mode.NetworkModeChecker;
import com.zaltatro.common.statistics.task.base.CommonTraceTask;
import com.zaltatro.common.statistics.trace.StatisticsTracer;
import com.zaltatro.common.toast.KGToast;
import com.zaltatro.common.useraccount.protocol.refresh.UserInfoRefresher;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.KGTransTextView;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.musicfees.MusicFeesConfigManager;
import com.zaltatro.framework.musicfees.MusicFeesEvent;
import com.zaltatro.framework.musicfees.VipJumpUtils;
import com.zaltatro.framework.musicfees.WifiOnlyDownloadEvent;
import com.zaltatro.framework.musicfees.feeconfig.tips.FeeTipBuilder;
import com.zaltatro.framework.musicfees.ui.MusicFeesUtils;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.kpi.KpiTracker;
import com.zaltatro.framework.statistics.kpi.VipSpeedUpKpiTask;
import com.zaltatro.framework.statistics.kpi.entity.FeeKpiEntity;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the view for the program presenter, for the edit-mode presenter (through getTasks,
 * getTaskAt, setTaskSelected and startAll), and as click, title and item listener for its own
 * widgets.
 */
@PageId(id = 993048497)
public class DownloadingProgramFragment extends DownloadingProgramBaseFragment implements View.OnClickListener, KtvCallback.ProgramView, FragmentMenuDelegate.TitleClickListener, DownloadEditContract.EditView, KGRecyclerView.OnItemClickListener {

    /**
     * Log tag used by this class and by DownloadHandler's debug output.
     */
    private static String TAG = "audio.program.downloading";
    private KGRecyclerView recyclerView;
    /**
     * Last request built by startDownloading, assigned while holding the adapter lock; the posted
     * start runnable uses its own captured copy, not this field.
     */
    DownloadRequest pendingDownload;
    private View headerView; // 给列表加个头view
    private SkinDownLinearLayout groupHeaderLayout;
    private ImageView groupArrowView; // 收起顶部view的图标
    private View bottomBar, speedUpView;
    private KGSpanTextView countTextView;
    PopDialog vipSpeedDialog;
    private PopDialog tipDialog;
    private PopDialog clearAllDialog;
    /**
     * initialized makes initViews run once per view and is cleared in onDestroyView so a recreated
     * view is built again. deleting stops doDelete from running twice at once. While refreshing is
     * true the download_list_refresh broadcast is ignored; RefreshHandler's ACTION_REFRESH_LIST
     * sets it back to false.
     */
    private boolean initialized = false, deleting, refreshing;
    /**
     * Lets setTipVisible start the tip on tipTextView once per fragment instance; nothing here
     * resets it.
     */
    private boolean hasShownTip = false;
    KtvCallback.Presenter presenter;
    private KGTransTextView tipTextView;
    /**
     * Mirrors the last value passed to setTipVisible; refreshPresenter does nothing while it is
     * false.
     */
    private boolean visibleToUser = false;
    @Override
    public void onFragmentInit() {
        // Both handlers exist before the presenter starts, so any callback the presenter triggers
        // can already post to them.
        refreshHandler = new RefreshHandler(this);
        handler = new DownloadHandler(getWorkLooper(), this);
        // attachView is expected to call setPresenter with the new presenter, because start() on
        // the next line goes through the presenter field.
        new DownloadingProgramPresenter().attachView(this);
        presenter.start();
    }

    @Override
    public void setPresenter(KtvCallback.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.asr, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first: registerDownloadCallback returns at once unless initialized
        // is true.
        initViews();
        registerDownloadCallback();
        // EventBus is unregistered only in onDestroy, so when the view is recreated the fragment
        // may still be registered; the check avoids registering it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        editModeHelper = new DownloadEditPresenter(this);
        // Shows content here only if onDataLoaded already ran; otherwise onDataLoaded will call
        // tryShowContent later.
        tryShowContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user must not have a start-all request waiting, so a later login broadcast
        // takes the plain refresh branch instead of starting downloads.
        if (!CommonEnvManager.isLogin()) {
            downloadData.pendingLoginStart = false;
        }
    }

    @Override
    public void clearCache() {
        super.clearCache();
        // Besides the base cache, releases whatever AudiobookCacheHelper holds for the list view.
        AudiobookCacheHelper.release(recyclerView);
    }

    private void initRecyclerView() {
        recyclerView = getRecyclerViewDelegate().getRecyclerView();
        // The fragment is passed twice, as both parameters of the adapter.
        adapter = new DownloadingProgramAdapter(this, this);
        // Blank spacer above the list, 30dp here; updateHeaderVisibility raises it to 75dp while
        // the bottom bar is shown so the first row is not hidden beneath it.
        headerView = new View(getContext());
        headerView.setMinimumHeight(DisplayUtils.dip2px(getContext(), 30f));
        getRecyclerViewDelegate().getRecyclerView().addHeaderView(headerView);
        getRecyclerViewDelegate().setAdapter(adapter);
        getRecyclerViewDelegate().initLayoutManager();
        getRecyclerViewDelegate().initScrollHelper();
        ((DownloadingProgramAdapter) adapter).bindHeaderViews(bottomBar, groupHeaderLayout);
        // The same scroll listener is replayed with zero offsets by RefreshHandler's
        // LONG_TIME_REFRESH message.
        recyclerView.setOnScrollListener(((DownloadingProgramAdapter) adapter).getScrollListener());
        recyclerView.setOnItemClickListener(this);
    }

    private void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        // Delegates must be enabled before the title and recycler delegates are used on the
        // following lines.
        initDelegates2();
        getTitleDelegate().setBackButtonVisible(false);
        getTitleDelegate().setTitle(com.zaltatro.common.R.string.kg_title_download_media);
        getTitleDelegate().setMenuVisible(false);
        initHeader();
        bindViews();
        initRecyclerView();
        // Every action listed here is matched by string in the receiver field below; the receiver
        // is unregistered in onDestroyView.
        IntentFilter statusFilter = new IntentFilter();
        statusFilter.addAction("com.zaltatro.android.music.listchanged");
        statusFilter.addAction("com.zaltatro.android.music.playbackend");
        statusFilter.addAction("com.zaltatro.android.remove_audio");
        statusFilter.addAction("com.zaltatro.android.action.download_list_refresh");
        statusFilter.addAction("com.zaltatro.android.song.change.name.success");
        statusFilter.addAction("com.zaltatro.android.delete_audio_over");
        statusFilter.addAction("com.zaltatro.android.action.all_download_stop");
        statusFilter.addAction("com.zaltatro.android.action.download_program_complete");
        statusFilter.addAction("com.zaltatro.android.add_to_download_manager");
        statusFilter.addAction("com.zaltatro.android.action.vip_state_change");
        statusFilter.addAction("com.zaltatro.android.user_login_success");
        statusFilter.addAction("com.zaltatro.android.user_logout");
        statusFilter.addAction("com.zaltatro.android.music.changeto_stopstate");
        statusFilter.addAction("action_music_fees_buy_success");
        statusFilter.addAction("com.zaltatro.android.action.downloadmanager_buyed_update");
        statusFilter.addAction("com.zaltatro.android.action.downloadmanager_album_update");
        statusFilter.addAction("com.zaltatro.android.action.music_package_state_change");
        statusFilter.addAction("android.intent.action.cloudmusic.success");
        statusFilter.addAction("com.zaltatro.android.cloud_music_delete_success");
        statusFilter.addAction("com.zaltatro.android.action.myfav_fastcache_changed");
        statusFilter.addAction("com.zaltatro.android.action.downloadmanager_lossless_all_start_sucess");
        statusFilter.addAction("com.zaltatro.android.action_standrad_sim_status_change");
        statusFilter.addAction("com.zaltatro.android.action_chiannet_sim_is_changed");
        statusFilter.addAction("com.zaltatro.android.action_unicom_proxy_tip");
        BroadcastUtil.registerReceiver(receiver, statusFilter);
        // The view stays in this state until showContent switches it to the list or the empty
        // view.
        showLoadingView();
        // Tapping the title scrolls the list back to the top, the same as onRefreshClick.
        getTitleDelegate().setOnTitleClickListener(new FragmentMenuDelegate.TitleClickListener() {
            @Override
            public void onRefreshClick(View v) {
                if (getRecyclerViewDelegate() != null) {
                    getRecyclerViewDelegate().scrollToTop();
                }
            }
        });
    }

    private void showContent() {
        // refreshAll fills the count and list from the current downloadData first, then the header
        // is revealed and an instant refresh with flash set is queued to reload fresh data.
        refreshAll();
        groupHeaderLayout.setVisibility(View.VISIBLE);
        refresh(true, true);
    }


    private void initDelegates2() {
        // itemClickListener is a field initializer, so it is already set when this runs during
        // onViewCreated.
        enableRxLifeDelegate();
        enableTitleDelegate();
        enableRecyclerViewDelegate(itemClickListener);
        enableSongSourceDelegate();
        initDelegates();
        // Clears the left, top and right padding of the list and keeps its bottom padding.
        getRecyclerViewDelegate().getRecyclerView().setPadding(0, 0, 0, getRecyclerViewDelegate().getRecyclerView().getPaddingBottom());
    }

    private void bindViews() {
        // emptyView and errorView are base-class fields used by the showListView, showLoadingView
        // and showEmptyView methods.
        emptyView = $(R.id.gfj);
        errorView = $(R.id.c5t);
    }

    private void initHeader() {
        // Final so the group click listener below can make it visible on either toggle.
        final View contentView = findViewById(R.id.c3j);
        contentView.setVisibility(View.VISIBLE);
        bottomBar = findViewById(R.id.gfh);
        bottomBar.findViewById(R.id.gv6).setOnClickListener(this);
        bottomBar.findViewById(R.id.gv7).setOnClickListener(this);
        speedUpView = findViewById(R.id.a6r);
        speedUpView.setOnClickListener(this);
        // A listener that does nothing still makes the bar consume taps, so they do not reach the
        // list rows behind it.
        bottomBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });

        updateSpeedUpView();

        // showListView makes this container visible and showLoadingView hides it.
        loadingView = findViewById(com.zaltatro.uilib.R.id.content);
        // 提示
        tipTextView = (KGTransTextView) bottomBar.findViewById(R.id.gve);
        tipTextView.setNormalAlpha(0.6f);
        tipTextView.setAlpha(0.6f);
        tipTextView.setEnableTrans(false);
        groupHeaderLayout = (SkinDownLinearLayout) findViewById(R.id.b6s);
        countTextView = (KGSpanTextView) groupHeaderLayout.findViewById(R.id.a6t);
        groupHeaderLayout.findViewById(R.id.gfi).setOnClickListener(this);
        groupArrowView = (ImageView) groupHeaderLayout.findViewById(com.zaltatro.common.R.id.group_arrow);
        // groupState lives in downloadData; 1 means the list is collapsed and 0 means it is shown,
        // and the arrow and its description match that state when the view is rebuilt.
        if (downloadData.groupState == 1) {
            groupArrowView.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up);
            groupArrowView.setContentDescription("展开");
        } else {
            groupArrowView.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
            groupArrowView.setContentDescription("收起");
        }

        // Kept hidden until showContent runs with data loaded.
        groupHeaderLayout.setVisibility(View.GONE);

        View.OnClickListener groupClickListener = new View.OnClickListener() {
            public void onViewClick(View v) {
                // Collapsing drops both the cached task list and the adapter rows, so getTasks
                // will query the presenter again while collapsed.
                if (downloadData.groupState == 0) {
                    downloadData.groupState = 1;
                    contentView.setVisibility(View.VISIBLE);
                    if (downloadData.downloadingTasks != null) {
                        downloadData.downloadingTasks.clear();
                    }
                    ((DownloadingProgramAdapter) adapter).clearData();
                    getRecyclerViewDelegate().scrollToTop();
                    groupArrowView.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up);
                    groupArrowView.setContentDescription("展开");
                } else {
                    // Expanding reloads the category's tasks from the presenter, fills the
                    // adapter, then queues a throttled refresh for fresh progress.
                    downloadData.groupState = 0;
                    contentView.setVisibility(View.VISIBLE);
                    downloadData.downloadingTasks = getDownloadingTasks();
                    ((DownloadingProgramAdapter) adapter).setData(downloadData.downloadingTasks);
                    groupArrowView.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
                    groupArrowView.setContentDescription("收起");
                    getRecyclerViewDelegate().scrollToTop();
                    refresh(false, false);
                }
                // Passing true also resets the bottom bar's translation to 0 when it becomes
                // visible.
                updateHeaderVisibility(true);
            }

            @Override
            public void onClick(View v) {
                // Errors from click tracking are swallowed so the real handler below still runs.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                onViewClick(v);
            }
        };
        groupArrowView.setOnClickListener(groupClickListener);
        groupHeaderLayout.setOnClickListener(groupClickListener);
        // This view is not used on this page.
        findViewById(R.id.yg).setVisibility(View.GONE);
    }

    @Override
    public List<DownloadTask> getEmptyTaskList() {
        // Gives callers a new, empty, writable list rather than a shared one.
        return new ArrayList<DownloadTask>(0);
    }

    @Override
    public void onDataChanged() {
        // Drops any redraw already waiting, so several data changes in a row end in one redraw of
        // the list.
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessage(1);
    }

    @Override
    public void refreshList() {
        // Redraws from cached downloadData without loading anything.
        showList(downloadData.downloadingTasks, downloadData.fileMap);
    }

    @Override
    public void postRefresh() {
        // Debounces the presenter's refresh runnable to 1000ms after the last call: calls at t=0
        // and t=600 end in one run at t=1600.
        uiHandler.removeCallbacks(downloadPresenter.getRefreshRunnable());
        uiHandler.postDelayed(downloadPresenter.getRefreshRunnable(), 1000L);
    }

    @Override
    public void updateSpeedUpView() {
        // The speed-up entry shows only for a non-VIP user with at least one task while the Unicom
        // proxy is not active.
        if (!CommonEnvManager.isVip() && downloadData.taskCount != 0 && !UnicomProxyManager.isProxyActive()) {
            speedUpView.setVisibility(View.VISIBLE);
        } else {
            speedUpView.setVisibility(View.GONE);
        }
    }

    private void showList(List<DownloadTask> list, Map<Long, KGFile> fileMap) {
        // The list is shown if either the task list or the file map has entries; only when both
        // are empty does the empty view appear.
        if (ListUtil.isNotEmpty(fileMap) || ListUtil.isNotEmpty(list)) {
            showListView();
        } else {
            showEmptyView();
        }
        // adapter is still null before initRecyclerView has run.
        if (adapter != null) {
            ((DownloadingProgramAdapter) adapter).setData(list, fileMap);
        }
    }

    private void updateCount() {
        // A list holding exactly one task whose id is -1 counts as zero; any other list counts its
        // size, so [task(-1)] gives 0 and [a, b] gives 2. downloadingTasks must not be null here.
        downloadData.taskCount = (downloadData.downloadingTasks.size() == 1 && downloadData.downloadingTasks.get(0).getTaskId() == -1L) ? 0 : downloadData.downloadingTasks.size();
        countTextView.setSpanText(getResources().getString(R.string.akd), String.valueOf(downloadData.taskCount));
    }

    private void refreshAll() {
        // taskCount is written first because updateSpeedUpView and updateHeaderVisibility both
        // read it.
        updateCount();
        updateSpeedUpView();
        showList(downloadData.downloadingTasks, downloadData.fileMap);
        updateHeaderVisibility(true);
    }

    private void showListView() {
        // Shows the content container and hides the other two views.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        // Sets the same three views with errorView the only one visible; initViews uses this as
        // the starting state.
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }


    private void showEmptyView() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the EnvManager selection flag whenever the page is paused, and again in
        // onDestroyView.
        EnvManager.setSeleteIsUseID(false);
    }

    @Override
    public void onDestroyView() {
        // Undoes what onViewCreated set up: dialogs, subscriptions, the receiver and both download
        // listeners are dropped, and initialized is cleared so the next view build runs initViews
        // and registration again. refreshHandler and handler keep their messages until onDestroy.
        super.onDestroyView();
        tipTextView.clearAnimation();

        MusicFeesUtils.dismissDialog(tipDialog);
        for (Subscription subscription : subscriptions) {
            if (!subscription.isUnsubscribed())
                subscription.unsubscribe();
        }
        subscriptions.clear();
        BroadcastUtil.unregisterReceiver(receiver);
        initialized = false;
        EnvManager.setSeleteIsUseID(false);
        if (progressCallback != null) {
            FileServiceUtil.removeFileHolderListener(FileHolder.FILE_HOLDER_TYPE_DOWNLOAD.getType(), progressCallback);
        }
        if (downloadListener != null) {
            FileServiceUtil.unregisterDownloadListener(downloadListener);
        }
        // Drops any pending redraw so it cannot touch views that are being destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        if (adapter != null) {
            ((DownloadingProgramAdapter) adapter).release();
        }
        downloadPresenter.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus is unregistered here rather than in onDestroyView, which is why onViewCreated
        // checks before registering.
        EventBus.getDefault().unregister(this);
        refreshHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        if (editModeHelper != null) {
            editModeHelper.destroy();
        }

        if (presenter != null) {
            presenter.destroy();
        }
    }

    private void registerDownloadCallback() {
        // Registration needs views and data set up by initViews, so it is skipped until that has
        // run.
        if (!initialized) {
            return;
        }

        // The status listener is created once and kept across view rebuilds, while a new progress
        // listener is made on every call and stored in progressCallback so onDestroyView and
        // doDelete can remove it.
        ensureDownloadCallback();

        FileServiceUtil.registerDownloadListener(downloadListener);

        DownloadingProgramBaseFragment.ProgressStateListener newListener = new DownloadingProgramBaseFragment.ProgressStateListener(this);
        FileServiceUtil.addFileHolderListener(FileHolder.FILE_HOLDER_TYPE_DOWNLOAD.getType(), newListener, true);
        progressCallback = newListener;
    }

    private void ensureDownloadCallback() {
        if (downloadListener == null) {
            downloadListener = new DownloadingProgramBaseFragment.DownloadStatusListener(this);
        }
    }

    private void updateHeaderVisibility(boolean isInit) {
        // The bottom bar shows only when there is at least one task and the list is expanded
        // (groupState 0); with isInit false its current translation is left as it is, so a scroll
        // offset is kept.
        if (downloadData.taskCount > 0 && downloadData.groupState == 0) {
            bottomBar.setVisibility(View.VISIBLE);
            if (isInit){
                bottomBar.setTranslationY(0);
            }
            if (headerView != null){
                headerView.setMinimumHeight(DisplayUtils.dip2px(KGCommonApplication.getContext(), 75f));
            }
        } else {
            if (headerView != null){
                headerView.setMinimumHeight(DisplayUtils.dip2px(KGCommonApplication.getContext(), 30f));
            }
            bottomBar.setVisibility(View.GONE);
        }
        // The clear-all button is hidden while taskCount is zero or below.
        groupHeaderLayout.findViewById(R.id.gfi).setVisibility(downloadData.taskCount <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void reloadDownloadCallback() {
        // Lets the base class register the listeners again, for example after doDelete has removed
        // them.
        registerDownloadCallback();
    }

    @Override
    public void onInfoUpdated(KGDownloadingInfo info) {
        // Progress and state callbacks from the service go straight to downloadPresenter, which
        // owns the per-task bookkeeping.
        downloadPresenter.onInfoUpdated(info);
    }

    @Override
    public void onStateUpdated(KGDownloadingInfo info, int result) {
        downloadPresenter.onStateUpdated(info, result);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any page scroll leaves edit mode, so a selection never stays active across pages.
        if (getRecyclerEditModeDelegate() != null && getRecyclerEditModeDelegate().isEditMode()) {
            getRecyclerEditModeDelegate().exitEditMode();
        }
    }

    @Override
    public List<DownloadTask> getAllTasks() {
        // Type 2 is the same task type that doDelete removes from DownloadTaskDao.
        return downloadPresenter.getTasks(2);
    }

    @Override
    public List<DownloadTask> getDownloadingTasks() {
        // Same task type as getAllTasks but limited to this category; the group toggle uses this
        // list when expanding.
        return downloadPresenter.getTasks(2, ProgramDownloadConstants.CATEGORY);
    }

    private void toggleTask(DownloadTask task) {
        // true is passed as the last argument, as clickTask also does in onTaskClick.
        downloadPresenter.toggleTask(task, true);
    }

    @Override
    public void refreshPresenter() {
        // Tips are rechecked only while the tip view is shown; onDataLoaded calls checkTip
        // directly with true instead.
        if (!visibleToUser) {
            return;
        }
        presenter.checkTip(false, this, downloadData);
    }

    public void handleClick(View v) {
        // Item views carry their DownloadTask under the R.id.a67 tag; other views give null here.
        Object object = v.getTag(R.id.a67);
        switch (v.getId()) {
            case R.id.a67:
            case R.id.a68:
                // Stays 0 if the view has no task tag, and the toggle event is traced with that
                // value.
                long programId = 0;
                if (object != null && object instanceof DownloadTask) {
                    DownloadTask downloadTask = (DownloadTask) object;
                    toggleTask(downloadTask);
                    programId = downloadTask.getProgramId();
                }

                StatisticsTracer.trace(
                        new EasyTraceTask2(getContext(), EasyTraceEvents.DOWNLOADING_ITEM_TOGGLE).setSource(getSourcePath())
                                .setIvar1(String.valueOf(programId))
                );
                break;
            case R.id.a6r:
                showSpeedUpDialog();
                break;
            case R.id.gfi:
                showClearAllDialog();
                StatisticsTracer.trace(EasyTraceEvents.DOWNLOADING_CLEAR_ALL);
                break;
            case R.id.gv6:
                // Starting all requires a login; a logged-out user is sent to the login page and
                // nothing starts.
                if (!CommonEnvManager.isLogin()) {
                    NavigationUtils.startLoginFragment(KGApplication.getContext(), "下载");
                    return;
                }
                onActionClick(true);
                break;
            case R.id.gv7:
                onActionClick(false);
                break;
            case R.id.gve:
                // Same checks as the start path of onActionClick, without the login requirement or
                // the start-all trace.
                if (!checkNetworkForDownload()) {
                    return;
                }
                if (!NetworkModeChecker.isAllowed()) {
                    NetworkModeChecker.showForbiddenTip(1002);
                    return;
                }
                reloadData();
                // Sending to handler moves the start onto the work looper, where
                // ACTION_DOWNLOAD_STATUS_CHANGED calls the edit presenter's startAll.
                handler.sendEmptyMessage(DownloadHandler.ACTION_DOWNLOAD_STATUS_CHANGED);
                break;
        }
    }

    private void showSpeedUpDialog() {
        // A dialog still showing from an earlier tap is closed before a new one replaces the
        // field.
        if (vipSpeedDialog != null && vipSpeedDialog.isShowing()) {
            vipSpeedDialog.dismiss();
        }
        vipSpeedDialog = new PopDialog(getContext());
        vipSpeedDialog.setButtonMode(2);
        vipSpeedDialog.setTitleVisible(false);
        vipSpeedDialog.setMessage(com.zaltatro.common.R.string.download_vip_speeding_up_tips);
        vipSpeedDialog.setPositiveHint(getString(com.zaltatro.common.R.string.download_vip_speeding_open));
        vipSpeedDialog.setOnDialogClickListener(vipDialogListener);
        vipSpeedDialog.show();
        // The -1 error code is not stored, since reportKpi only sets it when no dialog was shown.
        reportKpi(true, -1);
    }

    private void reportKpi(boolean showDialog, int errorCode) {
        // Both paths report the same pay source and page type; showDialog true means the dialog
        // was shown, false carries errorCode, for example 4001 from the VIP button.
        FeeKpiEntity kpiEntity = new FeeKpiEntity();
        kpiEntity.setShowDialog(showDialog);
        if (!showDialog) {
            kpiEntity.setErrorCode(errorCode);
        }
        kpiEntity.setPayFrom(2016);
        kpiEntity.setPageType(3011);
        KpiTracker.trace(new VipSpeedUpKpiTask(kpiEntity));
    }

    private boolean checkNetworkForDownload() {
        // Three checks in order: a network must be available, the environment must be online, and
        // mobile data needs user confirmation; the first that fails stops the download.
        if (!DisplayUtils.isNetworkAvailable(getContext().getApplicationContext())) {
            //无可用网络
            showToast(R.string.b1f);
            return false;
        }
        if (!EnvManager.isOnline()) {
            //无网络连接
            DisplayUtils.showOfflineDialog(getContext());
            return false;
        }
        if (DisplayUtils.needMobileNetConfirm(getActivity())) {
            //未设置未非Wifi下载
            DisplayUtils.showMobileNetDialog(getActivity(), "继续下载", new View.OnClickListener() {
                public void onViewClick(View v) {
                    if (!NetworkModeChecker.isAllowed()) {
                        NetworkModeChecker.showForbiddenTip(1002);
                        return;
                    }
                    reloadData();
                    handler.sendEmptyMessage(DownloadHandler.ACTION_DOWNLOAD_STATUS_CHANGED);
                    StatisticsTracer.trace(EasyTraceEvents.DOWNLOADING_START_ALL);
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                    }
                    onViewClick(v);
                }
            }, new View.OnClickListener() {
                public void onViewClick(View v) {
                    if (!NetworkModeChecker.isAllowed()) {
                        NetworkModeChecker.showForbiddenTip(1002);
                        return;
                    }
                    reloadData();
                    handler.sendEmptyMessage(DownloadHandler.ACTION_DOWNLOAD_RESTART_IGNORE_FORBIDDEN);
                    StatisticsTracer.trace(EasyTraceEvents.DOWNLOADING_START_ALL);
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                    }
                    onViewClick(v);
                }
            });
            // Returns false even though the dialog may start the download later, so the caller
            // does nothing more now.
            return false;
        }
        return true;
    }

    public void onEventMainThread(MusicFeesEvent event) {
        // Only type 100 is handled: a VIP user with any cached task in state 2 gets a speed-up
        // toast.
        if (event.type == 100) {
            boolean hasDowloading = false;
            // The null check is part of the loop condition, so a null task list simply ends the
            // loop with no match.
            for (int a = 0; downloadData.downloadingTasks != null && a < downloadData.downloadingTasks.size(); a++) {
                DownloadTask mTask = downloadData.downloadingTasks.get(a);
                if (mTask != null && mTask.getState() == 2) {
                    hasDowloading = true;
                }
            }
            if (KGLog.DEBUG) {
                KGLog.i("dev-downloadvip", "vip:" + CommonEnvManager.isVip() + "hasDowloading:" + hasDowloading);
            }
            if (CommonEnvManager.isVip() && hasDowloading) {
                KGToast.makeText(getContext(), R.drawable.d70, getContext().getString(com.zaltatro.common.R.string.vip_speeding_download_toast), 1).show();
            }
        }
    }

    private int getDownloadCount(List<DownloadTask> list) {
        // The returned value picks the quality in startDownloading: 2 selects the super quality,
        // any other positive value the highest, and 0 or less starts nothing extra.
        return downloadPresenter.getQualityDownloadType(list);
    }

    private void startAllDownload() {
        startDownload(false);
    }

    private void startDownload(boolean isClosingWifi) {
        // socrePriority is false on this path; only the ignore-forbidden restart passes true.
        startDownloading(isClosingWifi, false);
    }

    /**
     * Runs from DownloadHandler on the work looper. isClosingWifi true skips the extra quality
     * download; socrePriority is handed to both prepareDownload and startDownload.
     */
    private void startDownloading(boolean isClosingWifi, boolean socrePriority) {
        TraceTimer.start("trace_start_1");

        downloadData.startingAll = false;
        // Elapsed realtime is used, so the stored start time is not affected by wall-clock
        // changes.
        downloadData.lastStartTime = SystemClock.elapsedRealtime();

        // When the presenter refuses, only the list state is reset (loading dialog hidden,
        // refreshing cleared) and nothing is started.
        if (!downloadPresenter.canStartDownload()) {
            refreshHandler.sendEmptyMessage(RefreshHandler.ACTION_REFRESH_LIST);
            return;
        }

        CommonEnvManager.setPageState(2007);

        if (KGLog.DEBUG) {
            KGLog.w(TAG, "on all start unshow one key !!!!!!!!!!!!!!!!!!!!!!!");
        }
        // setAutoStart must run on the main thread. runWhenStarted posts it when called from the
        // work looper, so both calls below run there in order.
        runWhenStarted(false);
        TraceTimer.start("trace_start_1_check");
        runWhenStarted(true);
        TraceTimer.end("trace_start_1_check");

        TraceTimer.start("trace_start_1_get");
        List<DownloadTask> allTasks = getTasks();
        // Lets the presenter check the task list before downloading infos are read for the
        // request.
        downloadPresenter.checkTasks(allTasks);
        HashMap<Long, KGDownloadingInfo> downloadingInfos = downloadPresenter.getDownloadingInfos(ProgramDownloadConstants.CATEGORY);

        // Without an adapter there is nothing to lock on or redraw, so the list state is reset and
        // nothing starts.
        if (adapter == null) {
            refreshHandler.sendEmptyMessage(RefreshHandler.ACTION_REFRESH_LIST);
            return;
        }

        // If every task already has error type 6, a tip dialog is shown instead of starting.
        if (allTasksCompleted(allTasks)) {
            showDownloadTip();
            return;
        }

        int starttwo = 0;
        if (!isClosingWifi) {
            // The count is computed from the full list before the request is built, and used only
            // after the lock is released.
            starttwo = getDownloadCount(allTasks);
        }

        TraceTimer.end("trace_start_1_get");
        TraceTimer.start("trace_start_1_get_2");
        // Building the request and updating pendingDownload hold the adapter lock so they do not
        // interleave with other users of the same adapter.
        synchronized (adapter) {
            final DownloadRequest request = downloadPresenter.prepareDownload(allTasks, downloadingInfos, socrePriority, true);
            pendingDownload = request;
            TraceTimer.end("trace_start_1_get_2");

            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The runnable uses the request prepared when it was posted.
                    downloadPresenter.startDownload(request, socrePriority);
                }
            });

            // The list state is reset and listeners notified right after posting, before the
            // posted start has necessarily run.
            refreshHandler.sendEmptyMessage(RefreshHandler.ACTION_REFRESH_LIST);
            DownloadNotifier.getInstance().notifyChanged();
            // Marking the cache stale makes the next refresh reload data rather than reuse cached
            // rows.
            downloadData.dataCached = false;

            TraceTimer.end("trace_start_1");
            // instant and delay are both set, so this refresh goes out at once and carries arg1 =
            // 1.
            requestRefreshDelayed(true, false, true);
        }

        if (starttwo > 0) {
            int quality = AudioQuality.QUALITY_HIGHEST.getValue();
            // Passes the super quality when the count is 2 and the highest otherwise; fee source
            // and id come from downloadData.
            PlaybackServiceUtil.startAllQualityDownlaodTask(starttwo == 2 ? AudioQuality.QUALITY_SUPER.getValue() : quality, getContext().getMusicFeesDelegate(), FeeKpiEntity.createFeeSource(downloadData.feeSource, downloadData.feeSourceId));
        }
    }

    private boolean allTasksCompleted(List<DownloadTask> allTasks) {
        // An empty or null list returns false so startDownloading goes on; otherwise any task
        // whose error type is not 6 makes it false, e.g. [6, 6] gives true and [6, 3] gives false.
        if (!ListUtil.isNotEmpty(allTasks))
            return false;

        boolean aleradyDownload = true;
        for (DownloadTask downloadTask : allTasks) {
            if (downloadTask.getErrorType() != 6) {
                aleradyDownload = false;
                break;
            }
        }
        return aleradyDownload;
    }

    private void showDownloadTip() {
        // The message is built before the check, so it is discarded if a tip dialog is already up.
        String neckMsg = FeeTipBuilder.buildDownloadTip(true, MusicFeesConfigManager.getInstance().downloadLimit);
        if (MusicFeesUtils.isDialogShowing(tipDialog)) {
            return;
        }
        tipDialog = new PopDialog(getActivity());
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.setTitleVisible(false);
        tipDialog.setMessage(neckMsg);
        tipDialog.setButtonMode(1);
        tipDialog.setPositiveHint("我知道了");
        tipDialog.show();
    }

    private void onDownloadStop() {
        // Clears startingAll, stops the category's downloads and queues an instant refresh;
        // reached from ACTION_REFRESH_STOPSTATE.
        downloadData.startingAll = false;
        FileServiceUtil.stopDownloadByCategory("audio_book");
        refresh(true, false);
        DownloadNotifier.getInstance().notifyChanged();
    }

    public void requestRefreshDelayed(boolean instant, boolean flash, boolean delay) {
        long now = System.currentTimeMillis();
        // Requests are throttled. A request goes out at once if more than 1000ms have passed since
        // the last one, or if instant or flash is set; otherwise it is sent 1500ms later. Either
        // way it replaces any pending ACTION_REFRESH_BY_MESSAGE. For example, with the last refresh
        // at t=0, a plain call at t=400 runs at t=1900. lastRefreshTime starts at construction time, so a
        // plain call in the first second is also delayed.
        if (handler != null && (now - lastRefreshTime > 1000L || instant || flash)) {
            Message msg = handler.obtainMessage(DownloadHandler.ACTION_REFRESH_BY_MESSAGE, flash);
            // obj carries flash and arg1 carries delay (1 or 0), and
            // downloadPresenter.handleRefreshMessage reads them from the message on the work
            // looper.
            msg.arg1 = delay ? 1 : 0;
            handler.removeMessages(DownloadHandler.ACTION_REFRESH_BY_MESSAGE);
            handler.sendMessage(msg);
            lastRefreshTime = System.currentTimeMillis();
            // Tips are rechecked only on the immediate branch; a delayed request does not recheck
            // them.
            refreshPresenter();
        } else if (handler != null) {
            Message msg = handler.obtainMessage(DownloadHandler.ACTION_REFRESH_BY_MESSAGE, flash);
            msg.arg1 = delay ? 1 : 0;
            handler.removeMessages(DownloadHandler.ACTION_REFRESH_BY_MESSAGE);
            handler.sendMessageDelayed(msg, 1500L);
        }
    }

    @Override
    public void refresh(boolean instant, boolean flash) {
        // Both refresh entry points pass delay false, so arg1 is 0 on these messages.
        requestRefreshDelayed(instant, flash, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Only hiding changes the page state here; becoming visible leaves it to other code
            // such as startDownloading.
            CommonEnvManager.setPageState(2006);
        }
    }

    private void deleteTasksAsync(final int nextPlayQueueType) {
        // Runs doDelete on an io thread; the subscriber ignores the result, so doDelete sends its
        // UI work through refreshHandler and handler.
        Observable.just(nextPlayQueueType).subscribeOn(Schedulers.io())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        doDelete(nextPlayQueueType);
                        return null;
                    }
                }).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        });
    }

    private void doDelete(int nextPlayQueueType) {
        // Without an adapter the list was never built, so there is nothing to clear.
        if (adapter == null) {
            return;
        }
        // While one delete runs, a second call only ends the trace timer and returns.
        if (!deleting) {
            deleting = true;
            // Both download listeners are removed so progress callbacks for tasks being deleted do
            // not redraw rows; this method does not register them again.
            if (progressCallback != null) {
                FileServiceUtil.removeFileHolderListener(FileHolder.FILE_HOLDER_TYPE_DOWNLOAD.getType(), progressCallback);
            }
            if (downloadListener != null) {
                FileServiceUtil.unregisterDownloadListener(downloadListener);
            }
            // ACTION_SHOW_LOADING_TIP makes RefreshHandler call reloadData on its thread.
            refreshHandler.sendEmptyMessage(RefreshHandler.ACTION_SHOW_LOADING_TIP);
            // infoCache is shared with other readers under infoLock, so it is cleared under that
            // lock.
            synchronized (downloadData.infoLock) {
                downloadData.infoCache.clear();
            }
            FileServiceUtil.stopDownloadByCategory("audio_book");
            // Downloads are first stopped, then deleted with nextPlayQueueType, then the type 2
            // rows are removed from the task table.
            FileServiceUtil.deleteDownloadByCategory(ProgramDownloadConstants.CATEGORY, nextPlayQueueType);
            DownloadTaskDao.deleteByType(2);
            refreshHandler.sendEmptyMessage(RefreshHandler.ACTION_REFRESH_LIST);
            // Tells other screens that programs were removed from the download manager.
            BroadcastUtil.sendBroadcast(new Intent("com.zaltatro.android.remove_program_from_download_manager"));
            refresh(false, false);
            DownloadNotifier.getInstance().notifyChanged();
            // The flag is cleared only after every step above has finished, so a second delete
            // cannot interleave.
            deleting = false;
            TraceTimer.end("trace_del");
        }
        TraceTimer.end("trace_del");
    }

    private boolean isTaskListEmpty() {
        return downloadPresenter.isTaskListEmpty();
    }

    private void showClearAllDialog() {
        // Nothing is shown when the presenter reports no tasks.
        if (isTaskListEmpty()) {
            return;
        }
        // The dialog is built once and reused on later taps; its listener and message do not
        // change.
        if (clearAllDialog == null) {
            clearAllDialog = new PopDialog(getContext());
            clearAllDialog.setPositiveHint("清空");
            clearAllDialog.setNegativeHint("取消");
            clearAllDialog.setOnDialogClickListener(new DialogClickListener() {

                @Override
                public void onPositiveClick() {
                    // Deletes with play-queue type 1 on an io thread and turns auto-start off, so
                    // deleted tasks are not restarted.
                    deleteTasksAsync(1);
                    runWhenStarted(false);
                }

                @Override
                public void onOptionClick(DialogOption option) {
                }

                @Override
                public void onNegativeClick() {
                }

            });
            clearAllDialog.setTitleVisible(false);
            clearAllDialog.setMessage(getString(com.zaltatro.common.R.string.kg_download_manager_program_clear_all_downloadtask));
        }
        clearAllDialog.show();
    }

    private void clearTasks(List<DownloadTask> allTaskList) {
        // Called from getTasks each time the full list is fetched, before that list is returned.
        downloadPresenter.clearTasks(allTaskList);
    }

    @Override
    public void onSkinAllChanged() {
        super.onSkinAllChanged();
        // A skin change redraws the rows and schedules a visible-item refresh.
        refreshAdapter();
    }

    public void onRecyclerItemClick(KGRecyclerView parent, View v, int position, long id) {
        // Row clicks do something only while the presenter reports the list as editable; the edit
        // presenter then calls back onItemSelected or setTaskSelected.
        if (downloadPresenter.isEditable()) {
            editModeHelper.onItemClick(v, position);
        }
    }


    @Override
    public void onItemSelected(View v, int position) {
        // The edit presenter calls this for a chosen row, which toggles that task through
        // onTaskClick.
        onTaskClick(v, position);
    }

    @Override
    public void startAll() {
        // Entry point for the edit presenter's start-all; uiHandler's redraw ends the
        // "trace_start" timer begun here.
        TraceTimer.start("trace_start");
        startAllDownload();
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        // A logged-in user gets no long-press action here; the method returns false so the press
        // is not consumed.
        if (CommonEnvManager.isLogin()) {
            return false;
        }
        Object data = adapter.getItem(position);
        if (data instanceof DownloadTask) {
            final DownloadTask task = (DownloadTask) data;
            // Rows with task id -1 and tasks not currently downloading are ignored.
            if (task.getTaskId() != -1L && FileServiceUtil.isFileDownloading(task.getFileId(), ProgramDownloadConstants.CATEGORY)) {
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The downloading state is checked again under the task's lock on the
                        // background thread, since it can change between the press and this
                        // runnable.
                        synchronized (task) {
                            if (FileServiceUtil.isFileDownloading(task.getFileId(), ProgramDownloadConstants.CATEGORY)) {
                                KGDownloadingInfo downloadingInfo = null;
                                if (downloadData.downloadingInfos != null) {
                                    // If several infos share the file id, the last one in the list
                                    // is the one stopped.
                                    for (KGDownloadingInfo info : downloadData.downloadingInfos) {
                                        if (info.getFileId() == task.getFileId()) {
                                            downloadingInfo = info;
                                        }
                                    }
                                }
                                if (downloadingInfo != null) {
                                    FileServiceUtil.stopDownload(downloadingInfo.getKey());
                                }
                                // The task is set to state 5 straight away, so the row updates
                                // before the service confirms the stop.
                                task.setState(5);
                                StatisticsTracer.trace(EasyTraceEvents.DOWNLOADING_PAUSE);
                                refresh(true, false);
                                postOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Listener notification is done on the main thread.
                                        DownloadNotifier.getInstance().notifyChanged();
                                    }
                                });
                            }
                        }
                    }
                });
                // true consumes the long press once a pause has been queued.
                return true;
            }
        }
        return false;
    }

    @Override
    public List<DownloadTask> getTasks() {
        List<DownloadTask> allTaskList = null;
        // While expanded with a cached list, that list is reused as is; otherwise the full type 2
        // list is fetched and passed through clearTasks.
        if (downloadData.downloadingTasks != null && downloadData.groupState == 0) {
            allTaskList = downloadData.downloadingTasks;
        } else {
            allTaskList = getAllTasks();
            clearTasks(allTaskList);
        }
        return allTaskList;
    }

    @Override
    public DownloadTask getTaskAt(View v, int position) {
        // Positions that hold something other than a DownloadTask give null.
        Object data = adapter.getItem(position);
        if (data instanceof DownloadTask) {
            return (DownloadTask) data;
        }
        return null;
    }

    private void onTaskClick(View v, int position) {
        Object data = adapter.getItem(position);
        if (data instanceof DownloadTask) {
            final DownloadTask task = (DownloadTask) data;
            // The presenter handles the click; the trace records the task's program id.
            downloadPresenter.clickTask(task, true);
            StatisticsTracer.trace(new CommonTraceTask(KGCommonApplication.getContext(),
                    EasyTraceEvents.DOWNLOADING_ITEM_CLICK).setSource(getSourcePath())
                    .setIvar1(String.valueOf(task.getProgramId())));
        }
    }

    @Override
    public void setTaskSelected(DownloadTask task, boolean selected) {
        // false is passed as the third argument, unlike clickTask.
        downloadPresenter.selectTask(task, selected, false);
    }

    private void onActionClick(boolean isStart) {
        // Only starting needs the network checks; pausing needs only the network-mode check below.
        if (isStart && !checkNetworkForDownload()) {
            return;
        }

        if (!NetworkModeChecker.isAllowed()) {
            NetworkModeChecker.showForbiddenTip(1002);
            return;
        }

        if (isStart) {
            reloadData();
            handler.sendEmptyMessage(DownloadHandler.ACTION_DOWNLOAD_STATUS_CHANGED);
            StatisticsTracer.trace(EasyTraceEvents.DOWNLOADING_START_ALL);
        } else {
            // Pausing with no tasks skips the work but still records the pause event.
            if (!isTaskListEmpty()) {
                reloadData();
                // Clearing the start flag in the task table before stopping; the start paths set
                // it back to true.
                DownloadTaskDao.setStartFlag(false);
                handler.sendEmptyMessage(DownloadHandler.ACTION_REFRESH_STOPSTATE);
            }
            StatisticsTracer.trace(EasyTraceEvents.DOWNLOADING_PAUSE);
        }
    }

    @Override
    public String getSourcePath() {
        // The source path used by this page's traces.
        return SourcePathHelper.build(this, "下载中");
    }

    @Override
    public void onRefreshClick(View v) {
        if (getRecyclerViewDelegate() != null) {
            getRecyclerViewDelegate().scrollToTop();
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Any screen state other than 0 closes an open title popup menu.
        if (screenState != 0) {
            if (getTitleDelegate() != null) {
                getTitleDelegate().dismissPopupMenu();
            }
        }
    }

    private void setAutoStart(boolean isAutoStart) {
        // Posted to the main thread by runWhenStarted when called from another thread.
        downloadPresenter.setAutoStart(isAutoStart);
    }

    /**
     * Holds the fragment weakly, so pending messages do not keep a destroyed fragment in memory,
     * and ignores messages once it is not alive.
     */
    private static class RefreshHandler extends MainThreadHandler {
        private static final int ACTION_SHOW_LOADING_TIP = 1;
        private static final int ACTION_REFRESH_LIST = 3;
        public static final int LONG_TIME_REFRESH = 9;
        private WeakReference<DownloadingProgramFragment> fragmentRef;

        public RefreshHandler(DownloadingProgramFragment fragment) {
            fragmentRef = new WeakReference<DownloadingProgramFragment>(fragment);
        }

        public void handleMessage(Message msg) {
            final DownloadingProgramFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAlive()) {
                return;
            }
            switch (msg.what) {
                case ACTION_REFRESH_LIST:
                    // Sent after start, stop and delete work, and when a start is refused.
                    fragment.hideLoadingDialog();
                    fragment.refreshing = false;
                    break;
                case ACTION_SHOW_LOADING_TIP:
                    fragment.reloadData();
                    break;
                case LONG_TIME_REFRESH:
                    // The adapter is read from the fragment when the message arrives, since it may
                    // have been released.
                    DownloadingProgramAdapter adapter = (DownloadingProgramAdapter) fragment.adapter;
                    if (adapter == null) {
                        return;
                    }
                    RecyclerView.OnScrollListener scrollListener = adapter.getScrollListener();
                    if (scrollListener != null) {
                        // Replaying the scroll listener with zero offsets reruns what it does for
                        // the current scroll position without moving the list.
                        scrollListener.onScrolled(fragment.recyclerView, 0, 0);
                    }
                    break;
            }
        }
    }

    /**
     * Constructed with getWorkLooper(), so its messages are handled on that looper; it holds the
     * fragment weakly and ignores messages once the fragment is not alive.
     */
    private static class DownloadHandler extends MainThreadHandler {
        private static final int ACTION_DOWNLOAD_STATUS_CHANGED = 1;
        private static final int ACTION_REFRESH_STOPSTATE = 2;
        private static final int ACTION_DOWNLOAD_DELETE = 3;
        private static final int ACTION_DOWNLOAD_RESTART_ALL = 4;
        private static final int ACTION_DOWNLOAD_RESTART_IGNORE_FORBIDDEN = 5;
        private static final int ACTION_REFRESH_BY_MESSAGE = 6;
        private WeakReference<DownloadingProgramFragment> fragmentRef;

        DownloadHandler(Looper looper, DownloadingProgramFragment fragment) {
            super(looper);
            fragmentRef = new WeakReference<DownloadingProgramFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (KGLog.DEBUG) {
                KGLog.d(TAG, "download handler : " + msg.what);
            }
            DownloadingProgramFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isAlive()) {
                switch (msg.what) {
                    case 13:
                        // Message 13 comes from the login broadcast; a user info refresh is
                        // started only for VIP types 1 to 4.
                        if (CommonEnvManager.getVipType() > 0 && CommonEnvManager.getVipType() < 5) {
                            UserInfoRefresher mRefresher = new UserInfoRefresher();
                            mRefresher.refresh();
                        }
                        // after login, continue with starting all downloads
                    case ACTION_DOWNLOAD_STATUS_CHANGED:
                        if (fragment.editModeHelper != null) {
                            DownloadTaskDao.setStartFlag(true);
                            fragment.editModeHelper.startAll();
                        }
                        break;
                    case ACTION_REFRESH_STOPSTATE:
                        fragment.onDownloadStop();
                        break;
                    case ACTION_DOWNLOAD_DELETE:
                        // arg1 carries the play-queue type that doDelete passes to the service.
                        fragment.doDelete(msg.arg1);
                        break;
                    case ACTION_DOWNLOAD_RESTART_ALL:
                        DownloadTaskDao.setStartFlag(true);
                        // Reached after the lossless start broadcast; isClosingWifi true skips the
                        // extra quality download.
                        fragment.startDownload(true);
                        break;
                    case ACTION_DOWNLOAD_RESTART_IGNORE_FORBIDDEN:
                        DownloadTaskDao.setStartFlag(true);
                        // From the mobile-data dialog's second button; socrePriority true goes to
                        // prepareDownload and startDownload.
                        fragment.startDownloading(true, true);
                        break;
                    case ACTION_REFRESH_BY_MESSAGE:
                        // Throttled refreshes from requestRefreshDelayed end here, with the
                        // message passed on as is.
                        fragment.downloadPresenter.handleRefreshMessage(msg, fragment.adapter, true);
                }
            }

        }
    }

    /**
     * Dispatches on the broadcast action; the actions handled match those added in initViews.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (KGLog.DEBUG) {
                KGLog.i(TAG, "onReceive:" + action);
            }
            if ("com.zaltatro.android.action.download_list_refresh".equals(action)) {
                // Skipped while refreshing is true, so repeated list-refresh broadcasts do not
                // stack refreshes.
                if (!refreshing) {
                    refresh(true, false);
                }
            } else if ("com.zaltatro.android.delete_audio_over".equals(action)) {
                refresh(true, false);
            } else if ("com.zaltatro.android.action.download_program_complete".equals(action)) {
                refresh(true, false);
            } else if ("com.zaltatro.android.music.playbackend".equals(action)) {
                refreshAdapter();
            } else if ("com.zaltatro.android.action.all_download_stop".equals(action)) {
                // Handling is deferred 1000ms; lock only guards sending this message.
                synchronized (lock) {
                    handler.sendEmptyMessageDelayed(
                            DownloadHandler.ACTION_REFRESH_STOPSTATE, 1000l);
                }
            } else if ("com.zaltatro.android.music.listchanged".equals(action)) {
                refreshAdapter();
            } else if ("com.zaltatro.android.music.changeto_stopstate".equals(action)) {
                refreshAdapter();
            } else if ("com.zaltatro.android.song.change.name.success".equals(action)) {
                if (adapter != null) {
                    // Long.MIN_VALUE is the fallback when the id extra is missing; if no file in
                    // fileMap matches, nothing is renamed but the rows are still redrawn.
                    long audiobookId = intent.getLongExtra("_id", Long.MIN_VALUE);
                    String audiobookName = intent.getStringExtra("musicname");
                    KGFile file = downloadData.fileMap.get(audiobookId);
                    if (file != null) {
                        file.setMusicName(audiobookName);
                    }
                    refreshAdapter();
                }
            } else if ("com.zaltatro.android.add_to_download_manager".equals(action)) {
                // Marking the cache stale makes the next load fetch again; the refresh is
                // throttled since neither instant nor flash is set.
                downloadData.dataCached = false;
                requestRefreshDelayed(false, false, false);
            } else if ("com.zaltatro.android.user_login_success".equals(action)) {
                // A login that follows a blocked start-all resumes it through message 13; any
                // other login clears the cached buy states and does an instant refresh with flash
                // set.
                if (CommonEnvManager.isLogin() && downloadData.pendingLoginStart) {
                    downloadData.pendingLoginStart = false;
                    reloadData();
                    handler.sendEmptyMessage(13);
                } else {
                    downloadData.buyStateCache.clear();
                    refresh(true, true);
                }
            } else if (("com.zaltatro.android.action.vip_state_change").equals(action)) {
                downloadPresenter.onVipStateChanged(intent, "DownloadingProgramFragment", true);
            } else if ("com.zaltatro.android.user_logout".equals(action) || "com.zaltatro.android.action.music_package_state_change".equals(action)) {
                // Logout and music package changes both make cached buy states invalid.
                downloadData.buyStateCache.clear();
                refresh(true, false);
            } else if ("action_music_fees_buy_success".equals(action)) {
                downloadPresenter.onFeesBuySuccess(intent, true);
            } else if ("com.zaltatro.android.action.downloadmanager_buyed_update".equals(action)) {
                // An empty or missing hash leaves buyedHashes unchanged.
                String hash = intent.getStringExtra("remove_hash");
                if (!TextUtils.isEmpty(hash)) {
                    downloadData.buyedHashes.remove(hash);
                }
            } else if ("com.zaltatro.android.action.downloadmanager_album_update".equals(action)) {
                downloadPresenter.onAlbumUpdated(intent, true);
            } else if ("android.intent.action.cloudmusic.success".equals(action)) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if ("com.zaltatro.android.cloud_music_delete_success".equals(action)) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if ("com.zaltatro.android.action.myfav_fastcache_changed".equals(action)) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if ("com.zaltatro.android.action.downloadmanager_lossless_all_start_sucess".equals(action)) {
                // handler may still be null if a broadcast arrives before onFragmentInit.
                if (handler != null) {
                    handler.sendEmptyMessage(DownloadHandler.ACTION_DOWNLOAD_RESTART_ALL);
                }
            } else if ("com.zaltatro.android.action_standrad_sim_status_change".equals(action) || "com.zaltatro.android.action_chiannet_sim_is_changed".equals(action) || "com.zaltatro.android.action_unicom_proxy_tip".equals(action)) {
                // SIM and proxy changes affect the speed-up entry and the rows; rows are redrawn
                // only when both the adapter and handler exist.
                updateSpeedUpView();
                if (adapter == null) {
                    return;
                }
                if (handler != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Message 1 from onDataChanged redraws everything from downloadData and ends the "trace_start"
     * timer started in startAll.
     */
    private final Handler uiHandler = new MainThreadHandler() {
        @Override
        public void handleMessage(Message msg) {
            KGLog.d("trace_del", "progress handler : " + msg.what);
            if (msg.what == 1) {
                hideLoadingDialog();
                showList(downloadData.downloadingTasks, downloadData.fileMap);
                // Only the text is updated here; taskCount itself is not recomputed as updateCount
                // does.
                countTextView.setSpanText(getResources().getString(R.string.akd), String.valueOf(downloadData.taskCount));
                updateSpeedUpView();
                // false keeps the bottom bar's current translation, unlike the first draw.
                updateHeaderVisibility(false);
                // Also queues a visible-item refresh after each redraw.
                scheduleRefresh();
                TraceTimer.end("trace_start");
            }
        }
    };
    /**
     * Created in onFragmentInit.
     */
    private RefreshHandler refreshHandler = null;
    /**
     * Listener for the speed-up dialog: the positive button opens the VIP page on its first tab
     * marked as coming from download, then reports the click with error code 4001.
     */
    private DialogClickListener vipDialogListener = new DialogClickListener() {
        @Override
        public void onPositiveClick() {
            VipJumpUtils.getInstance().setIntent(new Intent(getContext(), VIPInfoFragment.class)).setTabIndex(0).setFromDownload(true).setSourceType(2).setPayFrom(2016).jump(getContext());
            reportKpi(false, 4001);
        }

        @Override
        public void onOptionClick(DialogOption option) {
        }

        @Override
        public void onNegativeClick() {
        }
    };
    private DownloadHandler handler;
    /**
     * Starts at construction time, so the throttle in requestRefreshDelayed also applies to plain
     * calls made during the first second.
     */
    private long lastRefreshTime = System.currentTimeMillis();
    /**
     * Used only around sending the delayed stop message in the receiver.
     */
    private final Object lock = new Object();

    @Override
    public void onItemClick(KGRecyclerView parent, View view, int position, long id) {
        try {
            // Click tracking errors are swallowed so the item click is still handled.
            DataCollector.getInstance().trackItemClick(parent, view, position, id);
        } catch (Throwable e) {
        }
        onRecyclerItemClick(parent, view, position, id);
    }

    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }

    private DownloadEditContract.EditPresenter editModeHelper;
    /**
     * Handed to the recycler delegate in initDelegates2; it routes item clicks to onItemClick and
     * treats every row as enabled.
     */
    public RecyclerMenuDelegate.MenuActionListener itemClickListener = new RecyclerMenuDelegate.SimpleMenuActionListener() {
        @Override
        public void onItemClick(KGRecyclerView recyclerView, View view, int position, long id) {
            DownloadingProgramFragment.this.onItemClick(recyclerView, view, position, id);
        }

        @Override
        public boolean isItemEnabled(int position) {
            return true;
        }
    };
    /**
     * onDestroyView unsubscribes each entry still active and then empties the list.
     */
    private ArrayList<Subscription> subscriptions = new ArrayList<Subscription>();
    /**
     * Set by onDataLoaded; together with initialized it gates showContent.
     */
    private boolean dataReady = false;

    public void onEventMainThread(WifiOnlyDownloadEvent event) {
        // Shown when a download is held until Wi-Fi is available.
        showToast("连接Wi-Fi时将开始下载");
    }

    /**
     * Runs on an EventBus background thread: fee data is merged into the cached tasks, fee map and
     * bought hashes, then an instant refresh is queued.
     */
    public void onEventBackgroundThread(DownloadFeeEvent event) {
        DownloadFeeUpdater.update(downloadData.downloadingTasks, event.getData(), downloadData.feeInfoMap, downloadData.buyedHashes);
        refresh(true, false);
    }

    public void onEventMainThread(UnicomStateEvent event) {
        // Only this action is handled; adapter must already exist when it arrives.
        if ("notify_refresh_listen_slide_fragment".equals(event.getAction())) {
            updateSpeedUpView();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataLoaded(DownloadingProgramData data) {
        // A null result keeps the old cached data, but the page is still marked ready and shown.
        if (data != null) {
            downloadData.downloadingTasks = data.getTasks();
            downloadData.fileMap = data.getFileMap();
            downloadData.downloadingInfoMap = data.getDownloadingInfoMap();
        }
        dataReady = true;
        tryShowContent();
        // true here, whereas refreshPresenter passes false.
        presenter.checkTip(true, this, downloadData);
    }

    @Override
    public void setTipVisible(boolean visible) {
        visibleToUser = visible;
        // The tip text follows the flag; the tip itself is started only the first time it becomes
        // visible.
        tipTextView.setVisibility(visibleToUser ? View.VISIBLE : View.GONE);
        if (visibleToUser && !hasShownTip) {
            hasShownTip = true;
            downloadPresenter.showTip(tipTextView, refreshHandler);
        }
    }

    private void runWhenStarted(final boolean isAutoStart) {
        // Runs at once on the main thread, or is posted there otherwise, so calls from the same
        // thread keep their order.
        if (DisplayUtils.isMainThread()) {
            setAutoStart(isAutoStart);
        } else {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    setAutoStart(isAutoStart);
                }
            });
        }
    }

    @Override
    public void ensureFragmentStarted() {
        // Waits through fragmentHelper when one exists, otherwise through the fragment itself.
        if (fragmentHelper != null) {
            fragmentHelper.waitForFragmentFirstStart();
        } else {
            this.waitForFragmentFirstStart();
        }
    }

    private void tryShowContent() {
        // Runs showContent from whichever of onViewCreated and onDataLoaded happens second.
        if (initialized && dataReady) {
            showContent();
        }
    }

    private void refreshAdapter() {
        // Redraws all rows and then asks the adapter to refresh its state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            ((DownloadingProgramAdapter) adapter).refreshState();
        }
        scheduleRefresh();
    }

    private void scheduleRefresh() {
        // Coalesces visible-item refreshes: a pending LONG_TIME_REFRESH is dropped before a new
        // one is sent.
        if (refreshHandler != null) {
            refreshHandler.removeMessages(RefreshHandler.LONG_TIME_REFRESH);
            refreshHandler.sendEmptyMessage(RefreshHandler.LONG_TIME_REFRESH);
        }
    }
}
