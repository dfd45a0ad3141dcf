/*
 * Holds one track as plain fields that callers fill through setters or, for the public fields,
 * write directly, and moves it between processes by writing each parceled field in one fixed order
 * in writeToParcel and reading it back in that order in readFrom. getQualityInfo picks the hash,
 * size and bitrate for a requested quality, and createKGFile turns that pick into a KGFile record,
 * so getKGFile chains the two. copyOf reuses the parcel path to make a detached instance. toKGSong
 * and the fromSongs/fromSongList helpers hand conversion to KGSong's fromKGMusic and toKGMusic.
 * Fields left out of the parcel, such as albumInfo, sourceName or accompanyDuration, come back at
 * their defaults after copyOf or CREATOR.
 */
package com.zaltatro.android.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.musicfees.entity.MusicTransParamEnenty;

import java.util.ArrayList;
import java.util.List;

/**
 * A track as the music tables, the playlists and the playback queue hold it. It crosses the
 * playback service's binder, so it is Parcelable; {@link KGSong} is the same track as the
 * online pages and the player show it, and the two convert into each other.
 */
public class KGMusic implements Parcelable {
    /**
     * These fields are public, so other classes set them without setters; KGFileForUI.setFromType,
     * for one, writes fromType straight into the music it wraps. Each of them except pageSource is
     * also written to and read from the parcel.
     */
    public long roomId;
    public long userId;
    public int sourceType;
    public long audioId;
    public int playlistSourceId;
    public int liveType;
    public long kugouId;
    public int roomType;
    public int listSourceType;
    public long sourceListId;
    public int fromType;
    public int pageSource;
    /**
     * mixId and mixSongId are separate values: getMixId reads the first, while createKGFile stamps
     * the second onto the KGFile it builds, and KGFileForUI.getMixSongId reads the second through
     * getMixSongId.
     */
    long mixId;
    String displayName;
    /**
     * The song's standard-quality hash; getHash, getHashValue and getFeeHash all read it, and
     * getQualityInfo falls back to it when the requested quality has no hash of its own.
     */
    String hashValue;
    long songId;
    String albumId;
    String trackName;
    String songName;
    String singerName;
    String mvHash;
    long mid;
    int privilege;
    int traceSource;
    String language;
    String source;
    boolean downloaded;
    String fo;
    int songType;
    public int playSource;
    boolean tryListen;
    long mixSongId;
    String extension;
    int chargeFlag;
    boolean officialChannel;
    String imageUrl;
    String albumCoverUrl;
    String chargeInfo;
    String attributeInfo;
    String latestAttributeInfo;
    String artistName;
    long cloudListId;
    long id;
    long musicId;
    int songCategory;
    String accompanyInfo;
    long accompanyCheckTime;
    /**
     * getFeeType returns feeType, which is what KGFileForUI.getFeeTag hands out, and getFeeFlags
     * returns feeFlags; KGFileForUI gives 0 for both when its row holds no music.
     */
    int feeType;
    int feeFlags;
    int bitrate;
    long duration;
    int musicType;
    String sourcePath;
    String hash320;
    String listName;
    long size;
    int downloadSource;
    String firstNamePart;
    String secondNamePart;
    /**
     * The 320k file has two sizes: getQualityInfo takes fileSize320 when it is above 0 and only
     * then falls back to size320; sqFileSize/sqSize and fileSize/size pair up the same way for the
     * lossless file and the song's own file.
     */
    long fileSize320;
    String sqHash;
    int audition;
    int sourceFlag;
    long specialId;
    String globalCollectionId;
    long listId;
    int albumSource;
    int musicFlag;
    String transParam;
    /**
     * The entity form of the trans param, set by the second setTransParam overload; unlike the
     * text form in transParam it is not written to the parcel.
     */
    MusicTransParamEnenty transParamEntity;
    String relatePlaylistId;
    String fileSource;
    String fileSourceId;
    String ugcSource;
    /**
     * feeFlag (read by getFreeFlag) and feeFlags (read by getFeeFlags) are two different fields,
     * each with its own parcel slot; only feeFlag has a setter here.
     */
    int feeFlag;
    String traceExtra;
    String kpiSourceCode;
    long fileSize;
    long m4aFileSize;
    int failProcess;
    int payType;
    int payBlockType;
    long sqFileSize;
    long m4aSize;
    String hqHash;
    long hqSize;
    long sqSize;
    String downloadCouponId;
    String name;
    String cover;
    boolean clickPlay;
    String playPos;
    String title;
    long albumAudioId;
    long size320;
    String extName;
    String coverUrl;
    int playlistId;
    String playlistUserId;
    String playlistSource;
    String playlistCreatorName;
    String playlistType;
    String playlistStatus;
    String playlistName;
    String playlistCover;
    String sourceTag;
    String filePath;
    String fileName;
    int feeSource;
    String matchResult;
    String sourceName;
    String feeInfo;
    String payInfo;
    String qualityInfo;
    String remark;
    String extraTag;
    String hashKey;
    String module;
    int songSource;
    int musicSource;
    int sourceId;
    int originSource;
    int privilege320;
    int privilegeSq;

