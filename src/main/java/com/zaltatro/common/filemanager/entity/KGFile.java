/*
 * Models one managed file as a large mutable bean. It holds identity (id, key, hash), location,
 * track and album metadata, media links, quality and type codes, fee and permission codes, and
 * large-file download data. Fields are set one by one through setters and travel between processes
 * as a Parcelable: writeToParcel and readFromParcel walk every field in one shared order, and
 * CREATOR builds an empty instance and fills it through readFromParcel. Several accessors are
 * aliases over the same field. A block of filter methods derives the text a local search matches,
 * including pinyin forms built with ICU transliteration.
 */
package com.zaltatro.common.filemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.common.filemanager.downloadengine.HugeFileInfo;

/**
 * A file that the file manager keeps: a song, MV or other download, where it lies, what it is,
 * and what its fees are. It travels between the processes as a Parcelable.
 */
public class KGFile implements Parcelable {
    /**
     * All fields start at Java defaults (0, false, null) because the only constructor sets
     * nothing. Each is filled by its setter or by readFromParcel.
     */
    private long fileId;
    private String fileKey;
    private String filePath;
    private String fileName;
    /**
     * fileSize is also returned by getSize. audioSize is a separate field with its own accessors.
     */
    private long fileSize;
    /**
     * getHash, getHashValue and getFileHash all return this one field, so setting it changes what
     * each of them returns.
     */
    private String hash;
    private long mixId;
    private long albumId;
    private String albumName;
    private String albumArtist;
    private String artistName;
    private String singerName;
    private String trackName;
    private String musicName;
    private String displayName;
    private String subtitle;
    private String genre;
    private String year;
    private String imageHash;
    private String mvHash;
    private String mvName;
    private String thumbUrl;
    private String coverUrl;
    private String url;
    /**
     * key is separate from fileKey above. Each has its own getter and setter and is parcelled
     * separately.
     */
    private String key;
    private long duration;
    private long audioSize;
    private int quality;
    private int qualityType;
    private int fileType;
    private int sourceType;
    private String source;
    private int feeSource;
    private int playSource;
    private long playCount;
    private int charge;
    private String feeInfo;
    private int failProcess;
    private int oldCpy;
    private int payBlock;
    private int payType;
    private int privilege;
    private String extraInfo;
    private String module;
    /**
     * This is a plain flag. It is parcelled as an int (1 or 0) and does not depend on hugeFileInfo
     * being set.
     */
    private boolean hugeFile;
    /**
     * May be null. writeStringArray and createStringArray carry a null array across as null.
     */
    private String[] downloadUrls;
    /**
     * Parcelled as a nested Parcelable, so HugeFileInfo must itself be Parcelable. Null is written
     * and read back as null.
     */
    private HugeFileInfo hugeFileInfo;

