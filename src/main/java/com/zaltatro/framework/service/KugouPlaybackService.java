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
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import com.zaltatro.android.app.eq.audiopolicy.PolicyCallback;
import com.zaltatro.android.app.eq.audiopolicy.PolicyEntity;
import com.zaltatro.android.app.floattask.TaskItemEntity;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.kuqun.bean.KuqunLyricSegment;
import com.zaltatro.android.kuqun.player.IKuqunPlayerCallback;
import com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback;
import com.zaltatro.android.kuqun.player.KuqunInfo;
import com.zaltatro.android.kuqun.player.KuqunQuality;
import com.zaltatro.android.ugc.UgcCallback;
import com.zaltatro.android.ugc.task.UgcTask;
import com.zaltatro.common.config.ConfigChangeCallback;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.ktv.KtvCallback;
import com.zaltatro.common.module.dlna.SSDPSearchInfo;
import com.zaltatro.common.module.fm.model.RadioEntry;
import com.zaltatro.common.module.ringtone.model.SimpleRingtone;
import com.zaltatro.common.player.listener.LyricChangeListener;
import com.zaltatro.common.player.listener.PlaybackListener;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.scan.AudioInfo;
import com.zaltatro.framework.musicfees.feesmgr.FeesListener;
import com.zaltatro.framework.service.entity.KGMaplocation;
import com.zaltatro.framework.service.entity.LocationListener2;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.tasksys.TaskListener;
import java.util.List;
import com.zaltatro.framework.common.utils.stacktrace.ParcelTrace;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.zaltatro.common.player.listener.ProgressListener;
import com.zaltatro.framework.musicfees.feesmgr.FeesCallback;
import com.zaltatro.common.player.callback.PlaybackCallback;
import com.zaltatro.framework.service.entity.LocationListener;
import com.zaltatro.common.callback.PlaybackCallback;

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
            boolean handled = dispatchTransaction(code, data, reply, flags);
            // Runs only after dispatch has finished, so it sees the reply as the dispatched method
            // left it, and it also runs for codes that dispatch did not handle.
            ParcelGuard.check(code, reply);
            return handled;
        }

