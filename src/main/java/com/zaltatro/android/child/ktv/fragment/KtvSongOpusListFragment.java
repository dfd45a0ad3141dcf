/*
 * Shows a ranking list of performances of one song that loads more when pulled up, capped at 100
 * songs and possibly headed by the logged-in user's own ranking entry. Each load merges two
 * requests on an IO thread: the user's own ranking, fetched only while the list is empty, and one
 * page of 20. The observer keeps both responses and, on completion, shows the content, an empty
 * message or an error. The loading flag, the page counter and the adapter contents are shared
 * state: page advances only after a successful load, and loadPage does nothing while a load is
 * running or the list is full. handleRankList uses listCache without a null check, so setListCache
 * must run before the first page arrives.
 */
package com.zaltatro.android.child.ktv.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.base.BaseOnlyErrorFragment;
import com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.DanmuListener;
import com.zaltatro.android.child.ktv.adapter.RankingAdapter;
import com.zaltatro.android.child.ktv.entity.MyRankingInfo;
import com.zaltatro.android.child.ktv.entity.TotalRankList;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.CommonEnvironment;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.utils.ListUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;
import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerBaseView;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.KGUIPullToRefreshBase;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

@PageId(id = 769476491)
public class KtvSongOpusListFragment extends BaseOnlyErrorFragment implements ChildOpusFragment {
    protected RecyclerViewPullToRefreshView refreshView;
    /**
     * Given to the adapter; reports each click with the page tag, the author's label and the
     * labels from getUserLabel and getSourceLabel, which subclasses can override.
     */
    protected View.OnClickListener statsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.get().onViewClick(v);
            } catch (Throwable ignored) {}
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20180)
                .addParam("ivar1", pageTag)
                .addParam("svar1", CommonEnvironment.getUserStatLabel(authorId))
                .addParam("svar2", getUserLabel())
                .addParam("source", getSourceLabel()));
        }
    };
    /**
     * Last page that loaded successfully; it starts at 1, and the next pull-up asks for page + 1.
     */
    protected int page;
    protected VideoListAdapter adapter;
    protected String pageTag;
    protected DanmuListener listCache;
    /**
     * Set by loadPage and cleared by finishLoading; it blocks a second load while one is running.
     */
    protected boolean loading;
    protected int songId;
    protected long authorId;
    protected int opusId;
    /**
     * Holds the most recent load so onDestroy can cancel it.
     */
    private Subscription subscription;

    public KtvSongOpusListFragment() {
        page = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ids come from the arguments; a missing key reads as 0.
        opusId = getArguments().getInt("opus_id");
        songId = getArguments().getInt("song_id");
        authorId = getArguments().getLong("author_id");
        return inflater.inflate(R.layout.qk, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView = (RecyclerViewPullToRefreshView) view.findViewById(R.id.a0_);
        refreshView.setScrollingWhileRefreshingEnabled(true);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.getRefreshableView().setAdapter(adapter = createAdapter());
        // Starts with pull-up only; handleRankList later keeps or disables it after each page.
        refreshView.setMode(Mode.PULL_FROM_END);
        refreshView.setOnRefreshListener(new KGUIPullToRefreshBase.OnRefreshListener2<KGUIRecyclerBaseView>() {
            @Override
            public boolean onPullDownToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                // Reloads page 1 without the full-screen loading view, so a failure is shown as a
                // toast.
                loadPage(1, false);
                return true;
            }

            @Override
            public boolean onPullUpToRefresh(KGUIPullToRefreshBase<KGUIRecyclerBaseView> refreshView) {
                loadPage(page + 1,  false);
                return true;
            }
        });
        // The first load uses the loading view, so its items replace the adapter data.
        loadPage(1, true);
    }

    public VideoListAdapter createAdapter() {
        return new RankingAdapter(songId, authorId, statsClickListener);
    }

    public void handleRankList(TotalRankList response) {
        // page has already been set to the loaded index, so only first-page results go to
        // listCache.
        if (page == 1) {
            listCache.onGet("tag_song_opus", response.list);
        }

        // A full page of 20 with fewer than 100 songs keeps pull-up on; a page of 12, or reaching
        // 100 songs, turns it off.
        if (response.list.size() >= 20 && getSongCount() < 100) {
            refreshView.setMode(Mode.PULL_FROM_END);
        } else {
            refreshView.setMode(Mode.DISABLED);
        }
    }

    @Override
    public boolean canSlide() {
        return false;
    }

    @Override
    public View getContent() {
        return refreshView;
    }

    @Override
    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    @Override
    public void setListCache(DanmuListener listCache) {
        this.listCache = listCache;
    }

    public void finishLoading() {
        // Runs on both success and failure, before the result is checked, so the pull animation
        // always ends.
        loading = false;
        onLoading(false);
        refreshView.onRefreshComplete();
    }

    @Override
    public void retry() {
        loadPage(1, true);
    }

    // Item count without the user's own ranking entry at the top
    private int getSongCount() {
        // With 21 items whose first is a MyRankingInfo, this returns 20.
        int count = adapter.getItemCount();
        Object o = ListUtils.getItem(adapter.getData(), 0);
        return o instanceof MyRankingInfo ? count - 1 : count;
    }

    public void loadPage(final int pageIndex, final boolean needLoadingView) {
        // Once 100 songs are shown, no further requests are made.
        if(getSongCount() >= 100) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        if (needLoadingView) {
            onLoading(true);
        }

        // merge emits the two responses in either order and completes only after both have
        // finished.
        subscription = rx.Observable.merge(createRankingRequest(), createSongRequest(pageIndex))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer() {
                private BaseResponse<MyRankingInfo> rankingResponse;
                private BaseResponse<TotalRankList> rankResponse;

                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse) o);
                }

                public void handleResponse(BaseResponse<? extends BaseEntity> response) {
                    // A response without TotalRankList data, including the one built locally in
                    // createRankingRequest with null data, is taken as the ranking response.
                    if (response.data instanceof TotalRankList) {
                        rankResponse = (BaseResponse<TotalRankList>) response;
                    } else {
                        rankingResponse = (BaseResponse<MyRankingInfo>) response;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any failure in either request ends up here; page stays unchanged, so the
                    // next pull asks for the same page again.
                    finishLoading();
                    showError(needLoadingView);
                }

                @Override
                public void onCompleted() {
                    finishLoading();
                    // Both responses must have arrived before anything is shown.
                    if (rankingResponse == null || rankResponse == null) {
                        showError(needLoadingView);
                        return;
                    }
                    // Error 30024 on the user's own ranking still counts as usable
                    boolean isRankingSuccess = (!rankingResponse.isSuccess() && rankingResponse.errcode == 30024) || rankingResponse.isSuccess();
                    boolean isRankSuccess = rankResponse.isSuccess();
                    if (isRankingSuccess && isRankSuccess) {
                        // The empty message appears only when no songs are shown yet and the page
                        // has no items.
                        if (getSongCount() == 0 && (rankResponse.data == null || CollectionUtils.isEmpty((Collection) rankResponse.data.list))) {
                            onEmpty("暂时没有内容哦~");
                            return;
                        }
                        // rankingResponse.data may be null; buildItems then adds no header entry.
                        List list = buildItems(rankingResponse.data, rankResponse.data.list);
                        page = pageIndex;
                        if (needLoadingView) {
                            // A load with the loading view replaces the list; a pull-up load
                            // appends to it.
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        handleRankList(rankResponse.data);
                        getContent().setVisibility(View.VISIBLE);
                    } else {
                        showError(needLoadingView);
                    }
                }
            });
    }

    protected void showError(boolean needLoadingView) {
        // Full loads show the error page; pull loads show only a toast, so the existing list stays
        // visible.
        if (needLoadingView) {
            onFail(true, "服务器开小差了");
        } else {
            ToastUtils.show(getContext(), "服务器开小差了");
        }
    }

    private List<Object> buildItems(MyRankingInfo rankingInfo, List<TotalRankList.RankInfo> list) {
        List newList = new ArrayList<Object>();
        if (rankingInfo != null && rankingInfo.song_info != null) {
            int complete_time = rankingInfo.song_info.complete_time;
            int id = rankingInfo.song_info.id;
            // The user's own entry is shown only if complete_time is not -1 and the song id is
            // positive.
            if (complete_time != -1 && id > 0) {
                newList.add(rankingInfo);
            }
        }
        // The list holds at most 100 songs
        int max = Math.min(list.size(), 100 - getSongCount());
        for (int i = 0; i < max; i++) {
            newList.add(list.get(i));
        }
        return newList;
    }

    protected rx.Observable<BaseResponse<TotalRankList>> createSongRequest(int pageIndex) {
        // The page size of 20 matches the full-page check in handleRankList.
        return SubscriptionUtils.wrap(VideoApi.getInstance().getRankingAll(songId, pageIndex, 20));
    }

    protected rx.Observable<BaseResponse<MyRankingInfo>> createRankingRequest() {
        // The own ranking is requested only by a logged-in user while the adapter is empty, so it
        // is fetched once, at the top.
        if (CommonEnvironment.isLoggedIn() && adapter.getItemCount() == 0) {
            return SubscriptionUtils.wrap(VideoApi.getInstance().getMyRanking(opusId, songId, 2L));
        }
        // Otherwise a local response with status 1 and no data is returned, so merge still yields
        // two responses and no header entry is built.
        BaseResponse fake = new BaseResponse();
        fake.status = 1;
        fake.data = null;
        return rx.Observable.just(fake);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a load still in flight so its callbacks do not touch a destroyed view.
        SubscriptionUtils.unsubscribe(new Subscription[]{subscription});
    }

    /**
     * Labels used in the click stats; subclasses can override them.
     */
    protected String getSourceLabel() {
        return "唱歌";
    }

    protected String getUserLabel() {
        return "唱过用户";
    }
}
