/*
 * Builds the playback trace for one finished audio or video play. While a song plays,
 * recordPlayback fills a static map of PlaybackRecord objects keyed by a record key. A task built
 * with that key later reads the record in assembleKeyValueList and flattens it into the inherited
 * mKeyValueList. On the way it triggers side effects: list play recording, listen-time broadcast
 * and play-time totals. It then removes the key from the map. buildSongEvent and buildVideoEvent
 * derive a separate play event from the same data. TraceRelay routes the record flag and key
 * registration either straight into this class's static state or over IPC, depending on whether
 * channel 2007 is local.
 */
package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zaltatro.android.app.eq.EqManager;
import com.zaltatro.android.common.stat.SkUtil;
import com.zaltatro.android.listen.report.ListenReporter;
import com.zaltatro.android.mymusic.MyMusicUtil;
import com.zaltatro.android.mymusic.meetbyaccident.MeetByAccidentConfig;
import com.zaltatro.android.mymusic.meetbyaccident.MeetByAccidentStore;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.entity.Quality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.dao.FilePlayCounter;
import com.zaltatro.common.filemanager.dao.FileQueryHelper;
import com.zaltatro.common.filemanager.dao.SongPlayCounter;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.player.listener.PlayerState;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.upload.StatisticsReporter;
import com.zaltatro.common.userCenter.GuestSpecialListEntity;
import com.zaltatro.common.useraccount.UserGradeInfoNew;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGFile2;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.PreferenceHelper;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.PlayTimeRecorder;
import com.zaltatro.framework.musicfees.check.PayBlockChecker;
import com.zaltatro.framework.service.ServiceManager;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.zaltatro.framework.service.ipc.core.channel.IpcClient;
import com.zaltatro.framework.service.ipc.core.channel.IpcReceiver;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.entity.PlaybackRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放流水
 */
public class PlaybackTraceTask extends StatisticsTask {
    /**
     * The record read by assembleKeyValueList. It is null when the key constructor finds no entry,
     * and then assembleKeyValueList adds nothing.
     */
    protected final PlaybackRecord record;
    /**
     * Live records shared by all tasks, keyed by record key. recordPlayback creates or updates an
     * entry, and assembleKeyValueList removes it once the trace is built, so later lookups by that
     * key return null.
     */
    private static Map<String, PlaybackRecord> records = new HashMap<String, PlaybackRecord>(0);
    /**
     * Set only by the key constructor. Tasks built from a PlaybackRecord directly keep it null and
     * leave the shared map untouched.
     */
    private String recordKey;
    /**
     * Used as a set of registered keys: LocalTraceRelay.sendKey puts each key with a null value.
     */
    private static Map<String, Object> extras = new HashMap<String, Object>();

    /**
     * Starts true and is copied into each record's flag by recordPlayback and applyRecordFlag. It
     * changes only through TraceRelay.setEnabled on the local side.
     */
    private static boolean recordEnabled = true;
    /**
     * 86400000 ms is 24 × 60 × 60 × 1000, one day.
     */
    private final int oneDayMillis;

    /**
     * Uses the given record as it is. With no key, assembleKeyValueList never removes anything
     * from the shared map.
     */
    public PlaybackTraceTask(Context context, PlaybackRecord r) {
        super(context, EasyTraceIds.PLAYBACK);
        this.oneDayMillis = 86400000;
        this.record = r;
    }

    /**
     * Looks up the record recordPlayback stored under key. Keeping the key lets
     * assembleKeyValueList drop the map entry once the trace is built.
     */
    public PlaybackTraceTask(Context context, String key) {
        super(context, EasyTraceIds.PLAYBACK);
        this.oneDayMillis = 86400000;
        this.record = records.get(key);
        this.recordKey = key;
    }

    public PlaybackRecord getRecord() {
        return record;
    }

