/*
 * Shows the signed-in user's favorite videos in a list. It loads them through MvFavPresenter and
 * handles the presenter's callbacks (load, refresh, cloud result, single and batch delete) by
 * updating mvList, the list that backs MvListAdapter, and by switching among the loading, error,
 * empty and list views. Every count change is posted as a FavCountEvent on EventBus. A long press
 * enters an edit mode with an activity footer bar; batch removal first gathers downloaded local
 * files on an io thread and then shows a confirm dialog. A download path checks fees, builds the
 * file off the main thread and queues a download job. The receiver and EventBus are registered in
 * onActivityCreated and released in onDestroyView.
 */
package com.zaltatro.android.netmusic.discovery.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.rx.RxSubscriptionHelper;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.dialog.DeleteDialogCallback;
import com.zaltatro.android.app.fanxing.spv.report.SpvReporter;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.subscription.MvRequestQueue;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.utils.DownloadStatus;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.RecyclerScrollListener;
import com.zaltatro.android.common.widget.EditModeFooterBar;
import com.zaltatro.android.common.widget.MvSelectDialog;
import com.zaltatro.android.common.widget.MvSelectDialog.MvSelectEntity;
import com.zaltatro.android.download.DownloadErrorCodes;
import com.zaltatro.android.download.DownloadManagerMainFragment;
import com.zaltatro.android.download.DownloadManagerProgressListener;
import com.zaltatro.android.download.DownloadNotifier;
import com.zaltatro.android.download.report.MvDownloadStat;
import com.zaltatro.android.download.trace.DownloadStat;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.statistics.mv.MvStat;
import com.zaltatro.android.mv.MvPlayer;
import com.zaltatro.android.mv.fav.MvFavContract;
import com.zaltatro.android.mv.fav.MvFavPresenter;
import com.zaltatro.android.mv.fav.MvFavoriteEvent;
import com.zaltatro.android.mv.fav.MvListResult;
import com.zaltatro.android.mv.fav.MvStore;
import com.zaltatro.android.mv.event.MvSwitchEvent;
import com.zaltatro.android.mv.helper.MvQualityRecorder;
import com.zaltatro.android.mv.helper.MvSelectBuilder;
import com.zaltatro.android.mymusic.MvListAdapter;
import com.zaltatro.android.mymusic.widget.IconSpan;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.entity.Quality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.KGDownloadJob;
import com.zaltatro.common.filemanager.entity.DownloadRequest;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.protocol.MvUrlFetcher;
import com.zaltatro.common.filemanager.service.download.DownloadJobManager;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.type.SkinTarget;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinCustomCheckbox;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.database.MvDatabaseHelper;
import com.zaltatro.framework.rx.RxViewHelper;
import com.zaltatro.framework.mymusic.cloudtool.CloudTool;
import com.zaltatro.framework.musicfees.mvfee.core.MvFeeManager;
import com.zaltatro.framework.musicfees.mvfee.core.MvFeeRequest;
import com.zaltatro.framework.scan.FileNameUtils;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.TraceScope;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@PageId(id = 281451187)
public class VideoFavListFragment extends VideoSubBaseFragment implements MvFavContract.Callback {
    public KGRecyclerView recyclerView;
    /**
     * Built in bindViews over mvList itself, so changes to mvList appear once notifyDataSetChanged
     * is called. It is set to null in onDestroyView.
     */
    MvListAdapter mvAdapter;
    /**
     * Receives the success flag of the next onFavResult and is then cleared, so it fires at most
     * once.
     */
    private CloudTool.Listener pendingCallback;
    private MvFavPresenter presenter;
    /**
     * Natural height of the edit header, measured on its first showing. 0 means it has not been
     * measured yet.
     */
    private int cachedHeaderHeight;
    /**
     * Set by a long press that enters edit mode and cleared on ACTION_UP. While it is set, the
     * touch listener consumes move events.
     */
    private boolean editModeActive;
    /**
     * Created lazily by getSubscriptions and cleared in onDestroyView.
     */
    private MvRequestQueue subscriptions;
    private MvFeeManager mvFeeManager;
    /**
     * Holds only the latest file-building work for a download. startDownloadTask unsubscribes the
     * previous one before starting another.
     */
    private Subscription downloadSubscription;
    /**
     * Views cached by resource id. Key 0 holds the hint text view inside the empty view; Android
     * resource ids are never 0, so the key does not clash with them.
     */
    private SparseArray<View> views = new SparseArray<>();
    private ArrayList<MV> mvList = new ArrayList<>();
    /**
     * Together with viewCreated, this lets notifyCountChanged switch to the empty state.
     */
    private boolean activityCreated = false;
    private final Object subscriptionsLock = new Object();
    /**
     * On the download-complete action, passes the broadcast hash to applyFilter so the presenter
     * can update that item's download state.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zaltatro.android.action.download_mv_complete")) {
                String hash = intent.getStringExtra("musichash");
                VideoFavListFragment.this.applyFilter(hash);
            }

        }
    };

    /**
     * Creates the queue on first use under subscriptionsLock. The second null check inside the
     * lock stops two threads that both saw null from each creating a queue.
     */
    public MvRequestQueue getSubscriptions() {
        if (this.subscriptions == null) {
            synchronized (this.subscriptionsLock) {
                if (this.subscriptions == null) {
                    this.subscriptions = MvRequestQueue.create();
                }
            }
        }

        return this.subscriptions;
    }

