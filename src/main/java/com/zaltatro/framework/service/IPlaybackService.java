/*
 * Declares the calls a client makes on the playback service as one Java interface extending
 * IInterface, so any object behind it also hands out its Binder through asBinder. The calls fall
 * into families that share parameter shapes: int indexes into a queue, arrays of KGMusicWrapper,
 * int and float effect settings, path and KGFile playback, and listener objects passed in for
 * registration. Every method declares RemoteException, so each call site must handle a failed
 * call. Two calls in a row are separate calls, and nothing in the interface ties their results
 * together. Several add or register calls have a matching remove or unregister call.
 */
package com.zaltatro.framework.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.zaltatro.android.app.eq.audiopolicy.PolicyCallback;
import com.zaltatro.android.app.eq.audiopolicy.PolicyEntity;
import com.zaltatro.android.app.floattask.TaskItemEntity;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.kuqun.bean.KGMusicFavWrapper;
import com.zaltatro.android.kuqun.bean.KuqunLyricSegment;
import com.zaltatro.android.kuqun.player.IKuqunPlayerCallback;
import com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback;
import com.zaltatro.android.kuqun.player.KuqunInfo;
import com.zaltatro.android.kuqun.player.KuqunQuality;
import com.zaltatro.android.ugc.UgcCallback;
import com.zaltatro.android.ugc.task.UgcTask;
import com.zaltatro.common.callback.CallbackWrapper;
import com.zaltatro.common.config.ConfigListener;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.module.dlna.SSDPSearchInfo;
import com.zaltatro.common.module.fm.model.RadioEntry;
import com.zaltatro.common.module.ringtone.model.SimpleRingtone;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.player.callback.PlaybackCallback;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.common.player.listener.PlayerCallback;
import com.zaltatro.common.player.listener.PlayerListener;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.scan.AudioInfo;
import com.zaltatro.framework.musicfees.feesmgr.FeesListener;
import com.zaltatro.framework.service.entity.KGMaplocation;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.entity.LocationListener2;
import com.zaltatro.framework.service.entity.MusicConInfo;
import com.zaltatro.framework.service.listener.RecordListener;
import com.zaltatro.framework.tasksys.TaskListener;

import java.util.List;

/**
 * Binder interface of the playback service.
 */
public interface IPlaybackService extends IInterface {
    /**
     * Usually read together with getDuration, but the two are separate remote calls, so their
     * values can come from different moments. A caller that divides position by duration must
     * guard against a duration of 0 first, because long division such as 30000 / 0 throws
     * ArithmeticException.
     */
    long getCurrentPosition() throws RemoteException;

    /**
     * No mode constants are declared in this interface. The int values accepted by setPlayMode,
     * setRepeatMode, setShuffleMode and setReverbMode therefore come from elsewhere. getPlayMode
     * and getReverbMode return the same int type, so a caller can compare a stored value with what
     * they report.
     */
    void setPlayMode(int mode) throws RemoteException;

    void setAutoPlay(boolean auto) throws RemoteException;

    long getDuration() throws RemoteException;

    void setRepeatMode(int mode) throws RemoteException;

    void setShuffleEnabled(boolean enabled) throws RemoteException;

    /**
     * One of only two methods here that return a java.util.List rather than an array; the other is
     * getMapLocations. A caller therefore walks the result through the List API instead of
     * indexing up to an array length.
     */
    List<UgcTask> getUgcTasks(int maxCount) throws RemoteException;

    void setRepeatEnabled(boolean enabled) throws RemoteException;

    /**
     * Returns the whole queue in one array, whereas getTracks and getHistoryTracks take a start
     * and count pair. getQueueSize returns only an int, so a caller can size a loop without
     * fetching the array.
     */
    KGMusicWrapper[] getQueue() throws RemoteException;

    void stop() throws RemoteException;

    void setShuffleMode(int mode) throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;

    void setEqualizerPreset(int preset) throws RemoteException;

    void setEqualizerEnabled(boolean enabled) throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void setReverbMode(int mode) throws RemoteException;

    void setCrossfadeEnabled(boolean enabled) throws RemoteException;

    boolean isPaused() throws RemoteException;

    long getAudioSessionId() throws RemoteException;

    void setRepeatCount(int count) throws RemoteException;

    void setNotificationEnabled(boolean enabled) throws RemoteException;

    String getCurrentPath() throws RemoteException;

