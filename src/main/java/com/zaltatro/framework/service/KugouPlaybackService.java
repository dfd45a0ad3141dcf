package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.android.kuqun.bean.KGMusicFavWrapper;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.musicfees.entity.MusicTransParamEnenty;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.entity.MusicConInfo;

/**
 * Binder interface to the playback service. Every method declares RemoteException because a call
 * may cross into another process, so callers must handle a service that has died or is
 * unreachable.
 */
public interface KugouPlaybackService extends IInterface {
    void play() throws RemoteException;

    void pause() throws RemoteException;

    void stop() throws RemoteException;

    void skipToNext() throws RemoteException;

    void skipToPrevious() throws RemoteException;

    void rewind() throws RemoteException;

    boolean isShuffleEnabled() throws RemoteException;

    void clearQueue() throws RemoteException;

    boolean isBuffering() throws RemoteException;

    int getPlaybackState() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void toggleShuffle() throws RemoteException;

    float getSpeed() throws RemoteException;

    boolean isFavorite() throws RemoteException;

    boolean isLocal() throws RemoteException;

    int getRepeatMode() throws RemoteException;

    boolean isPrepared() throws RemoteException;

    void reloadQueue() throws RemoteException;

    int findNearestIndex(float position) throws RemoteException;

    void fadeOut() throws RemoteException;

    void setRepeatMode(int mode) throws RemoteException;

    void setRange(int start, int end) throws RemoteException;

    void seekTo(long position) throws RemoteException;

    void setListener(PlayStateListener listener)
            throws RemoteException;

    void setDataSource(String path) throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;

    boolean addToQueue(KGMusicWrapper wrapper)
            throws RemoteException;

    boolean isDownloading() throws RemoteException;

    byte[] getAudioData() throws RemoteException;

    void startRecording() throws RemoteException;

    void stopRecording() throws RemoteException;

    void enableEqualizer() throws RemoteException;

    void disableEqualizer() throws RemoteException;

    void resetEqualizer() throws RemoteException;

    String getLyricPath() throws RemoteException;

    String[] getPlaylistNames() throws RemoteException;

    String getCurrentAlbum() throws RemoteException;

    void saveQueue() throws RemoteException;

    int[] getTrackIds() throws RemoteException;

    boolean isOnline() throws RemoteException;

    boolean isCached() throws RemoteException;

    boolean isEncrypted() throws RemoteException;

    int getBitrate() throws RemoteException;

    boolean isVideo() throws RemoteException;

    boolean isHighQuality() throws RemoteException;

    boolean isTrial() throws RemoteException;

    void refreshMetadata() throws RemoteException;

    boolean isSeekable() throws RemoteException;

    boolean isLooping() throws RemoteException;

    long getDuration() throws RemoteException;

    long getPosition() throws RemoteException;

    String getTitle() throws RemoteException;

    String getArtist() throws RemoteException;

    String getAlbum() throws RemoteException;

    KGMusicWrapper getCurrentWrapper() throws RemoteException;

    boolean isAdPlaying() throws RemoteException;

    boolean isWifiOnly() throws RemoteException;

    void lockPlayer() throws RemoteException;

    void unlockPlayer() throws RemoteException;

    int getQueueSize() throws RemoteException;

    int getQueueIndex() throws RemoteException;

    int getVolumeIndex(float volume) throws RemoteException;

    MusicTransParamEnenty getMusicTransParam() throws RemoteException;

    void setPlayMode(int mode) throws RemoteException;

    void setFadeRange(int start, int end) throws RemoteException;

    void removeListener(PlayStateListener listener)
            throws RemoteException;

    void removeFromQueue(KGMusicWrapper wrapper)
            throws RemoteException;

    void setShuffle(boolean shuffle) throws RemoteException;

    boolean isSameSource(String source) throws RemoteException;

    int getGainIndex(float gain) throws RemoteException;

    HashOffset getHashOffset() throws RemoteException;

    void setQueueIndex(int index) throws RemoteException;

    void setSwapRange(int from, int to) throws RemoteException;

    void addListener(PlayStateListener listener)
            throws RemoteException;

    void setRepeat(boolean repeat) throws RemoteException;

    boolean isSameAlbum(String album) throws RemoteException;

    void flushBuffer() throws RemoteException;

    int getBalanceIndex(float balance) throws RemoteException;

    void setPlaySpeed(int speed) throws RemoteException;

    void setCoverPath(String path) throws RemoteException;

    void setNotify(boolean notify) throws RemoteException;

    void setErrorListener(PlayStateListener listener)
            throws RemoteException;

    KGMusicWrapper[] getQueueRange(int start, int end)
            throws RemoteException;

    void releaseAudioFocus() throws RemoteException;

    int getTrebleIndex(float treble) throws RemoteException;

    void requestAudioFocus() throws RemoteException;

    void setBassLevel(int level) throws RemoteException;

    void insertAt(int index, int position) throws RemoteException;

    void setAlbumPath(String path) throws RemoteException;

    void setAutoPlay(boolean autoPlay) throws RemoteException;

    long getCacheSize() throws RemoteException;

    void setVolume(float volume) throws RemoteException;

    void setEqualizerPreset(int preset) throws RemoteException;

    void moveItem(int from, int to) throws RemoteException;

    void setArtistName(String name) throws RemoteException;

    void setEqualizerEnabled(boolean enabled) throws RemoteException;

    long getBufferedBytes() throws RemoteException;

    void setBalance(float balance) throws RemoteException;

    void setTreble(int treble) throws RemoteException;

    void setRepeatRange(int start, int end) throws RemoteException;

    void setTitle(String title) throws RemoteException;

    boolean setHighQuality(boolean highQuality) throws RemoteException;

