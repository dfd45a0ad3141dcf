/*
 * Plays a shared song queue through one MediaPlayer for the entry at playPos, moving that position
 * on play, next, previous, completion and removal, and announcing changes by broadcasts and
 * PlayStateListener calls. Opening goes through openCurrent, then a worker-thread url lookup for a
 * song known only by its hash, then openPath, then onPrepared, which seeks, starts when
 * playWhenPrepared holds and arms the trial-end timer. Callbacks compare their player with the
 * current one, so those from replaced players are dropped. A second MediaPlayer and a
 * MediaRecorder run beside it, each with its own state and one listener. init registers the
 * command receivers; stop undoes that and clears the singleton.
 */
package com.zaltatro.framework.service.ipc.iservice.playback.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.filemanager.protocol.CommNetSongUrlInfo;
import com.zaltatro.common.filemanager.protocol.SongUrlProtocol;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.common.setting.GlobalSettingPrefs;
import com.zaltatro.framework.database.RecentPlayDao;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.ipc.impl.queue.server.QueueServer;
import com.zaltatro.framework.service.ipc.peer.playback.PlaySwitchRecorder;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.service.util.LogUtil;
import com.zaltatro.framework.setting.operator.SettingPrefs;
import com.zaltatro.framework.setting.preferences.AppSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The support side's playback: the play queue, the player core (android.media.MediaPlayer, as the
 * native player library does not load here), the play mode, and the broadcasts the pages follow
 * (metachanged on a new song, playstatechanged on play, pause, seek and stop, listchanged on a new
 * queue). SupportServer starts it and publishes it under "@2:@manual:PlaybackManager".
 */
public class PlaybackManager {

    /**
     * These actions go out through send as bare intents with no extras.
     */
    public static final String META_CHANGED = "com.zaltatro.android.music.metachanged";
    public static final String PLAYSTATE_CHANGED = "com.zaltatro.android.music.playstatechanged";
    public static final String LIST_CHANGED = "com.zaltatro.android.music.listchanged";
    /**
     * The four command actions from here down are received by commandReceiver only after init has
     * registered them.
     */
    public static final String SWITCH_PLAYMODE = "com.zaltatro.android.music.musicservicecommand.switch_playmode";
    public static final String TOGGLE_PAUSE_FROM_WIDGET = "com.zaltatro.android.music.musicservicecommand.togglepause.from.widget";
    public static final String NEXT_FROM_WIDGET = "com.zaltatro.android.music.musicservicecommand.next.from.widget";
    public static final String PREVIOUS_FROM_WIDGET = "com.zaltatro.android.music.musicservicecommand.previous.from.widget";

    /** Play modes as the play-mode dialog sends them; the one in force stays in the settings' play_mode. */
    public static final int MODE_REPEAT_ALL = 1;
    /**
     * The values run 1 to 3 so that playMode % 3 + 1 cycles through them: 1 goes to 2, 2 to 3, and
     * 3 back to 1.
     */
    public static final int MODE_REPEAT_SINGLE = 2;
    public static final int MODE_RANDOM = 3;

    /**
     * stop clears this, so a later getInstance builds a fresh manager whose init must run again.
     */
    private static PlaybackManager instance;