/**
 * Binder contract for the playback service. Every transaction sends and checks the descriptor
 * "com.zaltatro.framework.service.IKugouPlaybackService". That string differs from this type's simple
 * name, and both sides must use it exactly, or enforceInterface rejects the call.
 */

    /**
     * Server-side base class. A subclass supplies the service methods, and dispatchTransaction
     * maps each incoming transaction code to one of those calls. Each case's code number and the
     * order of its reads form a wire contract with the calling side. Renumbering a case, or
     * reordering, adding or removing a read, breaks every client built against the old layout.
     */
        /**
         * p_iRetCode_ is the transaction code: it is compared with INTERFACE_TRANSACTION and then
         * switched on. p_iFlags_ is used only when handing off to Binder's own onTransact at the
         * end. Every code handled here returns true. Each case follows the same order: check the
         * interface token, read the arguments in the order the caller wrote them, run
         * ParcelGuard.check, call the service method, then write the status and any result.
         */
        private boolean dispatchTransaction(int p_iRetCode_, Parcel p_parcelData_, Parcel p_parcelReply_, int p_iFlags_) throws RemoteException {
            // Descriptor query, answered before the switch. The reply holds only the descriptor
            // string, with no status header in front of it.
            if (p_iRetCode_ == IBinder.INTERFACE_TRANSACTION) {
                p_parcelReply_.writeString("com.zaltatro.framework.service.IKugouPlaybackService");
                return true;
            }
            // Cases written without braces share one scope across the switch. A local declared in
            // such a case stays in scope until the end of the switch, so no later case, braced or
            // not, may declare a local with the same name. Braced cases such as this one keep
            // their locals private.
            switch (p_iRetCode_) {
                case 1: {
                    // enforceInterface checks the leading token against this descriptor before any
                    // argument is read, and throws if they differ, so no service method runs for a
                    // foreign parcel.
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // ParcelGuard.check always comes after the last argument read and before the
                    // service call. With no arguments, as here, it sees the parcel right after the
                    // token. If it throws, isLooping never runs and nothing is written to the
                    // reply.
                    ParcelGuard.check(p_parcelData_);
                    boolean result = isLooping();
                    // The status header is written before the result because the caller reads the
                    // status first. Boolean results go out as int 1 or 0.
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(result ? 1 : 0);
                    return true;
                }
                case 2: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The argument is read before the guard check, so the guard sees the parcel
                    // with every argument already consumed. Moving a read below the check would
                    // change what the guard sees.
                    int _arg0c2 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setAudioMode(_arg0c2);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 3: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c3 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setOutputMode(_arg0c3);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 4: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c4 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setQualityLevel(_arg0c4);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 5: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c5 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setSourceType(_arg0c5);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 6: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Long results take 64 bits on the wire. The caller must read them with
                    // readLong, or the reply is misread.
                    long _result6 = getStartTime();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result6);
                    return true;
                }
                case 7: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result7 = getEndTime();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result7);
                    return true;
                }
                case 8: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c8 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result8 = isModeSupported(_arg0c8);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result8 ? 1 : 0);
                    return true;
                }
                case 9: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Strings may come back as null. writeString encodes null distinctly from an
                    // empty string, and readString on the caller side returns null for it.
                    String _result9 = getSourceName();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result9);
                    return true;
                }
                case 10: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result10 = getSourceId();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result10);
                    return true;
                }
                case 11: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result11 = getSourceInfo();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result11);
                    return true;
                }
                case 12: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // getPendingMusic may return null. The reply then carries only the 0 flag and
                    // no object.
                    KGMusicWrapper _result12 = getPendingMusic();
                    p_parcelReply_.writeNoException();
                    // Nullable parcelable result: a 1 flag followed by the object's fields, or a
                    // lone 0 for null. The caller must read the flag before it unparcels anything.
                    if ((_result12 != null)) {
                        p_parcelReply_.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the written object as a return value
                        // rather than an argument.
                        _result12.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                }
                case 13: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result13 = isPendingPlay();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result13 ? 1 : 0);
                    return true;
                }
                case 14: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Boolean arguments arrive as ints. Any non-zero value counts as true, not
                    // only 1.
                    boolean _arg0c14 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setOutputEnabled(_arg0c14);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 15: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0c15 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setQualityEnabled(_arg0c15);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 16: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0c16 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setSourceEnabled(_arg0c16);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                // From here on most cases have no braces, so their locals share the switch scope,
                // and names such as _arg02 and _arg03 must stay distinct.
                case 17:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // This result lives in the switch's shared scope. From here to the end of the
                    // switch, no other case may declare a local named result.
                    boolean result = isWifiOnly();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(result ? 1 : 0);
                    return true;
                case 18:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    startSession();
                    p_parcelReply_.writeNoException();
                    return true;
                case 19:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    endSession();
                    p_parcelReply_.writeNoException();
                    return true;
                case 20: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Nullable Intent argument: a 0 flag gives null without reading further, and
                    // handleIntent is then called with null. A 1 flag is followed by the Intent's
                    // fields.
                    Intent _arg0c20;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0c20 = Intent.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0c20 = null;
                    }
                    // The guard runs after the Intent is fully unparceled, so it sees the parcel
                    // position past the Intent's data.
                    ParcelGuard.check(p_parcelData_);
                    handleIntent(_arg0c20);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 21: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c21 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    playAt(_arg0c21);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 22: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c22 = p_parcelData_.readInt();
                    // The int position is read first, then the boolean. The caller must write them
                    // in that order.
                    boolean _arg1c22 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    playPosition(_arg0c22, _arg1c22);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 23: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result23 = isInitialized();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result23 ? 1 : 0);
                    return true;
                }
                case 24: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c24 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    seekToIndex(_arg0c24);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 25: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c25 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayCount(_arg0c25);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 26:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    restorePlayback();
                    p_parcelReply_.writeNoException();
                    return true;
                case 27:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToNext4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 28: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c28 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setStartIndex(_arg0c28);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 29: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c29 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setEndIndex(_arg0c29);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 30: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c30 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setSkipCount(_arg0c30);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 31:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stopAll();
                    p_parcelReply_.writeNoException();
                    return true;
                case 32: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0c32 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setOfflineMode(_arg0c32);
                    p_parcelReply_.writeNoException();
                    return true;
                }
                case 33: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The listener is read as a strong binder and wrapped through its stub's
                    // asInterface. The int after it is read only once the binder has been
                    // consumed, matching the caller's write order.
                    PlaybackListener _arg0c33 = PlaybackListener.PlaybackListenerStub.asInterface(p_parcelData_.readStrongBinder());
                    int _arg1c33 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result33 = registerPlaybackListener(_arg0c33, _arg1c33);
                    p_parcelReply_.writeNoException();
                    // Registration outcome goes back as int 1 or 0 after the status header.
                    p_parcelReply_.writeInt(_result33 ? 1 : 0);
                    return true;
                }
                case 34: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Same layout as code 33, but for a lyric listener: binder first, then an int.
                    LyricChangeListener _arg0c34 = LyricChangeListener.LyricChangeListenerStub.asInterface(p_parcelData_.readStrongBinder());
                    int _arg1c34 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result34 = registerLyricListener(_arg0c34, _arg1c34);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result34 ? 1 : 0);
                    return true;
                }
                case 35: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result35 = getPlayedTime();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result35);
                    return true;
                }
                case 36: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result36 = getRemainingTime();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result36);
                    return true;
                }
                case 37: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result37 = getBufferedTime();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result37);
                    return true;
                }
                case 38: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result38 = getLoadedSize();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result38);
                    return true;
                }
                case 39: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result39 = getTotalSize();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result39);
                    return true;
                }
                case 40: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0c40 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // removeAt reports its outcome as a boolean, written as int 1 or 0.
                    boolean _result40 = removeAt(_arg0c40);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result40 ? 1 : 0);
                    return true;
                }
                case 41:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    releaseAudioFocus();
                    p_parcelReply_.writeNoException();
                    return true;
                case 42:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    clearQueue();
                    p_parcelReply_.writeNoException();
                    return true;
                case 43: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result43 = hasQueue();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result43 ? 1 : 0);
                    return true;
                }
                case 44:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // getMusicTransParam may return null, in which case only the 0 flag is
                    // written.
                    MusicTransParamEnenty _result44 = getMusicTransParam();
                    p_parcelReply_.writeNoException();
                    if ((_result44 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result44.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 45:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    HashOffset _result45 = getHashOffset();
                    p_parcelReply_.writeNoException();
                    if ((_result45 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result45.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 46:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // createTypedArray returns null when the caller wrote a null array, and an
                    // empty array for a zero length. setPlayQueue can receive either.
                    KGMusicWrapper[] _arg0 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    // The guard runs only after the whole array, every element included, has been
                    // read.
                    ParcelGuard.check(p_parcelData_);
                    setPlayQueue(_arg0);
                    p_parcelReply_.writeNoException();
                    return true;
                case 47:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    savePlayQueue();
                    p_parcelReply_.writeNoException();
                    return true;
                case 48: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Two strings are read in order, and either may be null.
                    String _arg0c48 = p_parcelData_.readString();
                    String _arg1c48 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // No status and no result are written to the reply for code 48. A caller must
                    // not try to read a status header from this reply.
                    reportAction(_arg0c48, _arg1c48);
                    return true;
                }
                case 49:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Nullable wrapper argument: flag first, then the fields only when the flag is
                    // non-zero.
                    KGMusicWrapper _arg02;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg02 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg02 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    // Like code 48, code 49 writes nothing to the reply. Code 50 does the same.
                    enqueue(_arg02);
                    return true;
                case 50:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg03;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg03 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg03 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    // No status is written for this removal, so the caller gets an empty reply.
                    removeFromQueue(_arg03);
                    return true;
                case 51:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    FeesListener _arg04;
                    // The fees listener is read as a binder and wrapped through its stub. Code 51
                    // writes no status to the reply.
                    _arg04 = FeesListener.FeesListenerStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerListener(_arg04);
                    return true;
                case 52:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // flushBuffer takes no arguments, and code 52 leaves the reply empty.
                    flushBuffer();
                    return true;
                case 53: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The position arrives as a 64-bit long. A caller that writes an int here
                    // would shift every later read. Code 53 writes no status.
                    long _arg0c53 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    postSeek(_arg0c53);
                    return true;
                }
                case 54: {
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The task listener arrives as a binder wrapped through TaskListener's stub.
                    // Code 54 leaves the reply empty.
                    TaskListener _arg0c54 = TaskListener.TaskListenerStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerTaskListener(_arg0c54);
                    return true;
                }
                case 55:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Code 55 leaves the reply empty. Code 56, which follows, writes a status
                    // again.
                    flushPending();
                    return true;
                case 56:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Unlike codes 48 to 55, this no-argument call writes a status header even
                    // though it returns nothing.
                    syncState();
                    p_parcelReply_.writeNoException();
                    return true;
                case 57:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result57 = getCurrentPath();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result57);
                    return true;
                case 58:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result58 = getAlbumArtPath();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result58);
                    return true;
                case 59:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result59 = getStreamUrl();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result59);
                    return true;
                case 60:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result60 = getCurrentLyric();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result60);
                    return true;
                case 61:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result61 = getTotalPlayed();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result61);
                    return true;
                case 62:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result62 = getLyrics();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result62);
                    return true;
                case 63:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // getMetaByKey takes a single string key, which may be null, and returns a
                    // string that may also be null.
                    String _arg05 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    String _result63 = getMetaByKey(_arg05);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result63);
                    return true;
                case 64:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result64 = getCurrentTitle();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result64);
                    return true;
                case 65:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result65 = getCurrentArtist();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result65);
                    return true;
                case 66:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result66 = getCurrentAlbumName();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result66);
                    return true;
                case 67:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result67 = getBytesRead();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result67);
                    return true;
                case 68:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // writeTypedArray writes -1 for a null array. Otherwise it writes the length,
                    // then a presence flag per element, with the element's fields when present.
                    KGMusicWrapper[] _result68 = getQueue();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result68, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 69:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg06 = p_parcelData_.readString();
                    // Three arguments in order: a string (may be null), an int, then a boolean
                    // sent as an int.
                    int _arg1 = p_parcelData_.readInt();
                    boolean _arg2 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    playFrom(_arg06, _arg1, _arg2);
                    p_parcelReply_.writeNoException();
                    return true;
                case 70:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The array is read first, then the boolean. The caller must write the array
                    // before the flag.
                    KGMusicWrapper[] _arg07 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg12 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setQueue(_arg07, _arg12);
                    p_parcelReply_.writeNoException();
                    return true;
                case 71:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Same layout as code 70, an array followed by a boolean, but routed to
                    // appendQueue.
                    KGMusicWrapper[] _arg08 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg13 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    appendQueue(_arg08, _arg13);
                    p_parcelReply_.writeNoException();
                    return true;
                case 72:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Five arguments in fixed order: the array, a boolean, an int, then two more
                    // booleans. Each boolean is one int on the wire.
                    KGMusicWrapper[] _arg09 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg14 = (p_parcelData_.readInt() != 0);
                    int _arg22 = p_parcelData_.readInt();
                    boolean _arg3 = (p_parcelData_.readInt() != 0);
                    boolean _arg4 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    playQueueAt(_arg09, _arg14, _arg22, _arg3, _arg4);
                    p_parcelReply_.writeNoException();
                    return true;
                case 73:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Array, then two booleans, for setQueueShuffled.
                    KGMusicWrapper[] _arg010 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg15 = (p_parcelData_.readInt() != 0);
                    boolean _arg23 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setQueueShuffled(_arg010, _arg15, _arg23);
                    p_parcelReply_.writeNoException();
                    return true;
                case 74:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Array, a boolean, an int, then a boolean, for addPlaylist. The int sits
                    // between the two booleans, so the order matters.
                    KGMusicWrapper[] _arg011 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg16 = (p_parcelData_.readInt() != 0);
                    int _arg24 = p_parcelData_.readInt();
                    boolean _arg32 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    addPlaylist(_arg011, _arg16, _arg24, _arg32);
                    p_parcelReply_.writeNoException();
                    return true;
                case 75:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Array, then two booleans, for appendToPlaylist.
                    KGMusicWrapper[] _arg012 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg17 = (p_parcelData_.readInt() != 0);
                    boolean _arg25 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    appendToPlaylist(_arg012, _arg17, _arg25);
                    p_parcelReply_.writeNoException();
                    return true;
                case 76:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg013 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    removeTrack(_arg013);
                    p_parcelReply_.writeNoException();
                    return true;
                case 77:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg014 = p_parcelData_.readInt();
                    int _arg18 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // Two int arguments, read in order and passed to getTracks in that order. The
                    // resulting array may be null, which the reply encodes as -1.
                    KGMusicWrapper[] _result77 = getTracks(_arg014, _arg18);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result77, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 78:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg015 = p_parcelData_.readInt();
                    int _arg19 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // Same shape as code 77: two ints in, a typed array out.
                    KGMusicWrapper[] _result78 = getTracksRange(_arg015, _arg19);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result78, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 79:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg016 = p_parcelData_.readString();
                    // A string that may be null, followed by an int, for checkPlayable.
                    int _arg110 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result79 = checkPlayable(_arg016, _arg110);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result79 ? 1 : 0);
                    return true;
                case 80:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Two int arguments for moveTrack, read in the order the caller wrote them.
                    int _arg017 = p_parcelData_.readInt();
                    int _arg111 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    moveTrack(_arg017, _arg111);
                    p_parcelReply_.writeNoException();
                    return true;
                case 81:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result81 = getCurrentFileName();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result81);
                    return true;
                case 82:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // getCurrentPosition returns a long here. Other position getters in this
                    // switch return an int, so each code's result width must match what its caller
                    // reads.
                    long _result82 = getCurrentPosition();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result82);
                    return true;
                case 83:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result83 = getBufferedPosition();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result83);
                    return true;
                case 84:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result84 = getDuration6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result84);
                    return true;
                case 85:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg018 = p_parcelData_.readInt();
                    int _arg112 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // findIndex returns an int, written as-is. The switch applies no range check
                    // to it.
                    int _result85 = findIndex(_arg018, _arg112);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result85);
                    return true;
                case 86:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Two 64-bit longs in order for compareTimestamps, which returns an int.
                    long _arg019 = p_parcelData_.readLong();
                    long _arg113 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    int _result86 = compareTimestamps(_arg019, _arg113);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result86);
                    return true;
                case 87:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    next();
                    p_parcelReply_.writeNoException();
                    return true;
                case 88:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result88 = isPlaying17();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result88 ? 1 : 0);
                    return true;
                case 89:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result89 = isBuffering7();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result89 ? 1 : 0);
                    return true;
                case 90:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result90 = getTotalTime();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result90);
                    return true;
                case 91:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result91 = getCurrentName();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result91);
                    return true;
                case 92:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result92 = getAlbumName();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result92);
                    return true;
                case 93:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // getFileSize with no argument returns a long. The overload at code 476 takes
                    // a string and returns an int.
                    long _result93 = getFileSize();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result93);
                    return true;
                case 94:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg020 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setRepeatMode5(_arg020);
                    p_parcelReply_.writeNoException();
                    return true;
                case 95:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result95 = getRepeatMode5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result95);
                    return true;
                case 96:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg021 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setRepeatMode(_arg021);
                    p_parcelReply_.writeNoException();
                    return true;
                case 97:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result97 = isShuffle();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result97 ? 1 : 0);
                    return true;
                case 98:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result98 = isPlaying2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result98 ? 1 : 0);
                    return true;
                case 99:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result99 = getPlayStatus();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result99);
                    return true;
                case 100:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg022 = p_parcelData_.readInt();
                    // An int followed by a boolean for setSongFlag.
                    boolean _arg114 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setSongFlag(_arg022, _arg114);
                    p_parcelReply_.writeNoException();
                    return true;
                case 101:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result101 = isShuffleOn();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result101 ? 1 : 0);
                    return true;
                case 102:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result102 = getRepeatMode2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result102);
                    return true;
                case 103:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg023 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setQueueIndex(_arg023);
                    p_parcelReply_.writeNoException();
                    return true;
                case 104:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg024;
                    // Nullable wrapper argument. enqueueWrapper's boolean outcome is written after
                    // the status.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg024 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg024 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    boolean _result104 = enqueueWrapper(_arg024);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result104 ? 1 : 0);
                    return true;
                case 105:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg025 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result105 = removeByPath(_arg025);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result105 ? 1 : 0);
                    return true;
                case 106:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg026 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoPlay5(_arg026);
                    p_parcelReply_.writeNoException();
                    return true;
                case 107:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result107 = isBuffering2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result107 ? 1 : 0);
                    return true;
                case 108:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // createIntArray returns null when the caller wrote a null array, so
                    // setOrderIds may receive null.
                    int[] _arg027 = p_parcelData_.createIntArray();
                    ParcelGuard.check(p_parcelData_);
                    setOrderIds(_arg027);
                    p_parcelReply_.writeNoException();
                    return true;
                case 109:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToNext5();
                    p_parcelReply_.writeNoException();
                    return true;
                case 110:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result110 = getCurrentPath6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result110);
                    return true;
                case 111:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // The no-argument isActive. Code 494 is a separate overload that takes a
                    // boolean.
                    boolean _result111 = isActive();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result111 ? 1 : 0);
                    return true;
                case 112:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result112 = isPrepared2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result112 ? 1 : 0);
                    return true;
                case 113:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg028 = p_parcelData_.readLong();
                    // A long followed by a string for this two-argument updateTrackInfo. The codes
                    // for the other overloads (246, 475) read a different layout.
                    String _arg115 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    updateTrackInfo(_arg028, _arg115);
                    p_parcelReply_.writeNoException();
                    return true;
                case 114:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playPrevious();
                    p_parcelReply_.writeNoException();
                    return true;
                case 115:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // createLongArray returns null for a null array. removeSongIds returns an int
                    // count written after the status.
                    long[] _arg029 = p_parcelData_.createLongArray();
                    ParcelGuard.check(p_parcelData_);
                    int _result115 = removeSongIds(_arg029);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result115);
                    return true;
                case 116:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // createStringArray returns null for a null array, and individual entries may
                    // be null.
                    String[] _arg030 = p_parcelData_.createStringArray();
                    ParcelGuard.check(p_parcelData_);
                    int _result116 = addPaths(_arg030);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result116);
                    return true;
                case 117:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg031 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    playPath(_arg031);
                    p_parcelReply_.writeNoException();
                    return true;
                case 118:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stopPlayback();
                    p_parcelReply_.writeNoException();
                    return true;
                case 119:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    clearQueue6();
                    p_parcelReply_.writeNoException();
                    return true;
                case 120:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg032 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // Nullable result written with a presence flag. getAudioInfoByPath may return
                    // null for the given path.
                    AudioInfo _result120 = getAudioInfoByPath(_arg032);
                    p_parcelReply_.writeNoException();
                    if ((_result120 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result120.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 121:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    resumePlayback();
                    p_parcelReply_.writeNoException();
                    return true;
                case 122:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    reloadPlaylist();
                    p_parcelReply_.writeNoException();
                    return true;
                case 123:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg033 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setCycleEnabled(_arg033);
                    p_parcelReply_.writeNoException();
                    return true;
                case 124:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause8();
                    p_parcelReply_.writeNoException();
                    return true;
                case 125:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg034 = p_parcelData_.readInt();
                    // Two ints in order for insertAt.
                    int _arg116 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    insertAt(_arg034, _arg116);
                    p_parcelReply_.writeNoException();
                    return true;
                case 126:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int[] _result126 = getTrackIds();
                    p_parcelReply_.writeNoException();
                    // writeIntArray encodes a null result as -1, which the caller reads back as
                    // null.
                    p_parcelReply_.writeIntArray(_result126);
                    return true;
                case 127:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Overload of enqueue taking a MusicConInfo array. Code 49 takes a single
                    // KGMusicWrapper instead. The transaction code alone decides which one runs,
                    // and this code writes a status while code 49 does not.
                    MusicConInfo[] _arg035 = p_parcelData_.createTypedArray(MusicConInfo.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    enqueue(_arg035);
                    p_parcelReply_.writeNoException();
                    return true;
                case 128:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg036 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // Nullable result: flag then fields, or a lone 0.
                    MusicConInfo _result128 = getConInfo(_arg036);
                    p_parcelReply_.writeNoException();
                    if ((_result128 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result128.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 129:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    MusicConInfo[] _result129 = getQueue3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result129, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 130:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    MusicConInfo[] _arg037 = p_parcelData_.createTypedArray(MusicConInfo.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    // Array argument. insertTracks's boolean outcome goes out as int 1 or 0.
                    boolean _result130 = insertTracks(_arg037);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result130 ? 1 : 0);
                    return true;
                case 131:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result131 = isPlaying3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result131 ? 1 : 0);
                    return true;
                case 132:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result132 = getCurrentPosition2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result132);
                    return true;
                case 133:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    next2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 134:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result134 = hasNext();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result134 ? 1 : 0);
                    return true;
                case 135:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result135 = getDuration2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result135);
                    return true;
                case 136:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result136 = getElapsedTime2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result136);
                    return true;
                case 137:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg038 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setMuted3(_arg038);
                    p_parcelReply_.writeNoException();
                    return true;
                case 138:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result138 = isMuted6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result138 ? 1 : 0);
                    return true;
                case 139:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result139 = getPlayMode();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result139);
                    return true;
                case 140:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    previous();
                    p_parcelReply_.writeNoException();
                    return true;
                case 141:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg039 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // The speed arrives here as an int. setSpeed at code 190 takes a float, so the
                    // caller must write the type its code expects.
                    setPlaySpeed(_arg039);
                    p_parcelReply_.writeNoException();
                    return true;
                case 142:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result142 = getQueueIndex2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result142);
                    return true;
                case 143:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg040 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setBassLevel(_arg040);
                    p_parcelReply_.writeNoException();
                    return true;
                case 144:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg041 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setEqualizerPreset(_arg041);
                    p_parcelReply_.writeNoException();
                    return true;
                case 145:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg042 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setDataSource(_arg042);
                    p_parcelReply_.writeNoException();
                    return true;
                case 146:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result146 = getCurrentPath3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result146);
                    return true;
                case 147:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg043 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setRepeat2(_arg043);
                    p_parcelReply_.writeNoException();
                    return true;
                case 148:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result148 = isMuted();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result148 ? 1 : 0);
                    return true;
                case 149:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result149 = getProgress();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result149);
                    return true;
                case 150:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result150 = getCurrentUrl();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result150);
                    return true;
                case 151:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMusicWrapper _result151 = getCurrentMusic();
                    p_parcelReply_.writeNoException();
                    if ((_result151 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result151.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 152:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Two longs in order for setLoopRange.
                    long _arg044 = p_parcelData_.readLong();
                    long _arg117 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    setLoopRange(_arg044, _arg117);
                    p_parcelReply_.writeNoException();
                    return true;
                case 153:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg045 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setMuted(_arg045);
                    p_parcelReply_.writeNoException();
                    return true;
                case 154:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg046;
                    // Nullable KGFile argument, flag first. playFile may receive null.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg046 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg046 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    playFile(_arg046);
                    p_parcelReply_.writeNoException();
                    return true;
                case 155:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playNext();
                    p_parcelReply_.writeNoException();
                    return true;
                case 156:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result156 = getPlayMode2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result156);
                    return true;
                case 157:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result157 = getQueueSize2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result157);
                    return true;
                case 158:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg047 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setShuffle(_arg047);
                    p_parcelReply_.writeNoException();
                    return true;
                case 159:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result159 = isShuffleEnabled2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result159 ? 1 : 0);
                    return true;
                case 160:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg048 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setRepeat(_arg048);
                    p_parcelReply_.writeNoException();
                    return true;
                case 161:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result161 = isMuted2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result161 ? 1 : 0);
                    return true;
                case 162:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result162 = isPaused4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result162 ? 1 : 0);
                    return true;
                case 163:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result163 = getPlaylistName();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result163);
                    return true;
                case 164:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The whole array is read before the guard check, then handed to setPlaylist.
                    KGMusicWrapper[] _arg049 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    setPlaylist(_arg049);
                    p_parcelReply_.writeNoException();
                    return true;
                case 165:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMusicWrapper[] _result165 = getPlaylist();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result165, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 166:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    Channel _arg050;
                    // Nullable Channel argument, flag first.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg050 = Channel.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg050 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    playChannel(_arg050);
                    p_parcelReply_.writeNoException();
                    return true;
                case 167:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable Channel result, written with a presence flag.
                    Channel _result167 = getCurrentChannel();
                    p_parcelReply_.writeNoException();
                    if ((_result167 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result167.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 168:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg051 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setTreble(_arg051);
                    p_parcelReply_.writeNoException();
                    return true;
                case 169:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pausePlayback();
                    p_parcelReply_.writeNoException();
                    return true;
                case 170:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stopPlayback2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 171:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg052 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoPlay(_arg052);
                    p_parcelReply_.writeNoException();
                    return true;
                case 172:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // getPosition6 returns an int, written with writeInt.
                    int _result172 = getPosition6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result172);
                    return true;
                case 173:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result173 = isPlaying4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result173 ? 1 : 0);
                    return true;
                case 174:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    play3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 175:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 176:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result176 = isPaused2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result176 ? 1 : 0);
                    return true;
                case 177:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result177 = isFavorite4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result177 ? 1 : 0);
                    return true;
                case 178:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result178 = isLocal4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result178 ? 1 : 0);
                    return true;
                case 179:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result179 = isOnline3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result179 ? 1 : 0);
                    return true;
                case 180:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg053 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setEqualizerEnabled(_arg053);
                    p_parcelReply_.writeNoException();
                    return true;
                case 181:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result181 = isBuffering();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result181 ? 1 : 0);
                    return true;
                case 182:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg054 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result182 = isSameSource(_arg054);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result182 ? 1 : 0);
                    return true;
                case 183:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg055 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result183 = isSameArtist(_arg055);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result183 ? 1 : 0);
                    return true;
                case 184:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result184 = isLoaded();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result184 ? 1 : 0);
                    return true;
                case 185:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg056 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result185 = isSameFile(_arg056);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result185 ? 1 : 0);
                    return true;
                case 186:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg057 = p_parcelData_.readString();
                    // Two strings in order for renameSong, either of which may be null.
                    String _arg118 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result186 = renameSong(_arg057, _arg118);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result186 ? 1 : 0);
                    return true;
                case 187:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg058 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    // setHighQuality returns a boolean, written as int 1 or 0 after the status.
                    boolean _result187 = setHighQuality(_arg058);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result187 ? 1 : 0);
                    return true;
                case 188:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result188 = isStopped();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result188 ? 1 : 0);
                    return true;
                case 189:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result189 = getCurrentHash();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result189);
                    return true;
                case 190:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Floats take 32 bits on the wire. The caller must write a float here, not an
                    // int or a double.
                    float _arg059 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setSpeed(_arg059);
                    p_parcelReply_.writeNoException();
                    return true;
                case 191:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg060 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setBass(_arg060);
                    p_parcelReply_.writeNoException();
                    return true;
                case 192:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result192 = isEqualizerEnabled();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result192 ? 1 : 0);
                    return true;
                case 193:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result193 = getQueueSize7();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result193);
                    return true;
                case 194:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg061 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setVolumeLevel(_arg061);
                    p_parcelReply_.writeNoException();
                    return true;
                case 195:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg062 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setSampleRate(_arg062);
                    p_parcelReply_.writeNoException();
                    return true;
                case 196:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result196 = getLyricsPath();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result196);
                    return true;
                case 197:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result197 = getCurrentPath2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result197);
                    return true;
                case 198:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable SSDPSearchInfo result with a presence flag.
                    SSDPSearchInfo _result198 = getSsdpSearchInfo();
                    p_parcelReply_.writeNoException();
                    if ((_result198 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result198.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 199:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Three strings read in order. resolveStreamUrl's string result may be null.
                    String _arg063 = p_parcelData_.readString();
                    String _arg119 = p_parcelData_.readString();
                    String _arg26 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    String _result199 = resolveStreamUrl(_arg063, _arg119, _arg26);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result199);
                    return true;
                case 200:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg064 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result200 = isSameAlbum(_arg064);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result200 ? 1 : 0);
                    return true;
                case 201:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result201 = isPlaying5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result201 ? 1 : 0);
                    return true;
                case 202:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result202 = isPaused3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result202 ? 1 : 0);
                    return true;
                case 203:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToNext2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 204:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToPrevious2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 205:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stop6();
                    p_parcelReply_.writeNoException();
                    return true;
                case 206:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 207:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    resume();
                    p_parcelReply_.writeNoException();
                    return true;
                case 208:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    togglePlayPause();
                    p_parcelReply_.writeNoException();
                    return true;
                case 209:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result209 = isShuffle3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result209 ? 1 : 0);
                    return true;
                case 210:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result210 = isRepeat();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result210 ? 1 : 0);
                    return true;
                case 211:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result211 = getPosition4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result211);
                    return true;
                case 212:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result212 = getDuration4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result212);
                    return true;
                case 213:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg066 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    seekTo3(_arg066);
                    p_parcelReply_.writeNoException();
                    return true;
                case 214:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg067 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setVolume2(_arg067);
                    p_parcelReply_.writeNoException();
                    return true;
                case 215:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // A typed array of radio entries, then an int, for playRadioList.
                    RadioEntry[] _arg068 = p_parcelData_.createTypedArray(RadioEntry.CREATOR);
                    int _arg120 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    playRadioList(_arg068, _arg120);
                    p_parcelReply_.writeNoException();
                    return true;
                case 216:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable RadioEntry result with a presence flag.
                    RadioEntry _result216 = getCurrentRadio();
                    p_parcelReply_.writeNoException();
                    if ((_result216 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result216.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 217:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    RadioEntry[] _result217 = getRadioList();
                    p_parcelReply_.writeNoException();
                    // The radio list may be null, which is written as -1.
                    p_parcelReply_.writeTypedArray(_result217, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 218:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg069;
                    // Play-state listener read as a binder and wrapped through PlayStateListener's
                    // stub. Codes 218, 219, 220, 221, 241, 242, 306 and 325 all read this same
                    // layout and differ only in the method they call.
                    _arg069 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    addCallback(_arg069);
                    p_parcelReply_.writeNoException();
                    return true;
                case 219:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg070;
                    // Same binder layout as code 218, routed to removeCallback.
                    _arg070 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    removeCallback(_arg070);
                    p_parcelReply_.writeNoException();
                    return true;
                case 220:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg071;
                    // Same binder layout, routed to setErrorListener.
                    _arg071 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    setErrorListener(_arg071);
                    p_parcelReply_.writeNoException();
                    return true;
                case 221:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg072;
                    // registerCallback with a PlayStateListener. Other registerCallback overloads
                    // take different callback types under their own codes (293, 330, 376, 393,
                    // 483, 554).
                    _arg072 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg072);
                    p_parcelReply_.writeNoException();
                    return true;
                case 222:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result222 = getPosition5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result222);
                    return true;
                case 223:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg073 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setChannel(_arg073);
                    p_parcelReply_.writeNoException();
                    return true;
                case 224:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg074 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setVolumeBoost(_arg074);
                    p_parcelReply_.writeNoException();
                    return true;
                case 225:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stop4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 226:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result226 = getPlayState();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result226);
                    return true;
                case 227:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    Bundle _arg075;
                    // Nullable Bundle argument, flag first. setPlayExtras may receive null.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg075 = Bundle.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg075 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    setPlayExtras(_arg075);
                    p_parcelReply_.writeNoException();
                    return true;
                case 228:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg076 = p_parcelData_.readString();
                    // A string then an int for openFile.
                    int _arg127 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    openFile(_arg076, _arg127);
                    p_parcelReply_.writeNoException();
                    return true;
                case 229:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result229 = isPlaying10();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result229 ? 1 : 0);
                    return true;
                case 230:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result230 = isStreaming();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result230 ? 1 : 0);
                    return true;
                case 231:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    SimpleRingtone _arg077;
                    // Nullable SimpleRingtone argument, flag first.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg077 = SimpleRingtone.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg077 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    setRingtone(_arg077);
                    p_parcelReply_.writeNoException();
                    return true;
                case 232:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    next5();
                    p_parcelReply_.writeNoException();
                    return true;
                case 233:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    previous4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 234:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause6();
                    p_parcelReply_.writeNoException();
                    return true;
                case 235:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    play2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 236:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg078 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setSpeed2(_arg078);
                    p_parcelReply_.writeNoException();
                    return true;
                case 237:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result237 = getRepeatMode3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result237);
                    return true;
                case 238:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result238 = getCurrentPath4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result238);
                    return true;
                case 239:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    SimpleRingtone _arg079;
                    if ((p_parcelData_.readInt() != 0)) {
                        // addToQueue with a SimpleRingtone. Code 594 is the overload taking a
                        // KGMusicWrapper.
                        _arg079 = SimpleRingtone.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg079 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    boolean _result239 = addToQueue(_arg079);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result239 ? 1 : 0);
                    return true;
                case 240:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result240 = isMuted3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result240 ? 1 : 0);
                    return true;
                case 241:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg080;
                    // Unregisters a PlayStateListener. Codes 331 and 555 unregister other callback
                    // types.
                    _arg080 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    unregisterCallback(_arg080);
                    p_parcelReply_.writeNoException();
                    return true;
                case 242:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg081;
                    _arg081 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    setListener(_arg081);
                    p_parcelReply_.writeNoException();
                    return true;
                case 243:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    clearQueue3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 244:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg082;
                    // Two nullable parcelables in a row. Each has its own flag, and both flags are
                    // always read, even when the first object is null.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg082 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg082 = null;
                    }
                    HashOffset _arg128;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg128 = HashOffset.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg128 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    setFileWithOffset(_arg082, _arg128);
                    p_parcelReply_.writeNoException();
                    return true;
                case 245:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg083;
                    // Two nullable parcelables, then two longs. Both flags are read even for
                    // nulls, so the longs are taken from the right position.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg083 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg083 = null;
                    }
                    HashOffset _arg129;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg129 = HashOffset.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg129 = null;
                    }
                    // The two longs are read only after both optional objects, in the caller's
                    // write order.
                    long _arg210 = p_parcelData_.readLong();
                    long _arg33 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    playWithOffset(_arg083, _arg129, _arg210, _arg33);
                    p_parcelReply_.writeNoException();
                    return true;
                case 246:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // A long and two strings for this three-argument updateTrackInfo. The
                    // overloads at codes 113 and 475 use different layouts.
                    long _arg084 = p_parcelData_.readLong();
                    String _arg130 = p_parcelData_.readString();
                    String _arg211 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    updateTrackInfo(_arg084, _arg130, _arg211);
                    p_parcelReply_.writeNoException();
                    return true;
                case 247:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg085 = p_parcelData_.readString();
                    String _arg131 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setNames(_arg085, _arg131);
                    p_parcelReply_.writeNoException();
                    return true;
                case 248:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Two strings, then an int, for setNamesWithIndex.
                    String _arg086 = p_parcelData_.readString();
                    String _arg132 = p_parcelData_.readString();
                    int _arg212 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setNamesWithIndex(_arg086, _arg132, _arg212);
                    p_parcelReply_.writeNoException();
                    return true;
                case 249:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg087;
                    // Nullable KGFile, then a boolean. Code 308 is the one-argument enqueueFile
                    // overload.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg087 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg087 = null;
                    }
                    boolean _arg133 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    enqueueFile(_arg087, _arg133);
                    p_parcelReply_.writeNoException();
                    return true;
                case 250:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result250 = isPlaying11();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result250 ? 1 : 0);
                    return true;
                case 251:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The boolean comes before the int for this two-argument setPlayMode. Code 311
                    // is the one-argument overload.
                    boolean _arg088 = (p_parcelData_.readInt() != 0);
                    int _arg134 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayMode(_arg088, _arg134);
                    p_parcelReply_.writeNoException();
                    return true;
                case 252:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg089 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setLooping(_arg089);
                    p_parcelReply_.writeNoException();
                    return true;
                case 253:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playNext2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 254:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result254 = isShuffle4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result254 ? 1 : 0);
                    return true;
                case 255:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result255 = isRepeat2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result255 ? 1 : 0);
                    return true;
                case 256:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result256 = isFavorite2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result256 ? 1 : 0);
                    return true;
                case 257:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg090 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setDucking(_arg090);
                    p_parcelReply_.writeNoException();
                    return true;
                case 258:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result258 = getPlayMode3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result258);
                    return true;
                case 259:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // getProgress2 returns a double, written with writeDouble. getProgress at code
                    // 149 returns an int, so the two codes need different reads on the caller
                    // side.
                    double _result259 = getProgress2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeDouble(_result259);
                    return true;
                case 260:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result260 = getDuration3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result260);
                    return true;
                case 261:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 262:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // A null int array arrives as null, so setPlayOrder may receive null.
                    int[] _arg091 = p_parcelData_.createIntArray();
                    ParcelGuard.check(p_parcelData_);
                    setPlayOrder(_arg091);
                    p_parcelReply_.writeNoException();
                    return true;
                case 263:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // A null result is written as -1.
                    int[] _result263 = getPlayOrder();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeIntArray(_result263);
                    return true;
                case 264:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result264 = getQueueSize3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result264);
                    return true;
                case 265:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg092 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // One int in, one int out, for getPlayModeValue.
                    int _result265 = getPlayModeValue(_arg092);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result265);
                    return true;
                case 266:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result266 = getQueueSize();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result266);
                    return true;
                case 267:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg093 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoNext(_arg093);
                    p_parcelReply_.writeNoException();
                    return true;
                case 268:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // The path array and any of its entries may be null.
                    String[] _arg094 = p_parcelData_.createStringArray();
                    ParcelGuard.check(p_parcelData_);
                    setPaths(_arg094);
                    p_parcelReply_.writeNoException();
                    return true;
                case 269:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg095 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setCoverPath(_arg095);
                    p_parcelReply_.writeNoException();
                    return true;
                case 270:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stop2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 271:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg096 = p_parcelData_.readInt();
                    // An int, a boolean, then a nullable Initiator with its own flag, for
                    // playIndex.
                    boolean _arg135 = (p_parcelData_.readInt() != 0);
                    Initiator _arg213;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg213 = Initiator.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg213 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    playIndex(_arg096, _arg135, _arg213);
                    p_parcelReply_.writeNoException();
                    return true;
                case 272:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg097 = p_parcelData_.readInt();
                    boolean _arg136 = (p_parcelData_.readInt() != 0);
                    // Int, boolean, int, then a nullable Initiator, for playIndexWithMode. The
                    // mode int sits between the boolean and the Initiator's flag.
                    int _arg214 = p_parcelData_.readInt();
                    Initiator _arg34;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg34 = Initiator.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg34 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    playIndexWithMode(_arg097, _arg136, _arg214, _arg34);
                    p_parcelReply_.writeNoException();
                    return true;
                case 273:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause5();
                    p_parcelReply_.writeNoException();
                    return true;
                case 274:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result274 = getState();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result274);
                    return true;
                case 275:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    next3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 276:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg098 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setCrossfade(_arg098);
                    p_parcelReply_.writeNoException();
                    return true;
                case 277:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    previous2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 278:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stop();
                    p_parcelReply_.writeNoException();
                    return true;
                case 279:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result279 = isPlaying8();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result279 ? 1 : 0);
                    return true;
                case 280:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg099 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setProgressEnabled(_arg099);
                    p_parcelReply_.writeNoException();
                    return true;
                case 281:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result281 = isShuffle2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result281 ? 1 : 0);
                    return true;
                case 282:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0100 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setDownloadOnly(_arg0100);
                    p_parcelReply_.writeNoException();
                    return true;
                case 283:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result283 = isMute();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result283 ? 1 : 0);
                    return true;
                case 284:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0101 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setBufferSize(_arg0101);
                    p_parcelReply_.writeNoException();
                    return true;
                case 285:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result285 = isBuffering3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result285 ? 1 : 0);
                    return true;
                case 286:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0102 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setVisualizer(_arg0102);
                    p_parcelReply_.writeNoException();
                    return true;
                case 287:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0103 = p_parcelData_.readString();
                    // A string followed by a long for updatePosition.
                    long _arg137 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    updatePosition(_arg0103, _arg137);
                    p_parcelReply_.writeNoException();
                    return true;
                case 288:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0104 = p_parcelData_.readString();
                    // Five arguments in fixed order: string, long, int, boolean, int.
                    long _arg138 = p_parcelData_.readLong();
                    int _arg215 = p_parcelData_.readInt();
                    boolean _arg35 = (p_parcelData_.readInt() != 0);
                    int _arg42 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    reportPlayStat(_arg0104, _arg138, _arg215, _arg35, _arg42);
                    p_parcelReply_.writeNoException();
                    return true;
                case 289:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0105 = p_parcelData_.readString();
                    // Two strings followed by a long for reportEvent.
                    String _arg139 = p_parcelData_.readString();
                    long _arg216 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    reportEvent(_arg0105, _arg139, _arg216);
                    p_parcelReply_.writeNoException();
                    return true;
                case 290:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    clearQueue2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 291:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    release();
                    p_parcelReply_.writeNoException();
                    return true;
                case 292:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result292 = hasNext2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result292 ? 1 : 0);
                    return true;
                case 293:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGRecordListener _arg0106;
                    // registerCallback overload taking a KGRecordListener, wrapped through
                    // KGRecordListener's stub.
                    _arg0106 = KGRecordListener.Stub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg0106);
                    p_parcelReply_.writeNoException();
                    return true;
                case 294:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0107 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setAlbumPath(_arg0107);
                    p_parcelReply_.writeNoException();
                    return true;
                case 295:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stopPlayback3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 296:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0108 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setArtistName(_arg0108);
                    p_parcelReply_.writeNoException();
                    return true;
                case 297:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0109 = p_parcelData_.readInt();
                    // Two ints in order for setRange.
                    int _arg140 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setRange(_arg0109, _arg140);
                    p_parcelReply_.writeNoException();
                    return true;
                case 298:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0110 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setRepeatMode2(_arg0110);
                    p_parcelReply_.writeNoException();
                    return true;
                case 299:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0111 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setShuffleMode(_arg0111);
                    p_parcelReply_.writeNoException();
                    return true;
                case 300:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0112 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setMute(_arg0112);
                    p_parcelReply_.writeNoException();
                    return true;
                case 301:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result301 = isPlaying15();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result301 ? 1 : 0);
                    return true;
                case 302:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result302 = isPaused8();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result302 ? 1 : 0);
                    return true;
                case 303:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0113 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setTitle(_arg0113);
                    p_parcelReply_.writeNoException();
                    return true;
                case 304:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0114 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setSkipSilence(_arg0114);
                    p_parcelReply_.writeNoException();
                    return true;
                case 305:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result305 = isLocal2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result305 ? 1 : 0);
                    return true;
                case 306:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg0115;
                    _arg0115 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    removeListener(_arg0115);
                    p_parcelReply_.writeNoException();
                    return true;
                case 307:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0116 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setStreamType(_arg0116);
                    p_parcelReply_.writeNoException();
                    return true;
                case 308:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg0117;
                    if ((p_parcelData_.readInt() != 0)) {
                        // One-argument enqueueFile. Code 249 reads an extra boolean after the
                        // KGFile.
                        _arg0117 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0117 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    enqueueFile(_arg0117);
                    p_parcelReply_.writeNoException();
                    return true;
                case 309:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusic _arg0118;
                    if ((p_parcelData_.readInt() != 0)) {
                        // Nullable KGMusic argument, flag first.
                        _arg0118 = KGMusic.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0118 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    enqueueMusic(_arg0118);
                    p_parcelReply_.writeNoException();
                    return true;
                case 310:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg0119;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0119 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0119 = null;
                    }
                    boolean _arg141 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    insertMusic(_arg0119, _arg141);
                    p_parcelReply_.writeNoException();
                    return true;
                case 311:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0120 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // One-argument setPlayMode. Code 251 reads a boolean before the int.
                    setPlayMode(_arg0120);
                    p_parcelReply_.writeNoException();
                    return true;
                case 312:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0121 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setLyricPath(_arg0121);
                    p_parcelReply_.writeNoException();
                    return true;
                case 313:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0122 = p_parcelData_.readString();
                    int _arg142 = p_parcelData_.readInt();
                    // A string and two ints, in that order, for enqueuePath.
                    int _arg217 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    enqueuePath(_arg0122, _arg142, _arg217);
                    p_parcelReply_.writeNoException();
                    return true;
                case 314:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result314 = isStopped2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result314 ? 1 : 0);
                    return true;
                case 315:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    next4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 316:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    previous3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 317:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stop3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 318:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result318 = getStatus();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result318);
                    return true;
                case 319:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result319 = getCurrentIndex();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result319);
                    return true;
                case 320:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result320 = getPlaybackState();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result320);
                    return true;
                case 321:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result321 = getVolume();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result321);
                    return true;
                case 322:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result322 = getQueueIndex();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result322);
                    return true;
                case 323:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result323 = isPlaying9();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result323 ? 1 : 0);
                    return true;
                case 324:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result324 = isPaused6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result324 ? 1 : 0);
                    return true;
                case 325:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlayStateListener _arg0123;
                    _arg0123 = PlayStateListener.PlayStateStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    addListener(_arg0123);
                    p_parcelReply_.writeNoException();
                    return true;
                case 326:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0124 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setSpeed3(_arg0124);
                    p_parcelReply_.writeNoException();
                    return true;
                case 327:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0125 = p_parcelData_.readInt();
                    int _arg143 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    moveItem(_arg0125, _arg143);
                    p_parcelReply_.writeNoException();
                    return true;
                case 328:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0126 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setFadeDuration(_arg0126);
                    p_parcelReply_.writeNoException();
                    return true;
                case 329:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result329 = getAudioSessionId2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result329);
                    return true;
                case 330:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    IKuqunPlayerCallback _arg0127;
                    // registerCallback overload taking an IKuqunPlayerCallback.
                    _arg0127 = IKuqunPlayerCallback.IKuqunPlayerCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg0127);
                    p_parcelReply_.writeNoException();
                    return true;
                case 331:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    IKuqunPlayerCallback _arg0128;
                    // Unregisters an IKuqunPlayerCallback. The binder layout matches code 330.
                    _arg0128 = IKuqunPlayerCallback.IKuqunPlayerCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    unregisterCallback(_arg0128);
                    p_parcelReply_.writeNoException();
                    return true;
                case 332:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KuqunInfo _arg0129;
                    // A nullable KuqunInfo with its flag, then a callback binder, then a string.
                    // The binder is read only after the optional object, whether or not that
                    // object was present.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0129 = KuqunInfo.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0129 = null;
                    }
                    IKuqunPlayerCallback _arg1432;
                    _arg1432 = IKuqunPlayerCallback.IKuqunPlayerCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    String _arg218 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    playKuqunRoom(_arg0129, _arg1432, _arg218);
                    p_parcelReply_.writeNoException();
                    return true;
                case 333:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0130 = p_parcelData_.readInt();
                    IKuqunPlayerCallback _arg144;
                    // An int, a callback binder, then a string, for setKuqunStatus.
                    _arg144 = IKuqunPlayerCallback.IKuqunPlayerCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    String _arg219 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setKuqunStatus(_arg0130, _arg144, _arg219);
                    p_parcelReply_.writeNoException();
                    return true;
                case 334:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KuqunQuality _arg0131;
                    // Nullable KuqunQuality argument, flag first.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0131 = KuqunQuality.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0131 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    setKuqunQuality(_arg0131);
                    p_parcelReply_.writeNoException();
                    return true;
                case 335:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    release2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 336:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0132 = p_parcelData_.readInt();
                    String _arg145 = p_parcelData_.readString();
                    IKuqunPlayerCallback _arg220;
                    // Int, string, then the callback binder. The binder comes last here, unlike
                    // code 333.
                    _arg220 = IKuqunPlayerCallback.IKuqunPlayerCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    notifyKuqunEvent(_arg0132, _arg145, _arg220);
                    p_parcelReply_.writeNoException();
                    return true;
                case 337:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0133 = p_parcelData_.readInt();
                    IKuqunPlayerCallback _arg146;
                    // An int, then the callback binder.
                    _arg146 = IKuqunPlayerCallback.IKuqunPlayerCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    setKuqunListener(_arg0133, _arg146);
                    p_parcelReply_.writeNoException();
                    return true;
                case 338:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0134 = p_parcelData_.readString();
                    String _arg147 = p_parcelData_.readString();
                    // Two strings and a long for addCacheEntry, whose boolean outcome is written
                    // after the status.
                    long _arg221 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result338 = addCacheEntry(_arg0134, _arg147, _arg221);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result338 ? 1 : 0);
                    return true;
                case 339:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0135 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setAudioPath(_arg0135);
                    p_parcelReply_.writeNoException();
                    return true;
                case 340:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0136 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result340 = isIndexValid(_arg0136);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result340 ? 1 : 0);
                    return true;
                case 341:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0137 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setWakeLock(_arg0137);
                    p_parcelReply_.writeNoException();
                    return true;
                case 342:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KuqunInfo _arg0138;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0138 = KuqunInfo.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0138 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    // Nullable KuqunInfo in, boolean outcome out.
                    boolean _result342 = updateKuqunInfo(_arg0138);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result342 ? 1 : 0);
                    return true;
                case 343:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0139 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setMaxQueue(_arg0139);
                    p_parcelReply_.writeNoException();
                    return true;
                case 344:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0140 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setHash(_arg0140);
                    p_parcelReply_.writeNoException();
                    return true;
                case 345:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0141 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setUrl(_arg0141);
                    p_parcelReply_.writeNoException();
                    return true;
                case 346:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0142 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setSeekStep(_arg0142);
                    p_parcelReply_.writeNoException();
                    return true;
                case 347:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0143 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setOwner(_arg0143);
                    p_parcelReply_.writeNoException();
                    return true;
                case 348:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result348 = getCurrentHash2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result348);
                    return true;
                case 349:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result349 = getCurrentPath5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result349);
                    return true;
                case 350:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable KGMusic result with a presence flag. The wrapper getters at codes
                    // 151 and 392 return KGMusicWrapper instead.
                    KGMusic _result350 = getCurrentMusic2();
                    p_parcelReply_.writeNoException();
                    if ((_result350 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result350.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 351:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable KGMusicFavWrapper result with a presence flag.
                    KGMusicFavWrapper _result351 = getCurrentFavWrapper();
                    p_parcelReply_.writeNoException();
                    if ((_result351 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result351.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 352:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0144 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // A string key in, a nullable KGMusicFavWrapper out.
                    KGMusicFavWrapper _result352 = getFavoriteWrapper(_arg0144);
                    p_parcelReply_.writeNoException();
                    if ((_result352 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result352.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 353:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result353 = getQueueSize5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result353);
                    return true;
                case 354:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result354 = isPlayingOnline();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result354 ? 1 : 0);
                    return true;
                case 355:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result355 = isRepeatOne();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result355 ? 1 : 0);
                    return true;
                case 356:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0145 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setScrobble(_arg0145);
                    p_parcelReply_.writeNoException();
                    return true;
                case 357:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMusicWrapper[] _result357 = getPlaylistSongs();
                    p_parcelReply_.writeNoException();
                    // The playlist array may be null, which is written as -1.
                    p_parcelReply_.writeTypedArray(_result357, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 358:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMusicFavWrapper[] _result358 = getFavSongs();
                    p_parcelReply_.writeNoException();
                    // A typed array of fav wrappers, encoded like the other typed arrays.
                    p_parcelReply_.writeTypedArray(_result358, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 359:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result359 = getPlayMode22();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result359);
                    return true;
                case 360:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result360 = getCurrentIndex2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result360);
                    return true;
                case 361:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playPrevious3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 362:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playNext4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 363:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0146 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setMinBuffer(_arg0146);
                    p_parcelReply_.writeNoException();
                    return true;
                case 364:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0147 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result364 = isTrackAt(_arg0147);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result364 ? 1 : 0);
                    return true;
                case 365:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stopPlayback4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 366:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // A KGMusic array, an int array, then a long, all read in order before the
                    // guard.
                    KGMusic[] _arg0148 = p_parcelData_.createTypedArray(KGMusic.CREATOR);
                    int[] _arg148 = p_parcelData_.createIntArray();
                    long _arg222 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result366 = insertMusics(_arg0148, _arg148, _arg222);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result366 ? 1 : 0);
                    return true;
                case 367:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result367 = isPlaying();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result367 ? 1 : 0);
                    return true;
                case 368:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result368 = isOnline();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result368 ? 1 : 0);
                    return true;
                case 369:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    Bundle _arg0149;
                    // A nullable Bundle, a nullable KGMusic, then a lyric-segment array. Each
                    // optional object has its own flag, and the array follows both.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0149 = Bundle.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0149 = null;
                    }
                    KGMusic _arg149;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg149 = KGMusic.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg149 = null;
                    }
                    KuqunLyricSegment[] _arg223 = p_parcelData_.createTypedArray(KuqunLyricSegment.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    updatePlayInfo(_arg0149, _arg149, _arg223);
                    p_parcelReply_.writeNoException();
                    return true;
                case 370:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusic _arg0150;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0150 = KGMusic.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0150 = null;
                    }
                    int _arg150 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // insertMusic overload taking a KGMusic and an int. The overload at code 310
                    // reads a wrapper and a boolean.
                    insertMusic(_arg0150, _arg150);
                    p_parcelReply_.writeNoException();
                    return true;
                case 371:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Lyric-segment array, which may arrive as null.
                    KuqunLyricSegment[] _arg0151 = p_parcelData_.createTypedArray(KuqunLyricSegment.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    setLyrics(_arg0151);
                    p_parcelReply_.writeNoException();
                    return true;
                case 372:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // A null int array arrives as null at deleteItems.
                    int[] _arg0152 = p_parcelData_.createIntArray();
                    ParcelGuard.check(p_parcelData_);
                    deleteItems(_arg0152);
                    p_parcelReply_.writeNoException();
                    return true;
                case 373:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result373 = getRepeatMode4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result373);
                    return true;
                case 374:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result374 = getCurrentIndex3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result374);
                    return true;
                case 375:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0153 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setRepeatEnabled2(_arg0153);
                    p_parcelReply_.writeNoException();
                    return true;
                case 376:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0154 = p_parcelData_.readString();
                    IKuqunVoicePlayCallback _arg151;
                    // registerCallback overload taking a string key and an
                    // IKuqunVoicePlayCallback, read in that order.
                    _arg151 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg0154, _arg151);
                    p_parcelReply_.writeNoException();
                    return true;
                case 377:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    prepareNext();
                    p_parcelReply_.writeNoException();
                    return true;
                case 378:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusic _arg0155;
                    // Nullable KGMusic, then a voice-play callback binder.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0155 = KGMusic.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0155 = null;
                    }
                    IKuqunVoicePlayCallback _arg152;
                    _arg152 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    playMusic(_arg0155, _arg152);
                    p_parcelReply_.writeNoException();
                    return true;
                case 379:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg0156;
                    // Nullable wrapper, then a voice-play callback binder.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0156 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0156 = null;
                    }
                    IKuqunVoicePlayCallback _arg153;
                    _arg153 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    playWrapper(_arg0156, _arg153);
                    p_parcelReply_.writeNoException();
                    return true;
                case 380:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg0157;
                    // playFile overload with a callback. Code 154 reads only the KGFile.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0157 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0157 = null;
                    }
                    IKuqunVoicePlayCallback _arg154;
                    _arg154 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    playFile(_arg0157, _arg154);
                    p_parcelReply_.writeNoException();
                    return true;
                case 381:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playNext5();
                    p_parcelReply_.writeNoException();
                    return true;
                case 382:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0158 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setTimeout(_arg0158);
                    p_parcelReply_.writeNoException();
                    return true;
                case 383:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playPrevious4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 384:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0159 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result384 = isSameHash(_arg0159);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result384 ? 1 : 0);
                    return true;
                case 385:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg0160 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    // The id arrives as a long. removeById's boolean outcome is written as int 1
                    // or 0.
                    boolean _result385 = removeById(_arg0160);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result385 ? 1 : 0);
                    return true;
                case 386:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result386 = isPlaybackPaused();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result386 ? 1 : 0);
                    return true;
                case 387:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result387 = isPlaying13();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result387 ? 1 : 0);
                    return true;
                case 388:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result388 = isPaused7();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result388 ? 1 : 0);
                    return true;
                case 389:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result389 = isStopped3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result389 ? 1 : 0);
                    return true;
                case 390:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result390 = isBuffering6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result390 ? 1 : 0);
                    return true;
                case 391:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result391 = getPlayingFilePath();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result391);
                    return true;
                case 392:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable KGMusicWrapper result with a presence flag.
                    KGMusicWrapper _result392 = getCurrentSong();
                    p_parcelReply_.writeNoException();
                    if ((_result392 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result392.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 393:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    IKuqunVoicePlayCallback _arg0161;
                    // registerCallback overload taking only an IKuqunVoicePlayCallback. Code 376
                    // takes a string key before the same binder type.
                    _arg0161 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg0161);
                    p_parcelReply_.writeNoException();
                    return true;
                case 394:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    IKuqunVoicePlayCallback _arg0162;
                    // unregisterListener for an IKuqunVoicePlayCallback. Code 575 unregisters a
                    // LocationListener2.
                    _arg0162 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    unregisterListener(_arg0162);
                    p_parcelReply_.writeNoException();
                    return true;
                case 395:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0163 = p_parcelData_.readString();
                    // A string followed by a long for playFileAt.
                    long _arg155 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    playFileAt(_arg0163, _arg155);
                    p_parcelReply_.writeNoException();
                    return true;
                case 396:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    IKuqunVoicePlayCallback _arg0164;
                    _arg0164 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerUiListener(_arg0164);
                    p_parcelReply_.writeNoException();
                    return true;
                case 397:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    IKuqunVoicePlayCallback _arg0165;
                    _arg0165 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    unregisterUiListener(_arg0165);
                    p_parcelReply_.writeNoException();
                    return true;
                case 398:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result398 = isRepeating2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result398 ? 1 : 0);
                    return true;
                case 399:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result399 = isShuffling();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result399 ? 1 : 0);
                    return true;
                case 400:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result400 = isMuted4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result400 ? 1 : 0);
                    return true;
                case 401:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result401 = isFavorite3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result401 ? 1 : 0);
                    return true;
                case 402:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result402 = isLocal3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result402 ? 1 : 0);
                    return true;
                case 403:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result403 = isOnline2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result403 ? 1 : 0);
                    return true;
                case 404:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0166 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setProgress(_arg0166);
                    p_parcelReply_.writeNoException();
                    return true;
                case 405:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0167 = (p_parcelData_.readInt() != 0);
                    // Boolean then int for this setPlayMode2. Code 586 is the one-argument
                    // overload.
                    int _arg156 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayMode2(_arg0167, _arg156);
                    p_parcelReply_.writeNoException();
                    return true;
                case 406:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0168 = p_parcelData_.readInt();
                    int _arg157 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setSwapRange(_arg0168, _arg157);
                    p_parcelReply_.writeNoException();
                    return true;
                case 407:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0169 = p_parcelData_.readInt();
                    int _arg158 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setFadeRange(_arg0169, _arg158);
                    p_parcelReply_.writeNoException();
                    return true;
                case 408:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playNext3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 409:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    playPrevious2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 410:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause7();
                    p_parcelReply_.writeNoException();
                    return true;
                case 411:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToNext3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 412:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0170 = p_parcelData_.readInt();
                    // Two ints then a string for updateQueue.
                    int _arg159 = p_parcelData_.readInt();
                    String _arg224 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    updateQueue(_arg0170, _arg159, _arg224);
                    p_parcelReply_.writeNoException();
                    return true;
                case 413:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0171 = p_parcelData_.readInt();
                    int _arg160 = p_parcelData_.readInt();
                    // getQueueIndex overload with three ints and a string. The no-argument
                    // getQueueIndex is at code 322.
                    int _arg225 = p_parcelData_.readInt();
                    String _arg36 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    int _result413 = getQueueIndex(_arg0171, _arg160, _arg225, _arg36);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result413);
                    return true;
                case 414:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0172 = p_parcelData_.readInt();
                    Bundle _arg161;
                    // An int followed by a nullable Bundle with its flag. applyExtras returns an
                    // int.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg161 = Bundle.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg161 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    int _result414 = applyExtras(_arg0172, _arg161);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result414);
                    return true;
                case 415:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0173 = p_parcelData_.readInt();
                    // An int then a string key. The string result may be null.
                    String _arg162 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    String _result415 = getTrackField(_arg0173, _arg162);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result415);
                    return true;
                case 416:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0174 = p_parcelData_.readInt();
                    // An int then a string key, with an int result.
                    String _arg163 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    int _result416 = getTrackValue(_arg0174, _arg163);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result416);
                    return true;
                case 417:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusic _arg0175;
                    if ((p_parcelData_.readInt() != 0)) {
                        // Nullable KGMusic, then the voice-play callback binder.
                        _arg0175 = KGMusic.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0175 = null;
                    }
                    IKuqunVoicePlayCallback _arg164;
                    _arg164 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    playMusicWithCallback(_arg0175, _arg164);
                    p_parcelReply_.writeNoException();
                    return true;
                case 418:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGFile _arg0176;
                    if ((p_parcelData_.readInt() != 0)) {
                        // Nullable KGFile, then the voice-play callback binder.
                        _arg0176 = KGFile.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0176 = null;
                    }
                    IKuqunVoicePlayCallback _arg165;
                    _arg165 = IKuqunVoicePlayCallback.IKuqunVoicePlayCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    playFileWithCallback(_arg0176, _arg165);
                    p_parcelReply_.writeNoException();
                    return true;
                case 419:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0177 = p_parcelData_.readInt();
                    // An int flag id, then its boolean value.
                    boolean _arg166 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setFlag(_arg0177, _arg166);
                    p_parcelReply_.writeNoException();
                    return true;
                case 420:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result420 = isPlaying6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result420 ? 1 : 0);
                    return true;
                case 421:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    long _result421 = getPosition3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result421);
                    return true;
                case 422:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result422 = isStarted();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result422 ? 1 : 0);
                    return true;
                case 423:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result423 = isPaused5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result423 ? 1 : 0);
                    return true;
                case 424:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result424 = isRepeating3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result424 ? 1 : 0);
                    return true;
                case 425:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0178 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setGapless(_arg0178);
                    p_parcelReply_.writeNoException();
                    return true;
                case 426:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0179 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    boolean _result426 = isSameTitle(_arg0179);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result426 ? 1 : 0);
                    return true;
                case 427:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result427 = isBuffering4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result427 ? 1 : 0);
                    return true;
                case 428:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0180 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setBroadcast(_arg0180);
                    p_parcelReply_.writeNoException();
                    return true;
                case 429:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0181 = p_parcelData_.readString();
                    // Two strings and an int, in that order, for saveTrackInfo.
                    String _arg167 = p_parcelData_.readString();
                    int _arg226 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    saveTrackInfo(_arg0181, _arg167, _arg226);
                    p_parcelReply_.writeNoException();
                    return true;
                case 430:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0182 = p_parcelData_.readInt();
                    int _arg168 = p_parcelData_.readInt();
                    // Three ints for this setEqualizerBand. Codes 461 and 519 are overloads with
                    // different argument types, and code 461 also returns an int.
                    int _arg227 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setEqualizerBand(_arg0182, _arg168, _arg227);
                    p_parcelReply_.writeNoException();
                    return true;
                case 431:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0183 = p_parcelData_.readInt();
                    int _arg169 = p_parcelData_.readInt();
                    // createByteArray returns null for a null array, so setBandData may receive
                    // null after its two ints.
                    byte[] _arg228 = p_parcelData_.createByteArray();
                    ParcelGuard.check(p_parcelData_);
                    setBandData(_arg0183, _arg169, _arg228);
                    p_parcelReply_.writeNoException();
                    return true;
                case 432:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0184 = p_parcelData_.readInt();
                    int _arg170 = p_parcelData_.readInt();
                    float[] _arg229 = p_parcelData_.createFloatArray();
                    // Two float arrays after two ints. Each array carries its own length, and
                    // either may be null.
                    float[] _arg37 = p_parcelData_.createFloatArray();
                    ParcelGuard.check(p_parcelData_);
                    setEqualizerGains(_arg0184, _arg170, _arg229, _arg37);
                    p_parcelReply_.writeNoException();
                    return true;
                case 433:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToNext();
                    p_parcelReply_.writeNoException();
                    return true;
                case 434:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result434 = isPlaying12();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result434 ? 1 : 0);
                    return true;
                case 435:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0185 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setEnabled(_arg0185);
                    p_parcelReply_.writeNoException();
                    return true;
                case 436:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0186 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setRepeatMode6(_arg0186);
                    p_parcelReply_.writeNoException();
                    return true;
                case 437:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0187 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayMode6(_arg0187);
                    p_parcelReply_.writeNoException();
                    return true;
                case 438:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0188 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setVolume(_arg0188);
                    p_parcelReply_.writeNoException();
                    return true;
                case 439:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0189 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setBalance(_arg0189);
                    p_parcelReply_.writeNoException();
                    return true;
                case 440:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    toggleShuffle();
                    p_parcelReply_.writeNoException();
                    return true;
                case 441:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    float _result441 = getSpeed();
                    p_parcelReply_.writeNoException();
                    // getSpeed returns a float, written with writeFloat.
                    p_parcelReply_.writeFloat(_result441);
                    return true;
                case 442:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result442 = isBuffering5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result442 ? 1 : 0);
                    return true;
                case 443:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0190 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoResume(_arg0190);
                    p_parcelReply_.writeNoException();
                    return true;
                case 444:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0191 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // One int in, one int out, for getQueueItemIndex.
                    int _result444 = getQueueItemIndex(_arg0191);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result444);
                    return true;
                case 445:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result445 = isFavorite();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result445 ? 1 : 0);
                    return true;
                case 446:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0192 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setEqualizerEnabled2(_arg0192);
                    p_parcelReply_.writeNoException();
                    return true;
                case 447:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0193 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // A string in, which may be null, and an int out for getIndexOf.
                    int _result447 = getIndexOf(_arg0193);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result447);
                    return true;
                case 448:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result448 = isLocal();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result448 ? 1 : 0);
                    return true;
                case 449:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0194 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setMuted4(_arg0194);
                    p_parcelReply_.writeNoException();
                    return true;
                case 450:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0195 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // getTrackDuration returns an int, written with writeInt.
                    int _result450 = getTrackDuration(_arg0195);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result450);
                    return true;
                case 451:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0196 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    int _result451 = getTrackBitrate(_arg0196);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result451);
                    return true;
                case 452:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0197 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    int _result452 = getTrackNumber(_arg0197);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result452);
                    return true;
                case 453:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result453 = getRepeatMode();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result453);
                    return true;
                case 454:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result454 = isRepeating();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result454 ? 1 : 0);
                    return true;
                case 455:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0198 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoPlay6(_arg0198);
                    p_parcelReply_.writeNoException();
                    return true;
                case 456:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0199 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    // A float in, an int out. The same shape repeats for codes 457 to 460 and 502.
                    int _result456 = findNearestIndex(_arg0199);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result456);
                    return true;
                case 457:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0200 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    int _result457 = getVolumeIndex(_arg0200);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result457);
                    return true;
                case 458:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0201 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    int _result458 = getGainIndex(_arg0201);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result458);
                    return true;
                case 459:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0202 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    int _result459 = getBalanceIndex(_arg0202);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result459);
                    return true;
                case 460:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0203 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    int _result460 = getTrebleIndex(_arg0203);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result460);
                    return true;
                case 461:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0204 = p_parcelData_.readInt();
                    int _arg171 = p_parcelData_.readInt();
                    int _arg230 = p_parcelData_.readInt();
                    float _arg38 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    // Three ints and a float, with an int result. This setEqualizerBand overload
                    // is the only one that returns a value.
                    int _result461 = setEqualizerBand(_arg0204, _arg171, _arg230, _arg38);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result461);
                    return true;
                case 462:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result462 = isPrepared();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result462 ? 1 : 0);
                    return true;
                case 463:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0205 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setShuffleEnabled2(_arg0205);
                    p_parcelReply_.writeNoException();
                    return true;
                case 464:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0206 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setPan(_arg0206);
                    p_parcelReply_.writeNoException();
                    return true;
                case 465:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0207 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setPlaybackRate(_arg0207);
                    p_parcelReply_.writeNoException();
                    return true;
                case 466:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0208 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setPitch(_arg0208);
                    p_parcelReply_.writeNoException();
                    return true;
                case 467:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0209 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setReverb(_arg0209);
                    p_parcelReply_.writeNoException();
                    return true;
                case 468:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0210 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setStereoWidth(_arg0210);
                    p_parcelReply_.writeNoException();
                    return true;
                case 469:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0211 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setSurround(_arg0211);
                    p_parcelReply_.writeNoException();
                    return true;
                case 470:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0212 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setDelay(_arg0212);
                    p_parcelReply_.writeNoException();
                    return true;
                case 471:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    reloadQueue();
                    p_parcelReply_.writeNoException();
                    return true;
                case 472:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result472 = isRepeatEnabled();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result472 ? 1 : 0);
                    return true;
                case 473:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0213 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setRepeatEnabled(_arg0213);
                    p_parcelReply_.writeNoException();
                    return true;
                case 474:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0214 = p_parcelData_.readString();
                    String _arg172 = p_parcelData_.readString();
                    String[] _arg231 = p_parcelData_.createStringArray();
                    ParcelGuard.check(p_parcelData_);
                    // Two strings and a string array, with an int result.
                    int _result474 = searchTracks(_arg0214, _arg172, _arg231);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result474);
                    return true;
                case 475:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0215 = p_parcelData_.readString();
                    String _arg173 = p_parcelData_.readString();
                    String _arg232 = p_parcelData_.readString();
                    String _arg39 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // updateTrackInfo overload with four strings and an int result. The other
                    // overloads return nothing.
                    int _result475 = updateTrackInfo(_arg0215, _arg173, _arg232, _arg39);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result475);
                    return true;
                case 476:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0216 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // getFileSize with a string path returns an int here, while the no-argument
                    // overload at code 93 returns a long.
                    int _result476 = getFileSize(_arg0216);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result476);
                    return true;
                case 477:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result477 = isMuted5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result477 ? 1 : 0);
                    return true;
                case 478:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result478 = isPlaying16();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result478 ? 1 : 0);
                    return true;
                case 479:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0217 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setMuted2(_arg0217);
                    p_parcelReply_.writeNoException();
                    return true;
                case 480:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0218 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    seekTo(_arg0218);
                    p_parcelReply_.writeNoException();
                    return true;
                case 481:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result481 = getPosition2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result481);
                    // getPosition2 returns an int, unlike the long getPosition3, getPosition4 and
                    // getPosition5.
                    return true;
                case 482:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0219 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setCrossfadeEnabled(_arg0219);
                    p_parcelReply_.writeNoException();
                    return true;
                case 483:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    PlaybackCallback _arg0220;
                    // registerCallback overload taking a PlaybackCallback, wrapped through
                    // PlaybackCallback's stub.
                    _arg0220 = PlaybackCallback.PlaybackCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg0220);
                    p_parcelReply_.writeNoException();
                    return true;
                case 484:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result484 = getCurrentPosition3();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result484);
                    return true;
                case 485:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0221 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayMode3(_arg0221);
                    p_parcelReply_.writeNoException();
                    return true;
                case 486:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result486 = isCached();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result486 ? 1 : 0);
                    return true;
                case 487:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0222 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setPersistent(_arg0222);
                    p_parcelReply_.writeNoException();
                    return true;
                case 488:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result488 = isEncrypted();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result488 ? 1 : 0);
                    return true;
                case 489:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0223 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoPlay2(_arg0223);
                    p_parcelReply_.writeNoException();
                    return true;
                case 490:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result490 = getBitrate();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result490);
                    return true;
                case 491:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0224 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setCurrentIndex(_arg0224);
                    p_parcelReply_.writeNoException();
                    return true;
                case 492:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result492 = isVideo();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result492 ? 1 : 0);
                    return true;
                case 493:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0225 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setPreload(_arg0225);
                    p_parcelReply_.writeNoException();
                    return true;
                case 494:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0226 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    // isActive overload taking a boolean. The no-argument form is at code 111.
                    boolean _result494 = isActive(_arg0226);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result494 ? 1 : 0);
                    return true;
                case 495:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result495 = isHighQuality();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result495 ? 1 : 0);
                    return true;
                case 496:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0227 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setCrossfadeTime(_arg0227);
                    p_parcelReply_.writeNoException();
                    return true;
                case 497:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg0228 = p_parcelData_.readLong();
                    long _arg174 = p_parcelData_.readLong();
                    String _arg233 = p_parcelData_.readString();
                    String _arg310 = p_parcelData_.readString();
                    PolicyCallback _arg40;
                    // Two longs, two strings, then a PolicyCallback binder, in that order.
                    _arg40 = PolicyCallback.PolicyCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    applyPolicy(_arg0228, _arg174, _arg233, _arg310, _arg40);
                    p_parcelReply_.writeNoException();
                    return true;
                case 498:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg0229 = p_parcelData_.readLong();
                    long _arg175 = p_parcelData_.readLong();
                    String _arg234 = p_parcelData_.readString();
                    String _arg311 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    // Same first four arguments as code 497, without the callback. The nullable
                    // PolicyEntity result carries a presence flag.
                    PolicyEntity _result498 = queryPolicy(_arg0229, _arg175, _arg234, _arg311);
                    p_parcelReply_.writeNoException();
                    if ((_result498 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result498.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 499:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    // Policy array, which may arrive as null.
                    PolicyEntity[] _arg0230 = p_parcelData_.createTypedArray(PolicyEntity.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    updatePolicies(_arg0230);
                    p_parcelReply_.writeNoException();
                    return true;
                case 500:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0231 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    int _result500 = getEqBand(_arg0231);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result500);
                    return true;
                case 501:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0232 = p_parcelData_.readInt();
                    // An int band index, then a float gain. The int result is written after the
                    // status.
                    float _arg176 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    int _result501 = setEqBandGain(_arg0232, _arg176);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result501);
                    return true;
                case 502:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0233 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    int _result502 = getLoudnessIndex(_arg0233);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result502);
                    return true;
                case 503:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result503 = getDuration5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result503);
                    return true;
                case 504:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result504 = getQueueSize6();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result504);
                    return true;
                case 505:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result505 = getSessionId();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result505);
                    return true;
                case 506:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result506 = isTrial();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result506 ? 1 : 0);
                    return true;
                case 507:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0234 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoPlay3(_arg0234);
                    p_parcelReply_.writeNoException();
                    return true;
                case 508:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0235 = p_parcelData_.readInt();
                    int _arg177 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setRepeatRange(_arg0235, _arg177);
                    p_parcelReply_.writeNoException();
                    return true;
                case 509:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0236 = p_parcelData_.readFloat();
                    float _arg178 = p_parcelData_.readFloat();
                    float _arg235 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    // Three floats in order for setEqualizer3Band.
                    setEqualizer3Band(_arg0236, _arg178, _arg235);
                    p_parcelReply_.writeNoException();
                    return true;
                case 510:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0237 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setSpatialEnabled(_arg0237);
                    p_parcelReply_.writeNoException();
                    return true;
                case 511:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0238 = p_parcelData_.readFloat();
                    float _arg179 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    // Two floats in order for setStereoBalance.
                    setStereoBalance(_arg0238, _arg179);
                    p_parcelReply_.writeNoException();
                    return true;
                case 512:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result512 = isDownloading();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result512 ? 1 : 0);
                    return true;
                case 513:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0239 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setCrossfadeEnabled2(_arg0239);
                    p_parcelReply_.writeNoException();
                    return true;
                case 514:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0240 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setNoiseLevel(_arg0240);
                    p_parcelReply_.writeNoException();
                    return true;
                case 515:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0241 = p_parcelData_.readFloat();
                    float _arg180 = p_parcelData_.readFloat();
                    float _arg236 = p_parcelData_.readFloat();
                    int _arg312 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // Three floats, then an int, for setReverbParams.
                    setReverbParams(_arg0241, _arg180, _arg236, _arg312);
                    p_parcelReply_.writeNoException();
                    return true;
                case 516:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0242 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setReverbMode(_arg0242);
                    p_parcelReply_.writeNoException();
                    return true;
                case 517:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    float _arg0243 = p_parcelData_.readFloat();
                    float _arg181 = p_parcelData_.readFloat();
                    float _arg237 = p_parcelData_.readFloat();
                    int _arg313 = p_parcelData_.readInt();
                    int _arg41 = p_parcelData_.readInt();
                    float _arg5 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    // Six arguments: three floats, two ints, then a float. The caller must write
                    // these exact types in this exact order.
                    int _result517 = applyEffectChain(_arg0243, _arg181, _arg237, _arg313, _arg41, _arg5);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result517);
                    return true;
                case 518:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0244 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setBufferSize2(_arg0244);
                    p_parcelReply_.writeNoException();
                    return true;
                case 519:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0245 = p_parcelData_.readInt();
                    float _arg182 = p_parcelData_.readFloat();
                    float _arg238 = p_parcelData_.readFloat();
                    float _arg314 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    // setEqualizerBand overload with an int followed by three floats, and no
                    // result.
                    setEqualizerBand(_arg0245, _arg182, _arg238, _arg314);
                    p_parcelReply_.writeNoException();
                    return true;
                case 520:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0246 = p_parcelData_.readInt();
                    int _arg183 = p_parcelData_.readInt();
                    int _arg239 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // Three ints in order for setPlaybackRule.
                    setPlaybackRule(_arg0246, _arg183, _arg239);
                    p_parcelReply_.writeNoException();
                    return true;
                case 521:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0247 = p_parcelData_.readInt();
                    float _arg184 = p_parcelData_.readFloat();
                    ParcelGuard.check(p_parcelData_);
                    setBandGain(_arg0247, _arg184);
                    p_parcelReply_.writeNoException();
                    return true;
                case 522:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    byte[] _arg0248 = p_parcelData_.createByteArray();
                    ParcelGuard.check(p_parcelData_);
                    saveLyrics(_arg0248);
                    p_parcelReply_.writeNoException();
                    return true;
                case 523:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    byte[] _arg0249 = p_parcelData_.createByteArray();
                    ParcelGuard.check(p_parcelData_);
                    // A byte array in, an int array out. Either may be null on the wire.
                    int[] _result523 = parseWaveform(_arg0249);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeIntArray(_result523);
                    return true;
                case 524:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int[] _arg0250 = p_parcelData_.createIntArray();
                    ParcelGuard.check(p_parcelData_);
                    setPlaylistOrder(_arg0250);
                    p_parcelReply_.writeNoException();
                    return true;
                case 525:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    byte[] _result525 = getAudioData();
                    p_parcelReply_.writeNoException();
                    // getAudioData's bytes are written with writeByteArray, which encodes null as
                    // -1.
                    p_parcelReply_.writeByteArray(_result525);
                    return true;
                case 526:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0251 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    int[] _result526 = getSpectrum(_arg0251);
                    p_parcelReply_.writeNoException();
                    // An int in, an int array out. A null array is encoded as -1.
                    p_parcelReply_.writeIntArray(_result526);
                    return true;
                case 527:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result527 = isDownloading2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result527 ? 1 : 0);
                    return true;
                case 528:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0252 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setNotificationEnabled(_arg0252);
                    p_parcelReply_.writeNoException();
                    return true;
                case 529:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0253 = (p_parcelData_.readInt() != 0);
                    int _arg185 = p_parcelData_.readInt();
                    String[] _arg240 = p_parcelData_.createStringArray();
                    long[] _arg315 = p_parcelData_.createLongArray();
                    boolean[] _arg43 = p_parcelData_.createBooleanArray();
                    String[] _arg52 = p_parcelData_.createStringArray();
                    ParcelGuard.check(p_parcelData_);
                    // Six arguments: a boolean, an int, a string array, a long array, a boolean
                    // array, then a string array. Each array carries its own length, and any may
                    // be null.
                    savePlaylistState(_arg0253, _arg185, _arg240, _arg315, _arg43, _arg52);
                    p_parcelReply_.writeNoException();
                    return true;
                case 530:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String[] _result530 = getPlaylistNames();
                    p_parcelReply_.writeNoException();
                    // A null or empty string array is written as-is for the caller to read back.
                    p_parcelReply_.writeStringArray(_result530);
                    return true;
                case 531:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pausePlayback2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 532:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    resumePlayback2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 533:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    TaskItemEntity _arg0254;
                    // Nullable TaskItemEntity argument, flag first.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0254 = TaskItemEntity.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0254 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    addTaskItem(_arg0254);
                    p_parcelReply_.writeNoException();
                    return true;
                case 534:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    TaskItemEntity _arg0255;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0255 = TaskItemEntity.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0255 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    removeTaskItem(_arg0255);
                    p_parcelReply_.writeNoException();
                    return true;
                case 535:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0256 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayMode5(_arg0256);
                    p_parcelReply_.writeNoException();
                    return true;
                case 536:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    startRecording();
                    p_parcelReply_.writeNoException();
                    return true;
                case 537:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    stopRecording();
                    p_parcelReply_.writeNoException();
                    return true;
                case 538:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    enableEqualizer();
                    p_parcelReply_.writeNoException();
                    return true;
                case 539:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    disableEqualizer();
                    p_parcelReply_.writeNoException();
                    return true;
                case 540:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    resetEqualizer();
                    p_parcelReply_.writeNoException();
                    return true;
                case 541:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0257 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setShuffleEnabled3(_arg0257);
                    p_parcelReply_.writeNoException();
                    return true;
                case 542:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0258 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    setPlayPosition2(_arg0258);
                    p_parcelReply_.writeNoException();
                    return true;
                case 543:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper[] _arg0259 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    // An array followed by a boolean for appendSongs.
                    boolean _arg186 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    appendSongs(_arg0259, _arg186);
                    p_parcelReply_.writeNoException();
                    return true;
                case 544:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0260 = p_parcelData_.readInt();
                    KGMusicWrapper[] _arg187 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    // Here the int comes first, then the array, then the boolean.
                    boolean _arg241 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    insertSongs(_arg0260, _arg187, _arg241);
                    p_parcelReply_.writeNoException();
                    return true;
                case 545:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper[] _arg0261 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    boolean _arg188 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    playSongs(_arg0261, _arg188);
                    p_parcelReply_.writeNoException();
                    return true;
                case 546:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper[] _arg0262 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    int _arg189 = p_parcelData_.readInt();
                    // Array, int, boolean, boolean for addSongs, whose string result may be null.
                    boolean _arg242 = (p_parcelData_.readInt() != 0);
                    boolean _arg316 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    String _result546 = addSongs(_arg0262, _arg189, _arg242, _arg316);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result546);
                    return true;
                case 547:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result547 = getCurrentPlayingInfo();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result547);
                    return true;
                case 548:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    UgcTask _arg0263;
                    // Nullable UgcTask argument, flag first.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0263 = UgcTask.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0263 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    addUgcTask(_arg0263);
                    p_parcelReply_.writeNoException();
                    return true;
                case 549:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg0264 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    removeSongById(_arg0264);
                    p_parcelReply_.writeNoException();
                    return true;
                case 550:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long _arg0265 = p_parcelData_.readLong();
                    ParcelGuard.check(p_parcelData_);
                    playSongById(_arg0265);
                    p_parcelReply_.writeNoException();
                    return true;
                case 551:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    long[] _arg0266 = p_parcelData_.createLongArray();
                    ParcelGuard.check(p_parcelData_);
                    // A null long array arrives as null at removeSongsByIds.
                    removeSongsByIds(_arg0266);
                    p_parcelReply_.writeNoException();
                    return true;
                case 552:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0267 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // getUgcTasks returns a raw List written with writeTypedList. Every element
                    // must be Parcelable, and a null list is encoded as -1.
                    List _result552 = getUgcTasks(_arg0267);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedList(_result552);
                    return true;
                case 553:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    refreshUgcTasks();
                    p_parcelReply_.writeNoException();
                    return true;
                case 554:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    UgcCallback _arg0268;
                    // registerCallback overload taking a UgcCallback.
                    _arg0268 = UgcCallback.UgcCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerCallback(_arg0268);
                    p_parcelReply_.writeNoException();
                    return true;
                case 555:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    UgcCallback _arg0269;
                    // Unregisters a UgcCallback. The binder layout matches code 554.
                    _arg0269 = UgcCallback.UgcCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    unregisterCallback(_arg0269);
                    p_parcelReply_.writeNoException();
                    return true;
                case 556:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    clearQueue4();
                    p_parcelReply_.writeNoException();
                    return true;
                case 557:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg0270;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0270 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0270 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    // Nullable wrapper in, boolean outcome out, for enqueueTrack.
                    boolean _result557 = enqueueTrack(_arg0270);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result557 ? 1 : 0);
                    return true;
                case 558:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    int _result558 = getQueueSize4();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result558);
                    return true;
                case 559:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0271 = p_parcelData_.readInt();
                    int _arg190 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // Two ints in, a typed array out, for getQueueRange.
                    KGMusicWrapper[] _result559 = getQueueRange(_arg0271, _arg190);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result559, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 560:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMusicWrapper[] _result560 = getQueue2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result560, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 561:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result561 = isPlaying16x();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result561 ? 1 : 0);
                    return true;
                case 562:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0272 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setShuffle3(_arg0272);
                    p_parcelReply_.writeNoException();
                    return true;
                case 563:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result563 = isShuffle5();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result563 ? 1 : 0);
                    return true;
                case 564:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMaplocation _arg0273;
                    // Nullable KGMaplocation argument, flag first.
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0273 = KGMaplocation.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0273 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    setMapLocation(_arg0273);
                    p_parcelReply_.writeNoException();
                    return true;
                case 565:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Nullable KGMaplocation result with a presence flag.
                    KGMaplocation _result565 = getMapLocation();
                    p_parcelReply_.writeNoException();
                    if ((_result565 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result565.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 566:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMaplocation _result566 = getLastMapLocation();
                    p_parcelReply_.writeNoException();
                    if ((_result566 != null)) {
                        p_parcelReply_.writeInt(1);
                        _result566.writeToParcel(p_parcelReply_, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        p_parcelReply_.writeInt(0);
                    }
                    return true;
                case 567:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Raw List of locations written with writeTypedList. Every element must be
                    // Parcelable.
                    List _result567 = getMapLocations();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedList(_result567);
                    return true;
                case 568:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    float _result568 = getSpeed2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeFloat(_result568);
                    return true;
                case 569:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    float[] _result569 = getEqualizerGains();
                    p_parcelReply_.writeNoException();
                    // writeFloatArray encodes a null result as -1.
                    p_parcelReply_.writeFloatArray(_result569);
                    return true;
                case 570:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    resetEqualizer2();
                    p_parcelReply_.writeNoException();
                    return true;
                case 571:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0274 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setRepeat3(_arg0274);
                    p_parcelReply_.writeNoException();
                    return true;
                case 572:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    play();
                    p_parcelReply_.writeNoException();
                    return true;
                case 573:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    pause();
                    p_parcelReply_.writeNoException();
                    return true;
                case 574:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    LocationListener2 _arg0275;
                    // registerListener overload taking a LocationListener2. Codes 51 and 597
                    // register other listener types, and code 51 writes no status.
                    _arg0275 = LocationListener2.Stub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerListener(_arg0275);
                    p_parcelReply_.writeNoException();
                    return true;
                case 575:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    LocationListener2 _arg0276;
                    // Unregisters a LocationListener2 using the same binder layout as code 574.
                    _arg0276 = LocationListener2.Stub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    unregisterListener(_arg0276);
                    p_parcelReply_.writeNoException();
                    return true;
                case 576:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    refreshMetadata();
                    p_parcelReply_.writeNoException();
                    return true;
                case 577:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper[] _arg0277 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    // One-argument setQueue. Code 70 reads a boolean after the array.
                    setQueue(_arg0277);
                    p_parcelReply_.writeNoException();
                    return true;
                case 578:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusic _arg0278;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0278 = KGMusic.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0278 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    addMusic(_arg0278);
                    p_parcelReply_.writeNoException();
                    return true;
                case 579:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0279 = p_parcelData_.readInt();
                    // An int key followed by a string value for setSetting.
                    String _arg191 = p_parcelData_.readString();
                    ParcelGuard.check(p_parcelData_);
                    setSetting(_arg0279, _arg191);
                    p_parcelReply_.writeNoException();
                    return true;
                case 580:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper[] _arg0280 = p_parcelData_.createTypedArray(KGMusicWrapper.CREATOR);
                    ParcelGuard.check(p_parcelData_);
                    addMusicList(_arg0280);
                    p_parcelReply_.writeNoException();
                    return true;
                case 581:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg0281;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0281 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0281 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    insertWrapper(_arg0281);
                    p_parcelReply_.writeNoException();
                    return true;
                case 582:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    String _arg0282 = p_parcelData_.readString();
                    // A string key and a boolean, with a long result.
                    boolean _arg192 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    long _result582 = getLongValue(_arg0282, _arg192);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeLong(_result582);
                    return true;
                case 583:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    skipToPrevious();
                    p_parcelReply_.writeNoException();
                    return true;
                case 584:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    rewind();
                    p_parcelReply_.writeNoException();
                    return true;
                case 585:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result585 = isShuffleEnabled();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result585 ? 1 : 0);
                    return true;
                case 586:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    int _arg0283 = p_parcelData_.readInt();
                    ParcelGuard.check(p_parcelData_);
                    // One-argument setPlayMode2. Code 405 reads a boolean before the int.
                    setPlayMode2(_arg0283);
                    p_parcelReply_.writeNoException();
                    return true;
                case 587:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0284 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setNotify(_arg0284);
                    p_parcelReply_.writeNoException();
                    return true;
                case 588:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KtvCallback _result588 = getCallback();
                    p_parcelReply_.writeNoException();
                    // A callback result is sent as a binder. A null callback is written as a null
                    // binder, so the caller must handle a null binder.
                    p_parcelReply_.writeStrongBinder((_result588 != null) ? _result588.asBinder() : null);
                    return true;
                case 589:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    release3();
                    p_parcelReply_.writeNoException();
                    return true;
                case 590:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    clearQueue5();
                    p_parcelReply_.writeNoException();
                    return true;
                case 591:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    reset();
                    p_parcelReply_.writeNoException();
                    return true;
                case 592:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    KGMusicWrapper[] _result592 = getPlaylist2();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeTypedArray(_result592, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                case 593:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0285 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    // Code 593 writes neither status nor result after setShuffle2, like codes 48
                    // to 55.
                    setShuffle2(_arg0285);
                    return true;
                case 594:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    KGMusicWrapper _arg0286;
                    if ((p_parcelData_.readInt() != 0)) {
                        _arg0286 = KGMusicWrapper.CREATOR.createFromParcel(p_parcelData_);
                    } else {
                        _arg0286 = null;
                    }
                    ParcelGuard.check(p_parcelData_);
                    // addToQueue overload taking a KGMusicWrapper. Code 239 takes a
                    // SimpleRingtone.
                    boolean _result594 = addToQueue(_arg0286);
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result594 ? 1 : 0);
                    return true;
                case 595:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    // Code 595 writes nothing to the reply after postPendingTask.
                    postPendingTask();
                    return true;
                case 596:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result596 = getCurrentAlbum();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result596);
                    return true;
                case 597:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ConfigChangeCallback _arg0287;
                    // registerListener overload taking a ConfigChangeCallback, wrapped through its
                    // stub.
                    _arg0287 = ConfigChangeCallback.ConfigChangeCallbackStub.asInterface(p_parcelData_.readStrongBinder());
                    ParcelGuard.check(p_parcelData_);
                    registerListener(_arg0287);
                    p_parcelReply_.writeNoException();
                    return true;
                case 598:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    boolean _result598 = isSeekable();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeInt(_result598 ? 1 : 0);
                    return true;
                case 599:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0288 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setEnabled2(_arg0288);
                    p_parcelReply_.writeNoException();
                    return true;
                case 600:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    boolean _arg0289 = (p_parcelData_.readInt() != 0);
                    ParcelGuard.check(p_parcelData_);
                    setAutoPlay4(_arg0289);
                    p_parcelReply_.writeNoException();
                    return true;
                case 601:
                    p_parcelData_.enforceInterface("com.zaltatro.framework.service.IKugouPlaybackService");
                    ParcelGuard.check(p_parcelData_);
                    String _result601 = getLyricPath();
                    p_parcelReply_.writeNoException();
                    p_parcelReply_.writeString(_result601);
                    return true;
            }
            // Codes not handled above go to Binder's own onTransact, which handles the platform's
            // reserved transaction codes and returns false for any other code.
            return super.onTransact(p_iRetCode_, p_parcelData_, p_parcelReply_, p_iFlags_);
        }
