/*
 * Loads the god-comment card on an io thread and reports the result on the main thread. With
 * useCache set, cached comments are used if there are any; otherwise the first page is fetched
 * from CardDataManager, blocking that io thread. If there are no comments, or the load fails,
 * onFail gets null; an error thrown in the chain reaches onFail itself.
 */
package com.zaltatro.android.app.tabting.card.loader;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.tabting.card.data.CardDataManager;
import com.zaltatro.android.app.tabting.tab.CommentListItem;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Loads the comment card that the god-comment tab shows above its list, for the page that hosts
 * the tab: the cached comments when useCache is set and there are some, else the service's.
 */
public class CardLoader {
    private final Object host;

    public CardLoader(Object host) {
        this.host = host;
    }

    public void load(final CardListener.Callback callback, final boolean useCache) {
        Observable.just(useCache).subscribeOn(Schedulers.io()).map(new Func1<Boolean, CommentListItem>() {
            @Override
            public CommentListItem call(Boolean cache) {
                // When useCache is false the cache is not read, so a fresh load always runs.
                List<CommentEntity> comments = cache ? CardDataManager.getInstance().getCachedComments() : null;
                if (comments == null || comments.isEmpty()) {
                    comments = CardDataManager.getInstance().loadComments(false);
                }
                // loadComments gives null on failure and may give an empty list; both end as a
                // null card.
                if (comments == null || comments.isEmpty()) {
                    return null;
                }
                CommentListItem card = new CommentListItem();
                card.commentList = comments;
                return card;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommentListItem>() {
            @Override
            public void call(CommentListItem card) {
                if (card != null) {
                    callback.onSuccess(card);
                } else {
                    callback.onFail(null);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callback.onFail(throwable);
            }
        });
    }
}