    /**
     * setCurrentIndex, setPlayIndex, playAt, skipTo and removeAt all take a bare int index, and no
     * signature limits its range. A caller can ask isIndexValid or canPlayAt first, but those are
     * separate calls, so the queue can change before the index is used.
     */
    void setCurrentIndex(int index) throws RemoteException;

    void setLoopEnabled(boolean enabled) throws RemoteException;

    int getQueueSize() throws RemoteException;

    void setPlayIndex(int index) throws RemoteException;

    void setPreload(boolean preload) throws RemoteException;

    void playAt(int index) throws RemoteException;

    void setNetworkPlayEnabled(boolean enabled) throws RemoteException;

    boolean isBuffering() throws RemoteException;

    void removeAt(int position) throws RemoteException;

    void setSpatialEnabled(boolean enabled) throws RemoteException;

    boolean isStopped() throws RemoteException;

    int getPlayStatus() throws RemoteException;

    int getTrackStatus(int index) throws RemoteException;

    void setOfflineMode(boolean enabled) throws RemoteException;

    int getTrackFlags(int index) throws RemoteException;

    void setFadeEnabled(boolean enabled) throws RemoteException;

    boolean isPrepared() throws RemoteException;

    int getPlayMode() throws RemoteException;

    int getTrackType(int index) throws RemoteException;

    void setGaplessEnabled(boolean enabled) throws RemoteException;

    int getTrackQuality(int index) throws RemoteException;

    void setLowLatency(boolean enabled) throws RemoteException;

    boolean isMuted() throws RemoteException;

    void pause() throws RemoteException;

    /**
     * Takes an int, while seekTo takes a long and getCurrentPosition returns one. A long above
     * 2147483647 can only reach this method through a narrowing cast, and that cast keeps just the
     * low 32 bits, so 2147483648L arrives as -2147483648.
     */
    void setProgress(int value) throws RemoteException;

    void setWakeLockEnabled(boolean enabled) throws RemoteException;

    String getCurrentHash() throws RemoteException;

    void setAudioQuality(int quality) throws RemoteException;

    void setVolumeBoostEnabled(boolean enabled) throws RemoteException;

    void setSleepTimer(int minutes) throws RemoteException;

    boolean isRepeat() throws RemoteException;

    /**
     * Unlike the void enable toggles around it, this one returns a boolean, so the caller gets an
     * answer back from the same call that sets the flag.
     */
    boolean setStreamingEnabled(boolean enabled) throws RemoteException;

    void setStreamType(int type) throws RemoteException;

    void setDuckingEnabled(boolean enabled) throws RemoteException;

    boolean isShuffle() throws RemoteException;

    void resume() throws RemoteException;

    void setOutputDevice(int device) throws RemoteException;

    void setHeadsetControlEnabled(boolean enabled) throws RemoteException;

    void next() throws RemoteException;

    void setPitch(int pitch) throws RemoteException;

    void setAudioFocusEnabled(boolean enabled) throws RemoteException;

    void previous() throws RemoteException;

    void setBalance(int balance) throws RemoteException;

    void setBackgroundPlay(boolean enabled) throws RemoteException;

    void togglePlayPause() throws RemoteException;

    void setSoundEffect(int effect) throws RemoteException;

    void setEffectsEnabled(boolean enabled) throws RemoteException;

    void clearQueue() throws RemoteException;

    void setBassBoost(int strength) throws RemoteException;

    void setVirtualizerEnabled(boolean enabled) throws RemoteException;

    void savePlayQueue() throws RemoteException;

    void setBassBoostEnabled(boolean enabled) throws RemoteException;

    boolean canPlayAt(int index) throws RemoteException;

    void setVirtualizerStrength(int strength) throws RemoteException;

    void setDlnaEnabled(boolean enabled) throws RemoteException;

    boolean hasNext() throws RemoteException;

    /**
     * All six parameters are positional with single-letter names, in the order float, float,
     * float, int, int, float. An int passed where a float is expected widens silently, so moving d
     * into the position of a still compiles. Only a float placed in an int position is rejected by
     * the compiler.
     */
    int applyEffectChain(float a, float b, float c, int d, int e, float f) throws RemoteException;

    /**
     * Takes the same int and float as setBandGain but returns an int, where setBandGain returns
     * void. setEqualizerBand takes the band with three floats instead of one, so the compiler
     * alone separates these three methods.
     */
    int setEqBandGain(int band, float gain) throws RemoteException;

    /**
     * Like setEqBandGain and setSettingValue, this setter returns an int, which the caller
     * receives where the void setters give nothing back. The interface fixes no meaning for that
     * value.
     */
    int setEffectParam(int effect, int param, int flags, float value) throws RemoteException;

