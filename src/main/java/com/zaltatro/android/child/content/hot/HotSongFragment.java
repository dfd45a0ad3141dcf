/*
 * Shows the hot-song list as a paged pull-to-refresh list. Pages come from HotSongApi on an IO
 * thread, and results are handled on the main thread according to whether the call was a first
 * load, a load-more or a pull-to-refresh. Rows send their clicks back through onClick to
 * onItemClick, which plays or pauses a song, opens a ranking web page or starts singing. A
 * playback callback refreshes the rows when the play state changes. While the page is hidden it
 * only sets a flag, and the rows are refreshed on pause or when the page becomes visible again.
 * The request subscription and the callback are both released in onDestroy.
 */
package com.zaltatro.android.child.content.hot;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.content.entity.AlbumInfoBeanX;
import com.zaltatro.android.child.content.entity.AudioInfoBean;
import com.zaltatro.android.child.content.entity.BaseBean;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.android.child.ktv.KtvSongPlayer;
import com.zaltatro.android.child.ktv.fragment.KtvRefreshEvent;
import com.zaltatro.android.rx.RxSubscriptionHelper;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.common.apm.report.error.ApmErrorFactory;
import com.zaltatro.common.base.INoProguard;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.exception.ExceptionConverter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.common.utils.CollectionUtils;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.ToastlessStats;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.source.StatisticsBuilder;
import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerBaseView;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.KGUIPullToRefreshBase;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The fragment is also the row click listener handed to HotSongAdapter.
 */
@PageId(769476488)
public class HotSongFragment extends DelegateFragment implements View.OnClickListener {

    private static final String TAG = HotSongFragment.class.getSimpleName();

    private RecyclerViewPullToRefreshView refreshView;
    private RecyclerView recyclerView;
    private View loadingView;
    protected KGLoadFailureCommonView1 loadFailureView;
    private HotSongAdapter adapter;
    /**
     * Last page whose items were applied to the adapter. It starts at 1 and advances only after a
     * successful, non-empty response.
     */
    private int currentPage = 1;
    /**
     * Holds only the latest request; each loadData call overwrites it, and onDestroy cancels
     * whatever it holds.
     */
    private Subscription subscription;
    public PlaybackCallback playbackCallback;

