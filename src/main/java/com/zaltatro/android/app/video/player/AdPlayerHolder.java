/*
 * Shows a loaded express ad inside a RecyclerView row. `loadAd` requests an ad, toggles the
 * loading and error views, and places the ad's view in `adContainer` before rendering it.
 * `onLoaded` stores the ad object and its video view, which `pauseAd` and `resumeAd` later use to
 * detach and reattach the view. While the ad video plays, background playback is paused through
 * `PlaybackServiceUtil`, and the task view's progress starts and pauses in step with it. The retry
 * button reloads the ad for the current adapter position, and the replay button calls `resumeAd`.
 */
package com.zaltatro.android.app.video.player;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.core.nativeexpress.NativeExpressVideoView;
import com.zaltatro.ad.ExpressAdLoader;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.uilib.widget.layout.framelayout.KGUIFrameLayout;

/**
 * Ad Holder
 */
public class AdPlayerHolder extends RecyclerView.ViewHolder {

    /**
     * Stays -1 until a load succeeds, so `getAdPosition` returns -1 for a holder that has never
     * shown an ad.
     */
    public int position = -1;
    public final KGUIFrameLayout adContainer;
    public final View loadingView;
    private final View errorView;
    private final View replayButton;
    private NativeExpressVideoView expressView;
    private TTNtExpressObject adObject;

    public AdPlayerHolder(View itemView) {
        super(itemView);
        adContainer = (KGUIFrameLayout) itemView.findViewById(R.id.g6c);
        loadingView = itemView.findViewById(R.id.c69);
        errorView = itemView.findViewById(R.id.g4r);
        replayButton = itemView.findViewById(R.id.exu);
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click-tracking call is wrapped so that any failure in data collection cannot
                // stop the resume.
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                resumeAd();
            }
        });
        View retryButton = itemView.findViewById(com.zaltatro.common.R.id.retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                // `getAdapterPosition` returns -1 when the holder is not bound, and `loadAd` then
                // does nothing.
                loadAd(getAdapterPosition());
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getAdPosition() {
        return position;
    }

    public void loadAd(final int position) {
        // A negative position leaves all views unchanged and sends no request.
        if (position < 0) {
            return;
        }
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        ExpressAdLoader.loadExpressAd(itemView, new ExpressAdLoader.ExpressAdCallback() {
            @Override
            public void onLoaded(TTNtExpressObject ad) {
                // Clearing the container first keeps only one ad view in it when a holder is
                // reloaded.
                adContainer.removeAllViews();
                View express = ad.getExpressNtView();
                adObject = ad;
                // Reset so that a non-video express view does not leave the previous ad's video
                // view for `pauseAd` and `resumeAd` to act on.
                expressView = null;
                if (express instanceof NativeExpressVideoView) {
                    expressView = (NativeExpressVideoView) express;
                    expressView.setVideoAdListener(new TTNtExpressObject.ExpressVideoListener() {
                        @Override
                        public void onVideoLoad() {

                        }

                        @Override
                        public void onVideoError(int i, int i1) {

                        }

                        @Override
                        public void onVideoStartPlay() {
                            // Background playback is paused whenever ad video starts, so the two
                            // are not heard at the same time.
                            PlaybackServiceUtil.pause();
                            if (ETaskManager.getInstance().taskView != null) {
                                ETaskManager.getInstance().taskView.startProgress();
                            }
                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onVideoPaused() {
                            if (ETaskManager.getInstance().taskView != null) {
                                ETaskManager.getInstance().taskView.pauseProgress();
                            }
                        }

                        @Override
                        public void onVideoContinuePlay() {
                            // Paused again on continue, since background playback may have
                            // restarted while the ad was paused.
                            PlaybackServiceUtil.pause();
                        }

                        @Override
                        public void onProgressUpdate(long l, long l1) {

                        }

                        @Override
                        public void onClickRetry() {

                        }
                    });
                }
                adContainer.addView(express);
                ad.render();
                // The position is recorded only on success, so a failed load keeps the previous
                // value.
                setPosition(position);
                replayButton.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                // The error view is shown, and its retry button calls `loadAd` again.
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                replayButton.setVisibility(View.GONE);
            }
        });
    }

    public void pauseAd() {
        // Pausing works by detaching the video view from the container, and the replay button is
        // shown so it can be brought back.
        if (expressView != null && expressView.isAttachedToWindow()) {
            adContainer.removeView(expressView);
            replayButton.setVisibility(View.VISIBLE);
        }
    }

    public void resumeAd() {
        // The view is added only when it is detached, because adding a view that already has a
        // parent would throw.
        if (expressView != null && !expressView.isAttachedToWindow()) {
            adContainer.addView(expressView);
            replayButton.setVisibility(View.GONE);
        }
        // Re-rendering happens even when the ad had no video view, as long as an ad was loaded.
        if (adObject != null) {
            adObject.render();
        }
    }
}
