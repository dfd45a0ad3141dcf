package com.zaltatro.framework.service.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.filemanager.service.util.FileServiceUtil;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.audioad.entity.SimpleAudioAdInfo;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

/**
 * One entry of the play queue as the playback service holds it and hands it across the binder:
 * the song, the file that plays it (a local path or a stream url, when known), where it was queued
 * from, and the position to start it at.
 */
public class KGMusicWrapper implements Parcelable {

    private KGMusic music;
    private KGFile file;
    private String source;
    private int playPos;
    private Initiator initiator;
    private HashOffset hashOffset;

    public KGMusicWrapper(KGMusic music, String source) {
        this.music = music;
        this.source = source;
    }

    public KGMusicWrapper(KGMusic music, String source, String filePath) {
        this(music, source);
        if (!TextUtils.isEmpty(filePath)) {
            file = new KGFile();
            file.setFilePath(filePath);
        }
    }

    /** The song, queued from where the initiator says. */
    public KGMusicWrapper(KGMusic music, Initiator initiator, String filePath) {
        this(music, initiator == null ? "" : initiator.getPath(), filePath);
        this.initiator = initiator;
    }

    /** The trial part of a song not bought: only it plays. */
    public void setHashOffset(HashOffset hashOffset) {
        this.hashOffset = hashOffset;
    }

    public HashOffset getHashOffset() {
        return hashOffset;
    }

    public Initiator getInitiator() {
        return initiator;
    }

    public KGMusic getKGMusic() {
        return music;
    }

    public KGMusic getMusic() {
        return music;
    }

    public KGMusic getSong() {
        return music;
    }

    public String getSource() {
        return source;
    }

    /** A wrapper of a song (not of a radio channel or an empty slot). */
    public boolean isSongType() {
        return music != null;
    }

    public boolean hasSong() {
        return music != null;
    }

    public boolean hasFile() {
        return file != null;
    }

    public KGFile getFile() {
        return file;
    }

    /** The file; a song known by its hash only gets its cached copy's, else a file of its hash to fetch. */
    public KGFile getKGFile() {
        if (file == null && !TextUtils.isEmpty(getHash())) {
            file = cachedFile();
            if (file == null) {
                file = new KGFile();
                file.setHash(getHash());
            }
        }
        return file;
    }

    public String getFilePath() {
        KGFile local = file != null || TextUtils.isEmpty(getHash()) ? file : cachedFile();
        return local == null ? null : local.getFilePath();
    }

    /** The file manager's copy of the song's hash that is on disk; null when it holds none. */
    private KGFile cachedFile() {
        for (KGFile each : FileServiceUtil.getFilesByKey(getHash(), 0)) {
            if (each != null && FileHelper.isFileExist(each.getFilePath())) {
                return each;
            }
        }
        return null;
    }

    /** What the player opens: the local file, else the file's stream url. */
    public String getDataSource() {
        String path = getFilePath();
        return !TextUtils.isEmpty(path) || file == null ? path : file.getUrl();
    }

    public boolean isLocalFile() {
        return !TextUtils.isEmpty(getFilePath());
    }

    public long getMixId() {
        return music == null ? 0 : music.getMixId();
    }

    public long getMixSongId() {
        return music == null ? 0 : music.getMixSongId();
    }

    public long getSongId() {
        return music == null ? 0 : music.getSongId();
    }

    public String getHash() {
        return music == null ? null : music.getHash();
    }

    public String getHashValue() {
        return music == null ? null : music.getHashValue();
    }

    /** The hash of the user's own copy (its file's hash), by which the singer is looked up when the song's hash finds none. */
    public String getUHash() {
        return getHashValue();
    }

    public String getDisplayName() {
        return music == null ? null : music.getDisplayName();
    }

    /** The song's name as the player pages title it: its track name, else its song or display name's. */
    public String getTrackName() {
        String name = music == null ? null : music.getTrackName();
        return name != null && name.length() > 0 ? name : getDisplaySongName();
    }

    public String getSongName() {
        return music == null ? null : music.getSongName();
    }

