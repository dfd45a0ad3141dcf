package com.zaltatro.android.common.entity;

/**
 * An audio file as the system's media store lists it: where it lies on the device.
 */
public class MediaStoreItem {

    private final String path;

    public MediaStoreItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
