/*
 * Holds one song's catalogue, fee, file and list data as plain fields, and moves it to other
 * forms. writeToParcel and the Parcel constructor, reached through CREATOR, walk the same fields
 * in the same order, so a song crosses an Android Parcel field by field. toKGMusic (through
 * copyTo) and fromKGMusic copy a shared subset of fields to and from the KGMusic that the music
 * tables store. Playability is not stored but worked out on demand from the fee fields, through
 * FeeStatusHelper and MusicFeeUtils. toMusicWrapper and toSongWrapper build on toKGMusic to hand
 * the song to the queue or to a list. Some fields, such as playSource, cloudInfo, extraInfo,
 * payInfo, tagInfo, feeStatus and manualPlay, are neither parcelled nor copied to KGMusic, so they
 * survive neither path.
 */
package com.zaltatro.android.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.framework.musicfees.entity.MusicTransParamEnenty;

/**
 * A song as the online pages, the player and the queue show it: names, hashes of each quality,
 * sizes, fee and privilege flags, and where it was played from. {@link #toKGMusic()} gives the
 * {@link KGMusic} that the music tables store.
 */
public class KGSong implements Parcelable {
    /**
     * These eight public fields lead the parcel layout in this order, ints and strings as
     * declared; callers assign them directly, since the class gives them no setters.
     */
    public int statisticsSource;
    public int playSourceId;
    public String shareSource;
    public String shareType;
    public String shareMode;
    public int sourceTypeId;
    public int pageSource;
    public int playSourceType;
    /**
     * Read by getPlaySource and getTraceSource, but writeToParcel and copyTo both leave it out, so
     * a song rebuilt from a Parcel or from KGMusic has playSource 0.
     */
    public int playSource;
    /**
     * The main hash: getHash and setHash alias it, getDownloadInfo returns it, getFeeInfo sends it
     * to the fee check, and toMusicWrapper falls back to it for the wrapper's hash key.
     */
    String hashValue;
    /**
     * Also the fallback of getMixSongId when mixSongId is 0, and one of the values in getFeeInfo.
     */
    long mixId;
    String displayName;
    String songName;
    long audioId;
    String singerName;
    /**
     * Part of the FeeResourceInfo that getFeeInfo builds, so it feeds isPlayable and the parcelled
     * playable flag.
     */
    int feeType;
    String albumName;
    int reciteState;
    long songId;
    String songKey;
    String lyricist;
    String composer;
    long albumId;
    String source;
    String remark;
    /**
     * The standard-quality privilege; setPrivilege(int) changes only this one, while setPrivileges
     * also sets privilege320 and privilegeSq.
     */
    int privilege;
    long songDuration;
    long size;
    /**
     * Kept apart from musicCloudInfo below; neither is written to a Parcel or copied to KGMusic.
     */
    MusicCloudInfo cloudInfo;
    String trackName;
    boolean localFile;
    boolean downloaded;
    String songSource;
    String relatePlaylistId;
    String mvHash;
    String imgUrl;
    long size320;
    String coverUrl;
    String imageUrl;
    int creatorFlags;
    int authorFlags;
    boolean localExist;
    String altRemark;
    long lowSize;
    int downloadState;
    String fo;
    boolean fileDownloaded;
    long id;
    boolean play;
    long mid;
    long specialId;
    long duration;
    int sourceType;
    String artistName;
    boolean cacheExist;
    String priceText;
    /**
     * Both hasCache and canCache return this same flag.
     */
    boolean cache;
    long mixSongId;
    boolean packageExpired;
    long albumAudioId;
    long reportId;
    boolean trackIndex;
    long superSize;
    String hash320;
    int newFlag;
    String sqHash;
    String hqHash;
    int originalFlag;
    boolean playableOffline;
    boolean local;
    boolean cacheFile;
    int payType;
    /**
     * getAudioType tests these bits for the trial flag; copied to and from KGMusic.
     */
    int feeFlags;
    int status;
    String songHash;
    String hotText;
    long limitFreeEndTime;
    int statusCode;
    String authorName;
    String extraName;
    int bitrate;
    long traceId;
    String filePath;
    String chargeInfo;
    float similarity;
    long singerId;
    String songRemark;
    int seriesType;
    boolean tracked;
    boolean tag;
    long playCount;
    long commentCount;
    long publishTime;
    int downloadStatus;
    String lowHash;
    String superHash;
    int chargeFlag;
    /**
     * getWorkId hands this out as text, so an unset id reads as "0".
     */
    long workId;
    String traceName;
    boolean cloudFile;
    long cloudFileId;
    int albumType;
    long songMixId;
    int traceIntValue;
    String traceStringValue;
    long reciteId;
    int buyCount;
    boolean localAvailable;
    int markType;
    int badgeType;
    int limitFreeType;
    long passerbyTickets;
    long fanTickets;
    int songType;
    boolean offline;
    int qualityFlag;
    String fileName;
    int specialFlag;
    long playlistSongId;
    long cloudListId;
    String name;
    int feeFlag;
    long musicId;
    int copyrightType;
    boolean auditionSong;
    int feeSource;
    String extName;
    String type;
    long fileSize;
    int listSource;
    long m4aSize;
    String moduleSource;
    MusicCloudInfo musicCloudInfo;
    boolean fromFavorite;
    String title;
    int displayType;
    int fromType;
    String parsedSingerName;
    String opusId;
    String songUrl;
    /**
     * Held as text with the first entry at 1; setListPosition(int) stores the number in decimal
     * and getTrackIndex turns it back into a 0-based index.
     */
    String listPosition;
    String cloudFileName;
    String cloudHash;
    boolean fromPlaylist;
    long sid;
    int hashType;
    String sourceTag;
    int track;
    String m4aHash;
    long sqSize;
    int vip;
    /**
     * The fee check's failure code; getFeeInfo passes it to FeeResourceInfo and copyTo passes it
     * to KGMusic.
     */
    int failProcess;
    int oldCpy;
    String displayLevel;
    int sourceId;
    /**
     * Returned by getPlaySourcePath; toSongWrapper does not touch it but sets the source path on
     * the wrapper's music instead.
     */
    String sourcePath;
    int listSourceType;
    int playFrom;
    String cloudId;
    String cloudKey;
    String cloudSource;
    /**
     * Stored as text; setHqFileSize(int) turns a number into its decimal form before storing it.
     */
    String hqFileSize;
    int behaviorSource;
    String albumCover;
    String publishDate;
    /**
     * An int in spite of its name; setAlbumIdStr(String) parses text into it and keeps 0 when
     * parsing fails.
     */
    int albumIdStr;
    String pureSongName;
    String hashFlac;
    int fileSizeFlac;
    /**
     * Text form of the fee parameters: getFeeInfo uses this one, while the parsed entity below is
     * what getFeeExtra returns and is never built from this text here.
     */
    String transParam;
    MusicTransParamEnenty transParamEntity;
    /**
     * Written both by setPayBlockType and setPayBlock and read by both getPayBlockType and
     * getBlockType.
     */
    int payBlockType;
    String fileId;
    /**
     * The 320k and lossless privileges; set only together with privilege through setPrivileges,
     * and handed to KGMusic through setPrivileges in toKGMusic.
     */
    int privilege320;
    int privilegeSq;
    ExtraInfo extraInfo;
    String payInfo;
    TagInfo tagInfo;
    String songNamePrefix;
    int failProcess128;
    String failProcess128Text;
    /**
     * Set by setFeeStatusCode and read by getFeeStatus only; isPlayable asks FeeStatusHelper for a
     * code instead of reading this field.
     */
    int feeStatus;
    boolean playByUser;

