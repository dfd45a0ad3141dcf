package com.zaltatro.android.common.entity;

import android.text.TextUtils;
import com.zaltatro.common.filemanager.entity.KGFile;

/**
 * A local file as a song list shows it: the file, the music it plays, and the marks the list keeps for it
 * (checked, in the cloud, a fee song, unavailable) with where and when it was played.
 */
public class KGFileForUI {

    private final KGFile file;
    private KGMusic music;
    private boolean checked;
    private boolean unavailable;
    private boolean inCloud;
    private boolean feeSong;
    private int fromType;
    private int fromSource;
    private int moduleType;
    private int flag;
    private int bitrate;
    private long playTime;
    private String recordSource;
    private String pagePath;
    private String extension;

    public KGFileForUI(KGFile file) {
        this.file = file;
    }

    /** The downloaded file the row stands for. */
    public KGFile getKGFile() {
        return file;
    }

    public KGMusic getKgMusic() {
        return music;
    }

    public KGMusic getMusic() {
        return music;
    }

    public void setMusic(KGMusic music) {
        this.music = music;
    }

    public long getFileId() {
        return file.getFileId();
    }

    /** Lists key their rows by the file, as each file stands once in a list. */
    public long getUniqueId() {
        return file.getFileId();
    }

    public long getMixId() {
        return file.getMixId();
    }

    public long getMixSongId() {
        return music != null ? music.getMixSongId() : file.getMixId();
    }

    public String getFileHash() {
        return file.getHash();
    }

    /** Songs without a mix id are told apart by their file hash. */
    public String getSongKey() {
        return file.getHash();
    }

    public String getDisplayName() {
        return file.getDisplayName();
    }

    /** The track name when the file's tags give one, else the file's display name. */
    public String getDisplayTitle() {
        return TextUtils.isEmpty(file.getTrackName()) ? file.getDisplayName() : file.getTrackName();
    }

    public String getFilePath() {
        return file.getFilePath();
    }

    public String getLocalPath() {
        return file.getFilePath();
    }

    public long getPlayCount() {
        return file.getPlayCount();
    }

    public void setPlayCount(long playCount) {
        file.setPlayCount(playCount);
    }

    public void setDuration(long duration) {
        file.setDuration(duration);
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** A song that can't be played here is shown unavailable and can't stay checked. */
    public void markUnavailable() {
        unavailable = true;
        checked = false;
    }

    public void setInCloud(boolean inCloud) {
        this.inCloud = inCloud;
    }

    public void setFeeSong(boolean feeSong) {
        this.feeSong = feeSong;
    }

    public int getFeeTag() {
        return music == null ? 0 : music.getFeeType();
    }

    public int getFeeFlags() {
        return music == null ? 0 : music.getFeeFlags();
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
        if (music != null) {
            music.fromType = fromType;
        }
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public void setRecordSource(String recordSource) {
        this.recordSource = recordSource;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }
}
