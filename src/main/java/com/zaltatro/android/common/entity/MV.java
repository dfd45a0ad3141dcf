/*
 * Holds one MV's data as plain fields that pages fill through setters, starting from the source
 * given to the constructor. Some accessors are aliases: getOriginalName reads the name and
 * getMvSource reads the source. toKGFile combines the MV with a chosen quality to build a new
 * file-manager record for a download, keyed by the lower-cased MV hash. As a Parcelable, the
 * Parcel constructor and writeToParcel copy every field in one fixed order, and CREATOR rebuilds
 * an MV from that stream, so the two lists must stay in step.
 */
package com.zaltatro.android.common.entity;

/**
 * A music video as the lists, the player and the downloads hold it: its id and hash, name, singer, cover, length and the source it was opened from.
 */
public class MV implements android.os.Parcelable {
    /**
     * The four share fields are public with no accessors, so callers read and write them directly;
     * they open the parcel order, so moving them shifts the place of every later field in the
     * stream.
     */
    public String shareSource;
    public String shareType;
    public String shareFrom;
    public String shareChannel;
    private long mvId;
    private String mvHash;
    /**
     * A hash kept apart from mvHash; toKGFile keys its file by mvHash, not by this field.
     */
    private String hash;
    private String mvName;
    private long id;
    private String name;
    private String mvKey;
    private String taskKey;
    private long videoId;
    private String decoderName;
    private String mvPic;
    private long duration;
    private String durationFriendly;
    private String displayName;
    private int videoType;
    /** The quality of the MV's file on the device; UNKNOWN until one is known. */
    private com.zaltatro.common.entity.Quality quality = com.zaltatro.common.entity.Quality.UNKNOWN;
    private long favTime;
    private int mvType;
    private long addTime;
    private String source;
    private long fileId;
    private String cachePath;
    private String coverUrl;
    private String singerName;
    private long mediaId;
    private String[] hashes;
    private String[] downloadKeys;
    private String imgUrl;
    private String singer;
    private String subtitle;
    private String specialId;
    private String sourceState;
    private String trackName;
    private String filename;
    private String extraInfo;
    private int historyHeat;
    private String description;
    private String publishDate;
    private String songName;
    private String title;
    private String playName;
    private String playKey;
    private String sourcePath;
    private String localState;

    /**
     * The only public constructor: every other field starts at zero or null, and quality at
     * UNKNOWN, until a setter or the Parcel constructor fills it.
     */
    public MV(String source) {
        this.source = source;
    }

    public long getMvId() {
        return mvId;
    }

    public void setMvId(long mvId) {
        this.mvId = mvId;
    }

    public String getMvHash() {
        return mvHash;
    }

