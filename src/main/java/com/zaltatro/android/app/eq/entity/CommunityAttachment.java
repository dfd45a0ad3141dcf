package com.zaltatro.android.app.eq.entity;

/**
 * A sound-effect file that a comment on the sound effects' page shares: its address, file name,
 * the key it is kept under and the comment writer who shared it.
 */
public class CommunityAttachment {
    private String url;
    private String fileName;
    private String key;
    private String ownerId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
