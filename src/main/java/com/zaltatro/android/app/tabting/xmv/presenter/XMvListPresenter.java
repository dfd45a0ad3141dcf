/*
 * Loads short video items three at a time on an io thread and hands them to the View2 as up to
 * three single-item cards placed at fixed slots of the 27-slot page. attach runs loadData, which
 * tries the in-memory list, then XMvDataManager's cached items, a network request and saved items,
 * and finally clears the data and requests again. attachSilently runs loadMore, which uses items
 * left in memory or else a network request. Both paths advance the page and take items through
 * takeItems, which appends new results to cachedItems and moves position. Results arrive on the
 * main thread, where a null page or an empty one becomes a status string.
 */
package com.zaltatro.android.app.tabting.xmv.presenter;

import com.zaltatro.android.app.fanxing.spv.entity.SpvItem;
import com.zaltatro.android.app.tabting.x.data.XMvDataManager;
import com.zaltatro.android.app.tabting.x.entity.XMvPage;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class XMvListPresenter extends BasePresenter2 {

    /**
     * Holds every item received since the last reset, in order; position is the index of the first
     * item not yet returned.
     */
    private List<SpvItem> cachedItems = new ArrayList<>();
    private int position;

    public XMvListPresenter(DelegateFragment fragment) {
        super(fragment);
    }

    /**
     * 重置页码和缓存数据到最初状态
     */
    @Override
    public void resetPage() {
        // The base attach calls this when refreshing, before requestFirstPage runs, so the first
        // load starts from an empty list and page 0.
        super.resetPage();
        cachedItems.clear();
        position = 0;
        XMvDataManager.getInstance().reset();
    }

    @Override
    public void attach(View2 view, boolean showHint) {
        // showHint is passed on as the base refreshing flag, so true resets all paging and cached
        // data.
        super.attach(view, showHint);
        requestFirstPage();
    }

    @Override
    public void attachSilently(View2 view) {
        super.attachSilently(view);
        requestMore();
    }

    /**
     * Appends result to the memory list, then returns up to size items from position on. Returns
     * null once position reaches the end. For example, with 7 items and position 6, it returns one
     * item and moves position to 7, so the next call returns null unless more items are appended.
     */
    public List<SpvItem> takeItems(int size,
            List<SpvItem> result) {
        if (result != null) {
            cachedItems.addAll(result);
        }
        if (cachedItems != null && cachedItems.size() > 0) {
            if (position >= 0 && position < cachedItems.size()) {
                // 避免越界
                int start = position;
                int end = Math.min(start + size, cachedItems.size());
                // Position moves by the number of items returned, so appended items start right
                // after it.
                position = end;
                // subList is a view backed by cachedItems, so the caller must read it before the
                // next addAll or clear changes that list.
                return cachedItems.subList(start, end);
            }
        }
        return null;
    }

    public XMvPage newResult(List<SpvItem> result,
            boolean fromNetwork) {
        XMvPage p = new XMvPage();
        p.items = result;
        p.fromNetwork = fromNetwork;
        return p;
    }

    /**
     * 先展示内存中的数据，每次返回三个；如果没有则依次尝试已缓存的数据、网络请求和上次保存的数据
     */
    private XMvPage loadData() {
        // The page is advanced before any source is tried, so it moves even when every source
        // fails.
        nextPage();

        // 1、直接从内存里拿
        List<SpvItem> items = takeItems(3, null);
        if (items != null && items.size() > 0) {
            return newResult(items, false);
        }

        // 2、从已缓存的数据拿
        items = XMvDataManager.getInstance().getCachedItems();
        if (items != null && items.size() > 0) {
            // Memory was exhausted in step 1, so the appended items start at position. Example: 6
            // items shown and position 6; appending 10 returns indices 6 to 8.
            return newResult(takeItems(3, items), false);
        }

        // 3、网络请求
        if (checkNetworkAndToast(false)) {
            if(XMvDataManager.getInstance().canRequest()){
                XMvDataManager.getInstance().setFromStart(true);
                // Once this branch is taken, its result is returned even if the request yields
                // nothing. Then takeItems returns null, and deliverResult reports a failed request
                // instead of falling back to saved items.
                return newResult(takeItems(3, XMvDataManager.getInstance().requestItems()), true);// 在子线程
            }
        }

        // 即使能联网，但是只能直接从数据中取数据了
        XMvDataManager.getInstance().setFromStart(false);
        items = XMvDataManager.getInstance().getSavedItems();
        if (items != null && items.size() > 0) {
            return newResult(takeItems(3, items), false);
        }

        KGLog.d("XMvPresenter","上次保存数据失败");
        // 4、内存缓存空、保存的数据也空，清空
        XMvDataManager.getInstance().clear();
        // 其实已经清空了，再次尝试请求一遍，请求不到保持不了了之
        List<SpvItem> ret = null;
        if (checkNetworkAndToast(false)) {
            KGLog.d("XMvPresenter","重新第1页开始请求");
            XMvDataManager.getInstance().setFromStart(true);
            ret = XMvDataManager.getInstance().requestItems();
        }
        // Returned even when ret is null. The memory list is still exhausted then, so the page
        // carries null items, which deliverResult shows as a failed request.
        return newResult(takeItems(3, ret), true);
    }

    private boolean hasItemsLeft() {
        return (position >= 0 && position < cachedItems.size())
                && cachedItems.size() > 0;
    }

    /**
     * Returns null only when no items are left in memory and the network check fails. Unlike
     * loadData, this check shows a toast and skips canRequest, and nextPage runs only when a
     * source is used.
     */
    private XMvPage loadMore() {
        // 1、内存加载
        if (hasItemsLeft()) {
            nextPage();
            return newResult(takeItems(3, null), false);
        }
        // 2、网络加载
        if (checkNetwork()) {
            nextPage();
            return newResult(takeItems(3, XMvDataManager.getInstance().requestItems()), true);// 在子线程
        }
        // 两者都不满足，不了了之
        return null;
    }

    private void requestFirstPage() {
        // just(null) only starts the chain: the map runs the blocking load on an io thread, and
        // the result or any thrown error is handled on the main thread.
        Subscription subscription = Observable.just((Object) null)
                .subscribeOn(Schedulers.io()).map(new Func1<Object, XMvPage>() {
            @Override
            public XMvPage call(Object o) {
                return loadData();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<XMvPage>() {
            @Override
            public void call(XMvPage result) {
                deliverResult(result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showStatus(throwable);
            }
        });
        // Registered so that unsubscribeAll can cancel it; a cancelled load delivers nothing to
        // the view.
        getSubscriptions().add(subscription);
    }

    private void requestMore() {
        Subscription subscription = Observable.just((Object) null)
                .subscribeOn(Schedulers.io()).map(new Func1<Object, XMvPage>() {
            @Override
            public XMvPage call(Object o) {
                return loadMore();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<XMvPage>() {
            @Override
            public void call(XMvPage result) {
                deliverResult(result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showStatus(throwable);
            }
        });
        getSubscriptions().add(subscription);
    }

    private void showStatus(Object obj) {
        if (view != null) {
            view.showStatus(obj);
        }
    }

    /**
     * A null page comes only from loadMore and means there is no network. A page with null or
     * empty items means a failed request, and anything else becomes cards.
     */
    private void deliverResult(XMvPage result) {
        if (result == null) {
            // 内存中没有数据且无法联网
            if (view != null) {
                view.showStatus("没有网络");
            }
            return;
        }
        List<SpvItem> list = result.items;
        boolean fromNetwork = result.fromNetwork;
        if (view == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            view.showStatus("接口请求失败");
            return;
        }

        // 拆分成多张卡片
        XMvPage[] pages = splitIntoCards(list, fromNetwork);
        view.showPages(pages);
    }

    /**
     * 拆分成多张卡片
     *
     * @param list        数据面板列表
     * @param fromNetwork 是否是网络请求
     * @return 拆分成的卡片数组
     */
    private XMvPage[] splitIntoCards(List<SpvItem> list,
            boolean fromNetwork) {
        // takeItems returns at most three items here, which are the most this method places; any
        // further items would be ignored.
        if (list == null || list.size() <= 0) {
            return null;
        }

        // 卡片列表
        final List<XMvPage> cards = new ArrayList<>();
        int size = list.size();
        if (size >= 1) {
            // 卡片
            XMvPage card = new XMvPage();

            // 单个数据面板列表
            List<SpvItem> cached = new ArrayList<>();
            cached.add(list.get(0));

            card.items = cached;
            card.fromNetwork = fromNetwork;
            // 计算出元素在多页中的全局位置index
            card.setPosition(toGlobalPosition(7));

            cards.add(card);
        }
        if (size >= 2) {
            // 卡片
            XMvPage card = new XMvPage();

            // 单个数据面板列表
            List<SpvItem> cached = new ArrayList<>();
            cached.add(list.get(1));

            card.items = cached;
            card.fromNetwork = fromNetwork;
            // 计算出元素在多页中的全局位置index
            card.setPosition(toGlobalPosition(18));

            cards.add(card);
        }
        if (size >= 3) {
            // 卡片
            XMvPage card = new XMvPage();

            // 单个数据面板列表
            List<SpvItem> cached = new ArrayList<>();
            cached.add(list.get(2));

            card.items = cached;
            card.fromNetwork = fromNetwork;
            // 计算出元素在多页中的全局位置index
            card.setPosition(toGlobalPosition(21));

            cards.add(card);
        }

        return cards.toArray(new XMvPage[0]);
    }



}