    int getQueueIndex(int start, int status, int flags, String key) throws RemoteException;

    int applyExtras(int flags, Bundle bundle) throws RemoteException;

    /**
     * Both arguments are longs of the same type, so passing them in reverse order compiles, and
     * the int result reflects the order the caller chose.
     */
    int compareTimestamps(long from, long to) throws RemoteException;

    int updateTrackInfo(String name, String artist, String album, String extra) throws RemoteException;

    int addPathsToList(String list, String key, String[] paths) throws RemoteException;

    /**
     * deleteSongsByIds and removeSongsByIds both take a long array, but only this one returns an
     * int. removeById takes a single long, so one id can go through either shape: a one-element
     * array or a plain value.
     */
    int deleteSongsByIds(long[] ids) throws RemoteException;

    int addPaths(String[] paths) throws RemoteException;

    long getLongValue(String key, boolean update) throws RemoteException;

    /**
     * Takes the same four arguments as requestPolicy, but returns a PolicyEntity directly.
     * requestPolicy returns void and takes a PolicyCallback, so any result it produces has to
     * reach the caller through that object.
     */
    PolicyEntity queryPolicy(long start, long end, String area, String since) throws RemoteException;

    String getMetaByKey(String key) throws RemoteException;

    String resolveStreamUrl(String url, String token, String key) throws RemoteException;

    /**
     * The two trailing booleans are positional and share one type, so swapping them compiles
     * without complaint. The array and start index come first, and the call returns a String
     * rather than void.
     */
    String resetPlaylist(KGMusicWrapper[] songList, int startIndex, boolean b, boolean b1) throws RemoteException;

    void setVolume(float volume) throws RemoteException;

    void setStereoBalance(float balance, float pan) throws RemoteException;

    void setSurroundParams(float a, float b, float c) throws RemoteException;

    void setReverbParams(float a, float b, float c, int mode) throws RemoteException;

    void skipTo(int index) throws RemoteException;

    void setEqualizerBand(int band, float freq, float q, float gain) throws RemoteException;

    void setEqualizerBandRange(int band, int low, int high) throws RemoteException;

    void updateQueue(int index, int status, String track) throws RemoteException;

    /**
     * offset and length travel apart from the array, so nothing in the signature ties them to
     * data.length. A caller that wants offset plus length to stay within the array has to check
     * that before calling. addPcmData takes a whole byte array with no range.
     */
    void writeAudioData(int offset, int length, byte[] data) throws RemoteException;

    /**
     * count is passed beside two float arrays with no declared link to their lengths. A caller
     * that means count to match freqs.length and gains.length has to keep the three in step
     * itself.
     */
    void setEqualizerCurve(int mode, int count, float[] freqs, float[] gains) throws RemoteException;

    void registerKuqunCallback(int status, IKuqunPlayerCallback callback) throws RemoteException;

    /**
     * setKuqunStatus and notifyKuqunEvent take the same three types in different orders. Because
     * String and IKuqunPlayerCallback are unrelated types, swapping the track and callback
     * arguments fails to compile instead of misrouting.
     */
    void setKuqunStatus(int status, IKuqunPlayerCallback callback, String track) throws RemoteException;

    void setSetting(int index, String value) throws RemoteException;

    void notifyKuqunEvent(int status, String track, IKuqunPlayerCallback callback) throws RemoteException;

    void setSongFlag(int index, boolean flag) throws RemoteException;

    /**
     * Differs from playIndex only by the extra int mode between the boolean and the Initiator.
     * Both take the Initiator last, so a call can be moved between them by adding or dropping that
     * one argument.
     */
    void playIndexWithMode(int index, boolean loop, int mode, Initiator initiator) throws RemoteException;

    void playIndex(int index, boolean loop, Initiator initiator) throws RemoteException;

    void insertSongs(int index, KGMusicWrapper[] tracks, boolean shuffle) throws RemoteException;

    void seekTo(long position) throws RemoteException;

    void requestPolicy(long start, long end, String area, String since, PolicyCallback callback) throws RemoteException;

    void updateTrackName(long id, String name) throws RemoteException;

    void updateTrackNames(long id, String artist, String album) throws RemoteException;

    void handleIntent(Intent intent) throws RemoteException;

    void applyBundle(Bundle bundle) throws RemoteException;

    void playKuqunSegments(Bundle bundle, KGMusic track, KuqunLyricSegment[] segments) throws RemoteException;

    void addTaskItem(TaskItemEntity item) throws RemoteException;

