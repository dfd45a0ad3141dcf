/*
 * Loads recommended videos, reusing a cached list while it has entries, and builds a
 * VideoRecommendLayout that pages through them four at a time. load fetches on an IO thread. It
 * then shuffles and splits the list into pages on the main thread, creates the layout and hands it
 * to the Callback. One click listener, passed into the layout, routes card, next-page, more and
 * close clicks back here. Two static flags, shared by every instance, record whether the
 * favourites or recently played page has shown recommendations; shouldShow reads them together
 * with the cache.
 */
package com.zaltatro.android.mv.recommend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.fanxing.protocol.SpvVideoApi;
import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoEntry;
import com.zaltatro.android.app.fanxing.spv.entity.SpvVideoList;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.MvHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description: 视频推荐管理类
 */

public class VideoRecommendManager {

    /**
     * Static, so a showing recorded by one manager is seen by every other instance; set in load,
     * and cleared by clearRecentFlag or the ipj control.
     */
    private static boolean hasRecentShown;
    private static boolean hasFavoriteShown;

    private DelegateFragment fragment;
    private int mode;
    private int sourceType;
    private String path;
    private String statTitle;

    private Context context;

    private VideoRecommendLayout layout;

    private Subscription subscription;
    /**
     * Pages of the shuffled entries from the last successful load; pageIndex points at the page on
     * screen.
     */
    private List<List<SpvVideoEntry>> pages;
    private int pageIndex = 0;
    /**
     * Set while a fetch is running so that overlapping load calls are dropped; reset when the
     * result is handled.
     */
    private boolean loading = false;
    private Callback callback;