    long getLastError() throws RemoteException;

    void setPan(float pan) throws RemoteException;

    void setBass(int bass) throws RemoteException;

    void setLyricPath(String path) throws RemoteException;

    void setLooping(boolean looping) throws RemoteException;

    long getElapsedTime() throws RemoteException;

    void setPlaybackRate(float rate) throws RemoteException;

    void setVolumeLevel(int level) throws RemoteException;

    void setAudioPath(String path) throws RemoteException;

    void setDucking(boolean ducking) throws RemoteException;

    boolean isMuted() throws RemoteException;

    void setPitch(float pitch) throws RemoteException;

    void setSampleRate(int sampleRate) throws RemoteException;

    void setHash(String hash) throws RemoteException;

    void setAutoNext(boolean autoNext) throws RemoteException;

    void openCurrent() throws RemoteException;

    void setReverb(float reverb) throws RemoteException;

    void setChannel(int channel) throws RemoteException;

    void setUrl(String url) throws RemoteException;

    void setCrossfade(boolean crossfade) throws RemoteException;

    String getCurrentPath() throws RemoteException;

    void setStereoWidth(float width) throws RemoteException;

    void setVolumeBoost(int boost) throws RemoteException;

    boolean isSameHash(String hash) throws RemoteException;

    void setProgressEnabled(boolean enabled) throws RemoteException;

    String getAlbumArtPath() throws RemoteException;

    int getPlayModeValue(int mode) throws RemoteException;

    void setSurround(float surround) throws RemoteException;

    boolean isSameTitle(String title) throws RemoteException;

    void setDownloadOnly(boolean downloadOnly) throws RemoteException;

    String getStreamUrl() throws RemoteException;

    void setDelay(float delay) throws RemoteException;

    void setBufferSize(int size) throws RemoteException;

    void setOwner(String owner) throws RemoteException;

    void setVisualizer(boolean enabled) throws RemoteException;

    String getCurrentLyric() throws RemoteException;

    int getLoudnessIndex(float loudness) throws RemoteException;

    void setStreamType(int streamType) throws RemoteException;

    KGMusicFavWrapper getFavoriteWrapper(String hash)
            throws RemoteException;

    void setSkipSilence(boolean skip) throws RemoteException;

    long getTotalPlayed() throws RemoteException;

    MusicConInfo getConInfo(String hash) throws RemoteException;

    void setCrossfadeTime(float time) throws RemoteException;

    void setFadeDuration(int duration) throws RemoteException;

    void setWakeLock(boolean enabled) throws RemoteException;

    String getCurrentTitle() throws RemoteException;

    void setNoiseLevel(float level) throws RemoteException;

    void setSeekStep(int step) throws RemoteException;

    void setScrobble(boolean enabled) throws RemoteException;

    boolean isSameArtist(String artist) throws RemoteException;

    String getCurrentArtist() throws RemoteException;

    int getIndexOf(String hash) throws RemoteException;

    void setPersistent(boolean persistent) throws RemoteException;

    boolean isIndexValid(int index) throws RemoteException;

    String getCurrentAlbumName() throws RemoteException;

    int getTrackNumber(String hash) throws RemoteException;

    void setGapless(boolean gapless) throws RemoteException;

    void setMaxQueue(int max) throws RemoteException;

    long getBytesRead() throws RemoteException;

    int getFileSize(String path) throws RemoteException;

    void setBroadcast(boolean enabled) throws RemoteException;

    void setMinBuffer(int size) throws RemoteException;

    KGMusicWrapper[] getQueue() throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    boolean isSameFile(String path) throws RemoteException;

    boolean isTrackAt(int index) throws RemoteException;

    String getCurrentFileName() throws RemoteException;

    void setAutoResume(boolean autoResume) throws RemoteException;

    void setTimeout(int timeout) throws RemoteException;

    /**
     * Base class for the service side: extends Binder and leaves the interface methods to the
     * subclass, which is returned from the service and reached by clients through asInterface.
     */
    abstract class Stub extends Binder implements
            KugouPlaybackService {
        public Stub() {
            // This descriptor must match, character for character, the one asInterface passes to
            // queryLocalInterface. If the two differ, a caller in the same process never gets this
            // object back and talks to it through a proxy instead.
            attachInterface(this,
                    "com.zaltatro.framework.service.IKugouPlaybackService");
        }

        /**
         * Turns a raw binder into this interface. A null binder yields null rather than a proxy,
         * so callers must check the result before use.
         */
        public static KugouPlaybackService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            // Non-null only when the binder is an object in this process that attached the same
            // descriptor. For a binder from another process this is null and the code falls
            // through to the proxy.
            IInterface iInterface = binder
                    .queryLocalInterface("com.zaltatro.framework.service.IKugouPlaybackService");

            // The instanceof test covers a local object registered under this descriptor that does
            // not implement this interface; such an object is not cast and is wrapped like a
            // remote binder.
            if ((iInterface != null)
                    && ((iInterface instanceof KugouPlaybackService))) {
                return (KugouPlaybackService) iInterface;
            }

            // A new wrapper is made on every call, so two calls with the same binder give two
            // distinct objects.
            return new Proxy2(binder);
        }

        // Dispatches the transaction, then hands the reply parcel to the stack-trace guard.
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The dispatch result is kept in a local and returned unchanged, so the guard cannot
            // change whether the code counts as handled. If dispatch throws, the guard call below
            // is skipped.
            boolean handled = dispatchTransact(code, data, reply, flags);
            // Runs only after dispatch has finished, so it sees the reply as the dispatched method
            // left it, and it also runs for codes that dispatch did not handle.
            ParcelGuard.check(code, reply);
            return handled;
        }
    }
}