    @Override
    protected void assembleKeyValueList() {
        // A missing record yields no entries at all, not even the base ones.
        if (record == null)
            return;

        // Base entries go in first, and everything below is appended after them.
        super.assembleKeyValueList();

        long now = System.currentTimeMillis();
        // Lists with a positive id, except self-built ones, have their play recorded. The boolean
        // says whether the play outlasted the configured minimum: minPlaySeconds 30 needs a
        // playDuration above 30000, so durations are in milliseconds. Any other play resets
        // lastListId to -1.
        if (record.getListId() > 0 && record.getSource() != null && !record.getSource().contains("自建歌单")) {
            // Loaded before minPlaySeconds is read, so the threshold comes from the current
            // config.
            MeetByAccidentConfig.load();
            PlayTimeRecorder.recordPlay(record.getListId(), now, MyMusicUtil.getDayStart(now),
                    record.getPlayDuration() > MeetByAccidentConfig.minPlaySeconds * 1000);
        } else {
            PlayTimeRecorder.lastListId = -1;
        }

        // Video plays are also reported to ListenReporter, passing 9 when complete and 3
        // otherwise, with the duration narrowed to int.
        if (record.isVideo()) {
            ListenReporter.report(record.isPlayComplete() ? 9 : 3, record.getMvId(), record.getHash(),
                    record.getSource(), 0,
                    (int) record.getPlayDuration());
        }

        mKeyValueList.add("sn", record.getSongName());
        mKeyValueList.add("st", record.getTotalTime());
        mKeyValueList.add("spt", record.getPlayPosition());
        mKeyValueList.add("ss", record.getSongSize());
        mKeyValueList.add("sbr", record.getBitrate());
        mKeyValueList.add("sh", record.getHash());
        mKeyValueList.add("scid_albumid", record.getMixSongId());
        if (KGLog.isDebug) {
            KGLog.debug("zlx_mix","播放流水 mix: " + record.getMixSongId());
        }
        // Prefers the global id string and falls back to the numeric special id. For example, an
        // empty global id with special id 512 sends "512".
        mKeyValueList.add("special_id", TextUtils.isEmpty(record.getGlobalId()) ? String.valueOf(record.getSpecialId()) : record.getGlobalId());

        mKeyValueList.add("sty", (record.isVideo() ? "视频" : "音频"));
        if (record.isVideo()) {
            mKeyValueList.add("vr", "插件解码");
        }
        mKeyValueList.add("isc", record.getSourceType());
        mKeyValueList.add("pbt", record.getPlayBeginTime());
        mKeyValueList.add("pbr", record.getPlayBitrate());

        if (!record.isVideo()) {
            // Player state is sent for audio only.
            mKeyValueList.add("pt", record.getPlayerState().getValue());
        }
        if (!TextUtils.isEmpty(record.getContentExp())) {
            mKeyValueList.add("content_exp", record.getContentExp());
            // Set only with content_exp, sct is the MV id followed by ":4", so mvId 77 gives
            // "77:4".
            mKeyValueList.add("sct", record.getMvId() + ":" + 4);
        }

        // source is a working copy, used for the marker checks and the 智能选歌/添加歌曲 check. foSuffix
        // is appended to fo only when the source is split below.
        String source = record.getSource();
        String foSuffix;
        if (!TextUtils.isEmpty(source)) {
            // A trailing "/AI推荐" is cut from the copy and kept as the suffix: "/首页/AI推荐" leaves
            // "/首页" with suffix "/AI推荐". Otherwise the suffix starts empty.
            foSuffix = "/AI推荐";
            if (source.endsWith("/AI推荐")) {
                source = source.replace("/AI推荐", "");
            } else {
                foSuffix = "";
            }
            if (source.endsWith("$%&主态")) {
                mKeyValueList.add("ft", "主态");
                foSuffix = "/主态";
            }
            // The guest marker is checked after the owner marker. A source carrying both ends with
            // ft "客态" and suffix "/客态".
            if (source.contains("$%&客态")) {
                mKeyValueList.add("ft", "客态");
                foSuffix = "/客态";
            }
        } else {
            foSuffix = "";
        }

        // Stays null unless the source belongs to a personal-center list. Both fo and ivar9 below
        // depend on it.
        String[] fixedFoAndAlbum = null;
        // 个人中心的自建歌单、收藏歌单、发布歌单：来源以 ";" 分成两段
        if (!TextUtils.isEmpty(record.getSource()) && (record.getSource().contains("/个人中心/自建歌单") || record.getSource().contains("/个人中心/收藏歌单") || record.getSource().contains("/个人中心/发布歌单"))) {
            // For example, "/个人中心/自建歌单;abc/智能选歌/x" splits into "/个人中心/自建歌单" and "abc/智能选歌/x". The
            // suffix then becomes "/智能选歌/x", and the second part is the list key used for ivar9.
            fixedFoAndAlbum = record.getSource().split(";");

            if (source.contains("/智能选歌/")) {
                foSuffix = fixedFoAndAlbum[1].substring(fixedFoAndAlbum[1].indexOf("/智能选歌/"));
            } else if (source.contains("/添加歌曲/")) {
                foSuffix = fixedFoAndAlbum[1].substring(fixedFoAndAlbum[1].indexOf("/添加歌曲/"));
            }
        }

        // Unsplit sources go out unchanged, with no suffix. Split sources use the first part plus
        // the suffix, so the example above gives fo "/个人中心/自建歌单/智能选歌/x". In car mode, "/hicar" is
        // put in front of either.
        String fo = fixedFoAndAlbum == null ? record.getSource() : fixedFoAndAlbum[0];
        if (EnvironmentHelper.isCarMode()) {
            fo = "/hicar" + fo;
        }
        mKeyValueList.add("fo", fixedFoAndAlbum != null ? fo + foSuffix : fo);

        if (!TextUtils.isEmpty(record.getSvar4()))
            mKeyValueList.add("svar4", record.getSvar4());

        // An error code other than -1 wins over completion. Otherwise a complete play sends ehc 0,
        // an auto play sends 4, and any other stop sends the end code held in ServiceManager.
        if (record.getErrorCode() != -1) {
            mKeyValueList.add("fs", "播放错误");
            mKeyValueList.add("ehc", record.getErrorCode());
        } else {
            if (record.isPlayComplete()) {
                mKeyValueList.add("fs", "完整播放");
                mKeyValueList.add("ehc", 0);
            } else {
                if (record.isStoppedBySwitch()) {
                    mKeyValueList.add("fs", "换码率中止");
                } else {
                    mKeyValueList.add("fs", "被终止");
                }

                if (record.isAutoPlay()) {
                    mKeyValueList.add("ehc", 4);
                } else {
                    mKeyValueList.add("ehc", ServiceManager.playEndCode);
                }
            }

            // Resets the shared end code to 6 after every non-error record, so the next trace does
            // not pick up this one's code. Error records leave it as it is.
            ServiceManager.playEndCode = 6;
        }

        if (!record.isVideo()) {
            mKeyValueList.add("ly", PlayerConfig.getInstance().isLyricOn() ? "开" : "关");
            // Audio sends the numeric quality set by recordPlayback (0–4). Video sends the name
            // Quality maps that value to.
            mKeyValueList.add("ivar1", record.getQuality());
            mKeyValueList.add("sap", record.isAutoPlay() ? "自动" : "手动");
        } else {
            mKeyValueList.add("ivar1", Quality.fromValue(record.getQuality()).getName());
        }

        mKeyValueList.add("svar1", record.getSvar1());
        mKeyValueList.add("ivar2", record.getPlayDuration());
        mKeyValueList.add("ivar6", record.getIvar6());
        mKeyValueList.add("ivar12", record.getIvar12());
        mKeyValueList.add("ivar8", record.getIvar8());

        if (record.isFromRecommend()) {
            mKeyValueList.add("reason", 1);
        }

        // Marked as active either by the record itself or when MeetByAccidentStore reports state 1
        // for this hash.
        if (record.isActivePlay() || MeetByAccidentStore.getInstance().getState(record.getHash(), false) == 1) {
            mKeyValueList.add("ivar10", "主动播放");
        }

        // 广播听歌时长
        if (!record.isVideo()) {
            // Video durations are not broadcast here, while updatePlayTimeSetting below runs for
            // both kinds.
            broadcastPlayTime(record.getPlayDuration());
        }

        updatePlayTimeSetting(record);

        mKeyValueList.add("svar2", (PlayerConfig.getInstance().isPlayerSwitchOn() ? "开" : "关"));

        if (record.isVideo()) {
            mKeyValueList.add("var1", record.getMvResolution());
            mKeyValueList.add("var2", record.getLastVideoPosition());
        }

        if (KGLog.isDebug) {
            KGLog.debug("siganid", "用mPlaybackRecord isBackground :" + record.isBackground());
        }
        if (record.isBackground()) {
            mKeyValueList.add("wm", "后台");// 前后台
        } else {
            mKeyValueList.add("wm", "前台");// 前后台
        }

        // Summed from the play counters; see getPlayCount.
        mKeyValueList.add("PCNT", getPlayCount());

        if (recordKey != null) {
            // After this removal, buildSongEvent and hasPlaybackError no longer see the record.
            // They must be called for this key before the task assembles.
            records.remove(recordKey);
        }

        // cus is sent only when this task's trace id is PLAYBACK.
        if (!TextUtils.isEmpty(record.getCustomInfo())
                && EasyTraceIds.PLAYBACK.getId() == this.traceIds.getId()) {
            mKeyValueList.add("cus", record.getCustomInfo());
        }

        // DJ states 0, 1 and 2 add ivar3 first, and a non-empty record ivar3 is added after it.
        if (record.getDjState() == 0
                || record.getDjState() == 1
                || record.getDjState() == 2) {
            mKeyValueList.add("ivar3", "DJ打碟");// 音乐是否是DJ曲
        }
        if (!TextUtils.isEmpty(record.getIvar3())) {
            mKeyValueList.add("ivar3", record.getIvar3());
        }

        if (record.getIvar5() > 0) {
            mKeyValueList.add("ivar5", record.getIvar5());
        }

        // Only a personal-center split with a non-empty second part is looked up in the stored
        // list data. Every other source falls back to the record's own ivar9.
        if (fixedFoAndAlbum != null && fixedFoAndAlbum.length == 2 && !TextUtils.isEmpty(fixedFoAndAlbum[1])) {
            String mGuestFmId = fixedFoAndAlbum[1];
            PreferenceHelper temp = PreferenceHelper.get(KGCommonApplication.getContext(), "personal_center_playing_list_data");
            GuestSpecialListEntity mSinger = (GuestSpecialListEntity) temp.getAsObject("personal_center_list_data_" + mGuestFmId);
            if (mSinger != null) {
                // The nick name is joined by "-" to the special name, or to the display name when
                // that is non-empty. For example, nick "a" with display name "b" gives "a-b".
                String guestNameSpecialStr = mSinger.getNickName() + "-" + mSinger.getSpecialName();
                // 有展示名时优先使用展示名
                if (!TextUtils.isEmpty(mSinger.getDisplayName())) {
                    guestNameSpecialStr = mSinger.getNickName() + "-" + mSinger
                            .getDisplayName();
                    mKeyValueList.add("ivar9", guestNameSpecialStr);
                } else {
                    mKeyValueList.add("ivar9", guestNameSpecialStr);
                }

            }
        } else {
            String guestFmSpecialName = record.getIvar9();
            if (!TextUtils.isEmpty(guestFmSpecialName)) {
                mKeyValueList.add("ivar9", guestFmSpecialName);
            }
        }

        // ivar4 is added only when EqManager reports a non-empty current effect.
        String eq = EqManager.getCurrentEffect();
        if (!TextUtils.isEmpty(eq))
            mKeyValueList.add("ivar4", eq);

        mKeyValueList.add("svar3", EnvironmentHelper.getTraceSvar3());

        mKeyValueList.add("cs", String.valueOf(DisplayUtils.getClientState(KGCommonApplication.getContext())));

        // sk is built here from the two hashes, which matches isCustomizeSk returning true.
        String sk = SkUtil.build(record.getDidHash(), record.getEmoHash());
        mKeyValueList.add("sk", sk);

        // Added last.
        mKeyValueList.add("ds", getOuputDevice());
    }