    void playChannel(Channel channel) throws RemoteException;

    void addMusic(KGMusic track) throws RemoteException;

    void insertMusic(KGMusic track, int position) throws RemoteException;

    void playMusic(KGMusic track, IKuqunVoicePlayCallback callback) throws RemoteException;

    void playKuqunRoom(KuqunInfo room, IKuqunPlayerCallback callback, String roomId) throws RemoteException;

    void setKuqunQuality(KuqunQuality quality) throws RemoteException;

    /**
     * Has a named counterpart, unregisterKuqunPlayerCallback, taking the same type.
     * registerVoicePlayCallback and registerUgcListener likewise pair with
     * unregisterVoicePlayCallback and unregisterUgcListener. A caller detaches by passing the same
     * object it registered.
     */
    void registerKuqunPlayerCallback(IKuqunPlayerCallback callback) throws RemoteException;

    void registerVoicePlayCallback(IKuqunVoicePlayCallback callback) throws RemoteException;

    void registerUgcListener(UgcCallback callback) throws RemoteException;

    void addUgcTask(UgcTask task) throws RemoteException;

    void registerConfigListener(ConfigListener callback) throws RemoteException;

    void playFile(KGFile file) throws RemoteException;

    void playFileWithCallback(KGFile file, IKuqunVoicePlayCallback callback) throws RemoteException;

    /**
     * setFileWithOffset and playWithOffset take the same KGFile and HashOffset pair; the second
     * adds two longs after them. Code that holds the first two values can call either method.
     */
    void setFileWithOffset(KGFile file, HashOffset offset) throws RemoteException;

    void playWithOffset(KGFile file, HashOffset offset, long position, long duration) throws RemoteException;

    void enqueueFile(KGFile file, boolean playNow) throws RemoteException;

    void setRingtone(SimpleRingtone ringtone) throws RemoteException;

    /**
     * PlayStateListener is accepted by two pairs: addCallback with removeCallback, and
     * registerStateListener with unregisterStateListener. Nothing in the interface links the
     * pairs, so a listener is taken off through the pair that put it on.
     */
    void addCallback(PlayStateListener callback) throws RemoteException;

    void registerListener(FeesListener callback) throws RemoteException;

    void registerRecordListener(RecordListener callback) throws RemoteException;

    void setMapLocation(KGMaplocation maplocation) throws RemoteException;

    void playWrapperWithCallback(KGMusicWrapper track, IKuqunVoicePlayCallback callback) throws RemoteException;

    void playTrack(KGMusicWrapper track, boolean playNow) throws RemoteException;

    /**
     * Pairs with removeLocationListener, which takes the same LocationListener2 type.
     */
    void addLocationListener(LocationListener2 callback) throws RemoteException;

    void registerCallback(PlaybackCallback callback) throws RemoteException;

    void registerTaskListener(TaskListener callback) throws RemoteException;

    /**
     * openFileRange, openPath, playFileAt, playPathWithOptions and playPath all start with a
     * String path. They are told apart only by name and by the types that follow, since the
     * interface uses no overloading.
     */
    void openFileRange(String path, int start, int end) throws RemoteException;

    void openPath(String path, int offset, boolean playNow) throws RemoteException;

    void playFileAt(String path, long position) throws RemoteException;

    void playPathWithOptions(String path, long position, int mode, boolean playNow, int flags) throws RemoteException;

    void playPath(String path, IKuqunVoicePlayCallback callback) throws RemoteException;

    void renameSong(String path, String hash) throws RemoteException;

    void saveTrackInfo(String name, String artist, int flags) throws RemoteException;

    void setKeepAlive(boolean enabled) throws RemoteException;

    void setModeState(boolean enabled, int mode) throws RemoteException;

    /**
     * The four arrays are parallel in shape, with count beside them. The signature enforces no
     * common length, so a caller that means entry i of hashes, ids, flags and names to describe
     * one item must build them together.
     */
    void syncPlaylistState(boolean enabled, int count, String[] hashes, long[] ids, boolean[] flags, String[] names) throws RemoteException;

    void addPcmData(byte[] bytes) throws RemoteException;

    void setEqualizerLevels(int[] levels) throws RemoteException;

    void setPolicies(PolicyEntity[] policies) throws RemoteException;

    void setLyricSegments(KuqunLyricSegment[] segments) throws RemoteException;

    void playRadioEntries(RadioEntry[] entries, int index) throws RemoteException;

    void addMusicList(KGMusicWrapper[] tracks) throws RemoteException;

