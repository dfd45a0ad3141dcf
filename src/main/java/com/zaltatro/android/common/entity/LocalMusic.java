package com.zaltatro.android.common.entity;

import com.zaltatro.common.filemanager.dao.KGFileDao;
import com.zaltatro.common.filemanager.entity.KGFile;

import java.io.File;

/**
 * A song file on this device, as the local music table holds it: the file, its hashes and the track it belongs to.
 */
public class LocalMusic extends KGMusic implements Cloneable {
    private PinyinInfo pinyinInfo;
    private String fileKey;
    private long fileId;
    private FileHashRelate fileHashRelate;
    private long songFileId;
    private String fileTag;
    private String songHash;
    private KGFile kgFile;
    /** The download asked for is the lossless upgrade (the menu's lossless item). */
    private boolean losslessUpgrade;

    public PinyinInfo getPinyinInfo() {
        return pinyinInfo;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public FileHashRelate getFileHashRelate() {
        return fileHashRelate;
    }

    public void setFileHashRelate(FileHashRelate fileHashRelate) {
        this.fileHashRelate = fileHashRelate;
    }

    /** The record that ties this song's file to its hash: when it was added (ms, as text). */
    public static class FileHashRelate {
        private final String addTime;

        public FileHashRelate(String addTime) {
            this.addTime = addTime;
        }

        public String getAddTime() {
            return addTime;
        }
    }

    public long getSongFileId() {
        return songFileId;
    }

    public void setSongFileId(long songFileId) {
        this.songFileId = songFileId;
    }

    public String getFileTag() {
        return fileTag;
    }

    public void setFileTag(String fileTag) {
        this.fileTag = fileTag;
    }

    public String getSongHash() {
        return songHash;
    }

    public void setSongHash(String songHash) {
        this.songHash = songHash;
    }

    /** The file manager's record of this song's file (read once), or null when it keeps none. */
    public KGFile getKGFile() {
        if (kgFile == null && fileId > 0) {
            kgFile = KGFileDao.queryFile(fileId);
        }
        return kgFile;
    }

    public String getFilePath() {
        KGFile file = getKGFile();
        return file == null ? null : file.getFilePath();
    }

    /** The song's file still lies on the device. */
    public boolean hasLocalFile() {
        String path = getFilePath();
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public void setLosslessUpgrade(boolean losslessUpgrade) {
        this.losslessUpgrade = losslessUpgrade;
    }

    public LocalMusic copy() {
        try {
            return (LocalMusic) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The song's name: the part of the display name ("singer - song") after the dash, or all of it. */
    public String getSongName() {
        if (displayName == null) {
            return null;
        }
        int dash = displayName.indexOf(" - ");
        return dash < 0 ? displayName : displayName.substring(dash + 3);
    }

    /** The singer: the part of the display name before " - ", or "" without one. */
    public String getSingerName() {
        if (displayName == null) {
            return null;
        }
        int dash = displayName.indexOf(" - ");
        return dash < 0 ? "" : displayName.substring(0, dash);
    }

    /** The song's file record, under the upload pages' name. */
    public KGFile getKgFile() {
        return getKGFile();
    }
}
