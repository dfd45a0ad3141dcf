package com.zaltatro.android.userCenter.data;

import com.zaltatro.android.userCenter.photo.entity.UserPhotoItem;

import java.util.ArrayList;
import java.util.List;

/** A user's photos as the server answers them: its status (1 good) and the photos. */
public class UserPhotoData {

    private int status;
    private final List<UserPhotoItem> photos = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<UserPhotoItem> getPhotos() {
        return photos;
    }
}
