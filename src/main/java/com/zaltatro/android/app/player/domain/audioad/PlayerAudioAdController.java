/*
 * Runs the in-player audio-ad surface. It inflates a stubbed layout once and fills it from a
 * SimpleAudioAdInfo, then later collapses it into a small icon that a main-thread Handler removes
 * after the ad's icon duration. onPageResume and onPagePause add and remove a listener on the
 * AudioAdManager singleton: its time updates can switch the button to skip, and its hide callback
 * clears the icon. showAd, onHide, hideAd and the handler share three pieces of state:
 * alreadyShown, pageResumed and the pending CLORE_RECYCLE_VIEW message. Cover and icon clicks
 * report to the ad trackers before jumping, and the VIP button opens a fee dialog that leads to
 * VIP purchase or login.
 */
package com.zaltatro.android.app.player.domain.audioad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.android.ad.jump.AdJumpHandler;
import com.zaltatro.android.ads.adlinkstat.AdLinkReporter;
import com.zaltatro.android.ads.adlinkstat.LinkEntity;
import com.zaltatro.android.ads.audioad.AudioAdStatisticsUtils;
import com.zaltatro.android.ads.report.AdReporter;
import com.zaltatro.android.ads.report.entity.AdEvent;
import com.zaltatro.android.advertise.AdTracker;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.player.domain.PlayerDomainBase;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.widget.AudioAdFitCenterImageView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.gifcomment.search.VipHelper;
import com.zaltatro.common.base.BlurUtils;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.event.trace.StatisticsEvent;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.useraccount.LoginHelper;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.audioad.AudioAdManager;
import com.zaltatro.framework.audioad.control.AudioAdCloser;
import com.zaltatro.framework.audioad.entity.SimpleAudioAdClickInfo;
import com.zaltatro.framework.audioad.entity.SimpleAudioAdInfo;
import com.zaltatro.framework.audioad.event.AudioAdCanJumpEvent;
import com.zaltatro.framework.audioad.log.AudioAdLogger;
import com.zaltatro.framework.musicfees.MusicFeesHelper;
import com.zaltatro.framework.musicfees.ui.dialog.BaseFeeDialog;
import com.zaltatro.framework.musicfees.ui.dialog.TipFeeDialog;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.kpi.entity.KpiEntity;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlayerAudioAdController extends PlayerDomainBase implements View.OnClickListener {
    private static final String LINE_MRG = "Audio_ad_PlayerAudioAdController";

    private Context context;
    private ViewStub viewStub;

    private TextView timeText;
    private TextView skipText;
    /**
     * True from showAd until onHide or the icon-removal message clears it; it blocks a second
     * showAd and makes refreshTime ignore updates while no ad is shown.
     */
    private boolean alreadyShown;
    /**
     * Set once by initView, because a ViewStub can be inflated only once and a second inflate
     * would throw.
     */
    private boolean initialized;
    private View adView;
    private ImageView backgroundImage;
    private AudioAdFitCenterImageView coverImage;
    private View adInfoView;
    private AudioAdLayoutHolder adLayoutHolder;
    /**
     * Mirrors onPageResume/onPagePause; it decides whether show trackings fire, whether hiding
     * leaves an icon behind, and what the handler passes to hideIcon.
     */
    private boolean pageResumed;
    private View adBannerView;
    private LoginHelper loginHelper;
    private VipHelper vipHelper;
    private TipFeeDialog vipDialog;
    /**
     * The blur job for the current cover; it is cancelled before each new one so a slow blur of an
     * earlier cover cannot overwrite the background of a newer ad.
     */
    private Subscription bitmapSubscription;

    private boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Inflates at once, so the stub must not yet be inflated and its parent must also hold the
     * banner and close-icon views looked up in initView.
     */
    public PlayerAudioAdController(Context context, ViewStub viewStub) {
        this.context = context;
        this.viewStub = viewStub;
        initView();
    }

    private void initView() {
        if (initialized) {
            return;
        }
        initialized = true;
        adView = viewStub.inflate();
        backgroundImage = (ImageView) adView.findViewById(R.id.gdk);
        coverImage = (AudioAdFitCenterImageView) adView.findViewById(R.id.gdm);
        timeText = (TextView) adView.findViewById(R.id.gdp);
        skipText = (TextView) adView.findViewById(R.id.gdq);
        adInfoView = adView.findViewById(R.id.gdn);
        // The banner and the close icon sit in the stub's parent, not in the inflated layout, so
        // they are found through adView's parent.
        adBannerView = ((View) adView.getParent()).findViewById(R.id.jxu);
        coverImage.setRoundPx(DisplayUtils.dp2px(15f));
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        // The cover is as tall as the screen is wide, minus 70dp; e.g. on a 1080px-wide screen
        // where dp2px(70f) gives 210, the height is 870px.
        layoutParams.height = context.getResources().getDisplayMetrics().widthPixels
                - DisplayUtils.dp2px(70f);
        coverImage.setLayoutParams(layoutParams);
        ((View) adView.getParent()).findViewById(R.id.jxv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    // click tracking must not break the click itself
                }

                onIconCloseClick(v);

            }

            // Cancels the pending timed removal, hides the icon and clears the manager's current
            // ad, so a later onPageResume or onHide finds no ad and brings no icon back.
            public void onIconCloseClick(View view) {
                AudioAdLogger.logClose("iconClose");
                hideHandler.removeMessages(CLORE_RECYCLE_VIEW);
                adLayoutHolder.hideIcon(true);
                AudioAdManager.getInstance()
                        .setCurrentAd(null);
            }
        });
        // The close listener above uses adLayoutHolder only when clicked, and by then this line
        // has set it.
        adLayoutHolder = new AudioAdLayoutHolder(adView);
        adLayoutHolder.getIconView()
                .setRoundPx(DisplayUtils.dp2px(3f));
    }

    /**
     * Fills the full ad view for adInfo; it does nothing while an earlier ad is still marked
     * shown, so onHide or the removal message must run before the next ad can appear.
     */
    public void showAd(final SimpleAudioAdInfo adInfo) {
        if (alreadyShown) {
            return;
        }
        alreadyShown = true;
        // Runs after alreadyShown is set, since refreshTime returns early otherwise; the timer
        // text and a skippable state show at once instead of waiting for the next listener update.
        syncAdState();
        // Drops any icon removal still pending from the previous ad, which would otherwise clear
        // the current ad and alreadyShown in the middle of this one.
        hideHandler.removeMessages(CLORE_RECYCLE_VIEW);
        adLayoutHolder.reset();
        PlayerViewUtils.showViews(adView);
        if (adInfo.isShowAdMark()) {
            PlayerViewUtils.showViews(adLayoutHolder.getAdMarkView());
        } else {
            PlayerViewUtils.hideViews(adLayoutHolder.getAdMarkView());
        }
        // Skip type 0 offers a skip button from the start; any other value shows the VIP button
        // until refreshTime reports the ad as skippable during playback.
        if (adInfo.getSkipType() == 0) {
            skipText.setText("跳过");
            skipText.setOnClickListener(skipClickListener);
        } else {
            skipText.setText("VIP免广告");
            skipText.setOnClickListener(vipClickListener);
        }

        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    // click tracking must not break the click itself
                }

                onCoverClick(v);

            }

            // Each ad kind keeps its own click info; a missing cover entry only logs, and the
            // cover-click statistic is sent only after a handled jump. An ad of neither kind only
            // logs.
            public void onCoverClick(View view) {
                if (adInfo.isKugouAd()) {
                    SimpleAudioAdClickInfo.KugouClickInfo clicksBean = adInfo.getClickInfo()
                            .getKugouCoverClick();
                    if (clicksBean == null) {
                        KGLog.debug("PlayerAudioAdController", "点击异常，事件不存在");
                        return;
                    }
                    handleKugouClick(adInfo.getAdId(), view, clicksBean, "songcover");
                    StatisticsReporter.report(
                            new StatisticsEvent(context, EasyTraceEvents.AUDIO_AD_COVER_CLICK)
                                    .setSvar1(String.valueOf(adInfo.getAdId())));
                } else if (adInfo.isTmeAd()) {
                    SimpleAudioAdClickInfo.TmeClickInfo clicksBean = adInfo.getClickInfo()
                            .getTmeCoverClick();
                    if (clicksBean == null) {
                        KGLog.debug("PlayerAudioAdController", "点击异常，事件不存在");
                        return;
                    }
                    handleTmeClick(adInfo, view, clicksBean, "songcover");
                    StatisticsReporter.report(
                            new StatisticsEvent(context, EasyTraceEvents.AUDIO_AD_COVER_CLICK)
                                    .setSvar1(String.valueOf(adInfo.getAdId())));
                } else {
                    KGLog.debug("PlayerAudioAdController", "跳转类型未知");
                }

            }
        });
        adLayoutHolder.getIconLayout()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable e) {
                            // click tracking must not break the click itself
                        }

                        onIconClick(v);

                    }

                    // Same dispatch as the cover click, but with the icon click entries, position
                    // "icon" and the icon-click statistic.
                    public void onIconClick(View view) {
                        if (adInfo.isKugouAd()) {
                            SimpleAudioAdClickInfo.KugouClickInfo clicksBean = adInfo.getClickInfo()
                                    .getKugouIconClick();
                            if (clicksBean == null) {
                                KGLog.debug("PlayerAudioAdController", "点击异常，事件不存在");
                                return;
                            }

                            handleKugouClick(adInfo.getAdId(), view, clicksBean, "icon");
                            StatisticsReporter.report(
                                    new StatisticsEvent(
                                            context,
                                            EasyTraceEvents.AUDIO_AD_ICON_CLICK)
                                            .setSvar1(String
                                                    .valueOf(adInfo
                                                            .getAdId())));
                        } else if (adInfo.isTmeAd()) {
                            SimpleAudioAdClickInfo.TmeClickInfo clicksBean = adInfo.getClickInfo()
                                    .getTmeIconClick();
                            if (clicksBean == null) {
                                KGLog.debug("PlayerAudioAdController", "点击异常，事件不存在");
                                return;
                            }
                            handleTmeClick(adInfo, view, clicksBean, "icon");
                            StatisticsReporter.report(
                                    new StatisticsEvent(
                                            context,
                                            EasyTraceEvents.AUDIO_AD_ICON_CLICK)
                                            .setSvar1(String
                                                    .valueOf(adInfo
                                                            .getAdId())));
                        } else {
                            KGLog.debug("PlayerAudioAdController", "跳转类型未知");
                        }
                    }
                });

        // Cancels a blur still running for the previous cover and restores the default background
        // until the new cover has loaded.
        unsubscribeBlur();
        backgroundImage.setBackgroundResource(R.drawable.xw);
        Glide.with(context)
                .load(adInfo.getCoverUrl())
                .placeholder(R.drawable.xv)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource,
                            String model,
                            Target<GlideDrawable> target,
                            boolean isFromMemoryCache, boolean isFirstResource) {
                        // Only bitmap-backed drawables are blurred; others, such as an animated
                        // GIF, leave the default background in place.
                        if (resource instanceof GlideBitmapDrawable) {
                            GlideBitmapDrawable borderDrawable =
                                    (GlideBitmapDrawable) resource;
                            showBlurredBackground(borderDrawable.getBitmap());
                        }
                        // Returning false lets Glide go on to set the drawable into coverImage as
                        // usual.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model,
                            Target<GlideDrawable> target,
                            boolean isFirstResource) {
                        return false;
                    }
                })
                .into(coverImage);


        Glide.with(context)
                .load(adInfo.getIconUrl())
                .into(adLayoutHolder.getIconView());
        adLayoutHolder.getTitleView()
                .setText(adInfo.getTitle());
        adLayoutHolder.getDescView()
                .setText(adInfo.getDescription());
        // The same ad-mark flag also controls the info block and the banner in the parent layout.
        if (adInfo.isShowAdMark()) {
            PlayerViewUtils.showViews(adInfoView);
            PlayerViewUtils.showViews(adBannerView);
        } else {
            PlayerViewUtils.hideViews(adInfoView);
            PlayerViewUtils.hideViews(adBannerView);
        }
        // Show trackings for the cover are sent only while the page is visible; an ad shown while
        // paused sends none here.
        if (pageResumed) {
            AudioAdStatisticsUtils.sendTrackingStatistics(adInfo.getTrackings(), "songcover");
        }
    }

    /**
     * Reports the link, the click event and the click trackings before jumping. The jump is chosen
     * by the ad's jump type: web page, deep link, or a web page flagged for system download; an
     * app-store type only logs. It needs MediaActivity.activityRef to hold a live activity.
     */
    private void handleTmeClick(SimpleAudioAdInfo adInfo, View view,
            SimpleAudioAdClickInfo.TmeClickInfo clicksBean, String position) {
        AdLinkReporter.report(
                LinkEntity.create(clicksBean.getLinkId(), true));
        AdReporter.report(new AdEvent(adInfo.getAdId(), "click", "spots_audio_ad", position, true));
        AdTracker.track(clicksBean.getClickTrackings());
        if (adInfo.isWebJump()) {
            KGFelxoWebFragment.startWebFragment(MediaActivity.activityRef.get()
                                         .getCurrentFragment(), "", clicksBean.getUrl());
        } else if (adInfo.isDeepLinkJump()) {
            AdJumpHandler.jump(MediaActivity.activityRef.get(), view, adInfo.getAdId(), clicksBean.getDeepLink());

        } else if (adInfo.isDownloadJump()) {
            Bundle args = new Bundle();
            // Download jumps reuse the web fragment and pass the web_sys_downloader flag in its
            // arguments.
            args.putBoolean("web_sys_downloader", true);
            KGFelxoWebFragment.startWebFragment(MediaActivity.activityRef.get()
                                         .getCurrentFragment(), "",
                                 clicksBean.getUrl(), args);
        } else if (adInfo.isAppStoreJump()) {
            KGLog.debug("PlayerAudioAdController", "类型错误，不支持苹果应用商店跳转");
        }
    }

    /**
     * Jumps to the single click URL first and reports afterwards; unlike handleTmeClick, it sends
     * no link report and has no jump-type switch.
     */
    private void handleKugouClick(int advid, View view, SimpleAudioAdClickInfo.KugouClickInfo clicksBean,
            String position) {
        String url = clicksBean.getUrl();
        AdJumpHandler.jump(
                MediaActivity.activityRef.get(), view, advid, url);
        AdReporter.report(new AdEvent(advid, "click", "spots_audio_ad", position));
        AdTracker.track(clicksBean.getClickTrackings());

    }

    private void unsubscribeBlur() {
        if (bitmapSubscription != null && !bitmapSubscription.isUnsubscribed()) {
            bitmapSubscription.unsubscribe();
        }
    }

    /**
     * Blurs on the io scheduler and applies the result on the main thread, because setImageBitmap
     * must run on the UI thread. Scaling to a tenth first, e.g. 600x600 to 60x60, keeps
     * BlurUtils.blur working on few pixels.
     */
    private void showBlurredBackground(Bitmap bitmap) {
        unsubscribeBlur();
        bitmapSubscription = Observable.just(bitmap)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        return blur((Bitmap) o);
                    }

                    public Bitmap blur(Bitmap bitmap) {
                        // Integer division: a bitmap narrower or shorter than 10px scales to 0,
                        // createScaledBitmap throws, and the error callback keeps the default
                        // background.
                        bitmap = Bitmap
                                .createScaledBitmap(bitmap, bitmap.getWidth() / 10, bitmap.getHeight() / 10, true);
                        bitmap = BlurUtils.blur(context, bitmap, 23);
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    public void applyBitmap(Bitmap bitmap) {
                        backgroundImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void call(Object o) {
                        applyBitmap((Bitmap) o);
                    }
                }, new Action1<Throwable>() {
                    public void onError(Throwable throwable) {
                        // a failed blur keeps the default background
                    }

                    @Override
                    public void call(Throwable o) {
                        onError(o);
                    }
                });
    }

    /**
     * Marks the page visible, syncs the timer and subscribes to manager updates. If playback is
     * stopped but an ad is still current, it shows only the collapsed icon for the ad's icon
     * duration; long-audio mode hides the ad instead.
     */
    public void onPageResume() {
        if (KGLog.DEBUG) {
            KGLog.print(LINE_MRG, "pageResume");
        }

        // A resume during playback counts as a show of the cover ad.
        if (PlaybackServiceUtil.isPlaying()) {
            AudioAdLogger.logShow("songcover");
        }
        pageResumed = true;
        syncAdState();
        AudioAdManager.getInstance()
                .addListener(audioAdListener);
        SimpleAudioAdInfo ad = AudioAdManager.getInstance()
                .getCurrentAd();
        if (!PlaybackServiceUtil.isPlaying() && ad != null) {
            if (!checkLongAudioMode()) {
                return;
            }
            AudioAdManager.getInstance()
                    .markShown();
            if (ad.isShowAdMark()) {
                PlayerViewUtils.showViews(adBannerView);
            } else {
                PlayerViewUtils.hideViews(adBannerView);
            }
            Glide.with(context)
                    .load(ad.getIconUrl())
                    .into(adLayoutHolder.getIconView());
            adLayoutHolder.getTitleView()
                    .setText(ad.getTitle());
            adLayoutHolder.getDescView()
                    .setText(ad.getDescription());
            adLayoutHolder.showIcon(false);
            AudioAdStatisticsUtils.sendTrackingStatistics(ad.getTrackings(), "icon");
            // Schedules removal only when none is pending, so repeated resumes do not restart the
            // countdown; e.g. with an icon duration of 5000, the icon goes 5000 ms after the first
            // resume.
            if (!hideHandler.hasMessages(CLORE_RECYCLE_VIEW)) {
                hideHandler.sendEmptyMessageDelayed(CLORE_RECYCLE_VIEW, ad.getIconDuration());
            }
        }
    }

    /**
     * Returns false after hiding the whole ad view and the icon when playback is in long-audio
     * mode; callers stop setting up the icon on false.
     */
    private boolean checkLongAudioMode() {
        if (PlaybackServiceUtil.isLongAudioMode()) {
            if (KGLog.DEBUG) {
                KGLog.print(LINE_MRG, "checkAudioLongAudioMode  isAudioLongAudioMode");
            }
            PlayerViewUtils.hideViews(adView);
            hideAd();
            return false;
        }
        return true;
    }

    /**
     * Unsubscribing means timer and hide updates are not delivered while paused; syncAdState on
     * the next resume catches up on the timer.
     */
    public void onPagePause() {
        pageResumed = false;
        if (PlaybackServiceUtil.isPlaying()) {
            AudioAdLogger.logClose("playClose");
        }
        if (KGLog.DEBUG) {
            KGLog.print(LINE_MRG, "pagePause");
        }
        AudioAdManager.getInstance()
                .removeListener(audioAdListener);
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Closes the current ad through AudioAdCloser and moves playback to the next track.
     */
    private View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable e) {
                // click tracking must not break the click itself
            }

            onSkipClick(v);

        }

        public void onSkipClick(View view) {
            AudioAdCloser.getInstance()
                    .close();
            PlaybackServiceUtil.playNext();
        }
    };

    private View.OnClickListener vipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().trackClick(v);
            } catch (Throwable e) {
                // click tracking must not break the click itself
            }

            onVipClick(v);

        }

        // Opens the VIP dialog; the ad keeps playing behind it.
        public void onVipClick(View view) {
            showVipDialog();
        }
    };

    /**
     * Receives updates only while registered, that is between onPageResume and onPagePause.
     */
    private AudioAdManager.AudioAdListener audioAdListener = new AudioAdManager.AudioAdListener() {
        @Override
        public void onTimeUpdate(boolean canJump, String time) {
            refreshTime(canJump, time);
        }

        @Override
        public void onHideAd() {
            hideAd();
        }
    };

    /**
     * Closes any open VIP dialog. If the icon is visible, it sends the removal message right away
     * with arg1 set to 1, so the handler clears the ad state and calls hideIcon with false.
     */
    public void hideAd() {
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
        if (PlayerViewUtils.isVisible(adLayoutHolder.getIconLayout())) {
            hideHandler.obtainMessage(CLORE_RECYCLE_VIEW, 1, 0)
                    .sendToTarget();
        }
    }

    /**
     * Called when the full ad should go away; it clears alreadyShown first so a following showAd
     * is accepted. While the page is visible and the manager still holds an ad, it collapses to
     * the icon and schedules the icon's removal; otherwise it hides the whole ad view.
     */
    public void onHide() {
        if (!alreadyShown) {
            return;
        }
        alreadyShown = false;
        if (KGLog.DEBUG) {
            KGLog.print(LINE_MRG, "hide pageResume:" + pageResumed);
        }
        if (pageResumed) {
            SimpleAudioAdInfo ad = AudioAdManager.getInstance()
                    .getCurrentAd();
            if (ad != null) {
                if (!checkLongAudioMode()) {
                    return;
                }
                adLayoutHolder.showIcon(true);
                AudioAdManager.getInstance()
                        .markShown();
                // The delay is the ad's icon duration in milliseconds, the unit
                // sendEmptyMessageDelayed expects.
                hideHandler.sendEmptyMessageDelayed(CLORE_RECYCLE_VIEW, ad.getIconDuration());
                AudioAdStatisticsUtils.sendTrackingStatistics(ad.getTrackings(), "icon");
                if (KGLog.DEBUG) {
                    KGLog.print(LINE_MRG, "hide cancelCleanHistoryAudioAd");
                }
            } else {
                PlayerViewUtils.hideViews(adView);
            }
        } else {
            PlayerViewUtils.hideViews(adView);
        }
    }

    private static final int CLORE_RECYCLE_VIEW = 1;
    /**
     * Bound to the main looper, so removal runs on the UI thread whichever thread posts it;
     * removeMessages and hasMessages elsewhere in this class all use the single CLORE_RECYCLE_VIEW
     * id.
     */
    private Handler hideHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CLORE_RECYCLE_VIEW: {
                    if (KGLog.DEBUG) {
                        KGLog.print(LINE_MRG, "CLORE_RECYCLE_VIEW");
                    }
                    AudioAdManager.getInstance()
                            .setCurrentAd(null);
                    // hideIcon gets true only for a timed removal (arg1 0) while the page is
                    // visible; hideAd's arg1 of 1, or a paused page, pass false.
                    adLayoutHolder.hideIcon(pageResumed && msg.arg1 == 0);
                    // Clearing the flag here lets the next showAd run even if onHide was never
                    // called.
                    alreadyShown = false;
                    break;
                }

            }


        }

    };

    /**
     * Ignored until an ad is shown and the view is set up. A skippable update during playback
     * switches the button to skip and posts AudioAdCanJumpEvent. Nothing here switches it back, so
     * skip stays until the next showAd sets the button again.
     */
    private void refreshTime(boolean canJump, String time) {
        if (!alreadyShown || !initialized) {
            if (KGLog.DEBUG) {
                KGLog.print(LINE_MRG, "refresh alreadyShow:" + alreadyShown + ",init:" + initialized);
            }
            return;
        }
        if (KGLog.DEBUG) {
            KGLog.print(LINE_MRG, "refresh canJump:" + canJump + ",time:" + time);
        }
        if (PlaybackServiceUtil.isPlaying() && canJump) {
            skipText.setText("跳过");
            skipText.setOnClickListener(skipClickListener);
            EventBus.getDefault()
                    .post(new AudioAdCanJumpEvent(true));
        }

        timeText.setText(time);
    }

    /**
     * Pulls the current skippable flag and time text straight from the manager, for use when no
     * listener update has arrived yet.
     */
    private void syncAdState() {
        refreshTime(AudioAdManager.getInstance()
                            .isJumpable(), AudioAdManager.getInstance()
                            .getTimeText());
    }

    /**
     * Replaces any open dialog. The KPI entity tags the dialog with fixed source and position ids,
     * and a positive click starts openVip and then lets the dialog close on its own after 4000.
     */
    private void showVipDialog() {
        dismissVipDialog();
        vipDialog = (TipFeeDialog) new TipFeeDialog(context)
                .setTitle("开通豪华VIP免音频广告，畅享纯净听歌环境")
                .setNegativeVisible(false)
                .setButtonTexts("开通会员", null, null)
                .setThirdText("会员尊享")
                .setThirdItem("免音频广告", R.drawable.dp8);
        KpiEntity kpiEntity = new KpiEntity();
        kpiEntity.setSourceId(2107);
        kpiEntity.setPositionId(3082);
        vipDialog.setKpi(kpiEntity);

        vipDialog.setClickListener(new BaseFeeDialog.FeeDialogListener() {
            @Override
            public void onCloseClick() {
                vipDialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                openVip();
                if (vipDialog != null) {
                    vipDialog.setAutoDismiss(4000);
                }
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onThirdClick() {

            }


        });
        vipDialog.show();
    }

    private void dismissVipDialog() {
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
    }

    /**
     * When VIP is supported, it opens VIP through VipHelper and closes the dialog on success.
     * Otherwise it logs in first, and onLoginSuccess either calls openVip again or closes the
     * dialog, depending on EnvironmentHelper.isLoggedIn. Both helpers are created on first use and
     * then reused.
     */
    private void openVip() {

        if (EnvironmentHelper.isVipSupported()) {
            if (vipHelper == null) {
                vipHelper = new VipHelper();
            }
            vipHelper.open(new VipHelper.VipCallback() {
                @Override
                public void onSuccess() {
                    if (KGLog.DEBUG) {
                        KGLog.print(LINE_MRG, "openVipSuccessed");
                    }
                    dismissVipDialog();
                }

                @Override
                public void onCancel() {
                    if (KGLog.DEBUG) {
                        KGLog.print(LINE_MRG, "openVipCancel");
                    }
                }

                @Override
                public void onOpenVip() {
                    // Uses the same source id, 2107, as the KPI entity attached to the VIP dialog.
                    MusicFeesHelper.openFeeDialog(context, null, 2107, null, null, null);
                }
            });
        } else {
            if (loginHelper == null) {
                loginHelper = new LoginHelper();
                loginHelper.setSource("PlayerAudioAdController");
            }
            loginHelper.login(context, new LoginHelper.LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    if (KGLog.DEBUG) {
                        KGLog.print(LINE_MRG, "loginSuccessed");
                    }
                    if (!EnvironmentHelper.isLoggedIn()) {
                        openVip();
                    } else {
                        dismissVipDialog();
                    }
                }

                @Override
                public void onLoginCancel() {
                    if (KGLog.DEBUG) {
                        KGLog.print(LINE_MRG, "onLoginCancel");
                    }
                }


            });
        }
    }
}
