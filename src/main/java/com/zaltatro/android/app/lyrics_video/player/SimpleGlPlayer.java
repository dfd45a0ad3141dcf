/*
 * Runs the preview loop on one GL handler thread. start() makes that thread once, rewinds to the
 * video range's start, loads the lyric file only when its path changed, and, with auto play on,
 * posts drawFrame. Each drawFrame runs on that thread: it makes the EGL surface the first time,
 * draws one frame at the current position, swaps buffers, moves 40 ms on and posts itself again.
 * The volatile fields are shared between the caller's thread and the GL thread. setProcessor and
 * setSurfaceHolder must come before start, and setImages and setTimeRange call the processor with
 * no null check.
 */
package com.zaltatro.android.app.lyrics_video.player;

import android.net.Uri;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.zaltatro.android.app.lyrics_video.effect.LyricsEffectItem;
import com.zaltatro.svplayer.media.EglHelper;

import java.util.List;

/**
 * The lyric-video maker's preview: its frame drawer draws the video's time (the video range, in
 * ms) into the page's surface, 25 frames a second, on a GL thread of its own, from the start again
 * when looping. A GL failure stops it and runs the error callback on the main thread.
 */
public class SimpleGlPlayer {
    /**
     * Each frame moves the position by exactly this step, so the default range of 0 to 15000 ms,
     * not looping, draws 375 frames (at 0, 40, … 14960) before it stops.
     */
    private static final long FRAME_MS = 40;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread glThread;
    private Handler glHandler;
    private EglHelper eglHelper;
    private EGLSurface eglSurface;
    private SurfaceHolder surfaceHolder;
    private LyricsVideoGlProcessor processor;
    private Runnable errorCallback;
    private int surfaceWidth;
    private int surfaceHeight;
    private boolean loop;
    private boolean autoPlay;
    private boolean exporting;
    /**
     * Written by pause() on the caller's thread and by drawFrame on the GL thread when it ends or
     * fails.
     */
    private volatile boolean playing;
    private volatile long videoStart;
    private volatile long videoEnd = 15 * 1000L;
    private volatile long positionMs;
    /** Where the song's part begins (ms of the song): the audio clock of the frames. */
    private long audioStart;
    private String lyricsPath;
    private String loadedLyricsPath;

    private final Runnable drawFrame = new Runnable() {
        @Override
        public void run() {
            // A frame already queued or running when pause() is called still reaches this point;
            // this check makes it do nothing.
            if (!playing) {
                return;
            }
            try {
                // EGL is made here, on the GL thread, so its context is current on the thread that
                // draws; releaseGl nulls eglSurface, so the next frame after a release sets GL up
                // again.
                if (eglSurface == null) {
                    setUpGl();
                }
                // Video time is measured from the range's start and scaled from ms to µs; the
                // third argument is the song time, so with audioStart 60000, videoStart 0 and
                // positionMs 2000 the song clock is 62000 ms, passed as 62,000,000.
                long videoTimeMs = positionMs - videoStart;
                processor.onDraw2(videoTimeMs * 1000, videoTimeMs * 1000, (audioStart + videoTimeMs) * 1000);
                eglHelper.swapBuffers(eglSurface);
            } catch (RuntimeException e) {
                playing = false;
                releaseGl();
                if (errorCallback != null) {
                    mainHandler.post(errorCallback);
                }
                return;
            }
            positionMs += FRAME_MS;
            // At or past the end, a non-looping player stops with the position left at the end
            // (start() rewinds it); a looping one wraps to videoStart and calls processor.reset()
            // before the next frame.
            if (positionMs >= videoEnd) {
                if (!loop) {
                    playing = false;
                    return;
                }
                positionMs = videoStart;
                processor.reset();
            }
            // Posted after the frame is drawn, so the real period is 40 ms plus the time the frame
            // took.
            glHandler.postDelayed(this, FRAME_MS);
        }
    };

    public void setErrorCallback(Runnable errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * The size is kept so setUpGl can hand it to the processor when GL is made; an existing
     * processor gets it at once as well.
     */
    public void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        if (processor != null) {
            processor.onSizeChanged(width, height);
        }
    }