    public KGFile() {
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public long getMixId() {
        return mixId;
    }

    public void setMixId(long mixId) {
        this.mixId = mixId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumArtist() {
        return albumArtist;
    }

    public void setAlbumArtist(String albumArtist) {
        this.albumArtist = albumArtist;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getImageHash() {
        return imageHash;
    }

    public void setImageHash(String imageHash) {
        this.imageHash = imageHash;
    }

    public String getMvHash() {
        return mvHash;
    }

    public void setMvHash(String mvHash) {
        this.mvHash = mvHash;
    }

    public String getMvName() {
        return mvName;
    }

    public void setMvName(String mvName) {
        this.mvName = mvName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getQualityType() {
        return qualityType;
    }

    public void setQualityType(int qualityType) {
        this.qualityType = qualityType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getFeeSource() {
        return feeSource;
    }

    public void setFeeSource(int feeSource) {
        this.feeSource = feeSource;
    }

    public int getPlaySource() {
        return playSource;
    }

    public void setPlaySource(int playSource) {
        this.playSource = playSource;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public String getFeeInfo() {
        return feeInfo;
    }

    public void setFeeInfo(String feeInfo) {
        this.feeInfo = feeInfo;
    }

    public int getFailProcess() {
        return failProcess;
    }

    public void setFailProcess(int failProcess) {
        this.failProcess = failProcess;
    }

    public int getOldCpy() {
        return oldCpy;
    }

    public void setOldCpy(int oldCpy) {
        this.oldCpy = oldCpy;
    }

    public int getPayBlock() {
        return payBlock;
    }

    public void setPayBlock(int payBlock) {
        this.payBlock = payBlock;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPrivilege() {
        return privilege;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The module (page) that handed the file to playback, for the statistics. */
    public String getModule() {
        return module;
    }

    /**
     * ft is declared after the other fields and is the last value in the parcel layout. It is
     * written after hugeFileInfo and read last in readFromParcel.
     */
    private String ft;

    /** The fee source text that the download task carries. */
    public void setFt(String ft) {
        this.ft = ft;
    }

    public String getFt() {
        return ft;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public boolean isHugeFile() {
        return hugeFile;
    }

    public void setHugeFile(boolean hugeFile) {
        this.hugeFile = hugeFile;
    }

    /** The file's hash, the key the file manager and the servers know it by. */
    public String getHashValue() {
        return hash;
    }

    /**
     * This is an alias of getFileSize; both read fileSize.
     */
    public long getSize() {
        return fileSize;
    }

    public String[] getDownloadUrls() {
        return downloadUrls;
    }

    public void setDownloadUrls(String[] downloadUrls) {
        this.downloadUrls = downloadUrls;
    }

    public HugeFileInfo getHugeFileInfo() {
        return hugeFileInfo;
    }

    public void setHugeFileInfo(HugeFileInfo hugeFileInfo) {
        this.hugeFileInfo = hugeFileInfo;
    }

    /**
     * Returns true only when a path is set and a file is there at the moment of the call. A null
     * path returns false without touching the file system, and the check is repeated on every
     * call.
     */
    public boolean exists() {
        return filePath != null && new java.io.File(filePath).exists();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout and must match readFromParcel exactly,
        // field for field and type for type. A new field belongs at the end of both methods, after
        // ft; anywhere else, every later value would be read into the wrong field.
        dest.writeLong(fileId);
        dest.writeString(fileKey);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeLong(fileSize);
        dest.writeString(hash);
        dest.writeLong(mixId);
        dest.writeLong(albumId);
        dest.writeString(albumName);
        dest.writeString(albumArtist);
        dest.writeString(artistName);
        dest.writeString(singerName);
        dest.writeString(trackName);
        dest.writeString(musicName);
        dest.writeString(displayName);
        dest.writeString(subtitle);
        dest.writeString(genre);
        dest.writeString(year);
        dest.writeString(imageHash);
        dest.writeString(mvHash);
        dest.writeString(mvName);
        dest.writeString(thumbUrl);
        dest.writeString(coverUrl);
        dest.writeString(url);
        dest.writeString(key);
        dest.writeLong(duration);
        dest.writeLong(audioSize);
        dest.writeInt(quality);
        dest.writeInt(qualityType);
        dest.writeInt(fileType);
        dest.writeInt(sourceType);
        dest.writeString(source);
        dest.writeInt(feeSource);
        dest.writeInt(playSource);
        dest.writeLong(playCount);
        dest.writeInt(charge);
        dest.writeString(feeInfo);
        dest.writeInt(failProcess);
        dest.writeInt(oldCpy);
        dest.writeInt(payBlock);
        dest.writeInt(payType);
        dest.writeInt(privilege);
        dest.writeString(extraInfo);
        dest.writeString(module);
        // A boolean goes over as an int: true is written as 1, and on reading any non-zero value
        // becomes true.
        dest.writeInt(hugeFile ? 1 : 0);
        dest.writeStringArray(downloadUrls);
        // The flags are passed through so the nested HugeFileInfo is written with the same flags
        // as this object.
        dest.writeParcelable(hugeFileInfo, flags);
        dest.writeString(ft);
    }

    /**
     * Overwrites every field of this instance from the parcel's current position. The parcel must
     * be positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        fileId = in.readLong();
        fileKey = in.readString();
        filePath = in.readString();
        fileName = in.readString();
        fileSize = in.readLong();
        hash = in.readString();
        mixId = in.readLong();
        albumId = in.readLong();
        albumName = in.readString();
        albumArtist = in.readString();
        artistName = in.readString();
        singerName = in.readString();
        trackName = in.readString();
        musicName = in.readString();
        displayName = in.readString();
        subtitle = in.readString();
        genre = in.readString();
        year = in.readString();
        imageHash = in.readString();
        mvHash = in.readString();
        mvName = in.readString();
        thumbUrl = in.readString();
        coverUrl = in.readString();
        url = in.readString();
        key = in.readString();
        duration = in.readLong();
        audioSize = in.readLong();
        quality = in.readInt();
        qualityType = in.readInt();
        fileType = in.readInt();
        sourceType = in.readInt();
        source = in.readString();
        feeSource = in.readInt();
        playSource = in.readInt();
        playCount = in.readLong();
        charge = in.readInt();
        feeInfo = in.readString();
        failProcess = in.readInt();
        oldCpy = in.readInt();
        payBlock = in.readInt();
        payType = in.readInt();
        privilege = in.readInt();
        extraInfo = in.readString();
        module = in.readString();
        hugeFile = in.readInt() != 0;
        downloadUrls = in.createStringArray();
        // HugeFileInfo's class loader is supplied so readParcelable can find its CREATOR when the
        // parcel is read in another process.
        hugeFileInfo = in.readParcelable(HugeFileInfo.class.getClassLoader());
        ft = in.readString();
    }

    public static final Creator<KGFile> CREATOR = new Creator<KGFile>() {
        @Override
        public KGFile createFromParcel(Parcel source) {
            // CREATOR reads no fields itself. It delegates to readFromParcel, so only one read
            // order has to be kept in step with writeToParcel.
            KGFile file = new KGFile();
            file.readFromParcel(source);
            return file;
        }

        @Override
        public KGFile[] newArray(int size) {
            // Returns an array of nulls of the given length, as the Parcelable contract expects
            // for typed arrays.
            return new KGFile[size];
        }
    };

    // The names a local search matches: the whole title, the song name, the singer, and their pinyin.

    public String getWholeWordFilter() {
        // The whole title is displayName alone, returned as stored, possibly null.
        return displayName;
    }

    public String getPartialMatchFilter() {
        // musicName wins whenever it is non-null, even if empty. Only a null musicName falls back
        // to trackName, which may itself be null.
        return musicName != null ? musicName : trackName;
    }

    public String getSinger() {
        return singerName;
    }

    public String getWholeWordPinyin() {
        // If the transliteration yields the syllables "ni hao", this returns "nihao", and
        // getAcronymPinyin returns "nh" for the same title.
        return pinyin(displayName, false);
    }

    public String getAcronymPinyin() {
        return pinyin(displayName, true);
    }

    public String getSingerPinyin() {
        // Works like the title pinyin but over singerName. A null or empty singer name is returned
        // unchanged.
        return pinyin(singerName, false);
    }

    /** The text in pinyin without tones or spaces, or only each syllable's first letter (acronym). */
    private static String pinyin(String text, boolean acronym) {
        // Null and empty text come back as they are, so callers can receive null, and no
        // transliterator is fetched for them.
        if (text == null || text.length() == 0) {
            return text;
        }
        // The compound ICU transform first romanizes Han characters to pinyin with tone marks,
        // then Latin-ASCII folds the marks into plain letters. A Transliterator is looked up on
        // every call.
        String latin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text);
        StringBuilder out = new StringBuilder();
        // Splitting on runs of whitespace after trim drops the spaces between syllables. A string
        // of only spaces trims to empty, and splitting it yields one empty element; the length
        // check skips that element, so the result is empty.
        for (String syllable : latin.trim().split("\\s+")) {
            if (syllable.length() > 0) {
                // substring(0, 1) takes the first char of each syllable. Latin words are split the
                // same way, so "Hello World" gives "HW" in acronym mode and "HelloWorld"
                // otherwise.
                out.append(acronym ? syllable.substring(0, 1) : syllable);
            }
        }
        return out.toString();
    }

    /** The file's hash, under the upload pages' name. */
    public String getFileHash() {
        return getHash();
    }
}
