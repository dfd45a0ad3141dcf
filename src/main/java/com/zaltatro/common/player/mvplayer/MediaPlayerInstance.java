package com.zaltatro.common.player.mvplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.player.kgplayer.KGPlayer;
import com.zaltatro.common.player.kugouplayer.PlayController;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.common.utils.KGLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The MV player on the system's MediaPlayer (through KGPlayer): it opens an MV's file, draws on the
 * surface that the MV page gives, takes the audio focus, and tells its PlayStateListeners of each
 * change. The state is one of the STATE_ values.
 */
public class MediaPlayerInstance implements PlayController {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_ERROR = 6;

    private static final String TAG = "MediaPlayerInstance";
    private static MediaPlayerInstance instance;

    /** The MV opened last. */
    public MV currentMV;

    private final List<PlayStateListener> listeners = new CopyOnWriteArrayList<>();
    private OnFirstFrameRenderListener firstFrameListener;
    private KGPlayer player;
    private SurfaceHolder surfaceHolder;
    private boolean surfaceInvalid;
    private int state = STATE_IDLE;
    private boolean playingFlag;
    private boolean startWhenPrepared = true;
    private int seekWhenPrepared;
    private int bufferProgress;
    private boolean playerFlag;
    private int displayWidth;
    private int displayHeight;

    public static synchronized MediaPlayerInstance getMediaPlayerInstance() {
        if (instance == null) {
            instance = new MediaPlayerInstance();
        }
        return instance;
    }

    public KGPlayer getKGPlayer() {
        return player;
    }

