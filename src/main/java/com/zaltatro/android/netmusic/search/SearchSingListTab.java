/*
 * Shows sing-list search results in one search tab, fetching them a page at a time from ChildApi
 * and appending each page to a SingListAdapter. A keyword change calls loadSingLists with the page
 * held in nextPage. The response handler runs on the main thread. It decides from the page size
 * whether the end was reached, advances nextPage, and then picks the empty, content or error view.
 * nextPage and hasReachedEnd are shared by the handler, the footer logic and hasNoMoreData, and
 * onRefreshReset returns paging to the first page.
 */
package com.zaltatro.android.netmusic.search;

import android.view.View;

import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.SearchSingWorkResponse;
import com.zaltatro.android.netmusic.search.adapter.SingListAdapter;
import com.zaltatro.android.ugc.upload.EmojiChecker;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.framework.netmusic.search.event.SearchRequestEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchSingListTab extends BaseSearchFragment {


    private SingListAdapter singListAdapter;
    /**
     * Set by the response handler once a page arrives with no list or fewer than 20 items. It is
     * read by hasNoMoreData and onLoadFinished.
     */
    private boolean hasReachedEnd = false;
    /**
     * Page number sent with the next request. It starts at 1, grows by one after each full page of
     * 20 and goes back to 1 in onRefreshReset.
     */
    private int nextPage = 1;

    public SearchSingListTab(SearchMainFragment fragment, BaseSearchFragment.SearchFragmentHost host) {
        super(fragment, host);
    }

    @Override
    protected void initGrid() {
        super.initGrid();
        // The adapter only exists after initGrid, which is why the other methods check it for null
        // before use.
        singListAdapter = new SingListAdapter(fragment);
        setAdapter(singListAdapter);
    }

    @Override
    protected AbstractKGAdapter getAdapter() {
        return singListAdapter;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    protected int getHorizontalPadding() {
        return fragment.dpToPx(11);
    }

    @Override
    protected boolean hasNoMoreData() {
        return hasReachedEnd;
    }

    /**
     * Passes the query to the adapter and the keyword field before loading. It then requests the
     * page held in nextPage, which is 1 only on the first load or after a reset.
     */
    @Override
    protected <T> void onKeywordChanged(int position, String lastQuery, T flagpara) {
        if (singListAdapter != null) {
            singListAdapter.setKeyword(lastQuery);
        }
        keyword = lastQuery;
        loadSingLists(lastQuery, nextPage);
    }

    @Override
    public void onRefreshReset() {
        super.onRefreshReset();
        nextPage = 1;
    }

    private void loadSingLists(final String lastQuery, final int page) {
        // The inherited page field is set to 1 for every request. The handler sets it to 0 when
        // the last page arrives, and onLoadFailed sets it to 0 on failure.
        this.page = 1;
        setLoading(true);
        // A query containing emoji is never sent. The empty view is shown in a runnable posted to
        // the main thread, and the loading flag is cleared before returning.
        if (EmojiChecker.containsEmoji(lastQuery)) {
            fragment.postToMain(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    showEmptyView();
                    setLoading(false);
                }
            });
            return;
        }

        // The request runs on the io scheduler and both callbacks run on the Android main thread,
        // so they can change views directly.
        ChildApi.searchSingWork(lastQuery, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((SearchSingWorkResponse)o);
                    }

                    public void handleResponse(SearchSingWorkResponse response) {
                        // Only a status of 1 with non-null data counts as success. Every other
                        // outcome, including a null adapter, falls through to onLoadFailed.
                        if (response != null && response.getStatus() == 1 &&
                                response.getData() != null) {
                            hideLoading();
                            // a page shorter than 20 items is the last one
                            if (response.getData().getList() == null || response.getData().getList().size() < 20) {
                                // For example, with nextPage at 1, a reply of 7 items sets
                                // hasReachedEnd and leaves nextPage at 1. A reply of 20 items
                                // clears the flag and moves nextPage to 2.
                                hasReachedEnd = true;
                                SearchSingListTab.this.page = 0;
                            } else {
                                hasReachedEnd = false;
                                nextPage = nextPage + 1;
                            }
                            if (singListAdapter != null) {
                                // Pages are appended to the adapter's existing list. Only when the
                                // adapter has no list yet does the new list, which may itself be
                                // null, become its data.
                                if (singListAdapter.getDatas() != null) {
                                    if (response.getData().getList() != null) {
                                        singListAdapter.getDatas().addAll(response.getData().getList());
                                    }
                                } else {
                                    singListAdapter.setData(response.getData().getList());
                                }
                                // The exposure report is sent before the view switch and reflects
                                // the adapter's total count, not only this page.
                                reportSearchResult(singListAdapter.getCount() > 0);
                                singListAdapter.notifyDataSetChanged();
                                if (singListAdapter.getCount() == 0) {
                                    showEmptyView();
                                } else {
                                    showContent();
                                    // Here page is the request's page argument, not the inherited
                                    // field, so the footer matches the page just loaded.
                                    onLoadFinished(page);
                                }

                                setLoading(false);
                                return;
                            }
                        }
                        onLoadFailed();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable)o);
                    }

                    public void handleError(Throwable e) {
                        onLoadFailed();
                    }
                });
    }

    /**
     * The error view appears only when nothing is listed yet; otherwise the existing items stay
     * and a toast is shown. Like the last-page case, this sets the page field to 0.
     */
    private void onLoadFailed() {
        page = 0;
        hideLoading();
        if (singListAdapter == null || singListAdapter.getCount() == 0) {
            showErrorView();
        } else {
            fragment.showToast("加载失败");
        }
        setLoading(false);
    }


    /**
     * Runs after hasReachedEnd was updated for this page. On page 1 it shows the loading footer
     * only while more pages remain. Later pages get the end footer, and when the end was reached
     * it also hides load-more and sets the no-more-data text.
     */
    public void onLoadFinished(int page) {
        if (page == 1) {
            if (!hasReachedEnd) {
                hideFooter();
                showFooterLoading();
            }
        } else {
            if (!hasReachedEnd) {
                hideFooter();
                showFooterEnd();
            } else {
                hideLoadMore();
                footerText.setText("没有更多的数据");
                showFooterEnd();
            }
        }
    }




    @Override
    public void onSearchRequest(final SearchRequestEvent event) {

    }

    @Override
    protected int getTabId() {
        return 117;
    }

    @Override
    protected int getLayoutRes() {
        return com.zaltatro.android.child.R.layout.br_;
    }

    @Override
    protected int getListViewId() {
        return com.zaltatro.android.child.R.id.k5z;
    }

    @Override
    protected int getLoadingViewId() {
        return com.zaltatro.android.child.R.id.k60;
    }

    @Override
    protected int getErrorViewId() {
        return com.zaltatro.android.child.R.id.k61;
    }

    @Override
    protected int getEmptyViewId() {
        return com.zaltatro.android.child.R.id.k53;
    }

    @Override
    protected int getTabNameRes() {
        return com.zaltatro.common.R.string.kg_search_tab_singlist;
    }

    @Override
    protected int getHeaderViewId() {
        return com.zaltatro.android.child.R.id.k5y;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Each time the tab is shown, the exposure event is sent again with the current result
        // state.
        if (singListAdapter != null) {
            reportSearchResult(singListAdapter.getCount() > 0);
        }
    }


    /**
     * Sends an exposure event with the tab type, whether results exist and the main fragment's
     * last query. It does nothing while no adapter exists.
     */
    private void reportSearchResult(boolean hasResults) {
        SingListAdapter adapter = (SingListAdapter)getAdapter();
        if (adapter == null) {
            return;
        }

        StatisticsReporter.report( new TypedTraceRecord(StatEventRegistry.EXPOSURE_602)
                .addParam("type", "唱歌单")
                .addParam("state", (hasResults ? "有搜索结果" : "无搜索结果"))
                .addParam("kw1", fragment.lastQuery));
    }
}
