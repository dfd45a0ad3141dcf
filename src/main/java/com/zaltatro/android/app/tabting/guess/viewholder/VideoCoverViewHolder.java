/*
 * Card header showing a daily-recommendation cover that can turn into a short looping video.
 * bindData shows a static cover at once. When the item has a video URL, coverContainer is empty
 * and no video is attached, bindData also schedules startVideo three seconds later; each new bind
 * cancels the pending start. startVideo adds a VideoTextureView to coverContainer. stopVideo,
 * releaseVideo and resumeVideo share the stopped and videoAttached flags to stop the video, tear
 * it down and replay it. Tapping the cover reports a statistic and opens the daily bill page.
 */
package com.zaltatro.android.app.tabting.guess.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.lyrics_video.player.VideoTextureView;
import com.zaltatro.android.app.lyrics_video.view.RoundCornerLayout;
import com.zaltatro.android.app.tabting.x.entity.guess.PlaylistItem;
import com.zaltatro.android.app.tabting.x.view.KGXTransImageView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.KGLog;

/**
 * 视频封面
 */
public class VideoCoverViewHolder extends com.zaltatro.android.app.tabting.radio.viewholder.TingCardViewHolder implements View.OnClickListener {
    private RoundCornerLayout coverContainer;
    private VideoTextureView videoView;
    private TextView titleText;
    private KGXTransImageView coverImage;
    private DelegateFragment fragment;
    private PlaylistItem currentItem;
    private View headerView;

    private int screenWidth;
    private boolean defaultCoverShown;
    /**
     * True from startVideo until releaseVideo removes the view; while it is true loadCoverVideo
     * schedules nothing.
     */
    private boolean videoAttached;
    /**
     * Set by stopVideo and cleared when a video starts. While it is true, further stopVideo
     * calls do nothing.
     */
    private boolean stopped;
    /**
     * The delayed video start scheduled by the latest bind, if any.
     */
    private Runnable pendingVideoTask;

    /**
     * Limit on plays handed to every VideoTextureView this holder creates.
     */
    private final int maxPlayCount = 10;

    public VideoCoverViewHolder(View itemView, DelegateFragment delegateFragment) {
        super(itemView, delegateFragment);
        this.fragment = delegateFragment;
        coverContainer = (RoundCornerLayout) itemView.findViewById(R.id.it3);
        headerView = itemView.findViewById(R.id.it1);
        coverImage = (KGXTransImageView) itemView.findViewById(R.id.it2);
        // Only the cover image is clickable, matching the id check in handleClick.
        coverImage.setOnClickListener(this);
        titleText = (TextView) itemView.findViewById(R.id.it5);
        screenWidth = DisplayUtil.getScreenSize(fragment.getContext())[0];

        adjustLayout();
    }

    private void setDefaultCover(PlaylistItem data){
        defaultCoverShown = true;
        if (KGLog.DEBUG) {
            KGLog.debug("RecCover", "setDefaultCover videoUrl: " + data.videoUrl);
        }
        // Missing video or cover URL falls back to the item's bundled default resource; otherwise
        // a cover drawable already held by the item is used before any network load.
        if (TextUtils.isEmpty(data.videoUrl)
                || TextUtils.isEmpty(data.coverUrl)){
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setImageResource(data.defaultCoverRes);
        } else {
            if (data.coverDrawable != null) {
                coverImage.setImageDrawable(data.coverDrawable);
            } else {
                Glide.with(fragment.getActivity()).load(data.coverUrl)
                        .placeholder(R.drawable.ec9)
                        .error(R.drawable.ec9)
                        .centerCrop()
                        .into(coverImage);
            }
        }

    }

    public void bindData(PlaylistItem data) {
        super.refresh(data, 0);
        this.currentItem = data;
        setDefaultCover(data);
        coverImage.setTag(data);
        loadCoverVideo(data);
    }

