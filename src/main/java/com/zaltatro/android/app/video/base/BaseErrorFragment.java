package com.zaltatro.android.app.video.base;

import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.newHttp.ResponseCallback;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;

import java.util.List;

/**
 * 支持error视图的分页加载Fragment
 */
public abstract class BaseErrorFragment<T extends BaseResponse, E> extends BaseOnlyErrorFragment {


    /**
     * Holds the last page that loaded successfully. It changes only on success, so a failed page +
     * 1 is retried with the same number.
     */
    protected int currentPage = 1;

    protected VideoListAdapter<E, ?> adapter;

    /** The same adapter under the name some subclasses read. */
    protected VideoListAdapter<E, ?> mAdapter;

    protected boolean loading;

    private VideoHttp.Request<T> request;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void retry() {
        loadData(1);
    }

    /** Subclasses hook either name: the base and its pull listeners call loadData, which runs loadPage. */
    public void loadData(int page) {
        loadPage(page);
    }

    /**
     * While a request is in flight, further calls are dropped, including a pull-down refresh. The
     * full-screen spinner appears only when the list is empty.
     */
    public void loadPage(int page) {
        if (loading)
            return;
        loading = true;
        if (adapter == null) { // the category pages set their list's adapter under the page's name listAdapter
            adapter = (VideoListAdapter<E, ?>) listAdapter;
        }
        mAdapter = adapter;
        if (adapter.getItemCount() == 0) {
            onLoading(true);
        }
        final VideoHttp.Request<T> newRequest;
        try {
            newRequest = createRequest(page);
        } catch (IllegalArgumentException e) { // a request whose address can't be made fails into the page's error view
            finishLoading();
            onFail(true, e.getMessage());
            return;
        }
        if (newRequest != null) {
            this.request = newRequest;
            newRequest.enqueue(new ResponseCallback<T>() {
                @Override
                public void onSuccess(T t) {
                    finishLoading();
                    // `page` here is the argument captured for this request, not the field.
                    BaseErrorFragment.this.currentPage = page;
                    onResultLoaded(t);
                }

                @Override
                public void showError(int code, String msg) {
                    finishLoading();
                    onRequestError(code, msg);
                    // The full-screen error appears only when nothing is listed. Otherwise the
                    // callback's default showError handles it.
                    if (adapter.getItemCount() == 0) {
                        BaseErrorFragment.this.onFail(true, msg);
                    } else {
                        super.showError(code, msg);
                    }
                }
            });
        } else {
            finishLoading();
        }
    }

    /** A page's reply came: its items are listed (a subclass may take the reply first). */
    public void onResultLoaded(T t) {
        List<E> items = extractItems(t);
        // Page 1 replaces the list and later pages append. An empty page-1 result
        // therefore clears the list.
        if (currentPage == 1) {
            adapter.replaceItems(items);
        } else {
            adapter.appendItems(items);
        }
        // Emptiness is checked on the merged list, so an empty later page keeps the
        // existing content visible.
        if (adapter.getItems().size() == 0) {
            onEmptyResponse(t);
        } else {
            onDataLoaded(t);
            getContent().setVisibility(View.VISIBLE);
        }
    }

    public void onEmptyResponse(T response) {
        onEmpty("暂时没有内容哦~");
    }

    public void finishLoading() {
        loading = false;
        onLoading(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the most recently enqueued request is cancelled.
        if (request != null) {
            request.cancel();
        }
    }

    public void onRequestError(int code, String msg) {

    }

    public abstract VideoHttp.Request<T> createRequest(int page);

    public abstract List<E> extractItems(T t);

    /** Subclasses hook one of these names; each hands on to the next. */
    public void onDataLoaded(T response) {
        onPageLoaded(response);
    }

    public void onPageLoaded(T response) {
        onLoadSuccess(response);
    }

    public void onLoadSuccess(T response) {
        updateHeader(response);
    }

    public void updateHeader(T response) {
    }

    @Override
    public boolean canSlide() {
        return false;
    }

    @Override
    public abstract View getContent();

}
