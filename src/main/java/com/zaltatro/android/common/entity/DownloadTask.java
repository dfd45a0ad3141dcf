/*
 * A plain mutable record of one song download, with no logic of its own: each getter returns its
 * field and each setter replaces it. It keeps several separate ids, three separate state numbers
 * and three separate size numbers. None of them is derived from another, so code that updates one
 * must also update any other it relies on. Some fields have a getter but no setter, so they stay
 * at their default in a task made here.
 */
package com.zaltatro.android.common.entity;

/**
 * A download of a song file: the file and song it fetches, where to, its sizes, speed, state and error.
 */
public class DownloadTask  {
    /**
     * fileId, id, itemId, taskId, songId, mixId and programId are distinct fields, and setting one
     * leaves the others untouched.
     */
    private long fileId;
    private int feeType;
    /**
     * errorCode can be set. errorType has no setter and reads 0 in a task made by this class.
     */
    private int errorCode;
    private long songId;
    /**
     * downloadedSize, totalSize and fileSize are kept apart, and no method here compares or
     * combines them.
     */
    private long downloadedSize;
    private String key;
    private long id;
    /**
     * state, status and downloadState are three independent ints. This class gives them no meaning
     * and keeps no link between them.
     */
    private int state;
    private String displayName;
    private long totalSize;
    private String filePath;
    private int itemId;
    private long speed;
    private long mixId;
    private int source;
    private long albumId;
    private String quality;
    private long programId;
    /**
     * There is no setter for vipSong or invalid, so both read false in a new task unless they are
     * filled from outside this class.
     */
    private boolean vipSong;
    private String singerName;
    private int status;
    private int errorType;
    private long taskId;
    private long fileSize;
    private boolean invalid;
    private String fileName;
    private String hash;
    private int downloadState;
    private String coverUrl;
    private String ft;
    private String svar1;
    private String svar2;

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public int getFeeType() {
        return feeType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getItemId() {
        return itemId;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public long getMixId() {
        return mixId;
    }

    public void setMixId(long mixId) {
        this.mixId = mixId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public long getProgramId() {
        return programId;
    }

    public boolean isVipSong() {
        return vipSong;
    }

    public String getSingerName() {
        return singerName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorType() {
        return errorType;
    }

    public long getTaskId() {
        return taskId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * Stores downloadState only. getState and getStatus read other fields and do not see this
     * value.
     */
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /** The fee source the task was recorded with, a number in text; songs played from the task take it. */
    public String getFt() {
        return ft;
    }

    public void setFt(String ft) {
        this.ft = ft;
    }

    /**
     * svar1 has a getter while svar2 has only a setter. Both start null.
     */
    public String getSvar1() {
        return svar1;
    }

    public void setSvar1(String svar1) {
        this.svar1 = svar1;
    }

    public void setSvar2(String svar2) {
        this.svar2 = svar2;
    }
}
