/*
 * Sends aggregated tab requests on the RxJava io scheduler and delivers the built tab lists on the
 * Android main thread. Each public request first refreshes stored preference values. It then
 * builds per-module request JSON through its builders, packs them under "requests" and runs the
 * text through the response parser. Parsed items are handed back to the matching builders, and the
 * TabModuleManager singleton turns the result into BaseTab lists. Every subscription goes into one
 * shared CompositeSubscription, so cancelAll stops all work in flight. The code passed to
 * onDataLoaded tells the load kinds apart: 1 is a full load, 2 is new songs only and 3 is
 * everything except new songs.
 */
package com.zaltatro.android.app.tabting.modules;

import com.zaltatro.android.app.tabting.card.aggregate.model.module.FxShowModule;
import com.zaltatro.android.app.tabting.card.aggregate.model.module.NewSongModule;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.CommentPager;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.FxShowPager;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.NewSongPager;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.NewSongRequest;
import com.zaltatro.android.app.tabting.card.aggregate.model.param.VideoPager;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.CommentPayload;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.FxShowPayload;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.NewSongPayload;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.SpecialPayload;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.TabResponse;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.TabResponseItem;
import com.zaltatro.android.app.tabting.card.aggregate.model.response.VideoPayload;
import com.zaltatro.android.app.tabting.card.aggregate.parser.RecResponseParser;
import com.zaltatro.android.app.tabting.card.aggregate.request.CommentRequestBuilder;
import com.zaltatro.android.app.tabting.card.aggregate.request.FxShowRequestBuilder;
import com.zaltatro.android.app.tabting.card.aggregate.request.NewSongRequestBuilder;
import com.zaltatro.android.app.tabting.card.aggregate.request.SpecialRequestBuilder;
import com.zaltatro.android.app.tabting.card.aggregate.request.VideoRequestBuilder;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.recommend.song.RecommendSongManager;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.exceptionreport.ExceptionReporter;
import com.zaltatro.common.preferences.PreferenceUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.tingtab.FanxingTabFetcher;
import com.zaltatro.fanxing.tingtab.FanxingTabFetcher.FanxingTabResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 聚合接口请求
 */
public class RecAllRequestManager {

    /**
     * Despite its name, this is the new-song request builder: it builds new-song request JSON and
     * receives new-song payloads in dispatchResponse and in the single new-song request.
     */
    private NewSongRequestBuilder subscriptions = new NewSongRequestBuilder(); //最新歌曲模块
    private SpecialRequestBuilder specialParams = new SpecialRequestBuilder(); //special 模块
    private FxShowRequestBuilder fxShowParams = new FxShowRequestBuilder(); //直播模块
    private VideoRequestBuilder videoParams = new VideoRequestBuilder(); //视频模块
    private CommentRequestBuilder commentParams = new CommentRequestBuilder(); //评论模块
    private RecResponseParser responseParser = new RecResponseParser(); //返回数据解析
    /*接口请求回收类*/
    private CompositeSubscription subscriptions2 = new CompositeSubscription();

    private JSONObject buildNewSongRequest(int type, long timestamp, int channel, int limit, String userId,
                                           String token, int flag) {
        return subscriptions.build(type, timestamp, channel, limit, userId, token, flag);
    }

    /*组装 special 模块请求参数*/
    private JSONObject buildSpecialRequest(int pref) {
        return specialParams.build(pref);
    }

    /*组装直播模块请求参数*/
    private JSONObject buildFxShowRequest(int pref) {
        return fxShowParams.build(pref);
    }

    /*组装视频请求参数*/
    private JSONObject buildVideoRequest(int page, int pref, int source) {
        return videoParams.build(page, pref, source);
    }

    /*组装评论模块请求参数*/
    private JSONObject buildCommentRequest(int page, int pref) {
        return commentParams.build(page, pref);
    }

