/*
 * Loads the first page of the follow list on an io thread and delivers it to a FollowCallback on
 * the main thread. Calls are throttled: any call within one minute of the last real fetch, and any
 * call without a positive user id, returns silently without calling back. lastLoadTime is stamped
 * only when the login check passes, so resetLoadTime lets the next call through at once. Each
 * request's subscription is collected so cancel can clear them together.
 */
package com.zaltatro.android.app.kuqun.follow;

import com.zaltatro.android.common.subscription.SubscriptionManager;
import com.zaltatro.android.kuqun.follow.FollowListRequest;
import com.zaltatro.android.kuqun.follow.FollowListResponse;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.settings.SettingsManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 负责加载关注列表服务
 */
public class FollowLoader {
    /**
     * 发起请求的时间间隔
     */
    private static final int LOAD_INTERVAL = 1000 * 60;
    /**
     * 单页查询10条
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 上次加载时间
     */
    private long lastLoadTime = 0;
    /**
     * Sticky: once settings report a login it stays true for this loader's lifetime.
     */
    private boolean logined = false;
    private SubscriptionManager subscriptions = SubscriptionManager.create();

    /**
     * 拉取关注列表
     */
    public void loadFollowList(final FollowCallback callback) {
        if (callback == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // With LOAD_INTERVAL 60000 ms, a call 30000 ms after the last fetch returns here and the
        // callback is never invoked.
        if (currentTime - lastLoadTime < LOAD_INTERVAL) {
            return;
        }
        if (UserEnvironment.getUserId() <= 0) {
            return;
        }
        //请求
        Subscription subscribe = rx.Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new Func1<Object, FollowListResponse>() {
            @Override
            public FollowListResponse call(Object o) {
                return fetchFollowList(o);
            }

            public FollowListResponse fetchFollowList(Object o) {
                logined = logined || SettingsManager.getInstance().isLoggedIn();
                FollowListResponse response = null;
                // When not logged in, null flows on to deliver, which reports failure, and
                // lastLoadTime is left unchanged so the next call may retry at once.
                if (logined) {
                    //登录情况下拉取数据
                    lastLoadTime = System.currentTimeMillis();
                    FollowListRequest requester = new FollowListRequest();
                    response = requester.request(0, PAGE_SIZE);
                }
                return response;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FollowListResponse>() {
            @Override
            public void call(FollowListResponse result) {
                deliver(result);
            }

            public void deliver(FollowListResponse result) {
                // status 0 or a missing list count as failure, reported as (false, null).
                if (result == null || result.status == 0
                        || result.list == null) {
                    //数据请求失败
                    callback.onFollowData(false, null);
                    return;
                }
                callback.onFollowData(true, result.list);
            }
        });
        subscriptions.add(subscribe);
    }


    public void cancel() {
        subscriptions.clear();
    }

    public void resetLoadTime() {
        lastLoadTime = 0;
    }
}