    /**
     * An active speakerphone wins. Otherwise wired headset and Bluetooth A2DP are reported
     * together or singly, and when neither is on the result is speaker again.
     */
    private String getOuputDevice() {
        AudioManager audio = (AudioManager) KGCommonApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        String device;
        if (audio.isSpeakerphoneOn()) {
            device = "扬声器";
        } else {
            boolean isHeadsetOn = audio.isWiredHeadsetOn();
            boolean isbuletoothConnect = audio.isBluetoothA2dpOn();
            if (isHeadsetOn && isbuletoothConnect) {
                device = "耳机,蓝牙";
            } else if (isHeadsetOn && !isbuletoothConnect) {
                device = "耳机";
            } else if (!isHeadsetOn && isbuletoothConnect) {
                device = "蓝牙";
            } else {
                device = "扬声器";
            }
        }
        return device;
    }

    /**
     * Video counts come from the song counter by hash. Audio sums the file counters of every file
     * matching the hash and mix song id, so two files with 3 and 5 plays give 8. An exception is
     * logged, and the sum reached so far is returned.
     */
    private int getPlayCount() {
        int playCount = 0;
        try {
            if (record.isVideo()) {
                playCount += SongPlayCounter.getPlayCount(record.getHash());
            } else {
                for (KGFile f : FileQueryHelper.queryFiles(record.getHash(), record.getMixSongId())) {
                    playCount += FilePlayCounter.getPlayCount(f.getFileKey());
                }
            }
        } catch (Exception e) {
            if (KGLog.isDebug) {
                KGLog.error("PlaybackTask", "PlaybackTask get playcount failed!");
            }
            KGLog.logException(e);
        }
        return playCount;
    }