    /** The song the preview belongs to: its lyric file is drawn on the song's clock. */
    public void setMediaInfo(String basePath, String songName, String lyricsPath) {
        // Only the lyric path is kept; start() loads it.
        this.lyricsPath = lyricsPath;
    }

    public void setProcessor(LyricsVideoGlProcessor processor) {
        this.processor = processor;
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** While the video is exported the preview only shows, it does not play on. */
    public void setExporting(boolean exporting) {
        this.exporting = exporting;
        // Pausing here, together with the exporting check in start(), keeps the preview from
        // playing during an export.
        if (exporting) {
            pause();
        }
    }

    public void setImages(List<Uri> images) {
        processor.setImages(images);
    }

    /** The song's part (ms) whose lyrics and beats the preview shows. */
    public void setTimeRange(long startTime, long endTime) {
        audioStart = startTime;
        processor.setTimeRange(new KtvCallback(startTime, endTime));
    }

    public void setVideoRange(final long start, final long end) {
        // Before start() there is no GL thread, so the fields are set directly; afterwards the
        // change is posted to the GL thread so it lands between frames. Either way the position
        // jumps to the new start.
        if (glHandler == null) {
            videoStart = start;
            videoEnd = end;
            positionMs = start;
            return;
        }
        glHandler.post(new Runnable() {
            @Override
            public void run() {
                videoStart = start;
                videoEnd = end;
                positionMs = start;
            }
        });
    }

    public void setLyricsEffect(LyricsEffectItem item) {
        if (processor != null) {
            processor.setLyricsEffect(item.getEffect());
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Plays from the video range's start; with auto play off it only readies the GL thread. */
    public void start() {
        // The thread is made once and reused by later start() calls until release() drops it.
        if (glThread == null) {
            glThread = new HandlerThread("lyrics_video_preview");
            glThread.start();
            glHandler = new Handler(glThread.getLooper());
        }
        positionMs = videoStart;
        // The lyric file is loaded only for a non-empty path that differs from the last one
        // loaded, so a repeated start() does not reload it.
        if (processor != null && lyricsPath != null && !lyricsPath.isEmpty() && !lyricsPath.equals(loadedLyricsPath)) {
            com.zaltatro.android.app.lyrics_video.LyricsLoader loader = new com.zaltatro.android.app.lyrics_video.LyricsLoader(null);
            loader.load(lyricsPath);
            processor.setLyricsLoader(loader);
            loadedLyricsPath = lyricsPath;
        }
        if (autoPlay && !exporting && processor != null && surfaceHolder != null) {
            playing = true;
            // Removing any queued frame first keeps two drawFrame chains from running at once,
            // which would advance twice as fast.
            glHandler.removeCallbacks(drawFrame);
            glHandler.post(drawFrame);
        }
    }

    public void pause() {
        playing = false;
        if (glHandler != null) {
            glHandler.removeCallbacks(drawFrame);
        }
    }

    /**
     * release() posts releaseGl before quitSafely, which lets messages already queued run before
     * the looper stops, so EGL is freed on the thread that made it; a later start() makes a new
     * thread.
     */
    public void release() {
        pause();
        if (glHandler != null) {
            glHandler.post(new Runnable() {
                @Override
                public void run() {
                    releaseGl();
                }
            });
            glThread.quitSafely();
            glThread = null;
            glHandler = null;
        }
    }

    /**
     * Must run on the GL thread with surfaceHolder and processor set; the processor gets its size
     * before onInit.
     */
    private void setUpGl() {
        eglHelper = new EglHelper(null, 0);
        eglSurface = eglHelper.createWindowSurface(surfaceHolder.getSurface());
        eglHelper.makeCurrent(eglSurface);
        processor.onSizeChanged(surfaceWidth, surfaceHeight);
        processor.onInit();
    }

    /**
     * Nulls both fields, so a second call finds nothing to free and does nothing.
     */
    private void releaseGl() {
        if (eglHelper != null) {
            if (eglSurface != null) {
                eglHelper.releaseSurface(eglSurface);
            }
            eglHelper.release();
        }
        eglHelper = null;
        eglSurface = null;
    }
}