    public void addPlayStateListener(PlayStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayStateListener(PlayStateListener listener) {
        listeners.remove(listener);
    }

    public void setOnFirstFrameRenderListener(OnFirstFrameRenderListener listener) {
        this.firstFrameListener = listener;
    }

    private interface Notice {
        void tell(PlayStateListener listener) throws RemoteException;
    }

    private void notifyListeners(Notice notice) {
        for (PlayStateListener listener : listeners) {
            try {
                notice.tell(listener);
            } catch (RemoteException e) {
                KGLog.e(TAG, "listener gone: " + e);
            }
        }
    }

    /** Drops the player of the MV before, so that the next open starts clean. */
    public void prepareForOpen() {
        releasePlayer();
    }

    public boolean requestAudioFocus() {
        AudioManager audio = (AudioManager) KGCommonApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /** Opens the MV's file; playback starts at filePos once it is prepared. False when it can't open. */
    public boolean openMV(MV mv, int filePos, boolean isNewFile) {
        currentMV = mv;
        seekWhenPrepared = Math.max(0, filePos);
        startWhenPrepared = true;
        bufferProgress = 0;
        String path = mv == null ? null : mv.getCachePath();
        if (TextUtils.isEmpty(path)) {
            state = STATE_ERROR;
            notifyListeners(l -> l.onErrorReport(1, 0, "no file"));
            return false;
        }
        player = new KGPlayer();
        player.setOnPreparedListener(mp -> onPrepared());
        player.setOnCompletionListener(mp -> {
            state = STATE_PREPARED;
            playingFlag = false;
            notifyListeners(PlayStateListener::onCompletion);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferProgress = percent);
        player.setOnInfoListener(new KGPlayer.OnInfoListener() {
            @Override
            public void onPlayerEvent(KGPlayer kgPlayer, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && firstFrameListener != null) {
                    firstFrameListener.onRendered(MediaPlayerInstance.this);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    notifyListeners(PlayStateListener::onBuffering);
                }
            }

            @Override
            public void onPlayerError(KGPlayer kgPlayer, int what, int extra, String msg) {
                state = STATE_ERROR;
                playingFlag = false;
                notifyListeners(l -> l.onErrorReport(what, extra, msg));
            }

            @Override
            public void onPlayerData(KGPlayer kgPlayer, int what, int extra, byte[] data) {
            }
        });
        try {
            player.setDataSource(path);
            if (surfaceHolder != null && !surfaceInvalid) {
                player.setDisplay(surfaceHolder);
            }
            state = STATE_PREPARING;
            player.prepareAsync();
            return true;
        } catch (Exception e) {
            state = STATE_ERROR;
            notifyListeners(l -> l.onErrorReport(2, 0, String.valueOf(e.getMessage())));
            return false;
        }
    }

    private void onPrepared() {
        state = STATE_PREPARED;
        notifyListeners(PlayStateListener::onPrepared);
        if (seekWhenPrepared > 0) {
            player.seekTo(seekWhenPrepared);
        }
        if (startWhenPrepared) {
            start();
        }
    }

    public boolean isPrepared() {
        return state >= STATE_PREPARED && state <= STATE_PAUSED;
    }

    public void start() {
        if (!isPrepared()) {
            startWhenPrepared = true;
            return;
        }
        player.start();
        state = STATE_PLAYING;
        playingFlag = true;
        notifyListeners(PlayStateListener::onStart);
    }

    public void pause() {
        if (!isPrepared()) {
            startWhenPrepared = false;
            return;
        }
        player.pause();
        state = STATE_PAUSED;
        playingFlag = false;
        notifyListeners(PlayStateListener::onPause);
    }

    public void seekTo(int position) {
        if (isPrepared()) {
            player.seekTo(position);
        } else {
            seekWhenPrepared = position;
        }
    }

    public void stop() {
        if (player != null && isPrepared()) {
            player.stop();
        }
        if (state != STATE_IDLE) {
            state = STATE_STOPPED;
            notifyListeners(PlayStateListener::onStop);
        }
        playingFlag = false;
    }

    /** Stops the MV and drops its player. */
    public void stopPlayback() {
        stop();
        releasePlayer();
    }

    /** The MV plays from its file, so no download runs to be stopped; the buffering is cleared. */
    public void stopDownload() {
        bufferProgress = 0;
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = STATE_IDLE;
        playingFlag = false;
    }

    public int getCurrentPosition() {
        return isPrepared() ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isPrepared() ? player.getDuration() : 0;
    }

    public boolean isPlaying() {
        return playingFlag;
    }

    public void setPlaying(boolean playing) {
        playingFlag = playing;
    }

    public int getVideoWidth() {
        return isPrepared() ? player.getVideoWidth() : 0;
    }

    public boolean isStartWhenPrepared() {
        return startWhenPrepared;
    }

    public int getSeekWhenPrepared() {
        return seekWhenPrepared;
    }

    public int getBufferProgress() {
        return bufferProgress;
    }

    public int getPlayerState() {
        return state;
    }

    public void setPlayerFlag(boolean flag) {
        playerFlag = flag;
    }

    public boolean getPlayerFlag() {
        return playerFlag;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(surfaceInvalid ? null : holder);
        }
    }

    public void setSurfaceInvalid(boolean invalid) {
        surfaceInvalid = invalid;
        if (player != null) {
            player.setDisplay(invalid ? null : surfaceHolder);
        }
    }

    /** 1 while the player has a valid surface to draw on, else 0. */
    public int getSurfaceState() {
        return surfaceHolder != null && !surfaceInvalid ? 1 : 0;
    }

    public void setDisplayObject(Object display) {
        if (display instanceof SurfaceHolder) {
            setSurfaceHolder((SurfaceHolder) display);
        } else if (display instanceof Surface && player != null) {
            player.setSurface((Surface) display);
        }
    }

    public void setDisplayArea(int width, int height, int sarWidth, int sarHeight) {
        displayWidth = sarHeight > 0 ? width * sarWidth / sarHeight : width;
        displayHeight = height;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    /** Puts the picture back on the surface the MV page holds. */
    public void resetDisplay() {
        setSurfaceHolder(surfaceHolder);
    }
}
