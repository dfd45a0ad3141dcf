/*
 * Loads playlist recommendations for a list page and hands them to a view, sharing the in-flight
 * flag, failure flag and cached results through the PlaylistRecState singleton. refresh() and
 * reload() clear local and shared state, then call requestRecommend(), which passes a series of
 * checks before running work on the computation scheduler. That work either fetches from the
 * network and rewrites the cache, or refills the local list from the cache. The main-thread
 * subscriber shows the shuffled list, posts a PlaylistRecChangedEvent, clears the in-flight flag
 * and, after a first network failure, calls requestRecommend once more.
 */
package com.zaltatro.android.app.minelist.playlistrec;

import android.text.TextUtils;

import com.zaltatro.android.mymusic.playlist.airec.contract.PlaylistRecContract;
import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryRecRequest;
import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryRecRequest.DiscoveryRecItem;
import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryRecRequest.DiscoveryRecResponse;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.sender.TraceSender;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.StatTrace;
import com.zaltatro.framework.setting.preferences.SettingsStore;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的页面的歌单推荐presenter
 */
public class PlaylistRecPresenterImpl implements PlaylistRecContract.PlaylistRecPresenter {

    /**
     * Holds the non-empty ids added through addRequestedId; refresh() and reload() empty it.
     */
    private HashSet<String> requestedIds = new HashSet<>();
    /**
     * Working list handed to the view; it is refilled from the network response or the cache and
     * shuffled in place, and the same instance is passed to showRecList.
     */
    private List<DiscoveryRecItem> recList = new ArrayList<>();
    private int offset = 0;
    /**
     * Counts consecutive network failures; it only moves between 0 and 1, since a second failure
     * resets it.
     */
    private int retryCount = 0;
    PlaylistRecContract.PlaylistRecView view;
    /**
     * When false, requestRecommend returns immediately, so the presenter loads nothing.
     */
    private boolean enabled;

    public PlaylistRecPresenterImpl(PlaylistRecContract.PlaylistRecView view, boolean enabled) {
        this.view = view;
        this.enabled = enabled;
    }

    /**
     * Empties the local list, requested ids and shared state, resets the retry counter and
     * requests with type 2; the type is only written to the trace event.
     */
    @Override
    public void refresh() {
        recList.clear();
        clearRequestedIds();
        PlaylistRecState.getInstance().reset();
        view.resetList();
        retryCount = 0;
        requestRecommend(false, 2);
    }

    /**
     * Same steps as refresh(); only the traced request type differs (3).
     */
    @Override
    public void reload() {
        recList.clear();
        clearRequestedIds();
        PlaylistRecState.getInstance().reset();
        view.resetList();
        retryCount = 0;
        requestRecommend(false, 3);
    }

    @Override
    public void addRequestedId(String data) {
        // Null or empty ids are not stored.
        if (requestedIds != null && !requestedIds.contains(data)) {
            if (!TextUtils.isEmpty(data)) {
                requestedIds.add(data);
            }
        }
    }

    @Override
    public void clearRequestedIds() {
        if (requestedIds != null)
            requestedIds.clear();
    }

