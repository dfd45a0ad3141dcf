/*
 * Loads a rewarded video through the ad SDK, shows it as soon as it arrives and reports each stage
 * to a RewardVideoCallback. loadRewardVideo starts the SDK, requests the video, pauses playback
 * through PlaybackServiceUtil, binds an interaction listener and then shows the ad on the UI
 * thread. The listener grants the reward only when the SDK has verified it and the video then
 * completes. One shared instance is held in a lazy holder class.
 */
package com.zaltatro.ad;

import android.app.Activity;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * 激励视频
 */
public class RewardVideoAdLoader {
    /**
     * The holder class is loaded on the first call, so the class loader creates the instance
     * lazily and only once.
     */
    public static RewardVideoAdLoader getInstance() {
        return RewardVideoAdLoader.InstanceHolder.INSTANCE;
    }

    /**
     * callback may be null, and every use of it is checked. AdSdkInitializer.init runs first
     * because getAdManager throws until the SDK is started.
     */
    public void loadRewardVideo(Activity activity, RewardVideoCallback callback) {


        AdSdkInitializer.init(activity);
        TTVfNative rewardAdNative = AdSdkInitializer.getAdManager().createVfNative(activity);

        VfSlot slot = new VfSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID")
                .build();

        rewardAdNative.loadRdVideoVr(slot, new TTVfNative.RdVideoVfListener() {

            @Override
            public void onError(int code, String message) {
                if (KGLog.DEBUG) {
                    KGLog.debug("yyt_log_ad", "onError" + code + message);
                }
                if (null != callback) {
                    callback.onAdError(code + " " + message);
                }

            }

            @Override
            public void onRdVideoVrLoad(final TTRdVideoObject ad) {
                if (KGLog.DEBUG) {
                    KGLog.debug("yyt_log_ad", "onRewardVideoAdLoad");
                }
                // 暂停背景音乐
                PlaybackServiceUtil.pause();
                // The listener is bound before the show call is posted, so it is already in place
                // when the video appears.
                bindCallbacks(ad, callback);
                // The show call runs on the activity's UI thread, not inside this load callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ad.showRdVideoVr(activity);
                    }
                });
            }

            @Override
            public void onRdVideoCached() {
                if (KGLog.DEBUG) {
                    KGLog.debug("yyt_log_ad", "onRewardVideoCached");
                }
            }
        });
    }

    private static void log(String msg) {
        if (KGLog.DEBUG) {
            KGLog.debug("yyt_log_ad", msg);
        }
    }

    private void bindCallbacks(TTRdVideoObject videoAd, RewardVideoAdLoader.RewardVideoCallback callback) {
        videoAd.setRdVrInteractionListener(new TTRdVideoObject.RdVrInteractionListener() {
            // Per-ad state: onRdVerify sets it, onSkippedVideo clears it, and onVideoComplete
            // reads it to decide whether the reward is granted.
            boolean verified = false;

            @Override
            public void onVideoBarClick() {
                log("onAdVideoBarClick");
            }

            @Override
            public void onClose() {
                log("onAdClose");
                if (null != callback) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onVideoComplete() {
                log("onVideoComplete");
                // The reward is granted only if onRdVerify reported true before completion and no
                // skip has cleared it since. For example, verify true followed by a skip gives no
                // reward.
                if (verified) {
                    if (null != callback) {
                        callback.onRewardEarned();
                    }
                }
            }

            @Override
            public void onVideoError() {
                log("onVideoError");
                if (null != callback) {
                    callback.onAdError("VideoError");
                }
            }

            @Override
            public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                log("onRdVerify" + rewardVerify);
                verified = rewardVerify;
            }

            @Override
            public void onSkippedVideo() {
                log("onSkippedVideo");
                verified = false;
            }

            @Override
            public void onShow() {
                log("onAdShow");
                if (null != callback) {
                    callback.onAdShown();
                }
            }
        });

    }

    private static class InstanceHolder {
        private static final RewardVideoAdLoader INSTANCE = new RewardVideoAdLoader();
    }

    public interface RewardVideoCallback {
        void onAdError(String msg);

        void onAdClosed();

        void onAdShown();

        void onRewardEarned();
    }
}
