package com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.View;

import com.zaltatro.android.netmusic.discovery.flow.zone.moments.presenter.MomentVideoPresenter;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.AbsVideoFrame.FrameListener;

/** The moment video's player: the view that its presenter drives (MomentVideoPresenter). */
public interface MomentVideoContract {

    /** What a list's page asks of its inline video's presenter. */
    interface Presenter {
        /** The video playing, or null. */
        com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean getCurrentVideo();

        /** The scene the plays are counted under (13: the listen feed). */
        void setScene(int scene);

        /** A key the player takes first (back leaves its full screen); true when it took it. */
        boolean onKeyDown(int keyCode, android.view.KeyEvent event);

        /** The page goes: the video stops. */
        void release();
    }

    /** The player's view: its surface, cover, controls, progress and fullscreen modes. */
    interface MomentVideoView extends View.OnClickListener {
        View getView();

        void setFrameListener(FrameListener listener);

        void setBufferProgress(int progress);

        void setFollowState(boolean followed);

        void setPlaybackTip(boolean visible, boolean showRotation);

        void resetCover();

        void setCoverVisible(final boolean visible, boolean animated);

        void setControlsVisible(boolean visible);

        void hideFreeFlowIcon(boolean hide);

        void loadCover(String coverUrl);

        void setVideoSize(int srcWidth, int srcHeight);

        void onFullscreenChanged();

        void onHostResume();

        void onHostPause();

        void exitFullscreen();

        void attachToContainer();

        void detachFromContainer();

        void showView();

        void hideView();

        void setVideoHeight(int height);

        void updateLayout();

        void setMaxProgress(int progress);

        void setProgress(int progress, boolean fromUser);

        void setTitle(String title);

        void onPlayerProgress(int progress);

        void onAuxText(String auxText);

        void setPlayIcon(boolean paused);

        void setTipShown(boolean shown);

        void setPresenter(MomentVideoPresenter presenter);

        void dismissMenu();

        void showControls(boolean visible);

        void onControlsToggle(boolean visible);

        void setRenderer(SurfaceHolder.Callback holder, GLSurfaceView.Renderer renderer);

        void setSurfaceCallback(SurfaceHolder.Callback holder);

        void releaseSurface();

        void refreshControls();

        void adjustVolume(int distance);

        void showControlsNow();

        boolean isFullscreen();
    }
}
