package com.zaltatro.common.player.listener;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.zaltatro.common.player.kgplayer.KGPlayer;
import com.zaltatro.common.player.kgplayer.NetStream;
import com.zaltatro.common.player.kugouplayer.AudioTypeInfo;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * A player of a queue of T on a media player (KGPlayer): the queue and its current item, play
 * modes (1 in order, 2 repeat the one, 3 shuffle), the source set by path or url and prepared,
 * starting once prepared where asked, and the player's events handed to the subclass's hooks.
 * A subclass makes the player (initPlayer) and says how an item is played (playMusicAt).
 */
public abstract class BasePlayerManager<T> implements PlayerController<T> {

    /** The items to play and the one that plays. */
    public static class PlayQueue<T> {
        private final List<T> items = new ArrayList<>();
        private int currentIndex = -1;

        public synchronized void setItems(List<T> list, boolean replace) {
            if (replace) {
                items.clear();
                currentIndex = -1;
            }
            if (list != null) {
                items.addAll(list);
            }
        }

        public synchronized void setCurrentIndex(int index) {
            currentIndex = index >= 0 && index < items.size() ? index : -1;
        }

        public synchronized int getCurrentIndex() {
            return currentIndex;
        }

        public synchronized T getCurrent() {
            return currentIndex >= 0 && currentIndex < items.size() ? items.get(currentIndex) : null;
        }

        /** Puts items before the current one and makes the first of them current. */
        public synchronized void insertAsCurrent(T[] inserted) {
            int at = Math.max(currentIndex, 0);
            items.addAll(Math.min(at, items.size()), Arrays.asList(inserted));
            currentIndex = Math.min(at, items.size() - 1);
        }

        /** Puts items right after the current one. */
        public synchronized void insertNext(T[] inserted) {
            items.addAll(Math.min(currentIndex + 1, items.size()), Arrays.asList(inserted));
        }

        public synchronized int size() {
            return items.size();
        }

        public synchronized void clear() {
            items.clear();
            currentIndex = -1;
        }
    }

    /** A step that waits for the source to be prepared (seeking to the play's start). */
    protected static class PendingTask {
        private volatile boolean cancelled;
        private final long position;

        PendingTask(long position) {
            this.position = position;
        }

        public void cancel() {
            cancelled = true;
        }
    }

    protected KGPlayer player;
    protected final PlayQueue<T> playQueue = new PlayQueue<>();
    protected PendingTask pendingTask;
    protected volatile boolean prepared;
    protected volatile T playingMusic;
    private boolean autoStart;
    private int playMode = 1;
    private final Random random = new Random();

    /** Hands the player's events to the hooks; a subclass makes the player first. */
    protected void initPlayer(boolean reset) {
        if (player == null) {
            return;
        }
        if (reset) {
            player.reset();
        }
        player.setAudioStreamType(getAudioStreamType());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                BasePlayerManager.this.onPrepared();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                BasePlayerManager.this.onCompletion();
            }
        });
        player.setOnInfoListener(new KGPlayer.OnInfoListener() {
            @Override
            public void onPlayerEvent(KGPlayer p, int what, int extra) {
                onInfo(what, extra, null);
            }

            @Override
            public void onPlayerError(KGPlayer p, int what, int extra, String msg) {
                onError(what, extra);
            }

            @Override
            public void onPlayerData(KGPlayer p, int what, int extra, byte[] data) {
            }
        });
    }

    public PlayerController<T> getPlayerController() {
        return this;
    }

    @Override
    public void reset() {
        stop();
        playQueue.clear();
        playingMusic = null;
    }

    public void setQueue(List<T> list, boolean replace) {
        playQueue.setItems(list, replace);
    }

    public T getCurrentMusic() {
        return playQueue.getCurrent();
    }

    public boolean hasPlayQueue() {
        return playQueue.size() > 0;
    }

    public int getQueueSize() {
        return playQueue.size();
    }

    /** Plays item (its source set by the subclass's playMusicAt). */
    public abstract void playMusic(T item, boolean play);

    /** The item becomes the one that plays; the subclass sets its source. */
    public void playMusicAt(T item, boolean autoStart, long start) {
        playingMusic = item;
        pendingTask = start > 0 ? new PendingTask(start) : null;
    }

    public void resetPlayState() {
        prepared = false;
        autoStart = false;
    }

    /** No native core player here: songs play from their urls. */
    public boolean isCorePlayerEnabled() {
        return false;
    }

    public int getAudioStreamType() {
        return AudioManager.STREAM_MUSIC;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setDataSource(String path, long start, long end, AudioTypeInfo typeInfo) {
        setUrlSource(path, start, end);
    }

    /** A stream source needs the native core player, which this player lacks: told as an error. */
    public void setStreamSource(NetStream stream, long start, long end, AudioTypeInfo typeInfo) {
        onError(1, -1004);
    }

    public void setUrlSource(String url, long start, long end) {
        if (player == null) {
            return;
        }
        try {
            player.reset();
            player.setDataSource(url);
        } catch (Exception e) {
            KGLog.printException(e);
            onError(1, -1004);
        }
    }

    public void prepareAsync() {
        if (player == null) {
            return;
        }
        try {
            player.prepareAsync();
        } catch (IllegalStateException e) {
            onError(1, -38);
        }
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
        } else {
            autoStart = true;
        }
    }

    public void seekTo(int pos) {
        if (player != null && prepared) {
            player.seekTo(pos);
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        autoStart = false;
    }

    public void stop() {
        if (player != null && prepared) {
            player.stop();
        }
        prepared = false;
        autoStart = false;
    }

    public void setPlayMode(int playQueueMode) {
        this.playMode = playQueueMode;
    }

    public void playNext() {
        moveAndPlay(1);
    }

    public void playPrevious() {
        moveAndPlay(-1);
    }

    private void moveAndPlay(int step) {
        int size = playQueue.size();
        if (size == 0) {
            return;
        }
        int index = playMode == 3 ? random.nextInt(size) : (playQueue.getCurrentIndex() + step + size) % size;
        playQueue.setCurrentIndex(index);
        playMusic(playQueue.getCurrent(), true);
    }

    protected void onPrepared() {
        prepared = true;
        PendingTask task = pendingTask;
        pendingTask = null;
        if (task != null && !task.cancelled) {
            player.seekTo((int) task.position);
        }
        if (autoStart) {
            player.start();
        }
    }

    protected void onError(int what, int extra) {
        KGLog.print("player", "error " + what + ", " + extra);
    }

    protected void onInfo(int what, int extra, String message) {
    }

    /** The item has played to its end: the same one again in mode 2, else the next one while there is one. */
    public void onCompletion() {
        if (playMode == 2) {
            playMusic(playQueue.getCurrent(), true);
        } else if (playMode == 3 || playQueue.getCurrentIndex() < playQueue.size() - 1) {
            playNext();
        }
    }
}
