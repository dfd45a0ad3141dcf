/*
 * Shows an audio ad's lock-screen image, inflating its stub on the first show and then toggling
 * its visibility through show and hide. A click on the image sets clicked. What happens next
 * depends on the ad kind and a remote fee-config value: it dismisses the lock screen, opens the
 * player, or reports the click and jumps to the ad's lock-screen URL. The LockScreenListener
 * passed in is the only route by which it closes the lock screen or opens the player.
 */
package com.zaltatro.android.app.player.domain.audioad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.bumptech.glide.Glide;
import com.zaltatro.android.ad.jump.AdJumpHandler;
import com.zaltatro.android.ads.report.AdReporter;
import com.zaltatro.android.ads.report.entity.AdEvent;
import com.zaltatro.android.advertise.AdTracker;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.lockscreen.LockScreenViewPager;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.widget.AudioAdFitCenterImageView;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.event.trace.StatisticsEvent;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.audioad.entity.SimpleAudioAdClickInfo;
import com.zaltatro.framework.audioad.entity.SimpleAudioAdInfo;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigKeys;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigManager;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;

public class PlayerAudioAdLockController {

    private Context context;
    private ViewStub viewStub;
    private boolean initialized;
    private View adView;
    private boolean shown;
    private AudioAdFitCenterImageView lockImage;
    private LockScreenViewPager.LockScreenListener lockScreenListener;

    /**
     * Set on any image click and never reset in this class, so it reports whether a click happened
     * at any time since construction.
     */
    private boolean clicked = false;

    public boolean isClicked() {
        return clicked;
    }

    /**
     * Allowed values of AUDIO_AD_LOCKSCREEN_CLICK_TYPE; with any other value, a click on that ad
     * kind only sets clicked.
     */
    public final int TYPE_ONE = 1;
    public final int TYPE_TWO = 2;
    public final int TYPE_THREE = 3;

    /**
     * Stores its collaborators without inflating; the first show call inflates the stub.
     */
    public PlayerAudioAdLockController(Context context, ViewStub viewStub, LockScreenViewPager.LockScreenListener lockScreenListener) {
        this.context = context;
        this.viewStub = viewStub;
        this.lockScreenListener = lockScreenListener;
    }

    private void initView() {
        if (initialized) {
            return;
        }
        initialized = true;
        adView = viewStub.inflate();
        lockImage = (AudioAdFitCenterImageView) adView.findViewById(R.id.gdk);
        lockImage.setShowRound(false);
    }

    /**
     * initView runs before the shown check, so the first call always inflates. A second call while
     * shown returns early and keeps the first ad's image and click handler.
     */
    public void show(SimpleAudioAdInfo adInfo) {
        initView();
        if (shown) {
            return;
        }
        shown = true;
        PlayerViewUtils.showViews(adView);

        Glide.with(context)
                .load(adInfo.getLockScreenImageUrl())
                .asBitmap()
                .placeholder(R.drawable.xw).into(lockImage);
        lockImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    // click tracking must not break the click itself
                }

                onLockClick(v);

            }

            public void onLockClick(View view) {
                clicked = true;
                if (adInfo.isKugouAd()) {
                    // Falls back to TYPE_ONE when the key is unset, so a click then only dismisses
                    // the lock screen.
                    int configType = FeeConfigManager
                            .getInstance().getInt(
                                    FeeConfigKeys.AUDIO_AD_LOCKSCREEN_CLICK_TYPE,
                                    TYPE_ONE);
                    if (KGLog.isEnabled()) {
                        KGLog.debug("PlayerAudioAdLockController", "configType :" + configType);
                    }
                    if (configType == TYPE_ONE) {
                        lockScreenListener.dismiss();
                    } else if (configType == TYPE_TWO) {
                        lockScreenListener.dismiss();
                        lockScreenListener.openPlayer();
                        // Runs after openPlayer, and only opens the player fragment when
                        // MediaActivity and its current fragment are both available.
                        jumpToPlayer();
                    } else if (configType == TYPE_THREE) {

                        SimpleAudioAdClickInfo.KugouClickInfo clicksBean = adInfo.getClickInfo().getKugouLockScreenClick();

                        // Type three needs a lock-screen click entry with a non-empty URL; without
                        // one, the lock screen stays up and nothing is reported.
                        if (clicksBean == null || TextUtils.isEmpty(clicksBean.getUrl())) {
                            KGLog.debug("PlayerAudioAdLockController", "click info is null ，do nothing");
                            return;
                        }
                        lockScreenListener.dismiss();
                        handleKugouClick(adInfo.getAdId(), view, clicksBean, "lockscreen");

                        StatisticsReporter.report(
                                new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceEvents.AUDIO_AD_LOCKSCREEN_CLICK)
                                        .setSvar1(String.valueOf(adInfo.getAdId())));
                    }
                } else if (adInfo.isTmeAd()) {
                    // This ad kind ignores the config and always dismisses, then opens the player.
                    lockScreenListener.dismiss();
                    lockScreenListener.openPlayer();
                    jumpToPlayer();
                } else {
                    KGLog.debug("PlayerAudioAdLockController", "unkonw ClicksBean");
                }
            }
        });

    }

    /**
     * Jumps to the single click URL first, then sends the click event and the click trackings.
     */
    private void handleKugouClick(int advid, View view, SimpleAudioAdClickInfo.KugouClickInfo clicksBean, String position) {
        String url = clicksBean.getUrl();
        AdJumpHandler.jump(
                MediaActivity.activityRef.get(), view, advid, url);
        AdReporter
                .report(new AdEvent(advid, "click", "spots_audio_ad", position));
        AdTracker.track(clicksBean.getClickTrackings());
    }


    /**
     * Each missing link in the chain, the activity reference or the current fragment, logs and
     * returns without jumping.
     */
    public void jumpToPlayer() {
        // 跳转到播放器
        if (MediaActivity.activityRef == null || MediaActivity.activityRef.get() == null) {
            KGLog.debug("PlayerAudioAdLockController", "jump fail because MediaActivity null");
            return;
        }
        AbsFrameworkFragment currentFragment = MediaActivity.activityRef.get().getCurrentFragment();
        if (currentFragment == null) {
            KGLog.debug("PlayerAudioAdLockController", "jump fail because currentFragment null");
            return;
        }
        currentFragment.showPlayerFragment(false);
    }

    /**
     * Does nothing before the first show or when already hidden; otherwise it hides the view and
     * lets the next show reload the image.
     */
    public void hide() {
        if (!initialized) {
            return;
        }
        if (!shown) {
            return;
        }
        shown = false;
        PlayerViewUtils.hideViews(adView);
    }
}
