package com.zaltatro.android.netmusic.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.netmusic.search.statistics.SearchStatistics;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.apm.report.entity.ApmError;
import com.zaltatro.common.utils.ToastlessStats;
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.framework.netmusic.search.entity.SearchPageResult;
import com.zaltatro.framework.netmusic.search.entity.SearchResult2;
import com.zaltatro.framework.netmusic.search.event.SearchRequestEvent;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.entity.EasyTraceEntity;
import com.zaltatro.framework.statistics.easytrace.task.SearchTraceTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One result tab of the search page (MVs, short videos, playlists, sing lists): its own layout with
 * a list, a loading, an error and an empty view, and a footer that loads the next page. A search
 * asks the tab through onKeywordChanged with a request id; a tab shows only the answer of the
 * latest id. Tabs whose request blocks (MVs, playlists) fetch in searchKeyword / onLoadComplete,
 * which the base runs off the main thread; the others start their own request in onKeywordChanged.
 */
public abstract class BaseSearchFragment {

    /** The page that holds the tabs. */
    public interface SearchFragmentHost {
    }

    /** The blocking fetches of the MV and playlist tabs, one after another. */
    private static final ExecutorService SEARCHES = Executors.newSingleThreadExecutor();
    static final int PAGE_SIZE = 20;

    protected final SearchMainFragment fragment;
    protected final SearchFragmentHost host;
    protected View contentView;
    /** The tab's layout under the name the MV tab finds its header in. */
    protected View rootView;
    protected ListView listView;
    protected TextView footerText;
    /** The footer's text under the name the MV tab uses. */
    protected TextView loadMoreText;
    /** The keyword this tab last searched. */
    protected String keyword = "";
    /** The page of results the tab stands on; 0 before the first answer. */
    protected int page;
    /** The pages the MV tab's fetch and the playlist tab count, each its own; 0 on a new search. */
    protected int searchPage;
    protected int currentPage;
    /** The id of the latest search; answers of older ones are dropped. The tabs read it under three names. */
    protected Integer currentRequest = 0;
    protected Integer latestRequestId = 0;
    protected Integer lock = 0;
    /** The search notice the MV and playlist tabs were last given. */
    protected com.zaltatro.framework.netmusic.search.entity.SearchRequestEvent searchEvent;
    protected com.zaltatro.framework.netmusic.search.entity.SearchRequestEvent requestEvent;
    /** Set while the footer offers the next page (MV and playlist tabs). */
    protected boolean loadMoreEnabled;

    protected View loadingView;
    protected View errorView;
    protected View emptyView;
    /** The view that tells no result was found, and its text. */
    protected View noResultContainer;
    protected TextView noResultText;
    private View headerView;
    private View footerView;
    private View footerProgress;
    private boolean loading;
    private boolean loadingMore;

    public BaseSearchFragment(SearchMainFragment fragment, SearchFragmentHost host) {
        this.fragment = fragment;
        this.host = host;
    }