    String readId;
    String privilegeInfo;

    /**
     * Every field starts at its Java default: 0, false or null.
     */
    public KGMusic() {
    }

    public KGMusic(String source) {
        this.source = source;
    }

    /**
     * Used by CREATOR and copyOf; the parcel must be positioned at the start of data that
     * writeToParcel produced.
     */
    protected KGMusic(Parcel in) {
        readFrom(in);
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected void readFrom(Parcel in) {
        // Each read must match writeToParcel's write at the same position and of the same type
        // (long, int or string). A field added to one method and not the other shifts every later
        // read, so new fields go at the same spot in both.
        roomId = in.readLong();
        userId = in.readLong();
        sourceType = in.readInt();
        audioId = in.readLong();
        playlistSourceId = in.readInt();
        liveType = in.readInt();
        kugouId = in.readLong();
        roomType = in.readInt();
        listSourceType = in.readInt();
        sourceListId = in.readLong();
        fromType = in.readInt();
        mixId = in.readLong();
        displayName = in.readString();
        hashValue = in.readString();
        songId = in.readLong();
        albumId = in.readString();
        trackName = in.readString();
        songName = in.readString();
        singerName = in.readString();
        mvHash = in.readString();
        mid = in.readLong();
        privilege = in.readInt();
        traceSource = in.readInt();
        language = in.readString();
        source = in.readString();
        // Booleans travel as ints, written as 1 or 0, so any nonzero value reads back as true.
        downloaded = in.readInt() != 0;
        fo = in.readString();
        songType = in.readInt();
        playSource = in.readInt();
        tryListen = in.readInt() != 0;
        mixSongId = in.readLong();
        extension = in.readString();
        chargeFlag = in.readInt();
        officialChannel = in.readInt() != 0;
        imageUrl = in.readString();
        albumCoverUrl = in.readString();
        chargeInfo = in.readString();
        attributeInfo = in.readString();
        latestAttributeInfo = in.readString();
        artistName = in.readString();
        cloudListId = in.readLong();
        id = in.readLong();
        musicId = in.readLong();
        songCategory = in.readInt();
        accompanyInfo = in.readString();
        feeType = in.readInt();
        feeFlags = in.readInt();
        bitrate = in.readInt();
        duration = in.readLong();
        musicType = in.readInt();
        sourcePath = in.readString();
        hash320 = in.readString();
        listName = in.readString();
        size = in.readLong();
        downloadSource = in.readInt();
        firstNamePart = in.readString();
        secondNamePart = in.readString();
        fileSize320 = in.readLong();
        sqHash = in.readString();
        audition = in.readInt();
        sourceFlag = in.readInt();
        specialId = in.readLong();
        globalCollectionId = in.readString();
        listId = in.readLong();
        albumSource = in.readInt();
        musicFlag = in.readInt();
        transParam = in.readString();
        relatePlaylistId = in.readString();
        fileSource = in.readString();
        fileSourceId = in.readString();
        ugcSource = in.readString();
        feeFlag = in.readInt();
        traceExtra = in.readString();
        kpiSourceCode = in.readString();
        fileSize = in.readLong();
        m4aFileSize = in.readLong();
        failProcess = in.readInt();
        payType = in.readInt();
        payBlockType = in.readInt();
        sqFileSize = in.readLong();
        m4aSize = in.readLong();
        hqHash = in.readString();
        hqSize = in.readLong();
        sqSize = in.readLong();
        downloadCouponId = in.readString();
        name = in.readString();
        cover = in.readString();
        clickPlay = in.readInt() != 0;
        playPos = in.readString();
        title = in.readString();
        albumAudioId = in.readLong();
        size320 = in.readLong();
        extName = in.readString();
        coverUrl = in.readString();
        playlistId = in.readInt();
        playlistUserId = in.readString();
        playlistSource = in.readString();
        playlistCreatorName = in.readString();
        playlistType = in.readString();
        playlistStatus = in.readString();
        playlistName = in.readString();
        playlistCover = in.readString();
        sourceTag = in.readString();
        filePath = in.readString();
        fileName = in.readString();
        feeSource = in.readInt();
        matchResult = in.readString();
        privilege320 = in.readInt();
        privilegeSq = in.readInt();
        privilege320 = in.readInt();
        privilegeSq = in.readInt();
        readId = in.readString();
        privilegeInfo = in.readString();
        musicSource = in.readInt();
        feeInfo = in.readString();
        remark = in.readString();
        qualityInfo = in.readString();
    }

    public long getMixId() {
        return mixId;
    }

    public void setMixId(long mixId) {
        this.mixId = mixId;
    }

    /** The display name; for a song given only its singer and song names, "singer - song". */
    public String getDisplayName() {
        // Example: displayName null, singerName "Singer", songName "Song" gives "Singer - Song";
        // with singerName empty it gives "Song". When displayName is set it wins, and when both
        // displayName and songName are empty displayName comes back as it is, null included.
        if (android.text.TextUtils.isEmpty(displayName) && !android.text.TextUtils.isEmpty(songName)) {
            return android.text.TextUtils.isEmpty(singerName) ? songName : singerName + " - " + songName;
        }
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** The song's hash: one value, read and set under both names (hash, hashValue). */
    public String getHash() {
        // Same field as getHashValue and setHash/setHashValue, so writing through either name
        // changes what both read.
        return hashValue;
    }

    public void setHash(String hash) {
        this.hashValue = hash;
    }

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public String getAlbumId() {
        return albumId;
    }

    /** The album picture's address that a list found for the song (not kept with it). */
    private transient String albumImageUrl;

    public String getAlbumImageUrl() {
        return albumImageUrl;
    }

    public void setAlbumImageUrl(String albumImageUrl) {
        this.albumImageUrl = albumImageUrl;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumId(long albumId) {
        // Stores the number as decimal text, so 0 is kept as "0" and not as null.
        this.albumId = String.valueOf(albumId);
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public long getAudioId() {
        return audioId;
    }

    /** The song's media id, as the comment pages name its audio id. */
    public long getMediaId() {
        // Same value as getAudioId; there is no separate media id field.
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getMvHash() {
        return mvHash;
    }

    public void setMvHash(String mvHash) {
        this.mvHash = mvHash;
    }

    public long getMid() {
        return mid;
    }

    public int getPrivilege() {
        return privilege;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public int getTraceSource() {
        return traceSource;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getLanguage() {
        return language;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSource(int source) {
        // Like setAlbumId(long), stores the code as its decimal text, e.g. 3 becomes "3".
        this.source = String.valueOf(source);
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public String getFo() {
        return fo;
    }

    public void setFo(String fo) {
        this.fo = fo;
    }

    public int getSongType() {
        return songType;
    }

    public void setSongType(int songType) {
        this.songType = songType;
    }

    public int getPlaySource() {
        return playSource;
    }

    public boolean isTryListen() {
        return tryListen;
    }

    public long getMixSongId() {
        return mixSongId;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getChargeFlag() {
        return chargeFlag;
    }

    public boolean isOfficialChannel() {
        return officialChannel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAlbumCoverUrl() {
        return albumCoverUrl;
    }

    public void setAlbumCoverUrl(String albumCoverUrl) {
        this.albumCoverUrl = albumCoverUrl;
    }

    public String getChargeInfo() {
        return chargeInfo;
    }

    public String getAttributeInfo() {
        return attributeInfo;
    }

    public void setAttributeInfo(String attributeInfo) {
        this.attributeInfo = attributeInfo;
    }

    public String getLatestAttributeInfo() {
        return latestAttributeInfo;
    }

    public long getSourceListId() {
        return sourceListId;
    }

    public void setSourceListId(long sourceListId) {
        this.sourceListId = sourceListId;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public long getCloudListId() {
        return cloudListId;
    }

    public void setCloudListId(long cloudListId) {
        this.cloudListId = cloudListId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMusicId() {
        return musicId;
    }

    public int getSongCategory() {
        return songCategory;
    }

    public String getAccompanyInfo() {
        return accompanyInfo;
    }

    public void setAccompanyInfo(String accompanyInfo) {
        this.accompanyInfo = accompanyInfo;
    }

    /** When the accompaniment was last looked up for this song. */
    public void setAccompanyCheckTime(long accompanyCheckTime) {
        // Kept only in memory: accompanyCheckTime is not parceled and has no getter here.
        this.accompanyCheckTime = accompanyCheckTime;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public int getFeeFlags() {
        return feeFlags;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    /**
     * Not parceled, so an object rebuilt by copyOf or from a parcel has 0 here.
     */
    private int accompanyDuration;

    /** The accompaniment's length, as the catalogue gives it. */
    public void setAccompanyDuration(int accompanyDuration) {
        this.accompanyDuration = accompanyDuration;
    }

    public int getAccompanyDuration() {
        return accompanyDuration;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setHash320(String hash320) {
        this.hash320 = hash320;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDownloadSource(int downloadSource) {
        this.downloadSource = downloadSource;
    }

    public void setFirstNamePart(String firstNamePart) {
        this.firstNamePart = firstNamePart;
    }

    public void setSecondNamePart(String secondNamePart) {
        this.secondNamePart = secondNamePart;
    }

    public void setFileSize320(long fileSize320) {
        this.fileSize320 = fileSize320;
    }

    public void setSqHash(String sqHash) {
        this.sqHash = sqHash;
    }

    public void setAudition(int audition) {
        this.audition = audition;
    }

    public void setSourceFlag(int sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public void setSpecialId(long specialId) {
        this.specialId = specialId;
    }

    public void setGlobalCollectionId(String globalCollectionId) {
        this.globalCollectionId = globalCollectionId;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public void setAlbumSource(int albumSource) {
        this.albumSource = albumSource;
    }

    public void setMusicFlag(int musicFlag) {
        this.musicFlag = musicFlag;
    }

    /**
     * setTransParam is overloaded for the text (kept in transParam and parceled) and the entity
     * (kept in transParamEntity, not parceled); a bare null argument matches both overloads and
     * does not compile without a cast.
     */
    public void setTransParam(String transParam) {
        this.transParam = transParam;
    }

    /** The fee check's display rates, as the playback side hands them in. */
    public void setTransParam(MusicTransParamEnenty transParamEntity) {
        this.transParamEntity = transParamEntity;
    }

    public void setRelatePlaylistId(String relatePlaylistId) {
        this.relatePlaylistId = relatePlaylistId;
    }

    public void setFileSource(String fileSource) {
        this.fileSource = fileSource;
    }

    public void setFileSourceId(String fileSourceId) {
        this.fileSourceId = fileSourceId;
    }

    public void setUgcSource(String ugcSource) {
        this.ugcSource = ugcSource;
    }

    public void setFeeFlag(int feeFlag) {
        this.feeFlag = feeFlag;
    }

    public void setTraceExtra(String traceExtra) {
        this.traceExtra = traceExtra;
    }

    public void setKpiSourceCode(String kpiSourceCode) {
        this.kpiSourceCode = kpiSourceCode;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setM4aFileSize(long m4aFileSize) {
        this.m4aFileSize = m4aFileSize;
    }

    public void setFailProcess(int failProcess) {
        this.failProcess = failProcess;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayBlockType(int payBlockType) {
        this.payBlockType = payBlockType;
    }

    public void setSqFileSize(long sqFileSize) {
        this.sqFileSize = sqFileSize;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setM4aSize(long m4aSize) {
        this.m4aSize = m4aSize;
    }

    public void setHqHash(String hqHash) {
        this.hqHash = hqHash;
    }

    public void setHqSize(long hqSize) {
        this.hqSize = hqSize;
    }

    public void setSqSize(long sqSize) {
        this.sqSize = sqSize;
    }

    public void setDownloadCouponId(String downloadCouponId) {
        this.downloadCouponId = downloadCouponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setClickPlay(boolean clickPlay) {
        this.clickPlay = clickPlay;
    }

    public void setPlayPos(String playPos) {
        this.playPos = playPos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAlbumAudioId() {
        return albumAudioId;
    }

    public void setAlbumAudioId(long albumAudioId) {
        this.albumAudioId = albumAudioId;
    }

    public void setSize320(long size320) {
        this.size320 = size320;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
    }

    public void setPlaylistUserId(String playlistUserId) {
        this.playlistUserId = playlistUserId;
    }

    public void setPlaylistSource(String playlistSource) {
        this.playlistSource = playlistSource;
    }

    public void setPlaylistCreatorName(String playlistCreatorName) {
        this.playlistCreatorName = playlistCreatorName;
    }

    public void setPlaylistType(String playlistType) {
        this.playlistType = playlistType;
    }

    public void setPlaylistStatus(String playlistStatus) {
        this.playlistStatus = playlistStatus;
    }

    // The list's values as the list entities hold them (numbers); kept as the text the song carries.

    public void setPlaylistId(long playlistId) {
        // Narrowing cast: values outside the int range wrap, e.g. 4294967297L is stored as 1 and
        // 2147483648L as -2147483648. An int argument picks the int overload above instead.
        this.playlistId = (int) playlistId;
    }

    public void setPlaylistUserId(long playlistUserId) {
        this.playlistUserId = String.valueOf(playlistUserId);
    }

    public void setPlaylistSource(int playlistSource) {
        this.playlistSource = String.valueOf(playlistSource);
    }

    public void setPlaylistType(int playlistType) {
        this.playlistType = String.valueOf(playlistType);
    }

    public void setPlaylistStatus(int playlistStatus) {
        this.playlistStatus = String.valueOf(playlistStatus);
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public void setPlaylistCover(String playlistCover) {
        this.playlistCover = playlistCover;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The file name is how a list names the song, "singer - song": its display name, and its singer and song where not given. */
    public void setFileName(String fileName) {
        // Example: "Singer - Song" gives dash 6, singer "Singer" and song from index 9, "Song";
        // "Song" alone gives dash -1, singer "" and song "Song"; a name starting with " - " has
        // dash 0, which is not above 0, so the whole name becomes the song. displayName is
        // overwritten on each call, while singerName and songName are filled only when still null,
        // so an empty string already set is kept.
        this.fileName = fileName;
        // A null name clears only fileName; the display, singer and song names stay as they were.
        if (fileName != null) {
            displayName = fileName;
            int dash = fileName.indexOf(" - ");
            if (singerName == null) {
                singerName = dash > 0 ? fileName.substring(0, dash) : "";
            }
            if (songName == null) {
                songName = fileName.substring(dash > 0 ? dash + 3 : 0);
            }
        }
    }

    public int getFeeSource() {
        return feeSource;
    }

    public void setFeeSource(int feeSource) {
        this.feeSource = feeSource;
    }

    /** The fee source as a list gives it, a number in text; an unreadable one leaves it unchanged. */
    public void setFeeSource(String feeSource) {
        try {
            // " 12 " is trimmed and stored as 12; "abc" throws NumberFormatException and null
            // throws NullPointerException on trim, and both are caught, so the old value stays.
            this.feeSource = Integer.parseInt(feeSource.trim());
        } catch (NumberFormatException | NullPointerException e) {
            // not a fee source code
        }
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }

    /**
     * Returns this instance, not a copy, so changes made through the result change this object;
     * copyOf gives a detached one.
     */
    public KGMusic getKGMusic() {
        return this;
    }

    /** The privileges of the standard, 320k and lossless files, as the song lists give them. */
    public void setPrivileges(int privilege, int privilege320, int privilegeSq) {
        // All three are overwritten together, so a caller that knows only one privilege must pass
        // the current values of the other two.
        this.privilege = privilege;
        this.privilege320 = privilege320;
        this.privilegeSq = privilegeSq;
    }

    public int getPrivilege320() {
        return privilege320;
    }

    public int getPrivilegeSq() {
        return privilegeSq;
    }

    public String getFileSource() {
        return fileSource;
    }

    public String getFileSourceId() {
        return fileSourceId;
    }

    public String getUgcSource() {
        return ugcSource;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getRelatePlaylistId() {
        return relatePlaylistId;
    }

    public long getSpecialId() {
        return specialId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public int getDownloadSource() {
        return downloadSource;
    }

    public String getTraceExtra() {
        return traceExtra;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getExtName() {
        return extName;
    }

    public int getPayType() {
        return payType;
    }

    /** The free flag of the song's fee fields (set as its fee flag). */
    public int getFreeFlag() {
        return feeFlag;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setMixSongId(long mixSongId) {
        this.mixSongId = mixSongId;
    }

    public String getFeeInfo() {
        return feeInfo;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getQualityInfo() {
        return qualityInfo;
    }

    public void setQualityInfo(String qualityInfo) {
        this.qualityInfo = qualityInfo;
    }

    /** The hash, size and bitrate of this song in the given quality; its own when it has none in that quality. */
    public QualityInfo getQualityInfo(AudioQuality quality) {
        // The branches are tested in order, and the requested quality is kept only when its branch
        // matches; a null quality, or one whose hash is missing or empty, falls to the last
        // branch.
        QualityInfo info = new QualityInfo();
        if (quality == AudioQuality.QUALITY_HIGH && hash320 != null && hash320.length() > 0) {
            info.hash = hash320;
            // Example: fileSize320 0 and size320 9000000 gives size 9000000; a positive
            // fileSize320 is used even when size320 is larger.
            info.size = fileSize320 > 0 ? fileSize320 : size320;
            info.bitrate = 320;
        } else if ((quality == AudioQuality.QUALITY_SUPER || quality == AudioQuality.QUALITY_HIGHEST)
                && sqHash != null && sqHash.length() > 0) {
            info.hash = sqHash;
            info.size = sqFileSize > 0 ? sqFileSize : sqSize;
            // Lossless is reported at a fixed bitrate of 1000; QUALITY_SUPER and QUALITY_HIGHEST
            // both land on this single sqHash entry.
            info.bitrate = 1000;
        } else {
            info.hash = hashValue;
            info.size = fileSize > 0 ? fileSize : size;
            info.bitrate = bitrate;
            // The requested quality is replaced by one derived from the song's own bitrate:
            // AudioQuality.fromValue(1) when bitrate is 320 or more, else fromValue(0). A request
            // for QUALITY_HIGH on a song with no hash320 and bitrate 128 thus reports
            // fromValue(0), not QUALITY_HIGH.
            quality = AudioQuality.fromValue(bitrate >= 320 ? 1 : 0);
        }
        info.quality = quality;
        return info;
    }

    /** The hash its fee is asked under: the song's own (standard quality) hash. */
    public String getFeeHash() {
        // Does not follow the quality chosen for play: the fee is asked under hashValue even when
        // getQualityInfo picked hash320 or sqHash.
        return getHash();
    }

    /** A file record of this song in the given quality. */
    public KGFile getKGFile(AudioQuality quality) {
        // Equivalent to createKGFile(getQualityInfo(quality)), so its hash, size and quality
        // follow the fallbacks traced there.
        return createKGFile(getQualityInfo(quality));
    }

    /** A file record of this song in the given quality, to play or list before it is downloaded. */
    public KGFile createKGFile(QualityInfo info) {
        // A caller building its own QualityInfo must set quality, since getValue is called on it
        // below.
        KGFile file = new KGFile();
        file.setHash(info.hash);
        file.setFileSize(info.size);
        file.setQuality(info.quality.getValue());
        file.setMixId(mixSongId);
        file.setMusicName(songName);
        file.setSingerName(singerName);
        file.setTrackName(trackName);
        file.setDisplayName(displayName);
        // Only the fields set here reach the file; album, cover, privilege and playlist fields are
        // not copied onto it.
        file.setDuration(duration);
        file.setMvHash(mvHash);
        file.setSource(source);
        file.setFeeInfo(feeInfo);
        return file;
    }

    /** One quality of a song: its hash, size and bitrate. */
    public static class QualityInfo {
        /**
         * Filled here only by getQualityInfo, whose quality may differ from the one asked for, as
         * traced in its last branch.
         */
        public String hash;
        public long size;
        public int bitrate;
        public AudioQuality quality;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtraTag() {
        return extraTag;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    public String getHashKey() {
        return hashKey;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public int getSongSource() {
        return songSource;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setMusicSource(int musicSource) {
        this.musicSource = musicSource;
    }

    /** Where the song's file comes from, as the source check leaves it: 1 our own, 2 a third party, 0 unchecked. */
    public int getMusicSource() {
        return musicSource;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setOriginSource(int originSource) {
        this.originSource = originSource;
    }

    public KGSong toKGSong() {
        // Conversion is done entirely by KGSong.fromKGMusic; this object is passed in as it is.
        return KGSong.fromKGMusic(this);
    }

    public static List<KGMusic> fromSongs(List<? extends KGSong> songs) {
        // Same as fromSongList: null entries are skipped and a null list gives an empty list.
        return fromSongList(songs);
    }

    public static KGMusic[] fromSongs(KGSong[] songs) {
        // Unlike the list form, a null array gives null, and a null entry gives null at the same
        // index, so the result lines up with the input; e.g. [a, null, b] becomes [a', null, b'].
        if (songs == null) {
            return null;
        }
        KGMusic[] musics = new KGMusic[songs.length];
        for (int i = 0; i < songs.length; i++) {
            musics[i] = songs[i] == null ? null : songs[i].toKGMusic();
        }
        return musics;
    }

    public static List<KGMusic> fromSongList(List<? extends KGSong> songs) {
        // A new ArrayList on each call; it can be shorter than the input when entries are null.
        List<KGMusic> musics = new ArrayList<>();
        if (songs != null) {
            for (KGSong song : songs) {
                if (song != null) {
                    musics.add(song.toKGMusic());
                }
            }
        }
        return musics;
    }

    /** A copy that shares nothing with the original, made through a parcel as the binder does. */
    public static KGMusic copyOf(KGMusic music) {
        if (music == null) {
            return null;
        }
        // Goes through a parcel, so only the fields writeToParcel writes are copied; the others,
        // the transient albumImageUrl among them, are at their defaults in the copy.
        Parcel parcel = Parcel.obtain();
        try {
            music.writeToParcel(parcel, 0);
            // Rewinds to the start, since writing leaves the position at the end and the read
            // would otherwise find no data.
            parcel.setDataPosition(0);
            return new KGMusic(parcel);
        } finally {
            // Recycled in finally, so the pooled parcel is returned even when writing or reading
            // throws.
            parcel.recycle();
        }
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null: writeString records a null and readString gives it back, so null
        // names and hashes survive a round trip.
        dest.writeLong(roomId);
        dest.writeLong(userId);
        dest.writeInt(sourceType);
        dest.writeLong(audioId);
        dest.writeInt(playlistSourceId);
        dest.writeInt(liveType);
        dest.writeLong(kugouId);
        dest.writeInt(roomType);
        dest.writeInt(listSourceType);
        dest.writeLong(sourceListId);
        dest.writeInt(fromType);
        dest.writeLong(mixId);
        dest.writeString(displayName);
        dest.writeString(hashValue);
        dest.writeLong(songId);
        dest.writeString(albumId);
        dest.writeString(trackName);
        dest.writeString(songName);
        dest.writeString(singerName);
        dest.writeString(mvHash);
        dest.writeLong(mid);
        dest.writeInt(privilege);
        dest.writeInt(traceSource);
        dest.writeString(language);
        dest.writeString(source);
        dest.writeInt(downloaded ? 1 : 0);
        dest.writeString(fo);
        dest.writeInt(songType);
        dest.writeInt(playSource);
        dest.writeInt(tryListen ? 1 : 0);
        dest.writeLong(mixSongId);
        dest.writeString(extension);
        dest.writeInt(chargeFlag);
        dest.writeInt(officialChannel ? 1 : 0);
        dest.writeString(imageUrl);
        dest.writeString(albumCoverUrl);
        dest.writeString(chargeInfo);
        dest.writeString(attributeInfo);
        dest.writeString(latestAttributeInfo);
        dest.writeString(artistName);
        dest.writeLong(cloudListId);
        dest.writeLong(id);
        dest.writeLong(musicId);
        dest.writeInt(songCategory);
        dest.writeString(accompanyInfo);
        dest.writeInt(feeType);
        dest.writeInt(feeFlags);
        dest.writeInt(bitrate);
        dest.writeLong(duration);
        dest.writeInt(musicType);
        dest.writeString(sourcePath);
        dest.writeString(hash320);
        dest.writeString(listName);
        dest.writeLong(size);
        dest.writeInt(downloadSource);
        dest.writeString(firstNamePart);
        dest.writeString(secondNamePart);
        dest.writeLong(fileSize320);
        dest.writeString(sqHash);
        dest.writeInt(audition);
        dest.writeInt(sourceFlag);
        dest.writeLong(specialId);
        dest.writeString(globalCollectionId);
        dest.writeLong(listId);
        dest.writeInt(albumSource);
        dest.writeInt(musicFlag);
        dest.writeString(transParam);
        dest.writeString(relatePlaylistId);
        dest.writeString(fileSource);
        dest.writeString(fileSourceId);
        dest.writeString(ugcSource);
        dest.writeInt(feeFlag);
        dest.writeString(traceExtra);
        dest.writeString(kpiSourceCode);
        dest.writeLong(fileSize);
        dest.writeLong(m4aFileSize);
        dest.writeInt(failProcess);
        dest.writeInt(payType);
        dest.writeInt(payBlockType);
        dest.writeLong(sqFileSize);
        dest.writeLong(m4aSize);
        dest.writeString(hqHash);
        dest.writeLong(hqSize);
        dest.writeLong(sqSize);
        dest.writeString(downloadCouponId);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeInt(clickPlay ? 1 : 0);
        dest.writeString(playPos);
        dest.writeString(title);
        dest.writeLong(albumAudioId);
        dest.writeLong(size320);
        dest.writeString(extName);
        dest.writeString(coverUrl);
        // Parceled as an int, so a value passed through setPlaylistId(long) has already been
        // narrowed before it gets here.
        dest.writeInt(playlistId);
        dest.writeString(playlistUserId);
        dest.writeString(playlistSource);
        dest.writeString(playlistCreatorName);
        dest.writeString(playlistType);
        dest.writeString(playlistStatus);
        dest.writeString(playlistName);
        dest.writeString(playlistCover);
        dest.writeString(sourceTag);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeInt(feeSource);
        dest.writeString(matchResult);
        dest.writeInt(privilege320);
        dest.writeInt(privilegeSq);
        dest.writeInt(privilege320);
        dest.writeInt(privilegeSq);
        dest.writeString(readId);
        dest.writeString(privilegeInfo);
        dest.writeInt(musicSource);
        dest.writeString(feeInfo);
        dest.writeString(remark);
        // The last write in the order; a field appended after qualityInfo must also be read after
        // it at the end of readFrom.
        dest.writeString(qualityInfo);
    }

    public String getReadId() {
        return readId;
    }

    public void setReadId(String readId) {
        this.readId = readId;
    }

    public String getPrivilegeInfo() {
        return privilegeInfo;
    }

    public void setPrivilegeInfo(String privilegeInfo) {
        this.privilegeInfo = privilegeInfo;
    }

    /**
     * Required by Parcelable: the framework looks this static field up by name to rebuild KGMusic
     * objects, each through the protected Parcel constructor.
     */
    public static final Creator<KGMusic> CREATOR = new Creator<KGMusic>() {
        @Override
        public KGMusic createFromParcel(Parcel in) {
            return new KGMusic(in);
        }

        @Override
        public KGMusic[] newArray(int size) {
            // An array of nulls of the given size, for the framework to fill.
            return new KGMusic[size];
        }
    };

    /** The album a song belongs to, as the song lists tell it: its id and whether it is free. */
    public static class AlbumInfo {
        public long albumId;
        public boolean isFree;
    }

    /**
     * These four fields, like climaxSection below, live only in memory and are not parceled; none
     * of them has a setter here.
     */
    private AlbumInfo albumInfo;
    private String fmName;
    private int groupId;
    private int playScene;

    /** The album info the song list gave; null when it gave none. */
    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    /** The radio channel's name when the song plays from one. */
    public String getFmName() {
        return fmName;
    }

    public int getGroupId() {
        return groupId;
    }

    /** Where the song plays (8: a kuqun room). */
    public int getPlayScene() {
        return playScene;
    }

    /** The song's singers, from its singer name ("A、B" for several); ids unknown (0). */
    public SingerInfo[] getSingerInfo() {
        return getSingerInfos();
    }

    public SingerInfo[] getSingerInfos() {
        // Null, empty or blank names give an empty array, never null.
        if (singerName == null || singerName.trim().isEmpty()) {
            return new SingerInfo[0];
        }
        // Splits on the ideographic comma only: "A、B" gives two entries and "A, B" stays one;
        // String.split drops trailing empties, so "A、" gives one entry, while "A、、B" keeps an
        // empty middle name.
        String[] names = singerName.split("、");
        SingerInfo[] infos = new SingerInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            // Names are trimmed, so "A、 B" gives "A" and "B"; every id is 0, as the name alone
            // carries no id.
            infos[i] = new SingerInfo(0, names[i].trim());
        }
        return infos;
    }

    /** The song's climax section (ms), when the catalogue gave one; else null. */
    public ClimaxSection getClimaxSection() {
        return climaxSection;
    }

    /**
     * Package-private and not parceled; getClimaxSection returns null until code in this package
     * sets it.
     */
    ClimaxSection climaxSection;

    /** A section of a song: start and end in ms. */
    public static class ClimaxSection {
        /**
         * Both are ints in milliseconds, whereas ExtraInfo holds its start and end as longs.
         */
        public int start;
        public int end;
    }
}