    @Override
    protected void applyFilter(String hash) {
        ArrayList<MV> mvs;
        if (this.mvAdapter == null) {
            mvs = null;
        } else {
            mvs = this.mvAdapter.getMvs();
        }

        if (mvs != null) {
            this.presenter.onMvDownloaded(mvs, hash);
        }

    }

    /**
     * Loads favorites at most once per view. Only the first call with a logged-in user loads.
     * Because viewCreated is set to true even when logged out, later calls load nothing.
     */
    public void loadIfNeeded() {
        if (!this.isAlive()) {
            return;
        }

        if (!this.viewCreated && EnvironmentHelper.isLoggedIn()) {
            this.showLoadingState();
            this.presenter.loadFavorites();
        }

        this.viewCreated = true;
    }

    @Override
    protected void onFragmentInit() {
        super.onFragmentInit();
        this.loadMvCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ab7, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be cached before the click listeners and the state switches use them. The
        // presenter is created before loadIfNeeded, which calls it.
        this.bindViews(this.getView());
        this.activityCreated = true;
        this.bindClickListeners();
        // The loading state is shown first and replaced by the empty state when no user is logged
        // in.
        this.showLoadingState();
        if (!EnvironmentHelper.isLoggedIn()) {
            this.showEmptyState();
        }

        this.presenter = new MvFavPresenter(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.action.download_mv_complete");
        BroadcastHelper.registerReceiver(this.downloadReceiver, filter);
        EventBus.getDefault().register(this);
        // When restored from saved state, onFragmentInit is called here, which also queries the
        // count.
        if (savedInstanceState != null) {
            this.onFragmentInit();
        }

        this.loadIfNeeded();
    }

    public void bindViews(View root) {
        // Every show*State method reads these cache entries, so this must run before any of them.
        this.views.put(R.id.c69, root.findViewById(R.id.c69));
        View emptyView = root.findViewById(R.id.xc);
        this.views.put(R.id.xc, emptyView);
        // Stored under key 0 because it is found inside the empty view rather than the root.
        this.views.put(0, emptyView.findViewById(R.id.dgt));
        this.views.put(R.id.d4q, root.findViewById(R.id.d4q));
        this.views.put(R.id.c5v, root.findViewById(R.id.c5v));
        this.recyclerView = (KGRecyclerView) root.findViewById(R.id.a_i);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.findViewById(R.id.fbs).setVisibility(View.GONE);
        this.enablePlayListenPartBarDelegate(this.recyclerView);
        this.ensurePlayListenPartBarFooter(this.recyclerView);
        this.views.put(R.id.vy, root.findViewById(R.id.vy));
        this.views.get(R.id.vy).setVisibility(View.VISIBLE);
        this.views.put(R.id.m9, root.findViewById(R.id.m9));
        // The true flag is passed unchanged to MvListAdapter.
        this.mvAdapter = new MvListAdapter(this, this.mvList, true);
        this.recyclerView.setAdapter(this.mvAdapter);
    }

    /**
     * Handles removal by deleting the first row whose id matches, or whose hash matches when the
     * event hash is non-empty. Handles addition by reading the favorite from MvStore and inserting
     * it at the top. Nothing changes if the store returns null.
     */
    public void onEventMainThread(MvFavoriteEvent event) throws Throwable {
        int index;
        if (!event.added) {
            for (index = 0; index < this.mvList.size(); ++index) {
                MV mv = this.mvList.get(index);
                if (event.mvId == mv.getMvId() || !TextUtils.isEmpty(event.mvHash) && event.mvHash.equals(mv.getMvHash())) {
                    this.mvAdapter.remove(index);
                    this.notifyCountChanged(this.mvAdapter.getCount());
                    break;
                }
            }

        } else {
            MV added = MvStore.getFavMv(EnvironmentHelper.getUserId(), event.mvId, this.getSourceLabel());
            if (added != null) {
                this.mvList.add(0, added);
                this.mvAdapter.notifyDataSetChanged();
                this.notifyCountChanged(this.mvAdapter.getCount());
                this.showListState();
            }

        }
    }

    @Override
    public void loadMvCount() {
        Subscription subscription = Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new Func1() {
            @Override
            public Object call(Object input) {
                return this.countFavorites(input);
            }

            public Integer countFavorites(Object input) {
                return EnvironmentHelper.isLoggedIn() ? MvStore.getFavCount(EnvironmentHelper.getUserId()) : 0;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object count) {
                this.onCount((Integer) count);
            }

            public void onCount(Integer count) {
                VideoFavListFragment.this.notifyCountChanged(count.intValue());
            }
        });
        this.getSubscriptions().add(subscription);
    }

    public void onEvent(MvSwitchEvent event) {
        // Only events of type 2 make the presenter refresh download state for the adapter's list.
        if (2 == event.type) {
            this.presenter.refreshDownloadState(this.mvAdapter.getMvs());
        }

    }

    public void shareMv(int position) {
        // Sets the share source and type on the item before sharing, when an item exists at that
        // position.
        MV mv = this.mvAdapter.getMv(position);
        if (mv != null) {
            mv.shareSource = "22";
            mv.shareType = "10";
        }

        ShareUtils.shareMVIsDefaultScreen(this, mv);
    }

    public void unfavoriteMv(int position) {
        this.presenter.unfavorite(this.mvAdapter.getMv(position));
    }

    public void updateMvAt(int position) {
        // Asks the presenter to download the item at this position.
        this.presenter.requestDownload(position, this.mvAdapter.getMv(position));
    }

