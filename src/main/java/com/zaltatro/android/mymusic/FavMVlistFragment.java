/*
 * Shows the signed-in user's favourite videos in a two-column grid and keeps that list in step
 * with the local store, the server and EventBus events. MvFavoritePresenter does the loading,
 * syncing and deleting, and reports back through the MvView.Callback methods. Those methods change
 * mvList, which the adapter shares, then switch the loading, no-network, empty or list panel that
 * is cached in viewMap. Edit mode is entered by a long press or the batch button, and drives the
 * MediaActivity footer bar and the batch delete with its local-file lookup. A download goes
 * through the dialog action, then a fee check, a quality dialog, a URL fetch on the io scheduler,
 * and finally handleDownloadJob. Rx subscriptions are kept in one queue, which onDestroyView
 * clears together with the EventBus registration and the presenter.
 */
package com.zaltatro.android.mymusic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.EditModeActivity;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.radio.MvNavigator;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.dialog.DeleteConfirmCallback;
import com.zaltatro.android.app.fanxing.spv.stat.MvDownloadStat;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.subscription.MvRequestQueue;
import com.zaltatro.android.common.utils.DownloadStatus;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.RecyclerScrollListener;
import com.zaltatro.android.common.widget.EditModeFooterBar;
import com.zaltatro.android.common.widget.MvSelectDialog;
import com.zaltatro.android.download.DownloadErrorCodes;
import com.zaltatro.android.download.DownloadHintManager;
import com.zaltatro.android.download.DownloadManagerMainFragment;
import com.zaltatro.android.download.DownloadManagerProgressListener;
import com.zaltatro.android.download.mv.MvDownloadHelper;
import com.zaltatro.android.download.report.DownloadCountTask;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.history.download.DownloadHistory;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.android.mv.download.MvDownloadChecker;
import com.zaltatro.android.mv.download.MvQualityRecorder;
import com.zaltatro.android.mv.event.MvSwitchEvent;
import com.zaltatro.android.mv.favorite.MvFavoriteEvent;
import com.zaltatro.android.mv.favorite.MvFavoritePresenter;
import com.zaltatro.android.mv.favorite.MvLocalStore;
import com.zaltatro.android.mv.favorite.MvSyncResult;
import com.zaltatro.android.mv.favorite.MvView;
import com.zaltatro.android.mv.recommend.VideoRecommendManager;
import com.zaltatro.android.mymusic.event.FavCountUpdateEvent;
import com.zaltatro.android.mymusic.widget.CenterImageSpan;
import com.zaltatro.android.rx.SubscriptionUtil;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.entity.Quality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.KGDownloadJob;
import com.zaltatro.common.filemanager.entity.DownloadParams;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.protocol.MvUrlFetcher;
import com.zaltatro.common.filemanager.service.download.FileDownloadUtil;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.type.SkinElementType;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.button.KGCommonButton;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.database.DownloadTaskDao;
import com.zaltatro.framework.database.MvDbHelper;
import com.zaltatro.framework.musicfees.mvfee.core.MvFeeHelper;
import com.zaltatro.framework.musicfees.mvfee.core.MvFeeRequest;
import com.zaltatro.framework.mymusic.cloudtool.sync.CloudSyncCallback;
import com.zaltatro.framework.rxview.RxViewUtil;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.framework.statistics.easytrace.task.TraceType;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The class serves two roles: the presenter reports results to it as MvView.Callback, and
 * MvListAdapter calls it as MvListAdapter.Host to report selection changes such as
 * updateSelectedCount.
 */