    /** The song's and singer's names as the player's title shows them: its own, else those of its display name. */
    public String getDisplaySongName() {
        String name = getSongName();
        return name != null && name.length() > 0 ? name
                : com.zaltatro.framework.service.ipc.artistmatcher.IpcTextUtil.splitDisplayName(getDisplayName())[1];
    }

    public String getDisplaySingerName() {
        String name = music == null ? null : music.getSingerName();
        return name != null && name.length() > 0 ? name
                : com.zaltatro.framework.service.ipc.artistmatcher.IpcTextUtil.splitDisplayName(getDisplayName())[0];
    }

    public long getAudioId() {
        return music == null ? 0 : music.getAudioId();
    }

    public String getAlbumId() {
        return music == null ? null : music.getAlbumId();
    }

    public int getSourceType() {
        return music == null ? 0 : music.getSourceType();
    }

    public long getDuration() {
        return music == null ? 0 : music.getDuration();
    }

    public int getPlayPos() {
        return playPos;
    }

    public void setPlayPos(int playPos) {
        this.playPos = playPos;
    }

    public void setPlayPosition(int playPos) {
        setPlayPos(playPos);
    }

    /** The entry's position as the mini-app player tells it: the same as getPlayPos. */
    public long getPosition() {
        return playPos;
    }

    public long getAlbumAudioId() {
        return music == null ? 0 : music.getAlbumAudioId();
    }

    public int getTraceSource() {
        return music == null ? 0 : music.getTraceSource();
    }

    /** Where the entry was queued from (the initiator's path). */
    public String getSongSource() {
        return source;
    }

    /** The tag of the list the song was played from, and the page's path; with a tag the song has source info. */
    public String getSourceKey() {
        return music == null ? null : music.getSourceTag();
    }

    public boolean hasSourceInfo() {
        return !TextUtils.isEmpty(getSourceKey());
    }

    public String getSourceName() {
        return source;
    }

    public String getRelatePlaylistId() {
        return music == null ? null : music.getRelatePlaylistId();
    }

    /** The song is matched to a file of the user's cloud list. */
    public boolean isCloudMatched() {
        return music != null && music.getCloudListId() > 0;
    }

    /** A song of a fee type that is paid for (VIP, package or purchase). */
    public boolean isPaidSong() {
        return music != null && MusicFeeUtils.isPaidSong(music.getFeeType());
    }

    public KGSong getKGSong() {
        return music == null ? null : music.toKGSong();
    }

    /** The song is one of the local songs (scanned or downloaded). */
    public boolean isLocalMusic() {
        return music instanceof LocalMusic;
    }

    /** The song as a local song (a copy when asked), or null when it is none. */
    public LocalMusic getLocalMusic(boolean copy) {
        if (!(music instanceof LocalMusic)) {
            return null;
        }
        return copy ? ((LocalMusic) music).copy() : (LocalMusic) music;
    }

    /** The audio ad the entry is, when it is one: the ad service is a stand-in that serves none (see PlaybackServiceUtil.isAudioAdMode). */
    public SimpleAudioAdInfo getAudioAdInfo() {
        return null;
    }

    public long getSpecialId() {
        return music == null ? 0 : music.getSpecialId();
    }

    /** The song's key in the local and download stores: its hash. */
    public String getSongKey() {
        return getHashValue();
    }

    public int getPlaySource() {
        return music == null ? 0 : music.getPlaySource();
    }

    public String getHashKey() {
        return music == null ? null : music.getHashKey();
    }

    public String getSourcePath() {
        return music == null ? null : music.getSourcePath();
    }

    public int getFeeType() {
        return music == null ? 0 : music.getFeeType();
    }

    public int getFeeFlags() {
        return music == null ? 0 : music.getFeeFlags();
    }

    public boolean isTryListen() {
        return music != null && music.isTryListen();
    }

    public int getDownloadSource() {
        return music == null ? 0 : music.getDownloadSource();
    }

    public String getTraceExtra() {
        return music == null ? null : music.getTraceExtra();
    }

    /** The file's size when the entry has one, else the size the song lists give. */
    public long getFileSize() {
        if (file != null && file.getFileSize() > 0) {
            return file.getFileSize();
        }
        return music == null ? 0 : music.getFileSize();
    }