    /**
     * Type 7, type 6 or an expired module cache resets the stored new-song, live and comment
     * preferences to 1 and copies 1 into the given pagers; otherwise each pager takes its stored
     * value. For example, type 3 with a fresh cache and a stored new-song preference of 2 sets
     * newSongPager to 2. Null pagers are skipped, which lets the new-song-only requests pass all
     * four as null.
     */
    private void applyPreferenceValues(int type, NewSongPager newSongPager, VideoPager videoPager, FxShowPager fxShowPager, CommentPager commentPager) {
        if (type == 7 || type == 6
                || TabModuleManager.getInstance().isCacheExpired()) {
            PreferenceUtils.setNewSongPreference(1);
            PreferenceUtils.setFxShowPreference(1);
            PreferenceUtils.setCommentPreference(1);
            if (newSongPager != null) {
                newSongPager.setPreference(1);
            }
            if (fxShowPager != null) {
                fxShowPager.setPreference(1);
            }
            if (commentPager != null) {
                commentPager.setPreference(1);
            }
        } else {
            if (newSongPager != null) {
                newSongPager.setPreference(PreferenceUtils.getNewSongPreference());
            }
            if (fxShowPager != null) {
                fxShowPager.setPreference(PreferenceUtils.getFxShowPreference());
            }
            if (commentPager != null) {
                commentPager.setPreference(PreferenceUtils.getCommentPreference());
            }
        }
        // Login data is cleared after the preferences are applied, on every call.
        clearLoginPreferences(type);
    }

    private void clearLoginPreferences(int type) {
        // Only type 7 or an expired cache clears the stored user id, token, session key, nickname,
        // avatar and phone; type 6 resets preferences but keeps the login data.
        if (type == 7 ||
                TabModuleManager.getInstance().isCacheExpired()) {
            PreferenceUtils.setUserId(0L);
            PreferenceUtils.setToken("");
            PreferenceUtils.setSessionKey("");
            PreferenceUtils.setNickname("");
            PreferenceUtils.setAvatar("");
            PreferenceUtils.setPhone("");
        }
    }