    public void loadCoverVideo(final PlaylistItem data) {
        // Cancels the previous bind's start first, so a fast rebind never starts the old item's
        // video; on the first bind the task is null and nothing is removed.
        coverContainer.removeCallbacks(pendingVideoTask);
        pendingVideoTask = null;
        if (!TextUtils.isEmpty(data.videoUrl)
                && coverContainer.getChildCount() <= 0
                && !videoAttached){
            if (KGLog.DEBUG) {
                KGLog.debug("RecCover", "loadCoverVideo videoUrl: " + data.videoUrl);
            }
            pendingVideoTask = new Runnable() {
                @Override
                public void run() {
                    startVideo(data.videoUrl);
                }
            };
            // The static cover stays alone for 3000 ms before the video view is added.
            coverContainer.postDelayed(pendingVideoTask, 3000);
        }
    }

    private void startVideo(String videoUrl) {
        // Creates a fresh view on every start; replayVideo only gets here after stopVideo has
        // released and removed the old one.
        videoView = new VideoTextureView(getHostContext());

        videoView.setMaxPlayCount(maxPlayCount);
        coverContainer.addView(videoView, 0);
        videoView.setDataSource(videoUrl);
        videoView.setScaleType(0);
        videoView.setLooping(true);
        videoView.setListener(new VideoTextureView.Listener() {
            @Override
            public void onPrepared() {
            }

            @Override
            public void onError(int what, int extra) {
                // Error code -38 is ignored and playback is left alone; any other code releases
                // the view but leaves stopped false, so resumeVideo will not replay it, while a
                // later bind may schedule it again.
                switch (what) {
                    case -38:
                        break;
                    default:
                        releaseVideo();
                        break;
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion() {
                // When playback completes, the video is stopped and released, which sets stopped
                // so resumeVideo can replay it.
                stopVideo(true);
            }
        });
        videoView.start();
        // Set after start: attached blocks another scheduled start, and clearing stopped lets the
        // next stopVideo act.
        videoAttached = true;
        stopped = false;
    }

    /**
     * Replays only a video that stopVideo ended, and only when the caller passes isLoop true. The
     * condition is checked again after 300 ms, because a startVideo in between clears stopped, and
     * then no second video is started. replayVideo also needs a current item with a video URL, but
     * stopped is cleared in either case.
     */
    public void resumeVideo(final boolean isLoop) {
        if (stopped && isLoop) {
            headerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (stopped && isLoop) {
                        replayVideo();
                        stopped = false;
                    }
                }
            }, 300);
        }
    }

    public void stopVideo(boolean end) {
        if(stopped){
            return;
        }
        stopped = true;
        if (videoView != null) {
            // The player is stopped before releaseVideo frees it and removes it from the
            // container.
            videoView.stop();
        }
        releaseVideo();
    }

    private void releaseVideo() {
        // Guarded by videoAttached so that release and removal happen once per started video.
        if (videoView != null && videoAttached) {
            videoView.release();
            if (coverContainer != null) {
                coverContainer.removeView(videoView);
            }

            videoAttached = false;
        }
    }

    private void replayVideo() {
        if (currentItem != null
                && !TextUtils.isEmpty(currentItem.videoUrl)) {
            startVideo(currentItem.videoUrl);
        }
    }

    public void handleClick(View v) {
        if (v.getId() == R.id.it2) {
            // The statistic is reported before the page opens.
            com.zaltatro.common.statistics.trace.StatisticsReporter.trace(com.zaltatro.framework.statistics.easytrace.EasyTraceIds.DAILY_RECOMMEND_CLICK, "首页/发现/推荐/每日推荐");
            NavigationUtils.startDailyBillPage(fragment, false);
        }


    }

    @Override
    protected View getContentView() {
        return headerView;
    }

    @Override
    protected View getTitleView() {
        // The title is refreshed whenever the base class asks for the view, so it follows the
        // current personal-recommendation setting.
        updateTitle();
        return titleText;
    }

    public void updateTitle(){
        if (!PlayerConfig.getInstance().isPersonalRecommendEnabled()) {
            titleText.setText("热门推荐");
        } else {
            titleText.setText("根据你的口味推荐");
        }
    }

    public boolean isVideoAttached() {
        return videoAttached;
    }

    @Override
    public void onClick(View view) {
        try {
            com.zaltatro.common.datacollect.DataCollector.getInstance().onClick(view);
        } catch (Throwable e) {
        }
        handleClick(view);
    }
}