    /** Inflates the tab's layout once; the page puts the returned view in its result area. */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutRes(), container, false);
            initViews();
            initData();
        }
        return contentView;
    }

    /** Finds the tab's views; the error view retries the search. */
    protected void initViews() {
        rootView = contentView;
        listView = (ListView) contentView.findViewById(getListViewId());
        loadingView = contentView.findViewById(getLoadingViewId());
        errorView = contentView.findViewById(getErrorViewId());
        emptyView = contentView.findViewById(getEmptyViewId());
        noResultContainer = emptyView;
        noResultText = emptyView instanceof TextView ? (TextView) emptyView : null;
        headerView = contentView.findViewById(getHeaderViewId());
        int padding = getHorizontalPadding();
        listView.setPadding(padding, listView.getPaddingTop(), padding, listView.getPaddingBottom());
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetrySearch();
            }
        });
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                BaseSearchFragment.this.onItemClick((ListView) parent, view, position, id);
            }
        });
        initGrid();
    }

    /** The tab's adapter and helpers, once its views stand. */
    protected void initData() {
    }

    /** The error view's tap: the same keyword is searched again from the first page. */
    public void onRetrySearch() {
        onRefreshReset();
        onKeywordChanged(currentRequest + 1, keyword, null);
    }

    protected void onItemClick(ListView parent, View view, int position, long id) {
    }

    /** Puts the footer under the list; paging tabs load the next page when the list reaches it. */
    protected void initGrid() {
        footerView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.search_tab_footer, listView, false);
        footerText = (TextView) footerView.findViewById(R.id.search_tab_footer_text);
        loadMoreText = footerText;
        footerProgress = footerView.findViewById(R.id.search_tab_footer_progress);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        listView.addFooterView(footerView, null, false);
        hideFooter();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                BaseSearchFragment.this.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                BaseSearchFragment.this.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** Paging tabs load the next page when the list reaches its end. */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isPagingEnabled() && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }

    /** Asks for the next page of the same keyword, unless one is on its way or none is left. */
    private void loadMore() {
        if (!loading && !TextUtils.isEmpty(keyword) && (loadMoreEnabled || page > 0 && !hasNoMoreData())) {
            loadingMore = true;
            if (loadMoreEnabled) {
                loadMoreEnabled = false;
                footerProgress.setVisibility(View.VISIBLE);
                footerText.setText(R.string.search_tab_footer_loading);
            }
            onKeywordChanged(currentRequest, keyword, null);
        }
    }

    protected void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public View getContentView() {
        return contentView;
    }

    /** A new search: the tab starts again from its first page. */
    public void onRefreshReset() {
        page = 0;
        searchPage = 0;
        currentPage = 0;
        loadMoreEnabled = false;
        AbstractKGAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
        hideFooter();
    }

    /** Searches the keyword under the given request id; the first page shows the loading view. */
    protected <T> void onKeywordChanged(int position, String lastQuery, T flagpara) {
        setRequestId(position);
        keyword = lastQuery;
        boolean more = loadingMore;
        loadingMore = false;
        if (page == 0 && !more) {
            showLoading();
        }
        setLoading(true);
        doSearch();
    }

    private synchronized void setRequestId(int id) {
        currentRequest = id;
        latestRequestId = id;
        lock = id;
    }

    /** A new request id for a fetch that the tab starts again itself (the MV tab's retry or filter). */
    protected void prepareSearch() {
        setRequestId(currentRequest + 1);
        setLoading(true);
    }

    /** Runs the tab's blocking fetch of the keyword under the latest request id, off the main thread. */
    protected void doSearch() {
        final int id = currentRequest;
        final String query = keyword;
        SEARCHES.execute(new Runnable() {
            @Override
            public void run() {
                searchKeyword(id, query, null);
            }
        });
    }

    /** Fetches a page of the keyword (blocking; off the main thread). */
    protected <T> void searchKeyword(int requestId, String keyword, T param) {
        onLoadComplete(requestId, keyword, param);
    }

    protected <T> void onLoadComplete(int requestId, String keyword, T param) {
    }

    /** The page shows this tab: a keyword searched on another tab is searched here too. */
    protected void onFragmentShown() {
        onUserVisible(true);
        onPageShow();
        String pageKeyword = fragment.searchKeyword;
        if (contentView != null && !TextUtils.isEmpty(pageKeyword) && !pageKeyword.equals(keyword)) {
            onRefreshReset();
            onKeywordChanged(currentRequest + 1, pageKeyword, null);
        }
    }

    /** The tab is shown (true) or left (false), or shown afresh for a new search. */
    public void onUserVisible(boolean isUserVisible) {
    }

    protected void onPageShow() {
    }

    protected String getKeywordText() {
        return keyword;
    }

    protected String getKeyword() {
        return keyword;
    }

    protected void setLoading(boolean loading) {
        this.loading = loading;
    }

    private void showOnly(View shown) {
        View[] views = {listView, loadingView, errorView, emptyView};
        for (View view : views) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
        if (headerView != null) {
            headerView.setVisibility(shown == listView ? View.VISIBLE : View.GONE);
        }
    }

    protected void showLoading() {
        showOnly(loadingView);
    }

    protected void hideLoading() {
        loading = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void hideLoadingView() {
        hideLoading();
    }

    protected void showInnerLoadingView() {
        showLoading();
    }

    protected void hideSearchingState() {
        hideLoading();
    }

    protected void hideNoResultView() {
        if (noResultContainer != null) {
            noResultContainer.setVisibility(View.GONE);
        }
    }

    protected void showNoResult(String noResultText) {
        showEmptyView();
    }

    protected void refreshListView() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** A page failed: the error view when nothing is shown, else the rows stay. */
    protected void showLoadError() {
        hideLoading();
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            showErrorView();
        } else {
            hideLoadMore();
            showContent();
        }
    }

    protected void showContent() {
        showOnly(listView);
    }

    protected void showEmptyView() {
        showOnly(emptyView);
        onEmptyStateUpdate();
    }

    protected void onEmptyStateUpdate() {
    }

    protected void showErrorView() {
        showOnly(errorView);
    }

    protected void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    /** The footer while the next page may come. */
    protected void showFooterLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText(R.string.search_tab_footer_loading);
    }

    /** The footer under the last page shown: a tap loads more while more is left. */
    protected void showFooterEnd() {
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        if (!hasNoMoreData()) {
            footerText.setText(R.string.search_tab_footer_more);
        } else {
            hideFooter();
        }
    }

    protected void hideLoadMore() {
        footerProgress.setVisibility(View.GONE);
    }

    protected void hideMoreLoading() {
        hideLoadMore();
    }

    protected void hideLoadMoreFooter() {
        hideLoadMore();
    }

    protected void showFooter() {
        footerView.setVisibility(View.VISIBLE);
    }

    /** The footer offers the next page: a tap (or reaching it) loads it. */
    protected void enableMoreFooter() {
        loadMoreEnabled = true;
        showFooter();
        hideLoadMore();
        footerText.setText(R.string.search_tab_footer_more);
    }

    protected void showFooterForFirstPage() {
        enableMoreFooter();
    }

    protected void showFooterForNextPage() {
        enableMoreFooter();
    }

    protected void updateFooterCount() {
        footerText.setText(R.string.search_tab_footer_more);
    }

    /** The last page is shown: the footer goes. */
    protected void disableMoreFooter() {
        loadMoreEnabled = false;
        hideFooter();
    }

    /** A page is in: the list shows and the footer stops loading. */
    protected void updateFooterState() {
        hideLoadMore();
        showContent();
    }

    protected void updateFooter() {
        updateFooterState();
    }

    /** The MV tab's fetch of a page has begun (true) or ended (false). */
    protected void setLoadMoreEnabled(boolean loading) {
        setLoading(loading);
    }

    /** Whether the server's total leaves a page after the ones loaded (MV tab, playlist tab). */
    protected boolean checkTotalCount(int total) {
        return total > searchPage * PAGE_SIZE;
    }

    protected boolean checkPageCount(int total) {
        return total > currentPage * PAGE_SIZE;
    }

    protected String getSearchSource() {
        return fragment.getSourcePath();
    }

    protected String getSourceLabel() {
        return fragment.getSourcePath();
    }

    /** A search's first page is asked for: its request time is measured under the id. */
    protected void reportSearchStart(String id) {
        ApmReporter2.getInstance().start(id);
    }

    protected void reportStat(String id) {
        reportSearchStart(id);
    }

    /** A search's first page is back: whether it came. */
    protected void recordSearchResult(String id, SearchPageResult result) {
        ToastlessStats.reportState(id, result.isSuccess(), new ApmError("E2", result.isSuccess() ? "0" : "1", 1));
    }

    protected void reportResult(String id, SearchResult2 result) {
        recordSearchResult(id, result);
    }

    /** The search's report: where it was started, the keyword, whether it came back and found anything. */
    protected void reportEasyTrace(EasyTraceEntity entity) {
        SearchStatistics.send(new SearchTraceTask(fragment.getContext(), EasyTraceIds.CLICK_SEARCH)
                .setSource(getSearchSource())
                .setKeyword(entity.getKeyword() != null ? entity.getKeyword() : fragment.lastQuery)
                .setType(entity.getType() != 0 ? entity.getType() : entity.getPageType())
                .setIvar1(String.valueOf(entity.getSearchMode()))
                .setSvar1(entity.isSuccess() ? (entity.hasData() ? "1" : "0") : "-1")
                .setSvar2(entity.getSourceId() != null ? entity.getSourceId() : entity.getExtra())
                .put("request_time", String.valueOf(entity.getRequestTime())));
    }

    protected void reportEntity(EasyTraceEntity entity) {
        reportEasyTrace(entity);
    }

    /** The tab's own exposure tracker reports the rows shown; the base has none to report. */
    protected void trackExposure(boolean visible) {
    }

    public void stopExposure() {
    }

    public void onResumeFragment() {
    }

    protected void onPause() {
    }

    protected void onDestroyView() {
    }

    public void onSkinChanged() {
    }

    /** The search notice that the MV and playlist tabs keep. */
    public void onSearchResultLoaded(com.zaltatro.framework.netmusic.search.entity.SearchRequestEvent event) {
        searchEvent = event;
    }

    public void setSearchResult(com.zaltatro.framework.netmusic.search.entity.SearchRequestEvent event) {
        requestEvent = event;
    }

    /** The adapter the tab made (MV and playlist tabs make theirs in initViews / initData). */
    protected AbstractKGAdapter getAdapter() {
        return createAdapter();
    }

    protected AbstractKGAdapter createAdapter() {
        return null;
    }

    protected int getHorizontalPadding() {
        return 0;
    }

    /** Whether the results loaded so far are all there are (short videos, sing lists). */
    protected boolean hasNoMoreData() {
        return !hasMoreData();
    }

    protected boolean hasMoreData() {
        return false;
    }

    public void onSearchRequest(SearchRequestEvent event) {
    }

    /** The tab's kind in the reports: its tab id, else its type, else its source type. */
    protected int getTabId() {
        return getTabType();
    }

    protected int getTabType() {
        return getSourceType();
    }

    protected int getSourceType() {
        return 0;
    }

    /** The tab's index on the page (SearchMainFragment's TAB_ values). */
    protected int getSubTabIndex() {
        return getPageType();
    }

    protected int getPageType() {
        return -1;
    }

    protected int getLayoutRes() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected abstract int getListViewId();

    protected abstract int getLoadingViewId();

    /** The error view; the MV tab names it its container. */
    protected int getErrorViewId() {
        return getContainerId();
    }

    protected int getContainerId() {
        return View.NO_ID;
    }

    protected abstract int getEmptyViewId();

    /** The tab's title on the page. */
    protected int getTabNameRes() {
        return getTitleResId();
    }

    protected int getTitleResId() {
        return 0;
    }

    protected int getHeaderViewId() {
        return View.NO_ID;
    }

    protected int getFooterViewId() {
        return View.NO_ID;
    }

    protected int getSearchBarId() {
        return View.NO_ID;
    }

    public boolean isRefreshable() {
        return isRefreshEnabled();
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    public boolean isCacheEnabled() {
        return false;
    }

    protected boolean supportsFilter() {
        return false;
    }

    public boolean isSearchable() {
        return true;
    }

    protected boolean isPagingEnabled() {
        return true;
    }
}
