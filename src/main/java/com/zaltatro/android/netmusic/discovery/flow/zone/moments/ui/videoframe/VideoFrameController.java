package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe;

import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean;
import com.zaltatro.common.player.mvplayer.MediaPlayerInstance;
import com.zaltatro.common.widget.recyclerview.KGCommRecyclerView;

/**
 * The listen feed's inline video player: the moments' video frame laid over the card whose cover
 * was tapped, at the card's size; it plays the card's MV on the MV player and stops when the card
 * scrolls away.
 */
public class VideoFrameController extends AbsVideoFrame implements VideoFrameView {
    private VideoSource source;
    private ViewGroup cardView;
    private View list;
    private boolean autoPlay = true;

    public VideoFrameController(DelegateFragment fragment, int width, int height) {
        super(fragment, null, (ViewGroup) fragment.getView());
        setFrameSize(width, height);
    }

    /** The videos' source, which the presenter hands in. */
    public void setSource(VideoSource source) {
        this.source = source;
    }

    public void resize(int width, int height) {
        setFrameSize(width, height);
    }

    public void relayout() {
        updateLayout();
    }

    /** The screen turned: the playing video fills it. */
    public void onLandscape() {
        if (cardView != null && !isFullscreen()) {
            onFullscreenChanged();
        }
    }

    @Override
    public void attach(ViewGroup root, KGCommRecyclerView list) {
        attach(root, (View) list);
    }

    /** The frame joins root, over the scrolling list (a recycler view, or a page's sticky layout). */
    public void attach(ViewGroup root, View list) {
        this.list = list;
        if (root != null && container.getParent() == null) {
            root.addView(container);
        }
    }

    /** Whether a bound video starts at once (else it waits, paused, for the play button). */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** The same as play. */
    public void bindVideo(VideoBean video, ViewGroup cardView) {
        play(video, cardView);
    }

    @Override
    public void play(VideoBean video, ViewGroup cardView) {
        this.cardView = cardView;
        if (source != null) {
            source.setCurrentVideo(video);
        }
        setTitle(video.title);
        loadCover(video.coverUrl);
        attachToContainer();
        showView();
        followCard();
        MediaPlayerInstance player = MediaPlayerInstance.getMediaPlayerInstance();
        if (source != null && source.getMv(video) != null) {
            player.openMV(source.getMv(video), 0, true);
            if (!autoPlay) {
                player.pause();
            }
        }
        setPlayIcon(!autoPlay);
    }

    @Override
    public void onScrollChanged(int dy) {
        if (cardView == null) {
            return;
        }
        if (list != null && !cardView.isShown()) {
            pausePlayback();
            hideView();
            return;
        }
        followCard();
    }

    /** The frame stands where the card is. */
    private void followCard() {
        if (cardView == null) {
            return;
        }
        int[] card = new int[2];
        int[] parent = new int[2];
        cardView.getLocationInWindow(card);
        View host = (View) container.getParent();
        if (host != null) {
            host.getLocationInWindow(parent);
        }
        container.setTranslationX(card[0] - parent[0]);
        container.setTranslationY(card[1] - parent[1]);
    }

    @Override
    public void pausePlayback() {
        MediaPlayerInstance.getMediaPlayerInstance().pause();
        setPlayIcon(true);
    }

    @Override
    public void resumePlayback() {
        if (cardView == null) {
            return;
        }
        showView();
        MediaPlayerInstance.getMediaPlayerInstance().start();
        setPlayIcon(false);
    }

    @Override
    public void release() {
        MediaPlayerInstance.getMediaPlayerInstance().stop();
        detachFromContainer();
        cardView = null;
        if (source != null) {
            source.setCurrentVideo(null);
        }
    }

    @Override
    protected void setTopBarVisible(boolean visible) {
    }

    @Override
    protected void setBottomBarVisible(boolean visible) {
    }
}
