/*
 * Plays a short video inside a RecyclerView item. The holder keeps the item's DataSource and
 * listener and lazily builds one PlayerView, a TextureView that drives a platform MediaPlayer.
 * startPlay puts the view in the item's frame and either resumes a prepared player or prepares a
 * new one; stop and setSource release the MediaPlayer, so the next start prepares again.
 * PlayerView reads the holder's source, listener and fit mode directly and calls the holder's
 * loading and error hooks, while the holder calls the start and pause hooks. The surface and the
 * MediaPlayer arrive independently, so whichever comes second links them.
 */
package com.zaltatro.svplayer.listplayer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.svplayer.DataSource;
import com.zaltatro.svplayer.IVideoPlayer;
import com.zaltatro.svplayer.api.IMediaPlayerListener;
import com.zaltatro.svplayer.listplayer.player.IPlayerFrameLayout;

/**
 * A list item that plays a short video in its player frame. The item's player view is put into
 * the frame when it starts and plays its source with the platform's media player; the listener and
 * the item's hooks hear its progress.
 */
public abstract class BasePlayerRecyclerVewHolder extends RecyclerView.ViewHolder {

    /** The video fills the frame at its own aspect ratio, letterboxed. */
    public static final int FIT_CENTER = 0;
    /** The video covers the frame at its own aspect ratio, cropped. */
    public static final int FIT_CROP = 1;

    /**
     * Built on first use by getPlayer and reused for every later source of this item.
     */
    private PlayerView player;
    /**
     * Read by PlayerView.prepare when it prepares, so a new source takes effect only after a
     * reset.
     */
    private DataSource source;
    /**
     * Read through PlayerView.listener() at each callback, so replacing it mid-play redirects
     * later events; may be null.
     */
    private IMediaPlayerListener playerListener;

    public BasePlayerRecyclerVewHolder(View itemView) {
        super(itemView);
    }

    /** The frame that holds this item's player view. */
    public abstract IPlayerFrameLayout getPlayerLayout();

    public PlayerView getPlayer() {
        if (player == null) {
            player = new PlayerView(itemView.getContext(), this);
        }
        return player;
    }

    /**
     * Resetting drops a player prepared for the old source, so the next startPlay prepares the new
     * one instead of resuming the old video.
     */
    public void setSource(DataSource source) {
        this.source = source;
        if (player != null) {
            player.reset();
        }
    }

    public void setPlayerListener(IMediaPlayerListener listener) {
        this.playerListener = listener;
    }

    public int getFitMode() {
        return FIT_CENTER;
    }

    /** Puts the player view into the frame and plays the source from where it stands. */
    public void startPlay() {
        if (source == null) {
            return;
        }
        PlayerView view = getPlayer();
        // The view is left in the frame between pause and start and taken out only by stop, so it
        // is added only when it has no parent.
        if (view.getParent() == null) {
            getPlayerLayout().addView(view);
        }
        // Loading shows while the state is idle, preparing or error, all of which sort below
        // STATE_PREPARED; onPrepared or onError hides it again.
        onShowLoading(view.getPlayState() < IVideoPlayer.STATE_PREPARED);
        view.startPlay();
        onPlayerStart();
    }

    public void pause() {
        // isPlaying is also true while preparing with play wanted, so pausing then clears
        // playWhenReady and the video does not start once prepared.
        if (player != null && player.isPlaying()) {
            player.pausePlay();
            onPlayerPause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Stops playback and takes the player view out of the frame; the next start prepares again. */
    public void stop() {
        if (player != null) {
            player.reset();
            // The parent is the frame that startPlay added the view to; after removal the next
            // startPlay adds it back.
            if (player.getParent() instanceof ViewGroup) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
        }
    }

    /** True when this item has nothing to play. */
    public boolean invalidate() {
        return source == null || source.getPath() == null;
    }

    /** The part of the item that shows on screen, in screen coordinates. */
    public Rect getVisibleRect() {
        Rect rect = new Rect();
        itemView.getGlobalVisibleRect(rect);
        return rect;
    }

    public void onShowLoading(boolean show) {
    }

    public void onPlayerStart() {
    }

    public void onPlayerPause() {
    }

    public void onPlayerError() {
    }

    /**
     * False when there is no connectivity service or no active network.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The item's player: a texture view that the platform's media player draws into.
     */
    public static class PlayerView extends TextureView implements IVideoPlayer, TextureView.SurfaceTextureListener {

        private final BasePlayerRecyclerVewHolder holder;
        private MediaPlayer mediaPlayer;
        private Surface surface;
        private int state = STATE_IDLE;
        /**
         * Whether playback should begin as soon as preparation ends; startPlay sets it, pausePlay
         * and reset clear it.
         */
        private boolean playWhenReady;

        PlayerView(Context context, BasePlayerRecyclerVewHolder holder) {
            super(context);
            this.holder = holder;
            setSurfaceTextureListener(this);
        }

        private IMediaPlayerListener listener() {
            return holder.playerListener;
        }

        /**
         * Releases any MediaPlayer and reports onStopped only when one existed, so repeated resets
         * fire it once; the state always returns to idle.
         */
        void reset() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
                if (listener() != null) {
                    listener().onStopped(this);
                }
            }
            state = STATE_IDLE;
            playWhenReady = false;
        }

        @Override
        public void startPlay() {
            playWhenReady = true;
            // While preparing, only playWhenReady changes and onPrepared starts the player; while
            // already playing nothing happens.
            if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETED) {
                mediaPlayer.start();
                state = STATE_PLAYING;
            } else if (state == STATE_IDLE || state == STATE_ERROR) {
                prepare();
            }
        }