    /**
     * Posts the count as a FavCountEvent of type 1. A count of 0 switches to the empty state only
     * after onActivityCreated has run and viewCreated is set.
     */
    public void notifyCountChanged(int count) {
        FavCountEvent event = new FavCountEvent();
        event.setCount(count);
        event.setType(1);
        EventBus.getDefault().post(event);
        if (count == 0 && this.activityCreated && this.viewCreated) {
            this.showEmptyState();
        }

    }

    @Override
    public void onFavStateChanged(int version) {
        // Passes true when the given version differs from the stored favorite version, and false
        // when they match.
        this.presenter.syncFavorites(version != SettingsManager.getInstance().getMvFavVersion());
    }

    @Override
    public void onScreenStateChanged(int state) {
        // Any screen state change leaves edit mode.
        super.onScreenStateChanged(state);
        this.dismissEditMode();
    }

    @Override
    public void onMvsLoaded(ArrayList<MV> mvs) {
        // An empty result is treated as a failed load. Without network it shows the error state
        // and a toast; outside online mode it shows the error state and the offline dialog;
        // otherwise it syncs from the cloud if a sync is pending, or asks for a full sync.
        if (mvs == null || mvs.size() <= 0) {
            if (!DisplayUtils.isNetworkAvailable(this.getContext())) {
                ToastUtils.showShort(this.getContext(), R.string.bx5);
                this.showErrorState();
            } else if (!EnvironmentHelper.isOnlineMode()) {
                this.showErrorState();
                DisplayUtils.showOfflineModeDialog(this.getContext());
            } else if (SettingsManager.getInstance().isMvFavSyncPending()) {
                this.presenter.syncFromCloud();
            } else {
                this.presenter.syncFavorites(true);
            }
        } else {
            // Non-empty results are appended, not substituted, then sorted newest first. Download
            // state is then filled in asynchronously.
            this.mvList.addAll(mvs);
            this.sortByTimeDesc(this.mvList);
            this.showListState();
            this.mvAdapter.notifyDataSetChanged();
            this.notifyCountChanged(this.mvList.size());
            this.refreshAdapterAsync();
        }

    }