    /**
     * force only bypasses the visibility check; the user-playlist setting, in-flight request,
     * new-list and config checks still apply.
     */
    @Override
    public void requestRecommend(final boolean force, final int requestType) {
        if (!enabled)
            return;

        if (KGLog.isDebug) {
            KGLog.debug("NaviPlaylistRecPresenterImpl", "visible : " + view.isVisibleToUser() + KGLog.getStackInfo());
        }
        // 不可见且非强制请求时不请求推荐
        if (!view.isVisibleToUser() && !force) {
            if (KGLog.isDebug) {
                KGLog.debug("NaviPlaylistRecPresenterImpl", view.isVisibleToUser() + " no visible to user " + force);
            }
            return;
        }

        if (!hasUserPlaylist()) {
            return;
        }

        //请求中，直接返回。
        if (PlaylistRecState.getInstance().isRequesting()) {
            return;
        }

        //有展示正在展示新的推荐列表时。直接返回
        if (PlaylistRecState.getInstance().isShowingNewList()) {
            return;
        }
        // Global switch from the player config, checked independently of the constructor's enabled
        // flag.
        if (!com.zaltatro.common.config.PlayerConfig.getInstance().isPlaylistRecEnabled()) {
            return;
        }
        if (KGLog.isDebug) {
            KGLog.debug("NaviPlaylistRecPresenterImpl", "开始获取数据");
        }
        // Set before the async work and cleared in both subscriber callbacks, so another call made
        // meanwhile stops at the isRequesting check above.
        PlaylistRecState.getInstance().setRequesting(true);
        // One-element array because the anonymous map function can only capture effectively final
        // locals; it carries the retry decision to the subscriber.
        final boolean[] retryPending = new boolean[1];
        // just(null) only starts the chain; the map body runs on the computation scheduler and its
        // result is delivered on the main thread.
        Observable.just((Object) null).map(
                new Func1<Object, List<DiscoveryRecItem>>() {

                    @Override
                    public List<DiscoveryRecItem> call(Object o) {
                        // needRequest picks between a network fetch and the cache branch below.
                        if (PlaylistRecState.getInstance().needRequest()) {
                            if (DisplayUtils.isNetworkAvailable(KGCommonApplication.getContext()) && EnvironmentHelper.isOnlineMode()) {
                                if (KGLog.isDebug) {
                                    KGLog.debug("NaviPlaylistRecPresenterImpl", "有网络，请求接口");
                                }
                                StatTrace.start("42214");
                                StatTrace.addParam("42214", "para", String.valueOf(2));

                                DiscoveryRecResponse response = new DiscoveryRecRequest(2).request(18, 18);
                                // Only status 1 counts as success; the traced item count is 0 on
                                // failure, so the items are not read then.
                                boolean requestSuccess = response.status == 1;
                                TraceSender.send(new EasyTraceTask2(EasyTraceEvents.PLAYLIST_REC_REQUEST).setIvar1(String.valueOf(requestSuccess))
                                        .setIvarr2(String.valueOf(requestSuccess ? response.items.size() : 0))
                                        .setSvar1(String.valueOf(requestType)));
                                // The first failure triggers one retry tagged as type 5. A second
                                // consecutive failure resets the counter and marks the load as
                                // failed. The subscriber launches the retry after clearing the
                                // requesting flag, otherwise the in-flight check would reject it.
                                if (response.status != 1) {
                                    if (retryCount >= 1) {
                                        retryCount = 0;
                                        PlaylistRecState.getInstance().setLoadFailed(true);
                                    } else {
                                        retryCount++;
                                        retryPending[0] = true;
                                    }
                                    // A null result makes the subscriber skip showRecList but
                                    // still call onLoadComplete.
                                    return null;
                                } else {
                                    // Success resets the counter, so a later failure again gets
                                    // its single retry.
                                    retryCount = 0;
                                    PlaylistRecState.getInstance().setLoadFailed(false);
                                }
                                if (KGLog.isDebug) {
                                    KGLog.debug("NaviPlaylistRecPresenterImpl", "接口返回数据数量：" + response.items.size());
                                }
                                // An empty successful response returns null, leaving the shared
                                // cache as it was and showing nothing new.
                                if (response.items.size() > 0) {
                                    recList.clear();
                                    PlaylistRecState.getInstance().clearCachedList();
                                    PlaylistRecState.getInstance().clearCachedJson();
                                    // The JSON copy keeps the server order, since it is built
                                    // before recList is shuffled below.
                                    JSONArray array = new JSONArray();
                                    for (int i = 0; i < response.items.size(); i++) {
                                        DiscoveryRecItem item = response.items.get(i);
                                        array.put(item.toJson());
                                        recList.add(item);
                                    }
                                    PlaylistRecState.getInstance().setCachedList(recList);
                                    PlaylistRecState.getInstance().setCachedJson(array);
                                    if (KGLog.isDebug) {
                                        KGLog.debug("NaviPlaylistRecPresenterImpl", "接口返回数据内容：" + array.toString());
                                    }
                                    Collections.shuffle(recList);//打乱顺序
                                    return recList;
                                } else {
                                    return null;
                                }
                            } else {
                                if (KGLog.isDebug) {
                                    KGLog.debug("NaviPlaylistRecPresenterImpl", "无网络，记录无网状态");
                                }
                                // Missing network or offline mode marks the load failed without
                                // using the retry path.
                                PlaylistRecState.getInstance().setLoadFailed(true);
                                return null;
                            }

                        } else {//从缓存中拿数据
                            //当前页面里有数据时。直接返回
                            if (recList != null && recList.size() > 0) {
                                return null;
                            }
                            // Only reached with an empty local list: the cached items are appended
                            // and shuffled, and with no cache the empty list comes back and the
                            // subscriber shows nothing.
                            List<DiscoveryRecItem> itemList = PlaylistRecState.getInstance().getCachedList();
                            if (itemList != null) {
                                recList.addAll(itemList);
                            }
                            Collections.shuffle(recList);//打乱顺序
                            return recList;
                        }
                    }
                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DiscoveryRecItem>>() {
                    @Override
                    public void call(List<DiscoveryRecItem> itemList) {
                        if (itemList != null && itemList.size() > 0) {
                            // More than six items passes 2, otherwise 1 (7 items gives 2, 6 gives
                            // 1); recList is the same instance as itemList on every non-null path.
                            view.showRecList(recList, recList.size() > 6 ? 2 : 1);
                            EventBus.getDefault().post(new PlaylistRecChangedEvent());
                        }
                        view.onLoadComplete();
                        PlaylistRecState.getInstance().setRequesting(false);
                        if (retryPending[0]) {
                            // The retry reuses the caller's force value, so it passes the
                            // visibility check the same way the first call did.
                            requestRecommend(force, 5);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On an exception the view still gets onLoadComplete and the requesting
                        // flag is cleared.
                        String throwErrorMsg = throwable != null ? throwable.getMessage() : "异常";
                        KGLog.error("NaviPlaylistRecPresenterImpl", "throwable msg: " + throwErrorMsg);

                        view.onLoadComplete();

                        PlaylistRecState.getInstance().setRequesting(false);
                    }
                });
    }

    /**
     * 判断是否加载自建和收藏歌单
     */
    private boolean hasUserPlaylist() {
        // Uses the signed-in user's settings, else the defaults, and returns true at the first
        // enabled entry with either playlist name; no matching enabled entry gives false.
        for (SettingsStore.SettingItem item : SettingsStore.getItems(EnvironmentHelper.isLoggedIn()
                ? SettingsStore.getUserSettings() : SettingsStore.DEFAULT_SETTINGS)) {
            if (item.name.equals("自建歌单") && item.enabled) {
                return true;
            }
            if (item.name.equals("收藏歌单") && item.enabled) {
                return true;
            }

        }
        return false;
    }

}
