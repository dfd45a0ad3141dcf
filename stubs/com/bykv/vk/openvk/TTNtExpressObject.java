// Stand-in for one ad SDK (ad services are not rebuilt here): one loaded express ad.
package com.bykv.vk.openvk;

import android.view.View;

public interface TTNtExpressObject {
    interface ExpressVideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoStartPlay();

        void onVideoComplete();

        void onVideoPaused();

        void onVideoContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onClickRetry();
    }

    View getExpressNtView();

    void render();
}