    void appendQueue(KGMusicWrapper[] tracks, boolean shuffle) throws RemoteException;

    void addPlaylist(KGMusicWrapper[] tracks, boolean shuffle, int group, boolean repeat) throws RemoteException;

    void addPlaylistWithOptions(KGMusicWrapper[] tracks, boolean shuffle, int group, boolean repeat, boolean playNow) throws RemoteException;

    void appendToPlaylist(KGMusicWrapper[] tracks, boolean shuffle, boolean repeat) throws RemoteException;

    /**
     * Takes an array of MusicConInfo. containsConInfos accepts the same array type and
     * getMusicConInfos returns one, so a result read back can be passed straight into either call.
     */
    void enqueue(MusicConInfo[] list) throws RemoteException;

    boolean isPlaybackActive() throws RemoteException;

    boolean updateKuqunInfo(KuqunInfo room) throws RemoteException;

    /**
     * addPlayerListener and addPlayerCallback each take an int flags argument and return a
     * boolean, unlike the void register calls. A caller learns from the return value whether the
     * add reported success.
     */
    boolean addPlayerListener(PlayerListener listener, int flags) throws RemoteException;

    boolean addPlayerCallback(PlayerCallback callback, int flags) throws RemoteException;

    boolean containsTrack(KGMusicWrapper track) throws RemoteException;

    boolean isPathCached(String path, int flags) throws RemoteException;

    boolean addCacheEntry(String key, String data, long len) throws RemoteException;

    /**
     * Takes a KGMusic array and an int array side by side, with a long last. As with the other
     * parallel arrays here, their lengths are not tied together by the signature.
     */
    boolean insertMusics(KGMusic[] tracks, int[] ids, long playlistId) throws RemoteException;

    /**
     * Has the same start and count shape as getHistoryTracks. Both return KGMusicWrapper arrays,
     * so one paging loop can serve either call.
     */
    KGMusicWrapper[] getTracks(int start, int count) throws RemoteException;

    void resetPlayer() throws RemoteException;

    int getBufferPercent() throws RemoteException;

    boolean isLoaded() throws RemoteException;

    boolean isOnline() throws RemoteException;

    String getAlbumName() throws RemoteException;

    long getQueueId() throws RemoteException;

    void release() throws RemoteException;

    void reset() throws RemoteException;

    boolean isLocal() throws RemoteException;

    boolean isFavorite() throws RemoteException;

    boolean isRadioMode() throws RemoteException;

    boolean isKuqunMode() throws RemoteException;

    boolean isDlnaConnected() throws RemoteException;

    String getCurrentName() throws RemoteException;

    boolean isEqualizerEnabled() throws RemoteException;

    int getCurrentIndex() throws RemoteException;

    String getCurrentSinger() throws RemoteException;

    String getCurrentFileName() throws RemoteException;

    SSDPSearchInfo getSsdpSearchInfo() throws RemoteException;

    boolean isSleepTimerOn() throws RemoteException;

    boolean isHeadsetPlugged() throws RemoteException;

    void reloadPlaylist() throws RemoteException;

    void refreshUgcTasks() throws RemoteException;

    void stopKuqun() throws RemoteException;

    void resetEqualizer() throws RemoteException;

    void releaseEffects() throws RemoteException;

    long getPlayedTime() throws RemoteException;

    void setFadeDuration(int duration) throws RemoteException;

    void clearHistory() throws RemoteException;

    /**
     * The returned int array's length is not fixed by the signature, so a caller reads the
     * result's length rather than assuming it equals size.
     */
    int[] getSpectrum(int size) throws RemoteException;

    void setSampleRate(int rate) throws RemoteException;

    boolean isHighQuality() throws RemoteException;

    long getBufferedPosition() throws RemoteException;

    long getCurrentSongId() throws RemoteException;

    boolean isPreparing() throws RemoteException;

    int getErrorCode() throws RemoteException;

    void retry() throws RemoteException;

    int getBitrate() throws RemoteException;

    String getCurrentMimeType() throws RemoteException;

    int getSampleRate() throws RemoteException;

    String getCurrentUrl() throws RemoteException;

    KGMusicWrapper getCurrentMusic() throws RemoteException;

    void playNext() throws RemoteException;

    int getAudioFormat() throws RemoteException;

    int getChannelCount() throws RemoteException;

    boolean isSeekable() throws RemoteException;

    boolean isRepeating() throws RemoteException;

    boolean isShuffleOn() throws RemoteException;

    String getCurrentKey() throws RemoteException;