    /**
     * Fills download state for a copy of mvList on the computation scheduler, so main-thread
     * changes to mvList do not alter the list being walked. The returned value is ignored; the
     * adapter is redrawn on the main thread.
     */
    private void refreshAdapterAsync() {
        final ArrayList<MV> snapshot = new ArrayList<>(this.mvList);
        Subscription subscription = Observable.just((Object) null).subscribeOn(Schedulers.computation()).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object input) {
                return MvDatabaseHelper.fillDownloadState(snapshot);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object result) {
                // The adapter is null after onDestroyView, which skips both the redraw and the
                // sync step.
                if (VideoFavListFragment.this.mvAdapter != null) {
                    VideoFavListFragment.this.mvAdapter.notifyDataSetChanged();
                    // When offline or in offline mode, the pending-sync flag is set; otherwise it is
                    // cleared and a cloud sync starts.
                    if (!EnvironmentHelper.isOnlineMode() || !DisplayUtils.isNetworkAvailable(VideoFavListFragment.this.getContext())) {
                        SettingsManager.getInstance().setMvFavSyncPending(true);
                    } else {
                        SettingsManager.getInstance().setMvFavSyncPending(false);
                        VideoFavListFragment.this.presenter.syncFromCloud();
                    }
                }

            }
        });
        this.getSubscriptions().add(subscription);
    }

    @Override
    public void onMvsRefreshed(ArrayList<MV> mvs) {
        if (mvs != null && mvs.size() > 0) {
            this.mvList.clear();
            this.mvList.addAll(mvs);
            this.sortByTimeDesc(this.mvList);
            this.mvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBatchDeleted(int deletedCount) {
        super.dismissProgressDialog();
        if (deletedCount > 0) {
            this.mvList.removeAll(this.mvAdapter.getSelectedMvs());
            this.exitEditMode();
            this.notifyCountChanged(this.mvAdapter.getCount());
            this.showSuccessedToast("删除成功");
        } else {
            this.showFailToast("批量删除出错!");
        }

    }

    @Override
    public void onSingleDeleted(int position) {
        // Removes the row and posts the new count, which switches to the empty state when it
        // reaches 0.
        this.mvAdapter.remove(position);
        this.notifyCountChanged(this.mvAdapter.getCount());
        this.showSuccessedToast("删除成功");
    }

    @Override
    public void onFavResult(MvListResult result) {
        if (result != null) {
            if (result.getStatus() == 1) {
                this.mvList.clear();
                if (result.getMvs() != null) {
                    Iterator<MV> iterator = result.getMvs().iterator();

                    while (iterator.hasNext()) {
                        MV mv = iterator.next();
                        mv.setSource(this.getSourceLabel());
                    }

                    this.mvList.addAll(result.getMvs());
                    this.sortByTimeDesc(this.mvList);
                    this.showListState();
                } else {
                    this.showEmptyState();
                }

                if (this.mvAdapter.isEditMode()) {
                    this.exitEditMode();
                } else {
                    this.mvAdapter.setExpandedPosition(-1);
                    this.mvAdapter.notifyDataSetChanged();
                }

                this.notifyCountChanged(this.mvAdapter.getCount());
            } else if (this.mvAdapter.getCount() == 0) {
                this.showErrorState();
            }
        }

        if (this.pendingCallback != null) {
            // The callback also receives false when the result is null, and it is cleared so it
            // runs once.
            boolean success = result != null && result.getStatus() == 1;
            this.pendingCallback.onComplete(success, null);
            this.pendingCallback = null;
        }

        if (this.isProgressDialogShowing()) {
            super.dismissProgressDialog();
        }

    }

    @Override
    public void onMvDialogAction(int state, MV mv, MvSelectEntity entity) {
        // States -1, 0 and 1 only show a message. Every other state goes through the fee check
        // before the download dialog.
        switch (state) {
            case -1:
                this.showToast("MV资源失效");
                break;
            case 0:
                KGApplication.showMsg("MV已下载", R.drawable.d70);
                break;
            case 1:
                KGApplication.showMsg("MV已在下载列表", R.drawable.d70);
                break;
            default:
                this.checkFeeAndDownload(mv, entity);
        }

    }

    @Override
    public String getSourceLabel() {
        return this.getSourcePath();
    }

    @Override
    public Initiator getInitiator() {
        return Initiator.create(this.getPageKey());
    }

    /**
     * Created on first use and released in onDestroyView.
     */
    public MvFeeManager getMvFeeManager() {
        if (this.mvFeeManager == null) {
            this.mvFeeManager = new MvFeeManager(this, (AbsFrameworkActivity) this.getActivity());
        }

        return this.mvFeeManager;
    }

    /**
     * Runs a fee check that never intercepts. On the result, a logged-out user is sent to login
     * and no dialog is shown; otherwise the allowed flag is passed to the download dialog.
     */
    private void checkFeeAndDownload(MV mv, MvSelectEntity entity) {
        MvFeeRequest request = new MvFeeRequest();
        request.setMv(mv);
        request.setCallback(new MvFeeManager.FeeCallback() {

            @Override
            public boolean shouldIntercept(MvFeeRequest feeRequest) {
                return false;
            }

            @Override
            public void onFeeChecked(boolean allowed) {
                if (!EnvironmentHelper.isLoggedIn()) {
                    NavigationUtils.startLogin(VideoFavListFragment.this, "其他");
                } else {
                    VideoFavListFragment.this.downloadMv(mv, entity, allowed);
                }

            }
        });
        this.getMvFeeManager().check(request, false);
    }

    /**
     * Records a single-item trace with a count of 1 and shows the selection dialog from the
     * bottom. The dialog callbacks send a chosen quality to startDownloadTask, a login need to the
     * login page, and a pay request to payForMv.
     */
    private void downloadMv(MV mv, MvSelectEntity entity, boolean allowed) {
        DownloadTraceModel traceModel = new DownloadTraceModel();
        traceModel.setMode(TraceScope.Mode.Single);
        traceModel.setSource("视频");
        traceModel.setEntry("下载弹窗");
        traceModel.setCount(1);
        traceModel.setName(mv.getMvName());
        traceModel.setMvId(String.valueOf(mv.getMvId()));
        MvSelectDialog dialog = new MvSelectDialog(this.getContext(), entity, allowed, false, false, null, null, traceModel);
        dialog.setDownloadCallback(new MvSelectDialog.DownloadCallback() {
            @Override
            public boolean onDownload(Quality quality) {
                return VideoFavListFragment.this.startDownloadTask(mv, quality);
            }

            @Override
            public void onLoginRequired() {
                NavigationUtils.startLogin(VideoFavListFragment.this, "其他");
            }

            @Override
            public void onPay(Quality quality) {
                VideoFavListFragment.this.payForMv(mv, quality);
            }
        });
        dialog.setSkinBackground(SkinManager2.getInstance().getTargetColor(SkinTarget.DIALOG));
        dialog.showFromBottom();
    }

    /**
     * Returns true as soon as the work starts, not when a job is added. A null item or quality
     * returns false and starts nothing. Cancelling the previous work means repeated choices queue
     * only the latest.
     */
    private boolean startDownloadTask(MV mv, Quality quality) {
        if (mv != null && quality != null) {
            RxSubscriptionHelper.unsubscribe(this.downloadSubscription);
            // Building the file and filling its URL run on the io thread. A failure here adds no
            // job and shows a failure message.
            this.downloadSubscription = Observable.just("").subscribeOn(Schedulers.io()).map(new Func1() {
                @Override
                public Object call(Object input) {
                    return this.createFile((String) input);
                }

                public KGFile createFile(String input) {
                    KGFile file = mv.toKGFile(quality, false);
                    MvUrlFetcher.fillUrl(file, quality, mv);
                    return file;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                @Override
                public void call(Object file) {
                    this.onFile((KGFile) file);
                }

                public void onFile(KGFile file) {
                    VideoFavListFragment.this.enqueueDownload(mv, quality, file);
                }
            }, new Action1() {
                @Override
                public void call(Object error) {
                    this.onError((Throwable) error);
                }

                public void onError(Throwable error) {
                    VideoFavListFragment.this.showFailToast("下载失败");
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null job sends no broadcast or stat and returns false. A job with id 0 adds a task record
     * only if none exists for the file key, marks the task state, removes local copies of the same
     * video and reports. Any other job shows a start message, adds a missing task record and
     * notifies listeners.
     */
    private boolean enqueueDownload(MV mv, Quality quality, KGFile file) {
        if (mv != null && quality != null) {
            Initiator initiator = Initiator.create(this.getPageKey());
            KGDownloadJob job = DownloadJobManager.addJob(file, DownloadRequest.create(initiator, ""), true);
            boolean added;
            if (job != null) {
                MvQualityRecorder.record(quality);
                MvStat.report(2, mv.getMvId(), mv.getMvHash(), mv.getMvName());
                DownloadStatus.markDownloading(file);
                added = true;
            } else {
                added = false;
            }

            if (job != null && job.getJobId() == 0L) {
                String message = KGApplication.getContext().getString(R.string.xl, FileNameUtils.getShortName(file.getFileName()));
                if (DownloadTaskDao.getDownloadTaskByKey(file.getFileKey()) == null) {
                    DownloadTaskDao.addDownloadTask(DownloadErrorCodes.createTask(initiator, file, mv.getMvKey(), false));
                    // While the first-download setting is set, the download manager page opens
                    // instead of a message; openDownloadManager then clears the setting.
                    if (SettingsManager.getInstance().isFirstMvDownload()) {
                        this.openDownloadManager(message);
                    } else {
                        KGApplication.showMsg(message, R.drawable.d70);
                    }
                } else {
                    KGApplication.showMsg(message, R.drawable.d70);
                }

                DownloadTaskDao.finishDownloadTaskState(mv.getMvKey(), file.getQualityType(), 1);
                DownloadManagerProgressListener.deleteLocalSameMV(file);
                // Video type 1 is reported as 2, and every other type as 1.
                SpvReporter.reportDownload(mv, mv.getVideoType() != 1 ? 1 : 2, quality);
                MvDownloadStat.report(mv.getMvHash());
            } else if (job != null) {
                added = true;
                if (SettingsManager.getInstance().isFirstMvDownload()) {
                    this.openDownloadManager((String) null);
                } else {
                    KGApplication.showMsg(this.getContext().getString(com.zaltatro.common.R.string.download_start_mv_toast));
                }

                if (DownloadTaskDao.getDownloadTaskByKey(file.getFileKey()) == null) {
                    DownloadTaskDao.addDownloadTask(DownloadErrorCodes.createTask(initiator, file, mv.getMvKey(), false));
                }

                DownloadNotifier.getInstance().notifyChanged();
                SpvReporter.reportDownload(mv, 1, quality);
            }

            // True for any non-null job, so both job branches broadcast and send the stat.
            if (added) {
                BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.add_to_download_manager"));
                DownloadStat stat = new DownloadStat("42130");
                stat.setSucceed(true);
                stat.setErrorCount(0);
                stat.setCount(1);
                stat.send();
            }

            return added;
        } else {
            return false;
        }
    }

    /**
     * The toast text is handed to the download manager page. The first-download setting is
     * cleared, so only one download opens this page.
     */
    private void openDownloadManager(String toast) {
        Bundle args = new Bundle();
        args.putBoolean("from_mv_page", true);
        args.putString("from_mv_page_target_toast", toast);
        ActivityLauncher.startFragment(DownloadManagerMainFragment.class, args);
        SettingsManager.getInstance().setFirstMvDownload(false);
    }

    /**
     * Pays for the chosen quality. The callback takes no action on the result.
     */
    private void payForMv(MV mv, Quality quality) {
        MvFeeRequest request = new MvFeeRequest();
        request.setMv(mv);
        request.setQuality(quality);
        request.setCallback(new MvFeeManager.FeeCallback() {
            @Override
            public boolean shouldIntercept(MvFeeRequest feeRequest) {
                return false;
            }

            @Override
            public void onFeeChecked(boolean allowed) {
            }
        });
        this.getMvFeeManager().pay(request);
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        if (this.mvAdapter != null) {
            this.mvAdapter.notifyDataSetChanged();
        }

        if (this.views.get(0) != null) {
            ((TextView) this.views.get(0)).setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
        }

    }

    private void bindClickListeners() {
        // throttleFirst keeps only the first click in each 500 ms window; for example, two taps
        // 200 ms apart open video home once. Clicks on m9 reload favorites.
        Subscription addClicks = RxViewHelper.clicks(this.views.get(R.id.vy)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1() {
            @Override
            public void call(Object event) {
                this.onClick((Void) event);
            }

            public void onClick(Void event) {
                NavigationUtils.startVideoHome(VideoFavListFragment.this);
            }
        });
        Subscription retryClicks = RxViewHelper.clicks(this.views.get(R.id.m9)).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1() {
            @Override
            public void call(Object event) {
                this.onClick((Void) event);
            }

            public void onClick(Void event) {
                VideoFavListFragment.this.presenter.loadFavorites();
            }
        });
        this.getSubscriptions().add(addClicks);
        this.getSubscriptions().add(retryClicks);
        this.recyclerView.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(KGRecyclerView parent, View itemView, int position, long id) {
                // Tracking failures are swallowed so they never stop the click from being handled.
                try {
                    DataCollector.getInstance().trackItemClick(parent, itemView, position, id);
                } catch (Throwable ignored) {
                }

                this.handleItemClick(parent, itemView, position, id);
            }

            // In edit mode a tap toggles the row's selection. If a row is expanded, it is
            // collapsed and playback waits 100 ms. Otherwise the item plays at once.
            public void handleItemClick(KGRecyclerView parent, View itemView, int position, long id) {
                final MV mv = VideoFavListFragment.this.mvAdapter.getMv(position);
                if (VideoFavListFragment.this.mvAdapter.isEditMode()) {
                    if (VideoFavListFragment.this.mvAdapter.getSelectedMvs().contains(mv)) {
                        VideoFavListFragment.this.mvAdapter.unselect(position);
                    } else {
                        VideoFavListFragment.this.mvAdapter.select(position);
                    }
                } else if (VideoFavListFragment.this.mvAdapter.getExpandedPosition() > -1) {
                    int expandedPosition = VideoFavListFragment.this.mvAdapter.getExpandedPosition();
                    VideoFavListFragment.this.mvAdapter.setExpandedPosition(-1);
                    VideoFavListFragment.this.mvAdapter.notifyItemChanged(expandedPosition, false);
                    // Play after the collapse has been drawn
                    Subscription delayed = Observable.timer(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                        @Override
                        public void call(Object tick) {
                            this.onTick((Long) tick);
                        }

                        public void onTick(Long tick) {
                            VideoFavListFragment.this.playMv(mv);
                        }
                    });
                    VideoFavListFragment.this.getSubscriptions().add(delayed);
                } else {
                    VideoFavListFragment.this.playMv(mv);
                }

            }
        });
        this.recyclerView.setOnItemLongClickListener(new KGRecyclerView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(KGRecyclerView parent, View itemView, int position, long id) {
                // Both branches consume the long press. Only the first one enters edit mode and
                // sets editModeActive for the touch listener.
                if (VideoFavListFragment.this.mvAdapter.isEditMode()) {
                    return true;
                } else {
                    VideoFavListFragment.this.editModeActive = true;
                    VideoFavListFragment.this.enterEditMode(position);
                    return true;
                }
            }
        });
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {
                    DataCollector.getInstance().trackTouch(view, event);
                } catch (Throwable ignored) {
                }

                return this.handleTouch(view, event);
            }

            // Swallows move events that follow the long press until the finger is lifted
            public boolean handleTouch(View view, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        VideoFavListFragment.this.editModeActive = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (VideoFavListFragment.this.editModeActive) {
                            return true;
                        }
                        break;
                }

                return false;
            }
        });
        // Gives the scroll listener Glide bound to this fragment for loading images.
        final RecyclerScrollListener scrollListener = new RecyclerScrollListener();
        scrollListener.setImageLoader(Glide.with(this));
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Builds the play list from the adapter's whole list, starting at this item's hash. Video type
     * 1 passes 11 and every other type passes 10.
     */
    private void playMv(MV mv) {
        mv.setPlayName(mv.getOriginalName());
        ArrayList<MV> mvs = this.mvAdapter.getMvs();
        MvPlayer player = new MvPlayer(this);
        player.playMvList(MvPlayer.buildPlayList(mvs, mv.getMvHash()), this.getSourcePath(), 0, "", mv.getVideoType() == 1 ? 11 : 10);
    }

    /**
     * The header is shown before the adapter enters edit mode, and the footer bar listener is set
     * up after.
     */
    private void enterEditMode(int position) {
        this.setEditBarVisible(true);
        this.mvAdapter.enterEditMode(position);
        this.setupEditBar();
    }

    private void setupEditBar() {
        // Assumes the host activity is a MediaActivity.
        MediaActivity activity = (MediaActivity) this.getActivity();
        activity.getEditModeBar().setEditModeListener(new EditModeFooterBar.EditModeFooterBarListener() {
            @Override
            public void onActionClick(View view) {
                int selectedCount = VideoFavListFragment.this.mvAdapter.getSelectedMvs().size();
                // Removal runs only for the ma view with at least one item selected. Any other
                // click, or an empty selection, shows the prompt toast instead.
                if (view.getId() != R.id.ma || selectedCount <= 0) {
                    VideoFavListFragment.this.showToast("请选择您要移除的视频");
                    return;
                }

                VideoFavListFragment.this.deleteMvs(VideoFavListFragment.this.mvAdapter.getSelectedMvs());
            }

            @Override
            public void onDismiss() {
            }
        });
        activity.showEditModeBar(18);
    }

    /**
     * Collects, on the io scheduler, the file ids of downloaded local copies of the selected
     * videos and the videos that have any local copy. On the main thread it then opens the delete
     * dialog, which can also delete those local files. Confirming shows a loading dialog and asks
     * the presenter to delete the favorites.
     */
    private void deleteMvs(ArrayList<MV> mvs) {
        this.showProgressDialog();
        Subscription subscription = Observable.just((Object) mvs).observeOn(Schedulers.io()).map(new Func1() {
            @Override
            public Object call(Object input) {
                return this.collect((ArrayList) input);
            }

            public VideoFavListFragment.DeleteSelection collect(ArrayList<MV> selected) {
                // These defaults make a null or empty selection yield no ids and an empty video
                // list.
                long[] emptyIds = new long[0];
                VideoFavListFragment.DeleteSelection selection = new VideoFavListFragment.DeleteSelection();
                ArrayList<MV> downloadedMvs = new ArrayList<>();
                selection.trackIds = emptyIds;
                selection.mvs = downloadedMvs;
                if (selected != null && !selected.isEmpty()) {
                    ArrayList<Long> fileIds = new ArrayList<>();
                    for (MV mv : selected) {
                        String[] hashes = mv.getHashes();
                        List<DownloadTask> tasks;
                        boolean hasLocalFile = false;
                        if (hashes != null && hashes.length > 0
                                && (tasks = DownloadTaskDao.getDownloadTaskByKey(new ArrayList<String>(Arrays.asList(hashes)))) != null
                                && !tasks.isEmpty()) {
                            for (DownloadTask task : tasks) {
                                // Download task records count when they have a positive file id
                                // and status 3.
                                if (task.getFileId() > 0L && task.getStatus() == 3) {
                                    fileIds.add(Long.valueOf(task.getFileId()));
                                    hasLocalFile = true;
                                }
                            }
                        }

                        MvSelectEntity entity = MvSelectBuilder.createEntity(mv);
                        // Local files also count when MvSelectBuilder reports the entity as
                        // downloaded once that file's path and quality are set on it.
                        if (entity != null && entity.isAvailable()) {
                            List<KGFile> localFiles = DownloadStatus.getLocalFiles(mv);
                            if (localFiles != null && !localFiles.isEmpty()) {
                                for (int index = 0; index < localFiles.size(); index++) {
                                    KGFile file = localFiles.get(index);
                                    if (file.getFileId() > 0L) {
                                        entity.setLocalFile(DownloadStatus.getFilePath(file), Quality.fromValue(file.getQualityType()));
                                        if (MvSelectBuilder.isDownloaded(entity)) {
                                            fileIds.add(Long.valueOf(file.getFileId()));
                                            // A video with unknown quality takes the quality of
                                            // its downloaded file.
                                            if (mv.getQuality().getValue() == Quality.UNKNOWN.getValue()) {
                                                mv.setQuality(Quality.fromValue(file.getQualityType()));
                                            }
                                            hasLocalFile = true;
                                        }
                                    }
                                }
                            }
                        }

                        if (hasLocalFile) {
                            downloadedMvs.add(mv);
                        }
                    }

                    // Removes duplicate ids while keeping first-seen order. For example, ids 5, 7,
                    // 5 become 5, 7.
                    ArrayList<Long> uniqueIds = new ArrayList<>();
                    for (Long fileId : fileIds) {
                        if (!uniqueIds.contains(fileId)) {
                            uniqueIds.add(fileId);
                        }
                    }

                    long[] ids = new long[uniqueIds.size()];
                    for (int index = 0; index < uniqueIds.size(); index++) {
                        ids[index] = uniqueIds.get(index);
                    }
                    selection.trackIds = ids;
                }

                return selection;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object selection) {
                this.onCollected((VideoFavListFragment.DeleteSelection) selection);
            }

            public void onCollected(VideoFavListFragment.DeleteSelection selection) {
                VideoFavListFragment.this.dismissProgressDialog();
                int count = mvs.size();
                Intent data = new Intent();
                data.putParcelableArrayListExtra("mvs", mvs);
                String message;
                if (count == 1) {
                    message = "确定将该视频从收藏中删除？";
                } else {
                    message = "确定将" + count + "个视频从收藏中移除？";
                }

                int selectMode;
                // The full-list check comes first. Selecting 1 item out of 1 therefore gives mode
                // 3, not mode 1.
                if (mvs.size() == VideoFavListFragment.this.mvAdapter.getCount()) {
                    selectMode = 3;
                } else if (mvs.size() == 1) {
                    selectMode = 1;
                } else {
                    selectMode = 2;
                }

                data.putExtra("delete_select_mode", selectMode);
                data.putExtra("delete_source_data", selection.mvs);
                KGSystemUtil.deleteLocalAudioByFileId(VideoFavListFragment.this.getActivity(), selection.trackIds, 13, "删除视频", message, "同时删除已下载的本地文件", data, new DeleteDialogCallback() {
                    @Override
                    public void onConfirm(Intent intent) {
                        // Reads the videos from the intent the dialog returns, not from the local
                        // list.
                        ArrayList selectedMvs = intent.getParcelableArrayListExtra("mvs");
                        VideoFavListFragment.super.showLoadingDialog(true, "正在操作中，请稍后...");
                        VideoFavListFragment.this.presenter.deleteFavorites(selectedMvs, "歌单底栏横条");
                    }

                    @Override
                    public void onCancel(Intent intent) {
                    }
                });
            }
        }, new Action1() {
            @Override
            public void call(Object error) {
                this.onError((Throwable) error);
            }

            // On failure the progress dialog is closed and no delete dialog is shown.
            public void onError(Throwable error) {
                VideoFavListFragment.this.dismissProgressDialog();
                error.printStackTrace();
            }
        });
        this.subscriptions.add(subscription);
    }

    /**
     * Hides the header, leaves adapter edit mode, clears the long-press flag and gives the
     * activity its bottom bar back.
     */
    public void exitEditMode() {
        this.setEditBarVisible(false);
        this.mvAdapter.exitEditMode();
        this.editModeActive = false;
        ((MediaActivity) this.getActivity()).restoreBottomBar(this.hasPlayingBar());
    }

    /**
     * Acts only when the header has been cached and is visible. Otherwise nothing happens, even if
     * edit mode was never opened.
     */
    public void dismissEditMode() {
        if (this.views != null) {
            View header = this.views.get(com.zaltatro.common.R.id.common_bar_edit_mode_header_bg);
            if (header != null && header.getVisibility() == View.VISIBLE) {
                header.setVisibility(View.GONE);
                this.mvAdapter.exitEditMode();
                this.editModeActive = false;
                ((MediaActivity) this.getActivity()).restoreBottomBar(this.hasPlayingBar());
            }

        }
    }

    private void setEditBarVisible(boolean visible) {
        // On the first call, caches the header, the zb count text and the gk checkbox, and wires
        // the x5 and e04 clicks. x5 selects or unselects all from the checkbox state; e04 leaves
        // edit mode.
        if (this.views.get(com.zaltatro.common.R.id.common_bar_edit_mode_header_bg) == null) {
            this.views.put(com.zaltatro.common.R.id.common_bar_edit_mode_header_bg, this.findViewById(com.zaltatro.common.R.id.common_bar_edit_mode_header_bg));
            this.views.put(R.id.zb, this.findViewById(R.id.zb));
            this.views.put(R.id.gk, this.findViewById(R.id.gk));
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().trackClick(view);
                    } catch (Throwable ignored) {
                    }

                    this.handleClick(view);
                }

                public void handleClick(View view) {
                    if (view.getId() == R.id.x5) {
                        if (((SkinCustomCheckbox) VideoFavListFragment.this.views.get(R.id.gk)).isChecked()) {
                            VideoFavListFragment.this.mvAdapter.selectAll();
                        } else {
                            VideoFavListFragment.this.mvAdapter.unselectAll();
                        }
                    } else if (view.getId() == R.id.e04) {
                        VideoFavListFragment.this.exitEditMode();
                    }

                }
            };
            this.findViewById(R.id.x5).setOnClickListener(clickListener);
            this.findViewById(R.id.e04).setOnClickListener(clickListener);
        }

        View header = this.views.get(com.zaltatro.common.R.id.common_bar_edit_mode_header_bg);
        if (visible) {
            // measure(0, 0) passes an unspecified size spec, giving the header's natural height.
            // That height is cached and written into its layout params.
            if (this.cachedHeaderHeight == 0) {
                header.measure(0, 0);
                this.cachedHeaderHeight = header.getMeasuredHeight();
            }

            ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
            layoutParams.height = this.cachedHeaderHeight;
            header.setLayoutParams(layoutParams);
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }

    }

    public void updateSelectedCount(int selectedCount) {
        // The checkbox is checked only when the count is positive and equals the list size. For
        // example, 3 of 3 checks it, while 2 of 3 or 0 of 0 unchecks it.
        if (selectedCount != this.mvList.size() || selectedCount <= 0) {
            if (((SkinCustomCheckbox) this.views.get(R.id.gk)).isChecked()) {
                ((SkinCustomCheckbox) this.views.get(R.id.gk)).setChecked(false);
            }
        } else {
            SkinCustomCheckbox checkbox = (SkinCustomCheckbox) this.views.get(R.id.gk);
            checkbox.setChecked(true);
        }

        ((TextView) this.views.get(R.id.zb)).setText("已选" + selectedCount + "个");
    }

    /**
     * Hides every other state and shows the empty view with its hint and button text.
     */
    private void showEmptyState() {
        this.views.get(R.id.c5v).setVisibility(View.GONE);
        this.views.get(R.id.xc).setVisibility(View.VISIBLE);
        this.views.get(R.id.c69).setVisibility(View.GONE);
        this.views.get(R.id.d4q).setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
        TextView hint = (TextView) this.views.get(0);
        hint.setVisibility(View.VISIBLE);
        SpannableString text = new SpannableString("点击 添加喜欢的视频到这里");
        // The icon span covers the single character at index 2 of the hint.
        text.setSpan(new IconSpan(this.getContext(), R.drawable.dtj, DisplayUtils.dip2px(this.getContext(), 3.0F)), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        hint.setText(text);
        ((Button) this.views.get(R.id.vy)).setText(com.zaltatro.common.R.string.kg_my_fav_focus_moremvlist_empty);
    }

    /**
     * Shows c5v and d4q and hides the empty view, c69 and the list.
     */
    private void showErrorState() {
        this.views.get(R.id.c5v).setVisibility(View.VISIBLE);
        this.views.get(R.id.xc).setVisibility(View.GONE);
        this.views.get(R.id.c69).setVisibility(View.GONE);
        this.views.get(R.id.d4q).setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Shows c5v and c69 and hides the empty view, d4q and the list.
     */
    private void showLoadingState() {
        this.views.get(R.id.c5v).setVisibility(View.VISIBLE);
        this.views.get(R.id.xc).setVisibility(View.GONE);
        this.views.get(R.id.c69).setVisibility(View.VISIBLE);
        this.views.get(R.id.d4q).setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Returns early when the list is already visible. Otherwise it hides c5v and the empty view
     * and shows the list.
     */
    private void showListState() {
        if (this.recyclerView.getVisibility() != View.VISIBLE) {
            this.views.get(R.id.c5v).setVisibility(View.GONE);
            this.views.get(R.id.xc).setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(this.getContext(), EasyTraceIds.FAV_VIDEO_PAGE).setSource("/收藏"));
        } else if (this.mvAdapter != null && this.mvAdapter.isEditMode()) {
            this.exitEditMode();
        }

    }

    @Override
    public void onFragmentPause() {
        // Edit mode is left before the base pause runs.
        if (this.mvAdapter != null && this.mvAdapter.isEditMode()) {
            this.exitEditMode();
        }

        super.onFragmentPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }

        BroadcastHelper.unregisterReceiver(this.downloadReceiver);
        this.exitEditMode();
        RxSubscriptionHelper.unsubscribe(this.downloadSubscription);
        EventBus.getDefault().unregister(this);
        if (this.mvAdapter != null) {
            this.mvAdapter = null;
        }

        if (this.mvFeeManager != null) {
            this.mvFeeManager.release();
        }

        this.presenter.release();
        this.pendingCallback = null;
    }

    private void sortByTimeDesc(ArrayList<MV> mvs) {
        // Orders favorites by favorite time, newest first. Comparing 100 with 200 gives signum(200
        // - 100) = 1, so 200 sorts first. Equal times keep their order because the sort is stable.
        Collections.sort(mvs, new Comparator<MV>() {
            @Override
            public int compare(MV first, MV second) {
                return this.compareByTime(first, second);
            }

            public int compareByTime(MV first, MV second) {
                return Long.signum(second.getFavTime() - first.getFavTime());
            }
        });
    }

    @Override
    public String getSourcePath() {
        return "乐库/视频/我的视频/收藏";
    }

    @Override
    public int getThisPage() {
        return 109;
    }

    /**
     * Carries the deduplicated file ids and the videos that have local copies from the io step to
     * the main-thread dialog step.
     */
    final class DeleteSelection {
        long[] trackIds;
        ArrayList<MV> mvs;

        DeleteSelection() {
        }
    }
}
