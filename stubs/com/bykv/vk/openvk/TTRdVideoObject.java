/*
 * Stand-in for an ad SDK (com.bykv.vk.openvk), which no registry serves; ads are not rebuilt
 * here. Every load answers its listener with an error: no ad is available.
 */
package com.bykv.vk.openvk;

import android.app.Activity;

public interface TTRdVideoObject {

    interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onVideoError();

        void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    void setRdVrInteractionListener(RdVrInteractionListener listener);

    void showRdVideoVr(Activity activity);
}
