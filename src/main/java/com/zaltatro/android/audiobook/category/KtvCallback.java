/*
 * Loads a tag's albums one page at a time. loadAlbums builds the query from the tag, the sort and
 * the page number, then fetches and parses it with Gson on an I/O thread. The answer, or a
 * failure, goes to onLoaded on the main thread. The loading flag drops calls made while a page is
 * in flight. nextPage advances only on a usable answer, so the next call asks again for a page
 * that failed.
 */
package com.zaltatro.android.audiobook.category;

import com.google.gson.Gson;
import com.zaltatro.android.audiobook.contract.CategoryContract;
import com.zaltatro.android.audiobook.entity.AudiobookCategoryModel;
import com.zaltatro.android.audiobook.entity.ProgramPartitionsContentBean;
import com.zaltatro.common.network.ApiUrls;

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
 * The presenter of a tag's album list: it asks the audiobook service for the tag's albums a page
 * at a time (by heat or by date) and hands each page to the list; the first page's failure or
 * emptiness fills the whole page, a later page's shows in the list's footer.
 */
public class KtvCallback implements CategoryContract.CategoryPresenter {
    static final String URL = "http://audiobook.example/v1/category/albums";
    static final int PAGE_SIZE = 20;
    /**
     * One OkHttp client is shared by every instance, so all pages go through one connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final CategoryContract.CategoryView view;
    private int nextPage = 1;
    private boolean loading;
    private boolean hasMore = true;
    private Subscription subscription;

    public KtvCallback(CategoryContract.CategoryView view) {
        this.view = view;
    }

    @Override
    public void loadAlbums(ProgramPartitionsContentBean.ProgramTagsBean tag, boolean hot) {
        // The call is dropped silently, with no view update, when the tag is null or a page is in
        // flight.
        if (tag == null || loading) {
            return;
        }
        loading = true;
        // Captured so the callbacks report the page that was asked for, whatever nextPage is when
        // they run.
        final int page = nextPage;
        // Only the first page fills the screen with the loading view; later pages load under the
        // list.
        if (page == 1) {
            view.showLoading();
        }
        final HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("tag_id", String.valueOf(tag.getTag_id()))
                .addQueryParameter("sort", hot ? "hot" : "new")
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(PAGE_SIZE)).build();
        subscription = Observable.fromCallable(new Callable<AudiobookCategoryModel>() {
            @Override
            public AudiobookCategoryModel call() throws Exception {
                // try-with-resources closes the response once the body is read. Any network or
                // JSON error thrown here reaches the error callback.
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    return new Gson().fromJson(response.body().string(), AudiobookCategoryModel.class);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AudiobookCategoryModel>() {
            @Override
            public void call(AudiobookCategoryModel model) {
                onLoaded(page, model);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Every failure becomes a null model, which onLoaded handles like an invalid
                // answer.
                onLoaded(page, null);
            }
        });
    }

    private void onLoaded(int page, AudiobookCategoryModel model) {
        loading = false;
        // Example: a failure on page 1 shows the error page. A failure on page 3 turns load-more
        // off with its error flag set and shows a footer message. nextPage stays 3, so a retry
        // asks for page 3 again.
        if (model == null || !model.isValid()) {
            view.onCategoryLoadFailed(model);
            if (page == 1) {
                view.showErrorView();
            } else {
                view.setLoadMoreEnabled(false, true);
                view.showFooterError(0, "加载失败，点击重试");
            }
            return;
        }
        int count = model.getAlbumsData().size();
        // Only a full page of PAGE_SIZE is taken to mean more may follow. Example: 20 albums keep
        // load-more on and 7 turn it off. If exactly 20 remain, one more request comes back empty.
        hasMore = count >= PAGE_SIZE;
        nextPage = page + 1;
        // An empty first page shows the empty view. An empty later page falls through: it appends
        // nothing and turns load-more off.
        if (page == 1 && count == 0) {
            view.showEmptyView();
            return;
        }
        view.appendAlbums(model);
        view.showContent();
        view.setLoadMoreEnabled(hasMore, false);
    }

    @Override
    public boolean canLoad() {
        return !loading && hasMore;
    }

    @Override
    public void release() {
        // Unsubscribing stops the callbacks from reaching the view. Clearing loading lets a later
        // loadAlbums start at once.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        loading = false;
    }
}
