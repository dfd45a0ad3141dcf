/*
 * Keeps one play's report values as private fields behind plain accessors: the song's names,
 * hashes and ids, list and album ids, sizes, times and counts, quality and bitrate, player and fee
 * state, and flags for how the play started and ended. No accessor checks its argument or derives
 * one field from another, and the text album id setter is the only one that converts a value.
 * Fields keep the last value written, and nothing in the class clears or resets them.
 */
package com.zaltatro.framework.statistics.easytrace.entity;

import com.zaltatro.common.player.listener.PlayerState;

/**
 * One play of a song or video as the play trace reports it: the song, where it was played from,
 * how long and how it ended. PlaybackTraceTask fills one per play key and reads it when it builds
 * the report. The error code is -1 while the play had no error.
 */
public class PlaybackRecord {

    /**
     * Text fields start null, and each setter stores its argument as given, null or empty
     * included.
     */
    private String source;
    private String songSource;
    private String globalId;
    private String songName;
    private String contentExp;
    private String customInfo;
    private String didHash;
    private String emoHash;
    private String hash;
    private String songHash;
    private String svar1;
    private String svar4;
    private String ivar3;
    private String ivar9;
    private String mvResolution;
    private String identifier;
    private String fmName;
    private String recordKey;
    private String traceInfo;
    private String reportInfo;
    private String guessYouLikeMark;
    private String playFrom;
    /**
     * fileSize and songSize are separate fields; nothing here links one to the other.
     */
    private long fileSize;
    /**
     * Id fields are longs that start at 0, so a record shows 0 for any id never written.
     */
    private long specialId;
    private long alternateSpecialId;
    /**
     * startTime and playBeginTime are separate fields, as are duration, playDuration and
     * totalTime; no method keeps them in step.
     */
    private long startTime;
    private long musicId;
    private long mixSongId;
    /**
     * Counts are stored whole, not added to: a caller counting seeks passes its running total,
     * e.g. the third seek calls setSeekCount(3), and the earlier values are simply replaced.
     */
    private long seekCount;
    private long updateTime;
    private long bufferTime;
    private long seekTime;
    private long liveTime;
    private long duration;
    private long playDuration;
    private long playPosition;
    private long totalTime;
    private long songSize;
    private long playBeginTime;
    private long listId;
    private long mvId;
    private long lastVideoPosition;
    private long albumId;
    /**
     * bitrate and playBitrate are separate ints; setBitrate writes only bitrate.
     */
    private int bitrate;
    private int songType;
    private int playMode;
    private int playType;
    private int quality;
    private int connectTimes;
    /**
     * The three fail counts follow the same rule as seekCount: setFailCurrentCount(2) stores 2
     * whatever was there, and no method adds one count into another or into the total.
     */
    private int failStartCount;
    private int failCurrentCount;
    private int failTotalCount;
    private int feeState;
    private int groupId;
    private int kuqunId;
    /**
     * sourceType is an int kept apart from the text source and songSource; nothing here maps one
     * to the other.
     */
    private int sourceType;
    private int playBitrate;
    private int djState;
    private int ivar5;
    private int ivar6;
    private int ivar8;
    private int ivar12;
    private int playerType;
    /**
     * Flags start false, and each setter stores its argument as given.
     */
    private boolean albumFree;
    private boolean fromRecommend;
    private boolean newPlay;
    private boolean offline;
    private boolean pause;
    private boolean recordFlag;
    private boolean activePlay;
    private boolean autoPlay;
    private boolean background;
    private boolean needReport;
    private boolean playComplete;
    private boolean stoppedBySwitch;
    private boolean video;
    /**
     * Starts null; setPlayerState stores the reference it is given, null included, and
     * getPlayerState returns that same object.
     */
    private PlayerState playerState;
    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    private int errorCode = -1;

    /**
     * Returns the stored text itself, which is null until setSource runs.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSongSource() {
        return songSource;
    }

    public void setSongSource(String songSource) {
        this.songSource = songSource;
    }

    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getContentExp() {
        return contentExp;
    }

    public void setContentExp(String contentExp) {
        this.contentExp = contentExp;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public String getDidHash() {
        return didHash;
    }

    public String getEmoHash() {
        return emoHash;
    }

    public String getHash() {
        return hash;
    }

    /**
     * hash and songHash are separate fields; setHash writes only hash.
     */
    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getSongHash() {
        return songHash;
    }

