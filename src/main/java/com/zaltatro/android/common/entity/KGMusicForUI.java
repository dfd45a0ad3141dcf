package com.zaltatro.android.common.entity;

import android.text.TextUtils;

/**
 * A song as a list on screen shows it: the music it holds plus the list it sits in, its place
 * there, its file's state and the marks the list draws.
 */
public class KGMusicForUI extends KGMusic {
    public int listType;
    private int reciteState;
    private boolean localFile;
    private String priceText;
    private boolean cacheFile;
    private String albumName;
    private String transInfo;
    private int fileStatus;
    private long playlistSongId;
    private boolean unavailable;
    private String musicInfo;
    private String listSource;
    private int accompanyFlag;
    private int accompanyCount;
    private String sourceHash;
    private String traceName;
    private boolean cloudFile;
    private long cloudFileId;
    private int albumType;
    private int status;
    private String localMark;
    private String collectionName;
    private long fileId;
    private boolean favorite;
    private long addTime;
    private String oldCpy;
    private String readStatus;
    private ExtraInfo extraInfo;
    private int blockType;
    private MusicCloudInfo musicCloudInfo;
    private String mvTime;
    private String sort;
    private String fromCloud;
    private String listUserId;
    private String createListId;
    private String listUserName;
    private String listUserPic;
    private String songReadId;
    private int offsetPosition;
    private String sourceKey;
    private String statisticsFrom;
    private int payBlockState;
    private String specialName;
    private String listPosition;
    private String statSource;
    private String creatorId;
    private int reviewType;
    private int hqFileSize;
    private int showType;
    private String sourceId;
    private String quality;
    private String lyricHash;
    private String playlistVersion;
    private String fileHash;
    private int copyrightType;

    public KGMusicForUI() {
    }

    /** A copy of the given music, to be shown in a list. */
    public KGMusicForUI(KGMusic music) {
        if (music != null) {
            android.os.Parcel parcel = android.os.Parcel.obtain();
            try {
                music.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                readFrom(parcel);
            } finally {
                parcel.recycle();
            }
        }
    }

    public long getAlbumAudioId() {
        return albumAudioId;
    }

    public int getReciteState() {
        return reciteState;
    }