    boolean isRemotePlaying() throws RemoteException;

    int getSourceType() throws RemoteException;

    Channel getCurrentChannel() throws RemoteException;

    boolean isChannelMode() throws RemoteException;

    long getChannelId() throws RemoteException;

    void playPrevious() throws RemoteException;

    /**
     * Shares its int index and String value types with setSetting, which returns void, and
     * setSettingValue, which returns int. All three take the index first and the string second.
     */
    String getSettingString(int index, String defaultValue) throws RemoteException;

    void setSpeed(float speed) throws RemoteException;

    void setBandGain(int band, float gain) throws RemoteException;

    void setEffectLevels(int effect, int low, int high) throws RemoteException;

    void setTrackEnabled(int index, boolean enabled) throws RemoteException;

    void setLoopRange(long start, long end) throws RemoteException;

    void removeTaskItem(TaskItemEntity item) throws RemoteException;

    void removeMusic(KGMusic track) throws RemoteException;

    /**
     * Has the same parameter types as playMusic. The two are told apart only by name.
     */
    void playMusicWithCallback(KGMusic track, IKuqunVoicePlayCallback callback) throws RemoteException;

    void unregisterKuqunPlayerCallback(IKuqunPlayerCallback callback) throws RemoteException;

    void unregisterVoicePlayCallback(IKuqunVoicePlayCallback callback) throws RemoteException;

    void unregisterUgcListener(UgcCallback callback) throws RemoteException;

    void addFile(KGFile file) throws RemoteException;

    void enqueueFileWithCallback(KGFile file, IKuqunVoicePlayCallback callback) throws RemoteException;

    /**
     * Counterpart of addCallback for the same PlayStateListener type.
     */
    void removeCallback(PlayStateListener callback) throws RemoteException;

    void removeLocationListener(LocationListener2 callback) throws RemoteException;

    void openFile(String path, int offset) throws RemoteException;

    void setPathPosition(String path, long position) throws RemoteException;

    void setTrackMeta(String key, String value) throws RemoteException;

    void setTrackMetaFlag(String key, String value, int flags) throws RemoteException;

    void reportEvent(String event, String detail, long time) throws RemoteException;

    void setRepeat(boolean repeat) throws RemoteException;

    void setShuffleFlags(boolean shuffle, int flags) throws RemoteException;

    void setBandLevels(int[] levels) throws RemoteException;

    /**
     * Returns void, while deleteSongsByIds takes the same long array and returns an int.
     */
    void removeSongsByIds(long[] ids) throws RemoteException;

    void setPlaylist(KGMusicWrapper[] tracks) throws RemoteException;

    void appendSongs(KGMusicWrapper[] tracks, boolean shuffle) throws RemoteException;

    void addSongs(KGMusicWrapper[] tracks, boolean shuffle, boolean repeat) throws RemoteException;

    void setPaths(String[] paths) throws RemoteException;

    boolean isPlaybackPaused() throws RemoteException;

    boolean isIndexValid(int index) throws RemoteException;

    boolean containsSong(long songId) throws RemoteException;

    boolean isRingtoneSet(SimpleRingtone ringtone) throws RemoteException;

    boolean isCurrentTrack(KGMusicWrapper track) throws RemoteException;

    boolean removeByPath(String path) throws RemoteException;

    boolean containsConInfos(MusicConInfo[] list) throws RemoteException;

    int[] parseWaveform(byte[] audioData) throws RemoteException;

    KGMusicWrapper[] getHistoryTracks(int start, int count) throws RemoteException;

    /**
     * The only method in the interface that returns a double; every other numeric getter returns
     * an int, long or float.
     */
    double getPlayProgress() throws RemoteException;

    long getTotalPlayTime() throws RemoteException;

    void pausePlayback() throws RemoteException;

    int[] getEqualizerLevels() throws RemoteException;

    int getEqualizerPreset() throws RemoteException;

    void stopPlayback() throws RemoteException;

    void resumePlayback() throws RemoteException;

    int getReverbMode() throws RemoteException;

    void startRecord() throws RemoteException;

    void stopRecord() throws RemoteException;

    boolean isRecording() throws RemoteException;

    boolean isEqualizerSupported() throws RemoteException;

    boolean isEffectSupported() throws RemoteException;

    void enableEffects() throws RemoteException;

    void disableEffects() throws RemoteException;

    boolean isKuqunPlaying() throws RemoteException;

    void leaveKuqun() throws RemoteException;

    boolean isKuqunConnected() throws RemoteException;

