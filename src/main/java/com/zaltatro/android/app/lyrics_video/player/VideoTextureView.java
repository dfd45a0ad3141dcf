/*
 * Plays a video from a path onto this view's texture. The player is made and prepared only once
 * start has been asked and a surface exists, whichever of the two comes second. When preparing
 * ends, the view scales the video to its own size, tells the listener and starts play if start is
 * still wanted. Each completion raises a play count that decides whether to replay or report the
 * end. When the texture is destroyed, both the player and the surface are freed and the start
 * request is cleared, so a new start() is needed.
 */
package com.zaltatro.android.app.lyrics_video.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A short video played on a texture (a cover's preview): the player is prepared once the texture
 * is ready and start was asked. Looping, it plays again until it has played maxPlayCount times
 * (0: no end); the listener hears of its start, its errors and its end.
 */
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * onError receives MediaPlayer's what and extra codes, or MEDIA_ERROR_UNKNOWN with 0 when
     * setting the source or preparing throws.
     */
    public interface Listener {
        void onPrepared();

        void onError(int what, int extra);

        void onStart();

        void onCompletion();
    }

    /** Scale type 0: the video fills the view, cut to keep its shape. */
    public static final int SCALE_CENTER_CROP = 0;

    private MediaPlayer player;
    private Surface surface;
    private String dataSource;
    private boolean looping;
    private int maxPlayCount;
    /**
     * Counts completions since the last prepare or the last reported end.
     */
    private int playCount;
    private int scaleType;
    /**
     * Remembers a start asked for before the player or surface existed, so that preparing or a new
     * surface can act on it later.
     */
    private boolean startWanted;
    private boolean prepared;
    private Listener listener;

    public VideoTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setMaxPlayCount(int maxPlayCount) {
        this.maxPlayCount = maxPlayCount;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * With a player, play starts only once it is prepared (otherwise onPrepared starts it); with
     * no player but a surface, preparing begins; with neither, the surface callback prepares once
     * the texture arrives.
     */
    public void start() {
        startWanted = true;
        if (player != null) {
            if (prepared) {
                player.start();
            }
        } else if (surface != null) {
            prepare();
        }
    }

    /**
     * The player is paused, not freed, so a later start() resumes it; clearing startWanted also
     * keeps a pending prepare from starting play.
     */
    public void stop() {
        startWanted = false;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        startWanted = false;
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void prepare() {
        if (dataSource == null) {
            return;
        }
        // A new player is made for each prepare, and the play count starts again from 0.
        player = new MediaPlayer();
        prepared = false;
        playCount = 0;
        player.setSurface(surface);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                applyScale(mp.getVideoWidth(), mp.getVideoHeight());
                if (listener != null) {
                    listener.onPrepared();
                }
                if (startWanted) {
                    mp.start();
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playCount++;
                // With looping on and maxPlayCount 3, the first two completions replay from 0 and
                // the third reports onCompletion and resets the count; maxPlayCount 0 or less
                // replays with no end, and with looping off the end is reported after one play.
                if (looping && (maxPlayCount <= 0 || playCount < maxPlayCount)) {
                    mp.seekTo(0);
                    mp.start();
                } else {
                    playCount = 0;
                    if (listener != null) {
                        listener.onCompletion();
                    }
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onError(what, extra);
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(dataSource);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /** Centre crop fills the view and cuts the video's overflow; any other type fits it whole. */
    private void applyScale(int videoWidth, int videoHeight) {
        // Before layout, or with an unknown video size, the transform is left as it is.
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // TextureView stretches the video to fill the view, so each axis is scaled by videoSize ×
        // s / viewSize about the centre. For a 1080×1920 view and a 1920×1080 video, crop takes s
        // ≈ 1.778, giving x ≈ 3.16 and y 1.0 (the sides are cut off); fit takes s = 0.5625, giving
        // x 1.0 and y ≈ 0.316.
        float sx = getWidth() / (float) videoWidth;
        float sy = getHeight() / (float) videoHeight;
        float s = scaleType == SCALE_CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * s / getWidth(), videoHeight * s / getHeight(), getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The new surface wraps this texture; a player is prepared here only if start was asked
        // and none exists yet.
        surface = new Surface(texture);
        if (startWanted && player == null) {
            prepare();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning true lets TextureView release the SurfaceTexture itself, after the player and
        // its Surface have been freed.
        release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        // The runnable is cleared before it runs, so it fires on the first frame only, and a new
        // one that it sets itself is kept.
        if (onRenderStartRunnable != null) {
            Runnable runnable = onRenderStartRunnable;
            onRenderStartRunnable = null;
            runnable.run();
        }
    }

    private Runnable onRenderStartRunnable;

    /** Runs once, when the first frame shows. */
    public void setOnRenderStartRunnable(Runnable runnable) {
        onRenderStartRunnable = runnable;
    }
}