    public boolean isLocalFile() {
        return localFile;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isCacheFile() {
        return cacheFile;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    /** The hash of the song's audio file, where the listed hash is another (an MV's). */
    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getTransInfo() {
        return transInfo;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public long getPlaylistSongId() {
        return playlistSongId;
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    public String getMusicInfo() {
        return musicInfo;
    }

    public long getSpecialId() {
        return specialId;
    }

    public String getListSource() {
        return listSource;
    }

    public void setListSource(String listSource) {
        this.listSource = listSource;
    }

    /** The list's source as the cloud list pages give it, a number. */
    public void setListSource(int listSource) {
        this.listSource = String.valueOf(listSource);
    }

    public int getAccompanyFlag() {
        return accompanyFlag;
    }

    public int getAccompanyCount() {
        return accompanyCount;
    }

    /** Whether the song may be played here: its privilege does not make it unavailable. */
    public boolean isPlayable() {
        return com.zaltatro.framework.musicfees.MusicFeeUtils.canShow(getPrivilege());
    }

    public long getListId() {
        return listId;
    }

    public String getSourceHash() {
        return sourceHash;
    }

    /** Finishes a row built from its music: the row plays the song's own file unless it was given another. */
    public void completeInit() {
        if (TextUtils.isEmpty(sourceHash)) {
            sourceHash = TextUtils.isEmpty(fileHash) ? getHash() : fileHash;
        }
    }

    public String getTraceName() {
        return traceName;
    }

    public boolean isCloudFile() {
        return cloudFile;
    }

    public long getCloudFileId() {
        return cloudFileId;
    }

    public void setCloudFileId(long cloudFileId) {
        this.cloudFileId = cloudFileId;
    }

    public int getAlbumType() {
        return albumType;
    }

    public int getStatus() {
        return status;
    }

    public int getLocalMark() {
        return localMark == null ? 0 : Integer.parseInt(localMark);
    }

    public void setLocalMark(int localMark) {
        this.localMark = String.valueOf(localMark);
    }

    public int getFeeSource() {
        return feeSource;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setOldCpy(String oldCpy) {
        this.oldCpy = oldCpy;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setBlockType(int blockType) {
        this.blockType = blockType;
    }

    public void setMusicCloudInfo(MusicCloudInfo musicCloudInfo) {
        this.musicCloudInfo = musicCloudInfo;
    }

    public String getSort() {
        return sort;
    }

    public String getListPosition() {
        return listPosition;
    }

    public String getQuality() {
        return quality;
    }

    public String getLyricHash() {
        return lyricHash;
    }

    public void setMvTime(String mvTime) {
        this.mvTime = mvTime;
    }

    /** The MV's length as the MV broadcast gives it, a number. */
    public void setMvTime(long mvTime) {
        this.mvTime = String.valueOf(mvTime);
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setFromCloud(String fromCloud) {
        this.fromCloud = fromCloud;
    }

    public void setListUserId(String listUserId) {
        this.listUserId = listUserId;
    }

    public void setListUserId(long listUserId) {
        setListUserId(String.valueOf(listUserId));
    }

    public void setCreateListId(String createListId) {
        this.createListId = createListId;
    }

    public void setCreateListId(int createListId) {
        setCreateListId(String.valueOf(createListId));
    }

    public void setListUserName(String listUserName) {
        this.listUserName = listUserName;
    }

    public void setListUserPic(String listUserPic) {
        this.listUserPic = listUserPic;
    }

    public void setSongReadId(String songReadId) {
        this.songReadId = songReadId;
    }

    public void setOffsetPosition(int offsetPosition) {
        this.offsetPosition = offsetPosition;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public void setStatisticsFrom(String statisticsFrom) {
        this.statisticsFrom = statisticsFrom;
    }

    public void setPayBlockState(int payBlockState) {
        this.payBlockState = payBlockState;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public void setListPosition(String listPosition) {
        this.listPosition = listPosition;
    }

    public void setStatSource(String statSource) {
        this.statSource = statSource;
    }

    public void setPlaySource(int playSource) {
        this.playSource = playSource;
    }

    /** The play source as a list gives it in text. */
    public void setPlaySource(String playSource) {
        this.playSource = !TextUtils.isEmpty(playSource) && TextUtils.isDigitsOnly(playSource) ? Integer.parseInt(playSource) : 0;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setReviewType(int reviewType) {
        this.reviewType = reviewType;
    }

    public void setHqFileSize(int hqFileSize) {
        this.hqFileSize = hqFileSize;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setLyricHash(String lyricHash) {
        this.lyricHash = lyricHash;
    }

    public void setPlaylistVersion(String playlistVersion) {
        this.playlistVersion = playlistVersion;
    }

    public KGSong toSong() {
        return toKGSong();
    }

    public void setPrivilege(int privilege, int privilege320, int privilegeSq) {
        setPrivileges(privilege, privilege320, privilegeSq);
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    /** The song's copyright type, as the server gives it (2: may be played here). */
    public void setCopyrightType(int copyrightType) {
        this.copyrightType = copyrightType;
    }

    /**
     * Fills the values the list row shows from the fields set so far: the name line (singer - song,
     * where no display name was given), the line under it and the name the statistics use.
     */
    public void prepareDisplay() {
        String singer = getSingerName() == null ? "" : getSingerName();
        String song = getSongName() == null ? "" : getSongName();
        if (getDisplayName() == null || getDisplayName().length() == 0) {
            setDisplayName(singer.length() > 0 && song.length() > 0 ? singer + " - " + song : singer + song);
        }
        musicInfo = albumName == null || albumName.length() == 0 ? singer : singer + " · " + albumName;
        traceName = getDisplayName();
    }

    /** The song as the player's lists hold it. */
    public KGSong getKGSong() {
        return toKGSong();
    }

    /** The song with its MV (hash, name, singer), as the MV pages take it. */
    public KGSong getMvInfo() {
        return toKGSong();
    }

    /** The song's file on this device (the first local copy of its hash), or null when there is none. */
    public String getLocalFilePath() {
        java.util.List<LocalMusic> copies = TextUtils.isEmpty(getHashValue()) ? null
                : com.zaltatro.framework.database.LocalMusicDao.queryLocalMusics(getHashValue(), 0);
        return copies == null || copies.isEmpty() ? null : copies.get(0).getFilePath();
    }
}