    /**
     * 聚合接口请求所有模块数据
     */
    public void requestAll(final int type, final int page, NewSongRequest newSongParams,
                           final NewSongPager newSongPager, final VideoPager videoPager,
                           final FxShowPager fxShowPager, final CommentPager commentPager) {
        // The emitted empty string is ignored; it only starts the chain so the map runs on an io
        // thread.
        Observable<List<BaseTab>> observable = Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    //更新本地偏好值
                    applyPreferenceValues(type, newSongPager, videoPager, fxShowPager, commentPager);
                    //组装请求参数
                    NewSongModule module = (NewSongModule) TabModuleManager.getInstance().getModule("newsong");
                    JSONObject newSongRequest = null;
                    // The new-song request is left out for type 5, and for types 6 and 2 when the
                    // new-song module has expired. Type 2 with a module that has not expired
                    // includes it. Because of short-circuiting, isExpired is only read for types 6
                    // and 2, so for other types the module lookup result is never touched.
                    if (((type != 6 && type != 2) || !module.isExpired()) && type != 5) {
                        newSongRequest = buildNewSongRequest(newSongParams.getType(), newSongParams.getTimestamp(),
                                newSongParams.getChannel(), newSongParams.getLimit(), newSongParams.getUserId(),
                                newSongParams.getToken(), newSongParams.getFlag());
                    }
                    // The four pagers are dereferenced here without null checks, so requestAll
                    // needs all of them non-null; a null pager throws inside map and ends in the
                    // error callback.
                    JSONObject specialRequest = buildSpecialRequest(newSongPager.getType());
                    JSONObject fxRequest = buildFxShowRequest(videoPager.getType());
                    JSONObject videoRequest = buildVideoRequest(fxShowPager.getPage(), fxShowPager.getType(),
                            fxShowPager.getFlag());
                    JSONObject commentRequest = buildCommentRequest(commentPager.getPage(), commentPager.getType());

                    JSONObject root = new JSONObject();
                    JSONArray array = new JSONArray();
                    // Builders that return null add nothing to the request array.
                    if (newSongRequest != null)
                        array.put(newSongRequest);
                    if (specialRequest != null) array.put(specialRequest);
                    if (fxRequest != null) array.put(fxRequest);
                    if (videoRequest != null) array.put(videoRequest);
                    if (commentRequest != null) array.put(commentRequest);

                    try {
                        root.put("requests", array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //解析返回数据
                    TabResponse response = responseParser.parse(root.toString());
                    //保存数据
                    dispatchResponse(type, response, newSongParams, newSongPager, videoPager, fxShowPager, commentPager);
                    // The list loadAll returns, built with load code 1, is what the subscriber
                    // receives on the main thread.
                    return TabModuleManager.getInstance().loadAll(response, newSongPager, videoPager, fxShowPager,
                            commentPager, type, page, 1);
                });
        // On success the tabs go to onDataLoaded with code 1. On failure the error is logged only
        // in debug builds and notifyDone is called.
        Subscription subscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseTabs -> {
                            TabModuleManager.getInstance().onDataLoaded(baseTabs, type, 1);
                        },
                        throwable -> {
                            if (KGLog.isDebug) {
                                KGLog.debug("RecAllRequestManager", "聚合接口请求全部异常：" + (throwable != null ? throwable.getMessage() : ""));
                            }
                            TabModuleManager.getInstance().notifyDone();
                        });
        subscriptions2.add(subscription);
    }

    /**
     * 请求新歌
     */
    public void requestNewSongs(final int type, final int page, boolean login, boolean toTab) {
        Observable<List<BaseTab>> observable2 = Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    List<KGSong> newSongList;
                    // With all pagers null, only the stored preferences and login data are updated
                    // here.
                    applyPreferenceValues(type, null, null, null, null);
                    // The songs come from RecommendSongManager, keyed by the module type derived
                    // from the tab type, which is the same key dispatchResponse caches new-song
                    // payloads under; the 5 is passed as-is.
                    newSongList = RecommendSongManager.getInstance().fetchSongs(NewSongModule.fromType(type),
                            5);
                    return TabModuleManager.getInstance().loadSongs(newSongList, type, page);
                });
        Subscription subscription2 = observable2.observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseTabs -> {
                            TabModuleManager.getInstance().onDataLoaded(baseTabs, type, 2);
                        },
                        throwable -> {
                            if (KGLog.isDebug) {
                                KGLog.debug("RecAllRequestManager", "聚合接口单独请求新歌异常：" + (throwable != null ? throwable.getMessage() : ""));
                            }
                            // The failure path calls onTypeChanged instead of notifyDone, and the
                            // success path above uses load code 2.
                            TabModuleManager.getInstance().onTypeChanged(type);
                        });
        subscriptions2.add(subscription2);
    }

    @Deprecated
    public void requestWithParams(NewSongRequest newSongParams) {
        // Unpacks the params object into requestNewSongSingle; tabType and size also come from the
        // params.
        requestNewSongSingle(newSongParams.getType(), newSongParams.getTimestamp(), newSongParams.getChannel(),
                newSongParams.getLimit(), newSongParams.getUserId(), newSongParams.getToken(),
                newSongParams.getFlag(), newSongParams.getTabType(), newSongParams.getSize());
    }

    @Deprecated
    private void requestNewSongSingle(int type, long timestamp, int channel, int limit, String userId,
                                      String token, int flag, int tabType, int size) {
        Observable<List<BaseTab>> observable2 = Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    NewSongModule module = (NewSongModule) TabModuleManager.getInstance().getModule("newsong");
                    applyPreferenceValues(tabType, null, null, null, null);
                    // Tab type 5 or a new-song module that has not expired sends a real request;
                    // otherwise the tabs are built by loadNewSongs with no request. When tabType
                    // is not 5, isExpired is read, so the module must exist.
                    if (tabType == 5 || !module.isExpired()) {
                        JSONObject newSongRequest = buildNewSongRequest(type, timestamp, channel, limit, userId, token, flag);
                        JSONObject root = new JSONObject();
                        JSONArray array = new JSONArray();
                        array.put(newSongRequest);
                        try {
                            root.put("requests", array);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        TabResponse response = responseParser.parse(root.toString());
                        // The new-song builder sees the whole response before loadNewSongsLegacy
                        // builds the tabs.
                        subscriptions.handleResponse(response);
                        return TabModuleManager.getInstance().loadNewSongsLegacy(response, tabType, size);
                    } else {
                        return TabModuleManager.getInstance().loadNewSongs(tabType, size);
                    }
                });
        Subscription subscription2 = observable2.observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseTabs -> {
                            TabModuleManager.getInstance().onDataLoaded(baseTabs, tabType, 2);
                        },
                        throwable -> {
                            // This error log is not gated on KGLog.isDebug, unlike the other
                            // request paths.
                            KGLog.debug("RecAllRequestManager", "聚合接口单独请求新歌异常：" + (throwable != null ? throwable.getMessage() : ""));
                            TabModuleManager.getInstance().onTypeChanged(tabType);
                        });
        subscriptions2.add(subscription2);
    }

    /**
     * 请求5min直播
     */
    public void requestLiveFiveMin(final int startSource, final int endSource) {
        // Although map comes before subscribeOn, subscribeOn still moves the whole upstream,
        // including every fetch in the loop, onto an io thread.
        Subscription subscription3 = Observable.just((Object) null)
                .map(o -> {
                    List<BaseTab> result = null;
                    FanxingTabFetcher fetcher = new FanxingTabFetcher();
                    long kugouId = EnvironmentHelper.getUserId();
                    // When startSource is greater than endSource, the result stays null and the
                    // subscriber delivers nothing.
                    if (startSource <= endSource) {
                        result = new ArrayList<>();
                        FxShowModule showModule = (FxShowModule) TabModuleManager.getInstance().getModule("fx_show");
                        int requestSource = startSource;
                        int fetchPage = 1;
                        // The live module's page is reset to 1 before any source is fetched.
                        showModule.setPage(1);
                        // Every source from startSource to endSource inclusive is fetched in turn;
                        // for example, 2 to 4 fetches sources 2, 3 and 4.
                        while (true) {
                            if (requestSource > endSource) {
                                break;
                            }
                            FanxingTabResponse response1 = fetcher.fetch(kugouId, requestSource, 0, false);
                            // A source counts only with status 0 and a non-empty item list; any
                            // other source is skipped, and the loop moves on.
                            if (response1 != null && response1.getStatus() == 0
                                    && response1.getItems() != null && response1.getItems().size() > 0) {
                                // The module is cleared only when the first source succeeds, so if
                                // that first fetch fails, earlier items stay in the module and
                                // later successes replace them through setItems.
                                if (requestSource == startSource) {
                                    showModule.clear();
                                }
                                // setItems replaces the module's items on each success, while
                                // result gathers the items of every successful source; the
                                // module's type ends up as the last successful source.
                                showModule.setItems(showModule.buildItems(fetchPage, response1.getItems()));
                                showModule.setType(requestSource);
                                if (showModule.getItems() != null) {
                                    result.addAll(showModule.getItems());
                                }
                                // The page grows by one after each successful source that reports
                                // more data and is carried into buildItems for the next source, so
                                // for sources 1 and 2 that both report more, source 2 builds with
                                // page 2 and the module ends on page 3.
                                if (response1.hasNext()) {
                                    fetchPage = fetchPage + 1;
                                    showModule.setPage(fetchPage);
                                }
                            }
                            requestSource = requestSource + 1;
                        }
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseTabs -> {
                    // Empty or null lists are dropped, and errors here are only logged.
                    if (baseTabs != null && baseTabs.size() > 0) {
                        TabModuleManager.getInstance().onListReady(baseTabs);
                    }
                }, throwable -> {
                    KGLog.debug("RecAllRequestManager", "直播5min更新数据异常：" + (throwable != null ? throwable.getMessage() : ""));
                });
        subscriptions2.add(subscription3);
    }

    public void cancelAll() {
        subscriptions2.unsubscribe();
    }

    /**
     * 聚合接口请求其它模块数据，除去新歌
     */
    public void requestAllExceptNewSong(int type, int page, final NewSongPager newSongPager,
                                        final VideoPager videoPager, final FxShowPager fxShowPager,
                                        final CommentPager commentPager) {
        // Unlike requestAll, null builder results are not filtered before being put in the array,
        // and no new-song request is built.
        Observable<List<BaseTab>> observable = Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    //更新本地偏好值
                    applyPreferenceValues(type, newSongPager, videoPager, fxShowPager, commentPager);
                    //组装请求参数
                    JSONObject specialRequest = buildSpecialRequest(newSongPager.getType());
                    JSONObject fxRequest = buildFxShowRequest(videoPager.getType());
                    JSONObject videoRequest = buildVideoRequest(fxShowPager.getPage(), fxShowPager.getType(),
                            fxShowPager.getFlag());
                    JSONObject commentRequest = buildCommentRequest(commentPager.getPage(), commentPager.getType());
                    JSONObject root = new JSONObject();
                    JSONArray array = new JSONArray();
                    array.put(specialRequest);
                    array.put(fxRequest);
                    array.put(videoRequest);
                    array.put(commentRequest);
                    try {
                        root.put("requests", array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //解析返回数据
                    TabResponse response = responseParser.parse(root.toString());
                    //保存数据
                    dispatchResponse(type, response, null, newSongPager, videoPager, fxShowPager, commentPager);
                    // Load code 3 marks this as the load that skips new songs; the subscriber uses
                    // the same code, and errors end in notifyDone.
                    return TabModuleManager.getInstance().loadAll(response, newSongPager, videoPager, fxShowPager,
                            commentPager, type, page, 3);
                });
        Subscription subscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseTabs -> {
                            TabModuleManager.getInstance().onDataLoaded(baseTabs, type, 3);
                        },
                        throwable -> {
                            if (KGLog.isDebug) {
                                KGLog.debug("RecAllRequestManager", "聚合接口请求除去新歌异常：" + (throwable != null ? throwable.getMessage() : ""));
                            }
                            TabModuleManager.getInstance().notifyDone();
                        });
        subscriptions2.add(subscription);
    }

    /**
     * 分发数据
     */
    private void dispatchResponse(int type, TabResponse responseEntity, NewSongRequest newSongParams,
                                  NewSongPager newSongPager, VideoPager videoPager, FxShowPager fxShowPager, CommentPager commentPager) {
        // Only status 1 with items dispatches. Each item is routed by its type string to the
        // matching builder, and unknown types are ignored.
        if (responseEntity != null && responseEntity.status == 1 && responseEntity.items != null) {
            List<TabResponseItem> items = responseEntity.items;
            if (items != null && items.size() > 0) {
                for (TabResponseItem res : items) {
                    switch (res.type) {
                        case "newsong": // 最新歌曲
                            NewSongPayload payload = (NewSongPayload) res;
                            subscriptions.handle(payload);
                            // Caching the songs under the module type derived from the tab type
                            // lets requestNewSongs later read them through fetchSongs without a
                            // new request.
                            RecommendSongManager.getInstance().cacheSongs(NewSongModule.fromType(type), payload.songList);
                            break;
                        case "special":
                            specialParams.handle((SpecialPayload) res, newSongPager);
                            break;
                        case "fx_show": // 直播
                            fxShowParams.handle(type, (VideoPayload) res);
                            break;
                        case "video": // 视频
                            videoParams.handle((FxShowPayload) res, fxShowPager);
                            break;
                        case "comment": // 评论
                            commentParams.handle((CommentPayload) res);
                            break;
                    }
                }
            }
        } else if (responseEntity != null && responseEntity.status != 1) {
            // 接口异常上报
            ExceptionReporter.getInstance()
                    .report(11263256,
                            "responseEntity.status: " + responseEntity.status +
                                    " ; responseEntity.errcode: " + responseEntity.errcode +
                                    " ; responseEntity.error: " + responseEntity.error);
        }
    }
}
