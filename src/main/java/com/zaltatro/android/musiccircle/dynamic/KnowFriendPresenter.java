/*
 * Drives the suggested-friends section through its ZoneView. loadData and requestData both end in
 * load, which fetches page + 1 with KnowFriendProtocol on the io scheduler and applies the result
 * on the main thread, updating page, hasMore, pageState and the view. A generation counter lets a
 * fresh load overrule one in flight; follow runs FollowProtocol the same way and reports success
 * to the view.
 */
package com.zaltatro.android.musiccircle.dynamic;

import com.zaltatro.android.musiccircle.bean.MusicZoneKnowFriendEntity;
import com.zaltatro.android.musiccircle.protocol.KnowFriendProtocol;
import com.zaltatro.android.musiccircle.widget.ZoneView;
import com.zaltatro.common.userCenter.RelationResult;
import com.zaltatro.common.userCenter.protocol.FollowProtocol;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fills the "people you may know" section page by page from the music circle's service, and
 * follows a suggested user for the signed-in user. The page state: 0 loading, 1 shown, 2 empty,
 * 3 failed.
 */
public class KnowFriendPresenter {
    public static final int STATE_LOADING = 0;
    public static final int STATE_SHOWN = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_FAILED = 3;

    private final ZoneView<MusicZoneKnowFriendEntity> view;
    private String source;
    private boolean enabled = true;
    /**
     * True from a request's start until its current reply arrives; it blocks only non-fresh loads.
     */
    private boolean loading;
    private boolean hasMore = true;
    /**
     * Last page loaded; 0 before any, so the first request asks for page 1.
     */
    private int page;
    private int pageState = STATE_LOADING;
    /**
     * Incremented by every load that starts; only the reply carrying the latest number is applied.
     */
    private int generation;

    public KnowFriendPresenter(ZoneView<MusicZoneKnowFriendEntity> view) {
        this.view = view;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** Whether next pages load when the list is scrolled to its end. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPageState() {
        return pageState;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /** fresh: from the first page; showLoading: the section shows its progress while it loads. */
    public void loadData(boolean fresh, boolean showLoading) {
        if (fresh) {
            // Example: after the end was reached (hasMore false), a fresh load resets to page 0,
            // asks for page 1, and lets requestData work again.
            page = 0;
            hasMore = true;
        }
        if (showLoading) {
            view.setVisible(true);
        }
        load(fresh);
    }

    /** The next page, when there is one; next: asked by a scroll to the end, which only load more while enabled. */
    public void requestData(boolean next) {
        // A scroll-end request while disabled does nothing; with hasMore false nothing loads,
        // whatever next is.
        if ((next && !enabled) || !hasMore) {
            return;
        }
        load(false);
    }

    public void onEmpty() {
        pageState = STATE_EMPTY;
    }

    public void follow(final long userId) {
        Observable.just(userId).observeOn(Schedulers.io()).map(new Func1<Long, RelationResult>() {
            @Override
            public RelationResult call(Long id) {
                return new FollowProtocol().request(0, id);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RelationResult>() {
            @Override
            public void call(RelationResult result) {
                // A null result counts as failure; userId tells the view which suggestion the
                // result belongs to.
                view.onFollowResult(result != null && result.isSuccess(), userId);
            }
        });
    }

    private void load(final boolean fresh) {
        // Fresh loads go ahead while one runs: page 2 in flight at generation 5, a fresh load
        // makes 6 and asks page 1, and the page-2 reply is then dropped.
        if (loading && !fresh) {
            return;
        }
        loading = true;
        final int request = ++generation;
        // page moves only on success, so a retry after a failure asks for the same page.
        final int nextPage = page + 1;
        Observable.just(nextPage).observeOn(Schedulers.io()).map(new Func1<Integer, KnowFriendProtocol.Result>() {
            @Override
            public KnowFriendProtocol.Result call(Integer p) {
                return new KnowFriendProtocol().request(source, p);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<KnowFriendProtocol.Result>() {
            @Override
            public void call(KnowFriendProtocol.Result result) {
                if (request != generation) {
                    return;
                }
                loading = false;
                // The progress is hidden on every current reply, success or failure.
                view.setVisible(false);
                if (result == null || result.status != 1) {
                    // On failure page, hasMore and the view's list keep their values.
                    pageState = STATE_FAILED;
                    return;
                }
                page = nextPage;
                hasMore = result.has_more == 1;
                view.setTitle(result.title);
                view.setCommentAction(result.action);
                // A missing or empty list marks the page empty, yet the list is still handed to
                // the view with the fresh flag.
                pageState = result.list == null || result.list.isEmpty() ? STATE_EMPTY : STATE_SHOWN;
                view.onDataLoaded(fresh, false, result.list);
            }
        });
    }
}