    public void setMvHash(String mvHash) {
        this.mvHash = mvHash;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getMvName() {
        return mvName;
    }

    public void setMvName(String mvName) {
        this.mvName = mvName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /** The MV's own name, which a play list shows. */
    public String getOriginalName() {
        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMvKey() {
        return mvKey;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getDecoderName() {
        return decoderName;
    }

    public String getMvPic() {
        return mvPic;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The duration as a page gives it, in text; 0 when it is no number. */
    public void setDuration(String duration) {
        // Surrounding spaces are dropped before parsing, so " 215 " gives 215, while "3:35" or ""
        // gives 0. Only a NumberFormatException is caught, so a null argument throws from trim
        // instead of giving 0.
        try {
            this.duration = Long.parseLong(duration.trim());
        } catch (NumberFormatException e) {
            this.duration = 0;
        }
    }

    public String getDurationFriendly() {
        return durationFriendly;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getVideoType() {
        return videoType;
    }

    /** A user's video (video type 1) rather than a catalogue MV. */
    public boolean isUgc() {
        return videoType == 1;
    }

    public com.zaltatro.common.entity.Quality getQuality() {
        return quality;
    }

    public void setQuality(com.zaltatro.common.entity.Quality quality) {
        this.quality = quality;
    }

    public long getFavTime() {
        return favTime;
    }

    public int getMvType() {
        return mvType;
    }

    public void setMvType(int mvType) {
        this.mvType = mvType;
    }

    public long getAddTime() {
        return addTime;
    }

    /** Where the MV was found, under the name the video lists read. */
    public String getMvSource() {
        return getSource();
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getFileId() {
        return fileId;
    }

    public String getCachePath() {
        return cachePath;
    }

    /** The file the MV player opens: the MV's cached file, or the url it streams from. */
    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public long getMediaId() {
        return mediaId;
    }

    /**
     * The getter hands out the stored array itself, as getDownloadKeys does, so a change made
     * through the result changes this MV and what writeToParcel later sends.
     */
    public String[] getHashes() {
        return hashes;
    }

    public String[] getDownloadKeys() {
        return downloadKeys;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setSourceState(String sourceState) {
        this.sourceState = sourceState;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setHistoryHeat(int historyHeat) {
        this.historyHeat = historyHeat;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setMvKey(String mvKey) {
        this.mvKey = mvKey;
    }

    public void setPlayKey(String playKey) {
        this.playKey = playKey;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    /**
     * The file that downloading the MV in this quality makes: keyed by the MV's hash and the
     * quality, named after the MV. partial: only a part of the MV is wanted (kept in the key).
     */
    public com.zaltatro.common.filemanager.entity.KGFile toKGFile(com.zaltatro.common.entity.Quality quality, boolean partial) {
        // Each call builds a new record; this method neither stores it nor links it back to this
        // MV beyond the values copied into it.
        com.zaltatro.common.filemanager.entity.KGFile file = new com.zaltatro.common.filemanager.entity.KGFile();
        String hash = getMvHash() == null ? "" : getMvHash().toLowerCase(java.util.Locale.US);
        // Example: mvHash "AbC1", a quality whose value is 2 and partial true give "abc1_2_part";
        // with partial false the key is "abc1_2", so a part and the whole MV in the same quality
        // get separate keys. quality must not be null, because its value is read here.
        file.setFileKey(hash + "_" + quality.getValue() + (partial ? "_part" : ""));
        file.setMvHash(getMvHash());
        file.setMvName(getMvName());
        file.setSingerName(getSingerName());
        file.setDisplayName(getMvName());
        // String concatenation turns a null MV name into "null.mp4", while the display name set
        // just above stays null in that case.
        file.setFileName(getMvName() + ".mp4");
        file.setCoverUrl(getCoverUrl());
        file.setQualityType(quality.getValue());
        return file;
    }

    public String getLocalState() {
        return localState;
    }

    public void setLocalState(String localState) {
        this.localState = localState;
    }

    // An MV goes between screens whole (the delete dialog hands the chosen MVs back): each field in order.

    protected MV(android.os.Parcel in) {
        // Reads in exactly the order, and with the same kind of read per type, that writeToParcel
        // uses; a field added, removed or moved on one side only shifts every later read and
        // corrupts the rebuilt MV.
        shareSource = in.readString();
        shareType = in.readString();
        shareFrom = in.readString();
        shareChannel = in.readString();
        mvId = in.readLong();
        mvHash = in.readString();
        hash = in.readString();
        mvName = in.readString();
        id = in.readLong();
        name = in.readString();
        mvKey = in.readString();
        taskKey = in.readString();
        videoId = in.readLong();
        decoderName = in.readString();
        mvPic = in.readString();
        duration = in.readLong();
        durationFriendly = in.readString();
        displayName = in.readString();
        videoType = in.readInt();
        // Quality travels as its int value and is rebuilt through Quality.fromValue, matching the
        // getValue call in writeToParcel.
        quality = com.zaltatro.common.entity.Quality.fromValue(in.readInt());
        favTime = in.readLong();
        mvType = in.readInt();
        addTime = in.readLong();
        source = in.readString();
        fileId = in.readLong();
        cachePath = in.readString();
        coverUrl = in.readString();
        singerName = in.readString();
        mediaId = in.readLong();
        // createStringArray gives back null for an array written as null, so null hashes or
        // download keys survive the trip.
        hashes = in.createStringArray();
        downloadKeys = in.createStringArray();
        imgUrl = in.readString();
        singer = in.readString();
        subtitle = in.readString();
        specialId = in.readString();
        sourceState = in.readString();
        trackName = in.readString();
        filename = in.readString();
        extraInfo = in.readString();
        historyHeat = in.readInt();
        description = in.readString();
        publishDate = in.readString();
        songName = in.readString();
        title = in.readString();
        playName = in.readString();
        playKey = in.readString();
        sourcePath = in.readString();
        localState = in.readString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(shareSource);
        dest.writeString(shareType);
        dest.writeString(shareFrom);
        dest.writeString(shareChannel);
        dest.writeLong(mvId);
        dest.writeString(mvHash);
        dest.writeString(hash);
        dest.writeString(mvName);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(mvKey);
        dest.writeString(taskKey);
        dest.writeLong(videoId);
        dest.writeString(decoderName);
        dest.writeString(mvPic);
        dest.writeLong(duration);
        dest.writeString(durationFriendly);
        dest.writeString(displayName);
        dest.writeInt(videoType);
        // quality must not be null when an MV is written, since its int value is what goes into
        // the parcel; it starts as UNKNOWN.
        dest.writeInt(quality.getValue());
        dest.writeLong(favTime);
        dest.writeInt(mvType);
        dest.writeLong(addTime);
        dest.writeString(source);
        dest.writeLong(fileId);
        dest.writeString(cachePath);
        dest.writeString(coverUrl);
        dest.writeString(singerName);
        dest.writeLong(mediaId);
        dest.writeStringArray(hashes);
        dest.writeStringArray(downloadKeys);
        dest.writeString(imgUrl);
        dest.writeString(singer);
        dest.writeString(subtitle);
        dest.writeString(specialId);
        dest.writeString(sourceState);
        dest.writeString(trackName);
        dest.writeString(filename);
        dest.writeString(extraInfo);
        dest.writeInt(historyHeat);
        dest.writeString(description);
        dest.writeString(publishDate);
        dest.writeString(songName);
        dest.writeString(title);
        dest.writeString(playName);
        dest.writeString(playKey);
        dest.writeString(sourcePath);
        dest.writeString(localState);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds only strings, numbers and string arrays, and no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild MVs from a Parcel; it goes
     * through the protected Parcel constructor.
     */
    public static final Creator<MV> CREATOR = new Creator<MV>() {
        @Override
        public MV createFromParcel(android.os.Parcel in) {
            return new MV(in);
        }

        @Override
        public MV[] newArray(int size) {
            // Makes an empty array of the given size, with every slot null, for code that reads
            // whole MV arrays out of a parcel.
            return new MV[size];
        }
    };
}
