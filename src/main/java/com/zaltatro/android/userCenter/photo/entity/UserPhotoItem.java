package com.zaltatro.android.userCenter.photo.entity;

/** One photo of a user's album, by its url. */
public class UserPhotoItem {

    private final String url;

    public UserPhotoItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
