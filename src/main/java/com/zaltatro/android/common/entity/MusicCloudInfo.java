package com.zaltatro.android.common.entity;

/**
 * Where a song's file stands in the user's music cloud: its name, type and size there and the
 * source it was uploaded from.
 */
public class MusicCloudInfo {
    private String name;
    private String extName;
    private String filePath;
    private long fileSize;
    private int source;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtName() {
        return extName;
    }

    /** The file's type as its extension gives it; the same value as {@link #getExtName()}. */
    public String getExtension() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