        @Override
        public void pausePlay() {
            playWhenReady = false;
            if (state == STATE_PLAYING) {
                mediaPlayer.pause();
                state = STATE_PAUSED;
            }
        }

        @Override
        public int getDuration() {
            try {
                // getDuration throws IllegalStateException in states where the player cannot
                // report one, such as before it is prepared, which is reported as 0.
                return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
            } catch (IllegalStateException e) {
                return 0;
            }
        }

        @Override
        public boolean isPlaying() {
            // Counts a preparation that will start on its own as playing, so callers can pause or
            // test it before the first frame.
            return state == STATE_PLAYING || (state == STATE_PREPARING && playWhenReady);
        }

        @Override
        public boolean isPausing() {
            return state == STATE_PAUSED;
        }

        @Override
        public int getPlayState() {
            return state;
        }

        private void prepare() {
            DataSource source = holder.source;
            if (source == null || source.getPath() == null) {
                return;
            }
            // reset releases any earlier player and clears playWhenReady, which is why it is set
            // again right after.
            reset();
            playWhenReady = true;
            mediaPlayer = new MediaPlayer();
            // Set before the listeners and prepareAsync, so a startPlay during preparation only
            // marks playWhenReady.
            state = STATE_PREPARING;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    state = STATE_PREPARED;
                    holder.onShowLoading(false);
                    if (listener() != null) {
                        listener().onPrepared(PlayerView.this);
                    }
                    // False here when pausePlay was called during preparation; the player then
                    // stays prepared until the next startPlay.
                    if (playWhenReady) {
                        mp.start();
                        state = STATE_PLAYING;
                    }
                }
            });
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    IMediaPlayerListener l = listener();
                    if (l != null) {
                        // The three codes also get their own callbacks, and every code still
                        // reaches onInfo.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            l.onFirstFrameRender(PlayerView.this);
                        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                            l.onBufferingStart(PlayerView.this, what, extra);
                        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                            l.onBufferingEnd(PlayerView.this, what);
                        }
                        l.onInfo(PlayerView.this, what, extra);
                    }
                    // Returning false leaves the info unhandled for the platform.
                    return false;
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (listener() != null) {
                        listener().onBufferingUpdate(PlayerView.this, percent);
                    }
                }
            });
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    if (listener() != null) {
                        listener().onSeekComplete(PlayerView.this);
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When the error listener returns false the platform also calls the completion
                    // listener, and this keeps the error state so the next startPlay prepares
                    // again.
                    if (state != STATE_ERROR) {
                        state = STATE_COMPLETED;
                    }
                    if (listener() != null) {
                        listener().onCompletion(PlayerView.this);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    state = STATE_ERROR;
                    holder.onShowLoading(false);
                    holder.onPlayerError();
                    // The listener's answer is returned; with no listener the error counts as
                    // unhandled.
                    return listener() != null && listener().onError(PlayerView.this, what, extra);
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    fit(width, height);
                }
            });
            try {
                mediaPlayer.setDataSource(source.getPath());
                // When the texture is not ready yet, onSurfaceTextureAvailable attaches the
                // surface later.
                if (surface != null) {
                    mediaPlayer.setSurface(surface);
                }
                mediaPlayer.prepareAsync();
                // Fired once preparation is queued, before any frame is decoded.
                if (listener() != null) {
                    listener().onFirstFrameDemux(this);
                }
            } catch (Exception e) {
                // A failed setDataSource or prepareAsync leaves the error state, so the next
                // startPlay prepares from scratch.
                state = STATE_ERROR;
                holder.onPlayerError();
                if (listener() != null) {
                    listener().onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        }

        /** Scales the view so the video keeps its aspect ratio within (or over) the view. */
        private void fit(int videoWidth, int videoHeight) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            // Sizes can be zero before layout or before the video's size is known; the transform
            // is then left unchanged.
            if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
                return;
            }
            // The TextureView stretches the video to its own size; these ratios undo that stretch.
            // A 1280x720 video in a 1080x1920 view gives scaleX 1.185 and scaleY 0.375.
            float scaleX = (float) videoWidth / viewWidth;
            float scaleY = (float) videoHeight / viewHeight;
            // For that example FIT_CENTER picks min(0.844, 2.667) = 0.844, giving x 1.0 and y
            // 0.316, a full-width 1080x608 picture; FIT_CROP picks 2.667, giving full height with
            // the width cropped.
            float scale = holder.getFitMode() == FIT_CROP
                    ? Math.max(1f / scaleX, 1f / scaleY) : Math.min(1f / scaleX, 1f / scaleY);
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX * scale, scaleY * scale, viewWidth / 2f, viewHeight / 2f);
            setTransform(matrix);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            // A new Surface each time the texture comes back; an existing player is pointed at it
            // without preparing again.
            surface = new Surface(texture);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            // Refits only once the player has passed preparation, when its video size is known;
            // the size-changed listener covers the first fit.
            if (mediaPlayer != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING) {
                fit(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            if (mediaPlayer != null) {
                // The player is detached before the surface is released, so it never draws into a
                // released surface.
                mediaPlayer.setSurface(null);
            }
            if (surface != null) {
                surface.release();
            }
            surface = null;
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    }
}