    /**
     * Builds the play event from the record still in the map; with no record only type is set. The
     * id sent as ivar1 is the special id when positive, else the alternate special id.
     */
    public static TypedTraceRecord buildSongEvent(String key) {
        TypedTraceRecord event = new TypedTraceRecord(StatEventRegistry.PLAY_EVENT);
        event.addParam("type", "歌曲");
        final PlaybackRecord pr = records.get(key);
        if (pr != null) {
            event.addParam("fo", pr.getSource());
            event.addParam("mixsongid", String.valueOf(pr.getMixSongId()));
            event.addParam("hash", pr.getSongHash());
            event.addParam("duration", String.valueOf(pr.getPlayDuration()));
            event.addParam("svar1", pr.getSongName());
            event.addParam("hash", pr.getHash());
            long songId = pr.getSpecialId() > 0 ? pr.getSpecialId() : pr.getAlternateSpecialId();
            event.addParam("ivar1", String.valueOf(songId));

            event.addParam("svar2", getSourceName(pr.getSourceType()));

            // An error is checked first. A complete play needs a positive total and duration and a
            // position within 1000 ms of the total. For example, total 240000 with position 239400
            // (diff 600) gives 完整播放, while position 238000 (diff 2000) gives 被终止.
            String playjudge = pr.getErrorCode() != -1
                    ? "播放错误"
                    : (pr.getTotalTime() > 0 && pr.getPlayDuration() > 0
                    && Math.abs(pr.getTotalTime() - pr.getPlayPosition()) <= 1000)
                    ? "完整播放"
                    : "被终止";
            event.addParam("state", playjudge);

            // The result is also reported to KGChildUtil: "playover" for a complete play, "play"
            // otherwise.
            KGChildUtil.uploadAction("完整播放".equals(playjudge) ? "playover" : "play", pr.getMixSongId());
        }

        return event;
    }