    /**
     * Holds the list that QueueServer hands out; every edit made here runs under this object's
     * lock.
     */
    private final List<KGMusicWrapper> queue = QueueServer.getInstance().getQueue();
    private final Random random = new Random();
    /**
     * Runs on the main looper: the trial-end timer and the url lookup results are posted here, so
     * openPath for an online song runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one Runnable instance so removeCallbacks can cancel whichever trial end is pending.
     */
    private final Runnable trialEnd = this::onTrialEnd;
    private final Map<String, Object> settings = new HashMap<>();
    /**
     * Guarded by its own lock, not by this object's monitor, and copied before any listener is
     * called.
     */
    private final List<PlayStateListener> listeners = new ArrayList<>();
    private PlayStateListener secondListener;
    /**
     * Is -1 when no entry is selected; getCurrent checks the range before indexing.
     */
    private int playPos = -1;
    private int playMode = MODE_REPEAT_ALL;
    /**
     * Replaced by each openPath and set to null by releasePlayer; the prepared, completion and
     * trial callbacks compare their MediaPlayer with this field.
     */
    private MediaPlayer player;
    private MediaPlayer secondPlayer;
    private MediaRecorder recorder;
    private KGRecordListener recordListener;
    private String recordPath;
    private long recordStart;
    private String secondPath;
    /**
     * A 0 to 100 value taken from buffering updates; releasePlayer resets it to 0.
     */
    private int bufferedPercent;
    /**
     * secondPrepared is only true while secondPlayer is non-null, because stopSecond and
     * newSecondPlayer reset both together.
     */
    private boolean secondPrepared;
    private boolean secondSourceSet;
    private boolean secondStartWhenPrepared;
    /**
     * True only from the current player's onPrepared until releasePlayer; while it is false the
     * position and duration getters return 0.
     */
    private boolean prepared;
    private boolean playing;
    /**
     * Written by each open and by play while buffering, cleared by pause, and read in onPrepared
     * and after an online lookup.
     */
    private boolean playWhenPrepared;
    /**
     * A one-shot flag: onCompletion reads it and clears it under the same lock.
     */
    private boolean stopAfterCurrent;

