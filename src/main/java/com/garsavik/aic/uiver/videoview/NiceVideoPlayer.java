/*
 * Plays a video by url with Android's MediaPlayer, drawing it into a NiceTextureView, and reports
 * each state and mode change to the attached controller through setState and setMode. Callers use
 * setUp for the url and headers, then setController, then start, which runs only from idle. pause,
 * restart and resume move between the playing states, and release frees the player, the texture
 * and its view and returns to idle. The black container that holds the texture view and the
 * controller is what enterFullScreen moves into the activity's content view and exitFullScreen
 * moves back.
 */
package com.garsavik.aic.uiver.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

/**
 * A video view: plays a url on a MediaPlayer drawn into a texture, with a controller laid over
 * it that hears every state and mode change (see NiceVideoPlayerControl). Full screen moves the
 * picture to the whole window in landscape; leaving it puts it back.
 */
public class NiceVideoPlayer extends FrameLayout implements NiceVideoPlayerControl, TextureView.SurfaceTextureListener {

    /**
     * The order matters: seekTo, getDuration and getCurrentPosition treat every state from
     * STATE_PREPARED (2) up as having media loaded, so a new state numbered below 2 would be shut
     * out of them.
     */
    private static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_BUFFERING_PLAYING = 5, STATE_BUFFERING_PAUSED = 6,
            STATE_COMPLETED = 7;
    private static final int MODE_NORMAL = 10, MODE_FULL_SCREEN = 11, MODE_TINY_WINDOW = 12;

    /**
     * Parent of the texture view (index 0) and the controller on top of it. It is the single view
     * moved for full screen, so both go with it.
     */
    private final FrameLayout container;
    /**
     * Comes from setMediaPlayer or is made in start; release nulls it, so the next start builds a
     * new one.
     */
    private MediaPlayer mediaPlayer;
    private NiceTextureView textureView;
    /**
     * The first texture the view delivers, kept until release so the picture survives the texture
     * view being detached and reattached.
     */
    private SurfaceTexture surfaceTexture;
    private NiceVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private int state = STATE_IDLE;
    private int mode = MODE_NORMAL;
    /**
     * Last percentage from the buffering listener; release leaves it as it is.
     */
    private int bufferPercentage;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /**
     * resetView runs before the controller gets this player, so it starts from a blank view, and
     * it is added above the texture view.
     */
    public void setController(NiceVideoPlayerController controller) {
        container.removeView(this.controller);
        this.controller = controller;
        controller.resetView();
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Every state change except the two direct resets to idle (restart from error, and release)
     * goes through here, so the controller hears it.
     */
    private void setState(int newState) {
        state = newState;
        if (controller != null) {
            controller.onPlayStateChanged(newState);
        }
    }

    private void setMode(int newMode) {
        mode = newMode;
        if (controller != null) {
            controller.onPlayModeChanged(newMode);
        }
    }

    @Override
    public void start() {
        // Runs only from idle and only after setUp has given a url; any other call is ignored.
        if (state != STATE_IDLE || url == null) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // The listeners carry the play forward: prepared and then playing once prepareAsync
        // finishes, completed at the end, and error on failure.
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            mp.start();
            setState(STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        // Buffering keeps the paused or playing sense. Starting to buffer while paused gives 6,
        // otherwise 5; when buffering ends, 6 maps back to paused and any other state to playing.
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setState(state == STATE_PAUSED || state == STATE_BUFFERING_PAUSED ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setState(state == STATE_BUFFERING_PAUSED ? STATE_PAUSED : STATE_PLAYING);
            }
            return true;
        });
        // Made once and placed at index 0 so it sits below the controller; its surface reaches the
        // player in onSurfaceTextureAvailable.
        if (textureView == null) {
            textureView = new NiceTextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setState(STATE_PREPARING);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            setState(STATE_ERROR);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture is kept and handed to the player. A later callback comes from a new
        // texture after the view was reattached, so the kept texture is put back on the view and
        // the player's surface stays valid.
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(new Surface(surface));
            }
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false while a texture is kept tells the framework not to release it; release()
        // frees it instead.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void restart() {
        // From completed, MediaPlayer.start plays the clip again from the beginning.
        if (state == STATE_PAUSED || state == STATE_COMPLETED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (state == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            setState(STATE_BUFFERING_PLAYING);
        } else if (state == STATE_ERROR) {
            mediaPlayer.reset();
            if (surfaceTexture != null) {
                mediaPlayer.setSurface(new Surface(surfaceTexture));
            }
            state = STATE_IDLE;
            start();
        }
    }

    @Override
    public void pause() {
        // Only the two playing states pause, and buffering while playing becomes buffering while
        // paused.
        if (state == STATE_PLAYING || state == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            setState(state == STATE_PLAYING ? STATE_PAUSED : STATE_BUFFERING_PAUSED);
        }
    }

    /** Plays on after pause(), as the page comes back. */
    public void resume() {
        if (state == STATE_PAUSED || state == STATE_BUFFERING_PAUSED) {
            restart();
        }
    }

    public void release() {
        // Full screen is left first, so the container is back in this view before the texture view
        // is taken out of it.
        if (mode != MODE_NORMAL) {
            exitFullScreen();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            container.removeView(textureView);
            textureView = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (controller != null) {
            controller.resetView();
        }
        // Set directly, without notifying the controller; the resetView call above is what clears
        // the controller's view.
        state = STATE_IDLE;
    }

    @Override
    public void seekTo(long position) {
        if (mediaPlayer != null && state >= STATE_PREPARED) {
            // MediaPlayer takes the position in milliseconds as an int.
            mediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    @Override
    public boolean isBufferingPlaying() {
        return state == STATE_BUFFERING_PLAYING;
    }

    @Override
    public boolean isBufferingPaused() {
        return state == STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isNormal() {
        return mode == MODE_NORMAL;
    }

    @Override
    public boolean isFullScreen() {
        return mode == MODE_FULL_SCREEN;
    }

    @Override
    public boolean isTinyWindow() {
        return mode == MODE_TINY_WINDOW;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && state >= STATE_PREPARED ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && state >= STATE_PREPARED ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public void enterFullScreen() {
        // Needs an Activity context for the window and the content view; otherwise nothing
        // changes.
        if (mode == MODE_FULL_SCREEN || !(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The container leaves this view, which stays in the layout empty, and is added over the
        // whole content view.
        removeView(container);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_FULL_SCREEN);
    }

    @Override
    public boolean exitFullScreen() {
        // Returns false when not in full screen, so a caller such as a back handler can tell
        // whether it acted.
        if (mode != MODE_FULL_SCREEN) {
            return false;
        }
        Activity activity = (Activity) getContext();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_NORMAL);
        return true;
    }
}
