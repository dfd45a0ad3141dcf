package com.zaltatro.android.audiobook.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

/**
 * A list that asks for its next page when scrolled to its end, with a footer that says it is
 * loading or why the last page failed (a tap on the failure asks again).
 */
public class LoadMoreRecyclerView extends KGRecyclerView {
    private TextView footer;
    private LoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loadMoreError;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the footer and starts watching for the end of the list. */
    public void setupLoadMore() {
        if (footer != null) {
            return;
        }
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setVisibility(GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreError) {
                    setLoadMoreState(true, false);
                    requestMore();
                }
            }
        });
        setHasHeaderFooter(true);
        addFooterView(footer);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (loadMoreEnabled && !loadMoreError && dy > 0 && isAtEnd()) {
                    requestMore();
                }
            }
        });
    }

    /** As setupLoadMore. */
    public void initLoadMoreFooter() {
        setupLoadMore();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Whether more pages are left, and whether the last one failed. */
    public void setLoadMoreState(boolean enabled, boolean error) {
        loadMoreEnabled = enabled;
        loadMoreError = error;
        if (footer != null) {
            footer.setVisibility(enabled || error ? VISIBLE : GONE);
            if (!error) {
                footer.setText("正在加载...");
            }
        }
    }

    /** The failure of the last page, in the footer; the code is the caller's. */
    public void showFooterMessage(int code, String message) {
        loadMoreError = true;
        if (footer != null) {
            footer.setVisibility(VISIBLE);
            footer.setText(message);
        }
    }

    /** As showFooterMessage. */
    public void showLoadMoreError(int code, String message) {
        showFooterMessage(code, message);
    }

    private boolean isAtEnd() {
        LinearLayoutManager manager = getLinearLayoutManager();
        return manager != null && getAdapter() != null
                && manager.findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1;
    }

    private void requestMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /** Shows the footer that loads the next page when the list's end is reached. */
    public void showLoadMoreFooter() {
        setupLoadMore();
    }

    /** A page has loaded: whether more are left, and whether it came. */
    public void onLoadFinished(boolean hasMore, boolean success) {
        setLoadMoreState(hasMore, !success);
    }

    /** As showFooterMessage. */
    public void onLoadError(int code, String message) {
        showFooterMessage(code, message);
    }
}