@PageId(id = 281451187)
public class FavMVlistFragment extends FavAudioSubFragmentBase
        implements MvView.Callback, MvListAdapter.Host {



    /**
     * This value is fixed and does not depend on any state. The same literal is written into every
     * FavCountUpdateEvent that updateCount posts.
     */
    @Override
    public int getTabType() {
        return 2;
    }

    /**
     * Holds the subscriptions registered by refreshCount, saveListOrder, bindClickEvents and
     * deleteSelected. onDestroyView clears them together so that no result reaches a torn-down
     * view.
     */
    private MvRequestQueue subscriptions;

    /**
     * The queue is created on first use. The null check is repeated inside the lock so that two
     * threads arriving at the same time still create only one queue. The lock field is set by its
     * initializer when the object is constructed, so it already exists on the first call.
     */
    public MvRequestQueue getSubscriptions() {
        if (subscriptions == null) {
            synchronized (lock) {
                if (subscriptions == null)
                    subscriptions = MvRequestQueue.create();
            }
        }
        return subscriptions;
    }

    /**
     * This lock guards only the lazy creation of the subscriptions queue. No other state is
     * synchronized on it.
     */
    private final Object lock = new Object();
    /**
     * Caches views by resource id so that the panel-switching methods need not look them up again.
     * Key 0 holds the tip TextView found inside the xc container; it is stored under 0 because it
     * has no id of its own as a key here.
     */
    private SparseArray<View> viewMap = new SparseArray<>();
    private MvFavoritePresenter presenter;
    private MvFeeHelper mvFeeHelper;
    private View footerView;
    private Subscription downloadSubscription;
    /**
     * The adapter receives this same list instance in initViews. Every clear, add or remove here
     * therefore has to be followed by a notifyDataSetChanged or an adapter update before the grid
     * shows the change.
     */
    private ArrayList<MV> mvList = new ArrayList<>();
    /**
     * Becomes true only after initViews has run. updateCount checks it so that it does not touch
     * the empty panels before they exist.
     */
    private boolean isCreated = false;//是否创建

    /**
     * After the first load, this reloads from the presenter behind the loading panel. Before that,
     * it only refreshes the count from the local store, which is 0 when signed out, and leaves the
     * real load to onResumeLoad.
     */
    @Override
    public void loadData() {
        if (isDataLoaded) {
            showLoading();
            presenter.loadFavorites();
        } else {
            updateCount(EnvironmentHelper.isLogin() ? MvLocalStore.getFavoriteCount(EnvironmentHelper.getUserId()) : 0);
        }
    }

    /**
     * Before the first load, only the count is reset. After it, the shared list is emptied, the
     * grid is redrawn and the empty panel is shown. Either way, updateCount(0) posts a zero count
     * event.
     */
    @Override
    public void refreshData() {
        if (!isDataLoaded) {
            updateCount(0);
        } else {
            mvList.clear();
            adapter.notifyDataSetChanged();
            updateCount(0);
            showRecommendEmpty();
        }
    }

    @Override
    protected void filterList(String keyword) {
        // This local variable hides the field of the same name. Filtering runs over the adapter's
        // current list, and nothing happens when the adapter is null, for example after
        // onDestroyView.
        ArrayList<MV> mvList = adapter == null ? null : adapter.getList();
        if (null != mvList) {
            presenter.filter(mvList, keyword);
        }
    }

    /**
     * The favourites load only on the first call while signed in. isDataLoaded is set to true even
     * when signed out, so later loadData calls take the reload path rather than the count-only
     * path.
     */
    @Override
    public void onResumeLoad() {
        if (!isAlive()) return;
        if (!isDataLoaded && EnvironmentHelper.isLogin()) {
            showLoading();
            presenter.loadFavorites();
        }
        isDataLoaded = true;
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * The callback is stored so that onRequestResult can report success and clear it afterwards.
     * If the presenter is still null, no dialog is shown and the callback is never started or
     * finished.
     */
    @Override
    public void onSyncStart(CloudSyncCallback callback) {
        if (presenter != null) {
            super.showProgressDialog(true, "正在同步...");
            syncCallback = callback;
            syncCallback.onStart();
            presenter.refresh(true);
        }
    }

    /**
     * Holds at most one pending sync callback. onRequestResult and onDestroyView both set it back
     * to null.
     */
    private CloudSyncCallback syncCallback;

    @Override
    protected void onFragmentInit() {
        super.onFragmentInit();
        refreshCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. Views are looked up only
        // later, in onActivityCreated.
        return inflater.inflate(R.layout.ab7, container, false);
    }

    public KGRecyclerView recyclerView;

    /**
     * The order of the steps matters. initViews must run before bindClickEvents, because
     * bindClickEvents reads viewMap and recyclerView. showLoading comes before the sign-in check,
     * so a signed-out user sees the empty panel rather than the loading panel. The presenter must
     * exist before onResumeLoad calls loadFavorites. onFragmentInit runs here only when state is
     * restored.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews(getView());
        isCreated = true;
        bindClickEvents();
        showLoading();
        if (!EnvironmentHelper.isLogin()) {
            showRecommendEmpty();
        } //未登录直接展示空页面，避免出现loading
        presenter = new MvFavoritePresenter(this);
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            onFragmentInit();
        }
        onResumeLoad();
    }


    public void initViews(View view) {
        // The first five entries are the panels that showLoading, showNoNetwork,
        // showRecommendEmpty and updateListVisibility toggle. Their ids stand in for their roles
        // throughout the class.
        viewMap.put(R.id.c69, view.findViewById(R.id.c69));
        viewMap.put(R.id.xc, view.findViewById(R.id.xc));
        viewMap.put(0, viewMap.get(R.id.xc).findViewById(R.id.dgt));
        viewMap.put(R.id.d4q, view.findViewById(R.id.d4q));
        viewMap.put(R.id.c5v, view.findViewById(R.id.c5v));

        recyclerView = (KGRecyclerView) view.findViewById(R.id.a_i);
        recyclerView.setHasFixedSize(true);
        recyclerView.setHasHeaderFooter(false);
        // Two columns, so with n items the grid has ceil(n/2) rows; for example, 5 videos take 3
        // rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        findViewById(R.id.fbs).setVisibility(View.GONE);
        enablePlayListenPartBarDelegate(recyclerView);
        ensurePlayListenPartBarFooter(recyclerView);

        viewMap.put(R.id.vy, view.findViewById(R.id.vy));
        // This view starts hidden. bindClickEvents later attaches its throttled click, which opens
        // video discovery.
        viewMap.get(R.id.vy).setVisibility(View.GONE);
        viewMap.put(R.id.m9, view.findViewById(R.id.m9));
        viewMap.put(R.id.h05, view.findViewById(R.id.h05));
        {
            //为textview增加文字描述

            SpannableString spannableString = new SpannableString("点击 添加喜欢的视频到这里");
            // The span replaces characters 2 to 3 of the text. Indexes 0 and 1 are the two leading
            // characters and index 2 is the space, so the space is drawn as the drawable. The
            // drawable is offset by 3 dip converted to pixels.
            CenterImageSpan mImageSpan = new CenterImageSpan(getContext(), R.drawable.dtj, DisplayUtils.dipToPx(getContext(), 3.0F));
            spannableString.setSpan(mImageSpan, 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 添加
            TextView tvEmptyError = (TextView) viewMap.get(R.id.h05).findViewById(R.id.h0b);
            tvEmptyError.setText(spannableString);
            // The click goes to DataCollector first. Any Throwable it throws is swallowed, so
            // opening the video channel still runs.
            viewMap.get(R.id.h05).findViewById(R.id.vy).setOnClickListener(new View.OnClickListener() {
                public void onViewClick(View v) {
                    NavigationUtils.startVideoChannel(FavMVlistFragment.this);
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onClick(v);
                    } catch (Throwable e) {}
                    onViewClick(v);
                }
            });
        }

        // The adapter is built over the shared mvList rather than a copy. It must exist before
        // bindClickEvents installs listeners that call adapter methods.
        adapter = new MvListAdapter(this, mvList, false);
        recyclerView.setAdapter(adapter);

        countText = (TextView) findViewById(R.id.go8);
        // The footer stays hidden until updateCount receives a non-zero count while edit mode is
        // off.
        footerView = findViewById(R.id.xr);
        footerView.setVisibility(View.GONE);

        findViewById(R.id.gob).setOnClickListener(new View.OnClickListener() {
            public void onViewClick(View v) {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20026));//收藏页MV点击批量编辑统计
                // Passes -1 instead of an item position, unlike the long-press path, which passes
                // the position of the pressed item.
                enterEditMode(-1);
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable e) {}
                onViewClick(v);
            }
        });


        // These two casts assume the parents of gk and gm are a RelativeLayout and a LinearLayout.
        // The margins are set on the existing params objects without calling setLayoutParams.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) findViewById(R.id.gk).getLayoutParams();
        layoutParam.leftMargin = DisplayUtils.dpToPx(20.0F);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) findViewById(R.id.gm).getLayoutParams();
        param.rightMargin = 0;
    }

    private TextView countText;

    /**
     * deleteSelected fills this on the io scheduler. fileIds holds the de-duplicated ids of
     * downloaded local files. mvs holds only the selected videos that have at least one such file,
     * and it is passed to the confirm dialog as the source data.
     */
    final class DeleteTarget {
        long[] fileIds;
        ArrayList<MV> mvs;
    }


    /**
     * When a video is added, it is reloaded from the local store and put at index 0, which matches
     * the newest-first order of sortByTime. When one is removed, it is matched by id, or by hash
     * when the event carries a non-empty hash. Only the first match is removed, because of the
     * break.
     */
    public void onEventMainThread(MvFavoriteEvent event) throws Throwable {
        if (event.added) {
            MV mv = MvLocalStore.getFavoriteMv(EnvironmentHelper.getUserId(), event.mvId, getMvSourcePath());
            if (mv != null) {
                mvList.add(0, mv);
                adapter.notifyDataSetChanged();
                updateCount(adapter.getCount());
                updateListVisibility();
            }
        } else {
            for (int i = 0; i < mvList.size(); i++) {
                MV mv = mvList.get(i);
                if (event.mvId == mv.getId() || (!TextUtils.isEmpty(event.mvHash) && event.mvHash.equals(mv.getHash()))) {
                    adapter.removeItem(i);
                    updateCount(adapter.getCount());
                    break;
                }
            }
        }
    }

    @Override
    public void refreshCount() {
        // The count is read from the local store on the io scheduler and applied on the main
        // thread. The subscription is queued, so a result that arrives after onDestroyView is
        // dropped.
        Subscription subscribe = Observable.just((Object) null)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, Integer>() {
                    @Override
                    public Integer call(Object o) {
                        return EnvironmentHelper.isLogin() ? MvLocalStore.getFavoriteCount(EnvironmentHelper.getUserId()) : 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        updateCount(integer);
                    }
                });
        getSubscriptions().add(subscribe);
    }

    public void onEvent(MvSwitchEvent event) {
        // 2 is the same type value this fragment returns from getTabType() and posts in
        // FavCountUpdateEvent.
        if (2 == event.type) {
            // Re-sorting uses the adapter's list. This is the same instance as mvList, because the
            // adapter was built over it.
            presenter.resort(adapter.getList());
        }
    }

    /**
     * The share source and channel are set on the item before sharing. When the position yields
     * null, the null item is still passed on to ShareUtils.
     */
    public void shareMv(int position) {
        MV mv = adapter.getItem(position);
        if (mv != null) {
            mv.shareFrom = "22";
            mv.shareChannel = "10";
        }
        ShareUtils.shareMVIsDefaultScreen(this, mv);
    }

    public void deleteItem(int position) {
        MV mv = adapter.getItem(position);
        presenter.delete(mv);
    }

    public void onItemAction(int action) {
        MV mv = adapter.getItem(action);
        presenter.handleItem(action, mv);
    }

    /**
     * A count of zero only hides the footer. A non-zero count shows the footer unless edit mode is
     * on, and sets the label; for example, 5 gives "5个动画". A FavCountUpdateEvent of type 2 is
     * posted in every case. Zero also shows the empty panel, but only once the views exist and the
     * data has been loaded.
     */
    public void updateCount(int count) {
        if (count == 0) {
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        } else {
            if (adapter != null && !adapter.isEditMode()) {
                footerView.setVisibility(View.VISIBLE);
            }
            if (countText != null) {
                countText.setText(count + "个动画");
            }
        }
        FavCountUpdateEvent updateCountEvent = new FavCountUpdateEvent();
        updateCountEvent.setCount(count);
        updateCountEvent.setType(2);
        EventBus.getDefault().post(updateCountEvent);
        if (count == 0 && isCreated && isDataLoaded) { //列表无数据，展现推荐视频列表
            showRecommendEmpty();
        }

    }

    @Override
    public void updateSortOrder(int order) {
        // The boolean passed to refresh is true when the requested order differs from the stored
        // sort type. For example, a stored type of 0 with order 1 gives refresh(true), and the
        // same order gives refresh(false).
        boolean sortByAddTime = order != SettingsManager.getInstance().getMvSortType();
        presenter.refresh(sortByAddTime);
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // A screen state change ends any edit mode through refreshEditState, which also hides the
        // edit bar.
        refreshEditState();
    }

    @Override
    public void onMvListLoaded(ArrayList<MV> list) {
        // The list is replaced when it has items, or when a favourites sync is still pending even
        // with an empty result. This is the only branch that persists the order, and saving may
        // then trigger a sync.
        if ((list != null && list.size() > 0) || SettingsManager.getInstance().isMvFavSyncPending()) {
            mvList.clear();
            if (list != null) {
                mvList.addAll(list);
            }
            sortByTime(mvList);
            updateListVisibility();
            adapter.notifyDataSetChanged();
            if (CollectionUtils.isNotEmpty(mvList)) {
                // The count is updated here only for a non-empty list. An empty pending-sync
                // result reaches the empty panel through the final check instead.
                updateCount(mvList.size());
            }
            saveListOrder();
        } else if (!DisplayUtils.isNetworkAvailable(getContext())) {
            ToastUtils.show(getContext(), R.string.bx5);
            showNoNetwork();
        } else if (!EnvironmentHelper.isOnline()) {
            showNoNetwork();
            DisplayUtils.showOfflineModeTip(getContext());
        } else {
            if (SettingsManager.getInstance().isMvFavSyncPending()) {
                presenter.sync();
            } else {
                presenter.refresh(true);
            }
        }
        // This check runs after every branch above. An empty or null result therefore ends on the
        // empty panel even when a server refresh was just requested, until onRequestResult
        // replaces it.
        if (CollectionUtils.isEmpty(list) || list.size() < 1) {
            showRecommendEmpty();
        }
    }

    private void saveListOrder() {
        // Writes the current list order on the computation scheduler and then syncs on the main
        // thread. On the offline path the pending-sync flag stays set so the sync runs later; the
        // online path clears it and calls presenter.sync().
        final ArrayList<MV> snapshot = new ArrayList<>(mvList);
        Subscription subscribe = Observable.just((Object) null)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        // The database write's return value is not inspected. The main-thread step
                        // runs after any successful write.
                        return MvDbHelper.updateMvList(snapshot);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object aBoolean) {
                        // When the adapter is gone, which onDestroyView causes by nulling it, the
                        // pending-sync flag is not updated either.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            if (EnvironmentHelper.isOnline() && DisplayUtils.isNetworkAvailable(getContext())) {
                                SettingsManager.getInstance().setMvFavSyncPending(false);
                                presenter.sync();
                            } else {
                                SettingsManager.getInstance().setMvFavSyncPending(true);
                            }
                        }
                    }
                });
        getSubscriptions().add(subscribe);
    }

    @Override
    public void replaceList(ArrayList<MV> list) {
        // A null or empty list is ignored. For example, a filter that matches nothing leaves the
        // currently shown items in place.
        if (list != null && list.size() > 0) {
            mvList.clear();
            mvList.addAll(list);
            sortByTime(mvList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteResult(int size) {
        super.dismissProgressDialog();
        if (size > 0) {
            mvList.removeAll(adapter.getSelectedList());
            exitEditMode();
            updateCount(adapter.getCount());
            showSuccessedToast("删除成功");

            { //批量编辑删除收藏的MV
                // The reported type is "全部删除" when the list is empty after the removal, and "单个删除"
                // otherwise.
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20027).put("type", mvList.isEmpty() ? "全部删除" : "单个删除"));
            }
        } else {
            showFailToast("批量删除出错!");
        }
    }

    @Override
    public void onDeleteItem(int id) {
        adapter.removeItem(id);
        updateCount(adapter.getCount());
        showSuccessedToast("删除成功");
    }

    @Override
    public void onRequestResult(MvSyncResult result) {
        boolean isSuccess = false;
        if (result != null) {
            isSuccess = result.getCode() == 1;
            if (isSuccess) {
                boolean serverIsNull = CollectionUtils.isEmpty(result.getList()) || result.getList().size() <= 0;
                if (result.getList() != null) {
                    for (MV mv : result.getList()) {
                        mv.setSourcePath(getMvSourcePath());
                        for (MV item : mvList) {
                            if (mv.getId() == item.getId()) {
                                mv.setMvType(item.getMvType());
                                mv.setLocalState(item.getLocalState());
                            }
                        }
                    }
                    mvList.clear();
                    mvList.addAll(result.getList());
                    sortByTime(mvList);
                    updateListVisibility();
                } else if (serverIsNull) {
                    mvList.clear();
                    showRecommendEmpty();
                }
                // Leaving edit mode already refreshes the adapter. Outside edit mode, the
                // highlight is cleared and the grid is redrawn explicitly.
                if (adapter.isEditMode()) {
                    exitEditMode();
                } else {
                    adapter.setHighlightPosition(-1);
                    adapter.notifyDataSetChanged();
                }
                updateCount(adapter.getCount());
            } else if (adapter.getCount() == 0) {
                showNoNetwork();
            }
        }
        // These cleanup steps run for every result, including a null one. The sync callback learns
        // the outcome once and is then dropped, and an open progress dialog is closed.
        if (syncCallback != null) {
            syncCallback.onFinish(isSuccess, null);
            syncCallback = null;
        }
        if (isProgressDialogShowing()) {
            super.dismissProgressDialog();
        }

    }

    @Override
    public void onMvDialogAction(int action, MV mv, MvSelectDialog.MvSelectEntity result) {
        // -1 reports an invalid resource, 0 reports an already downloaded file, and 1 reports a
        // file already in the download list. Every other action value starts the fee check that
        // leads to the download dialog.
        switch (action) {
            case -1:
                showToast("MV资源失效");
                break;
            case 0:
                KGApplication.showMsg("MV已下载", R.drawable.d70);
                break;
            case 1:
                KGApplication.showMsg("MV已在下载列表", R.drawable.d70);
                break;
            default:
                startMvFeeCheck(mv, result);
                break;
        }
    }


    @Override
    public String getMvSourcePath() {
        // The root path "/" maps to "/收藏/视频". Any other path gets "/视频" appended; for example,
        // "/a" becomes "/a/视频".
        if ("/".equals(getSourcePath())) {
            return "/收藏/视频";
        } else {
            return getSourcePath() + "/视频";
        }
    }

    @Override
    public Initiator getInitiator() {
        return Initiator.create(getPageKey());
    }

    /**
     * Created once per view lifetime against the hosting activity. onDestroyView releases it when
     * it exists.
     */
    public MvFeeHelper getMvFeeDialog() {
        if (mvFeeHelper == null) {
            mvFeeHelper = new MvFeeHelper(this, (AbsFrameworkActivity) getActivity());
        }
        return mvFeeHelper;
    }

    /**
     * intercept returns false, so the helper always goes on to its own check. After the check, a
     * signed-out user is sent to sign in, and only a signed-in user sees the quality dialog, told
     * whether payment applies.
     */
    private void startMvFeeCheck(MV mv, MvSelectDialog.MvSelectEntity selectEntity) {
        MvFeeRequest request = new MvFeeRequest();
        request.setMv(mv);
        request.setCallback(new MvFeeHelper.Callback() {
            @Override
            public boolean intercept(MvFeeRequest request) {
                return false;
            }

            @Override
            public void onResult(boolean isPay) {
                if (!EnvironmentHelper.isLogin()) {
                    KGSystemUtil.startLoginFragment(getContext(), false, "下载");
                    return;
                }
                showDownloadDialog(mv, selectEntity, isPay);
            }
        });
        getMvFeeDialog().check(request, false);
    }

    /**
     * 展示下载弹窗
     */
    private void showDownloadDialog(final MV mv, MvSelectDialog.MvSelectEntity selectEntity, boolean isPay) {
        // This trace model describes a single download of one video from the download dialog. It
        // is handed to the dialog for its statistics.
        DownloadTraceModel traceModel = new DownloadTraceModel();
        traceModel.setMode(TraceType.Mode.Single);
        traceModel.setCategory("视频");
        traceModel.setSource("下载弹窗");
        traceModel.setCount(1);
        traceModel.setName(mv.getName());
        traceModel.setMvId(String.valueOf(mv.getId()));
        MvSelectDialog downloadDialog = new MvSelectDialog(getContext(), selectEntity, isPay, false, false, null, null, traceModel);
        // Choosing a quality starts the download, and its boolean result comes from startDownload.
        // Sign-in and VIP requirements are routed to the login page and to the fee download check.
        downloadDialog.setListener(new MvSelectDialog.DownloadCallback() {
            @Override
            public boolean handleDownload(Quality quality) {
                return startDownload(mv, quality);
            }

            @Override
            public void onLoginRequired() {
                KGSystemUtil.startLoginFragment(getContext(), false, "下载");
            }

            @Override
            public void onVipRequired(Quality result) {
                downloadWithFee(mv, result);
            }
        });
        downloadDialog.setBlurSourceBitmap(SkinManager2.getInstance().getSkinBitmap(SkinElementType.DIALOG));
        downloadDialog.showFromBottom();
    }

    /**
     * 开始下载，并且弹窗提示
     *
     * @param mv
     * @param curQuality
     */
    private boolean startDownload(final MV mv, final Quality curQuality) {
        // A null video or quality is rejected before any work is queued.
        if (mv == null || curQuality == null) return false;
        // Any earlier fetch is cancelled first, so only the most recently chosen quality reaches
        // handleDownloadJob.
        SubscriptionUtil.unsubscribe(downloadSubscription);
        downloadSubscription = Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, KGFile>() {
                    @Override
                    public KGFile call(String s) {
                        // The file and its URLs are built on the io scheduler, away from the main
                        // thread. An exception here ends in the error action, which shows a
                        // failure toast.
                        KGFile kgFile = mv.toKGFile(curQuality, false);
                        MvUrlFetcher.applyMvUrls(kgFile, curQuality, mv);
                        return kgFile;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<KGFile>() {
                    @Override
                    public void call(KGFile kgFile) {
                        handleDownloadJob(mv, curQuality, kgFile);
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        showFailToast("下载失败");
                    }
                });
        // True means the fetch was queued, not that a download started; an error in the fetch
        // shows a failure toast.
        return true;
    }

    /**
     * A null job means nothing happened, and the method returns false. A job id of 0 takes the
     * branch that shows the stored path, records the task when it is missing, passes 1 to
     * finishDownloadTaskState and reports the download. Any other job takes the branch that shows
     * the start message and the download hint.
     */
    private boolean handleDownloadJob(MV mv, Quality curQuality, KGFile file) {
        if (mv == null || curQuality == null) return false;
        Initiator initiator = Initiator.create(getPageKey());
        KGDownloadJob result = FileDownloadUtil.startDownload(file, DownloadParams.create(initiator, ""), true);
        boolean isSucceed = false;
        if (result != null) {
            MvQualityRecorder.save(curQuality);
            DownloadHistory.add(2, mv.getId(), mv.getHash(), mv.getName());
            DownloadStatus.onDownloadStart(file);
        }
        if (result != null && result.getJobId() == 0L) {
            String resultStr = KGApplication.getContext().getString(R.string.xl, ScanUtil.getShortPath(file.getFilePath()));
            if (DownloadTaskDao.getDownloadTaskByKey(file.getFileKey()) == null) {
                DownloadTaskDao.addDownloadTask(DownloadErrorCodes.createDownloadTask(initiator, file, mv.getTaskKey(), false));
                // On the first video download, the download manager opens with the message instead
                // of a toast. openDownloadManager then clears the first-download flag, so later
                // downloads show the toast.
                if (SettingsManager.getInstance().isFirstMvDownload()) openDownloadManager(resultStr);
                else KGApplication.showMsg(resultStr, R.drawable.d70);
            } else {
                KGApplication.showMsg(resultStr, R.drawable.d70);
            }
            DownloadTaskDao.finishDownloadTaskState(mv.getTaskKey(), file.getQualityType(), 1);
            DownloadManagerProgressListener.deleteLocalSameMV(file);
            MvDownloadStat.report(mv, mv.getMvType() != 1 ? 1 : 2, curQuality);
            MvDownloadHelper.onDownloaded(mv.getHash());
            isSucceed = true;
        } else if (result != null) {
            if (SettingsManager.getInstance().isFirstMvDownload()) openDownloadManager(null);
            else
                KGApplication.showMsg(getContext().getString(com.zaltatro.common.R.string.download_start_mv_toast));
            // Adding the task only when no task with that file key exists keeps repeated downloads
            // of one file from adding duplicate entries.
            if (DownloadTaskDao.getDownloadTaskByKey(file.getFileKey()) == null)
                DownloadTaskDao.addDownloadTask(DownloadErrorCodes.createDownloadTask(initiator, file, mv.getTaskKey(), false));
            DownloadHintManager.getInstance().showHint();
            MvDownloadStat.report(mv, 1, curQuality);
            isSucceed = true;
        }
        // Both success branches broadcast the add-to-download-manager intent and send one count
        // statistic with the file and task types shown.
        if (isSucceed) {
            BroadcastUtil.sendBroadcast(new Intent("com.zaltatro.android.add_to_download_manager"));
            DownloadCountTask downloadStat = new DownloadCountTask("42130");
            downloadStat.setSuccess(true);
            downloadStat.setFileType(0);   //mv
            downloadStat.setTaskType(1);   //普通任务
            downloadStat.send();
        }

        return isSucceed;
    }

    /**
     * 打开下载管理页，并带上需要提示的信息
     *
     * @param target 需要弹出的toast
     */
    private void openDownloadManager(String target) {
        // target may be null. The started-job path passes null when it opens the page without a
        // message.
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_mv_page", true);
        bundle.putString("from_mv_page_target_toast", target);
        ActivityLauncher.startFragment(DownloadManagerMainFragment.class, bundle);
        SettingsManager.getInstance().setFirstMvDownload(false);
    }

    /**
     * The callback does nothing, so any follow-up after the fee check is left entirely to
     * checkDownload.
     */
    private void downloadWithFee(final MV mv, final Quality result) {
        MvFeeRequest feeRequest = new MvFeeRequest();
        feeRequest.setMv(mv);
        feeRequest.setQuality(result);
        feeRequest.setCallback(new MvFeeHelper.Callback() {
            @Override
            public boolean intercept(MvFeeRequest request) {
                return false;
            }

            @Override
            public void onResult(boolean isPay) {

            }
        });
        getMvFeeDialog().checkDownload(feeRequest);
    }


    @Override
    protected void onSkinAllChanged() {
        // The grid is redrawn so that item views take the new skin. The tip text cached under key
        // 0 is recoloured when it exists.
        super.onSkinAllChanged();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (viewMap.get(0) != null) {
            ((TextView) viewMap.get(0)).setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
        }
    }

    private void bindClickEvents() {
        // throttleFirst lets through the first click in each 500 ms window. For example, taps at
        // 0, 200 and 600 ms open discovery twice, at 0 and 600 ms.
        Subscription subscription = RxViewUtil.clicks(viewMap.get(R.id.vy))
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MvNavigator.openDiscover(FavMVlistFragment.this, true);
                    }
                });

        // The second throttled view retries the favourites load directly through the presenter,
        // with no loading panel shown first.
        Subscription mSubscription = RxViewUtil.clicks(viewMap.get(R.id.m9)).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        presenter.loadFavorites();
                    }
                });
        getSubscriptions().add(subscription);
        getSubscriptions().add(mSubscription);


        recyclerView.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(KGRecyclerView parent, View view, int position, long id) {
                openMvDetail(adapter.getItem(position));
            }
        });
        // A long press during edit mode is consumed without changing anything. Otherwise it arms
        // isSelectingMode and enters edit mode with the pressed position.
        recyclerView.setOnItemLongClickListener(new KGRecyclerView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(KGRecyclerView parent, View view, int position, long id) {
                if (adapter.isEditMode()) {
                    return true;
                }
                isSelectingMode = true;
                enterEditMode(position);
                return true;
            }
        });
        // Touches go to DataCollector first, with any Throwable swallowed. Returning true from
        // onViewTouch consumes the event so that the list does not see it.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            // 长按进入编辑模式后，直到抬起前拦截滑动
            public boolean onViewTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (isSelectingMode) {
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        isSelectingMode = false;
                        break;
                }
                return false;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    DataCollector.getInstance().onTouch(v, event);
                } catch (Throwable e) {}
                return onViewTouch(v, event);
            }
        });


        RecyclerScrollListener scrollListener = new RecyclerScrollListener();
        // The scroll listener gets a Glide request manager tied to this fragment, so image loading
        // follows the fragment's lifecycle.
        scrollListener.setRequestManager(Glide.with(this));
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Set by a long press. It is cleared on ACTION_UP, by exitEditMode and by refreshEditState, so
     * the list scrolls again after any of them.
     */
    private boolean isSelectingMode;

    private void openMvDetail(MV mv) {
        MvPlayHelper mvPlayer = new MvPlayHelper();
        // The play list is built from the adapter's whole list and starts at the clicked video's
        // hash. The last argument is 11 when mvType is 1 and 10 otherwise.
        mvPlayer.play(MvPlayHelper.buildPlayList(adapter.getList(), mv.getHash()),
                "/收藏/视频",
                0, "",
                (mv.getMvType() == 1 ? 11 : 10));
    }

    /**
     * setEditHeaderVisible must run first, because it is what caches the gk checkbox in viewMap.
     * The select-all box is ticked when every item is already selected; for example, a long press
     * in a one-item list gives 1 selected out of 1.
     */
    private void enterEditMode(int position) {
        setEditHeaderVisible(true);
        adapter.enterEditMode(position);
        if (adapter.getCount() == adapter.getSelectedList().size()) {//全选
            ((CheckBox) viewMap.get(R.id.gk)).setChecked(true);
        }
        showEditBar();
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    private void showEditBar() {
        final ArrayList<MV> mvs = adapter.getSelectedList();
        // This assumes the host is a MediaActivity. The bar's remove count starts from the current
        // selection size.
        final MediaActivity ac = (MediaActivity) getActivity();
        ac.getEditModeBar().setRemoveCount(mvs.size());
        ac.getEditModeBar().setListener(new EditModeFooterBar.EditModeFooterBarListener() {
            @Override
            public void onActionClick(View view) {
                int size = adapter.getSelectedList().size();
                // Removal only happens when the remove button is pressed with at least one item
                // selected. Any other action click, or an empty selection, shows the prompt toast.
                if (view.getId() == R.id.btn_remove && size > 0) {
                    deleteSelected(adapter.getSelectedList());
                } else {
                    ToastUtils.show(KGCommonApplication.getContext(), "请选择您要移除的视频");
                }
            }

            @Override
            public void onDismiss() {
                recyclerView.setPadding(0, 0, 0, 0);
            }
        });
        // Bottom padding of 40 dp keeps the last grid row above the bar. onDismiss sets it back to
        // zero.
        recyclerView.setPadding(0, 0, 0, DisplayUtils.dpToPx(40.0F));
        ac.showEditModeBar(18);
    }

    /**
     * 异步查出所选视频已下载的本地文件，再弹出删除确认框
     *
     * @param mvs
     */
    private void deleteSelected(final ArrayList<MV> mvs) {
        // The dialog shown here is closed in both the result action and the error action.
        showLoadingDialog();
        Subscription subscribe = Observable.just(mvs)
                .observeOn(Schedulers.io())
                .map(new Func1<ArrayList<MV>, DeleteTarget>() {
                    @Override
                    public DeleteTarget call(ArrayList<MV> mvs) {
                        DeleteTarget target = new DeleteTarget();
                        long[] tastIds = new long[0];
                        target.fileIds = tastIds;
                        ArrayList<MV> mvs2 = new ArrayList<>();
                        target.mvs = mvs2;
                        // An empty or null selection returns a target with no file ids and no
                        // videos.
                        if (mvs == null || mvs.isEmpty()) {
                            return target;
                        }
                        ArrayList<Long> lgB = new ArrayList<>();
                        for (MV mv : mvs) {
                            String[] keys = mv.getDownloadKeys();
                            List<DownloadTask> tasks;
                            boolean filter = false;
                            // Download tasks are found through the video's download keys. Only
                            // tasks with a positive file id and a state of 3 add their file id.
                            if (keys != null && keys.length > 0 && (tasks = DownloadTaskDao.getDownloadTaskByKey(new ArrayList<String>(Arrays.asList(keys)))) != null && !tasks.isEmpty()) {
                                for (DownloadTask task : tasks) {
                                    if (task.getFileId() > 0 && task.getState() == 3) {
                                        lgB.add(task.getFileId());
                                        filter = true;
                                    }
                                }
                            }
                            // Downloaded files are checked against the file system through the
                            // selection entity. A file that exists adds its id, and when the
                            // video's quality is unknown, it takes the quality of that file.
                            MvSelectDialog.MvSelectEntity entity = MvDownloadChecker.createSelectEntity(mv);
                            if (entity != null && entity.isDownloadable()) {
                                List<KGFile> kgFileList = DownloadStatus.getDownloadedFiles(mv);
                                if (kgFileList != null && !kgFileList.isEmpty()) {
                                    for (int i = 0; i < kgFileList.size(); i++) {
                                        KGFile kgFile = kgFileList.get(i);
                                        if (kgFile.getFileId() > 0) {
                                            entity.setLocalFile(DownloadStatus.getFilePath(kgFile), Quality.fromValue(kgFile.getQualityType()));
                                            if (MvDownloadChecker.hasLocalFile(entity)) {
                                                lgB.add(kgFile.getFileId());
                                                filter = true;
                                                if (mv.getQuality().getValue() == Quality.UNKNOWN.getValue()) {
                                                    mv.setQuality(Quality.fromValue(kgFile.getQualityType()));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Only videos with at least one local file found by either check go
                            // into target.mvs.
                            if (filter) {
                                mvs2.add(mv);
                            }
                        }
                        // Duplicates are removed while the first-seen order is kept; for example,
                        // [7, 9, 7] becomes [7, 9].
                        ArrayList<Long> fileIdLists = new ArrayList<Long>();
                        for (long id : lgB) {
                            if (!fileIdLists.contains(id)) {
                                fileIdLists.add(id);
                            }
                        }
                        long[] longIds = new long[fileIdLists.size()];
                        for (int i = 0; i < fileIdLists.size(); i++) {
                            longIds[i] = fileIdLists.get(i);

                        }
                        target.fileIds = longIds;
                        return target;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteTarget>() {
                    @Override
                    public void call(DeleteTarget target) {

                        dismissProgressDialog();
                        // The title uses the full list of selected videos rather than target.mvs.
                        // For example, 3 selected videos give "确定将3个视频从"收藏"中移除？".
                        int size = mvs.size();
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("mvs", mvs);
                        String selectTitle = "";
                        if (size == 1)
                            selectTitle = "确定将该视频从\"收藏\"中删除？";
                        else
                            selectTitle = "确定将" + size + "个视频从\"收藏\"中移除？";
                        // The all-selected check comes first. One selected item in a one-item list
                        // gives 3, one of several gives 1, and more than one but fewer than all
                        // gives 2.
                        int selectMode = mvs.size() == adapter.getCount() ? 3 : mvs.size() == 1 ? 1 : 2;
                        intent.putExtra("delete_select_mode", selectMode);
                        intent.putExtra("delete_source_data", target.mvs);
                        // The dialog receives the local file ids and the intent. On confirm, the
                        // selected videos are read back from the intent and deleted as a batch
                        // behind a progress dialog, and the outcome arrives in onDeleteResult.
                        KGSystemUtil.deleteLocalAudioByFileId(
                                FavMVlistFragment.this.getActivity(), target.fileIds,
                                13,
                                "删除视频",
                                selectTitle,
                                "同时删除已下载的本地文件", intent,
                                new DeleteConfirmCallback() {

                                    @Override
                                    public void onConfirm(Intent intent) {
                                        ArrayList<MV> mvs = intent.getParcelableArrayListExtra("mvs");
                                        FavMVlistFragment.super.showProgressDialog(true, "正在操作中，请稍后...");
                                        presenter.deleteBatch(mvs, "歌单底栏横条");
                                    }

                                    @Override
                                    public void onCancel(Intent intent) {

                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                        throwable.printStackTrace();
                    }
                });
        subscriptions.add(subscribe);
    }


    /**
     * The footer returns only when items remain. For example, after deleting every item, it stays
     * hidden.
     */
    public void exitEditMode() {
        setEditHeaderVisible(false);
        adapter.exitEditMode();
        isSelectingMode = false;
        MediaActivity ac = (MediaActivity) getActivity();
        ac.hideEditModeBar(hasPlayingBar());
        if (footerView != null && adapter.getCount() > 0) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Edit mode is left only when the edit header has been cached and is visible. Before the
     * header's first use, only the footer is updated.
     */
    public void refreshEditState() {

        if (viewMap != null) {
            View mHeader = viewMap.get(com.zaltatro.common.R.id.common_bar_edit_mode_header_bg);
            if (mHeader != null && mHeader.getVisibility() == View.VISIBLE) {
                mHeader.setVisibility(View.GONE);
                adapter.exitEditMode();
                isSelectingMode = false;
                ((MediaActivity) getActivity()).hideEditModeBar(hasPlayingBar());
            }
            if (footerView != null && adapter.getCount() > 0) {
                footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The header's measured height is stored here on first show and reused on later shows.
     */
    private int headerHeight;

    /**
     * The first call caches the header views and binds the select-all and cancel clicks. When
     * showing, measure(0,0) measures with unspecified specs to get the header's natural height,
     * which is then set explicitly as its layout height.
     */
    private void setEditHeaderVisible(boolean show) {
        if (viewMap.get(com.zaltatro.common.R.id.common_bar_edit_mode_header_bg) == null) {
            viewMap.put(com.zaltatro.common.R.id.common_bar_edit_mode_header_bg, findViewById(com.zaltatro.common.R.id.common_bar_edit_mode_header_bg));
            viewMap.put(R.id.zb, findViewById(R.id.zb));//已选N个
            viewMap.put(R.id.gk, findViewById(R.id.gk));

            View.OnClickListener clickLister = new View.OnClickListener() {
                public void onViewClick(View view) {
                    if (view.getId() == R.id.x5) {
                        // Select-all toggles according to the box's current state: a ticked box
                        // clears the selection, and an unticked box selects everything.
                        if (((CheckBox) viewMap.get(R.id.gk)).isChecked()) {
                            adapter.clearSelection();
                        } else {
                            adapter.selectAll();
                        }
                    } else if (view.getId() == R.id.e04) {
                        exitEditMode();
                    }
                }

                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().onClick(view);
                    } catch (Throwable e) {}
                    onViewClick(view);
                }
            };
            findViewById(com.zaltatro.common.R.id.editmode_bar_skin_line).setVisibility(View.GONE);
            findViewById(R.id.x5).setOnClickListener(clickLister);
            findViewById(R.id.e04).setOnClickListener(clickLister);
        }
        View view = viewMap.get(com.zaltatro.common.R.id.common_bar_edit_mode_header_bg);
        if (show) {
            if (headerHeight == 0) {
                view.measure(0, 0);
                headerHeight = view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = headerHeight;
            view.setLayoutParams(params);

            view.setVisibility(View.VISIBLE);
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void updateSelectedCount(int size) {
        // The box is ticked only when every item is selected and the list is not empty; for
        // example, 3 of 3 ticks it, and 2 of 3 unticks it. This assumes setEditHeaderVisible has
        // already cached gk and zb.
        if (size == mvList.size() && size > 0) {
            ((CheckBox) viewMap.get(R.id.gk)).setChecked(true);
        } else if (((CheckBox) viewMap.get(R.id.gk)).isChecked()) {
            ((CheckBox) viewMap.get(R.id.gk)).setChecked(false);
        }
        ((TextView) viewMap.get(R.id.zb)).setText("已选" + size + "个");
        ((EditModeActivity) getActivity()).getEditModeBar().setRemoveCount(size);
    }

    /**
     * Shared with the presenter callbacks, which always use it after initViews. onDestroyView sets
     * it to null.
     */
    MvListAdapter adapter;

    private VideoRecommendManager recommendHelper;


    private void showRecommendEmpty() {
        // When there is no recommendation manager, or it declines to show, the plain empty state
        // is shown with its tip text and button label. Otherwise only the h05 panel is made
        // visible.
        if (recommendHelper == null || !recommendHelper.shouldShow()) {
            viewMap.get(R.id.h05).setVisibility(View.GONE);
            viewMap.get(R.id.c5v).setVisibility(View.GONE);
            viewMap.get(R.id.xc).setVisibility(View.VISIBLE);
            viewMap.get(R.id.c69).setVisibility(View.GONE);
            //noNet
            viewMap.get(R.id.d4q).setVisibility(View.GONE);
            //recyclerView
            recyclerView.setVisibility(View.GONE);
            TextView errorTips = (TextView) viewMap.get(0);
            errorTips.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("点击 添加喜欢的视频到这里");
            CenterImageSpan mImageSpan = new CenterImageSpan(getContext(), R.drawable.dtj, DisplayUtils.dipToPx(getContext(), 3.0F));
            spannableString.setSpan(mImageSpan, 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 添加
            errorTips.setText("您还没有帮宝宝收藏动画呢");
            ((KGCommonButton) viewMap.get(R.id.vy)).setText("发现精彩视频");
        } else {
            viewMap.get(R.id.h05).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The c5v container is visible here with only the no-network child shown. The list and the xc
     * empty container are hidden.
     */
    private void showNoNetwork() {
        viewMap.get(R.id.c5v).setVisibility(View.VISIBLE);
        viewMap.get(R.id.xc).setVisibility(View.GONE);
        viewMap.get(R.id.c69).setVisibility(View.GONE);
        //noNet
        viewMap.get(R.id.d4q).setVisibility(View.VISIBLE);
        //recyclerView
        recyclerView.setVisibility(View.GONE);

    }

    /**
     * Same container as the no-network state, but c69 is visible instead of d4q.
     */
    private void showLoading() {
        viewMap.get(R.id.c5v).setVisibility(View.VISIBLE);
        viewMap.get(R.id.xc).setVisibility(View.GONE);
        viewMap.get(R.id.c69).setVisibility(View.VISIBLE);
        //noNet
        viewMap.get(R.id.d4q).setVisibility(View.GONE);
        //recyclerView
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * The panels are switched only when the list is hidden, so repeated calls while it is shown
     * leave them alone. h05 is visible exactly when the adapter has no items, and a null adapter
     * counts as zero.
     */
    private void updateListVisibility() {
        if (recyclerView.getVisibility() != View.VISIBLE) {
            viewMap.get(R.id.c5v).setVisibility(View.GONE);
            viewMap.get(R.id.xc).setVisibility(View.GONE);
            //recyclerView
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (viewMap.get(R.id.h05) != null) {
            int itemCount = adapter != null ? adapter.getCount() : 0;
            viewMap.get(R.id.h05).setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible sends a page trace. Being hidden while in edit mode leaves edit mode,
        // so the bar does not stay over another tab.
        if (isVisibleToUser) {
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.SL).setSource(
                    "/收藏"));
        } else {
            if (adapter != null && adapter.isEditMode()) {
                exitEditMode();
            }
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onFragmentPause() {
        // Edit mode is left before the base pause runs, so the activity's edit bar is hidden while
        // this fragment is still active.
        if (adapter != null && adapter.isEditMode()) {
            exitEditMode();
        }
        super.onFragmentPause();
    }

    @Override
    public void onDestroyView() {
        // Queued subscriptions and the download fetch are cancelled, and the EventBus registration
        // is removed. The adapter reference is dropped, and the fee helper and presenter are
        // released. The sync callback is cleared so it cannot be finished after this.
        super.onDestroyView();
        if (subscriptions != null) {
            subscriptions.clear();
        }
        SubscriptionUtil.unsubscribe(downloadSubscription);
        EventBus.getDefault().unregister(this);
        if (adapter != null) adapter = null;
        if (null != mvFeeHelper) mvFeeHelper.release();
        presenter.release();
        syncCallback = null;
    }

    private void sortByTime(ArrayList<MV> mvList) {
        // Long.signum reduces the long difference to -1, 0 or 1 for compare's int result. With add
        // times 100 and 300, the 300 entry sorts first. The sort is stable, so equal times keep
        // their existing order.
        Collections.sort(mvList, new Comparator<MV>() {
            @Override
            public int compare(MV o1, MV o2) {
                return Long.signum(o2.getAddTime() - o1.getAddTime());
            }
        });
    }


    @Override
    public int getThisPage() {
        return 109;
    }

    @Override
    public void onPageIdle() {

    }
}
