package com.zaltatro.framework.service.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigChangeCallback;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.player.listener.PlayMode;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.musicfees.ui.MusicFeesDelegate;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.fm.KGFmPlaybackServiceUtil;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;
import com.zaltatro.framework.service.ipc.core.lyric.LyricOffsetUtil;
import com.zaltatro.framework.service.ipc.core.process.support.SupportProcessBridge;
import com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager;
import com.zaltatro.framework.service.record.KGRecordListener;

import java.io.File;
import java.util.List;

/**
 * The pages' way to the playback service. Each call goes to the PlaybackManager that the support
 * side publishes under "@2:@manual:PlaybackManager"; while it is not published, queries answer
 * empty and commands do nothing. The int argument of the commands names the control that sent
 * them.
 */
public class PlaybackServiceUtil {

    private static PlaybackManager manager() {
        Object service = ServiceLocator.get("@2:@manual:PlaybackManager");
        return service instanceof PlaybackManager ? (PlaybackManager) service : null;
    }

    public static boolean isPlaying() {
        PlaybackManager manager = manager();
        return manager != null && manager.isPlaying();
    }

    /** Whether the playback service is up: the support side has started and published its PlaybackManager. */
    /** Hides the desk lyric, where the widgets' side runs. */
    public static void hideDeskLyric() {
        com.zaltatro.framework.service.widget.WidgetController.Callback widgets =
                com.zaltatro.framework.service.widget.WidgetOperationHolder.get();
        if (widgets != null) {
            widgets.hideDeskLyric();
        }
    }

        public static boolean isInitialized() {
        return manager() != null;
    }

    public static boolean isPaused() {
        PlaybackManager manager = manager();
        return manager != null && manager.isInitialized() && !manager.isPlaying();
    }