    boolean isKuqunHost() throws RemoteException;

    void restartPlayback() throws RemoteException;

    void releaseKuqun() throws RemoteException;

    void releaseRecorder() throws RemoteException;

    int getKuqunStatus() throws RemoteException;

    int getKuqunMode() throws RemoteException;

    int getKuqunQuality() throws RemoteException;

    boolean isVoicePlaying() throws RemoteException;

    void stopVoice() throws RemoteException;

    boolean isRadioPlaying() throws RemoteException;

    boolean isRadioPaused() throws RemoteException;

    long getRadioId() throws RemoteException;

    long getRadioPosition() throws RemoteException;

    RadioEntry getCurrentRadio() throws RemoteException;

    RadioEntry[] getRadioEntries() throws RemoteException;

    long getRadioDuration() throws RemoteException;

    void clearRadio() throws RemoteException;

    int getRadioIndex() throws RemoteException;

    boolean hasNextRadio() throws RemoteException;

    boolean hasPreviousRadio() throws RemoteException;

    void nextRadio() throws RemoteException;

    void previousRadio() throws RemoteException;

    void pauseRadio() throws RemoteException;

    void resumeRadio() throws RemoteException;

    int getRadioStatus() throws RemoteException;

    String getRadioName() throws RemoteException;

    boolean isFmPlaying() throws RemoteException;

    void stopFm() throws RemoteException;

    boolean isAccompanyMode() throws RemoteException;

    void toggleAccompany() throws RemoteException;

    boolean isAccompanySupported() throws RemoteException;

    boolean isVocalRemoved() throws RemoteException;

    boolean isMvPlaying() throws RemoteException;

    int getMvStatus() throws RemoteException;

    int setSettingValue(int index, String value) throws RemoteException;

    void play() throws RemoteException;

    void setPitchShift(float shift) throws RemoteException;

    void setVolumeLevel(int level) throws RemoteException;

    void moveTrack(int from, int to) throws RemoteException;

    void setTrackChecked(int index, boolean checked) throws RemoteException;

    void removeById(long mediaId) throws RemoteException;

    /**
     * Pairs with unregisterUiListener. registerVoicePlayCallback, the various play calls and this
     * method all accept IKuqunVoicePlayCallback, so one callback object can be handed to several
     * of them.
     */
    void registerUiListener(IKuqunVoicePlayCallback callback) throws RemoteException;

    void registerStateListener(PlayStateListener callback) throws RemoteException;

    void insertWrapper(KGMusicWrapper track) throws RemoteException;

    void setCurrentHash(String hash) throws RemoteException;

    void setAutoNext(boolean enabled) throws RemoteException;

    void setSpectrumBands(int[] bands) throws RemoteException;

    void setQueue(KGMusicWrapper[] tracks) throws RemoteException;

    void replaceQueue(KGMusicWrapper[] tracks, boolean shuffle) throws RemoteException;

    boolean hasTrackMeta(String key, String value) throws RemoteException;

    long getMvPosition() throws RemoteException;

    String getMvUrl() throws RemoteException;

    KGMusicWrapper getCurrentSong() throws RemoteException;

    boolean isMvPaused() throws RemoteException;

    boolean isMvBuffering() throws RemoteException;

    boolean isAudioAdjusted() throws RemoteException;

    boolean isVolumeNormalized() throws RemoteException;

    boolean isCrossfading() throws RemoteException;

    boolean isSoundEffectOn() throws RemoteException;

    void startMv() throws RemoteException;

    void stopMv() throws RemoteException;

    void pauseMv() throws RemoteException;

    MusicConInfo[] getMusicConInfos() throws RemoteException;

    boolean isQueueEmpty() throws RemoteException;

    boolean isQueueFull() throws RemoteException;

    boolean isQueueLoaded() throws RemoteException;

    boolean isQueueSaved() throws RemoteException;

    boolean isQueueChanged() throws RemoteException;

    boolean isQueueRestored() throws RemoteException;

    void restoreQueue() throws RemoteException;

    void clearPendingQueue() throws RemoteException;

    String getQueueName() throws RemoteException;

    void lockQueue() throws RemoteException;

    void unlockQueue() throws RemoteException;

    int getQueueVersion() throws RemoteException;

    KGMusicWrapper[] getPendingQueue() throws RemoteException;

    boolean isMvMode() throws RemoteException;

    int getMvQuality() throws RemoteException;

    void switchMvQuality() throws RemoteException;

    String getMvHash() throws RemoteException;

    String getMvName() throws RemoteException;

