/*
 * Shows one advertising banner above the short-video player, picked for the video being shown.
 * Video-change events start a query through BannerProtocol, which reads and writes a one-entry
 * static cache keyed by video id. The result is filtered on an IO thread down to the first ad that
 * is in its time window, fits the user's VIP state and targets the shown video. It is then handed
 * to TopPopBannerView on the main thread, which shows it. Closing the banner stores the close time
 * in preferences, and results are then dropped for the rest of that day.
 */
package com.zaltatro.android.app.player.toppop;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.ads.report.AdEventReporter;
import com.zaltatro.android.ads.report.event.AdEvent;
import com.zaltatro.android.advertise.AdTracker;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.domain.PlayerDomainBase;
import com.zaltatro.android.app.player.domain.func.param.TopMarginEvent;
import com.zaltatro.android.app.player.domain.func.param.VideoChangeEvent;
import com.zaltatro.android.app.player.shortvideo.event.BannerShowEvent;
import com.zaltatro.android.app.player.shortvideo.entity.BannerCacheEntry;
import com.zaltatro.android.app.player.shortvideo.entity.ShortVideoBanner;
import com.zaltatro.android.app.player.shortvideo.entity.ShortVideoBanner.DataBean;
import com.zaltatro.android.app.player.shortvideo.protocol.BannerProtocol;
import com.zaltatro.android.banner.click.AdClickHandler;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.LogUtils;
import com.zaltatro.common.utils.PreferenceHelper;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TopPopBannerController extends PlayerDomainBase{

    /**
     * The view that inflates and animates the banner; the exposure and click paths do nothing or
     * hide when it is null.
     */
    private TopPopBannerView bannerView;
    private String currentVideoId;
    private int topMargin;
    private boolean hasPendingMargin;
    /**
     * Set when a query starts; cleared when the result reaches the filter step, on error, or on
     * release, so only one request runs at a time.
     */
    private boolean isQuerying = false;
    /**
     * Shown-video id from the last video-change event; when non-empty, matchesVideo prefers it
     * over the id passed into the query.
     */
    private String currentShowVideoId;
    /**
     * The ad now on screen, so the same ad id is not exposed or bound again; hideBanner clears it.
     */
    private ShortVideoBanner.DataBean.AdsBean currentAd;
    /**
     * Static, so every controller instance shares one cached result, and reset or a close in any
     * instance drops it.
     */
    private static BannerCacheEntry cachedBanner;
    private BannerProtocol.BannerProtocolCallback protocolCallback;
    private DelegateFragment delegateFragment;
    private Subscription querySubscription;


    public TopPopBannerController(DelegateFragment delegateFragment, TopPopBannerView bannerView) {
        this.bannerView = bannerView;
        this.delegateFragment = delegateFragment;
        protocolCallback = new BannerProtocol.BannerProtocolCallback() {
            @Override
            public boolean shouldBlock() {
                return !isClosedRecently();
            }

            // Returns the cached banner only when the ids match ignoring case and it still has
            // valid ads. Any miss also drops the cache, so a request for "b" after caching "A"
            // returns null and leaves nothing cached.
            @Override
            public ShortVideoBanner loadCache(String videoId) {
                if (cachedBanner != null && cachedBanner.getBanner() != null
                        && !TextUtils.isEmpty(videoId) && videoId.equalsIgnoreCase(cachedBanner.getVideoId())
                        && cachedBanner.getBanner().hasValidAds()){
                    if (DebugLog.enabled)
                        DebugLog.log("zzm-log-banner", "拿的是缓存：" + cachedBanner.toString());
                    return cachedBanner.getBanner();
                }
                cachedBanner = null;
                return null;
            }

            // Keeps only usable results with their fetch time; a null or ad-less result, or an
            // empty id, clears the cache instead.
            @Override
            public void saveCache(ShortVideoBanner resultBanner, String videoId) {
                if (resultBanner == null || !resultBanner.hasValidAds()
                        || TextUtils.isEmpty(videoId)) {
                    cachedBanner = null;
                    return;
                }
                cachedBanner = new BannerCacheEntry(resultBanner, videoId, System.currentTimeMillis());
            }
        };

    }

    public String getCurrentVideoId() {
        return currentVideoId;
    }

    /**
     * Also clears the static cache, which affects other instances.
     */
    public void reset() {
        currentVideoId = null;
        cachedBanner = null;
        currentAd = null;
        currentShowVideoId = null;
    }

    /**
     * Clearing currentAd lets the same ad be exposed and bound again on a later query.
     */
    public void hideBanner(){
        if (bannerView != null){
            bannerView.hideBanner();
        }
        currentAd = null;
    }

    /**
     * Unsubscribing stops a pending result from reaching the view; the flag is reset so a later
     * queryBanner is not rejected.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        if (querySubscription != null) {
            querySubscription.unsubscribe();
            querySubscription = null;
        }
        isQuerying = false;
    }

    /**
     * 查询banner
     */
    public void queryBanner(String videoId, final String curShowVideoID) {
        // Calls made while a request is in flight are dropped, not queued.
        if (isQuerying){
            if (DebugLog.enabled)
                DebugLog.log("zzm-log-banner", "正在查询中：" + isQuerying);
            return;
        }
        isQuerying = true;
        if (DebugLog.enabled)
            DebugLog.log("zzm-log-banner", "---查询开始---");
        // The request and the filter and map steps run on an IO thread; the subscriber runs on the
        // main thread, where it touches views.
        querySubscription = new BannerProtocol().request(protocolCallback, videoId)
                .filter(new Func1<ShortVideoBanner, Boolean>(){
                    @Override
                    public Boolean call(ShortVideoBanner shortVideoBanner) {
                        if (DebugLog.enabled)
                            DebugLog.log("zzm-log-banner", "filter:" + LogUtils.getLogInfo());
                        // The guard is released here, once a result arrives, and not when it is
                        // shown.
                        isQuerying = false;

                        // A banner closed today drops the result, so the subscriber is not called
                        // and whatever is on screen stays.
                        return !isClosedRecently();
                    }
                })
                .map(new Func1<ShortVideoBanner, DataBean.AdsBean>() {
                    @Override
                    public DataBean.AdsBean call(ShortVideoBanner resultBanner) {
                        if (DebugLog.enabled)
                            DebugLog.log("zzm-log-banner", "---查询完成，没被过滤---"+LogUtils.getLogInfo());
                        // A null return reaches the subscriber and hides the banner.
                        if (resultBanner == null || !resultBanner.hasValidAds()) {
                            return null;
                        }
                        DataBean.AdsBean adInfo;
                        // Order matters: the first ad that passes both checks wins, and later ads
                        // are never looked at.
                        for (DataBean.AdsBean ads : resultBanner.getData().getAds()) {
                            adInfo = ads;
                            if (isAdValid(adInfo) && matchesVideo(adInfo, curShowVideoID)){
                                return adInfo;
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DataBean.AdsBean>() {
                    @Override
                    public void call(final DataBean.AdsBean ad) {
                        // Check order: no ad hides; no view does nothing; not ChuanChuan mode
                        // hides; the same ad already shown does nothing; not short-video mode
                        // returns without hiding.
                        if(ad == null){
                            hideBanner();
                            return;
                        }
                        if (bannerView == null){
                            return;
                        }
                        if (!PlayerCachePool.isChuanChuanMode()){
                            if (DebugLog.enabled)
                                DebugLog.log("zzm-log-banner", "不是串串视频模式");
                            hideBanner();
                            return;
                        }

                        if (currentAd != null && currentAd.getId() == ad.getId()){
                            return;
                        }

                        if (!PlayerCachePool.isShortVideoMode()) {
                            if (DebugLog.enabled)
                                DebugLog.log("zzm-log-banner", "不展示短视频模式");
                            return;
                        }

                        // Exposure is reported only after the short-video mode check above, so an
                        // ad is counted only when it is shown.
                        if (!TextUtils.isEmpty(ad.getExposeTrack())){
                            AdTracker.track(ad.getExposeTrack());
                        }
                        AdEventReporter.report(new AdEvent(ad.getId(), "expose", "chuanchuan_banner"));
                        StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.CHUANCHUAN_BANNER_EXPOSE).setSvar1(String.valueOf(ad.getId())));

                        // A new view (true only on first inflation) is the only case that applies
                        // the top margin; later shows keep the margin set then.
                        EventBus.getDefault().post(new BannerShowEvent(true));
                        currentAd = ad;
                        boolean isNewView = bannerView.inflateBanner();
                        hasPendingMargin = isNewView;
                        if (isNewView) applyTopMargin();
                        bannerView.bindAd(ad);
                        bannerView.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Errors from click collection are swallowed so the ad click
                                // itself is still handled.
                                try {
                                    DataCollector.getInstance().trackClick(v);
                                } catch (Throwable e) {
                                }
                                onClickAd(v);
                            }

                            void onClickAd(View v) {
                                onBannerClick(v, ad);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Without this reset, a failed request would block every later query.
                        isQuerying = false;
                    }
                });
    }

    /**
     * The time is stored in milliseconds as a string; isClosedRecently parses it back.
     */
    private void saveCloseTime() {
        PreferenceHelper.getInstance(KGApplication.getContext())
                .put("last_close_time", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * True only when a stored time parses and falls on today. A missing or malformed value gives
     * false, so banners are allowed.
     */
    private boolean isClosedRecently() {
        String valueStr = PreferenceHelper.getInstance(KGApplication.getContext()).getString("last_close_time");
        if (TextUtils.isEmpty(valueStr)) {
            return false;
        }
        try {
            long value = Long.parseLong(valueStr);
            return DateUtils2.isToday(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * An empty shown-video id never matches, so queries made with null (the video-id branch of the
     * event handler) yield no ad and hide the banner. An ad with no target list matches any video.
     * Otherwise one entry must equal the filter id ignoring case: targets ["v1","V2"] with "v2"
     * gives true.
     */
    private boolean matchesVideo(ShortVideoBanner.DataBean.AdsBean ad, String curShowVideoID) {
        if (!TextUtils.isEmpty(curShowVideoID)){
            if (ad.getTargetVideoId() != null && !ad.getTargetVideoId().isEmpty()){
                String filterStr = !TextUtils.isEmpty(currentShowVideoId) ? currentShowVideoId : curShowVideoID;
                if (DebugLog.enabled)
                    DebugLog.log("zzm-log-banner", "targetCurShowVideoID curShowVideoID:" + filterStr);
                for (String id : ad.getTargetVideoId()){
                    if (!TextUtils.isEmpty(id) && id.equalsIgnoreCase(filterStr)){
                        return true;
                    }
                }
                return false;
            } else {
                if (DebugLog.enabled)
                    DebugLog.log("zzm-log-banner", "非定向视频广告");
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Start and end times are compared in seconds. A tosvip of 1 shows to all users, 2 only to VIP
     * users and 0 only to non-VIP users; any other value is allowed.
     */
    private boolean isAdValid(DataBean.AdsBean ad) {
        if (ad == null) return false;
        if (TextUtils.isEmpty(ad.getContent())) return false;
        if (System.currentTimeMillis() / 1000 < ad.getStart_time()) return false;
        if (System.currentTimeMillis() / 1000 > ad.getEnd_time()) return false;
        if (ad.getTosvip() == 1) return true;
        if (ad.getTosvip() == 2) return EnvironmentHelper.isVip();
        if (ad.getTosvip() == 0) return !EnvironmentHelper.isVip();
        return true;
    }

    /**
     * Three cases: a video change re-queries for the stored video id with the new shown id; an
     * event with a video id queries with no shown id and stores the id; anything else hides the
     * banner and forgets the video.
     */
    public void onEventMainThread(VideoChangeEvent event) {
        if (event == null) return;
        if (DebugLog.enabled)
            DebugLog.log("zzm-log-banner", "event.isVideoChange():" + event.isVideoChange()
                    + " event.isHasVideoID():" + event.hasVideoId() + " curShowVideoID:" + event.getCurShowVideoId());
        if (event.isVideoChange()) {
            queryBanner(currentVideoId, event.getCurShowVideoId());
            currentShowVideoId = event.getCurShowVideoId();
        } else if (event.hasVideoId()) {
            queryBanner(event.getVideoId(), null);
            currentVideoId = event.getVideoId();
        } else {
            hideBanner();
            currentVideoId = null;
        }
    }

    public void onEventMainThread(TopMarginEvent event) {
        // Adds 38dp below the given margin: with a margin of 100px at density 2 the result is 100
        // + 76 = 176px. It is stored only, and is used when a newly inflated banner is laid out.
        topMargin =  event.getMargin() + DisplayUtils.dpToPx(38f);
        if (DebugLog.enabled)
            DebugLog.log("zzm-log-banner", "topMargin:" + topMargin);
    }

    /**
     * The flag is cleared only once the view exists and has margin params, so a failed check
     * leaves the margin pending. The posted runnable reads topMargin when it runs, so a margin
     * event that arrives in between still takes effect.
     */
    private void applyTopMargin() {
        if (!hasPendingMargin) return;
        if (bannerView.getBannerView() == null) return;
        ViewGroup.LayoutParams params = bannerView.getBannerLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) return;
        hasPendingMargin = false;

        if (DebugLog.enabled)
            DebugLog.log("zzm-log-banner", "2topMargin:" + topMargin);
        bannerView.getBannerView().post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) ViewGroup.MarginLayoutParams.class.cast(bannerView.getBannerLayoutParams());
                marginParams.topMargin = topMargin;
                bannerView.getBannerView().requestLayout();
            }
        });
    }

    /**
     * The close button hides the banner, drops the cache and writes the close time off the main
     * thread, which blocks results for the rest of the day. A tap on the banner entry opens the
     * ad, which needs the fragment's activity to be a MediaActivity, and reports the click.
     */
    private void onBannerClick(View v, ShortVideoBanner.DataBean.AdsBean ad) {
        int id = v.getId();
        if (id == R.id.fm5) {
            hideBanner();
            cachedBanner = null;
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    saveCloseTime();
                }
            });
        } else if (id == R.id.jy8) {
            AdClickHandler.handleClick(
                    MediaActivity.class.cast(delegateFragment.getActivity()),
                    v, ad);
            AdEventReporter.report(new AdEvent(ad.getId(), "click", "chuanchuan_banner"));
            StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.CHUANCHUAN_BANNER_CLICK).setSvar1(String.valueOf(ad.getId())));
        }
    }

    @Override
    protected String getBannerKey() {
        return null;
    }
}
