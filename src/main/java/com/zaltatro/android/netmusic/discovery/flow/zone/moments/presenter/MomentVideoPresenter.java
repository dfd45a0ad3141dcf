/*
 * Connects a moment video view to the single player from
 * MediaPlayerInstance.getMediaPlayerInstance(), which each call here fetches afresh instead of
 * holding it. The first constructor binds a view and a moment. The second serves a list's inline
 * player: the frame acts as the view and is handed the VideoSource, and the current video is read
 * from that source. Release stops the shared player and clears the source's current video, so
 * getCurrentVideo returns null afterwards.
 */
package com.zaltatro.android.netmusic.discovery.flow.zone.moments.presenter;

import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.BaseFlowBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract.MomentVideoContract.MomentVideoView;
import com.zaltatro.common.player.mvplayer.MediaPlayerInstance;

/**
 * Drives a moment's video player view: the play button pauses or resumes the video player, the
 * seek bar seeks it, the fullscreen button switches the view's mode.
 */
public class MomentVideoPresenter implements com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract.MomentVideoContract.Presenter,
        com.zaltatro.android.netmusic.discovery.flow.zone.moments.panel.MomentVideoPanel.KeyHandler {
    private final MomentVideoView view;
    private final BaseFlowBean moment;

    public MomentVideoPresenter(MomentVideoView view, BaseFlowBean moment) {
        this.view = view;
        this.moment = moment;
        // Registration happens during construction, so the view can reach this presenter at once,
        // including through the second constructor's delegated call.
        view.setPresenter(this);
    }

    private com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.VideoSource source;
    private int scene;
    private com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.VideoFrameController frame;

    /** A list's inline player (the listen feed's): its videos come from source. */
    public MomentVideoPresenter(com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.VideoSource source,
                                com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.VideoFrameController view) {
        // The moment is null on this path, so getMoment returns null for inline players.
        this(view, null);
        this.source = source;
        this.frame = view;
        view.setSource(source);
    }

    /** Whether the list's videos start as soon as they are tapped. */
    public void setAutoPlay(boolean autoPlay) {
        // frame is set only by the source constructor, so this call needs a presenter built that
        // way.
        frame.setAutoPlay(autoPlay);
    }

    @Override
    public com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean getCurrentVideo() {
        return source == null ? null : source.getCurrentVideo();
    }

    @Override
    public void setScene(int scene) {
        this.scene = scene;
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back is consumed only to leave fullscreen; returning false otherwise lets the host
        // handle the key as usual.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && view.isFullscreen()) {
            view.exitFullscreen();
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        player().stop();
        if (source != null) {
            source.setCurrentVideo(null);
        }
    }

    public BaseFlowBean getMoment() {
        return moment;
    }

    private MediaPlayerInstance player() {
        return MediaPlayerInstance.getMediaPlayerInstance();
    }

    public void seekTo(int position) {
        player().seekTo(position);
        view.setProgress(position, true);
    }

    /** The controls hid themselves: the view's progress is brought up to the player's. */
    public void onControlsHidden() {
        view.onPlayerProgress(player().getCurrentPosition());
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.h34) {
            if (player().isPlaying()) {
                player().pause();
            } else {
                player().start();
            }
            // The icon is set from the player's state after the toggle, not from the branch taken,
            // so it shows play whenever the player ended up not playing.
            view.setPlayIcon(!player().isPlaying());
        } else if (id == R.id.h2x) {
            if (view.isFullscreen()) {
                view.exitFullscreen();
            } else {
                view.onFullscreenChanged();
            }
        }
    }
}