/**
 * This is the cross-process contract for controlling playback. Each method maps to one fixed
 * transaction code, and argument and result layouts are positional, so both sides must change
 * together.
 */

    /**
     * This is the service-side base: it is a Binder and implements the interface itself. Concrete
     * subclasses supply the playback methods.
     */

        @Override
        public IBinder asBinder() {
            // A local Stub is its own binder, so no separate handle exists to return.
            return this;
        }
/**
 * This is the binder interface of the playback service. Every method here except recordPlayEvent
 * blocks until the service replies. Any call may throw RemoteException when the service process is
 * unreachable.
 */
    /**
     * This is the receiving-side base class, and it is abstract so the service supplies the method
     * bodies. The nested Proxy2 is the calling side.
     */
/**
 * Binder interface for the playback service. Each call is packed by the Proxy below into a Parcel
 * and sent under its own fixed transaction code.
 */
/**
 * Binder interface of the playback service. Every call below crosses a process boundary, so each
 * method may throw RemoteException and returns only what the service writes into the reply parcel.
 */

    /**
     * Base for the service-side implementation. Its nested proxy and the service must agree on the
     * transaction code and the field order of every method.
     */
/**
 * Remote interface of the playback service.
 */

	/**
	 * Abstract holder for the client proxy. Proxy2 is private, so it can be reached only through
	 * this class.
	 */
