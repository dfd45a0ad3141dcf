/*
 * Runs the program search for a view: search resets paging and fetches page one, and loadMore
 * fetches the next page when none is in flight and more remain. Each response comes back on the
 * main thread to onLoaded, which updates the view and the paging state. nextPage, loading and
 * hasMore are shared between these steps. Only one request is tracked, and a new search or detach
 * unsubscribes it so an old response can't reach the view.
 */
package com.zaltatro.android.audiobook.search;

import android.content.Context;

import com.google.gson.Gson;
import com.zaltatro.android.audiobook.contract.ProgramSearchContract;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.framework.netmusic.program.entity.ProgramSearchResult;

import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The presenter of the program search: the history from the search's store, and the albums that
 * match a keyword from the audiobook service, a page at a time. A new search empties the list; a
 * failed first page shows the page's failure, a failed later page the list's footer.
 */
public class KtvCallback implements ProgramSearchContract.SearchPresenter {
    static final String URL = "http://audiobook.example/v1/search/album";
    static final int PAGE_SIZE = 20;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ProgramSearchContract.SearchView view;
    /**
     * Advanced only after a successful page, so a failed page is asked for again with the same
     * number.
     */
    private int nextPage = 1;
    private boolean loading;
    private boolean hasMore;
    private Subscription subscription;

    public KtvCallback(ProgramSearchContract.SearchView view) {
        this.view = view;
    }

    @Override
    public void loadHistory() {
        Context context = KGCommonApplication.getContext();
        if (view != null && context != null) {
            view.onKeywordsLoaded(CommentController.getKeywords(context));
        }
    }

    @Override
    public void search(String keyword) {
        // Cancelling the previous request keeps a late page of an older keyword from being added
        // to the new list.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // loading is cleared here because the cancelled request will not reach onLoaded to clear
        // it.
        loading = false;
        nextPage = 1;
        // Stays false until page one succeeds, so loadMore does nothing in the meantime.
        hasMore = false;
        if (view != null) {
            view.clearResults();
            view.showLoading();
        }
        load(keyword);
    }

    @Override
    public void loadMore(String keyword) {
        if (canLoadMore()) {
            load(keyword);
        }
    }

    @Override
    public boolean canLoadMore() {
        return !loading && hasMore;
    }

    @Override
    public void detach() {
        view = null;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void load(String keyword) {
        loading = true;
        // Copied so that the callbacks report the page that was requested, even if nextPage
        // changes later.
        final int page = nextPage;
        // Only later pages show the footer's loading state; page one uses the page-wide loading
        // that search shows.
        if (page > 1 && view != null) {
            view.onLoadStateChanged(true, false);
        }
        final HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("keyword", keyword == null ? "" : keyword)
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(PAGE_SIZE)).build();
        subscription = Observable.fromCallable(new Callable<ProgramSearchResult>() {
            @Override
            public ProgramSearchResult call() throws Exception {
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    return new Gson().fromJson(response.body().string(), ProgramSearchResult.class);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ProgramSearchResult>() {
            @Override
            public void call(ProgramSearchResult result) {
                onLoaded(page, result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Any failure, from the network or from parsing, is handled as a missing result.
                onLoaded(page, null);
            }
        });
    }

    private void onLoaded(int page, ProgramSearchResult result) {
        loading = false;
        if (view == null) {
            return;
        }
        // A failed page one replaces the page with the network error; a failed later page keeps
        // the loaded rows and shows a retry text in the footer.
        if (result == null || !result.isSuccess()) {
            if (page == 1) {
                view.showNetworkError();
            } else {
                view.onLoadStateChanged(false, true);
                view.showError(0, "加载失败，点击重试");
            }
            return;
        }
        view.onResultReceived(result);
        int count = result.getAlbums().size();
        nextPage = page + 1;
        // More pages remain only when this page was full and the rows so far are below the total.
        // Page 2 with 20 albums and a total of 45 gives 40 < 45, so page 3 is allowed; page 3 with
        // 5 albums ends the search.
        hasMore = count >= PAGE_SIZE && page * PAGE_SIZE < result.getTotal();
        // onResultReceived has already been called for an empty page one, before the empty state
        // is shown.
        if (page == 1 && count == 0) {
            view.showEmpty();
            return;
        }
        view.onDataLoaded(result);
        view.showContent();
        view.onLoadStateChanged(hasMore, false);
    }
}
