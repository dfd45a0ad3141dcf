package com.zaltatro.android.app.msgchat.image.entity;

import java.io.Serializable;

/**
 * A picture picked from the phone's album (handed between pages as "key_send_multi_images"): its file path and
 * size, and what its upload gave back.
 */
public class ImageItem implements Serializable {

    private String path;
    public int width;
    public int height;
    public String previewUrl;
    public String uploadUrl;
    public String uploadFileName;
    public String uploadFileUrl;
    public boolean isUploadingFailed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The picture's file path (the same as getPath). */
    public String getImagePath() {
        return path;
    }

    /** The small picture's address once uploaded (the preview's), else null. */
    public String getThumbnailUrl() {
        return previewUrl;
    }
}