/**
 * Binder interface for the playback service. Each method is one transaction. The request carries
 * the interface token and then the arguments in parameter order. The reply carries an exception
 * header and then the return value, if there is one.
 */

  /**
   * Local-side IPC implementation stub class.
   */
/**
 * Binder interface for the playback service. Each call travels as a transaction code plus a
 * parcel, so both sides must agree on the code, argument order and argument types of every method.
 */
    /**
     * Holds the client proxy below. The transaction codes it sends must match the ones the
     * receiving side dispatches on.
     */
/**
 * Binder contract for the playback service. Each method is tied to one fixed transaction code, 197
 * through 220 in this proxy. The receiving side must use the same codes and read the arguments,
 * and write the replies, in exactly the order used here, because a parcel carries no field names.
 */

    /**
     * Abstract binder base for the service. The nested proxy is the calling side of the same
     * contract, so any change to a code or field order has to be made on both sides.
     */
// Binder proxy side of the playback service interface: each method marshals its arguments into a
// parcel, sends a transaction to the remote service and reads back any result.
    /**
     * Abstract binder type; only its nested proxy is shown, which forwards every call to a remote
     * IBinder.
     */
/**
 * Client-side contract for the playback service; every method crosses a process boundary and can
 * fail with RemoteException.
 */
    
    /**
     * Binder-side base for the playback service; the proxy below is the calling side of the same
     * contract.
     */
/**
 * Binder interface for playback control. Every method may throw RemoteException when the
 * transaction to the other process fails.
 */

    /**
     * The proxy below uses transaction codes 269 to 292, one per method in declaration order. The
     * receiving side must dispatch on the same numbers, so inserting a method in the middle shifts
     * every later code.
     */
/**
 * Remote playback interface. Every call may throw RemoteException, so callers must handle a lost
 * or failing service on each call.
 */

    /**
     * Binder-backed base for the service side. The nested Proxy2 is the caller side and sends each
     * call across with its own transaction code.
     */
/**
 * Binder interface for the playback service; each method maps to one fixed transaction code in the
 * range 340 to 363 shown here.
 */
    /**
     * Stub extends Binder so an implementation can be handed out as an IBinder; Proxy2 is the
     * caller-side half that turns each method into a parcel transaction.
     */
/**
 * Binder interface for a playback service. Each method maps to one numbered transaction.
 */
    /**
     * Extends Binder and implements this interface. The nested Proxy2 forwards each call across a
     * binder.
     */
/**
 * Callers see only these methods. In Proxy2 each call becomes one two-way transaction identified
 * by a fixed code.
 */

    /**
     * Nests Proxy2, whose methods each map to one fixed transaction code.
     */
/**
 * Service interface whose calls cross process boundaries as binder transactions, each identified
 * by its own transaction code.
 */
/**
 * Binder contract for the playback service. Only the client-side proxy is declared here, and every
 * call blocks until the remote side replies.
 */

    /**
     * Base for the binder side of the contract. It is both a Binder and a KugouPlaybackService.
     */
/**
 * Playback control interface carried over binder. Each method is a single synchronous transaction
 * whose code and argument order must match the service side exactly.
 */

    /**
     * Base for the binder side of this interface. The transaction codes below are the wire
     * contract shared by the proxy and the service.
     */
        /**
         * Codes run consecutively from 459 to 482, one per method in declaration order.
         * Renumbering or inserting a code on one side only sends calls to the wrong handler. For
         * example, moving setPan from 464 to 465 would make the service treat a pan value as a
         * playback rate.
         */
        private static final int TRANSACTION_getBalanceIndex = 459;
        private static final int TRANSACTION_getTrebleIndex = 460;
        private static final int TRANSACTION_setEqualizerBand = 461;
        private static final int TRANSACTION_isPrepared = 462;
        private static final int TRANSACTION_setShuffleEnabled2 = 463;
        private static final int TRANSACTION_setPan = 464;
        private static final int TRANSACTION_setPlaybackRate = 465;
        private static final int TRANSACTION_setPitch = 466;
        private static final int TRANSACTION_setReverb = 467;
        private static final int TRANSACTION_setStereoWidth = 468;
        private static final int TRANSACTION_setSurround = 469;
        private static final int TRANSACTION_setDelay = 470;
        private static final int TRANSACTION_reloadQueue = 471;
        private static final int TRANSACTION_isRepeatEnabled = 472;
        private static final int TRANSACTION_setRepeatEnabled = 473;
        private static final int TRANSACTION_searchTracks = 474;
        private static final int TRANSACTION_updateTrackInfo = 475;
        private static final int TRANSACTION_getFileSize = 476;
        private static final int TRANSACTION_isMuted5 = 477;
        private static final int TRANSACTION_isPlaying14 = 478;
        private static final int TRANSACTION_setMuted2 = 479;
        private static final int TRANSACTION_seekTo = 480;
        private static final int TRANSACTION_getPosition2 = 481;
        private static final int TRANSACTION_setCrossfadeEnabled = 482;
/**
 * Every method maps to one binder transaction, and any call can throw RemoteException when the
 * remote process fails.
 */
	/**
	 * Binder-side base type. Its nested proxy serialises outgoing calls into transactions.
	 */
/**
 * Binder contract for the playback service. Both sides must agree on the descriptor string, on
 * each transaction code, and on the order of every argument written to the parcel.
 */

    /**
     * Server-side base that the service process extends. Its nested proxy is the client half of
     * the same contract.
     */
/**
 * Binder interface for the playback service. Each method is carried out by sending a transaction
 * through a Binder, so argument order and types form a wire contract with the receiving side.
 */

    /**
     * Binder-side base for the interface. Its nested Proxy2 is the caller-side implementation that
     * turns each method call into a transaction.
     */
