/*
 * Shows short-video search results in a two-column grid, loading pages of 30 from
 * ChildApi.searchVideo and opening the player when an item is tapped. Each keyword change raises
 * the inherited page counter and sends a request tagged with the position it was made for. The
 * callbacks compare that tag with currentRequest and drop replies for any other request. Accepted
 * replies are stored in videoResponse, and a posted runnable reads that field to fill the adapter,
 * set the empty, content or footer state and decide about further pages; hasNoMoreData reads it
 * too. A failure undoes the page increment so the same page is requested again.
 */
package com.zaltatro.android.netmusic.search;

import android.util.Pair;
import android.view.View;

import com.zaltatro.android.app.video.player.VideoPlayerLauncher;
import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.SearchVideoResponse;
import com.zaltatro.android.common.widget.KGGridListView;
import com.zaltatro.android.netmusic.search.adapter.OpusAdapter;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.apm.report.entity.ApmError;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastlessStats;
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.framework.netmusic.search.event.SearchRequestEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchVideoTab extends BaseSearchFragment {
    private HashMap<Pair<Integer, String>, SearchVideoResponse> responseCache = new HashMap<>();


    /**
     * Holds the latest response of the current request. The result
     * runnables posted by showVideoResults read this field when they run, not when they are
     * posted.
     */
    private SearchVideoResponse videoResponse;
    private OpusAdapter videoAdapter;
    /**
     * Prefix of the source path given to the player, joined with the keyword text as
     * prefix/keyword.
     */
    private final String sourceTag;

    public SearchVideoTab(SearchMainFragment fragment, BaseSearchFragment.SearchFragmentHost host, String sourceTag) {
        super(fragment, host);
        this.sourceTag = sourceTag;
    }


    @Override
    protected void initGrid() {
        super.initGrid();
        videoAdapter = new OpusAdapter(fragment);
        // Sets up the grid with two columns and with spacing given in dp, converted to pixels for
        // the activity's display.
        KGGridListView gridListView=(KGGridListView)listView;
        gridListView.setGridAdapter(videoAdapter, "GRID");
        ((KGGridListView) listView).setNumColumns(2);
        ((KGGridListView) listView).setHorizontalSpacing(DisplayUtil.dip2px(fragment.getActivity(), 15.0F));
        ((KGGridListView) listView).setLeftSpacing(DisplayUtil.dip2px(fragment.getActivity(), 20.0F));
        ((KGGridListView) listView).setRightSpacing(DisplayUtil.dip2px(fragment.getActivity(), 20.0F));
        ((KGGridListView) listView).setVerticalSpacing(DisplayUtil.dip2px(fragment.getActivity(), 24.0F));
        ((KGGridListView)listView).setOnGridItemClickListener(new KGGridListView.OnGridItemClickListener() {

            @Override
            public void onGridItemClick(int position) {
                // Returns early whenever the 500 ms click check refuses, so neither the player
                // launch nor the click report runs.
                if (!DisplayUtil.isClickAllowed(500L)) {
                    return;
                }
                int count = videoAdapter.getCount();
                // The position is checked against the adapter count before indexing, and null
                // items are skipped.
                if (position >= 0 && position < count) {
                    OpusInfo item = videoAdapter.getDatas().get(position);
                    if (item != null) {
                        // The player receives the whole result list and the tapped position, not
                        // just the one item. The click event is reported only after the launch.
                        VideoPlayerLauncher.launchFromSearch(getKeywordText(), fragment.getContext(), videoAdapter.getDatas(), position, sourceTag+"/"+getKeywordText());
                        StatisticsReporter.report( new TypedTraceRecord(StatEventRegistry.CLICK_603)
                                .addParam("type", "短视频")
                                .addParam("mvid", String.valueOf(item.getVideoId()))
                                .addParam("svar2", item.getTitle())
                                .addParam("kw1", keyword));
                    }
                }


            }
        });

    }


    @Override
    protected <T> void onKeywordChanged(int position, String lastQuery, T flagpara) {
        // The base handling runs first, then the request is sent. Only after that are the adapter
        // keyword and the keyword field updated.
        super.onKeywordChanged(position, lastQuery, flagpara);
        requestVideos(position, lastQuery);
        if (videoAdapter != null) {
            videoAdapter.setKeyword(lastQuery);
        }
        keyword = lastQuery;
    }
    /**
     * interceptId is the position passed to onKeywordChanged. A reply is used only if that value
     * still equals currentRequest when the reply arrives.
     */
    private void requestVideos(final int interceptId, final String query) {
        // The page counter is raised before the request, so after page 0 the request asks for page
        // 1. onLoadFailed lowers the counter again.
        page=page+1;
        ApmReporter2.getInstance().start("111284");
        ChildApi.searchVideo(page, 30, query).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((SearchVideoResponse)o);
                    }

                    public void handleResponse(SearchVideoResponse response) {
                        // Reports the outcome under the same key as the APM start above, counting
                        // status 1 as success and sending the error code, or null when there is no
                        // response.
                        ToastlessStats.reportStateDetail("111284",
                                response != null && response.getStatus() == 1,
                                new ApmError("E2", response == null ? "null" : String.valueOf(response.getErrcode()), 1), 1);
                        int requestIntercepterId = 0;
                        // currentRequest is read under a lock on itself and copied to a local
                        // before the comparison.
                        synchronized (currentRequest) {
                            requestIntercepterId = currentRequest;
                        }
                        // responses of outdated requests are ignored
                        if (interceptId == requestIntercepterId) {
                            videoResponse = response;
                            if (videoResponse != null && videoResponse.getStatus() == 1) {
                                // While keywordInputChanged is set, the reply is stored but
                                // neither the results nor the failure state are shown. Loading is
                                // still cleared.
                                if (!fragment.keywordInputChanged) {
                                    // Here page is the inherited field as it is when the reply
                                    // arrives, not a copy taken at request time.
                                    showVideoResults(page);
                                }
                            } else {
                                if (!fragment.keywordInputChanged) {
                                    onLoadFailed();
                                }
                            }
                            setLoading(false);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable)o);
                    }

                    public void handleError(Throwable e) {
                        try {
                            // The throwable becomes an APM error of type 2 for the failure report.
                            // Anything thrown while reporting is caught, so the request check
                            // below still runs.
                            ApmError err = NetworkErrorConverter.convert(e);
                            err.setType(2);
                            ToastlessStats.reportState("111284", false, err);
                        } catch (Exception exc) {
                            // failures while reporting are ignored
                        }

                        // Like the success path, failures of outdated requests are ignored.
                        int requestIntercepterId = 0;
                        synchronized (currentRequest) {
                            requestIntercepterId = currentRequest;
                        }
                        if (interceptId == requestIntercepterId) {
                            onLoadFailed();
                            setLoading(false);
                        }
                    }
                });
    }

    private void onLoadFailed() {
        if (KGLog.DEBUG) {
            KGLog.debug("search", "网络搜索视频失败");
        }
        // Undoes the increment from requestVideos. If a request for page 2 fails, page goes back
        // to 1 and the next request asks for page 2 again.
        page=page-1;
        fragment.postToMain(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // An empty adapter gets the full error view; existing results stay and only a
                // toast appears. The recommend view is shown in both cases.
                if(videoAdapter.getCount()==0){
                    showErrorView();
                }else{
                    fragment.showToast("加载失败");
                }
                fragment.showRecommendView();
            }
        });
    }

    /**
     * sPage is the page value when the reply was accepted. Page 1 replaces the adapter's contents,
     * while later pages are appended.
     */
    private void showVideoResults(final int sPage) {
        if (KGLog.DEBUG) {
            KGLog.debug("search", "网络搜索MV成功");
        }
        fragment.postToMain(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if(sPage==1){
                    videoAdapter.clearData();
                }
                List<OpusInfo> result = new ArrayList<OpusInfo>();
                // Missing data or video data counts as an empty page, not as a failure.
                if(videoResponse.getData()!=null&&videoResponse.getData().getVideoData()!=null){
                    result.addAll(videoResponse.getData().getVideoData().getList());
                }
                // The exposure state reflects only this reply's items, not the adapter's total.
                reportSearchResult(result.size() > 0);
                // An empty first page shows the empty view. An empty later page keeps the current
                // list and switches the footer to its no-more-data text.
                if (result.size() == 0) {
                    if (sPage == 1) {
                        // 如果是第一大页且无内容，则显示无内容提示
                        showEmptyView();
                    } else {
                        // 如果是非第一大页且无内容，说明无更多数据
                        footerText.setText(com.zaltatro.common.R.string.no_more_data);
                        hideLoadMore();
                        getAdapter().notifyDataSetChanged();
                        // show listview
                        showContent();
                    }
                } else {
                    videoAdapter.addData(result);
                    getAdapter().notifyDataSetChanged();
                    System.out.println("sPage == " + page);

                    // Reached only with a non-empty result, so videoResponse's data and video data
                    // are non-null when onLoadFinished reads them.
                    onLoadFinished(sPage);

                    // show listview
                    showContent();
                }
                fragment.showRecommendView();
            }
        });
    }


    private void reportSearchResult(boolean hasResults) {
        StatisticsReporter.report( new TypedTraceRecord(StatEventRegistry.EXPOSURE_602)
                .addParam("type","短视频")
                .addParam("state", (hasResults?"有搜索结果":"无搜索结果"))
                .addParam("kw1", fragment.lastQuery));
    }


    /**
     * On page 1, the loading footer appears only if the reply says more pages exist, and the list
     * scrolls back to the top. Later pages get the end footer.
     */
    public void onLoadFinished(int page) {
        if (page == 1) {
            if (videoResponse.getData().getVideoData().isHasNext()) {
                hideFooter();
                showFooterLoading();
            }
            listView.setSelectionFromTop(0, 0);
            onSearchRequest(null);
        } else {
            hideFooter();
            showFooterEnd();
        }
    }



    @Override
    protected int getTabId() {
        return 118;
    }

    @Override
    protected int getLayoutRes() {
        return com.zaltatro.android.child.R.layout.brt;
    }

    @Override
    protected int getListViewId() {
        return com.zaltatro.android.child.R.id.k6v;
    }

    @Override
    protected int getLoadingViewId() {
        return com.zaltatro.android.child.R.id.k6w;
    }

    @Override
    protected int getErrorViewId() {
        return com.zaltatro.android.child.R.id.k6x;
    }

    @Override
    protected int getEmptyViewId() {
        return com.zaltatro.android.child.R.id.k53;
    }

    @Override
    protected int getTabNameRes() {
        return com.zaltatro.common.R.string.kg_search_tab_shortvideo;
    }

    @Override
    protected int getHeaderViewId() {
        return com.zaltatro.android.child.R.id.i_7;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected boolean hasNoMoreData() {
        // True when there is no reply yet, when any level of it is missing, or when the reply's
        // hasNext flag is false. For example, before the first reply it returns true.
        return videoResponse == null || videoResponse.getData() == null
                || videoResponse.getData().getVideoData() == null
                || !videoResponse.getData().getVideoData().isHasNext();
    }

    @Override
    protected int getHorizontalPadding() {
        return fragment.dpToPx(12);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected AbstractKGAdapter getAdapter() {
        return videoAdapter;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onSearchRequest(SearchRequestEvent event) {

    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Sends the exposure event again with the current result state each time the tab is shown.
        if (videoAdapter != null) {
            reportSearchResult(videoAdapter.getCount() > 0);
        }
    }




}