    private final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (SWITCH_PLAYMODE.equals(action)) {
                // With no mode given (the lock screen's and the widgets' mode buttons), the next one: list, single, random.
                setPlayMode(intent.getIntExtra("PlayMode", playMode % 3 + 1));
            } else if (TOGGLE_PAUSE_FROM_WIDGET.equals(action)) {
                // The widget's single button toggles on the playing flag, so pressing it while a
                // song buffers calls play, which only keeps the start pending.
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
            } else if (NEXT_FROM_WIDGET.equals(action)) {
                next();
            } else if (PREVIOUS_FROM_WIDGET.equals(action)) {
                previous();
            }
        }
    };

    /** The screen goes off while a song plays: the main screen is asked for the lock screen, as the lock-screen setting allows. */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing is sent while paused or buffering, because playing is set only once a
            // prepared player has started.
            if (isPlaying() && GlobalSettingPrefs.getInstance().isLockScreenOn()) {
                send("com.zaltatro.android.LOCKSCREEN");
            }
        }
    };

    /**
     * Lazily made under the class lock; a call after stop returns a new instance.
     */
    public static synchronized PlaybackManager getInstance() {
        if (instance == null) {
            instance = new PlaybackManager();
        }
        return instance;
    }

    public synchronized void init() {
        // The play mode in force is loaded from the stored settings before any command can switch
        // it.
        playMode = SettingPrefs.getInstance().getPlayMode();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SWITCH_PLAYMODE);
        filter.addAction(TOGGLE_PAUSE_FROM_WIDGET);
        filter.addAction(NEXT_FROM_WIDGET);
        filter.addAction(PREVIOUS_FROM_WIDGET);
        BroadcastHelper.registerReceiver(commandReceiver, filter);
        BroadcastHelper.registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * The receivers are unregistered first so no widget command can reopen a player while the
     * players and the recorder are being released.
     */
    public synchronized void stop() {
        BroadcastHelper.unregisterReceiver(commandReceiver);
        BroadcastHelper.unregisterReceiver(screenOffReceiver);
        releasePlayer();
        stopSecond();
        resetRecord();
        playing = false;
        instance = null;
    }

    /** Replaces the queue and plays the song at pos (the first when pos is out of range). */
    public void playAll(KGMusicWrapper[] songs, int pos, boolean play) {
        synchronized (this) {
            queue.clear();
            queue.addAll(Arrays.asList(songs));
            // An out-of-range pos falls back to 0; for example, pos 5 on a 3-song queue gives 0,
            // and an empty array gives -1.
            playPos = queue.isEmpty() ? -1 : (pos >= 0 && pos < queue.size() ? pos : 0);
        }
        // Both the broadcast and the open run outside the lock; openCurrent releases the old
        // player even when play is false, then prepares the new song without starting it.
        send(LIST_CHANGED);
        openCurrent(play);
    }

    /** Puts the songs after the playing one; with play, the first of them starts. */
    public void insertPlay(KGMusicWrapper[] songs, boolean play) {
        synchronized (this) {
            // For example, with playPos 2 the songs go in from index 3; with nothing selected (-1)
            // on a 4-song queue they go in at 4, and playPos becomes 4 without opening anything
            // unless play is set.
            int at = playPos < 0 ? queue.size() : playPos + 1;
            queue.addAll(at, Arrays.asList(songs));
            if (play || playPos < 0) {
                playPos = at;
            }
        }
        send(LIST_CHANGED);
        if (play) {
            openCurrent(true);
        }
    }

    /** Takes out the entries that play the file with this id (a local file deleted). */
    public void removeByFileId(long fileId) {
        boolean currentGone = false;
        boolean removed = false;
        synchronized (this) {
            // Walking backward means each removal shifts only indexes that have already been
            // visited.
            for (int i = queue.size() - 1; i >= 0; i--) {
                KGMusicWrapper song = queue.get(i);
                if (song.getKGFile() != null && song.getKGFile().getFileId() == fileId) {
                    queue.remove(i);
                    removed = true;
                    // For example, with playPos 5, removing index 2 moves it to 4 so it still
                    // points at the same song.
                    if (i < playPos) {
                        playPos--;
                    } else if (i == playPos) {
                        // playPos is left alone here, so it now names the entry that followed the
                        // removed one.
                        currentGone = true;
                    }
                }
            }
            if (currentGone) {
                // The modulo wraps when the removed entry was last: in a 3-song queue with playPos
                // 2, removing it leaves size 2 and 2 % 2 = 0.
                playPos = queue.isEmpty() ? -1 : playPos % queue.size();
            }
        }
        if (!removed) {
            return;
        }
        send(LIST_CHANGED);
        if (currentGone) {
            // Read before releasePlayer clears playing, so the next entry opens playing or paused
            // just as the removed one was.
            boolean wasPlaying = isPlaying();
            releasePlayer();
            if (getCurrent() != null) {
                openCurrent(wasPlaying);
            } else {
                send(PLAYSTATE_CHANGED);
            }
        }
    }

    public void clearQueue() {
        synchronized (this) {
            queue.clear();
            playPos = -1;
        }
        // Released after the queue is emptied, outside the lock, because releasePlayer takes the
        // lock itself.
        releasePlayer();
        playing = false;
        send(LIST_CHANGED);
        send(PLAYSTATE_CHANGED);
    }

    /** Resumes the song in play; one still being opened starts once ready; else the queue's. */
    public void play() {
        synchronized (this) {
            // A player that is still preparing cannot start yet, so only the wish is kept and
            // onPrepared starts it.
            if (player != null && !prepared) {
                playWhenPrepared = true;
                return;
            }
            if (prepared) {
                player.start();
                playing = true;
                // The trial timer restarts from the resumed position, because pause cancelled it.
                scheduleTrialEnd(player.getCurrentPosition());
            }
        }
        // With no prepared player this opens and starts the queue's current entry; when playPos is
        // -1, openCurrent finds no song and only releases.
        if (isInitialized()) {
            send(PLAYSTATE_CHANGED);
            notifyListeners(PlayStateListener::onStart);
        } else {
            openCurrent(true);
        }
    }

    /** Plays the queue's song at index. */
    public void play(int index) {
        synchronized (this) {
            // An out-of-range index is ignored, leaving playPos and the player as they are.
            if (index < 0 || index >= queue.size()) {
                return;
            }
            playPos = index;
        }
        openCurrent(true);
    }

    public void pause() {
        synchronized (this) {
            // A pause during buffering cancels the pending start; if nothing is playing, nothing
            // is broadcast.
            if (!prepared || !playing) {
                playWhenPrepared = false;
                return;
            }
            player.pause();
            playing = false;
        }
        // The pending trial end is dropped; play schedules it again from the paused position.
        handler.removeCallbacks(trialEnd);
        send(PLAYSTATE_CHANGED);
        notifyListeners(PlayStateListener::onPause);
    }

    public void next() {
        synchronized (this) {
            if (queue.isEmpty()) {
                return;
            }
            // Outside random mode the position wraps: in a 5-song queue playPos 4 goes to 0, and
            // from -1 it goes to 0; repeat-single still moves on for an explicit next.
            playPos = playMode == MODE_RANDOM ? randomOther() : (playPos + 1) % queue.size();
        }
        // onPrepared calls PlaySwitchRecorder.end once the new song actually starts.
        PlaySwitchRecorder.start();
        openCurrent(true);
    }

    public void previous() {
        synchronized (this) {
            if (queue.isEmpty()) {
                return;
            }
            // The +size keeps the modulo non-negative: in a 5-song queue playPos 0 goes to (0 - 1
            // + 5) % 5 = 4.
            playPos = playMode == MODE_RANDOM ? randomOther() : (playPos - 1 + queue.size()) % queue.size();
        }
        PlaySwitchRecorder.start();
        openCurrent(true);
    }

    public synchronized void seek(int position) {
        if (prepared) {
            // The timer is re-armed only while playing, so a seek made while paused leaves it
            // cancelled until play.
            player.seekTo(position);
            if (playing) {
                scheduleTrialEnd(position);
            }
            send(PLAYSTATE_CHANGED);
        }
    }

    /** Sends the play state again for the pages that ask. */
    public void notifyPlayState() {
        send(PLAYSTATE_CHANGED);
    }

    public synchronized void setPlayMode(int mode) {
        // Any other value is dropped without storing or broadcasting.
        if (mode == MODE_REPEAT_ALL || mode == MODE_REPEAT_SINGLE || mode == MODE_RANDOM) {
            playMode = mode;
            AppSettings.getInstance().setPlayMode(mode);
            send("com.zaltatro.android.music.playmodechanged");
        }
    }

    public synchronized int getPlayMode() {
        return playMode;
    }

    /** With stopAfterCurrent set, playback stops when the song in play ends instead of going on. */
    public synchronized void setStopAfterCurrent(boolean stop) {
        stopAfterCurrent = stop;
    }

    public synchronized boolean isStopAfterCurrent() {
        return stopAfterCurrent;
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    /** Opened and not yet prepared. */
    public synchronized boolean isBuffering() {
        return player != null && !prepared;
    }

    /** Stops and closes the song in play; the queue stays. */
    public void stopPlayback() {
        // playPos stays, so a later play finds no prepared player and reopens the same queue
        // entry.
        releasePlayer();
        send(PLAYSTATE_CHANGED);
        notifyListeners(PlayStateListener::onStop);
    }

    public synchronized boolean isInitialized() {
        return prepared;
    }

    public synchronized int getCurrentPosition() {
        // Guarded by prepared because player is null after release.
        return prepared ? player.getCurrentPosition() : 0;
    }

    /** How much of the song is loaded, in ms: all of a local file, the buffered part of a stream. */
    public synchronized int getBufferedDuration() {
        if (!prepared) {
            return 0;
        }
        KGMusicWrapper current = getCurrent();
        int percent = current != null && current.isLocalFile() ? 100 : bufferedPercent;
        // Multiplied as a long before dividing; for example, a 200000 ms song at 40 percent gives
        // 80000 ms, and a local file always counts as 100 percent.
        return (int) ((long) player.getDuration() * percent / 100);
    }

    public synchronized int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    /**
     * Opens a file or url in the second player, which plays voice and effects beside the song.
     * Whether the source could be set is kept for isSecondDataSourceSet.
     */
    public void setSecondDataSource(String path) {
        // newSecondPlayer releases any earlier second player before this one is opened.
        openSecond(newSecondPlayer(path), path);
    }

    /**
     * Opens a song in the second player: an online one known by its hash is asked of the song url
     * service off the main thread first, as open does, its source counting as set meanwhile.
     */
    public void setSecondDataSource(KGMusicWrapper song) {
        String path = song.getDataSource();
        // A song with a path, or one with no hash to look up, is opened directly by its path.
        if (!TextUtils.isEmpty(path) || TextUtils.isEmpty(song.getHash())) {
            setSecondDataSource(path);
            return;
        }
        // The player is made before the lookup so that a later call replacing secondPlayer makes
        // the posted result drop out through the identity check.
        MediaPlayer created = newSecondPlayer(null);
        synchronized (this) {
            // Counts as set while the url is pending; openSecond then replaces it with the real
            // outcome.
            secondSourceSet = true;
        }
        new Thread(() -> {
            CommNetSongUrlInfo info = new SongUrlProtocol(song, false, false).request();
            handler.post(() -> {
                synchronized (this) {
                    if (created != secondPlayer) {
                        return;
                    }
                    // secondPath takes the url, or null when the lookup failed, before openSecond
                    // tries it.
                    secondPath = info == null || info.hasError() ? null : info.getUrl();
                }
                openSecond(created, secondPath);
            });
        }, "SongUrl").start();
    }

    private MediaPlayer newSecondPlayer(String path) {
        // The earlier second player is released and the listener told of the stop before the flags
        // are reset for the new one.
        stopSecond();
        MediaPlayer created = new MediaPlayer();
        synchronized (this) {
            secondPlayer = created;
            secondPath = path;
            secondPrepared = false;
            secondSourceSet = false;
        }
        created.setOnPreparedListener(mp -> {
            boolean started = false;
            synchronized (this) {
                // Only the current second player is marked prepared, so a replaced one's late
                // callback leaves the flags alone.
                if (mp == secondPlayer) {
                    secondPrepared = true;
                    // A startSecond that came before preparing finished is honoured here.
                    if (secondStartWhenPrepared) {
                        mp.start();
                        started = true;
                    }
                }
            }
            // The listener is told outside the lock so a listener calling back into this manager
            // cannot deadlock on it.
            tell(secondListener, PlayStateListener::onPrepared);
            if (started) {
                tell(secondListener, PlayStateListener::onStart);
            }
        });
        created.setOnCompletionListener(mp -> tell(secondListener, PlayStateListener::onCompletion));
        return created;
    }

    private void openSecond(MediaPlayer created, String path) {
        boolean set = false;
        try {
            created.setDataSource(path);
            // Preparing finishes later in the prepared listener; set only becomes true once both
            // calls have returned without throwing.
            created.prepareAsync();
            set = true;
        } catch (Exception e) {
            LogUtil.e("PlaybackManager", "second player " + path, e);
        }
        synchronized (this) {
            secondSourceSet = set;
        }
    }

    public void startSecond() {
        synchronized (this) {
            if (!secondPrepared) {
                // The start is remembered only when a second player exists, so the prepared
                // callback can start it.
                secondStartWhenPrepared = secondPlayer != null;
                return;
            }
            secondPlayer.start();
        }
        tell(secondListener, PlayStateListener::onStart);
    }

    public void pauseSecond() {
        synchronized (this) {
            // Cleared first, so a pause during preparing also cancels a deferred start.
            secondStartWhenPrepared = false;
            if (!secondPrepared || !secondPlayer.isPlaying()) {
                return;
            }
            secondPlayer.pause();
        }
        tell(secondListener, PlayStateListener::onPause);
    }

    public void stopSecond() {
        MediaPlayer old;
        synchronized (this) {
            // The player is taken out under the lock and released outside it; onStop is sent only
            // when a player existed.
            old = secondPlayer;
            secondPlayer = null;
            secondPrepared = false;
            secondStartWhenPrepared = false;
        }
        if (old != null) {
            old.release();
            tell(secondListener, PlayStateListener::onStop);
        }
    }

    public synchronized void setSecondVolume(float volume) {
        if (secondPlayer != null) {
            secondPlayer.setVolume(volume, volume);
        }
    }

    public synchronized boolean isSecondPlaying() {
        return secondPrepared && secondPlayer.isPlaying();
    }

    public synchronized boolean isSecondPrepared() {
        return secondPrepared;
    }

    public synchronized String getSecondPath() {
        return secondPlayer == null ? null : secondPath;
    }

    public synchronized boolean isSecondDataSourceSet() {
        return secondSourceSet;
    }

    public void addPlayStateListener(PlayStateListener listener) {
        synchronized (listeners) {
            // A null listener or a duplicate is ignored, so each listener gets every event once.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removePlayStateListener(PlayStateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** The one listener of the second player. */
    public synchronized void setSecondListener(PlayStateListener listener) {
        secondListener = listener;
    }

    private interface Event {
        /**
         * Lets listener calls that declare RemoteException be passed as method references; tell
         * catches the exception.
         */
        void tell(PlayStateListener listener) throws RemoteException;
    }

    /** The listener of the voice recorder (start, the saved take, errors); null clears it. */
    public synchronized void setRecordListener(KGRecordListener listener) {
        recordListener = listener;
    }

    /** Records the microphone into path, for at most maxMillis, when the recorder stops itself. */
    public void startRecord(String path, long maxMillis) {
        // Any take in progress is dropped without a report before the new one starts.
        resetRecord();
        MediaRecorder created = new MediaRecorder();
        try {
            // MediaRecorder needs this order: the source, then the output format, then the encoder
            // and the file, before prepare.
            created.setAudioSource(MediaRecorder.AudioSource.MIC);
            created.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            created.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            created.setOutputFile(path);
            created.setMaxDuration((int) maxMillis);
            // When the limit is reached, the take ends as a manual stop does and is reported as
            // saved with its length.
            created.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecord();
                }
            });
            // On a recorder error the take is dropped and the listener gets the recorder's what
            // and extra codes.
            created.setOnErrorListener((mr, what, extra) -> {
                resetRecord();
                tellRecorder(listener -> listener.onRecordError(what, extra));
            });
            created.prepare();
            created.start();
        } catch (IOException | RuntimeException e) {
            // A failed setup leaves the fields unset, so a later stopRecord returns quietly.
            created.release();
            tellRecorder(listener -> listener.onRecordError(MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0));
            return;
        }
        // The fields are published only after start has succeeded.
        synchronized (this) {
            recorder = created;
            recordPath = path;
            recordStart = SystemClock.elapsedRealtime();
        }
        tellRecorder(KGRecordListener::onRecordStart);
    }

    /** Ends the take and tells its length and file. */
    public void stopRecord() {
        MediaRecorder old;
        String path;
        long duration;
        synchronized (this) {
            old = recorder;
            recorder = null;
            path = recordPath;
            // Measured from the start time: a take started at 10000 and stopped at 25000
            // elapsed-realtime reports 15000 ms.
            duration = SystemClock.elapsedRealtime() - recordStart;
        }
        if (old == null) {
            return;
        }
        try {
            // MediaRecorder.stop can throw a RuntimeException; it is logged, and the recorder is
            // still released and the take still reported.
            old.stop();
        } catch (RuntimeException e) {
            LogUtil.e("PlaybackManager", "stop record", e);
        }
        old.release();
        tellRecorder(listener -> listener.onRecordSaved(duration, path));
    }

    /** Drops a take in progress, telling no one. */
    public void resetRecord() {
        MediaRecorder old;
        synchronized (this) {
            old = recorder;
            recorder = null;
        }
        if (old != null) {
            old.release();
        }
    }

    private interface RecordEvent {
        void send(KGRecordListener listener) throws RemoteException;
    }

    private void tellRecorder(RecordEvent event) {
        KGRecordListener listener;
        synchronized (this) {
            // The listener is read under the lock and called outside it.
            listener = recordListener;
        }
        if (listener == null) {
            return;
        }
        try {
            event.send(listener);
        } catch (RemoteException e) {
            LogUtil.e("PlaybackManager", "record listener", e);
        }
    }

    private void notifyListeners(Event event) {
        List<PlayStateListener> targets;
        synchronized (listeners) {
            // A copy, so listeners may add or remove themselves during a callback and the calls
            // run outside the lock.
            targets = new ArrayList<>(listeners);
        }
        for (PlayStateListener listener : targets) {
            tell(listener, event);
        }
    }

    private static void tell(PlayStateListener listener, Event event) {
        if (listener == null) {
            return;
        }
        try {
            event.tell(listener);
        } catch (RemoteException | RuntimeException e) {
            LogUtil.e("PlaybackManager", "listener", e);
        }
    }

    /** A value the pages set on the service (effects, light colour, modes), kept by name. */
    public synchronized void setSetting(String name, Object value) {
        settings.put(name, value);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getSetting(String name, T absent) {
        Object value = settings.get(name);
        // The cast is unchecked: a stored value of another type fails with a ClassCastException
        // only at the caller, and a stored null reads back as absent.
        return value == null ? absent : (T) value;
    }

    public synchronized int getPlayPos() {
        return playPos;
    }

    public synchronized int getQueueSize() {
        return queue.size();
    }

    public synchronized KGMusicWrapper[] getQueue() {
        // Returns an array snapshot; later queue edits do not change it.
        return queue.toArray(new KGMusicWrapper[0]);
    }

    public synchronized KGMusicWrapper getCurrent() {
        return playPos >= 0 && playPos < queue.size() ? queue.get(playPos) : null;
    }

    private int randomOther() {
        if (queue.size() < 2) {
            return 0;
        }
        // Drawing from size - 1 and skipping playPos never returns the current index: with size 5
        // and playPos 2, picks 0 to 3 map to 0, 1, 3 and 4.
        int pick = random.nextInt(queue.size() - 1);
        return pick >= playPos ? pick + 1 : pick;
    }

    /** Opens the song at playPos in a new player, starting it once prepared when play is set. */
    private void openCurrent(boolean play) {
        // Read before releasing; the old player is always released, so a null current leaves
        // nothing open.
        KGMusicWrapper current = getCurrent();
        releasePlayer();
        if (current == null) {
            return;
        }
        // META_CHANGED goes out before the file or url is opened, so pages see the new song while
        // it buffers.
        send(META_CHANGED);
        notifyListeners(PlayStateListener::onBuffering);
        String path = current.getDataSource();
        // An empty path with a hash goes online; with neither, the song is only logged, and no
        // error is broadcast.
        if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(current.getHash())) {
            openOnline(current, play);
            return;
        }
        if (TextUtils.isEmpty(path)) {
            LogUtil.i("PlaybackManager", "no file for " + current.getDisplayName());
            return;
        }
        openPath(current, path, play);
    }

    /**
     * An online song known by its hash: its address is asked of the song url service off the main
     * thread, then it opens as a local file does; a hash the service doesn't know ends in the
     * player's error (the service's code offset by 10000, as the mini-app player reports it).
     */
    private void openOnline(KGMusicWrapper current, boolean play) {
        synchronized (this) {
            // A pause during the lookup clears this, and the value is read again once the url
            // arrives.
            playWhenPrepared = play;
        }
        new Thread(() -> {
            CommNetSongUrlInfo info = new SongUrlProtocol(current, false, false).request();
            handler.post(() -> {
                // A song switch during the lookup drops this result, because getCurrent now
                // returns another wrapper.
                if (current != getCurrent()) {
                    return;
                }
                if (info == null || info.hasError()) {
                    LogUtil.i("PlaybackManager", "no url for " + current.getHash());
                    // For example, service error code 3 is reported as 10003; a null reply is
                    // reported as 5.
                    int code = info == null ? 5 : info.getErrorCode() + 10000;
                    String msg = info == null ? null : info.getErrorMessage();
                    send(PLAYSTATE_CHANGED);
                    send("com.zaltatro.android.music.playerror");
                    notifyListeners(listener -> listener.onErrorReport(code, 0, msg));
                } else {
                    boolean start;
                    synchronized (this) {
                        start = playWhenPrepared;
                    }
                    openPath(current, info.getUrl(), start);
                }
            });
        }, "SongUrl").start();
    }

    private void openPath(KGMusicWrapper current, String path, boolean play) {
        MediaPlayer created = new MediaPlayer();
        synchronized (this) {
            // Stored before preparing, so the callbacks below can tell this player from later
            // ones.
            player = created;
            playWhenPrepared = play;
        }
        // The wrapper's own getPlayPos value is the start position in ms for onPrepared.
        created.setOnPreparedListener(mp -> onPrepared(mp, current.getPlayPos()));
        created.setOnCompletionListener(this::onCompletion);
        created.setOnBufferingUpdateListener((mp, percent) -> {
            synchronized (this) {
                bufferedPercent = percent;
            }
        });
        created.setOnErrorListener((mp, what, extra) -> {
            LogUtil.i("PlaybackManager", "play error " + what + "/" + extra);
            releasePlayer();
            send(PLAYSTATE_CHANGED);
            notifyListeners(listener -> listener.onErrorReport(what, extra, path));
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            created.setDataSource(path);
            created.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("PlaybackManager", "open " + path, e);
            // A setDataSource or prepareAsync failure is reported like a player error, with
            // MEDIA_ERROR_UNKNOWN.
            releasePlayer();
            send(PLAYSTATE_CHANGED);
            send("com.zaltatro.android.music.playerror");
            notifyListeners(listener -> listener.onErrorReport(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, path));
        }
    }

    private void onPrepared(MediaPlayer mp, int startAt) {
        boolean start;
        synchronized (this) {
            // A late callback from a released player is ignored.
            if (mp != player) {
                return;
            }
            prepared = true;
            start = playWhenPrepared;
            HashOffset trial = trialOf(getCurrent());
            // A trial part moves the start up to its own start: trial start 30000 with startAt 0
            // gives 30000, while startAt 45000 stays.
            if (trial != null && startAt < trial.start) {
                startAt = (int) trial.start;
            }
            // seekTo is skipped at 0, where a prepared player already is.
            if (startAt > 0) {
                mp.seekTo(startAt);
            }
            if (start) {
                mp.start();
                playing = true;
                // The timer counts from startAt: a trial ending at 90000 started at 30000 fires
                // after 60000 ms.
                scheduleTrialEnd(startAt);
                PlaySwitchRecorder.end();
            }
        }
        notifyListeners(PlayStateListener::onPrepared);
        if (start) {
            // The history write runs outside the lock.
            recordPlay(getCurrent());
            send(PLAYSTATE_CHANGED);
            notifyListeners(PlayStateListener::onStart);
        }
    }

    /** A song that starts goes into the recently played songs (the history page's songs tab). */
    private static void recordPlay(KGMusicWrapper song) {
        if (song != null && song.getKGMusic() != null) {
            // A wrapper with no file records fileId 0.
            RecentPlayDao.record(song.getKGMusic(), song.getFile() == null ? 0 : song.getFile().getFileId(),
                    song.getSourcePath());
        }
    }

    private static HashOffset trialOf(KGMusicWrapper song) {
        HashOffset offset = song == null ? null : song.getHashOffset();
        // Only an offset whose end lies past its start counts as a trial part; an equal or
        // reversed one is ignored.
        return offset != null && offset.end > offset.start ? offset : null;
    }

    /**
     * A song that carries a trial part (its hash offset) plays only that part: from its start,
     * ending as a song ends at the part's end.
     */
    private synchronized void scheduleTrialEnd(int fromPosition) {
        // The earlier callback is removed first, so at most one trial end is pending.
        handler.removeCallbacks(trialEnd);
        HashOffset trial = trialOf(getCurrent());
        if (trial != null) {
            // Math.max clamps the delay: a position already past the end fires at once.
            handler.postDelayed(trialEnd, Math.max(0, trial.end - fromPosition));
        }
    }

    private void onTrialEnd() {
        MediaPlayer current;
        synchronized (this) {
            // Nothing happens while paused or buffering.
            current = playing ? player : null;
        }
        if (current != null) {
            // A trial end is handled exactly as a natural completion of the current player.
            onCompletion(current);
        }
    }

    private void onCompletion(MediaPlayer mp) {
        boolean again;
        boolean stop;
        synchronized (this) {
            if (mp != player) {
                return;
            }
            playing = false;
            // The flags are read and stopAfterCurrent is cleared under one lock, so the stop
            // applies to one song end only.
            again = playMode == MODE_REPEAT_SINGLE;
            stop = stopAfterCurrent;
            stopAfterCurrent = false;
        }
        notifyListeners(PlayStateListener::onCompletion);
        if (stop) {
            // With stop set, only playing is cleared and the state is broadcast; the player is not
            // released.
            send(PLAYSTATE_CHANGED);
        } else if (again) {
            // Repeat-single reopens the same entry in a fresh player.
            openCurrent(true);
        } else {
            // next applies the play mode: random picks another entry, and the other modes wrap to
            // the start.
            next();
        }
    }

    private void releasePlayer() {
        MediaPlayer old;
        // Removed first, so the trial end cannot fire for the player being dropped.
        handler.removeCallbacks(trialEnd);
        synchronized (this) {
            old = player;
            bufferedPercent = 0;
            player = null;
            prepared = false;
            playing = false;
        }
        if (old != null) {
            // Released outside the lock; the field is already null, so its own callbacks fail the
            // identity checks.
            old.release();
        }
    }

    private void send(String action) {
        // Every broadcast is a bare intent carrying only the action.
        BroadcastHelper.sendBroadcast(new Intent(action));
    }
}
