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
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.framework.netmusic.search.event.SearchRequestEvent;

/**
 * One result tab of the search page (short videos, sing lists): its own layout with a list, a
 * loading, an error and an empty view, and a footer that loads the next page. A search asks the
 * tab through onKeywordChanged with a request id; a tab shows only the answer of the latest id.
 */
public abstract class BaseSearchFragment {

    /** The page that holds the tabs. */
    public interface SearchFragmentHost {
    }

    protected final SearchMainFragment fragment;
    protected final SearchFragmentHost host;
    protected View contentView;
    protected ListView listView;
    protected TextView footerText;
    /** The keyword this tab last searched. */
    protected String keyword = "";
    /** The page of results the tab stands on; 0 before the first answer. */
    protected int page;
    /** The id of the latest search; answers of older ones are dropped. */
    protected Integer currentRequest = 0;

    private View loadingView;
    private View errorView;
    private View emptyView;
    private View headerView;
    private View footerView;
    private View footerProgress;
    private boolean loading;

    public BaseSearchFragment(SearchMainFragment fragment, SearchFragmentHost host) {
        this.fragment = fragment;
        this.host = host;
    }

    /** Inflates the tab's layout once; the page puts the returned view in its result area. */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutRes(), container, false);
            listView = (ListView) contentView.findViewById(getListViewId());
            loadingView = contentView.findViewById(getLoadingViewId());
            errorView = contentView.findViewById(getErrorViewId());
            emptyView = contentView.findViewById(getEmptyViewId());
            headerView = contentView.findViewById(getHeaderViewId());
            int padding = getHorizontalPadding();
            listView.setPadding(padding, listView.getPaddingTop(), padding, listView.getPaddingBottom());
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefreshReset();
                    onKeywordChanged(currentRequest, keyword, null);
                }
            });
            initGrid();
        }
        return contentView;
    }

    /** Puts the footer under the list; paging tabs load the next page when the list reaches it. */
    protected void initGrid() {
        footerView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.search_tab_footer, listView, false);
        footerText = (TextView) footerView.findViewById(R.id.search_tab_footer_text);
        footerProgress = footerView.findViewById(R.id.search_tab_footer_progress);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        listView.addFooterView(footerView, null, false);
        hideFooter();
        if (isPagingEnabled()) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        loadMore();
                    }
                }
            });
        }
    }

    /** Asks for the next page of the same keyword, unless one is on its way or none is left. */
    private void loadMore() {
        if (!loading && page > 0 && !hasNoMoreData() && !TextUtils.isEmpty(keyword)) {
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
        AbstractKGAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
        hideFooter();
    }

    /** Searches the keyword under the given request id; the first page shows the loading view. */
    protected <T> void onKeywordChanged(int position, String lastQuery, T flagpara) {
        synchronized (this) {
            currentRequest = position;
        }
        keyword = lastQuery;
        if (page == 0) {
            showLoading();
        }
    }

    /** The page shows this tab: a keyword searched on another tab is searched here too. */
    protected void onFragmentShown() {
        String pageKeyword = fragment.searchKeyword;
        if (contentView != null && !TextUtils.isEmpty(pageKeyword) && !pageKeyword.equals(keyword)) {
            onRefreshReset();
            onKeywordChanged(currentRequest + 1, pageKeyword, null);
        }
    }

    protected String getKeywordText() {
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
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void showContent() {
        showOnly(listView);
    }

    protected void showEmptyView() {
        showOnly(emptyView);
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
        }
    }

    protected void hideLoadMore() {
        footerProgress.setVisibility(View.GONE);
    }

    protected abstract AbstractKGAdapter getAdapter();

    protected abstract int getHorizontalPadding();

    protected abstract boolean hasNoMoreData();

    public abstract void onSearchRequest(SearchRequestEvent event);

    protected abstract int getTabId();

    protected abstract int getLayoutRes();

    protected abstract int getListViewId();

    protected abstract int getLoadingViewId();

    protected abstract int getErrorViewId();

    protected abstract int getEmptyViewId();

    /** The tab's title on the page. */
    protected abstract int getTabNameRes();

    protected abstract int getHeaderViewId();

    public abstract boolean isRefreshable();

    protected abstract boolean isPagingEnabled();
}
