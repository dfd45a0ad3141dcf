/*
 * Shows the recently played videos in a two-column grid, with a count bar, a multi-select edit
 * mode, a footer action button and an empty layout. Loading, deleting, downloading, sharing and
 * item clicks go to MvListPresenter. Favorite queries and toggles go through AdapterListener,
 * which is built with this fragment as its listener, and the favorite callbacks act on the row in
 * playingPosition. EventBus events and a broadcast receiver feed play, refresh, switch, login and
 * download events back in. Main-thread RxJava subscriptions collect in subscriptions, and
 * onDestroyView releases everything.
 */
package com.zaltatro.android.mymusic.playlist.mv.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.delegate.RecyclerMenuDelegate;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.subscription.MvRequestQueue;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.widget.EditModeFooterBar;
import com.zaltatro.android.mv.event.MvSwitchEvent;
import com.zaltatro.android.mv.favorite.AdapterListener;
import com.zaltatro.android.mv.favorite.MvFavoriteEvent;
import com.zaltatro.android.mv.favorite.MvFavoriteOps;
import com.zaltatro.android.mv.favorite.MvTraceEvent;
import com.zaltatro.android.mymusic.playlist.HistoryBaseFragment;
import com.zaltatro.android.mymusic.playlist.mv.entity.MvListItem;
import com.zaltatro.android.mymusic.playlist.mv.event.MvActionEvent;
import com.zaltatro.android.mymusic.playlist.mv.select.MvListPresenter;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.KGTransTextView;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.crash.CrashReporter;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import de.greenrobot.event.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@PageId(value = 861272616)
public class HistoryVideoFragment extends HistoryBaseFragment implements MvFavoriteOps.FavoriteListener,
        MvListView {

    /**
     * Collects the subscriptions made by event handlers, favorite callbacks and
     * checkFavoriteStatus; onDestroyView clears it.
     */
    private MvRequestQueue subscriptions;

    /**
     * Built with this fragment as its listener; runs favorite queries and toggles for one MV at a
     * time and is released in onDestroyView.
     */
    private AdapterListener favoriteController;

    private MvListPresenter presenter;

    private View headerView;

    private MvListAdapter adapter;

    /**
     * Only onChanged is overridden, so notifyItemChanged calls leave the bar and count alone and
     * only full data-set changes update them. With no items it leaves edit mode, hides bar R.id.xr
     * and shows the empty text. Otherwise it shows the bar (outside edit mode, where
     * turnToEditMode hid it) and writes the count, e.g. 12 items gives "12个动画".
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            int count = (adapter == null ? 0 : adapter.getCount());
            if (count == 0) {
                // 列表为空时退出多选模式
                if (getRecyclerEditModeDelegate().isEditMode()) {
                    getRecyclerEditModeDelegate().exit();
                }
                getView().findViewById(R.id.xr).setVisibility(View.GONE);
                if (countText != null) {
                    countText.setText("暂无播放动画");
                }
            }
            else {
                if (!getRecyclerEditModeDelegate().isEditMode()) {
                    getView().findViewById(R.id.xr).setVisibility(View.VISIBLE);
                }
                if (countText != null) {
                    countText.setText(count + "个动画");
                }
            }
        }
    };

    /**
     * Inflated without a parent and disabled; it holds emptyTextView and actionButton, and
     * updateEmptyState shows it only while there are items.
     */
    private View footerView;

    /**
     * Visible only while the presenter uses its own empty layout and the list is empty, as set in
     * onEditModeChanged.
     */
    private View emptyLayout;

    /**
     * Row set by the 297 action event or the favorite menu item and -1 until then. Every favorite
     * query, result and rebind
     * reads and writes this row.
     */
    private int playingPosition = -1;

    /** 收藏动作来源 */
    private int favoriteFrom = -1;

    /**
     * Handed out through getDownloadQueue and cleared in onDestroyView separately from
     * subscriptions.
     */
    private MvRequestQueue downloadQueue;

    private BroadcastReceiver loginReceiver;

    /**
     * Keeps onResume from registering loginReceiver a second time; onDestroyView resets it after
     * unregistering, so the next view registers again.
     */
    private boolean receiverRegistered;

    private View editButton;

    /**
     * Stays null until onActivityCreated looks it up, which is why the adapter observer checks it
     * before writing.
     */
    private TextView countText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.adw, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * The 8dp top padding is chosen once, when the header is added: it applies only if the list
     * already has items, and later count changes do not update it.
     */
    public void addHeader(View v) {
        KGRecyclerView recyclerView = getRecyclerViewDelegate().getRecyclerView();
        if (adapter != null && adapter.getCount() != 0) {
            recyclerView.setPadding(0, DisplayUtils.dip2px(8.0f), 0, 0);
        } else {
            recyclerView.setPadding(0, 0, 0, 0);
        }
        getRecyclerViewDelegate().addHeaderView(v);
    }

    public void removeHeader(View v) {
        getRecyclerViewDelegate().removeHeaderView(v);
    }

    /**
     * Delegates are enabled and initialised before any getRecyclerViewDelegate() call below. The
     * observer is registered before setAdapter, so the adapter's changes reach the count bar.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableDelegates();
        initDelegates();

        headerView = findViewById(R.id.c5t);
        adapter = new MvListAdapter(getContext(), getRecyclerViewDelegate().getListener());
        adapter.setRecyclerView(getRecyclerViewDelegate().getRecyclerView());
        adapter.registerAdapterDataObserver(adapterObserver);
        // KGRecyclerView's own header/footer handling is switched off, and the grid shows two
        // columns.
        getRecyclerViewDelegate().getRecyclerView().setHasHeaderFooter(false);
        getRecyclerViewDelegate().setAdapter(adapter);
        getRecyclerViewDelegate().getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
        subscriptions = MvRequestQueue.create();
        downloadQueue = MvRequestQueue.create();
        presenter = new MvListPresenter(this);
        favoriteController = new AdapterListener(this);

        footerView = getContext().getLayoutInflater().inflate(R.layout.a_n, null);
        footerView.setEnabled(false);
        findViewById(R.id.c2p).setVisibility(View.GONE);
        findViewById(R.id.go7).setVisibility(View.VISIBLE);
        countText = (TextView) findViewById(R.id.go8);
        // Hides the shared bar's edit-mode entry; editButton (R.id.gob) takes its place.
        findViewById(com.zaltatro.common.R.id.ic_list_common_bar_header_editmode).setVisibility(View.GONE);
        editButton = getView().findViewById(R.id.gob);
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any Throwable from click collection is swallowed, so the switch to edit mode
                // below still runs.
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable e) {
                }
                onEditClick(v);

            }

            public void onEditClick(View v) {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_203));
                turnToEditMode();
            }
        });
        emptyTextView = (TextView) footerView.findViewById(R.id.a72);
        emptyLayout = findViewById(R.id.h6o);
        actionButton = (KGTransTextView) footerView.findViewById(R.id.gv1);
        actionButton.setNormalAlpha(0.7f);
        actionButton.setPressedAlpha(0.3f);
        initFooter();
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With the presenter's own empty layout, the button closes the page; otherwise it
                // opens the clear-history dialog.
                if (presenter.useOwnEmptyLayout()) {
                    getFragment().finish();
                } else {
                    showClearDialog();
                }

            }
        });
        getRecyclerViewDelegate().refresh();
        onEditSessionDone();
        getRecyclerViewDelegate().refresh();
        getRecyclerViewDelegate().setupListView();

        TextView emptyTitle = (TextView) findViewById(com.zaltatro.common.R.id.play_history_empty_title);
        TextView emptyMessage = (TextView) findViewById(R.id.cma);
        emptyTitle.setText(getResources().getString(com.zaltatro.common.R.string.play_history_empty_first_title));
        emptyMessage.setText("这里会记录你最近播放的100个动画");
        // Makes the onEvent, onEventMainThread and onEventBackgroundThread handlers receive
        // events; it is undone in onDestroyView.
        EventBus.getDefault().register(this);


        // Created once here. It is registered in the first onResume after that and unregistered
        // only in onDestroyView.
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Login and logout both set the source to 305 and re-check the favorite state of
                // playingPosition. Only a login that EnvironmentHelper confirms is also passed to
                // the presenter.
                if (action.equals("com.zaltatro.android.user_login_success")) {
                    favoriteFrom = 305;
                    checkFavoriteStatus();
                    if (EnvironmentHelper.isLogin()) {
                        presenter.onUserLogin();
                    }
                } else if (action.equals("com.zaltatro.android.user_logout")) {
                    favoriteFrom = 305;
                    checkFavoriteStatus();
                } else if (action.equals("com.zaltatro.android.action.download_mv_complete")) {
                    // The "musichash" extra identifies the downloaded video for the presenter.
                    String hash = intent.getStringExtra("musichash");
                    presenter.onMvDownloaded(hash);
                }
            }
        };
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.gk).getLayoutParams();
        lp.leftMargin = DisplayUtils.dip2px(20.0f);

        ((LinearLayout.LayoutParams) findViewById(R.id.gm).getLayoutParams()).rightMargin = 0;


        showHeader();
        loadData();
    }

    private void showHeader() {
        headerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the flag turnToEditMode sets to true; edit-mode exit and onDestroyView reset it
        // too.
        EnvManager.setSeleteIsUseID(false);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-queries the remembered row only while it is still inside the list, e.g.
        // playingPosition 3 with 5 items queries, but with 3 items it is skipped. Exceptions go to
        // CrashReporter instead of propagating.
        if (playingPosition >= 0 && playingPosition < adapter.getCount()) {
            try {
                favoriteController.refreshFavorite(((MvListItem) adapter.getItem(playingPosition)).getMv(), "歌曲菜单_红心");
            } catch (Exception e) {
                CrashReporter.report(e);
            }
        }

        //注册监听三个广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.user_login_success");
        intentFilter.addAction("com.zaltatro.android.user_logout");
        intentFilter.addAction("com.zaltatro.android.action.download_mv_complete");
        if (!receiverRegistered) {
            BroadcastHelper.register(loginReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Unregisters from EventBus, clears both queues, releases the favorite helper and presenter
     * and unregisters the receiver. receiverRegistered goes back to false so a new view registers
     * in its first onResume.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EnvManager.setSeleteIsUseID(false);
        EventBus.getDefault().unregister(this);
        if (subscriptions != null) {
            subscriptions.clear();
        }
        if (favoriteController != null) {
            favoriteController.release();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (downloadQueue != null) {
            downloadQueue.clear();
        }
        BroadcastHelper.unregister(loginReceiver);
        receiverRegistered = false;
    }

    @Override
    public View getRecyclerView() {
        // Returns null before enableDelegates has created the delegate.
        if (getRecyclerViewDelegate() == null) {
            return null;
        } else {
            return getRecyclerViewDelegate().getRecyclerView();
        }
    }

    @Override
    public int getItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void onPlaylistEmpty() {
        // Ignored until onActivityCreated has built the presenter.
        if (presenter == null) {
            return;
        }
        presenter.onPlaylistEmpty();
    }

    public void loadData() {
        presenter.load();
    }

    @Override
    public void onEditModeChanged(int mode) {
        // With the presenter's own empty layout, the base class always gets GONE, the list stays
        // visible and emptyLayout shows only for an empty list, with the footer and action button
        // hidden. Otherwise the base class gets mode, the list shows only for a non-zero mode and
        // emptyLayout stays hidden.
        if (presenter.useOwnEmptyLayout()) {
            super.onEditModeChanged(View.GONE);
            if (adapter.getCount() <= 0) {
                footerView.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
            }
            if (null != emptyLayout) {
                emptyLayout.setVisibility(adapter.getCount() <= 0 ? View.VISIBLE : View.GONE);
            }
            getRecyclerViewDelegate().getRecyclerView().setVisibility(View.VISIBLE);
        } else {
            super.onEditModeChanged(mode);
            getRecyclerViewDelegate().getRecyclerView().setVisibility(mode != 0 ? View.VISIBLE : View.GONE);
            if (null != emptyLayout) {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public MvListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public MvRequestQueue getDownloadQueue() {
        return downloadQueue;
    }

    @Override
    public void hideHeader() {
        // Does nothing unless the header is currently visible.
        if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateEmptyState() {
        // With items, the footer and action button are shown again (turnToEditMode hides the
        // button). With none, only the footer is hidden, and the button keeps whatever visibility
        // it had.
        if (getAdapter() != null) {
            if (getAdapter().getCount() > 0) {
                footerView.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }
        }
    }

    private void enableDelegates() {
        enableRecyclerViewDelegate(menuListener);
        enableSongSourceDelegate();
        // Exiting edit mode undoes what turnToEditMode changed: the EnvManager flag, bar R.id.xr,
        // and the footer and button through updateEmptyState.
        enableRecyclerEditModeDelegate(new EditModeDelegate.EditModeListener() {
            @Override
            public void onEditModeExit() {
                EnvManager.setSeleteIsUseID(false);
                getView().findViewById(R.id.xr).setVisibility(View.VISIBLE);
                updateEmptyState();
            }

            @Override
            public void onSelectAll(boolean allSelected) {
            }

            @Override
            public void onPathSelected(String clickPath) {
            }

            @Override
            public void onEditModeStart() {
            }
        });
    }

    @Override
    public void onEditSessionDone() {
    }

    @Override
    public void exitMultiEditMode() {
        // exit is called only while edit mode is on, but the empty state is refreshed in both
        // cases.
        if (getRecyclerEditModeDelegate() != null
                && getRecyclerEditModeDelegate().isEditMode()) {
            getRecyclerEditModeDelegate().exit();
        }
        updateEmptyState();
    }

    @Override
    public HistoryVideoFragment getFragment() {
        return this;
    }


    @Override
    public void turnToEditMode() {
        // Needs non-null fragment arguments and a MediaActivity host; otherwise getString or the
        // cast below throws. The delegate gets mode 19, the source path, the "title_key" title,
        // the count title and the adapter with its list. Footer-bar action clicks are routed to
        // the presenter, and the action button is hidden until updateEmptyState shows it.
        getView().findViewById(R.id.xr).setVisibility(View.GONE);
        getRecyclerEditModeDelegate().setMode(19);
        getRecyclerEditModeDelegate().setSourcePath(getSourcePath());
        getRecyclerEditModeDelegate().setTitle(getArguments().getString("title_key"));
        getRecyclerEditModeDelegate().setTitleRes(com.zaltatro.common.R.string.edit_mode_title_count2);
        getRecyclerEditModeDelegate().setData(adapter, getRecyclerViewDelegate().getRecyclerView());

        ((MediaActivity) getActivity()).getFloatingWidget().setListener(new EditModeFooterBar.EditModeFooterBarListener() {
            @Override
            public void onActionClick(View viewById) {
                presenter.onEditActionClick(viewById);
            }

            @Override
            public void onDismiss() {
            }
        });
        EnvManager.setSeleteIsUseID(true);
        actionButton.setVisibility(View.GONE);
    }

    public void onEventBackgroundThread(MvActionEvent event) {
        // Runs on an EventBus background thread, so each action reaches fields and the adapter
        // through an Observable observed on the main thread. Action 297 stores the event's
        // position and re-checks its favorite state. Action 304 drops the adapter's selection
        // callback, rebinds all rows and reloads; loadData itself runs on this background thread.
        switch (event.getAction()) {
            case 297:
                final int position = event.getPosition();
                // The emitted "" only carries the hop to the main thread; playingPosition is
                // written there, so checkFavoriteStatus reads the new row.
                Subscription playSubscription = Observable
                        .just("")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                playingPosition = position;
                                checkFavoriteStatus();
                            }
                        });
                subscriptions.add(playSubscription);
                break;
            case 304:
                Subscription subscription = Observable
                        .just("")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                refresh((String) o);
                            }

                            public void refresh(String str) {
                                adapter.setSelectionCallback((ListSelectionUtils.SelectionCallback) null);
                                adapter.notifyDataSetChanged();
                            }
                        });
                subscriptions.add(subscription);
                loadData();
                break;
        }
    }

    public void onEvent(MvSwitchEvent event) {
        // onEvent is delivered on the posting thread; only switch events of type 2 reload the
        // list.
        if (2 == event.type) {
            presenter.reload();
        }
    }

    @Override
    public void onFavoriteStateUpdated(int resultCode) {
        // Code 1 marks the row at playingPosition as favorite and any other code as not, always
        // without animation. The item is changed on the calling thread, while its rebind is posted
        // to the main thread.
        MvListItem item = (MvListItem) adapter.getItem(playingPosition);
        item.setFavorite(resultCode == 1);
        item.setShowAnimation(false);
        Subscription subscription = Observable
                .just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        refresh((String) o);
                    }

                    public void refresh(String str) {
                        adapter.notifyItemChanged(playingPosition, false);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onCollectResult(boolean isVideo, int resultCode, MV mv) {
        MvListItem item = (MvListItem) adapter.getItem(playingPosition);

        // Success needs code 1 and a row at playingPosition. The row then turns favorite and
        // animates only for menu actions (favoriteFrom 304), not for login or logout re-checks
        // (305). Any other outcome shows the failure toast.
        if (resultCode == 1 && item != null) {
            showToastWithIcon(getResources().getDrawable(R.drawable.d6z), "已添加到收藏", 0);
            item.setFavorite(true);
            item.setShowAnimation(favoriteFrom == 304);
            adapter.notifyItemChanged(playingPosition, false);
            // Keyed by hash, or by id when the hash is empty. This fragment also receives the
            // event in onEventMainThread, which passes it to the presenter for playingPosition.
            EventBus.getDefault().post(TextUtils.isEmpty(item.getMv().getMvHash()) ? new MvFavoriteEvent(true, item.getMv().getMvId()) :
                    new MvFavoriteEvent(true, item.getMv().getMvHash()));

            MvTraceEvent mvTraceEvent = new MvTraceEvent(getContext(), EasyTraceIds.MV_FOLLOW, "MV关注");
            mvTraceEvent.setSn(item.getMv().getMvName());
            mvTraceEvent.setMvHash(item.getMv().getMvHash());
            mvTraceEvent.setSource(item.getMv().getMvSource());
            mvTraceEvent.setIvar1(item.getMv().getMvId() + "");
            // Item type 1 is reported as "短片", any other type as "MV".
            mvTraceEvent.setVideoType(item.getType() == 1 ? "短片" : "MV");
            BackgroundServiceUtil.trace(mvTraceEvent);
        } else {
            showFailToast("收藏失败!");
        }
    }

    @Override
    public void onCancelCollectResult(int resultCode, MV mv) {
        MvListItem item = (MvListItem) adapter.getItem(playingPosition);

        // Code 2 means the favorite was removed. The row is rebound with the same animation rule
        // as onCollectResult, and an unfavorite event is posted, keyed as above.
        if (resultCode == 2) {
            showToast("已取消收藏");
            item.setFavorite(false);
            item.setShowAnimation(favoriteFrom == 304);
            adapter.notifyItemChanged(playingPosition, false);
            EventBus.getDefault().post(TextUtils.isEmpty(item.getMv().getMvHash()) ? new MvFavoriteEvent(false, item.getMv().getMvId()) :
                    new MvFavoriteEvent(false, item.getMv().getMvHash()));
        } else {
            showFailToast("取消收藏失败!");
        }
    }

    @Override
    public String getClearHint() {
        return "清空最近播放的动画列表？";
    }

    @Override
    public void onPageDestroy() {
    }

    @Override
    public com.zaltatro.common.base.AbsFrameworkActivity getHostActivity() {
        return super.getHostActivity();
    }

    @Override
    public void clearHistory() {
        presenter.clearAll();
    }

    @Override
    public Initiator getInitiator() {
        // The initiator carries this page's key.
        return Initiator.create(getPageKey());
    }

    /**
     * Favorite toggling acts on the tapped position, which becomes playingPosition. Delete,
     * download and share act on the tapped position.
     */
    private RecyclerMenuDelegate.MenuActionListener menuListener = new RecyclerMenuDelegate.MenuActionListener() {
        @Override
        public void onMenuItemClick(MenuItem item, int position, View anchor) {
            // Every menu action sets favoriteFrom to 304 first, so a later collect or cancel
            // result for the row animates.
            favoriteFrom = 304;
            switch (item.getItemId()) {
                case R.id.cy0:
                    playingPosition = position;
                    favoriteController.toggleFavorite(((MvListItem) adapter.getItem(position)).getMv(), "歌曲菜单_红心");
                    break;
                case R.id.cy3:
                    presenter.deleteItem(position);
                    break;
                case R.id.cy4:
                    presenter.downloadItem(position, anchor);
                    break;
                case R.id.cyo:
                    presenter.shareItem(position);
                    break;
            }
        }

        @Override
        public boolean onItemLongClick(int position) {
            // Long clicks are not consumed.
            return false;
        }

        @Override
        public void onItemSelected(int position) {
        }

        @Override
        public void onItemClick(KGRecyclerView recyclerView, View view, int position, long duration) {
            presenter.onItemClick(recyclerView, view, position, duration);

        }
    };

    private void checkFavoriteStatus() {
        // The item is looked up once, before the chain, and the login state is read immediately on
        // the calling thread because just() takes a ready value. map runs after observeOn, so the
        // query starts on the main thread. true means a query was issued for the row; false means
        // logged out, no row, or no MV.
        final MvListItem item = (MvListItem) adapter.getItem(playingPosition);
        Subscription subscription = Observable
                .just(Boolean.valueOf(EnvironmentHelper.isLogin()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean isLogin) {
                        return queryFavorite(isLogin);
                    }

                    public Boolean queryFavorite(Boolean isLogin) {
                        if (isLogin && item != null && item.getMv() != null) {
                            favoriteController.queryFavoriteState(item.getMv());
                            return true;
                        }
                        return false;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean queried) {
                        revertFavorite(queried);
                    }

                    public void revertFavorite(Boolean queried) {
                        // Without a query, the row is shown as not favorite and without animation,
                        // e.g. after a logout broadcast.
                        if (!queried && item != null) {
                            item.setFavorite(false);
                            item.setShowAnimation(false);
                            adapter.notifyItemChanged(playingPosition, false);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    public void onEventMainThread(MvFavoriteEvent event) {
        // Each favorite event, including those this fragment posts, is handed to the presenter
        // with playingPosition as the row and event.favorite as the new state; the returned
        // subscription joins the others.
        Subscription subscription = presenter.updateFavorite(playingPosition, event.favorite);
        subscriptions.add(subscription);
    }
}
