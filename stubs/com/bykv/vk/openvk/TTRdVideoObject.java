// Stand-in for one ad SDK (ad services are not rebuilt here): one loaded reward video.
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