    /**
     * sourceType values 1, 2 and 3 pick the navigation path and statistics title for favourites,
     * downloads and recently played; any other value leaves both null.
     */
    public VideoRecommendManager(DelegateFragment fragment, int sourceType) {
        this.fragment = fragment;
        this.sourceType = sourceType;
        if (sourceType == 1) {
            path = "/我的收藏/视频/推荐视频";
            statTitle = "收藏-视频";
        } else if (sourceType == 2) {
            path = "/下载管理/视频/推荐视频";
            statTitle = "下载-视频";
        } else if (sourceType == 3) {
            path = "/最近播放/视频/推荐视频";
            statTitle = "最近播放-视频";
        }

        context = fragment.getContext();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * True only when the cache holds a list with at least one entry; both shown checks require it,
     * so clearing the cache hides recommendations without touching the flags.
     */
    private boolean hasCachedData() {
        return VideoRecommendCache.get() != null && CollectionUtils.isNotEmpty(VideoRecommendCache.get().getEntries());
    }

    public boolean isRecentShown() {
        return hasCachedData() && hasRecentShown;
    }

    public boolean isFavoriteShown() {
        return hasCachedData() && hasFavoriteShown;
    }

    /** Whether this page's recommendations stand to be shown (recently played, or the favourites). */
    public boolean shouldShow() {
        // Type 3 reads the recent flag and every other type reads the favourite flag, which load
        // sets only for type 1.
        return sourceType == 3 ? isRecentShown() : isFavoriteShown();
    }

    public void clearRecentFlag() {
        hasRecentShown = false;
    }

    public void clearCache() {
        VideoRecommendCache.clear();
    }

    /**
     * The callback is stored before either guard, so a call dropped because a load is running
     * still redirects that load's result to the newest callback. When recommendations are closed
     * in AppSettings, onEmpty fires at once and nothing is fetched.
     */
    public void load(final int category, Callback callback) {
        this.callback = callback;

        if (AppSettings.getInstance().isVideoRecommendClosed()) {
            if (this.callback != null) {
                this.callback.onEmpty();
            }
            return;
        }

        if (loading) {
            return;
        }

        loading = true;
        subscription = Observable.just((Object) null).subscribeOn(Schedulers.io()).map(
                new Func1<Object, SpvVideoList>() {
                    @Override
                    public SpvVideoList call(Object o) {

                        // reuse the cached list when it still has entries
                        if (VideoRecommendCache.get() != null && CollectionUtils.isNotEmpty(VideoRecommendCache.get().getEntries())) {
                            return VideoRecommendCache.get();
                        }

                        // Without a network connection null is returned, which the subscriber
                        // turns into onEmpty.
                        if (!DisplayUtils.isNetworkAvailable(context)) {
                            return null;
                        }

                        SpvVideoApi api = new SpvVideoApi();
                        // Each of the three caught failures is logged and falls through to return
                        // null, so the callback sees onEmpty.
                        try {
                            SpvVideoList list = api.fetchVideos(category,
                                    DisplayUtils.getAppVersion(context),
                                    DisplayUtils.getAppChannel(context),
                                    0L, 0, 4, 1, 20, 0);
                            return list;
                        } catch (SpvVideoApi.ServerException e) {
                            KGLog.e(e);
                        } catch (JSONException e) {
                            KGLog.e(e);
                        } catch (SpvVideoApi.DataException e) {
                            KGLog.e(e);
                        }

                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SpvVideoList>() {
            @Override
            public void call(SpvVideoList spvVideoList) {
                // Runs on the main thread. Only a freshly fetched list is put into the cache,
                // because a list read from the cache already fills it.
                if (spvVideoList != null && CollectionUtils.isNotEmpty(spvVideoList.getEntries())) {
                    if (VideoRecommendCache.get() == null || CollectionUtils.isEmpty(VideoRecommendCache.get().getEntries())) {
                        VideoRecommendCache.put(spvVideoList);
                    }

                    // A new layout is built on every successful load and wired to this manager's
                    // click listener.
                    layout = new VideoRecommendLayout(context, clickListener);
                    layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The ipk control, which moves to the next page in handleClick, is shown only
                    // with more than four entries: for example, 5 entries show it and 4 hide it.
                    layout.setCloseVisible(spvVideoList.getEntries().size() > 4);
                    if (mode == 0) {
                        layout.resetPadding();
                    }
                    // Shuffles the entries list in place, so each load shows a new order starting
                    // from page 0.
                    Collections.shuffle(spvVideoList.getEntries());
                    pages = CollectionUtils.splitList(spvVideoList.getEntries(), 4);
                    pageIndex = 0;
                    layout.setData(pages.get(pageIndex));
                    // Only types 1 and 3 mark a showing; type 2 leaves both flags as they were.
                    if (sourceType == 1) {
                        hasFavoriteShown = true;
                    } else if (sourceType == 3) {
                        hasRecentShown = true;
                    }

                    if (VideoRecommendManager.this.callback != null) {
                        VideoRecommendManager.this.callback.onLayoutReady(layout);
                    }

                    EasyTraceIds easyTraceIds = EasyTraceEvents.VIDEO_RECOMMEND_SHOW;
                    easyTraceIds.setSource(statTitle);
                    StatisticsReporter.report(new EasyTraceTask2(easyTraceIds));
                } else {
                    if (VideoRecommendManager.this.callback != null) {
                        VideoRecommendManager.this.callback.onEmpty();
                    }
                }

                // Clearing loading lets the next load start, and the single-value subscription is
                // released once its result has been handled.
                loading = false;
                if (subscription != null) {
                    subscription.unsubscribe();
                }
            }
        });
    }

    /**
     * Advances in a cycle: with 3 pages, index 2 moves to 3, which wraps to 0. A successful load
     * must have set pages and layout first.
     */
    private void showNextPage() {
        pageIndex++;
        if (pageIndex >= pages.size()) {
            pageIndex = 0;
        }
        layout.setData(pages.get(pageIndex));
    }

    /**
     * Handed to every layout this manager builds, so all card and control clicks arrive here.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Data collection failures are swallowed so they never stop the click from being
            // handled.
            try {
                DataCollector.getInstance().collect(v);
            } catch (Throwable e) {

            }

            handleClick(v);
        }

        public void handleClick(View v) {
            int id = v.getId();
            // A card click reads the entry tagged by the adapter and converts it to a one-item MV
            // list, with a play key derived from its MV key. It then starts playback with this
            // page's path.
            if (id == R.id.ipc) {
                SpvVideoEntry entry = (SpvVideoEntry) v.getTag(com.zaltatro.uilib.R.id.container);
                ArrayList<MV> videos = new ArrayList<>();
                MV mv = entry.toMv("");
                mv.setPlayKey(MvHelper.convertKey(mv.getMvKey()));
                videos.add(mv);
                MvLauncher.playMvList(videos, path, 0, 6);
                if (callback != null) {
                    callback.onVideoClicked(mv);
                }
            } else if (id == R.id.ipk) {
                // The ipk control shows the next page of the current layout, then notifies the
                // callback.
                showNextPage();
                if (callback != null) {
                    callback.onRefreshClicked(layout);
                }
            } else if (id == R.id.ipm) {
                NavigationUtils.startMoreVideos(fragment);
                EasyTraceIds easyTraceIds = EasyTraceEvents.VIDEO_RECOMMEND_MORE;
                easyTraceIds.setSource(statTitle);
                StatisticsReporter.report(new EasyTraceTask2(easyTraceIds));
                if (callback != null) {
                    callback.onMoreClicked(layout);
                }
            } else if (id == R.id.ipj) {
                // The ipj control clears both static flags and the cache, so shouldShow turns
                // false and the next load fetches again; it also records the close time in
                // AppSettings.
                hasFavoriteShown = hasRecentShown = false;
                clearCache();
                AppSettings.getInstance().setCloseVideoRecommendTime(System.currentTimeMillis());
                if (callback != null) {
                    callback.onCloseClicked(layout);
                }
            }
        }
    };

    /**
     * Each handled load ends in onLayoutReady or onEmpty; the other methods run after the matching
     * click has been acted on.
     */
    public interface Callback {

        void onLayoutReady(View layout);

        void onEmpty();

        void onVideoClicked(MV mv);

        void onCloseClicked(View layout);

        void onRefreshClicked(View layout);

        void onMoreClicked(View layout);
    }
}
