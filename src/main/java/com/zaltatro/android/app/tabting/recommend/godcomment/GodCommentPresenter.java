/*
 * Loads the comment list through CardDataManager on an IO thread and hands it to the view on the
 * main thread, falling back to cached comments when the network is down. refreshData skips the
 * cache and stops with a toast when offline. countNewItems and mergeExisting compare an incoming
 * list with the shown one by comment id, either counting unseen entries or folding repeats into
 * the old entities. Every load subscription goes into one CompositeSubscription, so release()
 * cancels all pending loads together; after that, RxJava unsubscribes anything added to it at
 * once.
 */
package com.zaltatro.android.app.tabting.recommend.godcomment;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.tabting.card.data.CardDataManager;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.CommentListItem;
import com.zaltatro.android.app.tabting.card.loader.CardListener;
import com.zaltatro.android.app.tabting.card.loader.CardLoader;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 神评论列表, presenter
 *
 */
public class GodCommentPresenter implements KtvCallback.Presenter {
    private KtvCallback.View view;
    /**
     * Holds the subscriptions from loadData and refreshData so release() can cancel them in one
     * call.
     */
    private CompositeSubscription subscriptions;
    private boolean loading = false;

    public GodCommentPresenter(KtvCallback.View view) {
        this.view = view;

        this.subscriptions = new CompositeSubscription();
    }

    public boolean checkNetworkWithToast() {
        return checkNetwork(true);
    }

    /**
     * Returns false when no network is available, and shows the failure toast only when toast is
     * true.
     */
    public boolean checkNetwork(boolean toast) {
        if (!DisplayUtils.isNetworkAvailable(KGApplication.getContext())) {
            if (toast) {
                ToastUtils.showFailToastRes(KGApplication.getContext(), R.string.bx5);
            }

            return false;
        }

        return true;
    }

    /**
     * Wraps a list for the view; every caller in this class passes hasMore as true.
     */
    private CommentListItem buildResult(List<CommentEntity> list, boolean hasMore) {
        CommentListItem result = new CommentListItem();
        result.commentList = list;
        result.hasMore = hasMore;

        return result;
    }

    @Override
    public void loadData(final int refreshType) {
        Subscription subscription = Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new Func1<Object, CommentListItem>() {
            @Override
            public CommentListItem call(Object o) {

                // Runs on the IO thread, so the online/offline state is recorded in
                // CardDataManager before choosing between a fresh fetch and the cache.
                if (checkNetworkWithToast()) {
                    CardDataManager.getInstance().setNetworkAvailable(true);
                    List<CommentEntity> commentEntityList = CardDataManager.getInstance().loadComments(false);

                    return buildResult(commentEntityList, true);
                } else {
                    CardDataManager.getInstance().setNetworkAvailable(false);
                    List<CommentEntity> commentEntityList = CardDataManager.getInstance().getCachedComments();
                    // A null or empty cache makes this step emit null instead of an empty result.
                    if (commentEntityList != null && commentEntityList.size() > 0) {
                        return buildResult(commentEntityList, true);
                    } else {
                        return null;
                    }

                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommentListItem>() {
            @Override
            public void call(CommentListItem commentListItem) {

                dispatchResult(commentListItem, refreshType);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors thrown anywhere in the chain, such as by loadComments, end here and
                // report failure to the view with no item.
                onLoadError(refreshType);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void refreshData(final int refreshType) {
        // Unlike loadData, nothing is emitted and the view is not told when offline; only the
        // toast appears.
        if (!checkNetworkWithToast()) return;

        Subscription subscription = Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new Func1<Object, CommentListItem>() {
            @Override
            public CommentListItem call(Object o) {
                List<CommentEntity> commentEntityList = CardDataManager.getInstance().loadComments(false);
                return buildResult(commentEntityList, true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommentListItem>() {
            @Override
            public void call(CommentListItem commentListItem) {

                dispatchResult(commentListItem, refreshType);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                onLoadError(refreshType);
            }
        });
        subscriptions.add(subscription);
    }

    private void onLoadError(int refreshType) {
        view.onDataFailed(null, refreshType);
    }

    /**
     * A non-null list counts as loaded even if empty; a null list is passed to onDataFailed
     * together with its item.
     */
    private void dispatchResult(final CommentListItem commentListItem, final int refreshType) {
        if (commentListItem.commentList != null) {
                view.onDataLoaded(commentListItem, refreshType);
        } else {
            view.onDataFailed(commentListItem, refreshType);
        }
    }

    @Override
    public int countNewItems(List<CommentEntity> currentList, List<CommentEntity> newList) {
        int newCount = 0;

        if (newList != null && newList.size() > 0) {
            if (currentList != null && currentList.size() > 0) {
                // 统计 newList 中不在 currentList 里的条目数
                Set<String> ids = new HashSet<>();
                for (CommentEntity item : currentList) {
                    if (!ids.contains(item.id)) {
                        ids.add(item.id);
                    }
                }

                if (ids.size() > 0) {
                    for (CommentEntity newItem : newList) {
                        if (!ids.contains(newItem.id)) {
                            newCount += 1;
                        }
                    }
                }
            } else {
                // 原有数据为空, 直接返回
                newCount = newList.size();
            }
        }

        return newCount;
    }

    @Override
    public void mergeExisting(List<CommentEntity> oldDataList, List<CommentEntity> newDataList) {
        if (oldDataList == null || oldDataList.isEmpty() || newDataList == null || newDataList.isEmpty()) {
            return;
        }

        Map<String, CommentEntity> map = new HashMap<>();
        for (CommentEntity commentEntity : oldDataList) {
            map.put(commentEntity.id, commentEntity);
        }

        for (Iterator<CommentEntity> it = newDataList.iterator(); it.hasNext(); ) {
            CommentEntity commentEntity = it.next();
            if (map.containsKey(commentEntity.id)) {
                CommentEntity oldInfo = map.get(commentEntity.id);
                oldInfo.refresh(commentEntity);
                it.remove();
            }
        }
    }

    @Override
    public void loadCard() {
        CardLoader cardLoader = new CardLoader(view.getHost());
        cardLoader.load(new CardListener.Callback() {
            @Override
            public void onSuccess(BaseTab... tabs) {
                view.onCardLoaded(tabs[0]);
            }

            @Override
            public void onFail(Object dataError) {
                view.onCardLoaded(null);
            }
        }, true);
    }

    @Override
    public boolean isCardEnabled() {
        return CardDataManager.getInstance().isEnabled();
    }

    @Override
    public void release() {
        // Cancels every pending load; call it when the view goes away so no result is delivered to
        // it afterwards.
        subscriptions.unsubscribe();
    }
}