    /**
     * Uses the same state rule as buildSongEvent, but the record and fo come from the caller, and
     * nothing goes to KGChildUtil.
     */
    public static TypedTraceRecord buildVideoEvent(PlaybackRecord pr, String source) {
        TypedTraceRecord event = new TypedTraceRecord(StatEventRegistry.PLAY_EVENT);
        event.addParam("type", "视频");
        if (pr != null) {
            event.addParam("fo", source);
            event.addParam("mvid", String.valueOf(pr.getMvId()));
            event.addParam("duration", String.valueOf(pr.getPlayDuration()));
            event.addParam("svar2", getSourceName(pr.getSourceType()));
            event.addParam("svar1", pr.getSongName());

            String playjudge = pr.getErrorCode() != -1
                    ? "播放错误"
                    : (pr.getTotalTime() > 0 && pr.getPlayDuration() > 0
                    && Math.abs(pr.getTotalTime() - pr.getPlayPosition()) <= 1000)
                    ? "完整播放"
                    : "被终止";
            event.addParam("state", playjudge);
        }

        return event;
    }

    /**
     * Reuses or creates the record under recordKey and overwrites its fields from the song and the
     * player counters. The record stays in the map until a task with this key assembles it.
     */
    public static void recordPlayback(String recordKey, KGMusicWrapper song, PlayerState playerState, long updateTime, long startTime, int playMode, int playType, long bufferTime, boolean newPlay, long seekCount, long seekTime,
                                      boolean offline, long liveTime, boolean isPause, int connectTimes, int failStartCount, int failCurrentCount, int failTotalCount) {
        if (KGLog.isDebug) {
            KGLog.debug("test", "record key : " + recordKey);
        }
        PlaybackRecord r = records.get(recordKey);
        if (r == null) {
            r = new PlaybackRecord();
            records.put(recordKey, r);
        }
        r.setSource(song.getSongSource());
        r.setSongSource(song.getSongSource());
        r.setFileSize(song.getFileSize());
        r.setBitrate(song.getBitrate());
        r.setSpecialId(song.getSpecialId());
        r.setGlobalId(song.getGlobalId());
        // Mutates the caller's wrapper: after being recorded it no longer counts as a first play.
        song.setFirstPlay(false);
        // Display name "Song" with ext "mp3" gives "Song.mp3".
        String sign = song.getDisplayName() + "." + song.getExtName();
        r.setSongName(sign);
        r.setStartTime(startTime);
        r.setSongType(song.getSongType());
        r.setPlayerState(playerState);

        fillMixSongId(song, r);
        r.setMusicId(song.getMusic().getMusicId());
        r.setPlayFrom(song.getPlayFrom());
        // The flag is taken at recording time, so a later setTraceEnabled reaches this record only
        // through applyRecordFlag.
        r.setRecordFlag(recordEnabled);
        r.setFromRecommend(song.isFromRecommend());

        // Recommended songs are identified by hash rather than by the wrapper's identifier.
        if (r.isFromRecommend()) {
            r.setIdentifier(song.getHash());
        } else {
            r.setIdentifier(song.getIdentifier());
        }
        if (song.isFm()) {
            r.setFmName(song.getMusic().getFmName());
        }

        r.setPlayMode(playMode);
        r.setSeekCount(seekCount);
        r.setUpdateTime(updateTime);
        r.setRecordKey(recordKey);
        r.setPlayType(playType);
        r.setBufferTime(bufferTime);
        r.setSeekTime(seekTime);
        r.setLiveTime(liveTime);

        // Maps LOW, HIGH, HIGHEST and SUPER to 1–4, and any other type to 0. This is the number
        // sent as ivar1 for audio.
        int mPlayQuality = song.getPlayQuality();
        if (mPlayQuality == AudioQuality.QUALITY_LOW.getType()) {
            r.setQuality(1);
        } else if (mPlayQuality == AudioQuality.QUALITY_HIGH.getType()) {
            r.setQuality(2);
        } else if (mPlayQuality == AudioQuality.QUALITY_HIGHEST.getType()) {
            r.setQuality(3);
        } else if (mPlayQuality == AudioQuality.QUALITY_SUPER.getType()) {
            r.setQuality(4);
        } else {
            r.setQuality(0);
        }

        r.setNewPlay(newPlay);

        r.setDuration(song.getDuration());
        r.setContentExp(song.getContentExp());
        r.setFeeState(PayBlockChecker.check(song));
        r.setTraceInfo(song.getTraceInfo());
        // The wrapper's album id is only a fallback; album info on the music replaces it below.
        r.setAlbumId(song.getAlbumId()); // 专辑ID

        if (song.getMusic() != null) {
            if (song.getMusic().getAlbumInfo() != null) {
                r.setAlbumId(song.getMusic().getAlbumInfo().albumId);
                r.setAlbumFree(Boolean.valueOf(song.getAlbumInfo().isFree));
            }
            r.setGroupId(song.getMusic().getGroupId());
            // The kuqun id is filled only for play scene 8.
            if (song.getMusic().getPlayScene() == 8) {
                r.setKuqunId(PlaybackServiceUtil.getCurrentKuqunId());
            }
        }

        r.setHash(song.getHash());
        r.setOffline(offline);
        r.setPause(isPause);
        r.setConnectTimes(connectTimes);
        r.setFailStartCount(failStartCount);
        r.setFailCurrentCount(failCurrentCount);
        r.setFailTotalCount(failTotalCount);
        r.setPlayerType(song.getPlayerType());

    }