    public String getSvar1() {
        return svar1;
    }

    public String getSvar4() {
        return svar4;
    }

    public String getIvar3() {
        return ivar3;
    }

    public String getIvar9() {
        return ivar9;
    }

    public String getMvResolution() {
        return mvResolution;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setFmName(String fmName) {
        this.fmName = fmName;
    }

    public void setRecordKey(String recordKey) {
        this.recordKey = recordKey;
    }

    public void setTraceInfo(String traceInfo) {
        this.traceInfo = traceInfo;
    }

    public String getReportInfo() {
        return reportInfo;
    }

    public String getGuessYouLikeMark() {
        return guessYouLikeMark;
    }

    public void setPlayFrom(String playFrom) {
        this.playFrom = playFrom;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getSpecialId() {
        return specialId;
    }

    /**
     * Writes specialId only; alternateSpecialId is a separate field that this call leaves as it
     * was.
     */
    public void setSpecialId(long specialId) {
        this.specialId = specialId;
    }

    public long getAlternateSpecialId() {
        return alternateSpecialId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public long getMixSongId() {
        return mixSongId;
    }

    /**
     * mixSongId and musicId are separate longs; setMixSongId leaves musicId unchanged.
     */
    public void setMixSongId(long mixSongId) {
        this.mixSongId = mixSongId;
    }

    public void setSeekCount(long seekCount) {
        this.seekCount = seekCount;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * bufferTime, seekTime and liveTime are each set whole by their own setter; none is derived
     * from the others or from startTime.
     */
    public void setBufferTime(long bufferTime) {
        this.bufferTime = bufferTime;
    }

    public void setSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public long getSongSize() {
        return songSize;
    }

    public long getPlayBeginTime() {
        return playBeginTime;
    }

    public long getListId() {
        return listId;
    }

    public long getMvId() {
        return mvId;
    }

    public long getLastVideoPosition() {
        return lastVideoPosition;
    }

    /** The album id as the song lists give it (text); 0 when it is not a number. */
    public void setAlbumId(String albumId) {
        // Hands the parsed number to the long overload, so both overloads write the same field and
        // a later call of either replaces the earlier value.
        setAlbumId(com.zaltatro.common.utils.IdUtil.parseLong(albumId));
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setSongType(int songType) {
        this.songType = songType;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getQuality() {
        return quality;
    }

    /**
     * Stores the level as given; no range is checked, so any int, negative included, is kept.
     */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setConnectTimes(int connectTimes) {
        this.connectTimes = connectTimes;
    }

    public void setFailStartCount(int failStartCount) {
        this.failStartCount = failStartCount;
    }

    public void setFailCurrentCount(int failCurrentCount) {
        this.failCurrentCount = failCurrentCount;
    }

    public void setFailTotalCount(int failTotalCount) {
        this.failTotalCount = failTotalCount;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * kuqunId and groupId are separate ints, each written only through its own setter.
     */
    public void setKuqunId(int kuqunId) {
        this.kuqunId = kuqunId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getPlayBitrate() {
        return playBitrate;
    }

    public int getDjState() {
        return djState;
    }

    public int getIvar5() {
        return ivar5;
    }

    public int getIvar6() {
        return ivar6;
    }

    public int getIvar8() {
        return ivar8;
    }

    public int getIvar12() {
        return ivar12;
    }

    /**
     * playerType is an int apart from playerState; setting one leaves the other as it was.
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setAlbumFree(boolean albumFree) {
        this.albumFree = albumFree;
    }

    public boolean isFromRecommend() {
        return fromRecommend;
    }

    /**
     * isFromRecommend returns the last value stored here, or false before any call.
     */
    public void setFromRecommend(boolean fromRecommend) {
        this.fromRecommend = fromRecommend;
    }

    public void setNewPlay(boolean newPlay) {
        this.newPlay = newPlay;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * Stores the flag only; playerState and the other flags are not touched.
     */
    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public void setRecordFlag(boolean recordFlag) {
        this.recordFlag = recordFlag;
    }

    public boolean isActivePlay() {
        return activePlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isBackground() {
        return background;
    }

    public boolean isNeedReport() {
        return needReport;
    }

    public boolean isPlayComplete() {
        return playComplete;
    }

    public boolean isStoppedBySwitch() {
        return stoppedBySwitch;
    }

    public boolean isVideo() {
        return video;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    public void setPlayerState(PlayerState playerState) {
        this.playerState = playerState;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