    public int getBitrate() {
        return music == null ? 0 : music.getBitrate();
    }

    public String getExtName() {
        return music == null ? null : music.getExtName();
    }

    public int getSongType() {
        return music == null ? 0 : music.getSongType();
    }

    /** The key the song's audio policy is kept under: its hash. */
    public String getPolicyKey() {
        return getHashValue();
    }

    /** The kind of audio the policy is for: the song type. */
    public int getPolicyType() {
        return getSongType();
    }

    /** The entry as a file: the one it plays, else one made from the song; with withMusic it carries the song's names. */
    public KGFile toKGFile(boolean withMusic) {
        KGFile result = file != null ? file : new KGFile();
        if (withMusic && music != null) {
            result.setHash(music.getHashValue() != null ? music.getHashValue() : music.getHash());
            result.setMusicName(music.getDisplayName());
            result.setSingerName(music.getSingerName());
            result.setMixId(music.getMixId());
            result.setDuration(music.getDuration());
        }
        return result;
    }

    /** Same song: the same hash, or with no hash on either side the same file. */
    public boolean isSameSong(KGMusicWrapper other) {
        if (other == null) {
            return false;
        }
        String hash = getHashValue();
        if (!TextUtils.isEmpty(hash) || !TextUtils.isEmpty(other.getHashValue())) {
            return hash != null && hash.equalsIgnoreCase(other.getHashValue());
        }
        String path = getFilePath();
        return path != null && path.equals(other.getFilePath());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(music, flags);
        dest.writeString(source);
        dest.writeString(getFilePath());
        dest.writeString(file == null ? null : file.getUrl());
        dest.writeInt(playPos);
        dest.writeParcelable(initiator, flags);
        dest.writeParcelable(hashOffset, flags);
    }

    public static final Creator<KGMusicWrapper> CREATOR = new Creator<KGMusicWrapper>() {
        @Override
        public KGMusicWrapper createFromParcel(Parcel in) {
            KGMusicWrapper wrapper = new KGMusicWrapper(in.readParcelable(KGMusic.class.getClassLoader()), in.readString(), in.readString());
            String url = in.readString();
            if (url != null) {
                if (wrapper.file == null) {
                    wrapper.file = new KGFile();
                }
                wrapper.file.setUrl(url);
            }
            wrapper.playPos = in.readInt();
            wrapper.initiator = in.readParcelable(Initiator.class.getClassLoader());
            wrapper.hashOffset = in.readParcelable(HashOffset.class.getClassLoader());
            return wrapper;
        }

        @Override
        public KGMusicWrapper[] newArray(int size) {
            return new KGMusicWrapper[size];
        }
    };

    private String globalId;
    private boolean firstPlay = true;
    private String playFrom;
    private boolean fromRecommend;
    private String identifier;
    private int playQuality;
    private String contentExp;
    private String traceInfo;
    private int playerType;

    /** The playlist's global collection id the entry was queued from. */
    public String getGlobalId() {
        return globalId;
    }

    /** Whether the entry has not been traced as played yet. */
    public void setFirstPlay(boolean firstPlay) {
        this.firstPlay = firstPlay;
    }

    public String getPlayFrom() {
        return playFrom;
    }

    public boolean isFromRecommend() {
        return fromRecommend;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** The entry plays from a radio channel. */
    public boolean isFm() {
        return music != null && !TextUtils.isEmpty(music.getFmName());
    }

    /** The quality type (AudioQuality) the entry plays in. */
    public int getPlayQuality() {
        return playQuality;
    }

    public String getContentExp() {
        return contentExp;
    }

    public String getTraceInfo() {
        return traceInfo;
    }

    public int getPlayerType() {
        return playerType;
    }

    public KGMusic.AlbumInfo getAlbumInfo() {
        return music == null ? null : music.getAlbumInfo();
    }

    private MusicConInfo conInfo;

    /** The clip of the song that plays (null: the whole song). */
    public MusicConInfo getConInfo() {
        return conInfo;
    }

    /** The song's id in the local database (its music id); 0 when it has none. */
    public long getDataId() {
        return music == null ? 0 : music.getMusicId();
    }
}