    /**
     * Takes the wrapper's mix song id when it is positive. Otherwise it looks the id up in
     * KGMusicDao by hash and by album id, parsed to long and then narrowed to int.
     */
    private static void fillMixSongId(KGMusicWrapper song, PlaybackRecord r) {
        long mixSongId = song.getMixSongId();
        // 歌曲本身没有 mixsongid 时从数据库查询
        if (mixSongId <= 0) {
            mixSongId = KGMusicDao
                    .getMixSongId((int) com.zaltatro.common.utils.IdUtil.parseLong(song.getAlbumId()), song.getHash());
        }
        if (KGLog.isDebug) {
            KGLog.debug("yyt", r.getSongName() + ": mixsongid=" + mixSongId + "albumId:"
                    + song.getAlbumId() + " hash:" + song.getHash());
        }
        r.setMixSongId(mixSongId);
    }

    /**
     * 更新<code>PlaybackRecord</code>的记录标志到当前设置，并返回修改后的<code>PlaybackRecord</code>
     */
    public static PlaybackRecord applyRecordFlag(PlaybackRecord r) {
        r.setRecordFlag(recordEnabled);
        return r;
    }

    /**
     * Routed through TraceRelay. Where the channel is local this sets recordEnabled directly;
     * elsewhere it is sent as code 1.
     */
    public static void setTraceEnabled(boolean enabled) {
        TraceRelay.create().setEnabled(enabled);
    }

