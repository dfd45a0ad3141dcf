package com.zaltatro.android.app.common.comment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * A page whose list asks for more items as its end comes into view. It shows one of four states,
 * found in its layout by id: the content, the page's loading bar, the empty view (with its text)
 * and the error view; the footer given to {@link #initListView} shows while more is loading.
 */
public abstract class AbsListViewLoadMoreFragment extends DelegateFragment {

    protected View contentView;
    protected View loadingView;
    protected View errorView;
    protected View emptyView;
    protected TextView emptyTextView;
    private View pageLoadingView;
    private boolean loadMoreEnabled = true;

    public abstract ListView getListView();

    protected abstract boolean hasMoreData();

    protected abstract void loadMore(boolean force);

    protected String getEmptyText() {
        return null;
    }

    /** Finds the page's state views; call once the view is created. */
    protected void setupBaseViews() {
        contentView = findViewById(com.zaltatro.android.child.R.id.load_more_content);
        pageLoadingView = findViewById(com.zaltatro.android.child.R.id.loading_bar);
        errorView = findViewById(com.zaltatro.android.child.R.id.refresh_bar);
        emptyView = findViewById(com.zaltatro.android.child.R.id.common_empty);
        emptyTextView = (TextView) findViewById(com.zaltatro.android.child.R.id.common_empty_text);
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingView();
                    loadMore(true);
                }
            });
        }
    }

    /** The delegates a list page uses: its title bar. */
    public void enableDelegates() {
        enableTitleDelegate();
    }

    /** Off: the list loads no more pages as it scrolls to its end (the last page is in). */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Loads more when the list's last item comes into view and more is left; footer shows meanwhile. */
    protected void initListView(View footer, ListView listView) {
        if (footer != null) {
            loadingView = footer;
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                onListScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && loadMoreEnabled && hasMoreData()
                        && (loadingView == null || loadingView.getVisibility() != View.VISIBLE)) {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    loadMore(false);
                }
            }
        });
    }

    protected void onListScrollStateChanged(AbsListView view, int scrollState) {
    }

    protected void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void showOnly(View shown) {
        for (View v : new View[] {contentView, pageLoadingView, errorView, emptyView}) {
            if (v != null) {
                v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void showContentView() {
        showOnly(contentView);
    }

    protected void showLoadingView() {
        showOnly(pageLoadingView);
    }

    protected void showEmptyView() {
        showOnly(emptyView);
        if (emptyTextView != null && getEmptyText() != null) {
            emptyTextView.setText(getEmptyText());
        }
    }

    public void showErrorView() {
        showOnly(errorView);
    }

    /** The list's footer (what initListView was given) shows that more is loading, or hides. */
    protected void setLoadingMoreVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The id of the view that holds this page (its place in the host's layout). */
    public int getContainerId() {
        return getId();
    }
}