    /**
     * Set before a request starts and cleared in both the success and the error callback; while it
     * is set, loadData ignores new calls.
     */
    private boolean isLoading = false;
    /**
     * Set by the playback callback when the play state changes while this page is hidden.
     * checkPlayState reads it later.
     */
    private boolean playStateChangedWhenHidden;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ew, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // This order is required: registerPlaybackCallback ends by calling reloadData, which uses
        // the loading and failure views that initView looks up.
        registerPlaybackCallback();
    }

    private void initView(View view) {
        loadingView = view.findViewById(R.id.c69);
        loadFailureView = (KGLoadFailureCommonView1) view.findViewById(R.id.d4j);
        // Tapping the failure view posts a KtvRefreshEvent and reloads. Any error from click
        // tracking is swallowed so the retry still runs.
        loadFailureView.setOnClickListener(new View.OnClickListener() {
            public void onRetryClick(View v) {
                EventBus.getDefault().post(new KtvRefreshEvent());
                reloadData();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                onRetryClick(v);
            }
        });
        refreshView = (RecyclerViewPullToRefreshView) view.findViewById(R.id.f0o);
        refreshView.setFriction(1.8f);
        // Both pull directions start enabled; handleResponse may later limit this to pull from
        // start.
        refreshView.setMode(Mode.BOTH);
        adapter = new HotSongAdapter(this, this);
        recyclerView = refreshView.getRefreshableView();
        // With no item animator, adapter refreshes rebind rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setOnRefreshListener(new KGUIPullToRefreshBase.OnRefreshListener2<KGUIRecyclerBaseView>() {
            @Override
            public boolean onPullDownToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                // Pull down always asks for page 1. handleResponse replaces the list only when
                // that page succeeds with items.
                loadData(1, 3);
                return true;
            }

            @Override
            public boolean onPullUpToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                // Pull up asks for the next page: with currentPage 2 it requests page 3, and
                // currentPage becomes 3 only if items come back.
                loadData(currentPage + 1, 2);
                return true;
            }
        });
    }

    private void registerPlaybackCallback() {
        playbackCallback = new PlaybackCallback() {
            @Override
            public void onPlaybackStateChanged(int source, int status) throws RemoteException {
                super.onPlaybackStateChanged(source, status);
                // Only source 2 with status 5, 6, 7 or 8 leads to a refresh; every other callback
                // is ignored here.
                if (source == 2) {
                    switch (status) {
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            // The page counts as hidden when the user-visible hint is false or the
                            // main container's tab is not 3.
                            boolean hiddenState = !getUserVisibleHint()
                                    || getMainFragmentContainer().getTab() != 3;
                            if (hiddenState) {
                                playStateChangedWhenHidden = true;
                            } else {
                                // The refresh is posted to the UI thread, because RecyclerView
                                // views must be changed there.
                                HotSongFragment.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter != null) {
                                            adapter.refresh();
                                        }
                                    }
                                });
                            }
                            break;
                    }
                }
            }
        };
        // The callback stays registered until onDestroy removes it.
        PlaybackServiceUtil.addPlaybackCallback(playbackCallback);
        reloadData();
    }

    public void reloadData() {
        hideFailureView();
        showLoading();
        // Loads currentPage as a first load, which shows the loading view and, on failure, the
        // failure view.
        loadData(currentPage, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also flushes a deferred play-state refresh.
        checkPlayState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            checkPlayState();
        }
    }

    private void checkPlayState() {
        // The flag is only ever set to true in this class, so once any change happens while
        // hidden, every later call refreshes the adapter.
        if (playStateChangedWhenHidden) {
            if (DebugLog.enabled) DebugLog.log(TAG, "checkPlayState: play state once changed when hide");
            if (adapter != null) {
                adapter.refresh();
            }
        }
    }

    // source: 1 = first load, 2 = load more, 3 = pull to refresh
    private void loadData(final int page, final int source) {
        // A call made while a request is in flight is dropped, not queued.
        if (isLoading) {
            return;
        }
        // This start report is paired with the reportStateDetail calls under the same key in both
        // callbacks.
        ApmReporter2.getInstance().reportStart("110177");
        isLoading = true;
        // The request runs on the IO scheduler and is observed on the main thread, so
        // handleResponse and handleLoadState can touch views.
        subscription = HotSongApi.fetchHotSongs(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<HotSongBean>>() {
                    @Override
                    public void call(BaseResponse<HotSongBean> response) {
                        if (DebugLog.enabled) DebugLog.log(TAG, "loadData: source：" + source);
                        isLoading = false;
                        // Reports success only for a non-null response whose isSuccess is true.
                        // The error carries the response's errcode, or "null" when there is no
                        // response.
                        ToastlessStats.reportStateDetail("110177",
                                response != null && response.isSuccess(),
                                new ApmError("E2", response == null ? "null" : String.valueOf(response.errcode), 1), 1);
                        handleResponse(response, source, page);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isLoading = false;
                        if (DebugLog.enabled) DebugLog.log(TAG, "loadData: throwable=" + throwable);
                        // Any failure while building or sending the error report is swallowed, so
                        // handleLoadState still runs.
                        try {
                            ApmError apmError = ApmErrorFactory.create(
                                    ExceptionConverter.convert((Exception) throwable), throwable.getMessage());
                            apmError.setLevel(2);
                            ToastlessStats.reportStateDetail("110177", false, apmError, 1);
                        } catch (Exception e) {
                        }
                        handleLoadState(source);
                    }
                });
    }

    private void handleResponse(BaseResponse<HotSongBean> response, int source, int page) {
        // Ends the pull indicator for every response before any branch returns.
        refreshView.onRefreshComplete();
        boolean success = response != null && response.isSuccess();
        HotSongBean data = response != null ? response.data : null;
        List<HotSongBean.ListBean> list = data != null ? data.getList() : null;
        // With no body or no list, a first load shows the failure view; otherwise the method ends
        // here and the visible views stay as they are.
        if (list == null) {
            if (source == 1) {
                handleLoadState(source);
            }
            return;
        }

        // Invalid rows are removed from the list in place, before the emptiness and size checks
        // below.
        removeInvalidItems(list);

        switch (source) {
            case 1:
                hideLoading();
                hideFailureView();
                // On a first load, an unsuccessful response shows the failure view even when a
                // list came back.
                if (!success) {
                    showLoadFailure();
                    return;
                }
                if (CollectionUtils.isEmpty(list)) {
                    showEmpty();
                    return;
                }
                currentPage = page;
                adapter.setItems(list);
                break;
            case 2:
                if (success) {
                    // A successful but empty next page means the end was reached; limiting the
                    // mode to pull from start stops further pull-up loads.
                    if (list.isEmpty()) {
                        ToastUtils.show(getContext(), "已经到底了");
                        refreshView.setMode(Mode.PULL_FROM_START);
                    } else {
                        currentPage = page;
                        adapter.addItems(list);
                    }
                } else {
                    ToastUtils.show(getContext(), "请求服务器失败，请重试一下吧");
                }
                break;
            case 3:
                // A failed or empty pull-to-refresh leaves the current rows and currentPage as
                // they are.
                if (success && !CollectionUtils.isEmpty(list)) {
                    currentPage = page;
                    adapter.setItems(list);
                }
                break;
        }
        // Both directions are enabled again only when at least 20 valid rows remain. For example,
        // 20 rows with one dropped as invalid leaves 19, so the mode is not changed.
        if (list.size() >= 20) {
            refreshView.setMode(Mode.BOTH);
        }
    }

    /**
     * Handles network or thrown errors. A first load shows the failure view; load-more and
     * pull-to-refresh end the indicator and show a toast.
     */
    private void handleLoadState(int source) {
        switch (source) {
            case 1:
                hideLoading();
                showLoadFailure();
                break;
            case 2:
            case 3:
                refreshView.onRefreshComplete();
                ToastUtils.show(getContext(), "服务器开小差了");
                break;
        }
    }

    /**
     * Removes rows that are null or lack song info or hot info, because bind and the click
     * handlers depend on them.
     */
    private void removeInvalidItems(List<HotSongBean.ListBean> list) {
        if (list == null) return;
        Iterator<HotSongBean.ListBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            HotSongBean.ListBean item = iterator.next();
            if (item == null || item.getSong_info() == null || item.getHot_info() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * Each view's tag holds the row item set in bind. The rank view and the song view both open
     * the rank page and differ only in the svar1 value they report.
     */
    public void onItemClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.f0d:
                playSong(view, (HotSongBean.ListBean) view.getTag());
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20175)
                        .addParam("svar1", "作品播放")
                        .addParam("source", "唱歌"));
                break;

            case R.id.f0n:
                openRankPage((HotSongBean.ListBean) view.getTag());
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20175)
                        .addParam("svar1", "霸榜用户")
                        .addParam("source", "唱歌"));
                break;

            case R.id.f0c:
                openRankPage((HotSongBean.ListBean) view.getTag());
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20175)
                        .addParam("svar1", "歌曲")
                        .addParam("source", "唱歌"));
                break;

            case R.id.f0g:
                // Without a network the tap does nothing and nothing is reported.
                if (!NetworkUtils.isNetworkAvailable(getContext())) return;
                HotSongBean.ListBean listBean = (HotSongBean.ListBean) view.getTag();
                SongInfoBean songInfoBean = listBean != null ? listBean.getSong_info() : null;
                AlbumInfoBeanX albumInfoBean = songInfoBean != null ? songInfoBean.getAlbum_info() : null;
                AudioInfoBean audioInfoBean = albumInfoBean != null ? albumInfoBean.getAudio_info() : null;
                BaseBean baseBean = albumInfoBean != null ? albumInfoBean.getBase() : null;
                // Any null link in the chain from the item down to the audio and base info shows a
                // toast and stops.
                if (ArrayUtils.hasNull(new INoProguard[]{listBean, songInfoBean, albumInfoBean, audioInfoBean, baseBean})) {
                    ToastUtils.show(getContext(), "数据异常");
                    return;
                }
                int songId = songInfoBean.getSong_id();
                String cover = NumberFormatUtils.sizedImageUrl(songInfoBean.getCover(), 400);
                String author = baseBean.getAuthor_name();
                String songName = baseBean.getSongname();
                String hash = audioInfoBean.getHash();
                long mixId = baseBean.getAlbum_audio_id();
                long audioId = baseBean.getAudio_group_id();
                KGChildUtil.getInstance().setSingWorkInfo(3, -1, -1, "", audioId, songId, cover);
                int limit = 0;
                try {
                    limit = albumInfoBean.getCopyright().getQualities().get$128().getPrivilege();
                } catch (NullPointerException e) {
                }
                // The statistics path is the page's source path with the work label appended.
                KtvSongPlayer.getInstance().play(getActivity(), author, songName, hash, mixId,
                        "ktv_ting_sing_tab_hot_sont",
                        StatisticsBuilder.create().append(getSourcePath()).append("推荐作品").toString(), limit);
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20175)
                        .addParam("svar1", "我来唱")
                        .addParam("source", "唱歌"));
                break;
        }
    }

    private void openRankPage(HotSongBean.ListBean item) {
        if (item == null) return;
        // The page URL is built by placing the item's song id inside the encoded path.
        String url = "https://miniapp.example/node/v2?type=1&id=90&path=%2Findex.html%23%2Fmobile%2Fsing%2Flist%2F0%2F0%2F"
                + item.getSong_id() + "%3Floading%3D1";
        Bundle bundle = new Bundle();
        // The bundle asks for a full-page web view without a back arrow in the title bar.
        bundle.putBoolean("extra_full_page", true);
        bundle.putBoolean("is_show_title_back_arrow", false);
        ChildManager.openWebPage(url, "热歌排行", true, false, bundle);
    }

    private void playSong(View v, HotSongBean.ListBean item) {
        KGSong kgSong = item != null ? item.getKGSong() : null;
        if (kgSong == null) return;
        // Tapping the song that is already current toggles pause and play. Any other song starts a
        // new one-song queue at index 0.
        if (PlaybackServiceUtil.comparePlaySongAndInputSong(kgSong)) {
            if (PlaybackServiceUtil.isPlaying()) {
                PlaybackServiceUtil.pause();
            } else {
                PlaybackServiceUtil.play();
            }
        } else {
            Initiator initiator = Initiator.create(getPageKey());
            PlaybackServiceUtil.playSongs(getContext(),
                    new KGSong[]{kgSong}, 0, -3L,
                    initiator, getContext().getMusicFeesDelegate());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight and removes the playback callback, so neither can
        // reach this fragment after it is destroyed.
        RxSubscriptionHelper.unsubscribe(subscription);
        if (playbackCallback != null) {
            PlaybackServiceUtil.removePlaybackCallback(playbackCallback);
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The same view is used for both failure and empty states; only the image and the text differ.
     */
    private void showLoadFailure() {
        loadFailureView.setVisibility(View.VISIBLE);
        loadFailureView.showFailure(R.drawable.dkq, "加载失败，轻触屏幕重试");
    }

    private void showEmpty() {
        loadFailureView.setVisibility(View.VISIBLE);
        loadFailureView.showFailure(R.drawable.d7w, "暂时没有内容哦~");
    }

    private void hideFailureView() {
        loadFailureView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Click tracking errors are swallowed so row handling always runs.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {
        }
        onItemClick(v);
    }
}