    /**
     * Reached only from LocalTraceRelay.setEnabled.
     */
    private static void setRecordEnabled(boolean enabled) {
        recordEnabled = enabled;
    }

    /**
     * True only while a record for key is in the map and carries an error code other than -1.
     */
    public static boolean hasPlaybackError(String key) {
        PlaybackRecord r = records.get(key);
        return r != null && r.getErrorCode() != -1;
    }

    /**
     * Sent as code 2 when remote. On the local side the key is added to extras only when
     * StatisticsReporter is enabled.
     */
    public static void registerKey(String recordKey) {
        TraceRelay.create().sendKey(recordKey);
    }

    /** The pages' names for registerKey: a play they start is marked by its song key for the playback trace. */
    public static void trace(String recordKey) {
        registerKey(recordKey);
    }

    public static void markClickPlay(String recordKey) {
        registerKey(recordKey);
    }

    public static void recordPlay(String recordKey) {
        registerKey(recordKey);
    }

    public static void setStartId(String recordKey) {
        registerKey(recordKey);
    }

    /**
     * The stored value is always null; only the key's presence matters.
     */
    private static void addExtraKey(String recordKey) {
        extras.put(recordKey, null);
    }

    /**
     * Negative durations are ignored, and anything longer than a day is capped at 86400000 ms. The
     * method then updates the stored grade info and broadcasts the duration with the record's
     * source fields.
     */
    private void broadcastPlayTime(long playTime) {
        if (playTime < 0) {
            return;
        }
        if (playTime > 86400000L) {
            playTime = 86400000L;
        }
        Intent intent = new Intent("com.zaltatro.android.action.listen_play_time");
        // 更新本地听歌时长
        PreferenceHelper pref = PreferenceHelper.get(new KGFile2(KGCommonApplication.getContext().getFilesDir(), "user_grade_info"));
        // The stored JSON is parsed leniently. A parse error is logged and info stays null.
        Gson gson = new GsonBuilder().setLenient().create();
        UserGradeInfoNew info = null;
        try {
            info = gson.fromJson(pref.getAsString("_acache_key_user_grade_info_new"), UserGradeInfoNew.class);
        } catch (Throwable e) {
            KGLog.logException(e);
        }
        // Local grade info is updated only when it is valid for the current user and playTime is
        // positive. For example, 2500 ms adds 2500 to localMillis and 2 to diff_sec, the seconds
        // being truncated.
        boolean test = UserGradeInfoNew.isSucceed(info) && info.userID == EnvironmentHelper.getUserId();
        if (test && playTime > 0) {
            info.localMillis += playTime;
            info.diff_sec += (playTime / 1000);
            pref.put("_acache_key_user_grade_info_new", gson.toJson(info));
        }
        intent.putExtra("song_hash", this.record.getSongHash());
        // 1281 is the default. Sources containing "/私人FM-1", "/私人FM-2" or "/私人FM-3" pick 1282,
        // 1283 or 1284.
        int fmMode = 1281;
        if (record != null && record.getSource() != null) {
            if (record.getSource().contains("/私人FM-1")) {
                fmMode = 1282;
            } else if (record.getSource().contains("/私人FM-2")) {
                fmMode = 1283;
            } else if (record.getSource().contains("/私人FM-3")) {
                fmMode = 1284;
            }
        }
        intent.putExtra("personal_fm_mode", fmMode);
        intent.putExtra("play_duration", playTime);

        intent.putExtra("guessYouLikeMark", this.record.getGuessYouLikeMark());
        intent.putExtra("source", this.record.getSource());
        intent.putExtra("songSource", this.record.getSongSource());
        intent.putExtra("specialId", this.record.getSpecialId());

        intent.putExtra("globalId", this.record.getGlobalId());
        intent.putExtra("reportInfo", this.record.getReportInfo());
        intent.putExtra("needReport", this.record.isNeedReport());

        BroadcastHelper.send(intent);
    }

