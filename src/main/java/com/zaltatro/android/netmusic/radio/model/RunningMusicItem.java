package com.zaltatro.android.netmusic.radio.model;

import com.zaltatro.android.netmusic.discovery.DiscoveryModel;

/**
 * One row of the run music page: a group title (type 0) or a playlist (type 3) with its cover,
 * name and the catalogue's entry.
 */
public class RunningMusicItem {
    private int type;
    private String title;
    private String imgUrl;
    private int specialId;
    private DiscoveryModel.DiscoveryEntry specialEntry;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getSpecialId() {
        return specialId;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public DiscoveryModel.DiscoveryEntry getSpecialEntry() {
        return specialEntry;
    }

    public void setSpecialEntry(DiscoveryModel.DiscoveryEntry specialEntry) {
        this.specialEntry = specialEntry;
    }
}