    KGMusic getCurrentMusicEntity() throws RemoteException;

    KGMusicFavWrapper getFavWrapper() throws RemoteException;

    int getFavCount() throws RemoteException;

    KGMusicFavWrapper[] getFavWrappers() throws RemoteException;

    boolean isFavLoaded() throws RemoteException;

    boolean isFavSyncing() throws RemoteException;

    KGMusicWrapper[] getFavTracks() throws RemoteException;

    void syncFav() throws RemoteException;

    int getPlayCount() throws RemoteException;

    int getSkipCount() throws RemoteException;

    void resetPlayCount() throws RemoteException;

    void flushStats() throws RemoteException;

    void clearStats() throws RemoteException;

    void saveStats() throws RemoteException;

    void loadStats() throws RemoteException;

    boolean isStatsEnabled() throws RemoteException;

    boolean isAutoNext() throws RemoteException;

    boolean isAutoPlay() throws RemoteException;

    boolean isKeepAlive() throws RemoteException;

    void wakeUp() throws RemoteException;

    boolean isIdle() throws RemoteException;

    /**
     * Reads one level through an int band and int flags pair. getEqualizerLevels returns a whole
     * int array, and setBandLevels and setEqualizerLevels write such arrays.
     */
    int getBandLevel(int band, int flags) throws RemoteException;

    AudioInfo getAudioInfoByPath(String path) throws RemoteException;

    void stopAll() throws RemoteException;

    void setPlaybackGain(float gain) throws RemoteException;

    void removeTrackAt(int index) throws RemoteException;

    void playSongById(long songId) throws RemoteException;

    void unregisterUiListener(IKuqunVoicePlayCallback callback) throws RemoteException;

    void unregisterStateListener(PlayStateListener callback) throws RemoteException;

    void enqueueWrapper(KGMusicWrapper wrapper) throws RemoteException;

    void setAutoResume(boolean enabled) throws RemoteException;

    /**
     * Takes an int array for ordering the queue. Its expected length and contents are not
     * constrained by the signature, so getQueueSize is the only size the interface offers to match
     * it against.
     */
    void setQueueOrder(int[] order) throws RemoteException;

    void setHistoryTracks(KGMusicWrapper[] tracks) throws RemoteException;

    void updateQueueTracks(KGMusicWrapper[] tracks, boolean shuffle) throws RemoteException;

    void startScan() throws RemoteException;

    void stopScan() throws RemoteException;

    void pauseScan() throws RemoteException;

    KGMusicWrapper[] getScannedTracks() throws RemoteException;

    boolean isScanning() throws RemoteException;

    boolean isScanFinished() throws RemoteException;

    boolean isScanPaused() throws RemoteException;

    int getScanCount() throws RemoteException;

    int getScanProgress() throws RemoteException;

    int getScanStatus() throws RemoteException;

    int getScanErrorCount() throws RemoteException;

    boolean isScanAvailable() throws RemoteException;

    /**
     * Returns a CallbackWrapper, and clearCallback takes no arguments. These two are the only
     * methods whose names refer to a single stored callback, not a registered listener.
     */
    CallbackWrapper getCallback() throws RemoteException;

    void clearCallback() throws RemoteException;

    String getLastError() throws RemoteException;

    long getLastErrorTime() throws RemoteException;

    boolean hasError() throws RemoteException;

    boolean isErrorRecoverable() throws RemoteException;

    boolean isNetworkAvailable() throws RemoteException;

    int getNetworkType() throws RemoteException;

    int getRetryCount() throws RemoteException;

    boolean isMapLocationReady() throws RemoteException;

    boolean isLocating() throws RemoteException;

    KGMaplocation getMapLocation() throws RemoteException;

    KGMaplocation getLastMapLocation() throws RemoteException;

    /**
     * The other List-returning method beside getUgcTasks. getMapLocation and getLastMapLocation
     * return a single KGMaplocation instead.
     */
    List<KGMaplocation> getMapLocations() throws RemoteException;

    float getSpeed() throws RemoteException;

    /**
     * Returns gains as a float array, while getEqualizerLevels returns an int array. A caller
     * moving values between the two must convert each element, and a float to int cast truncates
     * toward zero, so 2.7f becomes 2.
     */
    float[] getEqualizerGains() throws RemoteException;

    /**
     * Has no arguments and returns void, so any progress is read through isLocating,
     * isMapLocationReady and the getMapLocation calls, or through a LocationListener2 added with
     * addLocationListener.
     */
    void startLocating() throws RemoteException;
}