    String sourceKey;
    String readId;
    String extraTag;
    /**
     * Only this flag reaches KGMusic, as setClickPlay in copyTo; playByUser above is stored but
     * not copied or parcelled.
     */
    boolean manualPlay;
    String privilegeInfo;

    /**
     * Leaves every field at its Java default: null strings, 0 numbers, false flags.
     */
    public KGSong() {
    }

    /** @param source where the song comes from, as the statistics name it */
    public KGSong(String source) {
        this.source = source;
    }

    /**
     * Reads fields in exactly the order and with the same types that writeToParcel writes them; a
     * field added, removed or moved in one place must be changed in the other, or every later
     * field is read from the wrong offset.
     */
    protected KGSong(Parcel in) {
        statisticsSource = in.readInt();
        playSourceId = in.readInt();
        shareSource = in.readString();
        shareType = in.readString();
        shareMode = in.readString();
        sourceTypeId = in.readInt();
        pageSource = in.readInt();
        playSourceType = in.readInt();
        hashValue = in.readString();
        mixId = in.readLong();
        displayName = in.readString();
        songName = in.readString();
        audioId = in.readLong();
        singerName = in.readString();
        feeType = in.readInt();
        albumName = in.readString();
        reciteState = in.readInt();
        songId = in.readLong();
        songKey = in.readString();
        lyricist = in.readString();
        composer = in.readString();
        albumId = in.readLong();
        source = in.readString();
        remark = in.readString();
        privilege = in.readInt();
        songDuration = in.readLong();
        size = in.readLong();
        trackName = in.readString();
        // Booleans travel as ints; any nonzero value reads back as true.
        localFile = in.readInt() != 0;
        downloaded = in.readInt() != 0;
        songSource = in.readString();
        relatePlaylistId = in.readString();
        mvHash = in.readString();
        imgUrl = in.readString();
        size320 = in.readLong();
        coverUrl = in.readString();
        imageUrl = in.readString();
        creatorFlags = in.readInt();
        authorFlags = in.readInt();
        localExist = in.readInt() != 0;
        altRemark = in.readString();
        lowSize = in.readLong();
        downloadState = in.readInt();
        fo = in.readString();
        fileDownloaded = in.readInt() != 0;
        id = in.readLong();
        play = in.readInt() != 0;
        mid = in.readLong();
        specialId = in.readLong();
        duration = in.readLong();
        sourceType = in.readInt();
        artistName = in.readString();
        cacheExist = in.readInt() != 0;
        priceText = in.readString();
        cache = in.readInt() != 0;
        mixSongId = in.readLong();
        packageExpired = in.readInt() != 0;
        albumAudioId = in.readLong();
        reportId = in.readLong();
        // The value must still be consumed so that every later field stays aligned with
        // writeToParcel, which writes getPlayableFlag() in this slot; isPlayable recomputes it
        // from the fee fields after reading.
        in.readInt(); // the playable flag: worked out from the rights read here
        trackIndex = in.readInt() != 0;
        superSize = in.readLong();
        hash320 = in.readString();
        newFlag = in.readInt();
        sqHash = in.readString();
        hqHash = in.readString();
        originalFlag = in.readInt();
        playableOffline = in.readInt() != 0;
        local = in.readInt() != 0;
        cacheFile = in.readInt() != 0;
        payType = in.readInt();
        feeFlags = in.readInt();
        status = in.readInt();
        songHash = in.readString();
        hotText = in.readString();
        limitFreeEndTime = in.readLong();
        statusCode = in.readInt();
        authorName = in.readString();
        extraName = in.readString();
        bitrate = in.readInt();
        traceId = in.readLong();
        filePath = in.readString();
        chargeInfo = in.readString();
        // A float slot, matching writeFloat in writeToParcel; reading it as an int would shift
        // nothing in size but would garble the value.
        similarity = in.readFloat();
        singerId = in.readLong();
        songRemark = in.readString();
        seriesType = in.readInt();
        tracked = in.readInt() != 0;
        tag = in.readInt() != 0;
        playCount = in.readLong();
        commentCount = in.readLong();
        publishTime = in.readLong();
        downloadStatus = in.readInt();
        lowHash = in.readString();
        superHash = in.readString();
        chargeFlag = in.readInt();
        workId = in.readLong();
        traceName = in.readString();
        cloudFile = in.readInt() != 0;
        cloudFileId = in.readLong();
        albumType = in.readInt();
        songMixId = in.readLong();
        traceIntValue = in.readInt();
        traceStringValue = in.readString();
        reciteId = in.readLong();
        buyCount = in.readInt();
        localAvailable = in.readInt() != 0;
        markType = in.readInt();
        badgeType = in.readInt();
        limitFreeType = in.readInt();
        passerbyTickets = in.readLong();
        fanTickets = in.readLong();
        songType = in.readInt();
        offline = in.readInt() != 0;
        qualityFlag = in.readInt();
        fileName = in.readString();
        specialFlag = in.readInt();
        playlistSongId = in.readLong();
        cloudListId = in.readLong();
        name = in.readString();
        feeFlag = in.readInt();
        musicId = in.readLong();
        copyrightType = in.readInt();
        auditionSong = in.readInt() != 0;
        feeSource = in.readInt();
        extName = in.readString();
        type = in.readString();
        fileSize = in.readLong();
        listSource = in.readInt();
        m4aSize = in.readLong();
        moduleSource = in.readString();
        fromFavorite = in.readInt() != 0;
        title = in.readString();
        displayType = in.readInt();
        fromType = in.readInt();
        parsedSingerName = in.readString();
        opusId = in.readString();
        songUrl = in.readString();
        listPosition = in.readString();
        cloudFileName = in.readString();
        cloudHash = in.readString();
        fromPlaylist = in.readInt() != 0;
        sid = in.readLong();
        hashType = in.readInt();
        sourceTag = in.readString();
        track = in.readInt();
        m4aHash = in.readString();
        sqSize = in.readLong();
        vip = in.readInt();
        failProcess = in.readInt();
        oldCpy = in.readInt();
        displayLevel = in.readString();
        sourceId = in.readInt();
        sourcePath = in.readString();
        listSourceType = in.readInt();
        playFrom = in.readInt();
        cloudId = in.readString();
        cloudKey = in.readString();
        cloudSource = in.readString();
        hqFileSize = in.readString();
        behaviorSource = in.readInt();
        albumCover = in.readString();
        publishDate = in.readString();
        albumIdStr = in.readInt();
        pureSongName = in.readString();
        hashFlac = in.readString();
        fileSizeFlac = in.readInt();
        transParam = in.readString();
        payBlockType = in.readInt();
        fileId = in.readString();
        privilege320 = in.readInt();
        privilegeSq = in.readInt();
        songNamePrefix = in.readString();
        failProcess128 = in.readInt();
        failProcess128Text = in.readString();
        // The privilege pair appears twice in the layout; this second read overwrites the first,
        // and since writeToParcel writes the same two values both times, the result is the same.
        privilege320 = in.readInt();
        privilegeSq = in.readInt();
        // The last four strings come after the repeated privilege pair, in the same order as at
        // the end of writeToParcel.
        sourceKey = in.readString();
        readId = in.readString();
        extraTag = in.readString();
        privilegeInfo = in.readString();
    }