    public static void play() {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.play();
        }
    }

    public static void play(int source) {
        play();
    }

    /** Plays the queue's song at index. */
    public static void playByIndex(int index) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.play(index);
        }
    }

    public static void playDefault(int source) {
        play();
    }

    public static void pause() {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.pause();
        }
    }

    public static void pause(int source) {
        pause();
    }

    public static void next(int source) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.next();
        }
    }

    public static void playNext() {
        next(0);
    }

    public static void playNext(int source) {
        next(source);
    }

    public static void previous(int source) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.previous();
        }
    }

    public static void playPrev(int source) {
        previous(source);
    }

    public static void playPrevious(int source) {
        previous(source);
    }

    public static void seek(int position) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.seek(position);
        }
    }

    public static long getDuration() {
        PlaybackManager manager = manager();
        return manager == null ? 0 : manager.getDuration();
    }

    public static long getCurrentPosition() {
        PlaybackManager manager = manager();
        return manager == null ? 0 : manager.getCurrentPosition();
    }

    public static PlayMode getPlayMode() {
        int mode = getPlayModeValue();
        return mode == PlaybackManager.MODE_REPEAT_SINGLE ? PlayMode.REPEAT_SINGLE
                : mode == PlaybackManager.MODE_RANDOM ? PlayMode.RANDOM : PlayMode.REPEAT_ALL;
    }

    public static int getPlayModeValue() {
        PlaybackManager manager = manager();
        return manager == null ? PlaybackManager.MODE_REPEAT_ALL : manager.getPlayMode();
    }

    public static int getPlayPos() {
        PlaybackManager manager = manager();
        return manager == null ? -1 : manager.getPlayPos();
    }

    public static int getQueueSize() {
        PlaybackManager manager = manager();
        return manager == null ? 0 : manager.getQueueSize();
    }

    public static boolean isQueueEmpty() {
        return getQueueSize() == 0;
    }

    /** The playing bar shows a song: the queue holds songs. */
    public static boolean isPlayBarVisible() {
        return !isQueueEmpty();
    }

    public static KGMusicWrapper[] getQueueWrapper() {
        PlaybackManager manager = manager();
        return manager == null ? new KGMusicWrapper[0] : manager.getQueue();
    }

    public static void clearQueue() {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.clearQueue();
        }
    }

    public static void removeAllTrack() {
        clearQueue();
    }

    public static KGMusicWrapper getCurKGMusicWrapper() {
        PlaybackManager manager = manager();
        return manager == null ? null : manager.getCurrent();
    }

    public static KGSong getCurKGSong() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null || wrapper.getKGMusic() == null ? null : wrapper.getKGMusic().toKGSong();
    }

    public static String getCurrentHashvalue() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null ? null : wrapper.getHashValue();
    }

    public static String getHashvalue() {
        return getCurrentHashvalue();
    }

    public static String getDisplayName() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null ? null : wrapper.getDisplayName();
    }

    public static String getTrackName() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null ? null : wrapper.getTrackName();
    }

    public static String getArtistName() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null ? null : wrapper.getDisplaySingerName();
    }

    public static long getMixSongId() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null ? 0 : wrapper.getMixSongId();
    }

    public static KGMusicWrapper getCurMusicWrapper(boolean withPosition) {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        if (wrapper != null && withPosition) {
            wrapper.setPlayPos((int) getCurrentPosition());
        }
        return wrapper;
    }

    public static String getPlayingHashvalue() {
        return getCurrentHashvalue();
    }

    public static String getCurrentSongHash() {
        return getCurrentHashvalue();
    }

    public static String getCurrentArtistName() {
        return getArtistName();
    }

    public static String getPath() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null ? null : wrapper.getFilePath();
    }

    public static String getSongSource() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null ? null : wrapper.getSource();
    }

    public static long getAudioId() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null ? 0 : wrapper.getAudioId();
    }

    public static long getCurrentAudioId() {
        return getAudioId();
    }

    public static long getMixId() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null ? 0 : wrapper.getMixId();
    }

    public static long getCurrentMixId() {
        return getMixId();
    }

    public static long getCurMixSongId() {
        return getMixSongId();
    }

    public static long getCurrentSongId() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null || wrapper.getKGMusic() == null ? 0 : wrapper.getKGMusic().getSongId();
    }

    public static long getCurrentAlbumId() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        String albumId = wrapper == null ? null : wrapper.getAlbumId();
        try {
            return TextUtils.isEmpty(albumId) ? 0 : Long.parseLong(albumId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the song with this hash, mix id or file is the one in play. */
    public static boolean isCurrentSong(String hash, long mixId, String fileName) {
        KGMusicWrapper current = getCurKGMusicWrapper();
        if (current == null) {
            return false;
        }
        if (mixId > 0 && mixId == current.getMixSongId()) {
            return true;
        }
        if (!TextUtils.isEmpty(hash)) {
            return hash.equalsIgnoreCase(current.getHashValue());
        }
        return !TextUtils.isEmpty(fileName) && fileName.equals(current.getFilePath());
    }

    public static boolean isPlayingSong(String hash, String name, long mixId) {
        return isPlaying() && isCurrentSong(hash, mixId, null);
    }

    public static long getAudioPosition(boolean exact) {
        return getCurrentPosition();
    }

    /** 1 while playing, 2 while paused, 0 with nothing open. */
    public static int getPlayStatus() {
        return isPlaying() ? 1 : isPaused() ? 2 : 0;
    }

    public static boolean isPlaybackActive() {
        return getPlayStatus() != 0;
    }

    public static boolean isBuffering() {
        PlaybackManager manager = manager();
        return manager != null && manager.isBuffering();
    }

    public static boolean isInLoadingMode() {
        return isBuffering();
    }

    public static boolean isOnFirstBuffering() {
        return isBuffering();
    }

    /** Whether a song is loaded and prepared. */
    public static boolean isDataSourcePrepared() {
        PlaybackManager manager = manager();
        return manager != null && manager.isInitialized();
    }

    /** Whether the song in play comes from the network rather than a local file. */
    public static boolean isNetPlay() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper != null && !wrapper.isLocalFile();
    }

    public static boolean isNetPlayReady() {
        return isNetPlay() && isDataSourcePrepared();
    }

    public static void nextWithSource(int source) {
        next(source);
    }

    public static void prevWithSource(int source) {
        previous(source);
    }

    /** Starts the song in play again from its beginning. */
    public static void replayCurrent() {
        int pos = getPlayPos();
        if (pos >= 0) {
            playByIndex(pos);
        }
    }

    public static void stopByReason(int reason) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.stopPlayback();
        }
    }

    private static void setSetting(String name, Object value) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.setSetting(name, value);
        }
    }

    private static <T> T getSetting(String name, T absent) {
        PlaybackManager manager = manager();
        return manager == null ? absent : manager.getSetting(name, absent);
    }

    /**
     * Hands an audio effect parameter (by its code) to the playback service: its value, or for a
     * banded one the band and the band's value (-1 when the parameter has one value).
     */
    public static void setAudioEffectParam(int param, int arg, int value) {
        setSetting("audio_effect_" + param, arg);
        setSetting("audio_effect_" + param + "_" + arg, value);
    }

    /** The play speed, in percent of the normal speed (100). */
    public static void setPlaySpeed(int percent) {
        setSetting("play_speed", percent);
    }

    public static int getPlaySpeed() {
        return getSetting("play_speed", 100);
    }

    /** The cast (DLNA) player plays the effects too: no cast device here takes them. */
    public static boolean isDlnaEffectSupported() {
        return false;
    }

    public static void setEqEnabled(boolean value) {
        setSetting("eq", value);
    }

    public static boolean isEqEnabled() {
        return getSetting("eq", false);
    }

    public static void setEqMode(int value) {
        setSetting("eq_mode", value);
    }

    public static int getEqMode() {
        return getSetting("eq_mode", 0);
    }

    public static void setDjEffectEnabled(boolean value) {
        setSetting("dj", value);
    }

    public static boolean isDjEffectEnabled() {
        return getSetting("dj", false);
    }

    public static void setDjEffectMode(int value) {
        setSetting("dj_mode", value);
    }

    public static int getDjEffectMode() {
        return getSetting("dj_mode", 0);
    }

    public static void setWYFEffectEnable(boolean value) {
        setSetting("wyf", value);
    }

    public static boolean isWYFEffectEnable() {
        return getSetting("wyf", false);
    }

    public static void setViperEchoActive(boolean value) {
        setSetting("viper_echo", value);
    }

    public static boolean isViperEchoActive() {
        return getSetting("viper_echo", false);
    }

    public static void setPlayerEffectEnabled(boolean value) {
        setSetting("player_effect", value);
    }

    public static boolean isPlayerEffectEnabled() {
        return getSetting("player_effect", false);
    }

    public static void setHardwareEffectEnabled(boolean value) {
        setSetting("hardware_effect", value);
    }

    public static boolean isHardwareEffectEnabled() {
        return getSetting("hardware_effect", false);
    }

    public static void setLightColor(int value) {
        setSetting("light_color", value);
    }

    public static int getLightColor() {
        return getSetting("light_color", 0);
    }

    public static void setColorChangeEnabled(boolean value) {
        setSetting("color_change", value);
    }

    public static boolean isColorChangeEnabled() {
        return getSetting("color_change", false);
    }

    public static void setRadioMode(boolean value) {
        setSetting("radio_mode", value);
    }

    public static boolean isRadioMode() {
        return getSetting("radio_mode", false);
    }

    public static void setCloudPlayback(boolean value) {
        setSetting("cloud_playback", value);
    }

    public static boolean isCloudPlayback() {
        return getSetting("cloud_playback", false);
    }

    public static void setDLNAVolume(int value) {
        setSetting("dlna_volume", value);
    }

    public static int getDLNAVolume() {
        return getSetting("dlna_volume", 0);
    }

    public static void setCurrentKuqunId(int value) {
        setSetting("kuqun_id", value);
    }

    public static int getCurrentKuqunId() {
        return getSetting("kuqun_id", 0);
    }

    public static void setKuqunName(String value) {
        setSetting("kuqun_name", value);
    }

    public static String getKuqunName() {
        return getSetting("kuqun_name", (String) null);
    }

    public static void setKuqunUrl(String value) {
        setSetting("kuqun_url", value);
    }

    public static String getKuqunUrl() {
        return getSetting("kuqun_url", (String) null);
    }

    public static void setKGSecondPlayerDataSourceWithPath(String path) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.setSecondDataSource(path);
        }
    }

    public static void startKGSecondPlayer() {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.startSecond();
        }
    }

    public static void pauseKGSecondPlayer() {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.pauseSecond();
        }
    }

    public static void stopKGSecondPlayer() {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.stopSecond();
        }
    }

    public static void setKGSecondPlayerVolume(float volume) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.setSecondVolume(volume);
        }
    }

    public static boolean isSecondPlayerPlaying() {
        PlaybackManager manager = manager();
        return manager != null && manager.isSecondPlaying();
    }

    public static boolean isKGSecondPlayerPrepared() {
        PlaybackManager manager = manager();
        return manager != null && manager.isSecondPrepared();
    }

    public static boolean isKGSecondPlayerSetDataSourceSuccess() {
        PlaybackManager manager = manager();
        return manager != null && manager.isSecondDataSourceSet();
    }

    /** Kuqun status 1 while the app is in a group room; its music plays through the service. */
    public static void setKuqunStatus(int status) {
        setSetting("kuqun_status", status);
    }

    public static boolean isKuqunMode() {
        return getSetting("kuqun_status", 0) != 0;
    }

    public static boolean isKuqunPlaying() {
        return isKuqunMode() && isPlaying();
    }

    /** A special play mode (EnvironmentHelper's specialPlayMode above 0) is on. */
    public static boolean isSpecialPlayMode() {
        return com.zaltatro.common.environment.EnvironmentHelper.getSpecialPlayMode() > 0;
    }

    /** The queue of a special play mode is playing. */
    public static boolean isSpecialQueuePlaying() {
        return isSpecialPlayMode() && isPlaying();
    }

    public static void pauseKuqun() {
        if (isKuqunMode()) {
            pause();
        }
    }

    /** The url or file the second player has open, the voice being played. */
    public static String getCurVoiceUrl() {
        PlaybackManager manager = manager();
        return manager == null ? null : manager.getSecondPath();
    }

    public static void stopPlayVoice() {
        stopKGSecondPlayer();
    }

    /** The voice recorder's listener: its start, the saved take and its errors. */
    public static void setKGRecordListener(KGRecordListener listener) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.setRecordListener(listener);
        }
    }

    /** Records the voice into path, for at most maxMillis. */
    public static void startKGRecord(String path, long maxMillis) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.startRecord(path, maxMillis);
        }
    }

    public static void stopKGRecord() {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.stopRecord();
        }
    }

    public static void resetKGRecord() {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.resetRecord();
        }
    }

    public static long getBufferedDuration() {
        PlaybackManager manager = manager();
        return manager == null ? 0 : manager.getBufferedDuration();
    }

    public static String getMvHashValue() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null || wrapper.getKGMusic() == null ? null : wrapper.getKGMusic().getMvHash();
    }

    /** Opens the song in play again, as after its download or stream failed. */
    public static void retryDownloadAndPlayMusic() {
        replayCurrent();
    }

    public static void setThirtySecondsMode(boolean on) {
        setSetting("thirty_seconds", on);
    }

    public static void setMusicType(int type) {
        setSetting("music_type", type);
    }

    public static void setPlayFrom(int from) {
        setSetting("play_from", from);
    }

    public static void setKeepAlive(boolean keepAlive) {
        setSetting("keep_alive", keepAlive);
    }

    public static void setPersonalFmPageShowing(boolean showing) {
        setSetting("personal_fm_page", showing);
    }

    public static void setOpenAppKuqunState(boolean open) {
        setSetting("open_app_kuqun", open);
    }

    public static void setLightAutoColor(boolean auto) {
        setSetting("light_auto_color", auto);
    }

    /** The radio channel whose songs the queue holds; set before they are played. */
    /** A radio channel's songs, played from the position (the channel was set with setCurrentChannel). */
    public static void playRadioSongs(Context context, KGSong[] songs, int position, int typeId, long listId,
                                      Initiator initiator, MusicFeesDelegate delegate) {
        playAll(context, songs, position, listId, initiator, delegate);
    }

    /** Songs queued after the one playing (position and list id as the search rows name them). */
    public static void insertPlayMusics(Context context, KGMusic[] musics, int position, long listId,
                                        Initiator initiator, MusicFeesDelegate delegate) {
        insertPlay(context, musics, true, initiator, delegate);
    }

    public static void setCurrentChannel(Channel channel, Initiator initiator) {
        setSetting("channel", channel);
    }

    public static void setRadioChannel(Channel channel, Initiator initiator) {
        setCurrentChannel(channel, initiator);
    }

    public static void playChannel(Channel channel, Initiator initiator) {
        setCurrentChannel(channel, initiator);
    }

    public static Channel getChannel() {
        return getCurrentPlayChannel();
    }

    public static void setChannel(Channel channel) {
        setCurrentChannel(channel, null);
    }

    public static Channel getCurrentPlayChannel() {
        return getSetting("channel", (Channel) null);
    }

    public static boolean isPlayChannelMusic() {
        return getCurrentPlayChannel() != null;
    }

    public static long getChannelId() {
        Channel channel = getCurrentPlayChannel();
        return channel == null ? 0 : channel.getChannelId();
    }

    /** The trial part of the song in play, when only that part plays. */
    public static HashOffset getHashOffset() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null ? null : wrapper.getHashOffset();
    }

    public static HashOffset getCurrentHashOffset() {
        return getHashOffset();
    }

    public static boolean hasHashOffset() {
        return getHashOffset() != null;
    }

    public static boolean isHashOffsetPlaying() {
        return hasHashOffset() && isPlaying();
    }

    /** Opens the song in the second player: its file, or an online song's address. */
    public static void setKGSecondPlayerDataSource(KGMusicWrapper song) {
        PlaybackManager manager = manager();
        if (song != null && manager != null) {
            manager.setSecondDataSource(song);
        }
    }

    public static void setDataSource(KGMusicWrapper song) {
        setKGSecondPlayerDataSource(song);
    }

    /** Whether only the trial part of the song in play plays. */
    public static boolean isTrialListening() {
        return hasHashOffset();
    }

    public static boolean isPlayListenPartMode() {
        return hasHashOffset();
    }

    /** Whether the song has to be fetched before it can be used, having no local file. */
    public static boolean needCache(KGMusicWrapper song) {
        return song != null && !song.isLocalFile();
    }

    /** Whether sound goes to a Bluetooth device. */
    public static boolean isBluetoothDevice() {
        Context context = KGCommonApplication.getContext();
        AudioManager audio = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return false;
        }
        for (AudioDeviceInfo device : audio.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                return true;
            }
        }
        return false;
    }

    /**
     * The player the service plays through: "local" (this device) unless a DLNA, cast or PC
     * renderer was chosen; its id is kept with it.
     */
    private static String playerKind() {
        return getSetting("player_kind", "local");
    }

    public static boolean isUsingDLNAPlayer() {
        return "dlna".equals(playerKind());
    }

    public static boolean isUsingCastPlayer() {
        return "cast".equals(playerKind());
    }

    public static boolean isUsingKgpcPlayer() {
        return "kgpc".equals(playerKind());
    }

    public static boolean isUsingRemotePlayer() {
        return !"local".equals(playerKind());
    }

    public static boolean isDlnaIconShow() {
        return isUsingRemotePlayer();
    }

    public static String getDLNAPlayerUUid() {
        return getSetting("player_id", (String) null);
    }

    public static boolean isCrossPlatformConnected() {
        return isUsingKgpcPlayer();
    }

    public static boolean isCrossPlatformDeviceConnected(String deviceId) {
        return isUsingKgpcPlayer() && deviceId != null && deviceId.equals(getDLNAPlayerUUid());
    }

    /** Back to this device's player. */
    public static void switchToLocalPlayer() {
        setSetting("player_kind", "local");
        setSetting("player_id", null);
    }

    /*
     * The DLNA renderers on the network are devices that this host doesn't reach (a plain
     * stand-in): a search finds none, so there is no earlier search to forget either.
     */
    public static void searchRenderer(boolean force) {
    }

    public static void clearSearchInfo() {
    }

    public static void setDLNAVolumeBalance(int percent) {
        setSetting("dlna_volume_balance", percent);
    }

    /*
     * Audio ads between songs come from the ad service, which is a stand-in here that serves
     * none: no audio ad plays, so none blocks or pauses playback.
     */
    public static boolean isAudioAdMode() {
        return false;
    }

    /** Whether the queue is a long audio's (an audiobook's chapters): this player has no such mode. */
    public static boolean isLongAudioMode() {
        return false;
    }

    public static boolean isPlayingAudioAd() {
        return false;
    }

    public static boolean isAudioAdPlaying() {
        return false;
    }

    public static boolean isPlayingAd() {
        return false;
    }

    public static boolean isAudioAdUnskippable() {
        return false;
    }

    public static boolean isAdUnskippable() {
        return false;
    }

    public static void pauseAudioAd(int source) {
    }

    public static void resumeAudioAd(int source) {
    }

    public static int getPlayerEffectId() {
        return getSetting("player_effect_id", 0);
    }

    public static int getHardwareEffectId() {
        return getSetting("hardware_effect_id", 0);
    }

    /** Whether the group room's DJ, or a member, is live now. */
    public static boolean getKuqunDjLiveStatus() {
        return isKuqunMode() && getSetting("kuqun_dj_live", false);
    }

    public static boolean getKuqunMemberNewLiveStatus() {
        return isKuqunMode() && getSetting("kuqun_member_live", false);
    }

    /*
     * Running mode picks songs to the runner's pace from the step sensor, which this host lacks:
     * it never starts, so there is no run to stop.
     */
    public static boolean isRuningMode() {
        return getSetting("running_mode", false);
    }

    /** The player page's bottom bar is taller in run mode (it holds the run's controls). */
    public static boolean isExtendedBottomBar() {
        return isRuningMode();
    }

    /**
     * The fee button of a long audio's album: an album of a fee type the user's rights don't open
     * gets the delegate's fee notice (no purchase is made here).
     */
    public static void handleMusicFees(int feeType, KGMusicWrapper song, MusicFeesDelegate delegate) {
        if (song != null && delegate != null && !com.zaltatro.framework.musicfees.MusicFeeUtils.isPlayable(feeType)) {
            delegate.filterPlayable(new KGMusicWrapper[]{song});
        }
    }

    /** The sound plays on a linked outside device, which takes no sound effects. */
    public static boolean isExternalPlayMode() {
        return isUsingRemotePlayer();
    }

    /** While an audio ad plays, the player page's title buttons do nothing. */
    public static boolean isOperationBlocked() {
        return isPlayingAudioAd();
    }

    /** What the queue plays: 2 a radio channel, 1 songs. */
    public static int getPlayContentMode() {
        return isRadioMode() ? 2 : 1;
    }

    /** While an audio ad plays, a tap on the player page does nothing. */
    public static boolean isTapDisabled() {
        return isPlayingAudioAd();
    }

    /** While an ad plays, the player page's album picture takes no click. */
    public static boolean isAlbumInteractionLocked() {
        return isPlayingAd();
    }

    public static boolean isRunnerRunning() {
        return isRuningMode();
    }

    public static void stopRun() {
        setSetting("running_mode", false);
    }

    public static void stopRunnerRadioService() {
        stopRun();
    }

    /** The file of the song in play, when it has one. */
    public static KGFile getInnerKGFile() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null ? null : wrapper.getKGFile();
    }

    public static int getCurrentPlayQuality() {
        KGFile file = getInnerKGFile();
        return file == null ? 0 : file.getQuality();
    }

    /** The listener hears the service start, pause, stop, buffer, prepare, finish and fail songs. */
    public static void addPlayStateListener(PlayStateListener listener) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.addPlayStateListener(listener);
        }
    }

    public static void removePlayStateListener(PlayStateListener listener) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.removePlayStateListener(listener);
        }
    }

    public static void addPlaybackCallback(PlayStateListener listener) {
        addPlayStateListener(listener);
    }

    public static void removePlaybackCallback(PlayStateListener listener) {
        removePlayStateListener(listener);
    }

    public static void addCallback(PlayStateListener listener) {
        addPlayStateListener(listener);
    }

    public static void removeCallback(PlayStateListener listener) {
        removePlayStateListener(listener);
    }

    public static void registerPlayStateListener(PlayStateListener listener) {
        addPlayStateListener(listener);
    }

    public static void unregisterPlayStateListener(PlayStateListener listener) {
        removePlayStateListener(listener);
    }

    /** The second player's listener; null clears it. */
    public static void setKGSecondPlayerListener(PlayStateListener listener) {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.setSecondListener(listener);
        }
    }

    /** Whether the song is the one now in play: the same hash, or with none the same file. */
    public static boolean comparePlaySongAndInputSong(KGSong song) {
        return song != null && isCurrent(song.getHashValue(), song.getFilePath());
    }

    public static boolean comparePlaySongAndInputSong(KGMusic music) {
        return music != null && isCurrent(music.getHashValue(), null);
    }

    public static boolean comparePlaySongAndInputSong(KGFile file) {
        return file != null && isCurrent(file.getHashValue(), file.getFilePath());
    }

    public static boolean comparePlaySongAndInputSong(com.zaltatro.android.common.entity.KGFileForUI file) {
        return file != null && isCurrent(file.getFileHash(), file.getLocalPath());
    }

    public static boolean comparePlaySongAndInputSong(LocalMusic music) {
        return music != null && isCurrent(music.getHashValue(), null);
    }

    private static boolean isCurrent(String hash, String filePath) {
        KGMusicWrapper current = getCurKGMusicWrapper();
        if (current == null) {
            return false;
        }
        if (!TextUtils.isEmpty(hash)) {
            return hash.equalsIgnoreCase(current.getHashValue());
        }
        return !TextUtils.isEmpty(filePath) && filePath.equals(current.getFilePath());
    }

    /**
     * The songs of the queue that the host's fee gate lets through (the gate tells the user of the
     * others); with no gate from the page, the fee check is made all the same.
     */
    private static List<KGMusicWrapper> playable(KGMusicWrapper[] songs, MusicFeesDelegate delegate) {
        return (delegate != null ? delegate : new MusicFeesDelegate(null)).filterPlayable(songs);
    }

    /** Plays the songs from the one at pos (or the next that may play), as the new queue. */
    public static void playAll(Context context, KGMusicWrapper[] songs, int pos, long listId, boolean shuffle,
            MusicFeesDelegate delegate) {
        PlaybackManager manager = manager();
        if (manager == null || songs == null) {
            return;
        }
        List<KGMusicWrapper> playable = playable(songs, delegate);
        if (playable.isEmpty()) {
            return;
        }
        int start = 0;
        for (int i = Math.max(pos, 0); i < songs.length; i++) {
            if (playable.contains(songs[i])) {
                start = playable.indexOf(songs[i]);
                break;
            }
        }
        manager.playAll(playable.toArray(new KGMusicWrapper[0]), start, true);
    }

    public static void playAll(Context context, KGMusicWrapper[] songs, int pos, long listId,
            MusicFeesDelegate delegate, boolean shuffle, boolean jump) {
        playAll(context, songs, pos, listId, shuffle, delegate);
    }

    public static void playAll(Context context, KGSong[] songs, int pos, long listId, Initiator initiator,
            MusicFeesDelegate delegate) {
        if (songs != null) {
            playAll(context, toWrappers(songs, initiator), pos, listId, false, delegate);
        }
    }

    public static void playAll(Context context, KGSong[] songs, int pos, long listId, Initiator initiator,
            MusicFeesDelegate delegate, boolean jump) {
        playAll(context, songs, pos, listId, initiator, delegate);
    }

    public static void playSongs(Context context, KGSong[] songs, int pos, long listId, Initiator initiator,
            MusicFeesDelegate delegate) {
        playAll(context, songs, pos, listId, initiator, delegate);
    }

    /** As playSongs; where pos is below 0 the list starts at start (the song its loader names); type: the list's source. */
    public static void playSongs(Context context, KGSong[] songs, int pos, long listId, Initiator initiator,
            MusicFeesDelegate delegate, long start, int type) {
        playAll(context, songs, pos < 0 ? (int) start : pos, listId, initiator, delegate);
    }

    public static void playSongs(Context context, KGSong[] songs, int pos, long listId, Initiator initiator,
            MusicFeesDelegate delegate, boolean jump) {
        playAll(context, songs, pos, listId, initiator, delegate);
    }

    /** A radio channel's songs: its category goes with playChannel, the songs play as the list listId. */
    public static void playSongs(Context context, KGSong[] songs, int pos, int categoryId, long listId, Initiator initiator,
            MusicFeesDelegate delegate) {
        playAll(context, songs, pos, listId, initiator, delegate);
    }

    public static void playSongArray(Context context, KGSong[] songs, int pos, long listId, Initiator initiator,
            MusicFeesDelegate delegate) {
        playAll(context, songs, pos, listId, initiator, delegate);
    }

    /** Plays the list's songs from pos. */
    public static void playAll(Context context, List<? extends KGMusic> musics, int pos, long listId, Initiator initiator,
            MusicFeesDelegate delegate) {
        if (musics != null) {
            playMusicArray(context, musics.toArray(new KGMusic[0]), pos, listId, initiator, delegate);
        }
    }

    public static void playMusicArray(Context context, KGMusic[] musics, int pos, long listId, Initiator initiator,
            MusicFeesDelegate delegate) {
        if (musics != null) {
            playAll(context, toWrappers(musics, initiator), pos, listId, false, delegate);
        }
    }

    public static void playAll(Context context, KGMusic[] musics, int pos, long listId, Initiator initiator,
            MusicFeesDelegate delegate, boolean jump) {
        playMusicArray(context, musics, pos, listId, initiator, delegate);
    }

    public static void playSongList(Context context, KGMusic[] musics, int pos, long listId, Initiator initiator,
            MusicFeesDelegate delegate) {
        playMusicArray(context, musics, pos, listId, initiator, delegate);
    }

    /** Plays a playlist page's songs, each marked with the list's owner and special id. */
    public static void playAll(Context context, List<? extends KGMusic> musics, int pos, long listId,
            Initiator initiator, MusicFeesDelegate delegate, long ownerUserId, int specialId, boolean clearList) {
        if (musics == null) {
            return;
        }
        for (KGMusic music : musics) {
            music.setPlaylistUserId(String.valueOf(ownerUserId));
            music.setSpecialId(specialId);
        }
        playMusicArray(context, musics.toArray(new KGMusic[0]), pos, listId, initiator, delegate);
    }

    /** Plays a web page's list from pos, each song marked with the page's playlist (special) id. */
    public static void playAll(Context context, List<? extends KGMusic> musics, int pos, long listId,
            Initiator initiator, com.zaltatro.common.callback.MusicPlayCallback callback, long listOid, int specialId,
            com.zaltatro.common.musicfees.ListenTraceModel model) {
        if (musics == null) {
            return;
        }
        for (KGMusic music : musics) {
            music.setSpecialId(specialId);
        }
        playMusicArray(context, musics.toArray(new KGMusic[0]), pos, listId, initiator, null);
    }

    /** Plays a user's cloud list from pos, each song marked with the list's owner and the list's id. */
    public static void playGuestList(Context context, List<? extends KGMusic> musics, int pos, long listId,
            Initiator initiator, MusicFeesDelegate delegate, long ownerUserId, int playlistId) {
        if (musics == null) {
            return;
        }
        for (KGMusic music : musics) {
            music.setPlaylistUserId(ownerUserId);
            music.setPlaylistId(playlistId);
        }
        playMusicArray(context, musics.toArray(new KGMusic[0]), pos, listId, initiator, delegate);
    }

    /** Plays a playlist page's songs, each marked with the list's owner and global collection id. */
    public static void playList(Context context, List<? extends KGMusic> musics, int pos, long listId,
            Initiator initiator, MusicFeesDelegate delegate, long ownerUserId, String globalCollectionId,
            boolean fromUser) {
        if (musics == null) {
            return;
        }
        for (KGMusic music : musics) {
            music.setPlaylistUserId(String.valueOf(ownerUserId));
            music.setGlobalCollectionId(globalCollectionId);
        }
        playMusicArray(context, musics.toArray(new KGMusic[0]), pos, listId, initiator, delegate);
    }

    public static void playAll(Context context, KGMusic[] musics, int pos, long listId, Initiator initiator,
            MusicFeesDelegate delegate) {
        playMusicArray(context, musics, pos, listId, initiator, delegate);
    }

    /** The whole list from its first song, or from a random one with shuffle. */
    public static void playAll(Context context, KGMusic[] musics, boolean shuffle, Initiator initiator,
            MusicFeesDelegate delegate) {
        if (musics != null && musics.length > 0) {
            int pos = shuffle ? new java.util.Random().nextInt(musics.length) : 0;
            playAll(context, toWrappers(musics, initiator), pos, 0, shuffle, delegate);
        }
    }

    /** Puts the songs after the one in play; with play, the first of them starts. */
    private static void insertPlay(KGMusicWrapper[] songs, boolean play, MusicFeesDelegate delegate) {
        PlaybackManager manager = manager();
        if (manager == null) {
            return;
        }
        List<KGMusicWrapper> playable = playable(songs, delegate);
        if (!playable.isEmpty()) {
            manager.insertPlay(playable.toArray(new KGMusicWrapper[0]), play);
        }
    }

    public static void insertPlay(Context context, KGSong[] songs, boolean play, Initiator initiator,
            MusicFeesDelegate delegate) {
        if (songs != null) {
            insertPlay(toWrappers(songs, initiator), play, delegate);
        }
    }

    public static void insertPlay(Context context, KGSong song, boolean play, Initiator initiator,
            MusicFeesDelegate delegate) {
        if (song != null) {
            insertPlay(context, new KGSong[] {song}, play, initiator, delegate);
        }
    }

    public static void insertPlay(Context context, KGMusic music, boolean play, Initiator initiator,
            MusicFeesDelegate delegate) {
        if (music != null) {
            insertPlay(toWrappers(new KGMusic[] {music}, initiator), play, delegate);
        }
    }

    public static void insertPlay(Context context, KGMusic[] musics, boolean play, Initiator initiator,
            MusicFeesDelegate delegate) {
        if (musics != null) {
            insertPlay(toWrappers(musics, initiator), play, delegate);
        }
    }

    /** A list's file, queued after the song playing (the file itself, played from this device). */
    public static void addFileToQueue(Context context, com.zaltatro.android.common.entity.KGFileForUI file, boolean play,
            Initiator initiator, MusicFeesDelegate delegate) {
        if (file != null) {
            insertPlay(context, file.getKGFile(), play, initiator, delegate);
        }
    }

    /** A downloaded file: queued as its song, played from the file. */
    public static void insertPlay(Context context, KGFile file, boolean play, Initiator initiator,
            MusicFeesDelegate delegate) {
        if (file != null) {
            insertPlay(new KGMusicWrapper[] {new KGMusicWrapper(toKGMusic(file), initiator, file.getFilePath())}, play,
                    delegate);
        }
    }

    /** Downloaded files, each queued as its song and played from the file; entries may be null. */
    public static void insertPlay(Context context, KGFile[] files, boolean play, Initiator initiator,
            MusicFeesDelegate delegate) {
        if (files == null) {
            return;
        }
        List<KGMusicWrapper> wrappers = new java.util.ArrayList<>();
        for (KGFile file : files) {
            if (file != null) {
                wrappers.add(new KGMusicWrapper(toKGMusic(file), initiator, file.getFilePath()));
            }
        }
        insertPlay(wrappers.toArray(new KGMusicWrapper[0]), play, delegate);
    }

    /** Starts every waiting song download at this quality (a value of AudioQuality), under the page's fee source. */
    public static void startAllQualityDownlaodTask(int quality, MusicFeesDelegate delegate, String feeSource) {
        startAllDownloads(String.valueOf(quality));
    }

    /** Starts every waiting song download at the quality its task asked for. */
    public static void startAllDownloadTask(MusicFeesDelegate delegate) {
        startAllDownloads(null);
    }

    private static void startAllDownloads(String quality) {
        List<com.zaltatro.android.common.entity.DownloadTask> tasks =
                com.zaltatro.framework.database.DownloadTaskDao.getDownloadingMusic(0);
        for (com.zaltatro.android.common.entity.DownloadTask task : tasks) {
            if (quality != null) {
                task.setQuality(quality);
            }
            KGFile file = com.zaltatro.common.filemanager.service.util.FileServiceUtil.getFile(task.getFileId());
            if (file != null) {
                com.zaltatro.common.filemanager.service.util.FileServiceUtil.download(file,
                        com.zaltatro.common.filemanager.entity.DownloadHolderConstants.SONG_DOWNLOAD, true);
            }
        }
        if (quality != null) {
            com.zaltatro.framework.database.DownloadTaskDao.updateTasks(tasks);
        }
    }

    /** The song of a downloaded file, by its hash, names, mix id and album. */
    public static KGMusic toKGMusic(KGFile file) {
        KGMusic music = new KGMusic();
        music.setHashValue(file.getHashValue());
        music.setDisplayName(file.getDisplayName());
        music.setTrackName(file.getTrackName());
        music.setSingerName(file.getSingerName());
        music.setMixId(file.getMixId());
        music.setAlbumId(file.getAlbumId());
        return music;
    }

    public static void playOrInsert(Context context, KGSong song, boolean play, Initiator initiator,
            MusicFeesDelegate delegate) {
        insertPlay(context, song, play, initiator, delegate);
    }

    public static void playOrInsert(Context context, KGMusic music, boolean play, Initiator initiator,
            MusicFeesDelegate delegate) {
        insertPlay(context, music, play, initiator, delegate);
    }

    public static void addSongToQueue(Context context, KGSong song, boolean play, Initiator initiator,
            MusicFeesDelegate delegate) {
        insertPlay(context, song, play, initiator, delegate);
    }

    public static void addSongToPlay(Context context, KGSong song, boolean play, Initiator initiator,
            MusicFeesDelegate delegate) {
        insertPlay(context, song, play, initiator, delegate);
    }

    /** Plays the song now, after the one in play. */
    public static void playSong(Context context, KGSong song, boolean jump, Initiator initiator,
            MusicFeesDelegate delegate) {
        insertPlay(context, song, true, initiator, delegate);
    }

    /** The same, from callers that also say whether the song was already in the queue; it plays now either way. */
    public static void playSong(Context context, KGSong song, boolean jump, boolean inQueue, Initiator initiator,
            MusicFeesDelegate delegate) {
        playSong(context, song, jump, initiator, delegate);
    }

    /**
     * Buying albums: nothing is bought here; the VIP and buy page opens (from the main screen) for the
     * user to buy there, so the albums stay unpaid until the account's rights say otherwise.
     */
    public static void startAlbumFeesBuy(com.zaltatro.framework.netmusic.bills.entity.SingerAlbum[] albums,
            MusicFeesDelegate delegate) {
        if (albums == null || albums.length == 0 || albums[0] == null) {
            return;
        }
        com.zaltatro.android.app.NavigationUtils.startMusicPackagePage(null, 0, albums[0].getAlbumId());
    }

    /** Plays a file opened from outside the app by its path: it goes in after the song in play and starts, through the fee gate. */
    public static void playFile(String path, MusicFeesDelegate delegate) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        KGMusic music = new KGMusic();
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        music.setDisplayName(dot > 0 ? name.substring(0, dot) : name);
        insertPlay(new KGMusicWrapper[] {new KGMusicWrapper(music, (Initiator) null, path)}, true, delegate);
    }

    /** The device's song files as the new queue, from the one at pos. */
    public static void playFiles(Context context, com.zaltatro.common.filemanager.entity.KGFile[] files, int pos,
            long listId, Initiator initiator, MusicFeesDelegate delegate) {
        if (files == null) {
            return;
        }
        KGMusicWrapper[] wrappers = new KGMusicWrapper[files.length];
        for (int i = 0; i < files.length; i++) {
            KGMusic music = new KGMusic();
            music.setDisplayName(files[i].getDisplayName());
            music.setHashValue(files[i].getHash());
            music.setMixId(files[i].getMixId());
            music.setSingerName(files[i].getSingerName());
            music.setDuration(files[i].getDuration());
            wrappers[i] = new KGMusicWrapper(music, initiator, files[i].getFilePath());
        }
        playAll(context, wrappers, pos, listId, false, delegate);
    }

    /** Plays the songs as the new queue, each marked with the list they come from. */
    public static void playAll(Context context, KGSong[] songs, int pos, long listId, Initiator initiator,
            MusicFeesDelegate delegate, long sourceListId, int listSourceType) {
        if (songs == null) {
            return;
        }
        KGMusicWrapper[] wrappers = toWrappers(songs, initiator);
        for (KGMusicWrapper wrapper : wrappers) {
            wrapper.getKGMusic().sourceListId = sourceListId;
            wrapper.getKGMusic().listSourceType = listSourceType;
        }
        playAll(context, wrappers, pos, listId, false, delegate);
    }

    /** Starts the lyric of the song in play again from its first row. */
    public static void resetLyricRowIndex() {
        LyricManager.getInstance().syncTime(0);
    }

    /** Enters the group room with that id (its name and url when given) and plays its music. */
    public static void playKuqun(int kuqunId, String name, String url) {
        setCurrentKuqunId(kuqunId);
        if (!TextUtils.isEmpty(name)) {
            setKuqunName(name);
        }
        if (!TextUtils.isEmpty(url)) {
            setKuqunUrl(url);
        }
        setKuqunStatus(1);
        play();
    }

    /**
     * The volume (0-100) of one track of a take being played back: track 0 the accompaniment
     * that the service plays, track 1 the voice that the second player plays.
     */
    public static void setTrackVolume(int volume, int track) {
        setSetting("track_volume_" + track, volume);
        if (track == 1) {
            setKGSecondPlayerVolume(volume / 100f);
        }
    }

    /** Records the voice into voicePath while the accompaniment at accompanyPath plays in the second player. */
    public static void startKGRecordWithAccompany(String accompanyPath, String voicePath, long maxMillis) {
        setKGSecondPlayerDataSourceWithPath(accompanyPath);
        startKGSecondPlayer();
        startKGRecord(voicePath, maxMillis);
    }

    /** The equalizer's band gains. */
    public static void setEQ(int[] gains) {
        setSetting("eq_gains", gains == null ? null : gains.clone());
    }

    public static int[] getEqParams() {
        return getSetting("eq_gains", (int[]) null);
    }

    public static boolean isCarEqEnabled() {
        return getSetting("car_eq", false);
    }

    public static int[] getCarEqParams() {
        return getSetting("car_eq_gains", (int[]) null);
    }

    public static void setBassBoost(int strength) {
        setSetting("bass_boost", strength);
    }

    public static void setVirtualizer(int strength) {
        setSetting("virtualizer", strength);
    }

    public static void setVolumeBalance(int balance) {
        setSetting("volume_balance", balance);
    }

    public static boolean isClearVoice() {
        return getSetting("clear_voice", false);
    }

    public static boolean isDymaicBass() {
        return getSetting("dynamic_bass", false);
    }

    private static SensorEventListener shakeListener;

    /** Shake to switch: a shake of the device plays the next song, until unRegisterSensorEvent. */
    public static synchronized void registerSensorEvent() {
        Context context = KGCommonApplication.getContext();
        SensorManager sensors = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null || shakeListener != null) {
            return;
        }
        shakeListener = new SensorEventListener() {
            private long lastShake;

            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0], y = event.values[1], z = event.values[2];
                long now = System.currentTimeMillis();
                // A shake is more than twice gravity, counted once a second.
                if (x * x + y * y + z * z > 4 * SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH
                        && now - lastShake > 1000) {
                    lastShake = now;
                    next(0);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensors.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public static synchronized void unRegisterSensorEvent() {
        Context context = KGCommonApplication.getContext();
        SensorManager sensors = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensors != null && shakeListener != null) {
            sensors.unregisterListener(shakeListener);
        }
        shakeListener = null;
    }

    /** An empty queue is filled again with the songs on this device; with play, the first starts. */
    public static void reloadQueueAfterScan(boolean play) {
        PlaybackManager manager = manager();
        if (manager == null || !isQueueEmpty()) {
            return;
        }
        List<LocalMusic> locals = LocalMusicDao.queryAll();
        if (locals.isEmpty()) {
            return;
        }
        KGMusic[] musics = new KGMusic[locals.size()];
        for (int i = 0; i < musics.length; i++) {
            LocalMusic local = locals.get(i);
            musics[i] = new KGMusic();
            musics[i].setHashValue(local.getHashValue());
            musics[i].setDisplayName(local.getDisplayName());
            musics[i].setMixId(local.getMixId());
            musics[i].setAlbumAudioId(local.getAlbumAudioId());
        }
        manager.playAll(toWrappers(musics, null), 0, play);
    }

    public static void reloadQueue() {
        reloadQueueAfterScan(false);
    }

    /** Back from the young mode: the queue is there again to play. */
    public static void restorePlayback() {
        reloadQueue();
    }

    /** The song in play's fee was changed (bought): the pages read its state again. */
    public static void refreshCurrentFee() {
        PlaybackManager manager = manager();
        if (manager != null) {
            manager.notifyPlayState();
        }
    }

    /** The fee type of the song in play. */
    public static int getCurrentFeeInfo() {
        KGMusicWrapper wrapper = getCurKGMusicWrapper();
        return wrapper == null ? 0 : wrapper.getFeeType();
    }

    /** Running mode at this pace: the songs play on (see isRuningMode). */
    public static void playWithBpm(int bpm, boolean play, Initiator initiator) {
        setSetting("running_bpm", bpm);
        if (play) {
            play();
        }
    }

    public static int runnerGetCurrentBPM() {
        return isRuningMode() ? getSetting("running_bpm", 0) : 0;
    }

    /** No step sensor here: no distance is run, no time used, and no debug figures. */
    public static float runnerGetRunningDistance() {
        return 0f;
    }

    public static long runnerGetUsedTime() {
        return 0L;
    }

    public static int[] getRunnerDebugArgs() {
        return null;
    }

    /** Whether the songs' player is the one in use (not the FM radio's). */
    public static boolean isCurrentUseAudioPlayer() {
        return manager() != null && !KGFmPlaybackServiceUtil.isCurrentUseKGFmPlayer();
    }

    /** Where the lyric stands for the song opened: its position plus the lyric offset; -1 with none open. */
    public static long getLyricSyncTimeWhenPrepared() {
        return isDataSourcePrepared() ? getCurrentPosition() + LyricOffsetUtil.getLyricOffset() : -1;
    }

    /** The fore side's callback for configuration changes made on the support side. */
    public static void registerConfigOnTimeChangeCallback(ConfigChangeCallback callback) {
        SupportProcessBridge.getInstance().setConfigOnTimeChangeCallback(callback);
    }

    private static KGMusicWrapper[] toWrappers(KGMusic[] musics, Initiator initiator) {
        KGMusicWrapper[] wrappers = new KGMusicWrapper[musics.length];
        for (int i = 0; i < musics.length; i++) {
            wrappers[i] = new KGMusicWrapper(musics[i], initiator, null);
        }
        return wrappers;
    }

    /** The songs as the play queue holds them: each with its file when it has one. */
    public static KGMusicWrapper[] toWrappers(KGSong[] songs, Initiator initiator) {
        KGMusicWrapper[] wrappers = new KGMusicWrapper[songs.length];
        for (int i = 0; i < songs.length; i++) {
            wrappers[i] = new KGMusicWrapper(songs[i].toKGMusic(), initiator, songs[i].getFilePath());
        }
        return wrappers;
    }

    private static final java.util.List<com.zaltatro.android.kuqun.player.IKuqunPlayerCallback> KUQUN_CALLBACKS =
            new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final java.util.List<com.zaltatro.android.app.floattask.TaskItemEntity> FLOAT_TASKS =
            new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final java.util.Map<String, com.zaltatro.android.app.eq.audiopolicy.PolicyEntity> AUDIO_POLICIES =
            new java.util.concurrent.ConcurrentHashMap<>();

    /** The group room's player tells these callbacks of its playback. */
    public static void registKuqunPlayCallback(com.zaltatro.android.kuqun.player.IKuqunPlayerCallback callback) {
        if (callback != null && !KUQUN_CALLBACKS.contains(callback)) {
            KUQUN_CALLBACKS.add(callback);
        }
    }

    public static void unregistKuqunPlayCallback(com.zaltatro.android.kuqun.player.IKuqunPlayerCallback callback) {
        KUQUN_CALLBACKS.remove(callback);
    }

    public static java.util.List<com.zaltatro.android.app.floattask.TaskItemEntity> getFloatTasks() {
        return FLOAT_TASKS;
    }

    /** The favourites are synced with the cloud for a signed-in user. */
    public static boolean isFavoriteSyncEnabled() {
        return com.zaltatro.common.environment.EnvironmentHelper.isLogin();
    }

    /** Adds a task to the floating task window. */
    public static void addFloatTask(com.zaltatro.android.app.floattask.TaskItemEntity task) {
        if (task != null) {
            FLOAT_TASKS.add(task);
        }
    }

    /** The song's audio policy already known (by hash); null when none is. */
    public static com.zaltatro.android.app.eq.audiopolicy.PolicyEntity getAudioPolicy(String hash, long mixSongId, long audioId, String source) {
        return hash == null ? null : AUDIO_POLICIES.get(hash);
    }

    /** The song's audio policy already known, by its policy key (its hash); null when none is. */
    public static com.zaltatro.android.app.eq.audiopolicy.PolicyEntity getAudioPolicy(long mixId, String policyKey, int policyType, int source) {
        return getAudioPolicy(policyKey, mixId, 0, String.valueOf(source));
    }

    /** The song's audio policy already known, for a song whose source is given by its type. */
    public static com.zaltatro.android.app.eq.audiopolicy.PolicyEntity getAudioPolicy(String hash, long mixSongId, long audioId, int sourceType) {
        return getAudioPolicy(hash, mixSongId, audioId, String.valueOf(sourceType));
    }

    /** Loads the song's audio policy (see loadAudioPolicy) and hands it to the listener on the main thread. */
    public static void queryAudioPolicy(String hash, long mixSongId, long audioId, int sourceType,
                                        final com.zaltatro.android.app.eq.audiopolicy.PolicyCallback.PolicyListener listener) {
        loadAudioPolicy(hash, mixSongId, audioId, String.valueOf(sourceType),
                listener == null ? null : listener::onPolicyResult);
    }

    /**
     * Loads the song's audio policy and hands it to the callback on the main thread: the known
     * one, else an unrestricted one (no policy server restricts the effects here).
     */
    public static void loadAudioPolicy(String hash, long mixSongId, long audioId, String source,
                                       final com.zaltatro.android.app.eq.audiopolicy.AudioPolicyLoader.Callback callback) {
        com.zaltatro.android.app.eq.audiopolicy.PolicyEntity policy = getAudioPolicy(hash, mixSongId, audioId, source);
        if (policy == null) {
            policy = new com.zaltatro.android.app.eq.audiopolicy.PolicyEntity(false);
            if (hash != null) {
                AUDIO_POLICIES.put(hash, policy);
            }
        }
        final com.zaltatro.android.app.eq.audiopolicy.PolicyEntity loaded = policy;
        if (callback != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onLoaded(loaded));
        }
    }

    /** The clip of a queue entry as the new player reads it; an empty clip (the whole song) for none. */
    public static com.zaltatro.framework.service.entity.MusicConInfo toMusicConInfo(com.zaltatro.framework.service.entity.MusicConInfo info) {
        return info != null ? info : new com.zaltatro.framework.service.entity.MusicConInfo();
    }
}