    /***
     * 更新播放时间
     */
    private static void updatePlayTimeSetting(PlaybackRecord record) {
        // Adds to separate video and audio totals in AppSettings, then sends
        // KEY_CHILD_UPDATE_LISTEN_TIME with no extras.
        if (record.isVideo()) {
            AppSettings.getInstance().addVideoPlayTime(record.getPlayDuration());
        } else {
            AppSettings.getInstance().addAudioPlayTime(record.getPlayDuration());
        }
        Intent intent = new Intent("KEY_CHILD_UPDATE_LISTEN_TIME");
        BroadcastHelper.send(intent);
    }

    /**
     * 1 and 2 give "缓存", 3 gives "在线", 4 gives "本地", and anything else gives "unknown".
     */
    public static String getSourceName(int type) {
        return type != 1 && type != 2 ? type != 3 ? type != 4 ? "unknown" : "本地" : "在线" : "缓存";
    }

    /**
     * LocalTraceRelay acts on the static state of PlaybackTraceTask. IpcTraceRelay packs the
     * argument into a Bundle under "in0" and sends it on channel 2007, with code 1 for the flag
     * and code 2 for a key.
     */
    public abstract static class TraceRelay {
        public static TraceRelay create() {
            // A new relay is made on every call; none is kept.
            return IpcClient.isLocal(2007) ? new LocalTraceRelay() : new IpcTraceRelay();
        }

        public abstract void setEnabled(boolean enabled);

        /**
         * Only LocalTraceRelay implements IpcReceiver, so calling this on an IpcTraceRelay throws
         * ClassCastException.
         */
        public IpcReceiver asIpcRelay() {
            return (IpcReceiver) this;
        }

        public abstract void sendKey(String key);

        static class IpcTraceRelay extends PlaybackTraceTask.TraceRelay {
            @Override
            public void setEnabled(boolean enabled) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("in0", enabled);
                IpcClient.send(2007, 1, bundle);
            }

            @Override
            public void sendKey(String key) {
                Bundle bundle = new Bundle();
                bundle.putString("in0", key);
                IpcClient.send(2007, 2, bundle);
            }
        }

        static class LocalTraceRelay extends PlaybackTraceTask.TraceRelay implements IpcReceiver {
            @Override
            public void dispatch(int code, Bundle bundle) {
                if (code == 1) {
                    setEnabled(bundle.getBoolean("in0"));
                } else if (code == 2) {
                    sendKey(bundle.getString("in0"));
                }
            }

            @Override
            public void setEnabled(boolean enabled) {
                PlaybackTraceTask.setRecordEnabled(enabled);
            }

            @Override
            public void sendKey(String key) {
                if (StatisticsReporter.isEnabled()) {
                    PlaybackTraceTask.addExtraKey(key);
                }
            }
        }
    }

    @Override
    protected boolean isCustomizeSk() {
        return true;
    }

}