    public String getHashValue() {
        return hashValue;
    }

    /** What a download of the song reports of where it was found (no list of this tree sets it). */
    private String traceInfo;
    /** Set when the user tapped the song itself, not only its list. */
    private boolean userClicked;

    public String getTraceInfo() {
        return traceInfo;
    }

    public void setUserClicked(boolean userClicked) {
        this.userClicked = userClicked;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public long getMixId() {
        return mixId;
    }

    public void setMixId(long mixId) {
        this.mixId = mixId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** The song's hash: one value, read and set under both names (hash, hashValue). */
    public String getHash() {
        return hashValue;
    }

    public void setHash(String hash) {
        this.hashValue = hash;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public int getFeeType() {
        return feeType;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getReciteState() {
        return reciteState;
    }

    public long getSongId() {
        return songId;
    }

    /** The song id as a link gives it (text); 0 when it is not a number. */
    public void setSongId(String songId) {
        setSongId(com.zaltatro.common.utils.IdUtil.parseLong(songId));
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public String getSongKey() {
        return songKey;
    }

    public String getLyricist() {
        return lyricist;
    }

    public String getComposer() {
        return composer;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getSource() {
        return source;
    }

    /** Where the song is heard from, for the play statistics: the page that listed it. */
    public String getListenSource() {
        // Returns the same field as getSource; the two differ only in the name the statistics
        // callers use.
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Stores the number in decimal text, so setSource(12) makes getSource() return "12".
     */
    public void setSource(int source) {
        this.source = String.valueOf(source);
    }

    public String getRemark() {
        return remark;
    }

    public int getPrivilege() {
        return privilege;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public long getSongDuration() {
        return songDuration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public MusicCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    public void setCloudInfo(MusicCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    /**
     * Reports the localFile flag, which only setLocalFile and the Parcel constructor assign; it is
     * not worked out from filePath, local, localExist or localAvailable.
     */
    public boolean hasLocalFile() {
        return localFile;
    }

    public void setLocalFile(boolean localFile) {
        this.localFile = localFile;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public String getSongSource() {
        return songSource;
    }

    public void setSongSource(String songSource) {
        this.songSource = songSource;
    }

    public String getRelatePlaylistId() {
        return relatePlaylistId;
    }

    public String getMvHash() {
        return mvHash;
    }

    public void setMvHash(String mvHash) {
        this.mvHash = mvHash;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getSize320() {
        return size320;
    }

    public void setSize320(long size320) {
        this.size320 = size320;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCreatorFlags() {
        return creatorFlags;
    }

    public int getAuthorFlags() {
        return authorFlags;
    }

    public boolean isLocalExist() {
        return localExist;
    }

    public String getAltRemark() {
        return altRemark;
    }

    public long getLowSize() {
        return lowSize;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getFo() {
        return fo;
    }

    public boolean isFileDownloaded() {
        return fileDownloaded;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the parcelled play field, which only the Parcel constructor assigns; it is separate
     * from isPlayable, which is worked out from the fee fields.
     */
    public boolean canPlay() {
        return play;
    }

    public long getMid() {
        return mid;
    }

    public long getSpecialId() {
        return specialId;
    }

    public long getDuration() {
        return duration;
    }

    /** Played in list order even in random mode (the song a user picked to start a list from). */
    private boolean orderPlay;

    public void setOrderPlay(boolean orderPlay) {
        this.orderPlay = orderPlay;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getArtistName() {
        return artistName;
    }

    public boolean isCacheExist() {
        return cacheExist;
    }

    public String getPriceText() {
        return priceText;
    }

    public boolean hasCache() {
        return cache;
    }

    /** The mix song id; where none was given, the song's mix id (the same id under the name the catalogue gives it). */
    public long getMixSongId() {
        // Falls back to mixId only when mixSongId is exactly 0: with mixSongId 0 and mixId 42 it
        // returns 42; with mixSongId 7 it returns 7 whatever mixId is.
        return mixSongId != 0 ? mixSongId : mixId;
    }

    public boolean isPackageExpired() {
        return packageExpired;
    }

    public long getAlbumAudioId() {
        return albumAudioId;
    }

    public void setAlbumAudioId(long albumAudioId) {
        this.albumAudioId = albumAudioId;
    }

    public long getReportId() {
        return reportId;
    }

    /** Whether the song may be played here: its rights (its fee status) do not make it unavailable. */
    public boolean isPlayable() {
        // Builds a fresh FeeResourceInfo from the hash, mix id, fee type, privilege, transParam
        // text and failProcess, asks FeeStatusHelper for its status code and lets
        // MusicFeeUtils.canShow decide; nothing is cached, so each call repeats the lookup.
        return com.zaltatro.framework.musicfees.MusicFeeUtils.canShow(
                com.zaltatro.framework.musicfees.FeeStatusHelper.getInstance().getStatusCode(getFeeInfo()));
    }

    /** 1 when the song may be played, else 0. */
    public int getPlayableFlag() {
        // Called by writeToParcel, so every parcel write runs the fee lookup of isPlayable once.
        return isPlayable() ? 1 : 0;
    }

    public boolean hasTrackIndex() {
        return trackIndex;
    }

    public long getSuperSize() {
        return superSize;
    }

    public String getHash320() {
        return hash320;
    }

    public void setHash320(String hash320) {
        this.hash320 = hash320;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public String getSqHash() {
        return sqHash;
    }

    public void setSqHash(String sqHash) {
        this.sqHash = sqHash;
    }

    public String getHqHash() {
        return hqHash;
    }

    public int getOriginalFlag() {
        return originalFlag;
    }

    public boolean isPlayableOffline() {
        return playableOffline;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isCacheFile() {
        return cacheFile;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getFeeFlags() {
        return feeFlags;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSongHash() {
        return songHash;
    }

    public String getHotText() {
        return hotText;
    }

    public long getLimitFreeEndTime() {
        return limitFreeEndTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getAuthorName() {
        return authorName;
    }

    /** The song's author, as the catalogue names its singer: it is the singer's name too. */
    public void setAuthorName(String authorName) {
        // Because this overwrites singerName, call order matters: setSingerName("A") then
        // setAuthorName("B") leaves the singer "B", while the reverse order leaves the singer "A"
        // and the author "B".
        this.authorName = authorName;
        this.singerName = authorName;
    }

    public String getExtraName() {
        return extraName;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public long getTraceId() {
        return traceId;
    }

    /** The song was tapped to play (not reached by the queue going on); the player's music carries it as a click play. */
    public void setManualPlay(boolean manualPlay) {
        this.manualPlay = manualPlay;
    }

    /** The extra trace text of the song's list (its extra tag), which download traces carry. */
    public String getTraceExtra() {
        return extraTag;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getChargeInfo() {
        return chargeInfo;
    }

    public float getSimilarity() {
        return similarity;
    }

    public long getSingerId() {
        return singerId;
    }

    public void setSingerId(long singerId) {
        this.singerId = singerId;
    }

    public String getSongRemark() {
        return songRemark;
    }

    public int getSeriesType() {
        return seriesType;
    }

    public boolean isTracked() {
        return tracked;
    }

    public boolean hasTag() {
        return tag;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public String getLowHash() {
        return lowHash;
    }

    public String getSuperHash() {
        return superHash;
    }

    public int getChargeFlag() {
        return chargeFlag;
    }

    /** The sing-along work's id, as the sing pages take it (text). */
    public String getWorkId() {
        // String.valueOf on the long, so a song with no work id gives "0", not null or an empty
        // string.
        return String.valueOf(workId);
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

    public long getSongMixId() {
        return songMixId;
    }

    public int getTraceIntValue() {
        return traceIntValue;
    }

    public String getTraceStringValue() {
        return traceStringValue;
    }

    public long getReciteId() {
        return reciteId;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public boolean isLocalAvailable() {
        return localAvailable;
    }

    public int getMarkType() {
        return markType;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public int getLimitFreeType() {
        return limitFreeType;
    }

    public long getPasserbyTickets() {
        return passerbyTickets;
    }

    public long getFanTickets() {
        return fanTickets;
    }

    public int getSongType() {
        return songType;
    }

    public boolean canOffline() {
        return offline;
    }

    /** The song may be cached while it plays. */
    public boolean canCache() {
        // Same field as hasCache; both names read the one cache flag.
        return cache;
    }

    public int getQualityFlag() {
        return qualityFlag;
    }

    public String getFileName() {
        return fileName;
    }

    public int getSpecialFlag() {
        return specialFlag;
    }

    public long getPlaylistSongId() {
        return playlistSongId;
    }

    public long getCloudListId() {
        return cloudListId;
    }

    public String getName() {
        return name;
    }

    public int getFeeFlag() {
        return feeFlag;
    }

    public void setFeeFlag(int feeFlag) {
        this.feeFlag = feeFlag;
    }

    public long getMusicId() {
        return musicId;
    }

    public int getCopyrightType() {
        return copyrightType;
    }

    public boolean isAuditionSong() {
        return auditionSong;
    }

    public int getFeeSource() {
        return feeSource;
    }

    public void setFeeSource(int feeSource) {
        this.feeSource = feeSource;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the number as decimal text, e.g. setType(3) stores "3".
     */
    public void setType(int type) {
        this.type = String.valueOf(type);
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setListSource(int listSource) {
        this.listSource = listSource;
    }

    public void setM4aSize(long m4aSize) {
        this.m4aSize = m4aSize;
    }

    public void setModuleSource(String moduleSource) {
        this.moduleSource = moduleSource;
    }

    /** A page's source type (SourceTypeKeys) as the module source. */
    public void setModuleSource(int sourceType) {
        // Stores the page's source type in decimal, so setModuleSource(5) and setModuleSource("5")
        // leave the same value.
        setModuleSource(String.valueOf(sourceType));
    }

    public void setMusicCloudInfo(MusicCloudInfo musicCloudInfo) {
        this.musicCloudInfo = musicCloudInfo;
    }

    public void setFromFavorite(boolean fromFavorite) {
        this.fromFavorite = fromFavorite;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setParsedSingerName(String parsedSingerName) {
        this.parsedSingerName = parsedSingerName;
    }

    /** The singers a row shows: the names parsed from the display name, else the singer name. */
    public Object getSingerInfo() {
        // Only null falls through to singerName; an empty parsedSingerName is returned as it is,
        // so a row would show no singer.
        return parsedSingerName != null ? parsedSingerName : singerName;
    }

    public void setOpusId(String opusId) {
        this.opusId = opusId;
    }

    public void setOpusId(long opusId) {
        setOpusId(String.valueOf(opusId));
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    /** The song's place in its list, from 1. */
    public void setListPosition(int listPosition) {
        // Pairs with getTrackIndex: setListPosition(3) stores "3", and getTrackIndex then returns
        // 2.
        this.listPosition = String.valueOf(listPosition);
    }

    /** The song's place in its list, from 0 (-1 when it has none). */
    public int getTrackIndex() {
        // Subtracts one to go from the 1-based stored place to a 0-based index; null or
        // non-numeric text makes parseInt throw NumberFormatException, caught below, and "0" gives
        // -1 as well.
        try {
            return Integer.parseInt(listPosition) - 1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Accepts any text without checks; anything that is not a whole number makes getTrackIndex
     * return -1.
     */
    public void setListPosition(String listPosition) {
        this.listPosition = listPosition;
    }

    public void setCloudFileName(String cloudFileName) {
        this.cloudFileName = cloudFileName;
    }

    public void setCloudHash(String cloudHash) {
        this.cloudHash = cloudHash;
    }

    public void setFromPlaylist(boolean fromPlaylist) {
        this.fromPlaylist = fromPlaylist;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public void setHashType(int hashType) {
        this.hashType = hashType;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setTrack(int track) {
        this.track = track;
    }

    public void setM4aHash(String m4aHash) {
        this.m4aHash = m4aHash;
    }

    public void setSqSize(long sqSize) {
        this.sqSize = sqSize;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setFailProcess(int failProcess) {
        this.failProcess = failProcess;
    }

    public void setOldCpy(int oldCpy) {
        this.oldCpy = oldCpy;
    }

    public void setDisplayLevel(String displayLevel) {
        this.displayLevel = displayLevel;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setListSourceType(int listSourceType) {
        this.listSourceType = listSourceType;
    }

    public void setPlayFrom(int playFrom) {
        this.playFrom = playFrom;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    /** The rights the catalogue gave this song: its fee type, privilege and whether it failed to process. */
    public com.zaltatro.common.fees.query.entity.FeeResourceInfo getFeeInfo() {
        // Builds a new object on every call from the current fields, so changes made by
        // setPrivilege, setTransParam(String) or setFailProcess show up in the next isPlayable.
        return new com.zaltatro.common.fees.query.entity.FeeResourceInfo(getHashValue(), getMixId(), feeType, privilege, transParam,
                failProcess);
    }

    /** The song made ready to queue from the page with this key; its music as a list shows it. */
    public KGMusicWrapper toMusicWrapper(String pageKey) {
        // The KGMusicForUI constructor copies the KGMusic through a Parcel, so the wrapper holds
        // its own copy rather than the one toKGMusic returned.
        KGMusicForUI music = new KGMusicForUI(toKGMusic());
        // Only a missing key is filled, from this song's hash, so a key the copy already carried
        // is kept; if hashValue is null too, the key stays null.
        if (music.getHashKey() == null) {
            music.setHashKey(getHashValue());
        }
        return new KGMusicWrapper(music, pageKey);
    }

    /** The song as a list's entry, its music marked with the path of the page that lists it. */
    public SongWrapper toSongWrapper(String sourcePath) {
        // SongWrapper.fromSong builds the entry; the source path is then set on its music, not on
        // this song.
        SongWrapper wrapper = SongWrapper.fromSong(this);
        // Guards against an entry without music, in which case the path is dropped and the entry
        // is returned as it is.
        if (wrapper.getMusic() != null) {
            wrapper.getMusic().setSourcePath(sourcePath);
        }
        return wrapper;
    }

    public String getCloudKey() {
        return cloudKey;
    }

    public int getPlaySource() {
        return playSource;
    }

    public String getPlaySourcePath() {
        return sourcePath;
    }

    public void setCloudKey(String cloudKey) {
        this.cloudKey = cloudKey;
    }

    public void setCloudSource(String cloudSource) {
        this.cloudSource = cloudSource;
    }

    /** The music cloud's source code of the song's upload. */
    public void setCloudSource(int cloudSource) {
        // Stores the code as decimal text through the String setter, so both overloads leave the
        // same form.
        setCloudSource(String.valueOf(cloudSource));
    }

    public void setHqFileSize(String hqFileSize) {
        this.hqFileSize = hqFileSize;
    }

    public void setBehaviorSource(int behaviorSource) {
        this.behaviorSource = behaviorSource;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setAlbumIdStr(int albumIdStr) {
        this.albumIdStr = albumIdStr;
    }

    /**
     * "15" stores 15; null, "" or "15a" make parseInt throw NumberFormatException and leave 0.
     * Text beyond the int range fails the same way.
     */
    public void setAlbumIdStr(String albumIdStr) {
        try {
            this.albumIdStr = Integer.parseInt(albumIdStr);
        } catch (NumberFormatException e) {
            this.albumIdStr = 0;
        }
    }

    public void setPureSongName(String pureSongName) {
        this.pureSongName = pureSongName;
    }

    public void setHashFlac(String hashFlac) {
        this.hashFlac = hashFlac;
    }

    /** The lossless (flac) quality's hash. */
    public String getLosslessHash() {
        // Another name for hashFlac; setHashFlac sets the same field.
        return hashFlac;
    }

    public void setFileSizeFlac(int fileSizeFlac) {
        this.fileSizeFlac = fileSizeFlac;
    }

    public void setTransParam(String transParam) {
        this.transParam = transParam;
    }

    /**
     * Fills only the entity field and leaves the transParam text as it was, so getFeeInfo does not
     * see it; only getFeeExtra and copyTo do.
     */
    public void setTransParam(MusicTransParamEnenty transParamEntity) {
        this.transParamEntity = transParamEntity;
    }

    /** The song's audio type: 1 program (long) audio, which is sold with a trial part (the trial bits of its fee flags); else 0. */
    public int getAudioType() {
        // Reads only feeFlags: when FeeFlags.hasTrialFlag finds the trial bits it returns
        // PayBlockChecker.AUDIO_TYPE_PROGRAM, otherwise 0.
        return com.zaltatro.common.fees.FeeFlags.hasTrialFlag(feeFlags)
                ? com.zaltatro.framework.musicfees.payblock.PayBlockChecker.AUDIO_TYPE_PROGRAM : 0;
    }

    public int getPayBlockType() {
        return payBlockType;
    }

    public void setPayBlockType(int payBlockType) {
        this.payBlockType = payBlockType;
    }

    /** The pay block type that a fee query gave the song (2: behind a pay block). */
    public void setPayBlock(int payBlockType) {
        // Writes the same field as setPayBlockType; the two setters differ only in the name
        // callers use.
        this.payBlockType = payBlockType;
    }

    public int getBlockType() {
        // Same field as getPayBlockType.
        return payBlockType;
    }

    /** The charge flag that a fee query gave the song. */
    public void setCharge(int charge) {
        // Writes chargeFlag, which getChargeFlag returns and copyTo carries to KGMusic.
        this.chargeFlag = charge;
    }

    /** The fee status code (MusicFeeUtils' codes) that a fee query gave the song. */
    public void setFeeStatusCode(int feeStatus) {
        // Stored only for getFeeStatus; isPlayable and the parcel layout do not read it, and it is
        // not copied to KGMusic.
        this.feeStatus = feeStatus;
    }

    public int getFeeStatus() {
        return feeStatus;
    }

    /** The user picked this song to play (not the queue moving on). */
    public void setPlayByUser(boolean playByUser) {
        this.playByUser = playByUser;
    }

    /** Where the song is traced as coming from: its play source. */
    public int getTraceSource() {
        // Returns playSource, which is not parcelled, so a song rebuilt from a Parcel reports 0
        // here.
        return playSource;
    }

    public void setHqFileSize(int hqFileSize) {
        // Stores the size as decimal text, e.g. 2048 becomes "2048", matching the String field.
        this.hqFileSize = String.valueOf(hqFileSize);
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /** The id of the song's file as the file table numbers it. */
    public void setFileId(long fileId) {
        // Keeps the id as decimal text, e.g. 123 becomes "123", so it parcels as a string.
        this.fileId = String.valueOf(fileId);
    }

    /** The fee's extra parameters (trans_param) that the catalogue gave this song, when it gave them. */
    public MusicTransParamEnenty getFeeExtra() {
        // Null until setTransParam(MusicTransParamEnenty) is called; it is not parcelled, so a
        // song rebuilt from a Parcel returns null here.
        return transParamEntity;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** Sets the name with a prefix the lists show before it. */
    public void setSongName(String prefix, String songName) {
        // Sets both fields together; setSongName(String) alone leaves any earlier prefix in place.
        this.songNamePrefix = prefix;
        this.songName = songName;
    }

    public void setFailProcess128(int failProcess) {
        this.failProcess128 = failProcess;
    }

    /**
     * Sets the text and the code together; the one-argument setter leaves any earlier text as it
     * was.
     */
    public void setFailProcess128(String text, int failProcess) {
        this.failProcess128Text = text;
        this.failProcess128 = failProcess;
    }

    /** The privileges of the standard, 320k and lossless files, as the song lists give them. */
    public void setPrivileges(int privilege, int privilege320, int privilegeSq) {
        // The only setter that changes privilege320 and privilegeSq; the three values are stored
        // as given, without checks.
        this.privilege = privilege;
        this.privilege320 = privilege320;
        this.privilegeSq = privilegeSq;
    }

    public void setPrivilege(int privilege, int privilege320, int privilegeSq) {
        // Same as setPrivileges, under the name some callers use.
        setPrivileges(privilege, privilege320, privilegeSq);
    }

    public KGMusic getKGMusic() {
        // Builds a new KGMusic on each call, so changes made to the result do not reach this song.
        return toKGMusic();
    }

    /** The pay info a fee query gave the song (its pay type); empty until one has answered. */
    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    /** The tag that an album list may show on the song's row; null when it has none. */
    public TagInfo getTagInfo() {
        return tagInfo;
    }

    /** What the download trace records of the song: its hash. */
    public String getDownloadInfo() {
        return getHashValue();
    }

    /** The key of the file the song plays from: its local path (files are keyed by path); null when it has none. */
    public String getFileKey() {
        // Returns filePath as it is: no file lookup is done, so the key may name a file that is
        // gone.
        return filePath;
    }

    /** A tag on the song's row, and whether the list shows it. */
    public static class TagInfo {
        /**
         * A public flag, set and read directly by the lists; false until one sets it.
         */
        public boolean shown;
    }

    public KGMusic toMusic() {
        // Same as toKGMusic; every call gives a new KGMusic.
        return toKGMusic();
    }

    /**
     * Fills a new KGMusic field by field; the song itself is never changed.
     */
    public KGMusic toKGMusic() {
        KGMusic music = new KGMusic();
        copyTo(music);
        // Runs after copyTo so the KGMusic also gets the 320k and lossless privileges, which
        // copyTo leaves out; privilege is passed again alongside them.
        music.setPrivileges(privilege, privilege320, privilegeSq);
        return music;
    }

    /**
     * Copies the fields that KGMusic holds; fromKGMusic copies the same set back, so a field added
     * to one method must be added to the other or it is lost on a round trip.
     */
    private void copyTo(KGMusic music) {
        // The only value of this copy that fromKGMusic does not read back, so a round trip clears
        // manualPlay.
        music.setClickPlay(manualPlay);
        music.sourceType = sourceType;
        music.audioId = audioId;
        music.listSourceType = listSourceType;
        music.fromType = fromType;
        music.mixId = mixId;
        music.displayName = displayName;
        music.hashValue = hashValue;
        music.songId = songId;
        // KGMusic keeps the album id as text: 0 becomes "0", and parseLong in fromKGMusic turns it
        // back into 0.
        music.albumId = String.valueOf(albumId);
        music.trackName = trackName;
        music.songName = songName;
        music.singerName = singerName;
        music.mvHash = mvHash;
        music.mid = mid;
        music.privilege = privilege;
        music.source = source;
        music.downloaded = downloaded;
        music.fo = fo;
        music.songType = songType;
        music.mixSongId = mixSongId;
        music.chargeFlag = chargeFlag;
        music.imageUrl = imageUrl;
        music.chargeInfo = chargeInfo;
        // With no artist name, the singer stands in: artist null and singer "A" give the KGMusic
        // artist "A", which fromKGMusic then keeps as the song's artist.
        music.artistName = artistName != null ? artistName : singerName;
        music.cloudListId = cloudListId;
        music.id = id;
        music.musicId = musicId;
        music.feeType = feeType;
        music.feeFlags = feeFlags;
        music.bitrate = bitrate;
        music.duration = duration;
        music.sourcePath = sourcePath;
        music.hash320 = hash320;
        music.size = size;
        music.sqHash = sqHash;
        music.specialId = specialId;
        music.transParam = transParam;
        music.transParamEntity = transParamEntity;
        music.relatePlaylistId = relatePlaylistId;
        music.feeFlag = feeFlag;
        music.fileSize = fileSize;
        music.failProcess = failProcess;
        music.payType = payType;
        music.payBlockType = payBlockType;
        music.m4aSize = m4aSize;
        music.hqHash = hqHash;
        music.sqSize = sqSize;
        music.name = name;
        music.title = title;
        music.albumAudioId = albumAudioId;
        music.size320 = size320;
        music.extName = extName;
        music.coverUrl = coverUrl;
        music.sourceTag = sourceTag;
        music.filePath = filePath;
        music.fileName = fileName;
        music.feeSource = feeSource;
    }

    /**
     * Same as fromKGMusic, including its null result for null input.
     */
    public static KGSong fromMusic(KGMusic music) {
        return fromKGMusic(music);
    }

    /**
     * Builds a new song from the fields that copyTo writes, plus the two extra privileges; every
     * other field keeps its default.
     */
    public static KGSong fromKGMusic(KGMusic music) {
        // Null input gives null rather than an empty song, so callers must check the result.
        if (music == null) {
            return null;
        }
        KGSong song = new KGSong();
        song.sourceType = music.sourceType;
        song.audioId = music.audioId;
        song.listSourceType = music.listSourceType;
        song.fromType = music.fromType;
        song.mixId = music.mixId;
        song.displayName = music.displayName;
        song.hashValue = music.hashValue;
        song.songId = music.songId;
        // Text that is not a whole number becomes 0 instead of an exception, e.g. "12a" gives 0.
        song.albumId = parseLong(music.albumId);
        // An empty or null track name falls back to the song name: trackName "" with songName
        // "Rain" gives trackName "Rain".
        song.trackName = android.text.TextUtils.isEmpty(music.trackName) ? music.songName : music.trackName;
        song.songName = music.songName;
        song.singerName = music.singerName;
        song.mvHash = music.mvHash;
        song.mid = music.mid;
        song.privilege = music.privilege;
        song.source = music.source;
        song.downloaded = music.downloaded;
        song.fo = music.fo;
        song.songType = music.songType;
        song.mixSongId = music.mixSongId;
        song.chargeFlag = music.chargeFlag;
        song.imageUrl = music.imageUrl;
        song.chargeInfo = music.chargeInfo;
        // Copied as it is, with no fallback to the singer; the fallback is only applied the other
        // way, in copyTo.
        song.artistName = music.artistName;
        song.cloudListId = music.cloudListId;
        song.id = music.id;
        song.musicId = music.musicId;
        song.feeType = music.feeType;
        song.feeFlags = music.feeFlags;
        song.bitrate = music.bitrate;
        song.duration = music.duration;
        song.sourcePath = music.sourcePath;
        song.hash320 = music.hash320;
        song.size = music.size;
        song.sqHash = music.sqHash;
        song.specialId = music.specialId;
        song.transParam = music.transParam;
        song.transParamEntity = music.transParamEntity;
        song.relatePlaylistId = music.relatePlaylistId;
        song.feeFlag = music.feeFlag;
        song.fileSize = music.fileSize;
        song.failProcess = music.failProcess;
        song.payType = music.payType;
        song.payBlockType = music.payBlockType;
        song.m4aSize = music.m4aSize;
        song.hqHash = music.hqHash;
        song.sqSize = music.sqSize;
        song.name = music.name;
        song.title = music.title;
        song.albumAudioId = music.albumAudioId;
        song.size320 = music.size320;
        song.extName = music.extName;
        song.coverUrl = music.coverUrl;
        song.sourceTag = music.sourceTag;
        song.filePath = music.filePath;
        song.fileName = music.fileName;
        song.feeSource = music.feeSource;
        // Read through KGMusic's getters, the counterpart of the setPrivileges call in toKGMusic.
        song.privilege320 = music.getPrivilege320();
        song.privilegeSq = music.getPrivilegeSq();
        return song;
    }

    /**
     * Trims before parsing, so " 42 " gives 42; null gives 0, and text that is not a number or
     * lies beyond the long range makes parseLong throw NumberFormatException, caught below as 0.
     */
    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statisticsSource);
        dest.writeInt(playSourceId);
        dest.writeString(shareSource);
        dest.writeString(shareType);
        dest.writeString(shareMode);
        dest.writeInt(sourceTypeId);
        dest.writeInt(pageSource);
        dest.writeInt(playSourceType);
        dest.writeString(hashValue);
        dest.writeLong(mixId);
        dest.writeString(displayName);
        dest.writeString(songName);
        dest.writeLong(audioId);
        dest.writeString(singerName);
        dest.writeInt(feeType);
        dest.writeString(albumName);
        dest.writeInt(reciteState);
        dest.writeLong(songId);
        dest.writeString(songKey);
        dest.writeString(lyricist);
        dest.writeString(composer);
        dest.writeLong(albumId);
        dest.writeString(source);
        dest.writeString(remark);
        dest.writeInt(privilege);
        dest.writeLong(songDuration);
        dest.writeLong(size);
        dest.writeString(trackName);
        // Booleans go out as 1 or 0, and the reader turns any nonzero value back into true.
        dest.writeInt(localFile ? 1 : 0);
        dest.writeInt(downloaded ? 1 : 0);
        dest.writeString(songSource);
        dest.writeString(relatePlaylistId);
        dest.writeString(mvHash);
        dest.writeString(imgUrl);
        dest.writeLong(size320);
        dest.writeString(coverUrl);
        dest.writeString(imageUrl);
        dest.writeInt(creatorFlags);
        dest.writeInt(authorFlags);
        dest.writeInt(localExist ? 1 : 0);
        dest.writeString(altRemark);
        dest.writeLong(lowSize);
        dest.writeInt(downloadState);
        dest.writeString(fo);
        dest.writeInt(fileDownloaded ? 1 : 0);
        dest.writeLong(id);
        // The stored play flag; the playable flag written further on is a separate, computed
        // value.
        dest.writeInt(play ? 1 : 0);
        dest.writeLong(mid);
        dest.writeLong(specialId);
        dest.writeLong(duration);
        dest.writeInt(sourceType);
        dest.writeString(artistName);
        dest.writeInt(cacheExist ? 1 : 0);
        dest.writeString(priceText);
        dest.writeInt(cache ? 1 : 0);
        dest.writeLong(mixSongId);
        dest.writeInt(packageExpired ? 1 : 0);
        dest.writeLong(albumAudioId);
        dest.writeLong(reportId);
        // Worked out now through isPlayable, so the value depends on the fee state at writing
        // time, and the reader discards it.
        dest.writeInt(getPlayableFlag());
        dest.writeInt(trackIndex ? 1 : 0);
        dest.writeLong(superSize);
        dest.writeString(hash320);
        dest.writeInt(newFlag);
        dest.writeString(sqHash);
        dest.writeString(hqHash);
        dest.writeInt(originalFlag);
        dest.writeInt(playableOffline ? 1 : 0);
        dest.writeInt(local ? 1 : 0);
        dest.writeInt(cacheFile ? 1 : 0);
        dest.writeInt(payType);
        dest.writeInt(feeFlags);
        dest.writeInt(status);
        dest.writeString(songHash);
        dest.writeString(hotText);
        dest.writeLong(limitFreeEndTime);
        dest.writeInt(statusCode);
        dest.writeString(authorName);
        dest.writeString(extraName);
        dest.writeInt(bitrate);
        dest.writeLong(traceId);
        dest.writeString(filePath);
        dest.writeString(chargeInfo);
        // The only float in the layout; the reader uses readFloat in the same slot.
        dest.writeFloat(similarity);
        dest.writeLong(singerId);
        dest.writeString(songRemark);
        dest.writeInt(seriesType);
        dest.writeInt(tracked ? 1 : 0);
        dest.writeInt(tag ? 1 : 0);
        dest.writeLong(playCount);
        dest.writeLong(commentCount);
        dest.writeLong(publishTime);
        dest.writeInt(downloadStatus);
        dest.writeString(lowHash);
        dest.writeString(superHash);
        dest.writeInt(chargeFlag);
        dest.writeLong(workId);
        dest.writeString(traceName);
        dest.writeInt(cloudFile ? 1 : 0);
        dest.writeLong(cloudFileId);
        dest.writeInt(albumType);
        dest.writeLong(songMixId);
        dest.writeInt(traceIntValue);
        dest.writeString(traceStringValue);
        dest.writeLong(reciteId);
        dest.writeInt(buyCount);
        dest.writeInt(localAvailable ? 1 : 0);
        dest.writeInt(markType);
        dest.writeInt(badgeType);
        dest.writeInt(limitFreeType);
        dest.writeLong(passerbyTickets);
        dest.writeLong(fanTickets);
        dest.writeInt(songType);
        dest.writeInt(offline ? 1 : 0);
        dest.writeInt(qualityFlag);
        dest.writeString(fileName);
        dest.writeInt(specialFlag);
        dest.writeLong(playlistSongId);
        dest.writeLong(cloudListId);
        dest.writeString(name);
        dest.writeInt(feeFlag);
        dest.writeLong(musicId);
        dest.writeInt(copyrightType);
        dest.writeInt(auditionSong ? 1 : 0);
        dest.writeInt(feeSource);
        dest.writeString(extName);
        dest.writeString(type);
        dest.writeLong(fileSize);
        dest.writeInt(listSource);
        dest.writeLong(m4aSize);
        dest.writeString(moduleSource);
        dest.writeInt(fromFavorite ? 1 : 0);
        dest.writeString(title);
        dest.writeInt(displayType);
        dest.writeInt(fromType);
        dest.writeString(parsedSingerName);
        dest.writeString(opusId);
        dest.writeString(songUrl);
        dest.writeString(listPosition);
        dest.writeString(cloudFileName);
        dest.writeString(cloudHash);
        dest.writeInt(fromPlaylist ? 1 : 0);
        dest.writeLong(sid);
        dest.writeInt(hashType);
        dest.writeString(sourceTag);
        dest.writeInt(track);
        dest.writeString(m4aHash);
        dest.writeLong(sqSize);
        dest.writeInt(vip);
        dest.writeInt(failProcess);
        dest.writeInt(oldCpy);
        dest.writeString(displayLevel);
        dest.writeInt(sourceId);
        dest.writeString(sourcePath);
        dest.writeInt(listSourceType);
        dest.writeInt(playFrom);
        dest.writeString(cloudId);
        dest.writeString(cloudKey);
        dest.writeString(cloudSource);
        dest.writeString(hqFileSize);
        dest.writeInt(behaviorSource);
        dest.writeString(albumCover);
        dest.writeString(publishDate);
        dest.writeInt(albumIdStr);
        dest.writeString(pureSongName);
        dest.writeString(hashFlac);
        dest.writeInt(fileSizeFlac);
        dest.writeString(transParam);
        dest.writeInt(payBlockType);
        dest.writeString(fileId);
        dest.writeInt(privilege320);
        dest.writeInt(privilegeSq);
        dest.writeString(songNamePrefix);
        dest.writeInt(failProcess128);
        dest.writeString(failProcess128Text);
        // The privilege pair is written a second time here, matching the second pair of reads in
        // the Parcel constructor; the two lists must keep this exactly in step.
        dest.writeInt(privilege320);
        dest.writeInt(privilegeSq);
        // The four trailing strings close the layout; new fields would go after them in both
        // methods.
        dest.writeString(sourceKey);
        dest.writeString(readId);
        dest.writeString(extraTag);
        dest.writeString(privilegeInfo);
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public String getReadId() {
        return readId;
    }

    public void setReadId(String readId) {
        this.readId = readId;
    }

    public String getExtraTag() {
        return extraTag;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    public String getPrivilegeInfo() {
        return privilegeInfo;
    }

    public void setPrivilegeInfo(String privilegeInfo) {
        this.privilegeInfo = privilegeInfo;
    }

    /**
     * The factory Android uses to rebuild songs from a Parcel; it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<KGSong> CREATOR = new Creator<KGSong>() {
        @Override
        public KGSong createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields in writing order.
            return new KGSong(in);
        }

        @Override
        public KGSong[] newArray(int size) {
            // Gives an array of nulls of the given size for Android to fill.
            return new KGSong[size];
        }
    };
}
