package com.zaltatro.android.netmusic.discovery.special.master.entity;

/** A recommended master as the masters list shows one: the MasterInfo of their page, by the names the list reads. */
public class MasterItem extends MasterInfo {

    public long getId() {
        return getUserId();
    }

    public String getName() {
        return getUserName();
    }

    public String getCover() {
        return getPhotoUrl();
    }

    /** The line under the name: the master's title. */
    public String getSubtitle() {
        return getAuthInfo();
    }
}