/**
 * Binder interface for the playback service. Each method maps to one transaction code, and the
 * service side must read and write arguments in exactly the order used here.
 */

    /**
     * Base for the binder-side implementation. It nests the proxy that clients use to reach a
     * remote instance.
     */

	/** Local-side IPC implementation stub class. */
		/**
		 * This token must equal the one the receiving stub checks before it unmarshals any call,
		 * so renaming the interface or its package breaks every call across processes.
		 */
		private static final String DESCRIPTOR = "com.zaltatro.framework.service.IKugouPlaybackService";

		/**
		 * The codes run from FIRST_CALL_TRANSACTION + 577 to + 600, one per method in declaration
		 * order; for example, addMusic is 1 + 577 = 578. Both sides must use the same numbers, so
		 * inserting, removing or reordering an entry shifts every code after it.
		 */
		static final int TRANSACTION_addMusic = (IBinder.FIRST_CALL_TRANSACTION + 577);

		static final int TRANSACTION_setSetting = (IBinder.FIRST_CALL_TRANSACTION + 578);

		static final int TRANSACTION_addMusicList = (IBinder.FIRST_CALL_TRANSACTION + 579);

		static final int TRANSACTION_insertWrapper = (IBinder.FIRST_CALL_TRANSACTION + 580);

		static final int TRANSACTION_getLongValue = (IBinder.FIRST_CALL_TRANSACTION + 581);

		static final int TRANSACTION_skipToPrevious = (IBinder.FIRST_CALL_TRANSACTION + 582);

		static final int TRANSACTION_rewind = (IBinder.FIRST_CALL_TRANSACTION + 583);

		static final int TRANSACTION_isShuffleEnabled = (IBinder.FIRST_CALL_TRANSACTION + 584);

		static final int TRANSACTION_setPlayMode2 = (IBinder.FIRST_CALL_TRANSACTION + 585);

		static final int TRANSACTION_setNotify = (IBinder.FIRST_CALL_TRANSACTION + 586);

		static final int TRANSACTION_getCallback = (IBinder.FIRST_CALL_TRANSACTION + 587);

		static final int TRANSACTION_release3 = (IBinder.FIRST_CALL_TRANSACTION + 588);

		static final int TRANSACTION_clearQueue5 = (IBinder.FIRST_CALL_TRANSACTION + 589);

		static final int TRANSACTION_reset = (IBinder.FIRST_CALL_TRANSACTION + 590);

		static final int TRANSACTION_getPlaylist2 = (IBinder.FIRST_CALL_TRANSACTION + 591);

		static final int TRANSACTION_setShuffle2 = (IBinder.FIRST_CALL_TRANSACTION + 592);

		static final int TRANSACTION_addToQueue = (IBinder.FIRST_CALL_TRANSACTION + 593);

		static final int TRANSACTION_saveState = (IBinder.FIRST_CALL_TRANSACTION + 594);

		static final int TRANSACTION_getCurrentAlbum = (IBinder.FIRST_CALL_TRANSACTION + 595);

		static final int TRANSACTION_registerConfigCallback = (IBinder.FIRST_CALL_TRANSACTION + 596);

		static final int TRANSACTION_isSeekable = (IBinder.FIRST_CALL_TRANSACTION + 597);

		static final int TRANSACTION_setEnabled2 = (IBinder.FIRST_CALL_TRANSACTION + 598);

		static final int TRANSACTION_setAutoPlay4 = (IBinder.FIRST_CALL_TRANSACTION + 599);

		static final int TRANSACTION_getLyricPath = (IBinder.FIRST_CALL_TRANSACTION + 600);

        private static class Proxy2 implements KugouPlaybackService {

        /**
         * Caller-side proxy over a remote binder. Every method follows the same sequence: write
         * the interface token, write the arguments in a fixed order, start the trace, transact,
         * read the exception slot, read the result, and recycle both parcels in finally.
         */
            private IBinder remote;

            /**
             * The proxy keeps the binder it is given and never replaces it. All calls go to this
             * one remote.
             */
            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // This returns the remote handle rather than this proxy. Two proxies over the same
                // service then compare equal by binder.
                return this.remote;
            }

            @Override
            public boolean isLooping() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // This starts at -1 so the finally block can always pass it to
                    // ParcelTrace.end, even when writing the token throws before begin runs.
                    int _mToken = -1;
                    try {
                        // This descriptor string is the wire name the receiving side checks before
                        // it reads anything, so it must match that side byte for byte. It differs
                        // from this interface's own type name, so renaming the type must not
                        // change it.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The trace starts only after the request parcel is fully written. In the
                        // methods with arguments, the arguments go in before this call.
                        _mToken = ParcelTrace.begin(_data);
                        // Transaction code 1 and the codes 2 to 24 used below must match the codes
                        // the receiving side dispatches on. Renumbering or reordering methods on
                        // one side only sends each call to the wrong handler. Flag 0 makes this a
                        // two-way call that blocks until the reply is written.
                        OaidMonitor.binderTransact(this.remote, 1, _data, _reply, 0);
                        // This must be the first read of the reply. If the remote side threw, it
                        // is raised here and no result follows in the parcel.
                        _reply.readException();
                        boolean _result = false;
                        // A boolean travels as an int, and any nonzero value counts as true. The
                        // sending side must write it as an int, not as a byte or a long.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        // The return value is read from the reply before this block runs, so
                        // recycling afterwards does not lose it. ParcelTrace.end gets the reply
                        // before either parcel is recycled, and neither parcel may be touched once
                        // recycled.
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    // Every throwable from building, sending or reading the call, RemoteException
                    // included, goes through rethrow$. Whatever it returns is thrown, so this path
                    // never returns a value.
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setPlayMode4(int playerMode) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Only the raw int goes over the wire. Nothing here checks which mode
                        // values are valid, so the service alone decides how an unknown value is
                        // handled.
                        _data.writeInt(playerMode);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 2, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setRepeatMode4(int repeatmode) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(repeatmode);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 3, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void seekTo2(int pos) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The position is sent as an int, while getPosition returns a long. A
                        // position beyond the int range cannot be passed through here.
                        _data.writeInt(pos);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 4, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setEqualizerPreset2(int preset) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(preset);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 5, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public long getDuration() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 6, _data, _reply, 0);
                        _reply.readException();
                        // The duration is read as a long. The service must write it with
                        // writeLong, because reading a long where an int was written misreads the
                        // reply.
                        return _reply.readLong();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public long getPosition() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 7, _data, _reply, 0);
                        _reply.readException();
                        // The position is read as a long, the same way as getDuration.
                        return _reply.readLong();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isQueued(int pos) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The int argument is sent as is, and the reply is a boolean encoded as an
                        // int.
                        _data.writeInt(pos);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 8, _data, _reply, 0);
                        _reply.readException();
                        boolean _result = false;
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public String getTitle() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 9, _data, _reply, 0);
                        _reply.readException();
                        // A null title written by the service comes back as null, so callers must
                        // allow for a null result.
                        return _reply.readString();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public String getArtist() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 10, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readString();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public String getAlbum() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 11, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readString();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public KGMusicWrapper getCurrentWrapper() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 12, _data, _reply, 0);
                        _reply.readException();
                        // Null is encoded as a leading int 0 with no payload. Any nonzero marker
                        // means a KGMusicWrapper follows.
                        KGMusicWrapper _result = null;
                        if (_reply.readInt() != 0) {
                            // CREATOR must consume exactly the fields the service wrote for this
                            // wrapper. If it reads more or fewer, later reads from this reply
                            // would be misaligned.
                            _result = KGMusicWrapper.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isAdPlaying() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 13, _data, _reply, 0);
                        _reply.readException();
                        boolean _result = false;
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setRepeatEnabled3(boolean enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The boolean is encoded as 1 or 0. The same encoding is used by every
                        // boolean setter below.
                        _data.writeInt(enabled ? 1 : 0);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 14, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setLoopEnabled(boolean enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(enabled ? 1 : 0);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 15, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setNotificationEnabled2(boolean enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(enabled ? 1 : 0);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 16, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isWifiOnly() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 17, _data, _reply, 0);
                        _reply.readException();
                        boolean _result = false;
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void lockPlayer() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        // This takes no arguments and returns no result, and it still waits for
                        // the reply so that remote exceptions reach the caller.
                        OaidMonitor.binderTransact(this.remote, 18, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void unlockPlayer() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        // This is sent as its own transaction, code 19, separate from lockPlayer's
                        // code 18.
                        OaidMonitor.binderTransact(this.remote, 19, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void playIntent(Intent intent) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A leading 1 or 0 marks whether an Intent follows, so a null intent is
                        // sent as the single int 0 and reaches the other side as null.
                        if (intent != null) {
                            _data.writeInt(1);
                            // Flag 0 writes the intent as a plain value, with no
                            // write-return-value flag.
                            intent.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 20, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void playAt(int location) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The index is sent without any range check here. An out-of-range location
                        // reaches the service unchanged, and any exception it raises comes back
                        // through readException.
                        _data.writeInt(location);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 21, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setChannelEnabled(int conn, boolean enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The argument order is conn first, then enabled as 1 or 0. The receiving
                        // side must read them in this order, because both are ints and a swap
                        // would not be detected.
                        _data.writeInt(conn);
                        _data.writeInt(enabled ? 1 : 0);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 22, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isPaused() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 23, _data, _reply, 0);
                        _reply.readException();
                        boolean _result = false;
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void removeAt(int location) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The same unchecked index rule as playAt applies here.
                        _data.writeInt(location);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 24, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }
        // Client-side proxy: marshals each call into a Parcel and sends it to the remote service.

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setQueueMode(int mode) throws RemoteException {
                try {
                    // Parcels come from a shared pool and go back to it in the finally block,
                    // whether the call succeeds or fails.
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // endGuard still runs with -1 if writing the interface token throws before any
                    // guard is begun.
                    int reply2 = -1;
                    try {
                        // The token must match, byte for byte, the descriptor the receiving side
                        // checks before it reads any argument. Every method here writes the same
                        // string, and it differs from this interface's simple name, so keep it
                        // exactly as written.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // No range check is made here, and any int mode is sent as is.
                        _data.writeInt(mode);
                        // The guard is begun only after every argument is written, so it receives
                        // the complete request parcel.
                        reply2 = ParcelGuard.beginGuard(_data);
                        // The code 25 selects the remote method and must equal the number the
                        // receiving side dispatches on for setQueueMode. Codes in this proxy run
                        // from 25 to 48 in declaration order. Inserting or reordering a method
                        // means renumbering every call after it on both sides.
                        OaidMonitor.binderTransact(this.remote, 25, _data, _reply, 0);
                        // This must be read before any result. The reply starts with the service's
                        // exception status, and an exception thrown remotely is rethrown here in
                        // the calling process.
                        _reply.readException();
                    } finally {
                        // This runs before the parcels are recycled because it is handed _reply.
                        // Recycling first would pass it a parcel already given back to the pool.
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    // Every failure in the body, including a RemoteException from readException,
                    // passes through rethrow.
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void clearQueue() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 26, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void skipToNext4() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 27, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setPlayIndex(int index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The index is sent unchecked, so negative values cross just as they are.
                        _data.writeInt(index);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 28, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setShuffleMode2(int mode) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(mode);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 29, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setRepeatMode3(int mode) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(mode);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 30, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void requestAudioFocus() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 31, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setShuffleEnabled(boolean _enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Booleans travel as 1 or 0, so the receiving side must read this as an
                        // int.
                        _data.writeInt(_enabled ? 1 : 0);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 32, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean registerListener(LyricChangeListener listener, int index) throws RemoteException {
                try {
                    boolean _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null listener is sent as a null binder rather than failing here. Only
                        // the binder crosses the process boundary, never this Java object.
                        _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        // The index is written after the binder, so the receiving side must read
                        // the two in this same order.
                        _data.writeInt(index);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 33, _data, _reply, 0);
                        _reply.readException();
                        // The service sends the boolean as an int, and any non-zero value counts
                        // as true.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        // Returning inside the try still runs the finally, so the parcels are
                        // released only after the result has been read from _reply.
                        return _result;
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    // The throw ends the method here, so no return value is needed after the
                    // catch.
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean unregisterListener(ProgressListener listener, int index) throws RemoteException {
                try {
                    boolean _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // As in registerListener, a null listener becomes a null binder, and only
                        // the binder crosses.
                        _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _data.writeInt(index);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 34, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public long getCacheSize() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 35, _data, _reply, 0);
                        _reply.readException();
                        // This is read as a long, so the service must write a long. Reading eight
                        // bytes where four were written would misread the reply.
                        return _reply.readLong();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public long getBufferedBytes() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 36, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readLong();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public long getLastError() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 37, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readLong();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public long getElapsedTime() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 38, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readLong();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public long getAudioSessionId() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 39, _data, _reply, 0);
                        _reply.readException();
                        // The session id comes back as a long here, so the service side must write
                        // it with writeLong, not writeInt.
                        return _reply.readLong();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean hasItemAt(int index) throws RemoteException {
                try {
                    boolean _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(index);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 40, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void releaseAudioFocus() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 41, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void openCurrent() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 42, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isPlaying7() throws RemoteException {
                try {
                    boolean _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 43, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public MusicTransParamEnenty getMusicTransParam() throws RemoteException {
                try {
                    MusicTransParamEnenty _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 44, _data, _reply, 0);
                        _reply.readException();
                        // A leading int of 0 means the service returned null. Only a non-zero
                        // marker is followed by the entity's fields, which are read through its
                        // CREATOR.
                        if (_reply.readInt() != 0) {
                            _result = MusicTransParamEnenty.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public HashOffset getHashOffset() throws RemoteException {
                try {
                    HashOffset _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 45, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            // This uses the same null convention as getMusicTransParam: the object
                            // is read only when the marker is non-zero.
                            _result = HashOffset.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setPlayQueue(KGMusicWrapper[] queue) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // This writes the array length, or -1 for a null array, then each element
                        // behind its own null marker, in array order. Flag 0 marks the array as an
                        // argument rather than a return value.
                        _data.writeTypedArray(queue, 0);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 46, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void savePlayQueue() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 47, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // One-way call: no reply parcel is read.
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void recordPlayEvent(String uniteId, String uniteId2) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Either string may be null. Parcel writes null as a length of -1 and
                        // reads it back as null, and the two strings must be read in this order.
                        _data.writeString(uniteId);
                        _data.writeString(uniteId2);
                        reply2 = ParcelGuard.beginGuard(_data);
                        // Flag 1 is the one-way flag. The call returns without waiting for the
                        // service, there is no reply parcel, and an exception thrown by the
                        // service never reaches this caller.
                        OaidMonitor.binderTransact(this.remote, 48, _data, null, 1);
                    } finally {
                        // The guard is ended with a null reply because a one-way call has none.
                        ParcelGuard.endGuard(null, reply2);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
        /**
         * Client-side proxy. Every method writes the interface token, then its arguments in a
         * fixed order, then transacts. The receiving side reads values back in that same order.
         * Reordering writes, changing a type (int to long), or renumbering a code breaks calls
         * between any two builds that disagree.
         */
            /**
             * One-way call. The transact flag is 1 (IBinder.FLAG_ONEWAY) and the reply parcel is
             * null, so this returns without waiting. An exception thrown by the service is never
             * reported back here. One-way calls to the same binder are dispatched one at a time in
             * the order sent.
             */
            @Override
            public void enqueue(com.zaltatro.framework.service.entity.KGMusicWrapper musicWrapper) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    // Starts at -1 so that endTransact in the finally block still runs if writing
                    // the arguments throws before beginTransact returns. In that case it receives
                    // -1 instead of a request id.
                    int _reqId = -1;
                    try
                    {
                        // The token goes first and every argument follows it. Writing an argument
                        // before it shifts everything the receiver reads.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Presence marker: 1 followed by the wrapper's own fields, or 0 alone for
                        // null. The reader uses it to decide whether to build an object, so the
                        // marker must come before the fields.
                        if ((musicWrapper != null))
                        {
                            _data.writeInt(1);
                            // Flags 0: the wrapper is written as an argument, not as a return
                            // value.
                            musicWrapper.writeToParcel(_data, 0);
                        }
                        else
                        {
                            _data.writeInt(0);
                        }
                        // Called only after every argument is written, so it sees the complete
                        // request parcel.
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 49, _data, null, 1);
                    }
                    finally
                    {
                        // Runs even when writing or transacting throws. A one-way call has no
                        // reply parcel, so null is passed.
                        ParcelGuard.endTransact(null, _reqId);
                        // Recycled last, after endTransact no longer needs it. The parcel must not
                        // be touched after this point.
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    // Every throwable goes through rethrow$, and whatever it returns is thrown.
                    // That includes RemoteException and runtime errors raised by writeToParcel.
                    throw rethrow$(_thrown);
                }
            }
            /**
             * One-way, with the same null marker layout as enqueue, under code 50.
             */
            @Override
            public void removeFromQueue(com.zaltatro.framework.service.entity.KGMusicWrapper musicWrapper) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if ((musicWrapper != null))
                        {
                            _data.writeInt(1);
                            musicWrapper.writeToParcel(_data, 0);
                        }
                        else
                        {
                            _data.writeInt(0);
                        }
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 50, _data, null, 1);
                    }
                    finally
                    {
                        ParcelGuard.endTransact(null, _reqId);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * One-way. A null listener is sent as a null binder rather than failing. A non-null
             * listener crosses as its binder, so the service calls back into this process through
             * that object.
             */
            @Override
            public void registerListener(FeesCallback listener) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeStrongBinder((((listener != null)) ? listener.asBinder() : null));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 51, _data, null, 1);
                    }
                    finally
                    {
                        ParcelGuard.endTransact(null, _reqId);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * One-way with no arguments; only the token is sent.
             */
            @Override
            public void flushBuffer() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 52, _data, null, 1);
                    }
                    finally
                    {
                        ParcelGuard.endTransact(null, _reqId);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * One-way. The position is written as a 64-bit long, so the receiver must read it with
             * readLong. No reply is awaited, so this returns before the service acts on the seek.
             */
            @Override
            public void seekTo(long targetPosition) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeLong(targetPosition);
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 53, _data, null, 1);
                    }
                    finally
                    {
                        ParcelGuard.endTransact(null, _reqId);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * One-way. It uses the same null-to-null-binder rule as registerListener, under code
             * 54.
             */
            @Override
            public void registerTaskListener(com.zaltatro.framework.tasksys.TaskListener listener) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeStrongBinder((((listener != null)) ? listener.asBinder() : null));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 54, _data, null, 1);
                    }
                    finally
                    {
                        ParcelGuard.endTransact(null, _reqId);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * One-way with no arguments, like flushBuffer, under code 55.
             */
            @Override
            public void fadeOut() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 55, _data, null, 1);
                    }
                    finally
                    {
                        ParcelGuard.endTransact(null, _reqId);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Unlike the other argument-less calls, this one is synchronous: flag 0 with a reply
             * parcel. The caller blocks until the service finishes, and a service-side exception
             * reaches the caller.
             */
            @Override
            public void saveQueue() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 56, _data, _reply, 0);
                        // Must run before anything else is read from the reply. It consumes the
                        // status header and throws if the service reported an exception.
                        _reply.readException();
                    }
                    finally
                    {
                        // The reply is handed to endTransact before either parcel is recycled.
                        // Both parcels are recycled on every path, including when readException
                        // throws.
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous string getter. The result is read after the status header, under code
             * 57.
             */
            @Override
            public java.lang.String getCurrentPath() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 57, _data, _reply, 0);
                        _reply.readException();
                        // readString gives null when the service wrote a null string, so callers
                        // must accept null.
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 58; the result may be null.
             */
            @Override
            public java.lang.String getAlbumArtPath() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 58, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 59; the result may be null.
             */
            @Override
            public java.lang.String getStreamUrl() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 59, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 60; the result may be null.
             */
            @Override
            public java.lang.String getCurrentLyric() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 60, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous. The result is a 64-bit value read with readLong, which must match the
             * service writing a long.
             */
            @Override
            public long getTotalPlayed() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 61, _data, _reply, 0);
                        _reply.readException();
                        long _result = _reply.readLong();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 62; the result may be null.
             */
            @Override
            public java.lang.String getLyrics() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 62, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous lookup. A null key is written as a null string and read back as null on
             * the other side, so the service decides how to treat it.
             */
            @Override
            public java.lang.String getMetaByKey(java.lang.String key) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(key);
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 63, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 64; the result may be null.
             */
            @Override
            public java.lang.String getCurrentTitle() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 64, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 65; the result may be null.
             */
            @Override
            public java.lang.String getCurrentArtist() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 65, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same shape as getCurrentPath under code 66; the result may be null.
             */
            @Override
            public java.lang.String getCurrentAlbumName() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 66, _data, _reply, 0);
                        _reply.readException();
                        java.lang.String _result = _reply.readString();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous long getter, like getTotalPlayed, under code 67.
             */
            @Override
            public long getBytesRead() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 67, _data, _reply, 0);
                        _reply.readException();
                        long _result = _reply.readLong();
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous. The array comes back as a length followed by one presence marker per
             * element.
             */
            @Override
            public com.zaltatro.framework.service.entity.KGMusicWrapper[] getQueue() throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 68, _data, _reply, 0);
                        _reply.readException();
                        // Returns null if the service wrote a null array (length -1). Otherwise
                        // each element is built through KGMusicWrapper.CREATOR, and an element is
                        // null wherever a 0 marker was written.
                        com.zaltatro.framework.service.entity.KGMusicWrapper[] _result = _reply.createTypedArray(com.zaltatro.framework.service.entity.KGMusicWrapper.CREATOR);
                        return _result;
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous. The argument order is path, position, autoPlay, and the service must
             * read them in that order. A null path travels as a null string.
             */
            @Override
            public void playFrom(java.lang.String path, int position, boolean autoPlay) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(path);
                        _data.writeInt(position);
                        // Booleans travel as ints: 1 for true, 0 for false.
                        _data.writeInt(((autoPlay)?(1):(0)));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 69, _data, _reply, 0);
                        _reply.readException();
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous. writeTypedArray writes the length, then a presence marker and fields
             * for each element. A null array is written as length -1, and an empty array as length
             * 0.
             */
            @Override
            public void setQueue(com.zaltatro.framework.service.entity.KGMusicWrapper[] musicWrappers, boolean autoPlay) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeTypedArray(musicWrappers, 0);
                        // Written after the whole array, so the receiver reads it only after
                        // rebuilding every element.
                        _data.writeInt(((autoPlay)?(1):(0)));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 70, _data, _reply, 0);
                        _reply.readException();
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Same layout as setQueue (array, then autoPlay) under code 71.
             */
            @Override
            public void appendQueue(com.zaltatro.framework.service.entity.KGMusicWrapper[] musicWrappers, boolean autoPlay) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeTypedArray(musicWrappers, 0);
                        _data.writeInt(((autoPlay)?(1):(0)));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 71, _data, _reply, 0);
                        _reply.readException();
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous. Five values are sent in this order: array, autoPlay, queuePosition,
             * isShuffle, isRepeat. queuePosition is sent as given, with no range check on this
             * side.
             */
            @Override
            public void playQueueAt(com.zaltatro.framework.service.entity.KGMusicWrapper[] musicWrappers, boolean autoPlay, int queuePosition, boolean isShuffle, boolean isRepeat) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Example: three wrappers with autoPlay true, position 2, shuffle off and
                        // repeat on are written as length 3, three marked elements, then 1, 2, 0,
                        // 1.
                        _data.writeTypedArray(musicWrappers, 0);
                        _data.writeInt(((autoPlay)?(1):(0)));
                        _data.writeInt(queuePosition);
                        _data.writeInt(((isShuffle)?(1):(0)));
                        _data.writeInt(((isRepeat)?(1):(0)));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 72, _data, _reply, 0);
                        _reply.readException();
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }
            /**
             * Synchronous. The order is array, autoPlay, isRepeat. There is no position or shuffle
             * value, unlike playQueueAt.
             */
            @Override
            public void setQueueShuffled(com.zaltatro.framework.service.entity.KGMusicWrapper[] musicWrappers, boolean autoPlay, boolean isRepeat) throws android.os.RemoteException {
                try
                {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int _reqId = -1;
                    try
                    {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeTypedArray(musicWrappers, 0);
                        _data.writeInt(((autoPlay)?(1):(0)));
                        // Written last. Swapping it with autoPlay would silently exchange the two
                        // flags on the receiving side, since both are plain ints.
                        _data.writeInt(((isRepeat)?(1):(0)));
                        _reqId = ParcelGuard.beginTransact(_data);
                        OaidMonitor.binderTransact(this.remote, 73, _data, _reply, 0);
                        _reply.readException();
                    }
                    finally
                    {
                        ParcelGuard.endTransact(_reply, _reqId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                }
                catch (java.lang.Throwable _thrown)
                {
                    throw rethrow$(_thrown);
                }
            }

        // Client-side proxy that marshals each call into a binder transaction.

            /**
             * Sends transaction 74. Fields go in this order: array, tail, kugou_id,
             * isSkipToAntoerTrackAfterAppend. Reordering any write without the same change where
             * the service reads them shifts every field after it.
             */
            @Override
            public void addPlaylist(KGMusicWrapper[] newlist, boolean tail, int kugou_id, boolean isSkipToAntoerTrackAfterAppend) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // Starts at -1, so the finally block has a defined value to pass to
                    // ParcelGuard.end even when a write throws before begin runs.
                    int _aegis_parcel_state = -1;

                    try {
                        // Written first in every method, always with the same descriptor string.
                        // All arguments follow it, so nothing may be written ahead of it.
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Flags 0 writes each element without the return-value hint. A null array
                        // is written as length -1, so the service receives null rather than an
                        // empty array.
                        data.writeTypedArray(newlist, 0);
                        // Booleans cross as ints: 1 for true, 0 for false.
                        data.writeInt(tail ? 1 : 0);
                        data.writeInt(kugou_id);
                        data.writeInt(isSkipToAntoerTrackAfterAppend ? 1 : 0);
                        // begin is called only after the last argument is written, so the state it
                        // returns is taken on the complete request.
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        // Transaction codes in this proxy run from 74 to 97, one per method. Each
                        // must equal the code the service dispatches on.
                        OaidMonitor.binderTransact(this.remote, 74, data, reply, 0);
                        // Must come before any read of the reply. If the service wrote an
                        // exception, it is thrown here and no result is read.
                        reply.readException();
                    } finally {
                        // Runs on success and on failure alike. end always gets the state from
                        // above, and both parcels are passed to parcelRecycle even when the
                        // transaction throws.
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    // Every Throwable from marshalling or the transaction, RemoteException
                    // included, goes through rethrow.
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 75, with the fields in order: array, skip flag, fetch-more flag. Unlike
             * addPlaylist, it sends no tail flag and no id.
             */
            @Override
            public void appendToPlaylist(KGMusicWrapper[] appendList, boolean isSkipToAntoerTrackAfterAppend, boolean isFetchMore) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Same encoding as in addPlaylist: a null array arrives as null, and an
                        // empty one arrives with length 0.
                        data.writeTypedArray(appendList, 0);
                        data.writeInt(isSkipToAntoerTrackAfterAppend ? 1 : 0);
                        data.writeInt(isFetchMore ? 1 : 0);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 75, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 76 with a single int. The reply carries only the exception status.
             */
            @Override
            public void removeTrack(int id) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(id);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 76, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 77. offset is written before len, and the reply is a typed array rebuilt
             * through KGMusicWrapper.CREATOR.
             */
            @Override
            public KGMusicWrapper[] getTracks(int offset, int len) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    KGMusicWrapper[] _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(offset);
                        data.writeInt(len);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 77, data, reply, 0);
                        reply.readException();
                        // createTypedArray returns null when the service wrote length -1, so
                        // callers can get null as well as an empty array.
                        _result = reply.createTypedArray(KGMusicWrapper.CREATOR);
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    // The array is read out of the reply inside the try, before the finally block
                    // recycles the reply, so returning it afterwards does not touch the parcel.
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 78 has the same wire shape as getTracks: two ints in, a typed array out.
             * Only the code tells the service to treat the ints as start and end rather than
             * offset and len.
             */
            @Override
            public KGMusicWrapper[] getTracksRange(int start, int end) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    KGMusicWrapper[] _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(start);
                        data.writeInt(end);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 78, data, reply, 0);
                        reply.readException();
                        _result = reply.createTypedArray(KGMusicWrapper.CREATOR);
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 79. fileName goes through writeString, which accepts null, and is
             * followed by from.
             */
            @Override
            public boolean checkPlayable(String fileName, int from) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeString(fileName);
                        data.writeInt(from);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 79, data, reply, 0);
                        reply.readException();
                        // Any nonzero int counts as true, not only 1.
                        _result = reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 80. from is written before to, so swapping the two writes would reverse
             * the move the service sees.
             */
            @Override
            public void moveTrack(int from, int to) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(from);
                        data.writeInt(to);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 80, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 81, with nothing after the token. readString can yield null, so callers
             * must handle a null name.
             */
            @Override
            public String getCurrentFileName() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 81, data, reply, 0);
                        reply.readException();
                        _result = reply.readString();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 82. This method, getBufferedPosition (83) and getDuration6 (84) each
             * read one long. The service must write a long, because an int in its place would
             * misalign the read.
             */
            @Override
            public long getCurrentPosition() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    long _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 82, data, reply, 0);
                        reply.readException();
                        _result = reply.readLong();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            @Override
            public long getBufferedPosition() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    long _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 83, data, reply, 0);
                        reply.readException();
                        _result = reply.readLong();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            @Override
            public long getDuration6() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    long _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 84, data, reply, 0);
                        reply.readException();
                        _result = reply.readLong();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 85, with id then from. The int result is passed through unchanged, and
             * no sentinel value is checked here.
             */
            @Override
            public int findIndex(int id, int from) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(id);
                        data.writeInt(from);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 85, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 86. The two longs are written in argument order, so the service always
             * reads t1 first and t2 second.
             */
            @Override
            public int compareTimestamps(long t1, long t2) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeLong(t1);
                        data.writeLong(t2);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 86, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 87 has no arguments and no result. It still waits for the reply and
             * reads the exception status, so a failure in the service surfaces here.
             */
            @Override
            public void next() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 87, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 88. This method and isBuffering7 (89) decode the reply int the same way
             * as checkPlayable: nonzero means true.
             */
            @Override
            public boolean isPlaying17() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 88, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            @Override
            public boolean isBuffering7() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 89, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 90 reads a long. It has its own code, separate from getDuration6 at 84.
             */
            @Override
            public long getTotalTime() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    long _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 90, data, reply, 0);
                        reply.readException();
                        _result = reply.readLong();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 91. This method and getAlbumName (92) read one string each, and either
             * may be null.
             */
            @Override
            public String getCurrentName() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 91, data, reply, 0);
                        reply.readException();
                        _result = reply.readString();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            @Override
            public String getAlbumName() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 92, data, reply, 0);
                        reply.readException();
                        _result = reply.readString();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 93 reads one long.
             */
            @Override
            public long getFileSize() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    long _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 93, data, reply, 0);
                        reply.readException();
                        _result = reply.readLong();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 94. setRepeatMode is 96 and also sends a single int, so only the code
             * separates the two. Calling one in place of the other reaches a different handler in
             * the service.
             */
            @Override
            public void setRepeatMode5(int repeatMode) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(repeatMode);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 94, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 95 returns the int written by the service, unchecked.
             */
            @Override
            public int getRepeatMode5() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 95, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 96 sends a single int, on the same wire shape as setRepeatMode5 at 94.
             */
            @Override
            public void setRepeatMode(int repeatMode) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(repeatMode);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 96, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 97, the highest code in this proxy. It decodes the reply int with
             * nonzero meaning true.
             */
            @Override
            public boolean isShuffle() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 97, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
		
		// Client-side proxy: each call marshals its arguments and sends them to the remote binder.

			@Override
			public boolean isPlaying2() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				// Starts at -1 so the finally block still has a value to hand to ParcelGuard.end
				// when the token write or ParcelGuard.begin throws before a guard is returned.
				int _parcelGuard = -1;
				try {
					// Every method writes this same token first. It has to match the descriptor
					// the receiving side checks, character for character.
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// The guard begins only after the token and every argument are in the parcel,
					// right before the transaction, so argument writes fall outside it.
					_parcelGuard = ParcelGuard.begin(data);
					// Transaction codes run consecutively from 98 to 122, one per method in
					// declaration order. The receiving side dispatches on these numbers, so
					// renumbering or reordering methods breaks callers built against the old
					// numbering.
					OaidMonitor.binderTransact(remote, 98, data, _reply, 0);
					// The reply starts with the exception header, so it must be read before any
					// result. A remote exception is rethrown here, and the result read is skipped.
					_reply.readException();
					// Booleans travel as ints, so any nonzero value becomes true on return.
					_result = _reply.readInt();
				} finally {
					// Runs before either parcel is recycled, because it is given _reply. Every
					// method below repeats this end-then-recycle order.
					ParcelGuard.end(_reply, _parcelGuard);
					// Both parcels come from the Parcel.obtain pool and are released here even
					// when the call throws. Neither may be touched after this point.
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result != 0;
			}

			@Override
			public int getPlayStatus() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 99, data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result;
			}

			@Override
			public void setSongFlag(int id, boolean flag) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_data.writeInt(id);
					// The flag is written as 1 or 0 after the id, so the receiving side must read
					// the two ints in this order.
					_data.writeInt((flag) ? (1) : (0));
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 100, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public boolean isShuffleOn() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 101, data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result != 0;
			}

			@Override
			public int getRepeatMode2() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 102, data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result;
			}

			@Override
			public void setQueueIndex(int index) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_data.writeInt(index);
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 103, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public boolean enqueueWrapper(KGMusicWrapper music) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// Presence marker: 1 followed by the wrapper's own fields, or a lone 0 for
					// null. The receiver must read the int before deciding whether to unparcel.
					if (music != null) {
						_data.writeInt(1);
						music.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 104, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result != 0;
			}

			@Override
			public boolean removeByPath(String path) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// A null path goes across as a null string, not as an empty one.
					_data.writeString(path);
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 105, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result != 0;
			}

			@Override
			public void setAutoPlay5(boolean enable) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// Uses the same 1/0 encoding as the other boolean arguments.
					_data.writeInt((enable) ? (1) : (0));
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 106, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}

			}

			@Override
			public boolean isBuffering2() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				// Unlike the other getters this one starts at false, but the value is returned
				// only after readInt succeeds, because any exception leaves the method before the
				// return.
				boolean _result = false;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 107, _data, _reply, 0);
					_reply.readException();
					int res = _reply.readInt();
					_result = res != 0;
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

			@Override
			public void setOrderIds(int[] ids) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// A null array is written with length -1 and an empty one with length 0, so
					// the receiver can tell them apart.
					_data.writeIntArray(ids);
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 108, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void skipToNext5() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 109, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public String getCurrentPath6() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 110, data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result;
			}

			@Override
			public boolean checkRemoteState() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 111, data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result != 0;
			}

			@Override
			public boolean isPrepared2() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 112, data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result != 0;
			}

			@Override
			public void updateTrackInfo(long id, String songName) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// The 8-byte id comes before the name, and the reader must consume it first or
					// the string read is misaligned.
					data.writeLong(id);
					data.writeString(songName);
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 113, data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public void playPrevious() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 114, data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public int removeSongIds(long[] ids) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					// Uses the same length prefix as the int array form: -1 for null, 0 for empty.
					data.writeLongArray(ids);
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 115, data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result;
			}
			
			@Override
			public int addPaths(String[] paths) throws RemoteException
            {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // String arrays are length-prefixed the same way, with -1 for null. Each
                    // element is written as its own string.
                    _data.writeStringArray(paths);
                    _parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 116, _data, _reply, 0);
					_reply.readException();
                    _result = _reply.readInt();
                }
                finally
				{
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }
			
			@Override
			public void playPath(String path) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_data.writeString(path);
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 117, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void stopPlayback() throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(_data);
					OaidMonitor.binderTransact(remote, 118, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void clearQueue6() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 119, data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public AudioInfo getAudioInfoByPath(String path) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				AudioInfo _result;
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					data.writeString(path);
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 120, data, _reply, 0);
					_reply.readException();
					// The reply uses the same marker: 0 means no AudioInfo and the method returns
					// null, and nonzero means an AudioInfo body follows.
					if (_reply.readInt() != 0) {
						_result = AudioInfo.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
				return _result;
			}

			@Override
			public void resumePlayback() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 121, data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

			@Override
			public void reloadPlaylist() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _parcelGuard = -1;
				try {
					OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
					_parcelGuard = ParcelGuard.begin(data);
					OaidMonitor.binderTransact(remote, 122, data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.end(_reply, _parcelGuard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(data);
				}
			}

    /**
     * Client-side proxy: each method sends one fixed transaction code to remote and decodes the
     * reply. Request and reply layouts must stay in step with the service for every code.
     */

      @Override
      public void setCycleEnabled(boolean enabled) throws RemoteException {
       try {
      	// The parcels are obtained inside the outer try, so a failure in obtain is also routed
      	// through rethrow.
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	// errorCode stays -1 if anything throws before startTrace returns, such as writing the
      	// token or the argument, and that -1 is then what endTrace receives in the finally block.
      	int errorCode=-1;
        try {
          // The descriptor string written first must equal the one the service side checks when it
          // reads the request. Every method here repeats the same literal, so a change has to be
          // made in all of them.
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          // Booleans travel as int 1 or 0. The reading side treats any nonzero value as true, as
          // the boolean getters below do.
          _data.writeInt(enabled ? 1 : 0);
          // startTrace is called only after the token and the argument are in _data, so it is
          // given the complete request.
          errorCode=ParcelGuard.startTrace(_data);
          // Flag 0 makes this a blocking two-way transaction: the caller waits here until the
          // service has written the reply.
          OaidMonitor.binderTransact(Proxy2.this.remote, 123, _data, _reply, 0);
          _reply.readException();
        } finally {
        	// endTrace runs before either parcel is recycled, so it still gets a usable reply.
        	// Reply and request are recycled on every path, including when the transaction throws.
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         // Every Throwable from the call, including RemoteException and runtime exceptions
         // re-raised by readException, is passed to rethrow. The value it returns is what gets
         // thrown.
         throw rethrow(undeclared);
       }
      }

      @Override
      public void enqueue(MusicConInfo[] list) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          // A null array is written with length -1. Flag 0 means elements are written as plain
          // arguments, without PARCELABLE_WRITE_RETURN_VALUE.
          _data.writeTypedArray(list, 0);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 127, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public MusicConInfo getConInfo(String mixid)
          throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeString(mixid);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 128, _data, _reply, 0);
          // readException must come before any result is read. It consumes the status header at
          // the front of the reply and throws if the service reported an exception, so skipping it
          // would misread the header as the return value.
          _reply.readException();
          MusicConInfo _result;
          // A leading int of 0 means the service returned null. Any other value means a
          // MusicConInfo follows and is built by its CREATOR.
          if (_reply.readInt() != 0) {
            _result = MusicConInfo.CREATOR
                .createFromParcel(_reply);
          } else {
            _result = null;
          }
          // The result is read out of _reply before the finally block recycles it. Moving any read
          // after the finally would touch a parcel that has already gone back to the pool.
          return _result;
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public MusicConInfo[] getQueue3()
          throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 129, _data, _reply, 0);
          _reply.readException();
          // createTypedArray gives null when the service wrote a null array (length -1), so
          // callers must handle a null queue as well as an empty one.
          return _reply
              .createTypedArray(MusicConInfo.CREATOR);
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public boolean insertTracks(MusicConInfo[] list)
          throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeTypedArray(list, 0);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 130, _data, _reply, 0);
          _reply.readException();
          // Only 0 maps to false; any other int in the reply counts as a successful insert.
          return _reply.readInt() != 0;
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public boolean isPlaying3() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 131, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt() != 0;
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public long getCurrentPosition2()
          throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 132, _data, _reply, 0);
          _reply.readException();
          // The position and the other long getters read 64 bits, so the service must reply with
          // writeLong. An int reply would shift every later read.
          return _reply.readLong();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void next2() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 133, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public boolean hasNext() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 134, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt() != 0;
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public long getDuration2() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 135, _data, _reply, 0);
          _reply.readException();
          return _reply.readLong();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public long getElapsedTime2() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 136, _data, _reply, 0);
          _reply.readException();
          return _reply.readLong();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void setMuted3(boolean isMuted) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeInt(isMuted ? 1 : 0);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 137, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public boolean isMuted6() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 138, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt() != 0;
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public int getPlayMode() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 139, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void previous() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 140, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void setPlaySpeed(int speed) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeInt(speed);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 141, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public int getQueueIndex2() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 142, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void setBassLevel(int level) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeInt(level);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 143, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void setEqualizerPreset(int preset) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeInt(preset);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 144, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void setDataSource(String source) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeString(source);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 145, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public String getCurrentPath3() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 146, _data, _reply, 0);
          _reply.readException();
          return _reply.readString();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void setRepeat2(boolean isRepeat) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          _data.writeInt(isRepeat ? 1 : 0);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 147, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void pause8() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          // Transaction codes are not in declaration order: pause8 uses 124, insertAt 125 and
          // getTrackIds 126, while setCycleEnabled is 123 and the rest run from 127 to 147. Each
          // code has to match the receiving side, so reordering methods must never renumber them.
          OaidMonitor.binderTransact(Proxy2.this.remote, 124, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public void insertAt(int position, int id) throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          // position is written before id. Both are plain ints, so the service must read them in
          // exactly this order; a swap would not be detected.
          _data.writeInt(position);
          _data.writeInt(id);
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 125, _data, _reply, 0);
          _reply.readException();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

      @Override
      public int[] getTrackIds() throws RemoteException {
       try {
      	Parcel _data = Parcel.obtain();
      	Parcel _reply = Parcel.obtain();
      	int errorCode=-1;
        try {
          OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
          errorCode=ParcelGuard.startTrace(_data);
          OaidMonitor.binderTransact(Proxy2.this.remote, 126, _data, _reply, 0);
          _reply.readException();
          // createIntArray likewise returns null rather than an empty array when the service wrote
          // a null array.
          return _reply.createIntArray();
        } finally {
        	ParcelGuard.endTrace(_reply,errorCode);
        	OaidMonitor.parcelRecycle(_reply);
        	OaidMonitor.parcelRecycle(_data);
        }
       } catch (Throwable undeclared) {
         throw rethrow(undeclared);
       }
      }

        /**
         * Client-side proxy. Every method follows the same fixed order: interface token,
         * arguments, guard token, transact, readException, result. Cleanup always happens in a
         * finally block. Keep that order when adding a method.
         */

            /**
             * Sends code 172 with no arguments and reads one int. The initial 0 is never returned
             * on failure, because an exception skips the return.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public int getPosition6() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // -1 means no guard token has been taken yet. If writing the interface token
                    // throws, the finally block still passes -1 to checkToken.
                    int parcelTavaCheckToken = -1;
                    int _result = 0;
                    try {
                        // This descriptor must equal the one the receiving side enforces,
                        // including the "I" prefix that this Java interface's name lacks. If they
                        // differ, the receiving side rejects the call.
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The guard token is taken from the request and later checked against the
                        // reply in the finally block.
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        // Codes 172 to 196 run in declaration order, one per method. Flag 0 makes
                        // the call synchronous, so the reply is filled in once this returns.
                        OaidMonitor.binderTransact(this.remote, 172, data, reply, 0);
                        // This must come before reading any result. The reply starts with an
                        // exception header, and a remote failure is rethrown here instead of being
                        // read as a value.
                        reply.readException();
                        _result = reply.readInt();
                    } finally {
                        // Runs after both success and failure. The reply is recycled before the
                        // request, and both go back to the pool even when the call throws.
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    // Every Throwable, checked or unchecked, is passed to rethrow$ and thrown. No
                    // method in this class returns a default value after a failure.
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 173, no arguments. The boolean result travels as an int.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isPlaying4() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 173, data, reply, 0);
                        reply.readException();
                        // Any non-zero int counts as true, which matches the 1/0 encoding used
                        // when sending booleans.
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 174, no arguments and no result. The reply is only checked for a remote
             * exception.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void play3() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 174, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 175, no arguments and no result. The reply is only checked for a remote
             * exception.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void pause2() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 175, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 176, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isPaused2() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 176, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 177, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isFavorite4() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 177, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 178, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isLocal4() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 178, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 179, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isOnline3() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 179, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 180. Sends one boolean and has no result.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setEqualizerEnabled(boolean enable) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The boolean goes as 1 or 0, so the receiving side must read an int here.
                        data.writeInt(enable ? 1 : 0);
                        // The guard token is taken only after the last argument is written. New
                        // arguments belong above this line.
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 180, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 181, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isBuffering() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 181, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 182. Sends one string and reads a boolean.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isSameSource(String filename) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Parcel.writeString accepts null, and the receiving side reads it back as
                        // null.
                        data.writeString(filename);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 182, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 183. Sends one string and reads a boolean. A null name is written as a null
             * string.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isSameArtist(String name) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeString(name);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 183, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 184, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isLoaded() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 184, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 185. Sends one string and reads a boolean. A null name is written as a null
             * string.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isSameFile(String name) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeString(name);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 185, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 186. Sends two strings and reads a boolean.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean renameSong(String musicHash, String name) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The order is musicHash, then name, and the receiving side reads them in
                        // that order. Both are strings, so swapping these two lines would still
                        // transmit without error but exchange the values.
                        data.writeString(musicHash);
                        data.writeString(name);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 186, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 187. Sends a boolean as 1 or 0 and reads a boolean back.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean setHighQuality(boolean enable) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(enable ? 1 : 0);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 187, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 188, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isStopped() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 188, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 189, no arguments. Reads one string, which can be null if the receiving side
             * wrote null.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public String getCurrentHash() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 189, data, reply, 0);
                        reply.readException();
                        // The string is read before the finally block recycles the reply.
                        // Returning from inside the try still runs that cleanup.
                        String _result = reply.readString();
                        return _result;
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 190. Sends one float and has no result.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setSpeed(float speed) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // This is written as a float, so the receiving side must read a float
                        // here, not an int.
                        data.writeFloat(speed);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 190, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 191. Sends one int and has no result. No range check is made here, so any int
             * value is passed through.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setBass(int level) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(level);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 191, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 192, no arguments. The boolean result is decoded from an int, with non-zero
             * meaning true.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isEqualizerEnabled() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    boolean _result = false;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 192, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 193, no arguments. Reads one int, passed through as received with no range
             * check.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public int getQueueSize7() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    int _result = 0;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 193, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 194. Sends one int and has no result. No range check is made here.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setVolumeLevel(int level) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(level);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 194, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 195. Sends one int and has no result. No range check is made here.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setSampleRate(int sampleRate) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(sampleRate);
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 195, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Code 196, no arguments. Reads one string, which can be null. The result is taken
             * before the reply is recycled in the finally block.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public String getLyricsPath() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int parcelTavaCheckToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelTavaCheckToken = ParcelGuard.obtainToken(data);
                        OaidMonitor.binderTransact(this.remote, 196, data, reply, 0);
                        reply.readException();
                        String _result = reply.readString();
                        return _result;
                    } finally {
                        ParcelGuard.checkToken(reply, parcelTavaCheckToken);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

        /* Client-side proxy that marshals calls to the remote playback service. */

            /**
             * Returns the path string from the reply. A null string written by the service reads
             * back as null.
             */
            @Override
            public String getCurrentPath2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // Starts at -1 so the finally block still has a value to pass to endTrace if
                    // an exception occurs before beginTrace assigns it, for example while the
                    // token is being written.
                    int _tmId = -1;
                    try {
                        // The token comes before every argument in every method, so the service
                        // reads it ahead of the arguments. The descriptor string must be identical
                        // in all methods and must match what the receiving side expects.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // In every method that takes arguments, beginTrace runs only after all of
                        // them are written, as in resolveStreamUrl. Keep that order when adding
                        // parameters.
                        _tmId = ParcelGuard.beginTrace(_data);
                        // Code 197 selects this call on the receiving side. Flag 0 makes it a
                        // two-way call that blocks until the reply arrives, and the reads below
                        // depend on that reply.
                        OaidMonitor.binderTransact(this.remote, 197, _data, _reply, 0);
                        // Must come before the result is read. The reply starts with the exception
                        // header, so skipping this would misalign the string read and hide errors
                        // raised by the service.
                        _reply.readException();
                        String _result = _reply.readString();
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Returns null when the service reports no search info.
             */
            @Override
            public SSDPSearchInfo getSsdpSearchInfo() throws RemoteException {
                try {
                    SSDPSearchInfo _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 198, _data, _reply, 0);
                        _reply.readException();
                        // A leading int marks presence. 0 means the service sent null and nothing
                        // follows. Any other value means an SSDPSearchInfo follows and is built by
                        // its CREATOR from the same reply.
                        if (_reply.readInt() != 0) {
                            _result = SSDPSearchInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends three strings and returns the single string the service replies with.
             */
            @Override
            public String resolveStreamUrl(String id, String quality, String protocol) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Written in parameter order: id, quality, protocol. The service must read
                        // them in that same order. Any of them may be null and will arrive as
                        // null.
                        _data.writeString(id);
                        _data.writeString(quality);
                        _data.writeString(protocol);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 199, _data, _reply, 0);
                        _reply.readException();
                        String _result = _reply.readString();
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Asks the service whether album_id matches; only the reply decides the result.
             */
            @Override
            public boolean isSameAlbum(String album_id) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // Stays false unless the reply int is nonzero.
                    boolean _result = false;
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(album_id);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 200, _data, _reply, 0);
                        _reply.readException();
                        // The boolean travels as an int, and any nonzero value counts as true. For
                        // example, 1 and -1 both give true, and only 0 gives false.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isPlaying5() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result = false;
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 201, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isPaused3() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result = false;
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 202, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends no arguments and reads nothing after the exception header.
             */
            @Override
            public void skipToNext2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        // No value follows in the reply, yet the call still waits for it so that
                        // an exception thrown by the service surfaces in this thread.
                        OaidMonitor.binderTransact(this.remote, 203, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void skipToPrevious2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 204, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void stop6() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 205, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void pause3() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 206, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void resume() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 207, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void togglePlayPause() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 208, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isShuffle3() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result = false;
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 209, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isRepeat() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result = false;
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 210, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * The reply holds a single 64-bit value, read as a long.
             */
            @Override
            public long getPosition4() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        // The receiving side must write a long for code 211. Writing an int would
                        // leave the read short and the value wrong.
                        OaidMonitor.binderTransact(this.remote, 211, _data, _reply, 0);
                        _reply.readException();
                        long _result = _reply.readLong();
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public long getDuration4() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 212, _data, _reply, 0);
                        _reply.readException();
                        long _result = _reply.readLong();
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the position as one long.
             */
            @Override
            public void seekTo3(long pos) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Written as a 64-bit long, so the service must read a long for code 213,
                        // not an int.
                        _data.writeLong(pos);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 213, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the volume as one float.
             */
            @Override
            public void setVolume2(float volume) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Written as a 32-bit float. The receiving side must read a float for code
                        // 214.
                        _data.writeFloat(volume);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 214, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the whole radio list plus an id in one transaction.
             */
            @Override
            public void playRadioList(RadioEntry[] rs, int currentId) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The array goes first as a length followed by each element, or as length
                        // -1 when rs is null. Flag 0 writes the elements without the return-value
                        // marker.
                        _data.writeTypedArray(rs, 0);
                        // Written after the array, so the service reads currentId only after
                        // consuming every entry. Swapping these two lines would break the read.
                        _data.writeInt(currentId);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 215, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Returns null when the reply marks that no radio entry is present.
             */
            @Override
            public RadioEntry getCurrentRadio() throws RemoteException {
                try {
                    RadioEntry _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 216, _data, _reply, 0);
                        _reply.readException();
                        // Same presence marker as getSsdpSearchInfo: 0 means null with no entry
                        // following.
                        if (_reply.readInt() != 0) {
                            _result = RadioEntry.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * The list comes back as a typed array built by RadioEntry.CREATOR.
             */
            @Override
            public RadioEntry[] getRadioList() throws RemoteException {
                try {
                    RadioEntry[] _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 217, _data, _reply, 0);
                        _reply.readException();
                        // Yields null when the service wrote a null array (length -1), so callers
                        // have to handle both null and an empty array.
                        _result = _reply.createTypedArray(RadioEntry.CREATOR);
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Registers a callback with the service by sending its binder.
             */
            @Override
            public void addCallback(PlaybackCallback binder) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null callback is sent as a null binder instead of failing here. The
                        // service receives null and decides what that means.
                        _data.writeStrongBinder(binder != null ? binder.asBinder() : null);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 218, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Unregisters a callback by sending its binder with code 219.
             */
            @Override
            public void removeCallback(PlaybackCallback binder) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Removal sends the callback's binder. Passing the same callback object
                        // that was added gives the service the same binder to match against.
                        _data.writeStrongBinder(binder != null ? binder.asBinder() : null);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 219, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the listener's binder with code 220.
             */
            @Override
            public void setErrorListener(PlaybackCallback callback) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null listener is sent as a null binder, the same way as in
                        // addCallback.
                        _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 220, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }
        /**
         * Every method follows one sequence: obtain two parcels, write the descriptor, write the
         * arguments, guard, transact with a fixed code, read the exception header, read any
         * result, then release both parcels in finally. The codes are fixed per method and must
         * match what the remote end dispatches on.
         */

            /**
             * Sends the listener's binder under code 221 so the remote side holds a handle it can
             * call back through.
             */
            @Override
            public void c(PlayStateListener listener) throws RemoteException {
                try {
                    IBinder iBinder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // Starts at -1 so the finally block has a defined value to pass when
                    // guardParcel never ran, for example when writing the descriptor or an
                    // argument failed.
                    int i = -1;
                    try {
                        // The descriptor is written first, and the arguments follow in this exact
                        // order; the receiving side has to read them in the same order.
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null listener is sent as a null binder, not skipped, so the remote end
                        // still finds one binder slot to read.
                        if (listener != null) {
                            iBinder = listener.asBinder();
                        } else {
                            iBinder = null;
                        }
                        data.writeStrongBinder(iBinder);
                        // Called only after every argument is written, so the guard covers the
                        // complete request.
                        i = ParcelGuard.guardParcel(data);
                        // Flags 0 make this a two-way call: it blocks until the remote side has
                        // written the reply.
                        OaidMonitor.binderTransact(this.remote, 221, data, reply, 0);
                        // Must come before any result is read. It consumes the exception header
                        // and rethrows a remote failure. Reading a result without it would read
                        // that header as the value.
                        reply.readException();
                    } finally {
                        // Runs on success, on a remote exception and on a local failure alike, so
                        // both parcels go back to the pool on every path.
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    // Every failure, including a RemoteException from the transaction, passes
                    // through sneakyThrow rather than being handled here.
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 222, no arguments, returns a long.
             */
            @Override
            public long bh() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 222, data, reply, 0);
                        reply.readException();
                        // Read inside the try, so the value is taken before the finally block
                        // recycles the reply.
                        return reply.readLong();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 223, sends one int.
             */
            @Override
            public void o(int position) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(position);
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 223, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 224, sends one int.
             */
            @Override
            public void p(int offset) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(offset);
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 224, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 225, no arguments and no result beyond a possible remote exception.
             */
            @Override
            public void bi() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 225, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 226, no arguments, returns an int.
             */
            @Override
            public int bj() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 226, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 227. The bundle may be null; see the flag below.
             */
            @Override
            public void a(Bundle bundle) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A presence flag precedes the object: 1 followed by the bundle's fields,
                        // or a lone 0 for null. The receiver reads the flag first to know whether
                        // any fields follow.
                        if (bundle != null) {
                            data.writeInt(1);
                            bundle.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 227, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 228, sends a string and then an int.
             */
            @Override
            public void b(String filepath, int fileNamePlace) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null path is accepted here; the parcel encodes null distinctly from an
                        // empty string.
                        data.writeString(filepath);
                        data.writeInt(fileNamePlace);
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 228, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 229, no arguments, returns a boolean.
             */
            @Override
            public boolean bk() throws RemoteException {
                boolean _result = false;
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 229, data, reply, 0);
                        reply.readException();
                        // Booleans travel as ints: any nonzero value means true, and 0 leaves the
                        // default false.
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 230, same boolean-as-int reply as bk.
             */
            @Override
            public boolean bl() throws RemoteException {
                boolean _result = false;
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 230, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 231, sends a ringtone that may be null, using the same 1/0 presence flag as the
             * bundle method.
             */
            @Override
            public void a(SimpleRingtone sgInfo) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (sgInfo != null) {
                            data.writeInt(1);
                            sgInfo.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 231, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Uses code 239, not the next number in this file. The codes are fixed per method and
             * do not follow the order the methods appear in. Sends a nullable ringtone and returns
             * a boolean.
             */
            @Override
            public boolean b(SimpleRingtone sgInfo) throws RemoteException {
                boolean _result = false;
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (sgInfo != null) {
                            data.writeInt(1);
                            sgInfo.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 239, data, reply, 0);
                        reply.readException();
                        // Nonzero means true, as in the other boolean replies.
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 232, no arguments, no result.
             */
            @Override
            public void bm() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 232, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 233, no arguments, no result.
             */
            @Override
            public void bn() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 233, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 234, no arguments, no result.
             */
            @Override
            public void bo() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 234, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 235, no arguments, no result.
             */
            @Override
            public void bp() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 235, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 236, sends one float as written, with no range check on this side.
             */
            @Override
            public void c(float speed) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(speed);
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 236, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 237, no arguments, returns an int.
             */
            @Override
            public int bq() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 237, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 238, returns a string. This is null whenever the remote side wrote null.
             */
            @Override
            public String br() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 238, data, reply, 0);
                        reply.readException();
                        return reply.readString();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 240, no arguments, boolean-as-int reply.
             */
            @Override
            public boolean bs() throws RemoteException {
                boolean _result = false;
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 240, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 241, sends a listener binder the same way as c(PlayStateListener), including
             * null.
             */
            @Override
            public void d(PlayStateListener listener) throws RemoteException {
                try {
                    IBinder iBinder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (listener != null) {
                            iBinder = listener.asBinder();
                        } else {
                            iBinder = null;
                        }
                        data.writeStrongBinder(iBinder);
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 241, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 242, sends a listener binder the same way as c(PlayStateListener), including
             * null.
             */
            @Override
            public void e(PlayStateListener listener) throws RemoteException {
                try {
                    IBinder iBinder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (listener != null) {
                            iBinder = listener.asBinder();
                        } else {
                            iBinder = null;
                        }
                        data.writeStrongBinder(iBinder);
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 242, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 243, no arguments, no result.
             */
            @Override
            public void bt() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 243, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 244. Each argument carries its own presence flag. For example, a null info with
             * a present offset writes 0, then 1, then the offset's fields.
             */
            @Override
            public void a(KGFile info, HashOffset offset) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (info != null) {
                            data.writeInt(1);
                            info.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // The second flag is written after the first object's fields, so the
                        // receiver must finish reading info before it reads this flag.
                        if (offset != null) {
                            data.writeInt(1);
                            offset.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 244, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

    /**
     * Forwards each call as one synchronous Binder transaction to remote. Each method owns a fixed
     * code from 245 to 268 and a fixed argument order; the receiving side must read with the same
     * code and in the same order, so renumbering or reordering any write breaks the call without a
     * compile error.
     */

        /**
         * Payload order: null marker and file, null marker and offset, start time, end time.
         */
        @Override
        public void playWithOffset(KGFile kgFile, HashOffset offset, long startmsec, long endmsec) throws android.os.RemoteException
        {
            // Anything thrown below, including RemoteException from readException, leaves through
            // rethrow.
            try {
            // The parcels are obtained outside the inner try, so if obtaining fails there is
            // nothing for the finally block to recycle.
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            // Starts at -1 so the finally block has a value to release even when an exception
            // comes before obtainToken runs.
            int _aop_parcelGuardToken = -1;
            try {
                // The interface descriptor goes in first, ahead of every argument.
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            // A 1 or 0 marker comes before the parcelable so the reader can tell null from a
            // written object; a null file writes only the 0.
            if ((kgFile!=null))
            {
            data.writeInt(1);
            kgFile.writeToParcel(data, 0);
            }
            else
            {
            data.writeInt(0);
            }
            if ((offset!=null))
            {
            data.writeInt(1);
            offset.writeToParcel(data, 0);
            }
            else
            {
            data.writeInt(0);
            }
            // Both times are written as raw longs with no range or ordering check; an end before
            // the start is sent unchanged.
            data.writeLong(startmsec);
            data.writeLong(endmsec);
            // The token is taken only once the payload is complete, right before the transaction.
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            // Flags 0 makes this a two-way call: the caller blocks until the service has replied.
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 245, data, reply, 0);
            // Throws here if the service wrote an exception into the reply; any reply values must
            // be read only after this.
            reply.readException();
            } finally {
                // Runs on success and failure alike. The token is released against the reply, and
                // after recycling neither parcel may be touched.
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                // Callers see whatever rethrow returns, not the original throwable.
                throw rethrow(th);
            }
        }

        /**
         * Writes hash, then file name, then singer name. Either string may be null; writeString
         * records null so the reader gets null back.
         */
        @Override
        public void updateTrackInfo(long hash, java.lang.String fileName, java.lang.String singerName) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeLong(hash);
            data.writeString(fileName);
            data.writeString(singerName);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 246, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * h1 is written before h2; the reader takes them by position, so swapping the writes swaps
         * the values with no error.
         */
        @Override
        public void setNames(java.lang.String h1, java.lang.String h2) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeString(h1);
            data.writeString(h2);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 247, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Same string order as setNames, followed by i with no range check.
         */
        @Override
        public void setNamesWithIndex(java.lang.String h1, java.lang.String h2, int i) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeString(h1);
            data.writeString(h2);
            data.writeInt(i);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 248, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Null marker and file, then needPlay as 1 or 0. A null file still sends the flag.
         */
        @Override
        public void enqueueFile(KGFile kgFile, boolean needPlay) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            if ((kgFile!=null))
            {
            data.writeInt(1);
            kgFile.writeToParcel(data, 0);
            }
            else
            {
            data.writeInt(0);
            }
            data.writeInt(((needPlay)?(1):(0)));
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 249, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Sends only the descriptor. Any nonzero reply int counts as true.
         */
        @Override
        public boolean isPlaying11() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 250, data, reply, 0);
            reply.readException();
            // The return value is read before the finally block recycles the reply.
            return (0!=reply.readInt());
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Writes the flag as 1 or 0, then the seconds unchecked; (true, 30) writes 1 then 30.
         */
        @Override
        public void setPlayMode(boolean enable, int playSeconds) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeInt(((enable)?(1):(0)));
            data.writeInt(playSeconds);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 251, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * The flag is sent as 1 for true and 0 for false.
         */
        @Override
        public void setLooping(boolean enable) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeInt(((enable)?(1):(0)));
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 252, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Has no arguments and no result, but still waits for the reply so a remote exception
         * reaches the caller.
         */
        @Override
        public void playNext2() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 253, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Boolean query on code 254; any nonzero reply int means true.
         */
        @Override
        public boolean isShuffle4() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 254, data, reply, 0);
            reply.readException();
            return (0!=reply.readInt());
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Boolean query on code 255; same reading rule as isShuffle4.
         */
        @Override
        public boolean isRepeat2() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 255, data, reply, 0);
            reply.readException();
            return (0!=reply.readInt());
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Boolean query on code 256; same reading rule as isShuffle4.
         */
        @Override
        public boolean isFavorite2() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 256, data, reply, 0);
            reply.readException();
            return (0!=reply.readInt());
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * The flag is sent as 1 for true and 0 for false.
         */
        @Override
        public void setDucking(boolean shouldDuck) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeInt(((shouldDuck)?(1):(0)));
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 257, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Returns the reply int as is, with no mapping or range check.
         */
        @Override
        public int getPlayMode3() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 258, data, reply, 0);
            reply.readException();
            return reply.readInt();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * The reply is read with readDouble; the service must write a double, since another width
         * would misread the bytes.
         */
        @Override
        public double getProgress2() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 259, data, reply, 0);
            reply.readException();
            return reply.readDouble();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * The reply is read with readLong, so the service must write a long.
         */
        @Override
        public long getDuration3() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 260, data, reply, 0);
            reply.readException();
            return reply.readLong();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Has no arguments and no result; it returns only after the service replies.
         */
        @Override
        public void pause4() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 261, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        
        /**
         * writeIntArray writes the length and then the elements: [2, 0, 1] becomes 3, 2, 0, 1. An
         * empty array writes length 0, and null writes -1.
         */
        @Override
        public void setPlayOrder(int[] list) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeIntArray(list);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 262, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        
        /**
         * createIntArray builds a new array, so it outlives the reply being recycled; a length of
         * -1 in the reply gives null.
         */
        @Override
        public int[] getPlayOrder() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 263, data, reply, 0);
            reply.readException();
            return reply.createIntArray();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        
        /**
         * Returns the reply int unchanged.
         */
        @Override
        public int getQueueSize3() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 264, data, reply, 0);
            reply.readException();
            return reply.readInt();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        
        /**
         * Sends playmode unchecked and returns the int the service replies with.
         */
        @Override
        public int getPlayModeValue(int playmode) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeInt(playmode);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 265, data, reply, 0);
            reply.readException();
            return reply.readInt();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        /**
         * Takes no arguments and returns the reply int unchanged.
         */
        @Override
        public int getServiceState() throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 266, data, reply, 0);
            reply.readException();
            return reply.readInt();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        
        /**
         * The flag is sent as 1 for true and 0 for false.
         */
        @Override
        public void setAutoNext(boolean auto) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeInt(((auto)?(1):(0)));
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 267, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        
        /**
         * writeStringArray writes the length and then each string. Null elements and a null array
         * are both written, so the reader must accept nulls.
         */
        @Override
        public void setPaths(String[] paths) throws android.os.RemoteException
        {
            try {
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            int _aop_parcelGuardToken = -1;
            try {
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.IKugouPlaybackService");
            data.writeStringArray(paths);
            _aop_parcelGuardToken = ParcelGuard.obtainToken(data);
            com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(remote, 268, data, reply, 0);
            reply.readException();
            } finally {
                ParcelGuard.releaseToken(reply, _aop_parcelGuardToken);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);

            }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        // Client-side proxy: each call marshals its arguments and transacts with the remote binder.

            @Override
            public void setCoverPath(java.lang.String path) throws android.os.RemoteException {
                // Both parcels come from the shared pool. The finally block returns them on every
                // exit path, including when transact or readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                // Starts at -1 so ParcelGuard.end still gets a defined value if an exception stops
                // the method before ParcelGuard.begin has run.
                int token = -1;
                try {
                    // The interface descriptor is always written first, and the receiver checks it
                    // before reading any argument. It must match the receiving side's string
                    // exactly, or the call is rejected.
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // A null path is written as a null string and read back as null.
                    data.writeString(path);
                    // Called only after every argument is written and just before transact, so the
                    // token is taken on the finished request.
                    token = ParcelGuard.begin(data);
                    // Flag 0 makes this a two-way call. The calling thread blocks until the remote
                    // side has handled code 269 and filled the reply.
                    OaidMonitor.binderTransact(remote, 269, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply. It must come
                    // before any result is read from the reply.
                    reply.readException();
                } finally {
                    // Runs on success and on failure alike. It is handed the reply, so it has to
                    // run before the reply is recycled.
                    ParcelGuard.end(reply, token);
                    // The reply is recycled first, then the request. Neither parcel may be touched
                    // after this.
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void stop2() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    // No arguments follow the descriptor for code 270.
                    OaidMonitor.binderTransact(remote, 270, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void playIndex(int index, boolean flag, Initiator initiator) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    data.writeInt(index);
                    // Booleans travel as ints, 1 for true and 0 for false. The receiver must read
                    // an int here.
                    data.writeInt(flag ? 1 : 0);
                    // A presence marker precedes the object. 1 means an Initiator body follows and
                    // 0 means null, so the receiver must read the marker before unmarshalling
                    // anything.
                    if (initiator != null) {
                        data.writeInt(1);
                        initiator.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 271, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void playIndexWithMode(int index, boolean flag, int mode, Initiator initiator) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Write order is index, flag, mode, then the Initiator marker. It differs from
                    // playIndex only by the extra int, so codes 271 and 272 need separate readers
                    // on the receiving side.
                    data.writeInt(index);
                    data.writeInt(flag ? 1 : 0);
                    data.writeInt(mode);
                    if (initiator != null) {
                        data.writeInt(1);
                        initiator.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 272, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void pause5() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 273, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public int getState() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    // A read-only query. The reply carries the status written by the remote side
                    // followed by one int.
                    OaidMonitor.binderTransact(remote, 274, data, reply, 0);
                    reply.readException();
                    // Read only after readException has returned normally. The int is copied out
                    // before finally recycles the reply.
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void next3() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 275, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setCrossfade(boolean enabled) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Same 1/0 encoding for the boolean that setProgressEnabled, setDownloadOnly
                    // and setVisualizer use with their own codes.
                    data.writeInt(enabled ? 1 : 0);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 276, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void previous2() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 277, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void stop() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 278, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean isPlaying8() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 279, data, reply, 0);
                    reply.readException();
                    // Any nonzero value counts as true. This matches the 1/0 encoding and
                    // tolerates other nonzero values from the remote side.
                    return reply.readInt() != 0;
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setProgressEnabled(boolean enabled) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    data.writeInt(enabled ? 1 : 0);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 280, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean isShuffle2() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 281, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setDownloadOnly(boolean enabled) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    data.writeInt(enabled ? 1 : 0);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 282, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean isMute() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 283, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setBufferSize(int size) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The size is passed through unchanged. Zero and negative values are not
                    // checked here and reach the remote side as written.
                    data.writeInt(size);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 284, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean isBuffering3() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 285, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setVisualizer(boolean enabled) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    data.writeInt(enabled ? 1 : 0);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 286, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void updatePosition(java.lang.String key, long position) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The order is string then long. A null key travels as null and the position
                    // keeps its full 64 bits.
                    data.writeString(key);
                    data.writeLong(position);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 287, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void reportPlayStat(java.lang.String event, long timestamp, int sessionId, boolean enabled, int flags) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The argument order is event string, timestamp long, sessionId int, enabled
                    // as 1/0 int, then flags int. The receiver must read them in exactly this
                    // order, since parcels carry no field names.
                    data.writeString(event);
                    data.writeLong(timestamp);
                    data.writeInt(sessionId);
                    data.writeInt(enabled ? 1 : 0);
                    data.writeInt(flags);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 288, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void reportEvent(java.lang.String event, java.lang.String category, long extra) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Two strings come before the long. Swapping event and category here would go
                    // unnoticed by the receiver, because both are read as strings.
                    data.writeString(event);
                    data.writeString(category);
                    data.writeLong(extra);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 289, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void clearQueue2() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    // No arguments follow the descriptor. The call blocks like every other method
                    // until the remote side answers code 290.
                    OaidMonitor.binderTransact(remote, 290, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void release() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    // Code 291 takes no arguments. This proxy keeps its binder after the call, so
                    // later calls still transact through it.
                    OaidMonitor.binderTransact(remote, 291, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean hasNext2() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    // Code 292 is the highest code this proxy sends. Its reply holds one 1/0 int
                    // after the status.
                    OaidMonitor.binderTransact(remote, 292, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

        // Client-side proxy: each call marshals its arguments and transacts with the remote service.

            @Override
            public void registerCallback(final KGRecordListener callback) throws RemoteException {
                try {
                    // Both parcels come from a shared pool through obtain and are handed back in
                    // the finally block below.
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    // Starts at -1 so the finally block has a value to pass to endTrace even when
                    // an argument write throws before startTrace is reached.
                    int traceToken = -1;
                    try {
                        // The descriptor goes ahead of every argument and is the same string in
                        // every method of this proxy. It has to match what the receiving side
                        // expects before it reads any argument.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null callback is sent as a null binder rather than skipped, so the
                        // receiver still finds a binder at this position.
                        _data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                        // Tracing starts only after every argument is in the parcel, right before
                        // the transaction.
                        traceToken = ParcelGuard.startTrace(_data);
                        // Flag 0 makes the call synchronous: the caller blocks until the remote
                        // side replies, which is what lets readException report a remote failure
                        // here. Code 293 must match the receiver's dispatch for registerCallback.
                        OaidMonitor.binderTransact(remote, 293, _data, _reply, 0);
                        // Must come before any read from the reply. It rethrows an exception the
                        // remote side wrote into the reply; otherwise it leaves the read position
                        // at the first result value.
                        _reply.readException();
                    } finally {
                        // Runs on every path, including a failed write or transaction, so tracing
                        // is closed and both parcels are recycled exactly once. Neither parcel may
                        // be used after this block.
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    // rethrow hands back the throwable to throw. Writing "throw" here tells the
                    // compiler this path never falls through.
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setAlbumPath(final String path) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(path);
                        traceToken = ParcelGuard.startTrace(_data);
                        // Each method has its own code, 293 through 316 in this proxy, and the
                        // receiver dispatches on the code alone. Two methods sharing a code, or a
                        // code changed on one side only, would run the wrong method with misread
                        // arguments.
                        OaidMonitor.binderTransact(remote, 294, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void stopPlayback3() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        // No arguments follow the descriptor, so the transaction code alone
                        // selects the action.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 295, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setArtistName(final String artistName) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(artistName);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 296, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setRange(final int low, final int high) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The receiver reads ints in write order, so low must stay ahead of high.
                        // Nothing here checks that low is not greater than high.
                        _data.writeInt(low);
                        _data.writeInt(high);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 297, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setRepeatMode2(final int repeatMode) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The mode is sent as a raw int with no range check on this side, so any
                        // value reaches the remote service.
                        _data.writeInt(repeatMode);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 298, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setShuffleMode(final int shuffleMode) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(shuffleMode);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 299, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setMute(final boolean mute) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Booleans travel as ints: true as 1, false as 0.
                        _data.writeInt(mute ? 1 : 0);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 300, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isPlaying15() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    // Declared outside the try so it can be returned after the finally block has
                    // recycled both parcels.
                    boolean _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 301, _data, _reply, 0);
                        _reply.readException();
                        // Any nonzero int reads as true, so a reply of 2 or -1 also counts as
                        // playing.
                        _result = (0 != _reply.readInt());
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    // The value was copied out of the reply before recycling, so returning it
                    // after the finally block is sound.
                    return _result;
                } catch (Throwable thrown) {
                    // The throw is needed because this method returns a boolean. Without it the
                    // catch path would end with no return value and the method would not compile.
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isPaused8() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    boolean _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 302, _data, _reply, 0);
                        _reply.readException();
                        _result = (0 != _reply.readInt());
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setTitle(final String title) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(title);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 303, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setSkipSilence(final boolean skipSilence) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(skipSilence ? 1 : 0);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 304, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isLocal2() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    boolean _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 305, _data, _reply, 0);
                        _reply.readException();
                        _result = (0 != _reply.readInt());
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void removeListener(final PlayStateListener playStateListener)
                    throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null listener is sent as a null binder, just as in registerCallback.
                        _data.writeStrongBinder((playStateListener != null ? playStateListener
                                .asBinder()
                                : null));
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 306, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setStreamType(final int type) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(type);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 307, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void enqueueFile(final KGFile song) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A leading 1 or 0 marks whether a KGFile follows. The receiver must read
                        // this marker first; for a null song only the 0 is sent.
                        if (null != song) {
                            _data.writeInt(1);
                            // Flag 0, not PARCELABLE_WRITE_RETURN_VALUE, because the object
                            // travels as an argument rather than a return value.
                            song.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 308, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void enqueueMusic(final KGMusic kgMusic) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Same presence marker as in enqueueFile: 1 followed by the music payload,
                        // or a lone 0 for null.
                        if (null != kgMusic) {
                            _data.writeInt(1);
                            kgMusic.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 309, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void insertMusic(final KGMusicWrapper song, final boolean isWhetherToPlay)
                    throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Marker then payload, as in enqueueFile. For example, a null song with
                        // isWhetherToPlay true sends the ints 0 and 1 after the descriptor.
                        if (null != song) {
                            _data.writeInt(1);
                            song.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        // Written after the optional payload, so the receiver reads this flag only
                        // after it has consumed the marker and, when present, the payload.
                        _data.writeInt((isWhetherToPlay ? 1 : 0));
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 310, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setPlayMode(final int playMode) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(playMode);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 311, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setLyricPath(final String path) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(path);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 312, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void enqueuePath(final String path, final int type, final int flag)
                    throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Wire order is path, then type, then flag. Type and flag are adjacent
                        // ints, so swapping them on one side would still parse but would silently
                        // exchange their meanings.
                        _data.writeString(path);
                        _data.writeInt(type);
                        _data.writeInt(flag);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 313, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isStopped2() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    boolean _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 314, _data, _reply, 0);
                        _reply.readException();
                        // Nonzero means true, as in the other boolean getters.
                        _result = (0 != _reply.readInt());
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void next4() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 315, _data, _reply, 0);
                        // The reply carries only the exception header; no result is read.
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void previous3() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 316, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
        /**
         * Client-side proxy: every method writes its arguments into a fresh data parcel in a fixed
         * order, performs one blocking transact, and reads the reply in the same order the remote
         * side writes it.
         */

            @Override
            public boolean isIndexValid(int index) throws RemoteException {
                try {
                    boolean _result = false;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // Starts at -1 so that ParcelGuard.end still receives a defined value when an
                    // exception is thrown before ParcelGuard.begin is reached.
                    int _parcelableWrite = -1;
                    try {
                        // The descriptor string is the first thing written and must stay identical
                        // to the one the receiving side checks before reading arguments, or the
                        // transaction is rejected; every method in this proxy writes the same
                        // literal.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Only argument of this call, and it must be written after the descriptor
                        // so the receiving side reads them in the same order.
                        _data.writeInt(index);
                        // ParcelGuard.begin runs only after all arguments are in the data parcel
                        // and before the transact, and its return value is what the finally block
                        // hands to ParcelGuard.end, so the two calls must stay paired around the
                        // transact.
                        _parcelableWrite = ParcelGuard.begin(_data);
                        // Transaction code 340 and every other code in this proxy must equal the
                        // code the receiving stub dispatches on for the same method; swapping or
                        // renumbering codes silently routes a call to a different method with a
                        // mismatched parcel layout. Flag 0 makes the call synchronous, so this
                        // thread blocks until the reply parcel is filled.
                        OaidMonitor.binderTransact(this.remote, 340, _data, _reply, 0);
                        // Must be read before any result value: if the remote side reported an
                        // exception, it is thrown here and the result bytes are never read.
                        _reply.readException();
                        // Any nonzero int counts as true, not only 1; zero is the only false
                        // value.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        // The return value is computed before the finally block recycles the
                        // parcels, so the boolean is already safe in a local when the reply goes
                        // back to the pool.
                        return _result;
                    } finally {
                        // Runs on both the normal and the exceptional path, and before the parcels
                        // are recycled, because it is given the reply parcel.
                        ParcelGuard.end(_reply, _parcelableWrite);
                        // Reply is recycled before data; after these two calls neither parcel may
                        // be touched, so every value must already be read out of the reply.
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    // Any Throwable from the block above, checked or unchecked, including a
                    // RemoteException, is passed to rethrow and its result is thrown, so control
                    // never leaves the catch normally and the method needs no trailing return.
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setWakeLock(boolean on) throws RemoteException {
                try {
                    int i = 0;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Booleans travel as ints, 1 for true and 0 for false, because that is
                        // what the receiving side reads back.
                        if (on) {
                            i = 1;
                        }
                        _data.writeInt(i);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        // Even with no return value the call waits for the reply, so readException
                        // can surface a failure that happened in the service.
                        OaidMonitor.binderTransact(this.remote, 341, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean updateKuqunInfo(KuqunInfo info) throws RemoteException {
                try {
                    // Defaults to true, so only an explicit 0 in the reply yields false; any other
                    // int, like 2 or -1, is read as true.
                    boolean _result = true;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null info is sent as a lone 0 marker with no body; non-null is sent as
                        // 1 followed by the object's own fields, and the receiving side must read
                        // the marker first to tell the two apart.
                        if (info != null) {
                            _data.writeInt(1);
                            // Flags 0 means a plain write of the object's fields; the layout must
                            // match what the receiving side's KuqunInfo creator reads.
                            info.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 342, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() == 0) {
                            _result = false;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setMaxQueue(int max) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The value is passed through as is; zero and negative numbers are not
                        // filtered here.
                        _data.writeInt(max);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 343, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setHash(String hash) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // writeString accepts null, so a null hash is sent as null rather than
                        // rejected here.
                        _data.writeString(hash);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 344, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setUrl(String surl) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null surl is sent as null; no check is made on this side.
                        _data.writeString(surl);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 345, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setSeekStep(int step) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Sent unchanged; any range rule for the step is left to the receiving
                        // side.
                        _data.writeInt(step);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 346, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setOwner(String owner) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null owner is passed through unchanged as a null string.
                        _data.writeString(owner);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 347, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public String getCurrentHash2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 348, _data, _reply, 0);
                        _reply.readException();
                        // readString can return null, so callers of getCurrentHash2 must not
                        // assume a non-null hash.
                        String _result = _reply.readString();
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public String getCurrentPath5() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 349, _data, _reply, 0);
                        _reply.readException();
                        // May return null if the remote side wrote a null string.
                        String _result = _reply.readString();
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public KGMusic getCurrentMusic2() throws RemoteException {
                try {
                    KGMusic _result = null;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 350, _data, _reply, 0);
                        _reply.readException();
                        // A 0 marker means the remote side sent no object and the method returns
                        // null; a nonzero marker means the KGMusic fields follow and are read
                        // through its CREATOR.
                        if (_reply.readInt() != 0) {
                            _result = KGMusic.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public KGMusicFavWrapper getCurrentFavWrapper() throws RemoteException {
                try {
                    KGMusicFavWrapper _result = null;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 351, _data, _reply, 0);
                        _reply.readException();
                        // Same null marker layout as getCurrentMusic2: 0 returns null, anything
                        // else reads a KGMusicFavWrapper body.
                        if (_reply.readInt() != 0) {
                            _result = KGMusicFavWrapper.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public KGMusicFavWrapper getFavoriteWrapper(String hash) throws RemoteException {
                try {
                    KGMusicFavWrapper _result = null;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null hash is written as a null string and reaches the remote side as
                        // null; the lookup result can still come back null through the marker
                        // below.
                        _data.writeString(hash);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 352, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = KGMusicFavWrapper.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public int getQueueSize5() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 353, _data, _reply, 0);
                        _reply.readException();
                        // The size is returned exactly as sent; this side applies no range check.
                        int _result = _reply.readInt();
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isPlayingOnline() throws RemoteException {
                try {
                    boolean _result = false;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 354, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isRepeatOne() throws RemoteException {
                try {
                    boolean _result = false;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 355, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setScrobble(boolean setScrobble) throws RemoteException {
                try {
                    int i = 0;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Encoded the same way as setWakeLock: true becomes 1, false stays 0.
                        if (setScrobble) {
                            i = 1;
                        }
                        _data.writeInt(i);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 356, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public KGMusicWrapper[] getPlaylistSongs() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 357, _data, _reply, 0);
                        _reply.readException();
                        // createTypedArray returns null when the reply carries a negative length,
                        // so callers must handle a null array as well as an empty one.
                        KGMusicWrapper[] _result = _reply.createTypedArray(KGMusicWrapper.CREATOR);
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public KGMusicFavWrapper[] getFavSongs() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 358, _data, _reply, 0);
                        _reply.readException();
                        // The returned array may be null, as with getPlaylistSongs, when the
                        // remote side wrote a negative length.
                        KGMusicFavWrapper[] _result = _reply.createTypedArray(KGMusicFavWrapper.CREATOR);
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public int getPlayMode22() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 359, _data, _reply, 0);
                        _reply.readException();
                        // Returned raw as an int; this proxy does not map it to any named mode.
                        int _result = _reply.readInt();
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public int getCurrentIndex2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 360, _data, _reply, 0);
                        _reply.readException();
                        // Returned raw; a value outside the queue, such as -1, is not turned into
                        // an exception here.
                        int _result = _reply.readInt();
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void playPrevious3() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        // Takes no arguments, so the data parcel holds only the descriptor; the
                        // reply is still read for a remote exception.
                        OaidMonitor.binderTransact(this.remote, 361, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void playNext4() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        // Like playPrevious3, only the descriptor is sent and the call blocks
                        // until the service replies.
                        OaidMonitor.binderTransact(this.remote, 362, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setMinBuffer(int buffer) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Sent unchanged, with no lower or upper bound applied in the proxy.
                        _data.writeInt(buffer);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 363, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

        /**
         * Every method follows one pattern. It obtains a request and a reply parcel, writes the
         * descriptor and arguments, marks, and transacts. It then reads the exception and then the
         * result. In finally it checks the reply, then recycles the reply and the request.
         */
            /**
             * Every transaction in this proxy is sent to this one binder.
             */
            private IBinder mRemote;

            /**
             * Sends the int index and returns the remote side's boolean answer.
             */
            @Override
            public boolean isTrackAt(int i) throws RemoteException {
                try {
                    // z starts false and becomes true only on a nonzero reply int.
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    // Token from the parcel guard, checked against the reply once the call is done
                    int token = -1;
                    try {
                        // Every method in this proxy writes this same descriptor first, ahead of
                        // all arguments.
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The receiving side reads arguments in the order they are written here.
                        // Reordering any write shifts every later read.
                        obtain.writeInt(i);
                        token = ParcelGuard.mark(obtain);
                        // The code 364 must match what the receiving side dispatches on. Codes in
                        // this proxy run from 364 to 386, one per method, so a new or moved method
                        // must not reuse a number. The flags argument is 0, so FLAG_ONEWAY is not
                        // set and a reply is expected.
                        OaidMonitor.binderTransact(this.mRemote, 364, obtain, obtain2, 0);
                        // readException comes before any result is read. An exception the remote
                        // side wrote into the reply is then rethrown here instead of being misread
                        // as a return value.
                        obtain2.readException();
                        // Any nonzero int counts as true, so the reply need not be exactly 1.
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        // The result is read inside the try, so it is captured before the finally
                        // block recycles the reply.
                        return z;
                    } finally {
                        // The check reads the reply, so it must run before either parcel is
                        // recycled. If writing an argument throws before mark is reached, check is
                        // still called, with the token still at -1.
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        // The reply is released before the request. Both are released on every
                        // path, a thrown exception included.
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    // Every throwable, a RemoteException included, goes through rethrow$, and
                    // whatever it returns is thrown. This path never returns normally.
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends only the descriptor. Success shows only as the absence of an exception in the
             * reply.
             */
            @Override
            public void stopPlayback4() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 365, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends two arrays and a long, in that order, and returns the remote side's boolean.
             */
            @Override
            public boolean insertMusics(KGMusic[] kGMusicArr, int[] iArr, long j) throws RemoteException {
                try {
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // writeTypedArray sends a null kGMusicArr as length -1 rather than
                        // rejecting it. Each element is written with flags 0.
                        obtain.writeTypedArray(kGMusicArr, 0);
                        // A null iArr is also sent as length -1. Nothing here checks that the two
                        // arrays have the same length.
                        obtain.writeIntArray(iArr);
                        // The long follows both arrays. Moving it would shift what the receiver
                        // reads for them.
                        obtain.writeLong(j);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 366, obtain, obtain2, 0);
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Takes no arguments. The answer is whatever int the reply carries, with nonzero
             * meaning true.
             */
            @Override
            public boolean isPlaying() throws RemoteException {
                try {
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 367, obtain, obtain2, 0);
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public boolean isOnline() throws RemoteException {
                try {
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 368, obtain, obtain2, 0);
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * All three arguments may be null. The bundle, the track and the lyric array are
             * encoded in that fixed order.
             */
            @Override
            public void updatePlayInfo(Bundle bundle, KGMusic kGMusic, KuqunLyricSegment[] kuqunLyricSegmentArr) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A nullable object carries a leading 1 or 0. The receiver must read that
                        // int before deciding whether to unflatten, so a null bundle costs only
                        // the 4-byte flag.
                        if (bundle != null) {
                            obtain.writeInt(1);
                            bundle.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        // The track's flag comes after the bundle's data. A null bundle with a
                        // non-null track is sent as 0, then 1, then the track.
                        if (kGMusic != null) {
                            obtain.writeInt(1);
                            kGMusic.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        // Lyric segments go last. writeTypedArray sends a null array as length -1.
                        obtain.writeTypedArray(kuqunLyricSegmentArr, 0);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 369, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * A null track is allowed and sent as a 0 flag. The int is written after it either
             * way.
             */
            @Override
            public void insertMusic(KGMusic kGMusic, int i) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The flag tells the receiver whether track data follows, so the int after
                        // it is read at the right position.
                        if (kGMusic != null) {
                            obtain.writeInt(1);
                            kGMusic.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        obtain.writeInt(i);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 370, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends a single typed array. Null becomes length -1, and an empty array becomes
             * length 0.
             */
            @Override
            public void setLyrics(KuqunLyricSegment[] kuqunLyricSegmentArr) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        obtain.writeTypedArray(kuqunLyricSegmentArr, 0);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 371, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public void deleteItems(int[] iArr) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null array goes out as length -1 and an empty one as length 0, so the
                        // receiver can tell them apart.
                        obtain.writeIntArray(iArr);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 372, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public int getRepeatMode4() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 373, obtain, obtain2, 0);
                        obtain2.readException();
                        // The mode is returned exactly as received, with no range check here.
                        return obtain2.readInt();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public int getCurrentIndex3() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 374, obtain, obtain2, 0);
                        obtain2.readException();
                        // The index is returned exactly as received. A negative or out-of-range
                        // value is passed on to the caller unchanged.
                        return obtain2.readInt();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * The flag is converted to an int before sending. Nothing is returned.
             */
            @Override
            public void setRepeatEnabled2(boolean z) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A boolean travels as int 1 or 0.
                        obtain.writeInt(z ? 1 : 0);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 375, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Either argument may be null. The string is written before the binder.
             */
            @Override
            public void registerCallback(String str, IKuqunVoicePlayCallback iKuqunVoicePlayCallback) throws RemoteException {
                try {
                    // iBinder starts null, so a null callback is sent as a null binder and
                    // asBinder is never called on null.
                    IBinder iBinder = null;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        obtain.writeString(str);
                        if (iKuqunVoicePlayCallback != null) {
                            iBinder = iKuqunVoicePlayCallback.asBinder();
                        }
                        // The callback travels as a strong binder reference, which lets the remote
                        // side call back into this process through it.
                        obtain.writeStrongBinder(iBinder);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 376, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public void prepareNext() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 377, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public void playKuqunMusic(KGMusic kGMusic, IKuqunVoicePlayCallback iKuqunVoicePlayCallback) throws RemoteException {
                try {
                    // iBinder starts null, so a null callback is sent as a null binder.
                    IBinder iBinder = null;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The track's presence flag and data come before the callback binder.
                        // playKuqunWrapper and playKuqunFile use the same layout with a different
                        // payload type.
                        if (kGMusic != null) {
                            obtain.writeInt(1);
                            kGMusic.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        if (iKuqunVoicePlayCallback != null) {
                            iBinder = iKuqunVoicePlayCallback.asBinder();
                        }
                        obtain.writeStrongBinder(iBinder);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 378, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * The wrapper uses the same presence flag as a plain track. Null is sent as 0 with no
             * wrapper data.
             */
            @Override
            public void playKuqunWrapper(KGMusicWrapper kGMusicWrapper, IKuqunVoicePlayCallback iKuqunVoicePlayCallback) throws RemoteException {
                try {
                    IBinder iBinder = null;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (kGMusicWrapper != null) {
                            obtain.writeInt(1);
                            kGMusicWrapper.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        if (iKuqunVoicePlayCallback != null) {
                            iBinder = iKuqunVoicePlayCallback.asBinder();
                        }
                        obtain.writeStrongBinder(iBinder);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 379, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * The file uses the same presence flag. Null is sent as 0, followed directly by the
             * callback binder.
             */
            @Override
            public void playKuqunFile(KGFile kGFile, IKuqunVoicePlayCallback iKuqunVoicePlayCallback) throws RemoteException {
                try {
                    IBinder iBinder = null;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (kGFile != null) {
                            obtain.writeInt(1);
                            kGFile.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        if (iKuqunVoicePlayCallback != null) {
                            iBinder = iKuqunVoicePlayCallback.asBinder();
                        }
                        obtain.writeStrongBinder(iBinder);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 380, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public void stopKuqunPlayback() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 381, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * The mode int is sent as given, with no range check on this side.
             */
            @Override
            public void setKuqunPlayMode(int i) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        obtain.writeInt(i);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 382, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public void resetKuqunPlayback() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 383, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * The string is the only argument. The boolean answer comes from the reply int.
             */
            @Override
            public boolean isKuqunPlaying(String str) throws RemoteException {
                try {
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null str is written as a null string, distinct from an empty one.
                        obtain.writeString(str);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 384, obtain, obtain2, 0);
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends one long and returns the remote side's boolean.
             */
            @Override
            public boolean seekKuqunTo(long j) throws RemoteException {
                try {
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The value is sent as a full 64-bit long, so nothing is truncated in the
                        // request. The return comes from the reply's int.
                        obtain.writeLong(j);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 385, obtain, obtain2, 0);
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public boolean isKuqunPlayerActive() throws RemoteException {
                try {
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 386, obtain, obtain2, 0);
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

    /**
     * Client-side proxy that marshals each call into a parcel and sends it to the remote playback service.
     */

        /**
         * All proxy methods below follow the same steps: write the token, write any arguments,
         * open the guard, make one transaction, check the exception status, then read the result.
         * Results must be read in the same order and with the same types the receiving side writes
         * them, or every later read goes out of step.
         */
        @Override
        public boolean isPlaying13() throws RemoteException {
            try {
                // This default is never returned on its own. Any failure before the read leaves
                // through the catch below, so a normal return always carries the value from the
                // reply.
                boolean isplaying = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Starts at -1 so the finally block always has a defined value to pass to
                // ParcelGuard.end, even when a step before ParcelGuard.begin throws.
                int _flag = -1;
                try {
                    // This must stay the first write. The receiving side reads the token before
                    // any argument, and both sides must use this same descriptor string.
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    // Code 387 selects isPlaying13 on the receiving side. Codes run from 387 to
                    // 410 across this class, one per method. Renumbering or reusing one would send
                    // calls to the wrong handler. Flag 0 makes the call two-way, so it blocks
                    // until the reply comes back.
                    OaidMonitor.binderTransact(this.mRemote, 387, _data, _reply, 0);
                    // Must come before any result is read. If the remote method threw, this raises
                    // that exception here and the result read below never runs.
                    _reply.readException();
                    // Any nonzero int reads as true.
                    isplaying = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isplaying;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isPaused7() throws RemoteException {
            try {
                boolean ispaused = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 388, _data, _reply, 0);
                    _reply.readException();
                    ispaused = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return ispaused;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isStopped3() throws RemoteException {
            try {
                boolean isStopped = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 389, _data, _reply, 0);
                    _reply.readException();
                    isStopped = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isStopped;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isBuffering6() throws RemoteException {
            try {
                boolean isBuffering = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 390, _data, _reply, 0);
                    _reply.readException();
                    isBuffering = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isBuffering;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public String getPlayingFilePath() throws RemoteException {
            try {
                String filepath = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 391, _data, _reply, 0);
                    _reply.readException();
                    // The reply string may be null, and that null is returned to the caller
                    // unchanged.
                    filepath = _reply.readString();
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return filepath;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public KGMusicWrapper getCurrentSong() throws RemoteException {
            try {
                KGMusicWrapper wrapper = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 392, _data, _reply, 0);
                    _reply.readException();
                    // A leading int marks presence. Nonzero means a KGMusicWrapper follows and is
                    // rebuilt through its CREATOR. Zero means nothing follows and null is
                    // returned.
                    if((0!=_reply.readInt()))
                    {
                        wrapper = KGMusicWrapper.CREATOR.createFromParcel(_reply);
                    }
                    else
                    {
                        wrapper = null;
                    }
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return wrapper;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void registerCallback(IKuqunVoicePlayCallback cb) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The callback crosses as its binder, so the receiving side gets an object it
                    // can call back through. A null cb is not rejected here; it is sent as a null
                    // binder.
                    _data.writeStrongBinder((cb != null ? cb.asBinder() : null));
                    // In every method of this class, arguments are written after the token and
                    // before ParcelGuard.begin. Keep that order when adding arguments.
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 393, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void unregisterListener(IKuqunVoicePlayCallback cb) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Encoded exactly as in registerCallback, under its own code 394.
                    _data.writeStrongBinder((cb != null ? cb.asBinder() : null));
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 394, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void playFileAt(String filepath, long position) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The string is written first, then the long, and the receiving side must read
                    // them in this same order. A null filepath is written as a null string rather
                    // than rejected.
                    _data.writeString(filepath);
                    // Written as a 64-bit value, so positions beyond the int range pass through
                    // the call intact.
                    _data.writeLong(position);
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 395, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void registerUiListener(IKuqunVoicePlayCallback cb) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Uses the same binder encoding as registerCallback but is sent under code 396
                    // instead of 393, so the receiving side treats it as a separate operation.
                    _data.writeStrongBinder((cb != null ? cb.asBinder() : null));
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 396, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void unregisterUiListener(IKuqunVoicePlayCallback cb) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Encoded as in registerUiListener, under code 397.
                    _data.writeStrongBinder((cb != null ? cb.asBinder() : null));
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 397, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isRepeating2() throws RemoteException {
            try {
                boolean isRepeating = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 398, _data, _reply, 0);
                    _reply.readException();
                    isRepeating = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isRepeating;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isShuffling() throws RemoteException {
            try {
                boolean isShuffling = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 399, _data, _reply, 0);
                    _reply.readException();
                    isShuffling = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isShuffling;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isMuted4() throws RemoteException {
            try {
                boolean ismuted = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 400, _data, _reply, 0);
                    _reply.readException();
                    ismuted = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return ismuted;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isFavorite3() throws RemoteException {
            try {
                boolean isArtistFavorite = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 401, _data, _reply, 0);
                    _reply.readException();
                    isArtistFavorite = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isArtistFavorite;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isLocal3() throws RemoteException {
            try {
                boolean isLocal = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 402, _data, _reply, 0);
                    _reply.readException();
                    isLocal = (0!=_reply.readInt());
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isLocal;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isOnline2() throws RemoteException {
            try {
                boolean isOnline = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 403, _data, _reply, 0);
                    _reply.readException();
                    isOnline = (0!=_reply.readInt());
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isOnline;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void setProgress(int progressmsec) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Sent as a plain int with no range check here, so negative values reach the
                    // receiving side unchanged.
                    _data.writeInt(progressmsec);
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 404, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void setPlayMode2(boolean mShuffle, int mRepeat) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The boolean is sent as the int 1 or 0. mRepeat follows unchanged, and the
                    // receiving side must read the two in this order.
                    _data.writeInt((mShuffle?1:0));
                    _data.writeInt(mRepeat);
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 405, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void setSwapRange(int start, int end) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // start is written before end. Nothing here checks their order, so a start
                    // greater than end reaches the receiving side as given.
                    _data.writeInt(start);
                    _data.writeInt(end);
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 406, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void setFadeRange(int start, int end) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Same layout as setSwapRange: start, then end, with no ordering check on this
                    // side. Only the transaction code differs.
                    _data.writeInt(start);
                    _data.writeInt(end);
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 407, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void playNext3() throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Takes no arguments, so the request parcel carries only the interface token.
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 408, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void playPrevious2() throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 409, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void pause7() throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 410, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        /**
         * Client-side proxy that marshals each call into a binder transaction.
         */

            /**
             * Sends no arguments and expects no return value, only a possible remote exception in
             * the reply.
             */
            @Override
            public void skipToNext3()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // Starts at -1 so the check in the finally block still gets a defined value
                    // when an exception is thrown before signing completes.
                    int _parcel_sign_value1 = -1;
                    try {
                        // Every transaction opens with this same interface token ahead of the
                        // arguments, and a receiver that checks it expects this exact string.
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The signature is taken only after the token and every argument are
                        // written. Any write added below this line falls outside what is signed.
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        // Codes 411 to 433 map one to one onto the methods of this proxy and must
                        // stay in step with the dispatch on the receiving side. Flag 0 makes this
                        // a two-way call that waits for the reply.
                        OaidMonitor.binderTransact(remote, 411, data, reply, 0);
                        // Throws here if the service wrote an exception into the reply header, so
                        // a failure on the far side surfaces in the caller.
                        reply.readException();
                    } finally {
                        // The check reads from the reply, so it has to run before the reply is
                        // recycled. Recycling first would hand it a parcel already returned to the
                        // pool.
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        // Both parcels came from obtain, so both are returned here on every path,
                        // including when the transaction fails.
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    // Every failure is passed to rethrow and whatever it returns is thrown,
                    // including a failure raised by the check or the recycling in the finally
                    // block.
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void updateQueue(int p0, int p1, String p2)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Arguments go in declaration order, and the receiver has to read them
                        // back with the same order and types: int, int, then String.
                        data.writeInt(p0);
                        data.writeInt(p1);
                        // A null String is accepted and travels as null.
                        data.writeString(p2);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 412, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Returns the int the service writes after the exception header.
             */
            @Override
            public int getQueueIndex(int p0, int p1, int p2, String p3)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Three ints then a String; the receiver must read them in exactly this
                        // order.
                        data.writeInt(p0);
                        data.writeInt(p1);
                        data.writeInt(p2);
                        data.writeString(p3);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 413, data, reply, 0);
                        reply.readException();
                        // The result is read inside the try, so the finally block still checks and
                        // recycles both parcels after the value is taken.
                        return reply.readInt();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Sends p0 and an optional Bundle, and returns the int the service writes after the
             * exception header.
             */
            @Override
            public int applyExtras(int p0, Bundle p1)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        // A leading 1 or 0 marks whether a Bundle follows, which lets null cross
                        // the call. The receiver must read this marker before it tries to unpack a
                        // Bundle.
                        if (p1 != null) {
                            data.writeInt(1);
                            p1.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 414, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public String getTrackField(int p0, String p1)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        data.writeString(p1);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 415, data, reply, 0);
                        reply.readException();
                        // May return null if the service wrote a null string.
                        return reply.readString();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public int getTrackValue(int p0, String p1)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        data.writeString(p1);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 416, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Sends a track together with a callback the service can invoke later; neither
             * argument is required to be non-null.
             */
            @Override
            public void playMusicWithCallback(KGMusic p0, IKuqunVoicePlayCallback p1)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Same presence marker as for a Bundle: 1 followed by the KGMusic fields,
                        // or a lone 0 for null.
                        if (p0 != null) {
                            data.writeInt(1);
                            p0.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // The callback goes across as a binder reference rather than by value, so
                        // the service can call back into this process. A null callback is sent as
                        // a null binder.
                        data.writeStrongBinder((p1 != null) ? p1.asBinder() : null);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 417, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Same shape as playMusicWithCallback, but carries a KGFile and uses its own
             * transaction code.
             */
            @Override
            public void playFileWithCallback(KGFile p0, IKuqunVoicePlayCallback p1)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // 1 followed by the KGFile fields, or a lone 0 for null.
                        if (p0 != null) {
                            data.writeInt(1);
                            p0.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // Binder reference so the service can call back; null is sent as a null
                        // binder.
                        data.writeStrongBinder((p1 != null) ? p1.asBinder() : null);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 418, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setFlag(int p0, boolean p1)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        // Booleans travel as an int, 1 for true and 0 for false.
                        data.writeInt((p1) ? 1 : 0);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 419, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Takes no arguments and returns a flag decoded from an int in the reply.
             */
            @Override
            public boolean isPlaying6()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 420, data, reply, 0);
                        reply.readException();
                        // Any nonzero int counts as true, not only 1.
                        return (0 != reply.readInt());
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public long getPosition3()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 421, data, reply, 0);
                        reply.readException();
                        // The position comes back as a long, so the service must write 8 bytes
                        // here, not an int.
                        return reply.readLong();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isStarted()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 422, data, reply, 0);
                        reply.readException();
                        return (0 != reply.readInt());
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isPaused5()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 423, data, reply, 0);
                        reply.readException();
                        return (0 != reply.readInt());
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isRepeating3()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 424, data, reply, 0);
                        reply.readException();
                        return (0 != reply.readInt());
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setGapless(boolean p0)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Encoded as 1 or 0, the same way every boolean argument is in this proxy.
                        data.writeInt((p0) ? 1 : 0);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 425, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isSameTitle(String p0)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeString(p0);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 426, data, reply, 0);
                        reply.readException();
                        // Decoded the same way as the other flags: nonzero means true.
                        return (0 != reply.readInt());
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isBuffering4()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 427, data, reply, 0);
                        reply.readException();
                        return (0 != reply.readInt());
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setBroadcast(boolean p0)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt((p0) ? 1 : 0);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 428, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void saveTrackInfo(String p0, String p1, int p2)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Two Strings then an int. Either String may be null.
                        data.writeString(p0);
                        data.writeString(p1);
                        data.writeInt(p2);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 429, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setEqualizerBand(int p0, int p1, int p2)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        data.writeInt(p1);
                        data.writeInt(p2);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 430, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setBandData(int p0, int p1, byte[] p2)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        data.writeInt(p1);
                        // A null array is accepted. Parcel writes a length of -1 for it, which
                        // reads back as null.
                        data.writeByteArray(p2);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 431, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Sends two ints and two float arrays, which are written and must be read back in this
             * order.
             */
            @Override
            public void setEqualizerGains(int p0, int p1, float[] p2, float[] p3)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        data.writeInt(p1);
                        // Each float array is written as its own length-prefixed block, so p2 and
                        // p3 may differ in length and either may be null.
                        data.writeFloatArray(p2);
                        data.writeFloatArray(p3);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 432, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * A separate transaction from skipToNext3 despite the similar name: this one uses code
             * 433 and that one uses 411.
             */
            @Override
            public void skipToNext()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 433, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

        /**
         * Client proxy. Each method writes the interface token, then its arguments in a fixed
         * order, and sends one transaction code. Codes run from 434 to 458 with one per method and
         * no gaps. The remote side decodes by code alone, so a changed code or argument order is
         * read as a different call.
         */

            /**
             * Returns the remote playing flag. Any nonzero int in the reply counts as true.
             */
            @Override
            public boolean isPlaying12()
                    throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    // Stays -1 until beginTrace runs, so endTrace in the finally block gets -1
                    // when a failure happens before tracing began.
                    int i = -1;
                    boolean flag;
                    try {
                        // The token must be the first thing written. The receiving side checks it
                        // against its descriptor before reading arguments, and must use this exact
                        // string.
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Called after all arguments are written and before the transaction in
                        // every method, so the data parcel it gets is always complete.
                        i = ParcelGuard.beginTrace(parcel);
                        // Flag 0 is a two-way call. The caller waits for the reply parcel to be
                        // filled before reading from it.
                        OaidMonitor.binderTransact(remote, 434, parcel, parcel1, 0);
                        // The reply starts with an exception header. It must be read before the
                        // result, or the result would be read from the header's position.
                        parcel1.readException();
                        // Booleans travel as ints. Any nonzero value decodes as true, not only 1.
                        flag = parcel1.readInt() != 0;
                        return flag;
                    }
                    finally {
                        // Runs before either parcel is recycled, because it still receives the
                        // reply parcel. It runs on success and on failure alike.
                        ParcelGuard.endTrace(parcel1, i);
                        // Both parcels go back to the pool whether the call returns normally or
                        // throws. The reply is recycled first, then the data.
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable thrown) {
                    // Every Throwable passes through rethrow. That includes RemoteException from
                    // readException and unchecked exceptions from the calls above, and callers
                    // only see what rethrow returns.
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends the flag as an int, 1 for true and 0 for false, as transaction 435.
             */
            @Override
            public void setEnabled(boolean flag)
                    throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int i = -1;
                    int j;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The same 1/0 encoding the other boolean setters write with a ternary.
                        // The remote side reads it back as an int.
                        if (flag) {
                            j = 1;
                        } else {
                            j = 0;
                        }
                        // Written after the token and before beginTrace. Moving it after
                        // beginTrace would hand the tracer an incomplete parcel.
                        parcel.writeInt(j);
                        i = ParcelGuard.beginTrace(parcel);
                        OaidMonitor.binderTransact(remote, 435, parcel, parcel1, 0);
                        parcel1.readException();
                    }
                    finally {
                        ParcelGuard.endTrace(parcel1, i);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }


            /**
             * Sends any int value unchanged; nothing here restricts the range.
             */
            @Override
            public void setRepeatMode6(int mode)
                    throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(mode);
                        i = ParcelGuard.beginTrace(_data);
                        // Code 436. setPlayMode6 (437) carries the same single-int payload, so
                        // swapping the two codes would silently change which mode is set.
                        OaidMonitor.binderTransact(remote, 436, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Same payload layout as setRepeatMode6. The two differ only by transaction code 437.
             */
            @Override
            public void setPlayMode6(int mode) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(mode);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 437, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends the float as given, with no clamping or NaN check here.
             */
            @Override
            public void setVolume(float volume) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeFloat(volume);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 438, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends the float as given, as transaction 439. Range handling, if any, happens on the
             * remote side.
             */
            @Override
            public void setBalance(float balance) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeFloat(balance);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 439, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * No arguments. The interface token is the whole payload.
             */
            @Override
            public void toggleShuffle() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 440, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * The reply carries a float after the exception header.
             */
            @Override
            public float getSpeed() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 441, _data, _reply, 0);
                        _reply.readException();
                        // Must be readFloat to match the 4-byte float in the reply. readInt would
                        // return the raw bits as an integer.
                        float result = _reply.readFloat();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Reads the remote buffering flag. As with other boolean results, any nonzero int
             * means true.
             */
            @Override
            public boolean isBuffering5() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 442, _data, _reply, 0);
                        _reply.readException();
                        boolean result = _reply.readInt() != 0;
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Writes 1 or 0 for the flag, as transaction 443.
             */
            @Override
            public void setAutoResume(boolean autoResume) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(autoResume ? 1 : 0);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 443, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends one int and returns the int the remote side replies with, passed through
             * unchanged.
             */
            @Override
            public int getQueueItemIndex(int index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(index);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 444, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Boolean result decoded from an int, with any nonzero value meaning true.
             */
            @Override
            public boolean isFavorite() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 445, _data, _reply, 0);
                        _reply.readException();
                        boolean result = _reply.readInt() != 0;
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Writes 1 or 0 for the flag, as transaction 446.
             */
            @Override
            public void setEqualizerEnabled2(boolean enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(enabled ? 1 : 0);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 446, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends a string and returns the int reply. Any meaning of particular results such as
             * negatives is decided remotely.
             */
            @Override
            public int getIndexOf(String path) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Parcel.writeString accepts null and writes it as a length of -1. A null
                        // path still produces a well-formed transaction.
                        _data.writeString(path);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 447, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Reads the remote flag. Any nonzero int means true.
             */
            @Override
            public boolean isLocal() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 448, _data, _reply, 0);
                        _reply.readException();
                        boolean result = _reply.readInt() != 0;
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Writes 1 or 0 for the flag, as transaction 449.
             */
            @Override
            public void setMuted4(boolean muted) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(muted ? 1 : 0);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 449, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends one int and returns the int reply from transaction 450 unchanged.
             */
            @Override
            public int getTrackDuration(int index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(index);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 450, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Same layout as getTrackDuration, one int in and one int out. Only the code differs:
             * 451 instead of 450.
             */
            @Override
            public int getTrackBitrate(int index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(index);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 451, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends a possibly null string and returns the int reply from transaction 452.
             */
            @Override
            public int getTrackNumber(String path) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(path);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 452, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * No arguments. Returns the int from the reply unchanged.
             */
            @Override
            public int getRepeatMode() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 453, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Reads the remote flag. Any nonzero int means true.
             */
            @Override
            public boolean isRepeating() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 454, _data, _reply, 0);
                        _reply.readException();
                        boolean result = _reply.readInt() != 0;
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Writes 1 or 0 for the flag, as transaction 455.
             */
            @Override
            public void setAutoPlay6(boolean autoPlay) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(autoPlay ? 1 : 0);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 455, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends a 4-byte float and reads back an int. The remote side must read a float at
             * this position, not an int.
             */
            @Override
            public int findNearestIndex(float position) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeFloat(position);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 456, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Float in, int out, as transaction 457. This is the same layout as getGainIndex,
             * which differs only by code 458.
             */
            @Override
            public int getVolumeIndex(float volume) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeFloat(volume);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 457, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Last code in the contiguous 434 to 458 range. A new method needs a code outside this
             * range so it does not collide with an existing one.
             */
            @Override
            public int getGainIndex(float gain) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeFloat(gain);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 458, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

        // Client-side proxy that marshals each call into a binder transaction.
            @Override
            public int getBalanceIndex(float level) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        // The interface token must be the first thing in the request parcel and
                        // must equal the descriptor the service side checks before it unmarshals
                        // any arguments. It is repeated as a literal in every method below, so a
                        // rename has to change all of them and the receiving stub together, or
                        // every call will be rejected.
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(level);
                        token = ParcelGuard.begin(data);
                        // Flag 0 makes this a blocking two-way call, so the calling thread waits
                        // until the service has written its reply. Calling this from a thread that
                        // must not stall makes that thread wait for the service.
                        OaidMonitor.binderTransact(remote, TRANSACTION_getBalanceIndex, data, reply, 0);
                        // The reply starts with an exception header that the service writes before
                        // any result. It must be consumed first: reading the int before it would
                        // return the header instead of the index, and a service-side exception
                        // would be lost.
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        // The guard is closed before either parcel is recycled, because a recycled
                        // parcel may be handed to another caller by Parcel.obtain. The token stays
                        // -1 when an exception is thrown before ParcelGuard.begin, so end must
                        // accept -1 as "nothing begun".
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    // Every failure inside the call, whether from marshalling, the transaction or
                    // the reply, ends here. The caller sees only what rethrow returns, never the
                    // raw throwable.
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getTrebleIndex(float level) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(level);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_getTrebleIndex, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int setEqualizerBand(int band, int bandCount, int frequency, float level) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The four values are written as band, bandCount, frequency, level. The
                        // service must read three ints and then a float in that same order,
                        // because a parcel carries no field names.
                        data.writeInt(band);
                        data.writeInt(bandCount);
                        data.writeInt(frequency);
                        data.writeFloat(level);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setEqualizerBand, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isPrepared() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_isPrepared, data, reply, 0);
                        reply.readException();
                        // The service sends booleans as ints, and any nonzero value is taken as
                        // true here, not just 1.
                        return reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setShuffleEnabled2(boolean enabled) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Booleans go out as 1 or 0. This matches the != 0 reading used by the
                        // boolean getters.
                        data.writeInt(enabled ? 1 : 0);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setShuffleEnabled2, data, reply, 0);
                        // The reply carries no value, but the method still blocks for it and reads
                        // the exception header. That way a failure raised by the service surfaces
                        // to this caller and is not silently dropped.
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setPan(float pan) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(pan);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setPan, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setPlaybackRate(float rate) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(rate);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setPlaybackRate, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setPitch(float pitch) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(pitch);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setPitch, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setReverb(float reverb) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(reverb);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setReverb, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setStereoWidth(float stereoWidth) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(stereoWidth);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setStereoWidth, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setSurround(float surround) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(surround);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setSurround, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setDelay(float delay) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(delay);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setDelay, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void reloadQueue() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // With no arguments, the request holds only the interface token.
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_reloadQueue, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isRepeatEnabled() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_isRepeatEnabled, data, reply, 0);
                        reply.readException();
                        return reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setRepeatEnabled(boolean repeatEnabled) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(repeatEnabled ? 1 : 0);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setRepeatEnabled, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int searchTracks(String query, String type, String[] extras) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null query or type is written by Parcel as a length of -1, so the
                        // service receives null rather than an empty string.
                        data.writeString(query);
                        data.writeString(type);
                        // A null extras array is likewise written as a length of -1 and arrives as
                        // null. An empty array arrives as a zero-length array, so the service can
                        // tell the two apart.
                        data.writeStringArray(extras);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_searchTracks, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int updateTrackInfo(String hash, String trackMeta, String queueMeta, String extras) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // All four strings are sent positionally as hash, trackMeta, queueMeta,
                        // extras. Swapping two of them still type-checks on both sides but
                        // delivers the values to the wrong parameters.
                        data.writeString(hash);
                        data.writeString(trackMeta);
                        data.writeString(queueMeta);
                        data.writeString(extras);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_updateTrackInfo, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getFileSize(String hashOrPath) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // One string serves as either a hash or a path. Telling which it is
                        // happens on the service side, not here.
                        data.writeString(hashOrPath);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_getFileSize, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isMuted5() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_isMuted5, data, reply, 0);
                        reply.readException();
                        // Same nonzero-is-true rule as the other boolean getters.
                        return reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isPlaying14() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_isPlaying14, data, reply, 0);
                        reply.readException();
                        return reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setMuted2(boolean muted) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Muted is sent as 1 and unmuted as 0.
                        data.writeInt(muted ? 1 : 0);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setMuted2, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void seekTo(int positionMs) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The position travels as a 32-bit int of milliseconds. Integer.MAX_VALUE
                        // is 2,147,483,647 ms, about 596.5 hours or 24.8 days, so larger positions
                        // cannot be expressed.
                        data.writeInt(positionMs);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_seekTo, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getPosition2() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_getPosition2, data, reply, 0);
                        reply.readException();
                        // Read as a 32-bit int, which has the same millisecond range as the value
                        // seekTo sends.
                        return reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setCrossfadeEnabled(boolean crossfadeEnabled) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Encoded as 1 or 0, the same as the other boolean setters.
                        data.writeInt(crossfadeEnabled ? 1 : 0);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setCrossfadeEnabled, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
		// Client-side proxy that forwards each call to the remote playback service.

			@Override
			public void registerCallback(PlaybackCallback callback) throws RemoteException
			{
				try
				{
					Parcel _data;
					Parcel _reply;

					_data = Parcel.obtain();
					_reply = Parcel.obtain();
					// The token starts at -1 so the finally block still has a value to hand to
					// ParcelGuard.end when an argument write throws before begin is reached. Keep
					// this initialisation in every method that copies the pattern.
					int _token = -1;
					try
					{
						// Each proxy method writes the same descriptor string first. The remote
						// side reads the arguments in exactly the order and types written below,
						// so reordering or retyping any write breaks the call.
						OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
						// A null callback is sent as a null binder, so the remote side receives
						// null instead of failing here.
						_data.writeStrongBinder(callback != null ? callback.asBinder() : null);

						// begin runs only after every argument has been written and just before
						// the transaction. Arguments appended after this call are outside the span
						// that begin marks on the data parcel.
						_token = ParcelGuard.begin(_data);
						// Transaction codes run consecutively from 483 in this method to 506 in
						// isTrial. Each code must match the remote dispatcher, and a code may not
						// be reused or shifted when methods are added. Flags 0 makes this a
						// blocking call that waits for a reply.
						OaidMonitor.binderTransact(this.remote, 483, _data, _reply, 0);
						// The exception header must be consumed before any result is read. A
						// failure raised by the remote side is thrown here rather than being read
						// as a return value.
						_reply.readException();
					} finally
					{
						// This runs on every exit, including a throw from transact or
						// readException, so the guard is closed and both parcels are recycled
						// exactly once. Neither parcel may be touched after these lines.
						ParcelGuard.end(_reply, _token);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown)
				{
					// Every Throwable is routed through rethrow, including RemoteException and
					// runtime errors. The throw keyword lets the compiler accept this path in
					// methods that must return a value.
					throw rethrow(thrown);
				}
			}

			@Override
			public int getCurrentPosition3() throws RemoteException
			{
				try
				{
					Parcel _data;
					Parcel _reply;
					int _result;
					_data = Parcel.obtain();
					_reply = Parcel.obtain();
					_result = 0;
					int _token = -1;
					try
					{
						OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");

						_token = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(this.remote, 484, _data, _reply, 0);
						_reply.readException();
						// The int is read only after readException has succeeded. If it throws,
						// the 0 assigned above is never returned.
						_result = _reply.readInt();
					} finally
					{
						ParcelGuard.end(_reply, _token);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
					return _result;
				} catch (Throwable thrown)
				{
					throw rethrow(thrown);
				}
			}

			@Override
			public void setPlayMode3(int playMode) throws RemoteException
			{
				try
				{
					Parcel _data;
					Parcel _reply;

					_data = Parcel.obtain();
					_reply = Parcel.obtain();
					int _token = -1;
					try
					{
						OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
						_data.writeInt(playMode);

						_token = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(this.remote, 485, _data, _reply, 0);
						_reply.readException();
					} finally
					{
						ParcelGuard.end(_reply, _token);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown)
				{
					throw rethrow(thrown);
				}
			}

			@Override
			public boolean isCached()
					throws RemoteException
			{
				try
				{
					boolean _result;
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();
					int _token = -1;
					try
					{
						OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");

						_token = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 486, _data, _reply, 0);
						_reply.readException();
						// Booleans come back as an int, and any nonzero value counts as true.
						_result = _reply.readInt() != 0;
					} finally
					{
						ParcelGuard.end(_reply, _token);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
					return _result;
				} catch (Throwable thrown)
				{
					throw rethrow(thrown);
				}
			}

			@Override
			public void setPersistent(boolean _isPersistent)
					throws RemoteException
			{
				try
				{
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();
					int _token = -1;
					try
					{
						OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
						// The boolean is sent as an int, 1 for true and 0 for false, matching the
						// nonzero test used on replies.
						_data.writeInt(_isPersistent?1:0);

						_token = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 487, _data, _reply, 0);
						_reply.readException();
					} finally
					{
						ParcelGuard.end(_reply, _token);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
				} catch (Throwable thrown)
				{
					throw rethrow(thrown);
				}
			}

			@Override
			public boolean isEncrypted() throws RemoteException {
				try {
					Parcel _data = Parcel.obtain();
					Parcel _reply = Parcel.obtain();
					boolean _result = false;
					int _token = -1;
					try {
						OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");

						_token = ParcelGuard.begin(_data);
						OaidMonitor.binderTransact(remote, 488, _data, _reply, 0);
						_reply.readException();
						_result = _reply.readInt() != 0;
					} finally {
						ParcelGuard.end(_reply, _token);
						OaidMonitor.parcelRecycle(_reply);
						OaidMonitor.parcelRecycle(_data);
					}
					return _result;
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public void setAutoPlay2(boolean value) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeInt(value?1:0);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 489, data, reply, 0);
						reply.readException();
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int getBitrate() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 490, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						// The return happens inside the try, and the finally block still recycles
						// both parcels before the value reaches the caller.
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public void setCurrentIndex(int index) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeInt(index);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 491, data, reply, 0);
						reply.readException();
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public boolean isVideo() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 492, data, reply, 0);
						reply.readException();
						boolean result = reply.readInt() != 0;
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public void setPreload(boolean isPreload) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeInt(isPreload?1:0);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 493, data, reply, 0);
						reply.readException();
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public boolean setFlag(boolean isTop) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					boolean result = false;
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeInt(isTop ? 1 : 0);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 494, data, reply, 0);
						reply.readException();
						result = reply.readInt() != 0;
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public boolean isHighQuality() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 495, data, reply, 0);
						reply.readException();
						boolean result = reply.readInt() != 0;
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public void setCrossfadeTime(float sec) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeFloat(sec);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 496, data, reply, 0);
						reply.readException();
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public void applyPolicy(long id, long albumId, String name, String albumName, PolicyCallback callback) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						// The wire order is id, albumId, name, albumName, callback. Either string
						// may be null, and a null callback is sent as a null binder.
						data.writeLong(id);
						data.writeLong(albumId);
						data.writeString(name);
						data.writeString(albumName);
						data.writeStrongBinder(callback != null ? callback.asBinder() : null);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 497, data, reply, 0);
						reply.readException();
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public PolicyEntity queryPolicy(long id, long albumId, String name, String albumName)
					throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					PolicyEntity result = null;
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						// The key layout matches applyPolicy without the trailing callback. Both
						// layouts must stay aligned with the remote reader.
						data.writeLong(id);
						data.writeLong(albumId);
						data.writeString(name);
						data.writeString(albumName);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 498, data, reply, 0);
						reply.readException();
						// The remote side writes a leading int. Zero means no entity follows and
						// this method returns null; any other value means a PolicyEntity is
						// unparcelled from the rest of the reply.
						if (reply.readInt() != 0) {
							result = PolicyEntity.CREATOR.createFromParcel(reply);
						}
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
					// The result is null when the remote side reports that no entity exists.
					return result;
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public void updatePolicies(PolicyEntity[] policies) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						// A null array is accepted and written with a negative length, so the
						// remote side receives null rather than an empty array. The parcelable
						// flags are 0.
						data.writeTypedArray(policies, 0);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 499, data, reply, 0);
						reply.readException();
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int getEqBand(int band) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeInt(band);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 500, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int setEqBandGain(int band, float gain) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						// The band is written before the gain, and the reply carries a single int
						// result.
						data.writeInt(band);
						data.writeFloat(gain);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 501, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int getLoudnessIndex(float loudness) throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
						data.writeFloat(loudness);

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 502, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int getDuration5() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 503, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int getQueueSize6() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 504, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public int getSessionId() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 505, data, reply, 0);
						reply.readException();
						int result = reply.readInt();
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}

			@Override
			public boolean isTrial() throws RemoteException {
				try {
					Parcel data = Parcel.obtain();
					Parcel reply = Parcel.obtain();
					int token = -1;
					try {
						OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");

						token = ParcelGuard.begin(data);
						OaidMonitor.binderTransact(remote, 506, data, reply, 0);
						reply.readException();
						boolean result = reply.readInt() != 0;
						return result;
					} finally {
						ParcelGuard.end(reply, token);
						OaidMonitor.parcelRecycle(reply);
						OaidMonitor.parcelRecycle(data);
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}
        // Client-side proxy that forwards each call to the remote playback service as a binder transaction.

            @Override
            public void setAutoPlay3(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Starts at -1 so the finally block still has a value to pass to ParcelGuard.end
                // when an exception fires before begin runs, for example while writing the
                // interface token or an argument.
                int ___switch_key = -1;
                try {
                    // The interface token must be written first and must match the descriptor the
                    // receiving side checks. If the string changes on one side only, every call on
                    // this interface is rejected.
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Booleans travel as an int, 1 for true and 0 for false, and the receiver must
                    // read them back with readInt.
                    _data.writeInt(enabled ? 1 : 0);
                    // Runs after every argument is written and just before the transaction, so the
                    // guard sees the complete request payload. The key it returns is the one
                    // handed back to end in the finally block.
                    ___switch_key = ParcelGuard.begin(_data);
                    // Code 507 selects this method on the service side. Codes run from 507 to 529
                    // across this proxy, one per method, and renumbering any of them must be
                    // matched in the receiver. Flag 0 makes this a two-way call, so the caller
                    // blocks until the service replies.
                    OaidMonitor.binderTransact(this.remote, 507, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply. This must stay
                    // ahead of any read of a return value, or the exception header would be read
                    // as the result.
                    _reply.readException();
                } finally {
                    // The guard is closed before the parcels are recycled, so it still has a live
                    // reply to work with.
                    ParcelGuard.end(_reply, ___switch_key);
                    // Both parcels are recycled on every path, including when the transaction or
                    // readException throws, so the obtained parcels are always released.
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setRepeatRange(int fromTrack, int toTrack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The receiver must read fromTrack and then toTrack in this same order.
                    _data.writeInt(fromTrack);
                    _data.writeInt(toTrack);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 508, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setEqualizer3Band(float bass, float mid, float treble) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The wire order is bass, mid, treble. applyEffectChain uses a different order
                    // for its float arguments, so the two layouts must not be treated as
                    // interchangeable.
                    _data.writeFloat(bass);
                    _data.writeFloat(mid);
                    _data.writeFloat(treble);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 509, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setSpatialEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(enabled ? 1 : 0);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 510, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setStereoBalance(float left, float right) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeFloat(left);
                    _data.writeFloat(right);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 511, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public boolean isDownloading() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                // Defaults to false, so any nonzero int in the reply is read as true.
                boolean _result = false;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 512, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero value counts as true, which matches the 1/0 encoding used for
                    // boolean arguments.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    // The result is read before the finally block recycles the reply parcel.
                    return _result;
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setCrossfadeEnabled2(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(enabled ? 1 : 0);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 513, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setNoiseLevel(float level) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeFloat(level);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 514, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setReverbParams(float roomSize, float damping, float wetLevel, int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeFloat(roomSize);
                    _data.writeFloat(damping);
                    _data.writeFloat(wetLevel);
                    _data.writeInt(type);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 515, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setReverbMode(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(mode);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 516, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public int applyEffectChain(float bass, float treble, float mid, int effect, int type, float level) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeFloat(bass);
                    _data.writeFloat(treble);
                    _data.writeFloat(mid);
                    _data.writeInt(effect);
                    _data.writeInt(type);
                    _data.writeFloat(level);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 517, _data, _reply, 0);
                    _reply.readException();
                    // The int result is read only after readException has confirmed that the
                    // service did not throw.
                    return _reply.readInt();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setBufferSize2(int size) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(size);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 518, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setEqualizerBand(int band, float bass, float mid, float treble) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The band index goes ahead of the three gains, unlike setEqualizer3Band,
                    // which sends no index. The two calls have distinct layouts and distinct
                    // codes, 519 and 509.
                    _data.writeInt(band);
                    _data.writeFloat(bass);
                    _data.writeFloat(mid);
                    _data.writeFloat(treble);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 519, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setPlaybackRule(int state, int fadeInDuration, int fadeOutDuration) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(state);
                    _data.writeInt(fadeInDuration);
                    _data.writeInt(fadeOutDuration);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 520, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setBandGain(int band, float gain) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(band);
                    _data.writeFloat(gain);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 521, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void saveLyrics(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // A null array is written as length -1 and is received as null, so null and an
                    // empty array stay distinguishable on the service side.
                    _data.writeByteArray(data);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 522, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public int[] parseWaveform(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The byte array goes out whole in the request parcel. Large inputs count
                    // against the binder transaction size limit.
                    _data.writeByteArray(data);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 523, _data, _reply, 0);
                    _reply.readException();
                    // A length of -1 in the reply comes back as null, so callers must handle a
                    // null array as well as an empty one.
                    return _reply.createIntArray();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setPlaylistOrder(int[] order) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The int array is written with its length prefix, and a null array arrives at
                    // the service as null.
                    _data.writeIntArray(order);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 524, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public byte[] getAudioData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 525, _data, _reply, 0);
                    _reply.readException();
                    // The returned array may be null when the service replies with length -1. The
                    // whole payload has to fit in one binder reply.
                    return _reply.createByteArray();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public int[] getSpectrum(int bandCount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The requested band count is sent as is. The length of the returned array is
                    // whatever the service writes back.
                    _data.writeInt(bandCount);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 526, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createIntArray();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public boolean isDownloading2() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                boolean _result = false;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    ___switch_key = ParcelGuard.begin(_data);
                    // Uses code 527, which is separate from isDownloading at 512, although both
                    // send an empty request and read a boolean.
                    OaidMonitor.binderTransact(this.remote, 527, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setNotificationEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(enabled ? 1 : 0);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 528, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void savePlaylistState(boolean enabled, int position, String[] names, long[] ids, boolean[] states, String[] extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Order on the wire is enabled, position, names, ids, states, extras.
                    // Reordering or dropping one here shifts every later read in the receiver.
                    _data.writeInt(enabled ? 1 : 0);
                    _data.writeInt(position);
                    _data.writeStringArray(names);
                    _data.writeLongArray(ids);
                    // The boolean array is written with its own length prefix and is read back on
                    // the service side as a boolean array, not as ints.
                    _data.writeBooleanArray(states);
                    _data.writeStringArray(extras);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 529, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

        // Client-side proxy: each call marshals its arguments and transacts with the remote service.

            @Override
            public String[] getPlaylistNames() throws RemoteException {
                String[] strArr;
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    // The index starts at -1 so the finally block still has a value for
                    // endTransact when writing the token or the arguments throws before
                    // beginTransact runs.
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // beginTransact is called only after every argument is written, so it sees
                        // the finished request parcel. Its return value is what endTransact must
                        // receive for this same call.
                        i = ParcelGuard.beginTransact(obtain);
                        // Code 530 tells the receiving side which method is meant. Codes in this
                        // proxy run from 530 to 553 in declaration order, one per method, so each
                        // must stay unique and match the side that dispatches on it. The trailing
                        // 0 is the flags value, which sets no one-way delivery, so a reply is read
                        // right after.
                        OaidMonitor.binderTransact(this.remote, 530, obtain, obtain2, 0);
                        // The reply starts with an exception header, so readException must run
                        // before any result is read. If the service reported an exception, it is
                        // thrown here and no result is read.
                        obtain2.readException();
                        // An array written as null on the other side comes back as null here.
                        // Callers must handle a null result as well as an empty one.
                        strArr = obtain2.createStringArray();
                        return strArr;
                    } finally {
                        // endTransact runs before the reply parcel is recycled, because a parcel
                        // must not be used after recycling. Both parcels are recycled on every
                        // path, including the early return above.
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    // By the time this catch runs, the finally block has already recycled both
                    // parcels. Failures from Parcel.obtain, the transaction or readException all
                    // reach rethrow$.
                    throw rethrow$(th);
                }
            }

            /**
             * Sends code 531 with only the descriptor token. It has no arguments and reads nothing
             * after the exception header.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void pausePlayback2() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 531, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * Same shape as pausePlayback2, with code 532.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void resumePlayback2() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 532, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void addTaskItem(TaskItemEntity taskItemEntity) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A nullable Parcelable is preceded by a presence flag: 1 followed by its
                        // writeToParcel data, or a lone 0 for null. This lets the reader tell null
                        // apart from an entity with empty fields. The reader must check the flag
                        // before creating the object.
                        if (taskItemEntity != null) {
                            obtain.writeInt(1);
                            taskItemEntity.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 533, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void removeTaskItem(TaskItemEntity taskItemEntity) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Same presence-flag encoding as addTaskItem, so the same reader logic
                        // applies to code 534.
                        if (taskItemEntity != null) {
                            obtain.writeInt(1);
                            taskItemEntity.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 534, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setPlayMode5(int i) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The mode is sent unchanged with no range check here, so the receiving
                        // side gets whatever int the caller passes.
                        obtain.writeInt(i);
                        i2 = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 535, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i2);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * Recording and equalizer calls (codes 536 to 540) send only the token and read only
             * the exception header.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void startRecording() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 536, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void stopRecording() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 537, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void enableEqualizer() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 538, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void disableEqualizer() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 539, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void resetEqualizer() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 540, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setShuffleEnabled3(boolean z) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Booleans travel as an int, 1 for true and 0 for false. For example,
                        // setShuffleEnabled3(false) writes the int 0 after the token.
                        int i2 = 1;
                        if (!z) {
                            i2 = 0;
                        }
                        obtain.writeInt(i2);
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 541, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setPlayPosition(int i) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The position is sent unchanged. Negative or out-of-range values are not
                        // filtered on this side.
                        obtain.writeInt(i);
                        i2 = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 542, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i2);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void appendSongs(KGMusicWrapper[] kGMusicWrapperArr, boolean z) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // writeTypedArray writes -1 for a null array. Otherwise it writes the
                        // length and then each element behind its own 0/1 presence flag. For
                        // example, two songs give the length 2 followed by two flagged entries,
                        // while a null array gives only -1.
                        obtain.writeTypedArray(kGMusicWrapperArr, 0);
                        int i2 = 1;
                        if (!z) {
                            i2 = 0;
                        }
                        obtain.writeInt(i2);
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 543, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void insertSongs(int i, KGMusicWrapper[] kGMusicWrapperArr, boolean z) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The order is index, songs, then the flag. A Parcel carries no field
                        // names, so the reader must consume the fields in exactly this order or
                        // every later value shifts.
                        obtain.writeInt(i);
                        obtain.writeTypedArray(kGMusicWrapperArr, 0);
                        int i3 = 1;
                        if (!z) {
                            i3 = 0;
                        }
                        obtain.writeInt(i3);
                        i2 = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 544, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i2);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void playSongs(KGMusicWrapper[] kGMusicWrapperArr, boolean z) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Same layout as appendSongs: the array followed by a 1/0 int. Only the
                        // code, 545, tells the two calls apart.
                        obtain.writeTypedArray(kGMusicWrapperArr, 0);
                        int i2 = 1;
                        if (!z) {
                            i2 = 0;
                        }
                        obtain.writeInt(i2);
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 545, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public String addSongs(KGMusicWrapper[] kGMusicWrapperArr, int i, boolean z, boolean z2) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        int i3 = 1;
                        // The fields go out as songs, i, z and z2, with both booleans as 1/0 ints.
                        // Swapping z and z2 would go unnoticed by the reader, since both are plain
                        // ints, and would swap their meaning on the other side.
                        obtain.writeTypedArray(kGMusicWrapperArr, 0);
                        obtain.writeInt(i);
                        obtain.writeInt(z ? 1 : 0);
                        if (!z2) {
                            i3 = 0;
                        }
                        obtain.writeInt(i3);
                        i2 = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 546, obtain, obtain2, 0);
                        obtain2.readException();
                        // The result string may be null if the service writes null into the reply.
                        return obtain2.readString();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i2);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public String getCurrentPlayingInfo() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 547, obtain, obtain2, 0);
                        obtain2.readException();
                        // The string may be null, and it is read only after readException has
                        // confirmed the call succeeded.
                        return obtain2.readString();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void addUgcTask(UgcTask ugcTask) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // UgcTask uses the same 1/0 presence flag as TaskItemEntity, so a null
                        // task reaches the other side as a single 0.
                        if (ugcTask != null) {
                            obtain.writeInt(1);
                            ugcTask.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 548, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void removeSongById(long j) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The id is written as a 64-bit long. The reader must use readLong, not
                        // readInt, or the parcel position goes out of step.
                        obtain.writeLong(j);
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 549, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void playSongById(long j) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Same long encoding as removeSongById, only under code 550.
                        obtain.writeLong(j);
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 550, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void removeSongsByIds(long[] jArr) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // writeLongArray writes -1 for a null array and the length followed by the
                        // values otherwise. This keeps null and empty id arrays distinct on the
                        // receiving side.
                        obtain.writeLongArray(jArr);
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 551, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public List<UgcTask> getUgcTasks(int i) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        obtain.writeInt(i);
                        i2 = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 552, obtain, obtain2, 0);
                        obtain2.readException();
                        // createTypedArrayList returns null when the list was written as null, and
                        // it rebuilds each entry through UgcTask.CREATOR. CREATOR must read fields
                        // in the same order that UgcTask.writeToParcel writes them.
                        return obtain2.createTypedArrayList(UgcTask.CREATOR);
                    } finally {
                        ParcelGuard.endTransact(obtain2, i2);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

            /**
             * Code 553 is the last in this proxy. It carries only the token and reads only the
             * exception header.
             */
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void refreshUgcTasks() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTransact(obtain);
                        OaidMonitor.binderTransact(this.remote, 553, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.endTransact(obtain2, i);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable th) {
                    throw rethrow$(th);
                }
            }

        // Client-side proxy that marshals each call into a binder transaction.

            @Override
            public void registerCallback(UgcCallback callback) throws RemoteException {
                try {
                    // Both parcels are obtained from the platform pool and are returned to it in
                    // the finally block on every path.
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        // The token string must match the interface descriptor that the receiving
                        // side checks before reading arguments. Every method here writes the same
                        // string, and a mismatch makes the call fail on the service side.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null callback is sent as a null binder rather than being rejected
                        // here. The service side receives null for this argument.
                        _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                        // The parcelId starts at -1 and is set only here, after the arguments are
                        // written and before the transaction. If anything earlier throws, the
                        // finally block still calls checkHash with -1.
                        parcelId = ParcelGuard.addCheckHash(_data);
                        // The transaction code 554 must equal the code the receiving side
                        // dispatches on for registerCallback. Codes run from 554 to 577 in this
                        // proxy, one per method, so renumbering or reordering them changes the
                        // wire protocol for every client and service pair. Flag 0 is not
                        // FLAG_ONEWAY, so the calling thread blocks until the reply arrives.
                        OaidMonitor.binderTransact(remote, 554, _data, _reply, 0);
                        // The reply starts with an exception header, so it must be consumed before
                        // any result value is read. If the service side wrote an exception, it is
                        // thrown here and no result is read.
                        _reply.readException();
                    } finally {
                        // This finally block runs on success, on a thrown exception and after an
                        // early return. checkHash is called before both recycle calls, so the
                        // reply parcel is still live when it is inspected. Parcels must not be
                        // used after they are recycled.
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    // The catch covers every Throwable, including runtime exceptions from
                    // readException and from the parcel calls. The method throws whatever rethrow$
                    // returns, so the compiler sees no fall-through path.
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void unregisterCallback(UgcCallback callback) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 555, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean enqueueTrack(KGMusicWrapper track) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        // Assigned only after readException succeeds. If an exception is thrown,
                        // no value is returned.
                        boolean _result;
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The leading int is a presence flag: 1 is followed by the parcelled
                        // track, and 0 alone stands for null. The service side must read the flag
                        // first, in the same order.
                        if (track != null) {
                            _data.writeInt(1);
                            // Flag 0 passes no PARCELABLE_WRITE_RETURN_VALUE hint to the track's
                            // writer.
                            track.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 557, _data, _reply, 0);
                        _reply.readException();
                        // Any non-zero int counts as true, matching the 1/0 encoding of booleans
                        // used throughout this interface.
                        _result = _reply.readInt() != 0;
                        // Returning from inside the try still runs the finally block, so the
                        // parcels are recycled after the result has been read.
                        return _result;
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public int getQueueSize() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 558, _data, _reply, 0);
                        _reply.readException();
                        // The raw int from the reply is returned unchecked, so any range limits
                        // come from the service side.
                        return _reply.readInt();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public KGMusicWrapper[] getQueueRange(int startIndex, int endIndex) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The start index is written before the end index. The service side must
                        // read them in this same order, because parcel values carry no names.
                        _data.writeInt(startIndex);
                        _data.writeInt(endIndex);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 559, _data, _reply, 0);
                        _reply.readException();
                        // createTypedArray returns null when the service side wrote a null array
                        // (length -1). Callers must therefore handle null as well as an empty
                        // array.
                        return _reply.createTypedArray(KGMusicWrapper.CREATOR);
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setShuffle(boolean shuffle) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The boolean travels as an int, 1 for true and 0 for false, because this
                        // proxy writes no boolean type.
                        _data.writeInt(shuffle ? 1 : 0);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 562, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setMapLocation(KGMaplocation kgposition) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Presence flag: 1 followed by the parcelled location, or 0 alone for
                        // null. This mirrors the encoding used in enqueueTrack.
                        if (kgposition != null) {
                            _data.writeInt(1);
                            kgposition.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 564, _data, _reply, 0);
                        // No result follows the exception header for this call, so nothing more is
                        // read from the reply.
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public KGMaplocation getMapLocation() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 565, _data, _reply, 0);
                        _reply.readException();
                        // Reads the presence flag written by the service side. A 0 flag yields
                        // null without touching the rest of the reply.
                        return _reply.readInt() != 0 ? KGMaplocation.CREATOR.createFromParcel(_reply) : null;
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public KGMaplocation getLastMapLocation() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 566, _data, _reply, 0);
                        _reply.readException();
                        // Uses the same flag-then-body decoding as getMapLocation, so null is a
                        // normal result.
                        return _reply.readInt() != 0 ? KGMaplocation.CREATOR.createFromParcel(_reply) : null;
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public List<KGMaplocation> getMapLocations() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 567, _data, _reply, 0);
                        _reply.readException();
                        // createTypedArrayList returns null when the service side wrote a null
                        // list, so callers must check before iterating.
                        return _reply.createTypedArrayList(KGMaplocation.CREATOR);
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public float[] getEqualizerGains() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 569, _data, _reply, 0);
                        _reply.readException();
                        // createFloatArray returns null for a null array written by the service
                        // side, so the number of gains is whatever length the reply carries.
                        return _reply.createFloatArray();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setRepeat(boolean repeating) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Encoded as 1 or 0, like setShuffle, so the service side reads an int
                        // rather than a boolean.
                        _data.writeInt(repeating ? 1 : 0);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 571, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void play() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 572, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void pause() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 573, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void registerLocationListener(LocationListener listener) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null listener is written as a null binder. The same binder identity
                        // has to be sent again on unregister for the service side to match the two
                        // calls.
                        _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 574, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void unregisterLocationListener(LocationListener listener) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Unregistering sends the listener's binder, so it must come from the same
                        // object that was registered.
                        _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 575, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void refreshMetadata() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        parcelId = ParcelGuard.addCheckHash(_data);
                        // No arguments are written, so the request holds only the interface token.
                        OaidMonitor.binderTransact(remote, 576, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setQueue(KGMusicWrapper[] qi) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int parcelId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // writeTypedArray writes length -1 for a null array, which lets the
                        // service side tell null apart from an empty queue. Flag 0 passes no
                        // return-value hint to each element's writer.
                        _data.writeTypedArray(qi, 0);
                        parcelId = ParcelGuard.addCheckHash(_data);
                        OaidMonitor.binderTransact(remote, 577, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkHash(_reply, parcelId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

		/**
		 * Client-side proxy: each method writes the descriptor first, then its arguments in the
		 * exact order the receiving side reads them, and then reads the reply. Changing the order
		 * or type of any write breaks the wire format.
		 */

			@Override
			public void addMusic(KGMusic song) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				// The value starts at -1 so the finally block has a value to pass even if an
				// exception is thrown before onTransactStart returns.
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					// A leading 1 or 0 tells the reader whether a parcelable follows, so a null
					// song travels as a single 0 int instead of failing in writeToParcel.
					if (song != null) {
						_data.writeInt(1);
						song.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_addMusic, _data, _reply, 0);
					// This must run before any result is read, because it consumes the exception
					// header and rethrows an exception raised by the service. Reading the result
					// first would misread that header as data.
					_reply.readException();
				} finally {
					// This runs on both success and failure, and the parcels are recycled only
					// after it, so they are not returned to the pool while still in use.
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void setSetting(int option, String value) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeInt(option);
					_data.writeString(value);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_setSetting, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void addMusicList(KGMusicWrapper[] musiclist) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					// A null array is written as length -1 and an empty array as length 0, so the
					// service can tell the two cases apart.
					_data.writeTypedArray(musiclist, 0);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_addMusicList, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void insertWrapper(KGMusicWrapper wrapper) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					if (wrapper != null) {
						_data.writeInt(1);
						wrapper.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_insertWrapper, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public long getLongValue(String key, boolean path) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					// writeString accepts null, so a null key crosses the wire as null rather than
					// throwing here.
					_data.writeString(key);
					// Booleans travel as ints, 1 for true and 0 for false, and the reading side
					// must decode them the same way.
					_data.writeInt(path ? 1 : 0);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_getLongValue, _data, _reply, 0);
					_reply.readException();
					// The return statement sits inside try, so the finally block recycles both
					// parcels only after readLong has copied the value out.
					return _reply.readLong();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void skipToPrevious() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_skipToPrevious, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void rewind() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_rewind, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public boolean isShuffleEnabled() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_isShuffleEnabled, _data, _reply, 0);
					_reply.readException();
					// Any nonzero int counts as true, not just 1.
					return (0 != _reply.readInt());
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}

			}

			@Override
			public void setPlayMode2(int mode) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeInt(mode);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_setPlayMode2, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void setNotify(boolean v) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeInt(v ? 1 : 0);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_setNotify, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public PlaybackCallback getCallback() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				PlaybackCallback _result;
				try {

					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_getCallback, _data, _reply, 0);
					_reply.readException();
					// The result must be taken out of the reply before the finally block recycles
					// it. That is why it is stored in _result and returned afterwards.
					_result = PlaybackCallback.Stub.asInterface(_reply.readStrongBinder());
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

			@Override
			public void release3() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_release3, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void clearQueue5() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_clearQueue5, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void reset() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_reset, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public KGMusicWrapper[] getPlaylist2() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				KGMusicWrapper[] _result;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_getPlaylist2, _data, _reply, 0);
					_reply.readException();
					// This returns null when the service wrote a null array (length -1), so
					// callers must handle null as well as an empty array.
					_result = _reply.createTypedArray(KGMusicWrapper.CREATOR);
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

			@Override
			public void setShuffle2(boolean v) throws RemoteException {
				Parcel _data = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeInt(v ? 1 : 0);
					guard = ParcelGuard.onTransactStart(_data);
					// One-way call: it passes no reply parcel and returns without waiting, so the
					// caller never sees an exception thrown by the service. That is why no
					// readException call follows.
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_setShuffle2, _data, null,
							IBinder.FLAG_ONEWAY);
				} finally {
					// The reply is null here because one-way calls never obtain one, so only the
					// data parcel is recycled below.
					ParcelGuard.onTransactEnd(null, guard);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public boolean addToQueue(KGMusicWrapper musicwrapper) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					// This uses the same 1/0 presence flag as addMusic. The boolean result is read
					// only after the exception check.
					if (musicwrapper != null) {
						_data.writeInt(1);
						musicwrapper.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_addToQueue, _data, _reply, 0);
					_reply.readException();
					return (0 != _reply.readInt());
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void saveState() throws RemoteException {
				Parcel _data = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					// Like setShuffle2, this is fire-and-forget: no reply parcel is obtained, and
					// a failure on the service side is not reported back to the caller.
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_saveState, _data, null, IBinder.FLAG_ONEWAY);
				} finally {
					ParcelGuard.onTransactEnd(null, guard);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public String getCurrentAlbum() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				String _result;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_getCurrentAlbum, _data, _reply, 0);
					_reply.readException();
					// The string may be null if the service wrote null.
					_result = _reply.readString();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

			@Override
			public void registerConfigCallback(ConfigChangeCallback callback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					// A null callback is sent as a null binder, so the service receives null
					// instead of an exception being thrown here.
					_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_registerConfigCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public boolean isSeekable() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_isSeekable, _data, _reply, 0);
					_reply.readException();
					return (0 != _reply.readInt());
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void setEnabled2(boolean v) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeInt(v ? 1 : 0);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_setEnabled2, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public void setAutoPlay4(boolean v) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					_data.writeInt(v ? 1 : 0);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_setAutoPlay4, _data, _reply, 0);
					_reply.readException();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
			}

			@Override
			public String getLyricPath() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int guard = -1;
				String _result;
				try {
					OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
					guard = ParcelGuard.onTransactStart(_data);
					OaidMonitor.binderTransact(remote, Stub.TRANSACTION_getLyricPath, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					ParcelGuard.onTransactEnd(_reply, guard);
					OaidMonitor.parcelRecycle(_reply);
					OaidMonitor.parcelRecycle(_data);
				}
				return _result;
			}

            /**
             * Hands back what the catch blocks above throw: a RemoteException as it is, an
             * unchecked throwable rethrown unchanged, anything else wrapped in a RemoteException.
             */
            private static RemoteException rethrow$(Throwable thrown) {
                if (thrown instanceof RemoteException) {
                    return (RemoteException) thrown;
                }
                if (thrown instanceof RuntimeException) {
                    throw (RuntimeException) thrown;
                }
                if (thrown instanceof Error) {
                    throw (Error) thrown;
                }
                RemoteException wrapped = new RemoteException(thrown.getMessage());
                wrapped.initCause(thrown);
                return wrapped;
            }
        }

    }
}
